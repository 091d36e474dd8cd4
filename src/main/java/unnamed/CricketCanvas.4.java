package unnamed;
import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Full-screen canvas that draws the game's text and its confirm, save, exit, buy and info screens
 * on a fixed 240x320 layout, and writes a paused match to the record store.
 */
final class CricketCanvas extends FullCanvas implements Runnable {
    // Game assets & tournament state
    private static Image backgroundImage = null; // font image used by drawGreyText()
    private static Image batterImage = null; // font image used by drawWhiteText()
    private static Image bowlerImage = null; // font image used by drawSmallText2()
    private static Image ballImage = null; // font image used by drawSmallBlackText()
    private static Image fontRed10x8 = null; // font image used by drawRedText()

    static int screenId;
    static int mode;

    public static GameMidlet controller;

    private static byte[][][] rosterNames;

    private static boolean assetsLoaded = false;
    private static boolean paused = false;
    private static boolean finished = false;
    static boolean extendedMode = false;
    public static boolean active = false;

    final static String[] teamNames = new String[] { "Aus", "Eng", "Ind", "NZ", "Pak", "RSA", "SL", "WI" };
    byte phase = 0;

    //////////////////////////////////////////////////////////////////////////////////
    private int ballX, ballY;
    /**
     * Centered text and the clip reset below all assume a 240-pixel-wide, 320-pixel-high screen.
     */
    public int scrollOffset = 0, ballNumber = 0, currentScreen = 1;

    /** Small black font : import smallfont_black.png */
    private static void drawSmallBlackText(String text, int x, int y, Graphics g, int pos) {
        int len = text.length();
        if (pos == 1) x = (240/2)-(len/2)*6;

        // If the load fails the image stays null, nothing is drawn, and the load is tried again on
        // the next call.
        if (ballImage == null) {
                        try {
                                ballImage = Image.createImage("/" + "smallfont_black" + ".png");
                        } catch (Exception e) { }
        }

        char[] strData = text.toCharArray();
        char ch;
        for (int i = 0; i < len; i++) {
                        // Control characters below 32 draw nothing but still take up a 6-pixel
                        // cell.
                        if ((ch = strData[i]) >= 32) {
                                    g.setClip(x + i * 6, y, 6, 7);
                                    if (ballImage != null) g.drawImage(ballImage, (x + i * 6) - (((ch - 32) % 13) * 6),
                                        y - ((ch - 32) / 13) * 7, Graphics.TOP|Graphics.LEFT);
                        }
        }
        // This restores the full-screen clip so later drawing is not cut to the last glyph cell.
        g.setClip(0, 0, 240, 320);
    }

    /**
     * Uses the same 6x7, 13-per-row atlas layout and centering rule as drawSmallBlackText, with a
     * different font image.
     */
    public static void drawSmallText2(String text, int x, int y, Graphics g, int pos) {
        int len = text.length();
        if (pos == 1) x = (240/2)-(len/2)*6;

        if (bowlerImage == null) {
                        try {
                                    bowlerImage = Image.createImage("/" + "smallfont" + ".png");
                        } catch (Exception e) { }
        }

        char[] strData = text.toCharArray();
        char ch;
        for (int i = 0; i < len; i++) {
                        if ((ch = strData[i]) >= 32) {
                                    g.setClip(x + i * 6, y, 6, 7);
                                    if (bowlerImage != null) g.drawImage(bowlerImage, (x + i * 6) - (((ch - 32) % 13) * 6),
                                        y - ((ch - 32) / 13) * 7, Graphics.TOP|Graphics.LEFT);
                        }
        }
        g.setClip(0, 0, 240, 320);
    }

