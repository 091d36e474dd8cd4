/*
 * Checks that start leaves the game's canvas as the current display, and that screen 1 paints
 * white at (5, 5) without changing screen. It then sets screen 3 again for the tests that follow.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {
    @Test
    public void theCanvasIsShownAndPaintsTheLoadingScreen() throws Exception {
        CricketCanvas canvas = Emulator.start();
        assertTrue(Display.getDisplay(CricketCanvas.midlet).getCurrent() == canvas);
        CricketCanvas.screenId = 1;
        Image frame = Emulator.paint();
        assertEquals(0xffffff, Emulator.pixel(frame, 5, 5));
        assertEquals(1, CricketCanvas.screenId);
        CricketCanvas.screenId = 3;
    }
}
