package com.example.bubblebrickbreaker;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric, its host here (README: mvn -B -ntp -q test -Dtest=StartApp):
 * launches MainActivity as Android does, runs a few seconds of frames, writes a picture of the
 * screen to target/screen.png and prints the play screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Play.launch().get();
        Bitmap bitmap = Play.frames(activity, 180);
        File picture = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int[] ids = {R.id.textview_Score, R.id.textview_Quantity, R.id.textView_Amount, R.id.textView_StageNum,
                R.id.textView_Lev, R.id.textView_Point, R.id.textView_Color};
        String[] names = {"score", "count", "of", "stage", "level", "points", "timer"};
        for (int i = 0; i < ids.length; i++) {
            System.out.println(names[i] + ": " + Play.text(activity, ids[i]));
        }
        System.out.println("picture: " + picture.getAbsolutePath());
    }
}
