/*
 * Stand-in for Nokia's com.nokia.mid.ui.DirectGraphics (Nokia UI API), which MicroEmulator does not have.
 * Only the one member this game uses. manipulation: 0 = none, 8192 = FLIP_HORIZONTAL,
 * 16384 = FLIP_VERTICAL, 24576 = both; DirectUtils' implementation does them with Graphics.drawRegion.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {

    void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
