package com.example.bubblebrickbreaker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MainActivity extends Activity implements Runnable, View.OnClickListener {

	Handler handler;
	Runnable runnableTime;
	TextView textView_Quantity, textView_Score, textView_Color, textView_StageNum, textView_Lev, textView_Amount;
	TextView textView_Result, textView_Over,   textView_Tap, textView_Wait,
			 textView_Bonus1, textView_Point;
	ImageView imageView_Paddle, imageView_Pause,
			imageView_Spice, imageView_Setting, imageView_Next   ;
	ImageView imageView_youwin_red, imageView_youwin_yellow;
	private FieldView mFieldView;
	int RETRY_NUM;
	int ITERATION = 8;
	int ENDING = 0;
	float  StickMass = 9E22f;
	int VelCounter = 0;
	int G_VelCounter = 0;
	int levelCounter ;
	int movingBobaLife = 1012;
	int SpVersion = 0;
	int RankPoint = 0;
	int BonusPoint = 0;
	int Bonus01 = 0;
	int Bonus02 = 0;
	int Bonus03 = 0, Bonus04 = 0;
	int LevNum = 0;
	SimpleDateFormat dataFormat = new SimpleDateFormat("mm:ss.SS", Locale.US);// 00:00.00 format
	Boolean awaAttackEffect = true;
	Boolean GameResult = false;
	boolean pauseButton = false;
	boolean gameOver = false;
	boolean gameClear = false;
	int stageNum = 0;
	int levelNum = 0;
	int gazo = 0;
	boolean moving = false;
	boolean g_moving = false;
	float ballMass = 350f;
	int massX = (int) (2000f * 0.5f);
	float ballMaxVelX = 0.058f;
	float ballVelX;

	/////////////////////////////////////////
	int fieldBack = 3;
	int planetSize = 10;
	int planetNum;
	int bobaNum;
	int courtSize = 1;
	int fingerPosition = 1;
	int shape1, shape2;

	int again = 0;
	////////////////////////
	int allQuantity;
	int brickColumn = 7;
	int quantity;
	int totalScore;
	long ruikeiTime;
	/////////////////////////////
	float sizeFactor = (float) planetSize * 0.1f;
	int spiceStickSize;
	int stickSize;
	float puck_Diameter;
	private float sBallDiameter;
	float sRadiusSx;
	float sRadiusSy;
	final int NUM_STICKS = 1;
	final int NUM_PUCKS = 1;
	int NUM_MAX_PARTICLES = 26 + 5;
	int NUM_MAX_MOVINGBOBA = 30;
	int NUM_PARTICLES;
	int NUM_MOVINGBOBA;
	int NUM_REMAININGMOVEBOBA;
	int NUM_AWA = 0;
	int NUM_JUPITER = 0;
	int NUM_ITIRETU_BRICKS = 15;
	/**
	 * Fixed at construction from the field initializers: 15 x 7 = 105. Later changes to
	 * brickColumn do not affect it.
	 */
	final int NUM_FIXED_BRICKS = NUM_ITIRETU_BRICKS * brickColumn;
	int brickCounter;
	float mMetersToPixelsX;
	float mMetersToPixelsY;
	float mXDpi;
	float mYDpi;
	float spanX;
	float spanY;
	float strength;
	int widthX;
	int heightY;
	float meterHeight;
	float meterWidth;
	float posiFactor = 0f;
	float fingerFactor = 0f;
	Boolean contactBalls = false;
	Boolean atari = true;
	float kariCurrmPosX;
	float kariCurrmPosY;
	int breakNum = 0;
	int brickNumber = 0;
	int prevBreakNumBrick = 0;
	int NUM_MYBOBA = NUM_ITIRETU_BRICKS * 2 ;
	int myBobaQuantity;
	int remainingNum;
	int NUM_ARRAYS = 300;
	int movingCount = 0;
	long now ;
	long firstDate=0;
	long  kariSpiceLimit=0;
	long spiceLimit= 0;
	Boolean GameSpice = false;
	///////////////
	FieldView.ParticleSystem[] mBalls = null;
	FieldView.ParticleSystem[] mSizuku = null;
	/////////////////
	int[] lev0StageArray = { 1, 0, 2, 3, 4, 100 };
	/**
	 * lev1 and lev3 each hold six entries of their own followed by the whole previous level's
	 * list.
	 */
	int[] lev1StageArray = { 10, 11, 12, 13, 14, 101, 1, 0, 2, 3, 4, 100 };
	int[] lev2StageArray = { 20, 2, 11, 21, 10, 101, 22, 1, 4, 102, 23, 12, 0,
			14, 3, 13, 24, 100 };
	int[] lev3StageArray = { 30, 31, 32, 33, 34, 103, 20, 2, 11, 21, 10, 101,
			22, 1, 4, 102, 23, 12, 0, 14, 3, 13, 24, 100 };
	int[] lev4StageArray = { 40, 41, 42, 43, 44, 104, 30, 20, 2, 33, 21, 10,
			22, 103, 34, 1, 23, 31, 12, 24, 0, 102, 11, 14, 101, 32, 3, 13, 4,
			100 };
	int[] p2Lev0StageArray = { 200 };
	int[] p2Lev1StageArray = { 201, 200 };
	int[] p2Lev2StageArray = { 202, 200, 201 };
	int[] p2Lev3StageArray = { 203, 200, 201, 202 };
	int[] p2Lev4StageArray = { 204, 200, 201, 202, 203 };
	/**
	 * Each p1/p2 list starts with its own level's stage, then the lower levels' stages in order.
	 */
	int[] p1Lev0StageArray = { 100 };
	int[] p1Lev1StageArray = { 101, 100 };
	int[] p1Lev2StageArray = { 102, 100, 101 };
	int[] p1Lev3StageArray = { 103, 100, 101, 102 };
	int[] p1Lev4StageArray = { 104, 100, 101, 102, 103 };
	//////////////////////////////////////////////
	FrameLayout layout_middle;
	String toastMessage;
	//////////////////////
	boolean nextMode = false;
	int gengo = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		SharedPreferences sharedPre = PreferenceManager
				.getDefaultSharedPreferences(this);
		
	
			GameSpice = sharedPre.getBoolean("GameSpice",false);
			firstDate = sharedPre.getLong("firstDate", 0);
			spiceLimit = sharedPre.getLong("spiceLimit", 0);
			now = System.currentTimeMillis();
			
			// A stored 0 marks the first launch: the clock starts now and any stored GameSpice is
			// dropped.
			if(firstDate == 0){
				firstDate = now;
				GameSpice = false;
			}
			// The window end is rebuilt from firstDate on every start, not read back from storage.
			// 2 x 432000000 ms = 864000000 ms, so a first launch at time t gives an end of t +
			// 864000000 (10 days).
			kariSpiceLimit = firstDate;
			// two 5-day periods from the first launch
			for(int i = 0; i < 2; i++) kariSpiceLimit += 432000000l;
	
		
		setContentView(R.layout.activity_main);
		
		
//////////////////////////////////////////////////////
		textView_Score = (TextView) findViewById(R.id.textview_Score);
		textView_StageNum = (TextView) findViewById(R.id.textView_StageNum);

		textView_Quantity = (TextView) findViewById(R.id.textview_Quantity);
		textView_Amount = (TextView) findViewById(R.id.textView_Amount);

		textView_Result = (TextView) findViewById(R.id.textView_Result);
		textView_Result.setText("Game Clear\uff65\uff65*\\^-^/*");
		textView_Result.setVisibility(View.INVISIBLE);

		textView_Over = (TextView) findViewById(R.id.textView_Over);
		textView_Over.setText("Game Over\uff65\uff65 T-T");
		textView_Over.setVisibility(View.INVISIBLE);
		
		textView_Tap = (TextView) findViewById(R.id.textView_Tap);
		textView_Tap.setText("Tap Resume.");
		textView_Tap.setVisibility(View.INVISIBLE);
		
		textView_Wait = (TextView) findViewById(R.id.textView_Wait);
		textView_Wait.setText("Just a moment\uff65\uff65");
		textView_Wait.setVisibility(View.INVISIBLE);
		
		textView_Bonus1 = (TextView) findViewById(R.id.textView_Bonus1);
		
		textView_Point = (TextView) findViewById(R.id.textView_Point);

		textView_Lev = (TextView) findViewById(R.id.textView_Lev);
		imageView_Paddle = (ImageView) findViewById(R.id.imageView_Paddle);
		imageView_Pause = (ImageView) findViewById(R.id.imageView_Pause);
		
		imageView_youwin_red = (ImageView) findViewById(R.id.imageView_youwin_red);
		imageView_youwin_yellow = (ImageView) findViewById(R.id.imageView_youwin_yellow);

		imageView_Spice = (ImageView) findViewById(R.id.imageView_Spice);
		
		textView_Color = (TextView) findViewById(R.id.textView_Color);
		
		imageView_Setting = (ImageView) findViewById(R.id.imageView_Setting);
		imageView_Next = (ImageView) findViewById(R.id.imageView_Next);
		imageView_Next.setOnClickListener(this);
		imageView_Pause.setOnClickListener(this);
		textView_Color.setOnClickListener(this);
		
		// SRC_IN paints the color over the image's opaque pixels only, keeping its shape.
		imageView_youwin_red.setColorFilter(Color.parseColor("#FF7043"), PorterDuff.Mode.SRC_IN);
		imageView_youwin_yellow.setColorFilter(Color.parseColor("#FFEB3B"), PorterDuff.Mode.SRC_IN);

		imageView_youwin_red.setVisibility(View.INVISIBLE);
		imageView_youwin_yellow.setVisibility(View.INVISIBLE);

		movingCount = 0;

		imageView_Setting.setOnClickListener(this);

		moving = false;
		
		imageView_Paddle.setBackgroundColor(Color.WHITE);
		// The drawable replaces the white background set just above.
		imageView_Paddle.setBackgroundResource(R.drawable.paddle_off);
		
		imageView_Paddle.setOnClickListener(this);

		// Created on the main thread, so posted work runs on the UI thread.
		handler = new Handler();

		runnableTime = new Runnable() {
			@Override
			public void run() {
				// While GameResult is true nothing happens and the loop is not rescheduled.
				// Otherwise the elapsed time is redrawn every 500 ms until the game is over or
				// cleared.
				if(!GameResult){
					if(!gameOver&& !gameClear){
						textView_Color.setText(dataFormat.format(ruikeiTime));
						handler.postDelayed(runnableTime, 500);
					
					}else{
						handler.removeCallbacks(runnableTime);
					}
				}
				
			}
		};
			

	}

	@Override
	public void run() {
		// Views are touched only inside this post, so the update runs on the handler's thread even
		// if run() is started from another thread.
		handler.post(new Runnable() {
			@Override
			public void run() {

				String textviewScore = String.valueOf(totalScore);
				textView_Score.setText(textviewScore);
				String textviewQuantity = null;
				String textviewAmount = null;
				// From stage 200 up, the count is blank and allQuantity is shown alone, instead of
				// "quantity" and "/allQuantity", e.g. "12" and "/40".
				if(stageNum< 200){
					textviewQuantity = String.valueOf(quantity);
					textviewAmount = "/"  + allQuantity;
				}else{
					textviewQuantity = " ";
					textviewAmount = String.valueOf(allQuantity);
				}

				textView_Quantity.setText(textviewQuantity);
				textView_Amount.setText(textviewAmount);

				
			}
		});
		// Reschedules itself every 300 ms; nothing in this class removes this callback.
		handler.postDelayed(this, 300);
	}

	
	/**
	 * Gravity is fixed to TOP; the two ints are only the x and y offsets.
	 */
	private void toastMake(String message, int gravityX, int gravityY) {
		Toast toast = Toast.makeText(MainActivity.this, message,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP, gravityX, gravityY);// (gravity, offset x,
															// offset y)
		toast.show();
	}
	
	
	public void saveSetting() {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pref.edit();
		// Reads the stored count and writes it back unchanged.
		RETRY_NUM = (pref.getInt("RETRY_NUM", 0) + 0);
		editor.putInt("RETRY_NUM", RETRY_NUM);

		editor.putInt("SpVersion", SpVersion);
		editor.putLong("firstDate", firstDate);
		editor.putLong("spiceLimit", spiceLimit);
		editor.putLong("kariSpiceLimit", kariSpiceLimit);
		editor.putBoolean("GameSpice", GameSpice);

		editor.putBoolean("contactBalls", contactBalls);
		editor.putBoolean("atari", atari);

		editor.putBoolean("moving", moving);
		editor.putBoolean("pauseButton", pauseButton);
		editor.putBoolean("gameOver", gameOver);
		editor.putBoolean("gameClear", gameClear);
		// Always stored as false, whatever GameResult holds.
		editor.putBoolean("GameResult", false);

		editor.putBoolean("nextMode", nextMode);

		editor.putInt("brickCounter", brickCounter);
		editor.putInt("brickNumber", brickNumber);
		editor.putInt("movingCount", movingCount);
		editor.putInt("quantity", quantity);
		editor.putInt("totalScore", totalScore);
		editor.putInt("RankPoint", RankPoint);
		editor.putInt("BonusPoint", BonusPoint);
		editor.putInt("NUM_MYBOBA", NUM_MYBOBA);
		editor.putInt("myBobaQuantity", myBobaQuantity);
		editor.putInt("remainingNum", remainingNum);
		editor.putLong("ruikeiTime", ruikeiTime);

		// Writes five keys per entry, such as "mBalls[3].mPosX", for all NUM_ARRAYS (300) entries,
		// so 1500 values. mFieldView must be set and its mBalls must hold at least 300 entries, or
		// this throws.
		for (int i = 0; i < NUM_ARRAYS; i++) {
			editor.putFloat("mBalls[" + i + "].mPosX",
					mFieldView.mParticleSystem.mBalls[i].mPosX);
			editor.putFloat("mBalls[" + i + "].mPosY",
					mFieldView.mParticleSystem.mBalls[i].mPosY);
			editor.putFloat("mBalls[" + i + "].mVelX",
					mFieldView.mParticleSystem.mBalls[i].mVelX);
			editor.putFloat("mBalls[" + i + "].mVelY",
					mFieldView.mParticleSystem.mBalls[i].mVelY);
			editor.putInt("mBalls[" + i + "].life",
					mFieldView.mParticleSystem.mBalls[i].life);
		}

		editor.putInt("ITERATION", ITERATION);
		editor.putInt("ENDING", ENDING);
		// Several keys differ from the field names: fieldBack goes under "Field_Color", stageNum
		// under "stage", NUM_REMAININGMOVEBOBA under "remainingMoveBoba" and spiceStickSize under
		// "stickSize". Loading code must use these keys.
		editor.putInt("Field_Color", fieldBack);

		editor.putInt("stage", stageNum);
		editor.putInt("LevNum", LevNum);
		editor.putBoolean("awaAttackEffect", awaAttackEffect);

		editor.putInt("planetNum", planetNum);
		editor.putInt("bobaNum", bobaNum);
		editor.putInt("remainingMoveBoba", NUM_REMAININGMOVEBOBA);

		editor.putInt("planetSize", planetSize);
		editor.putInt("stickSize", spiceStickSize);

		// When this instance holds 1 but storage holds 0 or 2, 2 is written; otherwise the current
		// value replaces the stored one.
		int courtSizeRet = pref.getInt("courtSize", 1);
		if (courtSize == 1 && (courtSizeRet == 0 || courtSizeRet == 2)) {
			editor.putInt("courtSize", 2);
		} else {
			editor.putInt("courtSize", courtSize);
		}

		editor.putInt("shape1", shape1);
		editor.putInt("shape2", shape2);

		editor.putInt("fingerPosition", fingerPosition);
		// Advances a counter that wraps within 0 to 9 on each save, so 9 becomes 0.
		gazo = (gazo + 1) % 10;
		editor.putInt("gazo", gazo);

		editor.putInt("gengo", gengo);
		// apply() updates the preferences in memory at once and writes to disk in the background,
		// with no result returned.
		editor.apply();
	}

	void spiceCheck() {
		SharedPreferences sharedPre = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Reloads spiceLimit from storage, replacing the in-memory value before the comparisons.
		spiceLimit = sharedPre.getLong("spiceLimit", 0);
		now = System.currentTimeMillis();
		// This branch needs three things: still inside the 10-day window, that window not ending
		// before the stored spiceLimit, and GameSpice set. Only this branch turns nextMode on.
		if(kariSpiceLimit>=now&&kariSpiceLimit>=spiceLimit&&GameSpice){
			nextMode = true;
			imageView_Spice.setBackgroundResource(R.drawable.spice_32);
		}else if(spiceLimit>now && GameSpice){
			imageView_Spice.setBackgroundResource(R.drawable.spice_32);
		}else{
			// Clears GameSpice in memory only; it reaches storage on the next saveSetting.
			imageView_Spice.setBackgroundResource(R.drawable.spice_empty_32);
			GameSpice = false;
		}
	}

}