    /** Alphabets-grey : import font_w_10x8_G.png */
    private static void drawGreyText(String text, int x, int y, Graphics g) {
                byte p = 1;
        int len = text.length();
        if (backgroundImage == null) {
                        try {
                                    backgroundImage = Image.createImage("/" + "font_w_10x8_G" + ".png");
                        } catch (Exception e) { }
        }

        int ch;
        for (int k = 0; k < len; k++) {
            // A space draws nothing but still moves x on by 10, so each character takes a fixed
            // 10-pixel cell.
            if (text.charAt(k) != ' ') {
                        // Characters of 97 or more match no branch and keep the previous
                        // character's p.
                        if ((ch = text.toUpperCase().charAt(k)) < 45) p = 1;
                        else if (ch >= 45 && ch < 58) p = 9;
                        else if (ch >= 58 && ch < 71) p = 17;
                        else if (ch >= 71 && ch < 84) p = 25;
                        else if (ch >= 84 && ch < 97) p = 33;

                        ch -= 32;
                        g.setClip(x, y, 10, 8);
                        // The extra -1 shifts the atlas one pixel left to line each cell up with
                        // the clip.
                        if (backgroundImage != null) g.drawImage(backgroundImage, x - ((ch % 13) * 10)-1, y-p, Graphics.TOP|Graphics.LEFT);
            }
            x += 10;
        }
        g.setClip(0, 0, 240, 320);
    }

    /** Alphabets-white : import font_w_10x8_W.png */
    public static void drawWhiteText(String text, int x, int y, Graphics g) {
                byte p = 1; //to take care of second line
        int len = text.length();
        if (batterImage == null) {
                        try {
                                    batterImage = Image.createImage("/" + "font_w_10x8_W" + ".png");
                        } catch (Exception e) { }
        }

        int ch;
        for (int k = 0; k < len; k++) {
            if (text.charAt(k) != ' ') {
                        if ((ch = text.toUpperCase().charAt(k)) < 45) p = 1;
                        else if (ch >= 45 && ch < 58) p = 9;
                        else if (ch >= 58 && ch < 71) p = 17;
                        else if (ch >= 71 && ch < 84) p = 25;
                        else if (ch >= 84 && ch < 97) p = 33;

                        ch -= 32;
                        g.setClip(x, y, 10, 8);
                        if (batterImage != null) g.drawImage(batterImage, x - ((ch % 13) * 10) - 1, y - p, Graphics.TOP|Graphics.LEFT);
            }
            x += 10;
        }
        g.setClip(0, 0, 240, 320);
    }

    /** Alphabets-red : import font_w_10x8_R.png */
    public static void drawRedText(String text, int x, int y, Graphics g) {
                byte p = 1; //to take care of second line
        int len = text.length();
        if (fontRed10x8 == null) {
                        try {
                                    fontRed10x8 = Image.createImage("/" + "font_w_10x8_R" + ".png");
                        } catch (Exception e) { }
        }

        int ch;
        for (int k = 0; k < len; k++) {
            if (text.charAt(k) != ' ') {
                 if ((ch = text.toUpperCase().charAt(k)) < 45) p = 1;
                        else if (ch >= 45 && ch < 58) p = 9;
                        else if (ch >= 58 && ch < 71) p = 17;
                        else if (ch >= 71 && ch < 84) p = 25;
                        else if (ch >= 84 && ch < 97) p = 33;

                        ch -= 32;
                        g.setClip(x, y, 10, 8);
                        if (fontRed10x8 != null) g.drawImage(fontRed10x8, x - ((ch % 13) * 10) - 1, y - p, Graphics.TOP|Graphics.LEFT);
            }
            x += 10;
        }
        g.setClip(0, 0, 240, 320);
    }


    private void drawResetConfirm(Graphics g) {
            drawBackground(g);
            // Each line is centered as (240-len*10)/2 because every 10x8 glyph, spaces included,
            // advances 10 pixels.
            drawGreyText("Do you want to", (240-("Do you want to".length()*10))/2, 136, g);
            drawGreyText("reset Team", (240-("reset Team".length()*10))/2, 156, g);
            drawGreyText("Statistics?", (240-("Statistics?".length()*10))/2, 176, g);
            g.setColor(0x5b6200);
            g.fillRect(2, 308, 38, 11);
            // This box sits under the NO label on the right. Its width comes from the length of
            // "YES".
            g.fillRect(240-"YES".length()*10-16, 308, 37, 11);
            g.setColor(0x234200);
            g.drawRect(1, 308, 38, 12);
            g.drawRect(240-"YES".length()*10-16, 308, 38, 12);
            drawWhiteText("YES", 5, 310, g);
            drawWhiteText("NO", 240-"NO".length()*10-7, 310, g);
    }

