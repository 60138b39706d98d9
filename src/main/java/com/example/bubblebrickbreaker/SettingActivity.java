/*
 * Provides the settings screen for the game: it reads the saved options from the default
 * SharedPreferences, shows them as checked radio buttons and seek bar positions, and writes them
 * back when the player leaves. Each option is held twice in the fields, once as a game value such
 * as planetNum and once as the resource id of its radio button such as planetNumId. onCreate
 * converts values to ids to fill the screen, and the Play button and onPause convert the checked
 * ids back to values before saveSetting persists them. spiceCheck compares the stored GameSpice
 * time limits with the clock and enables or disables most options. A rewarded ad pushes that limit
 * spiceHour hours past the current time. Both buttons finish by starting MainActivity with the
 * back stack above it cleared.
 */
package com.example.bubblebrickbreaker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * All state sits in package-private fields shared by onCreate, its anonymous listeners, onPause,
 * spiceCheck, setStage and saveSetting. Because saveSetting writes fields rather than reading the
 * views, except for the two seek bars, any path that saves must first copy the checked radio ids
 * into the value fields, or the old values are stored again.
 */
public class SettingActivity extends AppCompatActivity {

    /**
     * The seven stage groups act as one selection. Each group has a hidden "Gone" button, and the
     * change listeners move every other group to it, so at most one group shows a real stage and
     * stageId follows the last real choice.
     */
    RadioGroup stageLev0;
    RadioGroup stageLev1;
    RadioGroup stageLev2;
    RadioGroup stageLev3;
    RadioGroup stageLev4;
    RadioGroup stageLev100;
    RadioGroup stageLev200;

    /**
     * Buttons for stages 100–104 and 200–204. onCreate makes the x01–x04 ones visible, and the
     * loops over stageLev100 and stageLev200 disable the children whose index is above LevNum.
     */
    RadioButton stageNumRadio100;
    RadioButton stageNumRadio101;
    RadioButton stageNumRadio102;
    RadioButton stageNumRadio103;
    RadioButton stageNumRadio104;
    RadioButton stageNumRadio200;
    RadioButton stageNumRadio201;
    RadioButton stageNumRadio202;
    RadioButton stageNumRadio203;
    RadioButton stageNumRadio204;

    /**
     * Level picker. When GameSpice is active only children 0 through LevNum are enabled; when it
     * is not, every child is disabled.
     */
    RadioGroup levelRadio;

    RadioGroup periodRadio;

    RadioGroup radioEnding;

    RadioGroup massXRadio;
    RadioGroup awaAttackRadio;
    RadioGroup planetNumRadio;
    RadioGroup bobaNumRadio;
    RadioGroup planetSizeRadio;
    RadioGroup stickSizeRadio;
    RadioGroup courtSizeRadio;
    RadioGroup positionRadio;
    RadioGroup paddleShape1;
    RadioGroup paddleShape2;

    /**
     * onCreate relabels these as "Lv0".."Lv4" and puts a trailing '*' on the button equal to
     * LevNum. Buttons above LevNum keep their layout text.
     */
    RadioButton levelNumRadio0;
    RadioButton levelNumRadio1;
    RadioButton levelNumRadio2;
    RadioButton levelNumRadio3;
    RadioButton levelNumRadio4;

    /**
     * The progress values are saved as the floats Ball_Max_VelX and Ball_Weight. While GameSpice
     * is active, their listeners hold the user-set minimum at 3.
     */
    SeekBar ball_vel_Seekbar;
    SeekBar ball_mass_Seekbar;

    Button button_Play;
    Button buttonNormal;
    Button buttonAd;
    TextView textView_State;
    TextView textView_Ad;
    TextView textView_Date;

    /**
     * Null until RewardedAd.load succeeds, and reset to null when loading fails. The ad button's
     * click handler branches on this to either show the ad or report that it could not be loaded.
     */
    private RewardedAd rewardedAd;

    /**
     * Length of one GameSpice grant in hours. The reward handler turns it into milliseconds: 12 *
     * 60 * 60 * 1000 = 43,200,000 ms added to now.
     */
    float spiceHour = 12;
    float ballMass;
    float ballMaxVelX;

    /**
     * Both limits are epoch milliseconds. GameSpice counts as active while the limit in use is at
     * or after now. onCreate and spiceCheck take the later of the stored kariSpiceLimit and
     * spiceLimit.
     */
    long spiceLimit;
    long kariSpiceLimit;
    /**
     * firstDate is only read and written back unchanged, and is shown as the install date. now is
     * refreshed by onCreate and by spiceCheck, and the reward handler measures the new limit from
     * it.
     */
    long firstDate;
    long now;

    /**
     * Stage numbers the screen handles: 0–4, 10–14, 20–24, 30–34, 40–44, 100–104 and 200–204.
     * setStage and onPause map any unrecognised stageId to 2.
     */
    int stageNum;
    int levelNum=0;
    /**
     * LevNum is the highest unlocked level, 0 to 4 as used by the switches here. It is read and
     * saved back but never changed in this class. levelNum is the level the player picked.
     */
    int LevNum=0;
    /**
     * RankPoint is converted to a 0–100 LevelPoint for the progress bar in onCreate, and saved
     * back unchanged.
     */
    int RankPoint;
    int LevelPoint;
    int stageId;
    int levelId;
    /**
     * Most of the int pairs below follow the pattern described for the class: a game value and the
     * radio id that represents it.
     */
    int ITERATION;
    int periodId;
    int ENDING;
    int endingId;
    int fieldBack;
    int massX;
    int massXId;
    int awaAttackId;
    int planetNum;
    int planetNumId;
    int bobaNum;
    int bobaNumId;
    int planetSize;
    int planetSizeId;
    int stickSize;
    int stickSizeId;
    int courtSize;
    int courtSizeId;
    int fingerPosition;
    int shape1;
    int shape1Id;
    int shape2;
    int shape2Id;
    /**
     * SpVersion is carried through unchanged: read in onCreate and written in saveSetting.
     */
    int SpVersion;
    int positionId;
    int gengo;
    /**
     * RETRY_NUM is read in onCreate and written back unchanged. REWARD_NUM is only set to 1 when a
     * reward is earned and is not saved.
     */
    int RETRY_NUM=0;
    int REWARD_NUM=0;
    /**
     * GameSpice is boxed and stays null until spiceCheck assigns it. Unboxing it in onCreate
     * before spiceCheck has run would throw a NullPointerException. nextMode is recomputed by
     * setStage.
     */
    Boolean GameSpice;
    Boolean nextMode = true;
    Boolean awaAttackEffect;
    Boolean adLoaded = false;

    TextView textView_8;
    TextView textView_9;
    TextView textView_35;
    TextView textView_34;
    TextView textView_2;
    TextView textView_7;
    TextView textView_10;
    TextView textView_6;
    TextView textView_3;
    TextView textView_attack;
    TextView textView_4;
    TextView textView_5;
    TextView textView_24;
    TextView textView_25;
    TextView textView_26;
    TextView textView_27;
    TextView textView_Spice;
    ProgressBar progressBar;

    Button buttonYes;
    Button buttonNo;

    /**
     * Message shown in textView_Ad. It stays empty until a failed ad load or a tap without an ad
     * fills it.
     */
    String textAd="";
    /**
     * Appended after the install date in textView_Date.
     */
    String VersionText = "27-0803A";
    private final String TAG = SettingActivity.class.getSimpleName();

