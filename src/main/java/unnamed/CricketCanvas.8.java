package unnamed;
import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas for a 240x320 screen that draws the menus, player and bowler selection, the umpire signal
 * and scrolling text; most screen state is static and shared with the game logic.
 */
final class CricketCanvas extends FullCanvas implements Runnable {
    public int menuIndex = 0;
    public int scrollIndex = 0;
    public int difficulty = 1;
    public static boolean paused = false;
    static final String[] teamCodes = {"Aus", "Eng", "Ind", "NZ", "Pak", "RSA", "SL", "WI"};
    public Thread thread;
    private static GameData data;
    public static Cricket midlet;
    public static MatchLogic matchLogic;
    static Image spriteSheet;
    private static Image splashImage;
    private static Image logoImage;
    static int screenId;
    static int cursor;
    private static int animFrame;
    private static int playerCursor;
    private static int animTimer;
    private static byte[] selectedPlayers;
    private static byte[][][] optionTexts;
    private Image titleImage;
    private Image optionHighlightImage;
    private Image optionBoxImage;
    private Image backgroundImage;
    private Image headerImage;
    public Image panelImage;
    private Image logoPanelImage;
    private Image scrollThumbImage;
    static boolean showAwayTeam;
    private static boolean introDone;
    private static boolean firstBall = true;
    byte state = 0;
    private byte popupMode = 0;
    private int popupSize = 112;
    static int umpireTicks;
    static int umpireFrame;
    private int hiddenLines = 0;
    private int scrollStep = 0;
    private int firstLine = 0;
    private int scrollBarOffset = 0;
    private int[] optionValues;
    private int currentOptionValue;
    private static int frameDelay = 60;
    private boolean redrawPending;
    private Image flagImage;
    private Image pitchImage;
    private Image batImage;
    private Image ballImage;
    private Image stumpsImage;
    private int posX;
    private int posY;
    private int targetX;
    private int targetY;
    private int speedX;
    private int speedY;
    private int offsetX;
    private int offsetY;
    private int tickCount;
    private int delayCount;
    private int markerX;
    private int markerY;
    private int stepCount;
    static boolean matchStarted = false;
    static boolean highlightsMode = false;

    /**
     * Clears to white first so that, if an image draw throws, the screen is still blank rather
     * than showing the previous frame.
     */
    private void drawBackground(Graphics graphics) {
        graphics.setColor(16777215);
        graphics.fillRect(0, 0, 240, 320);
        try {
            graphics.drawImage(backgroundImage, 0, 0, 20);
            graphics.drawImage(headerImage, 0, 0, 20);
            graphics.drawImage(logoPanelImage, 11, 94, 20);
            return;
        } catch (Exception e1) {
            System.out.println(new StringBuffer().append("eeeeee : ").append(e1).toString());
            return;
        }
    }