    /**
     * This runs as a three-paint sequence. While assetsLoaded is set, the "Saving..." line is
     * drawn and paused is set. The next paint writes the record store, then clears paused and
     * assetsLoaded and sets finished. The paint after that leaves the screen. The prompt is shown
     * only while assetsLoaded is clear.
     */
    private void drawSaveConfirm(Graphics g) {
        drawBackground(g);
        if(!assetsLoaded) {

           drawGreyText("Do you want to", (240-("Do you want to".length()*10))/2, 148, g);
           drawGreyText("Save the game?", (240-("Save the game?".length()*10))/2, 160, g);
           g.setColor(0x5b6200);
           g.fillRect(2, 308, 38, 11);
           g.fillRect(240-"NO".length()*10-10, 308, 32, 11);
           g.setColor(0x234200);
           g.drawRect(1, 308, 38, 12);
           g.drawRect(240-"NO".length()*10-11, 308, 33, 12);
           drawWhiteText("YES", 5, 310, g);
           drawWhiteText("NO", 240-"NO".length()*10-7, 310, g);
        }

        // From screen 1200 the game moves to 2100. From any other screen it clears the ball
        // position, goes to 1001 and resets the match.
        if(finished) {
            if(screenId == 1200) screenId = 2100;
            else {
                ballY = 0;
                ballX = 0;
                screenId = 1001;
                resetMatch();
            }
            finished = false;
        }

            if(paused) {
                       // Each mode has its own store, named "gamedata" plus the mode number.
                       String str = new String("gamedata"+ mode);
               StringBuffer twoPlayer = new StringBuffer(0);
               String str4 = new String("Cin");
               // prepareSave runs before the write so the MatchData fields hold the current match
               // state.
               prepareSave();

            try {
              RecordStore parameters = RecordStore.openRecordStore(str, true);
              int cc = parameters.getNumRecords();
              byte txtData[] = str4.getBytes();
              // On a brand new store, 45 placeholder records are added first, so setRecord on ids
              // 1..45 has records to overwrite. The ids are fixed positions, and loading must read
              // them in this same order.
              if(cc == 0) for(int j = 1; j <= 45; j++) parameters.addRecord(txtData, 0, txtData.length);

              // Scalars are saved as decimal text. Arrays are saved as values each followed by
              // ';', row by row.
              String str3 = String.valueOf(MatchData.matchStats[0]);
              txtData = str3.getBytes();
              parameters.setRecord(1, txtData, 0, txtData.length);
              str3 = String.valueOf(MatchData.matchStats[1]);
              txtData = str3.getBytes();
              parameters.setRecord(2, txtData, 0, txtData.length);
              str3 = String.valueOf(MatchData.matchStats[2]);
              txtData = str3.getBytes();
              parameters.setRecord(3, txtData, 0, txtData.length);
              str3 = String.valueOf(MatchData.matchStats[3]);
              txtData = str3.getBytes();
              parameters.setRecord(4, txtData, 0, txtData.length);
              str3 = String.valueOf(MatchData.matchStats[4]);
              txtData = str3.getBytes();
              parameters.setRecord(5, txtData, 0, txtData.length);
              str3 = String.valueOf(MatchData.ballCount);
              txtData = str3.getBytes();
              parameters.setRecord(6, txtData, 0, txtData.length);
              str3 = String.valueOf(MatchData.matchStats[5]);
              txtData = str3.getBytes();
              parameters.setRecord(7, txtData, 0, txtData.length);
              str3 = String.valueOf(MatchData.matchStats[6]);
              txtData = str3.getBytes();
              parameters.setRecord(8, txtData, 0, txtData.length);
              str3 = String.valueOf(MatchData.matchStats[7]);
              txtData = str3.getBytes();
              parameters.setRecord(9, txtData, 0, txtData.length);
              str3 = String.valueOf(MatchData.matchStats[8]);
              txtData = str3.getBytes();
              parameters.setRecord(10, txtData, 0, txtData.length);
              // The team names are byte arrays turned into text with the platform's default
              // encoding.
              txtData = new String(MatchData.teamOneName).getBytes();
              parameters.setRecord(11, txtData, 0, txtData.length);
              txtData = new String(MatchData.teamTwoName).getBytes();
              parameters.setRecord(12, txtData, 0, txtData.length);
              // The loop bounds come from battingTable, but the values come from battingScores, so
              // both must have the same shape. The same holds for the later table/score pairs.
              for(int i=0; i<MatchData.battingTable.length; i++) for(int j=0; j<MatchData.battingTable[i].length; j++) twoPlayer.append(MatchData.battingScores[i][j]).append(";");
              txtData = twoPlayer.toString().getBytes();
              parameters.setRecord(13, txtData, 0, txtData.length);

              StringBuffer twoPlayer1 = new StringBuffer(0);
              for(int i=0; i<MatchData.bowlingTable.length; i++) for(int j=0; j<MatchData.bowlingTable[i].length; j++) twoPlayer1.append(MatchData.bowlingScores[i][j]).append(";");
              txtData = twoPlayer1.toString().getBytes();
              parameters.setRecord(14, txtData, 0, txtData.length);

              StringBuffer twoPlayer2 = new StringBuffer(0);
              for(int i=0; i<MatchData.teamOneOrder.length; i++) twoPlayer2.append(MatchData.teamOneOrder[i]).append(";");
              txtData = twoPlayer2.toString().getBytes();
              parameters.setRecord(15, txtData, 0, txtData.length);

              StringBuffer twoPlayer3 = new StringBuffer(0);
              for(int i=0; i<MatchData.teamTwoOrder.length; i++) twoPlayer3.append(MatchData.teamTwoOrder[i]).append(";");
              txtData = twoPlayer3.toString().getBytes();
              parameters.setRecord(16, txtData, 0, txtData.length);

              String str5;
              // extendedMode is saved as the text "true" or "false", while the toss and start
              // flags below are saved as 1 or 0.
              if(extendedMode) str5 = new String("true");
              else str5 = new String("false");

              txtData = str5.getBytes();
              parameters.setRecord(17, txtData, 0, txtData.length);
              str3 = String.valueOf(MatchData.innings);
              txtData = str3.getBytes();
              parameters.setRecord(18, txtData, 0, txtData.length);
              StringBuffer twoPlayer4 = new StringBuffer(0);
              for(int i=0; i<MatchData.teamOneSlots.length; i++) twoPlayer4.append(MatchData.teamOneSlotScores[i]).append(";");
              txtData = twoPlayer4.toString().getBytes();
              parameters.setRecord(19, txtData, 0, txtData.length);

              StringBuffer twoPlayer5 = new StringBuffer(0);
              for(int i=0; i<MatchData.teamTwoSlots.length; i++) twoPlayer5.append(MatchData.teamTwoSlotScores[i]).append(";");
              txtData = twoPlayer5.toString().getBytes();
              parameters.setRecord(20, txtData, 0, txtData.length);

              StringBuffer twoPlayer6 = new StringBuffer(0);
              for(int i=0; i<MatchData.teamOneRuns.length; i++) twoPlayer6.append(MatchData.teamOneRuns[i]).append(";");
              txtData = twoPlayer6.toString().getBytes();
              parameters.setRecord(21, txtData, 0, txtData.length);

              StringBuffer twoPlayer7 = new StringBuffer(0);
              for(int i=0; i<MatchData.teamTwoRuns.length; i++) twoPlayer7.append(MatchData.teamTwoRuns[i]).append(";");
              txtData = twoPlayer7.toString().getBytes();
              parameters.setRecord(22, txtData, 0, txtData.length);

              StringBuffer twoPlayer8 = new StringBuffer(0);
              for(int i=0; i<MatchData.teamOneWickets.length; i++) twoPlayer8.append(MatchData.teamOneWickets[i]).append(";");
              txtData = twoPlayer8.toString().getBytes();
              parameters.setRecord(23, txtData, 0, txtData.length);

              StringBuffer twoPlayer9 = new StringBuffer(0);
              for(int i=0; i<MatchData.teamTwoWickets.length; i++) twoPlayer9.append(MatchData.teamTwoWickets[i]).append(";");
              txtData = twoPlayer9.toString().getBytes();
              parameters.setRecord(24, txtData, 0, txtData.length);

              StringBuffer twoPlayer10 = new StringBuffer(0);
              for(int i=0; i<MatchData.teamOneBalls.length; i++) twoPlayer10.append(MatchData.teamOneBalls[i]).append(";");
              txtData = twoPlayer10.toString().getBytes();
              parameters.setRecord(25, txtData, 0, txtData.length);

              StringBuffer twoPlayer11 = new StringBuffer(0);
              for(int i=0; i<MatchData.teamTwoBalls.length; i++) twoPlayer11.append(MatchData.teamTwoBalls[i]).append(";");
              txtData = twoPlayer11.toString().getBytes();
              parameters.setRecord(26, txtData, 0, txtData.length);

              str3 = String.valueOf(MatchData.targetScore);
              txtData = str3.getBytes();
              parameters.setRecord(27, txtData, 0, txtData.length);
              str3 = String.valueOf(MatchData.totalOvers);
              txtData = str3.getBytes();
              parameters.setRecord(28, txtData, 0, txtData.length);

              str3 = String.valueOf(MatchData.tossDone ? 1 : 0);
              txtData = str3.getBytes();
              parameters.setRecord(29, txtData, 0, txtData.length);
              str3 = String.valueOf(MatchData.matchStarted ? 1 : 0);
              txtData = str3.getBytes();
              parameters.setRecord(30, txtData, 0, txtData.length);

              StringBuffer twoPlayer12 = new StringBuffer(0);
              for(int i=0; i<MatchData.teamOnePoints.length; i++) for(int j=0; j<MatchData.teamOnePoints[i].length; j++) twoPlayer12.append(MatchData.teamOnePoints[i][j]).append(";");
              txtData = twoPlayer12.toString().getBytes();
              parameters.setRecord(31, txtData, 0, txtData.length);

              StringBuffer twoPlayer13 = new StringBuffer(0);
              for(int i=0; i<MatchData.teamTwoPoints.length; i++) for(int j=0; j<MatchData.teamTwoPoints[i].length; j++) twoPlayer13.append(MatchData.teamTwoPoints[i][j]).append(";");
              txtData = twoPlayer13.toString().getBytes();
              parameters.setRecord(32, txtData, 0, txtData.length);

              str3 = String.valueOf(MatchData.currentMatch);
              txtData = str3.getBytes();
              parameters.setRecord(33, txtData, 0, txtData.length);

              StringBuffer twoPlayer14 = new StringBuffer(0);
              // Only row 2 of matchFlags is saved.
              for(int j=0; j<MatchData.matchFlags[2].length; j++) twoPlayer14.append(MatchData.matchFlags[2][j] ? 1 : 0).append(";");
              txtData = twoPlayer14.toString().getBytes();
              parameters.setRecord(34, txtData, 0, txtData.length);

              str3 = String.valueOf(MatchData.strikerIndex);
              txtData = str3.getBytes();
              parameters.setRecord(35, txtData, 0, txtData.length);
              str3 = String.valueOf(MatchData.nonStrikerIndex);
              txtData = str3.getBytes();
              parameters.setRecord(36, txtData, 0, txtData.length);
              str3 = String.valueOf(MatchData.matchStats[9]);
              txtData = str3.getBytes();
              parameters.setRecord(37, txtData, 0, txtData.length);
              str3 = String.valueOf(MatchData.bowlerIndex);
              txtData = str3.getBytes();
              parameters.setRecord(38, txtData, 0, txtData.length);
              str3 = String.valueOf(MatchData.lastBowlerIndex);
              txtData = str3.getBytes();
              parameters.setRecord(39, txtData, 0, txtData.length);
              str3 = String.valueOf(MatchData.overRuns);
              txtData = str3.getBytes();
              parameters.setRecord(40, txtData, 0, txtData.length);
              str3 = String.valueOf(MatchData.overBalls);
              txtData = str3.getBytes();
              parameters.setRecord(41, txtData, 0, txtData.length);
              str3 = String.valueOf(MatchData.overExtras);
              txtData = str3.getBytes();
              parameters.setRecord(42, txtData, 0, txtData.length);
              str3 = String.valueOf(MatchData.lastBall);
              txtData = str3.getBytes();
              parameters.setRecord(43, txtData, 0, txtData.length);

              // record 44 continues the buffer of record 34
              for(int i=0; i<MatchData.teamOneTable.length; i++) for(int j=0; j<MatchData.teamOneTable[i].length; j++) twoPlayer14.append(MatchData.teamOneScores[i][j]).append(";");
              txtData = twoPlayer14.toString().getBytes();
              parameters.setRecord(44, txtData, 0, txtData.length);

              StringBuffer twoPlayer16 = new StringBuffer(0);
              for(int i=0; i<MatchData.teamTwoTable.length; i++) for(int j=0; j<MatchData.teamTwoTable[i].length; j++) twoPlayer16.append(MatchData.teamTwoScores[i][j]).append(";");
              txtData = twoPlayer16.toString().getBytes();
              parameters.setRecord(45, txtData, 0, txtData.length);

              parameters.closeRecordStore();
            }
            catch (Exception ee) {
                // If any step fails, the rest of the records are skipped and the store is not
                // closed here. The flags below are still cleared, so the screen moves on as if the
                // save had finished.
                System.out.println("Err in saveTwoP : "+ee);
            }

              paused = false;
              assetsLoaded = false;
              finished = true;
            }

            // This check comes after the save block, so "Saving..." is drawn on the paint before
            // the write happens.
            if(assetsLoaded) {
                drawGreyText("Saving...", (240-("Saving...".length()*10))/2, 200, g);
                paused = true;
            }
    }

