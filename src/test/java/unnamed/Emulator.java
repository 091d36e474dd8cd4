package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Starts unnamed.Cricket once per test run as MicroEmulator does, without a window, and then
 * drives the canvas by hand: its own repaint loop is stopped so each test paints when it chooses.
 */
final class Emulator {
    static CricketCanvas canvas;

    static synchronized CricketCanvas start() throws Exception {
        if (canvas != null) {
            return canvas;
        }
        final String jad = new java.io.File("src/main/resources/cricket.jad").getAbsolutePath();
        Thread host = new Thread(new Runnable() {
            public void run() {
                org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--usesystemclassloader",
                        "--resizableDevice", "240", "320", "--propertiesjad", jad, "unnamed.Cricket"});
            }
        });
        host.setDaemon(true);
        host.start();
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            if (CricketCanvas.midlet != null
                    && Display.getDisplay(CricketCanvas.midlet).getCurrent() instanceof CricketCanvas
                    && CricketCanvas.screenId == 3) {
                canvas = (CricketCanvas) Display.getDisplay(CricketCanvas.midlet).getCurrent();
                CricketCanvas.loopRunning = false;
                canvas.gameThread.join(5000);
                return canvas;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the canvas never reached the sound prompt");
    }

    /** Paints one frame into a fresh 240x320 image and returns it. */
    static Image paint() {
        Image frame = Image.createImage(240, 320);
        canvas.paint(frame.getGraphics());
        return frame;
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    static void key(int code) {
        canvas.keyPressed(code);
        canvas.keyReleased(code);
    }

    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            paint();
        }
    }

    /** Paints until the screen is no longer the given one, at most limit frames. */
    static void paintWhile(int screen, int limit) {
        for (int i = 0; i < limit && CricketCanvas.screenId == screen; i++) {
            paint();
        }
    }

    /** From the main menu, by keys: New Game, Single Match, Quick Play, then key 5 and the loading. */
    static void quickPlay() {
        // The same seed each time, so the match that follows plays the same way.
        CricketCanvas.random.setSeed(7);
        CricketCanvas.screenId = 1001;
        CricketCanvas.choice = 1;
        key(-5);
        frames(10);
        key(-5);
        frames(10);
        key(-5);
        frames(2);
        key('5');
        paintWhile(1008, 60);
    }

    /** Distinct colours in a frame: a blank screen has one, a screen with its text and rows more. */
    static int colours(Image image) {
        int[] rgb = new int[240 * 320];
        image.getRGB(rgb, 0, 240, 0, 0, 240, 320);
        java.util.HashSet seen = new java.util.HashSet();
        for (int i = 0; i < rgb.length; i++) {
            seen.add(new Integer(rgb[i] & 0xffffff));
        }
        return seen.size();
    }
}
