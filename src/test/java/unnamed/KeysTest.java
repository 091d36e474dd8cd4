/*
 * Drives the game's menus and matches with key presses and painted frames on the one emulated
 * canvas, then checks the statics of CricketCanvas and GameState after each step. Every test calls
 * Emulator.start, which returns the same canvas after the first call, so each test inherits the
 * screen and match left by the one before. For that reason a test either sets screenId and choice
 * itself through mainMenu, or begins from quickPlay's seeded match. Name-ascending order runs a_
 * to i_ first and z_ last, because exit stops the game loop that the other tests need.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The jobs as a user plays them, by keyPressed and paint alone. The exit runs last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class KeysTest {
    /**
     * Jumps straight to screen 1001 with item 1 highlighted, whatever screen the previous test
     * left. It then paints 12 frames so the menu has settled before any key is sent; the repaint
     * loop is stopped, so screens only move on when frames are painted.
     */
    static void mainMenu() {
        CricketCanvas.screenId = 1001;
        CricketCanvas.choice = 1;
        Emulator.frames(12);
    }

    /**
     * Each -2 press moves the highlight one item down, so down(n) from item 1 lands on item n + 1.
     * For example, down(3) reaches item 4.
     */
    static void down(int times) {
        for (int i = 0; i < times; i++) {
            Emulator.key(-2);
        }
    }

    @Test
    public void a_eachMenuItemsPageOpensAndCloses() throws Exception {
        Emulator.start();
        // Pairs of menu item and the screen it should open. Item 5 is left out because it toggles
        // sound and stays on 1001 (see b_), and item 1 starts a new game instead of opening a
        // page.
        int[][] items = {{2, 1300}, {3, 1400}, {4, 1500}, {6, 1700}, {8, 1900}, {9, 2000}, {10, 2100}};
        for (int i = 0; i < items.length; i++) {
            mainMenu();
            // Item 4 needs three presses down from item 1, so the count is the item number less
            // one.
            down(items[i][0] - 1);
            Emulator.key(-5);
            // Opening a page may pass through loading screen 1008, so up to 60 frames are painted
            // until the screen leaves it.
            Emulator.paintWhile(1008, 60);
            assertEquals(items[i][1], CricketCanvas.screenId);
            Emulator.paint();
            Emulator.key(-7);
            assertEquals(1001, CricketCanvas.screenId);
            // After -7 returns to 1001, choice should still be the item that opened the page; the
            // 1700 page is not checked for this.
            if (items[i][1] != 1700) {
                assertEquals(items[i][0], CricketCanvas.choice);
            }
        }
    }

    @Test
    public void b_soundTurnsOnAndOff() throws Exception {
        Emulator.start();
        mainMenu();
        down(4);
        // Select on item 5 flips soundEnabled between 0 and 1: a starting 0 becomes 1 and then 0
        // again. The assertion with 1 - before only holds for those two values.
        int before = CricketCanvas.midlet.soundEnabled;
        Emulator.key(-5);
        assertEquals(1 - before, CricketCanvas.midlet.soundEnabled);
        Emulator.key(-5);
        assertEquals(before, CricketCanvas.midlet.soundEnabled);
        assertEquals(1001, CricketCanvas.screenId);
    }

    @Test
    public void c_aMatchSetUpByCountryOptionsAndPlayersStarts() throws Exception {
        Emulator.start();
        // The main menu reaches this only through the full version (screen 1700), so it begins on 1213.
        CricketCanvas.mode = 2;
        GameState.firstTeam = "Aus";
        CricketCanvas.screenId = 1213;
        // On the country page 1213, key -4 and then select move on to the options page 1007.
        Emulator.key(-4);
        Emulator.key(-5);
        assertEquals(1007, CricketCanvas.screenId);
        // Two downs and key -4 on the options page, then select, leave totalBalls at 10 and open
        // 1610.
        Emulator.key(-2);
        Emulator.key(-2);
        Emulator.key(-4);
        Emulator.key(-5);
        assertEquals(10, GameState.totalBalls);
        assertEquals(1610, CricketCanvas.screenId);
        // Each side: eleven players picked from the squad, confirmed, and its eleven shown.
        Emulator.key(-6);
        assertEquals(1217, CricketCanvas.screenId);
        // Each pass handles one step for a side: on 1217 it selects and moves down eleven times,
        // and -6 confirms to 1218; the paint and the -6 that follow move on. Four passes cover
        // both sides' squad and team screens, and the loop stops early on reaching 1221.
        for (int side = 0; side < 4 && CricketCanvas.screenId != 1221; side++) {
            if (CricketCanvas.screenId == 1217) {
                for (int i = 0; i < 11; i++) {
                    Emulator.key(-5);
                    Emulator.key(-2);
                }
                Emulator.key(-6);
                assertEquals(1218, CricketCanvas.screenId);
            }
            Emulator.paint();
            Emulator.key(-6);
        }
        assertEquals(1221, CricketCanvas.screenId);
        // Select on 1221 leads to 1223, and the next select plays the toss.
        Emulator.key(-5);
        assertEquals(1223, CricketCanvas.screenId);
        Emulator.key(-5);
        // The toss decides who bowls: a bowling user picks the bowler (2002) and a field (2004).
        if (CricketCanvas.screenId == 2002) {
            Emulator.paint();
            Emulator.key(-5);
            assertEquals(2004, CricketCanvas.screenId);
            Emulator.paint();
            Emulator.key(-5);
        }
        // Whichever side bowls, loading 1008 ends on the match screen 5, with eleven batter names
        // filled.
        Emulator.paintWhile(1008, 60);
        assertEquals(5, CricketCanvas.screenId);
        assertEquals(11, GameState.batterNames.length);
        assertTrue(GameState.batterNames[0] != null && GameState.bowlerNames[0] != null);
    }

    /**
     * Plays one ball as the batsman: the shot key (none for 0) as the ball comes, key 1 to run
     * while it is fielded, select to skip the wicket screens.
     */
    static void batOneBall(int shot, int delay) {
        // Waits up to 400 frames for screen 9, where the shot key is taken. On 5 or 10 select is
        // pressed so that the next ball starts.
        for (int i = 0; i < 400 && CricketCanvas.screenId != 9; i++) {
            if (CricketCanvas.screenId == 5 || CricketCanvas.screenId == 10) {
                Emulator.key(-5);
            }
            Emulator.paint();
        }
        // Painting delay frames before the shot moves the moment the key lands, so varying delay
        // across balls gives different timings.
        Emulator.frames(delay);
        if (shot != 0) {
            Emulator.key(shot);
        }
        // Plays on until screen 5 returns, at most 600 frames. On 602 key 1 is pressed every
        // fourth frame to run. Select passes screens 10, 13, 14 and 55, and 2101 to 2111; the &&
        // binds before ||, so screen > 2100 && screen < 2112 is one term.
        for (int i = 0; i < 600 && CricketCanvas.screenId != 5; i++) {
            int screen = CricketCanvas.screenId;
            if (screen == 602 && i % 4 == 0) {
                Emulator.key('1');
            } else if (screen == 10 || screen == 13 || screen == 14 || screen == 55 || screen > 2100 && screen < 2112) {
                Emulator.key(-5);
            }
            Emulator.paint();
        }
    }

    /**
     * Sums column 0 of all eleven batterStats rows, which this test uses as the runs made by the
     * batsmen.
     */
    static int batsmenRuns() {
        int runs = 0;
        for (int i = 0; i < 11; i++) {
            runs += GameState.batterStats[i][0];
        }
        return runs;
    }

    @Test
    public void d_ballsAreBowledAndBattedUntilWicketsAndRunsAreRecorded() throws Exception {
        Emulator.start();
        Emulator.quickPlay();
        GameState.totalBalls = 20;
        // Stops once there are both runs and a wicket, or after 90 balls. The shot key is '2' +
        // ball / 6 % 8: balls 0 to 5 use '2', 6 to 11 use '3', and so on, and ball 48 is back to
        // '2'. The delay ball % 6 runs from 0 to 5; for example, ball 13 gives key '4' with delay
        // 1.
        for (int ball = 0; ball < 90 && (batsmenRuns() == 0 || GameState.wickets == 0); ball++) {
            batOneBall('2' + ball / 6 % 8, ball % 6);
        }
        assertTrue(batsmenRuns() > 0);
        assertTrue(GameState.wickets > 0);
        assertTrue(GameState.overs > 0);
    }

    @Test
    public void e_thePauseMenusItemsWork() throws Exception {
        Emulator.start();
        Emulator.quickPlay();
        // Key -7 during a match opens the pause menu 1000, where item 2 opens the options 1013.
        Emulator.key(-7);
        assertEquals(1000, CricketCanvas.screenId);
        Emulator.frames(10);
        down(1);
        Emulator.key(-5);
        assertEquals(1013, CricketCanvas.screenId);
        // Field view, runs graph and the scorecards each open and come back to the options.
        int[][] items = {{1, 2006}, {3, 2007}};
        for (int i = 0; i < items.length; i++) {
            CricketCanvas.choice = items[i][0];
            Emulator.key(-5);
            assertEquals(items[i][1], CricketCanvas.screenId);
            Emulator.paint();
            Emulator.key(-7);
            assertEquals(1013, CricketCanvas.screenId);
        }
        // Item 4 steps through scorecards 1912 and 1913 by select, then returns to 1013.
        CricketCanvas.choice = 4;
        Emulator.key(-5);
        assertEquals(1912, CricketCanvas.screenId);
        Emulator.paint();
        Emulator.key(-5);
        assertEquals(1913, CricketCanvas.screenId);
        Emulator.paint();
        Emulator.key(-5);
        assertEquals(1013, CricketCanvas.screenId);
        // Change field: the second preset, then play goes on with it.
        CricketCanvas.choice = 2;
        Emulator.key(-5);
        assertEquals(2004, CricketCanvas.screenId);
        Emulator.paint();
        // With choice reset to 0, key -4 and then select leave fieldPreset at 1, and loading goes
        // back to the match screen.
        CricketCanvas.choice = 0;
        Emulator.key(-4);
        Emulator.key(-5);
        assertEquals(1, GameState.fieldPreset);
        Emulator.paintWhile(1008, 60);
        assertEquals(5, CricketCanvas.screenId);
        // Resume.
        Emulator.key(-7);
        assertEquals(1000, CricketCanvas.screenId);
        // Item 1 of the pause menu resumes play on screen 5.
        CricketCanvas.choice = 1;
        Emulator.key(-5);
        assertEquals(5, CricketCanvas.screenId);
    }

    @Test
    public void f_aMatchReachesItsResultAndScorecardsAndTheTeamStatisticsShowIt() throws Exception {
        Emulator.start();
        Emulator.quickPlay();
        // One over an innings keeps the match short.
        GameState.totalBalls = 1;
        // The total of the first three columns over the eight statsTable rows before the match,
        // compared later with the total after it.
        int played = 0;
        for (int i = 0; i < 8; i++) {
            played += CricketCanvas.statsTable[i][0] + CricketCanvas.statsTable[i][1] + CricketCanvas.statsTable[i][2];
        }
        boolean result = false;
        boolean scorecard = false;
        int inScreen = 0;
        // Plays up to 20000 frames until the main menu appears. result is latched when any of 2101
        // to 2103 is seen, and scorecard only when 1915 follows a result. On 6 and 11 key 5 is
        // pressed every fifth frame, on 9 key 4 on the third frame spent there, and on 602 key 1.
        // Screens 8, 12 and 601 get no key, and every other screen gets select every third frame.
        for (int f = 0; f < 20000 && CricketCanvas.screenId != 1001; f++) {
            int screen = CricketCanvas.screenId;
            result |= screen >= 2101 && screen <= 2103;
            scorecard |= result && screen == 1915;
            if (screen == 6 || screen == 11) {
                if (f % 5 == 0) {
                    Emulator.key('5');
                }
            } else if (screen == 9) {
                if (inScreen == 3) {
                    Emulator.key('4');
                }
            } else if (screen == 602) {
                Emulator.key('1');
            } else if (screen != 8 && screen != 12 && screen != 601 && f % 3 == 0) {
                Emulator.key(-5);
            }
            Emulator.paint();
            // inScreen counts consecutive frames on one screen and drops to 0 whenever a paint
            // changes the screen.
            inScreen = CricketCanvas.screenId == screen ? inScreen + 1 : 0;
        }
        assertTrue(result);
        assertTrue(scorecard);
        assertEquals(1001, CricketCanvas.screenId);
        // The innings break sent the half-way report (50 more) and the result the final one (100).
        Thread.sleep(100);
        assertTrue(Emulator.canvas.gameScore >= 50);
        assertEquals(100, Emulator.canvas.reportPercent);
        // Team statistics, read back from the record store, count the match.
        CricketCanvas.choice = 4;
        Emulator.key(-5);
        assertEquals(1500, CricketCanvas.screenId);
        Emulator.paint();
        int now = 0;
        for (int i = 0; i < 8; i++) {
            now += CricketCanvas.statsTable[i][0] + CricketCanvas.statsTable[i][1] + CricketCanvas.statsTable[i][2];
        }
        // The match adds two to the table's total.
        assertEquals(played + 2, now);
    }

    @Test
    public void g_eachBallLeftAloneAddsOneBallToTheOver() throws Exception {
        Emulator.start();
        Emulator.quickPlay();
        GameState.totalBalls = 20;
        for (int ball = 0; ball < 12; ball++) {
            // The balls bowled so far; for example, 2 overs and 3 balls give 15. A ball with no
            // shot key must raise this by exactly one.
            int before = GameState.overs * 6 + GameState.ballsInOver;
            batOneBall(0, 0);
            assertEquals(before + 1, GameState.overs * 6 + GameState.ballsInOver);
        }
    }

    @Test
    public void h_theInningsEndsAtTheTenthWicketWhenTheWicketScreensAreSkipped() throws Exception {
        Emulator.start();
        Emulator.quickPlay();
        GameState.totalBalls = 20;
        // Keeps batting while the innings lasts (screen 5 or 10), up to 200 balls. Shots cycle '1'
        // to '9' with delays of 0 to 12 frames, and wickets must never pass 10.
        for (int ball = 0; ball < 200 && (CricketCanvas.screenId == 5 || CricketCanvas.screenId == 10); ball++) {
            batOneBall('1' + ball % 9, ball % 13);
            assertTrue(GameState.wickets <= 10);
            // The frame that shows screen 5 again settles the end of the innings.
            Emulator.paint();
        }
        // Screen 1225 follows the end of the first innings.
        assertEquals(1225, CricketCanvas.screenId);
        // The first innings' wickets and retirements, kept for the chase.
        assertEquals(10, GameState.firstInningsWickets + GameState.firstInningsRetired);
    }

    @Test
    public void i_theShotsAfterAWicketAreJudgedAfreshAndCounted() throws Exception {
        Emulator.start();
        Emulator.quickPlay();
        GameState.totalBalls = 20;
        // The first wicket here is bowled: its result code must not decide the balls after it.
        for (int ball = 0; ball < 90 && GameState.wickets == 0; ball++) {
            batOneBall('2' + ball / 6 % 8, ball % 6);
        }
        // The balls counted once the first wicket has fallen; the three shots after it, '1' to '3'
        // with delays 0 to 2, must add one ball each.
        int balls = GameState.overs * 6 + GameState.ballsInOver;
        for (int ball = 0; ball < 3; ball++) {
            batOneBall('1' + ball, ball);
        }
        assertEquals(balls + 3, GameState.overs * 6 + GameState.ballsInOver);
    }

    @Test
    public void z_exitClosesTheMidlet() throws Exception {
        Emulator.start();
        mainMenu();
        // Nine downs reach item 10, which opens exit page 2100, and -6 confirms. AdSdk.getView
        // then returns null, since release clears its MIDlet.
        down(9);
        Emulator.key(-5);
        assertEquals(2100, CricketCanvas.screenId);
        Emulator.key(-6);
        assertFalse(CricketCanvas.loopRunning);
        Thread.sleep(500);
        assertEquals(null, sdk.AdSdk.getView());
    }
}
