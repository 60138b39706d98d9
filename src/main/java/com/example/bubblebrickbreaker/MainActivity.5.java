package com.example.bubblebrickbreaker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

public class MainActivity extends Activity implements Runnable, View.OnClickListener {

	class ThreadSaveSetting extends Thread {
		public ThreadSaveSetting() {
		}

		Context context;

		public void run() {
			saveSetting();
		}
	}

	float mXDpi;
	float mYDpi;
	float mMetersToPixelsX;
	float mMetersToPixelsY;
	int heightY;
	int widthX;
	float meterWidth;
	float meterHeight;
	int remainingNum;
	private float sBallDiameter;
	float sRadiusSx;
	float sRadiusSy;
	float ballMaxVelX;
	FrameLayout layout_middle;
	int stageNum;

	int quantity;

	int NUM_ITIRETU_BRICKS;
	int NUM_ARRAYS;

	int shape1;
	int shape2;

	long now;

	FieldView.ParticleSystem[] mBalls;
	FieldView.ParticleSystem[] mSizuku;

	protected class FieldView extends FrameLayout {
		float syoutotu_time;
		int stick1WidthPix;
		int stick1HeightPix;
		float stick1_Diameter;
		int puckWidthPix;
		int puckHeightPix;
		int guardianWidthPix;
		int guardianHeightPix;
		float guardian_Diameter;
		float velLimitRate;
		float velLimit;
		float velLimit2Jou;
		private long mLastT = System.currentTimeMillis();
		private int ballWidthPix;
		private int ballHeightPix;

		float v1X; float v1Y; float v2X; float v2Y;
		float v1n; float v2n; float v1nDash; float v2nDash; float m1; float m2;
		float v1Dash_VelX; float v1Dash_VelY; float v2Dash_VelX; float v2Dash_VelY;

		Boolean point1;

		public FieldView(Context context) {
			super(context);

			// Reads outer-activity fields at construction time, so ballMaxVelX, sBallDiameter and
			// mMetersToPixelsX must already hold their values before a FieldView is created.
			velLimit = ballMaxVelX;
			velLimit2Jou = velLimit * velLimit;
			point1 = false;

			// Adding 0.5f before the int cast rounds to the nearest pixel, e.g. 0.0105 m at 2000
			// px/m gives 21.0 + 0.5, cast to 21.
			ballWidthPix = (int) (sBallDiameter * mMetersToPixelsX + 0.5f);
			ballHeightPix = (int) (sBallDiameter * mMetersToPixelsY + 0.5f);

			// ParticleSystem sizes its ball array from NUM_ARRAYS when it is built here, so
			// NUM_ARRAYS has to be set first.
			mParticleSystem = new ParticleSystem();

			BitmapFactory.Options opt = new BitmapFactory.Options(); // 画像読み込み用のオプションを用意
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
		}

		ParticleSystem mParticleSystem;

