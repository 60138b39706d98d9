package com.example.bubblebrickbreaker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Game screen: handles the Next, Paddle, Color, Setting and Pause buttons and keeps the running
 * score across rounds. It is also the Runnable whose run() is re-posted on handler.
 */
public class MainActivity extends Activity implements Runnable, View.OnClickListener{
    Handler handler;
    ImageView imageView_Next;
    ImageView imageView_Paddle;
    ImageView imageView_Pause;
    ImageView imageView_youwin_red;
    ImageView imageView_youwin_yellow;
    FrameLayout layout_middle;
    int levelCounter;
    private FieldView mFieldView;
    int movingCount;
    long ruikeiTime;
    Runnable runnableTime;
    int shape1;
    TextView textView_Bonus1;
    TextView textView_Color;
    TextView textView_Over;
    TextView textView_Point;
    TextView textView_Result;
    TextView textView_Tap;
    TextView textView_Wait;
    int totalScore;
    int RankPoint;
    int BonusPoint;
    int LevNum;
    Boolean GameResult;
    boolean pauseButton;
    boolean gameOver;
    boolean gameClear;
    int stageNum;
    int fieldBack;
    int courtSize;
    int NUM_AWA;
    int NUM_JUPITER;
    int[] lev0StageArray;
    int[] lev1StageArray;
    int[] lev2StageArray;
    int[] lev3StageArray;
    int[] lev4StageArray;
    int[] p2Lev0StageArray;
    int[] p2Lev1StageArray;
    int[] p2Lev2StageArray;
    int[] p2Lev3StageArray;
    int[] p2Lev4StageArray;
    int[] p1Lev0StageArray;
    int[] p1Lev1StageArray;
    int[] p1Lev2StageArray;
    int[] p1Lev3StageArray;
    int[] p1Lev4StageArray;
    boolean nextMode;
    int again;

    @Override
    public void onClick(View v) {
        switch(v.getId()){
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
                    // Folds this round's bonus and score into the running total. "%,d" groups
                    // digits with the locale separator, e.g. 1234567 becomes "1,234,567".
                    RankPoint =RankPoint +BonusPoint+totalScore;
                    String score ;
                    score = String.format("%,d", RankPoint);
                    textView_Point.setText(score);
                    //★★スコア保存_盤面が見えた瞬間にスコアが入ってるようにする
                    saveSetting();
                    pauseButton=true;
                    NUM_JUPITER =0;
                    NUM_AWA =0;

                    //盤面(各ステージ)設定
                    //横の壁位置や、終了ライン設定
                    loadStartSetting();
                    //フィールドのサイズ(テキストサイズ、コートサイズ)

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
                    if(stageNum>=200&&LevNum==0){

                        // Picks the stage list by stage band (200 and up, or below), nextMode and
                        // LevNum. If LevNum is outside 0–4, levelCounter keeps its previous value.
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
                    for(int index=0;index<levelCounter;index++){
                        if(LevNum==0&&stageNum>=200&&p2Lev0StageArray[index%levelCounter]==stageNum){
                            stageNum=p2Lev0StageArray[(index+1)%levelCounter];
                            break;
                        }
                        if(LevNum==1&&stageNum>=200&&p2Lev4StageArray[index%levelCounter]==stageNum){
                            stageNum=p2Lev1StageArray[(index+1)%levelCounter];
                            break;
                        }
                        if(LevNum==2&&stageNum>=200&&p2Lev4StageArray[index%levelCounter]==stageNum){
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

                    // Caps the in-memory total at 999999. This runs after the text and
                    // saveSetting() above, so those used the uncapped sum.
                    if(RankPoint>=1000000){
                        RankPoint=999999;
                    }
                    // Per-round counters are cleared only after they have been added to RankPoint,
                    // so the next round starts from zero.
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
                    // The old field view is taken out of layout_middle before stageSetting() runs
                    // for the new stage.
                    layout_middle.removeView(mFieldView);
                    stageSetting();
                    imageView_Pause.setImageResource(R.drawable.pause3);
                    again=0;
                }

                break;

            case R.id.imageView_Paddle:
                // movingCount alternates between 0 and 1. On 1 the paddle button and the sprite of
                // mBalls[0] show the "on" images, and on 0 the "off" ones. shape1==0 selects the
                // round sprite set, and any other value selects the square one.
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
                // fieldBack cycles through 0–4. Value 0 falls to the default branch.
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
                        mFieldView.setBackgroundColor(-1627389952);
                        break;
                    case 3:
                        textView_Color.setBackgroundColor(Color.parseColor("#824880"));
                        textView_Color.setTextColor(Color.WHITE);
                        mFieldView.setBackgroundColor(1593835520);
                        break;

                    case 4:
                        textView_Color.setBackgroundColor(Color.BLACK);
                        textView_Color.setTextColor(Color.WHITE);
                        mFieldView.setBackgroundColor(8538240);
                        break;
                }
                break;

            case R.id.imageView_Setting:
                // Stops both timers so nothing ticks while SettingActivity is in front.
                handler.removeCallbacks(runnableTime);
                handler.removeCallbacks(this);
                // If a finished round has not yet been counted, its points are added here.
                // Clearing GameResult keeps the Pause button's replay path, which requires
                // GameResult to be true, from adding the same round again.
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

                    // Unlike the Next path, loadStartSetting() runs after rankHantei() here.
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


                // Toggles pause. The value of again tracks the button face: 2 paused (resume
                // image), 0 running (pause image), 1 result shown (play-again image).
                if(pauseButton==false){
                    again=2;
                    saveSetting();
                    pauseButton=true;
                    //再開ボタンになる
                    imageView_Pause.setImageResource(R.drawable.resume2);
                    again=2;

                    textView_Tap.setVisibility(View.VISIBLE);
                }else{
                    pauseButton=false;
                    //ポーズボタンになる
                    imageView_Pause.setImageResource(R.drawable.pause3);
                    again=0;
                    textView_Tap.setVisibility(View.INVISIBLE);
                    // On resume after a round has ended, the result overlay is shown again instead
                    // of continuing play. Stages numbered 200 and up use the youwin images, and
                    // stages below 200 use the text views.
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
     * Game field container nested in the activity. The shown fields hold the puck, stick and
     * guardian particles along with timing and effect values.
     */
    protected class FieldView extends FrameLayout {

        Particle firstPuck;
        Particle firstStick;
        Particle guardian;

        float dT;
        float dT2;
        float dT2_1;
        float dT2_2;
        float ee;
        float effectX1;
        float effectX2;
        float effectY1;
        float effectY2;
    }

}