    private void drawExitConfirm(Graphics g) {

           drawBackground(g);
           drawGreyText("Do you want to", (240-("Do you want to".length()*10))/2, 148, g);
           drawGreyText("Exit the Game?", (240-("Exit the Game?".length()*10))/2, 160, g);
           g.setColor(0x5b6200);
           g.fillRect(2, 308, 35, 11);
           g.fillRect(240-"YES".length()*10-10, 308, 37, 11);
           g.setColor(0x234200);
           g.drawRect(1, 308, 36, 12);
           g.drawRect(240-"YES".length()*10-11, 308, 38, 12);
           drawWhiteText("YES", 5, 310, g);
           drawWhiteText("NO", 240-"NO".length()*10-7, 310, g);
    }

    private void drawBuyPrompt(Graphics g) {
           drawBackground(g);
           drawGreyText("Would you like to", (240-("Would you like to".length()*10))/2, 148, g);
           drawGreyText("Buy Full Version?", (240-("Buy Full Version?".length()*10))/2, 160, g);
           drawWhiteText("YES", 5, 310, g);
           drawWhiteText("NO", 240-"NO".length()*10-7, 310, g);
    }


    /**
     * The title is centered around x 120 and then moved 15 pixels right. The button label is taken
     * from rosterNames[6][k-2], so row 6 needs at least two entries.
     */
    private void drawInfoScreen(Graphics g)
    {
         drawBackground(g);
	 drawWhiteText(new String(rosterNames[6][0]), 120-((new String(rosterNames[6][0])).length()*10/2 - 15), 65, g);
	 int k = rosterNames[6].length;
	 // The body text comes from textPages[1], drawn from x 11 between y 140 and 260.
	 drawScrollingList(g, textPages[1], 11, 140, 260);
         g.setColor(0x5b6200);
         g.fillRect(185, 308, 44, 11);
         g.setColor(0x234200);
         g.drawRect(184, 308, 45, 12);
         drawWhiteText(new String(rosterNames[6][k-2]), 190, 310, g);
    }
}