		protected void onDraw(Canvas canvas) {

			ParticleSystem particleSystem = mParticleSystem;

			Paint paint = new Paint();

			DisplayMetrics metrics = new DisplayMetrics();//ディスプレイメトリクスオブジェクト
			getWindowManager().getDefaultDisplay().getMetrics(metrics);//ディスプレイメトリクスを取得

			// Sizes come from layout_middle rather than this view, and are re-read every frame so
			// a resize takes effect on the next draw.
			widthX = layout_middle.getWidth();   // getWidthメソッド
			heightY = layout_middle.getHeight(); // getHeightメソッド

			mXDpi = metrics.xdpi;
			mYDpi = metrics.ydpi;

			// dots per inch converted to pixels per meter
			mMetersToPixelsX = mXDpi / 0.0254f;
			// There are 0.0254 m to the inch, so 320 dpi gives about 12598 px per meter.
			mMetersToPixelsY = mYDpi / 0.0254f;

            // Field size in meters, e.g. 1080 px at 12598 px/m is about 0.0857 m wide.
            meterWidth = widthX / mMetersToPixelsX;

            meterHeight = heightY / mMetersToPixelsY;

			paint.setColor(Color.WHITE);

			//円ここから

			paint.setStrokeWidth(4.f);
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			canvas.drawCircle(widthX/2f, heightY/2f, widthX*0.1f, paint);

			//円ここまで

			//長方形ここから

			paint.setStrokeWidth(4.f);
			paint.setColor(Color.argb(255, 255, 255, 255));
			// Inset by 2 px, half the 4 px stroke, so the outer edge of the border sits on the
			// view edge.
			canvas.drawRect(2f, 2f, widthX - 2, heightY - 2, paint);

			//ここまで
			int eq_cnt = 9;
			// Integer division truncates, e.g. a height of 1920 gives 960 / 9 = 106.
			int brickHeight = heightY/2 / eq_cnt;
			int upperTop = heightY - (brickHeight * 2);
			int upperStart = upperTop - puckHeightPix * 6 / 10;

			// center line
			canvas.drawLine(0f, heightY/2f, widthX, heightY/2f, paint);

			// dashed lines, the upper ones only while ball 1 is alive
                for (int i = 0; i < NUM_ITIRETU_BRICKS+1; i++) {
                    paint.setStrokeWidth(20.f);
                    paint.setColor(Color.argb(64, 255, 255, 255));
                    canvas.drawLine(
                            (float)widthX / ((float)NUM_ITIRETU_BRICKS + 1.0f) * i,
                            upperStart,
                            (float)widthX / ((float)NUM_ITIRETU_BRICKS + 1.0f) * i + (float)widthX / ((float)NUM_ITIRETU_BRICKS + 1.0f) / 3f,
                            upperStart,
                            paint);
                    canvas.drawLine(
                            (float)widthX / ((float)NUM_ITIRETU_BRICKS + 1.0f) * i + (float)widthX / ((float)NUM_ITIRETU_BRICKS + 1.0f) * 2f / 3f,
                            upperStart,
                            (float)widthX / ((float)NUM_ITIRETU_BRICKS + 1.0f) * (i + 1),
                            upperStart,
                            paint);

                    // The mirrored dashes near the top are drawn only while mBalls[1] has a life
                    // of at least 20001, so mBalls needs at least two filled entries.
                    if (mParticleSystem.mBalls[1].life>=20001) {
                        paint.setStrokeWidth(20.f);
                        paint.setColor(Color.argb(64, 255, 255, 255));
                        canvas.drawLine(
                                (float)widthX / ((float)NUM_ITIRETU_BRICKS + 1.0f) * i,
                                brickHeight * 2 + puckHeightPix * 6f / 10f,
                                (float)widthX / ((float)NUM_ITIRETU_BRICKS + 1.0f) * i + (float)widthX / ((float)NUM_ITIRETU_BRICKS + 1.0f) / 3f,
                                brickHeight * 2 + puckHeightPix * 6f / 10f,
                                paint);
                        canvas.drawLine(
                                (float)widthX / ((float)NUM_ITIRETU_BRICKS + 1.0f) * i + (float)widthX / ((float)NUM_ITIRETU_BRICKS + 1.0f) * 2f / 3f,
                                brickHeight * 2 + puckHeightPix * 6f / 10f,
                                (float)widthX / ((float)NUM_ITIRETU_BRICKS + 1.0f) * (i + 1),
                                brickHeight * 2 + puckHeightPix * 6f / 10f,
                                paint);
                    }
                }

			// Red border around the lower half only.
			if(remainingNum == 1){
				paint.setStrokeWidth(4.f);
				paint.setColor(Color.argb(255, 216, 27, 96));
				canvas.drawRect(9f, heightY/2f + 9f, widthX - 9, heightY - 9, paint);
			}

			// Red border around the upper half, only from stage 200 on.
			if(quantity == 1 && stageNum >= 200){
				paint.setStrokeWidth(4.f);
				paint.setColor(Color.argb(255, 216, 27, 96));
				canvas.drawRect(9f, 9f, widthX - 9, heightY/2f - 9f, paint);
			}

			now = System.currentTimeMillis();
			// Positions are advanced before they are copied to the views below, so each frame
			// shows the state at now.
			particleSystem.update(0f, 0f, now);

			final float sMetersToPixelsX = mMetersToPixelsX;
			final float sMetersToPixelsY = mMetersToPixelsY;
			final float originX = 0f;
			final float originY = 0f;
			Particle[] balls = particleSystem.mBalls;
			final int count = balls.length;

			// The fixed bound of 40 matches the length of mSizuku, and every entry must be
			// non-null.
			for (int i = 0; i < 40; i++) {
				// Positions are in meters at the particle center. Subtracting the radius gives the
				// view's top-left corner before converting to pixels.
				final float x = originX + particleSystem.mSizuku[i].mPosX - particleSystem.mSizuku[i].mRadius;
				final float y = originY + particleSystem.mSizuku[i].mPosY - particleSystem.mSizuku[i].mRadius;
				particleSystem.mSizuku[i].setTranslationX(x * sMetersToPixelsX);
				particleSystem.mSizuku[i].setTranslationY(y * sMetersToPixelsY);
			}

			for (int i=0 ; i<count ; i++) {
				final float x;
				final float y;

				// These balls use separate x and y half-extents, sRadiusSx and sRadiusSy, instead
				// of a single radius. The second ball does so only from stage 200 on.
				if ((shape1 == 1 && i==0) ||
				(shape2 == 1 && i==1 && stageNum >= 200)) {
					x = originX + (particleSystem.mBalls[i].mPosX - sRadiusSx);
					y = originY + (particleSystem.mBalls[i].mPosY - sRadiusSy);
				}else{
					x = originX + (particleSystem.mBalls[i].mPosX - particleSystem.mBalls[i].mRadius);
					y = originY + (particleSystem.mBalls[i].mPosY - particleSystem.mBalls[i].mRadius);
				}

				particleSystem.mBalls[i].setTranslationX(x * sMetersToPixelsX);
				particleSystem.mBalls[i].setTranslationY(y * sMetersToPixelsY);
			}

			// A new thread is started on every draw, so saveSetting runs once per frame away from
			// the UI thread.
			new ThreadSaveSetting().start();
			// Invalidating from inside onDraw schedules the next draw, which keeps the frame loop
			// running.
			invalidate();
		}


