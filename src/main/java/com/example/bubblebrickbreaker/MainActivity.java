/*
 * Runs a touch-driven puck and brick game in one Activity whose state persists in default
 * SharedPreferences. Each focus gain measures the play area and calls spiceCheck, loadStartSetting
 * and stageSetting, which builds a FieldView whose ParticleSystem fills mBalls. A saved pause or
 * result is then restored by loadResumeSetting, which must follow stageSetting. FieldView.onDraw
 * is the game loop: it draws the court, calls update to move particles, resolve collisions and set
 * score, counts and end flags, places the views, starts a save thread and invalidates itself.
 * Handler loops refresh the score texts every 300 ms and the timer every 500 ms, and onClick
 * starts, pauses and configures games.
 */
package com.example.bubblebrickbreaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Acts as its own Runnable: run() queues the score and count texts and reposts itself every 300 ms
 * until removeCallbacks(this) is called. Clicks on the next, pause, setting, paddle and timer
 * views all arrive at onClick, which switches on the view id.
 */
public class MainActivity extends Activity implements Runnable, View.OnClickListener {

	/**
	 * Created in onCreate on the main thread, so both repeating loops, run() and runnableTime,
	 * execute there and may change views directly.
	 */
	Handler handler;
	/**
	 * Timer loop. It shows ruikeiTime through dateFormat and reposts itself every 500 ms while
	 * neither gameOver nor gameClear is set. Once GameResult is true it returns without reposting,
	 * so the loop ends until someone posts it again.
	 */
	Runnable runnableTime;
	TextView textView_Quantity, textView_Score, textView_Color, textView_StageNum, textView_Lev, textView_Amount;
	/**
	 * textView_Result, textView_Over, textView_Tap and textView_Wait get their text once in
	 * onCreate; after that only their visibility changes, while textView_Bonus1 gets its text from
	 * ParticleSystem.update when a game ends.
	 */
	TextView textView_Result, textView_Over,   textView_Tap, textView_Wait,
			 textView_Bonus1, textView_Point;
	ImageView imageView_Paddle, imageView_Pause,
			imageView_Spice, imageView_Setting, imageView_Next   ;
	/**
	 * Tinted in onCreate with SRC_IN, which keeps each image's alpha and replaces its colours. Red
	 * marks a lost game and yellow a won game in stages from 200 up, where the text results are
	 * not shown.
	 */
	ImageView imageView_youwin_red, imageView_youwin_yellow;
	/**
	 * Replaced by each stageSetting call after the previous instance is removed from
	 * layout_middle. saveSetting and loadResumeSetting read and write the particle array of
	 * whichever instance is current, so both need it to exist.
	 */
	private FieldView mFieldView;
	/**
	 * saveSetting reads the stored count and writes the same value back, so the key keeps the
	 * value it already had, 0 if nothing was stored.
	 */
	int RETRY_NUM;
	/**
	 * Upper bound on collision passes per outer particle per frame in ParticleSystem.update. A
	 * pass that finds no contact leaves atari false and ends the loop early, so 8 passes is the
	 * worst case rather than the usual one.
	 */
	int ITERATION = 8;
	/**
	 * When 1, atariCheck keeps applying hit effects after a result has appeared; with the default
	 * 0 the whole effect block is skipped once GameResult is true.
	 */
	int ENDING = 0;
	/**
	 * Given to both sticks on every touch event and frame. When a stick (life 20000 or more) meets
	 * a ball, BallHanekaeri multiplies the stick's mass by a further 1E12 (9E22 × 1E12 = 9E34,
	 * still inside float range), so the stick's velocity is left practically unchanged.
	 */
	float  StickMass = 9E22f;
	/**
	 * Frame counters; their value modulo 3 picks which of three history slots stickVelocity fills,
	 * VelCounter for the player's stick and G_VelCounter for the guardian.
	 */
	int VelCounter = 0;
	int G_VelCounter = 0;
	int levelCounter ;
	/**
	 * Starting life of every awa and moving body, and the top of the life range 1000 to 1012 that
	 * atariCheck and the limit checks treat as moving balls. Each puck hit lowers it by one, so
	 * the fifth hit reaches 1007 and removes the body.
	 */
	int movingBobaLife = 1012;
	int SpVersion = 0;
	/**
	 * Career points. A finished game adds BonusPoint plus totalScore, rankHantei compares the sum
	 * with the level thresholds, and values of 1,000,000 or more are then clamped to 999999.
	 */
	int RankPoint = 0;
	/**
	 * Sum of Bonus01 to Bonus04 taken when a ParticleSystem is built. It is zeroed on game over
	 * and when slot 1 becomes a second stick in stages from 200, and it is added to RankPoint when
	 * the next game starts.
	 */
	int BonusPoint = 0;
	/**
	 * Bonus01 comes from the puck speed band, Bonus02 from the level, Bonus03 from the number of
	 * planets plus moving bodies, and Bonus04 from the stick's shape and size.
	 */
	int Bonus01 = 0;
	int Bonus02 = 0;
	int Bonus03 = 0, Bonus04 = 0;
	/**
	 * Player level, raised one step at a time by rankUpdate. Most stage tables choose their values
	 * from it; where GameSpice is on, many of them test levelNum instead.
	 */
	int LevNum = 0;
	/**
	 * Formats elapsed milliseconds: 83456 becomes 01:23.456. The pattern has no hour field, so a
	 * run of an hour or more shows only its minutes past the hour.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss.SSS", Locale.US);// 00:00.000 format
	/**
	 * When false, moving bodies do not break life-1 bricks in stages below 200; stages from 200 up
	 * break them regardless.
	 */
	Boolean awaAttackEffect = true;
	/**
	 * Set by ParticleSystem.update on the first frame that sees gameClear or gameOver. While it is
	 * true the score, quantity and remainingNum stop changing unless ENDING is 1, the timer loop
	 * stops, and onWindowFocusChanged keeps both loops off. saveSetting stores it as false.
	 */
	Boolean GameResult = false;
	/**
	 * While true, ParticleSystem.update keeps mLastT equal to the current time, so dT is 0 and
	 * nothing moves or ticks, and both touch listeners return false on press and move events.
	 */
	boolean pauseButton = false;
	boolean gameOver = false;
	boolean gameClear = false;
	/**
	 * Stage code. 0 to 4 and 10 to 44 are plain stages, 100 to 104 put a computer-driven guardian
	 * in slot 1, and 200 to 204 give slot 1 to a second touch stick; many branches below test
	 * these ranges.
	 */
	int stageNum = 0;
	/**
	 * Read from the preference key "level"; in custom mode many stage branches test it instead of
	 * LevNum.
	 */
	int levelNum = 0;
	/**
	 * Picks one of ten images for value-10 bricks and, taken modulo 5, the image of lower items in
	 * stages from 200 up. saveSetting advances it on every call, and saves also run once per
	 * frame, so the image chosen at the next build is not tied to the stage.
	 */
	int gazo = 0;
	/**
	 * moving is true while the player drags the stick and g_moving while the guardian is dragged;
	 * updatePositions calls stickVelocity only when the game is not paused and at least one of
	 * them is set.
	 */
	boolean moving = false;
	boolean g_moving = false;
	/**
	 * Mass of planets and moving bodies. loadStartSetting replaces this default with the stored
	 * weight times 10, or with a per-stage constant outside custom mode.
	 */
	float ballMass = 350f;
	/**
	 * Puck mass in the simulation's mass units; jupiters and some awa copy it from the puck.
	 */
	int massX = (int) (2000f * 0.5f);
	/**
	 * Speed cap in meters per second. FieldView copies it into velLimit when built, and
	 * BallHanekaeri scales any post-collision normal speed above it back down.
	 */
	float ballMaxVelX = 0.058f;
	/**
	 * Raw speed preference, default 80. In custom mode ballMaxVelX becomes 0.001 times this, so 80
	 * gives 0.08 m/s. guardianStick picks its strength band from this raw value in every mode.
	 */
	float ballVelX;

	/////////////////////////////////////////
	int fieldBack = 3;
	/**
	 * Planet size in tenths of a puck diameter; loadStartSetting turns it into sizeFactor, and the
	 * value 7 also switches moving bodies to the small image.
	 */
	int planetSize = 10;
	int planetNum;
	int bobaNum;
	/**
	 * 0 keeps moving bodies inside the upper half through ball_LimitHantei, 1 lets them use the
	 * whole field through puck_LimitHantei. saveSetting may store 2, which keeps a stored 0 or 2
	 * choice while the live value is temporarily 1.
	 */
	int courtSize = 1;
	/**
	 * Finger offset choice turned into fingerFactor by stageSetting: 0 and 2 shift the stick
	 * sideways, 3 turns the offset off.
	 */
	int fingerPosition = 1;
	/**
	 * 0 draws the stick (shape1) or the guardian (shape2) as a circle; 1 draws a rectangle with
	 * half sizes sRadiusSx and sRadiusSy, whose collisions go through squareAtariCheck.
	 */
	int shape1, shape2;

	/**
	 * Overlay state: 0 while playing, 1 after the Next and play-again buttons have been shown, 2
	 * while paused. update tests it so the result buttons are set up only on the first frame that
	 * reaches them.
	 */
	int again = 0;
	////////////////////////
	int allQuantity;
	/**
	 * Seven rows of 15 give NUM_FIXED_BRICKS = 105 upper brick slots.
	 */
	int brickColumn = 7;
	/**
	 * Targets still to break. When it reaches 0 while remainingNum is at least 1 and no result is
	 * shown, gameClear is set.
	 */
	int quantity;
	/**
	 * Points of the current game: 10 per brick and 50 per moving body, counted only below stage
	 * 200 and before a result. The next game adds them to RankPoint.
	 */
	int totalScore;
	/**
	 * Milliseconds of play. ParticleSystem.update adds the frame time while the game has neither
	 * ended nor been cleared, and a pause freezes it. A nonzero value at focus time sends
	 * onWindowFocusChanged into the resume branch.
	 */
	long ruikeiTime;
	/////////////////////////////
	float sizeFactor = planetSize * 0.1f;
	/**
	 * spiceStickSize is the stored custom choice, stickSize the size in force: equal in custom
	 * mode, otherwise set by level from 3 at level 0 down to 0 from level 3.
	 */
	int spiceStickSize;
	int stickSize;
	/**
	 * Puck diameter in meters, set by stageSetting from the measured field; most other sizes are
	 * multiples of it.
	 */
	float puck_Diameter;
	/**
	 * Planet diameter in meters, puck_Diameter times sizeFactor; every new Particle also takes
	 * half of it as its starting radius.
	 */
	private float sBallDiameter;
	/**
	 * Half width and half height of a rectangular stick in meters. The stick and the guardian
	 * share them, and their touch handlers and limit checks rewrite them.
	 */
	float sRadiusSx;
	float sRadiusSy;
	final int NUM_STICKS = 1;
	final int NUM_PUCKS = 1;
	/**
	 * Slots 1 to 31 of mBalls are reserved for planets and the guardian whatever the stage uses,
	 * and jupiters start right after them, from slot 32.
	 */
	int NUM_MAX_PARTICLES = 26 + 5;
	/**
	 * Thirty slots for moving bodies follow the awa; slots past the stage's NUM_MOVINGBOBA are
	 * parked off the field.
	 */
	int NUM_MAX_MOVINGBOBA = 30;
	/**
	 * Planets fill slots 1 to NUM_PARTICLES, so 3 places planets in slots 1 to 3. Stages with a
	 * guardian or second stick in slot 1 add one to keep the same number of planets.
	 */
	int NUM_PARTICLES;
	int NUM_MOVINGBOBA;
	/**
	 * Moving bodies and awa not yet removed. As it falls, atariCheck compares the rest with level
	 * thresholds and opens the court to the whole field.
	 */
	int NUM_REMAININGMOVEBOBA;
	/**
	 * Awa and jupiter counts for the current stage, set by stageSetting. Both shift the index of
	 * every later slot in mBalls, so NUM_ARRAYS and the slot arithmetic in ParticleSystem depend
	 * on them.
	 */
	int NUM_AWA = 0;
	int NUM_JUPITER = 0;
	int NUM_ITIRETU_BRICKS = 15;
	final int NUM_FIXED_BRICKS = NUM_ITIRETU_BRICKS * brickColumn;
	/**
	 * Index into brickNumChoose of the brick being built; ParticleSystem reuses it while filling
	 * the brick slots and saveSetting stores it.
	 */
	int brickCounter;
	/**
	 * Pixels per meter, derived from the display dpi. Positions are kept in meters and multiplied
	 * by these when views are placed.
	 */
	float mMetersToPixelsX;
	float mMetersToPixelsY;
	float mXDpi;
	float mYDpi;
	/**
	 * Grid step in meters. spanX is a sixteenth of the width, so columns 1 to 15 sit at whole
	 * multiples with one step of margin on both sides; spanY is an eighteenth of the height, nine
	 * rows per half.
	 */
	float spanX;
	float spanY;
	/**
	 * Fraction of ballMaxVelX used as the top speed of the automatic paddle and the guardian. The
	 * puck speed band sets it, and guardianStick overwrites it in stages 100 to 199.
	 */
	float strength;
	int widthX;
	int heightY;
	float meterHeight;
	float meterWidth;
	/**
	 * How many stick diameters a press lifts the stick away from the finger.
	 */
	float posiFactor = 0f;
	/**
	 * Sideways shift in stick diameters applied on a press; 10 marks the setting that means no
	 * shift.
	 */
	float fingerFactor = 0f;
	/**
	 * Set by atariCheck when the current pair is in contact this frame; when it is still true at
	 * the end, atariCheck calls BallHanekaeri.
	 */
	Boolean contactBalls = false;
	/**
	 * Set whenever a pair touched during a pass, which makes update run another pass for the same
	 * outer particle.
	 */
	Boolean atari = true;
	/**
	 * Contact point on a rectangular stick found by squareAtariCheck, used as that stick's centre
	 * by atariCheck and BallHanekaeri. Twice the field size means no contact point was found.
	 */
	float kariCurrmPosX;
	float kariCurrmPosY;
	/**
	 * Count of broken targets; modulo 40 it picks the next drop view in sizukuPosition.
	 */
	int breakNum = 0;
	/**
	 * brickNumber is the drop slot shown last and prevBreakNumBrick the one shown before it.
	 */
	int brickNumber = 0;
	int prevBreakNumBrick = 0;
	/**
	 * Lower item slots: two rows of 15 = 30. loadResumeSetting overwrites it with the stored
	 * value.
	 */
	int NUM_MYBOBA = NUM_ITIRETU_BRICKS * 2 ;
	/**
	 * Number of value-96 lower items at stage start.
	 */
	int myBobaQuantity;
	/**
	 * Lower items still intact. When the last one is lost while targets remain and no result is
	 * shown, gameOver is set.
	 */
	int remainingNum;
	/**
	 * Length of mBalls: 31 + 2 + NUM_JUPITER + NUM_AWA + 30 + 105 + 30, so 198 with no awa or
	 * jupiters. stageSetting sets it before the field is built, and saveSetting and
	 * loadResumeSetting walk that many slots.
	 */
	int NUM_ARRAYS = 300;
	/**
	 * 1 turns on the automatic paddle while the stick is not dragged. The paddle button toggles
	 * it, and it is set to 1 when a result appears.
	 */
	int movingCount = 0;
	long now ;
	/**
	 * Time of the first launch in ms since the epoch; 0 means none has been stored yet.
	 */
	long firstDate=0;
	/**
	 * firstDate plus ten days, recomputed in each onCreate; spiceCheck compares it with the clock
	 * and with spiceLimit.
	 */
	long  kariSpiceLimit=0;
	/**
	 * Expiry time read from preferences; while it lies in the future, spiceCheck keeps GameSpice
	 * on.
	 */
	long spiceLimit= 0;
	/**
	 * Custom mode: sizes, counts and speed come from preferences instead of the per-level tables.
	 */
	Boolean GameSpice = false;
	///////////////
	FieldView.ParticleSystem[] mBalls = null;
	FieldView.ParticleSystem[] mSizuku = null;
	/////////////////
	int[] lev0StageArray = { 1, 0, 2, 3, 4, 100 };
	/**
	 * Stage orders per level, lev0StageArray included, used when nextMode is true. Next advances
	 * through them cyclically: in lev1StageArray stage 14 leads to 101 and the last entry 100
	 * leads back to 10. rankUpdate starts a new level at element 0.
	 */
	int[] lev1StageArray = { 10, 11, 12, 13, 14, 101, 1, 0, 2, 3, 4, 100 };
	int[] lev2StageArray = { 20, 2, 11, 21, 10, 101, 22, 1, 4, 102, 23, 12, 0,
			14, 3, 13, 24, 100 };
	int[] lev3StageArray = { 30, 31, 32, 33, 34, 103, 20, 2, 11, 21, 10, 101,
			22, 1, 4, 102, 23, 12, 0, 14, 3, 13, 24, 100 };
	int[] lev4StageArray = { 40, 41, 42, 43, 44, 104, 30, 20, 2, 33, 21, 10,
			22, 103, 34, 1, 23, 31, 12, 24, 0, 102, 11, 14, 101, 32, 3, 13, 4,
			100 };
	/**
	 * Stage orders for stages from 200 up, one list per level.
	 */
	int[] p2Lev0StageArray = { 200 };
	int[] p2Lev1StageArray = { 201, 200 };
	int[] p2Lev2StageArray = { 202, 200, 201 };
	int[] p2Lev3StageArray = { 203, 200, 201, 202 };
	int[] p2Lev4StageArray = { 204, 200, 201, 202, 203 };
	/**
	 * Orders used below stage 200 when nextMode is false. They list only the 100-range stages, so
	 * Next leaves a stage that is not in the list unchanged.
	 */
	int[] p1Lev0StageArray = { 100 };
	int[] p1Lev1StageArray = { 101, 100 };
	int[] p1Lev2StageArray = { 102, 100, 101 };
	int[] p1Lev3StageArray = { 103, 100, 101, 102 };
	int[] p1Lev4StageArray = { 104, 100, 101, 102, 103 };
	//////////////////////////////////////////////
	FrameLayout layout_middle;
	/**
	 * Text of the last level-up toast.
	 */
	String toastMessage;
	//////////////////////
	boolean nextMode = false;
	int gengo = 1;

