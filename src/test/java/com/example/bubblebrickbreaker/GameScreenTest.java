package com.example.bubblebrickbreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    @Test
    public void launchBuildsTheStoredStage() {
        MainActivity game = Play.launch().get();
        Play.frames(game, 25);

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
}