		class ParticleSystem implements View.OnTouchListener {

			float stickKariOriginX; float stickKariOriginY;

			//----------
			float x;
			float y;
			float x20;
			float y20;
			float diffX; float diffY;
			float diffX20; float diffY20;

			float stickKariOriginX0; float stickKariOriginY0; float stickX1; float stickY1;

			float mPosX0; float mPosY0;
			float deltaPosX0; float deltaPosY0;
			float basePosX; float basePosY;
			float diffX0; float diffY0;

			int countTimes;

			private Particle[] mBalls = new Particle[NUM_ARRAYS];

			Particle[] mSizuku = new Particle[40];

			float stickDiffX; float stickDiffY;

			//----------

			float stickDiffX20; float stickDiffY20;

			float stickKariOriginX20; float stickKariOriginY20;
			float mPosX20_0; float mPosY20_0;
			float deltaPosX20_0; float deltaPosY20_0;
			float basePosX20; float basePosY20; float diffX20_0; float diffY20_0;
			int countTimes20;

			float stickMoveTime = 0.005f;
			float stickMoveTime0 = 0.0f;
			float stickMoveTime20 = 0.0050000004f;
			float stickX20_1; float stickY20_1;
			float mPosX20_1; float mPosY20_1;
			float diffX20_1; float diffY20_1; float deltaPosX20_1; float deltaPosY20_1;
			//---------------------------------------------------------------

			float stickKariOriginX20_0; float stickKariOriginY20_0;
			float mPosX20_2; float mPosY20_2;
			float deltaPosX20_2; float deltaPosY20_2; float diffX20_2; float diffY20_2;
			float stickMoveTime20_0 = 0.0f;
			//--------------------------------------------------------------

			float stickKariOriginX20_1; float stickKariOriginY20_1;
			float stickKariOriginX20_2; float stickKariOriginY20_2;
			float stickMoveTime20_1 = 0.0050000004f;

			float stickMoveTime20_2 = 0.0f;
			float dT3 = 0f;
			//--------------------------------------------------------------
			float stickKariOriginX1; float stickKariOriginY1;
			float mPosX1; float mPosY1;
			float deltaPosX1; float deltaPosY1;
			float diffX1; float diffY1;
			float stickMoveTime1 = 0.005f;
			//---------------------------------------------------------------
			float stickKariOriginX2; float stickKariOriginY2;
			float mPosX2; float mPosY2;
			float deltaPosX2; float deltaPosY2;
			float diffX2; float diffY2;
			float stickMoveTime2 = 0.0f;
			//---------------------------------------------------------------
			float mPosX03; float mPosY03;
			float stickMoveTime3 = 0.0f;
			//---------------------------------------------------------------
			float mPosX04; float mPosY04;
			float stickMoveTime4 = 0.0f;
			//---------------------------------------------------------------


			float deltaPosX00; float deltaPosY00;
			float deltaPosX01; float deltaPosY01;
			float deltaPosX02; float deltaPosY02;
			float deltaPosX03; float deltaPosY03;
			float deltaPosX04; float deltaPosY04;

			float deltaPosX20_00; float deltaPosY20_00;
			float deltaPosX20_01; float deltaPosY20_01;
			float deltaPosX20_02; float deltaPosY20_02;

			boolean squareCollision = false;
		}
	}

}
