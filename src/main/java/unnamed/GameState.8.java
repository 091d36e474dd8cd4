/*
 * Loads sprite coordinate records and tile maps from bundled resources into the shared
 * TileMapRenderer, and plays the short event animations (out, four, six, catch, win, lose) one
 * frame per paintFrame call. loadCoordinates fills TileMapRenderer.spriteIndex and spriteRecords,
 * and loadMap fills the renderer's tileMap and world size. paintFrame picks an animation from
 * flashTimer, gameMode and CricketCanvas.screenId, then draws the current frame from
 * aiBehaviorTable and waits the delay given by aiTargetTable. After the last frame it resets its
 * counters and moves CricketCanvas.screenId on. Almost all state is static and shared, so renderer
 * and both tables must be set before paintFrame runs.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Every instance shares the static match stats, view position and animation progress. Only the
 * three animation counters below belong to each instance.
 */
public final class GameState extends Thread {

    static int layoutUnitA = 32;
    /**
     * Added to every sprite and strip y in paintFrame, so it shifts the whole animation
     * vertically.
     */
    static int baseOffset = 56;
    private static CricketCanvas canvas;
    public static TileMapRenderer renderer;
    private static int screenWidth;
    private static int screenHeight;
    static int currentBatter;
    static int ballsInOver;
    static int currentBowler;
    static int activeSlot;
    static int frame;
    static int ballRange;
    /**
     * paintFrame reads 5 as out or catch (chosen by gameMode), 4 as four and 6 as six, and sets it
     * to 8 after a four or six finishes.
     */
    static int flashTimer = 0;
    static int gameMode;
    /**
     * Eleven slots of six columns. paintFrame compares column 0 with 50 and 100 and uses column 4
     * as a milestone flag that goes 0, 1, 2.
     */
    static int batterStats[][] = new int[11][6];
    static int bowlerStatsA[][] = new int[11][6];
    private static Image backdropImage;
    private static Image crowdImage;
    private static Image cursorImage;
    static int currentBall;
    static int hudY;
    static boolean finished;

    private DataInputStream dataStream = null;

    static int viewX;
    static int viewY;
    /**
     * Column used in both tables. It advances by one on each paintFrame call and returns to 0
     * after the row's last entry.
     */
    static int frameIndex;
    static int animType;
    /**
     * Width of the background strip shown from each screen edge in the win and lose animations. It
     * grows by 22 per frame.
     */
    int cameraShakeX = 0;
    /**
     * Step of the crowd or cursor strip reveal: +2 up to 8 for win, +1 up to 10 for lose.
     */
    int ballCount = 0;
    /**
     * Horizontal slide of the lose sprite, in steps of 39.
     */
    int cameraShakeTicks = 0;

    // frame numbers per animation
    private static byte[][] aiBehaviorTable;

    // frame delays per animation
    private static short[][] aiTargetTable;

