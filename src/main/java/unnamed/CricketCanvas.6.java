package unnamed;

import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class CricketCanvas extends FullCanvas implements Runnable {

    public int commentaryIndex = 0;
    public int commentaryEndIndex = 0;
    public int ballNumber = 1;
    static final String teamNames[] = {
        "Aus", "Eng", "Ind", "NZ", "Pak", "RSA", "SL", "WI"
    };
    private static GameData gameData;
    public static GameMidlet controller;
    static Random random = new Random();
    static Image arrowImage2;
    static int screenId;
    static int choice;
    private static int animFrame = 0;
    private static int difficultyLevel = 1;
    static int mode;
    static byte teamData[][] = new byte[8][3];
    public Image background;
    private Image skyImage;
    private Image groundImage;
    public Image backImage;
    private Image countrySelectImage;
    private Image coinFrames;
    static boolean extendedMode;
    private static boolean gameOver;
    byte tossPhase = 0;
    private boolean highlighted = false;
    private byte blinkCount = 0;
    private int lastPick = 0;
    private Image coinImage;
    static int frameCounter;

    /**
     * Puts the match flags and counters back to their start values; maxOvers and maxBalls are
     * reset to 1 and 50 here, not cleared to zero.
     */
    private static void resetMatch()
    {
        GameData.extras = 0;
        GameData.overBalls = 0;
        GameData.chasing = false;
        GameData.matchOver = false;
        GameData.rainDelay = false;
        GameData.superOver = false;
        GameData.maxOvers = 1;
        GameData.maxBalls = 50;
        gameData.matchStarted = false;
        GameData.teamWickets = 0;
        GameData.powerPlay = false;
        GameData.ballCount = 0;
        frameCounter = 0;
    }

    private static void setupQuickPlay(int newMode)
    {
        try
        {
            mode = newMode;
            // Index is 0..6, never 7, so teamNames[index + 1] stays in bounds and the two
            // quick-play teams are always adjacent and always different.
            int index = Math.abs(random.nextInt() % 7);
            GameData.teamOne = new String(teamNames[index]);
            GameData.teamTwo = new String(teamNames[index + 1]);
            GameData.tossWinner = Math.abs(random.nextInt() % 2);
            GameData.groundIndex = Math.abs(random.nextInt() % 3);
            // Each ground occupies a 248-pixel band; ground 2 starts at offset 496 and its bottom
            // sits at 556.
            GameData.groundOffset = GameData.groundIndex * 248;
            GameData.bottomY = GameData.groundOffset + 60;
            GameData.inningsIndex = 0;
            GameData.dayNight = Math.abs(random.nextInt() % 2);
            byte side = 0;
            if(GameData.dayNight != 0)
                side = 1;
            gameData.setBattingSide(side);
            GameData.scoreCanvas.setOffsets(0, 400);
            // Gives 5, 10, 15 or 20; the bowling card treats ballsTotal / 5 as a bowler's quota,
            // so any change here shifts which bowlers are marked as finished.
            GameData.ballsTotal = 5 * (1 + Math.abs(random.nextInt() % 4));
            // selectTeam fills the shared roster arrays, so the eleven entries must be copied to
            // the batting side before the second selectTeam call overwrites them.
            for(index = 0; index < teamNames.length; index++)
                if(GameData.teamOne.equals(teamNames[index]))
                    gameData.selectTeam(index);

            for(index = 0; index < 11; index++)
            {
                GameData.batterNames[index] = gameData.rosterNames[index];
                GameData.batterStatA[index] = GameData.rosterStatA[index];
                GameData.batterStatB[index] = GameData.rosterStatB[index];
            }

            // Loads the second team into the same roster arrays that were just copied out for the
            // batters.
            for(index = 0; index < teamNames.length; index++)
                if(GameData.teamTwo.equals(teamNames[index]))
                    gameData.selectTeam(index);

            for(index = 0; index < 11; index++)
            {
                GameData.bowlerNames[index] = gameData.rosterNames[index];
                GameData.bowlerStatA[index] = GameData.rosterStatA[index];
                GameData.bowlerStatB[index] = GameData.rosterStatB[index];
            }

            // Runs only after both sides' names and stats are in place; the screen id below is set
            // only if nothing above throws.
            GameData.prepareMatch();
            // Mode 2 goes to screen 1216 and every other mode to 1219; an exception leaves
            // screenId unchanged.
            if(mode == 2)
                screenId = 1216;
            else
                screenId = 1219;
        }
        catch(Exception exception)
        {
            System.out.println((new StringBuffer()).append("Err in setQuicklay() ").append(exception).toString());
        }
    }

    /**
     * Draws one frame of the country picker. Screen 1213 is the first-team step; any other screen
     * id is the opponent step. It also advances the coin animation, saves the pick in lastPick and
     * calls sleep(150) on every frame.
     */
    private void drawSelectCountry(Graphics graphics)
    {
        drawBackground(graphics);
        sleep(150);
        // Text width is taken as 10 pixels per character, so "Select Country" (14 chars) starts at
        // 120 - (70 - 15) = 65.
        drawWhiteText("Select Country", 120 - ("Select Country".length() * 10 / 2 - 15), 64, graphics);
        if(mode == 3)
        {
            // Both labels are centred on the width of "Player " (7 chars) rather than the full
            // label.
            drawRedText("Player 1", 120 - "Player ".length() * 10 / 2, 79 + countrySelectImage.getHeight(), graphics);
            drawRedText("Player 2", 120 - "Player ".length() * 10 / 2, 115 + (countrySelectImage.getHeight() << 1), graphics);
        } else
        {
            drawRedText("My Team", 120 - "My Team".length() * 10 / 2, 79 + countrySelectImage.getHeight(), graphics);
            drawRedText("Opponent", 120 - "Opponent".length() * 10 / 2, 115 + (countrySelectImage.getHeight() << 1), graphics);
        }
        if(screenId == 1213)
        {
            graphics.drawImage(countrySelectImage, 120 - (countrySelectImage.getHeight() / 2 + 5), 130, 20);
            graphics.drawImage(countrySelectImage, 120 - (countrySelectImage.getHeight() / 2 + 5), 170 + countrySelectImage.getHeight(), 20);
            if(highlighted)
            {
                drawClippedImage(graphics, arrowImage2, 114, 136 + countrySelectImage.getHeight(), 4, 5, 63, 16);
                drawClippedImage(graphics, arrowImage2, 126, 136 + countrySelectImage.getHeight(), 4, 5, 68, 16);
            } else
            {
                drawClippedImage(graphics, arrowImage2, 114, 136 + countrySelectImage.getHeight(), 4, 5, 71, 16);
                drawClippedImage(graphics, arrowImage2, 126, 136 + countrySelectImage.getHeight(), 4, 5, 76, 16);
            }
            drawClippedImage(graphics, arrowImage2, 114, 210 + countrySelectImage.getHeight(), 4, 5, 71, 16);
            drawClippedImage(graphics, arrowImage2, 126, 210 + countrySelectImage.getHeight(), 4, 5, 76, 16);
            // The coin strip has 4 frames per country, each 43 wide, so country c at phase p
            // starts at (p + 4c) * 43; choice 3 at phase 2 gives (2 + 8) * 43 = 430.
            drawClippedImage(graphics, coinFrames, 98, 133, 43, 33, (tossPhase + (choice - 1 << 2)) * 43, 0);
            // On the first-team step the lower coin shows the country stored in difficultyLevel,
            // which the opponent step writes.
            drawClippedImage(graphics, coinFrames, 98, 173 + countrySelectImage.getHeight(), 43, 33, (tossPhase + (difficultyLevel << 2)) * 43, 0);
            // The corner markers switch between two sprite sets every 3 frames, a 6-frame cycle,
            // and blinkCount is reset once it reaches 6.
            if(++blinkCount <= 3)
            {
                drawClippedImage(graphics, arrowImage2, 95, 128, 5, 5, 1, 52);
                drawClippedImage(graphics, arrowImage2, 139, 128, 5, 5, 7, 52);
                drawClippedImage(graphics, arrowImage2, 95, 162, 5, 5, 1, 58);
                drawClippedImage(graphics, arrowImage2, 139, 162, 5, 5, 7, 58);
            } else
            {
                drawClippedImage(graphics, arrowImage2, 96, 129, 5, 5, 13, 52);
                drawClippedImage(graphics, arrowImage2, 138, 129, 5, 5, 19, 52);
                drawClippedImage(graphics, arrowImage2, 97, 162, 5, 5, 13, 58);
                drawClippedImage(graphics, arrowImage2, 138, 162, 5, 5, 19, 58);
                if(blinkCount >= 6)
                    blinkCount = 0;
            }
            // The catch swallows the out-of-range index thrown when choice is 0 or above 8; the
            // name then keeps its previous value.
            try
            {
                GameData.teamOne = new String(teamNames[choice - 1]);
                drawRedText(GameData.teamOne, 47, 147, graphics);
                drawRedText(GameData.teamTwo, 47, 187 + countrySelectImage.getHeight(), graphics);
            }
            catch(Exception exception) { }
            // Keeps the first team's country so the opponent step can still draw its coin.
            animFrame = choice - 1;
        } else
        {
            graphics.drawImage(countrySelectImage, 120 - (countrySelectImage.getHeight() / 2 + 5), 130, 20);
            graphics.drawImage(countrySelectImage, 120 - (countrySelectImage.getHeight() / 2 + 5), 170 + countrySelectImage.getHeight(), 20);
            drawClippedImage(graphics, arrowImage2, 114, 136 + countrySelectImage.getHeight(), 4, 5, 71, 16);
            drawClippedImage(graphics, arrowImage2, 126, 136 + countrySelectImage.getHeight(), 4, 5, 76, 16);
            if(highlighted)
            {
                drawClippedImage(graphics, arrowImage2, 114, 210 + countrySelectImage.getHeight(), 4, 5, 63, 16);
                drawClippedImage(graphics, arrowImage2, 126, 210 + countrySelectImage.getHeight(), 4, 5, 68, 16);
            } else
            {
                drawClippedImage(graphics, arrowImage2, 114, 210 + countrySelectImage.getHeight(), 4, 5, 71, 16);
                drawClippedImage(graphics, arrowImage2, 126, 210 + countrySelectImage.getHeight(), 4, 5, 76, 16);
            }
            // On the opponent step the upper coin reuses animFrame, the first team's saved
            // country.
            drawClippedImage(graphics, coinFrames, 98, 133, 43, 33, (tossPhase + (animFrame << 2)) * 43, 0);
            drawClippedImage(graphics, coinFrames, 98, 173 + countrySelectImage.getHeight(), 43, 33, (tossPhase + (choice - 1 << 2)) * 43, 0);
            try
            {
                GameData.teamTwo = new String(teamNames[choice - 1]);
                drawRedText(GameData.teamOne, 32, 137, graphics);
                drawRedText(GameData.teamTwo, 32, 197 + countrySelectImage.getHeight() - 20, graphics);
            }
            catch(Exception exception) { }
            if(++blinkCount <= 3)
            {
                drawClippedImage(graphics, arrowImage2, 95, 202, 5, 5, 1, 52);
                drawClippedImage(graphics, arrowImage2, 139, 202, 5, 5, 7, 52);
                drawClippedImage(graphics, arrowImage2, 95, 236, 5, 5, 1, 58);
                drawClippedImage(graphics, arrowImage2, 139, 236, 5, 5, 7, 58);
            } else
            {
                drawClippedImage(graphics, arrowImage2, 96, 203, 5, 5, 13, 52);
                drawClippedImage(graphics, arrowImage2, 138, 203, 5, 5, 19, 52);
                drawClippedImage(graphics, arrowImage2, 97, 236, 5, 5, 13, 58);
                drawClippedImage(graphics, arrowImage2, 138, 236, 5, 5, 19, 58);
                if(blinkCount >= 6)
                    blinkCount = 0;
            }
            // Keeps the opponent's country for the lower coin on the first-team step; it holds a
            // country index, not a level.
            difficultyLevel = choice - 1;
        }
        // tossPhase runs 0, 1, 2, 3 and then wraps, picking one of the 4 frames for each coin.
        if(tossPhase < 3)
            tossPhase++;
        else
            tossPhase = 0;
        // drawCoinResult reads lastPick to choose HEAD or TAIL, so it holds whatever choice was
        // when this screen was last drawn.
        lastPick = choice;
        graphics.setColor(0x5b6200);
        graphics.fillRect(2, 308, 65, 11);
        // The Back button sits right-aligned: 240 - 40 - 10 = 190.
        graphics.fillRect(240 - ("Back".length() * 10) - 10, 308, 42, 11);
        graphics.setColor(0x234200);
        graphics.drawRect(1, 308, 66, 12);
        graphics.drawRect(240 - ("Back".length() * 10) - 11, 308, 43, 12);
        drawWhiteText("Select", 5, 310, graphics);
        drawWhiteText("Back", 240 - ("Back".length() * 10) - 7, 310, graphics);
    }

    /**
     * Shows the heads or tails call for teamOne. choice 1 highlights HEADS and any other value
     * highlights TAILS, with two arrow sprites at x 75 and 80.
     */
    private void drawToss(Graphics graphics)
    {
        drawBackground(graphics);
        drawRedText(GameData.teamOne, (240 - (GameData.teamOne.length() * 10)) / 2, 60 + GameData.viewOffset, graphics);
        drawRedText("Calls", (240 - ("Calls".length() * 10)) / 2, 80 + GameData.viewOffset, graphics);
        drawWhiteText("Toss", 120 - ("Toss".length() * 10 / 2 - 15), 60, graphics);
        if(choice == 1)
        {
            drawRedText("HEADS", 90, 128 + GameData.viewOffset, graphics);
            drawGreyText("TAILS", 90, 148 + GameData.viewOffset, graphics);
            drawClippedImage(graphics, arrowImage2, 80, 127 + GameData.viewOffset, 4, 5, 76, 16);
            drawClippedImage(graphics, arrowImage2, 75, 127 + GameData.viewOffset, 4, 5, 76, 16);
        } else
        {
            // 108 + 20 and 108 + 40 match the 128 and 148 rows used in the HEADS branch, so the
            // rows stay aligned.
            drawGreyText("HEADS", 90, 108 + GameData.viewOffset + 20, graphics);
            drawRedText("TAILS", 90, 108 + GameData.viewOffset + 40, graphics);
            drawClippedImage(graphics, arrowImage2, 80, 108 + GameData.viewOffset + 40 - 1, 4, 5, 76, 16);
            drawClippedImage(graphics, arrowImage2, 75, 108 + GameData.viewOffset + 40 - 1, 4, 5, 76, 16);
        }
        graphics.setColor(0x5b6200);
        graphics.fillRect(2, 308, 66, 11);
        graphics.fillRect(240 - ("Back".length() * 10) - 10, 308, 42, 44);
        graphics.setColor(0x234200);
        graphics.drawRect(1, 308, 67, 12);
        graphics.drawRect(240 - ("Back".length() * 10) - 11, 308, 43, 12);
        drawWhiteText("Select", 5, 310, graphics);
        drawWhiteText("Back", 240 - ("Back".length() * 10) - 7, 310, graphics);
    }

    // Draws the (offsetX, offsetY) region of a sprite sheet at (x, y), clipped to width x height.
    public static void drawClippedImage(Graphics graphics, Image image, int x, int y, int width, int height, int offsetX, int offsetY)
    {
        // The clip limits drawing to one frame, and the image is shifted by the offset so that
        // frame lands at (x, y).
        graphics.setClip(x, y, width, height);
        graphics.drawImage(image, x - offsetX, y - offsetY, 20);
        // Restores a full 240x320 clip; callers depend on this, so a clip set before the call is
        // not kept.
        graphics.setClip(0, 0, 240, 320);
    }

    /**
     * Loads the coin sheet on first use. If loading fails, coinImage stays null and a later load
     * is tried on the next call.
     */
    private void drawCoinResult(Graphics graphics)
    {
        try
        {
            if(coinImage == null)
                coinImage = Image.createImage("/coin.png");
        }
        catch(Exception exception) { }
        drawBackground(graphics);
        if(lastPick == 1)
        {
            drawRedText("HEAD", 120 - ("HEAD".length() * 10) / 2, 62 + GameData.viewOffset, graphics);
            // The sheet has two 42x42 frames: x 0 for heads and x 42 for tails.
            drawClippedImage(graphics, coinImage, 99, 76 + GameData.viewOffset, 42, 42, 0, 0);
        } else
        {
            drawRedText("TAIL", 120 - ("TAIL".length() * 10) / 2, 62 + GameData.viewOffset, graphics);
            drawClippedImage(graphics, coinImage, 99, 76 + GameData.viewOffset, 42, 42, 42, 0);
        }
        // Always names teamOne as the toss winner and centres the line on 10 pixels per character.
        drawRedText((new StringBuffer()).append(GameData.teamOne).append(" Wins").toString(), (240 - (((new StringBuffer()).append(GameData.teamOne).append(" Wins").toString().length() * 10))) / 2, 125 + GameData.viewOffset, graphics);
        drawRedText("Elects to", (240 - ("Elects to".length() * 10)) / 2, 135 + GameData.viewOffset, graphics);
        int optionsY = 140 + GameData.viewOffset;
        // choice 1 highlights Bat; any other value highlights Bowl.
        if(choice == 1)
        {
            drawRedText("Bat", 100, optionsY + 20, graphics);
            drawGreyText("Bowl", 100, optionsY + 40, graphics);
            drawClippedImage(graphics, arrowImage2, 90, optionsY + 20 - 1, 4, 5, 76, 16);
            drawClippedImage(graphics, arrowImage2, 85, optionsY + 20 - 1, 4, 5, 76, 16);
        } else
        {
            drawGreyText("Bat", 100, optionsY + 20, graphics);
            drawRedText("Bowl", 100, optionsY + 40, graphics);
            drawClippedImage(graphics, arrowImage2, 90, optionsY + 40 - 1, 4, 5, 76, 16);
            drawClippedImage(graphics, arrowImage2, 85, optionsY + 40 - 1, 4, 5, 76, 16);
        }
        graphics.setColor(0x5b6200);
        graphics.fillRect(2, 308, 66, 11);
        graphics.fillRect(240 - ("Back".length() * 10) - 10, 308, 42, 11);
        graphics.setColor(0x234200);
        graphics.drawRect(1, 308, 67, 12);
        graphics.drawRect(240 - ("Back".length() * 10) - 11, 308, 43, 12);
        drawWhiteText("Select", 5, 310, graphics);
        drawWhiteText("Back", 240 - ("Back".length() * 10) - 7, 310, graphics);
    }

    /**
     * Draws only once per gameOver flag and then clears the flag, so later calls do nothing until
     * it is set again.
     */
    private void drawBattingScorecard(Graphics graphics)
    {
        if(gameOver)
        {
            gameOver = false;
            graphics.setColor(0xffffff);
            graphics.fillRect(0, 0, 240, 320);
            graphics.drawImage(skyImage, 0, 0, 20);
            graphics.drawImage(groundImage, 0, 0, 20);
            graphics.drawImage(backImage, 0, 81, 20);
            graphics.setColor(255, 255, 255);
            // Draws 14 ruled lines 13 pixels apart, one for each text row of the card.
            for(int i = 0; i < 14; i++)
                graphics.drawLine(5, 45 + GameData.viewOffset + i * 13, 235, 45 + GameData.viewOffset + i * 13);

            drawWhiteText("Score Card", 120 - ("Score Card".length() * 10 / 2 - 15), 59, graphics);
            int top = 45 + 3 + GameData.viewOffset;
            drawOrangeText(GameData.teamOne, 120 - (GameData.teamOne.length() << 2), top + 2, graphics, 1);
            drawSmallText("Batsman        (R)  (b)  (4)  (6)", 6, top + 13 + 2, graphics, 0);
            // In extended mode the cursors are batterCursor and bowlerCursor; otherwise batterPick
            // is boxed, and bowlerPick only while wicketsDown + byes is below 10.
            if(extendedMode)
            {
                graphics.setColor(255, 204, 0);
                // Row r sits at top + 23 + 13r, three pixels above its text, because the first two
                // rows hold the team name and the header.
                graphics.drawRect(3, GameData.batterCursor * 13 + (top - 3 + 26), 234, 13);
                graphics.drawRect(3, GameData.bowlerCursor * 13 + (top - 3 + 26), 234, 13);
            }
            else
            {
                graphics.setColor(255, 204, 0);
                graphics.drawRect(3, GameData.batterPick * 13 + (top - 3 + 26), 234, 13);
                if(GameData.wicketsDown + GameData.byes < 10)
                    graphics.drawRect(3, GameData.bowlerPick * 13 + (top - 3 + 26), 234, 13);
            }
            // Any exception here only stops the name drawing; the figures loop below still runs.
            try
            {
                for(int row = 0; row < GameData.batterNames.length; row++)
                    drawSmallText((new StringBuffer()).append("").append(GameData.batterNames[row]).toString(), 5, top + 13 * 2 + row * 13 + 2, graphics, 0);

            }
            catch(Exception exception) { }
            for(int row = 0; row < 11; row++)
            {
                // Status 0 leaves the row's figures blank, status 2 redraws the name and figures
                // in orange, and any other nonzero status draws the figures in plain text.
                if(GameData.batterStatus[row] == 0)
                    continue;
                if(GameData.batterStatus[row] == 2)
                {
                    drawOrangeText((new StringBuffer()).append("").append(GameData.batterNames[row]).toString(), 5, top + 13 * 2 + row * 13 + 2, graphics, 0);
                    for(int col = 0; col < 4; col++)
                        drawOrangeText((new StringBuffer()).append("").append(GameData.battingFigures[row][col]).toString(), 69 + col * 20, top + 13 * 2 + row * 13 + 2, graphics, 0);

                } else
                {
                    for(int col = 0; col < 4; col++)
                        drawSmallText((new StringBuffer()).append("").append(GameData.battingFigures[row][col]).toString(), 69 + col * 20, top + 13 * 2 + row * 13 + 2, graphics, 0);

                }
                // Column 5 of battingFigures is a flag; a value of 1 adds RET to the row.
                if(GameData.battingFigures[row][5] == 1)
                    drawOrangeText("RET", 149, top + 13 * 2 + row * 13 + 2, graphics, 0);
            }

            if(extendedMode)
            {
                drawSmallText((new StringBuffer()).append("Total : ").append(GameData.runsScored).append("/").append(GameData.wicketsTaken).toString(), 8, top + 130 + 39 + 2, graphics, 0);
                drawSmallText((new StringBuffer()).append("Overs : ").append(GameData.overs).append(".").append(GameData.ballsInOver).toString(), 70, top + 130 + 39 + 2, graphics, 0);
            }
            else
            {
                // The total shown is legalBalls - 1, not a runs field.
                drawSmallText((new StringBuffer()).append("Total : ").append(GameData.legalBalls - 1).append("/").append(GameData.wicketsDown).toString(), 8, top + 130 + 39 + 2, graphics, 0);
                drawSmallText((new StringBuffer()).append("Overs : ").append(GameData.oversFaced).append(".").append(GameData.ballsFaced).toString(), 70, top + 130 + 39 + 2, graphics, 0);
            }
            graphics.setColor(0x5b6200);
            graphics.fillRect(1, 308, 46, 11);
            graphics.setColor(0x234200);
            graphics.drawRect(0, 308, 47, 12);
            drawWhiteText("Next", 3, 310, graphics);
        }
    }

    /**
     * Draws one batch per gameOver flag, like the batting card. Bowlers with bowlerStatB of 8 or
     * more are skipped, and rows stay packed with no gaps.
     */
    private void drawBowlingScorecard(Graphics graphics)
    {
        if(gameOver)
        {
            gameOver = false;
            graphics.setColor(0xffffff);
            graphics.fillRect(0, 0, 240, 320);
            graphics.drawImage(skyImage, 0, 0, 20);
            graphics.drawImage(groundImage, 0, 0, 20);
            graphics.drawImage(backImage, 0, 81, 20);
            graphics.setColor(255, 255, 255);
            for(int i = 0; i < 14; i++)
                graphics.drawLine(5, 45 + GameData.viewOffset + i * 13, 235, 45 + GameData.viewOffset + i * 13);

            drawWhiteText("Score Card", 120 - ("Score Card".length() * 10 / 2 - 15), 59, graphics);
            int top = 45 + 3 + GameData.viewOffset;
            drawOrangeText(GameData.teamTwo, 120 - (GameData.teamTwo.length() << 2), top + 2, graphics, 1);
            drawSmallText("Bowling        (O)  (M)  (R)  (W)  (E)", 6, top + 13 + 2, graphics, 0);
            int row = 0;
            for(int bowler = 0; bowler < GameData.bowlerNames.length; bowler++)
            {
                if(GameData.bowlerStatB[bowler] >= 8)
                    continue;
                drawSmallText((new StringBuffer()).append("").append(GameData.bowlerNames[bowler]).toString(), 5, top + 13 * 2 + row * 13 + 2, graphics, 0);
                drawSmallText((new StringBuffer()).append("").append(GameData.bowlingFigures[bowler][0]).append(".").append(GameData.bowlingFigures[bowler][1]).toString(), 66, top + 13 * 2 + row * 13 + 2, graphics, 0);
                for(int col = 2; col < 5; col++)
                    drawSmallText((new StringBuffer()).append("").append(GameData.bowlingFigures[bowler][col]).toString(), 48 + col * 20, top + 13 * 2 + row * 13 + 2, graphics, 0);

                // The economy is column 3 over column 0, kept to two decimals with integer maths.
                // Example: 17 and 4 give 1700 / 4 = 425, shown as 4.25. Column 0 must be nonzero
                // to avoid division by zero. A remainder below 10 prints one digit, so 4.05 shows
                // as 4.5.
                if(GameData.bowlingFigures[bowler][0] > 0)
                    drawSmallText((new StringBuffer()).append(GameData.bowlingFigures[bowler][3] * 100 / GameData.bowlingFigures[bowler][0] / 100).append(".").append((GameData.bowlingFigures[bowler][3] * 100 / GameData.bowlingFigures[bowler][0]) % 100).toString(), 148, top + 13 * 2 + row * 13 + 2, graphics, 0);
                else
                    drawSmallText("-", 148, top + 13 * 2 + row * 13 + 2, graphics, 0);
                // A bowler whose overs reach ballsTotal / 5 has the whole row drawn again in
                // orange over the plain text.
                if(GameData.bowlingFigures[bowler][0] >= GameData.ballsTotal / 5)
                {
                    drawOrangeText((new StringBuffer()).append("").append(GameData.bowlerNames[bowler]).toString(), 5, top + 13 * 2 + row * 13 + 2, graphics, 0);
                    drawOrangeText((new StringBuffer()).append("").append(GameData.bowlingFigures[bowler][0]).append(".").append(GameData.bowlingFigures[bowler][1]).toString(), 66, top + 13 * 2 + row * 13 + 2, graphics, 0);
                    for(int col = 2; col < 5; col++)
                        drawOrangeText((new StringBuffer()).append("").append(GameData.bowlingFigures[bowler][col]).toString(), 48 + col * 20, top + 13 * 2 + row * 13 + 2, graphics, 0);

                    if(GameData.bowlingFigures[bowler][0] > 0)
                        drawOrangeText((new StringBuffer()).append(GameData.bowlingFigures[bowler][3] * 100 / GameData.bowlingFigures[bowler][0] / 100).append(".").append((GameData.bowlingFigures[bowler][3] * 100 / GameData.bowlingFigures[bowler][0]) % 100).toString(), 148, top + 13 * 2 + row * 13 + 2, graphics, 0);
                    else
                        drawOrangeText("-", 148, top + 13 * 2 + row * 13 + 2, graphics, 0);
                }
                row++;
            }

            if(extendedMode)
            {
                // The totals go two rows below the last bowler drawn, so their height follows the
                // number of bowlers listed.
                drawSmallText((new StringBuffer()).append("Total : ").append(GameData.runsScored).append("/").append(GameData.wicketsTaken).toString(), 8, top + 13 * (row + 2) + 2, graphics, 0);
                drawSmallText((new StringBuffer()).append("Overs : ").append(GameData.overs).append(".").append(GameData.ballsInOver).toString(), 70, top + 13 * (row + 2) + 2, graphics, 0);
            }
            else
            {
                drawSmallText((new StringBuffer()).append("Total : ").append(GameData.legalBalls - 1).append("/").append(GameData.wicketsDown).toString(), 8, top + 13 * (row + 2) + 2, graphics, 0);
                drawSmallText((new StringBuffer()).append("Overs : ").append(GameData.oversFaced).append(".").append(GameData.ballsFaced).toString(), 70, top + 13 * (row + 2) + 2, graphics, 0);
            }
            graphics.setColor(0x5b6200);
            graphics.fillRect(1, 308, 46, 11);
            graphics.setColor(0x234200);
            graphics.drawRect(0, 308, 47, 12);
            drawWhiteText("Next", 3, 310, graphics);
        }
    }

}