	/**
	 * Restores the first-launch time and the custom mode flag, finds and prepares the views, and
	 * creates the handler and the timer runnable. The play area has not been measured yet, so the
	 * field itself is built later, in onWindowFocusChanged.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		// The zone is set before any formatting, so ruikeiTime prints as a plain duration starting
		// at 00:00.000.
		super.onCreate(savedInstanceState);
		// The timer shows a duration, not a time of day: no zone offset.
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		// The default preferences file is the single store that every load and save method below
		// uses.
		SharedPreferences sharedPre = PreferenceManager
				.getDefaultSharedPreferences(this);
		
	
			// GameSpice and spiceLimit are read here for spiceCheck; firstDate is written back by
			// saveSetting, so the first launch time persists after the first save.
			GameSpice = sharedPre.getBoolean("GameSpice",false);
			firstDate = sharedPre.getLong("firstDate", 0);
			spiceLimit = sharedPre.getLong("spiceLimit", 0);
			now = System.currentTimeMillis();
			
			// A stored 0 means no launch has been saved: the period starts now and the custom mode
			// stays off.
			if(firstDate == 0){
				firstDate = now;
				GameSpice = false;
			}
			// After the loop kariSpiceLimit is firstDate + 864,000,000 ms; spiceCheck compares it
			// with the clock.
			kariSpiceLimit = firstDate;
			// two 5-day periods from the first launch
			for(int i = 0; i < 2; i++) kariSpiceLimit += 432000000l;
	
		
		// Inflates the layout before any findViewById call, which would find nothing earlier.
		setContentView(R.layout.activity_main);
		
		
//////////////////////////////////////////////////////
		textView_Score = findViewById(R.id.textview_Score);
		textView_StageNum = findViewById(R.id.textView_StageNum);

		textView_Quantity = findViewById(R.id.textview_Quantity);
		textView_Amount = findViewById(R.id.textView_Amount);

		textView_Result = findViewById(R.id.textView_Result);
		// The result texts are fixed here and hidden; later code only changes their visibility.
		textView_Result.setText("Game Clear\uff65\uff65*\\^-^/*");
		textView_Result.setVisibility(View.INVISIBLE);

		textView_Over = findViewById(R.id.textView_Over);
		textView_Over.setText("Game Over\uff65\uff65 T-T");
		textView_Over.setVisibility(View.INVISIBLE);
		
		textView_Tap = findViewById(R.id.textView_Tap);
		textView_Tap.setText("Tap Resume.");
		textView_Tap.setVisibility(View.INVISIBLE);
		
		textView_Wait = findViewById(R.id.textView_Wait);
		textView_Wait.setText("Just a moment\uff65\uff65");
		textView_Wait.setVisibility(View.INVISIBLE);
		
		textView_Bonus1 = findViewById(R.id.textView_Bonus1);
		
		textView_Point = findViewById(R.id.textView_Point);

		textView_Lev = findViewById(R.id.textView_Lev);
		imageView_Paddle = findViewById(R.id.imageView_Paddle);
		imageView_Pause = findViewById(R.id.imageView_Pause);
		
		imageView_youwin_red = findViewById(R.id.imageView_youwin_red);
		imageView_youwin_yellow = findViewById(R.id.imageView_youwin_yellow);

		imageView_Spice = findViewById(R.id.imageView_Spice);
		
		textView_Color = findViewById(R.id.textView_Color);
		
		imageView_Setting = findViewById(R.id.imageView_Setting);
		imageView_Next = findViewById(R.id.imageView_Next);
		// Next, pause, timer text, setting and paddle views share onClick.
		imageView_Next.setOnClickListener(this);
		imageView_Pause.setOnClickListener(this);
		textView_Color.setOnClickListener(this);
		
		imageView_youwin_red.setColorFilter(Color.parseColor("#FF7043"), PorterDuff.Mode.SRC_IN);
		imageView_youwin_yellow.setColorFilter(Color.parseColor("#FFEB3B"), PorterDuff.Mode.SRC_IN);

		imageView_youwin_red.setVisibility(View.INVISIBLE);
		imageView_youwin_yellow.setVisibility(View.INVISIBLE);

		movingCount = 0;

		imageView_Setting.setOnClickListener(this);

		moving = false;
		
		// The drawable set on the next line replaces the white background colour, so the off image
		// is what shows.
		imageView_Paddle.setBackgroundColor(Color.WHITE);
		imageView_Paddle.setBackgroundResource(R.drawable.paddle_off);
		
		imageView_Paddle.setOnClickListener(this);

		// Handler() binds to the looper of the calling thread, here the main one, so runnables
		// posted through it can change views.
		handler = new Handler();

		runnableTime = new Runnable() {
			@Override
			public void run() {
				// With a result already on screen the runnable does nothing, which also stops it
				// from rescheduling.
				if(!GameResult){
					if(!gameOver&& !gameClear){
						// ruikeiTime prints as elapsed time, e.g. 5,250 ms as 00:05.250.
						textView_Color.setText(dateFormat.format(ruikeiTime));
						// Reposting every 500 ms keeps the display close to ruikeiTime, which
						// update advances once per frame.
						handler.postDelayed(runnableTime, 500);
					
					}else{
						// The game has ended but no result is shown yet: any pending copy is
						// dropped so the timer freezes on its last value.
						handler.removeCallbacks(runnableTime);
					}
				}
				
			}
		};
			

	}

	/**
	 * Refresh loop for the score and count texts. onWindowFocusChanged and onClick start it with
	 * postDelayed(this, 110), and removeCallbacks(this) stops it.
	 */
	@Override
	public void run() {
		// run() already executes on the handler's thread, so this post only queues the text
		// updates behind whatever is pending.
		handler.post(new Runnable() {
			@Override
			public void run() {

				String textviewScore = String.valueOf(totalScore);
				textView_Score.setText(textviewScore);
				String textviewQuantity = null;
				String textviewAmount = null;
				// Below stage 200 the counter reads remaining over total, e.g. "12" and "/40";
				// from 200 up only allQuantity is shown, with a blank in place of the remaining
				// count.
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
		// Rescheduled unconditionally; the loop lasts until a caller removes this runnable.
		handler.postDelayed(this, 300);
	}

	
	/**
	 * Shows a long toast anchored to the top edge, shifted by the given pixel offsets; rankUpdate
	 * passes 0 and 200.
	 */
	private void toastMake(String message, int gravityX, int gravityY) {
		Toast toast = Toast.makeText(MainActivity.this, message,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP, gravityX, gravityY);// (gravity, offset x,
															// offset y)
		toast.show();
	}
	
	
	/**
	 * Writes game and settings state to default preferences with apply(), which updates the
	 * in-memory copy at once and writes to disk in the background. It reads every mBalls slot
	 * below NUM_ARRAYS, so stageSetting must have built mFieldView. Clicks, onPause, rankUpdate
	 * and ThreadSaveSetting call it, the last once per drawn frame off the main thread.
	 */
	public void saveSetting() {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pref.edit();
		// Reads the retry count and stores the same number, so the key keeps the value it already
		// had.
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
		// GameResult is stored as false whatever its live value, so a restored game starts without
		// a result pending.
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

		// Keys look like "mBalls[12].mPosX". loadResumeSetting reads the same names, so the two
		// loops must agree on NUM_ARRAYS and on the slot layout, which stageSetting derives from
		// stage and level.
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
		editor.putInt("Field_Color", fieldBack);

		// The live stage goes under "stage", which loadStartSetting reads back; Next and play
		// again therefore start from the stage written here.
		editor.putInt("stage", stageNum);
		editor.putInt("LevNum", LevNum);
		editor.putBoolean("awaAttackEffect", awaAttackEffect);

		// The custom counts keep their own keys so loadStartSetting can apply them again.
		editor.putInt("planetNum", planetNum);
		editor.putInt("bobaNum", bobaNum);
		editor.putInt("remainingMoveBoba", NUM_REMAININGMOVEBOBA);

		editor.putInt("planetSize", planetSize);
		// The custom stick size goes under "stickSize"; the level-driven stickSize is not stored
		// and is recomputed on load.
		editor.putInt("stickSize", spiceStickSize);

		// A live 1 over a stored 0 or 2 writes 2, which keeps the player's narrow court choice
		// through a temporary widening. onWindowFocusChanged and onClick map 2 back to 0 on a
		// fresh start, while loadStartSetting turns any nonzero value into 1.
		int courtSizeRet = pref.getInt("courtSize", 1);
		if (courtSize == 1 && (courtSizeRet == 0 || courtSizeRet == 2)) {
			editor.putInt("courtSize", 2);
		} else {
			editor.putInt("courtSize", courtSize);
		}

		editor.putInt("shape1", shape1);
		editor.putInt("shape2", shape2);

		editor.putInt("fingerPosition", fingerPosition);
		// Each call advances the image index by one, wrapping 9 to 0.
		gazo = (gazo + 1) % 10;
		editor.putInt("gazo", gazo);

		editor.putInt("gengo", gengo);
		// apply() returns at once; getters called afterwards already see the new values in memory.
		editor.apply();
	}

	/**
	 * Decides whether the custom mode and the full stage list stay on by comparing now with
	 * kariSpiceLimit and the stored spiceLimit, and sets the mode icon to match.
	 */
	void spiceCheck() {
		SharedPreferences sharedPre = PreferenceManager
				.getDefaultSharedPreferences(this);
		spiceLimit = sharedPre.getLong("spiceLimit", 0);
		now = System.currentTimeMillis();
		// Within ten days of the first launch, with kariSpiceLimit not earlier than spiceLimit and
		// the mode on, nextMode is set; e.g. a first launch at T and a check at T + 3 days passes
		// the time test.
		if(kariSpiceLimit>=now&&kariSpiceLimit>=spiceLimit&&GameSpice){
			nextMode = true;
			imageView_Spice.setBackgroundResource(R.drawable.spice_32);
		}else if(spiceLimit>now && GameSpice){
			imageView_Spice.setBackgroundResource(R.drawable.spice_32);
		}else{
			// Otherwise the mode is switched off, and loadStartSetting falls back to the level
			// tables.
			imageView_Spice.setBackgroundResource(R.drawable.spice_empty_32);
			GameSpice = false;
		}
	}

    //////////////////////////////////////////////////////////////////////////////////////////////////
        public void loadStartSetting() {

            // The level-up check comes before any read. rankUpdate saves the new level and its
            // first stage, and because apply() updates the in-memory preferences at once, the
            // reads below already see them. The method then loads stage, level, speed, size and
            // count settings and derives NUM_PARTICLES, NUM_MOVINGBOBA, planet size and masses for
            // the stage.
            rankHantei();

            SharedPreferences sharedPreferenceInit = PreferenceManager.getDefaultSharedPreferences(this);

        SpVersion = sharedPreferenceInit.getInt("SpVersion", 0);
        ITERATION = sharedPreferenceInit.getInt("ITERATION", 8);
        ENDING = sharedPreferenceInit.getInt("ENDING", 0);

        // Stored weight times 10; the default 350 gives 3500, the fixed value used outside custom
        // mode.
        ballMass = sharedPreferenceInit.getFloat("Ball_Weight", 350f) * 10;

        ballVelX = sharedPreferenceInit.getFloat("Ball_Max_VelX", 80f);
            fieldBack = sharedPreferenceInit.getInt("Field_Color", 3);


        // The saved stage decides the whole layout; without a save the game starts at stage 0.
        stageNum = sharedPreferenceInit.getInt("stage", 00);
        levelNum = sharedPreferenceInit.getInt("level",00);
        LevNum = sharedPreferenceInit.getInt("LevNum", 0);
        String str1Tem = "Lev" + LevNum ;
        textView_Lev.setText(str1Tem);

            RankPoint = sharedPreferenceInit.getInt("RankPoint", 0);
            // %,d groups digits using the default locale, e.g. 12345 becomes "12,345" in English
            // locales.
            String strpoint = String.format("%,d", RankPoint);
            textView_Point.setText(strpoint);

        massX = sharedPreferenceInit.getInt("massX",1000);
            awaAttackEffect = sharedPreferenceInit.getBoolean("awaAttackEffect", true);
         planetNum = sharedPreferenceInit.getInt("planetNum", 5);
            bobaNum = sharedPreferenceInit.getInt("bobaNum", 3);
            spiceStickSize = sharedPreferenceInit.getInt("stickSize", 3);
            planetSize = sharedPreferenceInit.getInt("planetSize", 13);

            gengo = sharedPreferenceInit.getInt("gengo", 1);

        // Custom mode takes speed and stick size from preferences, e.g. Ball_Max_VelX 80 gives
        // 0.08 m/s. Otherwise the level fixes both, with a smaller stick and a higher cap at each
        // level, from size 3 and 0.12 m/s at level 0 to size 0 and 0.14 m/s from level 4.
        if (GameSpice ){
            ballMaxVelX =  0.001f * ballVelX;
            stickSize = spiceStickSize;
        }else {
            // Outside custom mode puck and body masses go back to fixed defaults before the stage
            // switch adjusts them.
            massX = 1000;
            ballMass =3500f;
            switch (LevNum) {
                case 0:
                    stickSize = 3;
                    ballMaxVelX=0.12f;
                    break;

                case 1:
                    stickSize = 2;
                    ballMaxVelX=0.125f;
                    break;

                case 2:
                    stickSize = 1;
                    ballMaxVelX=0.13f;
                    break;

                case 3:
                    stickSize = 0;
                    ballMaxVelX=0.135f;
                    break;

                default:
                    stickSize = 0;
                    ballMaxVelX=0.14f;
                    break;
            }
        }

        // Sets how many planets and moving bodies the stage places; in custom mode planetNum and
        // bobaNum replace most of the counts.
        switch (stageNum) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                NUM_PARTICLES = 3;
                NUM_MOVINGBOBA = 3;
                // NUM_AWA still holds the previous stage's value here; stageSetting recomputes
                // NUM_REMAININGMOVEBOBA once the new NUM_AWA is known.
                if (GameSpice) {
                    NUM_PARTICLES = planetNum;
                    NUM_REMAININGMOVEBOBA = bobaNum + NUM_AWA;
                    if (NUM_MOVINGBOBA != bobaNum) {
                        NUM_MOVINGBOBA = bobaNum;
                    }
                }else {
                    // The level changes masses and planet size for stages 0 to 4, e.g. level 1
                    // uses ballMass 1000, planetSize 10 and a puck mass of 1, and from level 2
                    // there are four planets.
                    switch (LevNum) {
                        case 0:
                            NUM_REMAININGMOVEBOBA = NUM_MOVINGBOBA + NUM_AWA;
                            ballMass = 3000f;
                            planetSize = 7;
                            massX = 1000;
                            break;

                        case 1:
                            NUM_REMAININGMOVEBOBA = NUM_MOVINGBOBA + NUM_AWA;
                            ballMass = 1000f;
                            planetSize = 10;
                            massX = 1;
                            break;

                        case 2:
                            NUM_PARTICLES = 4;
                            NUM_MOVINGBOBA = 4;
                            NUM_REMAININGMOVEBOBA = NUM_MOVINGBOBA + NUM_AWA;
                            ballMass = 500f;
                            planetSize = 13;
                            massX = 1;
                            break;

                        default:
                            NUM_PARTICLES = 4;
                            NUM_MOVINGBOBA = 6;
                            NUM_REMAININGMOVEBOBA = NUM_MOVINGBOBA + NUM_AWA;
                            ballMass = 5000f;
                            planetSize = 15;
                            massX = 1;
                            break;
                    }
                }
                break;

            // Stages 10 to 14, 30 to 34 and 40 to 44 share six planets and six moving bodies, or
            // the custom counts.
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:

            case 30:
            case 31:
            case 32:
            case 33:
            case 34:

            case 40:
            case 41:
            case 42:
            case 43:
            case 44:

                NUM_PARTICLES = 6;
                NUM_MOVINGBOBA = 6;
                if (GameSpice) {
                    NUM_PARTICLES = planetNum;
                    NUM_REMAININGMOVEBOBA = bobaNum + NUM_AWA;
                    if (NUM_MOVINGBOBA != bobaNum) {
                        NUM_MOVINGBOBA = bobaNum;
                    }
                }else {
                    NUM_REMAININGMOVEBOBA = NUM_MOVINGBOBA + NUM_AWA;
                }
                break;

            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
                // Stages 100 to 104 place planets in slots 2 to 4 and three moving bodies outside
                // custom mode.
                NUM_PARTICLES = 4;
                NUM_MOVINGBOBA = 3;
                // Slot 1 holds the guardian here, so planets occupy slots 2 to NUM_PARTICLES;
                // planetNum + 1 keeps planetNum planets, e.g. 5 gives slots 2 to 6.
                if (GameSpice) {
                    NUM_REMAININGMOVEBOBA = bobaNum + NUM_AWA;
                    if (NUM_MOVINGBOBA != bobaNum) {
                        NUM_MOVINGBOBA = bobaNum;
                    }
                    if (NUM_PARTICLES != planetNum + 1) {
                        NUM_PARTICLES = planetNum + 1;
                    }
                }else {
                    NUM_REMAININGMOVEBOBA = NUM_MOVINGBOBA + NUM_AWA;
                }
                break;

            case 200:
            case 201:
            case 202:
            case 203:
            case 204:
                NUM_PARTICLES = 4;
                // From stage 200 slot 1 holds the second stick, and no moving bodies are placed
                // unless custom mode supplies bobaNum.
                NUM_MOVINGBOBA = 0;
                if (GameSpice) {
                    NUM_REMAININGMOVEBOBA = bobaNum + NUM_AWA;
                    if (NUM_MOVINGBOBA != bobaNum) {
                        NUM_MOVINGBOBA = bobaNum;
                    }
                    if (NUM_PARTICLES != planetNum + 1) {
                        NUM_PARTICLES = planetNum + 1;
                    }
                }else {
                    NUM_REMAININGMOVEBOBA = NUM_MOVINGBOBA + NUM_AWA;
                }
               break;

            // Stage 22 has its own level table, e.g. level 2 places 15 planets of planetSize 7 and
            // 10 moving bodies.
            case 22:
                NUM_PARTICLES = 4;
                NUM_MOVINGBOBA = 6;
                if (GameSpice) {
                    NUM_PARTICLES = planetNum;
                    NUM_REMAININGMOVEBOBA = bobaNum + NUM_AWA;
                    if (NUM_MOVINGBOBA != bobaNum) {
                        NUM_MOVINGBOBA = bobaNum;
                    }
                }else {
                    switch (LevNum){
                        case 0:
                            NUM_REMAININGMOVEBOBA = NUM_MOVINGBOBA + NUM_AWA;
                            ballMass = 10f;
                            planetSize = 13;
                            massX = 1000;
                            break;
                        case 1:
                            NUM_REMAININGMOVEBOBA = NUM_MOVINGBOBA + NUM_AWA;
                            ballMass = 1000f;
                            planetSize = 13;
                            massX = 1;
                            break;
                        case 2:
                            NUM_PARTICLES = 15;
                            NUM_MOVINGBOBA = 10;
                            NUM_REMAININGMOVEBOBA = NUM_MOVINGBOBA + NUM_AWA;
                            ballMass = 500f;
                            planetSize = 7;
                            massX = 1;
                            break;
                        default:
                            NUM_PARTICLES = 6;
                            NUM_MOVINGBOBA = 9;
                            NUM_REMAININGMOVEBOBA = NUM_MOVINGBOBA + NUM_AWA;
                            ballMass = 5000f;
                            planetSize = 10;
                            massX = 1;
                            break;
                    }
                }
                break;

            // Stages without a case place no planets or moving bodies unless custom mode supplies
            // them.
            default:
                NUM_PARTICLES = 0;
                NUM_MOVINGBOBA = 0;
                if (GameSpice) {
                    NUM_PARTICLES = planetNum;
                    NUM_REMAININGMOVEBOBA = bobaNum + NUM_AWA;
                    if (NUM_MOVINGBOBA != bobaNum) {
                        NUM_MOVINGBOBA = bobaNum;
                    }
                }else {
                    NUM_REMAININGMOVEBOBA = NUM_MOVINGBOBA + NUM_AWA;
                }
                break;

        }

        // Any nonzero stored value, 2 included, becomes 1 here; onWindowFocusChanged may refine it
        // afterwards.
        courtSize =sharedPreferenceInit.getInt("courtSize", 1);
        if (courtSize != 0){
            courtSize = 1;
        }else {
            courtSize = 0;
        }

        shape1 = sharedPreferenceInit.getInt("shape1", 0);
        shape2 = sharedPreferenceInit.getInt("shape2", 0);
        fingerPosition = sharedPreferenceInit.getInt("fingerPosition", 1);

            // Planet to puck diameter ratio for the size just loaded, e.g. 13 gives 1.3;
            // stageSetting reads it right after.
            sizeFactor = planetSize* 0.1f;

        gazo = sharedPreferenceInit.getInt("gazo", 0);

        // pauseButton and nextMode come back from the last save; a stored pause sends
        // onWindowFocusChanged into the resume branch, and nextMode replaces the value spiceCheck
        // set just before.
        pauseButton = sharedPreferenceInit.getBoolean("pauseButton",false);
        nextMode = sharedPreferenceInit.getBoolean("nextMode",true);

    }

         ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void loadResumeSetting() {
        // Restores an interrupted game on top of the field stageSetting has just built: flags,
        // counters, timer, then each particle's position, velocity and life. Each getter falls
        // back to the particle's current value, so a missing key leaves the fresh layout in place.
        SharedPreferences sharedPreferenceInit = PreferenceManager.getDefaultSharedPreferences(this);

        contactBalls = sharedPreferenceInit.getBoolean("contactBalls", true);
        atari = sharedPreferenceInit.getBoolean("atari", true);
        moving = sharedPreferenceInit.getBoolean("moving", false);
        gameOver = sharedPreferenceInit.getBoolean("gameOver", false);
        gameClear = sharedPreferenceInit.getBoolean("gameClear", false);
        GameResult = sharedPreferenceInit.getBoolean("GameResult", false);
        nextMode = sharedPreferenceInit.getBoolean("nextMode", false);

        brickCounter = sharedPreferenceInit.getInt("brickCounter", 0);
        brickNumber = sharedPreferenceInit.getInt("brickNumber", 0);
        // The drop shown before the saved one: brickNumber 5 gives 4, and 0 wraps to 39, the last
        // of the 40 drop slots.
        if (brickNumber != 0) {
            prevBreakNumBrick = brickNumber - 1;
        } else {
            prevBreakNumBrick = 39;
        }

        movingCount = sharedPreferenceInit.getInt("movingCount", 0);
        quantity = sharedPreferenceInit.getInt("quantity", 0);
        totalScore = sharedPreferenceInit.getInt("totalScore", 0);
        BonusPoint = sharedPreferenceInit.getInt("BonusPoint", 0);
        NUM_MYBOBA = sharedPreferenceInit.getInt("NUM_MYBOBA", 0);
        myBobaQuantity = sharedPreferenceInit.getInt("myBobaQuantity", 0);
        remainingNum = sharedPreferenceInit.getInt("remainingNum", 0);
        ruikeiTime = sharedPreferenceInit.getLong("ruikeiTime", 0);

        // The long is boxed and formatted as milliseconds through dateFormat, which must be set
        // before this call.
        textView_Color.setText(dateFormat.format(ruikeiTime));
        ITERATION = sharedPreferenceInit.getInt("ITERATION", 8);
        ENDING = sharedPreferenceInit.getInt("ENDING", 0);

        GameSpice = sharedPreferenceInit.getBoolean("GameSpice", false);

        // Remaining moving bodies as saved, 100 when nothing was stored.
        NUM_REMAININGMOVEBOBA = sharedPreferenceInit.getInt("remainingMoveBoba",100);

        // Custom mode re-reads speed, levelNum and puck mass; outside it the puck mass is the
        // fixed 1000.
        if (GameSpice ){
            ballVelX = sharedPreferenceInit.getFloat("Ball_Max_VelX", 80f);
            ballMaxVelX =  0.001f * ballVelX;
            levelNum = sharedPreferenceInit.getInt("level", 0);
            massX = sharedPreferenceInit.getInt("massX",1000);
        }else {
            massX = 1000;
        }

        for (int i = 0; i < NUM_ARRAYS; i++) {

            // Keys match those written by saveSetting, slot by slot.
            mFieldView.mParticleSystem.mBalls[i].mPosX = sharedPreferenceInit.getFloat("mBalls[" + i + "]" + ".mPosX",mFieldView.mParticleSystem.mBalls[i].mPosX);

            mFieldView.mParticleSystem.mBalls[i].mPosY = sharedPreferenceInit.getFloat("mBalls[" + i + "]" + ".mPosY",mFieldView.mParticleSystem.mBalls[i].mPosY);

            mFieldView.mParticleSystem.mBalls[i].mVelX = sharedPreferenceInit.getFloat("mBalls[" + i + "]" + ".mVelX",mFieldView.mParticleSystem.mBalls[i].mVelX);

            mFieldView.mParticleSystem.mBalls[i].mVelY = sharedPreferenceInit.getFloat("mBalls[" + i + "]" + ".mVelY",mFieldView.mParticleSystem.mBalls[i].mVelY);

            mFieldView.mParticleSystem.mBalls[i].life = sharedPreferenceInit.getInt("mBalls[" + i + "]" + ".life",mFieldView.mParticleSystem.mBalls[i].life);

            // Puck size in pixels rounded to the nearest pixel, used below to resize restored
            // bodies.
            int pixSize1 = (int)(puck_Diameter * mMetersToPixelsX + 0.5f);
            int pixSize2 = (int)(puck_Diameter * mMetersToPixelsY + 0.5f);
            // Body size and image are not saved, so they are rebuilt from life: 1008 and 1009 get
            // their damage look back here, and other lives keep the look of the fresh field.
            switch (mFieldView.mParticleSystem.mBalls[i].life) {
                case 1008:
                    // In stage 13 the awa slots hold the large bodies, which shrink with damage:
                    // life 1008 gives a radius of 0.9 puck diameters and 1.8 times the puck's
                    // pixel size.
                    if (stageNum == 13 && i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER + NUM_AWA) {
                        mFieldView.mParticleSystem.mBalls[i].mRadius = 0.9f * puck_Diameter;
                        mFieldView.mParticleSystem.mBalls[i].setBackgroundResource(R.drawable.medamayaki_1bite128);
                        mFieldView.mParticleSystem.mBalls[i].setLayoutParams(new FrameLayout.LayoutParams(((int) (1.8f * pixSize1 + 0.5f)), ((int) (1.8f * pixSize2 + 0.5f))));
                    }else {
                        mFieldView.mParticleSystem.mBalls[i].setBackgroundResource(R.drawable.awa20_purple128);
                    }
                    break;

                case 1009:
                    if (stageNum == 13 && i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER + NUM_AWA) {
                        mFieldView.mParticleSystem.mBalls[i].mRadius = 0.98f * puck_Diameter;
                        mFieldView.mParticleSystem.mBalls[i].setLayoutParams(new FrameLayout.LayoutParams(((int) (1.96f * pixSize1 + 0.5f)), ((int) (1.96f * pixSize2 + 0.5f))));
                    } else {
                        mFieldView.mParticleSystem.mBalls[i].setBackgroundResource(R.drawable.awa20_blue128);
                    }
                    break;
            }
        }
    }
    //////////////////////////////////////////////////////////////////


    ////////////////////////////////////////////////////////////////==/
    public void rankHantei(){
        // ポイントがしきい値に達したらレベルアップ
        if (RankPoint >= 10000 && LevNum < 1){
            // Levels rise one step per call, since each branch fires only while LevNum is below
            // its target. Thresholds are 10000, 30000, 60000 and 100000 for levels 1 to 4; e.g.
            // RankPoint 35000 at level 0 matches the 10000 branch and reaches level 1, and a later
            // call reaches level 2.
            rankUpdate();
        }else if (RankPoint >= 30000 && LevNum < 2){
            rankUpdate();
        }else if (RankPoint >= 60000 && LevNum < 3){
            rankUpdate();
        }else if (RankPoint >= 100000 && LevNum < 4){
            rankUpdate();
        }
    }
    /**
     * Raises the level by one, announces it, jumps to the first stage of the new level's list
     * (level 2 starts at 20), turns custom mode off and saves. pauseButton is set after
     * saveSetting, so the stored pause flag is the one from before the level-up.
     */
    public void rankUpdate(){
        LevNum++;
        toastMessage = "Level Up! "
                + "^-^.   Lev " + LevNum + "."
                + "\nStart Lev " + LevNum + " in normal setting.";
        toastMake(toastMessage, 0, 200);
        String str1Tem = "Lev" + LevNum ;
        textView_Lev.setText(str1Tem);
        // Levels past 4 fall into the default and restart the level 0 list at stage 1.
        switch (LevNum) {
            case 1:
                stageNum = lev1StageArray[0];
                break;

            case 2:
                stageNum = lev2StageArray[0];
                break;
            case 3:
                stageNum = lev3StageArray[0];
                break;
            case 4:
                stageNum = lev4StageArray[0];
                break;
            default:
                stageNum = lev0StageArray[0];
                break;
        }

        GameSpice = false;
        imageView_Spice.setBackgroundResource(R.drawable.spice_empty_32);
            saveSetting();

            pauseButton = true;

    }


    /**
     * Main setup point, run on every focus gain, including the return from SettingActivity. The
     * play area has a size only after layout, so the field is measured and rebuilt here rather
     * than in onCreate.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Looked up on every call; stageSetting adds the field to this container and onDraw
        // measures it.
        layout_middle = findViewById(R.id.layout_Middle);

        DisplayMetrics metrics;
        if (hasFocus) {
            now = System.currentTimeMillis();
            widthX = layout_middle.getWidth();
            heightY = layout_middle.getHeight();
            imageView_Next.setVisibility(View.INVISIBLE);
            textView_Wait.setVisibility(View.INVISIBLE);
            metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            mXDpi = metrics.xdpi;
            mYDpi = metrics.ydpi;

            // e.g. xdpi 420 gives about 16,535 pixels per meter, so a 1080 pixel wide area is
            // about 0.065 m wide.
            mMetersToPixelsX = mXDpi / 0.0254f;
            mMetersToPixelsY = mYDpi / 0.0254f;

            meterWidth = widthX/mMetersToPixelsX;
            meterHeight = heightY/mMetersToPixelsY;

            layout_middle.removeView(mFieldView);
            imageView_Paddle.setBackgroundResource(R.drawable.paddle_off);
            // The order matters: spiceCheck decides GameSpice, loadStartSetting reads the settings
            // that depend on it, and stageSetting builds the field from both.
            spiceCheck();
            loadStartSetting();

            if(GameSpice==false){
                imageView_Spice.setBackgroundResource(R.drawable.spice_empty_32);
            }else if(GameSpice==true){
                imageView_Spice.setBackgroundResource(R.drawable.spice_32);
            }
            stageSetting();

            // A saved pause, a pending result or a nonzero timer means a game was under way: the
            // saved state goes into the new field, the loops are stopped and the player must tap
            // resume.
            if (pauseButton !=false || GameResult!=false ||ruikeiTime!=0L) { //ルーティンから復帰時
                pauseButton = true;
                loadResumeSetting();
                handler.removeCallbacks(this);
                handler.removeCallbacks(runnableTime);
                imageView_Pause.setImageResource(R.drawable.resume2);
                again = 2;//パネルを押しても一時停止
                textView_Tap.setVisibility(View.VISIBLE);
                // With a result pending only the points line stays visible; the result headline
                // returns when the pause button is tapped.
                if (GameResult) {
                    textView_Bonus1.setVisibility(View.VISIBLE);
                    textView_Result.setVisibility(View.INVISIBLE);
                    textView_Over.setVisibility(View.INVISIBLE);
                } else {
                    textView_Bonus1.setVisibility(View.INVISIBLE);
                }
            } else {
                // Fresh start: timer, overlays and end flags are cleared. A stored court of 0 or 2
                // gives the narrow court and 1 or any other value the full one, while stages from
                // 200 use the full court.
                ruikeiTime = 0;
                textView_Tap.setVisibility(View.INVISIBLE);
                textView_Over.setVisibility(View.INVISIBLE);
                textView_Result.setVisibility(View.INVISIBLE);
                imageView_youwin_red.setVisibility(View.INVISIBLE);
                imageView_youwin_yellow.setVisibility(View.INVISIBLE);
                gameOver = false;
                gameClear = false;
                again = 0;
                if(stageNum>=200){
                    courtSize=1;
                }else {
                    SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
                    courtSize = preference.getInt("courtSize", 1);
                    switch (courtSize) {
                        case 0:
                            courtSize = 0;
                            break;
                        case 1:
                            courtSize = 1;
                            break;
                        case 2:
                            courtSize = 0;
                            break;
                        default:
                            courtSize = 1;
                            break;
                    }
                }
            }
            // Both loops restart whenever no result is pending, the resume branch included;
            // update's frozen clock keeps a paused game still.
            if(GameResult==false){
                again = 0;
                handler.postDelayed(this, 110);
                handler.postDelayed(runnableTime, 200);
            }else{
                // With a result pending nothing ticks until Next or play again is tapped.
                again = 1;
                handler.removeCallbacks(this);
                handler.removeCallbacks(runnableTime);
            }
        }
    }

    /**
     * Prepares one stage: labels it, sets the awa and jupiter counts for stage and level, derives
     * the slot count, grid and puck size from the measured area, and builds a new FieldView, whose
     * ParticleSystem lays out every particle from these values. It then styles the field, computes
     * bonuses and finger offset and adds it to layout_middle. It must run after loadStartSetting
     * and after meterWidth and meterHeight are known.
     */
    public void stageSetting(){
        // Three-digit label: 7 shows as "007", 23 as "023", 104 as "104".
        if(stageNum<10){
            textView_StageNum.setText("00"+stageNum);
        }else if(stageNum<100){
            textView_StageNum.setText("0"+stageNum);
        }else{
            textView_StageNum.setText(String.valueOf(stageNum));
        }

        // Reset first, so stages without a case get neither awa nor jupiters.
        NUM_AWA=0;
        NUM_JUPITER=0;
        switch(stageNum){
            case 0:
                // Stage 0 gets more awa as the level rises: 1 at level 0, 3 at level 1, 4 from
                // level 2.
                switch (LevNum){
                    case 0:
                        NUM_AWA=1;
                        break;
                    case 1:
                        NUM_AWA=3;
                        break;
                    default:
                        NUM_AWA=4;
                        break;
                }
                NUM_JUPITER=0;
                break;
            case 1:
                NUM_JUPITER=0;
                switch (LevNum){
                    case 0:
                        NUM_AWA=3;
                        break;
                    case 1:
                        NUM_AWA=4;
                        break;
                    default:
                        // In this default LevNum is at least 2, so level 2 and above get 5 awa and
                        // 3 jupiters.
                        if(LevNum>=2){
                            NUM_AWA=5;
                            NUM_JUPITER=3;
                        }else{
                            NUM_AWA=6;
                        }
                        break;
                }
                break;
            case 2:
                NUM_AWA=0;
                if(LevNum>=2) {
                    NUM_JUPITER = 3;//ジュピターは「レベル2」から出現
                }else{
                    NUM_JUPITER = 0;//ジュピターは「レベル2」から出現
                }
                break;
            case 4:
                NUM_JUPITER=0;
                switch (LevNum){
                    case 0:
                        NUM_AWA=3;
                        break;
                    case 1:
                        NUM_AWA=4;
                        break;
                    default:
                        if(LevNum>=2){
                            NUM_AWA=5;
                            NUM_JUPITER=3;
                        }else{
                            NUM_AWA=6;
                        }
                        break;
                }
                break;
            // Stage 10: no awa up to level 1, 3 at level 2, and 5 awa with 5 jupiters from level
            // 3.
            case 10:
                NUM_AWA=0;
                NUM_JUPITER=0;
                if(LevNum<=1){
                    NUM_AWA=0;
                }else if(LevNum==2){
                    NUM_AWA=3;
                }else{
                    NUM_AWA=5;
                    NUM_JUPITER=5;
                }
                break;
            case 12:
                NUM_AWA=10;
                NUM_JUPITER=0;
                break;
            case 13:
                NUM_AWA=7;
                NUM_JUPITER=0;
                break;
            case 14:
                NUM_AWA=0;
                NUM_JUPITER=7;
                break;
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                NUM_JUPITER=3;
                NUM_AWA=10;
                break;
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
                // Two consecutive switches split the 30s and 40s: the first sets counts for 30,
                // 32, 33 and 34, the second for 31 and 40 to 44, so each stage is handled by one
                // of them.
                switch(stageNum){
                    case 30:
                    case 32:
                    case 34:
                        switch (LevNum){
                            case 0:
                                NUM_AWA=2;
                                NUM_JUPITER=0;
                                break;
                            case 1:
                                NUM_AWA=5;
                                NUM_JUPITER=1;
                                break;
                            case 2:
                                NUM_AWA=4;
                                NUM_JUPITER=2;
                                break;
                            default:
                                NUM_AWA=4;
                                NUM_JUPITER=3;
                                break;
                        }
                        break;
                    case 33:
                        NUM_AWA=5;
                        NUM_JUPITER=0;
                        break;
                }

                switch(stageNum){
                    case 31:
                    case 40:
                    case 41:
                    case 42:
                    case 43:
                    case 44:
                        switch (LevNum){
                            case 0:
                                NUM_AWA=3;
                                NUM_JUPITER=0;
                                break;
                            case 1:
                                NUM_AWA=3;
                                NUM_JUPITER=1;
                                break;
                            case 2:
                                NUM_AWA=3;
                                NUM_JUPITER=2;
                                break;
                            default:
                                NUM_AWA=4;
                                NUM_JUPITER=3;
                                break;
                        }
                        break;
                }
                break;
            // Stage 102 picks its awa count from LevNum, or from levelNum in custom mode, and ends
            // with 3 jupiters whatever the value set at the top of the case.
            case 102:
                NUM_JUPITER=0;
                if(!GameSpice) {
                    switch (LevNum) {
                        case 0:
                            NUM_AWA = 5;
                            break;
                        case 1:
                            NUM_AWA = 5;
                            break;
                        case 4:
                            NUM_AWA = 8;
                            break;
                        default:
                            NUM_AWA = 6;
                            break;
                    }
                }else  {
                    switch (stageNum) {
                        case 102:
                            switch (levelNum) {
                                case 0:
                                    NUM_AWA = 5;
                                    break;
                                case 1:
                                    NUM_AWA = 5;
                                    break;
                                default:
                                    NUM_AWA = 6;
                                    break;
                            }
                    }
                }
                NUM_JUPITER = 3;
                break;
        }
        // Every moving body and awa counts as remaining at stage start.
        NUM_REMAININGMOVEBOBA=NUM_MOVINGBOBA+NUM_AWA;
        // e.g. 3 jupiters and 10 awa give 31 + 2 + 3 + 10 + 30 + 105 + 30 = 211 slots; the
        // ParticleSystem constructor sizes mBalls from this value.
        NUM_ARRAYS = NUM_MAX_PARTICLES + 2+NUM_JUPITER+ NUM_AWA + NUM_MAX_MOVINGBOBA + NUM_FIXED_BRICKS+NUM_MYBOBA;
        // e.g. a 0.065 m wide area gives spanX ≈ 0.00406 m, so column 15 sits 0.00406 m from the
        // right edge.
        spanX = meterWidth/(NUM_ITIRETU_BRICKS+1);
        spanY = meterHeight/2f/9f;
        // The puck diameter is an eighteenth of the width, capped at a twenty-seventh of the
        // height: 0.065 m by 0.12 m gives 0.00361 m against a cap of 0.00444 m, so the width
        // decides.
        puck_Diameter = meterWidth/(NUM_ITIRETU_BRICKS+3);
        if(puck_Diameter>=0.5f*meterHeight/13.5f){
            puck_Diameter=0.5f*meterHeight/13.5f;
        }
        // e.g. 0.00361 m × 1.3 ≈ 0.00469 m for planetSize 13.
        sBallDiameter= 
                puck_Diameter*sizeFactor;
        /**フィールド作成**/
        mFieldView = new FieldView(this);
        // The constructor runs ParticleSystem, which reads NUM_ARRAYS, puck_Diameter,
        // sBallDiameter, spanX and spanY, all set above; it sums BonusPoint from the Bonus fields
        // as they stand at this point.
        mFieldView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The same five looks as the timer-text cycle in onClick, with the timer text coloured to
        // match.
        switch(fieldBack) { 
            case 1:
                mFieldView.setBackgroundResource(R.drawable.arena_green3);
                textView_Color.setBackgroundColor(Color.parseColor("#191970"));
                textView_Color.setTextColor(Color.WHITE);
                break;
            case 2:
                mFieldView.setBackgroundColor(0x9F000000);
                textView_Color.setBackgroundColor(Color.GRAY);
                textView_Color.setTextColor(Color.WHITE);
                break;
            case 3:
                mFieldView.setBackgroundColor(0x5F000000);
                textView_Color.setBackgroundColor(Color.parseColor("#824880"));
                textView_Color.setTextColor(Color.WHITE);
                break;
            case 4:
                mFieldView.setBackgroundColor(0xFF824880);
                textView_Color.setBackgroundColor(Color.BLACK);
                textView_Color.setTextColor(Color.WHITE);
                break;
            default:
                mFieldView.setBackgroundResource(R.drawable.arena_black3);
                textView_Color.setBackgroundColor(Color.parseColor("#008577"));
                textView_Color.setTextColor(Color.WHITE);
                break;
        }
        // Bonus03 by the number of planets plus moving bodies: none gives 50, up to 7 gives 200
        // and more gives 300.
        if(NUM_MOVINGBOBA+NUM_PARTICLES==0){
            Bonus03=50;
        }else if(NUM_MOVINGBOBA+NUM_PARTICLES<=4){
            Bonus03=200;
        }else if(NUM_MOVINGBOBA+NUM_PARTICLES<=7){
            Bonus03=200;
        }else if(NUM_MOVINGBOBA+NUM_PARTICLES<=10){
            Bonus03=300;
        }else{
            Bonus03=300;
        }
        // Bonus04 rewards a smaller stick: a circle gives 400 at size 0 down to 100 at size 3, a
        // rectangle 300 down to 50. posiFactor is set along with it.
        switch(shape1){
            case 0:
                switch(stickSize){
                    case 0:
                        posiFactor=0.8f;
                        Bonus04=400;
                        break;
                    case 1:
                        posiFactor=0.6f;
                        Bonus04=300;
                        break;
                    case 3:
                        posiFactor=0.2f;
                        Bonus04=100;
                        break;
                    default:
                        posiFactor=0.4f;
                        Bonus04=200;
                        break;
                }
                break;
            case 1:
                switch(stickSize){
                    case 0:
                        posiFactor=0.8f;
                        Bonus04=300;
                        break;
                    case 1:
                        posiFactor=0.8f;
                        Bonus04=200;
                        break;
                    case 3:
                        posiFactor=0.8f;
                        Bonus04=50;
                        break;
                    default:
                        posiFactor=0.8f;
                        Bonus04=100;
                        break;
                }
                break;
        }
        // Bonus02 by level, 100 to 500, raised by half in stages 100 to 199; e.g. level 2 gives
        // 300 × 1.5 = 450.
        switch(LevNum){
            case 1:
                Bonus02=200;
                break;
            case 2:
                Bonus02=300;
                break;
            case 3:
                Bonus02=400;
                break;
            case 4:
                Bonus02=500;
                break;
            default:
                Bonus02=100;
                break;
        }
        if(stageNum>=100&&stageNum<200){
            Bonus02 = (int)(Bonus02 *1.5f);
        }
        // Position 0 shifts the stick right by 0.3 diameters on a press, 2 shifts it left by 0.3
        // and other values not at all; 3 stores 10, which both touch handlers treat as no shift.
        if (fingerPosition==0){
            fingerFactor=0.3f;
        }else if(fingerPosition==2){
            fingerFactor=-0.3f;
        }else if(fingerPosition==3){
            fingerFactor=10.0f;
        }else{
            fingerFactor=0.0f;
        }
       // Added last, once every child view exists.
       layout_middle.addView(mFieldView);
    }

    /**
     * Leaving the screen saves the game as paused and finishes the activity, so the next launch
     * resumes through the resume branch of onWindowFocusChanged.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //ここに書くとホームボタンを押した時点で実行される
        imageView_Pause.setImageResource(R.drawable.resume2);
        again = 2;
        // The loops are removed here only while the game is still running.
        if(!gameClear&&!gameOver) {
            handler.removeCallbacks(this);
            handler.removeCallbacks(runnableTime);
        }
        pauseButton = true;
        // saveSetting walks the particle array, so a field must exist.
        if (mFieldView != null) saveSetting();
        finish();
    }

    /**
     * Drops pending copies of both loops from the handler's queue.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        handler.removeCallbacks(this);
        handler.removeCallbacks(runnableTime);
    }

    /**
     * Dispatches the clickable views by id: Next and play again start a new game, pause toggles
     * the freeze, setting opens SettingActivity, the paddle button toggles the automatic paddle
     * and the timer text changes the background.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            // Next acts only after a game has ended and while not paused. It banks the points,
            // saves, reloads settings, moves stageNum to the following entry of the active list
            // and rebuilds the field.
            case R.id.imageView_Next:
                spiceCheck();
                textView_Over.setVisibility(View.INVISIBLE);
                textView_Result.setVisibility(View.INVISIBLE);
                //次の場合
                if(!pauseButton&&(gameOver||gameClear)){
                    imageView_Next.setVisibility(View.INVISIBLE);
                    textView_Result.setVisibility(View.INVISIBLE);
                    textView_Over.setVisibility(View.INVISIBLE);
                    imageView_youwin_red.setVisibility(View.INVISIBLE);
                    imageView_youwin_yellow.setVisibility(View.INVISIBLE);
                    textView_Bonus1.setVisibility(View.INVISIBLE);
                    // The finished game's points go to the career total, e.g. 12,000 + 300 + 950 =
                    // 13,250.
                    RankPoint =RankPoint +BonusPoint+totalScore;
                    String score ;
                    score = String.format("%,d", RankPoint);
                    textView_Point.setText(score);
                    //★★スコア保存_盤面が見えた瞬間にスコアが入ってるようにする
                    saveSetting();
                    pauseButton=true;
                    // Counts are cleared so the next stageSetting starts from its own values.
                    NUM_JUPITER =0;
                    NUM_AWA =0;

                    //盤面(各ステージ)設定
                    //横の壁位置や、終了ライン設定
                    // loadStartSetting() may level up, which already moves to the first stage of
                    // the new level; that stage is not skipped below.
                    int levNumBefore = LevNum;
                    // Reads back the stage just saved, so stageNum is the finished stage until the
                    // search below moves it on.
                    loadStartSetting();
                    //フィールドのサイズ(テキストサイズ、コートサイズ)

                    if(stageNum>=200){
                        courtSize=1;
                    }else{
                        // A stored 0 or 2 selects the narrow court, any other value the full one.
                        SharedPreferences defaultPref = PreferenceManager.getDefaultSharedPreferences(this);
                        int courtSize0 = defaultPref.getInt("courtSize", 1);

                        if(courtSize0== 0 || courtSize0== 2){
                            courtSize=0;
                        }else{
                            courtSize=1;
                        }
                    }

                    //ステージセット
                    if(stageNum>=200&&LevNum==0){

                        // levelCounter is the length of the list that applies to this stage range,
                        // level and nextMode.
                        levelCounter=p2Lev0StageArray.length;
                    }else if(stageNum>=200&&LevNum==1){
                        levelCounter=p2Lev1StageArray.length;
                    }else if(stageNum>=200&&LevNum==2){
                        levelCounter=p2Lev2StageArray.length;
                    }else if(stageNum>=200&&LevNum==3){

                        levelCounter=p2Lev3StageArray.length;
                    }else if(stageNum>=200&&LevNum==4){
                        levelCounter=p2Lev4StageArray.length;
                    }else if(stageNum<200&&nextMode&&LevNum==0){
                        levelCounter=lev0StageArray.length;
                    }else if(stageNum<200&&nextMode&&LevNum==1){
                        levelCounter=lev1StageArray.length;
                    }else if(stageNum<200&&nextMode&&LevNum==2){
                        levelCounter=lev2StageArray.length;
                    }else if(stageNum<200&&nextMode&&LevNum==3){
                        levelCounter=lev3StageArray.length;
                    }else if(stageNum<200&&nextMode&&LevNum==4){
                        levelCounter=lev4StageArray.length;
                    }else if(stageNum<200&&!nextMode&&LevNum==0){
                        levelCounter=p1Lev0StageArray.length;
                    }else if(stageNum<200&&!nextMode&&LevNum==1){
                        levelCounter=p1Lev1StageArray.length;
                    }else if(stageNum<200&&!nextMode&&LevNum==2){
                        levelCounter=p1Lev2StageArray.length;
                    }else if(stageNum<200&&!nextMode&&LevNum==3){
                        levelCounter=p1Lev3StageArray.length;

                    }else if(stageNum<200&&!nextMode&&LevNum==4){
                        levelCounter=p1Lev4StageArray.length;
                    }
                    //現在のステージを探して次のステージへ進める
                    for(int index=0;index<levelCounter&&LevNum==levNumBefore;index++){
                        // Finds the current stage and moves to the following entry, wrapping with
                        // the modulo: in lev1StageArray stage 14 is at index 4, so the next is
                        // 101, and the last entry 100 leads back to 10. A stage not found in the
                        // list stays as it is.
                        if(LevNum==0&&stageNum>=200&&p2Lev0StageArray[index%levelCounter]==stageNum){
                            stageNum=p2Lev0StageArray[(index+1)%levelCounter];
                            break;
                        }
                        if(LevNum==1&&stageNum>=200&&p2Lev1StageArray[index%levelCounter]==stageNum){
                            stageNum=p2Lev1StageArray[(index+1)%levelCounter];
                            break;
                        }
                        if(LevNum==2&&stageNum>=200&&p2Lev2StageArray[index%levelCounter]==stageNum){
                            stageNum=p2Lev2StageArray[(index+1)%levelCounter];
                            break;
                        }
                        if(LevNum==3&&stageNum>=200&&p2Lev3StageArray[index%levelCounter]==stageNum){
                            stageNum=p2Lev3StageArray[(index+1)%levelCounter];
                            break;
                        }
                        if(LevNum==4&&stageNum>=200&&p2Lev4StageArray[index%levelCounter]==stageNum){
                            stageNum=p2Lev4StageArray[(index+1)%levelCounter];
                            break;
                        }
                        if(LevNum==0&&stageNum<200&&nextMode&&lev0StageArray[index%levelCounter]==stageNum){
                            stageNum=lev0StageArray[(index+1)%levelCounter];
                            break;
                        }
                        if(LevNum==1&&stageNum<200&&nextMode&&lev1StageArray[index%levelCounter]==stageNum){
                            stageNum=lev1StageArray[(index+1)%levelCounter];
                            break;
                        }
                        if(LevNum==2&&stageNum<200&&nextMode&&lev2StageArray[index%levelCounter]==stageNum){
                            stageNum=lev2StageArray[(index+1)%levelCounter];
                            break;
                        }
                        if(LevNum==3&&stageNum<200&&nextMode&&lev3StageArray[index%levelCounter]==stageNum){
                            stageNum=lev3StageArray[(index+1)%levelCounter];
                            break;
                        }
                        if(LevNum==4&&stageNum<200&&nextMode&&lev4StageArray[index%levelCounter]==stageNum){
                            stageNum=lev4StageArray[(index+1)%levelCounter];
                            break;
                        }
                        if(LevNum==0&&stageNum<200&&!nextMode&&p1Lev0StageArray[index%levelCounter]==stageNum){
                            stageNum=p1Lev0StageArray[(index+1)%levelCounter];
                            break;
                        }
                        if(LevNum==1&&stageNum<200&&!nextMode&&p1Lev1StageArray[index%levelCounter]==stageNum){
                            stageNum=p1Lev1StageArray[(index+1)%levelCounter];
                            break;
                        }
                        if(LevNum==2&&stageNum<200&&!nextMode&&p1Lev2StageArray[index%levelCounter]==stageNum){
                            stageNum=p1Lev2StageArray[(index+1)%levelCounter];
                            break;
                        }
                        if(LevNum==3&&stageNum<200&&!nextMode&&p1Lev3StageArray[index%levelCounter]==stageNum){
                            stageNum=p1Lev3StageArray[(index+1)%levelCounter];
                            break;
                        }
                        if(LevNum==4&&stageNum<200&&!nextMode&&p1Lev4StageArray[index%levelCounter]==stageNum){
                            stageNum=p1Lev4StageArray[(index+1)%levelCounter];
                            break;
                        }


                    }

                    //順位判定＆スコアセット_スコアが見えた瞬間に更新されてるようにする
                    rankHantei();

                    // The clamp comes after the rank check, so the thresholds see the full sum.
                    if(RankPoint>=1000000){
                        RankPoint=999999;
                    }
                    // New game: timer and points reset, loops restarted, flags cleared and a new
                    // field built for the new stageNum.
                    ruikeiTime=0;
                    totalScore=0;
                    BonusPoint=0;
                    GameResult =false;
                    //handlerのやつがスタートする命令
                    handler.postDelayed(this, 110);
                    handler.postDelayed(runnableTime, 200);
                    pauseButton=false;
                    gameOver=false;
                    gameClear=false;
                    movingCount=0;
                    imageView_Paddle.setBackgroundResource(R.drawable.paddle_off);
                    layout_middle.removeView(mFieldView);
                    stageSetting();
                    imageView_Pause.setImageResource(R.drawable.pause3);
                    again=0;
                }

                break;

            // Toggles movingCount between 0 and 1; 1 lets updatePositions drive the stick with
            // autoStick while it is not dragged, shown by the red image.
            case R.id.imageView_Paddle:
                movingCount = (movingCount+1)%2;
                if(movingCount==1){
                    imageView_Paddle.setBackgroundResource(R.drawable.paddle_on);
                    if(shape1==0){
                        mFieldView.mParticleSystem.mBalls[0].setBackgroundResource(R.drawable.redeye128);
                    }else{
                        mFieldView.mParticleSystem.mBalls[0].setBackgroundResource(R.drawable.squarepaddle2_r128);
                    }
                }else{
                    imageView_Paddle.setBackgroundResource(R.drawable.paddle_off);
                    if(shape1==0){
                        mFieldView.mParticleSystem.mBalls[0].setBackgroundResource(R.drawable.bluestick_p_a);
                    }else{
                        mFieldView.mParticleSystem.mBalls[0].setBackgroundResource(R.drawable.squarepaddle2_128);
                    }
                }
                break;

            case R.id.textView_Color:
                // Cycles the background choice through 0 to 4, e.g. 4 becomes 0 and takes the
                // default look; the next save stores it under "Field_Color".
                fieldBack=(fieldBack+1)%5;
                switch (fieldBack){
                    default:
                        textView_Color.setBackgroundColor(Color.parseColor("#008577"));
                        textView_Color.setTextColor(Color.WHITE);
                        mFieldView.setBackgroundResource(R.drawable.arena_black3);
                        break;
                    case 1:
                        textView_Color.setBackgroundColor(Color.parseColor("#191970"));
                        textView_Color.setTextColor(Color.WHITE);
                        mFieldView.setBackgroundResource(R.drawable.arena_green3);
                        break;
                    case 2:
                        textView_Color.setBackgroundColor(Color.GRAY);
                        textView_Color.setTextColor(Color.WHITE);
                        mFieldView.setBackgroundColor(0x9F000000);
                        break;
                    case 3:
                        textView_Color.setBackgroundColor(Color.parseColor("#824880"));
                        textView_Color.setTextColor(Color.WHITE);
                        mFieldView.setBackgroundColor(0x5F000000);
                        break;

                    case 4:
                        textView_Color.setBackgroundColor(Color.BLACK);
                        textView_Color.setTextColor(Color.WHITE);
                        mFieldView.setBackgroundColor(0xFF824880);
                        break;
                }
                break;

            // Stops both loops, banks a pending result and clears the end flags before opening
            // SettingActivity; the field is rebuilt when this window gets focus again.
            case R.id.imageView_Setting:
                handler.removeCallbacks(runnableTime);
                handler.removeCallbacks(this);
                if(GameResult){
                    RankPoint =RankPoint +BonusPoint+totalScore;
                    String score ;
                    score = String.format("%,d", RankPoint);
                    textView_Point.setText(score);
                    //順位判定＆スコアセット_スコアが見えた瞬間に更新されてるようにする
                    rankHantei();

                    if(RankPoint >=1000000){
                        RankPoint =999999;
                    }
                    GameResult =false;
                }
                gameClear=false;
                gameOver=false;
                textView_Wait.setVisibility(View.VISIBLE);
                textView_Result.setVisibility(View.INVISIBLE);
                textView_Bonus1.setVisibility(View.INVISIBLE);
                textView_Over.setVisibility(View.INVISIBLE);
                textView_Tap.setVisibility(View.INVISIBLE);
                startActivity(new Intent(this, SettingActivity.class));

                break;

            // While a result shows and the game is not paused, this button acts as play again: it
            // banks the points, saves and rebuilds the same stage, since loadStartSetting reads
            // back the stage just saved unless a level-up changed it.
            case R.id.imageView_Pause:


                //ポーズボタンを押した時
                if(pauseButton==false && GameResult==true){

                    spiceCheck();
                    textView_Over.setVisibility(View.INVISIBLE);
                    textView_Result.setVisibility(View.INVISIBLE);
                    imageView_Next.setVisibility(View.INVISIBLE);
                    textView_Result.setVisibility(View.INVISIBLE);
                    imageView_youwin_red.setVisibility(View.INVISIBLE);
                    imageView_youwin_yellow.setVisibility(View.INVISIBLE);
                    textView_Bonus1.setVisibility(View.INVISIBLE);
                    RankPoint =RankPoint +BonusPoint+totalScore;
                    String score ;
                    score = String.format("%,d", RankPoint);
                    textView_Point.setText(score);
                    saveSetting();
                    pauseButton=true;

                    //順位判定＆スコアセット_スコアが見えた瞬間に更新されてるようにする
                    rankHantei();

                    //スコアの上限が100万点を超えた場合
                    if(RankPoint >=1000000){
                        RankPoint =999999;
                    }

                    loadStartSetting();
                    ruikeiTime=0;
                    totalScore=0;
                    BonusPoint=0;
                    GameResult =false;
                    //handlerのやつがスタートする命令
                    handler.postDelayed(this, 110);
                    handler.postDelayed(runnableTime, 200);
                    pauseButton=false;
                    gameOver=false;
                    gameClear=false;
                    movingCount=0;
                    imageView_Paddle.setBackgroundResource(R.drawable.paddle_off);
                    layout_middle.removeView(mFieldView);

                    if(stageNum>=200){
                        courtSize=1;
                    }else{
                        SharedPreferences defaultPref = PreferenceManager.getDefaultSharedPreferences(this);
                        int courtSize0 = defaultPref.getInt("courtSize", 1);

                        if(courtSize0== 0 || courtSize0== 2){
                            courtSize=0;
                        }else{
                            courtSize=1;
                        }
                    }

                    //ステージセット
                    stageSetting();

                    imageView_Pause.setImageResource(R.drawable.pause3);
                    again=0;
                    break;
                }


                // Otherwise it toggles the pause, and pausing saves the game and shows the resume
                // prompt.
                if(pauseButton==false){
                    again=2;
                    saveSetting();
                    pauseButton=true;
                    //再開ボタンになる
                    imageView_Pause.setImageResource(R.drawable.resume2);
                    again=2;

                    textView_Tap.setVisibility(View.VISIBLE);
                }else{
                    // Resuming a game that has already ended brings back its result overlay and
                    // buttons: text results below stage 200, the tinted images from 200 up.
                    pauseButton=false;
                    //ポーズボタンになる
                    imageView_Pause.setImageResource(R.drawable.pause3);
                    again=0;
                    textView_Tap.setVisibility(View.INVISIBLE);
                    if(gameOver==true&&stageNum<200){
                        textView_Over.setVisibility(View.VISIBLE);
                        imageView_Next.setVisibility(View.VISIBLE);
                        imageView_Pause.setImageResource(R.drawable.playagain);
                        again=1;

                        break;
                    }else if(gameOver==true&&stageNum>=200){
                        imageView_youwin_red.setVisibility(View.VISIBLE);
                        imageView_Next.setVisibility(View.VISIBLE);
                        imageView_Pause.setImageResource(R.drawable.playagain);
                        again=1;

                        break;
                    }else if(gameClear==true&&stageNum<200){
                        textView_Result.setVisibility(View.VISIBLE);
                        imageView_Next.setVisibility(View.VISIBLE);
                        imageView_Pause.setImageResource(R.drawable.playagain);
                        again=1;

                        break;
                    }else if(gameClear==true&&stageNum>=200){
                        imageView_youwin_yellow.setVisibility(View.VISIBLE);
                        imageView_Next.setVisibility(View.VISIBLE);
                        imageView_Pause.setImageResource(R.drawable.playagain);
                        again=1;

                        break;
                    }else{
                        textView_Over.setVisibility(View.INVISIBLE);
                        textView_Result.setVisibility(View.INVISIBLE);
                        imageView_youwin_red.setVisibility(View.INVISIBLE);
                        imageView_youwin_yellow.setVisibility(View.INVISIBLE);
                        imageView_Next.setVisibility(View.INVISIBLE);
                        textView_Bonus1.setVisibility(View.INVISIBLE);

                        break;
                    }

                }
                break;

            default:
                break;
        }
    }


    /**
     * Hosts every particle view and runs the game loop: each onDraw recomputes sizes, draws the
     * court, steps the ParticleSystem, places the views and invalidates itself for the next frame.
     */
    protected class FieldView extends FrameLayout {

        /**
         * Shortcuts to the puck, the player's stick in slot 0 and slot 1, reassigned by the touch
         * handlers and the stick code.
         */
        Particle firstPuck;
        Particle firstStick;
        Particle guardian;

        /**
         * Seconds since the previous frame, computed by update.
         */
        float dT;
        /**
         * How far back in time, in seconds, atariCheck placed the last contact; BallHanekaeri
         * moves the pair forward by the same amount with their new velocities.
         */
        float dT2;
        /**
         * Earlier and later roots of the contact-time equation in atariCheck.
         */
        float dT2_1;
        float dT2_2;
        /**
         * Restitution used by BallHanekaeri, the smaller of the two particles' e values.
         */
        float ee;
        /**
         * Distances each particle travels after the contact: new velocity times syoutotu_time.
         */
        float effectX1;
        float effectX2;
        float effectY1;
        float effectY2;
		float syoutotu_time;
		int stick1WidthPix;
		int stick1HeightPix;
		float stick1_Diameter;
		int puckWidthPix;
		int puckHeightPix;
		int guardianWidthPix;
		int guardianHeightPix;
		float guardian_Diameter;
		/**
		 * Factor by which BallHanekaeri divides a velocity that exceeds its cap.
		 */
		float velLimitRate;
		/**
		 * Speed cap copied from ballMaxVelX when the field is built, and its square, which is
		 * compared with squared normal speeds.
		 */
		float velLimit;
		float velLimit2Jou;
		/**
		 * Time of the previous frame in ms; the initial value makes the first dT cover the time
		 * since construction.
		 */
		private long mLastT = System.currentTimeMillis();
		private int ballWidthPix;
		private int ballHeightPix;

		/**
		 * Collision scratch values: names with 1 refer to particle2 and names with 2 to particle1
		 * in BallHanekaeri; n marks the component along the line of centres and Dash the value
		 * after impact.
		 */
		float v1X; float v1Y; float v2X; float v2Y;
		float v1n; float v2n; float v1nDash; float v2nDash; float m1; float m2;
		float v1Dash_VelX; float v1Dash_VelY; float v2Dash_VelX; float v2Dash_VelY;

		/**
		 * Set by atariCheck when the puck presses into an overlapping moving body; BallHanekaeri
		 * then weights the lighter mass up and clears it.
		 */
		Boolean point1;

		/**
		 * velLimit is fixed from ballMaxVelX at construction, so a new speed takes effect with the
		 * next field; the ParticleSystem built here creates every child view.
		 */
		public FieldView(Context context) {
			super(context);

			velLimit = ballMaxVelX;
			velLimit2Jou = velLimit * velLimit;
			point1 = false;

			ballWidthPix = (int) (sBallDiameter * mMetersToPixelsX + 0.5f);
			ballHeightPix = (int) (sBallDiameter * mMetersToPixelsY + 0.5f);

			mParticleSystem = new ParticleSystem();

			BitmapFactory.Options opt = new BitmapFactory.Options(); // 画像読み込み用のオプションを用意
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
		}

		ParticleSystem mParticleSystem;

		/**
		 * One frame: refreshes the measured sizes, draws the court markings, advances the
		 * simulation by the time since the last frame, moves each child view to its particle, and
		 * schedules both a save and the next frame.
		 */
		protected void onDraw(Canvas canvas) {

			ParticleSystem particleSystem = mParticleSystem;

			Paint paint = new Paint();

			DisplayMetrics metrics = new DisplayMetrics();//ディスプレイメトリクスオブジェクト
			getWindowManager().getDefaultDisplay().getMetrics(metrics);//ディスプレイメトリクスを取得

			// Re-measured every frame, so positions follow any change in the container's size.
			widthX = layout_middle.getWidth();   // getWidthメソッド
			heightY = layout_middle.getHeight(); // getHeightメソッド

			mXDpi = metrics.xdpi;
			mYDpi = metrics.ydpi;

			// dots per inch converted to pixels per meter
			mMetersToPixelsX = mXDpi / 0.0254f;
			mMetersToPixelsY = mYDpi / 0.0254f;

            meterWidth = widthX / mMetersToPixelsX;

            meterHeight = heightY / mMetersToPixelsY;

			paint.setColor(Color.WHITE);

			//円ここから

			paint.setStrokeWidth(4.f);
			paint.setStyle(Paint.Style.STROKE);
			paint.setAntiAlias(true);
			// Centre circle with a radius of a tenth of the width, e.g. 108 px on a 1080 px wide
			// area.
			canvas.drawCircle(widthX/2f, heightY/2f, widthX*0.1f, paint);

			//円ここまで

			//長方形ここから

			paint.setStrokeWidth(4.f);
			paint.setColor(Color.argb(255, 255, 255, 255));
			// The border is inset by 2 px so the 4 px stroke stays inside the view.
			canvas.drawRect(2f, 2f, widthX - 2, heightY - 2, paint);

			//ここまで
			int eq_cnt = 9;
			// The half height is split into 9 rows; upperStart lies two rows up from the bottom
			// less 0.6 of a puck height, e.g. 1800 px tall gives brickHeight 100 and a line at
			// 1600 px minus that margin.
			int brickHeight = heightY/2 / eq_cnt;
			int upperTop = heightY - (brickHeight * 2);
			int upperStart = upperTop - puckHeightPix * 6 / 10;

			// center line
			canvas.drawLine(0f, heightY/2f, widthX, heightY/2f, paint);

			// dashed lines, the upper ones only while ball 1 is alive
                for (int i = 0; i < NUM_ITIRETU_BRICKS+1; i++) {
                    // Each of the 16 column widths gets two dashes a third of its width long with
                    // a gap in the middle third, e.g. 67.5 px columns on 1080 px give dashes from
                    // 0 to 22.5 and from 45 to 67.5.
                    paint.setStrokeWidth(20.f);
                    paint.setColor(Color.argb(64, 255, 255, 255));
                    canvas.drawLine(
                            widthX / (NUM_ITIRETU_BRICKS + 1.0f) * i,
                            upperStart,
                            widthX / (NUM_ITIRETU_BRICKS + 1.0f) * i + widthX / (NUM_ITIRETU_BRICKS + 1.0f) / 3f,
                            upperStart,
                            paint);
                    canvas.drawLine(
                            widthX / (NUM_ITIRETU_BRICKS + 1.0f) * i + widthX / (NUM_ITIRETU_BRICKS + 1.0f) * 2f / 3f,
                            upperStart,
                            widthX / (NUM_ITIRETU_BRICKS + 1.0f) * (i + 1),
                            upperStart,
                            paint);

                    // The top line mirrors the bottom one at two rows plus 0.6 puck height from
                    // the top, and is drawn when slot 1 has a stick life of 20001 or more, as the
                    // guardian's 20020 does.
                    if (mParticleSystem.mBalls[1].life>=20001) {
                        paint.setStrokeWidth(20.f);
                        paint.setColor(Color.argb(64, 255, 255, 255));
                        canvas.drawLine(
                                widthX / (NUM_ITIRETU_BRICKS + 1.0f) * i,
                                brickHeight * 2 + puckHeightPix * 6f / 10f,
                                widthX / (NUM_ITIRETU_BRICKS + 1.0f) * i + widthX / (NUM_ITIRETU_BRICKS + 1.0f) / 3f,
                                brickHeight * 2 + puckHeightPix * 6f / 10f,
                                paint);
                        canvas.drawLine(
                                widthX / (NUM_ITIRETU_BRICKS + 1.0f) * i + widthX / (NUM_ITIRETU_BRICKS + 1.0f) * 2f / 3f,
                                brickHeight * 2 + puckHeightPix * 6f / 10f,
                                widthX / (NUM_ITIRETU_BRICKS + 1.0f) * (i + 1),
                                brickHeight * 2 + puckHeightPix * 6f / 10f,
                                paint);
                    }
                }

			// A frame around the lower half warns that one lower item is left.
			if(remainingNum == 1){
				paint.setStrokeWidth(4.f);
				paint.setColor(Color.argb(255, 216, 27, 96));
				canvas.drawRect(9f, heightY/2f + 9f, widthX - 9, heightY - 9, paint);
			}

			// In stages from 200 a frame around the upper half warns that one target is left.
			if(quantity == 1 && stageNum >= 200){
				paint.setStrokeWidth(4.f);
				paint.setColor(Color.argb(255, 216, 27, 96));
				canvas.drawRect(9f, 9f, widthX - 9, heightY/2f - 9f, paint);
			}

			now = System.currentTimeMillis();
			// Zero acceleration: particles move only by their velocities.
			particleSystem.update(0f, 0f, now);

			final float sMetersToPixelsX = mMetersToPixelsX;
			final float sMetersToPixelsY = mMetersToPixelsY;
			final float originX = 0f;
			final float originY = 0f;
			Particle[] balls = particleSystem.mBalls;
			final int count = balls.length;

			// Views are placed by their top-left corner, so the radius is subtracted before meters
			// are turned into pixels.
			for (int i = 0; i < 40; i++) {
				final float x = originX + particleSystem.mSizuku[i].mPosX - particleSystem.mSizuku[i].mRadius;
				final float y = originY + particleSystem.mSizuku[i].mPosY - particleSystem.mSizuku[i].mRadius;
				particleSystem.mSizuku[i].setTranslationX(x * sMetersToPixelsX);
				particleSystem.mSizuku[i].setTranslationY(y * sMetersToPixelsY);
			}

			// count is the full array length, so bricks and lower items are repositioned every
			// frame as well.
			for (int i=0 ; i<count ; i++) {
				final float x;
				final float y;

				// Rectangular sticks are offset by their half width and half height instead of a
				// radius.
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

			// A new thread per frame stores the state; invalidate then requests the next onDraw,
			// which keeps the loop going.
			new ThreadSaveSetting().start();
			invalidate();
		}

        /**
         * Owns the particle array and the drop pool, builds the stage in its constructor and holds
         * the touch handlers, the frame update, the collision tests and the responses. Slots: 0
         * stick; 1 guardian, second stick or planet; up to 31 planets or parked; then jupiters,
         * awa and 30 moving-body slots, the puck, 105 upper bricks and 30 lower items. With no
         * jupiters or awa the puck is slot 62 and bricks start at 63.
         */
        class ParticleSystem implements View.OnTouchListener{

			/**
			 * Finger samples in raw screen pixels kept in three rotating slots; the unsuffixed
			 * names hold the slot used by the latest move.
			 */
			float stickKariOriginX; float stickKariOriginY;

			//----------
			float x;
			float y;
			float x20;
			float y20;
			float diffX; float diffY;
			float diffX20; float diffY20;

			/**
			 * Raw position where the drag began; every move measures the finger from it.
			 */
			float stickKariOriginX0; float stickKariOriginY0; float stickX1; float stickY1;

			/**
			 * Stick positions recorded in the rotating slots, in meters.
			 */
			float mPosX0; float mPosY0;
			float deltaPosX0; float deltaPosY0;
			/**
			 * Stick position at the start of the drag; new positions are this plus the finger
			 * offset converted to meters.
			 */
			float basePosX; float basePosY;
			float diffX0; float diffY0;

			/**
			 * Move events since the drag began; modulo 3 it picks the slot.
			 */
			int countTimes;

			/**
			 * Sized once from NUM_ARRAYS at construction; each new stage builds a new
			 * ParticleSystem.
			 */
			private Particle[] mBalls = new Particle[NUM_ARRAYS];

			/**
			 * Pool of 40 drop views shown where a target breaks.
			 */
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
			/**
			 * Time to the rectangle contact found by squareAtariCheck.
			 */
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

			/**
			 * Set by squareAtariCheck when the circle already reaches the rectangle; atariCheck
			 * then moves p2 forward once by dT3 and clears it.
			 */
			boolean squareCollision = false;

            /**
             * Drag handler for the player's stick in slot 0.
             */
            View.OnTouchListener stick1 = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    firstStick = mBalls[0];

                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            v.performClick();

                            // A paused game ignores the press and returns false.
                            if (pauseButton) return false;

                            moving = true;  // スティック移動許可

                            // In custom mode the stick's diameter is 2.6, 3.3, 3.8 or 4.5 puck
                            // diameters for sizes 0 to 3, with posiFactor from 0.8 down to 0.2;
                            // outside it the smallest stick and 0.8 are used.
                            stick1_Diameter = puck_Diameter * 2.6f;
                            sRadiusSx = puck_Diameter * 1.9f;
                            sRadiusSy = puck_Diameter * 1.3f;

                            if (GameSpice) {
                                switch (stickSize) {
                                    case 0:
                                        stick1_Diameter = puck_Diameter * 2.6f;
                                        sRadiusSx = puck_Diameter * 1.3f;
                                        sRadiusSy = puck_Diameter * 1.0f;
                                        posiFactor = 0.8f;
                                        break;
                                    case 1:
                                        stick1_Diameter = puck_Diameter * 3.3f;
                                        sRadiusSx = puck_Diameter * 1.8f;
                                        sRadiusSy = puck_Diameter * 1.0f;
                                        posiFactor = 0.6f;
                                        break;
                                    case 2:
                                    default:
                                        stick1_Diameter = puck_Diameter * 3.8f;
                                        sRadiusSx = puck_Diameter * 2.3f;
                                        sRadiusSy = puck_Diameter * 1.0f;
                                        posiFactor = 0.4f;
                                        break;
                                    case 3:
                                        stick1_Diameter = puck_Diameter * 4.5f;
                                        sRadiusSx = puck_Diameter * 2.8f;
                                        sRadiusSy = puck_Diameter * 1.0f;
                                        posiFactor = 0.2f;
                                        break;
                                }
                            } else {
                                stick1_Diameter = puck_Diameter * 2.6f;
                                sRadiusSx = puck_Diameter * 1.3f;
                                sRadiusSy = puck_Diameter * 1.0f;
                                posiFactor = 0.8f;
                            }

                            if (shape1 == 0) { // circle
                                firstStick.setBackgroundResource(R.drawable.bluestick_3p128);
                            } else { // square
                                firstStick.setBackgroundResource(R.drawable.squarepaddle3_128);
                                // A rectangular stick lifts by 0.8 whatever its size.
                                posiFactor = 0.8f;
                            }

                            // Raw coordinates are screen based, so they do not shift when the
                            // stick's own view moves under the finger.
                            stickX1 = event.getRawX();
                            stickY1 = event.getRawY();

                            stickKariOriginX0 = stickX1;
                            stickKariOriginY0 = stickY1;
                            stickKariOriginX1 = stickX1;
                            stickKariOriginY1 = stickY1;
                            stickKariOriginX2 = stickX1;
                            stickKariOriginY2 = stickY1;

                            // The stick jumps away from the finger, up by posiFactor diameters and
                            // sideways by fingerFactor, e.g. 0.8 × 0.0094 m ≈ 0.0075 m up;
                            // position 3 skips the jump.
                            if ((fingerPosition != 3) && (shape1 == 0)) { // circle
                                firstStick.mPosX = firstStick.mPosX + stick1_Diameter * fingerFactor;
                                firstStick.mPosY = firstStick.mPosY - stick1_Diameter * posiFactor;
                            } else if ((fingerPosition != 3) && (shape1 == 1)) { // square
                                firstStick.mPosX = firstStick.mPosX + stick1_Diameter * fingerFactor;
                                firstStick.mPosY = firstStick.mPosY - puck_Diameter * 2.6f * posiFactor;
                            }

                            firstStick.mVelX = 0.0f;
                            firstStick.mVelY = 0.0f;

                            firstStick.mass = StickMass;
                            firstStick.e = 1.0f;

                            // Drag origin in meters; the ring slots start here so the first deltas
                            // are measured from it.
                            basePosX = FieldView.this.firstStick.mPosX;
                            basePosY = FieldView.this.firstStick.mPosY;

                            countTimes = 0;

                            mPosX0 = FieldView.this.firstStick.mPosX;
                            mPosY0 = FieldView.this.firstStick.mPosY;
                            mPosX2 = FieldView.this.firstStick.mPosX;
                            mPosY2 = FieldView.this.firstStick.mPosY;

                            diffX0 = 0f;
                            diffX1 = 0f;
                            diffX2 = 0f;
                            diffY0 = 0f;
                            diffY1 = 0f;
                            diffY2 = 0f;

                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Each move picks the next ring slot, computes the target as base plus
                            // finger offset, refuses targets that jump too far, then clamps.
                            if (pauseButton) return false;

                            if (shape1 == 0) { // circle
                                firstStick.setBackgroundResource(R.drawable.bluestick_3p128);
                            } else { // square
                                firstStick.setBackgroundResource(R.drawable.squarepaddle3_128);
                            }

                            if (countTimes >= 3) moving = true;

                            countTimes++;

                            x = event.getRawX();
                            y = event.getRawY();

                            // Finger offset from the press, in pixels.
                            stickDiffX = x - stickX1;
                            stickDiffY = y - stickY1;

                            // the last three samples are kept in rotating slots 0..2
                            switch (countTimes%3) {
                                case 0:
                                    stickKariOriginX0 = x;
                                    stickKariOriginY0 = y;
                                    stickKariOriginX = stickKariOriginX2;
                                    stickKariOriginY = stickKariOriginY2;
                                    diffX0 = x - stickKariOriginX2;
                                    diffY0 = y - stickKariOriginY2;
                                    diffX = diffX0;
                                    diffY = diffY0;
                                    mPosX0 = FieldView.this.firstStick.mPosX;
                                    mPosY0 = FieldView.this.firstStick.mPosY;
                                    deltaPosX0 = mPosX0-mPosX2;
                                    deltaPosY0 = mPosY0-mPosY2;
                                    break;
                                case 1:
                                    stickKariOriginX1 = x;
                                    stickKariOriginY1 = y;
                                    stickKariOriginX = stickKariOriginX0;
                                    stickKariOriginY = stickKariOriginY0;
                                    diffX1 = x - stickKariOriginX0;
                                    diffY1 = y - stickKariOriginY0;
                                    diffX = diffX1;
                                    diffY = diffY1;
                                    mPosX1 = FieldView.this.firstStick.mPosX;
                                    mPosY1 = FieldView.this.firstStick.mPosY;
                                    deltaPosX1 = mPosX1-mPosX0;
                                    deltaPosY1 = mPosY1-mPosY0;
                                    break;
                                case 2:
                                    stickKariOriginX2 = x;
                                    stickKariOriginY2 = y;
                                    stickKariOriginX = stickKariOriginX1;
                                    stickKariOriginY = stickKariOriginY1;
                                    diffX2 = x - stickKariOriginX1;
                                    diffY2 = y - stickKariOriginY1;
                                    diffX = diffX2;
                                    diffY = diffY2;
                                    mPosX2 = FieldView.this.firstStick.mPosX;
                                    mPosY2 = FieldView.this.firstStick.mPosY;
                                    deltaPosX2 = mPosX2-mPosX1;
                                    deltaPosY2 = mPosY2-mPosY1;
                                    break;
                                default:
                            }


                            firstStick.mass = StickMass;

                            // Pixels to meters: a finger moved 165 px at 16,535 px/m puts the
                            // target 0.01 m from the drag origin.
                            float posX = stickDiffX / mMetersToPixelsX + basePosX;
                            float posY = stickDiffY / mMetersToPixelsY + basePosY;

                            // Squared distance between the target and the stick position recorded
                            // at the previous move.
                            float distSq = 0.0f;
                            switch (countTimes%3) {
                                case 0:
                                    distSq = (posX - mPosX2) * (posX - mPosX2) + (posY - mPosY2) * (posY - mPosY2);
                                    break;
                                case 1:
                                    distSq = (posX - mPosX0) * (posX - mPosX0) + (posY - mPosY0) * (posY - mPosY0);
                                    break;
                                case 2:
                                    distSq = (posX - mPosX1) * (posX - mPosX1) + (posY - mPosY1) * (posY - mPosY1);
                                    break;
                                default:
                            }

                            // A target more than two radii away, tested as (2r)², is refused: the
                            // stick stays put with zero velocity and the idle image.
                            if (distSq > (firstStick.mRadius * firstStick.mRadius * 2.0f * 2.0f)) {
                                if (shape1 == 0) { // circle
                                    firstStick.setBackgroundResource(R.drawable.bluestick_p_a);
                                } else { // square
                                    firstStick.setBackgroundResource(R.drawable.squarepaddle2_128);
                                }

                                firstStick.mVelX = 0.0f;
                                firstStick.mVelY = 0.0f;

                                firstStick.e = 1.0f;
                            } else {
                                firstStick.mPosX = posX;
                                firstStick.mPosY = posY;

                                firstStick.e = 1.0f;

                                if (shape1 == 0) { // circle
                                    firstStick.setBackgroundResource(R.drawable.bluestick_3p128);
                                } else { // square
                                    firstStick.setBackgroundResource(R.drawable.squarepaddle3_128);
                                }
                            }

                            // Clamped into the lower half after every move.
                            firstStick.stick1_LimitHantei();

                            invalidate();
                            break;
                        // Release stops the stick; it then rests until touched again or until the
                        // automatic paddle moves it.
                        case MotionEvent.ACTION_UP:
                            if (shape1 == 0) { // circle
                                firstStick.setBackgroundResource(R.drawable.bluestick_p_a);
                            } else { // square
                                firstStick.setBackgroundResource(R.drawable.squarepaddle2_128);
                            }

                            firstStick.mVelX = 0.0f;
                            firstStick.mVelY = 0.0f;

                            firstStick.mass = StickMass;
                            firstStick.e = 1.0f;

                            moving = false;  // スティック移動禁止
                        default:
                            break;
                    }

                    // Returning true keeps the following move and up events coming to this
                    // listener.
                    return true;
                }
            };
	/**
	 * Stick and guardian positions at the three frames that stickVelocity averages over.
	 */
	float mPosX00;
	float mPosY00;
	float mPosX01;
	float mPosY01;
	float mPosX02;
	float mPosY02;

	float mPosX20_00;
	float mPosY20_00;
	float mPosX20_01;
	float mPosY20_01;
	float mPosX20_02;
	float mPosY20_02;

		// Drags the guardian stick; move samples are kept in a ring of three slots.
		View.OnTouchListener gStick = new View.OnTouchListener(){
		@Override
		public boolean onTouch(View v, MotionEvent e) {
		// Slot 1 is marked as a guardian on every event, which also lets stickVelocity estimate
		// its speed.
		guardian=mFieldView.mParticleSystem.mBalls[1];
		guardian.life=20020;
				
		int action = e.getActionMasked();
		switch (action) {

		case MotionEvent.ACTION_DOWN:
		v.performClick();
		if(pauseButton){
			return false;
		}else{
			// Sizes follow the same table as the player's stick.
			guardian_Diameter=puck_Diameter*2.6f;
			
			sRadiusSx=puck_Diameter*1.9f;
			sRadiusSy=puck_Diameter*1.3f;
			
			if(GameSpice){
				// Resize the guardian stick according to stickSize.
				switch (stickSize) {
					case 0:
						guardian_Diameter=puck_Diameter*2.6f;
						
						sRadiusSx=puck_Diameter*1.3f;
						sRadiusSy=puck_Diameter*1.0f;
						
						posiFactor=0.8f;
						break;
					case 1:
						guardian_Diameter=puck_Diameter*3.3f;
						
						sRadiusSx=puck_Diameter*1.8f;
						sRadiusSy=puck_Diameter*1.0f;
						posiFactor=0.6f;
						break;
					case 2:
						guardian_Diameter=puck_Diameter*3.8f;
						
						sRadiusSx=puck_Diameter*2.3f;
						sRadiusSy=puck_Diameter*1.0f;
						posiFactor=0.4f;
						break;
					case 3:
						guardian_Diameter=puck_Diameter*4.5f;
						
						sRadiusSx=puck_Diameter*2.8f;
						sRadiusSy=puck_Diameter*1.0f;
						posiFactor=0.2f;
						break;
					default:
						guardian_Diameter=puck_Diameter*3.8f;
						
						sRadiusSx=puck_Diameter*2.3f;
						sRadiusSy=puck_Diameter*1.0f;
						posiFactor=0.4f;
						break;
				}
			}else{
				guardian_Diameter=puck_Diameter*2.6f;
				sRadiusSx=puck_Diameter*1.3f;
				sRadiusSy=puck_Diameter*1.0f;
				posiFactor=0.8f;
			}
			
			// A rectangular guardian keeps the smallest diameter for its bounds.
			if(shape2==1){
				 guardian_Diameter=puck_Diameter*2.6f;
			}
			
			if(shape2==0){
				guardian.setBackgroundResource(R.drawable.greenstick_p3rd128);
			}else{
				guardian.setBackgroundResource(R.drawable.squarepaddle30_r128);
				posiFactor=0.8f;
			}

			stickX20_1=e.getRawX();
			stickY20_1=e.getRawY();
			stickKariOriginX20_0=stickX20_1;
			stickKariOriginY20_0=stickY20_1;
			stickKariOriginX20_1=stickX20_1;
			stickKariOriginY20_1=stickY20_1;
			stickKariOriginX20_2=stickX20_1;
			stickKariOriginY20_2=stickY20_1;

			// The guardian plays from the top, so it jumps down by posiFactor and shifts sideways
			// the other way.
			if(fingerFactor!=10.0f&&shape2==0){

			guardian.mPosX=guardian.mPosX-guardian_Diameter*fingerFactor;
			guardian.mPosY=guardian.mPosY+guardian_Diameter*posiFactor;
		}else if(fingerFactor!=10.0f&&shape2==1){

			guardian.mPosX=guardian.mPosX-guardian_Diameter*fingerFactor;
			guardian.mPosY=guardian.mPosY+guardian_Diameter*posiFactor;
		}

			guardian.mVelX=0.0f;
			guardian.mVelY=0.0f;
			guardian.mass=StickMass;
			guardian.e=1.0f;
			basePosX20=getFieldView().guardian.mPosX;
			basePosY20=getFieldView().guardian.mPosY;
			countTimes20=0;

			mPosX20_0=getFieldView().guardian.mPosX;
			mPosY20_0=getFieldView().guardian.mPosY;

			mPosX20_2=getFieldView().guardian.mPosX;
			mPosY20_2=getFieldView().guardian.mPosY;
			
			diffX20_0=0;
			diffX20_1=0;
			diffX20_2=0;
			
			diffY20_0=0;
			diffY20_1=0;
			diffY20_2=0;
			
			return true;
		}
		// Release stops the guardian and ends its velocity estimate.
		case MotionEvent.ACTION_UP:

			if(shape2==0){
					guardian.setBackgroundResource(R.drawable.greenstick_p);
				}else{
					guardian.setBackgroundResource(R.drawable.squarepaddle30_128);
				}
			guardian.mVelX=0.0f;
			guardian.mVelY=0.0f;
			guardian.mass=StickMass;
			guardian.e=1.0f;
				
			g_moving=false;

			return true;

		case MotionEvent.ACTION_MOVE:
			
			if(pauseButton){
				return false;
					
				}else
				{

			if(countTimes20>=3){
				g_moving=true;
			}
			countTimes20=countTimes20+1;

			// Raw screen coordinates, not moved by the guardian view under the finger.
			x20 = e.getRawX();
			y20= e.getRawY();

			// distance of the finger from where the drag started
			stickDiffX20 = x20-stickX20_1;
			stickDiffY20 = y20-stickY20_1;

			int dstKarix = countTimes20%3;
			switch(dstKarix) {
		    	case 0:
		    		stickKariOriginX20_0=x20;
		    		stickKariOriginY20_0=y20;
		    		stickKariOriginX20=stickKariOriginX20_2;
		    		stickKariOriginY20=stickKariOriginY20_2;
					diffX20_0=x20-stickKariOriginX20_2;
					diffY20_0=y20-stickKariOriginY20_2;
					diffX20=diffX20_0;
					diffY20=diffY20_0;

					mPosX20_0=getFieldView().guardian.mPosX;
					mPosY20_0=getFieldView().guardian.mPosY;
					deltaPosX20_0=mPosX20_0-mPosX20_2;
					deltaPosY20_0=mPosY20_0-mPosY20_2;

		    		break;
		    		
		    	case 1:
		    		stickKariOriginX20_1=x20;
		    		stickKariOriginY20_1=y20;
		    		stickKariOriginX20=stickKariOriginX20_0;
		    		stickKariOriginY20=stickKariOriginY20_0;
					diffX20_1=x20-stickKariOriginX20_0;
					diffY20_1=y20-stickKariOriginY20_0;
					diffX20=diffX20_1;
					diffY20=diffY20_1;
				    	
					mPosX20_1=getFieldView().guardian.mPosX;
					mPosY20_1=getFieldView().guardian.mPosY;
					deltaPosX20_1=mPosX20_1-mPosX20_0;
					deltaPosY20_1=mPosY20_1-mPosY20_0;
		    		break;
		    		
		    	case 2:
		    		stickKariOriginX20_2=x20;
		    		stickKariOriginY20_2=y20;

		    		stickKariOriginX20=stickKariOriginX20_1;
		    		stickKariOriginY20=stickKariOriginY20_1;
					diffX20_2=x20-stickKariOriginX20_1;
					diffY20_2=y20-stickKariOriginY20_1;
					diffX20=diffX20_2;
					diffY20=diffY20_2;
				    	
					mPosX20_2=getFieldView().guardian.mPosX;
					mPosY20_2=getFieldView().guardian.mPosY;
					deltaPosX20_2=mPosX20_2-mPosX20_1;
					deltaPosY20_2=mPosY20_2-mPosY20_1;
		    		break;
			}

				guardian.mass=StickMass;
					
				float cr0=0;

				// Target is the drag origin plus the finger offset in meters.
				float cgX00=basePosX20+stickDiffX20/mMetersToPixelsX;
				float cgY00=basePosY20+stickDiffY20/mMetersToPixelsY;

				// squared distance from the previous sampled position
				switch (dstKarix) {
					case 0:
						cr0=(cgX00-mPosX20_2)*(cgX00-mPosX20_2)+(cgY00-mPosY20_2)*(cgY00-mPosY20_2);
						break;
					case 1:
						cr0=(cgX00-mPosX20_0)*(cgX00-mPosX20_0)+(cgY00-mPosY20_0)*(cgY00-mPosY20_0);
						break;
					case 2:
						cr0=(cgX00-mPosX20_1)*(cgX00-mPosX20_1)+(cgY00-mPosY20_1)*(cgY00-mPosY20_1);
						break;
				}


				// Targets more than two radii from the previous sample are refused, as for the
				// player's stick.
				if(cr0>guardian.mRadius*guardian.mRadius*4.0f){

					if(shape2==0){
							guardian.setBackgroundResource(R.drawable.greenstick_p);
						}else{
							guardian.setBackgroundResource(R.drawable.squarepaddle30_128);
						}
						guardian.mVelX=0.0f;
						guardian.mVelY=0.0f;
						guardian.e=1.0f;

				}else{
					guardian.mPosX=cgX00;
					guardian.mPosY=cgY00;					
						
					guardian.e=1.0f;

					if(shape2==0){
							guardian.setBackgroundResource(R.drawable.greenstick_p3rd128);
					}else{
						guardian.setBackgroundResource(R.drawable.squarepaddle30_r128);
						}

						}
						guardian.guardian_LimitHantei();
						FieldView.this.invalidate();
						return true;
				}
		}
		return true;
		}
	};

            /**
             * Builds one stage: creates every Particle, sets its position, size, mass, life and
             * image, and adds it as a child; all values come from the activity fields set by
             * loadStartSetting and stageSetting.
             */
            ParticleSystem() {
                stick1_Diameter = puck_Diameter * 2.6f;
                sRadiusSx = puck_Diameter * 1.9f;
                sRadiusSy = puck_Diameter * 1.3f;

                // Stick sizes for stickSize 0, 1 and 3 are 2.6, 3.3 and 4.5 puck diameters, any
                // other value 3.8; the rectangle half sizes follow the same order.
                switch (stickSize) {
                    case 0:
                        stick1_Diameter = puck_Diameter * 2.6f;
                        sRadiusSx = puck_Diameter * 1.3f;
                        sRadiusSy = puck_Diameter * 1.0f;
                        break;

                    case 1:
                        stick1_Diameter = puck_Diameter * 3.3f;
                        sRadiusSx = puck_Diameter * 1.8f;
                        sRadiusSy = puck_Diameter * 1.0f;
                        break;

                    default:
                        stick1_Diameter = puck_Diameter * 3.8f;
                        sRadiusSx = puck_Diameter * 2.3f;
                        sRadiusSy = puck_Diameter * 1.0f;
                        break;

                    case 3:
                        stick1_Diameter = puck_Diameter * 4.5f;
                        sRadiusSx = puck_Diameter * 2.8f;
                        sRadiusSy = puck_Diameter * 1.0f;
                        break;
                }

                mBalls[0] = new Particle(getContext());

                    // Circles use the diameter for both pixel sizes, rectangles twice the half
                    // sizes.
                    if (shape1 == 0) {
                        stick1WidthPix = (int) (stick1_Diameter * mMetersToPixelsX + 0.5f);
                        stick1HeightPix = (int) (stick1_Diameter * mMetersToPixelsY + 0.5f);
                        mBalls[0].setBackgroundResource(R.drawable.bluestick_p_a);
                    } else if (shape1 == 1) {
                        stick1WidthPix = (int) (sRadiusSx * mMetersToPixelsX * 2 + 0.5f);
                        stick1HeightPix = (int) (sRadiusSy * mMetersToPixelsY * 2 + 0.5f);
                        mBalls[0].setBackgroundResource(R.drawable.squarepaddle2_128);
                        stick1_Diameter = puck_Diameter * 2.6f;
                    }


                // Starts at 70% of the width, just above the lower item rows.
                mBalls[0].mPosX = meterWidth*0.7f;
                mBalls[0].mPosY = meterHeight * 8 / 9 - stick1_Diameter * 0.6f - puck_Diameter;
                mBalls[0].mVelX = 0;
                mBalls[0].mVelY = 0;
                mBalls[0].mRadius = stick1_Diameter * 0.5f;
                mBalls[0].mass = StickMass;
                mBalls[0].life = 20001;
                mBalls[0].e = 1.0f;
                addView(mBalls[0], new ViewGroup.LayoutParams(stick1WidthPix, stick1HeightPix));
                mBalls[0].setOnTouchListener(stick1);

                mPosX02 = mBalls[0].mPosX;
                mPosX01 = mBalls[0].mPosX;
                mPosX00 = mBalls[0].mPosX;
                mPosY02 = mBalls[0].mPosY;
                mPosY01 = mBalls[0].mPosY;
                mPosY00 = mBalls[0].mPosY;


                // The diameter is recomputed after the rectangle case changed it, so later
                // placements use the size of stickSize.
                switch (stickSize) {
                    case 0:
                        stick1_Diameter = puck_Diameter * 2.6f;
                        break;

                    case 1:
                        stick1_Diameter = puck_Diameter * 3.3f;
                        break;

                    default:
                        stick1_Diameter = puck_Diameter * 3.8f;
                        break;

                    case 3:
                        stick1_Diameter = puck_Diameter * 4.5f;
                        break;
                }

                if (shape1 == 1) {
                    stick1_Diameter = puck_Diameter * 2.6f;
                }
                puckWidthPix = (int) (puck_Diameter * mMetersToPixelsX + 0.5f);
                puckHeightPix = (int) (puck_Diameter * mMetersToPixelsY + 0.5f);

                // The puck slot comes right after the moving-body slots; the puck starts centred,
                // 2.5 stick diameters above the bottom.
                float speedPuck = 1e-6f;
                mBalls[NUM_MAX_PARTICLES + 1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA] = new Particle(getContext());
                mBalls[NUM_MAX_PARTICLES + 1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].mPosX = meterWidth * 0.5f;
                mBalls[NUM_MAX_PARTICLES + 1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].mPosY = meterHeight-stick1_Diameter*2.5f;
                mBalls[NUM_MAX_PARTICLES +NUM_JUPITER+1+NUM_AWA+NUM_MAX_MOVINGBOBA].mVelX = speedPuck;
                mBalls[NUM_MAX_PARTICLES + 1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].mVelY = speedPuck;
                mBalls[NUM_MAX_PARTICLES + 1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].mRadius = puck_Diameter * 0.5f;
                mBalls[NUM_MAX_PARTICLES +NUM_JUPITER+1+NUM_AWA+NUM_MAX_MOVINGBOBA].mass = massX* 1.0f;
                // Life 1020 marks the puck for atariCheck and the limit checks.
                mBalls[NUM_MAX_PARTICLES +NUM_JUPITER+1+NUM_AWA+NUM_MAX_MOVINGBOBA].life = 1020;
                mBalls[NUM_MAX_PARTICLES + 1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].e = 1.0f;
                firstPuck = mBalls[NUM_MAX_PARTICLES +NUM_JUPITER+1+NUM_AWA+NUM_MAX_MOVINGBOBA];

                // The puck speed band picks image, paddle strength and Bonus01: e.g. ballMaxVelX
                // 0.13 gives 130, the red band, with strength 0.55 − 0.04 × stickSize and Bonus01
                // 400.
                if (ballMaxVelX * 1000 <= 30) {
                    mBalls[NUM_MAX_PARTICLES+1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].setBackgroundResource(R.drawable.yellowpuck_32);
                    strength = 0.5f;
                    Bonus01 = 0;
                }else if (ballMaxVelX * 1000 <= 60) {
                    mBalls[NUM_MAX_PARTICLES+1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].setBackgroundResource(R.drawable.greenpuck2_32);
                    strength = 0.57f - stickSize * 0.01f * 1;
                    Bonus01 = 100;
                }else if (ballMaxVelX * 1000 <= 90) {
                    mBalls[NUM_MAX_PARTICLES+1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].setBackgroundResource(R.drawable.purplepuck_32);
                    strength = 0.59f - stickSize * 0.01f * 2;
                    Bonus01 = 200;
                }else if (ballMaxVelX * 1000 <= 120) {
                    mBalls[NUM_MAX_PARTICLES+1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].setBackgroundResource(R.drawable.bluepuck_32);
                    strength = 0.58f - stickSize * 0.01f * 3;
                    Bonus01 = 300;
                }else if (ballMaxVelX * 1000 <= 150) {
                    mBalls[NUM_MAX_PARTICLES+1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].setBackgroundResource(R.drawable.redpuck3_32);
                    strength = 0.55f - stickSize * 0.01f * 4;
                    Bonus01 = 400;
                }else {
                    mBalls[NUM_MAX_PARTICLES+1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA].setBackgroundResource(R.drawable.lev4puck_32);
                    strength = 0.55f - stickSize * 0.01f * 5;
                    Bonus01 = 500;
                }

                // A game over leaves no bonus; otherwise the four bonuses are summed, and stages
                // from 200 zero it again when slot 1 is built.
                if (gameOver) {
                    BonusPoint = 0;
                } else {
                    BonusPoint = Bonus01 + Bonus02 + Bonus03 + Bonus04;

                }


                addView(mBalls[NUM_MAX_PARTICLES + 1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));

                ballWidthPix = (int)(sBallDiameter * mMetersToPixelsX + 0.5f);
                ballHeightPix = (int)(sBallDiameter * mMetersToPixelsY + 0.5f);

                // Slots 1 to 31 plus the jupiter slots: slot 1 may be a guardian or a second
                // stick, slots from 32 are jupiters, lower ones are planets below NUM_PARTICLES +
                // 1, and the rest are parked.
                for (int i = 1; i < NUM_MAX_PARTICLES + 1+NUM_JUPITER; i++) {

                    mBalls[i] = new Particle(getContext());
                    mBalls[i].mass = ballMass;
                    mBalls[i].e = 1.0f;
                    // Stages 100 to 199 put a computer guardian in slot 1, from 2.6 to 4.5 puck
                    // diameters as the level rises, five rows from the top; it has no touch
                    // listener and guardianStick moves it.
                    if (stageNum >= 100 && stageNum < 200 && i==1) {
                            if ((GameSpice && levelNum == 0) || LevNum == 0) {
                                guardian_Diameter = puck_Diameter * 2.6f;
                            } else if ((GameSpice && levelNum == 1) || LevNum == 1) {
                                guardian_Diameter = puck_Diameter * 3.3f;
                            } else if ((GameSpice && levelNum == 2) || LevNum == 2) {
                                guardian_Diameter = puck_Diameter * 3.8f;
                            } else if ((GameSpice && levelNum >= 3) || LevNum >= 3) {
                                guardian_Diameter = puck_Diameter * 4.5f;
                            }

                        guardianWidthPix = (int) (guardian_Diameter * mMetersToPixelsX + 0.5f);
                        guardianHeightPix = (int) (guardian_Diameter * mMetersToPixelsY + 0.5f);

                        mBalls[i].mPosX = meterWidth * 0.5f;
                        mBalls[i].mPosY = spanY*5f;
                        mBalls[i].mVelX = 0;
                        mBalls[i].mVelY = 0;
                        mBalls[i].mRadius = guardian_Diameter * 0.5f;
                        mBalls[i].life = 20020;
                        mBalls[i].setBackgroundResource(R.drawable.whiteball_a);

                    addView(mBalls[i], new ViewGroup.LayoutParams(guardianWidthPix, guardianHeightPix));
                } else if (stageNum >= 200 && i == 1) { //ガーディアン stage200-

                    // From stage 200 slot 1 is a second player stick near the top, sized like the
                    // first and driven through gStick.
                    switch (stickSize) {
                        case 0:
                            stick1_Diameter = puck_Diameter * 2.6f;
                            break;

                        case 1:
                            stick1_Diameter = puck_Diameter * 3.3f;
                            break;

                        default:
                            stick1_Diameter = puck_Diameter * 3.8f;
                            break;

                        case 3:
                            stick1_Diameter = puck_Diameter * 4.5f;
                            break;
                    }

                    if (shape2 == 1) {
                        stick1_Diameter = puck_Diameter * 2.6f;
                    }

                    mBalls[i].mPosX = meterWidth * 0.5f;
                    mBalls[i].mPosY = spanY*2f+ stick1_Diameter*0.6f;
                    mBalls[i].mVelX = 0;
                    mBalls[i].mVelY = 0;
                    mBalls[i].mRadius = stick1_Diameter * 0.5f;
                    mBalls[i].life = 20020;

                    if (shape2 == 0) {
                        guardianWidthPix = (int) (stick1_Diameter * mMetersToPixelsX + 0.5f);
                        guardianHeightPix = (int) (stick1_Diameter * mMetersToPixelsY + 0.5f);
                        mBalls[i].setBackgroundResource(R.drawable.greenstick_p);
                    } else if (shape2 == 1) {
                        guardianWidthPix = (int) (sRadiusSx * mMetersToPixelsX * 2 + 0.5f);
                        guardianHeightPix = (int) (sRadiusSy * mMetersToPixelsY * 2 + 0.5f);
                        mBalls[i].setBackgroundResource(R.drawable.squarepaddle30_128);
                    }

                    addView(mBalls[i], new ViewGroup.LayoutParams(guardianWidthPix, guardianHeightPix));
                    mBalls[i].setOnTouchListener(gStick);
                    BonusPoint = 0;

                }else if (i>=NUM_MAX_PARTICLES+1) {
                    // Jupiters line up on row 8.7: the first, slot 32, sits 2 planet diameters
                    // from the left and each next one 2 diameters further.
                    mBalls[i].mPosX = ((i-1-NUM_MAX_PARTICLES+1)*2) * sBallDiameter;
                    mBalls[i].mPosY = spanY*8.7f;
                    mBalls[i].mVelX = 0.005f;
                    mBalls[i].mVelY = 0f;
                    mBalls[i].mRadius = puck_Diameter*0.3f;
                    mBalls[i].life = 1021;

                    mBalls[i].setBackgroundResource(R.drawable.jupiter10_32);

                    // Jupiters weigh as much as the puck, and life 1021 gives them the puck's
                    // limits.
                    mBalls[i].mass = firstPuck.mass;
                    int j = (int) (puck_Diameter * mMetersToPixelsX* 0.6f  + 0.5f);
                    int k = (int) (puck_Diameter * mMetersToPixelsY * 0.6f + 0.5f);

                    addView(mBalls[i], new ViewGroup.LayoutParams(j,k));

                } else if (i< NUM_PARTICLES+1) {
                        // Planets start on row 8, 2 diameters apart with slot 1 at the left edge,
                        // drifting right at 0.001 m/s.
                        mBalls[i].mPosX = ((i - 1 ) * 2) * sBallDiameter;
                        mBalls[i].mPosY = spanY*8.0f;
                        mBalls[i].mVelX = 0.001f;
                        mBalls[i].mVelY = 0f;
                        mBalls[i].mRadius = sBallDiameter * 0.5f;
                        mBalls[i].life = 1000;
                        mBalls[i].setBackgroundResource(R.drawable.callisto40);
                        addView(mBalls[i], new ViewGroup.LayoutParams(ballWidthPix, ballHeightPix));
                    } else {
                        // Slots beyond the stage's planets are parked at twice the field size with
                        // life 10010, which the collision loop skips.
                        mBalls[i].life = 10010;
                        mBalls[i].score = 0;
                    mBalls[i].mPosX = meterWidth * 2.0f;
                    mBalls[i].mPosY = meterHeight*2.0f;
                    mBalls[i].mVelX = 0;
                    mBalls[i].mVelY = 0;
                    mBalls[i].mRadius = sBallDiameter * 0.5f;
                    mBalls[i].setBackgroundResource(R.drawable.callisto40);
                    addView(mBalls[i], new ViewGroup.LayoutParams(ballWidthPix, ballHeightPix));
                }
            }

                    // Awa and moving-body slots: the first NUM_AWA get a stage layout, the next up
                    // to NUM_MOVINGBOBA are moving bodies, and the rest are parked.
                    for (int i = NUM_MAX_PARTICLES + 1+NUM_JUPITER; i < NUM_MAX_PARTICLES + 1+NUM_JUPITER+NUM_AWA+NUM_MAX_MOVINGBOBA; i++) {

                        mBalls[i] = new Particle(getContext());
                        mBalls[i].life = movingBobaLife;
                        mBalls[i].score = 50;
                        if (planetSize != 7) {
                            mBalls[i].setBackgroundResource(R.drawable.awa20_128);
                        } else {
                            mBalls[i].setBackgroundResource(R.drawable.awa_small_32);
                        }

                        mBalls[i].mass = ballMass;
                        mBalls[i].e = 1.0f;
                        if (NUM_AWA > 0 && i < NUM_MAX_PARTICLES + 1 +NUM_JUPITER + NUM_AWA) {
                            // Stage 12: ten immovable awa in rows of 4, 3, 2 and 1 on rows 2 to 5,
                            // the first row at columns 5, 7, 9 and 11; mass 1e20 makes
                            // BallHanekaeri leave them in place.
                            if (stageNum == 12) {
                                mBalls[i].mVelX = 0;
                                mBalls[i].mVelY = 0;
                                mBalls[i].mRadius = puck_Diameter * 1.0f;

                                if (i<NUM_MAX_PARTICLES+1 +NUM_JUPITER+ 4){
                                    mBalls[i].mPosX = (((i-(NUM_MAX_PARTICLES + 1+NUM_JUPITER))*2)+5) * spanX;
                                    mBalls[i].mPosY = spanY *2.0f;
                                    mBalls[i].mass = 1e+20f;
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix*2, puckHeightPix*2));
                                }else if ( i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+ 7){
                                    mBalls[i].mPosX = (((i-(NUM_MAX_PARTICLES + 1+NUM_JUPITER)-4)*2)+6) * spanX;
                                    mBalls[i].mPosY = spanY *3.0f;
                                    mBalls[i].mass = 1e+20f;
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix*2, puckHeightPix*2));
                                }else if ( i < NUM_MAX_PARTICLES + 1 +NUM_JUPITER+ 9){
                                    mBalls[i].mPosX = (((i-(NUM_MAX_PARTICLES + 1+NUM_JUPITER)-7)*2)+7) * spanX;
                                    mBalls[i].mPosY =spanY *4.0f;
                                    mBalls[i].mass = 1e+20f;
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix*2, puckHeightPix*2));
                                }else if ( i < NUM_MAX_PARTICLES + 1 +NUM_JUPITER+10){
                                    mBalls[i].mPosX = spanX * 8.0f;
                                    mBalls[i].mPosY = spanY * 5.0f;
                                    mBalls[i].mass = 1e+20f;
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix*2, puckHeightPix*2));
                                }
                            } else if (stageNum == 13) {
                                // Stage 13: seven large awa, four on row 2 at columns 2, 6, 10 and
                                // 14 and three on row 6 at columns 4, 8 and 12.
                                mBalls[i].mVelX = 0;
                                mBalls[i].mVelY = 0;
                                mBalls[i].mRadius = puck_Diameter * 1.0f;

                                if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER +4) {
                                    mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER)) * 4) + 2) * spanX;
                                    mBalls[i].mPosY = spanY * 2.0f;
                                    mBalls[i].mass = 1e+20f;
                                    mBalls[i].setBackgroundResource(R.drawable.medamayaki_128);
                                    addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix * 2, puckHeightPix * 2));
                                } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+7) {
                                    mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER) - 4) * 4) + 4) * spanX;
                                    mBalls[i].mPosY = spanY * 6.0f;
                                    mBalls[i].mass = 1e+20f;
                                    mBalls[i].setBackgroundResource(R.drawable.medamayaki_128);
                                    addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix * 2, puckHeightPix * 2));
                                }
                            } else if (stageNum >= 30 && stageNum <=44) {
                                // Stages 30 to 44: awa drift right along row 1 with the puck's
                                // mass, smaller at higher levels, radius 1.0 down to 0.3 puck
                                // diameters.
                                mBalls[i].mVelX = 0.005f;
                                mBalls[i].mVelY = 0f;
                                mBalls[i].mPosX = (i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER - 1)) * spanX*2.0f;
                                mBalls[i].mPosY = spanY;
                                mBalls[i].mass = firstPuck.mass;

                                if (LevNum == 0 || (GameSpice && levelNum == 0)) {
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 1.0f;
                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 2.0f + 0.5f), (int) (puckHeightPix * 2.0f + 0.5f)));
                                } else if (LevNum == 1 || (GameSpice && levelNum == 1)) {
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 0.65f;
                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 1.3f + 0.5f), (int) (puckHeightPix * 1.3f + 0.5f)));
                                } else if (LevNum == 2 || (GameSpice && levelNum == 2)) {
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 0.5f;
                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 1.0f + 0.5f), (int) (puckHeightPix * 1.0f + 0.5f)));
                                } else {
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 0.3f;
                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 0.6f + 0.5f), (int) (puckHeightPix * 0.6f + 0.5f)));
                                }

                            } else if (stageNum >= 20 && stageNum < 30) {
                                // Stages 20 to 24: fixed layouts of awa in rows of 4, 3, 2 and 1;
                                // stage 21 shrinks them row by row and stage 23 gives them the
                                // puck's mass instead of 100000.
                                mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                mBalls[i].mVelX = 0;
                                mBalls[i].mVelY = 0;
                                mBalls[i].mRadius = puck_Diameter * 0.5f;
                                switch(stageNum) {
                                    case 20:
                                        if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+ 4) {
                                            mBalls[i].mPosX = ((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER)) + 6.5f) * spanX;
                                            mBalls[i].mPosY = spanY * 3.0f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+7) {
                                            mBalls[i].mPosX = ((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER)) + 3) * spanX;
                                            mBalls[i].mPosY = spanY * 4.0f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+9) {
                                            mBalls[i].mPosX = ((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER) - 7) + 7.5f) * spanX;
                                            mBalls[i].mPosY = spanY * 5.0f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+10) {
                                            mBalls[i].mPosX = spanX * 8.0f;
                                            mBalls[i].mPosY = spanY * 6.0f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        }
                                        break;

                                    case 21:
                                        if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+4) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER))*2) + 5) * spanX;
                                            mBalls[i].mPosY = spanY * 1.0f;
                                            mBalls[i].mRadius = puck_Diameter * 0.8f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 1.6f + 0.5f), (int) (puckHeightPix * 1.6f + 0.5f)));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+7) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER) - 4)*2) + 6) * spanX;
                                            mBalls[i].mPosY = spanY * 3.0f;
                                            mBalls[i].mRadius = puck_Diameter * 0.6f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 1.2f + 0.5f), (int) (puckHeightPix * 1.2f + 0.5f)));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+9) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER) - 7)*2) + 7) * spanX;
                                            mBalls[i].mPosY = spanY * 5.0f;
                                            mBalls[i].mRadius = puck_Diameter * 0.5f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 1.0f + 0.5f), (int) (puckHeightPix * 1.0f + 0.5f)));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+10) {
                                            mBalls[i].mPosX = spanX * 8.0f;
                                            mBalls[i].mPosY = spanY * 7.0f;
                                            mBalls[i].mRadius = puck_Diameter * 0.4f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 0.8f + 0.5f), (int) (puckHeightPix * 0.8f + 0.5f)));
                                        }
                                        break;

                                    case 22:
                                        mBalls[i].mass = firstPuck.mass * 0.5f;
                                        if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+4) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER))*2) + 5) * spanX;
                                            mBalls[i].mPosY = spanY * 2.0f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+7) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER) - 4)*2) + 6) * spanX;
                                            mBalls[i].mPosY = spanY * 3.0f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+9) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER) - 7)*2) + 7) * spanX;
                                            mBalls[i].mPosY = spanY * 4.0f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+10) {
                                            mBalls[i].mPosX = spanX * 8.0f;
                                            mBalls[i].mPosY = spanY * 5.0f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        }
                                        break;

                                    case 23:
                                        mBalls[i].mass = firstPuck.mass * 0.5f;
                                        if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+4) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER))*2) + 5) * spanX;
                                            mBalls[i].mPosY = spanY * 2.0f;
                                            mBalls[i].mass = firstPuck.mass;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+7) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER) - 4)*2) + 6) * spanX;
                                            mBalls[i].mPosY = spanY * 3.0f;
                                            mBalls[i].mass = firstPuck.mass;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+9) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER) - 7)*2) + 7) * spanX;
                                            mBalls[i].mPosY = spanY * 4.0f;
                                            mBalls[i].mass = firstPuck.mass;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+10) {
                                            mBalls[i].mPosX = spanX * 8.0f;
                                            mBalls[i].mPosY = spanY * 5.0f;
                                            mBalls[i].mass = firstPuck.mass;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        }
                                        break;

                                    case 24:
                                        mBalls[i].mass = firstPuck.mass * 0.5f;
                                        if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+4) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER)) *2) + 5) * spanX;
                                            mBalls[i].mPosY = spanY * 2.0f;
                                            mBalls[i].mRadius =  puck_Diameter * 0.5f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+7) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER)) - 4)*2+ 6) * spanX;
                                            mBalls[i].mPosY = spanY * 3.0f;
                                            mBalls[i].mRadius =  puck_Diameter * 0.45f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 0.9f + 0.5f), (int) (puckHeightPix * 0.9f + 0.5f)));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+9) {
                                            mBalls[i].mPosX = (((i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER)) - 7)*2 + 7) * spanX;
                                            mBalls[i].mPosY = spanY * 4.0f;
                                            mBalls[i].mRadius =  puck_Diameter * 0.4f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 0.8f + 0.5f), (int) (puckHeightPix * 0.8f + 0.5f)));
                                        } else if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER+10) {
                                            mBalls[i].mPosX = spanX * 8.0f;
                                            mBalls[i].mPosY = spanY * 5.0f;
                                            mBalls[i].mRadius =  puck_Diameter * 0.35f;
                                            mBalls[i].mass = 100000f;
                                            addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 0.7f + 0.5f), (int) (puckHeightPix * 0.7f + 0.5f)));
                                        }
                                        break;
                                }

                            } else if (stageNum == 102) {

                                // Stage 102: mass ballMass × 1e10, which BallHanekaeri recognises.
                                // Each awa is lowered so its bottom lines up with a puck resting
                                // on row 2, e.g. radius 0.4 puck diameters puts the centre at 2
                                // spanY + 0.1 puck diameters.
                                mBalls[i].mVelX = 0.003f;
                                mBalls[i].mVelY = 0f;
                                mBalls[i].mPosX = (i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER - 1)) * spanX*2.3f;
                                mBalls[i].mass = ballMass * 10000000000f;
                                if (LevNum == 0 || (GameSpice && levelNum == 0)) {
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 0.8f * 0.5f;
                                    mBalls[i].mPosY = spanY * 2.0f + puck_Diameter * 0.5f - mBalls[i].mRadius;
                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 0.8f + 0.5f), (int) (puckHeightPix * 0.8f + 0.5f)));
                                } else if (LevNum == 1 || (GameSpice && levelNum == 1)) {
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 1.0f * 0.5f;
                                    mBalls[i].mPosY = spanY * 2.0f + puck_Diameter * 0.5f - mBalls[i].mRadius;
                                    addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                                } else if (LevNum == 2 || (GameSpice && levelNum == 2)) {
                                    mBalls[i].mVelX = 0.004f;
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 1.2f * 0.5f;
                                    mBalls[i].mPosX = (i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER - 1)) * spanX*2.3f;
                                    mBalls[i].mPosY = spanY * 2.0f + puck_Diameter * 0.5f - mBalls[i].mRadius;

                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 1.2f + 0.5f), (int) (puckHeightPix * 1.2f + 0.5f)));

                                } else if (LevNum == 3 || (GameSpice && levelNum == 3)) {
                                    mBalls[i].mVelX = 0.005f;
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 1.6f * 0.5f;
                                    mBalls[i].mPosX = (i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER - 1)) * spanX*2.6f;
                                    mBalls[i].mPosY = spanY * 2.0f+puck_Diameter * 0.58f - mBalls[i].mRadius;

                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 1.6f+ 0.5f) , (int) (puckHeightPix * 1.6f + 0.5f)));

                                } else {
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 1.3f * 0.5f;
                                    mBalls[i].mPosX = (i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER - 1)) * spanX*2.3f;
                                    mBalls[i].mPosY = spanY * 2.0f + puck_Diameter * 0.5f - mBalls[i].mRadius;

                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 1.3f + 0.5f), (int) (puckHeightPix * 1.3f + 0.5f)));

                                    // every one but the last stays still
                                    if (i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER + NUM_AWA - 1) {
                                        mBalls[i].mVelX = 0;
                                    }
                                }

                            } else  {

                                // Other stages: awa drift right along row 1 at 0.003 m/s with mass
                                // 100000, shrinking from 2.0 to 0.8 puck diameters as the level
                                // rises.
                                mBalls[i].mVelX = 0.003f;
                                mBalls[i].mVelY = 0f;
                                mBalls[i].mPosX = (i - (NUM_MAX_PARTICLES + 1+NUM_JUPITER - 1)) * spanX*2.0f;
                                mBalls[i].mPosY = spanY;
                                mBalls[i].mass = 100000f;

                                if (LevNum == 0 || (GameSpice && levelNum == 0)) {
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 2.0f * 0.5f;

                                    addView(mBalls[i], new ViewGroup.LayoutParams( puckWidthPix*2, puckHeightPix*2));
                                } else if (LevNum == 1 || (GameSpice && levelNum == 1)) {
                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 1.6f * 0.5f;

                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 1.6f + 0.5f), (int) (puckHeightPix * 1.6f + 0.5f)));
                                } else if (LevNum == 2 || (GameSpice && levelNum == 2)) {

                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 1.3f * 0.5f;
                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 1.3f + 0.5f), (int) (puckHeightPix * 1.3f + 0.5f)));
                                } else if (LevNum == 3 || (GameSpice && levelNum == 3)) {

                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 1.0f * 0.5f;
                                    addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));

                                } else {


                                    mBalls[i].setBackgroundResource(R.drawable.earth11_128);
                                    mBalls[i].mRadius = puck_Diameter * 0.8f * 0.5f;
                                    addView(mBalls[i], new ViewGroup.LayoutParams((int) (puckWidthPix * 0.8f + 0.5f), (int) (puckHeightPix * 0.8f + 0.5f)));

                                }
                            }

                        }

                        else if ((i < NUM_MAX_PARTICLES + 1+NUM_JUPITER+NUM_AWA+NUM_MOVINGBOBA)){
                            // Moving bodies start at rest on row 8, at 2(i − 1) planet diameters
                            // from the left.
                            mBalls[i].mPosX = ((i-1)*2) * sBallDiameter;
                            mBalls[i].mPosY = spanY*8.0f;
                            mBalls[i].mVelX = 0f;
                            mBalls[i].mVelY = 0f;
                            mBalls[i].mRadius = sBallDiameter * 0.5f;

                            addView(mBalls[i], new ViewGroup.LayoutParams(ballWidthPix, ballHeightPix));
                        } else {
                            mBalls[i].life = 10010;
                            mBalls[i].score = 0;
                            mBalls[i].mPosX = meterWidth * 2.0f;
                            mBalls[i].mPosY = meterHeight*2.0f;
                            mBalls[i].mVelX = 0;
                            mBalls[i].mVelY = 0;
                            mBalls[i].mRadius = sBallDiameter * 0.5f;
                            addView(mBalls[i], new ViewGroup.LayoutParams(ballWidthPix, ballHeightPix));
                        }
                    }

                // The guardian's velocity history starts at its placed position.
                mPosX20_02 = mBalls[1].mPosX;
                mPosX20_01 = mBalls[1].mPosX;
                mPosX20_00 = mBalls[1].mPosX;
                mPosY20_02 = mBalls[1].mPosY;
                mPosY20_01 = mBalls[1].mPosY;
                mPosY20_00 = mBalls[1].mPosY;

                // Brick layout: diamond lists one row pattern per row, rows 0 to 6 for the 105
                // upper bricks and rows 7 and 8 for the 30 lower items. Cell values: 0 empty, 10
                // to 90 breakable worth 10, 93, 94, 95 and 99 solid of several sizes, 96 a lower
                // item to protect, 97 and 98 solid lower blocks.
                int[] brickNumChoose = new int[(NUM_FIXED_BRICKS + NUM_MYBOBA)];
                // Fallback layout for stages without a case: value 10 in every cell.
                int[] defaultDiamond = {10, 10, 10, 10, 10, 10, 10, 10, 10};
                // Patterns for rows 7 and 8; most stages replace them below from the level and the
                // last stage digit.
                int[] lowerLanes = {10, 10};

                // brick patterns, one row of 15 each
                int[] brickLane0 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                int[] brickLane1 = {0, 0, 0, 40, 40, 40, 40, 40, 40, 40, 40, 40, 0, 0, 0};
                int[] brickLane2 = {10, 10, 22, 0, 0, 0, 0, 0, 0, 0, 0, 0, 22, 10, 10};
                int[] brickLane3 = {90, 80, 90, 80, 22, 70, 25, 60, 50, 35, 50, 40, 30, 40, 30};
                int[] brickLane4 = {0, 0, 90, 80, 22, 0, 25, 60, 50, 0, 50, 40, 30, 0, 0};
                int[] brickLane5 = {0, 0, 90, 0, 0, 10, 0, 0, 0, 10, 0, 0, 40, 0, 0};
                int[] brickLane6 = {0, 0, 0, 95, 0, 0, 95, 0, 95, 0, 0, 95, 0, 0, 0};
                int[] brickLane7 = {0, 0, 95, 99, 10, 10, 0, 0, 0, 10, 10, 99, 95, 0, 0};
                int[] brickLane8 = {0, 0, 95, 0, 0, 99, 10, 10, 10, 99, 0, 0, 95, 0, 0};
                int[] brickLane9 = {10, 22, 10, 99, 99, 60, 70, 95, 90, 60, 99, 99, 10, 30, 22};
                int[] brickLane10 = {10, 22, 10, 40, 50, 60, 70, 80, 90, 60, 10, 10, 10, 30, 22};
                int[] brickLane11 = {10, 10, 99, 10, 10, 99, 10, 10, 10, 99, 10, 10, 99, 10, 10};
                int[] brickLane12 = {10, 10, 10, 99, 10, 10, 95, 10, 95, 10, 10, 99, 10, 10, 10};
                int[] brickLane13 = {10, 10, 10, 99, 99, 99, 10, 10, 10, 99, 99, 99, 10, 10, 10};
                int[] brickLane14 = {10, 10, 10, 99, 40, 22, 22, 30, 22, 22, 40, 99, 10, 10, 10};
                int[] brickLane15 = {0, 0, 60, 60, 60, 60, 60, 95, 60, 60, 60, 60, 60, 0, 0};
                int[] brickLane16 = {10, 10, 95, 22, 40, 40, 20, 99, 50, 50, 60, 60, 95, 10, 10};
                int[] brickLane17 = {80, 80, 99, 10, 10, 99, 10, 10, 10, 99, 10, 10, 99, 60, 60};
                int[] brickLane18 = {10, 10, 10, 10, 99, 0, 10, 0, 10, 0, 99, 10, 10, 10, 10};
                int[] brickLane19 = {0, 0, 10, 10, 0, 0, 0, 10, 0, 0, 0, 10, 10, 0, 0};
                int[] brickLane20 = {10, 10, 10, 99, 10, 99, 10, 99, 10, 99, 10, 99, 10, 10, 10};
                int[] brickLane21 = {10, 10, 95, 10, 95, 10, 95, 10, 95, 10, 95, 10, 95, 10, 10};
                int[] brickLane22 = {80, 80, 99, 99, 10, 10, 95, 10, 95, 10, 10, 99, 99, 60, 60};
                int[] brickLane23 = {10, 10, 10, 22, 22, 99, 30, 99, 30, 99, 40, 40, 50, 50, 10};
                int[] brickLane24 = {10, 10, 10, 22, 22, 99, 30, 30, 30, 99, 40, 40, 50, 50, 10};
                int[] brickLane25 = {0, 0, 0, 0, 99, 10, 10, 10, 10, 10, 99, 0, 0, 0, 0};
                int[] brickLane26 = {0, 0, 0, 0, 95, 10, 10, 10, 10, 10, 95, 0, 0, 0, 0};
                int[] brickLane27 = {0, 99, 0, 0, 99, 0, 0, 0, 0, 0, 99, 0, 0, 99, 0};
                int[] brickLane28 = {0, 0, 0, 0, 95, 0, 0, 0, 0, 0, 95, 0, 0, 0, 0};
                int[] brickLane29 = {10, 95, 10, 22, 95, 30, 40, 50, 60, 70, 95, 90, 90, 95, 10};
                int[] brickLane30 = {70, 60, 10, 0, 10, 0, 10, 0, 10, 0, 10, 0, 40, 50, 50};
                int[] brickLane31 = {60, 70, 10, 30, 0, 30, 0, 10, 0, 40, 0, 30, 40, 50, 50};
                int[] brickLane32 = {70, 60, 10, 22, 40, 0, 10, 0, 30, 0, 30, 22, 40, 50, 50};
                int[] brickLane33 = {70, 60, 10, 22, 40, 30, 0, 10, 0, 40, 30, 22, 40, 50, 50};
                int[] brickLane34 = {0, 20, 0, 10, 0, 20, 0, 80, 0, 20, 0, 10, 0, 20, 0};
                int[] brickLane35 = {90, 0, 0, 20, 0, 0, 0, 20, 0, 0, 0, 20, 0, 0, 90};
                int[] brickLane36 = {90, 80, 70, 0, 70, 80, 90, 0, 90, 80, 70, 0, 70, 80, 90};
                int[] brickLane37 = {90, 0, 70, 0, 70, 0, 90, 10, 90, 0, 70, 0, 70, 0, 90};
                int[] brickLane39 = {0, 0, 10, 95, 10, 10, 10, 10, 10, 10, 10, 95, 10, 0, 0};
                int[] brickLane40 = {10, 95, 10, 95, 10, 95, 10, 95, 10, 95, 10, 95, 10, 95, 10};
                int[] brickLane41 = {10, 0, 0, 93, 0, 0, 10, 99, 10, 0, 0, 93, 0, 0, 10};
                int[] brickLane42 = {10, 90, 0, 0, 0, 80, 10, 20, 10, 40, 0, 0, 0, 20, 10};
                int[] brickLane43 = {10, 20, 30, 95, 40, 30, 10, 99, 10, 30, 70, 95, 80, 90, 10};
                int[] brickLane44 = {0, 0, 0, 0, 0, 0, 0, 93, 0, 0, 0, 0, 0, 0, 0};
                int[] brickLane45 = {10, 20, 30, 40, 50, 95, 0, 93, 0, 95, 60, 70, 80, 90, 35};
                int[] brickLane47 = {10, 10, 10, 95, 10, 10, 0, 0, 0, 10, 10, 95, 10, 10, 10};
                int[] brickLane48 = {10, 10, 10, 95, 10, 10, 10, 10, 10, 10, 10, 95, 10, 10, 10};
                int[] brickLane49 = {0, 0, 0, 95, 0, 0, 0, 0, 0, 0, 0, 95, 0, 0, 0};
                int[] brickLane50 = {10, 10, 10, 95, 10, 95, 10, 95, 10, 95, 10, 95, 10, 10, 10};
                int[] brickLane51 = {0, 99, 0, 99, 0, 99, 0, 99, 0, 99, 0, 99, 0, 99, 0};
                int[] brickLane52 = {10, 10, 20, 99, 20, 30, 99, 10, 99, 40, 50, 99, 60, 10, 10};
                int[] brickLane53 = {10, 10, 30, 99, 40, 50, 60, 99, 70, 80, 90, 99, 30, 10, 10};
                int[] brickLane54 = {95, 95, 0, 95, 95, 10, 10, 10, 10, 10, 95, 95, 0, 95, 95};
                int[] brickLane55 = {0, 0, 0, 95, 0, 0, 0, 0, 0, 0, 0, 95, 0, 0, 0};
                int[] brickLane56 = {0, 0, 0, 95, 0, 95, 0, 0, 0, 95, 0, 95, 0, 0, 0};
                int[] brickLane57 = {0, 0, 95, 0, 0, 0, 0, 95, 0, 0, 0, 0, 95, 0, 0};
                int[] brickLane58 = {0, 0, 70, 20, 10, 95, 10, 95, 10, 95, 10, 30, 60, 0, 0};
                int[] brickLane59 = {0, 10, 95, 10, 0, 94, 0, 10, 0, 94, 0, 10, 95, 10, 0};
                int[] brickLane60 = {10, 10, 10, 0, 94, 0, 10, 10, 10, 0, 94, 0, 10, 10, 10};
                int[] brickLane61 = {10, 10, 10, 10, 0, 10, 0, 94, 0, 10, 10, 10, 10, 10, 10};
                int[] brickLane62 = {0, 0, 0, 94, 0, 10, 0, 94, 0, 10, 0, 94, 0, 0, 0};
                int[] brickLane63 = {0, 0, 94, 0, 10, 10, 30, 95, 30, 10, 10, 0, 94, 0, 0};
                int[] brickLane64 = {0, 0, 10, 10, 95, 95, 95, 95, 95, 95, 95, 10, 10, 0, 0};
                int[] brickLane65 = {10, 10, 95, 95, 22, 30, 95, 40, 95, 50, 60, 95, 80, 90, 70};
                int[] brickLane66 = {10, 10, 22, 95, 22, 30, 95, 40, 95, 50, 60, 95, 95, 90, 70};
                int[] brickLane70 = {0, 0, 98, 0, 0, 0, 98, 0, 98, 0, 0, 0, 98, 0, 0};
                int[] brickLane71 = {0, 0, 0, 0, 0, 98, 0, 0, 0, 98, 0, 0, 0, 0, 0};
                int[] brickLane72 = {0, 0, 98, 0, 0, 0, 0, 0, 0, 0, 0, 0, 98, 0, 0};
                int[] brickLane73 = {0, 0, 98, 97, 96, 96, 96, 96, 96, 96, 96, 97, 98, 0, 0};
                int[] brickLane74 = {0, 0, 0, 0, 98, 96, 96, 96, 96, 96, 98, 0, 0, 0, 0};
                int[] brickLane75 = {0, 97, 96, 97, 96, 98, 96, 96, 96, 98, 96, 97, 96, 97, 0};
                int[] brickLane76 = {0, 0, 98, 97, 96, 96, 0, 98, 0, 96, 96, 97, 98, 0, 0};
                int[] brickLane77 = {0, 0, 98, 0, 0, 97, 96, 96, 96, 97, 0, 0, 98, 0, 0};
                int[] brickLane78 = {0, 0, 98, 96, 96, 96, 98, 96, 98, 96, 96, 96, 98, 0, 0};
                int[] brickLane79 = {0, 0, 0, 98, 97, 96, 96, 96, 96, 96, 97, 98, 0, 0, 0};
                int[] brickLane80 = {0, 0, 97, 96, 97, 96, 97, 96, 97, 96, 97, 96, 97, 0, 0};
                int[] brickLane81 = {0, 0, 0, 0, 97, 0, 0, 0, 0, 0, 97, 0, 0, 0, 0};
                int[] brickLane82 = {0, 0, 0, 98, 98, 96, 96, 96, 96, 96, 98, 98, 0, 0, 0};
                int[] brickLane83 = {0, 0, 0, 97, 0, 0, 0, 0, 0, 0, 0, 97, 0, 0, 0};
                int[] brickLane84 = {0, 0, 0, 97, 96, 96, 98, 96, 98, 96, 96, 97, 0, 0, 0};
                int[] brickLane85 = {0, 98, 0, 98, 96, 96, 96, 96, 96, 96, 96, 98, 0, 98, 0};
                int[] brickLane86 = {0, 98, 96, 96, 98, 96, 98, 96, 98, 96, 98, 96, 96, 98, 0};
                int[] brickLane87 = {0, 0, 0, 98, 96, 96, 0, 98, 0, 96, 96, 98, 0, 0, 0};
                int[] brickLane88 = {0, 0, 98, 0, 0, 97, 96, 96, 96, 97, 0, 0, 98, 0, 0};
                int[] brickLane89 = {0, 0, 0, 98, 0, 0, 0, 0, 0, 0, 0, 98, 0, 0, 0};
                int[] brickLane90 = {0, 0, 0, 0, 98, 0, 0, 0, 0, 0, 98, 0, 0, 0, 0};
                int[] brickLane91 = {0, 0, 0, 96, 98, 96, 98, 96, 98, 96, 98, 96, 0, 0, 0};
                int[] brickLane92 = {0, 0, 0, 98, 96, 98, 96, 96, 96, 98, 96, 98, 0, 0, 0};
                int[] brickLane93 = {0, 0, 96, 96, 0, 0, 0, 96, 0, 0, 0, 96, 96, 0, 0};
                int[] brickLane94 = {0, 0, 0, 97, 0, 96, 96, 96, 96, 96, 0, 97, 0, 0, 0};
                int[] brickLane95 = {0, 0, 96, 96, 0, 97, 0, 96, 0, 97, 0, 96, 96, 0, 0};
                int[] brickLane96 = {0, 0, 0, 0, 96, 98, 96, 96, 96, 98, 96, 0, 0, 0, 0};
                int[] brickLane97 = {96, 98, 96, 98, 96, 98, 96, 98, 96, 98, 96, 98, 96, 98, 96};

                // pattern number for each row of the current stage
                int[] diamond;
                // e.g. stage 1 uses patterns 13, 14, 14, 14, 13 and 13 for rows 1 to 6 with an
                // empty first row.
                switch (stageNum) {
                    case 0:
                        diamond = new int[]{0, 1, 1, 1, 1, 1, 1, 0, 74};
                        break;

                    case 1:
                        diamond = new int[]{0, 13, 14, 14, 14, 13, 13, 0, 91};
                        break;

                    case 2:
                        if (LevNum != 0) {
                            diamond = new int[]{11, 14, 0, 49, 44, 49, 0, 72, 74};
                        } else {
                            diamond = new int[]{11, 14, 0, 49, 0, 49, 0, 72, 74};
                        }
                        break;

                    case 3:
                        diamond = new int[]{14, 27, 0, 13, 11, 10, 0, 72, 91};
                        break;

                    case 4:
                        diamond = new int[]{0, 50, 21, 15, 21, 50, 21, 80, 81};
                        break;

                    case 10:
                        diamond = new int[]{0, 20, 18, 10, 50, 20, 20, 72, 91};
                        break;

                    case 11:
                        diamond = new int[]{10, 56, 61, 60, 61, 10, 55, 72, 91};
                        break;

                    case 12:
                        diamond = new int[]{10, 30, 31, 32, 33, 10, 55, 72, 91};
                        break;

                    case 13:
                        diamond = new int[]{40, 34, 54, 10, 15, 35, 15, 72, 91};
                        break;

                    case 14:
                        diamond = new int[]{37, 34, 37, 56, 36, 35, 55, 72, 91};
                        break;

                    case 20:
                        diamond = new int[]{0, 56, 0, 0, 0, 0, 27, 72, 91};
                        break;

                    case 21:
                        diamond = new int[]{0, 59, 0, 61, 0, 59, 0, 72, 82};
                        break;

                    case 22:
                        diamond = new int[]{0, 56, 0, 56, 0, 55, 57, 72, 91};
                        break;

                    case 23:
                        diamond = new int[]{10, 56, 18, 33, 18, 10, 27, 72, 82};
                        break;

                    case 24:
                        diamond = new int[]{10, 2, 2, 2, 47, 50, 27, 72, 82};
                        break;

                    case 30:
                        diamond = new int[]{0, 48, 52, 53, 3, 52, 53, 72, 82};
                        break;

                    case 31:
                        diamond = new int[]{0, 11, 12, 9, 22, 24, 57, 72, 82};
                        break;

                    case 32:
                        diamond = new int[]{0, 56, 59, 4, 58, 5, 62, 72, 82};
                        break;

                    case 33:
                        diamond = new int[]{0, 56, 62, 58, 59, 58, 62, 72, 82};
                        break;

                    case 34:
                        diamond = new int[]{0, 64, 1, 63, 1, 64, 1, 72, 82};
                        break;

                    case 40:
                        diamond = new int[]{0, 3, 3, 3, 3, 3, 3, 72, 82};
                        break;

                    case 41:
                        diamond = new int[]{0, 9, 65, 66, 65, 66, 13, 72, 82};
                        break;

                    case 42:
                        diamond = new int[]{0, 43, 42, 41, 42, 43, 29, 72, 82};
                        break;

                    case 43:
                        diamond = new int[]{0, 10, 16, 17, 21, 22, 29, 72, 82};
                        break;

                    case 44:
                        diamond = new int[]{0, 63, 64, 63, 47, 45, 47, 72, 82};
                        break;

                    case 100:
                        if (LevNum == 0 || (GameSpice && levelNum == 0)) {
                            diamond = new int[]{26, 0, 0, 0, 0, 0, 0, 72, 74};
                        } else if (LevNum == 1 || (GameSpice && levelNum == 1)) {
                            diamond = new int[]{15, 0, 0, 0, 0, 0, 0, 72, 74};
                        } else if (LevNum == 2 || (GameSpice && levelNum == 2)) {
                            diamond = new int[]{39, 0, 0, 0, 0, 0, 0, 72, 74};
                        } else if (LevNum == 3 || (GameSpice && levelNum == 3)) {
                            diamond = new int[]{58, 0, 0, 0, 0, 0, 0, 72, 74};
                        } else if (LevNum == 4 || (GameSpice && levelNum == 4)) {
                            diamond = new int[]{14, 0, 0, 0, 0, 0, 0, 72, 74};
                        } else {
                            diamond = defaultDiamond;
                        }
                        break;

                    case 101:
                        diamond = new int[]{51, 0, 1, 1, 1, 1, 1, 72, 74};
                        break;

                    case 102:
                        if (LevNum == 0 || (GameSpice && levelNum == 0)) {
                            diamond = new int[]{3, 0, 0, 0, 0, 0, 0, 72, 74};
                        } else if (LevNum == 1 || (GameSpice && levelNum == 1)) {
                            diamond = new int[]{48, 0, 0, 0, 0, 0, 0, 72, 74};
                        } else if (LevNum == 2 || (GameSpice && levelNum == 2)) {
                            diamond = new int[]{11, 0, 0, 0, 0, 0, 0, 72, 74};
                        } else if (LevNum == 3 || (GameSpice && levelNum == 3)) {
                            diamond = new int[]{16, 0, 0, 0, 0, 0, 0, 72, 74};
                        } else if (LevNum == 4 || (GameSpice && levelNum == 4)) {
                            diamond = new int[]{40, 0, 0, 0, 0, 0, 0, 72, 74};
                        } else {
                            diamond = defaultDiamond;
                        }
                        break;

                    case 103:
                        diamond = new int[]{56, 0, 0, 15, 15, 39, 15, 72, 74};
                        break;

                    case 104:
                        diamond = new int[]{0, 29, 0, 0, 0, 0, 0, 72, 74};
                        break;

                    case 200:
                        // Stages from 200 set their own lower rows, which the level rules below
                        // leave alone.
                        diamond = new int[]{0, 26, 0, 0, 0, 0, 0, 74, 0};
                        lowerLanes = new int[]{74, 0};
                        break;

                    case 201:
                        diamond = new int[]{40, 0, 0, 0, 0, 0, 0, 0, 97};
                        lowerLanes = new int[]{0, 97};
                        break;

                    case 202:
                        diamond = new int[]{26, 28, 0, 0, 0, 0, 0, 73, 75};
                        lowerLanes = new int[]{90, 74};
                        break;

                    case 203:
                        diamond = new int[]{19, 6, 0, 0, 0, 0, 0, 73, 94};
                        lowerLanes = new int[]{70, 93};
                        break;

                    case 204:
                        diamond = new int[]{8, 7, 0, 0, 0, 0, 0, 0, 0};
                        lowerLanes = new int[]{76, 77};
                        break;

                    default:
                        diamond = defaultDiamond;
                        break;
                }

                // the last two rows depend on the level and on the last digit of the stage
                int stageDigit = stageNum % 10;
                // e.g. stage 23 at level 0 has digit 3 and gets patterns 70 and 78.
                if ((LevNum == 0 || (levelNum == 0 && GameSpice)) && stageNum < 200) {
                    if (stageDigit == 0) {
                        lowerLanes = new int[]{70, 97};
                    } else if (stageDigit == 2) {
                        lowerLanes = new int[]{76, 77};
                    } else if (stageDigit == 3) {
                        lowerLanes = new int[]{70, 78};
                    } else {
                        lowerLanes = new int[]{71, 75};
                    }
                } else if ((LevNum == 1 || (levelNum == 1 && GameSpice)) && stageNum < 200) {
                    if (stageDigit == 1) {
                        lowerLanes = new int[]{0, 86};
                    } else if (stageDigit == 2) {
                        lowerLanes = new int[]{72, 85};
                    } else if (stageDigit == 3) {
                        lowerLanes = new int[]{73, 89};
                    } else {
                        lowerLanes = new int[]{87, 88};
                    }
                } else if ((LevNum == 2 || (levelNum == 2 && GameSpice)) && stageNum < 200) {
                    if (stageDigit == 1) {
                        lowerLanes = new int[]{0, 80};
                    } else if (stageDigit == 2) {
                        lowerLanes = new int[]{81, 82};
                    } else if (stageDigit == 3) {
                        lowerLanes = new int[]{83, 84};
                    } else {
                        lowerLanes = new int[]{71, 79};
                    }
                } else if ((LevNum == 3 || (levelNum == 3 && GameSpice)) && stageNum < 200) {
                    if (stageDigit == 1) {
                        lowerLanes = new int[]{70, 82};
                    } else if (stageDigit == 2) {
                        lowerLanes = new int[]{90, 92};
                    } else if (stageDigit == 3) {
                        lowerLanes = new int[]{70, 91};
                    } else {
                        lowerLanes = new int[]{90, 74};
                    }
                } else if ((LevNum == 4 || (levelNum == 4 && GameSpice)) && stageNum < 200) {
                    if (stageDigit == 1) {
                        lowerLanes = new int[]{94, 0};
                    } else if (stageDigit == 2) {
                        lowerLanes = new int[]{0, 95};
                    } else if (stageDigit == 3) {
                        lowerLanes = new int[]{0, 96};
                    } else {
                        lowerLanes = new int[]{74, 0};
                    }
                }
                // The lower patterns replace rows 7 and 8 of whichever diamond was chosen.
                diamond[7] = lowerLanes[0];
                diamond[8] = lowerLanes[1];

                // Cell i lies in row i / 15 and column i % 15, e.g. cell 47 is row 3, column 2;
                // the row's pattern number selects the brickLane array.
                for (int i = 0; i < NUM_FIXED_BRICKS + NUM_MYBOBA; i++) {
                    int stage = diamond[i / 15];
                    int q = i % 15;

                    switch (stage) {
                        case 0:
                            brickNumChoose[i] = brickLane0[q];
                            break;
                        case 1:
                            brickNumChoose[i] = brickLane1[q];
                            break;
                        case 2:
                            brickNumChoose[i] = brickLane2[q];
                            break;
                        case 3:
                            brickNumChoose[i] = brickLane3[q];
                            break;
                        case 4:
                            brickNumChoose[i] = brickLane4[q];
                            break;
                        case 5:
                            brickNumChoose[i] = brickLane5[q];
                            break;
                        case 6:
                            brickNumChoose[i] = brickLane6[q];
                            break;
                        case 7:
                            brickNumChoose[i] = brickLane7[q];
                            break;
                        case 8:
                            brickNumChoose[i] = brickLane8[q];
                            break;
                        case 9:
                            brickNumChoose[i] = brickLane9[q];
                            break;
                        case 10:
                            brickNumChoose[i] = brickLane10[q];
                            break;
                        case 11:
                            brickNumChoose[i] = brickLane11[q];
                            break;
                        case 12:
                            brickNumChoose[i] = brickLane12[q];
                            break;
                        case 13:
                            brickNumChoose[i] = brickLane13[q];
                            break;
                        case 14:
                            brickNumChoose[i] = brickLane14[q];
                            break;
                        case 15:
                            brickNumChoose[i] = brickLane15[q];
                            break;
                        case 16:
                            brickNumChoose[i] = brickLane16[q];
                            break;
                        case 17:
                            brickNumChoose[i] = brickLane17[q];
                            break;
                        case 18:
                            brickNumChoose[i] = brickLane18[q];
                            break;
                        case 19:
                            brickNumChoose[i] = brickLane19[q];
                            break;
                        case 20:
                            brickNumChoose[i] = brickLane20[q];
                            break;
                        case 21:
                            brickNumChoose[i] = brickLane21[q];
                            break;
                        case 22:
                            brickNumChoose[i] = brickLane22[q];
                            break;
                        case 23:
                            brickNumChoose[i] = brickLane23[q];
                            break;
                        case 24:
                            brickNumChoose[i] = brickLane24[q];
                            break;
                        case 25:
                            brickNumChoose[i] = brickLane25[q];
                            break;
                        case 26:
                            brickNumChoose[i] = brickLane26[q];
                            break;
                        case 27:
                            brickNumChoose[i] = brickLane27[q];
                            break;
                        case 28:
                            brickNumChoose[i] = brickLane28[q];
                            break;
                        case 29:
                            brickNumChoose[i] = brickLane29[q];
                            break;
                        case 30:
                            brickNumChoose[i] = brickLane30[q];
                            break;
                        case 31:
                            brickNumChoose[i] = brickLane31[q];
                            break;
                        case 32:
                            brickNumChoose[i] = brickLane32[q];
                            break;
                        case 33:
                            brickNumChoose[i] = brickLane33[q];
                            break;
                        case 34:
                            brickNumChoose[i] = brickLane34[q];
                            break;
                        case 35:
                            brickNumChoose[i] = brickLane35[q];
                            break;
                        case 36:
                            brickNumChoose[i] = brickLane36[q];
                            break;
                        case 37:
                            brickNumChoose[i] = brickLane37[q];
                            break;
                        case 39:
                            brickNumChoose[i] = brickLane39[q];
                            break;
                        case 40:
                            brickNumChoose[i] = brickLane40[q];
                            break;
                        case 41:
                            brickNumChoose[i] = brickLane41[q];
                            break;
                        case 42:
                            brickNumChoose[i] = brickLane42[q];
                            break;
                        case 43:
                            brickNumChoose[i] = brickLane43[q];
                            break;
                        case 44:
                            brickNumChoose[i] = brickLane44[q];
                            break;
                        case 45:
                            brickNumChoose[i] = brickLane45[q];
                            break;
                        case 47:
                            brickNumChoose[i] = brickLane47[q];
                            break;
                        case 48:
                            brickNumChoose[i] = brickLane48[q];
                            break;
                        case 49:
                            brickNumChoose[i] = brickLane49[q];
                            break;
                        case 50:
                            brickNumChoose[i] = brickLane50[q];
                            break;
                        case 51:
                            brickNumChoose[i] = brickLane51[q];
                            break;
                        case 52:
                            brickNumChoose[i] = brickLane52[q];
                            break;
                        case 53:
                            brickNumChoose[i] = brickLane53[q];
                            break;
                        case 54:
                            brickNumChoose[i] = brickLane54[q];
                            break;
                        case 55:
                            brickNumChoose[i] = brickLane55[q];
                            break;
                        case 56:
                            brickNumChoose[i] = brickLane56[q];
                            break;
                        case 57:
                            brickNumChoose[i] = brickLane57[q];
                            break;
                        case 58:
                            brickNumChoose[i] = brickLane58[q];
                            break;
                        case 59:
                            brickNumChoose[i] = brickLane59[q];
                            break;
                        case 60:
                            brickNumChoose[i] = brickLane60[q];
                            break;
                        case 61:
                            brickNumChoose[i] = brickLane61[q];
                            break;
                        case 62:
                            brickNumChoose[i] = brickLane62[q];
                            break;
                        case 63:
                            brickNumChoose[i] = brickLane63[q];
                            break;
                        case 64:
                            brickNumChoose[i] = brickLane64[q];
                            break;
                        case 65:
                            brickNumChoose[i] = brickLane65[q];
                            break;
                        case 66:
                            brickNumChoose[i] = brickLane66[q];
                            break;
                        case 70:
                            brickNumChoose[i] = brickLane70[q];
                            break;
                        case 71:
                            brickNumChoose[i] = brickLane71[q];
                            break;
                        case 72:
                            brickNumChoose[i] = brickLane72[q];
                            break;
                        case 73:
                            brickNumChoose[i] = brickLane73[q];
                            break;
                        case 74:
                            brickNumChoose[i] = brickLane74[q];
                            break;
                        case 75:
                            brickNumChoose[i] = brickLane75[q];
                            break;
                        case 76:
                            brickNumChoose[i] = brickLane76[q];
                            break;
                        case 77:
                            brickNumChoose[i] = brickLane77[q];
                            break;
                        case 78:
                            brickNumChoose[i] = brickLane78[q];
                            break;
                        case 79:
                            brickNumChoose[i] = brickLane79[q];
                            break;
                        case 80:
                            brickNumChoose[i] = brickLane80[q];
                            break;
                        case 81:
                            brickNumChoose[i] = brickLane81[q];
                            break;
                        case 82:
                            brickNumChoose[i] = brickLane82[q];
                            break;
                        case 83:
                            brickNumChoose[i] = brickLane83[q];
                            break;
                        case 84:
                            brickNumChoose[i] = brickLane84[q];
                            break;
                        case 85:
                            brickNumChoose[i] = brickLane85[q];
                            break;
                        case 86:
                            brickNumChoose[i] = brickLane86[q];
                            break;
                        case 87:
                            brickNumChoose[i] = brickLane87[q];
                            break;
                        case 88:
                            brickNumChoose[i] = brickLane88[q];
                            break;
                        case 89:
                            brickNumChoose[i] = brickLane89[q];
                            break;
                        case 90:
                            brickNumChoose[i] = brickLane90[q];
                            break;
                        case 91:
                            brickNumChoose[i] = brickLane91[q];
                            break;
                        case 92:
                            brickNumChoose[i] = brickLane92[q];
                            break;
                        case 93:
                            brickNumChoose[i] = brickLane93[q];
                            break;
                        case 94:
                            brickNumChoose[i] = brickLane94[q];
                            break;
                        case 95:
                            brickNumChoose[i] = brickLane95[q];
                            break;
                        case 96:
                            brickNumChoose[i] = brickLane96[q];
                            break;
                        case 97:
                            brickNumChoose[i] = brickLane97[q];
                            break;
                    }
                }


                // Targets: each cell value from 1 to 92, plus the moving bodies and awa below
                // stage 200; e.g. brickLane1 adds 9.
                allQuantity = 0;

                if (stageNum >= 200) {
                    allQuantity = 0;
                } else {
                    allQuantity = NUM_MOVINGBOBA + NUM_AWA;
                }

                myBobaQuantity = 0;

                for (int i = 0; i < NUM_FIXED_BRICKS + NUM_MYBOBA; i++) {

                    int t = brickNumChoose[i];
                    if (t != 0) {
                        if (t <= 92) {
                            allQuantity += 1;
                        }
                    }

                    // Value-96 cells are the lower items the player must keep.
                    if (t == 96) {
                        myBobaQuantity += 1;
                    }
                }

                breakNum = 0;
                quantity = allQuantity;
                remainingNum = myBobaQuantity;

                // Upper bricks: offset k from the first brick slot gives column k % 15 + 1 and row
                // (k + 15) / 15, so k = 0 to 14 is row 1 and k = 15 starts row 2; positions are
                // column × spanX and row × spanY.
                for (int i = NUM_MAX_PARTICLES + 2+NUM_JUPITER + NUM_AWA+NUM_MAX_MOVINGBOBA; i < (NUM_ARRAYS - (NUM_MYBOBA )); i++) {
                    mBalls[i] = new Particle(getContext());
                    brickCounter = i-(NUM_MAX_PARTICLES + 2+NUM_JUPITER + NUM_AWA+NUM_MAX_MOVINGBOBA);
                    int x = (i - (NUM_MAX_PARTICLES+2 + NUM_JUPITER+NUM_AWA + NUM_MAX_MOVINGBOBA)) % NUM_ITIRETU_BRICKS + 1;
                    int x2 = (i - (NUM_MAX_PARTICLES+2+ NUM_JUPITER+NUM_AWA + NUM_MAX_MOVINGBOBA-1) + NUM_ITIRETU_BRICKS - 1) / NUM_ITIRETU_BRICKS;

                    mBalls[i].mVelX = 0;
                    mBalls[i].mVelY = 0;
                    mBalls[i].mRadius = puck_Diameter * 0.5f;
                    mBalls[i].brickCounter = brickCounter;

                    // Value 0 is parked with life 10010; breakable values get life 1 and score 10;
                    // solid values get life 10001 and no score.
                    switch (brickNumChoose[brickCounter]) {

                        case 0:
                            mBalls[i].mass = 1e6f;
                            mBalls[i].life = 10010;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.awa4_32);
                            mBalls[i].score = 0;
                            mBalls[i].mPosX = meterWidth * 2.0f;
                            mBalls[i].mPosY = meterHeight * 2.0f;
                            break;

                        case 10:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 1;
                            mBalls[i].e = 1.0f;
                            // Value 10 takes one of ten images chosen by gazo.
                            switch (gazo) {

                                case 0:
                                    mBalls[i].setBackgroundResource(R.drawable.greenjelly32);
                                    break;

                                case 1:
                                    mBalls[i].setBackgroundResource(R.drawable.orangejelly32);
                                    break;

                                case 2:
                                    mBalls[i].setBackgroundResource(R.drawable.darkgreenjelly32);
                                    break;

                                case 3:
                                    mBalls[i].setBackgroundResource(R.drawable.goldjelly_32);
                                    break;

                                case 4:
                                    mBalls[i].setBackgroundResource(R.drawable.suika_32);
                                    break;

                                case 5:
                                    mBalls[i].setBackgroundResource(R.drawable.melon_32);
                                    break;

                                case 6:
                                    mBalls[i].setBackgroundResource(R.drawable.apple_32);
                                    break;

                                case 7:
                                    mBalls[i].setBackgroundResource(R.drawable.orange_32);
                                    break;

                                case 8:
                                    mBalls[i].setBackgroundResource(R.drawable.whitejelly_32);
                                    break;

                                case 9:
                                    mBalls[i].setBackgroundResource(R.drawable.yellowjelly_32);
                                    break;
                            }
                            mBalls[i].score = 10;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            break;

                        case 22:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 1;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.orangejelly32);
                            mBalls[i].score = 10;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            break;

                        case 20:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 1;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.orangeball_32);
                            mBalls[i].score = 10;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            break;

                        // Obstacles 93, 94 and 95 scale the radius and, for this view only, the
                        // pixel size by 4, 2 and 1/3; the puck pixel size is restored after each
                        // add.
                        case 93:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 10001;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.earth9_128);
                            mBalls[i].score = 0;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            mBalls[i].mRadius = puck_Diameter * 0.5f * 4.0f;
                            puckWidthPix *= 4;
                            puckHeightPix *= 4;
                            break;

                        case 94:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 10001;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.earth9_128);
                            mBalls[i].score = 0;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            mBalls[i].mRadius = puck_Diameter * 0.5f * 2.0f;
                            puckWidthPix *= 2;
                            puckHeightPix *= 2;
                            break;

                        case 95:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 10001;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.earth6_32);
                            mBalls[i].score = 0;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            mBalls[i].mRadius = puck_Diameter * 0.5f * 0.33f;
                            puckWidthPix /= 3;
                            puckHeightPix /= 3;
                            break;

                            case 99://defensive
                                mBalls[i].mass = 1e12f;
                                mBalls[i].life = 10001;
                                mBalls[i].e = 1.0f;
                                mBalls[i].setBackgroundResource(R.drawable.earth6_32);
                                mBalls[i].score = 0;
                                mBalls[i].mPosX = x * spanX;
                                mBalls[i].mPosY = spanY * x2;
                                break;

                        case 25://gold kin
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 1;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.goldjelly_32);
                            mBalls[i].score = 10;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            break;

                        case 30:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 1;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.darkgreenjelly32);
                            mBalls[i].score = 10;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            break;

                        case 35:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 1;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.greenjelly32);
                            mBalls[i].score = 10;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            break;

                            case 40:
                                mBalls[i].mass = 1e12f;
                                mBalls[i].life = 1;
                                mBalls[i].e = 1.0f;
                                mBalls[i].setBackgroundResource(R.drawable.suika_32);
                                mBalls[i].score = 10;
                                mBalls[i].mPosX = x * spanX;
                                mBalls[i].mPosY = spanY * x2;
                                break;

                        case 50:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 1;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.melon_32);
                            mBalls[i].score = 10;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            break;


                        case 60:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 1;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.yellowjelly_32);
                            mBalls[i].score = 10;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            break;

                        case 70:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 1;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.orange_32);
                            mBalls[i].score = 10;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            break;

                        case 80:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 1;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.apple_32);
                            mBalls[i].score = 10;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = spanY * x2;
                            break;

                            case 90:
                                mBalls[i].mass = 1e12f;
                                mBalls[i].life = 1;
                                mBalls[i].e = 1.0f;
                                mBalls[i].setBackgroundResource(R.drawable.redjelly_32);
                                mBalls[i].score = 10;
                                mBalls[i].mPosX = x * spanX;
                                mBalls[i].mPosY = spanY * x2;
                                break;
                    }
                    addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                    puckWidthPix = (int) (puck_Diameter * mMetersToPixelsX + 0.5f);
                    puckHeightPix = (int) (puck_Diameter * mMetersToPixelsY + 0.5f);
                }

                // Lower items: offset k from the first lower slot gives column k % 15 + 1 and row
                // (k − 44) / 15, which Java truncates toward zero, so k = 0 to 14 gives −2 and k =
                // 15 to 29 gives −1: two and one rows above the bottom edge.
                for (int i = NUM_MAX_PARTICLES + 2+NUM_JUPITER+ NUM_AWA+NUM_MAX_MOVINGBOBA+NUM_FIXED_BRICKS; i < (NUM_ARRAYS); i++) {
                    mBalls[i] = new Particle(getContext());

                    // The brickNumChoose index continues after the upper bricks, 105 to 134.
                    brickCounter = i-(NUM_MAX_PARTICLES + 2+NUM_JUPITER + NUM_AWA+NUM_MAX_MOVINGBOBA);
                    int x = (i - (NUM_MAX_PARTICLES+2 +NUM_JUPITER +NUM_AWA + NUM_MAX_MOVINGBOBA+NUM_FIXED_BRICKS)) % NUM_ITIRETU_BRICKS + 1;
                    int x2 = (i - (NUM_MAX_PARTICLES+2 +NUM_JUPITER +NUM_AWA + NUM_MAX_MOVINGBOBA+NUM_FIXED_BRICKS) - NUM_ITIRETU_BRICKS*3 + 1) / NUM_ITIRETU_BRICKS;

                    mBalls[i].mVelX = 0;
                    mBalls[i].mVelY = 0;
                    mBalls[i].mRadius = puck_Diameter * 0.5f;
                    mBalls[i].brickCounter = i - (NUM_MAX_PARTICLES + 2);

                    switch (brickNumChoose[brickCounter]) {
                        // An empty lower cell is parked with life 10001.
                        case 0:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 10001;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.awa4_32);
                            mBalls[i].score = 0;
                            mBalls[i].mPosX = meterWidth * 2.0f;
                            mBalls[i].mPosY = meterHeight * 2.0f;
                            break;

                        // Lower items have life 10; one hit takes them to 9, which removes them
                        // and lowers remainingNum.
                        case 96:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 10;
                            mBalls[i].e = 1.0f;
                            if (stageNum >= 200) {

                                switch (gazo%5) {
                                    case 0:
                                        mBalls[i].setBackgroundResource(R.drawable.medamayaki2_32);
                                        break;

                                    default:
                                        mBalls[i].setBackgroundResource(R.drawable.ichigocake_32);
                                        break;

                                    case 2:
                                        mBalls[i].setBackgroundResource(R.drawable.brownboba2_32);
                                        break;

                                    case 3:
                                        mBalls[i].setBackgroundResource(R.drawable.croissant20_32);
                                        break;

                                    case 4:
                                        mBalls[i].setBackgroundResource(R.drawable.redflower_32);
                                        break;
                                }
                            }else {

                                // Below stage 200 the image is random in four equal quarters of 0
                                // to 10, e.g. 8.1 takes the first image.
                                float cakeSelect = (float) (Math.random() * 10);
                                if (cakeSelect >= 7.5f) {
                                    mBalls[i].setBackgroundResource(R.drawable.ichigocake_32);
                                } else if (cakeSelect >= 5.0f) {
                                    mBalls[i].setBackgroundResource(R.drawable.medamayaki2_32);
                                } else if (cakeSelect >= 2.5f) {
                                    mBalls[i].setBackgroundResource(R.drawable.redflower_32);
                                } else {
                                    mBalls[i].setBackgroundResource(R.drawable.croissant20_32);
                                }
                            }

                            mBalls[i].score = 0;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = meterHeight + spanY * x2;
                            break;

                        case 97:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 10001;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.ironsilver23_32);
                            mBalls[i].score = 0;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = meterHeight + spanY * x2;
                            break;

                        case 98:
                            mBalls[i].mass = 1e12f;
                            mBalls[i].life = 10001;
                            mBalls[i].e = 1.0f;
                            mBalls[i].setBackgroundResource(R.drawable.ironsilver23_32);
                            mBalls[i].score = 0;
                            mBalls[i].mPosX = x * spanX;
                            mBalls[i].mPosY = meterHeight + spanY * x2;
                            mBalls[i].mRadius = puck_Diameter * 0.5f / 3.0f;
                            puckWidthPix /= 3;
                            puckHeightPix /= 3;
                            break;
                    }

                    addView(mBalls[i], new ViewGroup.LayoutParams(puckWidthPix, puckHeightPix));
                    puckWidthPix = (int) (puck_Diameter * mMetersToPixelsX + 0.5f);
                    puckHeightPix = (int) (puck_Diameter * mMetersToPixelsY + 0.5f);
                }

                // Drop pool: 40 hidden views parked off the field at puck size, reused in turn by
                // sizukuPosition.
                for (int i = 0; i < 40; i++) {
                    mSizuku[i]= new Particle(getContext());
                    mSizuku[i].mPosX = meterWidth*2.0f;
                    mSizuku[i].mPosY = meterHeight*2.0f;
                    mSizuku[i].mRadius = puck_Diameter*0.5f;
                    mSizuku[i].setBackgroundResource(R.drawable.sizuku5);

                    mSizuku[i].setVisibility(View.INVISIBLE);
                    addView(mSizuku[i], new ViewGroup.LayoutParams(puckWidthPix,puckHeightPix));
                }

            }

            // Estimates the velocity of the dragged stick (and guardian) from its last three positions
            void stickVelocity(float dT) {
                // Slot 0 and slot 1 are read fresh each call.
                firstStick = mBalls[0];
                guardian = mBalls[1];
                if (moving) {
                    // Slot VelCounter % 3 takes this frame's time and displacement; the velocity
                    // is the sum of the last three displacements over the sum of their times, e.g.
                    // 0.001 m per 0.016 s frame gives 0.003 / 0.048 = 0.0625 m/s.
                    VelCounter++;
                    switch (VelCounter%3) {
                        case 0:
                            stickMoveTime0 = dT;
                            mPosX00 = firstStick.mPosX;
                            mPosY00 = firstStick.mPosY;
                            deltaPosX00 = mPosX00 - mPosX02;
                            deltaPosY00 = mPosY00 - mPosY02;
                            break;
                        case 1:
                            stickMoveTime1 = dT;
                            mPosX01 = firstStick.mPosX;
                            mPosY01 = firstStick.mPosY;
                            deltaPosX01 = mPosX01 - mPosX00;
                            deltaPosY01 = mPosY01 - mPosY00;
                            break;
                        case 2:
                            stickMoveTime2 = dT;
                            mPosX02 = firstStick.mPosX;
                            mPosY02 = firstStick.mPosY;
                            deltaPosX02 = mPosX02 - mPosX01;
                            deltaPosY02 = mPosY02 - mPosY01;
                            break;
                        case 3:
                            stickMoveTime3 = dT;
                            mPosX03 = firstStick.mPosX;
                            mPosY03 = firstStick.mPosY;
                            deltaPosX03 = mPosX03 - mPosX02;
                            deltaPosY03 = mPosY03 - mPosY02;
                            break;
                        case 4:
                            stickMoveTime4 = dT;
                            mPosX04 = firstStick.mPosX;
                            mPosY04 = firstStick.mPosY;
                            deltaPosX04 = mPosX04 - mPosX03;
                            deltaPosY04 = mPosY04 - mPosY03;
                            break;

                    }
                    stickMoveTime = stickMoveTime0 + stickMoveTime1 + stickMoveTime2;
                    firstStick.mVelX = (deltaPosX00 + deltaPosX01 + deltaPosX02) / (stickMoveTime);
                    firstStick.mVelY = (deltaPosY00 + deltaPosY01 + deltaPosY02) / (stickMoveTime);
                }
                // The guardian's estimate runs only while it is dragged and marked 20020.
                if (g_moving && guardian.life == 20020) {
                    G_VelCounter++;
                    switch (G_VelCounter%3) {
                        case 0:
                            stickMoveTime20_0 = dT;
                            mPosX20_00 = guardian.mPosX;
                            mPosY20_00 = guardian.mPosY;
                            deltaPosX20_00 = mPosX20_00 - mPosX20_02;
                            deltaPosY20_00 = mPosY20_00 - mPosY20_02;
                            break;
                        case 1:
                            stickMoveTime20_1 = dT;
                            mPosX20_01 = guardian.mPosX;
                            mPosY20_01 = guardian.mPosY;
                            deltaPosX20_01 = mPosX20_01 - mPosX20_00;
                            deltaPosY20_01 = mPosY20_01 - mPosY20_00;
                            break;
                        case 2:
                            stickMoveTime20_2 = dT;
                            mPosX20_02 = guardian.mPosX;
                            mPosY20_02 = guardian.mPosY;
                            deltaPosX20_02 = mPosX20_02 - mPosX20_01;
                            deltaPosY20_02 = mPosY20_02 - mPosY20_01;
                            break;

                    }
                    stickMoveTime20 = stickMoveTime20_0 + stickMoveTime20_1 + stickMoveTime20_2;
                    guardian.mVelX = (deltaPosX20_00 + deltaPosX20_01 + deltaPosX20_02) / (stickMoveTime20);
                    guardian.mVelY = (deltaPosY20_00 + deltaPosY20_01 + deltaPosY20_02) / (stickMoveTime20);
                }
            }

            /**
             * Moves every non-brick slot for one frame: the stick by drag, by the automatic paddle
             * or not at all; slot 1 by guardianStick or by drag from stage 100; all others by
             * their velocity.
             */
            private void updatePositions(float aX, float aY, float dT) {
                if (!pauseButton && (moving || g_moving)) {
                    stickVelocity(dT);
                }
                int z = mBalls.length;
                // The last 135 slots, bricks and lower items, stay where they are.
                for (int i = 0; i < z - NUM_FIXED_BRICKS - NUM_MYBOBA; i++) {
                    Particle particle = mBalls[i];
                    if (i == 0) {
                        firstStick = mBalls[0];
                        // The automatic paddle runs only when switched on and while the player is
                        // not dragging.
                        if (movingCount == 1 && !moving) {
                            if (shape1 == 0) {
                                firstStick.setBackgroundResource(R.drawable.redeye128);
                            } else {
                                firstStick.setBackgroundResource(R.drawable.squarepaddle2_r128);
                            }
                            firstStick.autoStick(dT);
                        } else if (moving) {
                            if (shape1 == 0) {
                                firstStick.setBackgroundResource(R.drawable.bluestick_3p128);
                            } else {
                                firstStick.setBackgroundResource(R.drawable.squarepaddle3_128);
                            }
                        } else {
                            // An idle stick gets zero velocity, so collisions treat it as still.
                            if (shape1 == 0) {
                                firstStick.setBackgroundResource(R.drawable.bluestick_p_a);
                            } else {
                                firstStick.setBackgroundResource(R.drawable.squarepaddle2_128);
                            }
                            firstStick.mVelX = 0;
                            firstStick.mVelY = 0;
                            firstStick.mass = StickMass;
                            firstStick.e = 1.0f;
                        }
                    } else if (i == 1 && stageNum >= 100 && stageNum < 200) {
                        mFieldView.mParticleSystem.mBalls[1].guardianStick(dT);
                    } else if (i == 1 && stageNum >= 200) {
                        if (!g_moving) {
                            mFieldView.mParticleSystem.mBalls[1].mVelX = 0;
                            mFieldView.mParticleSystem.mBalls[1].mVelY = 0;
                        }
                        mFieldView.mParticleSystem.mBalls[1].mass = StickMass;
                        mFieldView.mParticleSystem.mBalls[1].e = 1.0f;
                    } else {
                        particle.computePhysics(aX, aY, dT);
                    }
                }
            }

            /**
             * One simulation frame: computes dT, advances the timer, moves particles, then tests
             * each moving slot against every later slot and reacts to a clear or a game over.
             */
            void update(float sx, float sy, long now) {
                // While paused mLastT moves to now, so dT and the timer increase are both 0;
                // otherwise 16 ms between frames gives dT 0.016 s.
                if (pauseButton) {
                    mLastT = now;
                }
                // update the system's positions
                dT = (now - mLastT) * 0.001f;

                if ((!gameOver && !gameClear)) {
                    ruikeiTime = ruikeiTime + (now - mLastT);
                }

                mLastT = now;

                updatePositions(sx, sy, dT);
                int z = mBalls.length;

                // We do a very simple collision detection
                for (int i = 0; i < NUM_MAX_PARTICLES + 1 + NUM_JUPITER + NUM_AWA + NUM_MAX_MOVINGBOBA + 1; i++) {
                    // Outer slots run up to and including the puck; later slots, bricks and lower
                    // items, take part only as partners.
                    Particle particle = mBalls[i];

                    atari = true;
                    // At most ITERATION passes per slot, repeated while some partner still touched
                    // it.
                    for(int iter = 0; iter < ITERATION && atari; iter++) {
                        atari = false;
                        // Parked slots take no part.
                        if(particle.life == 10010) {
                            break;
                        }


                        for (int j = i + 1; j < z; j++) {
                            Particle particle1 = mBalls[j];
                            contactBalls = false;

                            // Pairs with a parked partner are skipped, as are immovable 1e20 awa
                            // against 1e12 bricks.
                            if (particle1.life != 10010 && (particle.mass != 1e20f || particle1.mass != 1e12f)) {
                                atariCheck(sx, sy, particle, particle1, dT);
                                // After each test both particles are pulled back inside their
                                // bounds: the stick, puck and jupiters by their own limits, moving
                                // bodies according to courtSize.
                                if (i == 0) {
                                    particle.stick1_LimitHantei();
                                    if (particle1.life == 1020) {
                                        particle1.puck_LimitHantei();
                                    } else if (particle1.life == 20020) {
                                        particle1.guardian_LimitHantei();
                                    } else if (particle1.life >= 1000 && particle1.life <= movingBobaLife) {
                                        if (particle1.life == 1021) {
                                            particle1.puck_LimitHantei();
                                        } else {
                                            if (courtSize == 0) {
                                                particle1.ball_LimitHantei();
                                            } else {
                                                particle1.puck_LimitHantei();
                                            }
                                        }
                                    }
                                } else {
                                    if (particle.life == 1020) {
                                        particle.puck_LimitHantei();
                                    } else if (particle.life == 20020) {
                                        particle.guardian_LimitHantei();
                                        if (particle1.life >= 1000 && particle1.life <= movingBobaLife) {
                                            if (particle1.life == 1021) {
                                                particle1.puck_LimitHantei();
                                            } else {
                                                if (courtSize == 0) {
                                                    particle1.ball_LimitHantei();
                                                } else {
                                                    particle1.puck_LimitHantei();
                                                }
                                            }
                                        }
                                    } else if (particle.life >= 1000 && particle.life <= movingBobaLife) {
                                        if (particle.life == 1021) {
                                            particle.puck_LimitHantei();
                                        } else {
                                            if (courtSize == 0) {
                                                particle.ball_LimitHantei();
                                            } else {
                                                particle.puck_LimitHantei();
                                            }
                                        }
                                        if (particle1.life >= 1000 && particle1.life <= movingBobaLife) {
                                            if (particle1.life == 1021) {
                                                particle1.puck_LimitHantei();
                                            } else {
                                                if (courtSize == 0) {
                                                    particle1.ball_LimitHantei();
                                                } else {
                                                    particle1.puck_LimitHantei();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The first frame of a clear writes the score text, shows the result, sets
                        // GameResult, turns on the automatic paddle and opens the court; later
                        // frames show the Next and play-again buttons once, unless paused.
                        if (gameClear) {
                            if (!GameResult) {
                                movingCount = 1;
                                String clearPoint = "Clear Point: " + totalScore + "\nClear Bonus: " + BonusPoint;
                                textView_Bonus1.setText(String.valueOf(clearPoint));
                                courtSize = 1;
                                if (stageNum < 200) {
                                    textView_Result.setVisibility(TextView.VISIBLE);
                                    textView_Bonus1.setVisibility(TextView.VISIBLE);
                                } else if (stageNum >= 200) {
                                    imageView_youwin_yellow.setVisibility(ImageView.VISIBLE);
                                }
                                GameResult = true;
                            } else if (pauseButton) {
                                textView_Result.setVisibility(TextView.INVISIBLE);
                            } else {
                                if (again != 1) {
                                    imageView_Next.setVisibility(ImageView.VISIBLE);
                                    imageView_Pause.setImageResource(R.drawable.playagain);
                                    again = 1;
                                }
                            }
                        } else if (gameOver) {
                            // A game over keeps no bonus and shows the points alone.
                            BonusPoint = 0;
                            if (!GameResult) {
                                movingCount = 1;
                                String result = "Point: " + totalScore;
                                textView_Bonus1.setText(String.valueOf(result));
                                courtSize = 1;

                                if (stageNum < 200) {
                                    textView_Over.setVisibility(ImageView.VISIBLE);
                                    textView_Bonus1.setVisibility(TextView.VISIBLE);
                                } else if (stageNum >= 200) {
                                    imageView_youwin_red.setVisibility(ImageView.VISIBLE);
                                }

                                GameResult = true;
                            } else if (pauseButton) {
                                textView_Over.setVisibility(TextView.INVISIBLE);
                            } else {
                                if (again != 1) {
                                    imageView_Next.setVisibility(ImageView.VISIBLE);
                                    imageView_Pause.setImageResource(R.drawable.playagain);
                                    again = 1;
                                }
                            }
                        }
                    }
                }
            }



			/**
			 * Tests one pair for contact this frame and reacts: finds how long ago the two
			 * touched, rewinds them to that moment, lets BallHanekaeri set new velocities, and
			 * applies the game effects of the hit: breaking bricks, losing lower items, damaging
			 * moving bodies, clear and game over.
			 */
			public void atariCheck(float d_MAX_X, float d_MAX_Y, Particle p1,
								   Particle p2, float NEW_DT_LIM) {

				// Both particles are first pulled inside their bounds according to their life
				// codes.
				if (p2.life == 1020 || p2.life == 1021) {
					p2.puck_LimitHantei();
				} else if (p2.life == 20020) {
					p2.guardian_LimitHantei();
				} else if (p2.life >= 1000 && p2.life <= movingBobaLife) {
					if (courtSize == 0) {
						p2.ball_LimitHantei();
					} else {
						p2.puck_LimitHantei();
					}
				}
				if (p1.life == 20001) {
					p1.stick1_LimitHantei();
				} else if (p1.life == 20020) {
					p1.guardian_LimitHantei();
				} else if (p1.life >= 1000 && p1.life <= movingBobaLife) {
					if (courtSize == 0) {
						p1.ball_LimitHantei();
					} else {
						p1.puck_LimitHantei();
					}
				} else if (p1.life == 1020 || p1.life == 1021) {
					p1.puck_LimitHantei();
				}

				// p1 is the slot from the outer loop, which has the lower index, and p2 its
				// partner.
				float curr_mPosX = p2.mPosX;
				float curr_mPosY = p2.mPosY;
				float next_mPosX = p1.mPosX;
				float next_mPosY = p1.mPosY;


				// 四角とpuckの跳ね返り設定。四角の場合はp1の位置を仮の接触位置に置き換える。
				if (shape1 == 1 && p1.life == 20001 || shape2 == 1 && p1.life == 20020 && stageNum >= 200) {
					squareAtariCheck(d_MAX_X, d_MAX_Y, p1, p2, NEW_DT_LIM);

					next_mPosX = kariCurrmPosX;
					next_mPosY = kariCurrmPosY;
				}

				// p1から見たp2の相対速度。
				float p2_0VelX;
				float p2_0VelY;
				// While a stick is dragged, only the partner's velocity enters the relative
				// motion; when a dragged guardian is the partner, only p1's does.
				if (p1.life == 20001 && moving) {
					p2_0VelX = -1 * p2.mVelX;
					p2_0VelY = -1 * p2.mVelY;
				} else if (p1.life == 20020 && g_moving) {
					p2_0VelX = -1 * p2.mVelX;
					p2_0VelY = -1 * p2.mVelY;
				} else if (p2.life == 20020 && g_moving) {
					p2_0VelX = p1.mVelX;
					p2_0VelY = p1.mVelY;
				} else {
					p2_0VelX = -1 * p2.mVelX + p1.mVelX;
					p2_0VelY = -1 * p2.mVelY + p1.mVelY;
				}

				float dx = curr_mPosX - next_mPosX;
				float dy = curr_mPosY - next_mPosY;
				// The contact distance is the sum of radii; a rectangle counts as a point at the
				// contact spot, so only p2's radius is used.
				float p2_0Radius = p1.mRadius + p2.mRadius;
				if (shape1 == 1 && p1.life == 20001 || shape2 == 1 && p1.life == 20020 && stageNum >= 200) {
					p2_0Radius = p2.mRadius;   // 四角は半径として0とする。
				}

				// 二次関数の根を求める過程。
				float bx = p2_0VelX * dx;
				float by = p2_0VelY * dy;
				float C = p2_0VelX * p2_0VelX + p2_0VelY * p2_0VelY;
				float dist2 = dx * dx + dy * dy;
				float r2 = p2_0Radius * p2_0Radius;
				float discriminant = bx * bx + bx * by + (bx + by) * by - (dist2 - r2) * C;

				float sq_discri = (float) Math.sqrt(discriminant);

				if (squareCollision) {   // Square_Atariが設定済み
					squareCollision = false;

					dT3 = dT3 * 1.25f;

					if (dT3 >= NEW_DT_LIM) {
						dT3 = NEW_DT_LIM;
					}

					p2.computePhysics(d_MAX_X, d_MAX_Y, dT3);

					dT3 = 0;
				}


				if (discriminant >= 0) {
					float negB = -1 * p2_0VelX * dx - by;
					dT2_1 = (negB - sq_discri) / C;
					dT2_2 = (negB + sq_discri) / C;

					if (dT2_2 * dT2_2 <= NEW_DT_LIM * NEW_DT_LIM * 1f * 1f) {
						atari = true;

						contactBalls = true;

						if (dT2_2 >= 0) {
							dT2 = dT2_2;
						} else {
							dT2 = 0;
						}

						// 接触時刻まで位置を戻す。
						if((p1.life == 20001 || p1.life == 20020)
								&& (p2.life >= 1000 && p2.life <= 1021)) {
							p2.computePhysics(d_MAX_X, d_MAX_Y, -1*dT2);

						} else if ((p1.life >= 1000 && p1.life <= 1021)
								&& (p2.life >= 1000 && p2.life <= 1021)) {
							p1.computePhysics(d_MAX_X, d_MAX_Y, -1*dT2);
							p2.computePhysics(d_MAX_X, d_MAX_Y, -1*dT2);

						} else if (p1.life >= 1000 && p1.life <= 1021
								&& (p2.life <= 10 || p2.life >= 10000)) {
							p1.computePhysics(d_MAX_X, d_MAX_Y, -1*dT2);

						}


					} else if (dist2 <= r2) {   // すでに重なっている場合。
						atari = true;

						contactBalls = true;
						float velX = p2.mVelX;
						float velY = p2.mVelY;
						float ex = next_mPosX - curr_mPosX;
						float ey = next_mPosY - curr_mPosY;

						if ((p1.life >= 1000 && p1.life <= 1021) && (p2.life == 1020)) {
							velX = p1.mVelX; velY = p1.mVelY;
							ex = -ex; ey = -ey;
						} else if ((p1.life >= 1000 && p1.life <= 1021)
								&& (p2.life <= 10 || p2.life >= 10000)) {
							velX = p1.mVelX; velY = p1.mVelY;
							ex = -ex; ey = -ey;
						}
						float c = (velX * velX) + (velY * velY);
						float vy = velY * ey;
						float b = ex * velX + vy;

						float triang = (b * b) - (ex * ex + ey * ey - r2) * c;
						float sqr_p2 = (float) Math.sqrt(triang);

						if (triang >= 0) {
							float negB2 = -1 * ex * velX - vy;
							float p2_0X1 = (negB2 - sqr_p2) / c;
							float p2_0X2 = (negB2 + sqr_p2) / c;

							float dT2_p2 = 0;

							if (p2_0X1 * p2_0X1 <= p2_0X2 * p2_0X2) {
								dT2_p2 = p2_0X1;
							}

							if ((p1.life == 20001 || p1.life == 20020)
									&& (p2.life >= 1000 && p2.life <= 1021)) {
								p2.computePhysics(d_MAX_X, d_MAX_Y, -1 * dT2_p2);
							} else if ((p1.life >= 1000 && p1.life <= movingBobaLife)
									&& (p2.life >= 1000 && p2.life <= movingBobaLife)) {
								contactBalls = false;
							} else if ((p1.life >= 1000 && p1.life <= movingBobaLife
									|| p1.life == 1021) && (p2.life == 1020)) {
								p1.computePhysics(d_MAX_X, d_MAX_Y, -1 * dT2_p2);
								point1 = true;
							}  else if (p1.life >= 1000 && p1.life <= 1021
									&& (p2.life <= 10 || p2.life >= 10000)) {
								p1.computePhysics(d_MAX_X, d_MAX_Y, -1 * dT2_p2);
							}

						} else {
							dT2 = 0;
						}

					}  else {
						dT2 = 0;
					}

				} else {
					dT2 = 0;

					contactBalls = false;
				}


				if (contactBalls) {
					p1.BallHanekaeri(p1, p2);

					if (!GameResult || ENDING == 1) {

						if ((p1.life == 1020) && (p2.life <= 10)) {
							p2.life--;
							if (p2.life == 0) {
								if(!GameResult && stageNum < 200) {
									totalScore = totalScore + p2.score; }
								if (stageNum >= 200 && (GameResult || stageNum < 200)) {
									// 200番台で結果が出ている場合は数を減らさない。
								} else {

									quantity -= 1;
									sizukuPosition(p2);
								}
								if (quantity == 0 && remainingNum >= 1 && !GameResult) {
									gameClear = true;}
								Log.d("breakNUM", "breakNum=" + breakNum);
							} else if (p2.life == 9) {
								if (stageNum < 200 || (!GameResult && stageNum >= 200)) {
									remainingNum -= 1;
									sizukuPosition(p2);

								}
								if (remainingNum == 0 && quantity >= 1 && !GameResult) {
									gameOver = true;
								}
							}

						} else if ( p1.life >= 1008 && p1.life <= movingBobaLife &&
								(p2.life == 1) && (awaAttackEffect || stageNum >= 200)) {
							p2.life--;
							if (p2.life == 0) {
								if(!GameResult && stageNum < 200) {
									totalScore = totalScore + p2.score; }
								if (stageNum < 200 || (!GameResult && stageNum >= 200)) {
									quantity -= 1;
									sizukuPosition(p2);
								}
								if (quantity == 0 && remainingNum >= 1 && !GameResult) {
									gameClear = true;}
								Log.d("breakNUM", "breakNum=" + breakNum);
							}
						} else if (p1.life >= 1008 && p1.life <= movingBobaLife
								&& p2.life == 10) {
							p2.life--;
							if (p2.life == 9 && !gameOver) {
								if (stageNum < 200 || (!GameResult && stageNum >= 200)) {
									remainingNum -= 1;
									sizukuPosition(p2);
								}
								if (remainingNum == 0 && quantity >= 1 && !GameResult) {
									gameOver = true;
								}
							}
						}

						if ((p1.life >= 1008 && p1.life <= movingBobaLife) && (p2.life == 1020)) {
							p1.life--;
							switch (p1.life) {
								case (1008):
									if (p1.mass == 1e20f &&
											stageNum == 13) {
										p1.mRadius = puck_Diameter* 0.9f;
										p1.setBackgroundResource(R.drawable.medamayaki_1bite128);
										p1.setLayoutParams(new FrameLayout.LayoutParams(
												(int)(puckWidthPix*1.8f+0.5f),
												(int)(puckHeightPix*1.8f+0.5f)));
									} else {
										p1.setBackgroundResource(R.drawable.awa20_purple128);
									}
									break;
								case (1009):
									if (p1.mass == 1e20f &&
											stageNum == 13) {
										p1.mRadius = puck_Diameter * 0.93f;
										p1.setLayoutParams(new FrameLayout.LayoutParams(
												(int)(puckWidthPix*1.86f+0.5f),
												(int)(puckHeightPix*1.86f+0.5f)));
									} else {
										p1.setBackgroundResource(R.drawable.awa20_blue128);
									}
									break;
								case (1010):
									if (p1.mass == 1e20f &&
											stageNum == 13) {
										p1.mRadius = puck_Diameter *0.96f;
										p1.setLayoutParams(new FrameLayout.LayoutParams(
												(int)(puckWidthPix*1.92f+0.5f),
												(int)(puckHeightPix*1.92f+0.5f)));
									}
									break;
								case (1011):
									if (p1.mass == 1e20f &&
											stageNum == 13) {
										p1.mRadius = puck_Diameter * 0.98f;
										p1.setLayoutParams(new FrameLayout.LayoutParams(
												(int)(puckWidthPix*1.96f+0.5f),
												(int)(puckHeightPix*1.96f+0.5f)));
									}
									break;
								default:
									break;
							}
							if (p1.life == 1007) {
								NUM_REMAININGMOVEBOBA -= 1;
								int remainBoba;
								switch (stageNum) {
									case 12: remainBoba = NUM_REMAININGMOVEBOBA-10; break;
									case 13: remainBoba = NUM_REMAININGMOVEBOBA-7; break;
									default: remainBoba =  NUM_REMAININGMOVEBOBA; break;
								}
								if (remainBoba <= 5 && LevNum >= 4) {
									courtSize = 1;
								} else if (remainBoba <= 5 && LevNum == 3) {
									courtSize = 1;
								} else if (remainBoba <= 4 && LevNum == 2) {
									courtSize = 1;
								} else if (remainBoba <= 3 && LevNum == 1) {
									courtSize = 1;
								} else if (remainBoba <= 2 && LevNum == 0) {
									courtSize = 1;
								} else if (remainBoba == 0) {
									courtSize = 1;
								}
							}
							if (p1.life == 1007 && !gameClear) {
								if(!GameResult && stageNum < 200) {
								 totalScore = totalScore + p1.score; }
								 if (stageNum < 200) {quantity -= 1;}
								sizukuPosition(p1);
								if (quantity == 0 && remainingNum >= 1 && !GameResult) {
									gameClear = true;}
								Log.d("breakNUM", "breakNum=" + breakNum);
							}
						}
					}
				}
			}
	public void squareAtariCheck(float gx1, float gy1, Particle p1, Particle p2, float dt)
	{
		float ux = p2.mRadius;
		float x1 = p2.mPosX;
		float y1 = p2.mPosY;
		float vx1 = p2.mVelX;
		float vy1 = p2.mVelY;
		float vx2 = p1.mVelX;
		float vy2 = p1.mVelY;
		vx1 = vx1 - vx2;
		vy1 = vy1 - vy2;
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
		float t1TopY = (-bTopY+(float)Math.sqrt(dTopY))/aTopY;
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
			brickNumber = (breakNum % 40);
			mParticleSystem.mSizuku[prevBreakNumBrick].setVisibility(View.INVISIBLE);
			mSizuku[ brickNumber].mRadius = p1.mRadius;
			mParticleSystem.mSizuku[ brickNumber].setVisibility( View.VISIBLE);
			mParticleSystem.mSizuku[ brickNumber].mPosX = p1.mPosX;
			mParticleSystem.mSizuku[ brickNumber].mPosY = p1.mPosY;
			mParticleSystem.mSizuku[ brickNumber].setLayoutParams(new FrameLayout.LayoutParams(
					(int)(puckWidthPix*p1.mRadius/(puck_Diameter*0.5f) + 0.5f),(int)(puckHeightPix*p1.mRadius/(puck_Diameter*0.5f) + 0.5f)));

			new ThreadSizuku().start();
			prevBreakNumBrick = brickNumber;
			p1.life = 10010;
			p1.mPosX = meterWidth * 2.0f;
			p1.mPosY = meterHeight * 2.0f;
			p1.mVelX = 0.0f;
			p1.mVelY = 0.0f;
		}
			
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		
			
			final FieldView getFieldView() {
				return FieldView.this;
			}
        }

        class Particle extends View {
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
			
			public void computePhysics(float sx, float sy, float dT) {
				mPosX += mVelX * dT + (-sx / 100.0f) * dT * dT * 0.5f;
				mPosY += mVelY * dT + (-sy / 100.0f) * dT * dT * 0.5f;
			}
			
			// パドルをパックに合わせて円周上で自動的に動かす
			void autoStick(float sDeltaT2) {
				imageView_Paddle.setBackgroundResource(R.drawable.paddle_on);
				firstStick = mFieldView.mParticleSystem.mBalls[0];
				float curr_stickPosX = firstStick.mPosX;
				float curr_stickPosY = firstStick.mPosY;
				float maxVel = ballMaxVelX*strength;
				float curr_puckPosX = firstPuck.mPosX;
				float curr_puckPosY = firstPuck.mPosY;
				
				double y_Position;
				float x_Periphery = meterWidth*0.5f;
				float y_Periphery = meterHeight;
				double x_DifBall = curr_stickPosX - x_Periphery;
				float y_DifBall = curr_stickPosY - y_Periphery;
				double hyp = x_DifBall * x_DifBall + y_DifBall * y_DifBall;
				double ballRadius = Math.sqrt(hyp);
				
			
				if( curr_puckPosY <= curr_stickPosY){
					if(curr_puckPosX >= curr_stickPosX){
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
					y_Position = Math.max(0.0, hyp - (firstStick.mPosX - x_Periphery ) * (firstStick.mPosX - x_Periphery ));
					if( !((curr_stickPosY - curr_puckPosY)*(curr_stickPosY - curr_puckPosY) <= 4.9e-07f) ){
						firstStick.mPosY = y_Periphery - (float)Math.sqrt(y_Position);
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
						y_Position = Math.max(0.0, hyp - (firstStick.mPosX - x_Periphery ) * (firstStick.mPosX - x_Periphery ));
						firstStick.mPosY = y_Periphery - (float)Math.sqrt(y_Position);
				}
				
				firstStick.stick1_LimitHantei();
				
				float stickVelX = (firstStick.mPosX - curr_stickPosX)/sDeltaT2;
				float stickVelY = (firstStick.mPosY - curr_stickPosY )/sDeltaT2;
				firstStick.mVelX = stickVelX;
				firstStick.mVelY = stickVelY;
				firstStick.mass = StickMass;
				firstStick.e = 1.0f;
			}

            
            void guardianStick(float dT){
                guardian = mFieldView.mParticleSystem.mBalls[1];
                guardian.life=20020;
                float gX = guardian.mPosX;
                float gY = guardian.mPosY;
                int stageGroupInt=0;

                if(LevNum==0){
                    stageGroupInt=0;
                }else if(LevNum==1){
                    stageGroupInt=1;
                }else if(LevNum==2){
                    stageGroupInt=2;
                }else if(LevNum==3||LevNum==4){
                    stageGroupInt=3;
                }

                // pushing strength depends on the ball speed and the level group
                if(ballVelX<= 30.0f){
                    strength=0.35f;
                }else if(ballVelX<=60.0f){
                    strength=0.57f-stageGroupInt*0.1f-0.1f;
                }else if(ballVelX<=90.0f){
                    strength=0.59f-stageGroupInt*0.1f-0.1f;
                }else if(ballVelX<=120.0f){
                    strength=0.58f-stageGroupInt*0.1f-0.1f;
                }else if(ballVelX<=150.0f){
                    strength=0.55f-stageGroupInt*0.1f-0.05f;
                }else{
                    strength=0.55f-stageGroupInt*0.1f-0.1f;
                }
                

                float bDistance = ballMaxVelX * strength;


                float pcX= firstPuck.mPosX;
                float pcY =firstPuck.mPosY;
                
                // distance of the guardian from the centre of the top edge
                float ChukanX = meterWidth *0.5f;
                double ChukanA = gX - ChukanX;
                float sLength = gY - 0.0f;
                double sLength_GuardianPosition_Square = ChukanA * ChukanA + sLength *sLength;
                double sLength_GuardianPosition = Math.sqrt(sLength_GuardianPosition_Square);

                if (pcY>=gY){
                    if(pcX>=gX){
                        float step = bDistance * dT;
                        if(step>pcX-gX && ChukanX +sLength_GuardianPosition <=pcX){
                            guardian.mPosX = (float)sLength_GuardianPosition + ChukanX;
                        }else if(step>pcX-gX && sLength_GuardianPosition + ChukanX >pcX){
                            guardian.mPosX= pcX;
                        } else{
                            guardian.mPosX = step + gX;
                        }

                    }else {
                        float step = bDistance * dT;
                        if(step> gX-pcX && ChukanX - sLength_GuardianPosition >=pcX){
                            guardian.mPosX = ChukanX - (float)sLength_GuardianPosition;
                        }else if(step> gX-pcX && ChukanX - sLength_GuardianPosition <pcX){
                            guardian.mPosX = pcX;
                        }else{
                            guardian.mPosX = gX - step;
                        }

                    }
                }else{
                    float step = bDistance * dT;
                    if(pcX<=gX && pcX+step>=gX){
                        guardian.mPosX = gX - step;
                    }else if(pcX<=gX && pcX+step<gX){
                        guardian.mPosX = step + gX;
                    }else if(pcX>gX && pcX+step<=gX){
                        guardian.mPosX = step + gX;
                    }else{
                        guardian.mPosX = gX - step;
                    }
                    
                }
                
                
                // keep the guardian on its circle around the top centre, not past the puck; a step
                // past the circle's side puts it on the top edge
                double sLength_guardianPositionRest_Square = Math.max(0.0, sLength_GuardianPosition_Square - (guardian.mPosX-ChukanX)*(guardian.mPosX-ChukanX));
                if( 0.0f + (float)Math.sqrt(sLength_guardianPositionRest_Square) >=pcY){
                    guardian.mPosY = pcY;
                }else{
                    guardian.mPosY = 0.0f + (float)Math.sqrt(sLength_guardianPositionRest_Square);
                }


                guardian.guardian_LimitHantei();



                float vX = (guardian.mPosX - gX)/dT * 1.0f;
                float vY = (guardian.mPosY - gY)/dT * 1.0f;
                guardian.mVelX = vX;
                guardian.mVelY = vY;
                guardian.mass = StickMass;
                guardian.e=1.0f;
            }
            public void stick1_LimitHantei(){
                if(stickSize==0){
                    stick1_Diameter = puck_Diameter * 2.6f;
                    sRadiusSx=1.3f*puck_Diameter; sRadiusSy = 1.0f*puck_Diameter;
                }else if(stickSize==1){
                    stick1_Diameter = puck_Diameter * 3.3f;
                    sRadiusSx=1.8f*puck_Diameter; sRadiusSy = 1.0f*puck_Diameter;
                }else if(stickSize==3){
                    stick1_Diameter = puck_Diameter * 4.5f;
                    sRadiusSx=2.8f*puck_Diameter; sRadiusSy = 1.0f*puck_Diameter;
                } else{
                    stick1_Diameter = puck_Diameter * 3.8f;
                    sRadiusSx=2.3f*puck_Diameter; sRadiusSy = 1.0f*puck_Diameter;
                }


                if(shape1==0){
                    stick1WidthPix = (int) (stick1_Diameter * mMetersToPixelsX +.5f); // rounded to the nearest pixel
                    stick1HeightPix = (int) (stick1_Diameter * mMetersToPixelsY +.5f);
                }else if(shape1==1){
                    stick1WidthPix= (int)(sRadiusSx *mMetersToPixelsX *2f+.5f);
                    stick1HeightPix= (int)(sRadiusSy *mMetersToPixelsY *2f+.5f);
                    stick1_Diameter = puck_Diameter * 2.6f;
                }

                if (shape1 == 0) {
                    if (mPosX >= (meterWidth) - puck_Diameter * 1.001f  - stick1_Diameter * 0.5f) {
                        mPosX = (meterWidth) - puck_Diameter * 1.001f - stick1_Diameter * 0.5f;
                    } else if (mPosX <= puck_Diameter * 1.001f + stick1_Diameter * 0.5f) {
                        mPosX = puck_Diameter * 1.001f + stick1_Diameter * 0.5f;
                    }
                    if (mPosY <= meterHeight * 0.5f + stick1_Diameter * 0.5f) {
                        mPosY = meterHeight * 0.5f + stick1_Diameter * 0.5f;
                    } else if (mPosY >= (meterHeight) - spanY * 2.0f
                            - stick1_Diameter * 0.5f - puck_Diameter * 0.6f) {
                        mPosY = ((meterHeight) - spanY * 2.0f - stick1_Diameter * 0.5f - puck_Diameter * 0.6f);
                    }
                }else if(shape1==1){
                    if(mPosX>=meterWidth-puck_Diameter * 1.001f - sRadiusSx){
                        mPosX=meterWidth-puck_Diameter *1.001f-sRadiusSx;
                    }else if (mPosX<=puck_Diameter *1.001f + sRadiusSx) {
                        mPosX =puck_Diameter *1.001f + sRadiusSx;
                    }

                    if (mPosY <= meterHeight * 0.5f+ sRadiusSy) {
                        mPosY = meterHeight * 0.5f+ sRadiusSy;
                    }else if(mPosY>=meterHeight-spanY *2.0f-sRadiusSy-puck_Diameter * 0.6f ){
                        mPosY=meterHeight-spanY *2.0f-sRadiusSy-puck_Diameter * 0.6f;
                    }
                }
            }
            
            public void ball_LimitHantei() { // reflects off the walls of the upper half
                float mPosX = this.mPosX;
                float mPosY = this.mPosY;
                if (mPosX >= (meterWidth) - mRadius) {
                    this.mPosX = ((meterWidth) - mRadius) * 2.0f - this.mPosX;
                    mVelX = -mVelX * 1.0f;
                }
                if(mPosX<=mRadius){
                    this.mPosX = mRadius * 2.0f - this.mPosX;
                    mVelX = -mVelX * 1.0f;
                }
                if (mPosY >= (meterHeight*0.5f) - mRadius) {
                    this.mPosY = ((meterHeight*0.5f) - mRadius) * 2.0f - this.mPosY;
                    mVelY = -mVelY * 1.0f;
                }
                if(mPosY<=mRadius){
                    this.mPosY = mRadius * 2.0f - this.mPosY;
                    mVelY = -mVelY * 1.0f;
                }
            }

            public void puck_LimitHantei(){ // reflects off the walls of the whole field
                float mPosX = this.mPosX;
                float mPosY = this.mPosY;
                if (mPosX >= (meterWidth) - mRadius) {
                    this.mPosX = ((meterWidth) - mRadius) * 2.0f - this.mPosX;
                    this.mVelX = -this.mVelX * 1.0f;
                }else if(mPosX<=this.mRadius){
                    this.mPosX = mRadius * 2.0f - this.mPosX;
                    this.mVelX = -mVelX * 1.0f;
                }
                if (mPosY >= (meterHeight) - mRadius) {
                    this.mPosY = ((meterHeight) - mRadius) * 2.0f - this.mPosY;
                    mVelY = -this.mVelY * 1.0f;
                }else if(mPosY<=this.mRadius){
                    this.mPosY = mRadius * 2.0f - this.mPosY;
                    this.mVelY = -mVelY * 1.0f;
                }
            }
            
            public void guardian_LimitHantei() {
                if(stageNum>=200){
                    if(stickSize==0){
                        guardian_Diameter = puck_Diameter * 2.6f;
                        sRadiusSx=1.3f *puck_Diameter; sRadiusSy = 1.0f*puck_Diameter;
                    }else if(stickSize==1){
                        guardian_Diameter = puck_Diameter * 3.3f;
                        sRadiusSx=1.8f *puck_Diameter; sRadiusSy = 1.0f*puck_Diameter;
                    }else if(stickSize==3){
                        guardian_Diameter = puck_Diameter * 4.5f;
                        sRadiusSx=2.8f *puck_Diameter; sRadiusSy = 1.0f*puck_Diameter;
                    }else{
                        guardian_Diameter = puck_Diameter * 3.8f;
                        sRadiusSx=2.3f *puck_Diameter; sRadiusSy = 1.0f*puck_Diameter;
                    }

                }
                if (shape2==0||shape2==1 &&stageNum<200) {
                    if (mPosX >= meterWidth - puck_Diameter * 1.001f - guardian_Diameter * 0.5f) {
                        mPosX = meterWidth - puck_Diameter * 1.001f - guardian_Diameter * 0.5f;
                    } else if (mPosX <= puck_Diameter * 1.001f + guardian_Diameter * 0.5f) {
                        mPosX = puck_Diameter * 1.001f + guardian_Diameter * 0.5f;
                    }
                    if (mPosY >= meterHeight * 0.5f - guardian_Diameter * 0.5f) {
                        mPosY = meterHeight * 0.5f - guardian_Diameter * 0.5f;
                    } else if (mPosY < spanY * 2.0f + guardian_Diameter * 0.5f
                                    + puck_Diameter * 0.6f) {
                        mPosY = spanY * 2.0f + guardian_Diameter * 0.5f + puck_Diameter * 0.6f;
                    }
                }else if(shape2==1){
                    if(mPosX>=meterWidth-puck_Diameter * 1.001f - sRadiusSx){
                        mPosX=meterWidth-puck_Diameter *1.001f-sRadiusSx;
                    }else if (mPosX<=puck_Diameter *1.001f + sRadiusSx) {
                        mPosX =puck_Diameter *1.001f + sRadiusSx;
                    }

                    if (mPosY >= meterHeight * 0.5f- sRadiusSy) {
                        mPosY = meterHeight * 0.5f- sRadiusSy;
                    }else if(mPosY<=spanY*2.0f + sRadiusSy+ puck_Diameter * 0.6f ){
                        mPosY=spanY*2.0f + sRadiusSy+ puck_Diameter * 0.6f;
                    }
                }
            }

            /**
             * 2つのパーティクルの衝突後の動きを運動量保存の式で決定
             */
            public void BallHanekaeri(Particle particle1, Particle particle2) {
                float PX2 = particle2.mPosX;
                float PY2 = particle2.mPosY;
                float PX1 = particle1.mPosX;
                float PY1 = particle1.mPosY;
                //盤面の相棒ボールの物理座標
                if(shape1 == 1 && particle1.life == 20001 || shape2 == 1 && particle1.life == 20020 && stageNum >= 200){
                    PX1 = kariCurrmPosX;
                    PY1 = kariCurrmPosY;
                } else {
                    PX1 = particle1.mPosX;
                    PY1 = particle1.mPosY;
                }
                //2つのパーティクルの位置の差
                float dx = PX2 - PX1;
                float dy = PY2 - PY1;
                float dX = dx * dx +dy * dy; //＝ｒの2乗
                //同じくsin と cosに使う
                double sin = Math.sqrt(dy * dy / dX);
                double cos = Math.sqrt(dx * dx / dX);

                v1X = particle2.mVelX;
                v1Y = particle2.mVelY;
                v2X = particle1.mVelX;
                v2Y = particle1.mVelY;

                m1 = particle2.mass;
                m2 = particle1.mass;

                //反発係数は小さいほうを使う
                if (particle2.e > particle1.e) {
                    ee = particle1.e;
                } else {
                    ee = particle2.e;
                }

                // 衝突軸の単位ベクトルの符号
                if (dx < 0) {
                    cos = -cos;
                }
                if (dy < 0) {
                    sin = -sin;
                }
                // 衝突軸方向の速度成分を計算
                //------particle2の法線方向速度。0除算回避
                if (v1X * v1X + v1Y * v1Y != 0) {
                    double cosV1 = (v1X * v1X) / (v1X * v1X + v1Y * v1Y);
                    double sinV1 = (v1Y * v1Y) / (v1X * v1X + v1Y * v1Y);
                    double a = Math.sqrt(cosV1);
                    double b = Math.sqrt(sinV1);
                    if (v1X < 0) {
                        a = -a;
                    }
                    if (v1Y < 0) {
                        b = -b;
                    }
                    v1n = (float) ((a * cos + b * sin) * Math.sqrt(v1X * v1X + v1Y * v1Y));
                } else {
                    v1n = 0;
                }

                //------particle1の法線方向速度。0除算回避
                if (v2X * v2X + v2Y * v2Y != 0) {
                    double cosV2 = (v2X * v2X) / (v2X * v2X + v2Y * v2Y);
                    double sinV2 = (v2Y * v2Y) / (v2X * v2X + v2Y * v2Y);
                    double c = Math.sqrt(cosV2);
                    double d = Math.sqrt(sinV2);
                    if (v2X < 0) {
                        c = -c;
                    }
                    if (v2Y < 0) {
                        d = -d;
                    }
                    v2n = (float) ((c * cos + d * sin) * Math.sqrt(v2X * v2X + v2Y * v2Y));
                } else {
                    v2n = 0;
                }
                // 衝突後の法線方向速度。質量差が大きいときは質量を一時的に補正して計算
                if (m2 == 1E10f * ballMass && (particle2.life == 10001 || particle2.life <= 10)) {
                    v1nDash = (1E10f * v1n + 1E10f * v2n - ee * 1E10f * (v1n - v2n)) / 2E10f;
                    v2nDash = ((ee * 1E10f * (v2n - v1n)) + 1E10f * v1n + 1E10f * v2n) / 2E10f + ee * (v1n - v2n);
                    } else if (point1 == true && m1 < m2) {
                    if (m2 / m1 <= 100f) {
                        m1 = 100 * m1;
                        v1nDash = (m1 * v1n + m2 * v2n - m2 * ee * (v1n - v2n)) / (m1 + m2);
                        v2nDash = ((m2 * ee * (v2n - v1n)) + m1 * v1n + m2 * v2n) / (m1 + m2) + ee * (v1n - v2n);
                        m1 = m1 / 100f;
                    } else if (m2 / m1 <= 10000f) {
                        m1 = 1000f * m1;
                        v1nDash = (m1 * v1n + m2 * v2n - m2 * ee * (v1n - v2n)) / (m1 + m2);
                        v2nDash = ((m2 * ee * (v2n - v1n)) + m1 * v1n + m2 * v2n) / (m1 + m2) + ee * (v1n - v2n);
                        m1 = 0.001f * m1;
                    } else {
                        v1nDash = (1E6f * m1 * v1n + m2 * v2n - m2 * ee * (v1n - v2n)) / (1E6f * m1 + m2);
                        v2nDash = ((m2 * ee * (v2n - v1n)) + 1E6f * m1 * v1n + m2 * v2n) / (1E6f * m1 + m2) + ee * (v1n - v2n);
                    }
                    point1 = false;
                } else if (point1 == true && m2 < m1) {
                    if (m1 / m2 <= 100f) {
                        m2 = 100 * m2;
                        v1nDash = (m1 * v1n + m2 * v2n - m2 * ee * (v1n - v2n)) / (m1 + m2);
                        v2nDash = ((m2 * ee * (v2n - v1n)) + m1 * v1n + m2 * v2n) / (m1 + m2) + ee * (v1n - v2n);
                        m2 = m2 * 0.01f;
                    } else if (m1 / m2 <= 10000f) {
                        m2 = 1000f * m2;
                        v1nDash = (m1 * v1n + m2 * v2n - m2 * ee * (v1n - v2n)) / (m1 + m2);
                        v2nDash = ((m2 * ee * (v2n - v1n)) + m1 * v1n + m2 * v2n) / (m1 + m2) + ee * (v1n - v2n);
                        m2 = 0.001f * m2;
                    } else {
                        v1nDash = (m1 * v1n + 1E6f * m2 * v2n - 1E6f * m2 * ee * (v1n - v2n)) / (m1 + 1E6f * m2);
                        v2nDash = ((1E6f * m2 * ee * (v2n - v1n)) + m1 * v1n + 1E6f * m2 * v2n) / (m1 + 1E6f * m2) + ee * (v1n - v2n);
                    }
                    point1 = false;
                } else if (particle1.life >= 20000 && particle2.life >= 1000) {
                    m2 = m2 * 1E12f;
                    v1nDash = (m1 * v1n + m2 * v2n - m2 * ee * (v1n - v2n)) / (m1 + m2);
                    v2nDash = ((m2 * ee * (v2n - v1n)) + m1 * v1n + m2 * v2n) / (m1 + m2) + ee * (v1n - v2n);
                    m2 = m2 * 0.000000000001f;
                } else {
                    v1nDash = (m1 * v1n + m2 * v2n - m2 * ee * (v1n - v2n)) / (m1 + m2);
                    v2nDash = ((m2 * ee * (v2n - v1n)) + m1 * v1n + m2 * v2n) / (m1 + m2) + ee * (v1n - v2n);
                    }

                //-----法線方向の速度変化をXY成分に戻す
                v1Dash_VelX = v1X + (v1nDash - v1n) * ((float) cos);
                v1Dash_VelY = v1Y + (v1nDash - v1n) * ((float) sin);
                v2Dash_VelX = v2X + (v2nDash - v2n) * ((float) cos);
                v2Dash_VelY = v2Y + (v2nDash - v2n) * ((float) sin);

                // 衝突時間
                syoutotu_time = dT2;
                if (v1nDash * v1nDash >= velLimit2Jou) {//速度上限を超えていたら縮める
                    if (particle2.life >= 1000 && particle2.life <= 1012 && v1nDash * v1nDash >= 0.0036f && ballMaxVelX >= 0.06f) {
                        velLimitRate = (float) Math.sqrt((v1nDash * v1nDash) / 0.0036f);
                    } else {
                        velLimitRate = (float) Math.sqrt((v1nDash * v1nDash) / velLimit2Jou);
                    }
                    v1Dash_VelX = v1Dash_VelX / velLimitRate;
                    v1Dash_VelY = v1Dash_VelY / velLimitRate;
                    v1nDash = v1nDash / velLimitRate;
                }
                if (m1 == 100000f) {
                    if (v1nDash * v1nDash >= velLimit2Jou * 0.09f) {
                        velLimitRate = (float) Math.sqrt((v1nDash * v1nDash) / velLimit2Jou / 0.09f);
                        v1Dash_VelX = v1Dash_VelX / velLimitRate;
                        v1Dash_VelY = v1Dash_VelY / velLimitRate;
                    }
                }
                if (v2nDash * v2nDash >= velLimit2Jou) {//速度上限を超えていたら縮める
                    if (particle1.life >= 1000 && particle1.life <= 1012 && v2nDash * v2nDash >= 0.0036f && ballMaxVelX >= 0.06f) {
                        velLimitRate = (float) Math.sqrt((v2nDash * v2nDash) / 0.0036f);
                    } else {
                        velLimitRate = (float) Math.sqrt((v2nDash * v2nDash) / velLimit2Jou);
                    }
                    v2Dash_VelX = v2Dash_VelX / velLimitRate;
                    v2Dash_VelY = v2Dash_VelY / velLimitRate;
                    v2nDash = v2nDash / velLimitRate;
                }
                if (m2 == 100000f) {
                    if (v2nDash * v2nDash >= velLimit2Jou * 0.09f) {
                        velLimitRate = (float) Math.sqrt((v2nDash * v2nDash) / velLimit2Jou / 0.09f);
                        v2Dash_VelX = v2Dash_VelX / velLimitRate;
                        v2Dash_VelY = v2Dash_VelY / velLimitRate;
                    }
                }

                //----- 衝突時間分の移動量
                effectX1 = syoutotu_time * v1Dash_VelX;
                effectY1 = syoutotu_time * v1Dash_VelY;
                effectX2 = syoutotu_time * v2Dash_VelX;
                effectY2 = syoutotu_time * v2Dash_VelY;

                if (particle2.mass == 1E20f && !GameResult && stageNum == 12) {
                    particle2.mVelX = 0;
                    particle2.mVelY = 0;
                    particle1.mPosX = particle1.mPosX - particle1.mVelX * syoutotu_time + effectX2;
                    particle1.mPosY = particle1.mPosY - particle1.mVelY * syoutotu_time + effectY2;
                    particle1.mVelX = v2Dash_VelX;
                    particle1.mVelY = v2Dash_VelY;
                } else if (particle2.mass == 1E20f && stageNum != 12) {
                    particle2.mVelX = 0;
                    particle2.mVelY = 0;
                    particle1.mPosX = particle1.mPosX - particle1.mVelX * syoutotu_time + effectX2;
                    particle1.mPosY = particle1.mPosY - particle1.mVelY * syoutotu_time + effectY2;
                    particle1.mVelX = v2Dash_VelX;
                    particle1.mVelY = v2Dash_VelY;
                } else if (particle1.mass == 1E20f && !GameResult && stageNum == 12) {
                    particle1.mVelX = 0;
                    particle1.mVelY = 0;
                    particle2.mPosX = particle2.mPosX - particle2.mVelX * syoutotu_time + effectX1;
                    particle2.mPosY = particle2.mPosY - particle2.mVelY * syoutotu_time + effectY1;
                    particle2.mVelX = v1Dash_VelX;
                    particle2.mVelY = v1Dash_VelY;
                } else if (particle1.mass == 1E20f && stageNum != 12) {
                    particle1.mVelX = 0;
                    particle1.mVelY = 0;
                    particle2.mPosX = particle2.mPosX - particle2.mVelX * syoutotu_time + effectX1;
                    particle2.mPosY = particle2.mPosY - particle2.mVelY * syoutotu_time + effectY1;
                    particle2.mVelX = v1Dash_VelX;
                    particle2.mVelY = v1Dash_VelY;
                } else if (particle2.life <= 10000 && particle2.life > 10 && particle1.life <= 10000) {
                    particle2.mPosX = particle2.mPosX - particle2.mVelX * syoutotu_time + effectX1 * 1f;
                    particle2.mPosY = particle2.mPosY - particle2.mVelY * syoutotu_time + effectY1 * 1f;
                    particle1.mPosX = particle1.mPosX - particle1.mVelX * syoutotu_time + effectX2 * 1f;
                    particle1.mPosY = particle1.mPosY - particle1.mVelY * syoutotu_time + effectY2 * 1f;
                    particle2.mVelX = v1Dash_VelX;
                    particle2.mVelY = v1Dash_VelY;
                    particle1.mVelX = v2Dash_VelX;
                    particle1.mVelY = v2Dash_VelY;
                } else if (particle2.life < 10000 && particle2.life > 10 ||particle1.life > 10000) {
                    if (particle1.life <= 10000 && particle1.life > 10 && particle2.life <= 10000) {
                        particle2.mPosX = particle2.mPosX - particle2.mVelX * syoutotu_time + effectX1 * 1f;
                        particle2.mPosY = particle2.mPosY - particle2.mVelY * syoutotu_time + effectY1 * 1f;
                        particle1.mPosX = particle1.mPosX - particle1.mVelX * syoutotu_time + effectX2 * 1f;
                        particle1.mPosY = particle1.mPosY - particle1.mVelY * syoutotu_time + effectY2 * 1f;
                        particle2.mVelX = v1Dash_VelX;
                        particle2.mVelY = v1Dash_VelY;
                        particle1.mVelX = v2Dash_VelX;
                        particle1.mVelY = v2Dash_VelY;
                    } else if (particle1.life >= 20000 && particle2.life >= 1000 && particle2.life <= 1021) {
                        particle2.mPosX = particle2.mPosX - particle2.mVelX * syoutotu_time + effectX1 * 1f;
                        particle2.mPosY = particle2.mPosY - particle2.mVelY * syoutotu_time + effectY1 * 1f;
                        particle2.mVelX = v1Dash_VelX;
                        particle2.mVelY = v1Dash_VelY;
                    }
                } else {
                    particle2.mVelX = 0;
                    particle2.mVelY = 0;
                    particle1.mPosX = particle1.mPosX - particle1.mVelX * syoutotu_time + effectX2;
                    particle1.mPosY = particle1.mPosY - particle1.mVelY * syoutotu_time + effectY2;
                    particle1.mVelX = v2Dash_VelX;
                    particle1.mVelY = v2Dash_VelY;
                }

                kariCurrmPosX = meterWidth*2f;
                kariCurrmPosY = meterHeight*2f;
            }
        }
    }

    class ThreadSaveSetting extends Thread {

        Context context;

        public ThreadSaveSetting() {

        }

        // run()にはスレッドが実行する処理を記述する
        public void run() {
            saveSetting();
        }
    }

    class ThreadSizuku extends Thread {
        Context context;
        // The drop shown by the break that starts this thread, taken before a later break moves on.
        final int drop = brickNumber;

        public ThreadSizuku() {

        }

        // run()にはスレッドが実行する処理を記述する
        public void run() {
            // Hide the drop after a delay that shrinks as its radius grows relative to the puck
            new Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the main looper, where views must be changed.
                            mFieldView.mParticleSystem.mSizuku[drop]
                                    .setVisibility(View.INVISIBLE);
                        }
                    },
                    (mFieldView.mParticleSystem.mSizuku[drop].mRadius
                            / (puck_Diameter * 0.5f) >= 1.32f) ? 80
                            : (mFieldView.mParticleSystem.mSizuku[drop].mRadius
                            / (puck_Diameter * 0.5f) >= 1.0f) ? 100
                            : (mFieldView.mParticleSystem.mSizuku[drop].mRadius
                            / (puck_Diameter * 0.5f)) <= 0.5f ? 170 : 140);
        }
    }
}
