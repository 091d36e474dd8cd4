/*
 * Draws two screen effects from shared static state: 32 sprites that slide diagonally toward a
 * point and then respawn at random spots, and an animated runs-per-over line graph for one
 * innings. Both methods read and write the renderer's per-slot arrays and this class's static
 * counters, so renderer, canvas, the images and the score arrays must be set before either runs.
 * updateParticles advances batterBalls on every call and switches the canvas screen when it
 * reaches 25. drawOverGraph reveals the graph one segment per call through animFrame2, which is
 * only ever incremented here.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Extends Thread, but the members shown are static drawing helpers that share data through the
 * static fields below.
 */
public final class GameState extends Thread {
    public static TileMapRenderer renderer;
    static int ballPhase;
    static int currentBatter;
    static int batsmanIndex;
    static int matchState;
    static int frame;
    static int batterBalls;
    static String playerNameA;
    static String playerNameB;
    static int currentBall;
    static boolean finished;
    /**
     * Per-over rows for the first innings: element 0 is runs and element 1 is wickets;
     * drawOverGraph reads at most 20 rows.
     */
    static byte[][] batterScoresA;
    /**
     * Per-over rows for the second innings, in the same layout as batterScoresA.
     */
    static byte[][] awayBallStats;
    /**
     * How many graph segments have been revealed; drawOverGraph adds one per call.
     */
    static int animFrame2;
    static int bounceIndex2;
    private static CricketCanvas canvas;
    private static int screenWidth;
    private static int screenHeight;
    private static int cellWidth;
    private static int cellHeight;
    static int ballCount2;
    private static Image bowlerImage;
    private static Image batterImage;
    private static Image backgroundImage3;

    public static void updateParticles() {
        int i;
        // batterBalls stops advancing inside 27..30, so once 26 becomes 27 it stays there; values
        // above 30 keep counting.
        if (batterBalls <= 26 || batterBalls > 30) {
            batterBalls++;
        }

        // Reached only once on the way up, so the switch to screen 608 and the reset of
        // currentBall, finished and frame happen a single time.
        if (batterBalls == 25) {
            CricketCanvas.screenId = 608;
            currentBall = 0;
            finished = false;
            frame = 0;
        }

        for (i = 0; i < 32; i++) {
            // tileBounds is a per-slot countdown that drops 32 per call; if cellHeight is 12 it
            // starts at 80 and runs 80, 48, 16, -16, so a sprite shows for three frames before
            // respawning.
            renderer.tileBounds[i] -= 32;
            if (renderer.tileBounds[i] < 0) {
                // Masking the sign bit keeps the modulus non-negative, so x falls in cameraX to
                // cameraX + cellWidth*8 - 1, and y likewise within (cellHeight - 2)*8.
                int newX = renderer.cameraX + ((CricketCanvas.random.nextInt() & Integer.MAX_VALUE) % (cellWidth << 3));
                int newY = renderer.cameraY + ((CricketCanvas.random.nextInt() & Integer.MAX_VALUE) % ((cellHeight - 2) << 3));
                // Before the slot moves, batterImage is stamped at its old target point, clipped
                // to a 12x16 area.
                renderer.screenGraphics.setClip(12, renderer.tileOffsets[i], 12, 16);
                renderer.screenGraphics.drawImage(batterImage, renderer.tileAttributes[i] - renderer.cameraX, renderer.tileOffsets[i] - renderer.cameraY, 20);
                renderer.tileAttributes[i] = (short) newX;
                renderer.tileOffsets[i] = (short) newY;
                // The countdown restarts at the full height of the play area.
                renderer.tileBounds[i] = (short) ((cellHeight - 2) << 3);
            }
        }

        for (i = 0; i < 32; i++) {
            if (renderer.tileBounds[i] >= 0) {
                // The remaining countdown offsets the sprite up and to the right of its target by
                // the same amount on each axis, so it slides down-left on a diagonal until it
                // lands there; anchor 20 is TOP|LEFT.
                int drawX = renderer.tileAttributes[i] + renderer.tileBounds[i] - renderer.cameraX;
                int drawY = renderer.tileOffsets[i] - renderer.tileBounds[i] - renderer.cameraY;
                renderer.screenGraphics.setClip(0, 0, screenWidth, screenHeight);
                renderer.screenGraphics.drawImage(bowlerImage, drawX, drawY, 20);
            }
        }
    }

