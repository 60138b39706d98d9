package com.example.bubblebrickbreaker;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Runs the game screen as a player's device does: launch, window focus, frames, touches. */
final class Play {
    private Play() {
    }

    static ActivityController<MainActivity> launch() {
        settle();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.windowFocusChanged(true);
        return controller;
    }

    /** The default preferences, where the app stores its settings and the saved round. */
    static android.content.SharedPreferences prefs() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(
                org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** A game saves on a thread of its own after each frame: lets those of earlier frames finish. */
    static void settle() {
        for (Thread saving : Thread.getAllStackTraces().keySet()) {
            if (saving instanceof MainActivity.ThreadSaveSetting) {
                try {
                    saving.join();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** Advances the clock one frame at a time and draws the screen, as the display would; returns the picture. */
    static Bitmap frames(MainActivity activity, int count) {
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            screen.draw(canvas);
        }
        return picture;
    }

    /** One frame that comes late, as after a stall: the clock runs on by millis, then a draw. */
    static void lateFrame(MainActivity activity, long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis - 16, TimeUnit.MILLISECONDS);
        frames(activity, 1);
    }

    /** Stops the puck far out at the field's right, at the given share of the field's height. */
    static void stillPuckAtTheRight(MainActivity activity, float heightShare) {
        MainActivity.FieldView.Particle puck = pieces(activity, 1020).get(0);
        puck.mPosX = activity.meterWidth - 1.5f * puck.mRadius;
        puck.mPosY = activity.meterHeight * heightShare;
        puck.mVelX = 0f;
        puck.mVelY = 0f;
    }

    static MainActivity.FieldView field(MainActivity activity) {
        for (int i = 0; i < activity.layout_middle.getChildCount(); i++) {
            if (activity.layout_middle.getChildAt(i) instanceof MainActivity.FieldView) {
                return (MainActivity.FieldView) activity.layout_middle.getChildAt(i);
            }
        }
        return null;
    }

    /** The field's pieces with the given life code (20001 paddle, 1020 puck, 1 brick ...). */
    static List<MainActivity.FieldView.Particle> pieces(MainActivity activity, int life) {
        List<MainActivity.FieldView.Particle> found = new ArrayList<>();
        MainActivity.FieldView field = field(activity);
        for (int i = 0; i < field.getChildCount(); i++) {
            MainActivity.FieldView.Particle piece = (MainActivity.FieldView.Particle) field.getChildAt(i);
            if (piece.life == life) {
                found.add(piece);
            }
        }
        return found;
    }

    /** Sends one touch of a finger at raw screen point (x, y) to a view. */
    static void touch(View view, int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Sends the puck into the target from just below it and runs frames until the contact. */
    static void hit(MainActivity activity, MainActivity.FieldView.Particle target) {
        MainActivity.FieldView.Particle puck = pieces(activity, 1020).get(0);
        int life = target.life;
        for (int i = 0; i < 5 && target.life == life; i++) {
            puck.mPosX = target.mPosX;
            puck.mPosY = target.mPosY + (puck.mRadius + target.mRadius) * 1.05f;
            puck.mVelX = 0f;
            puck.mVelY = -0.02f;
            frames(activity, 1);
        }
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
