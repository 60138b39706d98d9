/*
 * Shows a static help screen explaining the game, in Japanese or English. onCreate inflates the
 * layout, turns on the action bar's Up button and reads an integer extra from the launching
 * Intent. It then looks up nineteen TextViews and fills each one with text from one of two
 * hard-coded branches, using a single reused String variable. Nothing is kept once onCreate
 * returns, and the screen does not react to input.
 */
package com.example.bubblebrickbreaker;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * All text lives in this class rather than in string resources, so changing any wording means
 * editing both branches of onCreate.
 */
public class DescriptionActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);


        //戻るボタン
        // Up navigation needs the activity's theme to supply an action bar, since the result of
        // getSupportActionBar() is used directly.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//戻るボタンを追加
        // Paired with the Up arrow so the home area of the action bar reacts to taps; no handling
        // of that tap appears in this class.
        getSupportActionBar().setHomeButtonEnabled(true);
        //　↓↓　言語 (0 = Japanese, otherwise English)
        Intent i = getIntent();
        // The fallback of 1 means a caller that omits the "gengo" extra gets the English text,
        // since only an exact 0 picks the Japanese branch.
        int language = i.getIntExtra("gengo", 1);

        // Each ID must exist in activity_description; findViewById returns null for an ID it
        // cannot find, and the setText calls below would then throw NullPointerException.
        TextView textView_txt10 = findViewById(R.id.textView_txt10);
        TextView textView_txt21 = findViewById(R.id.textView_txt21);
        TextView textView_txt31 = findViewById(R.id.textView_txt31);
        TextView textView_txt41 = findViewById(R.id.textView_txt41);
        TextView textView_txt51 = findViewById(R.id.textView_txt51);
        TextView textView_txt60 = findViewById(R.id.textView_txt60);
        TextView textView_txt71 = findViewById(R.id.textView_txt71);
        TextView textView_txt81 = findViewById(R.id.textView_txt81);
        TextView textView_txt91 = findViewById(R.id.textView_txt91);
        TextView textViewH1_1 = findViewById(R.id.textViewH1_1);
        TextView textViewH2_1 = findViewById(R.id.textViewH2_1);
        TextView textView_txt100 = findViewById(R.id.textView_txt100);
        TextView textViewH3_1 = findViewById(R.id.textViewH3_1);
        TextView textViewH4_1 = findViewById(R.id.textViewH4_1);
        TextView textView_txt251 = findViewById(R.id.textView_txt251);
        TextView textView_txt261 = findViewById(R.id.textView_txt261);
        TextView textView_txt271 = findViewById(R.id.textView_txt271);
        TextView textView_txt281 = findViewById(R.id.textView_txt281);
        TextView textView_txt282 = findViewById(R.id.textView_txt282);

        // One variable is reassigned before each setText call; the views hold their own text, so
        // reusing it does not affect text already set.
        String s;

        // Both branches set every one of the nineteen views, so neither language leaves text from
        // the layout showing. A new view added to one branch must also be added to the other.
        if (language == 0){

            s = "概要.";
            textView_txt10.setText(s);
            // Lines are joined with explicit "\n" so the TextView breaks them exactly there. For
            // example, this block shows as four lines.
            s ="これは、エアホッケーゲームのようなブロック崩しゲームです。"+"\n"
                    + "このゲームでは、エアホッケーゲームのようにパドルをタテ、ヨコ2次元に操作してパックを打ち返します。"+ "\n"
                    + "1台のデバイス上でプレイする2人対戦モードがあります。2PモードではCP対戦もできます。"+ "\n"
                    + "このゲームは無音です。";
            textView_txt21.setText(s);
            s ="いろいろなオプション設定変更ができます。"+ "\n"
                    + "オプション設定モードをGameSpiceと呼んでいます。"+ "\n"
                    + "GameSpiceは、インストール後10日間作動します。"+ "\n"
                    + "その後は、無料動画を見てGameSpiceを使用してください。GameSpiceは12時間作動します。" + "\n"
                    + "" + "\n"
                    + "GameSpiceで、パック質量、パック速度、Bubble1/Bubble2の質量、数量、サイズ、および"
                    + "パドルサイズを変更できます。\n";
            textView_txt31.setText(s);
            // The same empty string is given to two views, so they display blank text in Japanese.
            s = "";
            textView_txt41.setText(s);
            textView_txt51.setText(s);
            s ="遊び方)";
            textView_txt60.setText(s);
            s ="自陣のブロックを守りながら、相手陣のブロックを壊します。";
            textView_txt71.setText(s);
            s ="あなたの陣のブロックを攻撃したり、パックを妨害する数種類のボール(泡)が登場します。";
            textView_txt81.setText(s);
            s ="下図のボールや泡は、GameSpiceで設定変更できます。";
            textView_txt91.setText(s);

            // The trailing "\n" leaves a blank line under this text inside the view.
            s ="背景変更ボタン\nプレー画面の左上にあるタイマーをタップすると背景色が変わります。いつでも変更できます。\nあなたのシステム壁紙を背景として設定できます。または既定の2種類の背景色から選択できます。\n";
            textView_txt100.setText(s);

            s ="Bubble1.\n破壊できない泡。これはパックの進行妨害をします。あなたの陣の泡を破壊しません。";
            textViewH1_1.setText(s);
            s ="Bubble2.\n破壊できる泡。あなたの陣の泡を攻撃します。この泡と相手陣の泡すべて壊すことがステージクリアの条件です。";
            textViewH2_1.setText(s);
            s ="Bubble3.\n破壊できる泡。あなたの陣の泡を攻撃します。この泡と相手陣の泡すべて壊すことがステージクリアの条件です。\nこの泡は、あなたのレベルとステージに応じて数量、サイズが変わります。";
            // The Bubble3 and Bubble4 texts go to views numbered 281/282, not to the H-series
            // views used for Bubble1 and Bubble2, so match views by ID, not by the order of the
            // text.
            textView_txt281.setText(s);
            s ="Bubble4.\n破壊できない泡。これはパックの進行妨害をします。あなたの陣の泡を破壊しません。\nこの泡は、あなたのレベルとステージに応じて数量が変わります。";
            textView_txt282.setText(s);

            s ="Auto Paddle アイコン. \nプレー画面の上部にあるこのアイコンをタップすると、パドルが自動運転します。\n少しだけ補助してくれます。\nAuto Paddle作動中、パドルにタッチすれば、いつでもパドルを操作できます。\n2PモードでAuto Paddleを使用するとCP対戦ができます。その際は、緑のパドルを使用してください。\n";
            textViewH3_1.setText(s);

            s ="Auto Paddle作動中アイコン.\n このアイコンをタップすると、Auto Paddleが解除されます。";
            textViewH4_1.setText(s);

            s ="GameSpice作動中アイコン.\n";
            textView_txt251.setText(s);

            s ="GameSpice無効アイコン\nこれはノーマルモード状態を示します。";
            textView_txt261.setText(s);

            // This view is blanked in both languages.
            s ="";
            textView_txt271.setText(s);

        }else{
            // Mirrors the Japanese branch view for view, in the same order.
            s = "Outline.";
            textView_txt10.setText(s);
            s ="This is Air Hockey Style brick breaker game."+"\n"
                    + "In this game, manipulate the paddle vertically and horizontally in the 2D area like an air hockey game, and hit the puck back."+ "\n"
                    + "There is a two-player mode where you can play on one device. You can also play CP matches in 2P mode."+ "\n"
                    + "This game is silent.";
            textView_txt21.setText(s);
            // Unlike the Japanese text, this block breaks the line after "quantity," and has no
            // trailing newline, so the two languages wrap slightly differently.
            s ="You can change various option settings."+ "\n"
                    + "The option setting mode is called GameSpice."+ "\n"
                    + "GameSpice will run for 10 days after installation."+ "\n"
                    + "After that, watch the free ad video and use GameSpice. GameSpice runs for 12 hours." + "\n"
                    + "" + "\n"
                    + "In GameSpice, You can change puck mass, puck speed, Bubble1/Bubble2 mass, quantity," + "\n"
                    + "size and paddle size.";
            textView_txt31.setText(s);
            // As in the Japanese branch, these two views are set to empty text.
            s = "";
            textView_txt41.setText(s);
            textView_txt51.setText(s);
            s ="How to play) ";
            textView_txt60.setText(s);
            s ="While protecting your own bricks, destroy the opponent's bricks.";
            textView_txt71.setText(s);
            s ="There are several types of balls (bubble) that attack your bricks and interfere with the puck. \n";
            textView_txt81.setText(s);
            s ="You can change the settings of the bubbles in the figure below with GameSpice.";
            textView_txt91.setText(s);

            s ="Change BackGround Button\nTap the timer at the top left of the play screen to change the background color. \nYou can choose your System WallPaper or two default colors.\nYou can change it at any time.\n";
            textView_txt100.setText(s);

            s ="Bubble1.\nIndestructible bubble. This interferes with your puck.\nIt does not destroy your bubbles.";
            textViewH1_1.setText(s);
            s ="Bubble2.\nDestroyable bubble. This attacks your bubbles.\nIf all these bubbles and opponent's bricks are broken, the stage is cleared.";
            textViewH2_1.setText(s);
            s ="Bubble3.\nDestructible bubble. This attacks your bubbles.\nIf all these bubbles and opponent's bricks are broken, the stage is cleared.\nThe quantity and size of this bubble will vary depending on your level and stage.";
            textView_txt281.setText(s);
            s ="Bubble4.\nIndestructible bubble. This interferes with your puck.\nIt does not destroy your bubbles.\nThe quantity of this bubble will vary depending on your level and stage.";
            textView_txt282.setText(s);

            // This string has no trailing "\n", while its Japanese counterpart has one, so the
            // Japanese version shows an extra blank line under this text.
            s ="Auto Paddle Icon. \nTap this icon at the top of the play screen to drive the paddle automatically.\nIt will help you a little.\nYou can operate the paddle at any time by touching the paddle while Auto Paddle is operating.\nYou can play CP battles by using Auto Paddle in 2P mode. In that case, please use the green paddle.";
            textViewH3_1.setText(s);

            s ="Auto Paddle in operation icon.\n If you tap this icon, Auto Paddle will turn off.";
            textViewH4_1.setText(s);

            s ="GameSpice in operation icon.\n";
            textView_txt251.setText(s);

            // textView_txt271 is then cleared, as in the Japanese branch.
            s ="Icon that GameSpice is not used.\nThis means normal setting.";
            textView_txt261.setText(s);

            s ="";
            textView_txt271.setText(s);
        }

    }
}