    // Sine lookup by quadrant from a table covering 0..90 degrees
    private int sin(int angle) {
        short result;
        // Maps any angle, negative ones included, into 0..359 before choosing a quadrant; -30
        // becomes 330, which falls in the last branch and returns -sinTable[30].
        int normalizedAngle = (360 + (angle % 360)) % 360;
        if (normalizedAngle >= 0 && normalizedAngle <= 90) {
            result = (short) sinTable[normalizedAngle];
        } else if (normalizedAngle > 90 && normalizedAngle <= 180) {
            result = (short) sinTable[180 - normalizedAngle];
        } else if (normalizedAngle > 180 && normalizedAngle <= 270) {
            result = (short) (-1 * sinTable[normalizedAngle - 180]);
        } else {
            result = (short) (-1 * sinTable[360 - normalizedAngle]);
        }
        return result;
    }

    private int cos(int angle) {
        // The phase shift gives cos(0) = sin(90); a negative argument still works because sin
        // normalizes it.
        return sin(90 - (angle % 360));
    }

    public static void drawOverGraph(Graphics graphics) {
        renderer.scrollTo(240, 120);
        graphics.drawImage(canvas.backImage, 0, 0, 20);
        graphics.drawImage(canvas.backImage, 0, 223, 20);
        graphics.drawImage(backgroundImage3, 0, 0, 20);
        CricketCanvas.drawOrangeText("R", 18, 58, graphics, 0);
        CricketCanvas.drawOrangeText("u", 18, 58 + 7, graphics, 0);
        CricketCanvas.drawOrangeText("n", 18, 58 + 14, graphics, 0);
        CricketCanvas.drawOrangeText("s", 18, 58 + 21, graphics, 0);
        CricketCanvas.drawOrangeText("Overs", 212, 286, graphics, 0);
        CricketCanvas.drawSmallText("0", 1, 291, graphics, 0);
        CricketCanvas.drawSmallText("10", 1, 291 - 40, graphics, 0);
        CricketCanvas.drawSmallText("20", 1, 251 - 40, graphics, 0);
        CricketCanvas.drawSmallText("30", 1, 211 - 40, graphics, 0);
        CricketCanvas.drawSmallText("40", 1, 171 - 40, graphics, 0);
        CricketCanvas.drawSmallText("50", 1, 131 - 40, graphics, 0);
        CricketCanvas.drawSmallText("60", 1, 91 - 40, graphics, 0);
        CricketCanvas.drawSmallText("0", 10, 306, graphics, 0);
        CricketCanvas.drawSmallText("5", 65, 306, graphics, 0);
        CricketCanvas.drawSmallText("10", 120, 306, graphics, 0);
        CricketCanvas.drawSmallText("15", 175, 306, graphics, 0);
        CricketCanvas.drawSmallText("20", 230, 306, graphics, 0);
        // Centres the title by pulling its left edge 13*3 + 10 = 49 pixels left of the screen's
        // midpoint.
        CricketCanvas.drawWhiteText("Runs per over", screenWidth / 2 - (("Runs per over".length() * 3) + 10), 15, graphics);
        int i;
        // Holds 20 points, so the last index drawn (batsmanIndex or the capped matchState) must be
        // 19 or less.
        int[] xs = new int[20];
        int[] ys = new int[20];
        if (CricketCanvas.extendedMode) {
            CricketCanvas.drawWhiteText(playerNameA + " Innings", 40, 32, graphics);
            for (i = 0; i <= batsmanIndex; i++) {
                xs[i] = 23 + (i * 11);
                // Runs are capped at 60 and plotted 4 pixels per run up from y 296, so 60 gives y
                // 56, matching the axis labels 40 pixels apart per 10 runs; overs sit 11 pixels
                // apart, matching the 55-pixel spacing per 5 overs.
                byte runs = (byte) (batterScoresA[i][0] > 60 ? 60 : batterScoresA[i][0]);
                ys[i] = 296 - (runs << 2);
            }
            // While animFrame2 has not passed the last point, only the link from the origin and
            // animFrame2 segments are drawn; after that, the whole line is drawn with an "nW"
            // label over each over that has wickets.
            if (animFrame2 <= batsmanIndex) {
                graphics.setColor(16776960);
                graphics.drawLine(11, 296, xs[0], ys[0]);
                for (i = 0; i < animFrame2; i++) {
                    if (i <= batsmanIndex - 1) {
                        graphics.setColor(16776960);
                        graphics.drawLine(xs[i], ys[i], xs[i + 1], ys[i + 1]);
                    }
                }
            } else {
                graphics.setColor(16776960);
                graphics.drawLine(11, 296, xs[0], ys[0]);
                for (i = 0; i <= batsmanIndex; i++) {
                    if (i <= batsmanIndex - 1) {
                        graphics.setColor(16776960);
                        graphics.drawLine(xs[i], ys[i], xs[i + 1], ys[i + 1]);
                    }
                    if (batterScoresA[i][1] != 0) {
                        CricketCanvas.drawSmallText(batterScoresA[i][1] + "W", xs[i] - 5, ys[i] - 9, graphics, 0);
                    }
                }
            }
        } else if (bounceIndex2 == 0) {
            CricketCanvas.drawWhiteText(playerNameA + " Innings", 40, 32, graphics);
            // The arrow is hidden whenever animFrame2 is a multiple of 4, which makes it blink.
            if (animFrame2 % 4 != 0) {
                CricketCanvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 228, screenHeight / 2, 4, 5, 68, 16);
            }
            // A matchState of 20 is capped to 19 so the loop stays inside the 20-element arrays.
            int loopEnd = matchState == 20 ? 19 : matchState;
            for (i = 0; i <= loopEnd; i++) {
                xs[i] = 23 + (i * 11);
                byte runs = (byte) (batterScoresA[i][0] > 60 ? 60 : batterScoresA[i][0]);
                ys[i] = 296 - (runs << 2);
            }
            if (animFrame2 <= loopEnd) {
                graphics.setColor(16776960);
                graphics.drawLine(11, 296, xs[0], ys[0]);
                for (i = 0; i < animFrame2; i++) {
                    if (i <= loopEnd - 1) {
                        graphics.setColor(16776960);
                        graphics.drawLine(xs[i], ys[i], xs[i + 1], ys[i + 1]);
                    }
                }
            } else {
                graphics.setColor(16776960);
                graphics.drawLine(11, 296, xs[0], ys[0]);
                for (i = 0; i <= loopEnd; i++) {
                    if (i <= loopEnd - 1) {
                        graphics.setColor(16776960);
                        graphics.drawLine(xs[i], ys[i], xs[i + 1], ys[i + 1]);
                    }
                    if (batterScoresA[i][1] != 0) {
                        CricketCanvas.drawSmallText(batterScoresA[i][1] + "W", xs[i] - 5, ys[i] - 9, graphics, 0);
                    }
                }
            }
        } else {
            CricketCanvas.drawWhiteText(playerNameB + " Innings", 40, 32, graphics);
            if (animFrame2 % 4 != 0) {
                CricketCanvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 228, screenHeight / 2, 4, 5, 71, 16);
            }
            for (i = 0; i <= batsmanIndex; i++) {
                xs[i] = 23 + (i * 11);
                byte runs = (byte) (awayBallStats[i][0] > 60 ? 60 : awayBallStats[i][0]);
                ys[i] = 296 - (runs << 2);
            }
            if (animFrame2 <= batsmanIndex) {
                graphics.setColor(16711680);
                graphics.drawLine(11, 296, xs[0], ys[0]);
                for (i = 0; i < animFrame2; i++) {
                    if (i <= batsmanIndex - 1) {
                        graphics.setColor(16711680);
                        graphics.drawLine(xs[i], ys[i], xs[i + 1], ys[i + 1]);
                    }
                }
            } else {
                graphics.setColor(16711680);
                graphics.drawLine(11, 296, xs[0], ys[0]);
                for (i = 0; i <= batsmanIndex; i++) {
                    if (i <= batsmanIndex - 1) {
                        graphics.setColor(16711680);
                        graphics.drawLine(xs[i], ys[i], xs[i + 1], ys[i + 1]);
                    }
                    if (awayBallStats[i][1] != 0) {
                        CricketCanvas.drawSmallText(awayBallStats[i][1] + "W", xs[i] - 5, ys[i] - 9, graphics, 0);
                    }
                }
            }
        }
        // Advancing after drawing reveals one more segment on the next call.
        animFrame2++;
        CricketCanvas.drawWhiteText("Back", screenWidth - 39, screenHeight - 7, graphics);
    }
}
