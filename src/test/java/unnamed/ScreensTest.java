/*
 * Paints each menu, setup, result and scorecard screen and requires at least two colours in the
 * frame, so a blank screen fails. It also walks country, options and squad by keys. Another test
 * saves a match from the pause menu, clears the fields, continues it from the main menu and checks
 * each value read back. A last test round-trips the team ranking through the record store,
 * including its reset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ScreensTest {
    @Test
    public void everyMenuPageSetUpResultAndScorecardScreenIsDrawn() throws Exception {
        Emulator.start();
        Emulator.quickPlay();
        int[] screens = {1000, 1001, 1002, 1003, 1013, 1300, 1400, 1500, 1600, 1700, 1900, 2000, 2100, 1213, 1007,
            1610, 1216, 1221, 1223, 1225, 2002, 1912, 1913, 1914, 1915};
        for (int i = 0; i < screens.length; i++) {
            CricketCanvas.screenId = screens[i];
            CricketCanvas.cardPending = true;
            Image frame = null;
            // Most screens get up to 14 frames to finish any opening animation. Scorecards 1912 to
            // 1915 are judged on their first frame.
            for (int f = 0; f < 14; f++) {
                frame = Emulator.paint();
                if (f == 0 && screens[i] >= 1912 && screens[i] <= 1915) {
                    break;
                }
            }
            assertTrue("screen " + screens[i], Emulator.colours(frame) >= 2);
        }
        // Country, then options, then the squad list, by keys.
        CricketCanvas.screenId = 1213;
        Emulator.key(-5);
        assertEquals(1007, CricketCanvas.screenId);
        Emulator.key(-5);
        assertEquals(1610, CricketCanvas.screenId);
        Emulator.key(-6);
        assertEquals(1217, CricketCanvas.screenId);
        assertTrue(Emulator.colours(Emulator.paint()) >= 2);
    }

    @Test
    public void aSavedMatchReadsBackAsItWasWritten() throws Exception {
        Emulator.start();
        Emulator.quickPlay();
        // Each value differs from what is cleared below, so finding it again after Continue shows
        // it came from the saved record.
        GameState.saveSlots[0] = 123;
        GameState.saveSlots[3] = 4;
        GameState.firstTeam = "Ind";
        GameState.secondTeam = "Pak";
        GameState.nightMode = 1;
        GameState.savedBatterStats[2][1] = 17;
        GameState.savedSecondBatterStats[3][2] = 5;
        GameState.savedSecondBowlingFigures[1][0] = 9;
        // Right soft key pauses, item 4 asks to save, the left soft key saves.
        Emulator.key(-7);
        CricketCanvas.choice = 4;
        Emulator.key(-5);
        assertEquals(1201, CricketCanvas.screenId);
        Emulator.key(-6);
        // Paints up to 10 frames while the save screen 1201 is shown; it must end on the main
        // menu.
        Emulator.paintWhile(1201, 10);
        assertEquals(1001, CricketCanvas.screenId);
        GameState.target = 0;
        GameState.overs = 0;
        GameState.firstTeam = null;
        GameState.nightMode = 0;
        // Main menu: New Game, Single Match, Continue.
        CricketCanvas.choice = 1;
        Emulator.key(-5);
        Emulator.frames(10);
        Emulator.key(-5);
        Emulator.frames(10);
        // Item 3 continues the saved match. The fields are checked straight after select, then
        // loading runs on to the match screen 5.
        CricketCanvas.choice = 3;
        Emulator.key(-5);
        // saveSlots[0] comes back as target and saveSlots[3] as overs.
        assertEquals(123, GameState.target);
        assertEquals(4, GameState.overs);
        assertEquals("Ind", GameState.firstTeam);
        assertEquals("Pak", GameState.secondTeam);
        assertEquals(1, GameState.nightMode);
        assertEquals(17, GameState.batterStats[2][1]);
        assertEquals(5, GameState.secondBatterStats[3][2]);
        assertEquals(9, GameState.secondBowlingFigures[1][0]);
        Emulator.paintWhile(1008, 60);
        assertEquals(5, CricketCanvas.screenId);
    }

    @Test
    public void theTeamRankingReadsBackFromTheRecordStore() throws Exception {
        Emulator.start();
        // saveRanking stores the table. Zeroing the entries and then painting 1500 shows that the
        // 3 and 1 are read from the record store.
        CricketCanvas.statsTable[2][0] = 3;
        CricketCanvas.statsTable[2][2] = 1;
        CricketCanvas.saveRanking();
        CricketCanvas.statsTable[2][0] = 0;
        CricketCanvas.statsTable[2][2] = 0;
        CricketCanvas.screenId = 1500;
        Emulator.paint();
        assertEquals(3, CricketCanvas.statsTable[2][0]);
        assertEquals(1, CricketCanvas.statsTable[2][2]);
        // Reset and YES clears them, and the cleared table is what is stored.
        Emulator.key(-6);
        assertEquals(1600, CricketCanvas.screenId);
        // The second -6 answers YES. The 7 written afterwards is replaced by the stored, cleared 0
        // on the next paint.
        Emulator.key(-6);
        CricketCanvas.statsTable[2][0] = 7;
        Emulator.paint();
        assertEquals(0, CricketCanvas.statsTable[2][0]);
    }
}