    /**
     * Lists only players whose bowling type is below 8, so the row index is counted separately
     * from the player index and rows stay packed with no gaps.
     */
    private void drawBowlerSelection(Graphics graphics) {
        drawBackground(graphics);
        // All list rows are placed relative to GameData.yOffset, so moving that offset shifts the
        // whole panel.
        graphics.drawImage(panelImage, 0, 33 + GameData.yOffset, 20);
        if (showAwayTeam) {
            drawTitleText(GameData.awayTeamName, 120 - GameData.awayTeamName.length() * 10 / 2, 48 + GameData.yOffset, graphics);
            int row = 0;
            for (int player = 0; player < GameData.awayPlayers.length; player++) {
                // only players with a bowling type can bowl
                if (GameData.awayBowlerTypes[player] < 8) {
                    graphics.setColor(255, 255, 255);
                    graphics.drawLine(5, 63 + GameData.yOffset + row * 14, 172, 63 + GameData.yOffset + row * 14);
                    if (player == cursor) {
                        graphics.setColor(50688);
                    } else if (player != GameData.currentBowler && GameData.awayBowlerStats[player][0] < GameData.totalBalls / 5 || GameData.totalBalls / 5 - GameData.awayBowlerStats[player][0] == GameData.totalBalls - GameData.ballsBowled) {
                        graphics.setColor(5273605);
                    } else {
                        graphics.setColor(125, 125, 125);
                    }
                    graphics.fillRoundRect(2, 65 + GameData.yOffset + row * 14 - 2, 236, 10, 10, 10);
                    graphics.setColor(255, 255, 255);
                    graphics.drawRoundRect(2, 65 + GameData.yOffset + row * 14 - 2, 236, 10, 10, 10);
                    drawSmallText(GameData.awayPlayers[player], 5, 66 + GameData.yOffset + row * 14, graphics, 0);
                    drawSmallText(GameData.bowlerTypeNames[GameData.awayBowlerTypes[player]], 110, 66 + GameData.yOffset + row * 14, graphics, 0);
                    // The current bowler and anyone who has reached the totalBalls / 5 cap get the
                    // highlight text drawn over the normal text.
                    if (player == GameData.currentBowler || GameData.awayBowlerStats[player][0] >= GameData.totalBalls / 5) {
                        drawSmallHighlightText(GameData.awayPlayers[player], 5, 66 + GameData.yOffset + row * 14, graphics, 0);
                        drawSmallHighlightText(GameData.bowlerTypeNames[GameData.awayBowlerTypes[player]], 110, 66 + GameData.yOffset + row * 14, graphics, 0);
                    }
                    graphics.setColor(0);
                    graphics.fillRect(190, 66 + GameData.yOffset + row * 14 + 1, 20, 4);
                    graphics.setColor(16711680);
                    // The red bar width is the type's second stat divided by 5, so a stat of 100
                    // fills the full 20-pixel black track.
                    graphics.fillRect(190, 66 + GameData.yOffset + row * 14 + 2, GameData.bowlerTypeStats[GameData.awayBowlerTypes[player]][1] / 5, 2);
                    row++;
                }
            }
        } else {
            drawTitleText(GameData.homeTeamName, 120 - GameData.homeTeamName.length() * 10 / 2, 48 + GameData.yOffset, graphics);
            int row = 0;
            for (int player = 0; player < GameData.homePlayers.length; player++) {
                if (GameData.homeBowlerTypes[player] < 8) {
                    graphics.setColor(255, 255, 255);
                    graphics.drawLine(5, 63 + GameData.yOffset + row * 14, 172, 63 + GameData.yOffset + row * 14);
                    if (player == cursor) {
                        graphics.setColor(50688);
                    } else if (player != GameData.currentBowler && GameData.homeBowlerStats[player][0] < GameData.totalBalls / 5 || GameData.totalBalls / 5 - GameData.homeBowlerStats[player][0] == GameData.totalBalls - GameData.ballsBowled) {
                        graphics.setColor(5273605);
                    } else {
                        graphics.setColor(125, 125, 125);
                    }
                    graphics.fillRoundRect(2, 65 + GameData.yOffset + row * 14 - 2, 236, 10, 10, 10);
                    graphics.setColor(255, 255, 255);
                    graphics.drawRoundRect(2, 65 + GameData.yOffset + row * 14 - 2, 236, 10, 10, 10);
                    drawSmallText(GameData.homePlayers[player], 5, 66 + GameData.yOffset + row * 14, graphics, 0);
                    drawSmallText(GameData.bowlerTypeNames[GameData.homeBowlerTypes[player]], 110, 66 + GameData.yOffset + row * 14, graphics, 0);
                    if (player == GameData.currentBowler || GameData.homeBowlerStats[player][0] >= GameData.totalBalls / 5) {
                        drawSmallHighlightText(GameData.homePlayers[player], 5, 66 + GameData.yOffset + row * 14, graphics, 0);
                        drawSmallHighlightText(GameData.bowlerTypeNames[GameData.homeBowlerTypes[player]], 110, 66 + GameData.yOffset + row * 14, graphics, 0);
                    }
                    graphics.setColor(0);
                    graphics.fillRect(190, 66 + GameData.yOffset + row * 14 + 1, 20, 4);
                    graphics.setColor(16711680);
                    graphics.fillRect(190, 66 + GameData.yOffset + row * 14 + 2, GameData.bowlerTypeStats[GameData.homeBowlerTypes[player]][1] / 5, 2);
                    row++;
                }
            }
        }
        graphics.setColor(5988864);
        graphics.fillRect(2, 308, 66, 11);
        graphics.setColor(2310656);
        graphics.drawRect(1, 308, 67, 12);
        drawWhiteText("Submit", 4, 310, graphics);
        // The heading is centred with the 10-pixels-per-character estimate, then shifted 15 pixels
        // right.
        drawWhiteText("Choose Bowler", 120 - ("Choose Bowler".length() * 10 / 2 - 15), 60, graphics);
    }