    // First pass counts the records, second pass fills the sprite index and records.
    private void loadCoordinates() {
        try {
            TileMapRenderer.spriteIndex = null;
            System.gc();
            // One start offset per sprite slot, 587 slots in all.
            TileMapRenderer.spriteIndex = new int[587];
            int totalRecords = 0;

            // First pass only counts, so spriteRecords can be sized exactly before anything is
            // stored.
            for (int sprite = 0; sprite < 587; sprite++) {
                // Each resource holds a consecutive run of sprites; for example sprites 383 to 432
                // come from /mascotoutcoordinates. The stream is swapped exactly at those
                // boundaries.
                if (sprite == 0) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/coordinates"));
                } else if (sprite == 178) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/nightcoordinates"));
                } else if (sprite == 268) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/fieldnightcoordinates"));
                } else if (sprite == 356) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/umpirecoordinates"));
                } else if (sprite == 383) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/mascotoutcoordinates"));
                } else if (sprite == 433) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/mascotfourcoordinates"));
                } else if (sprite == 454) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/mascotsixcoordinates"));
                } else if (sprite == 475) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/mascotcatchcoordinates"));
                } else if (sprite == 507) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/mascotwincoordinates"));
                } else if (sprite == 523) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/mascotlosecoordinates"));
                } else if (sprite == 549) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/loadingcoordinates"));
                }
                // Each sprite starts with a count byte f, followed by f records of six shorts.
                byte f = dataStream.readByte();
                for (byte i = 0; i < f; i++) {
                    for (byte c = 0; c < 6; c++) {
                        dataStream.readShort();
                        // Counts shorts, not records, so the total is already the array length.
                        // Sprites with 3 and 1 records give 24.
                        totalRecords++;
                    }
                }
            }
            dataStream.close();

            TileMapRenderer.spriteRecords = null;
            System.gc();
            TileMapRenderer.spriteRecords = new short[totalRecords];

            int idx = 0;
            int position = 0;

            // Second pass reopens the same resources at the same boundaries, so it sees the same
            // layout the first pass counted.
            for (int sprite = 0; sprite < 587; sprite++) {
                if (sprite == 0) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/coordinates"));
                } else if (sprite == 178) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/nightcoordinates"));
                } else if (sprite == 268) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/fieldnightcoordinates"));
                } else if (sprite == 356) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/umpirecoordinates"));
                } else if (sprite == 383) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/mascotoutcoordinates"));
                } else if (sprite == 433) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/mascotfourcoordinates"));
                } else if (sprite == 454) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/mascotsixcoordinates"));
                } else if (sprite == 475) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/mascotcatchcoordinates"));
                } else if (sprite == 507) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/mascotwincoordinates"));
                } else if (sprite == 523) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/mascotlosecoordinates"));
                } else if (sprite == 549) {
                    dataStream = new DataInputStream(getClass().getResourceAsStream("/loadingcoordinates"));
                }
                byte f = dataStream.readByte();
                // position is still 0 while idx is 0, so both branches store the offset of the
                // sprite's first short. If sprite 0 has 3 records, spriteIndex[1] is 18.
                if (idx == 0) {
                    TileMapRenderer.spriteIndex[sprite] = 0;
                } else {
                    TileMapRenderer.spriteIndex[sprite] = position;
                }

                for (byte i = 1; i < f + 1; i++) {
                    for (byte c = 0; c < 6; c++) {
                        TileMapRenderer.spriteRecords[position] = dataStream.readShort();
                        position++;
                    }
                    idx++;
                }
            }
            dataStream.close();
            dataStream = null;
        } catch (Exception ex) {
            System.out.println(" Problem reading coordinates " + ex);
        }
    }

    public final void loadMap(int m) {
        try {

            // Tiles are loaded and flipped before the map is read, on every call.
            renderer.loadTiles();
            renderer.flipTiles();
            DataInputStream mapin = new DataInputStream(getClass().getResourceAsStream(
                    new StringBuffer().append("/map").append(m).toString()));
            // The old map is dropped before the new array is allocated, which lowers peak memory.
            renderer.tileMap = null;
            System.gc();

            // Header bytes are log2 sizes. Bytes 5 and 4 give 32×16 tiles, a 256×128 pixel world
            // and 512 tile shorts.
            short mapWidthTiles  = (short) (1 << mapin.readUnsignedByte());  // W
            short mapHeightTiles = (short) (1 << mapin.readUnsignedByte());  // H
            renderer.mapWidth    = mapWidthTiles;
            renderer.worldWidth  = mapWidthTiles  << 3;   // pixels (tile = 8 px)
            renderer.worldHeight = mapHeightTiles << 3;   // pixels

            renderer.tileMap = readShorts(mapin, mapWidthTiles * mapHeightTiles);

            mapin.close();
            System.gc();

            // Exceptions are ignored, so a failed read returns normally and may leave tileMap
            // null.
            return;
        } catch (Exception exception) {
        }
        return;
    }

    /**
     * Reads count big-endian shorts in order. A short stream throws IOException, which the caller
     * handles.
     */
    private static short[] readShorts(DataInputStream in, int count) throws IOException {
        short[] result = new short[count];
        for (int i = 0; i < count; i++) {
            result[i] = in.readShort();
        }
        return result;
    }

    public final void paintFrame(Graphics g) {

        // pick the animation for the current event
        if (flashTimer == 5) {
            // gameMode values other than 1 or 2 leave animType unchanged. Because flashTimer is
            // tested before screenId, an event animation takes priority over win or lose.
            if (gameMode == 1) {
                animType = 1;
            } else if (gameMode == 2) {
                animType = 4;
            }
        } else if (flashTimer == 4) {
            animType = 2;
        } else if (flashTimer == 6) {
            animType = 3;
        } else if (CricketCanvas.screenId == 2101) {
            animType = 5;
        } else if (CricketCanvas.screenId == 2103) {
            animType = 6;
        }
        // The view is reset every frame and scrolled by ballRange, so all sprite positions below
        // are relative to ballRange.
        viewX = 0;
        viewY = 150;
        renderer.scrollTo(viewX + ballRange, viewY);

        // Each case draws base id plus the table value. The base ids start the coordinate ranges
        // loaded above: 383 out, 433 four, 454 six, 475 catch, 507 win, 523 lose.
        switch (animType) {
            case 1: // out
                g.drawImage(backdropImage, 0, screenHeight - 20, 20);
                // Out frames with table values above 41 draw sprite 424 underneath; values above
                // 37 draw sprite 420 on top of the mascot.
                if (aiBehaviorTable[animType - 1][frameIndex] > 41) {
                    renderer.drawSprite(viewX + ballRange + 25, viewY + 164 + baseOffset, 424, 0);
                }
                g.drawImage(backdropImage, 0, screenHeight - 20, 20);
                renderer.drawSprite(viewX + ballRange + 25, viewY + 164 + baseOffset, 383 + aiBehaviorTable[animType - 1][frameIndex], 0);
                if (aiBehaviorTable[animType - 1][frameIndex] > 37) {
                    renderer.drawSprite(viewX + ballRange + 25, viewY + 164 + baseOffset, 420, 0);
                }
                // Event animations take their per-frame delay from aiTargetTable, while win and
                // lose wait a fixed 100 ms.
                CricketCanvas.sleep(aiTargetTable[animType - 1][frameIndex]);
                break;
            case 2: // four
                g.drawImage(backdropImage, 0, screenHeight - 20, 20);
                renderer.drawSprite(viewX + ballRange + 25, viewY + 178 + baseOffset, 433 + aiBehaviorTable[animType - 1][frameIndex], 0);
                CricketCanvas.sleep(aiTargetTable[animType - 1][frameIndex]);
                break;
            case 3: // six
                g.drawImage(backdropImage, 0, screenHeight - 20, 20);
                renderer.drawSprite(viewX + ballRange + 25, viewY + 178 + baseOffset, 454 + aiBehaviorTable[animType - 1][frameIndex], 0);
                CricketCanvas.sleep(aiTargetTable[animType - 1][frameIndex]);
                break;
            case 4: // catch
                g.drawImage(backdropImage, 0, screenHeight - 20, 20);
                // Catch frames above 23 add sprite 498 and redraw the backdrop, so the mascot
                // appears over it.
                if (aiBehaviorTable[animType - 1][frameIndex] > 23) {
                    renderer.drawSprite(viewX + ballRange + 32, viewY + 154 + baseOffset, 498, 0);
                    g.drawImage(backdropImage, 0, screenHeight - 20, 20);
                }
                renderer.drawSprite(viewX + ballRange + 32, viewY + 154 + baseOffset, 475 + aiBehaviorTable[animType - 1][frameIndex], 0);
                if (aiBehaviorTable[animType - 1][frameIndex] > 19 && aiBehaviorTable[animType - 1][frameIndex] < 24) {
                    g.drawImage(backdropImage, 0, screenHeight - 20, 20);
                }
                if (aiBehaviorTable[animType - 1][frameIndex] > 18) {
                    // For table values 19 to 23 the sprite alternates between 493 and 494 by
                    // frameIndex parity. From 24 on it stays at 493.
                    renderer.drawSprite(viewX + ballRange + 32, viewY + 154 + baseOffset, 493 + (aiBehaviorTable[animType - 1][frameIndex] < 24 ? frameIndex % 2 : 0), 0);
                }
                CricketCanvas.sleep(aiTargetTable[animType - 1][frameIndex]);
                break;

            case 5: // win

                // With screenWidth 176 the strips grow 0, 22, 44, 66, 88 and stop at half the
                // width. Meanwhile ballCount goes 0 to 8, so the crowd slice grows to 16 pixels
                // high as its source y falls from 8 to 0.
                if (aiBehaviorTable[animType - 1][frameIndex] > 9) {
                    CricketCanvas.drawClippedImage(g, canvas.background, 0, 49 + baseOffset, cameraShakeX, 25, 0, 0);
                    CricketCanvas.drawClippedImage(g, canvas.background, screenWidth - cameraShakeX, 49 + baseOffset, cameraShakeX, 25, (screenWidth / 2) - (cameraShakeX), 0);
                    CricketCanvas.drawClippedImage(g, crowdImage, 42 + layoutUnitA, 53 + baseOffset, 92, 2 * ballCount, 0, 8 - ballCount);
                    if (ballCount < 8) {
                        ballCount = ballCount + 2;
                    }
                    if (cameraShakeX < (screenWidth / 2)) {
                        cameraShakeX = cameraShakeX + 22;
                    }
                }
                g.drawImage(backdropImage, 0, screenHeight - 20, 20);
                renderer.drawSprite(viewX + ballRange + 32, viewY + 154 + baseOffset, 507 + aiBehaviorTable[animType - 1][frameIndex], 0);
                CricketCanvas.sleep(100);
                break;

            case 6: // lose
                // Lose starts revealing after table value 16 and uses a 105-wide cursorImage slice
                // that grows by one step per frame, up to ballCount 10.
                if (aiBehaviorTable[animType - 1][frameIndex] > 16) {
                    CricketCanvas.drawClippedImage(g, canvas.background, 0, 49 + baseOffset, cameraShakeX, 25, 0, 0);
                    CricketCanvas.drawClippedImage(g, canvas.background, screenWidth - cameraShakeX, 49 + baseOffset, cameraShakeX, 25, (screenWidth / 2) - (cameraShakeX), 0);
                    CricketCanvas.drawClippedImage(g, cursorImage, 35 + layoutUnitA, 53 + baseOffset, 105, 2 * ballCount, 0, 10 - ballCount);
                    if (ballCount < 10) {
                        ballCount++;
                    }
                    if (cameraShakeX < (screenWidth / 2)) {
                        cameraShakeX = cameraShakeX + 22;
                    }
                }
                g.drawImage(backdropImage, 0, screenHeight - 20, 20);
                // cameraShakeTicks goes 0, 39, 78, 117, 156, so the sprite starts 120 pixels left
                // of the others and ends 36 pixels right of that mark.
                renderer.drawSprite(viewX + ballRange - 120 + cameraShakeTicks, viewY + 197 + baseOffset, 523 + aiBehaviorTable[animType - 1][frameIndex], 0);
                if (cameraShakeTicks < 39 * 4) {  // slide in over four steps
                    cameraShakeTicks += 39;
                }
                CricketCanvas.sleep(100);
                break;
        }
        // The Skip label is drawn on every frame of every animation.
        CricketCanvas.drawSmallText2("Skip", 7, screenHeight - 10, g, 0);
        // Mid-animation calls return here, skipping the 100 ms wait and the controller reset
        // below.
        if (frameIndex < aiBehaviorTable[animType - 1].length - 1) {

            frameIndex++;
            return;
        } else {

            // Counters are cleared before routing, so the next animation starts from frame 0.
            frameIndex = 0;
            frame = 0;
            cameraShakeX = 0;
            ballCount = 0;
            cameraShakeTicks = 0;
            // Out and catch both end the delivery: finished is set and the screen becomes 55.
            if (animType == 1 || animType == 4) {
                currentBall = 0;
                hudY = 0;
                finished = true;
                viewX = 60 + ballRange;
                viewY = 100;
                frame = 0;
                CricketCanvas.screenId = 55;
                animType = 0;

            } else if (animType == 2 || animType == 3) {
                // fifty reached
                if ((CricketCanvas.extendedMode && batterStats[activeSlot][0] >= 50 && batterStats[activeSlot][4] == 0) || (!CricketCanvas.extendedMode && bowlerStatsA[activeSlot][0] >= 50 && bowlerStatsA[activeSlot][4] == 0)) {
                    // Reaching here means column 0 is at least 50 with flag 0, in the table chosen
                    // by extendedMode. Flag 1 stops the fifty screen repeating. A batter jumping
                    // to 104 sees fifty first, and hundred only after the next completed four or
                    // six.
                    if (CricketCanvas.extendedMode) {
                        batterStats[activeSlot][4] = 1;
                    } else {
                        bowlerStatsA[activeSlot][4] = 1;
                    }
                    CricketCanvas.screenId = 2107;
                    return;
                }
                // hundred reached
                if ((CricketCanvas.extendedMode && batterStats[activeSlot][0] >= 100 && batterStats[activeSlot][4] == 1) || (!CricketCanvas.extendedMode && bowlerStatsA[activeSlot][0] >= 100 && bowlerStatsA[activeSlot][4] == 1)) {
                    // Flag 2 stops both milestone checks from firing again for this slot.
                    if (CricketCanvas.extendedMode) {
                        batterStats[activeSlot][4] = 2;
                    } else {
                        bowlerStatsA[activeSlot][4] = 2;
                    }
                    CricketCanvas.screenId = 2107;
                    return;
                }
                // With no milestone, play goes on to screen 5 with flashTimer 8, and resetDelivery
                // is called.
                flashTimer = 8;
                animType = 0;
                CricketCanvas.screenId = 5;
                resetDelivery();

            } else if (animType == 5) {
                // Win and lose put back the screenId that selected them, with animType cleared.
                animType = 0;
                CricketCanvas.screenId = 2101;
            } else if (animType == 6) {
                animType = 0;
                CricketCanvas.screenId = 2103;
            }


        }
        // Only completed non-milestone endings wait here and reset the controller. Milestone
        // endings return earlier.
        CricketCanvas.sleep(100);


        CricketCanvas.controller.reset();
    }
}
