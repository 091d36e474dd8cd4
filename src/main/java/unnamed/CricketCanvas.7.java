package unnamed;
import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

final class CricketCanvas extends FullCanvas implements Runnable {
    //member
    public Thread gameThread;
    public static Cricket game;
    public static SoundPlayer sound;

    static int screenId, choice, mode;
    private static int oversLeft;

    // ranking table, saved to the "ranking" record store
    static byte teamData[][] = new byte[8][3];
    private Image skyImage;
    private Image groundImage;
    public Image backImage;

    public int scrollOffset = 0, ballNumber = 0, currentScreen = 1;
    public static boolean paused2 = false;
    static boolean extendedMode;
    private static boolean gameOver;

    static boolean musicOn = true, effectsOn = true;

    /**
     * Draws the batting scorecard once per request. It returns immediately unless gameOver is set,
     * and clears gameOver so that later paints skip it until the flag is set again.
     */
    private void drawBattingTable(Graphics gfx) {
        String headerText;
        if (!gameOver) {
            return;
        }

        gameOver = false;
        gfx.setColor(0xffffff);
        gfx.fillRect(0, 0, 176, 208);
        gfx.drawImage(skyImage, 0, 0, 0x14);
        gfx.drawImage(groundImage, 0, 0, 0x14);
        gfx.drawImage(backImage, 0, 81, 0x14);
        gfx.setColor(255, 255, 255);

        for (int i = 0; i < 14; i++) {
            gfx.drawLine(5, 45 + GameState.yOffset + (i * 13), 235,
                    45 + GameState.yOffset + (i * 13));
        }

        headerText = "Score Card";
        drawWhiteText(headerText,
                120 - (headerText.length() * 10 / 2 - 15), 59,
                gfx);
        int i = 48 + GameState.yOffset;
        drawOrangeText(GameState.battingTeamName,
                120 - (GameState.battingTeamName.length() << 2), i + 2, gfx, 1);
        drawSmallText("Batsman        (R)  (b)  (4)  (6)", 6, i+13+2, gfx, 0);

        gfx.setColor(0xffcc00);

        // Only while wickets plus extras stays below 10 are both current batters boxed. After
        // that, only the batter not on selectedRow is boxed.
        if (GameState.wickets + GameState.extras < 10) {

            // When selectedAction is 2, the selected batter's outStatus is cleared and that
            // batter's slot is set to row 15. This moves the box off the 11 batter rows.
            if (GameState.selectedAction == 2) {

                GameState.outStatus[GameState.selectedRow] = 0;

                if (GameState.selectedRow == GameState.batterOneRow) {
                    GameState.batterOneRow = 15;
                } else {
                    GameState.batterTwoRow = 15;
                }
            }

            // Box y for a batter row is i + 23 + 13 * row, one 13-pixel line per row.
            gfx.drawRect(3, (i-3+26) + 13 * GameState.batterOneRow, 234, 13);
            gfx.drawRect(3, (i-3+26) + 13 * GameState.batterTwoRow, 234, 13);
        } else {
            if (GameState.selectedRow == GameState.batterOneRow) {
                gfx.drawRect(3, (i-3+26) + 13 * GameState.batterTwoRow, 234, 12);
            } else {
                gfx.drawRect(3, (i-3+26) + 13 * GameState.batterOneRow, 234, 12);
            }
        }

        for (int j = 0; j < GameState.batterNames.length; j++) {
            drawSmallText("" + GameState.batterNames[j], 5, (i+26) + j * 13-13+15, gfx, 0);
        }

        for (int j = 0; j < 11; j++) {

            // A batter row shows figures only when outStatus is non-zero. Status 2 draws the name
            // and figures in orange, and any other non-zero status draws the figures in plain
            // text.
            if (GameState.outStatus[j] != 0) {

                if (GameState.outStatus[j] == 2) {
                    drawOrangeText("" + GameState.batterNames[j], 5, (i+26) + j * 13-13+15, gfx, 0);

                    for (int col = 0; col < 4; col++) {
                        drawOrangeText("" + GameState.batterStats[j][col], 69 + col * 20, (i+26) + j * 13-13+15, gfx, 0);
                    }
                } else {
                    for (int col = 0; col < 4; col++) {
                        drawSmallText("" + GameState.batterStats[j][col], 69 + col * 20, (i+26) + j * 13-13+15, gfx, 0);
                    }
                }

                // A value of 1 in column 5 of batterStats adds a "RET" tag after the figures.
                if (GameState.batterStats[j][5] == 1) {
                    drawOrangeText("RET", 149, (i+26) + j * 13-13+15, gfx, 0);
                }
            }
        }

        drawSmallText("Total : " + GameState.totalRuns + "/" + GameState.wickets, 8, i+169+2, gfx, 0);
        drawSmallText("Overs : " + GameState.overs + "." + GameState.balls, 70, i+169+2, gfx, 0);
        drawSmallText("Target : " + GameState.target, 125, i+169+2, gfx, 0);

        gfx.setColor(0x5b6200);
        gfx.fillRect(1, 308, 46, 11);
        gfx.setColor(0x234200);
        gfx.drawRect(0, 308, 47, 12);
        drawWhiteText("Next", 3, 310, gfx);
    }

