package com.example.bubblebrickbreaker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class MainActivity extends Activity implements Runnable, View.OnClickListener{

    float sizeFactor;
    float fingerFactor;
    float posiFactor;
    int LevNum;
    int levelNum;
    int stageNum;
    int courtSize;
    int fingerPosition; //0上部タッチ 1キーボタン 2指真下 3指十字
    int shape1;
    int stickSize;
    int fieldBack;
    int again;//リスタート
    boolean gameOver;
    boolean gameClear;
    Boolean GameResult;//ゲーム結果が出た場合はtrue
    Boolean GameSpice;//スパイスがある場合はtrue
    boolean pauseButton;
    int Bonus02;//LevNum(level)対応
    int Bonus03;
    int Bonus04;//アナログスティック

    private FieldView mFieldView;

    int NUM_PARTICLES;
    int NUM_MAX_PARTICLES;
    int NUM_MOVINGBOBA;
    int NUM_REMAININGMOVEBOBA;
    int NUM_MAX_MOVINGBOBA;
    int NUM_ITIRETU_BRICKS;
    final int NUM_FIXED_BRICKS;   //縦列上段の固定ブロックの数

    int NUM_AWA;
    int NUM_JUPITER;
    int NUM_MYBOBA;//ユーザー側のパドル
    float meterWidth;
    float meterHeight;
    float spanX;
    float spanY;
    float mXDpi;
    float mYDpi;
    float mMetersToPixelsX;
    float mMetersToPixelsY;
    int NUM_ARRAYS;
    int widthX;
    int heightY;

    FrameLayout layout_middle;

    TextView textView_StageNum;
    ImageView imageView_Pause;
    ImageView imageView_Next;
    ImageView imageView_Paddle;
    ImageView imageView_Spice;
    TextView textView_Over;
    TextView textView_Result;
    TextView textView_Tap;
    TextView textView_Bonus1;
    TextView textView_Wait;
    ImageView imageView_youwin_red;
    ImageView imageView_youwin_yellow;
    TextView textView_Color;

    Runnable runnableTime;
    long ruikeiTime;
    long now;

    Handler handler;
    private float sBallDiameter;
    float puck_Diameter;


    /**
     * Runs on every focus gain, not only at first launch. Each run rebuilds the field view from
     * scratch and either resumes from a paused state or starts a fresh round.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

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

            // One inch is 0.0254 m, so dots per inch divided by 0.0254 gives pixels per meter. For
            // example, 400 dpi gives about 15748 px/m.
            mMetersToPixelsX = mXDpi / 0.0254f;
            mMetersToPixelsY = mYDpi / 0.0254f;

            // The field size is kept in meters so the layout does not depend on screen density.
            // For example, 1080 px at 15748 px/m is about 0.0686 m.
            meterWidth = widthX/mMetersToPixelsX;
            meterHeight = heightY/mMetersToPixelsY;

            // The old field view must be removed before stageSetting adds a new one. Otherwise
            // each focus gain would stack another FieldView inside layout_middle.
            layout_middle.removeView(mFieldView);
            imageView_Paddle.setBackgroundResource(R.drawable.paddle_off);
            loadStartSetting();

            if(GameSpice==false){
                imageView_Spice.setBackgroundResource(R.drawable.spice_empty_32);
            }else if(GameSpice==true){
                imageView_Spice.setBackgroundResource(R.drawable.spice_32);
            }
            stageSetting();

            // A round counts as interrupted if it was paused, already had a result, or had
            // accumulated play time. In that case the saved state is restored and the game stays
            // paused until the player taps.
            if (pauseButton !=false || GameResult!=false ||ruikeiTime!=0L) { //ルーティンから復帰時
                pauseButton = true;
                loadResumeSetting();
                handler.removeCallbacks(this);
                handler.removeCallbacks(runnableTime);
                imageView_Pause.setImageResource(R.drawable.resume2);
                again = 2;//パネルを押しても一時停止
                textView_Tap.setVisibility(View.VISIBLE);
                if (GameResult) {
                    textView_Bonus1.setVisibility(View.VISIBLE);
                    textView_Result.setVisibility(View.INVISIBLE);
                    textView_Over.setVisibility(View.INVISIBLE);
                } else {
                    textView_Bonus1.setVisibility(View.INVISIBLE);
                }
            } else {
                ruikeiTime = 0;
                textView_Tap.setVisibility(View.INVISIBLE);
                textView_Over.setVisibility(View.INVISIBLE);
                textView_Result.setVisibility(View.INVISIBLE);
                imageView_youwin_red.setVisibility(View.INVISIBLE);
                imageView_youwin_yellow.setVisibility(View.INVISIBLE);
                gameOver = false;
                gameClear = false;
                again = 0;
                // Stages 200 and above always use court size 1, whatever the stored preference
                // says.
                if(stageNum>=200){
                    courtSize=1;
                }else {
                    SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
                    courtSize = preference.getInt("courtSize", 1);
                    // The stored value is folded onto two sizes: 0 and 2 become 0, while 1 and any
                    // unknown value become 1.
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
            // The game loop is scheduled after 110 ms and the timer after 200 ms, but only while
            // no result is showing. Once a result is showing, both are cancelled and the game
            // waits.
            if(GameResult==false){
                again = 0;
                handler.postDelayed(this, 110);
                handler.postDelayed(runnableTime, 200);
            }else{
                again = 1;
                handler.removeCallbacks(this);
                handler.removeCallbacks(runnableTime);
            }
        }
    }

    /**
     * Builds the stage from stageNum and LevNum. It sets the object counts, field geometry,
     * background and bonus values, then attaches a new FieldView, so it needs meterWidth and
     * meterHeight to be set first.
     */
    public void stageSetting(){
        // Pads the stage number to three digits. For example, 7 shows "007", 42 shows "042" and
        // 123 shows "123".
        if(stageNum<10){
            textView_StageNum.setText("00"+stageNum);
        }else if(stageNum<100){
            textView_StageNum.setText("0"+stageNum);
        }else{
            textView_StageNum.setText(String.valueOf(stageNum));
        }

        // Both counts start at zero, so any stage not listed below gets no AWA and no JUPITER
        // objects.
        NUM_AWA=0;
        NUM_JUPITER=0;
        switch(stageNum){
            case 0:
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
                        // Level 2 and above adds three JUPITER objects on top of five AWA.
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
                // Stages 30 to 44 are split in two groups. Stage 33 has a fixed count, stages 30,
                // 32 and 34 use the first level table, and the rest use the second.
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
                // This line always overrides the JUPITER count set above, so stage 102 ends with
                // three JUPITER objects whether spice is on or off.
                NUM_JUPITER = 3;
                break;
        }
        NUM_REMAININGMOVEBOBA=NUM_MOVINGBOBA+NUM_AWA;
        // NUM_ARRAYS is the total number of slots for every object kind plus two. Any change to a
        // count above changes it too.
        NUM_ARRAYS = NUM_MAX_PARTICLES + 2+NUM_JUPITER+ NUM_AWA + NUM_MAX_MOVINGBOBA + NUM_FIXED_BRICKS+NUM_MYBOBA;
        // The width is split into NUM_ITIRETU_BRICKS+1 gaps, and half the height is split into 9
        // rows.
        spanX = meterWidth/(NUM_ITIRETU_BRICKS+1);
        spanY = meterHeight/2f/9f;
        // The puck diameter is width/(bricks+3), capped at meterHeight/27. For example, with width
        // 0.07 m and 7 bricks it would be 0.007 m, but a height of 0.14 m caps it at about 0.0052
        // m.
        puck_Diameter = meterWidth/(NUM_ITIRETU_BRICKS+3);
        if(puck_Diameter>=0.5f*meterHeight/13.5f){
            puck_Diameter=0.5f*meterHeight/13.5f;
        }
        sBallDiameter= 
                puck_Diameter*sizeFactor;
        /**フィールド作成**/
        mFieldView = new MainActivity.FieldView(this);
        mFieldView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Any fieldBack value other than 1 to 4 falls back to the black arena.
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
                mFieldView.setBackgroundColor(0x824880);
                textView_Color.setBackgroundColor(Color.BLACK);
                textView_Color.setTextColor(Color.WHITE);
                break;
            default:
                mFieldView.setBackgroundResource(R.drawable.arena_black3);
                textView_Color.setBackgroundColor(Color.parseColor("#008577"));
                textView_Color.setTextColor(Color.WHITE);
                break;
        }
        // Bonus tiers by total moving and particle count: 0 gives 50, 1 to 7 gives 200, and 8 or
        // more gives 300.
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
        // With shape 0, a larger stick size gives a smaller posiFactor and a smaller bonus. Any
        // shape other than 0 or 1 leaves posiFactor and Bonus04 at their previous values.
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
        // Stages 100 to 199 multiply the level bonus by 1.5 and truncate it. For example, 300
        // becomes 450.
        if(stageNum>=100&&stageNum<200){
            Bonus02 = (int)(Bonus02 *1.5f);
        }
        if (fingerPosition==0){
            fingerFactor=0.3f;
        }else if(fingerPosition==2){
            fingerFactor=-0.3f;
        }else if(fingerPosition==3){
            fingerFactor=10.0f;
        }else{
            fingerFactor=0.0f;
        }
       // The view is added only after its background and sizes are set.
       layout_middle.addView(mFieldView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //ここに書くとホームボタンを押した時点で実行される
        imageView_Pause.setImageResource(R.drawable.resume2);
        // Leaving the foreground always ends the activity in a paused state.
        again = 2;
        // The callbacks are cancelled here only while the round is still running. After a clear or
        // a game over they are removed in onDestroy.
        if(!gameClear&&!gameOver) {
            handler.removeCallbacks(this);
            handler.removeCallbacks(runnableTime);
        }
        pauseButton = true;
        finish();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Cancels both callbacks unconditionally, so nothing is posted to the handler after the
        // activity is gone.
        handler.removeCallbacks(this);
        handler.removeCallbacks(runnableTime);
    }
}
