/*
 * Drives the settings screen and the help screen under Robolectric the way a player would, with
 * taps, thumb drags and menu clicks, then checks what they show, what they write to the
 * preferences read through Play.prefs(), and what the game screen they start receives.
 * openSettings launches the game, clicks its gear and builds the settings screen from the intent
 * that click started; press taps a play button and builds the game from the next intent in the
 * same way. Each test seeds preferences before building a screen, because the screens read them
 * while being created. The numbered tests follow jobs 12-18, and the rule tests loop over many
 * cases.
 */
package com.example.bubblebrickbreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The settings and help screens (jobs 12-18) run as a player runs them, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Dates and expiries are stored as epoch milliseconds, so offsets are built from these
     * constants; for example, 11 * DAY is 950,400,000 ms.
     */
    static final long DAY = 24L * 60 * 60 * 1000;
    static final long HOUR = 60L * 60 * 1000;

    /** An app installed 11 days ago, as the game itself stores it: its GameSpice window is over. */
    static void installedLongAgo() {
        // Eleven days back lies past the ten-day window that the rule tests store as firstDate +
        // 10 * DAY. commit() writes synchronously, so the screen built next reads the value.
        Play.prefs().edit().putLong("firstDate", System.currentTimeMillis() - 11 * DAY).commit();
    }

    /** Launches the game, taps its gear and opens the settings screen it starts. */
    static ActivityController<SettingActivity> openSettings() throws InterruptedException {
        ActivityController<MainActivity> game = Play.launch();
        // Three frames and a settle let the game come up before the gear is clicked.
        Play.frames(game.get(), 3);
        Play.settle();
        game.get().findViewById(R.id.imageView_Setting).performClick();
        // Robolectric records a started activity instead of running it, so the intent is taken
        // here and built by hand below; any extras the game put in it reach the settings screen.
        Intent intent = shadowOf(game.get()).getNextStartedActivity();
        // The game is stopped and destroyed, then settled again, so whatever its teardown writes
        // or posts is done before the settings screen is created.
        game.pause().stop().destroy();
        Play.settle();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, resume and makes the window visible, leaving the screen as a
        // player first sees it.
        return Robolectric.buildActivity(SettingActivity.class, intent).setup();
    }

    /** Presses a play button and runs the game screen it starts, as the player then sees it. */
    static MainActivity press(ActivityController<SettingActivity> screen, View button) throws InterruptedException {
        // tap asserts the button is shown and enabled, so pressing a hidden play button fails here
        // instead of clicking it unseen.
        tap(button);
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        // Starting the game must also finish the settings screen.
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // setup() does not give window focus, so it is granted here as when the game's window
        // comes up.
        game.windowFocusChanged(true);
        Play.frames(game.get(), 3);
        Play.settle();
        return game.get();
    }

    /** A finger tap: only a shown, enabled view takes it. */
    static void tap(View view) {
        // performClick ignores visibility and enablement, so they are checked first; isShown also
        // requires every ancestor to be visible.
        assertTrue("shown and enabled", view.isShown() && view.isEnabled());
        view.performClick();
    }

    /**
     * Ids are tapped in order, so a later id in the same radio group replaces an earlier pick.
     */
    static void tap(Activity activity, int... ids) {
        for (int id : ids) {
            tap(activity.findViewById(id));
        }
    }

    /** Drags the bar's thumb from its middle to x, as a finger on a bar inside a scroll view. */
    static void drag(SeekBar bar, float x) {
        // Events go through dispatchTouchEvent, so the bar's own touch handling and its change
        // listener run as they would for a finger.
        long t = SystemClock.uptimeMillis();
        // Half the height keeps every event inside the bar vertically.
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // The move and the lift come 20 and 40 ms after the press. The resulting progress depends
        // on the bar's laid-out width, so the tests read getProgress() back instead of assuming a
        // number.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
    }

    static boolean checked(Activity activity, int id) {
        // An id that is not a RadioButton throws ClassCastException.
        return ((RadioButton) activity.findViewById(id)).isChecked();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Stands in for a watched rewarded video: test code alone grants the reward. */
    static void watchAd(SettingActivity screen) throws Exception {
        // The field is reached by name through reflection; if it is renamed, getDeclaredField
        // throws NoSuchFieldException and the test fails.
        Field ad = SettingActivity.class.getDeclaredField("rewardedAd");
        ad.setAccessible(true);
        // This ad's show calls the reward listener at once, passing null as the reward item.
        ad.set(screen, new RewardedAd() {
            @Override
            public void show(Activity activity, OnUserEarnedRewardListener listener) {
                listener.onUserEarnedReward(null);
            }
        });
        // The screen's own ad button then calls show, so the grant runs through the same reward
        // handler a real reward would.
        tap(screen.buttonAd);
    }

    /**
     * Checks the first min(5, childCount) children: those at an index up to upTo must be enabled
     * and the rest disabled. For example, upTo 2 on five children expects 0, 1 and 2 on and 3, 4
     * off; -1 expects all off.
     */
    static void assertEnabled(ViewGroup group, int upTo) {
        for (int i = 0; i < Math.min(5, group.getChildCount()); i++) {
            assertEquals(group.getId() + " child " + i, i <= upTo, group.getChildAt(i).isEnabled());
        }
    }

    // Job 12
    @Test
    public void showsTheStoredSettings() throws Exception {
        installedLongAgo();
        // No spiceLimit is stored, so together with the old install date nothing keeps GameSpice
        // running.
        Play.prefs().edit().putInt("RankPoint", 60000).putInt("LevNum", 2).putInt("stage", 21).putInt("ITERATION", 3)
                .putInt("planetNum", 10).putInt("stickSize", 3).putInt("courtSize", 0).putInt("shape1", 1).commit();
        SettingActivity s = openSettings().get();

        // The date text is the stored firstDate passed through getNowDate, followed by a fixed
        // suffix.
        assertEquals("Install Date：" + SettingActivity.getNowDate(Play.prefs().getLong("firstDate", 0)) + "/27-0803A",
                text(s, R.id.textViewDate));
        assertEquals(50, s.progressBar.getProgress());
        assertTrue(text(s, R.id.textView_State).startsWith("GameSpice is not used."));
        for (int id : new int[] {R.id.stage021, R.id.radioLevel2, R.id.radioIteration3, R.id.radioPlanetNum10,
                R.id.radioLarge, R.id.radioHalf, R.id.radioSquare}) {
            assertTrue(s.getResources().getResourceEntryName(id), checked(s, id));
        }
        // LevNum 2 unlocks row 2 but not row 3, and the first three stages of the 100 row.
        assertTrue(s.stageLev2.getChildAt(0).isEnabled());
        assertFalse(s.stageLev3.getChildAt(0).isEnabled());
        assertEnabled(s.stageLev100, 2);
        // With GameSpice off, the level group, every option group and both bars are disabled, and
        // only the normal play button is visible.
        assertEnabled(s.levelRadio, -1);
        for (ViewGroup g : new ViewGroup[] {s.massXRadio, s.awaAttackRadio, s.planetNumRadio, s.bobaNumRadio,
                s.planetSizeRadio, s.stickSizeRadio, s.courtSizeRadio}) {
            assertEnabled(g, -1);
        }
        assertFalse(s.ball_vel_Seekbar.isEnabled() || s.ball_mass_Seekbar.isEnabled());
        assertEquals(View.INVISIBLE, s.button_Play.getVisibility());
        assertEquals(View.VISIBLE, s.buttonNormal.getVisibility());
    }

    // Job 13
    @Test
    public void normalPlayStartsThePickedStage() throws Exception {
        // The old install date leaves normal play as the only way to start.
        installedLongAgo();
        ActivityController<SettingActivity> screen = openSettings();
        tap(screen.get(), R.id.stage100);

        MainActivity game = press(screen, screen.get().buttonNormal);

        // The game shows the picked stage zero-padded to three digits.
        assertEquals("100", Play.text(game, R.id.textView_StageNum));
        assertFalse(game.GameSpice);
        // The default true makes a missing key fail, so normal play must store false explicitly.
        assertFalse(Play.prefs().getBoolean("GameSpice", true));
        assertEquals(1, Play.pieces(game, 20020).size());
    }

    // Job 14
    @Test
    public void gameSpicePlayUsesTheOptions() throws Exception {
        // No old install date is stored here, and the taps below need the options enabled.
        ActivityController<SettingActivity> screen = openSettings();
        SettingActivity s = screen.get();
        tap(s, R.id.stage003, R.id.radioMiddleL, R.id.radioSquare, R.id.radioPlanetNum10, R.id.radioBobaNum1, R.id.radioPlanetSize3,
                R.id.radioX1);
        drag(s.ball_vel_Seekbar, 200);
        drag(s.ball_mass_Seekbar, 100);
        // Progress is read back because the thumb's final value depends on the bar's width.
        int speed = s.ball_vel_Seekbar.getProgress();
        int mass = s.ball_mass_Seekbar.getProgress();
        // The speed label mirrors the bar's progress as a plain number.
        assertEquals(String.valueOf(speed), text(s, R.id.ball_vel));

        MainActivity game = press(screen, s.button_Play);

        assertTrue(game.GameSpice);
        assertEquals("003", Play.text(game, R.id.textView_StageNum));
        View paddle = Play.pieces(game, 20001).get(0);
        // Paddle width and height are compared with the game's own diameter and metre-to-pixel
        // scales, allowing one pixel of rounding.
        assertEquals(2 * 2.3f * game.puck_Diameter * game.mMetersToPixelsX, paddle.getLayoutParams().width, 1f);
        assertEquals(2 * game.puck_Diameter * game.mMetersToPixelsY, paddle.getLayoutParams().height, 1f);
        assertEquals(10, Play.pieces(game, 1000).size());
        assertEquals(1, Play.pieces(game, 1012).size());
        assertEquals(1.6f, game.sizeFactor, 1e-6f);
        // The game's top speed is 0.001 per bar unit, so a progress of 150 gives 0.15.
        assertEquals(0.001f * speed, game.ballMaxVelX, 1e-9f);
        // Mass scales by 10 per bar unit, so a progress of 50 gives 500.
        assertEquals(10f * mass, Play.pieces(game, 1000).get(0).mass, 1e-3f);
        assertEquals(1f, Play.pieces(game, 1020).get(0).mass, 0f);
    }

    // Job 15
    @Test
    public void adButtonGrantsTwelveHours() throws Exception {
        installedLongAgo();
        // Read before the screen opens, so it is a lower bound for the clock reading the grant is
        // based on.
        long before = System.currentTimeMillis();
        ActivityController<SettingActivity> screen = openSettings();
        SettingActivity s = screen.get();
        // No ad loads, so the button says it cannot play, and tapping it only reports a retry
        // message.
        assertEquals("Unable to play video", s.buttonAd.getText().toString());
        tap(s.buttonAd);
        assertTrue(text(s, R.id.textView_ad).contains("try again later"));
        assertFalse(s.GameSpice);

        watchAd(s);
        assertTrue(s.GameSpice);
        // The grant's clock reading falls between before and now, so the expiry lies between those
        // two readings plus twelve hours.
        assertTrue(s.spiceLimit >= before + 12 * HOUR && s.spiceLimit <= System.currentTimeMillis() + 12 * HOUR);
        assertTrue(text(s, R.id.textView_State).endsWith("GameSpice is operating"));
        assertTrue(s.ball_vel_Seekbar.isEnabled() && s.stickSizeRadio.getChildAt(0).isEnabled());

        MainActivity game = press(screen, s.button_Play);
        assertTrue(game.GameSpice);
        // The game receives the new expiry through the stored spiceLimit.
        assertEquals(s.spiceLimit, Play.prefs().getLong("spiceLimit", 0));
    }

    // Job 16
    @Test
    public void leavingKeepsTheChoices() throws Exception {
        ActivityController<SettingActivity> screen = openSettings();
        // Every pick must still be checked afterwards, so no two of these ids may share a radio
        // group.
        int[] picks = {R.id.stage200, R.id.radioIteration1, R.id.radioContinue, R.id.radioX1, R.id.radioAwaAttackOff,
                R.id.radioPlanetNum0, R.id.radioBobaNum30, R.id.radioPlanetSize0, R.id.radioSmall, R.id.radioHalf,
                R.id.radioRight, R.id.radioSquare, R.id.radio2P_Square};
        tap(screen.get(), picks);
        drag(screen.get().ball_vel_Seekbar, 100);
        drag(screen.get().ball_mass_Seekbar, 250);
        int speed = screen.get().ball_vel_Seekbar.getProgress();
        int mass = screen.get().ball_mass_Seekbar.getProgress();
        // The same intent is reused, as when the player comes back to the screen.
        Intent same = screen.get().getIntent();
        // Pausing and destroying the screen stores the choices, and the rebuilt screen reads them
        // when it is created.
        screen.pause().stop().destroy();

        SettingActivity back = Robolectric.buildActivity(SettingActivity.class, same).setup().get();
        for (int id : picks) {
            assertTrue(back.getResources().getResourceEntryName(id), checked(back, id));
        }
        assertEquals(speed, back.ball_vel_Seekbar.getProgress());
        assertEquals(mass, back.ball_mass_Seekbar.getProgress());
        assertEquals(String.valueOf(mass), text(back, R.id.ball_mass));
    }

    // Job 17
    @Test
    public void menuOpensHelpAndPolicy() throws Exception {
        ActivityController<SettingActivity> screen = openSettings();
        SettingActivity s = screen.get();

        // clickMenuItem returns true only when the item is handled; item2 opens the help in
        // Japanese and item1 opens it in English.
        assertTrue(shadowOf(s).clickMenuItem(R.id.item2));
        Intent help = shadowOf(s).getNextStartedActivity();
        DescriptionActivity japanese = Robolectric.buildActivity(DescriptionActivity.class, help).setup().get();
        assertEquals("概要.", text(japanese, R.id.textView_txt10));
        assertTrue(shadowOf(s).clickMenuItem(R.id.item1));
        help = shadowOf(s).getNextStartedActivity();
        DescriptionActivity english = Robolectric.buildActivity(DescriptionActivity.class, help).setup().get();
        assertEquals("Outline.", text(english, R.id.textView_txt10));

        assertTrue(shadowOf(s).clickMenuItem(R.id.item3));
        Intent policy = shadowOf(s).getNextStartedActivity();
        // item3 opens the policy page with a view intent.
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy.example/privacy-policy.html", policy.getDataString());

        // Choosing Japanese help again and then reopening the settings screen shows Japanese
        // labels, so the language choice carries over to the next screen.
        shadowOf(s).clickMenuItem(R.id.item2);
        screen.pause().stop().destroy();
        SettingActivity again = openSettings().get();
        assertEquals("繰返し回数", text(again, R.id.textView5));
    }

    // Job 18
    @Test
    public void helpReadsInEnglishWithUpToSettings() {
        // The screen is built without an intent, so no language is given and English must be the
        // default.
        DescriptionActivity help = Robolectric.buildActivity(DescriptionActivity.class).setup().get();
        assertEquals("Outline.", text(help, R.id.textView_txt10));
        assertTrue(text(help, R.id.textView_txt31).contains("GameSpice will run for 10 days"));
        ActionBar bar = help.getSupportActionBar();
        // The up arrow is shown, and it leads back to the settings screen.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(shadowOf(help).clickMenuItem(android.R.id.home));
        assertEquals(SettingActivity.class.getName(), help.getSupportParentActivityIntent().getComponent().getClassName());
    }

    // Rule: every stage id and number map both ways alike in onCreate, onPause and setStage.
    @Test
    public void stageTablesAgree() {
        // There are 35 stages: rows 0-4 plus rows 100 and 200, each with stages ending 0 to 4.
        int[] stages = {0, 1, 2, 3, 4, 10, 11, 12, 13, 14, 20, 21, 22, 23, 24, 30, 31, 32, 33, 34, 40, 41, 42, 43, 44,
                100, 101, 102, 103, 104, 200, 201, 202, 203, 204};
        long now = System.currentTimeMillis();
        for (int stage : stages) {
            // LevNum 4 unlocks every row. An install dated now, with a window ten days on, keeps
            // GameSpice running, so button_Play is visible for the tap below.
            Play.prefs().edit().putInt("LevNum", 4).putInt("stage", stage).putLong("firstDate", now)
                    .putLong("kariSpiceLimit", now + 10 * DAY).commit();
            ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
            // stageId is the view that creation picked for the stored number; its label is that
            // number zero-padded, so 21 shows as "021".
            RadioButton shown = screen.get().findViewById(screen.get().stageId);
            assertTrue(shown.isChecked());
            assertEquals(String.format("%03d", stage), shown.getText().toString());
            // Pausing must write the same stage back.
            screen.pause();
            assertEquals(stage, Play.prefs().getInt("stage", -1));
            // The screen is resumed so the play button is shown again for the tap.
            screen.resume();
            // The stored stage is cleared to -1, so the value checked next can only come from the
            // play button's own write.
            Play.prefs().edit().putInt("stage", -1).commit();
            tap(screen.get().button_Play);
            assertEquals(stage, Play.prefs().getInt("stage", -1));
        }
    }

    // Rule: each player level unlocks the stage rows, guardian and two-player stages and levels up to itself.
    @Test
    public void playerLevelUnlocksRowsAndLevels() {
        long now = System.currentTimeMillis();
        // For lev 2: rows 0-2 are fully enabled and rows 3-4 fully off, the 100 and 200 rows
        // enable three stages, and level 2 is checked.
        for (int lev = 0; lev <= 4; lev++) {
            Play.prefs().edit().putInt("LevNum", lev).putLong("firstDate", now).putLong("kariSpiceLimit", now + 10 * DAY)
                    .commit();
            SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
            ViewGroup[] rows = {s.stageLev0, s.stageLev1, s.stageLev2, s.stageLev3, s.stageLev4};
            for (int row = 0; row < 5; row++) {
                assertEnabled(rows[row], row <= lev ? 4 : -1);
            }
            assertEnabled(s.stageLev100, lev);
            assertEnabled(s.stageLev200, lev);
            assertEnabled(s.levelRadio, lev);
            assertTrue(checked(s, s.levelRadio.getChildAt(lev).getId()));
        }
    }

    // Rule: spiceCheck keeps the latest expiry still to come: the 10-day window, a stored ad grant, a new ad.
    @Test
    public void gameSpiceExpiryIsTheLatestStillToCome() throws Exception {
        long now = System.currentTimeMillis();
        // Case one's window ends at now + 9 days with no grant stored. In case two the window
        // ended a day ago but a grant lasts 5 more hours. Case three has both ends in the past,
        // and in case four the grant equals the window's end, a day ago.
        long[][] cases = { // firstDate, stored spiceLimit, expected expiry (0: GameSpice off)
                {now - DAY, 0, now + 9 * DAY},
                {now - 11 * DAY, now + 5 * HOUR, now + 5 * HOUR},
                {now - 11 * DAY, now - HOUR, 0},
                {now - 11 * DAY, now - 11 * DAY + 10 * DAY, 0}};
        for (long[] c : cases) {
            Play.prefs().edit().putLong("firstDate", c[0]).putLong("kariSpiceLimit", c[0] + 10 * DAY)
                    .putLong("spiceLimit", c[1]).commit();
            SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
            assertEquals(c[2] != 0, s.GameSpice);
            if (c[2] != 0) {
                assertEquals(c[2], s.spiceLimit);
            }
        }
        // A watched ad outlasts a window ending in 2 hours, and a window with days left outlasts the ad.
        for (long end : new long[] {now + 2 * HOUR, now + 5 * DAY}) {
            Play.prefs().edit().putLong("firstDate", end - 10 * DAY).putLong("kariSpiceLimit", end).putLong("spiceLimit", end)
                    .commit();
            SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
            // The screen's own clock reading at opening is the base of the grant, so the expected
            // expiry can be exact.
            long opened = s.now;
            watchAd(s);
            assertEquals(Math.max(end, opened + 12 * HOUR), s.spiceLimit);
        }
    }

    // Rule: a bar dragged below 3 stops at 3, and 3 is what the game gets.
    @Test
    public void barsNeverGoBelowThree() throws Exception {
        ActivityController<SettingActivity> screen = openSettings();
        SettingActivity s = screen.get();
        // Dragging to x 0 pushes the thumb to the bar's low end, which the screen raises to 3.
        drag(s.ball_vel_Seekbar, 0);
        drag(s.ball_mass_Seekbar, 0);
        assertEquals(3, s.ball_vel_Seekbar.getProgress());
        assertEquals(3, s.ball_mass_Seekbar.getProgress());
        assertEquals("3", text(s, R.id.ball_vel));
        assertEquals("3", text(s, R.id.ball_mass));
        MainActivity game = press(screen, s.button_Play);
        // 3 bar units times 0.001 gives a top speed of 0.003, and the mass is stored as a float
        // under Ball_Weight.
        assertEquals(0.003f, game.ballMaxVelX, 1e-9f);
        assertEquals(3f, Play.prefs().getFloat("Ball_Weight", 0), 0f);
    }

    // Rule: only language 0 is Japanese; no choice, 1 or any other value is English, on both screens.
    @Test
    public void languageChoice() {
        // Covers 0, 1 and an out-of-range 5, which must fall back to English.
        for (int gengo : new int[] {0, 1, 5}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DescriptionActivity.class)
                    .putExtra("gengo", gengo);
            DescriptionActivity help = Robolectric.buildActivity(DescriptionActivity.class, intent).setup().get();
            // Help takes the language from its intent extra, while settings takes it from the
            // stored preference.
            assertEquals(gengo == 0 ? "遊び方)" : "How to play) ", text(help, R.id.textView_txt60));
            Play.prefs().edit().putInt("gengo", gengo).commit();
            SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
            assertEquals(gengo == 0 ? "ﾊﾟﾄﾞﾙｻｲｽﾞ" : "Paddle Size", text(s, R.id.textView9));
            assertEquals(gengo == 0 ? "動画を再生できません" : "Unable to play video", s.buttonAd.getText().toString());
        }
    }

    // Rule: a half court stays half after a two-player stage, which the game stores as court 2.
    @Test
    public void halfCourtSurvivesATwoPlayerStage() throws Exception {
        ActivityController<SettingActivity> screen = openSettings();
        // A half court picked together with two-player stage 200 makes the game store court 2, yet
        // the half choice must come back checked when the settings screen is reopened.
        tap(screen.get(), R.id.radioHalf, R.id.stage200);
        press(screen, screen.get().button_Play);
        assertEquals(2, Play.prefs().getInt("courtSize", -1));
        assertTrue(checked(openSettings().get(), R.id.radioHalf));
    }
}
