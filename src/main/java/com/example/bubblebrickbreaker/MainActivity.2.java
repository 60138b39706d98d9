package com.example.bubblebrickbreaker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;

/**
 * Game screen. Settings come from the default SharedPreferences: loadStartSetting derives the
 * stage and level parameters, and loadResumeSetting restores a game's counters and ball states.
 */
public class MainActivity extends Activity implements Runnable, View.OnClickListener {
    boolean pauseButton;
    float mMetersToPixelsX;
    float mMetersToPixelsY;
    int shape1;
    int shape2;
    int planetNum;
    int bobaNum;
    int spiceStickSize;
    int planetSize;
    int fingerPosition;

    int myBobaQuantity;
    int NUM_MYBOBA;
    int NUM_REMAININGMOVEBOBA;

    int prevBreakNumBrick;
    int gengo;

    String toastMessage;
    int NUM_MOVINGBOBA;
    int NUM_ARRAYS;
    int quantity;
    boolean moving;
    int movingCount;
    int remainingNum;
    long ruikeiTime;
    TextView textView_Color;
    TextView textView_Lev;
    TextView textView_Point;
    int brickCounter;
    int brickNumber;
    int totalScore;
    int BonusPoint;
    int RankPoint;
    int LevNum;
    int ITERATION = 8;
    int ENDING;
    SimpleDateFormat dataFormat;
    Boolean GameResult ;
    Boolean GameSpice;

    boolean gameOver;
    boolean gameClear;

    private FieldView mFieldView;
    int NUM_MAX_PARTICLES ;
    int NUM_PARTICLES ;
    int NUM_AWA ;
    int NUM_JUPITER ;
    float sizeFactor;
    int stageNum;
    int levelNum;
    int stickSize;
    int massX;
    float ballVelX;
    float ballMaxVelX;
    int gazo;

    int courtSize;

    float ballMass;
    float puck_Diameter;

    int fieldBack;

    ImageView imageView_Spice;

    Boolean awaAttackEffect;
    Boolean contactBalls;
    Boolean atari;

    boolean nextMode;

    int SpVersion;