    /**
     * Draws the bowling scorecard, with the same one-shot gameOver gating as the batting table.
     */
    private void drawBowlingTable(Graphics gfx) {
        if (!gameOver) {
            return;
        }

        gameOver = false;
        gfx.setColor(0xffffff);
        gfx.fillRect(0, 0, 240, 320);
        gfx.drawImage(skyImage, 0, 0, 0x14);
        gfx.drawImage(groundImage, 0, 0, 0x14);
        gfx.drawImage(backImage, 0, 81, 0x14);
        gfx.setColor(255, 255, 255);

        for (int rowIndex = 0; rowIndex < 14; rowIndex++) {
            gfx.drawLine(5, 45 + GameState.yOffset + (rowIndex * 13), 235, 45 + GameState.yOffset + (rowIndex * 13));
        }

        String headerText = "Score Card";
        drawWhiteText(headerText, 120 - (headerText.length() * 10 / 2 - 15), 59, gfx);

        int render_y = 48 + GameState.yOffset;
        drawOrangeText(GameState.bowlingTeamName, 120 - (GameState.bowlingTeamName.length() << 2), render_y + 2, gfx, 1);
        drawSmallText("Bowling        (O)  (M)  (R)  (W)  (E)", 6, render_y + 13 + 2, gfx, 0);

        int highlightCount = 0;

        for (int bowlerIndex = 0; bowlerIndex < GameState.bowlerNames.length; bowlerIndex++) {

            // Bowlers whose bowlerOvers is 8 or more get no row. The rows that are shown are
            // packed together using highlightCount instead of bowlerIndex, so row positions do not
            // follow array positions.
            if (GameState.bowlerOvers[bowlerIndex] < 8) {

                drawSmallText("" + GameState.bowlerNames[bowlerIndex], 5, render_y+26+highlightCount*13+2, gfx, 0);
                drawSmallText("" + GameState.bowlerStats[bowlerIndex][0] + "." + GameState.bowlerStats[bowlerIndex][1], 66, (render_y+26) + highlightCount * 13 + 2, gfx, 0);

                for (int col = 2; col < 5; col++) {
                    drawSmallText("" + GameState.bowlerStats[bowlerIndex][col], 48+col*20, (render_y+26) + highlightCount * 13 + 2, gfx, 0);
                }

                if (GameState.bowlerStats[bowlerIndex][0] > 0) {
                    // Runs per over with two decimals, computed in integer arithmetic. For
                    // example, 27 runs in 4 overs gives 2700 / 4 = 675, shown as "6" + "." + "75".
                    // The guard on overs > 0 avoids dividing by zero, and "-" is shown instead.
                    drawSmallText("" + GameState.bowlerStats[bowlerIndex][3] * 100 / GameState.bowlerStats[bowlerIndex][0] / 100 + "." +
                            GameState.bowlerStats[bowlerIndex][3] * 100 / GameState.bowlerStats[bowlerIndex][0] % 100, 148, (render_y + 26) + highlightCount * 13 + 2, gfx, 0);
                } else {
                    drawSmallText("-", 148, (render_y + 26) + highlightCount * 13 + 2, gfx, 0);
                }

                // A bowler with at least matchOvers / 5 overs has the same figures redrawn in
                // orange over the white text. With 20 match overs the threshold is 4, and because
                // of integer division any match under 5 overs makes the threshold 0, so every
                // listed bowler is highlighted.
                if (GameState.bowlerStats[bowlerIndex][0] >= GameState.matchOvers / 5) {
                    drawOrangeText("" + GameState.bowlerStats[bowlerIndex][0] + "." + GameState.bowlerStats[bowlerIndex][1], 66, (render_y+26) + highlightCount * 13 + 2, gfx, 0);

                    for (int col = 2; col < 5; col++) {
                        drawOrangeText("" + GameState.bowlerStats[bowlerIndex][col], 48+col*20, (render_y+26) + highlightCount * 13 + 2, gfx, 0);
                    }

                    if (GameState.bowlerStats[bowlerIndex][0] > 0) {
                        drawOrangeText("" + GameState.bowlerStats[bowlerIndex][3] * 100 / GameState.bowlerStats[bowlerIndex][0] / 100 + "." +
                                GameState.bowlerStats[bowlerIndex][3] * 100 / GameState.bowlerStats[bowlerIndex][0] % 100, 148, (render_y + 26) + highlightCount * 13 + 2, gfx, 0);
                    } else {
                        drawOrangeText("-", 148, (render_y + 26) + highlightCount * 13 + 2, gfx, 0);
                    }
                }

                highlightCount++;
            }
        }

        // The totals line sits two rows below the last bowler row drawn, so it moves up when
        // bowlers are skipped.
        drawSmallText("Total : " + GameState.totalRuns + "/" + GameState.wickets, 8, render_y + 13 * (highlightCount + 2) + 2, gfx, 0);
        drawSmallText("Overs : " + GameState.overs + "." + GameState.balls, 70, render_y + 13 * (highlightCount + 2) + 2, gfx, 0);
        drawSmallText("Target : " + GameState.target, 125, render_y + 13 * (highlightCount + 2) + 2, gfx, 0);

        gfx.setColor(0x5b6200);
        gfx.fillRect(1, 308, 46, 11);
        gfx.setColor(0x234200);
        gfx.drawRect(0, 308, 47, 12);
        drawWhiteText("Next", 3, 310, gfx);
    }


