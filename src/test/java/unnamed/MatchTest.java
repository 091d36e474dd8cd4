/*
 * Checks the match side of the game on the shared emulated canvas. The checks cover: the state and
 * tiles built at start; loading screen 1008 ending on afterLoadScreen; a ball played by digit keys
 * being counted; and every in-match screen painting twice without an error. A last test checks
 * that ImageCache returns the same object for a repeated name, and null for a resource over its
 * byte limit or one that is not there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MatchTest {
    @Test
    public void theLoadingScreenBuildsTheMatchStateFromTheShippedFiles() throws Exception {
        Emulator.start();
        assertNotNull(GameState.renderer);
        assertEquals(587, TileMapRenderer.spriteIndex.length);
        // Screen 3 is the one Emulator.start waits for, so it is set back before painting.
        CricketCanvas.screenId = 3;
        Emulator.paint();
        assertNotNull(GameState.renderer.screenGraphics);
    }

    @Test
    public void screen1008LoadsTheSpritesThenGoesOnToLastScreen() throws Exception {
        Emulator.start();
        // Restarts loading from step 0 with screen 5 as its target, painting at most 60 frames
        // until 1008 is left.
        CricketCanvas.afterLoadScreen = 5;
        GameState.loadStep = 0;
        CricketCanvas.screenId = 1008;
        Emulator.paintWhile(1008, 60);
        assertEquals(5, CricketCanvas.screenId);
        assertNotNull(GameState.renderer.spriteImages[0]);
        assertNotNull(GameState.renderer.spriteImages[24]);
    }

    @Test
    public void aBallBowledAndBattedWithTheDigitKeysIsCounted() throws Exception {
        Emulator.start();
        Emulator.quickPlay();
        assertEquals(5, CricketCanvas.screenId);
        int balls = GameState.overs * 6 + GameState.ballsInOver;
        // Up to six tries of keys 5, 5 and 6 with 80 frames after; the loop stops at the first try
        // that adds a ball, so exactly one is expected.
        for (int tries = 0; tries < 6 && GameState.overs * 6 + GameState.ballsInOver == balls; tries++) {
            Emulator.key('5');
            Emulator.frames(3);
            Emulator.key('5');
            Emulator.frames(3);
            Emulator.key('6');
            Emulator.frames(80);
        }
        assertEquals(balls + 1, GameState.overs * 6 + GameState.ballsInOver);
    }

    @Test
    public void everyMatchScreenPaintsFromAQuickPlayMatch() throws Exception {
        Emulator.start();
        Emulator.quickPlay();
        int[] screens = {5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 55, 601, 602, 604, 606, 607, 608, 2003, 2004, 2005, 2006,
            2007, 2101, 2102, 2103, 2107, 2108, 2111};
        for (int i = 0; i < screens.length; i++) {
            CricketCanvas.screenId = screens[i];
            // 14 plays the four animation, 2101 and 2103 the win and lose ones, as the game sets them.
            GameState.animType = screens[i] == 14 ? 2 : screens[i] == 2101 ? 5 : screens[i] == 2103 ? 6 : 0;
            GameState.frameIndex = 0;
            GameState.umpireSignal = 3;
            Emulator.paint();
            Emulator.paint();
        }
        GameState.weather = 0;
    }

    @Test
    public void theImageCacheKeepsAnImageAndRefusesOneOverItsLimit() {
        Object first = ImageCache.shared.load("pitchDay.png", 10000);
        assertNotNull(first);
        assertSame(first, ImageCache.shared.load("pitchDay.png", 10000));
        // Ten bytes cannot hold speedbar.png whole, so the check for more data fails and load
        // gives null; none.png has no resource at all.
        assertEquals(null, ImageCache.shared.load("speedbar.png", 10));
        assertEquals(null, ImageCache.shared.load("none.png", 10000));
    }
}