    /**
     * Screen 1217 is the squad picker, with a popup overlay. Any other screen lists a team's
     * chosen players; the home or away list is picked by comparing the title reference with
     * homeTeamName.
     */
    private void drawPlayerSelection(Graphics graphics, String title) {
        drawBackground(graphics);
        graphics.drawImage(panelImage, 0, 33 + GameData.yOffset, 20);
        graphics.setColor(255, 255, 255);
        drawWhiteText("Select Player", 120 - ("Select Player".length() * 10 / 2 - 15), 61, graphics);
        // Rows on this screen are 10 pixels apart, against 12 on the team list below, so that more
        // of the squad fits.
        if (screenId == 1217) {
            for (int line = 0; line < 17; line++) {
                if (line > 0) {
                    graphics.drawLine(5, 53 + GameData.yOffset + line * 10, 234, 53 + GameData.yOffset + line * 10);
                }
            }
            for (int player = 0; player < selectedPlayers.length; player++) {
                if (selectedPlayers[player] > 0) {
                    graphics.setColor(255, 255, 0);
                    graphics.fillRoundRect(1, 54 + GameData.yOffset + (player + 1) * 10 - 2, 238, 10, 10, 10);
                    graphics.setColor(255, 255, 255);
                    graphics.drawRoundRect(1, 54 + GameData.yOffset + (player + 1) * 10 - 2, 238, 10, 10, 10);
                }
            }
            graphics.setColor(50688);
            graphics.fillRoundRect(1, 54 + GameData.yOffset + (playerCursor + 1) * 10 - 2, 238, 10, 10, 10);
            // The cursor row's outline turns yellow when the player under it is selected, so the
            // selection stays visible under the green cursor fill.
            if (selectedPlayers[playerCursor] == 1) {
                graphics.setColor(255, 255, 0);
            } else {
                graphics.setColor(255, 255, 255);
            }
            graphics.drawRoundRect(1, 54 + GameData.yOffset + (playerCursor + 1) * 10 - 2, 238, 10, 10, 10);
            drawTitleText(title, 120 - title.length() * 10 / 2, 40 + GameData.yOffset, graphics);
            for (int player = 0; player < data.squad.length; player++) {
                if (selectedPlayers[player] == 1) {
                    drawYellowText(data.squad[player], 35, 55 + GameData.yOffset + (player + 1) * 10, graphics);
                } else {
                    drawWhiteText(data.squad[player], 35, 55 + GameData.yOffset + (player + 1) * 10, graphics);
                }
            }
            // The soft keys and scroll arrows show only while no popup is open; modes 1 to 3
            // replace them with the popup and a single Ok key.
            if (popupMode != 1 && popupMode != 2 && popupMode != 3) {
                graphics.setColor(5988864);
                graphics.fillRect(120 - "Press Ok".length() * 10 / 2 - 3, 308, 86, 11);
                graphics.setColor(2310656);
                graphics.drawRect(120 - "Press Ok".length() * 10 / 2 - 4, 308, 87, 12);
                drawWhiteText("Press Ok", 120 - "Press Ok".length() * 10 / 2, 310, graphics);
                // scroll arrows beside the highlighted row
                if (playerCursor > 0) {
                    // The top arrow is drawn unless the cursor is on the first row, and the bottom
                    // arrow unless it is on the last squad entry.
                    if (playerCursor >= data.squad.length - 1) {
                        drawClip(graphics, spriteSheet, 210, 66 + GameData.yOffset + playerCursor * 10, 5, 4, 74, 1);
                    } else {
                        drawClip(graphics, spriteSheet, 210, 66 + GameData.yOffset + playerCursor * 10, 5, 4, 74, 1);
                        drawClip(graphics, spriteSheet, 200, 66 + GameData.yOffset + playerCursor * 10, 5, 4, 74, 10);
                    }
                } else {
                    drawClip(graphics, spriteSheet, 200, 66 + GameData.yOffset + playerCursor * 10, 5, 4, 74, 10);
                }
                graphics.setColor(5988864);
                graphics.fillRect(2, 308, 67, 11);
                graphics.fillRect(240 - "Profile".length() * 10 - 5, 308, "Profile".length() * 10 + 7, 11);
                graphics.setColor(2310656);
                graphics.drawRect(1, 308, 68, 12);
                graphics.drawRect(240 - "Profile".length() * 10 - 6, 308, "Profile".length() * 10 + 8, 12);
                drawWhiteText("Submit", 4, 310, graphics);
                drawWhiteText("Profile", 240 - "Profile".length() * 10 - 2, 310, graphics);
                return;
            }
            graphics.setColor(5273605);
            // These aliases point at the same Graphics and the same canvas; they add no copy.
            Graphics popupGraphics = graphics;
            CricketCanvas canvas = this;
            // The popup is a square centred on (120,160) with half-width popupSize, so a size of 0
            // draws nothing.
            popupGraphics.fillRect(120 - canvas.popupSize, 160 - canvas.popupSize, 2 * canvas.popupSize, 2 * canvas.popupSize);
            popupGraphics.setColor(2310656);
            popupGraphics.drawRect(120 - canvas.popupSize - 1, 160 - canvas.popupSize - 1, 1 + 2 * canvas.popupSize, 1 + 2 * canvas.popupSize);
            popupGraphics.drawRect(120 - canvas.popupSize, 160 - canvas.popupSize, 2 * canvas.popupSize - 1, 2 * canvas.popupSize - 1);
            if (canvas.popupMode == 1) {
                // player profile popup, growing until full size
                int top = 160 - canvas.popupSize + 35;
                drawWhiteText(new StringBuffer().append("").append(data.squad[playerCursor]).toString(), 40, top, popupGraphics);
                drawWhiteText(new StringBuffer().append("Matches: ").append(GameData.profileMatches[playerCursor]).toString(), 40, top + 24, popupGraphics);
                drawWhiteText(new StringBuffer().append("Runs: ").append(GameData.profileRuns[playerCursor]).toString(), 40, top + 36, popupGraphics);
                drawWhiteText(new StringBuffer().append("100's: ").append(GameData.profileHundreds[playerCursor]).toString(), 40, top + 48, popupGraphics);
                drawWhiteText(new StringBuffer().append("50's: ").append(GameData.profileFifties[playerCursor]).toString(), 40, top + 60, popupGraphics);
                drawWhiteText(new StringBuffer().append("Avg: ").append(data.averages[playerCursor]).toString(), 40, top + 72, popupGraphics);
                drawWhiteText(new StringBuffer().append("Wkts: ").append(GameData.profileWickets[playerCursor]).toString(), 40, top + 84, popupGraphics);
                drawWhiteText("Batting Skill:", 40, top + 96, popupGraphics);
                popupGraphics.setColor(0);
                popupGraphics.fillRect(180, top + 96, 22, 4);
                popupGraphics.setColor(16711680);
                // Battings rank is inverted so that rank 1 gives a bar of 20 pixels and rank 5
                // gives none. A rank above 5 would give a negative width.
                popupGraphics.fillRect(181, top + 96 + 1, (5 - GameData.profileBattingRank[playerCursor]) * 5, 2);
                drawWhiteText(new StringBuffer().append("Type: ").append(GameData.bowlerTypeNames[GameData.profileBowlingType[playerCursor]]).toString(), 40, top + 108, popupGraphics);
                drawWhiteText("Bowling Skill:", 40, top + 120, popupGraphics);
                popupGraphics.setColor(0);
                popupGraphics.fillRect(180, top + 120, 22, 4);
                popupGraphics.setColor(16711680);
                popupGraphics.fillRect(181, top + 120 + 1, GameData.bowlerTypeStats[GameData.profileBowlingType[playerCursor]][1] / 5, 2);
                // The popup grows by 21 per frame and stops at 134. From 112 it takes two frames,
                // 133 and then 154, which is clamped back to 134.
                if (canvas.popupSize < 134) {
                    canvas.popupSize += 21;
                } else {
                    canvas.popupSize = 134;
                }
            } else if (canvas.popupMode == 2) {
                // popup shrinking away
                canvas.popupSize -= 21;
                // Shrinking stops at 21 or below and snaps to 0, so the size never goes negative.
                // Mode 0 then brings back the normal soft keys.
                if (canvas.popupSize <= 21) {
                    canvas.popupSize = 0;
                    canvas.popupMode = 0;
                }
            } else if (canvas.popupMode == 3) {
                // The warning text waits until the box has grown to at least 61 so it never shows
                // outside a smaller box. The box grows by 6 per frame.
                if (canvas.popupSize >= 61) {
                    drawTitleText("You should", 60, 120, popupGraphics);
                    drawTitleText("select 11", 60, 140, popupGraphics);
                    drawTitleText("players.", 60, 160, popupGraphics);
                }
                if (canvas.popupSize < 61) {
                    canvas.popupSize += 6;
                }
            }
            graphics.setColor(5988864);
            graphics.fillRect(6, 308, 32, 11);
            graphics.setColor(2310656);
            graphics.drawRect(5, 308, 33, 12);
            drawWhiteText("Ok", 7, 309, graphics);
            return;
        }
        for (int line = 0; line < 13; line++) {
            if (line > 0) {
                graphics.drawLine(5, 53 + GameData.yOffset + line * 12, 234, 53 + GameData.yOffset + line * 12);
            }
        }
        // This uses a reference comparison, so it only matches when the caller passes the very
        // homeTeamName object.
        if (title == GameData.homeTeamName) {
            for (int player = 0; player < GameData.homePlayers.length; player++) {
                graphics.setColor(50688);
                graphics.fillRoundRect(1, 54 + GameData.yOffset + (player + 1) * 12 - 2, 238, 12, 10, 10);
                graphics.setColor(255, 255, 255);
                graphics.drawRoundRect(1, 54 + GameData.yOffset + (player + 1) * 12 - 2, 238, 12, 10, 10);
                drawWhiteText(GameData.homePlayers[player], 35, 55 + GameData.yOffset + (player + 1) * 12, graphics);
            }
            graphics.setColor(5988864);
            graphics.fillRect(6, 308, 49, 11);
            graphics.setColor(2310656);
            graphics.drawRect(5, 308, 50, 12);
            drawWhiteText("Next", 7, 309, graphics);
        } else {
            for (int player = 0; player < GameData.awayPlayers.length; player++) {
                graphics.setColor(50688);
                graphics.fillRoundRect(1, 54 + GameData.yOffset + (player + 1) * 12 - 2, 238, 12, 10, 10);
                graphics.setColor(255, 255, 255);
                graphics.drawRoundRect(1, 54 + GameData.yOffset + (player + 1) * 12 - 2, 238, 12, 10, 10);
                drawWhiteText(GameData.awayPlayers[player], 35, 55 + GameData.yOffset + (player + 1) * 12, graphics);
            }
            graphics.setColor(5988864);
            graphics.fillRect(6, 308, 32, 11);
            graphics.setColor(2310656);
            graphics.drawRect(5, 308, 33, 12);
            drawWhiteText("Ok", 7, 310, graphics);
        }
        drawTitleText(title, 120 - title.length() * 10 / 2, 40 + GameData.yOffset, graphics);
    }