    /**
     * Inflates menu1, whose item1, item2 and item3 are handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu1, menu);
        return true;
    }

    /**
     * item1 and item2 set gengo to 1 or 0, pass it to DescriptionActivity as an extra, and save so
     * the choice survives a restart. item3 replaces the intent with an ACTION_VIEW for the policy
     * page and saves nothing. Any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i = new Intent(this, DescriptionActivity.class);
        switch (item.getItemId()) {
            case R.id.item1:
                gengo=1;
                i.putExtra("gengo", 1);
                startActivity(i);
                // saveSetting writes the fields as they stand, so radio changes made since
                // onCreate are not converted here. They are converted when onPause runs as this
                // activity is covered by DescriptionActivity.
                saveSetting();
                return true;
            case R.id.item2:
                gengo =0;
                i.putExtra("gengo", 0);
                startActivity(i);
                saveSetting();
                return true;
            case R.id.item3:
                Uri uri = Uri.parse("https://policy.example/privacy-policy.html");
                i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Set up the settings screen.（設定画面）----------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // gengo is read this early because the ad callbacks below choose their text by it. gengo 0
        // gives the Japanese strings; any other value gives English.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        gengo = sp.getInt("gengo", 1);
        RETRY_NUM = sp.getInt("RETRY_NUM", 0);


        // Alpha 55 on black gives a faint label, used whenever no ad is ready. onAdLoaded switches
        // the text to white.
        buttonAd = findViewById(R.id.button_ad);
        buttonAd.setTextColor(Color.argb(55, 00, 00, 00));
        buttonYes = findViewById(R.id.button_yes);
        buttonNo = findViewById(R.id.button_no);


        // Initialises the Mobile Ads SDK with a listener that does nothing; the ad load below does
        // not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The load result arrives later through the callback. On success the ad is kept for the
        // click handler, the button is shown with white text, and adLoaded becomes true.
        RewardedAd.load(this, "YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        rewardedAd = ad;
                        Log.d(TAG, "Ad was loaded.");
                        buttonAd.setVisibility(View.VISIBLE);

                        if (gengo != 0) {
                            buttonAd.setText("Tap this button to view the free advertisement and use the GameSpice.");
                        } else {
                            buttonAd.setText("このボタンをタップすると無料広告が表示されGameSpiceを使用できます。");
                        }

                        buttonAd.setTextColor(Color.WHITE);
                        adLoaded = true;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        Log.d(TAG, adError.toString());
                        rewardedAd = null;
                        textView_Ad.setText(textAd);
                        buttonYes.setVisibility(View.GONE);
                        buttonNo.setVisibility(View.GONE);
                        if (gengo != 0) {
                            buttonAd.setText("Unable to play video");
                        } else {
                            buttonAd.setText("動画を再生できません");
                        }
                        buttonAd.setVisibility(View.VISIBLE);
                        buttonAd.setTextColor(Color.argb(55, 00, 00, 00));
                        adLoaded = false;
                    }
                });

        // Re-dims the button straight after the load request and finds the Yes/No buttons again.
        // When the load later succeeds, onAdLoaded restores white text.
        buttonAd.setTextColor(Color.argb(55, 00, 00, 00));
        buttonYes =  findViewById(R.id.button_yes);
        buttonNo =  findViewById(R.id.button_no);

        textView_8 =  findViewById(R.id.textView8);
        textView_9 =  findViewById(R.id.textView9);
        textView_3 =  findViewById(R.id.textView3);
        textView_35 =  findViewById(R.id.textView35);
        textView_2 =  findViewById(R.id.textView2);
        textView_7 =  findViewById(R.id.textView7);
        textView_10 =  findViewById(R.id.textView10);
        textView_6 =  findViewById(R.id.textView6);
        textView_attack =  findViewById(R.id.textView_attack);
        textView_34 =  findViewById(R.id.textView34);
        textView_4 =  findViewById(R.id.textView4);
        textView_5 =  findViewById(R.id.textView5);

        // Sets the section labels and the ad button prompt in the language chosen by gengo.
        if (gengo != 0) {
            buttonAd.setText("Watch the video and change various settings.");
            textView_8.setText("Finger_Position");
            textView_9.setText("Paddle Size");
            textView_3.setText("Puck_Speed");
            textView_35.setText("Bubble3 & basic stage");
            textView_2.setText("Bubble1 & Bubble2_Mass");
            textView_7.setText("Bubble1_Qty");
            textView_10.setText("Bubble2_Qty");
            textView_6.setText("Puck_Mass");
            textView_attack.setText("Bubble2_Attack setting(1P_Mode)");
            textView_34.setText("Bubble1 & 2 Movable area at start time");
            textView_4.setText("Bubble1 & Bubble2_Size");
            textView_5.setText("iteration_Num");
        } else {
            buttonAd.setText("無料広告を見ていろいろな設定を変更をします");
            textView_8.setText("指位置補正");
            textView_9.setText("ﾊﾟﾄﾞﾙｻｲｽﾞ");
            textView_3.setText("ﾊﾟｯｸ速度");
            textView_35.setText("Bubble3とｽﾃｰｼﾞ基本設定");
            textView_2.setText("Bubble1 & Bubble2_質量");
            textView_7.setText("Bubble1_数量");
            textView_10.setText("Bubble2_数量");
            textView_6.setText("ﾊﾟｯｸ質量");
            textView_attack.setText("Bubble2 攻撃設定");
            textView_34.setText("Bubble1 & 2 ｽﾀｰﾄ時の可動範囲");
            textView_4.setText("Bubble1 & Bubble2 ｻｲｽﾞ");
            textView_5.setText("繰返し回数");
        }

        // With a loaded ad, showing it and earning the reward sets spiceLimit to now plus
        // spiceHour. For example, now = 1,000,000 gives 1,000,000 + 43,200,000 = 44,200,000.
        // spiceCheck then re-evaluates GameSpice and the enabled controls. The new limit only
        // reaches storage at the next saveSetting, from a button or onPause.
        buttonAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rewardedAd != null) {
                    rewardedAd.show(SettingActivity.this, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // now is the time captured by the last spiceCheck or by onCreate, not
                            // the moment of the tap.
                            spiceLimit=now+(long)(spiceHour*60*60*1000);
                            spiceCheck();
                            REWARD_NUM = 1;

                        }
                    });
                } else {
                    // Without a loaded ad, an explanation is shown in textView_Ad and the button
                    // is left faint with a short status text.
                    if (gengo != 0) {
                        textAd = "The video could not be loaded. Please try again later or restart the app.";
                    } else {
                        textAd = "広告を読込めませんでした。時間をおくか\nアプリを再起動してください。";
                    }
                    textView_Ad.setText(textAd);
                    buttonAd.setVisibility(View.VISIBLE);
                    buttonAd.setText("ad wasn't loaded");
                    buttonAd.setTextColor(Color.argb(55, 00, 00, 00));
                }
            }
        });

        // Shared by both exit buttons. Each one sets NEW_TASK | CLEAR_TOP on it before starting
        // MainActivity and then calls finish.
        final Intent intentBack = new Intent(this, MainActivity.class);

        // The group with id "stage" is the one handled as stageLev100, and it also receives any
        // stage number that fits none of the other ranges.
        stageLev100 = findViewById(R.id.stage);

        stageLev0 = findViewById(R.id.stageLev0);
        stageLev1 = findViewById(R.id.stageLev1);
        stageLev2 = findViewById(R.id.stageLev2);
        stageLev3 = findViewById(R.id.stageLev3);
        stageLev4 = findViewById(R.id.stageLev4);
        stageLev200 = findViewById(R.id.stageLev200);

        stageNumRadio100 = findViewById(R.id.stage100);
        stageNumRadio101 = findViewById(R.id.stage101);
        stageNumRadio102 = findViewById(R.id.stage102);
        stageNumRadio103 = findViewById(R.id.stage103);
        stageNumRadio104 = findViewById(R.id.stage104);
        stageNumRadio200 = findViewById(R.id.stage200);
        stageNumRadio201 = findViewById(R.id.stage201);
        stageNumRadio202 = findViewById(R.id.stage202);
        stageNumRadio203 = findViewById(R.id.stage203);
        stageNumRadio204 = findViewById(R.id.stage204);

        levelNumRadio0 = findViewById(R.id.radioLevel0);
        levelNumRadio1 = findViewById(R.id.radioLevel1);
        levelNumRadio2 = findViewById(R.id.radioLevel2);
        levelNumRadio3 = findViewById(R.id.radioLevel3);
        levelNumRadio4 = findViewById(R.id.radioLevel4);

        levelRadio = findViewById(R.id.groupLevel);

        periodRadio = findViewById(R.id.period);

        radioEnding = findViewById(R.id.radioEnding);

        massXRadio = findViewById(R.id.radioPuck);
        awaAttackRadio = findViewById(R.id.groupAwaAttack);
        planetNumRadio = findViewById(R.id.groupPlanet);
        bobaNumRadio = findViewById(R.id.groupBoba);
        planetSizeRadio = findViewById(R.id.groupPlanetSize);
        stickSizeRadio = findViewById(R.id.groupStickSize);
        courtSizeRadio = findViewById(R.id.groupCourtSize);
        positionRadio = findViewById(R.id.groupPosition);
        paddleShape1 = findViewById(R.id.groupShape);
        paddleShape2 = findViewById(R.id.group2Shape);
        ball_vel_Seekbar = findViewById(R.id.ball_vel_seekBar);
        ball_mass_Seekbar = findViewById(R.id.ball_mass_seekBar);

        button_Play = findViewById(R.id.button_Play);
        buttonNormal = findViewById(R.id.buttonNormal);
        buttonAd = findViewById(R.id.button_ad);
        textView_State = findViewById(R.id.textView_State);
        textView_Date = findViewById(R.id.textViewDate);
        textView_Ad = findViewById(R.id.textView_ad);
        textView_Spice = findViewById(R.id.textView_Spice);
        textView_24 = findViewById(R.id.textView_24);
        textView_25 = findViewById(R.id.textView_25);
        textView_26 = findViewById(R.id.textView_26);
        textView_27 = findViewById(R.id.textView_27);

        textView_Ad.setText(textAd);

        progressBar = findViewById(R.id.progressBar1);

        // gengo is read again here with the same key and default. The block then takes the later
        // of the two stored limits. For example, spiceLimit 5,000 and kariSpiceLimit 9,000 give
        // spiceLimit 9,000.
        SpVersion = sp.getInt("SpVersion", 0);
        gengo = sp.getInt("gengo", 1);
        spiceLimit = sp.getLong("spiceLimit", 0);
        firstDate = sp.getLong("firstDate", 0);
        long spice = sp.getLong("kariSpiceLimit", 0);
        kariSpiceLimit = spice;
        if (kariSpiceLimit >= spiceLimit) {
            spiceLimit = kariSpiceLimit;
        }
        stageNum = sp.getInt("stage", 0);
        levelNum = sp.getInt("level", 0);
        LevNum = sp.getInt("LevNum", 0);
        RankPoint = sp.getInt("RankPoint", 0);
        // Integer percentage of 120000 points. For example, 60,000 * 100 / 120,000 = 50, and 1,199
        // gives 0 after truncation. The cap keeps the product at or below 12,000,000, well within
        // int range, and any value above 120000 shows as 100.
        if (RankPoint <=120000) {
            LevelPoint = RankPoint * 100 / 120000;
        } else {
            LevelPoint = 100;
        }
        // Defaults used when a key is missing: 8 iterations, ENDING 0, 1000 for massX, attack on,
        // 5 and 3 counts, size 13, stick and court 1, both shapes 0.
        ITERATION = sp.getInt("ITERATION", 8);
        ENDING = sp.getInt("ENDING", 0);
        fieldBack = sp.getInt("Field_Color", 3);
        massX = sp.getInt("massX", 1000);
        awaAttackEffect = sp.getBoolean("awaAttackEffect", true);
        planetNum = sp.getInt("planetNum", 5);
        bobaNum = sp.getInt("bobaNum", 3);
        planetSize = sp.getInt("planetSize", 13);
        stickSize = sp.getInt("stickSize", 1);
        courtSize = sp.getInt("courtSize", 1);
        shape1 = sp.getInt("shape1", 0);
        shape2 = sp.getInt("shape2", 0);

        // The progress tint follows LevNum: four fixed colours for levels 1–4, and the last colour
        // for 0 or any other value.
        progressBar.setMax(100); //MAX値を設定
        switch (LevNum) {
            case 1:
                progressBar.getProgressDrawable().setColorFilter(0xFFEF8CEA, PorterDuff.Mode.SRC_IN);
                break;
            case 2:
                progressBar.getProgressDrawable().setColorFilter(0xFF7487F6, PorterDuff.Mode.SRC_IN);
                break;
            case 3:
                progressBar.getProgressDrawable().setColorFilter(0xFFFF4444, PorterDuff.Mode.SRC_IN);
                break;
            case 4:
                progressBar.getProgressDrawable().setColorFilter(0xFFD81B60, PorterDuff.Mode.SRC_IN);
                break;
            default:
                progressBar.getProgressDrawable().setColorFilter(0xFF1AFF01, PorterDuff.Mode.SRC_IN);
                break;
        }
        progressBar.setProgress(LevelPoint);

        // fingerPosition defaults to 1, which the switch below maps to the centre button.
        fingerPosition = sp.getInt("fingerPosition", 1);
        // spiceCheck has to run before the code below reads GameSpice. It also takes its own
        // timestamp and sets button visibility and the enabled state of the options.
        now = System.currentTimeMillis();// 現在の時刻をミリ秒単位で取得
        spiceCheck();

        // getNowDate formats in the device's default time zone, so the same firstDate can show
        // different clock times on different devices.
        String datetimeString = getNowDate(firstDate);

        String textDate = "Install Date：" + datetimeString + "/" + VersionText;
        textView_Date.setText(textDate);

        // Rows 1–4, their labels and the x01–x04 buttons of the 100 and 200 groups are all made
        // visible. Locking is then done by disabling, not hiding.
        stageLev1.setVisibility(View.VISIBLE);
        stageLev2.setVisibility(View.VISIBLE);
        stageLev3.setVisibility(View.VISIBLE);
        stageLev4.setVisibility(View.VISIBLE);
        textView_24.setVisibility(View.VISIBLE);
        textView_25.setVisibility(View.VISIBLE);
        textView_26.setVisibility(View.VISIBLE);
        textView_27.setVisibility(View.VISIBLE);
        stageNumRadio101.setVisibility(View.VISIBLE);
        stageNumRadio102.setVisibility(View.VISIBLE);
        stageNumRadio103.setVisibility(View.VISIBLE);
        stageNumRadio104.setVisibility(View.VISIBLE);
        stageNumRadio201.setVisibility(View.VISIBLE);
        stageNumRadio202.setVisibility(View.VISIBLE);
        stageNumRadio203.setVisibility(View.VISIBLE);
        stageNumRadio204.setVisibility(View.VISIBLE);

        // Disables every stage row above LevNum. LevNum 1 leaves rows 0 and 1 usable, 2 leaves
        // rows 0–2, 3 leaves rows 0–3, 4 leaves all. 0 or any other value leaves only row 0, which
        // is never disabled.
        switch (LevNum) {
            case 1:
                for (int i = 0; i < stageLev2.getChildCount(); i++) {
                    stageLev2.getChildAt(i).setEnabled(false);
                }
                for (int i = 0; i < stageLev3.getChildCount(); i++) {
                    stageLev3.getChildAt(i).setEnabled(false);
                }
                for (int i = 0; i < stageLev4.getChildCount(); i++) {
                    stageLev4.getChildAt(i).setEnabled(false);
                }

                break;
            case 2:
                for (int i = 0; i < stageLev3.getChildCount(); i++) {
                    stageLev3.getChildAt(i).setEnabled(false);
                }
                for (int i = 0; i < stageLev4.getChildCount(); i++) {
                    stageLev4.getChildAt(i).setEnabled(false);
                }
                break;
            case 3:
                for (int i = 0; i < stageLev4.getChildCount(); i++) {
                    stageLev4.getChildAt(i).setEnabled(false);
                }

                break;
            case 4:
                break;
            default:
                for (int i = 0; i < stageLev1.getChildCount(); i++) {
                    stageLev1.getChildAt(i).setEnabled(false);
                }
                for (int i = 0; i < stageLev2.getChildCount(); i++) {
                    stageLev2.getChildAt(i).setEnabled(false);
                }
                for (int i = 0; i < stageLev3.getChildCount(); i++) {
                    stageLev3.getChildAt(i).setEnabled(false);
                }
                for (int i = 0; i < stageLev4.getChildCount(); i++) {
                    stageLev4.getChildAt(i).setEnabled(false);
                }
                break;
        }
        // Disables by child index. With LevNum 2, children 3 and above of each group are disabled.
        // With LevNum 4 or more the loop starts past index 4.
        for (int i = LevNum + 1; i < stageLev100.getChildCount(); i++) {
            stageLev100.getChildAt(i).setEnabled(false);
        }
        for (int i = LevNum + 1; i < stageLev200.getChildCount(); i++) {
            stageLev200.getChildAt(i).setEnabled(false);
        }
        // For stages 30–99 the horizontal scroller is moved to its right end. Posting to the view
        // runs the scroll after layout, when the content width is known.
        if (stageNum >= 30 && stageNum < 100) {
            final HorizontalScrollView sv = findViewById(R.id.HorizontalScrollViewA);
            sv.post(new Runnable() {
                // 右端へスクロールする
                @Override
                public void run() {
                    sv.fullScroll(View.FOCUS_RIGHT);
                }
            });
        }

        // Turns the saved stageNum into the radio id to check. Numbers not in the table select
        // stage003.
        switch (stageNum) {
            case 0:
                stageId = R.id.stage000;
                break;
            case 1:
                stageId = R.id.stage001;
                break;
            case 2:
                stageId = R.id.stage002;
                break;
            case 3:
                stageId = R.id.stage003;
                break;
            case 4:
                stageId = R.id.stage004;
                break;
            case 10:
                stageId = R.id.stage010;
                break;
            case 11:
                stageId = R.id.stage011;
                break;
            case 12:
                stageId = R.id.stage012;
                break;
            case 13:
                stageId = R.id.stage013;
                break;
            case 14:
                stageId = R.id.stage014;
                break;
            case 20:
                stageId = R.id.stage020;
                break;
            case 21:
                stageId = R.id.stage021;
                break;
            case 22:
                stageId = R.id.stage022;
                break;
            case 23:
                stageId = R.id.stage023;
                break;
            case 24:
                stageId = R.id.stage024;
                break;
            case 30:
                stageId = R.id.stage030;
                break;
            case 31:
                stageId = R.id.stage031;
                break;
            case 32:
                stageId = R.id.stage032;
                break;
            case 33:
                stageId = R.id.stage033;
                break;
            case 34:
                stageId = R.id.stage034;
                break;
            case 40:
                stageId = R.id.stage040;
                break;
            case 41:
                stageId = R.id.stage041;
                break;
            case 42:
                stageId = R.id.stage042;
                break;
            case 43:
                stageId = R.id.stage043;
                break;
            case 44:
                stageId = R.id.stage044;
                break;
            case 100:
                stageId = R.id.stage100;
                break;
            case 101:
                stageId = R.id.stage101;
                break;
            case 102:
                stageId = R.id.stage102;
                break;
            case 103:
                stageId = R.id.stage103;
                break;
            case 104:
                stageId = R.id.stage104;
                break;
            case 200:
                stageId = R.id.stage200;
                break;
            case 201:
                stageId = R.id.stage201;
                break;
            case 202:
                stageId = R.id.stage202;
                break;
            case 203:
                stageId = R.id.stage203;
                break;
            case 204:
                stageId = R.id.stage204;
                break;
            default:
                stageId = R.id.stage003;
                break;
        }

        // Chooses the initially checked level from LevNum, not from the saved levelNum. The '*'
        // marks the unlocked maximum. For example, LevNum 2 checks radioLevel2, labelled "Lv2*".
        switch (LevNum) {
            case 4:
                levelId = R.id.radioLevel4;
                levelNumRadio0.setText("Lv0");
                levelNumRadio1.setText("Lv1");
                levelNumRadio2.setText("Lv2");
                levelNumRadio3.setText("Lv3");
                levelNumRadio4.setText("Lv4*");
                break;
            case 3:
                levelId = R.id.radioLevel3;
                levelNumRadio0.setText("Lv0");
                levelNumRadio1.setText("Lv1");
                levelNumRadio2.setText("Lv2");
                levelNumRadio3.setText("Lv3*");
                break;
            case 2:
                levelId = R.id.radioLevel2;
                levelNumRadio0.setText("Lv0");
                levelNumRadio1.setText("Lv1");
                levelNumRadio2.setText("Lv2*");
                break;
            case 1:
                levelId = R.id.radioLevel1;
                levelNumRadio0.setText("Lv0");
                levelNumRadio1.setText("Lv1*");
                break;
            default:
                levelId = R.id.radioLevel0;
                levelNumRadio0.setText("Lv0*");
                break;
        }

        // The same gate spiceCheck applies to the level group. Without GameSpice no level can be
        // picked; with it, levels 0..LevNum can.
        if(GameSpice){
            for (int i = LevNum + 1; i < levelRadio.getChildCount(); i++) {
                levelRadio.getChildAt(i).setEnabled(false);
            }
        } else {
            for (int i = 0; i < levelRadio.getChildCount(); i++) {
                levelRadio.getChildAt(i).setEnabled(false);
            }
        }

        // ITERATION values other than 8, 5, 3 or 1 select the 8 button.
        switch (ITERATION) {
            case 8:
                periodId = R.id.radioIteration8;
                break;
            case 5:
                periodId = R.id.radioIteration5;
                break;
            case 3:
                periodId = R.id.radioIteration3;
                break;
            case 1:
                periodId = R.id.radioIteration1;
                break;
            default:
                periodId = R.id.radioIteration8;
                break;
        }

        // Only 1 selects "continue"; every other stored value shows as "end".
        if(ENDING!=1){
            endingId = R.id.radioEnd;
        } else{
            endingId = R.id.radioContinue;
        }

        // Only 1 selects the x1 button; any other value, including the default 1000, shows as
        // x1000.
        if(massX!=1){
            massXId = R.id.radioX1000;
        }else{
            massXId = R.id.radioX1;
        }

        // awaAttackEffect comes from getBoolean, so it is never null here and exactly one of the
        // two assignments runs.
        if(awaAttackEffect){
            awaAttackId = R.id.radioAwaAttackON;
        }
        if(!awaAttackEffect){
            awaAttackId = R.id.radioAwaAttackOff;
        }

        // Supported counts are 0, 1, 3, 5, 10 and 30. Anything else selects the 5 button. bobaNum
        // below uses the same table.
        switch (planetNum) {
            case 0:
                planetNumId = R.id.radioPlanetNum0;
                break;
            case 1:
                planetNumId = R.id.radioPlanetNum1;
                break;
            case 3:
                planetNumId = R.id.radioPlanetNum3;
                break;
            case 5:
                planetNumId = R.id.radioPlanetNum5;
                break;
            case 10:
                planetNumId = R.id.radioPlanetNum10;
                break;
            case 30:
                planetNumId = R.id.radioPlanetNum30;
                break;
            default:
                planetNumId = R.id.radioPlanetNum5;
                break;
        }

        switch (bobaNum) {
            case 0:
                bobaNumId = R.id.radioBobaNum0;
                break;
            case 1:
                bobaNumId = R.id.radioBobaNum1;
                break;
            case 3:
                bobaNumId = R.id.radioBobaNum3;
                break;
            case 5:
                bobaNumId = R.id.radioBobaNum5;
                break;
            case 10:
                bobaNumId = R.id.radioBobaNum10;
                break;
            case 30:
                bobaNumId = R.id.radioBobaNum30;
                break;
            default:
                bobaNumId = R.id.radioBobaNum5;
                break;
        }

        // Sizes 7, 10, 13 and 16 map to buttons 0–3. An unknown value selects button 1 (size 10),
        // even though a missing key defaults to 13.
        switch (planetSize) {
            case 7:
                planetSizeId=R.id.radioPlanetSize0;
                break;
            case 10:
                planetSizeId=R.id.radioPlanetSize1;
                break;
            case 13:
                planetSizeId=R.id.radioPlanetSize2;
                break;
            case 16:
                planetSizeId=R.id.radioPlanetSize3;
                break;
            default:
                planetSizeId=R.id.radioPlanetSize1;
                break;
        }

        // 0–3 map to small, middle, middle-large and large. Other values select middle, matching
        // the default of 1.
        switch (stickSize) {
            case 0:
                stickSizeId=R.id.radioSmall;
                break;
            case 1:
                stickSizeId=R.id.radioMiddle;
                break;
            case 2:
                stickSizeId=R.id.radioMiddleL;
                break;
            case 3:
                stickSizeId=R.id.radioLarge;
                break;
            default:
                stickSizeId=R.id.radioMiddle;
                break;
        }

        // 1 is the full court; 0, and 2 (the game's mark for a half court kept through a
        // two-player stage), the half court; any other value shows as full.
        switch (courtSize) {
            case 1:
                courtSizeId=R.id.radioFull;
                break;
            case 0:
            case 2:
                courtSizeId=R.id.radioHalf;
                break;
            default:
                courtSizeId=R.id.radioFull;
                break;
        }
        // 1 means square and anything else round; the same holds for shape2 below.
        switch (shape1) {
            case 0:
                shape1Id=R.id.radioRound;
                break;
            case 1:
                shape1Id=R.id.radioSquare;
                break;
            default:
                shape1Id=R.id.radioRound;
                break;
        }

        switch (shape2) {
            case 0:
                shape2Id=R.id.radio2P_Round;
                break;
            case 1:
                shape2Id=R.id.radio2P_Square;
                break;
            default:
                shape2Id=R.id.radio2P_Round;
                break;
        }


        // 0 left, 1 centre, 2 right, 3 the "Norm" button. Any other value selects centre.
        switch (fingerPosition) {
            case 0:
                positionId = R.id.radioLeft;
                break;
            case 1:
                positionId = R.id.radioCenter;
                break;
            case 2:
                positionId = R.id.radioRight;
                break;
            case 3:
                positionId = R.id.radioNorm;
                break;
            default:
                positionId = R.id.radioCenter;
                break;
        }

        // The stored floats are truncated into the int seek bar progress. For example, 350.7
        // becomes 350 and is saved back as 350.0.
        ballMass = sp.getFloat("Ball_Weight", 350);
        ballMaxVelX = sp.getFloat("Ball_Max_VelX", 58);
        ball_vel_Seekbar.setProgress((int) ballMaxVelX);
        ball_mass_Seekbar.setProgress((int) ballMass);


        // Picks the group whose range holds stageNum. Anything outside 0–49 and 200–209, such as
        // 100–104, 150 or -1, goes to stageLev100. Listeners are not attached yet, so these checks
        // do not trigger the group-exclusion logic.
        if (stageNum >= 0 && stageNum <= 9) {
            stageLev0.check(stageId);
        } else if (stageNum >= 10 && stageNum <= 19) {
            stageLev1.check(stageId);
        } else if (stageNum >= 20 && stageNum <= 29) {
            stageLev2.check(stageId);
        } else if (stageNum >= 30 && stageNum <= 39) {
            stageLev3.check(stageId);
        } else if (stageNum >= 40 && stageNum <= 49) {
            stageLev4.check(stageId);
        } else if (stageNum >= 200 && stageNum <= 209) {
            stageLev200.check(stageId);
        } else {
            stageLev100.check(stageId);
        }

        levelRadio.check(levelId);
        periodRadio.check(periodId);
        radioEnding.check(endingId);
        massXRadio.check(massXId);
        awaAttackRadio.check(awaAttackId);
        planetNumRadio.check(planetNumId);
        bobaNumRadio.check(bobaNumId);
        planetSizeRadio.check(planetSizeId);
        stickSizeRadio.check(stickSizeId);
        courtSizeRadio.check(courtSizeId);
        positionRadio.check(positionId);
        paddleShape1.check(shape1Id);
        paddleShape2.check(shape2Id);

        // Applies the same locking that spiceCheck applies when GameSpice is false, keeping every
        // option except stage, level, period, ending, position and shapes read-only.
        if(!GameSpice) {
            ball_vel_Seekbar.setEnabled(false);
            ball_mass_Seekbar.setEnabled(false);
            for (int i = 0; i < stickSizeRadio.getChildCount(); i++) {
                stickSizeRadio.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < planetNumRadio.getChildCount(); i++) {
                planetNumRadio.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < planetSizeRadio.getChildCount(); i++) {
                planetSizeRadio.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < bobaNumRadio.getChildCount(); i++) {
                bobaNumRadio.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < massXRadio.getChildCount(); i++) {
                massXRadio.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < awaAttackRadio.getChildCount(); i++) {
                awaAttackRadio.getChildAt(i).setEnabled(false);
            }
            for (int i = 0; i < courtSizeRadio.getChildCount(); i++) {
                courtSizeRadio.getChildAt(i).setEnabled(false);
            }
        }

        // Checking a real stage here moves every other group to its hidden button. Each of those
        // calls fires that group's listener, which writes its own Gone id into stageId. Assigning
        // stageId last therefore leaves the real choice in place. Re-checking an id a group
        // already holds does not fire the listener again, so there is no loop. The other five
        // listeners below follow the same pattern.
        stageLev100.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != R.id.stageLev100Gone) {
                    stageLev0.check(R.id.stageLev0Gone);
                    stageLev1.check(R.id.stageLev1Gone);
                    stageLev2.check(R.id.stageLev2Gone);
                    stageLev3.check(R.id.stageLev3Gone);
                    stageLev4.check(R.id.stageLev4Gone);
                    stageLev200.check(R.id.stageLev200Gone);
                }
                // Calling check with the id the group already holds does nothing further.
                stageLev100.check(checkedId);
                stageId = checkedId;

            }
        });

        stageLev0.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != R.id.stageLev0Gone) {
                    stageLev100.check(R.id.stageLev100Gone);
                    stageLev1.check(R.id.stageLev1Gone);
                    stageLev2.check(R.id.stageLev2Gone);
                    stageLev3.check(R.id.stageLev3Gone);
                    stageLev4.check(R.id.stageLev4Gone);
                    stageLev200.check(R.id.stageLev200Gone);
                }
                stageLev0.check(checkedId);
                stageId = checkedId;
            }
        });

        stageLev1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != R.id.stageLev1Gone) {
                    stageLev100.check(R.id.stageLev100Gone);
                    stageLev0.check(R.id.stageLev0Gone);
                    stageLev2.check(R.id.stageLev2Gone);
                    stageLev3.check(R.id.stageLev3Gone);
                    stageLev4.check(R.id.stageLev4Gone);
                    stageLev200.check(R.id.stageLev200Gone);
                }
                stageLev1.check(checkedId);
                stageId = checkedId;
            }
        });
        stageLev2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != R.id.stageLev2Gone) {
                    stageLev100.check(R.id.stageLev100Gone);
                    stageLev0.check(R.id.stageLev0Gone);
                    stageLev1.check(R.id.stageLev1Gone);
                    stageLev3.check(R.id.stageLev3Gone);
                    stageLev4.check(R.id.stageLev4Gone);
                    stageLev200.check(R.id.stageLev200Gone);
                }
                stageLev2.check(checkedId);
                stageId = checkedId;
            }
        });
        stageLev3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != R.id.stageLev3Gone) {
                    stageLev100.check(R.id.stageLev100Gone);
                    stageLev0.check(R.id.stageLev0Gone);
                    stageLev1.check(R.id.stageLev1Gone);
                    stageLev2.check(R.id.stageLev2Gone);
                    stageLev4.check(R.id.stageLev4Gone);
                    stageLev200.check(R.id.stageLev200Gone);
                }
                stageLev3.check(checkedId);
                stageId = checkedId;
            }
        });
        stageLev4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != R.id.stageLev4Gone) {
                    stageLev100.check(R.id.stageLev100Gone);
                    stageLev0.check(R.id.stageLev0Gone);
                    stageLev1.check(R.id.stageLev1Gone);
                    stageLev2.check(R.id.stageLev2Gone);
                    stageLev3.check(R.id.stageLev3Gone);
                    stageLev200.check(R.id.stageLev200Gone);
                }
                stageLev4.check(checkedId);
                stageId = checkedId;
            }
        });
        stageLev200.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId != R.id.stageLev200Gone) {
                    stageLev100.check(R.id.stageLev100Gone);
                    stageLev0.check(R.id.stageLev0Gone);
                    stageLev1.check(R.id.stageLev1Gone);
                    stageLev2.check(R.id.stageLev2Gone);
                    stageLev3.check(R.id.stageLev3Gone);
                    stageLev4.check(R.id.stageLev4Gone);
                }
                stageLev200.check(checkedId);
                stageId = checkedId;
            }
        });

        // Shows the starting progress values. While GameSpice is active, the listeners keep these
        // labels up to date.
        TextView num = findViewById(R.id.ball_vel);
        num.setText(String.valueOf(ball_vel_Seekbar.getProgress()));

        TextView num1 = findViewById(R.id.ball_mass);
        num1.setText(String.valueOf(ball_mass_Seekbar.getProgress()));

        // Leaves with GameSpice forced off. Only stageId is converted here, through setStage; the
        // other fields are saved with their current values. Leaving then triggers onPause, which
        // converts every radio group and saves again before it calls spiceCheck, so GameSpice is
        // still stored as false.
        buttonNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spiceCheck();
                GameSpice = false;
                positionId = positionRadio.getCheckedRadioButtonId();
                setStage();
                saveSetting();
                intentBack.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentBack);
                finish();
            }
        });

        // Copies every checked radio id into the fields before converting. A group with nothing
        // checked returns -1, which falls to each switch's default.
        button_Play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                levelId = levelRadio.getCheckedRadioButtonId();
                periodId = periodRadio.getCheckedRadioButtonId();
                endingId = radioEnding.getCheckedRadioButtonId();
                massXId = massXRadio.getCheckedRadioButtonId();
                awaAttackId = awaAttackRadio.getCheckedRadioButtonId();
                planetNumId = planetNumRadio.getCheckedRadioButtonId();
                bobaNumId = bobaNumRadio.getCheckedRadioButtonId();
                planetSizeId = planetSizeRadio.getCheckedRadioButtonId();
                stickSizeId = stickSizeRadio.getCheckedRadioButtonId();
                courtSizeId = courtSizeRadio.getCheckedRadioButtonId();
                positionId = positionRadio.getCheckedRadioButtonId();
                shape1Id = paddleShape1.getCheckedRadioButtonId();
                shape2Id = paddleShape2.getCheckedRadioButtonId();
                // setStage sets stageNum and nextMode from stageId before saveSetting writes them.
                setStage();
                switch (levelId) {
                    case R.id.radioLevel0:
                        levelNum = 0;
                        break;
                    case R.id.radioLevel1:
                        levelNum = 1;
                        break;
                    case R.id.radioLevel2:
                        levelNum = 2;
                        break;
                    case R.id.radioLevel3:
                        levelNum = 3;
                        break;
                    case R.id.radioLevel4:
                        levelNum = 4;
                        break;
                    default:
                        levelNum = 0;
                        break;

                }

                // An unknown period id gives 5 here, while onPause uses 8 for the same case.
                switch (periodId) {
                    case R.id.radioIteration8:
                        ITERATION = 8;
                        break;
                    case R.id.radioIteration5:
                        ITERATION = 5;
                        break;
                    case R.id.radioIteration3:
                        ITERATION = 3;
                        break;
                    case R.id.radioIteration1:
                        ITERATION = 1;
                        break;
                    default:
                        ITERATION = 5;
                        break;
                }
                if(endingId!=R.id.radioContinue){
                    ENDING = 0;
                } else{
                    ENDING = 1;
                }
                if(massXId!=R.id.radioX1){
                    massX = 1000;
                }else{
                    massX=1;
                }
                switch (awaAttackId) {
                    case R.id.radioAwaAttackON:
                        awaAttackEffect=true;
                        break;
                    case R.id.radioAwaAttackOff:
                        awaAttackEffect=false;
                        break;
                    default:
                        awaAttackEffect=true;
                        break;
                }
                switch (planetNumId) {
                    case R.id.radioPlanetNum0:
                        planetNum=0;
                        break;
                    case R.id.radioPlanetNum1:
                        planetNum=1;
                        break;
                    case R.id.radioPlanetNum3:
                        planetNum=3;
                        break;
                    case R.id.radioPlanetNum5:
                        planetNum=5;
                        break;
                    case R.id.radioPlanetNum10:
                        planetNum=10;
                        break;
                    case R.id.radioPlanetNum30:
                        planetNum=30;
                        break;
                    default:
                        planetNum=5;
                        break;
                }
                switch (bobaNumId) {
                    case R.id.radioBobaNum0:
                        bobaNum=0;
                        break;
                    case R.id.radioBobaNum1:
                        bobaNum=1;
                        break;
                    case R.id.radioBobaNum3:
                        bobaNum=3;
                        break;
                    case R.id.radioBobaNum5:
                        bobaNum=5;
                        break;
                    case R.id.radioBobaNum10:
                        bobaNum=10;
                        break;
                    case R.id.radioBobaNum30:
                        bobaNum=30;
                        break;
                    default:
                        bobaNum=5;
                        break;
                }
                switch (planetSizeId) {
                    case R.id.radioPlanetSize0:
                        planetSize=7;
                        break;
                    case R.id.radioPlanetSize1:
                        planetSize=10;
                        break;
                    case R.id.radioPlanetSize2:
                        planetSize=13;
                        break;
                    case R.id.radioPlanetSize3:
                        planetSize=16;
                        break;
                    default:
                        planetSize=10;
                        break;
                }
                switch (stickSizeId) {
                    case R.id.radioSmall:
                        stickSize=0;
                        break;
                    case R.id.radioMiddle:
                        stickSize=1;
                        break;
                    case R.id.radioMiddleL:
                        stickSize=2;
                        break;
                    case R.id.radioLarge:
                        stickSize=3;
                        break;
                    default:
                        stickSize=1;
                        break;
                }
                switch (courtSizeId) {
                    case R.id.radioFull:
                        courtSize=1;
                        break;
                    case R.id.radioHalf:
                        courtSize=0;
                        break;
                    default:
                        courtSize=1;
                        break;
                }
                switch (shape1Id) {
                    case R.id.radioRound:
                        shape1=0;
                        break;
                    case R.id.radioSquare:
                        shape1=1;
                        break;
                    default:
                        shape1=0;
                        break;
                }
                switch (shape2Id) {
                    case R.id.radio2P_Round:
                        shape2=0;
                        break;
                    case R.id.radio2P_Square:
                        shape2=1;
                        break;
                    default:
                        shape2=0;
                        break;
                }

                switch (positionId) {
                    case R.id.radioLeft:
                        fingerPosition = 0;
                        break;
                    case R.id.radioCenter:
                        fingerPosition = 1;
                        break;
                    case R.id.radioRight:
                        fingerPosition = 2;
                        break;
                    case R.id.radioNorm:
                        fingerPosition = 3;
                        break;
                    default:
                        fingerPosition = 1;
                        break;
                }

                // GameSpice is stored as true whatever the time limits say. The onPause that runs
                // during finish saves before it calls spiceCheck, so this value is the one that
                // stays stored.
                GameSpice = true;
                saveSetting();
                intentBack.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentBack);
                finish();
            }
        });
    }

    /**
     * Formats epoch milliseconds as "yyyy/MM/dd HH:mm" in the default time zone. A new
     * SimpleDateFormat is built on each call, so no formatter is shared between callers. 0 gives
     * the start of 1970 in that zone.
     */
    public static String getNowDate(long l) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        final Date date = new Date(l);
        return sdf.format(date);
    }

    /**
     * Runs whenever the screen is covered or left, including the finish calls of the two buttons.
     * It performs the same id-to-value conversion as the Play button, adds the stage mapping
     * (unknown ids give stage 2), and saves, so edits are kept even when neither button is used.
     */
    @Override
    protected void onPause() {
        super.onPause();
        levelId = levelRadio.getCheckedRadioButtonId();
        periodId = periodRadio.getCheckedRadioButtonId();
        endingId = radioEnding.getCheckedRadioButtonId();
        massXId = massXRadio.getCheckedRadioButtonId();
        awaAttackId = awaAttackRadio.getCheckedRadioButtonId();
        planetNumId = planetNumRadio.getCheckedRadioButtonId();
        bobaNumId = bobaNumRadio.getCheckedRadioButtonId();
        planetSizeId = planetSizeRadio.getCheckedRadioButtonId();
        stickSizeId = stickSizeRadio.getCheckedRadioButtonId();
        courtSizeId = courtSizeRadio.getCheckedRadioButtonId();
        positionId = positionRadio.getCheckedRadioButtonId();
        shape1Id = paddleShape1.getCheckedRadioButtonId();
        shape2Id = paddleShape2.getCheckedRadioButtonId();

        // This is the same table as setStage but without setting nextMode, which keeps the value
        // it last held.
        switch (stageId) {
            case R.id.stage000:
                stageNum = 0;
                break;
            case R.id.stage001:
                stageNum = 1;
                break;
            case R.id.stage002:
                stageNum = 2;
                break;
            case R.id.stage003:
                stageNum = 3;
                break;
            case R.id.stage004:
                stageNum = 4;
                break;

            case R.id.stage010:
                stageNum = 10;
                break;
            case R.id.stage011:
                stageNum = 11;
                break;
            case R.id.stage012:
                stageNum = 12;
                break;
            case R.id.stage013:
                stageNum = 13;
                break;
            case R.id.stage014:
                stageNum = 14;
                break;

            case R.id.stage020:
                stageNum = 20;
                break;
            case R.id.stage021:
                stageNum = 21;
                break;
            case R.id.stage022:
                stageNum = 22;
                break;
            case R.id.stage023:
                stageNum = 23;
                break;
            case R.id.stage024:
                stageNum = 24;
                break;

            case R.id.stage030:
                stageNum = 30;
                break;
            case R.id.stage031:
                stageNum = 31;
                break;
            case R.id.stage032:
                stageNum = 32;
                break;
            case R.id.stage033:
                stageNum = 33;
                break;
            case R.id.stage034:
                stageNum = 34;
                break;

            case R.id.stage040:
                stageNum = 40;
                break;
            case R.id.stage041:
                stageNum = 41;
                break;
            case R.id.stage042:
                stageNum = 42;
                break;
            case R.id.stage043:
                stageNum = 43;
                break;
            case R.id.stage044:
                stageNum = 44;
                break;

            case R.id.stage100:
                stageNum = 100;
                break;
            case R.id.stage101:
                stageNum = 101;
                break;
            case R.id.stage102:
                stageNum = 102;
                break;
            case R.id.stage103:
                stageNum = 103;
                break;
            case R.id.stage104:
                stageNum = 104;
                break;

            case R.id.stage200:
                stageNum = 200;
                break;
            case R.id.stage201:
                stageNum = 201;
                break;
            case R.id.stage202:
                stageNum = 202;
                break;
            case R.id.stage203:
                stageNum = 203;
                break;
            case R.id.stage204:
                stageNum = 204;
                break;

            default:
                stageNum = 2;
                break;
        }
        switch (levelId) {
            case R.id.radioLevel0:
                levelNum = 0;
                break;
            case R.id.radioLevel1:
                levelNum = 1;
                break;
            case R.id.radioLevel2:
                levelNum = 2;
                break;
            case R.id.radioLevel3:
                levelNum = 3;
                break;
            case R.id.radioLevel4:
                levelNum = 4;
                break;
            default:
                levelNum = 0;
                break;

        }
        // An unknown period id gives 8 here.
        switch (periodId) {
            case R.id.radioIteration8:
                ITERATION = 8;
                break;
            case R.id.radioIteration5:
                ITERATION = 5;
                break;

            case R.id.radioIteration3:
                ITERATION = 3;
                break;
            case R.id.radioIteration1:
                ITERATION = 1;
                break;
            default:
                ITERATION = 8;
                break;
        }

        if(endingId!=R.id.radioContinue){
            ENDING = 0;
        }else{
            ENDING = 1;
        }

        if(massXId!=R.id.radioX1){
            massX = 1000;
        }else{
            massX=1;
        }

        switch (awaAttackId) {
            case R.id.radioAwaAttackON:
                awaAttackEffect=true;
                break;
            case R.id.radioAwaAttackOff:
                awaAttackEffect=false;
                break;
            default:
                awaAttackEffect=true;
                break;
        }
        switch (planetNumId) {
            case R.id.radioPlanetNum0:
                planetNum=0;
                break;
            case R.id.radioPlanetNum1:
                planetNum=1;
                break;
            case R.id.radioPlanetNum3:
                planetNum=3;
                break;
            case R.id.radioPlanetNum5:
                planetNum=5;
                break;
            case R.id.radioPlanetNum10:
                planetNum=10;
                break;
            case R.id.radioPlanetNum30:
                planetNum=30;
                break;
            default:
                planetNum=5;
                break;
        }
        switch (bobaNumId) {
            case R.id.radioBobaNum0:
                bobaNum=0;
                break;
            case R.id.radioBobaNum1:
                bobaNum=1;
                break;
            case R.id.radioBobaNum3:
                bobaNum=3;
                break;
            case R.id.radioBobaNum5:
                bobaNum=5;
                break;
            case R.id.radioBobaNum10:
                bobaNum=10;
                break;
            case R.id.radioBobaNum30:
                bobaNum=30;
                break;
            default:
                bobaNum=5;
                break;
        }
        switch (planetSizeId) {
            case R.id.radioPlanetSize0:
                planetSize=7;
                break;
            case R.id.radioPlanetSize1:
                planetSize=10;
                break;
            case R.id.radioPlanetSize2:
                planetSize=13;
                break;
            case R.id.radioPlanetSize3:
                planetSize=16;
                break;
            default:
                planetSize=10;
                break;
        }
        switch (stickSizeId) {
            case R.id.radioSmall:
                stickSize=0;
                break;
            case R.id.radioMiddle:
                stickSize=1;
                break;
            case R.id.radioMiddleL:
                stickSize=2;
                break;
            case R.id.radioLarge:
                stickSize=3;
                break;
            default:
                stickSize=1;
                break;
        }
        switch (courtSizeId) {
            case R.id.radioFull:
                courtSize=1;
                break;
            case R.id.radioHalf:
                courtSize=0;
                break;
            default:
                courtSize=1;
                break;
        }
        // Only an explicit square id gives 1; any other id, including -1, gives round (0).
        if(shape1Id!=R.id.radioSquare){
            shape1 = 0;
        }else{
            shape1 = 1;
        }
        if(shape2Id!=R.id.radio2P_Square){
            shape2 = 0;
        }else{
            shape2 = 1;
        }

        switch (positionId) {
            case R.id.radioLeft:
                fingerPosition = 0;
                break;
            case R.id.radioCenter:
                fingerPosition = 1;
                break;
            case R.id.radioRight:
                fingerPosition = 2;
                break;
            case R.id.radioNorm:
                fingerPosition = 3;
                break;
            default:
                fingerPosition = 1;
                break;
        }

        // Saving before the check keeps the GameSpice value held at pause time in storage.
        // spiceCheck afterwards only refreshes the UI and fields.
        saveSetting();
        spiceCheck();

    }

    /**
     * Calls finish after super.onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        finish();
    }

    /**
     * Chooses the limit in three steps. First a stored kariSpiceLimit that is still in the future
     * and not before the current spiceLimit. Otherwise the stored spiceLimit, if it is at least
     * the field value and still in the future. Otherwise the field itself, which may hold a fresh
     * reward not yet saved. For example, at now = 100 with stored spiceLimit 50 and field 200,
     * GameSpice is true through the third step.
     */
    void spiceCheck(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this);
        firstDate = sp.getLong("firstDate", 0);
        // The stored value is kept in a local so it can be compared against the field, which may
        // have been raised by the reward handler since the last save.
        long spice = sp.getLong("spiceLimit", 0);
        kariSpiceLimit = sp.getLong("kariSpiceLimit", 0);
        now = System.currentTimeMillis();
        if (kariSpiceLimit>=now && kariSpiceLimit>=spiceLimit) {
            spiceLimit = kariSpiceLimit;
            GameSpice = true;
        } else {
            if (spice >= spiceLimit && spice >= now) {
                spiceLimit = spice;
                GameSpice = true;
            } else {
                if (spiceLimit >= now) {
                    GameSpice = true;
                } else {
                    GameSpice = false;
                }
            }
        }
        String textState;

        // Inactive: the Play button is hidden and the Normal button shown, and the seek bars and
        // option groups, levels included, are disabled. gengo picks the message language.
        if(!GameSpice) {
            textView_Spice.setBackgroundColor(Color.GRAY);
            button_Play.setVisibility(View.INVISIBLE);
            buttonNormal.setVisibility(View.VISIBLE);

            if (gengo != 0) {
                textState = "GameSpice is not used. If you use it, you can change various Settings for 12 hours.";
            } else {
                textState = "GameSpiceは停止中です。GameSpiceで\n色々な設定を12時間変更できます。";
            }

            ball_vel_Seekbar.setEnabled(false);
            ball_mass_Seekbar.setEnabled(false);

            for(int i = 0; i < stickSizeRadio.getChildCount(); i++) {
                stickSizeRadio.getChildAt(i).setEnabled(false);
            }
            for(int i = 0; i < planetNumRadio.getChildCount(); i++) {
                planetNumRadio.getChildAt(i).setEnabled(false);
            }
            for(int i = 0; i < planetSizeRadio.getChildCount(); i++) {
                planetSizeRadio.getChildAt(i).setEnabled(false);
            }
            for(int i = 0; i < bobaNumRadio.getChildCount(); i++) {
                bobaNumRadio.getChildAt(i).setEnabled(false);
            }
            for(int i = 0; i < massXRadio.getChildCount(); i++) {
                massXRadio.getChildAt(i).setEnabled(false);
            }
            for(int i = 0; i < awaAttackRadio.getChildCount(); i++) {
                awaAttackRadio.getChildAt(i).setEnabled(false);
            }
            for(int i = 0; i < courtSizeRadio.getChildCount(); i++) {
                courtSizeRadio.getChildAt(i).setEnabled(false);
            }
            for(int i = 0; i < levelRadio.getChildCount(); i++) {
                levelRadio.getChildAt(i).setEnabled(false);
            }

        }else {
            // Active: the reverse of the branch above, with the expiry time from getNowDate in the
            // status text.
            textView_Spice.setBackgroundColor(Color.parseColor("#00574B"));
            button_Play.setVisibility(View.VISIBLE);
            buttonNormal.setVisibility(View.INVISIBLE);

            if (gengo != 0) {
                textState = "GameSpice expiration date：" + getNowDate(spiceLimit) + "\nGameSpice is operating";
            } else {
                textState = "GameSpice 賞味期限：" + getNowDate(spiceLimit) + "\nGameSpice作動中";
            }

            ball_vel_Seekbar.setEnabled(true);
            ball_mass_Seekbar.setEnabled(true);

            for(int i = 0; i < stickSizeRadio.getChildCount(); i++) {
                stickSizeRadio.getChildAt(i).setEnabled(true);
            }
            for(int i = 0; i < planetNumRadio.getChildCount(); i++) {
                planetNumRadio.getChildAt(i).setEnabled(true);
            }
            for(int i = 0; i < planetSizeRadio.getChildCount(); i++) {
                planetSizeRadio.getChildAt(i).setEnabled(true);
            }
            for(int i = 0; i < bobaNumRadio.getChildCount(); i++) {
                bobaNumRadio.getChildAt(i).setEnabled(true);
            }
            for(int i = 0; i < massXRadio.getChildCount(); i++) {
                massXRadio.getChildAt(i).setEnabled(true);
            }
            for(int i = 0; i < awaAttackRadio.getChildCount(); i++) {
                awaAttackRadio.getChildAt(i).setEnabled(true);
            }
            for(int i = 0; i < courtSizeRadio.getChildCount(); i++) {
                courtSizeRadio.getChildAt(i).setEnabled(true);
            }

            // Re-enables levels 0 through LevNum. With LevNum 2, children 0, 1 and 2 become
            // enabled and the rest keep their earlier state.
            for (int i = 0; i <= LevNum ; i++) {
                levelRadio.getChildAt(i).setEnabled(true);
            }


            // The listeners are attached only when GameSpice is active; while inactive, the
            // disabled bars cannot be moved.
            ball_vel_Seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        TextView num = findViewById(R.id.ball_vel);
                        // A user move to 3 or less snaps to 3, so 0 shows and saves as 3. The
                        // setProgress call reports fromUser false, so this branch does not run
                        // again for it.
                        if (ball_vel_Seekbar.getProgress() <= 3) {
                            num.setText("3");
                            ball_vel_Seekbar.setProgress(3);
                        } else {
                            num.setText(String.valueOf(ball_vel_Seekbar.getProgress()));
                        }
                    }
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            ball_mass_Seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        TextView num = findViewById(R.id.ball_mass);
                        // Same minimum of 3 as the speed bar. For example, dragging the mass to 1
                        // leaves the bar and its label at 3.
                        if (ball_mass_Seekbar.getProgress() <= 3) {
                            num.setText("3");
                            ball_mass_Seekbar.setProgress(3);
                        } else {
                            num.setText(String.valueOf(ball_mass_Seekbar.getProgress()));
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
        textView_State.setText(textState);
    }

    /**
     * Decodes stageId into stageNum, mapping unknown ids to 2. It then sets nextMode true for
     * stages below 100 and false for 100 and above. For example, stage203 gives 203 and false.
     */
    public void setStage(){
        switch (stageId) {
            case R.id.stage000:
                stageNum = 0;
                break;
            case R.id.stage001:
                stageNum = 1;
                break;
            case R.id.stage002:
                stageNum = 2;
                break;
            case R.id.stage003:
                stageNum = 3;
                break;
            case R.id.stage004:
                stageNum = 4;
                break;

            case R.id.stage010:
                stageNum = 10;
                break;
            case R.id.stage011:
                stageNum = 11;
                break;
            case R.id.stage012:
                stageNum = 12;
                break;
            case R.id.stage013:
                stageNum = 13;
                break;
            case R.id.stage014:
                stageNum = 14;
                break;

            case R.id.stage020:
                stageNum = 20;
                break;
            case R.id.stage021:
                stageNum = 21;
                break;
            case R.id.stage022:
                stageNum = 22;
                break;
            case R.id.stage023:
                stageNum = 23;
                break;
            case R.id.stage024:
                stageNum = 24;
                break;

            case R.id.stage030:
                stageNum = 30;
                break;
            case R.id.stage031:
                stageNum = 31;
                break;
            case R.id.stage032:
                stageNum = 32;
                break;
            case R.id.stage033:
                stageNum = 33;
                break;
            case R.id.stage034:
                stageNum = 34;
                break;

            case R.id.stage040:
                stageNum = 40;
                break;
            case R.id.stage041:
                stageNum = 41;
                break;
            case R.id.stage042:
                stageNum = 42;
                break;
            case R.id.stage043:
                stageNum = 43;
                break;
            case R.id.stage044:
                stageNum = 44;
                break;

            case R.id.stage100:
                stageNum = 100;
                break;
            case R.id.stage101:
                stageNum = 101;
                break;
            case R.id.stage102:
                stageNum = 102;
                break;
            case R.id.stage103:
                stageNum = 103;
                break;
            case R.id.stage104:
                stageNum = 104;
                break;

            case R.id.stage200:
                stageNum = 200;
                break;
            case R.id.stage201:
                stageNum = 201;
                break;
            case R.id.stage202:
                stageNum = 202;
                break;
            case R.id.stage203:
                stageNum = 203;
                break;
            case R.id.stage204:
                stageNum = 204;
                break;
            default:
                stageNum = 2;
                break;
        }
        if(stageNum<100) {
            nextMode = true;
        } else {
            nextMode = false;
        }

    }

    /**
     * Writes every persisted field in one batch. The ball values come straight from the seek bars,
     * so they need no prior conversion. pauseButton is always stored as false. apply() updates the
     * in-memory preferences at once and writes them to disk in the background, so the MainActivity
     * started right after sees the new values.
     */
    public void saveSetting() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putInt("SpVersion", SpVersion);
        editor.putLong("spiceLimit", spiceLimit);
        editor.putLong("kariSpiceLimit", kariSpiceLimit);
        editor.putLong("firstDate", firstDate);
        editor.putInt("stage", stageNum);
        editor.putInt("level", levelNum);
        editor.putInt("LevNum", LevNum);
        editor.putInt("RankPoint", RankPoint);
        editor.putInt("ITERATION", ITERATION);
        editor.putInt("ENDING", ENDING);
        editor.putFloat("Ball_Weight", ball_mass_Seekbar.getProgress());
        editor.putFloat("Ball_Max_VelX", ball_vel_Seekbar.getProgress());
        editor.putInt("Field_Color", fieldBack);
        editor.putInt("massX", massX);
        editor.putBoolean("awaAttackEffect",awaAttackEffect);
        // The same key is written with false on every save from this screen.
        editor.putBoolean("pauseButton", false);
        editor.putBoolean("nextMode", nextMode);
        editor.putBoolean("GameSpice", GameSpice);
        editor.putInt("planetNum", planetNum);
        editor.putInt("bobaNum", bobaNum);
        editor.putInt("planetSize", planetSize);
        editor.putInt("stickSize", stickSize);
        editor.putInt("courtSize", courtSize);
        editor.putInt("fingerPosition", fingerPosition);
        editor.putInt("shape1", shape1);
        editor.putInt("shape2", shape2);
        editor.putInt("gengo", gengo);
        editor.putInt("RETRY_NUM", RETRY_NUM);

        editor.apply();
        Log.d("Setting", "ballMass =" + ball_mass_Seekbar.getProgress());
        Log.d("Setting", "ITERATION =" + ITERATION);
    }
}
