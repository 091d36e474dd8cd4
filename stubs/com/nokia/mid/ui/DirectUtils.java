/*
 * Stand-in for Nokia's com.nokia.mid.ui.DirectUtils (Nokia UI API), which MicroEmulator does not have.
 * Only getDirectGraphics, the one member this game uses; the flips are done with MIDP 2.0 drawRegion.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectUtils {

    private DirectUtils() {
    }

    public static DirectGraphics getDirectGraphics(Graphics g) {
        return new Flipper(g);
    }

    /** DirectGraphics on top of a plain MIDP 2.0 Graphics. */
    private static final class Flipper implements DirectGraphics {
        private final Graphics g;

        Flipper(Graphics g) {
            this.g = g;
        }

        public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
            int transform;
            switch (manipulation) {
                case 0:
                    g.drawImage(img, x, y, anchor);
                    return;
                case 8192:  // FLIP_HORIZONTAL
                    transform = Sprite.TRANS_MIRROR;
                    break;
                case 16384: // FLIP_VERTICAL
                    transform = Sprite.TRANS_MIRROR_ROT180;
                    break;
                case 24576: // FLIP_HORIZONTAL | FLIP_VERTICAL
                    transform = Sprite.TRANS_ROT180;
                    break;
                default:    // rotations are not used by this game
                    throw new IllegalArgumentException("manipulation " + manipulation + " not supported");
            }
            g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
        }
    }
}