    /**
     * Called once per frame. It shows the umpire's signal for about 40 frames, then picks the next
     * screen from the last ball's result.
     */
    private void drawUmpire(Graphics graphics) {
        try {
            GameData.spriteX = 222;
            GameData.spriteY = 100;
            umpireTicks++;
            GameData.animator.setOrigin(GameData.spriteX, GameData.spriteY);
            // pick the umpire's signal for the last ball
            if (GameData.lastRuns == 4) {
                GameData.umpireSignal = 1;
            } else if (GameData.lastRuns == 6) {
                GameData.umpireSignal = 2;
            } else if (GameData.extraType != 0) {
                GameData.umpireSignal = 3;
            } else if (GameData.wicketFallen) {
                GameData.umpireSignal = 4;
            } else if (GameData.noBall) {
                GameData.umpireSignal = 5;
            }
            GameData.animator.drawFrame(GameData.spriteX + 60, GameData.spriteY + 245, GameData.signalFrames[GameData.umpireSignal - 1][umpireFrame], 0);
            // The animation advances every 5th frame and holds on its last frame until the
            // 40-frame display ends.
            if (umpireFrame < GameData.signalFrames[GameData.umpireSignal - 1].length - 1 && umpireTicks % 5 == 0) {
                umpireFrame++;
            }
            drawSmallDarkText("Skip", 7, 310, graphics, 0);
            graphics.setColor(0);
            // The state reset and the screen change below happen only once the 40 frames have
            // passed.
            if (umpireTicks < 40) {
                return;
            }
            umpireFrame = 0;
            umpireTicks = 0;
            if (GameData.wicketFallen) {
                screenId = 11;
                GameData.batterCursor = 0;
            } else {
                GameData.spriteX = 0;
                GameData.spriteY = 400;
                GameData.ballMoving = false;
                GameData.ballStep = 0;
                GameData.batSwinging = false;
                GameData.batStep = 0;
                data.shotPlayed = false;
                // A lastRuns of 10 ends the umpire display with a data reset on screen 5, before
                // the normal run outcomes are checked.
                if (GameData.lastRuns == 10) {
                    screenId = 5;
                    data.reset();
                    return;
                }
                // Only balls that scored none of these values go on to the next delivery. The
                // scoring values listed go to screen 2003.
                if (GameData.lastRuns != 1 && GameData.lastRuns != 2 && GameData.lastRuns != 3 && GameData.lastRuns != 4 && GameData.lastRuns != 6 && GameData.lastRuns != 5 && GameData.lastRuns != 10
                        && GameData.lastRuns != 7) {
                    // The first ball leads to match preparation. Otherwise, highlights mode starts
                    // a replay and normal play resets the ball for screen 14.
                    if (firstBall) {
                        screenId = 2111;
                        prepareMatch();
                    } else if (highlightsMode) {
                        GameData.replayFrame = 0;
                        GameData.replayStep = 0;
                        GameData.replayActive = true;
                        GameData.spriteX = 60 + GameData.scrollX;
                        GameData.spriteY = 100;
                        GameData.batStep = 0;
                        screenId = 55;
                    } else {
                        GameData.ballPhase = 1;
                        GameData.ballTimer = 0;
                        GameData.batStep = 0;
                        data.ballX = 0;
                        data.ballY = 0;
                        data.ballZ = 0;
                        screenId = 14;
                    }
                } else {
                    screenId = 2003;
                }
            }
        } catch (Exception e1) {
            System.out.println(new StringBuffer().append("exception in drawumpire").append(e1).toString());
            umpireFrame = 0;
            umpireTicks = 0;
        }
    }