    //////////////////////////////////////////////////////////////////////////////////////////////////
        public void loadStartSetting() {

            // Runs before RankPoint and LevNum are read below, so it checks the values already in
            // memory. Any stageNum or LevNum it sets is then replaced by the stored "stage" and
            // "LevNum" values.
            rankHantei();

            SharedPreferences sharedPreferenceInit = PreferenceManager.getDefaultSharedPreferences(this);

        SpVersion = sharedPreferenceInit.getInt("SpVersion", 0);
        ITERATION = sharedPreferenceInit.getInt("ITERATION", 8);
        ENDING = sharedPreferenceInit.getInt("ENDING", 0);

        // The stored weight is scaled by 10, so the default 350 gives 3500. Normal mode overrides
        // it below.
        ballMass = sharedPreferenceInit.getFloat("Ball_Weight", 350f) * 10;

        ballVelX = sharedPreferenceInit.getFloat("Ball_Max_VelX", 80f);
            fieldBack = sharedPreferenceInit.getInt("Field_Color", 3);


        stageNum = sharedPreferenceInit.getInt("stage", 00);
        levelNum = sharedPreferenceInit.getInt("level",00);
        LevNum = sharedPreferenceInit.getInt("LevNum", 0);
        String str1Tem = "Lev" + LevNum ;
        textView_Lev.setText(str1Tem);

            RankPoint = sharedPreferenceInit.getInt("RankPoint", 0);
            // Groups thousands using the default locale, so 123456 shows as "123,456".
            String strpoint = String.format("%,d", RankPoint);
            textView_Point.setText(strpoint);

        massX = sharedPreferenceInit.getInt("massX",1000);
            awaAttackEffect = sharedPreferenceInit.getBoolean("awaAttackEffect", true);
         planetNum = sharedPreferenceInit.getInt("planetNum", 5);
            bobaNum = sharedPreferenceInit.getInt("bobaNum", 3);
            spiceStickSize = sharedPreferenceInit.getInt("stickSize", 3);
            planetSize = sharedPreferenceInit.getInt("planetSize", 13);

            gengo = sharedPreferenceInit.getInt("gengo", 1);

        // GameSpice is not read in this method, so it must already be non-null here or unboxing
        // throws a NullPointerException.
        if (GameSpice ){
            // The stored speed is scaled by 0.001, so the default 80 gives 0.08.
            ballMaxVelX =  0.001f * ballVelX;
            stickSize = spiceStickSize;
        }else {
            massX = 1000;
            ballMass =3500f;
            // Normal mode ignores the stored physics settings. Higher levels get a smaller stick
            // and a faster top speed, from 3 and 0.12 at Lev0 to 0 and 0.14 from Lev4 on.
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

        // Stages are grouped by number. In spice mode the counts come from planetNum and bobaNum
        // instead of the stage's own values. The remaining count is always the moving count plus
        // NUM_AWA.
        switch (stageNum) {

            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                NUM_PARTICLES = 3;
                NUM_MOVINGBOBA = 3;
                if (GameSpice) {
                    NUM_PARTICLES = planetNum;
                    // NUM_AWA is not read in this method, so its current value is used.
                    NUM_REMAININGMOVEBOBA = bobaNum + NUM_AWA;
                    if (NUM_MOVINGBOBA != bobaNum) {
                        NUM_MOVINGBOBA = bobaNum;
                    }
                }else {
                    // Only stages 0-4 and 22 vary ballMass, planetSize and massX by level in
                    // normal mode. The other groups keep ballMass 3500 and the stored planetSize.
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
                NUM_PARTICLES = 4;
                NUM_MOVINGBOBA = 3;
                if (GameSpice) {
                    NUM_REMAININGMOVEBOBA = bobaNum + NUM_AWA;
                    if (NUM_MOVINGBOBA != bobaNum) {
                        NUM_MOVINGBOBA = bobaNum;
                    }
                    // In stages 100-104 and 200-204, spice mode adds one to planetNum, so 5 gives
                    // 6 particles.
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

        courtSize =sharedPreferenceInit.getInt("courtSize", 1);
        // Any nonzero stored value becomes 1, so courtSize is only ever 0 or 1.
        if (courtSize != 0){
            courtSize = 1;
        }else {
            courtSize = 0;
        }

        shape1 = sharedPreferenceInit.getInt("shape1", 0);
        shape2 = sharedPreferenceInit.getInt("shape2", 0);
        fingerPosition = sharedPreferenceInit.getInt("fingerPosition", 1);

            // Must follow the stage switch, which may change planetSize. A planetSize of 13 gives
            // 1.3.
            sizeFactor = planetSize* 0.1f;

        gazo = sharedPreferenceInit.getInt("gazo", 0);

        pauseButton = sharedPreferenceInit.getBoolean("pauseButton",false);
        nextMode = sharedPreferenceInit.getBoolean("nextMode",false);

    }

         ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void loadResumeSetting() {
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
        // The previous brick index wraps around a ring of 40: brickNumber 5 gives 4, and
        // brickNumber 0 gives 39.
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

        long mill = ruikeiTime;

        // The long is boxed and formatted as milliseconds through dataFormat, which must be set
        // before this call.
        textView_Color.setText(dataFormat.format(mill));
        ITERATION = sharedPreferenceInit.getInt("ITERATION", 8);
        ENDING = sharedPreferenceInit.getInt("ENDING", 0);

        GameSpice = sharedPreferenceInit.getBoolean("GameSpice", false);

        // Replaces the count computed by loadStartSetting whenever a stored value exists. With no
        // stored key it becomes 100.
        NUM_REMAININGMOVEBOBA = sharedPreferenceInit.getInt("remainingMoveBoba",100);

        if (GameSpice ){
            ballVelX = sharedPreferenceInit.getFloat("Ball_Max_VelX", 80f);
            ballMaxVelX =  0.001f * ballVelX;
            levelNum = sharedPreferenceInit.getInt("level", 0);
            massX = sharedPreferenceInit.getInt("massX",1000);
        }else {
            // Normal mode always resumes with massX 1000, even where loadStartSetting set it to 1
            // for the level.
            massX = 1000;
        }

        // Each read falls back to the ball's current value, so a missing key such as
        // "mBalls[3].mPosX" leaves that field unchanged. mBalls must hold at least NUM_ARRAYS
        // entries.
        for (int i = 0; i < NUM_ARRAYS; i++) {

            mFieldView.mParticleSystem.mBalls[i].mPosX = sharedPreferenceInit.getFloat("mBalls[" + i + "]" + ".mPosX",mFieldView.mParticleSystem.mBalls[i].mPosX);

            mFieldView.mParticleSystem.mBalls[i].mPosY = sharedPreferenceInit.getFloat("mBalls[" + i + "]" + ".mPosY",mFieldView.mParticleSystem.mBalls[i].mPosY);

            mFieldView.mParticleSystem.mBalls[i].mVelX = sharedPreferenceInit.getFloat("mBalls[" + i + "]" + ".mVelX",mFieldView.mParticleSystem.mBalls[i].mVelX);

            mFieldView.mParticleSystem.mBalls[i].mVelY = sharedPreferenceInit.getFloat("mBalls[" + i + "]" + ".mVelY",mFieldView.mParticleSystem.mBalls[i].mVelY);

            mFieldView.mParticleSystem.mBalls[i].life = sharedPreferenceInit.getInt("mBalls[" + i + "]" + ".life",mFieldView.mParticleSystem.mBalls[i].life);

            // Adding 0.5 before the int cast rounds a positive size to the nearest pixel, so 20.5
            // px becomes 21.
            int pixSize1 = (int)(puck_Diameter * mMetersToPixelsX + 0.5f);
            int pixSize2 = (int)(puck_Diameter * mMetersToPixelsY + 0.5f);
            // Balls with any other life value keep their radius, layout and background.
            switch (mFieldView.mParticleSystem.mBalls[i].life) {
                case 1008:
                    // Only on stage 13, and only for indexes below NUM_MAX_PARTICLES + 1 +
                    // NUM_JUPITER + NUM_AWA, is the ball enlarged. The layout uses twice the
                    // radius factor, so pixSize 20 gives (int)(36 + 0.5) = 36 px. Other balls only
                    // get a new background.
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
                        // This path keeps the current background. With pixSize 20 the layout is
                        // (int)(39.2 + 0.5) = 39 px.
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
            // The else-if chain raises at most one level per call. RankPoint 65000 with LevNum 0
            // only reaches Lev 1, and the next call reaches Lev 2. No branch applies once LevNum
            // is 4.
            rankUpdate();
        }else if (RankPoint >= 30000 && LevNum < 2){
            rankUpdate();
        }else if (RankPoint >= 60000 && LevNum < 3){
            rankUpdate();
        }else if (RankPoint >= 100000 && LevNum < 4){
            rankUpdate();
        }
    }
    int[] lev0StageArray;
    int[] lev1StageArray;
    int[] lev2StageArray;
    int[] lev3StageArray;
    int[] lev4StageArray;
    public void rankUpdate(){
        LevNum++;
        toastMessage = "Level Up! "
                + "^-^.   Lev " + LevNum + "."
                + "\nStart Lev " + LevNum + " in normal setting.";
        toastMake(toastMessage, 0, 200);
        String str1Tem = "Lev" + LevNum ;
        textView_Lev.setText(str1Tem);
        // Moves to the first stage of the new level's array, so each levNStageArray must be
        // non-null and non-empty. A LevNum outside 1..4 uses lev0StageArray.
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

        // Leaves spice mode so the new level starts in the normal setting, as the toast says. The
        // spice icon is reset to match.
        GameSpice = false;
        imageView_Spice.setBackgroundResource(R.drawable.spice_empty_32);
            saveSetting();

            // Set after saveSetting, so that save call still sees the previous pauseButton value.
            pauseButton = true;

    }


}
