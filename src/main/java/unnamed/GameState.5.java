/*
 * Decides what happens after the ball is played and drives the animation that follows, using
 * static fields shared with CricketCanvas and the renderer. updateShot acts only while flashTimer
 * is 8 and the current animation has reached its phase limit. It turns ball position,
 * difficultyLevel and celebrationState into an outcome code stored in flashTimer, then passes that
 * code through a chain of checks that can demote it when fieldedMask shows no fielder at the
 * chosen spot. The final code sets gameOver, a screenId, a sound clip and paths traced through
 * plotLine. paintOpening then sweeps arcs across the screen for frames 1 to 39 and hands off to
 * screen 13 at frame 40, while paintHoleFlag draws a fixed sprite layout and may call resetGame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameState extends Thread {
    /**
     * Minimum animFrame per animSetIndex before updateShot may act; for example animSetIndex 2
     * makes it wait until animFrame reaches 4, and a 0 entry lets it act at once.
     */
    private static byte[] phaseLimits = {3, 0, 4, 3, 0, 1, 2, 2, 3, 0, 0, 0, 0};
    public static TileMapRenderer renderer;
    private static int screenWidth;
    private static int screenHeight;
    private static int curveIndex;
    static int bowlerStyle;
    static int ballIndex;
    static int currentBatter;
    static int ballCount2;
    static int batsmanIndex;
    static int ballsInOver;
    static int ballSpeed;
    static int pathIndex;
    static int batterIndex;
    static int activeSlot;
    static int crowdX;
    static int ballScreenX;
    static int ballScreenY;
    static int ballY;
    static int ballDelay;
    static int bonusPoints;
    static int animSetIndex;
    static int bounceTimer;
    static int frame;
    static int celebrationState;
    static int difficultyLevel;
    static int animFrame;
    static int ballDelay2;
    /**
     * centerX and centerY are a 60-pixel base plus layout offsets; updateShot adds fractions of
     * fieldWidth and fieldHeight to them to form the zone edges the ball position is tested
     * against.
     */
    static int centerX = 60 + GameState.layoutUnitA;
    static int centerY = 60 + GameState.baseOffset;
    static int fieldWidth = 60;
    static int fieldHeight = 50;
    static int aiDelay;
    static int flashTimer = 0;
    static int animCounter;
    static int nextBallIndex;
    static int fielderIndex;
    static int bowlerSpeed;
    static int gameMode;
    /**
     * ratingsX and leftEdgeX are the horizontal limits used for celebrationState 8, and pitchEdgeY
     * is the vertical limit for ballDelay; all are compared after adding crowdX where the test
     * needs it.
     */
    private static int ratingsX = 110 + GameState.layoutUnitA;
    private static int leftEdgeX = 60 + GameState.layoutUnitA;
    private static int pitchEdgeY = 62 + GameState.baseOffset;
    static boolean gameOver;
    static boolean isGameOver;
    static boolean aiming;
    static boolean isRunOut;
    /**
     * These four indexes start at 10, which is beyond every table they index (lengths 7 and 9), so
     * updateShot must assign each one before the matching path lookup.
     */
    private static int menuItemGap = 10;
    private static int fieldPhase = 10;
    private static int fourPathIndex = 10;
    private static int catchIndex = 10;
    /**
     * Selects which row of fieldedMask describes the current field; row 2 is all false, so with it
     * every catch or run-out outcome falls back to a four.
     */
    static int highlightRow = 0;
    /**
     * Seven end points indexed by menuItemGap (0 to 6), which case 6 of updateShot derives from
     * celebrationState before tracing toward them.
     */
    private static short[] shotArcX = {172, 238, 229, 125, 0, 0, 68};
    private static short[] shotArcY = {29, 89, 207, 251, 207, 89, 29};
    /**
     * Seven end points indexed by fourPathIndex; case 4 of updateShot traces from batterStartY and
     * bowlerStartY to the chosen pair.
     */
    private static short[] fourPathX = {158, 230, 212, 136, 20, 8, 84};
    private static short[] fourPathY = {25, 88, 205, 247, 201, 88, 25};
    /**
     * Cleared each time updateShot settles on a fielding position, so input noted before the shot
     * does not carry into the traced path.
     */
    private static short lastInputKey = 0;
    /**
     * batterEnergy and bowlerEnergy serve as x and y coordinates per fielded slot, updated in
     * updateShot; slot 9 is the fixed end point of run-out traces.
     */
    private static short[] batterEnergy = new short[11];
    private static short[] bowlerEnergy = new short[11];
    /**
     * Catch meeting points per catchIndex; case 5 traces both the slot position and
     * batterStartY/bowlerStartY toward the same point.
     */
    private static short[] activeX = new short[9];
    private static short[] activeY = new short[9];
    /**
     * Targets per fieldPhase; updateShot copies the chosen target into batterStartY/bowlerStartY
     * and then stores it back as that slot's new position.
     */
    private static short[] activeTargetX = new short[9];
    private static short[] activeTargetY = new short[9];
    /**
     * Three rows of 12 position columns. Counting the true entries up to a column turns it into a
     * compact slot index. Each row has at most nine true entries, so that index is 0 to 8 and fits
     * the nine-entry active arrays; for example, column 9 of row 0 gives rank 7.
     */
    static boolean[][] fieldedMask = {{true, true, true, true, true, true, true, false, false, true, false, true},
            {false, true, true, true, true, false, true, true, false, true, true, true},
            {false, false, false, false, false, false, false, false, false, false, false, false}};
    /**
     * At class load both arrays are freshly zeroed, so these start at 2; updateShot overwrites
     * them before any trace uses them.
     */
    private static int batterStartY = batterEnergy[batterEnergy.length - 2] + 2;
    private static int bowlerStartY = bowlerEnergy[bowlerEnergy.length - 2] + 2;
    /**
     * menuDepth and ballTimerY are per-instance scratch values. menuDepth holds the chosen
     * fieldedMask column (0 to 5 for the inner choice, 6 to 11 for the outer), and ballTimerY
     * holds the random 1 or 2 picked for a catch.
     */
    private int menuDepth = 0;
    private static int animFrame3;
    private int ballTimerY = 0;
    static int frame2;
    static boolean isTestMode;
    static int currentBall;
    static int hudY;
    /**
     * Which table supplies curveIndex depends on CricketCanvas.extendedMode; entries are
     * one-based, since updateShot subtracts 1 before indexing shotChanceRanges.
     */
    static byte[] deliveryTableA;
    static byte[] deliveryTableB;
    /**
     * Scroll origin passed to renderer.scrollTo in paintOpening, and the base for sprite positions
     * in paintHoleFlag.
     */
    static int viewX;
    static int viewY;
    private static Image batImage;
    private static Image ballImage;

    // Decides the outcome of the played shot and starts the matching path and sound.
    public final void updateShot() {
        // Any exception anywhere below is logged and sends play back to screen 5 with
        // resetDelivery, so a failed lookup ends the shot instead of leaving a half-set state.
        try {
            // Nothing is decided while a run-out is shown, the animation is short of its phase
            // limit, the outcome is already final, or gameMode is not 0; repeated calls are
            // harmless once gameOver is set.
            if (isRunOut || animFrame < phaseLimits[animSetIndex] || gameOver || gameMode != 0) {
                return;
            }
            // The classification below runs only while flashTimer is still 8; each branch either
            // writes a new code or returns, and the demotion steps further down then act on
            // whatever code is present.
            if (flashTimer == 8) {
                // Once isTestMode is set, only this branch can still end the ball. The ball must
                // be low enough (ballDelay) and within a horizontal window of -8 to +16 pixels
                // around the screen centre shifted by crowdX.
                if (isTestMode && ballDelay <= pitchEdgeY - 18 && ballY > crowdX + screenWidth / 2 - 8
                        && ballY < crowdX + screenWidth / 2 + 16) {
                    if (ballScreenY > centerY + fieldWidth / 2) {
                        // Only difficultyLevel 8 with bowlerStyle 3 or less, and celebrationState
                        // other than 2, gets the special end: animation set 10, a longer lead-in
                        // of frame -12, and celebrationState forced to 8.
                        if (difficultyLevel == 8 && celebrationState != 2 && bowlerStyle <= 3) {
                            gameOver = true;
                            animSetIndex = 10;
                            animFrame = 0;
                            frame = -12;
                            fielderIndex = 0;
                            celebrationState = 8;
                            CricketCanvas.screenId = 601;
                            return;
                        }
                        return;
                    } else if (ballY > crowdX + screenWidth / 2) {
                        gameOver = true;
                        frame = -5;
                        fielderIndex = 0;
                        CricketCanvas.screenId = 601;
                        return;
                    } else {
                        return;
                    }
                } else if (CricketCanvas.screenId == 8 && bounceTimer < 9 && celebrationState != 5 && !isTestMode) {
                    isTestMode = true;
                    return;
                } else if (!isTestMode && ((celebrationState == 3 || celebrationState == 9 || celebrationState == 6)
                        && ballY < centerX + crowdX + (fieldHeight + 14) / 2
                        || (celebrationState == 1 || celebrationState == 4 || celebrationState == 7)
                        && ballY > centerX + crowdX + (fieldHeight - 5) / 2
                        || difficultyLevel == 8 && ballScreenY > centerY + 3 * fieldWidth / 4
                        || celebrationState == 8 && (ballY <= crowdX + leftEdgeX + 20 || ballY >= crowdX + ratingsX - 10)
                        || celebrationState == 3 && ballScreenY > centerY + fieldWidth / 2
                        || (celebrationState == 7 || celebrationState == 9) && ballScreenY > centerY + fieldWidth / 4)) {
                    isTestMode = true;
                    return;
                } else if (isTestMode) {
                    return;
                } else {
                    // The isTestMode test here is always true, since the previous branch returned
                    // whenever isTestMode was set.
                    if (celebrationState == 2 && !isTestMode) {
                        isTestMode = true;
                        return;
                    } else if (celebrationState == 5) {
                        if (ballScreenY >= centerY + fieldWidth / 2 || ballDelay > pitchEdgeY + 10
                                || ballScreenX <= screenWidth / 2 - 8 || ballScreenX >= screenWidth / 2 + 16) {
                            return;
                        } else if (bounceTimer < 9) {
                            return;
                        } else {
                            if (difficultyLevel == 1 || difficultyLevel == 4 || difficultyLevel == 6) {
                                isTestMode = true;
                                return;
                            } else {
                                flashTimer = 0;
                                gameOver = true;
                            }
                        }
                    } else {
                        // curveIndex picks the row of shotChanceRanges; activeSlot must index the
                        // selected delivery table and its entry must be at least 1.
                        curveIndex = (CricketCanvas.extendedMode ? deliveryTableA[activeSlot] : deliveryTableB[activeSlot]) - 1;
                        // When difficultyLevel matches celebrationState, timing decides the
                        // result. Otherwise a random roll further down chooses between codes 10
                        // and 5.
                        if (difficultyLevel == celebrationState) {
                            // Levels 1, 3, 4, 6 and 8 use the wider scale in the else branch; 7
                            // and 9 use the quarter scale; any other matching level leaves
                            // flashTimer at 8.
                            if (difficultyLevel != 1 && difficultyLevel != 3 && difficultyLevel != 4
                                    && difficultyLevel != 6 && difficultyLevel != 8) {
                                if (difficultyLevel == 7 || difficultyLevel == 9) {
                                    // The gap ballScreenY - ballDelay is tested against bands 4,
                                    // 3, 2, 1 and 0 in that order, each scaled as bound/4 - 5, and
                                    // the first band that matches wins. For example, a pair {40,
                                    // 80} becomes the band (5, 15].
                                    if (ballScreenY - ballDelay > shotChanceRanges[curveIndex][4][0] / 4 - 5
                                            && ballScreenY - ballDelay <= shotChanceRanges[curveIndex][4][1] / 4 - 5) {
                                        isTestMode = true;
                                        fielderIndex = 0;
                                        return;
                                    } else if (ballScreenY - ballDelay > shotChanceRanges[curveIndex][3][0] / 4 - 5
                                            && ballScreenY - ballDelay <= shotChanceRanges[curveIndex][3][1] / 4 - 5) {
                                        flashTimer = 1;
                                        fielderIndex = 1;
                                    } else if (ballScreenY - ballDelay > shotChanceRanges[curveIndex][2][0] / 4 - 5
                                            && ballScreenY - ballDelay <= shotChanceRanges[curveIndex][2][1] / 4 - 5) {
                                        flashTimer = 2;
                                        fielderIndex = 2;
                                    } else if (ballScreenY - ballDelay > shotChanceRanges[curveIndex][1][0] / 4 - 5
                                            && ballScreenY - ballDelay <= shotChanceRanges[curveIndex][1][1] / 4 - 5) {
                                        flashTimer = 4;
                                        fielderIndex = 4;
                                    } else if (ballScreenY - ballDelay > shotChanceRanges[curveIndex][0][0] / 4 - 5
                                            && ballScreenY - ballDelay <= shotChanceRanges[curveIndex][0][1] / 4 - 5) {
                                        flashTimer = 6;
                                        fielderIndex = 6;
                                    } else if (ballScreenY - ballDelay <= shotChanceRanges[curveIndex][0][1] / 4 - 5 + shotChanceRanges[curveIndex][5][0] / 4
                                            || ballScreenY - ballDelay > shotChanceRanges[curveIndex][0][1] / 4 - 5 + shotChanceRanges[curveIndex][5][1] / 4) {
                                        isTestMode = true;
                                        fielderIndex = 0;
                                        return;
                                    } else {
                                        flashTimer = 5;
                                    }
                                }
                            } else {
                                // Same cascade on the wider scale 10 + bound/2; the same pair {40,
                                // 80} gives the band (30, 50].
                                if (ballScreenY - ballDelay > 10 + shotChanceRanges[curveIndex][4][0] / 2
                                        && ballScreenY - ballDelay <= 10 + shotChanceRanges[curveIndex][4][1] / 2) {
                                    isTestMode = true;
                                    fielderIndex = 0;
                                    return;
                                } else if (ballScreenY - ballDelay > 10 + shotChanceRanges[curveIndex][3][0] / 2
                                        && ballScreenY - ballDelay <= 10 + shotChanceRanges[curveIndex][3][1] / 2) {
                                    flashTimer = 1;
                                    fielderIndex = 1;
                                } else if (ballScreenY - ballDelay > 10 + shotChanceRanges[curveIndex][2][0] / 2
                                        && ballScreenY - ballDelay <= 10 + shotChanceRanges[curveIndex][2][1] / 2) {
                                    flashTimer = 2;
                                    fielderIndex = 2;
                                } else if (ballScreenY - ballDelay > 10 + shotChanceRanges[curveIndex][1][0] / 2
                                        && ballScreenY - ballDelay <= 10 + shotChanceRanges[curveIndex][1][1] / 2) {
                                    flashTimer = 4;
                                    fielderIndex = 4;
                                } else if (ballScreenY - ballDelay > 10 + shotChanceRanges[curveIndex][0][0] / 2
                                        && ballScreenY - ballDelay <= 10 + shotChanceRanges[curveIndex][0][1] / 2) {
                                    flashTimer = 6;
                                    fielderIndex = 6;
                                } else if (ballScreenY - ballDelay <= 10 + shotChanceRanges[curveIndex][0][1] / 2 + shotChanceRanges[curveIndex][5][0] / 2
                                        || ballScreenY - ballDelay > 10 + shotChanceRanges[curveIndex][0][1] / 2 + shotChanceRanges[curveIndex][5][1] / 2) {
                                    isTestMode = true;
                                    fielderIndex = 0;
                                    return;
                                } else {
                                    flashTimer = 5;
                                }
                            }
                        } else {
                            // The unsigned shift makes the value non-negative, so the remainder is
                            // 0 to 4; 2, 3 or 4 give code 10 (three chances in five) and 0 or 1
                            // give code 5.
                            if ((CricketCanvas.random.nextInt() >>> 1) % 5 > 1) {
                                flashTimer = 10;
                            } else {
                                flashTimer = 5;
                            }
                            fielderIndex = 0;
                        }
                    }
                }
            }
            // Code 5 needs a fielder at the chosen spot. If fieldedMask has none there, the code
            // drops to 4 or 2, and the later blocks pick that up because they are plain ifs
            // checked in order.
            if (flashTimer == 5) {
                // nextInt() % 2 is -1, 0 or 1, so the absolute value plus one is always 1 or 2.
                ballTimerY = Math.abs(CricketCanvas.random.nextInt() % 2) + 1;
                // ballTimerY 2 selects the inner column (0 to 5) for the direction and 1 selects
                // the outer (6 to 11); celebrationState values outside this switch keep the
                // previous menuDepth.
                switch (celebrationState) {
                    case 1:
                        if (ballTimerY == 2) {
                            menuDepth = 0;
                            break;
                        } else {
                            menuDepth = 6;
                            break;
                        }
                    case 3:
                        if (ballTimerY == 2) {
                            menuDepth = 0;
                            break;
                        } else {
                            menuDepth = 6;
                            break;
                        }
                    case 4:
                        if (ballTimerY == 2) {
                            menuDepth = 5;
                            break;
                        } else {
                            menuDepth = 11;
                            break;
                        }
                    case 6:
                        if (ballTimerY == 2) {
                            menuDepth = 1;
                            break;
                        } else {
                            menuDepth = 7;
                            break;
                        }
                    case 7:
                        if (ballTimerY == 2) {
                            menuDepth = 4;
                            break;
                        } else {
                            menuDepth = 10;
                            break;
                        }
                    case 8:
                        if (ballTimerY == 2) {
                            menuDepth = 3;
                            break;
                        } else {
                            menuDepth = 9;
                            break;
                        }
                    case 9:
                        if (ballTimerY == 2) {
                            menuDepth = 2;
                            break;
                        } else {
                            menuDepth = 8;
                            break;
                        }
                }
                // The count of true entries up to and including menuDepth, minus one, is the slot
                // rank. For example, row 0 and column 6 give seven trues, so catchIndex becomes 6.
                int fieldedCount = 0;
                lastInputKey = 0;
                if (fieldedMask[highlightRow][menuDepth]) {
                    for (int position = 0; position < menuDepth + 1; position++) {
                        if (fieldedMask[highlightRow][position]) {
                            fieldedCount++;
                        }
                    }
                    catchIndex = fieldedCount - 1;
                } else if (ballTimerY == 2) {
                    flashTimer = 4;
                } else {
                    flashTimer = 2;
                }
                loadRoster();
            }
            // A code 4 has a one-in-ten chance to drop to 2 when a fielder stands at the inner
            // spot for that direction; otherwise its end point is chosen here.
            if (flashTimer == 4) {
                // Math.abs of Integer.MIN_VALUE stays negative, giving -8, which never equals 0,
                // so that draw keeps the four.
                int roll = Math.abs(CricketCanvas.random.nextInt()) % 10;
                switch (celebrationState) {
                    case 1:
                        if (fieldedMask[highlightRow][0] && roll == 0) {
                            flashTimer = 2;
                            fielderIndex = 2;
                            break;
                        } else {
                            fourPathIndex = 6;
                            break;
                        }
                    case 3:
                        if (fieldedMask[highlightRow][0] && roll == 0) {
                            flashTimer = 2;
                            fielderIndex = 2;
                            break;
                        } else {
                            fourPathIndex = 0;
                            break;
                        }
                    case 4:
                        if (fieldedMask[highlightRow][5] && roll == 0) {
                            flashTimer = 2;
                            fielderIndex = 2;
                            break;
                        } else {
                            fourPathIndex = 5;
                            break;
                        }
                    case 6:
                        if (fieldedMask[highlightRow][1] && roll == 0) {
                            flashTimer = 2;
                            fielderIndex = 2;
                            break;
                        } else {
                            fourPathIndex = 1;
                            break;
                        }
                    case 7:
                        if (fieldedMask[highlightRow][4] && roll == 0) {
                            flashTimer = 2;
                            fielderIndex = 2;
                            break;
                        } else {
                            fourPathIndex = 4;
                            break;
                        }
                    case 8:
                        if (fieldedMask[highlightRow][3] && roll == 0) {
                            flashTimer = 2;
                            fielderIndex = 2;
                            break;
                        } else {
                            fourPathIndex = 3;
                            break;
                        }
                    case 9:
                        if (fieldedMask[highlightRow][2] && roll == 0) {
                            flashTimer = 2;
                            fielderIndex = 2;
                            break;
                        } else {
                            fourPathIndex = 2;
                            break;
                        }
                }
                loadRoster();
            }
            // Codes 1, 2, 7 and 10 need a fielder. fielderIndex 2 maps to the inner column; every
            // other value maps to the outer column for the same direction.
            if (flashTimer == 1 || flashTimer == 2 || flashTimer == 7 || flashTimer == 10) {
                switch (celebrationState) {
                    case 1:
                        if (fielderIndex == 2) {
                            menuDepth = 0;
                            break;
                        } else {
                            menuDepth = 6;
                            break;
                        }
                    case 3:
                        if (fielderIndex == 2) {
                            menuDepth = 0;
                            break;
                        } else {
                            menuDepth = 6;
                            break;
                        }
                    case 4:
                        if (fielderIndex == 2) {
                            menuDepth = 5;
                            break;
                        } else {
                            menuDepth = 11;
                            break;
                        }
                    case 6:
                        if (fielderIndex == 2) {
                            menuDepth = 1;
                            break;
                        } else {
                            menuDepth = 7;
                            break;
                        }
                    case 7:
                        if (fielderIndex == 2) {
                            menuDepth = 4;
                            break;
                        } else {
                            menuDepth = 10;
                            break;
                        }
                    case 8:
                        if (fielderIndex == 2) {
                            menuDepth = 3;
                            break;
                        } else {
                            menuDepth = 9;
                            break;
                        }
                    case 9:
                        if (fielderIndex == 2) {
                            menuDepth = 2;
                            break;
                        } else {
                            menuDepth = 8;
                            break;
                        }
                }
                lastInputKey = 0;
                // An empty outer spot falls back to the inner one; if that is empty too, the check
                // below turns the result into a four.
                if (menuDepth > 5 && !fieldedMask[highlightRow][menuDepth]) {
                    flashTimer = 2;
                    fielderIndex = 2;
                }
                if (flashTimer == 2) {
                    switch (celebrationState) {
                        case 1:
                            menuDepth = 0;
                            break;
                        case 3:
                            menuDepth = 0;
                            break;
                        case 4:
                            menuDepth = 5;
                            break;
                        case 6:
                            menuDepth = 1;
                            break;
                        case 7:
                            menuDepth = 4;
                            break;
                        case 8:
                            menuDepth = 3;
                            break;
                        case 9:
                            menuDepth = 2;
                            break;
                    }
                    if (!fieldedMask[highlightRow][menuDepth]) {
                        flashTimer = 4;
                        fielderIndex = 4;
                    }
                }
                // A code still present here has a fielded column, so fieldPhase gets that column's
                // rank, computed the same way as catchIndex.
                if (flashTimer != 4) {
                    int fieldedCount = 0;
                    lastInputKey = 0;
                    if (fieldedMask[highlightRow][menuDepth]) {
                        for (int position = 0; position < menuDepth + 1; position++) {
                            if (fieldedMask[highlightRow][position]) {
                                fieldedCount++;
                            }
                        }
                        fieldPhase = fieldedCount - 1;
                    }
                    // celebrationState 1 overrides the stored target with one of two fixed points,
                    // chosen by inner or outer fielder.
                    if (celebrationState == 1) {
                        if (fielderIndex == 2) {
                            activeTargetX[fieldPhase] = 71;
                            activeTargetY[fieldPhase] = 35;
                        } else {
                            activeTargetX[fieldPhase] = 83;
                            activeTargetY[fieldPhase] = 70;
                        }
                    }
                    // batterStartY and bowlerStartY keep this target after the method returns; the
                    // four, six and catch traces start from them.
                    batterStartY = activeTargetX[fieldPhase];
                    bowlerStartY = activeTargetY[fieldPhase];
                    try {
                        // A trace failure is only logged, so loadRoster and the slot update below
                        // still run.
                        plotLine(batterStartY, bowlerStartY, batterEnergy[9], bowlerEnergy[9], 0, 1);
                    } catch (Exception e) {
                        System.out.println(new StringBuffer().append("exception in tracing runnout path ").append(e)
                                .toString());
                    }
                    loadRoster();
                    // The slot's stored position becomes the target, so the next trace for this
                    // fielder starts from where this one ended.
                    batterEnergy[fieldPhase] = (short) batterStartY;
                    bowlerEnergy[fieldPhase] = (short) bowlerStartY;
                }
            }
            // Sets the end point again, because a four reached through the demotions above has not
            // been through the first code 4 block.
            if (flashTimer == 4) {
                switch (celebrationState) {
                    case 1:
                        fourPathIndex = 6;
                        break;
                    case 3:
                        fourPathIndex = 0;
                        break;
                    case 4:
                        fourPathIndex = 5;
                        break;
                    case 6:
                        fourPathIndex = 1;
                        break;
                    case 7:
                        fourPathIndex = 4;
                        break;
                    case 8:
                        fourPathIndex = 3;
                        break;
                    case 9:
                        fourPathIndex = 2;
                        break;
                }
                loadRoster();
            }
            // Each final code sets the lead-in frame, which paintOpening uses, plus the screen to
            // show and the clip to play, then returns.
            switch (flashTimer) {
                // Code 0 also clears fielderIndex, so nothing downstream reads a fielder from this
                // ball.
                case 0:
                    gameOver = true;
                    frame = -5;
                    fielderIndex = 0;
                    CricketCanvas.screenId = 601;
                    return;
                // Code 1 and code 2 differ only in fielderIndex; both reset animFrame3 and play
                // clip 4.
                case 1: {
                    gameOver = true;
                    frame = -5;
                    CricketCanvas.screenId = 602;
                    animFrame3 = 0;
                    fielderIndex = 1;
                    SoundPlayer soundPlayer = CricketCanvas.controller;
                    soundPlayer.playClip(4);
                    return;
                }
                case 2: {
                    gameOver = true;
                    frame = -5;
                    CricketCanvas.screenId = 602;
                    fielderIndex = 2;
                    animFrame3 = 0;
                    SoundPlayer soundPlayer = CricketCanvas.controller;
                    soundPlayer.playClip(4);
                    return;
                }
                // Codes 8 and 7 land here: the ball has not been resolved, so the delivery resets
                // only once the animation set has reached its last frame.
                default:
                    if (animFrame >= frameIndexTable[animSetIndex].length - 1) {
                        CricketCanvas.screenId = 5;
                        resetDelivery();
                        return;
                    }
                    return;
                // animCounter 1 marks this result for the following animation, and clip 6 is
                // played.
                case 4: {
                    gameOver = true;
                    frame = -5;
                    CricketCanvas.screenId = 604;
                    fielderIndex = 4;
                    animCounter = 1;
                    SoundPlayer soundPlayer = CricketCanvas.controller;
                    soundPlayer.playClip(6);
                    try {
                        // loadRoster runs only if the trace succeeds, because the catch handler
                        // returns straight away.
                        plotLine(batterStartY, bowlerStartY, fourPathX[fourPathIndex], fourPathY[fourPathIndex], 0, 2);
                        loadRoster();
                        return;
                    } catch (Exception e) {
                        System.out.println(new StringBuffer().append("exception in tracing four path ").append(e)
                                .toString());
                        return;
                    }
                }
                // Code 5 also sets gameMode 2, so the first guard blocks further calls; its
                // fielderIndex is 2, the same as code 2.
                case 5: {
                    gameOver = true;
                    frame = -5;
                    CricketCanvas.screenId = 607;
                    fielderIndex = 2;
                    gameMode = 2;
                    animCounter = 3;
                    SoundPlayer soundPlayer = CricketCanvas.controller;
                    soundPlayer.playClip(4);
                    // For celebrationState 1 the catch point is fixed, chosen by the random
                    // ballTimerY drawn in the code 5 block.
                    if (celebrationState == 1) {
                        if (ballTimerY == 1) {
                            activeX[catchIndex] = 97;
                            activeY[catchIndex] = 69;
                        } else {
                            activeX[catchIndex] = 89;
                            activeY[catchIndex] = 43;
                        }
                    }
                    // Two traces meet at the catch point: the first from the slot's stored
                    // position with fifth argument 1, the second from batterStartY/bowlerStartY
                    // with 0.
                    try {
                        plotLine(batterEnergy[catchIndex], bowlerEnergy[catchIndex], activeX[catchIndex], activeY[catchIndex], 1, 1);
                        plotLine(batterStartY, bowlerStartY, activeX[catchIndex], activeY[catchIndex], 0, 1);
                    } catch (Exception e) {
                        System.out.println(new StringBuffer().append("exception in tracing catch path ").append(e)
                                .toString());
                    }
                    loadRoster();
                    return;
                }
                case 6: {
                    gameOver = true;
                    frame = -5;
                    CricketCanvas.screenId = 606;
                    fielderIndex = 6;
                    animCounter = 2;
                    // Maps the direction to a shotArc index; the layout mirrors the fourPathIndex
                    // mapping, so direction 1 uses entry 6 and direction 3 uses entry 0.
                    switch (celebrationState) {
                        case 1:
                            menuItemGap = 6;
                            break;
                        case 3:
                            menuItemGap = 0;
                            break;
                        case 4:
                            menuItemGap = 5;
                            break;
                        case 6:
                            menuItemGap = 1;
                            break;
                        case 7:
                            menuItemGap = 4;
                            break;
                        case 8:
                            menuItemGap = 3;
                            break;
                        case 9:
                            menuItemGap = 2;
                            break;
                    }
                    try {
                        plotLine(batterStartY, bowlerStartY, shotArcX[menuItemGap], shotArcY[menuItemGap], 0, 2);
                    } catch (Exception e) {
                        System.out.println(new StringBuffer().append("exception in tracing six path ").append(e)
                                .toString());
                    }
                    SoundPlayer soundPlayer = CricketCanvas.controller;
                    soundPlayer.playClip(5);
                    return;
                }
                // Code 10 behaves like code 1 but leaves gameOver unchanged, so the first guard
                // does not block the next call.
                case 10: {
                    frame = -5;
                    CricketCanvas.screenId = 602;
                    animFrame3 = 0;
                    fielderIndex = 1;
                    SoundPlayer soundPlayer = CricketCanvas.controller;
                    soundPlayer.playClip(4);
                    return;
                }
            }
        } catch (Exception e) {
            // Logs and abandons the ball: returning to screen 5 and calling resetDelivery lets
            // play continue after any failure in the logic above.
            System.out.println(new StringBuffer().append("exception in hitshot function").append(e).toString());
            CricketCanvas.screenId = 5;
            resetDelivery();
        }
    }

    /**
     * Negative frame values draw the field positions only; from frame 0 onward it runs an arc
     * sweep, scrolling by 3 per frame. Frames 1 to 19 draw a single arc, frames 20 to 39 draw
     * three arcs, and frame 40 or more hands off. Directions 3, 6, 8 and 9 sweep from the left and
     * the rest from the right.
     */
    public final void paintOpening(Graphics graphics) {
        int showOverlay = 1;
        if (frame < 0) {
            drawFieldPositions(graphics);
        }
        if (frame >= 0) {
            // Frame 0 is a set-up pass: it picks the starting scroll for the direction and moves
            // frame to 1 before anything is drawn.
            if (frame == 0) {
                frame = 1;
                viewY = 700;
                if (celebrationState == 6 || celebrationState == 9 || celebrationState == 8 || celebrationState == 3) {
                    viewX = 752;
                } else {
                    viewX = 700;
                }
            }
            renderer.scrollTo(viewX, viewY);
            if (20 > frame) {
                if (celebrationState == 6 || celebrationState == 9 || celebrationState == 8 || celebrationState == 3) {
                    graphics.setStrokeStyle(1);
                    graphics.setColor(250, 245, 255);
                    // The circle is twice the screen size and starts off the left edge, moving
                    // right by a tenth of the width per frame. With a width of 240, frame 5 puts
                    // its left edge at -288.
                    graphics.drawArc(-screenWidth - screenWidth / 5 - (frame - 5) * screenWidth / 10, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 0, 360);
                    graphics.setStrokeStyle(0);
                    viewX += 3;
                    // Ball x is frame × width / 20, so with a width of 240 it reaches the centre
                    // (120) at frame 10.
                    CricketCanvas.drawClippedImage(graphics, ballImage, frame * screenWidth / 20, screenHeight / 2, 4, 4, 0, 0);
                    // At frame 19 the scroll snaps to a fixed position, so rounding in the
                    // per-frame drift cannot carry into the second phase.
                    if (frame == 19) {
                        viewX = 752;
                        viewY = 700;
                    }
                } else {
                    graphics.setStrokeStyle(1);
                    graphics.setColor(250, 245, 255);
                    graphics.drawArc((frame - 5) * screenWidth / 10, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 0, 360);
                    graphics.setStrokeStyle(0);
                    CricketCanvas.drawClippedImage(graphics, ballImage, screenWidth - frame * screenWidth / 20, screenHeight / 2, 4, 4, 0, 0);
                    viewX -= 3;
                    if (frame == 19) {
                        viewX = 819;
                        viewY = 700;
                    }
                }
            } else if (40 > frame) {
                if (celebrationState == 6 || celebrationState == 9 || celebrationState == 8 || celebrationState == 3) {
                    graphics.setColor(169, 153, 125);
                    // Three arcs one pixel apart in different colours draw a thick banded edge;
                    // the larger circle (three screens wide) is offset by frame - 27.
                    graphics.drawArc(-screenWidth - screenWidth / 5 - (frame - 27) * screenWidth / 10, -screenHeight, screenWidth * 3, screenHeight * 3, 0, 360);
                    graphics.setColor(234, 224, 195);
                    graphics.drawArc(-screenWidth - screenWidth / 5 - (frame - 27) * screenWidth / 10 + 1, -screenHeight, screenWidth * 3, screenHeight * 3, 0, 360);
                    graphics.setColor(73, 96, 35);
                    graphics.drawArc(-screenWidth - screenWidth / 5 - (frame - 27) * screenWidth / 10 + 2, -screenHeight, screenWidth * 3, screenHeight * 3, 0, 360);
                    viewX += 3;
                    CricketCanvas.drawClippedImage(graphics, ballImage, (frame - 20) * screenWidth / 20, screenHeight / 2, 4, 4, 0, 0);
                } else {
                    graphics.setColor(169, 153, 125);
                    // The right-hand sweep draws only the left half (from 90 to 270 degrees) and
                    // moves just one pixel per frame.
                    graphics.drawArc(frame - 15, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 90, 180);
                    graphics.setColor(234, 224, 195);
                    graphics.drawArc(frame - 15 - 1, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 90, 180);
                    graphics.setColor(73, 96, 35);
                    graphics.drawArc(frame - 15 - 2, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 90, 180);
                    viewX -= 3;
                    // The ball restarts from frame - 17, so at frame 20 it sits at width - 3 ×
                    // width / 20, which is 204 on a screen 240 wide.
                    CricketCanvas.drawClippedImage(graphics, ballImage, screenWidth - (frame - 17) * screenWidth / 20, screenHeight / 2, 4, 4, 0, 0);
                }
            } else {
                // The last pass draws the final arc frame once more, then resets state for the
                // next screen in the same call.
                if (celebrationState == 6 || celebrationState == 9 || celebrationState == 8 || celebrationState == 3) {
                    graphics.setColor(169, 153, 125);
                    graphics.drawArc(-screenWidth - screenWidth / 5 - (frame - 27) * screenWidth / 10, -screenHeight, screenWidth * 3, screenHeight * 3, 0, 360);
                    graphics.setColor(234, 224, 195);
                    graphics.drawArc(-screenWidth - screenWidth / 5 - (frame - 27) * screenWidth / 10 + 1, -screenHeight, screenWidth * 3, screenHeight * 3, 0, 360);
                    graphics.setColor(73, 96, 35);
                    graphics.drawArc(-screenWidth - screenWidth / 5 - (frame - 27) * screenWidth / 10 + 2, -screenHeight, screenWidth * 3, screenHeight * 3, 0, 360);
                } else {
                    graphics.setColor(169, 153, 125);
                    graphics.drawArc(frame - 15, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 90, 180);
                    graphics.setColor(234, 224, 195);
                    graphics.drawArc(frame - 15 - 1, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 90, 180);
                    graphics.setColor(73, 96, 35);
                    graphics.drawArc(frame - 15 - 2, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 90, 180);
                }
                // Animation finished: reset the view and move on to the next state.
                viewX = 0;
                viewY = 400;
                // Net change is -bowlerSpeed + 4; for example, currentBatter 10 with bowlerSpeed 2
                // becomes 12, and setting bowlerSpeed to 4 makes a repeat leave it unchanged.
                currentBatter = (currentBatter -= bowlerSpeed) + 4;
                bowlerSpeed = 4;
                resetPlayState();
                animSetIndex = 11;
                animFrame = 0;
                frame2 = 0;
                // bowlerStyle 4 to 7 starts the next state with 2 bonus points; every other style
                // starts with 0.
                bonusPoints = bowlerStyle >= 4 && bowlerStyle <= 7 ? 2 : 0;
                ballDelay2 = 120;
                CricketCanvas.batterIndex2 = 0;
                CricketCanvas.frameCounter = 0;
                CricketCanvas.screenId = 13;
                copyStatsToSaveSlots();
                aiming = false;
                // Suppresses drawOverlay on the hand-off pass, because the state it would draw has
                // just been reset.
                showOverlay = 0;
            }
            if (showOverlay != 0) {
                drawOverlay(graphics);
            }
            // frame advances only on non-negative frames; negative lead-in values are not counted
            // up here.
            frame++;
        }
        // The HUD is drawn on every call, including the lead-in frames.
        drawHud(graphics);
    }

    /**
     * Draws one of two fixed layouts, depending on whether nextBallIndex is 1 to 31. The first
     * layout sets gameMode 3, which skips resetGame; the other calls resetGame unless gameMode was
     * already 3.
     */
    private void paintHoleFlag(Graphics graphics) {
        isGameOver = true;
        // Anchor 20 is Graphics.TOP | Graphics.LEFT, so 44,121 is the image's top-left corner.
        graphics.drawImage(batImage, 44, 121, 20);
        if (nextBallIndex != 0 && nextBallIndex < 32) {
            // Sprite x is viewX plus twice a third of the screen width, minus twice the renderer's
            // sprite offset; for example, width 240 gives 160 - 2 × spriteOffsetX. aiDelay
            // switches between two frame ranges 178 apart.
            renderer.drawSprite(viewX + ((screenWidth / 3 << 1) - (TileMapRenderer.spriteOffsetX << 1) + 24), viewY + 96, (aiDelay == 0 ? 0 : 178) + 146, 4);
            CricketCanvas.drawClippedImage(graphics, ballImage, 122, 95, 4, 4, 0, 0);
            CricketCanvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 124, 99, 14, 29, 53, 26);
            CricketCanvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 124, 232, 13, 25, 67, 30);
            renderer.drawSprite(viewX + ((screenWidth / 3 << 1) - (TileMapRenderer.spriteOffsetX << 1) + 20) + 58, viewY + 148, (aiDelay == 0 ? 0 : 178) + 45, 0);
            // Clearing currentBall and hudY and setting gameMode 3 prepares the next state and
            // stops the resetGame call below.
            currentBall = 0;
            hudY = 0;
            gameMode = 3;
        } else {
            renderer.drawSprite(viewX + ((screenWidth / 3 << 1) - (TileMapRenderer.spriteOffsetX << 1) + 28) - 10, viewY + 96, (aiDelay == 0 ? 0 : 178) + 147, 4);
            CricketCanvas.drawClippedImage(graphics, ballImage, 122, 85, 4, 4, 0, 0);
            CricketCanvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 124, 104, 13, 25, 67, 30);
            CricketCanvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 124, 233, 13, 25, 67, 30);
            // bowlerSpeed 0 draws a fixed frame 43 higher up; otherwise the aiDelay-dependent
            // frame 45 is drawn lower.
            if (bowlerSpeed == 0) {
                renderer.drawSprite(viewX + 40 + ((screenWidth / 3 << 1) - (TileMapRenderer.spriteOffsetX << 1) + 20), viewY + 100, 43, 0);
            } else {
                renderer.drawSprite(viewX + 40 + ((screenWidth / 3 << 1) - (TileMapRenderer.spriteOffsetX << 1) + 20), viewY + 130, (aiDelay == 0 ? 0 : 178) + 45, 0);
            }
        }
        if (gameMode != 3) {
            resetGame();
        }
        // viewY returns to 400, the same value paintOpening sets on its hand-off.
        viewY = 400;
    }
}