    /**
     * Wraps Thread.sleep, swallowing any exception, so callers need no try block; an interrupted
     * sleep just ends early.
     */
    public static void sleep(int millis) {
        try {
            Thread.sleep(millis);
            return;
        } catch (Exception e1) {
            return;
        }
    }

    /**
     * Draws visibleLines lines starting at firstLine, plus a scroll bar. The bar length is split
     * into one step per hidden line. With 10 lines, 4 visible and a 60-pixel bar, each step is 10
     * pixels.
     */
    private void drawScrollText(Graphics graphics, String[] lines, int visibleLines, int barTop, int barBottom) {
        int hidden = lines.length - visibleLines;
        hiddenLines = hidden;
        int barLength = barBottom - barTop;
        int step = 0;
        // When every line fits, step stays 0, which avoids dividing by zero and draws a bar of
        // zero length.
        if (hidden != 0) {
            step = barLength / hidden;
        }
        scrollStep = step;
        // Screen 1900 draws every line with no scrolling, so the lines must fit without clipping.
        if (screenId != 1900) {
            // firstLine must stay within 0 to hidden, or lines[line] goes past the end of the
            // array.
            for (int line = this.firstLine; line < visibleLines + this.firstLine; line++) {
                if (screenId == 1300) {
                    drawBodyText(lines[line], 40, 140 + (line - this.firstLine) * 12, graphics, 0);
                } else if (screenId == 1400) {
                    drawBodyText(lines[line], 40, 227 + (line - this.firstLine) * 12, graphics, 0);
                } else if (screenId == 2000) {
                    // On screen 2000 empty lines are skipped, which also keeps charAt(0) from
                    // failing on an empty string.
                    if (!lines[line].equals("")) {
                        // lines starting with '!' are headings
                        if (lines[line].charAt(0) == '!') {
                            drawYellowText(lines[line].substring(1), 40, 140 + (line - this.firstLine) * 11, graphics);
                        } else {
                            drawBodyText(lines[line], 40, 140 + (line - this.firstLine) * 11, graphics, 0);
                        }
                    }
                } else {
                    drawBodyText(lines[line], 40, 140 + (line - this.firstLine) * 11, graphics, 1);
                }
            }
            graphics.setColor(12237498);
            graphics.drawLine(210, barTop, 210, barTop + step * hidden);
            graphics.drawLine(209, barTop, 209, barTop + step * hidden);
            graphics.drawLine(211, barTop, 211, barTop + step * hidden);
            graphics.drawImage(scrollThumbImage, 205, barTop - 4 + scrollBarOffset, 20);
            return;
        }
        for (int line = 0; line < lines.length; line++) {
            drawBodyText(lines[line], 40, 140 + line * 11, graphics, 1);
        }
    }

