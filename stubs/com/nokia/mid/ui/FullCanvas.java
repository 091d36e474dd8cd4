/*
 * Stand-in for Nokia's com.nokia.mid.ui.FullCanvas (Nokia UI API), which MicroEmulator does not have.
 * Only what this game needs: an abstract full-screen MIDP 2.0 Canvas. The game compares raw key codes
 * (-1..-7), which MicroEmulator's devices already send, so no KEY_* constants are declared here.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        super();
        setFullScreenMode(true);
    }
}
