/*
 * Runs the bowling-and-delivery sequence for one ball and loads the data and images it needs.
 * runBatting is called once per frame and moves through several phases: it settles a power value
 * (countC), then a direction (countA), then an optional special delivery (shotChoice), and finally
 * hands control to another screen through CricketCanvas.screenId. Every call ends in
 * drawBackground, which paints the power bar, the direction marker and the animated style icon
 * from that same static state. drawDelivery then animates the ball across the scrolled tile map
 * until its frame budget runs out. loadPlayerProfiles fills the parallel player arrays from the
 * "/batsman" resource, and loadSprites loads one asset per call, chosen by loadStep.
 */
package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameState extends Thread {

    /**
     * One row per bowlerStyle (10 rows, the same order as bowlerTypeNames). Column 0 is the power
     * the automatic path sometimes picks outright. Column 1 slows both sweeps: the power step is
     * 20 - col1/10 and the direction sleep is col1*4 ms. For example, row 0 {100,100} gives a step
     * of 10 and a 400 ms sleep.
     */
    static final byte[][] deliveryTable = {{100, 100}, {80, 70}, {70, 60}, {80, 100}, {60, 100}, {60, 100}, {40, 70}, {40, 70}, {40, 40}, {0, 0}};
    static final String[] bowlerTypeNames = {"Pace", "Pace", "Pace", "Swing", "O Spin", "L Spin", "O Spin", "L Spin", "Batsman", "Keeper"};
    public static TileMapRenderer renderer;
    private static int screenWidth;
    private static int screenHeight;
    static int bowlerStyle;
    static int ballIndex;
    static int ballStyle;
    static int ballsInOver;
    static int batterOrder;
    static int ballScreenX;
    static int frame;
    static int shotChoice;
    /**
     * Signed oscillator for the power sweep. Its absolute value becomes countC, so countC falls
     * from 140 to 0 and climbs back.
     */
    private static int swingPhase;
    /**
     * Signed oscillator for the direction sweep. It flips negative at its limit, so its absolute
     * value rises and falls.
     */
    private static int hitTimer;
    static int playerRank;
    static int aiDelay;
    static int ballRange;
    static int animCounter;
    static String playerNameA;
    static String playerNameB;
    static boolean delivered;
    static boolean isWide;
    static boolean batterOut;
    static boolean freeHit;
    private static byte[][][][] pitchFrames;
    private static Image backgroundImage2;
    /**
     * Delivery power, normally 0..140. Any value above 100 counts as overstepping and sets
     * batterOut.
     */
    static int countC;
    private static int ballDrawX;
    /**
     * Delivery direction: -3..3 for the human sweep and the special balls, -1..1 for the automatic
     * swing pick. drawBackground clamps it to -3..3.
     */
    static int countA;
    static int countB;
    private static int ballFrame;
    private static Image scoreboardImage;
    private static Image shadowImage;
    private static Image bannerImage;
    private static Image iconImage;
    /**
     * Indexed by direction+3, so it needs 7 rows. Column 0 is the marker's screen x, column 1 its
     * distance up from the bottom edge, and column 2 the x at which backgroundImage2 is drawn so
     * the right 5x5 cell shows through the clip.
     */
    private static short[][] fieldSetupTable;
    static int blinkTick;
    /**
     * Direction drawn while the marker is frozen. It is updated only while isWide is false.
     */
    private static int lastDirection;
    /**
     * drawDelivery reads rows 0..7 (ballFrame cycles through 8 values). Column 1 is the height of
     * the ball above y 280.
     */
    private static byte[][] ballArc;
    static int deliveryFrames;
    String[] optionLabels = new String[15];
    static int[] batterSkillValues;
    static int[] batterPowers;
    static byte[] batterSkills;
    static byte[] batterMoods;
    String[] optionValues = new String[15];
    static int[] batterIds;
    static byte[] fielderSkills;
    static byte[] fielderSpeeds;
    private static Image insetImage;
    private DataInputStream dataStream = null;
    static int loadStep;
    private static String batSuffix;
    private static String bowlSuffix;
    static int viewX;
    static int viewY;
    private static Image arrowImage;
    private static Image batImage;
    private static Image ballImage;

    /**
     * Each call advances one phase, chosen by frame and shotChoice. Power runs while frame <
     * powerPhaseEnd, direction while frame < directionPhaseEnd, the special-ball offer while
     * shotChoice is 0, and otherwise the chosen ball is applied and frame counts on to the
     * hand-off. In the human path, frame only moves here by jumps or in the final phase. delivered
     * and isWide stop the sweeps, and this method reads them without ever clearing them.
     */
    public final void runBatting(Graphics graphics) {
        // Frame limits for the power and direction phases. Both are shortened below for the
        // automatic ball.
        int powerPhaseEnd = 120;
        int directionPhaseEnd = 360;
        // countB holds only the direction applied in the final phase, so it is zeroed on every
        // other frame.
        countB = 0;
        // Mode 2 with ballIndex 0 picks power and direction at random, so it needs only 20 and 40
        // frames instead of 120 and 360.
        if (CricketCanvas.mode == 2 && ballIndex == 0) {
            powerPhaseEnd = 20;
            directionPhaseEnd = 40;
        }

        if (frame < powerPhaseEnd) {
            if (CricketCanvas.mode == 2 && ballIndex == 0) {
                // The pick happens once, at frame 10. Roughly 1 call in 10 uses the style's table
                // power, about 1 in 20 of the rest draws 100..139 (which can overstep), and the
                // others draw 0..99. nextInt() % n is signed, so each "== 0" test still fires
                // about once in n.
                if (frame == powerPhaseEnd / 2) {
                    if (CricketCanvas.random.nextInt() % 10 == 0) {
                        countC = deliveryTable[bowlerStyle][0];
                    } else if (CricketCanvas.random.nextInt() % 20 == 0) {
                        countC = 100 + Math.abs(CricketCanvas.random.nextInt()) % 40;
                    } else {
                        countC = Math.abs(CricketCanvas.random.nextInt()) % 100;
                    }

                    // Marks the power as settled and skips straight to the direction phase.
                    delivered = true;
                    countA = 0;
                    frame = powerPhaseEnd;
                    if (countC > 100) {
                        batterOut = true;
                        freeHit = false;
                        animCounter = 4;
                    }
                }
            } else if (!delivered) {
                // Human sweep: countC follows |swingPhase|. When swingPhase reaches 140 it wraps
                // to -140, so countC swings 140 down to 0 and back up. Pace row 0 steps by 10 per
                // call; the keeper row {0,0} steps by 20.
                countC = Math.abs(swingPhase);
                if ((swingPhase += (20 - deliveryTable[bowlerStyle][1] / 10)) >= 140) {
                    swingPhase = 140;
                    swingPhase = -140;
                }
            } else {
                // Power was settled outside this method (delivered is set there), so countC is
                // frozen here and the direction phase begins.
                countA = 0;
                frame = powerPhaseEnd;
                if (countC > 100) {
                    animCounter = 4;
                    batterOut = true;
                    freeHit = false;
                }
            }

            // ballDrawX is derived from countC per style, and any power above 100 gets a fixed
            // value. Pace uses 40+c, so c=60 gives 100 and overstepping gives 140. Swing uses
            // 35+3c/4, so c=60 gives 80 and overstepping 110. Spin and later styles use 40+c/2, so
            // c=60 gives 70 and overstepping 90.
            if (bowlerStyle < 3) {
                ballDrawX = countC > 100 ? 140 : 40 + countC;
            }
            if (bowlerStyle == 3) {
                ballDrawX = countC > 100 ? 110 : 35 + ((3 * countC) / 4);
            }
            if (bowlerStyle > 3) {
                ballDrawX = countC > 100 ? 90 : 40 + (countC / 2);
            }

            // An overstepped ball ends the sequence: a clip plays, screen 13 takes over, and frame
            // is pinned to the end of the power phase.
            if (batterOut) {
                CricketCanvas.controller.playClip(7);

                CricketCanvas.batterIndex2 = 0;
                CricketCanvas.frameCounter = 0;
                CricketCanvas.screenId = 13;
                frame = powerPhaseEnd;
                drawBackground(graphics);
                return;
            }
        } else if (frame >= powerPhaseEnd && frame < directionPhaseEnd) {
            // Labels the direction bar with the style family. Pace styles and styles 8 and 9 show
            // no label.
            if (bowlerStyle == 3) {
                CricketCanvas.drawWhiteText("SWING", 86, screenHeight - 18, graphics);
            } else if (bowlerStyle >= 4 && bowlerStyle <= 7) {
                CricketCanvas.drawWhiteText("SPIN", 86, screenHeight - 18, graphics);
            }

            // At frame 22 the automatic path picks the direction. Pace and style 8 go straight
            // with no direction phase.
            if (CricketCanvas.mode == 2 && ballIndex == 0) {
                if (frame == powerPhaseEnd + 2) {
                    switch (bowlerStyle) {
                        case 0:
                        case 1:
                        case 2:
                        case 8:
                            countA = 0;
                            frame = directionPhaseEnd;
                            isWide = true;
                            break;
                        case 3:
                            // Signed remainder, so automatic swing ranges -1..1.
                            countA = CricketCanvas.random.nextInt() % 2;
                            break;
                        case 4:
                        case 6:
                            // Off-spin turns 0..3. The further right of centre ballScreenX is, the
                            // lower the cap: above centre+2 the cap is 1, above centre+6 it is 0.
                            countA = Math.abs(CricketCanvas.random.nextInt()) % 4;
                            if (ballScreenX > (screenWidth / 2) + 2) {
                                countA = (countA > 1) ? 1 : countA;
                            }
                            if (ballScreenX > (screenWidth / 2) + 6) {
                                countA = (countA > 0) ? 0 : countA;
                            }
                            break;
                        case 5:
                        case 7:
                            // Leg-spin turns 0..-3. Left of centre-14 the turn is limited to -1.
                            countA = -(Math.abs(CricketCanvas.random.nextInt()) % 4);
                            if (ballScreenX < (screenWidth / 2) - 14) {
                                countA = (countA < -1) ? -1 : countA;
                            }
                            break;
                    }

                    // The chance of a special ball is about 1 in (7 - ballsInOver). For example,
                    // it is 1 in 7 on ball 0 and certain when ballsInOver is 6. Style 8 matches no
                    // case, so shotChoice stays 0 in that case.
                    if (shotChoice == 0) {
                        if (CricketCanvas.random.nextInt() % (7 - ballsInOver) == 0) {
                            switch (bowlerStyle) {
                                case 0:
                                case 1:
                                case 2:
                                    shotChoice = 1;
                                    break;
                                case 3:
                                    shotChoice = 2;
                                    break;
                                case 4:
                                case 6:
                                    shotChoice = 3;
                                    break;
                                case 5:
                                case 7:
                                    shotChoice = 4;
                                    break;
                            }
                        } else {
                            shotChoice = 5;
                        }
                    }
                    // isWide is the "direction locked" flag here. Once it is set, the human branch
                    // stops sweeping and drawBackground freezes the marker.
                    isWide = true;
                }
            } else if (!isWide) {
                // Human direction sweep driven by hitTimer. Swing traces 0, 1, then flips to -2
                // and gives 0, -1, 0, 1, so its range is -1..1. Off-spin gives 1, 2, 3, 2, 1, 0,
                // so its range is 0..3. Leg-spin gives |h|-3, so its range is -3..0.
                ++hitTimer;
                switch (bowlerStyle) {
                    case 0:
                    case 1:
                    case 2:
                    case 8:
                        countA = 0;
                        frame = directionPhaseEnd;
                        isWide = true;
                        break;
                    case 3:
                        countA = Math.abs(hitTimer) - 1;
                        if (hitTimer >= 2) {
                            hitTimer = -hitTimer;
                        }
                        break;
                    case 4:
                    case 6:
                        countA = Math.abs(hitTimer);
                        if (hitTimer >= 3) {
                            hitTimer = -hitTimer;
                        }
                        break;
                    case 5:
                    case 7:
                        countA = Math.abs(hitTimer) - 3;
                        if (hitTimer >= 3) {
                            hitTimer = -hitTimer;
                        }
                        break;
                }
                // Blocks for col1*4 ms per step so the marker can be stopped by hand. Swing and
                // spin rows give 400 ms; the batsman row {40,40} gives 160 ms.
                CricketCanvas.sleep(deliveryTable[bowlerStyle][1] << 2);
            } else {
                // Direction was locked outside this method, so the special-ball offer comes next.
                frame = directionPhaseEnd;
            }
        } else if (shotChoice == 0) {
            // No special ball is offered after an overstep, for swing with zero swing, or for pace
            // at exactly 100 power.
            if (batterOut || (bowlerStyle == 3 && countA == 0) || (bowlerStyle < 3 && countC == 100)) {
                shotChoice = 5;
            } else {
                // Prompts the player. Input handled elsewhere sets shotChoice, and until then this
                // branch repeats every frame. Style 8 gets the prompt without a named ball.
                drawTitleCard(graphics, 0, 0);
                CricketCanvas.drawSmallText2("Press 0 for", 60, screenHeight / 2, graphics, 0);
                CricketCanvas.drawSmallText2("Or Press 5 to", 60, (screenHeight / 2) + 18, graphics, 0);
                CricketCanvas.drawSmallText2("continue", 60, (screenHeight / 2) + 27, graphics, 0);

                switch (bowlerStyle) {
                    case 0:
                    case 1:
                    case 2:
                        CricketCanvas.drawSmallText2("extra pace", 60, (screenHeight / 2) + 9, graphics, 0);
                        break;
                    case 3:
                        CricketCanvas.drawSmallText2("extra swing", 60, (screenHeight / 2) + 9, graphics, 0);
                        break;
                    case 4:
                    case 6:
                        CricketCanvas.drawSmallText2("Doosra", 60, (screenHeight / 2) + 9, graphics, 0);
                        break;
                    case 5:
                    case 7:
                        CricketCanvas.drawSmallText2("Googly", 60, (screenHeight / 2) + 9, graphics, 0);
                        break;
                }
            }
        } else {
            // Swing doubles its -1..1 direction, and the other styles use countA as is.
            countB = (bowlerStyle == 3) ? countA << 1 : countA;
            switch (shotChoice) {
                case 1:
                    countC = 100;
                    ballDrawX = 140;
                    CricketCanvas.drawSmallText2("Extra pace", 86, screenHeight - 15, graphics, 1);
                    break;
                case 2:
                    // Extra swing pushes to full swing on the current side. A zero direction
                    // counts as the left side and becomes -3.
                    if (countB > 0) {
                        countA = 3;
                        countB = 3;
                    } else {
                        countA = -3;
                        countB = -3;
                    }
                    CricketCanvas.drawSmallText2("Extra swing", 86, screenHeight - 15, graphics, 1);
                    break;
                case 3:
                    // Doosra forces -3, which reverses the off-spin range of 0..3. The googly
                    // below forces +3, which reverses the leg-spin range of -3..0.
                    countA = -3;
                    countB = -3;
                    CricketCanvas.drawSmallText2("Doosra", 86, screenHeight - 15, graphics, 1);
                    break;
                case 4:
                    countA = 3;
                    countB = 3;
                    CricketCanvas.drawSmallText2("Googly", 86, screenHeight - 15, graphics, 1);
                    break;
            }

            // Holds the applied ball on screen for 26 more frames before handing off.
            if (frame > directionPhaseEnd + 25) {
                updateFieldPlacement();
                // A plain ball resets shotChoice to 0. Any special ball leaves it at 6, so the
                // next offer is not shown.
                if (shotChoice == 5) {
                    shotChoice = 0;
                } else {
                    shotChoice = 6;
                }

                // In mode 2, spin goes straight to screen 8 with the view at (0,400). Other styles
                // go to screen 12, whose drawDelivery scrolls from viewX 60+ballRange and ends on
                // that same screen-8 view.
                if (CricketCanvas.mode == 2) {
                    if (bowlerStyle >= 4 && bowlerStyle <= 7) {
                        deliveryFrames = 0;
                        viewX = 0;
                        viewY = 400;
                        CricketCanvas.screenId = 8;
                        frame = 0;
                    } else {
                        CricketCanvas.screenId = 12;
                        viewX = 60 + ballRange;
                        viewY = 100;
                        frame = 0;
                    }
                } else if (CricketCanvas.mode == 3) {
                    CricketCanvas.screenId = 7;
                }

                if (ballIndex == 1) {
                    // The unsigned shift makes the value non-negative, so playerRank is 0 or 1.
                    playerRank = (CricketCanvas.random.nextInt() >>> 1) % 2;
                }
            } else {
                ++frame;
            }
        }

        drawBackground(graphics);
    }

    /**
     * Called at the end of every runBatting frame. It draws from the shared statics only and
     * restores the full-screen clip before returning, so later drawing is not clipped.
     */
    private static void drawBackground(Graphics graphics) {
        int direction = lastDirection;

        // While direction is unlocked, countA is clamped to -3..3 and remembered. Once locked, the
        // last clamped value keeps being drawn.
        if (!isWide) {
            if (countA <= 0) {
                direction = countA < -3 ? -3 : countA;
            } else if (countA >= 0) {
                direction = countA > 3 ? 3 : countA;
            }
            lastDirection = direction;
        }

        // shift -3..3 into a table row index
        direction += 3;
        // Anchor 20 draws from the image's top-left corner. The panel fills the bottom 52 pixels.
        graphics.drawImage(scoreboardImage, 0, screenHeight - 52, 20);

        // Each bar is 5 units of countC. Bars pair up on the same x (44 + 3*(bar/2)), so one
        // 2-pixel segment appears per 10 units. For example, c=60 gives 12 bars, which form 6
        // segments at x 44..59. Bars past index 20 (c>=105) turn red (0xFF0000) instead of yellow
        // (0xFFFF00).
        for (int bar = 0; bar < countC / 5; ++bar) {
            if (bar <= 20) {
                graphics.setColor(16776960);
            } else {
                graphics.setColor(16711680);
            }

            graphics.fillRect(44 + 3 * (bar / 2), 285, 2, 9);
        }

        // A thin red line marks an overstep. Unlike the marker, the bar uses a fixed y of 285
        // rather than screenHeight.
        if (batterOut) {
            graphics.setColor(16711680);
            graphics.fillRect(75, 285, 1, 9);
        }

        // A 5x5 clip shows one cell of backgroundImage2 as the direction marker. Row direction+3
        // picks both where the cell sits on screen and which part of the image is under it.
        graphics.setClip(fieldSetupTable[direction][0] + 2, screenHeight - fieldSetupTable[direction][1] + 4, 5, 5);
        graphics.drawImage(backgroundImage2, fieldSetupTable[direction][2] + 2, screenHeight - fieldSetupTable[direction][1] + 4, 20);
        graphics.setClip(0, 0, screenWidth, screenHeight);
        // blinkTick counts every drawn frame and drives the icon animation.
        ++blinkTick;
        // Uses the fixed 120..360 window of the human phase lengths, not the shortened automatic
        // limits.
        if (frame >= 120 && frame < 360) {
            int frameCount;
            if (bowlerStyle < 3) {
                frameCount = iconImage.getWidth() / 16;
                graphics.setClip(13, screenHeight - 38, 16, 15);
                // The frames are 16 pixels wide. Shifting the image left by (blinkTick %
                // frameCount)*16 brings the next frame under the 16x15 clip at x 13.
                graphics.drawImage(iconImage, 13 - (blinkTick % frameCount << 4), screenHeight - 38, 20);
            } else if (bowlerStyle == 3) {
                frameCount = bannerImage.getWidth() / 16;
                graphics.setClip(13, screenHeight - 38, 16, 15);
                graphics.drawImage(bannerImage, 13 - (blinkTick % frameCount << 4), screenHeight - 38, 20);
            } else if (bowlerStyle > 3) {
                frameCount = shadowImage.getWidth() / 16;
                graphics.setClip(13, screenHeight - 38, 16, 15);
                if (bowlerStyle == 4 || bowlerStyle == 6) {
                    graphics.drawImage(shadowImage, 13 - (blinkTick % frameCount << 4), screenHeight - 38, 20);
                } else {
                    // Leg-spin plays the frames backwards. Subtraction binds tighter than <<, so
                    // the offset is (3 - tick % n)*16. For example, with tick 5 and n 4, frame 2
                    // shows.
                    graphics.drawImage(shadowImage, 13 - (3 - blinkTick % frameCount << 4), screenHeight - 38, 20);
                }
            }
        } else {
            // Outside the direction window, the first frame of iconImage is shown still.
            graphics.setClip(13, screenHeight - 38, 16, 15);
            graphics.drawImage(iconImage, 13, screenHeight - 38, 20);
        }

        graphics.setClip(0, 0, screenWidth, screenHeight);
    }

    /**
     * Called once per frame while screen 12 is active, with frame starting at 0 from runBatting.
     * Faster balls start further right, run longer and sleep less. After endFrame it switches to
     * screen 8 with the view at (0,400) and frame reset, the same state the spin path sets
     * directly.
     */
    public static void drawDelivery() {
        renderer.scrollTo(viewX, viewY);
        int startX;
        int endFrame;
        // Three speed bands. c>=80 starts at 170 and ends at frame 28. c>=60 starts at 140, ends
        // at 24 and sleeps 10 ms. Anything slower starts at 120, ends at 21 and sleeps 50 ms, so
        // slower balls also take longer per frame.
        if (countC >= 80) {
            startX = 170;
            endFrame = 28;
        } else if (countC >= 60) {
            startX = 140;
            endFrame = 24;
            CricketCanvas.sleep(10);
        } else {
            startX = 120;
            endFrame = 21;
            CricketCanvas.sleep(50);
        }

        // For the first 5 frames the sprite stands still at startX. aiDelay picks sprite base 46
        // or 224.
        if (frame < 5) {
            renderer.drawSprite(viewX + startX, 280, (aiDelay == 0 ? 0 : 178) + 46, 0);
            ballFrame = 0;
            deliveryFrames = 0;
        } else {
            // The ball moves left 12 pixels per frame and bobs by ballArc's height. Its sprite
            // cycles through 8 frames from the base. For example, c=85 at frame 10 draws at
            // viewX+110.
            renderer.drawSprite(viewX + startX - (frame - 5) * 12, 280 - ballArc[ballFrame][1], (aiDelay == 0 ? 0 : 178) + 46 + ballFrame, 0);
            if (++ballFrame > 7) {
                ballFrame = 0;
            }
            ++deliveryFrames;
            // The camera pans left as well, 3 pixels per frame for c>=70 and 2 otherwise.
            if (countC >= 70) {
                viewX -= 3;
            } else {
                viewX -= 2;
            }
        }

        if (++frame >= endFrame) {
            deliveryFrames = 0;
            viewX = 0;
            viewY = 400;
            CricketCanvas.screenId = 8;
            frame = 0;
        }
    }

    /**
     * Fills the 15-slot parallel player arrays for one team, which the caller must already have
     * allocated. The data is read again on every call, because pitchFrames is cleared at the end.
     */
    public final void loadPlayerProfiles(int team) {
        int offset = 0;

        // Byte offsets of each team's block, counted from just after the leading count byte. Team
        // 0 and any other value read from offset 0.
        switch (team) {
            case 1:
                offset = 546;
                break;
            case 2:
                offset = 1077;
                break;
            case 3:
                offset = 1627;
                break;
            case 4:
                offset = 2168;
                break;
            case 5:
                offset = 2749;
                break;
            case 6:
                offset = 3275;
                break;
            case 7:
                offset = 3848;
        }

        int entry;
        int j;
        if (pitchFrames == null) {
            try {
                DataInputStream stream;
                // The first byte sizes the team array. Only the slot for the requested team is
                // filled.
                pitchFrames = new byte[(stream = new DataInputStream(this.getClass().getResourceAsStream("/batsman"))).readUnsignedByte()][][][];
                stream.skipBytes(offset);
                pitchFrames[team] = new byte[stream.readUnsignedByte()][][];

                // The team block holds a group count, then for each group an entry count, then
                // each entry as one length byte followed by that many bytes.
                for (int group = 0; group < pitchFrames[team].length; ++group) {
                    pitchFrames[team][group] = new byte[stream.readUnsignedByte()][];

                    for (entry = 0; entry < pitchFrames[team][group].length; ++entry) {
                        stream.readFully(pitchFrames[team][group][entry] = new byte[stream.readUnsignedByte()]);
                    }
                }

                stream.close();
                this.dataStream = null;
            } catch (Exception e) {
                // Read errors are printed and not rethrown.
                System.out.println(new StringBuffer().append("Exception in readPlayerProfile() ").append(e).toString());
            }
        }

        // Needs at least 9 groups of 15 entries. Groups 1, 2 and 5 parse as int, groups 3, 4, 7
        // and 8 as byte, and groups 0 and 6 stay text. A non-numeric entry throws
        // NumberFormatException out of this method, because this loop is outside the try.
        for (int player = 0; player < 15; ++player) {
            this.optionLabels[player] = new String(pitchFrames[team][0][player]);
            batterSkillValues[player] = Integer.parseInt(new String(pitchFrames[team][1][player]));
            batterPowers[player] = Integer.parseInt(new String(pitchFrames[team][2][player]));
            batterSkills[player] = Byte.parseByte(new String(pitchFrames[team][3][player]));
            batterMoods[player] = Byte.parseByte(new String(pitchFrames[team][4][player]));
            batterIds[player] = Integer.parseInt(new String(pitchFrames[team][5][player]));
            this.optionValues[player] = new String(pitchFrames[team][6][player]);
            fielderSkills[player] = Byte.parseByte(new String(pitchFrames[team][7][player]));
            fielderSpeeds[player] = Byte.parseByte(new String(pitchFrames[team][8][player]));
            int byteValue;
            int value;
            // Insertion sort of indices 0..6 by ascending fielderSkills. Each new player is
            // swapped back past any neighbour with a higher value, and all nine arrays move
            // together. For example, skills [5,3] become [3,5]. Equal values keep their order.
            if (player > 0 && player < 7) {
                for (j = player; j > 0; --j) {
                    if (fielderSkills[j] < fielderSkills[j - 1]) {

                        String text = this.optionLabels[j];
                        this.optionLabels[j] = this.optionLabels[j - 1];
                        this.optionLabels[j - 1] = text;
                        text = this.optionValues[j];
                        this.optionValues[j] = this.optionValues[j - 1];
                        this.optionValues[j - 1] = text;
                        value = batterSkillValues[j];
                        batterSkillValues[j] = batterSkillValues[j - 1];
                        batterSkillValues[j - 1] = value;
                        value = batterPowers[j];
                        batterPowers[j] = batterPowers[j - 1];
                        batterPowers[j - 1] = value;
                        byteValue = batterSkills[j];
                        batterSkills[j] = batterSkills[j - 1];
                        batterSkills[j - 1] = (byte) byteValue;
                        byteValue = batterMoods[j];
                        batterMoods[j] = batterMoods[j - 1];
                        batterMoods[j - 1] = (byte) byteValue;
                        value = batterIds[j];
                        batterIds[j] = batterIds[j - 1];
                        batterIds[j - 1] = value;
                        byteValue = fielderSkills[j];
                        fielderSkills[j] = fielderSkills[j - 1];
                        fielderSkills[j - 1] = (byte) byteValue;
                        byteValue = fielderSpeeds[j];
                        fielderSpeeds[j] = fielderSpeeds[j - 1];
                        fielderSpeeds[j - 1] = (byte) byteValue;
                    }
                }
            }

            // For indices 6 and up, a player whose fielderSpeeds is 0, 3, 4 or 5 moves ahead of a
            // neighbour whose value is 1, 2, 6, 7, 8 or 9. Index 6 takes part because j stops at
            // 7. Values outside both sets never swap.
            if (player > 6) {
                for (j = player; j > 6; --j) {
                    if ((fielderSpeeds[j - 1] == 8 || fielderSpeeds[j - 1] == 9 || fielderSpeeds[j - 1] == 1
                            || fielderSpeeds[j - 1] == 2 || fielderSpeeds[j - 1] == 6 || fielderSpeeds[j - 1] == 7)
                            && (fielderSpeeds[j] == 0 || fielderSpeeds[j] == 3 || fielderSpeeds[j] == 4 || fielderSpeeds[j] == 5)) {
                        String text = this.optionLabels[j];
                        this.optionLabels[j] = this.optionLabels[j - 1];
                        this.optionLabels[j - 1] = text;
                        text = this.optionValues[j];
                        this.optionValues[j] = this.optionValues[j - 1];
                        this.optionValues[j - 1] = text;
                        value = batterSkillValues[j];
                        batterSkillValues[j] = batterSkillValues[j - 1];
                        batterSkillValues[j - 1] = value;
                        value = batterPowers[j];
                        batterPowers[j] = batterPowers[j - 1];
                        batterPowers[j - 1] = value;
                        byteValue = batterSkills[j];
                        batterSkills[j] = batterSkills[j - 1];
                        batterSkills[j - 1] = (byte) byteValue;
                        byteValue = batterMoods[j];
                        batterMoods[j] = batterMoods[j - 1];
                        batterMoods[j - 1] = (byte) byteValue;
                        value = batterIds[j];
                        batterIds[j] = batterIds[j - 1];
                        batterIds[j - 1] = value;
                        byteValue = fielderSkills[j];
                        fielderSkills[j] = fielderSkills[j - 1];
                        fielderSkills[j - 1] = (byte) byteValue;
                        byteValue = fielderSpeeds[j];
                        fielderSpeeds[j] = fielderSpeeds[j - 1];
                        fielderSpeeds[j - 1] = (byte) byteValue;
                    }
                }
            }
        }
        // Releases the parsed tables, so the next call reads the resource again.
        pitchFrames = null;
    }

    /**
     * Loads one asset per call, chosen by loadStep, which the caller advances. Spreading the work
     * this way keeps each frame short. Only screen 1008 loads anything, and any exception is
     * printed so loading can go on.
     */
    public static void loadSprites() {
        try {
            if (CricketCanvas.screenId != 1008) {
                return;
            }
            // After screen 1400, only steps 1..3 (the batsman sheets) reload.
            if (CricketCanvas.lastScreen == 1400 && loadStep > 3) {
                return;
            }
            switch (loadStep) {
                case 1:
                    if (renderer.spriteImages == null) {
                        renderer.spriteImages = new Image[25];
                    }
                    if (CricketCanvas.lastScreen == 1400) {
                        playerNameA = "RSA";
                        playerNameB = "RSA";
                    }
                    // The batting and bowling suffixes are swapped unless extendedMode is set. The
                    // fielders below use the bowling suffix.
                    batSuffix = playerNameA;
                    bowlSuffix = playerNameB;
                    if (!CricketCanvas.extendedMode) {
                        batSuffix = playerNameB;
                        bowlSuffix = playerNameA;
                    }
                    // Steps 1..13 load the team-dependent sheets every time. Each call loads one
                    // part: the batsman has 3 parts, the bowler 5 and the fielder 5.
                    renderer.spriteImages[0] = renderer.loadSpriteSheet("batspr", new StringBuffer().append("bat_").append(batSuffix).toString(), 0, 3);
                    break;
                case 2:
                    renderer.spriteImages[1] = renderer.loadSpriteSheet("batspr", new StringBuffer().append("bat_").append(batSuffix).toString(), 1, 3);
                    break;
                case 3:
                    renderer.spriteImages[2] = renderer.loadSpriteSheet("batspr", new StringBuffer().append("bat_").append(batSuffix).toString(), 2, 3);
                    break;
                case 4:
                    renderer.spriteImages[3] = renderer.loadSpriteSheet("bowlspr", new StringBuffer().append("bowl_").append(bowlSuffix).toString(), 0, 5);
                    break;
                case 5:
                    renderer.spriteImages[4] = renderer.loadSpriteSheet("bowlspr", new StringBuffer().append("bowl_").append(bowlSuffix).toString(), 1, 5);
                    break;
                case 6:
                    renderer.spriteImages[5] = renderer.loadSpriteSheet("bowlspr", new StringBuffer().append("bowl_").append(bowlSuffix).toString(), 2, 5);
                    break;
                case 7:
                    renderer.spriteImages[6] = renderer.loadSpriteSheet("bowlspr", new StringBuffer().append("bowl_").append(bowlSuffix).toString(), 3, 5);
                    break;
                case 8:
                    renderer.spriteImages[7] = renderer.loadSpriteSheet("bowlspr", new StringBuffer().append("bowl_").append(bowlSuffix).toString(), 4, 5);
                    break;
                case 9:
                    renderer.spriteImages[8] = renderer.loadSpriteSheet("fiespr", new StringBuffer().append("fie_").append(bowlSuffix).toString(), 0, 5);
                    break;
                case 10:
                    renderer.spriteImages[9] = renderer.loadSpriteSheet("fiespr", new StringBuffer().append("fie_").append(bowlSuffix).toString(), 1, 5);
                    break;
                case 11:
                    renderer.spriteImages[10] = renderer.loadSpriteSheet("fiespr", new StringBuffer().append("fie_").append(bowlSuffix).toString(), 2, 5);
                    break;
                case 12:
                    renderer.spriteImages[11] = renderer.loadSpriteSheet("fiespr", new StringBuffer().append("fie_").append(bowlSuffix).toString(), 3, 5);
                    break;
                case 13:
                    renderer.spriteImages[12] = renderer.loadSpriteSheet("fiespr", new StringBuffer().append("fie_").append(bowlSuffix).toString(), 4, 5);
                    break;
                case 14:
                    // Steps 14..25 load the umpire (3 parts), the mascot (8) and the loading
                    // sprite (1). Each loads only into an empty slot, so they load once and are
                    // kept.
                    if (renderer.spriteImages[13] == null) {
                        renderer.spriteImages[13] = renderer.loadSpriteSheet("umpirespr", "umpirepal", 0, 3);
                    }
                    break;
                case 15:
                    if (renderer.spriteImages[14] == null) {
                        renderer.spriteImages[14] = renderer.loadSpriteSheet("umpirespr", "umpirepal", 1, 3);
                    }
                    break;
                case 16:
                    if (renderer.spriteImages[15] == null) {
                        renderer.spriteImages[15] = renderer.loadSpriteSheet("umpirespr", "umpirepal", 2, 3);
                    }
                    break;
                case 17:
                    if (renderer.spriteImages[16] == null) {
                        renderer.spriteImages[16] = renderer.loadSpriteSheet("mascotspr", "mascotpal", 0, 8);
                    }
                    break;
                case 18:
                    if (renderer.spriteImages[17] == null) {
                        renderer.spriteImages[17] = renderer.loadSpriteSheet("mascotspr", "mascotpal", 1, 8);
                    }
                    break;
                case 19:
                    if (renderer.spriteImages[18] == null) {
                        renderer.spriteImages[18] = renderer.loadSpriteSheet("mascotspr", "mascotpal", 2, 8);
                    }
                    break;
                case 20:
                    if (renderer.spriteImages[19] == null) {
                        renderer.spriteImages[19] = renderer.loadSpriteSheet("mascotspr", "mascotpal", 3, 8);
                    }
                    break;
                case 21:
                    if (renderer.spriteImages[20] == null) {
                        renderer.spriteImages[20] = renderer.loadSpriteSheet("mascotspr", "mascotpal", 4, 8);
                    }
                    break;
                case 22:
                    if (renderer.spriteImages[21] == null) {
                        renderer.spriteImages[21] = renderer.loadSpriteSheet("mascotspr", "mascotpal", 5, 8);
                    }
                    break;
                case 23:
                    if (renderer.spriteImages[22] == null) {
                        renderer.spriteImages[22] = renderer.loadSpriteSheet("mascotspr", "mascotpal", 6, 8);
                    }
                    break;
                case 24:
                    if (renderer.spriteImages[23] == null) {
                        renderer.spriteImages[23] = renderer.loadSpriteSheet("mascotspr", "mascotpal", 7, 8);
                    }
                    break;
                case 25:
                    if (renderer.spriteImages[24] == null) {
                        renderer.spriteImages[24] = renderer.loadSpriteSheet("loadingspr", "loadingpal", 0, 1);
                    }
                    break;
                case 26:
                    // The pitch image comes from ImageCache when available, otherwise from the
                    // resource picked by aiDelay.
                    if (aiDelay == 0) {
                        batImage = ImageCache.shared.load("pitchNight.png", 10000);
                    } else {
                        batImage = ImageCache.shared.load("pitchDay.png", 10000);
                    }
                    if (batImage == null) {
                        if (aiDelay == 0) {
                            batImage = Image.createImage("/pitchDay.png");
                        } else {
                            batImage = Image.createImage("/pitchNight.png");
                        }
                    }
                    break;
                case 27:
                    if (arrowImage == null) {
                        arrowImage = Image.createImage("/arrow.png");
                    }
                    break;
                case 28:
                    if (insetImage == null) {
                        insetImage = Image.createImage("/inset.png");
                    }
                    break;
                // Steps 30..35 each call loadCutsceneImage once. Step 29 loads nothing.
                case 30:
                    CricketCanvas.loadCutsceneImage();
                    break;
                case 31:
                    CricketCanvas.loadCutsceneImage();
                    break;
                case 32:
                    CricketCanvas.loadCutsceneImage();
                    break;
                case 33:
                    CricketCanvas.loadCutsceneImage();
                    break;
                case 34:
                    CricketCanvas.loadCutsceneImage();
                    break;
                case 35:
                    CricketCanvas.loadCutsceneImage();
                    break;
                case 36:
                    ballImage = Image.createImage("/ball.png");
            }
        } catch (Exception e) {
            System.out.println(new StringBuffer().append(" Problem SPR file ").append(e).toString());
        }
    }
}