    /**
     * While the game is hidden, screen ids from 5 to 999 except 10 are remembered in oversLeft and
     * replaced with screen 1000, with choice reset to 1. Ids below 5, id 10 and ids 1000 and above
     * are left as they are. serviceRepaints forces the new screen to be painted before this method
     * returns.
     */
    public final void hideNotify() {
        sound.stopCurrent();
        if (screenId < 1000
                && screenId >= 5 && screenId != 10) {
            oversLeft = screenId;
            screenId = 1000;
            choice = 1;
        }
        repaint();
        serviceRepaints();
    }

    public final void showNotify() {
    }


    /**
     * Copies bowlerNames into savedBatterNames and batterNames into savedBowlerNames, then zeroes
     * both score grids. savedBatterNames always gets a fresh 11-slot array, so bowlerNames must
     * have no more than 11 entries. The first loop over batterNames needs at least 11 entries
     * there.
     */
    private static void resetTeamArrays() {
        GameState.savedBatterNames = new String[11];

        for (int i = 0; i < GameState.bowlerNames.length; i++)
            GameState.savedBatterNames[i] = GameState.bowlerNames[i];

        for (int i = 0; i < 11; i++) {
            GameState.savedBowlerNames[i] = GameState.batterNames[i];
        }

        for (int i = 0; i < GameState.scoreGrid.length; i++) {
            for (int j = 0; j < GameState.scoreGrid[i].length; j++) {
                GameState.scoreGrid[i][j] = 0;
            }
        }

        for (int i = 0; i < GameState.wicketGrid.length; i++) {
            for (int j = 0; j < GameState.wicketGrid[i].length; j++) {
                GameState.wicketGrid[i][j] = 0;
            }
        }

    }