    /**
     * Draws option rows 10 to 12 of optionTexts, each with its current value from
     * optionValues[0..2]. The cursor runs from 1 to 3, matching those rows.
     */
    private void drawOptions(Graphics graphics) {
        GameData.scrollX = 248;
        GameData.spriteX = 560;
        GameData.spriteY = 20;
        GameData.animator.setOrigin(GameData.spriteX, GameData.spriteY);
        int row = 0;
        for (int option = 10; option <= 12; option++) {
            graphics.drawImage(optionBoxImage, 0, 231 + row * 25, 20);
            drawSmallDarkText(new String(optionTexts[option][0]), 15, 241 + row * 25, graphics, 0);
            graphics.drawImage(optionBoxImage, 120, 231 + row * 25, 20);
            if (option - 10 == cursor - 1) {
                graphics.drawImage(optionHighlightImage, 120, 231 + (cursor - 1) * 25, 20);
            }
            currentOptionValue = optionValues[option - 10];
            // left and right arrows around the selected value
            if (optionValues[cursor - 1] > 1) {
                drawClip(graphics, spriteSheet, 145, 241 + (cursor - 1) * 25, 6, 6, 46, 1);
            }
            if (optionValues[cursor - 1] < optionTexts[9 + cursor].length - 1) {
                // The right arrow sits after the value text, about 6 pixels per character from x
                // 143 plus 15.
                drawClip(graphics, spriteSheet, 143 + new String(optionTexts[10 + (cursor - 1)][optionValues[cursor - 1]]).length() * 6 + 15,
                        241 + (cursor - 1) * 25, 6, 6, 55, 1);
            }
            drawSmallDarkText(new String(optionTexts[option][currentOptionValue]), 155, 241 + row * 25, graphics, 0);
            row++;
        }
        graphics.setColor(5988864);
        graphics.fillRect(2, 308, 57, 11);
        graphics.fillRect(240 - "Back".length() * 10 - 10, 308, 42, 11);
        graphics.setColor(2310656);
        graphics.drawRect(1, 308, 67, 12);
        graphics.drawRect(240 - "Back".length() * 10 - 11, 308, 43, 12);
        drawWhiteText("SUBMIT", 4, 310, graphics);
        drawWhiteText("Back", 240 - "Back".length() * 10 - 7, 310, graphics);
    }
}
