package com.example.bubblebrickbreaker;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MainActivity extends Activity
	implements 
	Runnable,
	View.OnClickListener
{
	private float sBallDiameter;
	float puck_Diameter;
	float sRadiusSx;
	float sRadiusSy;
	float kariCurrmPosX;
	float kariCurrmPosY;
	float strength;
	private FieldView mFieldView;
	
	FieldView.ParticleSystem[] mSizuku;
	boolean pauseButton;
	ImageView imageView_Paddle;
	float ballMaxVelX;
	
	int breakNum;
	int prevBreakNumBrick;
	int brickNumber;
	
	float meterWidth;
	float meterHeight;
	float StickMass;
	FieldView.ParticleSystem[] mBalls;
	
	
	protected class FieldView extends FrameLayout
	{
	
		ParticleSystem mParticleSystem;
		int puckHeightPix;
		int puckWidthPix;
		Particle firstStick;
		Particle firstPuck;
		
		class ParticleSystem implements View.OnTouchListener
		{	
			Particle[] mSizuku = new Particle[ 40];  // タイル
	
	// ぶつかった場合
	float dT3   = 0.0f;
	boolean squareCollision = false;
	public void squareAtariCheck(float gx1, float gy1, Particle p1, Particle p2, float dt)
	{
		float ux = p2.mRadius;
		float x1 = p2.mPosX;
		float y1 = p2.mPosY;
		float vx1 = p2.mVelX;
		float vy1 = p2.mVelY;
		float vx2 = p1.mVelX;
		float vy2 = p1.mVelY;
		// Work in the block's frame: vx1 and vy1 are now the ball's velocity relative to the
		// block.
		vx1 = vx1 - vx2;
		vy1 = vy1 - vy2;
		// Twice the field size lies outside the field and marks "no contact point" unless a branch
		// below finds one.
		kariCurrmPosX = meterWidth * 2f;
		kariCurrmPosY = meterHeight * 2f;
		//四角形の位置に関する各変数を定義する
		float rx          = p1.mPosX;//ブロックのX位置
		float ry          = p1.mPosY;//ブロックのY位置
		float rxMin       = p1.mPosX - sRadiusSx;//四角形の左端のx座標
		float rxMax       = p1.mPosX + sRadiusSx;//四角形の右端のx座標
		float ryMin       = p1.mPosY - sRadiusSy;//四角形の上端のy座標
		float ryMax       = p1.mPosY + sRadiusSy;//四角形の下端のy座標
		//線分と上辺・下辺とのあたり判定
		float aTopY  = vy1*vy1;
		float bTopY  = (vy1*(ry-y1));
		float cTopY  = ((y1-ry)*(y1-ry)-(ux+sRadiusSy)*(ux+sRadiusSy));
		float dTopY  = bTopY*bTopY-cTopY*aTopY;
		// Larger root of vy1²t² + 2·vy1·(ry−y1)·t + cTopY = 0. It is how far back along the
		// relative velocity the ball's centre sat ux+sRadiusSy from the block's centre row. With
		// vy1 = 0 this divides by zero, and a negative dTopY gives NaN.
		float t1TopY = (-bTopY+(float)Math.sqrt(dTopY))/aTopY;
		// Positions are rewound, so the rewound point is x1 − vx1·t, not x1 + vx1·t.
		float xLeft  =  x1-vx1*t1TopY;
		float yLeft  =  y1-vy1*t1TopY;
		
		//線分と左辺・右辺とのあたり判定
		float aTopX  = vx1*vx1;
		float bTopX  = (vx1*(rx-x1));
		float cTopX  = ((x1-rx)*(x1-rx)-(ux+sRadiusSx)*(ux+sRadiusSx));
		float dTopX  = bTopX*bTopX-cTopX*aTopX;
		
		float t1TopX = (-bTopX+(float)Math.sqrt(dTopX))/aTopX;
		float xLeftX  =  x1-vx1*t1TopX;
		float yLeftX  =  y1-vy1*t1TopX;
		
		float A = vx1*vx1+vy1*vy1;
		
		// Same rewind for each corner, against distance ux alone, so the ball touches the corner
		// point itself.
		float bTopLeft     = vx1*rxMin-x1*vx1-y1*vy1 + vy1*ryMin;
		float distTopLeft  = (x1-rxMin)*(x1-rxMin)+(y1-ryMin)*(y1-ryMin);
		float cTopLeft     = distTopLeft - (ux*ux);
		float dTopLeft     = bTopLeft*bTopLeft-A*cTopLeft;
		float t2ToptopLeft = (-bTopLeft+(float)Math.sqrt(dTopLeft))/A;
		float xTopLeft  = x1-vx1*t2ToptopLeft;
		float yTopLeft  = y1-vy1*t2ToptopLeft;
		
		float bTopRight     = vx1*rxMax-x1*vx1-y1*vy1 + vy1*	ryMin;
		float distTopRight  = (x1-rxMax)*(x1-rxMax)+(y1-ryMin)*(y1-ryMin);
		float cTopRight     = distTopRight - (ux*ux);
		float dTopRight     = bTopRight*bTopRight-A*cTopRight;
		
		float t1TopRight = (-bTopRight+(float)Math.sqrt(dTopRight))/A;
		float xTopRight  = x1-vx1*t1TopRight;
		float yTopRight  = y1-vy1*t1TopRight;
		
		float bBottomLeft     = vx1*rxMin-x1*vx1-y1*vy1 + vy1*	ryMax;
		float distBottomLeft  = (x1-rxMin)*(x1-rxMin)+(y1-ryMax)*(y1-ryMax);
		float cBottomLeft     = distBottomLeft - (ux*ux);
		float dBottomLeft     = bBottomLeft*bBottomLeft-A*cBottomLeft;
		
		float t2BottomLeft = (-bBottomLeft+(float)Math.sqrt(dBottomLeft))/A;
		float xBottomLeft  = x1-vx1*t2BottomLeft;
		float yBottomLeft  = y1-vy1*t2BottomLeft;
		
		float bBottomRight     = vx1*rxMax-x1*vx1-y1*vy1 + vy1*ryMax;
		float distBottomRight  = (x1-rxMax)*(x1-rxMax)+(y1-ryMax)*(y1-ryMax);
		float cBottomRight     = distBottomRight - (ux*ux);
		float dBottomRight     = bBottomRight*bBottomRight-A*cBottomRight;
		
		float t2BottomRight = (-bBottomRight+(float)Math.sqrt(dBottomRight))/A;
		float xBottomRight  = x1-vx1*t2BottomRight;
		float yBottomRight  = y1-vy1*t2BottomRight;

		      		//壁チェック
		      		if((rxMin-ux) <= x1 && x1 <= (rxMax+ux) && (ryMin)<=y1 && y1 <= ryMax ||
		      				(ryMin-ux)<=y1 && y1 <= (ryMax+ux) && (rxMin)<=x1 && x1 <= rxMax){
		      			squareCollision = true;
		      			// The earlier rewind time wins. If either time is NaN, both comparisons
		      			// are false and dT3 keeps its previous value.
		      			if(t1TopY <= t1TopX){
		      				dT3=t1TopY;
		      			}else if(t1TopX <= t1TopY){
		      				dT3=t1TopX;
		      			}
		      		}
		      		
		      		//四角形の4つの角のうち1つに、Ballがぶつかった場合
		      		if(distTopLeft <= ux*ux){
		      			squareCollision = true;
		      			dT3 = t2ToptopLeft;
					}
		      		if(distTopRight <= ux*ux){
		      			squareCollision = true;
		      			dT3 = t1TopRight;
		      		}
		      		if(distBottomLeft <= ux*ux){
		      			squareCollision = true;
		      			dT3 = t2BottomLeft;
		      		}
		      		if(distBottomRight <= ux*ux){
		      			squareCollision = true;
		      			dT3 = t2BottomRight;
		      		}

		      		//四角形に当たる場合
		      		if(dTopY >= 0.0f && dTopX >= 0.0f )
		      		{
		      			if( (rxMin <= xLeft) && (xLeft<= rxMax) 
		      					&&( ryMin-ux-0.0005f <= yLeft && yLeft <= ryMax+ux+0.0005f )
		      					||(rxMin-ux-0.0005f <= xLeftX && xLeftX <= (rxMax+ux+0.0005f) && (ryMin <= yLeftX) && (yLeftX <= ryMax))
		      			  ){
		      				if(t1TopY <= t1TopX && yLeft <= ryMin){
		      					kariCurrmPosX = xLeft;
		      					kariCurrmPosY = ryMin;
		      				} else if(t1TopY <= t1TopX && yLeft >= ryMax){
		      					kariCurrmPosX = xLeft;
		      					kariCurrmPosY = ryMax;
		      				} else if(t1TopX <= t1TopY && xLeftX <= rxMin){
		      					kariCurrmPosX = rxMin;
		      					kariCurrmPosY = yLeftX;
		      				} else if(t1TopX <= t1TopY && xLeftX >= rxMax){
		      					kariCurrmPosX = rxMax;
		      					kariCurrmPosY = yLeftX;
		      				}else{
		      					kariCurrmPosX = meterWidth * 2f;
		      					kariCurrmPosY = meterHeight * 2f;		
		      				}
		      			}
		      				//四角の角にあたる場合
		      				if(dTopLeft >= 0.0f
		      						&& yTopLeft <= ryMin && xTopLeft <= rxMin){
		      					kariCurrmPosX =rxMin;
		      					kariCurrmPosY =ryMin;
		      				} else if(dTopRight >= 0.0f
		      						&& yTopRight <= ryMin && xTopRight >= rxMax){
		      					kariCurrmPosX = rxMax;
		      					kariCurrmPosY = ryMin;
		      				}
		      				else if(dBottomLeft >= 0.0f
		      						&& yBottomLeft >= ryMax && xBottomLeft <= rxMin){
		      					kariCurrmPosX = rxMin;
		      					kariCurrmPosY = ryMax;
		      				}else if(dBottomRight >= 0.0f
		      						&& yBottomRight >= ryMax && xBottomRight >= rxMax){
		      					kariCurrmPosX = rxMax;
		      					kariCurrmPosY = ryMax;
		      				}
		      			}else{
		      					kariCurrmPosX = meterWidth * 2f;
		      					kariCurrmPosY = meterHeight * 2f;	
		      			}
		      		}

		public void sizukuPosition(Particle p1){
			breakNum++;
			// Droplet views are reused as a ring of 40, so the 41st break reuses slot 0.
			brickNumber = (breakNum % 40);
			// Hide the previous droplet first so only one shows at a time.
			mParticleSystem.mSizuku[prevBreakNumBrick].setVisibility(View.INVISIBLE);
			mSizuku[ brickNumber].mRadius = p1.mRadius;
			mParticleSystem.mSizuku[ brickNumber].setVisibility( View.VISIBLE);
			mParticleSystem.mSizuku[ brickNumber].mPosX = p1.mPosX;
			mParticleSystem.mSizuku[ brickNumber].mPosY = p1.mPosY;
			// Size scales with radius over puck radius, rounded by +0.5. Example: puckWidthPix 60
			// and a radius one third of the puck's gives 20.5, which becomes 20.
			mParticleSystem.mSizuku[ brickNumber].setLayoutParams(new FrameLayout.LayoutParams(
					(int)((float)puckWidthPix*p1.mRadius/(puck_Diameter*0.5f) + 0.5f),(int)((float)puckHeightPix*p1.mRadius/(puck_Diameter*0.5f) + 0.5f)));

			new MainActivity.ThreadSizuku().start();
			// Stored after showing so the next call hides this droplet.
			prevBreakNumBrick = brickNumber;
			p1.life = 10010;
			// Parks the broken brick outside the field with zero velocity.
			p1.mPosX = meterWidth * 2.0f;
			p1.mPosY = meterHeight * 2.0f;
			p1.mVelX = 0.0f;
			p1.mVelY = 0.0f;
		}
			
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the event unconsumed, so Android passes it on.
				return false;
			}
		
			
			/**
			 * Returns the enclosing FieldView this ParticleSystem belongs to.
			 */
			final FieldView getFieldView() {
				return FieldView.this;
			}
		}
		
	
		class Particle extends View
		{   
			int score;
			int brickCounter;
			float mPosX;  // 座標保持用
			float mPosY;  //  〃
			float mVelX;  // 速度保持用
			float mVelY;  //  〃
			float mass;  // 質量のためのフィールド
			float e;  // 反発係数のフィールド
			float mRadius;  // 半径
			public int life;
			
			public Particle(Context context) {
				super(context);
				// The radius is copied at construction, so later changes to sBallDiameter don't
				// reach existing particles.
				mRadius = sBallDiameter * 0.5f;  // ビュー生成時には半径の値をセット
			}
			
			public Particle(Context context, AttributeSet as) {
				super(context, as);
				mRadius = sBallDiameter * 0.5f;  // ビュー生成時には半径の値をセット
			}
			
			public Particle(Context context, AttributeSet attrs, int defStyle) {
				super(context, attrs, defStyle);
				mRadius = sBallDiameter * 0.5f;  // ビュー生成時には半径の値をセット
			}
			
			/**
			 * Constant-acceleration step with acceleration −s/100; velocity is not changed here.
			 * Example: mVelX 0, sx −100 and dT 0.1 move mPosX by 0.005.
			 */
			public void computePhysics(float sx, float sy, float dT) {
				mPosX += mVelX * dT + (-sx / 100.0f) * dT * dT * 0.5f;
				mPosY += mVelY * dT + (-sy / 100.0f) * dT * dT * 0.5f;
			}
			
			// パドルをパックに合わせて円周上で自動的に動かす
			void autoStick(float sDeltaT2) {
				imageView_Paddle.setBackgroundResource(R.drawable.paddle_on);
				firstStick = getMainActivity().mFieldView.mParticleSystem.mBalls[0];
				float curr_stickPosX = firstStick.mPosX;
				float curr_stickPosY = firstStick.mPosY;
				float maxVel = ballMaxVelX*strength;
				float curr_puckPosX = firstPuck.mPosX;
				float curr_puckPosY = firstPuck.mPosY;
				
				double y_Position;
				// The paddle rides a circle centred at the bottom middle of the field, with radius
				// equal to its current distance from that centre.
				float x_Periphery = meterWidth*0.5f;
				float y_Periphery = meterHeight;
				double x_DifBall = curr_stickPosX - x_Periphery;
				float y_DifBall = curr_stickPosY - y_Periphery;
				double hyp = x_DifBall * x_DifBall + y_DifBall * y_DifBall;
				double ballRadius = Math.sqrt(hyp);
				
			
				// Smaller y is higher, so this branch runs while the puck is level with or above
				// the paddle.
				if( curr_puckPosY <= curr_stickPosY){
					if(curr_puckPosX >= curr_stickPosX){
						// If a full step would pass the puck, snap to it, but no further than the
						// circle's right edge.
						if(maxVel * sDeltaT2 > (curr_puckPosX - curr_stickPosX)){
							if(x_Periphery + ballRadius <= curr_puckPosX){
								firstStick.mPosX = (float) ballRadius + x_Periphery;
							}else if(ballRadius + x_Periphery > curr_puckPosX){
								firstStick.mPosX = curr_puckPosX;
							}else{
								firstStick.mPosX += sDeltaT2 * maxVel;
							}
						}else{
							firstStick.mPosX += sDeltaT2 * maxVel;
						}	
					}else{
					if(maxVel * sDeltaT2 > (curr_stickPosX - curr_puckPosX)){
						if(x_Periphery - ballRadius >= curr_puckPosX){
							firstStick.mPosX = x_Periphery - (float) ballRadius;
						} else if(x_Periphery - ballRadius < curr_puckPosX ){
							firstStick.mPosX = curr_puckPosX;
						}else{
							firstStick.mPosX -= sDeltaT2 * maxVel;
						}
					}else{	
							firstStick.mPosX -= sDeltaT2 * maxVel;
					}
				}
					y_Position = hyp - (firstStick.mPosX - x_Periphery ) * (firstStick.mPosX - x_Periphery );
					// y is left unchanged when paddle and puck are within about 7e-4 vertically,
					// the square root of 4.9e-7.
					if( !((curr_stickPosY - curr_puckPosY)*(curr_stickPosY - curr_puckPosY) <= 4.9e-07f) ){
						// Upper half of the circle: y = centre − √(r² − dx²).
						firstStick.mPosY = (float)(y_Periphery - (float)Math.sqrt(y_Position));
					}
				}else
					if(pauseButton == false){
						if( curr_puckPosX <= curr_stickPosX && curr_puckPosX + sDeltaT2 * maxVel >= curr_stickPosX){
							firstStick.mPosX = curr_stickPosX - sDeltaT2 * maxVel;
						}else if(curr_puckPosX <= curr_stickPosX && curr_puckPosX + sDeltaT2 * maxVel < curr_stickPosX){
							firstStick.mPosX = curr_stickPosX + sDeltaT2 * maxVel;
						}else if(curr_puckPosX > curr_stickPosX && curr_puckPosX + sDeltaT2 * maxVel <= curr_stickPosX){
							firstStick.mPosX = curr_stickPosX + sDeltaT2 * maxVel;
						}else{
							firstStick.mPosX = curr_stickPosX - sDeltaT2 * maxVel;
						}	
						y_Position = hyp - (firstStick.mPosX - x_Periphery ) * (firstStick.mPosX - x_Periphery );
						if((float)(y_Periphery - (float)Math.sqrt(y_Position)) <= curr_puckPosY){
							firstStick.mPosY = (float)(y_Periphery - (float)Math.sqrt(y_Position)*1.0f);
						}else{
							firstStick.mPosY = (float)(y_Periphery - (float)Math.sqrt(y_Position));	
						}
				}
				
				firstStick.stick1_LimitHantei();
				
				// Velocity uses the displacement after the limit check: 0.02 over 0.016 gives
				// 1.25. A zero sDeltaT2 gives infinity.
				float stickVelX = ((firstStick.mPosX - curr_stickPosX)/sDeltaT2) * 1.0f;
				float stickVelY = ((firstStick.mPosY - curr_stickPosY )/sDeltaT2) * 1.0f;
				firstStick.mVelX = stickVelX;
				firstStick.mVelY = stickVelY;
				// Mass and restitution are reset on every call; e of 1 is fully elastic.
				firstStick.mass = StickMass;
				firstStick.e = 1.0f;
			}
		
		}
		
	}
}