    /**
     * Zeroes all 8x3 ranking entries in memory only; nothing is saved until saveRanking runs.
     */
    private static void clearTeamData() {
        for (byte i = 0; i < 8; i = (byte) (i + 1)) {
            for (byte j = 0; j < 3; j = (byte) (j + 1)) {
                teamData[i][j] = 0;
            }
        }
    }

    /**
     * Writes the 8x3 teamData table as 24 values, each ending in ";". For example, a first row of
     * 3,1,0 starts the text as "3;1;0;". The first save adds the record, and later saves overwrite
     * record 1. Any failure is silently ignored and leaves the stored ranking as it was.
     */
    static void saveRanking() {
        StringBuffer buffer = new StringBuffer(0);

        for (byte i = 0; i < 8; i = (byte) (i + 1)) {
            for (byte j = 0; j < 3; j = (byte) (j + 1)) {
                buffer.append(teamData[i][j] + ";");
            }
        }

        String str = new String(buffer);

        try {
            RecordStore store;

            // Passing true creates the store if it does not exist, so a first run sees zero
            // records and takes the add branch.
            int id = (store = RecordStore.openRecordStore("ranking", true)).getNumRecords();
            try {
                if (id == 0) {

                    byte gamedata[] = str.getBytes();
                    store.addRecord(gamedata, 0, gamedata.length);
                } else {
                    byte gamedata[] = str.getBytes();
                    store.setRecord(1, gamedata, 0, gamedata.length);
                }

                store.closeRecordStore();
            } catch (Exception e) {

            }

        } catch (RecordStoreNotFoundException e) {

        } catch (RecordStoreException e) {

        }
    }


    /**
     * Removes the saved match for the current static mode. Errors, including a store that does not
     * exist, are only printed.
     */
    public static void deleteGameData() {
        try {
            RecordStore.deleteRecordStore("gamedata" + mode);
        } catch (Exception e) {
            System.out.println("Err in deleting recordstore: " + e);
        }
    }


