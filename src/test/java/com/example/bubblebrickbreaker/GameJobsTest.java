/*
 * Drives the game screen through Play's helpers the way a player would: it launches MainActivity,
 * advances 16 ms frames, drags views and clicks buttons. It checks the CPU guardian, the
 * two-player upper paddle, the background cycle, the saved and restored round, the GameSpice icon
 * and what the gear does to the timers. Several tests seed the default preferences before
 * Play.launch, so the new activity reads a stored stage, a finished round or a GameSpice window.
 * Play.settle runs first so a save thread from an earlier activity finishes before those values
 * are written. The spice-window cases measure their offsets from the device time that deviceDate
 * sets.
 */
package com.example.bubblebrickbreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;

/**
 * Jobs 7-11 of the game screen, run as a player runs them. The app's package is instrumented so
 * that its System.currentTimeMillis() is the test clock: each frame of Play.frames is then 16 ms of
 * play, and the GameSpice window is measured on the same clock the tests write dates with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.example.bubblebrickbreaker")
public class GameJobsTest {
    /**
     * Milliseconds in a day and in an hour, used to build the first-launch dates and ad ends of
     * the spice-window cases.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final long HOUR = 60L * 60 * 1000;

    /**
     * Runs before each test, so every activity reads this same fixed time as its current time.
     */
    @Before
    public void deviceDate() {
        // 2026-01-01 on the device clock; a new install starts its 10-day window from here.
        SystemClock.setCurrentTimeMillis(1767225600000L);
    }

    // ---- job 7 ----

    @Test
    public void guardianChasesThePuckAndTheSecondPlayerDragsTheUpperPaddle() throws Exception {
        // The test expects stored stage 100 to build a one-player field whose upper piece, life
        // 20020, is driven by the game itself.
        Play.prefs().edit().putInt("stage", 100).apply();
        MainActivity game = Play.launch().get();
        Play.frames(game, 5);
        // get(0) relies on at least one piece with each life code being on the field: 20020 for
        // the upper piece and 1020 for the puck.
        MainActivity.FieldView.Particle guardian = Play.pieces(game, 20020).get(0);
        MainActivity.FieldView.Particle puck = Play.pieces(game, 1020).get(0);
        float startX = guardian.mPosX;
        drag(game, Play.pieces(game, 20001).get(0), -12, -4, 12); // the player's paddle knocks the puck left
        // Twenty frames give 320 ms of play for the guardian to follow the knocked puck; the
        // two-diameter tolerance lets it trail a little behind.
        Play.frames(game, 20);
        assertTrue("guardian moved by itself", Math.abs(guardian.mPosX - startX) > 2 * game.puck_Diameter);
        assertEquals("guardian keeps to the puck", puck.mPosX, guardian.mPosX, 2 * game.puck_Diameter);
        assertTrue(guardian.mPosY < game.meterHeight / 2);
        // Waits for the first game's save threads, so a save still running cannot land after the
        // stage 200 written next.
        Play.settle();

        Play.prefs().edit().putInt("stage", 200).apply();
        MainActivity duel = Play.launch().get();
        Play.frames(duel, 5);
        MainActivity.FieldView.Particle upper = Play.pieces(duel, 20020).get(0);
        float x = upper.mPosX;
        // Thirty untouched frames: in stage 200 the upper paddle must not move by itself.
        Play.frames(duel, 30);
        assertEquals("no CPU in two-player mode", x, upper.mPosX, 0f);
        drag(duel, upper, 6, 0, 10); // 60 px to the right
        // Ten moves of 6 px end 60 px right of the press, and dividing by mMetersToPixelsX turns
        // those pixels into mPosX units; at 100 px per unit the paddle should sit 0.6 units right
        // of x.
        assertEquals(x + 60 / duel.mMetersToPixelsX, upper.mPosX, 0.1f * duel.puck_Diameter);
        drag(duel, upper, 0, 8, 40); // far down: it stops at the centre line
        // Forty moves of 8 px go 320 px down, well past the half-way line, so the centre is
        // expected to be clamped one radius above meterHeight / 2.
        assertEquals(duel.meterHeight / 2 - upper.mRadius, upper.mPosY, 0.01f * duel.puck_Diameter);
    }

    @Test
    public void guardianKeepsToTheFieldThroughALongFrameNearItsCirclesSide() {
        Play.prefs().edit().putInt("stage", 100).apply();
        MainActivity game = Play.launch().get();
        Play.frames(game, 5);
        MainActivity.FieldView.Particle guardian = Play.pieces(game, 20020).get(0);
        // The guardian high up, right of the centre; the puck still, far out right and below it.
        guardian.mPosX = game.meterWidth * 0.65f;
        guardian.mPosY = 0f;
        // Applies the guardian's own limit check to the hand-set position, so the late frame
        // starts from a position the game allows.
        guardian.guardian_LimitHantei();
        Play.stillPuckAtTheRight(game, 0.4f);
        // A single 300 ms frame makes a much larger step than 16 ms does; the guardian must keep a
        // numeric position and velocity, step right towards the puck and stay in the upper half.
        Play.lateFrame(game, 300);
        assertFalse("guardian y " + guardian.mPosY, Float.isNaN(guardian.mPosY) || Float.isNaN(guardian.mVelY));
        assertTrue("stepped towards the puck", guardian.mPosX > game.meterWidth * 0.65f);
        assertTrue(guardian.mPosY < game.meterHeight / 2);
    }

    // ---- job 8 ----

    @Test
    public void tappingTheTimerCyclesTheFiveBackgrounds() {
        MainActivity game = Play.launch().get();
        Play.frames(game, 3);
        // look() joins the field background and the timer's background into one string, so equal
        // strings mean the same pair.
        String first = look(game);
        Set<String> looks = new HashSet<>();
        // Each look is recorded before its tap; five distinct looks, with the fifth tap returning
        // to the first, prove a cycle of exactly five.
        for (int i = 0; i < 5; i++) {
            looks.add(look(game));
            game.textView_Color.performClick();
            // A frame after each click lets posted work run before the next look is read.
            Play.frames(game, 1);
        }
        assertEquals(5, looks.size());
        assertEquals(first, look(game));
    }

    // ---- job 9 ----

    @Test
    public void leavingSavesTheRoundAndStartingAgainRestoresItPausedUntilATap() throws Exception {
        ActivityController<MainActivity> leaving = Play.launch();
        MainActivity game = leaving.get();
        Play.frames(game, 5);
        drag(game, Play.pieces(game, 20001).get(0), -12, -4, 12);
        // Thirty frames after the knock put the puck in flight with both velocity parts non-zero,
        // so a restored round can be told apart from a fresh one.
        Play.frames(game, 30);
        MainActivity.FieldView.Particle puck = Play.pieces(game, 1020).get(0);
        float x = puck.mPosX, y = puck.mPosY, vx = puck.mVelX, vy = puck.mVelY;
        assertTrue("puck in play", vx != 0f && vy != 0f);
        int score = game.totalScore, bricks = Play.pieces(game, 1).size();
        long time = game.ruikeiTime;
        // Lets the last frame's save thread finish before the activity is torn down, so the stored
        // round matches the values captured above.
        Play.settle();
        leaving.pause().stop().destroy();

        MainActivity back = Play.launch().get();
        MainActivity.FieldView.Particle same = Play.pieces(back, 1020).get(0);
        // A zero delta demands the exact saved floats, not a position that is merely close.
        assertEquals(x, same.mPosX, 0f);
        assertEquals(y, same.mPosY, 0f);
        assertEquals(vx, same.mVelX, 0f);
        assertEquals(vy, same.mVelY, 0f);
        assertEquals(score, back.totalScore);
        assertEquals(bricks, Play.pieces(back, 1).size());
        assertEquals(time, back.ruikeiTime);
        // The restored round comes back paused: the tap prompt is visible, and 30 frames move
        // neither the puck nor the accumulated ruikeiTime.
        assertEquals(View.VISIBLE, back.textView_Tap.getVisibility());
        Play.frames(back, 30);
        assertEquals("waits for a tap", x, same.mPosX, 0f);
        assertEquals(time, back.ruikeiTime);

        // The pause button also acts as the resume tap; ten frames later the puck has moved, the
        // time has grown and the prompt is hidden.
        back.imageView_Pause.performClick();
        Play.frames(back, 10);
        assertNotEquals(x, same.mPosX, 0f);
        assertTrue(back.ruikeiTime > time);
        assertEquals(View.INVISIBLE, back.textView_Tap.getVisibility());
    }

    // ---- job 10 ----

    @Test
    public void spiceIconIsOffUntilTheSettingsTurnGameSpiceOn() {
        ActivityController<MainActivity> first = Play.launch();
        MainActivity game = first.get();
        Play.frames(game, 5);
        // A fresh install with no GameSpice setting shows the plain icon.
        assertFalse(spiceOn(game));

        game.imageView_Setting.performClick();
        // The intent the gear sent is taken from the shadow and used to build SettingActivity, as
        // the system would.
        Intent toSettings = shadowOf(game).getNextStartedActivity();
        // The game is paused and stopped, as happens when another activity covers it.
        first.pause().stop();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, toSettings).setup().get();
        settings.findViewById(R.id.button_Play).performClick(); // on within the first 10 days

        // A new game activity must pick up the choice the settings screen stored: the icon is on
        // and the GameSpice flag is set.
        MainActivity again = Play.launch().get();
        Play.frames(again, 5);
        assertTrue(spiceOn(again));
        assertTrue(again.GameSpice);
    }

    // ---- job 11 ----

    @Test
    public void gearStopsTheTimersAndOpensTheSettings() {
        MainActivity game = Play.launch().get();
        Play.frames(game, 40);
        // After 40 frames, both the timer runnable and the activity itself, posted as a Runnable,
        // are queued on the handler.
        assertTrue(game.handler.hasCallbacks(game.runnableTime));
        assertTrue(game.handler.hasCallbacks(game));

        // One gear click must stop play: the timer text stays frozen over 40 frames, both
        // callbacks are gone, the wait text shows and SettingActivity is the next started
        // activity.
        game.imageView_Setting.performClick();
        String timer = Play.text(game, R.id.textView_Color);
        Play.frames(game, 40);
        assertEquals(timer, Play.text(game, R.id.textView_Color));
        assertFalse(game.handler.hasCallbacks(game.runnableTime));
        assertFalse(game.handler.hasCallbacks(game));
        assertEquals(View.VISIBLE, game.textView_Wait.getVisibility());
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---- rules: the saved and restored round ----

    @Test
    public void roundLeftAtItsResultComesBackWithTheRightResult() throws Exception {
        // 200+: own bricks lost -> red picture (upper player wins); opponent's lost -> yellow.
        // Below 200 the result is text, no picture.
        int[][] cases = {{200, 1}, {200, 0}, {0, 1}};
        // Each case settles, then clears all preferences before writing its own, so nothing
        // carries over from the previous case.
        for (int[] c : cases) {
            Play.settle();
            Play.prefs().edit().clear().putInt("stage", c[0]).putBoolean("pauseButton", true)
                    .putBoolean("gameOver", c[1] == 1).putBoolean("gameClear", c[1] == 0)
                    .putInt("totalScore", 120).putLong("ruikeiTime", 30000).apply();
            MainActivity game = Play.launch().get();
            Play.frames(game, 2);
            // The stored round is paused; one tap resumes it, and the result screen for the stored
            // outcome is then checked.
            game.imageView_Pause.performClick();
            Play.frames(game, 2);
            boolean duel = c[0] >= 200, over = c[1] == 1;
            String what = "stage " + c[0] + (over ? " over" : " clear");
            // Exactly one result form per case: stage 200 over shows only red, stage 200 clear
            // shows only yellow, stage 0 over shows only the Over text; Next is visible in all
            // three.
            assertEquals(what, duel && over, game.imageView_youwin_red.getVisibility() == View.VISIBLE);
            assertEquals(what, duel && !over, game.imageView_youwin_yellow.getVisibility() == View.VISIBLE);
            assertEquals(what, !duel && over, game.textView_Over.getVisibility() == View.VISIBLE);
            assertEquals(what, View.VISIBLE, game.imageView_Next.getVisibility());
        }
    }

    @Test
    public void gearCountsAFinishedRoundOnceAndTheSettingsSeeIt() throws Exception {
        // A cleared stage-0 round scoring 350 with a 600 bonus, on top of 1000 rank points, should
        // count as 1000 + 350 + 600 = 1950 and show as 1,950.
        Play.prefs().edit().putInt("stage", 0).putInt("RankPoint", 1000).putBoolean("pauseButton", true)
                .putBoolean("gameClear", true).putInt("totalScore", 350).putInt("BonusPoint", 600)
                .putLong("ruikeiTime", 30000).apply();
        ActivityController<MainActivity> controller = Play.launch();
        MainActivity game = controller.get();
        Play.frames(game, 2);
        assertEquals("Clear Point: 350\nClear Bonus: 600", Play.text(game, R.id.textView_Bonus1));

        game.imageView_Setting.performClick();
        assertEquals("1,950", Play.text(game, R.id.textView_Point));
        // A second gear click must not add the round again.
        game.imageView_Setting.performClick();
        assertEquals("counted once", "1,950", Play.text(game, R.id.textView_Point));
        // Once the save thread ends and the game is stopped, the stored RankPoint must hold the
        // counted total.
        Play.settle();
        controller.pause().stop();
        assertEquals(1950, Play.prefs().getInt("RankPoint", 0));
    }

    // ---- rules: the GameSpice window's edges ----

    @Test
    public void spiceWindowIsTenDaysFromTheFirstLaunchOrTwelveHoursFromAnAd() throws Exception {
        // The offsets are relative to this reading of the test clock, which deviceDate fixed.
        long now = ShadowSystem.currentTimeMillis();
        // {days since the first launch (in minutes), ad end relative to now (0 = no ad), on?}
        long[][] cases = {
                {10 * 24 * 60 - 1, 0, 1},
                {10 * 24 * 60 + 1, 0, 0},
                {11 * 24 * 60, 6 * HOUR, 1},
                {11 * 24 * 60, -60 * 1000, 0},
        };
        // Row one: first launch a minute short of 10 days ago, so the window is still open. Row
        // two: a minute past it, so off. Row three: a day past the window, but an ad ending in 6
        // hours keeps it on. Row four: the ad ended a minute ago, so off.
        for (long[] c : cases) {
            Play.settle();
            long firstDate = now - c[0] * 60 * 1000;
            long window = firstDate + 10 * DAY;
            // Zero means no ad, and 0 lets Math.max keep the window end as spiceLimit.
            long ad = c[1] == 0 ? 0 : now + c[1];
            // as the settings screen stores a GameSpice play: the later of the two ends
            Play.prefs().edit().clear().putLong("firstDate", firstDate).putLong("kariSpiceLimit", window)
                    .putLong("spiceLimit", Math.max(window, ad)).putBoolean("GameSpice", true).apply();
            MainActivity game = Play.launch().get();
            Play.frames(game, 2);
            String what = "first launch " + c[0] + " min ago, ad " + c[1];
            assertEquals(what, c[2] == 1, spiceOn(game));
            assertEquals(what, c[2] == 1, game.GameSpice);
        }
    }

    // ---- helpers ----

    /** A finger on the view: down, steps moves of (dx, dy) px each, up; a frame after each. */
    private static void drag(MainActivity game, View view, float dx, float dy, int steps) {
        // Every event shares one down time. Positions are offsets from the press at (0, 0) and
        // grow with the step, so move i is at (i·dx, i·dy); dx 6 over 10 steps ends 60 px right.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Play.frames(game, 1);
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_MOVE, dx * i, dy * i, 0));
            Play.frames(game, 1);
        }
        // The up event repeats the last move's position, so lifting the finger adds no motion.
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, dx * steps, dy * steps, 0));
        Play.frames(game, 1);
    }

    private static boolean spiceOn(MainActivity game) {
        // Tells the on icon apart by the drawable resource the background was created from, read
        // through the Robolectric shadow.
        return shadowOf(game.imageView_Spice.getBackground()).getCreatedFromResId() == R.drawable.spice_32;
    }

    /** The field's background (colour or picture) and the timer's colour. */
    private static String look(MainActivity game) {
        return describe(Play.field(game).getBackground()) + "/" + describe(game.textView_Color.getBackground());
    }

    private static String describe(Drawable d) {
        // Colour backgrounds are named by their colour in hex, and picture backgrounds by the
        // resource id they were loaded from.
        return d instanceof ColorDrawable ? "#" + Integer.toHexString(((ColorDrawable) d).getColor())
                : "res" + shadowOf(d).getCreatedFromResId();
    }
}
