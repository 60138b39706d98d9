/*
 * Plays the game screen through Play's helpers: it launches, advances 16 ms frames, sends touches
 * and aims the puck at chosen pieces with Play.hit. It checks stage building, paddle dragging,
 * bricks and bubbles, the clear and over results, rank points and levels, pause, the auto paddle
 * and the stage that Next leads to. Pieces are found by their life code, and a broken piece is
 * expected to carry life 10010. clearStage and loseStage bring a round to its end for the result
 * tests, while nextStageAfter and columnsOfRow store a stage and level, after settling, before a
 * fresh launch.
 */
package com.example.bubblebrickbreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-6 of the game screen; the app's clock is the test clock, so each frame is 16 ms of play. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.example.bubblebrickbreaker")
public class GameScreenTest {

    /**
     * Reads through Robolectric's shadow which drawable resource a view's background was loaded
     * from.
     */
    private static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static boolean shown(MainActivity game, int id) {
        return game.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void launchBuildsTheStoredStage() {
        MainActivity game = Play.launch().get();
        Play.frames(game, 2);
        game.findViewById(R.id.imageView_Pause).performClick();
        Play.frames(game, 25);

        // With nothing stored, the game opens stage 000 with one paddle, one puck and some bricks;
        // allQuantity may exceed the brick count because other pieces, such as bubbles, also
        // count.
        assertEquals("000", Play.text(game, R.id.textView_StageNum));
        assertEquals(1, Play.pieces(game, 20001).size());
        assertEquals(1, Play.pieces(game, 1020).size());
        int bricks = Play.pieces(game, 1).size();
        assertTrue(bricks > 0);
        assertTrue(game.allQuantity >= bricks);
        assertEquals(String.valueOf(game.quantity), Play.text(game, R.id.textview_Quantity));
        assertEquals("/" + game.allQuantity, Play.text(game, R.id.textView_Amount));
        assertFalse(game.gameOver || game.gameClear);
    }

    @Test
    public void draggingThePaddleMovesItWithinTheLowerHalf() {
        MainActivity game = Play.launch().get();
        Play.frames(game, 10);
        MainActivity.FieldView.Particle paddle = Play.pieces(game, 20001).get(0);
        float startX = paddle.mPosX;
        // Coordinates are raw screen points; 40 steps of 1 px left and 3 px up drag 40 px left and
        // 120 px up, far enough to reach the centre line.
        Play.touch(paddle, MotionEvent.ACTION_DOWN, 200, 300);
        for (int step = 1; step <= 40; step++) {
            Play.touch(paddle, MotionEvent.ACTION_MOVE, 200 - step, 300 - 3 * step);
            Play.frames(game, 1);
        }
        Play.touch(paddle, MotionEvent.ACTION_UP, 160, 180);
        Play.frames(game, 1);

        assertTrue(paddle.mPosX < startX);
        // The centre is clamped one radius below meterHeight / 2, however far up the finger goes,
        // and moving is cleared after the up event.
        assertEquals(game.meterHeight * 0.5f + paddle.mRadius, paddle.mPosY, 1e-6f);
        assertFalse(game.moving);
    }

    @Test
    public void puckBreaksABrickForItsPointsAndLeavesADroplet() {
        MainActivity game = Play.launch().get();
        Play.frames(game, 10);
        // The lowest brick, with the largest mPosY, is chosen so the puck sent up from just below
        // it meets no other brick first.
        MainActivity.FieldView.Particle brick = Play.pieces(game, 1).get(0);
        for (MainActivity.FieldView.Particle lower : Play.pieces(game, 1)) {
            brick = lower.mPosY > brick.mPosY ? lower : brick;
        }
        float x = brick.mPosX;
        float y = brick.mPosY;
        int score = game.totalScore + brick.score;
        int count = game.quantity - 1;

        Play.hit(game, brick);

        // The break sets the broken life, adds the brick's score and takes one from quantity.
        assertEquals(10010, brick.life);
        assertEquals(score, game.totalScore);
        assertEquals(count, game.quantity);
        // The droplet at index brickNumber of mSizuku must become visible exactly where the brick
        // stood.
        MainActivity.FieldView.Particle droplet = Play.field(game).mParticleSystem.mSizuku[game.brickNumber];
        assertEquals(View.VISIBLE, droplet.getVisibility());
        assertEquals(x, droplet.mPosX, 0f);
        assertEquals(y, droplet.mPosY, 0f);
        // The labels are read after a pause click and 25 frames, once the screen texts have been
        // refreshed.
        game.findViewById(R.id.imageView_Pause).performClick();
        Play.frames(game, 25);
        assertEquals(String.valueOf(score), Play.text(game, R.id.textview_Score));
        assertEquals(String.valueOf(count), Play.text(game, R.id.textview_Quantity));
    }

    @Test
    public void puckBouncesOffTheWallsAndThePaddle() {
        MainActivity game = Play.launch().get();
        Play.frames(game, 10);
        MainActivity.FieldView.Particle puck = Play.pieces(game, 1020).get(0);
        MainActivity.FieldView.Particle paddle = Play.pieces(game, 20001).get(0);
        // The puck starts just off the left wall, moving left with no vertical speed; within three
        // frames it must bounce to a positive x velocity.
        puck.mPosX = puck.mRadius * 1.2f;
        puck.mPosY = game.meterHeight * 0.5f;
        puck.mVelX = -0.01f;
        puck.mVelY = 0f;
        Play.frames(game, 3);
        assertTrue(puck.mVelX > 0f);

        puck.mPosX = paddle.mPosX;
        // Then it is dropped onto the paddle from 1.5 puck radii above its top, and after ten
        // frames it must be moving up.
        puck.mPosY = paddle.mPosY - paddle.mRadius - puck.mRadius * 1.5f;
        puck.mVelX = 0f;
        puck.mVelY = 0.01f;
        Play.frames(game, 10);
        assertTrue(puck.mVelY < 0f);
    }

    @Test
    public void movingBubbleChangesColourUnderHitsAndPops() {
        MainActivity game = Play.launch().get();
        Play.frames(game, 10);
        // Three hits take the bubble from 1012 to 1009 and turn it blue, the fourth turns it
        // purple with quantity still at its start, and only the fifth breaks it, adding its score
        // and taking one from quantity.
        MainActivity.FieldView.Particle bubble = Play.pieces(game, 1012).get(0);
        int score = game.totalScore + bubble.score;
        int count = game.quantity - 1;

        Play.hit(game, bubble);
        Play.hit(game, bubble);
        Play.hit(game, bubble);
        assertEquals(1009, bubble.life);
        assertEquals(R.drawable.awa20_blue128, backgroundOf(bubble));
        Play.hit(game, bubble);
        assertEquals(R.drawable.awa20_purple128, backgroundOf(bubble));
        assertEquals(count + 1, game.quantity);
        Play.hit(game, bubble);

        assertEquals(10010, bubble.life);
        assertEquals(count, game.quantity);
        assertEquals(score, game.totalScore);
    }

    @Test
    public void bubbleReachingAnOwnBrickBreaksIt() {
        MainActivity game = Play.launch().get();
        Play.frames(game, 10);
        // Life 10 picks the player's own bricks; the bubble overlaps one by 10% of their summed
        // radii while moving down, so a single frame brings contact.
        MainActivity.FieldView.Particle own = Play.pieces(game, 10).get(0);
        MainActivity.FieldView.Particle bubble = Play.pieces(game, 1012).get(0);
        int remaining = game.remainingNum - 1;
        int count = game.quantity;

        bubble.mPosX = own.mPosX;
        bubble.mPosY = own.mPosY - (own.mRadius + bubble.mRadius) * 0.9f;
        bubble.mVelX = 0f;
        bubble.mVelY = 0.01f;
        Play.frames(game, 1);

        assertEquals(10010, own.life);
        // Breaking an own brick lowers remainingNum by one but leaves quantity unchanged.
        assertEquals(remaining, game.remainingNum);
        assertEquals(count, game.quantity);
    }

    /** Breaks every counted brick and bubble of the stage with the puck. */
    private static void clearStage(MainActivity game) {
        // Plain bricks, then each bubble life from 1012 down to 1008; each target is hit until its
        // life leaves 1..1012 or the stage clears, since a bubble takes several hits.
        for (int life : new int[] {1, 1012, 1011, 1010, 1009, 1008}) {
            for (MainActivity.FieldView.Particle target : Play.pieces(game, life)) {
                while (target.life <= 1012 && target.life > 0 && !game.gameClear) {
                    Play.hit(game, target);
                }
            }
        }
        Play.frames(game, 2);
    }

    /** Sends the puck into every one of the player's own bricks. */
    private static void loseStage(MainActivity game) {
        // One hit per own brick is expected to break it.
        for (MainActivity.FieldView.Particle own : Play.pieces(game, 10)) {
            Play.hit(game, own);
        }
        // Two frames let the result screen appear.
        Play.frames(game, 2);
    }

    @Test
    public void breakingEveryTargetShowsGameClearWithNextAndPlayAgain() {
        MainActivity game = Play.launch().get();
        Play.frames(game, 10);
        clearStage(game);

        assertTrue(game.gameClear);
        assertTrue(shown(game, R.id.textView_Result));
        // A clear shows the round points and bonus on two lines, the Next button, and the
        // playagain picture on the pause button.
        assertEquals("Clear Point: " + game.totalScore + "\nClear Bonus: " + game.BonusPoint,
                Play.text(game, R.id.textView_Bonus1));
        assertTrue(shown(game, R.id.imageView_Next));
        assertEquals(R.drawable.playagain, shadowOf(((android.widget.ImageView) game.findViewById(R.id.imageView_Pause)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void losingEveryOwnBrickShowsGameOverWithThePoints() {
        MainActivity game = Play.launch().get();
        Play.frames(game, 10);
        loseStage(game);

        assertTrue(game.gameOver);
        assertFalse(game.gameClear);
        assertTrue(shown(game, R.id.textView_Over));
        assertEquals("Point: " + game.totalScore, Play.text(game, R.id.textView_Bonus1));
        assertTrue(shown(game, R.id.imageView_Next));
    }

    @Test
    public void nextAddsTheRoundToTheRankPointsAndBuildsTheNextStage() {
        MainActivity game = Play.launch().get();
        Play.frames(game, 10);
        clearStage(game);
        // Next should add totalScore plus BonusPoint to RankPoint, store it, show it with
        // grouping, and build stage 002 with a fresh puck and score 0.
        int points = game.totalScore + game.BonusPoint;

        game.findViewById(R.id.imageView_Next).performClick();
        Play.frames(game, 25);

        assertEquals(points, game.RankPoint);
        assertEquals(String.format("%,d", points), Play.text(game, R.id.textView_Point));
        assertEquals(points, Play.prefs().getInt("RankPoint", 0));
        assertEquals("002", Play.text(game, R.id.textView_StageNum));
        assertFalse(game.gameClear || game.GameResult);
        assertEquals(1, Play.pieces(game, 1020).size());
        assertEquals(0, game.totalScore);
    }

    @Test
    public void crossingTenThousandPointsRaisesTheLevel() {
        // At 9990 rank points, the cleared round's points push the total past 10000, so Next
        // should raise the level to 1, toast Level Up and move to stage 010.
        Play.prefs().edit().putInt("RankPoint", 9990).commit();
        MainActivity game = Play.launch().get();
        Play.frames(game, 10);
        clearStage(game);

        game.findViewById(R.id.imageView_Next).performClick();
        Play.frames(game, 25);

        assertEquals(1, game.LevNum);
        assertEquals("Lev1", Play.text(game, R.id.textView_Lev));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Level Up!"));
        assertEquals("010", Play.text(game, R.id.textView_StageNum));
    }

    @Test
    public void pauseStopsPlayAndATapResumes() {
        MainActivity game = Play.launch().get();
        Play.frames(game, 30);
        MainActivity.FieldView.Particle puck = Play.pieces(game, 1020).get(0);
        View pause = game.findViewById(R.id.imageView_Pause);

        // The first click pauses; after 40 frames the puck and timer are read and must not change
        // over 40 more, and the second click resumes so both change.
        pause.performClick();
        Play.frames(game, 40);
        float x = puck.mPosX;
        float y = puck.mPosY;
        String timer = Play.text(game, R.id.textView_Color);
        Play.frames(game, 40);
        assertTrue(shown(game, R.id.textView_Tap));
        assertEquals("Tap Resume.", Play.text(game, R.id.textView_Tap));
        assertEquals(x, puck.mPosX, 0f);
        assertEquals(y, puck.mPosY, 0f);
        assertEquals(timer, Play.text(game, R.id.textView_Color));

        pause.performClick();
        Play.frames(game, 40);
        assertFalse(shown(game, R.id.textView_Tap));
        assertNotEquals(timer, Play.text(game, R.id.textView_Color));
        assertTrue(puck.mPosX != x || puck.mPosY != y);
    }

    @Test
    public void playAgainAfterAResultCountsThePointsAndReplaysTheStage() {
        MainActivity game = Play.launch().get();
        Play.frames(game, 10);
        loseStage(game);
        int points = game.totalScore;
        assertTrue(game.gameOver);

        // On a result, the pause button plays again: it counts the round into RankPoint and
        // rebuilds stage 000 with all counted pieces and eight own bricks.
        game.findViewById(R.id.imageView_Pause).performClick();
        Play.frames(game, 2);

        assertEquals(points, game.RankPoint);
        assertEquals(String.format("%,d", points), Play.text(game, R.id.textView_Point));
        assertEquals("000", Play.text(game, R.id.textView_StageNum));
        assertFalse(game.gameOver || game.GameResult || game.pauseButton);
        assertEquals(game.allQuantity, game.quantity);
        assertEquals(8, Play.pieces(game, 10).size());
    }

    @Test
    public void autoPaddleSteersItselfAfterThePuckUntilSwitchedOff() {
        MainActivity game = Play.launch().get();
        Play.frames(game, 10);
        MainActivity.FieldView.Particle paddle = Play.pieces(game, 20001).get(0);
        View button = game.findViewById(R.id.imageView_Paddle);
        float x = paddle.mPosX;

        // The first click turns the auto paddle on, and within 60 frames it moves by itself; after
        // the second click and two frames to finish a step, it must stay put.
        button.performClick();
        assertEquals(R.drawable.paddle_on, backgroundOf(button));
        Play.frames(game, 60);
        assertNotEquals(x, paddle.mPosX, 0f);

        button.performClick();
        assertEquals(R.drawable.paddle_off, backgroundOf(button));
        Play.frames(game, 2);
        float stopped = paddle.mPosX;
        Play.frames(game, 60);
        assertEquals(stopped, paddle.mPosX, 0f);
    }

    @Test
    public void autoPaddleKeepsToTheFieldThroughALongFrameNearItsCirclesSide() {
        MainActivity game = Play.launch().get();
        Play.frames(game, 5);
        MainActivity.FieldView.Particle paddle = Play.pieces(game, 20001).get(0);
        game.findViewById(R.id.imageView_Paddle).performClick();
        // The paddle low down, right of the centre; the puck still, far out right and above it.
        paddle.mPosX = game.meterWidth * 0.55f;
        paddle.mPosY = game.meterHeight;
        // Applies the paddle's own limit check to the hand-set position before the late frame.
        paddle.stick1_LimitHantei();
        Play.stillPuckAtTheRight(game, 0.6f);
        // One 300 ms frame makes a large step; the paddle must keep a numeric position and
        // velocity, step right towards the puck and stay in the lower half.
        Play.lateFrame(game, 300);
        assertFalse("paddle y " + paddle.mPosY, Float.isNaN(paddle.mPosY) || Float.isNaN(paddle.mVelY));
        assertTrue("stepped towards the puck", paddle.mPosX > game.meterWidth * 0.55f);
        assertTrue(paddle.mPosY > game.meterHeight / 2);
    }

    /** Plays the stored stage to a clear and taps Next; returns the stage the game moves to. */
    private static String nextStageAfter(int stage, int level) {
        Play.settle();
        Play.prefs()
                .edit().putInt("stage", stage).putInt("LevNum", level).putBoolean("nextMode", stage < 100).commit();
        MainActivity game = Play.launch().get();
        Play.frames(game, 10);
        clearStage(game);
        assertTrue(game.gameClear);
        game.findViewById(R.id.imageView_Next).performClick();
        Play.frames(game, 5);
        return Play.text(game, R.id.textView_StageNum);
    }

    @Test
    public void nextFollowsEachLevelsStageList() {
        // Stage 201 at level 1 and stage 202 at level 2 both lead to 200; stages 4 and 100 at
        // level 0 both lead to 100.
        assertEquals("200", nextStageAfter(201, 1));
        assertEquals("200", nextStageAfter(202, 2));
        assertEquals("100", nextStageAfter(4, 0));
        assertEquals("100", nextStageAfter(100, 0));
    }

    /** The columns of the field's pieces laid in the given brick row of the stored stage. */
    private static java.util.Set<Integer> columnsOfRow(int stage, int level, int row) {
        Play.settle();
        Play.prefs()
                .edit().putInt("stage", stage).putInt("LevNum", level).commit();
        MainActivity game = Play.launch().get();
        java.util.Set<Integer> columns = new java.util.TreeSet<>();
        MainActivity.FieldView field = Play.field(game);
        for (int i = 0; i < field.getChildCount(); i++) {
            MainActivity.FieldView.Particle piece = (MainActivity.FieldView.Particle) field.getChildAt(i);
            // A piece belongs to the row when its mPosY equals spanY times the row exactly, and
            // lies on the field when mPosX is below meterWidth. Its column is mPosX / spanX
            // rounded, so 6.1·spanX gives column 6.
            if (piece.mPosY == game.spanY * row && piece.mPosX < game.meterWidth) {
                columns.add(Math.round(piece.mPosX / game.spanX));
            }
        }
        return columns;
    }

    @Test
    public void brickPatternsFiveAndFortyFourAreLaidAsTheirOwnRows() {
        // Stage 32 at level 3 lays row 6 at columns 3, 6, 10 and 13; stage 2 at level 1 lays row 5
        // with only column 8.
        assertEquals(new java.util.TreeSet<>(java.util.Arrays.asList(3, 6, 10, 13)), columnsOfRow(32, 3, 6));
        assertEquals(java.util.Collections.singleton(8), columnsOfRow(2, 1, 5));
    }
}