    /**
     * Restores a saved match from the record store "gamedata" + mode. Values are read by record
     * number in a fixed order starting at 1, so the save side must write the same values in the
     * same order. Any failure is caught and printed at the end. That includes a missing record, a
     * number that fails to parse, or a list with too few ";" separators. Every field assigned
     * before that point keeps its new value, so GameState can end up half-restored.
     */
    private static void loadGameData(int mode) {
        try {
            RecordStore store = RecordStore.openRecordStore("gamedata" + mode, true);
            // record number, read in order from 1 to 45
            int i = 1;

            store.getNumRecords();

            // Post-increment reads record i and then advances i. Reordering or removing any read
            // shifts every record after it.
            byte data[] = store.getRecord(i++);

            GameState.target = Integer.parseInt(new String(data));

            data = store.getRecord(i++);

            GameState.totalRuns = Integer.parseInt(new String(data));

            data = store.getRecord(i++);

            GameState.wickets = Byte.parseByte(new String(data));

            data = store.getRecord(i++);

            GameState.overs = Byte.parseByte(new String(data));

            data = store.getRecord(i++);

            GameState.balls = Byte.parseByte(new String(data));

            data = store.getRecord(i++);

            GameState.innings = Byte.parseByte(new String(data));

            data = store.getRecord(i++);

            GameState.selectedRow = Byte.parseByte(new String(data));

            data = store.getRecord(i++);

            GameState.batterOneRow = Byte.parseByte(new String(data));

            data = store.getRecord(i++);

            GameState.batterTwoRow = Byte.parseByte(new String(data));

            data = store.getRecord(i++);

            GameState.extraSettings = Byte.parseByte(new String(data));

            data = store.getRecord(i++);

            GameState.bowlingTeamName = new String(data);

            data = store.getRecord(i++);

            GameState.battingTeamName = new String(data);

            data = store.getRecord(i++);

            // List records hold one entry per element, each ending in ";". The grid is filled row
            // by row, so "1;2;3;4;" fills a 2x2 grid as [1,2],[3,4]. If a ";" is missing, indexOf
            // returns -1 and substring throws.
            String string = new String(data);
            int row;
            int j;

            for (row = 0; row < GameState.scoreGrid.length; row++) {
                for (j = 0; j < GameState.scoreGrid[row].length; j++) {
                    int index = string.indexOf(";");

                    GameState.scoreGrid[row][j] = Integer.parseInt(string.substring(0, index));
                    string = string.substring(index + 1, string.length());
                }
            }

            data = store.getRecord(i++);

            string = new String(data);

            for (row = 0; row < GameState.wicketGrid.length; row++) {
                for (j = 0; j < GameState.wicketGrid[row].length; j++) {
                    int index = string.indexOf(";");

                    GameState.wicketGrid[row][j] = Integer.parseInt(string.substring(0, index));
                    string = string.substring(index + 1, string.length());
                }
            }

            data = store.getRecord(i++);

            String string2 = new String(data);

            // The array length decides how many names are taken; any text left after that count is
            // ignored.
            for (row = 0; row < GameState.savedBatterNames.length; row++) {
                int index = string2.indexOf(";");

                GameState.savedBatterNames[row] = new String(string2.substring(0, index));
                string2 = string2.substring(index + 1, string2.length());
            }

            data = store.getRecord(i++);

            string2 = new String(data);

            for (row = 0; row < GameState.savedBowlerNames.length;
                 row++) {
                int index = string2.indexOf(";");

                GameState.savedBowlerNames[row] = new String(string2.substring(0, index));
                string2 = string2.substring(index + 1, string2.length());
            }

            data = store.getRecord(i++);

            string2 = new String(data);

            // Only the exact text "true" turns extendedMode on; anything else turns it off.
            if (string2.equals("true")) {
                extendedMode = true;
            } else {
                extendedMode = false;
            }

            data = store.getRecord(i++);

            GameState.matchOvers = Byte.parseByte(new String(data));

            data = store.getRecord(i++);

            string2 = new String(data);

            for (row = 0; row < GameState.fieldSettings.length; row++) {
                int index = string2.indexOf(";");

                GameState.fieldSettings[row] = Byte.parseByte(string2.substring(0, index));
                string2 = string2.substring(index + 1, string2.length());
            }

            data = store.getRecord(i++);

            string2 = new String(data);

            for (row = 0; row < GameState.outStatus.length; row++) {
                int index = string2.indexOf(";");

                GameState.outStatus[row] = Byte.parseByte(string2.substring(0, index));
                string2 = string2.substring(index + 1, string2.length());
            }

            data = store.getRecord(i++);

            string2 = new String(data);

            for (row = 0; row < GameState.bowlerNames.length; row++) {
                int index = string2.indexOf(";");
                GameState.bowlerNames[row] = new String(string2.substring(0, index));
                string2 = string2.substring(index + 1, string2.length());
            }

            data = store.getRecord(i++);

            string2 = new String(data);

            for (row = 0; row < GameState.batterNames.length; row++) {
                int index = string2.indexOf(";");
                GameState.batterNames[row] = new String(string2.substring(0, index));
                string2 = string2.substring(index + 1, string2.length());
            }

            data = store.getRecord(i++);

            string2 = new String(data);

            for (row = 0; row < GameState.fieldX.length; row++) {
                int index = string2.indexOf(";");
                GameState.fieldX[row] = Byte.parseByte(new String(string2.substring(0, index)));
                string2 = string2.substring(index + 1, string2.length());
            }

            data = store.getRecord(i++);

            string2 = new String(data);

            for (row = 0; row < GameState.fieldY.length; row++) {
                int index = string2.indexOf(";");
                GameState.fieldY[row] = Byte.parseByte(new String(string2.substring(0, index)));
                string2 = string2.substring(index + 1, string2.length());
            }

            data = store.getRecord(i++);

            string2 = new String(data);

            for (row = 0; row < GameState.bowlerOvers.length; row++) {
                int index = string2.indexOf(";");
                GameState.bowlerOvers[row] = Byte.parseByte(new String(string2.substring(0, index)));
                string2 = string2.substring(index + 1, string2.length());
            }

            data = store.getRecord(i++);

            string2 = new String(data);

            for (row = 0; row < GameState.fielderPositions.length; row++) {
                int index = string2.indexOf(";");
                GameState.fielderPositions[row] = Byte.parseByte(new String(string2.substring(0, index)));
                string2 = string2.substring(index + 1, string2.length());
            }

            data = store.getRecord(i++);

            GameState.ballCount = Integer.parseInt(new String(data));

            data = store.getRecord(i++);

            GameState.difficulty = Integer.parseInt(new String(data));

            data = store.getRecord(i++);

            // Flags are stored as integers, and only 1 counts as true.
            GameState.skipIntro = Integer.parseInt(new String(data)) == 1;

            data = store.getRecord(i++);

            GameState.limitedOvers = Integer.parseInt(new String(data)) == 1;

            data = store.getRecord(i++);

            string2 = new String(data);

            for (row = 0; row < GameState.fieldMapA.length; row++) {
                for (j = 0; j < GameState.fieldMapA[row].length; j++) {
                    int index = string2.indexOf(";");
                    GameState.fieldMapA[row][j] = Byte.parseByte(string2.substring(0, index));
                    string2 = string2.substring(index + 1, string2.length());
                }
            }

            data = store.getRecord(i++);

            string2 = new String(data);

            for (row = 0; row < GameState.fieldMapB.length; row++) {
                for (j = 0; j < GameState.fieldMapB[row].length; j++) {
                    int index = string2.indexOf(";");
                    GameState.fieldMapB[row][j] = Byte.parseByte(string2.substring(0, index));
                    string2 = string2.substring(index + 1, string2.length());
                }
            }

            data = store.getRecord(i++);

            GameState.tossChoice = Integer.parseInt(new String(data));

            data = store.getRecord(i++);

            string2 = new String(data);

            // Only row 2 of settingsFlags is restored, and only as 0/1 integers.
            for (row = 0; row < GameState.settingsFlags[2].length; row++) {
                int index = string2.indexOf(";");
                GameState.settingsFlags[2][row] = Integer.parseInt(new String(string2.substring(0, index))) == 1;
                string2 = string2.substring(index + 1, string2.length());
            }

            data = store.getRecord(i++);

            GameState.teamSelected = Integer.parseInt(new String(data));

            data = store.getRecord(i++);

            GameState.inningsType = Integer.parseInt(new String(data));

            data = store.getRecord(i++);

            GameState.extras = Integer.parseInt(new String(data));

            data = store.getRecord(i++);

            GameState.stage = Integer.parseInt(new String(data));

            // record 39 is not read
            i++;

            data = store.getRecord(i++);

            GameState.coordA = Integer.parseInt(new String(data));

            data = store.getRecord(i++);
            GameState.coordB = Integer.parseInt(new String(data));

            data = store.getRecord(i++);
            GameState.coordC = Integer.parseInt(new String(data));

            data = store.getRecord(i++);
            GameState.selectedTeam = Integer.parseInt(new String(data));

            data = store.getRecord(i++);

            string2 = new String(data);

            for (row = 0; row < GameState.batterStats.length; row++) {
                for (j = 0; j < GameState.batterStats[row].length; j++) {
                    int index = string2.indexOf(";");
                    GameState.batterStats[row][j] = Integer.parseInt(string2.substring(0, index));
                    string2 = string2.substring(index + 1, string2.length());
                }
            }

            data = store.getRecord(i++);

            string2 = new String(data);

            for (row = 0; row < GameState.bowlerStats.length; row++) {
                for (j = 0; j < GameState.bowlerStats[row].length; j++) {

                    int index = string2.indexOf(";");
                    GameState.bowlerStats[row][j] = Integer.parseInt(string2.substring(0, index));
                    string2 = string2.substring(index + 1, string2.length());

                }
            }

            store.closeRecordStore();

        } catch (Exception e) {
            System.out.println("Err in getTwoP : " + e);
        }
    }
}
