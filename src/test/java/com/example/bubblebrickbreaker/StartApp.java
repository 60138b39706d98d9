package com.example.bubblebrickbreaker;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.windowFocusChanged(true);
        MainActivity activity = controller.get();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (int frame = 0; frame < 180; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            screen.draw(new Canvas(bitmap));
        }
        File picture = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int[] ids = {R.id.textview_Score, R.id.textview_Quantity, R.id.textView_Amount, R.id.textView_StageNum,
                R.id.textView_Lev, R.id.textView_Point, R.id.textView_Color};
        String[] names = {"score", "count", "of", "stage", "level", "points", "timer"};
        for (int i = 0; i < ids.length; i++) {
            System.out.println(names[i] + ": " + ((TextView) activity.findViewById(ids[i])).getText());
        }
        System.out.println("picture: " + picture.getAbsolutePath());
    }
}
