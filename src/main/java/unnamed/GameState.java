/*
 * Holds the shared data of a cricket match screen. It has constant lookup tables for animation
 * frames, screen paths, delivery and shot odds and fielding layouts. It also has the mutable state
 * for the current ball, players, scores and menus. Almost every field is static, so there is one
 * copy however many instances exist. Several tables are read alongside one another because they
 * share row and column counts, such as pathX with pathY and the three delivery tables. The screen
 * anchors are computed only once, from layoutUnitA and yOffset, when the class is first
 * initialised.
 */
package unnamed;

import java.io.DataInputStream;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Graphics;
import java.io.IOException;

/**
 * Extends Thread, so an instance can run on its own thread. The instance fields (catchColumn and catchDepth,
 * fieldOffsets, the sine table, the win and lose reveal counters) belong to each object, while the
 * static fields are shared by every instance.
 */
public final class GameState extends Thread {
    /**
     * Added to fixed x values in the initialisers of centerX, releaseX, wideRightX and
     * wideLeftX. Those initialisers run once, at class initialisation, so assigning a new value
     * here later moves none of them. With 32, centerX is 92 and releaseX is 82.
     */
    static int layoutUnitA = 32;
    /**
     * Vertical counterpart of layoutUnitA, read once by centerY, releaseY and pitchEdgeY; with 56
     * they become 116, 156 and 118.
     */
    /**
    * pitchEdgeY below is computed from this once, at class load (62 + 56 = 118), so changing
    * yOffset later does not move it.
    */
    /**
     * Added to every sprite and strip y in paintFrame, so it shifts the whole animation
     * vertically.
     */
    /**
	 * Added to many y positions. The static initializer below reads it, and static initializers
	 * run in source order, so this declaration must stay above that block.
	 */
    static int yOffset = 56;
    /**
     * Thirteen rows of two-byte offset pairs, the same row count as frameIndexTable and
     * phaseLimits. Rows hold from four to thirteen pairs, so a step index must stay below the
     * length of its own row.
     */
    static final byte[][][] moveDeltas = {
        {new byte[]{0, 0}, new byte[]{-1, -2}, new byte[]{-2, -2}, new byte[]{-1, -1}, new byte[]{-1, -1}, new byte[]{-1, -1}},
        {new byte[]{-1, -2}, new byte[]{-1, 0}, new byte[]{-1, -2}, new byte[]{-2, 2}, new byte[]{-2, 2}, new byte[]{-2, 2}, new byte[]{-2, 2}},
        {new byte[]{-3, -3}, new byte[]{-3, -2}, new byte[]{-6, -1}, new byte[]{-16, 10}, new byte[]{-5, 10}, new byte[]{1, 9}},
        {new byte[]{-1, -2}, new byte[]{-4, -4}, new byte[]{-8, -5}, new byte[]{-19, -3}, new byte[]{0, -4}, new byte[]{0, -4}},
        {new byte[]{-1, -2}, new byte[]{-2, -2}, new byte[]{1, 2}, new byte[]{1, 4}, new byte[]{1, 4}, new byte[]{1, 4}},
        {new byte[]{-15, -2}, new byte[]{5, -3}, new byte[]{5, -3}, new byte[]{-2, -8}, new byte[]{-2, -8}, new byte[]{-2, -7}, new byte[]{-4, -6}},
        {new byte[]{-1, -2}, new byte[]{-3, -4}, new byte[]{-7, 0}, new byte[]{-5, -1}},
        {new byte[]{-1, -2}, new byte[]{-1, -4}, new byte[]{0, -1}, new byte[]{3, -4}},
        {new byte[]{-1, -2}, new byte[]{-3, -4}, new byte[]{-2, -6}, new byte[]{3, 1}},
        {new byte[]{0, 0}, new byte[]{-1, -2}, new byte[]{-3, -4}, new byte[]{-5, 2}, new byte[]{-2, -1}},
        {new byte[]{0, 0}, new byte[]{-1, -2}, new byte[]{-1, 0}, new byte[]{-1, -2}, new byte[]{-2, 2}, new byte[]{-3, 6}, new byte[]{-4, 9}, new byte[]{0, 8}, new byte[]{2, 12}, new byte[]{5, 12}, new byte[]{5, 12}, new byte[]{5, 12}, new byte[]{5, 12}},
        {new byte[]{0, 0}, new byte[]{0, 0}, new byte[]{-1, -2}, new byte[]{-1, -2}},
        {new byte[]{-5, -6}, new byte[]{-5, -6}, new byte[]{8, -4}, new byte[]{8, -4}, new byte[]{-2, -5}, new byte[]{-2, -5}, new byte[]{2, -6}, new byte[]{2, -6}}
    };
    /**
     * Frame numbers for thirteen sequences. Row lengths agree with moveDeltas except row 5, which
     * has five frames against seven offset pairs, so a step index valid in one table is not
     * automatically valid in the other.
     */
    static final byte[][] frameIndexTable = {
        {0, 1, 9, 27, 27, 27},
        {1, 34, 35, 36, 36, 36, 36},
        {28, 29, 30, 31, 32, 33},
        {1, 2, 3, 4, 5, 5},
        {1, 9, 10, 11, 11, 11},
        {12, 13, 14, 15, 16},
        {1, 6, 7, 8},
        {1, 20, 21, 22},
        {1, 17, 18, 19},
        {0, 1, 6, 21, 22},
        {0, 1, 34, 35, 36, 37, 38, 39, 40, 41, 41, 41, 41},
        {0, 0, 1, 1},
        {23, 23, 24, 24, 25, 25, 26, 26}
    };
    /**
     * One byte per sequence, thirteen in all, so an index into moveDeltas or frameIndexTable also
     * indexes this array; its values stay between 0 and 4.
     */
    /**
     * Minimum batsmanFrame per animSetIndex before updateShot may act; for example animSetIndex 2
     * makes it wait until batsmanFrame reaches 4, and a 0 entry lets it act at once.
     */
    private static byte[] phaseLimits = {3, 0, 4, 3, 0, 1, 2, 2, 3, 0, 0, 0, 0};
    /**
     * Six rows of image ids in the range 135 to 152; row 0 returns to its first id, giving 135,
     * 136, 135.
     */
    /**
	 * Rows of sprite indices. drawFrame uses rows 0 and 2 on screen 5 and rows 1, 3, 4 or 5 (via
	 * bonusPoints) during play, stepping pendingEvent through the row. When handedness is
	 * non-zero, 178 is added to every drawn index.
	 */
    private static short[][] animFrames = {
        {135, 136, 135},
        {135, 136, 137, 138, 139, 140, 141, 142},
        {151, 152, 144, 143},
        {143, 144, 145, 150, 150},
        {143, 144, 145, 146, 147},
        {143, 144, 145, 148, 149}
    };
    /**
     * Five rows of image ids in which some ids repeat in consecutive positions, such as 374 three
     * times in row 1 and 368 three times in row 4. Stepping through such a row shows the same
     * image for several steps.
     */
    static final short[][] spriteIndexSets = {
        {356, 357, 358, 359, 360, 361, 362, 363},
        {371, 372, 373, 374, 374, 374, 375, 376},
        {377, 378, 379, 379, 379, 378, 377},
        {380, 381, 382, 382, 381, 380},
        {364, 365, 366, 367, 368, 368, 368, 369, 370}
    };
    /**
     * Three rows of image ids with eleven, ten and ten entries; row 2 ends by alternating 96 and
     * 97 twice.
     */
    /**
     * Sprite indices passed to renderer.drawSprite. Row 0 serves modes 0 and 1, row 1 serves
     * states 4, 6, 7, 8 and 9, and row 2 serves states 1 and 3 in mode 2; nightMode adds 178 to
     * each.
     */
    private static short[][] fielderFrames = {
        {166, 167, 168, 169, 170, 171, 172, 174, 175, 176, 177},
        {98, 99, 100, 101, 102, 103, 104, 105, 106, 107},
        {90, 91, 92, 93, 94, 95, 96, 97, 96, 97}
    };
    /**
     * Two sequences of x,y byte offsets, holding 22 and 19 pairs, and each begins at 0,0, so the
     * first step sits exactly on the base position. The y offsets become mostly more negative,
     * reaching -88 in row 0 and -78 in row 1.
     */
    private static byte[][][] bowlerPath = {
        new byte[][]{new byte[]{0, 0}, new byte[]{-1, -4}, new byte[]{1, -9}, new byte[]{4, -7}, new byte[]{4, -22}, new byte[]{11, -28}, new byte[]{11, -45}, new byte[]{13, -45}, new byte[]{14, -44}, new byte[]{15, -44}, new byte[]{14, -48}, new byte[]{-1, -50}, new byte[]{-10, -51}, new byte[]{-19, -68}, new byte[]{-12, -69}, new byte[]{-18, -73}, new byte[]{-23, -72}, new byte[]{-13, -82}, new byte[]{-18, -88}, new byte[]{-16, -86}, new byte[]{-12, -79}, new byte[]{-13, -75}},
        new byte[][]{new byte[]{0, 0}, new byte[]{-1, -8}, new byte[]{2, -10}, new byte[]{-2, -21}, new byte[]{2, -30}, new byte[]{0, -36}, new byte[]{2, -41}, new byte[]{12, -40}, new byte[]{14, -53}, new byte[]{13, -52}, new byte[]{11, -53}, new byte[]{4, -59}, new byte[]{-2, -58}, new byte[]{-3, -62}, new byte[]{7, -72}, new byte[]{2, -78}, new byte[]{4, -76}, new byte[]{8, -69}, new byte[]{7, -65}}
    };
    /**
     * Six offset sequences, all starting at 0,0. Row 5 travels furthest, to 100 on x, which still
     * fits the signed byte limit of 127.
     */
    private static byte[][][] batsmanPath = {
        new byte[][]{new byte[]{0, 0}, new byte[]{11, -1}, new byte[]{21, 1}, new byte[]{33, -2}, new byte[]{40, 0}, new byte[]{42, -2}, new byte[]{32, -2}, new byte[]{32, -6}},
        new byte[][]{new byte[]{0, 0}, new byte[]{-2, -1}, new byte[]{-1, 2}, new byte[]{-1, 2}, new byte[]{-1, 2}, new byte[]{-3, 3}, new byte[]{-1, 1}, new byte[]{3, 0}, new byte[]{3, 1}, new byte[]{3, 0}},
        new byte[][]{new byte[]{0, 0}, new byte[]{-2, 3}, new byte[]{2, -2}, new byte[]{8, -4}, new byte[]{18, -7}, new byte[]{29, -4}, new byte[]{31, -4}, new byte[]{36, -7}, new byte[]{38, -7}},
        new byte[][]{new byte[]{0, 0}, new byte[]{0, 7}, new byte[]{-2, 4}, new byte[]{-3, -2}, new byte[]{-3, -4}, new byte[]{0, -4}, new byte[]{0, -4}, new byte[]{0, -4}},
        new byte[][]{new byte[]{0, 0}, new byte[]{-8, 6}, new byte[]{-8, 10}, new byte[]{-8, 6}, new byte[]{-8, 5}, new byte[]{-12, 6}, new byte[]{-12, 5}, new byte[]{-14, 4}, new byte[]{-19, 2}, new byte[]{-21, 2}},
        new byte[][]{new byte[]{0, 0}, new byte[]{12, -2}, new byte[]{30, -1}, new byte[]{48, -3}, new byte[]{66, -2}, new byte[]{82, -4}, new byte[]{86, 1}, new byte[]{94, 9}, new byte[]{94, 4}, new byte[]{95, 0}, new byte[]{100, 1}, new byte[]{99, 2}, new byte[]{99, 1}}
    };
    /**
     * Four rows of consecutive image ids with nine, eight, ten and thirteen entries; for example,
     * row 0 runs from 108 to 116.
     */
    /**
     * Sprite frame ids for the fielding animation, one row per drawFielding branch. Row lengths 9,
     * 8, 10 and 13 match that method's limits: fieldAnimStep reaches 8, and phaseFrame is capped at 7, 9 and
     * 12. 178 is added to every id when nightMode is nonzero.
     */
    private static short[][] armFrameIds = {
        {108, 109, 110, 111, 112, 113, 114, 115, 116},
        {117, 118, 119, 120, 121, 122, 123, 124},
        {125, 126, 127, 128, 129, 130, 131, 132, 133, 134},
        {153, 154, 155, 156, 157, 158, 159, 160, 161, 162, 163, 164, 165}
    };
    /**
     * X coordinates of six screen paths. pathY has rows of the same lengths (6, 8, 5, 5, 10, 6),
     * so pathX[i][j] together with pathY[i][j] gives one point. Values such as -10 and -20 place a
     * point left of the screen's left edge.
     */
    /**
     * Ball positions for the fielding animation, paired by index with pathY. drawFielding reads
     * row 1 by frame, and rows 2, 3 and 4 by the count of frames since the animation began.
     */
    /**
     * Ball x positions indexed by frame >> 1; drawCatchScene reads rows 0 and 5, which have
     * identical x values and six entries, enough for frames below 12.
     */
    private static short[][] pathX = {
        {-10, 83, 80, 75, 63, 49},
        {237, 192, 132, 89, 75, 74, 136, 207},
        {74, 140, 184, 72, 10},
        {53, 95, 85, 51, 28},
        {2, -20, 35, 50, 66, 80, 90, 76, 46, 10},
        {-10, 83, 80, 75, 63, 49}
    };
    /**
     * Y coordinates that pair with pathX. Rows 0 and 5 share their x values and differ only here;
     * for example, point 1 is at y 18 in row 0 and at y 68 in row 5.
     */
    /**
     * Callers often subtract 10, 15 or 20 from these y values before drawing, which lifts the ball
     * above the listed point.
     */
    /**
     * Ball y positions matching pathX; row 5 places the same path lower than row 0.
     */
    private static short[][] pathY = {
        {-10, 18, 40, 60, 113, 145},
        {129, 137, 137, 138, 135, 88, 75, 61},
        {166, 116, 85, 54, 39},
        {141, 144, 91, 79, 72},
        {130, -20, 142, 146, 152, 156, 160, 119, 93, 70},
        {-10, 68, 80, 90, 133, 145}
    };
    /**
     * Six rows of six {low, high} ranges on a 1 to 100 scale, with bounds that rise in later rows.
     * The first range goes from 80..100 in row 0 to 100..100 in row 5, which leaves a single
     * value. The last two ranges of every row are identical.
     */
    private static byte[][][] shotChanceRanges = {
        {new byte[]{80, 100}, new byte[]{60, 80}, new byte[]{40, 60}, new byte[]{10, 40}, new byte[]{1, 10}, new byte[]{1, 10}},
        {new byte[]{90, 100}, new byte[]{80, 90}, new byte[]{60, 80}, new byte[]{30, 60}, new byte[]{1, 30}, new byte[]{1, 30}},
        {new byte[]{90, 100}, new byte[]{80, 90}, new byte[]{60, 80}, new byte[]{40, 60}, new byte[]{1, 30}, new byte[]{1, 30}},
        {new byte[]{95, 100}, new byte[]{70, 95}, new byte[]{50, 70}, new byte[]{30, 50}, new byte[]{1, 30}, new byte[]{1, 30}},
        {new byte[]{95, 100}, new byte[]{85, 95}, new byte[]{75, 85}, new byte[]{50, 75}, new byte[]{1, 50}, new byte[]{1, 50}},
        {new byte[]{100, 100}, new byte[]{95, 100}, new byte[]{80, 95}, new byte[]{60, 80}, new byte[]{1, 60}, new byte[]{1, 60}}
    };
    /**
     * Six rows by ten columns, the same shape as deliveryLineTable and deliverySpeedTable, so one
     * row and column pick an entry from all three. Values here run from 0 to 4 and are higher in
     * later rows.
     */
    private static byte[][] deliveryLengthTable = {
        {0, 1, 2, 0, 1, 2, 0, 1, 2, 0},
        {1, 2, 3, 1, 2, 3, 1, 2, 3, 0},
        {1, 2, 3, 2, 1, 2, 3, 2, 2, 2},
        {3, 2, 3, 2, 3, 2, 3, 2, 2, 2},
        {3, 3, 3, 4, 3, 3, 3, 4, 3, 3},
        {4, 3, 3, 4, 3, 3, 4, 3, 3, 3}
    };
    /**
     * Values run from 2 to 4. Rows 2 to 5 are identical, so any row index above 2 gives the same
     * entry as row 2.
     */
    private static byte[][] deliveryLineTable = {
        {3, 2, 3, 2, 3, 2, 3, 2, 2, 2},
        {3, 3, 3, 4, 3, 3, 3, 4, 3, 3},
        {4, 3, 3, 4, 3, 3, 4, 3, 3, 3},
        {4, 3, 3, 4, 3, 3, 4, 3, 3, 3},
        {4, 3, 3, 4, 3, 3, 4, 3, 3, 3},
        {4, 3, 3, 4, 3, 3, 4, 3, 3, 3}
    };
    /**
     * Holds only 3 and 5. Column 0 is 3 in every row, and later rows have fewer 3s: row 0 has
     * four, while rows 4 and 5 have a 3 only in column 0.
     */
    private static byte[][] deliverySpeedTable = {
        {3, 5, 5, 3, 5, 5, 3, 5, 5, 3},
        {3, 5, 5, 5, 3, 5, 5, 5, 3, 5},
        {3, 5, 5, 5, 3, 5, 5, 5, 3, 5},
        {3, 5, 5, 5, 5, 3, 5, 5, 5, 5},
        {3, 5, 5, 5, 5, 5, 5, 5, 5, 5},
        {3, 5, 5, 5, 5, 5, 5, 5, 5, 5}
    };
    /**
     * Ten two-value rows, one for each entry of bowlerTypeNames, so a single index can select both
     * a name and its pair. Entry 8 is {40, 40} and entry 9 is {0, 0}.
     */
    // Two values per bowler style; the second one sets the speed of the aim sweep
    /**
     * Both deliveryTable and bowlerTypeNames have ten entries, so one index addresses both.
     */
    /**
     * One row per bowlerStyle (10 rows, the same order as bowlerTypeNames). Column 0 is the power
     * the automatic path sometimes picks outright. Column 1 slows both sweeps: the power step is
     * 20 - col1/10 and the direction sleep is col1*4 ms. For example, row 0 {100,100} gives a step
     * of 10 and a 400 ms sleep.
     */
    static final byte[][] deliveryTable = {
        {100, 100},
        {80, 70},
        {70, 60},
        {80, 100},
        {60, 100},
        {60, 100},
        {40, 70},
        {40, 70},
        {40, 40},
        {0, 0}
    };
    /**
     * Ten labels indexed 0 to 9. Indexes 0 to 2 all read "Pace", and indexes 4 and 6 both read "O
     * Spin", so different indexes can show the same label.
     */
    static final String[] bowlerTypeNames = {"Pace", "Pace", "Pace", "Swing", "O Spin", "L Spin", "O Spin", "L Spin", "Batsman", "Keeper"};
    /**
	 * main canvas for the game
	 */
    /**
     * Supplies backImage, which drawButtons draws under the background.
     */
    private static CricketCanvas canvas;
    /**
     * Shared renderer used for camera scrolling and sprite drawing by every instance.
     */
    public static TileMapRenderer renderer;
    /**
	 * The constructor always sets these to 240 and 320; all layout arithmetic below assumes those
	 * values.
	 */
    private static int screenWidth;
    private static int screenHeight;
    private static int cellWidth;
    private static int cellHeight;
    private static int skillRow;
    static int bowlerStyle;
    static int weather;
    static int shotType;
    /**
    * In match type 2, updateMatchState flips this between 0 and 1 at the innings change;
    * drawRunAnimation shows its run prompt only while it is 0.
    */
    static int userBowls;
    static int totalRuns;
    /**
    * Stays 0 through the first innings and becomes the first-innings total plus one when the
    * second begins.
    */
    static int target;
    static int wickets;
    static int retiredCount;
    static int overs;
    static int ballsInOver;
    static int totalBalls;
    /**
    * Batting-order indices of the two batsmen at the crease, which activeSlot is compared against;
    * 15, outside the 0 to 10 range, marks an end emptied by a run out when the match ends.
    */
    static int creaseBatterA;
    static int creaseBatterB;
    static int currentBowler;
    static int activeSlot;
    static int firstInningsWickets;
    static int firstInningsRetired;
    static int firstInningsOvers;
    static int firstInningsBalls;
    private static int lastSlot;
    /**
    * Set when the first innings closes; 15 in firstNotOutB means no second batsman was left.
    */
    static int firstNotOutA;
    static int firstNotOutB;
    static int bestScore;
    /**
     * Starts at -1, which is not a valid index into any array here; every other int field without
     * an initialiser starts at 0.
     */
    /**
    * Left unchanged by updateMatchState when no batter has scored, so it can still hold -1 or an
    * earlier match's index.
    */
    static int momIndex = -1;
    static int bestPlayerTeam;
    static int cursorY;
    static int batterShiftX;
    private static int xSweepStep;
    private static int sweepStep;
    static int ballScreenX;
    static int ballScreenY;
    static int ballPosX;
    static int ballPosY;
    static int bonusPoints;
    static int animSetIndex;
    static int bounceTimer;
    /**
     * Negative values select marker poses, 0 requests setup, and positive values count animation
     * frames; it is advanced by the drawing methods and reset to 0 when a batter is replaced.
     */
    static int frame;
    /**
     * Values 3, 6, 8 and 9 put the animations on one side and the other values on the mirrored
     * side; it also selects the marker case in the position methods.
     */
    static int shotKey;
    static int pitchZone;
    static int batsmanFrame;
    static int ballDelay2;
    static int specialBall;
    /**
     * Set once to 60 plus layoutUnitA, which gives 92 with the initial value.
     */
    /**
     * Top-left corner of the aiming box. The marker moves right from centerX by up to about
     * aimBoxWidth and down from centerY by up to about aimBoxHeight - 10, so aimBoxWidth bounds the
     * horizontal sweep and aimBoxHeight the vertical one.
     */
    /**
     * Computed once when the class is initialized; later changes to layoutUnitA do not move it unless
     * it is assigned again.
     */
    /**
     * centerX and centerY are a 60-pixel base plus layout offsets; updateShot adds fractions of
     * aimBoxHeight and aimBoxWidth to them to form the zone edges the ball position is tested
     * against.
     */
    static int centerX = 60 + layoutUnitA;
    /**
     * Set once to 60 plus yOffset, which gives 116; like centerX, it is not recomputed if
     * yOffset changes.
     */
    // With yOffset 56 this gives centerY 116, releaseY 156 and pitchEdgeY 118. centerY +
    // aimBoxHeight / 2 = 146 is the threshold that drawFrame and chooseShot compare
    // ballScreenY against.
    static int centerY = 60 + yOffset;
    static int aimBoxHeight = 60;
    static int aimBoxWidth = 50;
    /**
     * Signed sweep position whose absolute value is the marker offset. Flipping its sign at the
     * limit turns a steadily rising counter into a back-and-forth motion. It is not reset when the
     * sweep changes from x to y.
     */
    private static int moveCounter;
    /**
     * Signed oscillator for the power sweep. Its absolute value becomes bowlPower, so bowlPower falls
     * from 140 to 0 and climbs back.
     */
    private static int powerSweep;
    /**
     * Signed oscillator for the direction sweep. It flips negative at its limit, so its absolute
     * value rises and falls.
     */
    private static int turnSweep;
    static int playerRank;
    static int releaseX = 50 + layoutUnitA;
    private static int releaseY = 100 + yOffset;
    static int bowlingSide;
    static int nightMode;
    static int tossWon = 0;
    static int groundX;
    /**
     * paintFrame reads 5 as out or catch (chosen by dismissalType), 4 as four and 6 as six, and sets it
     * to 8 after a four or six finishes.
     */
    static int shotResult = 0;
    static int umpireSignal;
    static int runProgress;
    static int fielderIndex;
    static int ballRuns;
    // 0 = retired hurt, 1 = bowled, 2 = caught, 3 = run out, 4 = LBW
    static int dismissalType;
    static int lastBowler;
    static int wideCounted;
    /**
     * wideRightX and wideLeftX are the horizontal limits used for shotKey 8, and pitchEdgeY
     * is the vertical limit for ballPosY; all are compared after adding batterShiftX where the test
     * needs it.
     */
    private static int wideRightX = 110 + layoutUnitA;
    private static int wideLeftX = 60 + layoutUnitA;
    private static int pitchEdgeY = 62 + yOffset;
    static int batterRuns;
    static int batterBalls;
    static String firstTeam;
    static String secondTeam;
    static String manOfMatch = "";
    private static boolean zoneNudged;
    static boolean ballBounced;
    static boolean shotDecided;
    static boolean isFielding;
    static boolean resultDecided;
    static boolean isGameOver;
    static boolean dotBall;
    static boolean aiming;
    static boolean aimXLocked;
    static boolean aimYLocked;
    static boolean powerLocked;
    static boolean turnLocked;
    static boolean noBall;
    static boolean freeHit;
    static boolean ballStopped;
    static boolean wideBall;
    /**
     * Eleven name slots for each side. The stat arrays below also have eleven rows, so a player
     * index from 0 to 10 addresses both a name and its stats row.
     */
    static String[] batterNames = new String[11];
    static String[] bowlerNames = new String[11];
    private static byte[][][][] profileData;
    /**
     * Eleven rows of six ints; bowlingFigures, secondBatterStats and secondBowlingFigures have the same shape.
     */
    /**
     * Per-player rows for the home side. Column 0 is tested against 50 and 100, and column 4
     * records which milestone was already shown (0, then 1 after 50, then 2 after 100).
     * secondBatterStats plays the same role when firstInnings is false.
     */
    /**
    * Columns: [0] runs, [1] balls faced, [2] fours, [3] sixes, [5] set to 1 when retired hurt;
    * rows are batting-order indices.
    */
    /**
     * Eleven slots of six columns. paintFrame compares column 0 with 50 and 100 and uses column 4
     * as a milestone flag that goes 0, 1, 2.
     */
    /**
	 * Eleven rows of six ints each. Column 3 of bowlingFigures or secondBowlingFigures is bumped in
	 * drawFrame, and copyStatsToSaveSlots copies all four tables element by element.
	 */
    static int[][] batterStats = new int[11][6];
    /**
     * One row per player across 11 slots; drawCatchScene increments column 4. secondBowlingFigures is used
     * instead when firstInnings is off.
     */
    /**
    * Columns: [0] completed overs, [1] balls of the current over, [2] maidens, [3] runs conceded,
    * [4] wickets.
    */
    static int[][] bowlingFigures = new int[11][6];
    /**
    * Second-innings tables with the same layouts, zeroed by updateMatchState at the innings
    * change.
    */
    static int[][] secondBatterStats = new int[11][6];
    static int[][] secondBowlingFigures = new int[11][6];
    /**
     * Per-slot state for home players: drawFielding writes 2 for the slot just dismissed and 1 for
     * its replacement. secondBatterState does the same for the other side.
     */
    /**
     * Per-slot batter state: drawCatchScene writes 2 to the outgoing slot and 1 to the incoming one.
     * secondBatterState is the version used when firstInnings is off.
     */
    /**
    * Per batter: 0 yet to bat, 1 at the crease, 2 out or retired; openers 0 and 1 start at 1.
    */
    static byte[] batterState = new byte[11];
    static byte[] secondBatterState = new byte[11];
    private static Image aimCursorImage;
    private static Image rainImage;
    private static Image splashImage;
    private static Image scoreBoxImage;
    private static Image textBoardImage;
    private static Image outfieldImage;
    private static Image fielderIcon;
    private static Image indicatorImage;
    private static Image mascotBaseImage;
    private static Image winTextImage;
    private static Image loseTextImage;
    private static Image graphBgImage;
    static int bestWickets = 0;
    static boolean momIsBowler = false;
    /**
     * sixPathIndex, fieldedIndex, fourPathIndex and catchIndex all start at 10.
     */
    /**
	 * 
	 * For a four and six animation 10 for stop
	 */
    /**
     * These four indexes start at 10, which is beyond every table they index (lengths 7 and 9), so
     * updateShot must assign each one before the matching path lookup.
     */
    private static int sixPathIndex = 10;
    /**
	 * Each of these selects one flight animation: six, fielded, four and catch. A value below 9
	 * both runs that animation and indexes its target arrays. resetFieldView puts all four back to 10.
	 */
    private static int fieldedIndex = 10;
    private static int fourPathIndex = 10;
    private static int catchIndex = 10;
    /**
	 * A frame counter that cycles 1, 2, 3, 4. The ball's height changes only on the frame where it
	 * reads 4, so one pixel every fourth frame.
	 */
    private static int heightTick = 0;
    /**
     * Row of fieldedMask used by drawButtons; row 2 is all false, so it draws no red discs.
     */
    /**
     * Selects which row of fieldedMask describes the current field; row 2 is all false, so with it
     * every catch or run-out outcome falls back to a four.
     */
    static int fieldPreset = 0;
    /**
	 * Raises and lowers the two small dots and the marker near entry 9 during the fielded
	 * animation; it grows by one every tenth ball tick.
	 */
    private static int dotSpread = 0;
    private static Image runMarkerImage;
    /**
     * Seven screen points. The y values are symmetric (29, 89, 207, 251, 207, 89, 29), while x
     * moves from the right side, 238, to the left side, 0.
     */
    /**
	 * Target points of the seven shot directions, indexed by sixPathIndex. A direction's height arc
	 * is measured along x for 1 and 5 and along y for the others.
	 */
    /**
     * Seven end points indexed by sixPathIndex (0 to 6), which case 6 of updateShot derives from
     * shotKey before tracing toward them.
     */
    private static short[] shotArcX = {172, 238, 229, 125, 0, 0, 68};
    private static short[] shotArcY = {29, 89, 207, 251, 207, 89, 29};
    /**
     * Seven points shaped like shotArcX/Y, each lying slightly inside the matching arc point; for
     * example, the first is 158,25 against 172,29.
     */
    /**
     * Seven end points indexed by fourPathIndex; case 4 of updateShot traces from topBallX and
     * topBallY to the chosen pair.
     */
    private static short[] fourPathX = {158, 230, 212, 136, 20, 8, 84};
    private static short[] fourPathY = {25, 88, 205, 247, 201, 88, 25};
    /**
     * Twelve x values paired index by index with batterPoseY.
     */
    /**
	 * Twelve candidate points; resetFieldView keeps only those flagged in the preset's fieldedMask row.
	 */
    private static short[] batterPoseX = {147, 211, 173, 92, 54, 45, 135, 140, 163, 90, 68, 81};
    private static short[] batterPoseY = {47, 84, 147, 190, 147, 81, 64, 103, 144, 169, 135, 115};
    /**
     * Twelve points paired with fielderPoseY, lying close to the batterPose point at the same
     * index; for example, index 0 is 148,52 against 147,47.
     */
    /**
	 * Twelve targets paired with the points above and packed the same way into
	 * activeTargetX/activeTargetY; the fielded animation measures its arc against them.
	 */
    private static short[] fielderPoseX = {148, 208, 225, 129, 7, 20, 147, 156, 170, 110, 69, 84};
    private static short[] fielderPoseY = {52, 95, 133, 198, 123, 96, 66, 86, 121, 143, 140, 78};
    /**
     * Two rows of 200 x values, matched by ballTrailY, so a point index must stay below 200.
     */
    /**
	 * Two flight paths of up to 200 points each. Row 0 is the ball, and row 1 is the fielder who
	 * moves during a catch.
	 */
    // Ball trail buffers filled by plotLine, one row per segment
    private static short[][] ballTrailX = new short[2][200];
    private static short[][] ballTrailY = new short[2][200];
    /**
	 * ballTrailStep indexes row 0 of the trails and catcherTrailStep indexes row 1; resetFieldView zeroes both.
	 */
    private static int ballTrailStep = 0;
    private static int catcherTrailStep = 0;
    /**
	 * ballTrailLength is the number of points used in trail row 0: a flight ends when ballTrailStep + 1 equals
	 * it. catcherTrailLength caps how far catcherTrailStep may go in row 1.
	 */
    // Number of points plotLine wrote for segment 1 (catcherTrailLength) and segment 0 (ballTrailLength)
    private static int catcherTrailLength = 0;
    private static int ballTrailLength = 0;
    /**
	 * Set when a flight finishes, so that the end of drawFieldView calls resetFieldView after the last
	 * frame is drawn.
	 */
    private static boolean flightEnded;
    /**
	 * The ball's height in pixels. The white ball is drawn this far above its ground point, while
	 * the dark shadow stays on the ground.
	 */
    /**
     * Cleared each time updateShot settles on a fielding position, so input noted before the shot
     * does not carry into the traced path.
     */
    private static short flightHeight = 0;
    /**
     * Eleven shorts per side, all zero until assigned.
     */
    /**
	 * Live x (fieldersX) and y (fieldersY) of preset entries. Entries 0 to 8 are drawn as
	 * fielder icons; entry 9 is the point a flight starts from.
	 */
    /**
     * fieldersX and fieldersY serve as x and y coordinates per fielded slot, updated in
     * updateShot; slot 9 is the fixed end point of run-out traces.
     */
    private static short[] fieldersX = new short[11];
    private static short[] fieldersY = new short[11];
    /**
     * activeX, activeY, activeTargetX and activeTargetY share a length of nine, so one index in
     * the range 0..8 covers all four.
     */
    /**
	 * Nine packed slots, filled from the twelve pose points by fieldedMask. The catch animation
	 * uses activeX/activeY as targets.
	 */
    /**
     * Catch meeting points per catchIndex; case 5 traces both the slot position and
     * topBallX/topBallY toward the same point.
     */
    private static short[] activeX = new short[9];
    private static short[] activeY = new short[9];
    /**
     * Targets per fieldedIndex; updateShot copies the chosen target into topBallX/topBallY
     * and then stores it back as that slot's new position.
     */
    private static short[] activeTargetX = new short[9];
    private static short[] activeTargetY = new short[9];
    /**
     * Three rows of eleven x values paired with presetFieldY. Row 2 is zero except for its last
     * two entries, which are both 114.
     */
    /**
	 * One row per entry of menuLabels: Defensive, Aggresive, Custom. In rows 0 and 1, entry 9 is
	 * at (114, 79), so resetFieldView puts the ball at (116, 81).
	 */
    static short[][] presetFieldX = {{115, 190, 201, 115, 19, 40, 115, 115, 72, 114, 114}, {190, 201, 115, 19, 114, 156, 115, 66, 72, 114, 114}, {0, 0, 0, 0, 0, 0, 0, 0, 0, 114, 114}};
    static short[][] presetFieldY = {{31, 75, 135, 212, 135, 76, 64, 158, 92, 79, 130}, {75, 135, 212, 135, 64, 92, 169, 121, 92, 79, 130}, {0, 0, 0, 0, 0, 0, 0, 0, 0, 87, 130}};
    /**
     * Twelve x,y points together with baseYs. The rows of fieldedMask also have twelve entries, so
     * they line up with these points rather than with the eleven-entry ballLanding rows.
     */
    // Screen positions of the 12 selectable markers
    static int[] baseXs = {115, 190, 201, 115, 19, 40, 115, 156, 156, 115, 66, 72};
    static int[] baseYs = {31, 75, 135, 212, 135, 76, 64, 92, 123, 160, 121, 92};
    /**
     * Three rows of twelve flags; row 2 is entirely false.
     */
    /**
	 * Rows 0 and 1 each have exactly nine true entries, which fills the nine active slots. Row 2
	 * has none, so nothing is packed for it.
	 */
    // Which markers get highlighted; the row is picked by fieldPreset
    /**
     * Three rows of 12 position columns. Counting the true entries up to a column turns it into a
     * compact slot index. Each row has at most nine true entries, so that index is 0 to 8 and fits
     * the nine-entry active arrays; for example, column 9 of row 0 gives rank 7.
     */
    static boolean[][] fieldedMask = {{true, true, true, true, true, true, true, false, false, true, false, true}, {false, true, true, true, true, false, true, true, false, true, true, true}, {false, false, false, false, false, false, false, false, false, false, false, false}};
    /**
     * Read during class initialisation, when fieldersX still holds only zeros. The index length
     * - 2 is 9, so this is 0 + 2 = 2, and later writes to fieldersX do not update it.
     */
    /**
	 * These hold the ball's current x and y in the field view. At class load fieldersX and fieldersY
	 * are still zero, so both start at 2 until resetFieldView runs.
	 */
    /**
     * At class load both arrays are freshly zeroed, so these start at 2; updateShot overwrites
     * them before any trace uses them.
     */
    private static int topBallX = fieldersX[fieldersX.length - 2] + 2;
    /**
     * Worked out the same way as topBallX: fieldersY[9] is 0 at class initialisation, so
     * this starts at 2.
     */
    private static int topBallY = fieldersY[fieldersY.length - 2] + 2;
    /**
     * catchColumn and catchDepth are per-instance scratch values. catchColumn holds the chosen
     * fieldedMask column (0 to 5 for the inner choice, 6 to 11 for the outer), and catchDepth
     * holds the random 1 or 2 picked for a catch.
     */
    private int catchColumn = 0;
    /**
     * Three labels, each nine characters wide; " Custom  " carries spaces so it matches the width
     * of the other two.
     */
    /**
	 * Labels for preset rows 0 to 2. Their lengths size the highlight boxes on both preset
	 * screens.
	 */
    private String[] menuLabels = {"Defensive", "Aggresive", " Custom  "};
    /**
     * Index into baseXs and baseYs for the marker under the blinking cursor; it must stay within 0
     * to 11.
     */
    public int slotCursor = 0;
    private int resultStage;
    private static int fieldAnimStep;
    private static int hitState;
    /**
     * Orbit angle in degrees for drawIntro, advanced by 5 every drawn frame.
     */
    private int animAngle;
    /**
     * Ten groups of five entries, each entry holding four shorts. -4 fills either an entry's last
     * two values, as in {12, 5, -4, -4}, or the whole entry.
     */
    private short[][][] fieldOffsets = {{{59, 20, 59, 60}, {33, 11, 33, 69}, {12, 5, -4, -4}, {25, 29, 25, 55}, {37, 61, -4, -4}}, {{114, 15, 114, 59}, {134, 12, 134, 65}, {159, 3, -4, -4}, {143, 30, 143, 65}, {127, 65, -4, -4}}, {{60, 37, 60, 67}, {35, 23, 35, 74}, {11, 10, -4, -4}, {21, 33, 21, 64}, {37, 66, -4, -4}}, {{88, 34, 88, 82}, {88, 3, 88, 112}, {-4, -4, -4, -4}, {-4, -4, -4, -4}, {-4, -4, -4, -4}}, {{117, 37, 117, 67}, {142, 23, 142, 74}, {163, 10, -4, -4}, {147, 33, 147, 64}, {133, 66, -4, -4}}, {{59, 36, 59, 56}, {42, 39, 42, 59}, {8, 42, -4, -4}, {20, 58, 20, 76}, {28, 74, -4, -4}}, {{114, 30, 114, 60}, {130, 35, 130, 65}, {164, 40, -4, -4}, {150, 51, 150, 67}, {144, 72, -4, -4}}, {{73, 59, 73, 79}, {51, 67, 51, 77}, {8, 76, -4, -4}, {12, 84, 12, 90}, {23, 92, -4, -4}}, {{90, 72, 90, 92}, {90, 87, 90, 97}, {90, 125, 90, 131}, {92, 190, -4, -4}, {-4, -4, -4, -4}}, {{112, 61, 112, 81}, {122, 69, 122, 79}, {171, 87, -4, -4}, {161, 102, 161, 108}, {150, 110, -4, -4}}};
    private int ballTimerX = 0;
    /**
     * Values of 1 or below select the table-driven paths in drawCatchScene, and 2 selects the
     * computed one.
     */
    private int catchDepth = 0;
    static int pendingEvent;
    static boolean isTestMode;
    static String winnerName;
    static int sceneTimer =  1;
    static int wicketStage;
    static boolean finished = true;
    boolean wicketHit = false;
    /**
     * Delivery power, normally 0..140. Any value above 100 counts as overstepping and sets
     * noBall.
     */
    static int bowlPower;
    private static int ballSpeed;
    /**
     * Delivery direction: -3..3 for the human sweep and the special balls, -1..1 for the automatic
     * swing pick. drawBackground clamps it to -3..3.
     */
    static int turnChoice;
    static int turnApplied;
    private static int ballFrame;
    private static Image speedBarImage;
    private static Image spinnerImage;
    private static Image swingerImage;
    private static Image pacerImage;
    /**
     * Indexed by direction+3, so it needs 7 rows. Column 0 is the marker's screen x, column 1 its
     * distance up from the bottom edge, and column 2 the x at which indicatorImage is drawn so
     * the right 5x5 cell shows through the clip.
     */
    private static short[][] fieldSetupTable =  {
	    {4, 25, -1},
	    {0, 38, -10},
	    {5, 46, -10},
	    {17, 52, 17},
	    {28, 47, 23},
	    {33, 38, 23},
	    {30, 25, 15},
	};
    static int blinkTick;
    /**
     * Direction drawn while the marker is frozen. It is updated only while turnLocked is false.
     */
    private static int lastDirection;
    /**
     * drawDelivery reads rows 0..7 (ballFrame cycles through 8 values). Column 1 is the height of
     * the ball above y 280.
     */
    private static byte[][] ballArc =  {
		{0,0},{21,-1},{25,0},{26,-2},{30,0},{46,-1},{46,0},{45,-1},{45,0},{21,-1},
		{20,0},{14,-2},{6,0},{-7,-1},{-5,0},{-3,-1},{-4,0},{62,-1},{62,0},{68,-2},
	};
    static int deliveryFrames;
    static String[] firstTeamNames = new String[11];
    static String[] secondTeamNames = new String[11];
    /**
     * profileNames and profileAverages both hold fifteen strings, so label i and value i sit at the
     * same index; both arrays start filled with nulls.
     */
    String[] profileNames = new String[15];
    static int[] profileMatches =  new int[15];
    static int[] profileRuns =  new int[15];
    static byte[] profileHundreds =  new byte[15];
    static byte[] profileFifties =  new byte[15];
    String[] profileAverages = new String[15];
    static int[] profileWickets =  new int[15] ;
    static byte[] profileSkills = new byte[15];
    static byte[] profileRoles = new byte[15];
    /**
     * Which table supplies skillRow depends on CricketCanvas.firstInnings; entries are
     * one-based, since updateShot subtracts 1 before indexing shotChanceRanges.
     */
    static byte[] firstSkills = new byte[11];
    /**
    * Scanned from index 10 down for the first entry below 8 to choose the opening bowler,
    * secondRoles for the first innings and firstRoles for the second; the chosen entry becomes
    * selector.
    */
    static byte[] firstRoles = new byte[11];
    static byte[] secondSkills = new byte[11];
    static byte[] secondRoles = new byte[11];
    private static Image insetImage;
    private DataInputStream dataStream = null;
    static int loadStep;
    private static String batSuffix;
    private static String bowlSuffix;
    /**
     * Camera position given to renderer.scrollTo at the start of each drawn frame; several sprite
     * positions are also derived from it.
     */
    /**
     * Scroll origin passed to renderer.scrollTo in drawFourScene, and the base for sprite positions
     * in drawRunOutScene.
     */
    static int viewX;
    static int viewY =  400;
    private static Image arrowImage;
    private static Image pitchBgImage;
    private static Image ballImage;
    private static int activeFrameIndex =  4;
    /**
     * Column used in both tables. It advances by one on each paintFrame call and returns to 0
     * after the row's last entry.
     */
    static int frameIndex;
    static int spinDrift;
    static int animType;
    /**
     * Width of the background strip shown from each screen edge in the win and lose animations. It
     * grows by 22 per frame.
     */
    int revealWidth = 0;
    /**
     * Step of the win-text or lose-text strip reveal: +2 up to 8 for win, +1 up to 10 for lose.
     */
    int textReveal = 0;
    /**
     * Horizontal slide of the lose sprite, in steps of 39.
     */
    int loseSlideX = 0;
    // frame numbers per animation
    private static byte[][] celebFrames =  {
		{0,1,2,1,2,1,2,1,2,1,2,1,2,1,2,1,2,1,2,1,2,3,4,5,6,7,8,9,10,11,
		12,13,14,15,14,16,14,13,12,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,
		34,35,34,36,33,36,37,38,39,38,40,41,42,43,44,45,46,47,48,49},
		{0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,16,17,18,19,20,16,17,
		18,19,20,16,17,18,19,20,16,17,18,19,20},
		{0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,16,17,18,19,20,16,17,
		18,19,20,16,17,18,19,20,16,17,18,19,20},
		{0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,15,16,17,18,20,21,20,22,23,
		23,23,23,23,23,24,25,26,27,28,29,30,31,31},
		{0,1,0,1,0,1,0,1,0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,11,12,13,14,15,11,
		12,13,14,15},
		{0,0,0,0,1,2,3,2,3,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,18,19,19,
		20,21,22,23,24,24,25}
	};
    // frame delays per animation
    private static short[][] celebDelays =  {
		{500,500,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,80,0,0,0,10,0,
		700,20,20,500,10,10,10,300,10,100,50,500,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,
		100,100,80,100,0,0,0,1000,0,0,0,0,0,500,0,0,0,0,0,0},
		{500,500,10,10,300,0,0,0,0,0,300,10,10,10,10,50,50,50,50,50,50,50,50,50,50,50,
		50,50,50,50,50,50,50,50,50,50,50,50,50,50,50},
		{500,500,10,10,300,0,0,0,0,0,300,10,10,10,10,50,50,50,50,50,50,50,50,50,50,50,
		50,50,50,50,50,50,50,50,50,50,50,50,50,50,50},
		{500,500,10,100,10,10,10,10,10,5,10,10,100,550,500,0,0,0,0,0,0,0,0,0,0,0,0,0,
		0,0,0,0,0,0,0,0,0,0,0,0,0,1000}
	};
    /**
 	 * Indexed [row][pendingEvent][0 for x, 1 for y] to offset the sprites drawn from animFrames rows
 	 * 0, 1 and 2.
 	 */
    private static byte[][][] aiZoneTable =  {
		{{0,0},{1,-1},{0,0}},
		{{0,0},{1,-1},{-20,2},{-14,4},{-20,1},{-27,-4},{-34,-2},{-42,0}},
		{{0,-7},{0,-5},{0,0},{-1,1}}
	};
    /**
	 * Indexed [pendingEvent - 2][x or y]; drawFrame reads it only when pendingEvent > 1, which keeps the
	 * first index non-negative.
	 */
    private static byte[][] aiDefenseTable =  {{-7,-4},{-8,-5},{-9,-4},{-9,-6},{-9,-7}};
    /**
	 * Marks digits already returned by nextUniqueDigit in the current cycle; must hold at least
	 * ten entries before the first call.
	 */
    private static boolean[] usedDigits =  new boolean[10];
    private static int usedDigitCount;
    /**
	 * Filled by copyStatsToSaveSlots with ten values: runs target, runs, two wicket counts, over,
	 * ball, active slot, path and max indices, batter index.
	 */
    static int[] saveSlots =  new int[10];
    /**
	 * Snapshot targets written by copyStatsToSaveSlots; each must be at least 11 by 6 (or 11 long
	 * for the byte arrays), or the copy throws.
	 */
    static int[][] savedBatterStats =  new int[11][6];
    static int[][] savedBowlingFigures =  new int[11][6];
    static int[][] savedSecondBatterStats =  new int[11][6];
    static int[][] savedSecondBowlingFigures =  new int[11][6];
    static byte[] savedBatterState =  new byte[11];
    static byte[] savedSecondBatterState =  new byte[11];
    // sine of 0..90 degrees, scaled by 10000
    private short[] sinTable = new short[]{0, 125, 349, 523, 698, 872, 1045, 1219, 1392, 1564, 1736, 1908, 2079, 2250, 2419, 2588, 2756, 2924, 3090, 3256, 3420, 3584, 3746, 3907, 4067, 4226, 4384, 4540, 4695, 4848, 5000, 5150, 5299, 5446, 5592, 5736, 5878, 6018, 6157, 6293, 6428, 6561, 6691, 6820, 6947, 7071, 7193, 7314, 7431, 7547, 7660, 7771, 7880, 7986, 8090, 8192, 8290, 8387, 8480, 8572, 8660, 8746, 8829, 8910, 8988, 9063, 9135, 9205, 9272, 9336, 9397, 9455, 9511, 9563, 9613, 9659, 9703, 9744, 9781, 9816, 9848, 9877, 9903, 9925, 9945, 9962, 9976, 9986, 9994, 9998, 10000};
    /**
     * Indexed by overs in drawCatchScene, which increments column 1; secondOverStats is the
     * version used when firstInnings is off.
     */
    // per over: [0] runs, [1] wickets
    /**
     * Per-over rows for the first innings: element 0 is runs and element 1 is wickets;
     * drawOverGraph reads at most 20 rows.
     */
    static byte[][] firstOverStats =  new byte[20][2];
    /**
     * Per-over rows for the second innings, in the same layout as firstOverStats.
     */
    static byte[][] secondOverStats =  new byte[20][2];
    /**
     * How many graph segments have been revealed; drawOverGraph adds one per call.
     */
    static int graphStep;
    static int graphPage;
    // Set by the canvas's set-up, toss and ball keys.
    static boolean chasing, powerPlay, rainDelay, restartFlag, superOver;
    static int deliveryType, extras, matchBallCount, overBalls, pendingCount, pitchPhase, resultIndex, savedProgress, teamWickets;
    // Ground band 0..2: groundX is groundIndex * 248.
    static int groundIndex;
    // Result popup page on screens 2101 to 2103: 0 the result, 1 the man of the match.
    static int resultPage;

	/**
	 * Sets up a 30 by 40 renderer with 32-entry particle tables. It loads the shared images, then
	 * fixes the screen at 240 by 320.
	 */
	public GameState(CricketCanvas canvas) {
		renderer= new TileMapRenderer();
		renderer.allocateBuffers(30,40);
		TileMapRenderer.spriteOffsetX=25;
		TileMapRenderer.spriteOffsetY=36;
		renderer.particleX= new short[32];
		renderer.particleY= new short[32];
		renderer.particleDrop= new short[32];
		// The images are static and load only while rainImage is null. rainImage is assigned
		// first, so a failure later in the block still leaves it set, and no later instance tries
		// again.
		try {
			if (rainImage == null) {
				rainImage = Image.createImage("/rain1.png");
				indicatorImage = Image.createImage("/indicator_Line.png");
				speedBarImage = Image.createImage("/speedbar.png");
				spinnerImage = Image.createImage("/Spinner.png");
				swingerImage = Image.createImage("/Swinger.png");
				pacerImage = Image.createImage("/Pacer.png");
				splashImage = Image.createImage("/splash.png");
				outfieldImage = Image.createImage("/outFieldTopView.png");
				fielderIcon = Image.createImage("/player.png");
				runMarkerImage = Image.createImage("/Running_Marker.png");
				textBoardImage = Image
						.createImage("/textboard.png");
				mascotBaseImage = Image.createImage("/mascotBase.png");
				winTextImage = Image.createImage("/text_you win.png");
				loseTextImage = Image.createImage("/text_you lose.png");
				graphBgImage = Image.createImage("/graphBg.png");
				scoreBoxImage = Image.createImage("/score.png");
				aimCursorImage = Image.createImage("/Cursor_spr.png");
			}
		} catch (Exception  e) { 
			System.out.println("Exception in loading gampelay images " + e);
		}
		
		loadCoordinates();		
		
		// canvas is static, so the canvas of the most recently built instance is used by every
		// instance.
		this.canvas = canvas;
		screenWidth = 240;
		screenHeight = 320;
		// A shift by 3 divides by 8, giving 30 by 40.
		cellWidth = screenWidth >> 3;
		cellHeight = screenHeight >> 3;
	}

	/**
	 * Does the same copying as resetFieldView's first and last loops without resetting any animation
	 * state.
	 */
	private static void loadFieldPreset() {
		for (int i = 0; i < fieldersX.length; i++) {
			fieldersX[i] = presetFieldX[fieldPreset][i];
			fieldersY[i] = presetFieldY[fieldPreset][i];
		}
		int packedCount=0;
		try {
			// packedCount counts only the flagged poses, so the active arrays stay packed from slot 0 in
			// pose order.
			for (int i = 0; i < 12; i++) {
				if (fieldedMask[fieldPreset][i] == true) {
					activeX[packedCount] = batterPoseX[i];
					activeY[packedCount] = batterPoseY[i];
					activeTargetX[packedCount] = fielderPoseX[i];
					activeTargetY[packedCount] = fielderPoseY[i];
					packedCount++;
				}
			}
		} catch (Exception e) {
			System.out.println("exception : " + e);
		}
	}

	/**
	 * 
	 * force all the  necessary parameter to default state
	 */
	public final void resetFieldView() {
		try{
		int packedCount=0;
		// Copies preset row fieldPreset over the live positions, which undoes any fielder a catch
		// animation moved.
		for (int i = 0; i < fieldersX.length; i++) {
			fieldersX[i] = presetFieldX[fieldPreset][i];
			fieldersY[i] = presetFieldY[fieldPreset][i];
		}
		// Puts the ball 2 pixels right of and below entry 9, the point every flight starts from.
		topBallX=fieldersX[fieldersX.length-2]+2;
		topBallY=fieldersY[fieldersY.length-2]+2;
		// 10 stops all four flights, since each runs only below 9.
		sixPathIndex=10;
		fieldedIndex=10;
		fourPathIndex=10;
		catchIndex=10;
		flightHeight=0;
		heightTick=0;
		catchColumn=0;
		dotSpread=0;

		// Rebuilds the packed arrays from the current preset, so a change of fieldPreset takes
		// effect here.
		for (int i = 0; i < 12; i++) {
			if (fieldedMask[fieldPreset][i] == true) {
				activeX[packedCount] = batterPoseX[i];
				activeY[packedCount] = batterPoseY[i];
				activeTargetX[packedCount] = fielderPoseX[i];
				activeTargetY[packedCount] = fielderPoseY[i];
				packedCount++;
			}
		}

		// Zeroing catcherTrailLength and ballTrailLength leaves trail lengths of zero until new ones are set.
		ballTrailStep=0;
		ballTrailLength=0;
		catcherTrailStep=0;
		catcherTrailLength=0;
	 }catch (Exception e) { 
			System.out.println("----> na "+e);
		}
	}

	/**
	 *  draw field view of the game 
	 * @param g
	 */
	public final void drawFieldView(Graphics g){
		// Draws one frame, so it must be called every frame while a flight runs. Each active
		// branch reads the ball point at ballTrailStep, then either ends the flight or advances the
		// tick. The fielders and the ball are drawn afterwards, at the positions the branches
		// chose.
		try {
			g.setColor(0x234200);
			g.fillRect(0 , 0, screenWidth, screenHeight);
			g.drawImage(outfieldImage, 0, 22, Graphics.TOP | Graphics.LEFT);
			// Six: the shadow is drawn on the ground, and the ball climbs and falls over it.
			if (sixPathIndex < 9) {
				try {
					topBallX = ballTrailX[0][ballTrailStep];
					topBallY = ballTrailY[0][ballTrailStep];
					g.setColor(0x3300);
					g.fillRect(topBallX, topBallY+2, 2, 2);
					// The last trail point has been reached. animType picks the celebration,
					// screen 14 is shown, and clip 3 plays.
					if (ballTrailLength == (ballTrailStep + 1)) {
						animType = 3;
						frameIndex = 0;
						frame = 0;
						revealWidth = 0;
						textReveal = 0;
						loseSlideX = 0;
						CricketCanvas.screenId =14;
						CricketCanvas.controller.playClip(3);
						flightEnded = true;
					} else {
						// every fourth frame the ball's height offset is moved up or down along the arc
						if ((sixPathIndex == 1) || (sixPathIndex == 5)) {
							// The ball rises until it passes the midpoint between entry 9 and the
							// target, then falls, with a 1-pixel dead band. Example for direction
							// 1, from x 114 to 238: half is 62. At x 150 the remaining distance is
							// 88, more than 63, so the ball climbs. At x 200 it is 38, less than
							// 62, so it drops.
							if ((shotArcX[sixPathIndex] - topBallX) < ((shotArcX[sixPathIndex] - fieldersX[9]) / 2)) {
								if (heightTick == 4) {
									if ((sixPathIndex == 1)) {
										flightHeight--;
									} else {
										flightHeight++;
									}
									heightTick = 0;
								}
							} else {
								if (((shotArcX[sixPathIndex] - topBallX) > ((shotArcX[sixPathIndex] - fieldersX[9])
										/ 2 + 1))) {
									if (heightTick == 4) {
										if ((sixPathIndex == 1)) {
											flightHeight++;
										} else {
											flightHeight--;
										}
										heightTick = 0;
									}
								}
							}
						} else {

							// The same rise-then-fall along y. For directions 0 and 6 the target
							// lies above the start, so the signs flip. Example: from 79 to 29,
							// half is -25. At y 70 the remaining distance is -41, which is below
							// -25, so flightHeight grows. The inequality test stops any change
							// once the ball reaches the target's y.
							if ((shotArcY[sixPathIndex] - topBallY) < ((shotArcY[sixPathIndex] - fieldersY[9]) / 2)
									&& ((shotArcY[sixPathIndex] != topBallY))) {
								if (heightTick == 4) {
									if ((sixPathIndex == 0) || (sixPathIndex == 6)) {
										flightHeight++;
									} else {
										flightHeight--;
									}
									heightTick = 0;
								}

							} else {
								if (shotArcY[sixPathIndex] - topBallY > (shotArcY[sixPathIndex] - fieldersY[9]) / 2
										+ 1 && ((shotArcY[sixPathIndex] != topBallY))) {
									if (heightTick == 4) {
										if ((sixPathIndex == 0) || (sixPathIndex == 6)) {
											flightHeight--;
										} else {
											flightHeight++;
										}
										heightTick = 0;
									}
								}
							}
						}
						// A height step on this frame has already reset heightTick to 0, so the
						// increment makes it 1 and the counter stays on its four-frame cycle.
						if (heightTick == 4)
							heightTick = 0;
						heightTick++;
						ballTrailStep++;
					}

				} catch (Exception e) {
					System.out.println("exception in six aanimation " + e);

				}
			}
			// Four: the ball only follows its trail, with no shadow or height change, so it is
			// drawn flat.
			if (fourPathIndex < 9) {
				topBallX = ballTrailX[0][ballTrailStep];
				topBallY = ballTrailY[0][ballTrailStep];

				if (ballTrailLength == (ballTrailStep + 1)) {
					animType = 2;
					frameIndex = 0;
					frame = 0;
					revealWidth = 0;
					textReveal = 0;
					loseSlideX = 0;
					CricketCanvas.screenId =14;
					CricketCanvas.controller.playClip(3);
					flightEnded = true;
				} else {
					ballTrailStep++;
				}

			}
			// Catch: the ball follows trail row 0 while fielder catchIndex follows row 1. Its icon
			// moves because its entry in the live position arrays is overwritten.
			if (catchIndex < 9) {
				topBallX = ballTrailX[0][ballTrailStep];
				topBallY = ballTrailY[0][ballTrailStep];
				fieldersX[catchIndex] = ballTrailX[1][catcherTrailStep];
				fieldersY[catchIndex] = ballTrailY[1][catcherTrailStep];

				g.setColor(0x3300);
				g.fillRect(topBallX, topBallY+2, 2, 2);

				if (ballTrailLength == (ballTrailStep + 1)) {
					frameIndex = 0;
					frame = 0;
					revealWidth = 0;
					textReveal = 0;
					loseSlideX = 0;
					animType = 4;
					CricketCanvas.screenId =14;
					CricketCanvas.controller.playClip(3);
					flightEnded = true;
				} else {
					// Here catchColumn, not the direction index, decides between the x-axis and
					// y-axis arc. The target is the catching fielder's packed slot, not a shot-arc
					// point.
					if (catchColumn == 1 || catchColumn == 5 || catchColumn == 7 || catchColumn == 11) {
						if ((activeX[catchIndex] - topBallX) < ((activeX[catchIndex] - fieldersX[9]) / 2)) {
							if (heightTick == 4) {
								if ((catchColumn == 1) || (catchColumn == 7)) {
									flightHeight--;
								} else {
									flightHeight++;
								}
								heightTick = 0;
							}
						} else {
							if (((activeX[catchIndex] - topBallX) > ((activeX[catchIndex] - fieldersX[9]) / 2
									+ 1))) {
								if (heightTick == 4) {
									if ((catchColumn == 1) || (catchColumn == 7)) {
										flightHeight++;
									} else {
										flightHeight--;
									}
									heightTick = 0;
								}
							}
						}

					} else {
						if ((activeY[catchIndex] - topBallY) < ((activeY[catchIndex] - fieldersY[9]) / 2)) {
							if (heightTick == 4) {
								if ((catchColumn == 0) || (catchColumn == 6)) {
									flightHeight++;
								} else {
									flightHeight--;
								}
								heightTick = 0;
							}
						} else {
							if (((activeY[catchIndex] - topBallY) > ((activeY[catchIndex] - fieldersY[9]) / 2))) {
								if (heightTick == 4) {
									if ((catchColumn == 0) || (catchColumn == 6)) {
										flightHeight--;
									} else {
										flightHeight++;
									}
									heightTick = 0;
								}
							}
						}
					}
					if (heightTick == 4)
						heightTick = 0;
					heightTick++;

					ballTrailStep++;
					// The fielder stops at row 1's last used point while the ball keeps moving.
					if (catcherTrailLength - 1 > catcherTrailStep)
						catcherTrailStep++;
				}
			}
			// Fielded: the ball travels from entry 9 toward
			// activeTargetX/activeTargetY[fieldedIndex], with two drifting dots and a blinking
			// marker near entry 9.
			if (fieldedIndex < 9) {
				g.setColor(0x3300);
				g.fillRect(topBallX, topBallY+2, 2, 2);
				g.setColor(0x336600);
				g.fillRect(fieldersX[9] + 6, fieldersY[9] - 10 - dotSpread, 2, 2);
				g.fillRect(fieldersX[9], fieldersY[9] - 16 + dotSpread, 2, 2);
				// One step every 10 ticks, so the dots spread by 1 pixel per 10 frames.
				if (ballTrailStep % 10 == 0)
					dotSpread++;
				g.setColor(0xff0000);
				// Skipping ticks that are multiples of 8 makes the marker blink once every eight
				// frames.
				if (ballTrailStep % 8 > 0) {
					g.drawImage(runMarkerImage, fieldersX[9] + 3, fieldersY[9] - 13 - dotSpread, Graphics.TOP | Graphics.LEFT);
				}
				topBallX = ballTrailX[0][ballTrailStep];
				topBallY = ballTrailY[0][ballTrailStep];
				// Ending this flight leaves the animation path. With dismissalType not 0 it sets up
				// screen 55 and moves the view to 60 + groundX. With dismissalType 0 it returns to
				// screen 5 and prepares the next delivery.
				if (ballTrailLength == (ballTrailStep + 1)) {
					if (dismissalType!=0){
						sceneTimer = 0;
						wicketStage = 0;
						finished=true;
						viewX=60+groundX;
						viewY=100;
						frame=0;
						CricketCanvas.screenId =55;
					}
					else {
					CricketCanvas.screenId = 5;
					resetDelivery();
					}
					flightEnded = true;
				} else {
					
					// Distances here are measured from entry 9 outward to the target, so they grow
					// as the ball flies. That is why each branch's step direction is the reverse
					// of the six and catch arcs.
					if (catchColumn == 1 || catchColumn == 5 || catchColumn == 7 || catchColumn == 11) {
						if ((fieldersX[9] - topBallX) < ((fieldersX[9] - activeTargetX[fieldedIndex]) / 2)) {
							if (heightTick == 4) {
								if ((catchColumn == 1) || (catchColumn == 7)) {
									flightHeight++;
								} else {
									flightHeight--;
								}
								heightTick = 0;
							}
						} else {
							if (((fieldersX[9] - topBallX) > ((fieldersX[9] - activeTargetX[fieldedIndex]) / 2
									+ 1))) {
								if (heightTick == 4) {
									if ((catchColumn == 1) || (catchColumn == 7)) {
										flightHeight--;
									} else {
										flightHeight++;
									}
									heightTick = 0;
								}
							}
						}
					} else {
						if ((fieldersY[9] - topBallY) < ((fieldersY[9] - activeTargetY[fieldedIndex]) / 2)) {
							if (heightTick == 4) {
								if ((catchColumn == 0) || (catchColumn == 6)) {
									flightHeight--;
								} else {
									flightHeight++;
								}
								heightTick = 0;
							}
						} else {
							if (((fieldersY[9] - topBallY) > ((fieldersY[9] - activeTargetY[fieldedIndex]) / 2))) {
								if (heightTick == 4) {
									if ((catchColumn == 0) || (catchColumn == 6)) {
										flightHeight++;
									} else {
										flightHeight--;
									}
									heightTick = 0;
								}
							}
						}

					}
					if (heightTick == 4)
						heightTick = 0;
					heightTick++;
					ballTrailStep++;
				}
			}
			g.setColor(0xffffff);
			// Only entries 0 to 8 are fielders. Entry 9, the flight origin, is never drawn as an
			// icon.
			for (int i = 0; i < 9; i++) {
				g.drawImage(fielderIcon, fieldersX[i], fieldersY[i], Graphics.TOP | Graphics.HCENTER);
			}
			g.setColor(0xffffff);
			// Drawn last so the ball appears over the fielders and the shadow, raised by the
			// current height.
			g.fillRect(topBallX, topBallY - flightHeight, 2, 2);
			// Resetting only after drawing lets the last trail point show for one frame before
			// every flight stops.
			if (flightEnded) {
				flightEnded = false;
				resetFieldView();
			}
		} catch (Exception e) {
			System.out.println("exception in drawfieldview " + e);
		}
		// Outside the try, so the label is drawn even when a branch throws.
		CricketCanvas.drawSmallFontText("Skip", 7, screenHeight - 10, g, 0);
	}

	/**
	 *  draws the field placement of the current preset
	 * @param g : graphics instance
	 */
	public final void drawModeScreen(Graphics g) {
		// Shows preset row fieldPreset without the ball. The field image is drawn 20 pixels lower
		// than in drawFieldView, so the icons get the same 20-pixel shift.
		renderer.scrollTo(240,120);
		g.setColor(0x5b6200);
		// The box allows 11 pixels per character plus margin. The text is centred assuming 10
		// pixels per character. For "Defensive" that gives a 112-pixel box with the text starting
		// at x 75.
		g.fillRect(64, 28,(menuLabels[fieldPreset].length())*11+13,11);
		g.setColor(0x234200);
		g.drawRect(63, 28,(menuLabels[fieldPreset].length())*11+14,12);
		CricketCanvas.drawWhiteText(menuLabels[fieldPreset],(screenWidth>>1)-(menuLabels[fieldPreset].length())*10/2,30,g);
		g.setColor(0xffffff);
        g.drawImage(canvas.backImage,0,38, Graphics.TOP | Graphics.LEFT);
      g.drawImage(outfieldImage, 0, 42, Graphics.TOP | Graphics.LEFT);
		for(int i=0;i<9;i++)
		g.drawImage(fielderIcon,presetFieldX[fieldPreset][i],20+presetFieldY[fieldPreset][i],Graphics.TOP | Graphics.HCENTER);
		g.setColor(0x5b6200);
		// "Back" has 4 characters, so the button sits at x 190, 50 pixels from the right edge.
		g.fillRect(screenWidth- ("Back".length())*10-10, screenHeight-12,42,11);
		g.setColor(0x234200);
		g.drawRect(screenWidth- ("Back".length())*10-11, screenHeight-12,43,12);
		CricketCanvas.drawWhiteText("Back",screenWidth- ("Back".length())*10-7,screenHeight-10,g);
	}

	/**
	 * screen for choosing the field placement preset
	 * @param g
	 */
	public final void drawSelectScreen(Graphics g) {
	  // The preview follows canvas.choice, the preset the user is browsing, rather than
	  // fieldPreset.
	  renderer.scrollTo(240,120);
      g.drawImage(canvas.backImage,0,38, Graphics.TOP | Graphics.LEFT);
		g.setColor(0x5b6200);
		g.fillRect(65, 28,(menuLabels[canvas.choice].length())*11+13,11);
		g.setColor(0x234200);
		g.drawRect(64, 28,(menuLabels[canvas.choice].length())*11+14,12);
		canvas.drawWhiteText(menuLabels[canvas.choice],(screenWidth>>1)-(menuLabels[canvas.choice].length())*10/2,30,g);
		
		// The side arrows are hidden when phase is a multiple of 8, which makes them blink.
		if (canvas.phase % 8 != 0) {
			canvas.drawClippedImage(g, canvas.arrowImage2,64+2,29,6,7,46,0);
			canvas.drawClippedImage(g, canvas.arrowImage2,56+(menuLabels[canvas.choice].length())*11+12,29,6,7,54,0);	
		}
		// The test reads phase before incrementing it, so phase runs 0 to 21 and then wraps back
		// to 0.
		if (canvas.phase++ > 20) {
			canvas.phase = 0;
		}
		
        g.setColor(0xffffff);
		// Choices 0 and 1 preview their preset. Choice 2, Custom, shows the key instructions
		// instead, since its row places no fielders.
		if(canvas.choice<2){
        g.drawImage(outfieldImage, 0, 42, Graphics.TOP | Graphics.LEFT);
		for(int i=0;i<9;i++)
		g.drawImage(fielderIcon,presetFieldX[canvas.choice][i],20+presetFieldY[canvas.choice][i],Graphics.TOP | Graphics.HCENTER);
		}
		else {
		// Each line is centred on x 120 using 10 pixels per character, measured from a string
		// written beside it.
		canvas.drawWhiteText("Press 5 to toggle",120-	"press 5 to toggle".length()*10/2,130,g);
		canvas.drawWhiteText("player selection.",120-	"player selection".length()*10/2,140,g);
		canvas.drawWhiteText("4 and 6 for",120-	"4 and 6 for".length()*10/2,150,g);
		canvas.drawWhiteText("direction.",120-	"direction.".length()*10/2,160,g);
		canvas.drawWhiteText("Press * to Clear",120-	"press * to Clear".length()*10/2,170,g);
		canvas.drawWhiteText("the Selection.",120-	"the Selection.".length()*10/2,180,g);
		}
		g.setColor(0x5b6200);
		g.fillRect(2, screenHeight-12,66,11);
		g.setColor(0x234200);
		g.drawRect(1, screenHeight-12,67,12);
		canvas.drawWhiteText("Select",4,screenHeight-10,g);
	}

  
  public final void drawButtons(Graphics g) {
	  renderer.scrollTo(240, 120);
      // Both images are placed by their top-left corners.
      g.drawImage(canvas.backImage, 0, 19, Graphics.TOP | Graphics.LEFT);
		  
      g.drawImage(outfieldImage, 0, 20, Graphics.TOP | Graphics.LEFT);
      // blinkTick counts calls, so i cycles 1, 2, 3, 0 and the cursor is drawn when i is 1 or 0,
      // which is half of all frames.
      int i = ++blinkTick % 4;

      // blinking cursor on the selected marker
      if (i < 2)
      {
        g.setColor(0x000361FF);
        // Both discs are centred on (x, y + 4): 16 pixels wide at (x - 8, y - 4) and 12 pixels
        // wide at (x - 6, y - 2). This leaves a 2-pixel ring of the outer colour.
        g.fillArc((baseXs[slotCursor] - 8), (baseYs[slotCursor] - 2 + - 2), 16, 16, 0, 360);
        g.setColor(0x0002CBFF);
        g.fillArc((baseXs[slotCursor] - 6), (baseYs[slotCursor] - 2), 12, 12, 0, 360);
      }
      for (int j = 0; j < 12; j++)
      {
        if (fieldedMask[fieldPreset][j])
        {
          g.setColor(0xCC0001);
          g.fillArc((baseXs[j] - 6), (baseYs[j] - 2), 12, 13, 0, 360);
        }
        // Each icon hangs centred below its marker point and is drawn
        // over any red disc.
        g.drawImage(fielderIcon, baseXs[j], baseYs[j], Graphics.TOP | Graphics.HCENTER);
      }
      // Ok/Back buttons: filled box with a border
      g.setColor(0x5B6200);
      g.fillRect(2, (screenHeight - 12), 28, 11);
      // The Back box starts at screenWidth - 50: "Back" is 4 characters at 10 pixels each, plus
      // 10. On a 240-pixel screen the box spans x 190 to 231.
      g.fillRect((screenWidth - "Back".length() * 10 - 10), (screenHeight - 12), 42, 11);
  	g.setColor(0x234200);
  	// The outlines lie one pixel outside the filled boxes on the left, right and bottom, and share
  	// their top row.
  	g.drawRect(1, (screenHeight - 12), 29, 12);
  	g.drawRect((screenWidth - "Back".length() * 10 - 11), (screenHeight - 12), 43, 12);
      CricketCanvas.drawWhiteText("Ok", 4,  (screenHeight - 10) , g);
      CricketCanvas.drawWhiteText("Back",   (screenWidth - "Back".length() * 10 - 8),
              (screenHeight - 10) , g);

  }

    // Bresenham line from (x0, y0) to (x1, y1) in steps of scale.
    // The points go into ballTrailX/ballTrailY[segment]; their count goes
    // into ballTrailLength for segment 0 and into catcherTrailLength otherwise.
    private static void plotLine(int x0, int y0, int x1, int y1, int segment, int scale) {
    	// Any exception in the loops, such as an index past the 200-entry buffers, is caught below
    	// and only printed. ballTrailLength has already been cleared by then, but catcherTrailLength keeps its
    	// previous value on a segment 1 call.
    	try{
      ballTrailLength = 0;
      int deltaY = y1 - y0;
      int deltaX = x1 - x0;
      int pointCount = 0;

      int stepY = 0;
      if (deltaY < 0) {
        deltaY = -deltaY;
        // Each step moves scale pixels, but the error terms use the unscaled deltas, so the path
        // has the shape of the full-resolution line drawn at a coarser spacing.
        stepY = -scale;
      }
      else
        stepY = scale;

      int stepX = 0;
      if (deltaX < 0) {
        deltaX = -deltaX;
        stepX = -scale;
      }
      else
        stepX = scale;

      // Doubling the deltas lets the half-step start of the error term (delta >> 1) stay exact in
      // integers.
      deltaY <<= 1;
      deltaX <<= 1;


      // The longer axis moves on every step, and the shorter one moves only when the error term is
      // non-negative. Example: (0,0) to (3,1) at scale 1 gives doubled deltas 6 and 2 and a start
      // error of -1. It stores (1,0), (2,1), (3,1): the start point is never stored, but the end
      // point is.
      if (deltaX > deltaY)
      {
        int err = deltaY - (deltaX >> 1);
        do
        {
          // The loop ends only when x0 lands exactly on x1, so x1 - x0 must be a multiple of
          // scale. Otherwise the loop runs until the buffer index fails and the catch ends it.
          if (x0 == x1)
            break;
          if (err >= 0)
          {
            y0 += stepY;
            err -= deltaX;
          }
          x0 += stepX;
          err += deltaY;
          ballTrailX[segment][pointCount] = (short) x0;
          ballTrailY[segment][pointCount] = (short) y0;

          pointCount++;
        }
        while (true);
        // Only the counter for this segment is written; the other keeps its value.
        if (segment == 0)
          ballTrailLength = pointCount;
        else
          catcherTrailLength = pointCount;
      }
      else
      {
        // Same steps with y as the major axis. This branch is also taken when the deltas are equal
        // or both zero, and a zero-length line stores nothing and records a count of 0.
        int err = deltaX - (deltaY >> 1);
        do
        {
          if (y0 == y1)
            break;
          if (err >= 0)
          {
            x0 += stepX;
            err -= deltaY;
          }
          y0 += stepY;
          err += deltaX;

          ballTrailX[segment][pointCount] = (short) x0;
          ballTrailY[segment][pointCount] = (short) y0;

          pointCount++;
        }
        while (true);
        if (segment == 0)
          ballTrailLength = pointCount;
        else
          catcherTrailLength = pointCount;
      }
    	}catch(Exception e){
    		System.out.println("-> here is : "+e+" , length : "+ballTrailY.length);
    	}
    }

    /**
     * Advances the aiming phase: the marker sweeps along x until aimXLocked is set,
     * then along y until aimYLocked is set; after that the delivery state is reset
     * and the screen state is switched to 11.
     */
    public final void updateAim() {

        // After frame 28 the aim is forced. In mode 2 with userBowls 0 the computer picks and
        // locks a target; in every other case resultStage is set to 2 and the sweep goes on.
        if (frame > 28) {
            if (CricketCanvas.mode == 2 && userBowls == 0) {
                // computer-controlled aim: pick a random target and lock both axes
                batterRuns++;
                if (batterRuns >= 3) {
                    // Shifting by >>> 1 clears the sign bit, so each % result is 0 or more. "Below
                    // 10 out of 20" is a 50% test.
                    if ((CricketCanvas.random.nextInt() >>> 1) % 20 < 10) {
                        // With aimBoxWidth 50 and aimBoxHeight 60, this narrow choice puts x at
                        // centerX + 22 to 29 and y at centerY + 0 to 34, since 3 * 60 / 4 - 10 =
                        // 35.
                        ballScreenX = centerX + (aimBoxWidth - 5) / 2
                            + (CricketCanvas.random.nextInt() >>> 1) % 8;
                        ballScreenY = centerY + (CricketCanvas.random.nextInt() >>> 1) % (3 * aimBoxHeight / 4 - 10);
                        batterRuns = 0;
                    } else {
                        // This choice spreads x over the full 0 to 49 and keeps y within 0 to 19,
                        // since 60 / 2 - 10 = 20.
                        ballScreenX = centerX + (CricketCanvas.random.nextInt() >>> 1) % aimBoxWidth;
                        ballScreenY = centerY + (CricketCanvas.random.nextInt() >>> 1) % (aimBoxHeight / 2 - 10);
                    }
                } else {
                    ballScreenX = centerX + (CricketCanvas.random.nextInt() >>> 1) % aimBoxWidth;
                    ballScreenY = centerY + (CricketCanvas.random.nextInt() >>> 1) % (3 * aimBoxHeight / 4 - 10);
                }
                // frame >> 5 is 0 for frames 29 to 31 and 1 from frame 32 on; a resultStage of 3
                // or more is left unchanged.
                if (resultStage < 3) {
                    resultStage = (frame >> 5);
                }
                // Setting frame to 50 with both flags true makes the commit branch below run in
                // this same call, after frame++ gives 51.
                frame = 50;
                aimYLocked = true;
                aimXLocked = true;
            } else {
                resultStage = 2;
            }
        }
        frame++;
        // Before frame 50 the call only counts frames; the sweep starts at 50.
        if (frame >= 50) {
            // For bowlerStyle 0 the step is 3. moveCounter then runs 0, 3, ..., 48, 51 and flips
            // to -51, so the marker reaches centerX + 51 and comes back through centerX.
            sweepStep = (13 - ((deliveryTable[bowlerStyle][1]) / 10));
            xSweepStep = sweepStep;

            if (!aimXLocked) {
                // sweep ballScreenX back and forth across the field
                ballScreenX = centerX + Math.abs(moveCounter);
                moveCounter += xSweepStep;
                if (moveCounter >= aimBoxWidth) {
                    moveCounter = -moveCounter;
                }
            } else if (!aimYLocked) {
                // The y sweep continues from whatever value the x sweep left in moveCounter, and
                // it turns at aimBoxHeight - 10.
                ballScreenY = centerY + Math.abs(moveCounter);
                moveCounter += sweepStep;
                if (moveCounter >= (aimBoxHeight - 10)) {
                    moveCounter = -moveCounter;
                }
            } else {
                // Both axes are locked: the target is copied into ballPosX (x) and ballPosY (y), and
                // the per-delivery counters and flags are cleared before the screen changes.
                resultStage = 0;
                ballPosX = ballScreenX;
                ballPosY = ballScreenY;
                wideCounted = 0;
                wideBall = false;
                noBall = false;
                bounceTimer = 0;
                bowlPower = 0;
                powerSweep = 0;
                turnSweep = 0;
                turnChoice = 0;
                turnApplied = 0;
                blinkTick = 0;
                frame = 0;
                ballStopped = false;
                updateFieldPlacement();
                CricketCanvas.screenId = 11;
            }
        }
    }

    
    /* fielding animation, stepped one frame per call */
    public final void drawFielding(Graphics g) {
        // Any exception during a frame ends the scene through the catch at the bottom of the
        // method.
        try
        {
            // showTrail decides whether drawTrail runs after this frame; the last two phases clear
            // it.
            boolean showTrail = true;

            if (frame < 0)
                drawFieldPositions(g);

            if (frame >= 0)
            {

                // Frame 0 is a setup frame: the view starts at (846, 700), and a shotResult of 10
                // becomes 1, which selects the short timing used below.
                if (frame == 0)
                {

                    frame = 1;
                    viewX = 846;
                    viewY = 700;
                    if (shotResult == 10)
                    {
                        shotResult = 1;
                        fieldAnimStep = 0;
                    }
                }

                // At frame 20, for fielderIndex above 1, the view jumps to a position chosen by
                // shotKey. States 2 and 5, and any other value without a case, keep the
                // current view.
                if (frame == 20 && fielderIndex > 1)
                {

                    switch (shotKey)
                    {
                        case 1:
                            viewX = 2;
                            viewY = 213;
                            break;
                        case 3:
                            viewX = 875;
                            viewY = 213;
                            break;
                        case 4:
                        case 6:
                            viewX = 2;
                            viewY = 180;
                            break;
                        case 7:
                        case 8:
                        case 9:
                            viewX = 875;
                            viewY = 700;
                            break;
                                    }
                }

                renderer.scrollTo(viewX, viewY);
                // phaseLength scales the phase lengths: 10 per shotResult step, but 1 when shotResult is 1.
                // Example: shotResult 2 with fielderIndex 2 gives phaseLength = 20. The first phase lasts
                // through frame 33, the second through 44 (20 + 15 + 10), the third through 54,
                // and frame 55 reaches the final block.
                int phaseLength = 10 * shotResult;

                if (shotResult == 1)
                {

                    phaseLength = 1;
                }

                // && binds tighter than ||, so the limit is phaseLength + 25 for fielderIndex 1 and phaseLength + 14
                // above 1. A fielderIndex of 0 or less matches no phase test and goes straight to
                // the final block.
                if (phaseLength + 25 > frame && fielderIndex == 1 || phaseLength + 14 > frame && fielderIndex > 1)
                {
                    if (fielderIndex > 1)
                    {
                        g.setStrokeStyle(Graphics.DOTTED);
                        g.setColor(250, 245, 255);

                        // Each frame draws a large arc shifted by (frame - 5) tenths of the screen
                        // width, so the curve slides across the view. States 3, 6, 8 and 9 start
                        // from the opposite side.
                        switch (shotKey)
                        {
                            case 1:
                                g.drawArc((frame - 5) * screenWidth / 10 + 18, (frame - 5) * screenHeight / 10, screenWidth << 1, screenHeight << 1, 0, 180);
                                break;
                            case 3:
                                g.drawArc(-screenWidth - screenWidth / 5 - ((frame - 5) * screenWidth / 10) - 10, (frame - 5) * screenHeight / 10, screenWidth << 1, screenHeight << 1, 0, 360);
                                break;
                            case 4:
                            case 7:
                                g.drawArc((frame - 5) * screenWidth / 10 + 18, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 0, 360);
                                break;
                            case 6:
                            case 9:
                                g.drawArc(-screenWidth - screenWidth / 5 - ((frame - 5) * screenWidth / 10) - 10, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 0, 360);
                                break;
                            case 8:
                                g.drawArc(-screenWidth - screenWidth / 5 - ((frame - 5) * screenWidth / 10) - 10, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 0, 360);
                                break;
                                            }

                        // While frame is below phaseLength, the ball moves across from one edge. With phaseLength = 20
                        // on a 240-wide screen in state 6, its x is 12 * frame, reaching 228 at
                        // frame 19.
                        if (phaseLength > frame)
                                          switch (shotKey)
                        {
                            case 1:
                                CricketCanvas.drawClippedImage(g, ballImage, screenWidth - frame * screenWidth / phaseLength, screenHeight - frame * screenWidth / phaseLength, 4, 4, 0, 0);
                                break;
                            case 3:
                                CricketCanvas.drawClippedImage(g, ballImage, frame * screenWidth / phaseLength, screenHeight - frame * screenWidth / phaseLength, 4, 4, 0, 0);
                                                break;
                            case 4:
                            case 7:
                                CricketCanvas.drawClippedImage(g, ballImage, screenWidth - frame * screenWidth / phaseLength, screenHeight / 2, 4, 4, 0, 0);
                                                break;
                            case 6:
                            case 9:
                                CricketCanvas.drawClippedImage(g, ballImage, frame * screenWidth / phaseLength, screenHeight / 2, 4, 4, 0, 0);
                                                break;
                            case 8:
                                CricketCanvas.drawClippedImage(g, ballImage, screenWidth / 2, frame * screenHeight / phaseLength, 4, 4, 0, 0);
                                                break;
                                            }
                                            g.setStrokeStyle(Graphics.SOLID);
                                        }

                    // shotResult 1 plays the short animation. The ball follows pathX and pathY row
                    // 1: steps 0 to 4 for frames 1 to 9 (frame >> 1) and steps 5 to 7 for frames
                    // 22 to 24. States 3, 6, 8 and 9 mirror its x about the screen width.
                    if (shotResult == 1)
                    {
                        if (frame > 0 && frame < 10)
                        {
                            short ballSpotX = pathX[1][frame >> 1];
                            int ballSpotY = pathY[1][frame >> 1] + 2;
                            if (shotKey == 6 || shotKey == 9 || shotKey == 8 || shotKey == 3)
                            {
                                CricketCanvas.drawClippedImage(g, ballImage, screenWidth - ballSpotX, ballSpotY, 4, 4, 0, 0);
                            }
                            else
                            {
                                CricketCanvas.drawClippedImage(g, ballImage, ballSpotX, ballSpotY, 4, 4, 0, 0);
                            }
                        }
                        else if (frame > 21 && frame < 25)
                        {
                            int ballSpotX = pathX[1][frame - 17] + 20;
                            int ballSpotY = pathY[1][frame - 17] - 15;
                            if (shotKey == 6 || shotKey == 9 || shotKey == 8 || shotKey == 3)
                            {
                                CricketCanvas.drawClippedImage(g, ballImage, (screenWidth - ballSpotX), ballSpotY, 4, 4, 0, 0);
                            }
                            else
                            {
                                CricketCanvas.drawClippedImage(g, ballImage, ballSpotX, ballSpotY, 4, 4, 0, 0);
                            }
                        }

                        // The fielder is drawn from frame 8 on. fieldAnimStep picks both the body
                        // offset and the sprite frame id, and the x position includes 13 - phaseLength up to
                        // frame 35 and 30 - phaseLength after that.
                        if (frame > 7)
                        {
                            if (shotKey == 6 || shotKey == 9 || shotKey == 8 || shotKey == 3)
                            {
                                renderer.drawSprite(viewX + 117 + TileMapRenderer.spriteOffsetX + ((frame > 35 ? 30 : 13) - phaseLength) - batsmanPath[2][fieldAnimStep][0], viewY + 133 + batsmanPath[2][fieldAnimStep][1], (nightMode == 0 ? 0 : 178) + armFrameIds[0][fieldAnimStep], 4);
                            }
                            else
                            {
                                renderer.drawSprite(viewX - 60 + TileMapRenderer.spriteOffsetX + ((frame > 35 ? 30 : 13) - phaseLength) + batsmanPath[2][fieldAnimStep][0], viewY + 133 + batsmanPath[2][fieldAnimStep][1], (nightMode == 0 ? 0 : 178) + armFrameIds[0][fieldAnimStep], 0);
                            }

                            g.setClip(0, 0, screenWidth, screenHeight);
                        }

                        // fieldAnimStep advances on the odd frames 9 to 23, eight steps from 0 to 8,
                        // the last index of armFrameIds row 0. It is reset to 0 only at frame 0
                        // when shotResult was 10.
                        if (frame > 7 && frame < 25 && frame % 2 == 1)
                        {
                            fieldAnimStep++;
                        }
                    }
                    else
                    {

                        // Longer animations start at frame phaseLength. phaseFrame counts frames since then and
                        // picks both the path step and the sprite frame, and the sprite index
                        // stops at the last entry of its armFrameIds row.
                        if (frame - phaseLength >= 0)
                        {
                            int phaseFrame = frame - phaseLength;

                            // States 4 and 6 use path row 3. The ball shows for phaseFrame 0 and 1, then
                            // for phaseFrame 7 to 9 at steps 2 to 4 raised 20 pixels; in between it sits
                            // at (-20, -20), off screen.
                            if (shotKey == 6 || shotKey == 4)
                            {
                                short ballSpotX = -20;
                                int ballSpotY = -20;

                                if (phaseFrame < 2)
                                {
                                    ballSpotX = pathX[3][frame - phaseLength];
                                    ballSpotY = pathY[3][frame - phaseLength];
                                }
                                else if (phaseFrame == 7 || phaseFrame == 8 || phaseFrame == 9)
                                {
                                    ballSpotX = pathX[3][frame - phaseLength - 5];
                                    ballSpotY = pathY[3][frame - phaseLength - 5] - 20;
                                }

                                if(shotKey == 6){
                                    int poseStep = phaseFrame >= 8 ? 7 : phaseFrame;
                                    renderer.drawSprite(viewX + (-30 + 150) + batsmanPath[3][poseStep][0], viewY + 135 + batsmanPath[3][poseStep][1], (nightMode == 0 ? 0 : 178) + armFrameIds[1][phaseFrame >= 8 ? 7 : phaseFrame], 0);
                                    CricketCanvas.drawClippedImage(g, ballImage, ballSpotX, ballSpotY, 4, 4, 0, 0);
                                }
                                else{
                                    int poseStep = phaseFrame >= 8 ? 7 : phaseFrame;
                                    renderer.drawSprite(viewX + 136 - 30 - batsmanPath[3][poseStep][0], viewY + 135 + batsmanPath[3][poseStep][1], (nightMode == 0 ? 0 : 178) + armFrameIds[1][phaseFrame >= 8 ? 7 : phaseFrame], 4);
                                    CricketCanvas.drawClippedImage(g, ballImage, (screenWidth - ballSpotX), ballSpotY, 4, 4, 0, 0);
                                }
                            }
                            else if (shotKey == 1 || shotKey == 3)
                            {
                                short ballSpotX = -20;
                                int ballSpotY = -20;

                                // States 1 and 3 use path row 2: steps 0 to 2 while phaseFrame is below 3,
                                // then steps 3 and 4 at phaseFrame 8 and 9, raised 10 pixels.
                                if (phaseFrame < 3)
                                {
                                    ballSpotX = pathX[2][phaseFrame];
                                    ballSpotY = pathY[2][phaseFrame];
                                }
                                else if (phaseFrame == 8 || phaseFrame == 9)
                                {
                                    ballSpotX = pathX[2][phaseFrame - 5];
                                    ballSpotY = pathY[2][frame - phaseLength - 5] - 10;
                                }

                                if (shotKey == 1)
                                {
                                    int poseStep = phaseFrame >= 10 ? 9 : phaseFrame;
                                    renderer.drawSprite(viewX + 78 - 23 - batsmanPath[4][poseStep][0], viewY + 73 + batsmanPath[4][poseStep][1], (nightMode == 0 ? 0 : 178) + armFrameIds[2][phaseFrame >= 10 ? 9 : phaseFrame], 4);
                                    CricketCanvas.drawClippedImage(g, ballImage, (screenWidth - ballSpotX), ballSpotY, 4, 4, 0, 0);
                                }
                                else
                                {
                                    int poseStep = phaseFrame >= 10 ? 9 : phaseFrame;
                                    renderer.drawSprite(viewX + 97 + batsmanPath[4][poseStep][0], viewY + 73 + batsmanPath[4][poseStep][1], (nightMode == 0 ? 0 : 178) + armFrameIds[2][phaseFrame >= 10 ? 9 : phaseFrame], 0);
                                    CricketCanvas.drawClippedImage(g, ballImage, ballSpotX, ballSpotY, 4, 4, 0, 0);
                                }
                            }
                            else if (shotKey == 7 || shotKey == 8 || shotKey == 9)
                            {
                                short ballSpotX = -20;
                                int ballSpotY = -20;

                                // States 7, 8 and 9 use path row 4, always raised 20 pixels: steps
                                // 0 to 6 while phaseFrame is below 7, then steps 8 and 9 at phaseFrame 12 and 13.
                                if (phaseFrame < 7)
                                {
                                    ballSpotX = pathX[4][phaseFrame];
                                    ballSpotY = pathY[4][phaseFrame] - 20;
                                }
                                else if (phaseFrame == 12 || phaseFrame == 13)
                                {
                                    ballSpotX = pathX[4][phaseFrame - 4];
                                    ballSpotY = pathY[4][phaseFrame - 4] - 20;
                                }

                                if (shotKey == 7)
                                {
                                    int poseStep = phaseFrame >= 13 ? 12 : phaseFrame;
                                    // Three arcs one pixel apart in different colours form a
                                    // banded curve, drawn before the fielder so the sprite covers
                                    // it. State 7 draws them from the left; states 8 and 9 draw
                                    // them from the right in reverse colour order.
                                    g.setColor(169, 153, 125);
                                    g.drawArc(screenWidth / 10 - 3, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 0, 360);
                                    g.setColor(234, 224, 195);
                                    g.drawArc(screenWidth / 10 - 2, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 0, 360);
                                    g.setColor(73, 96, 35);
                                    g.drawArc(screenWidth / 10 - 1, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 0, 360);
                                    renderer.drawSprite(viewX + 135 - batsmanPath[5][poseStep][0], viewY + 140 + batsmanPath[5][poseStep][1], (nightMode == 0 ? 0 : 178) + armFrameIds[3][phaseFrame >= 13 ? 12 : phaseFrame], 4);
                                    CricketCanvas.drawClippedImage(g, ballImage, screenWidth - ballSpotX, ballSpotY, 4, 4, 0, 0);
                                }
                                else
                                {
                                    int poseStep = phaseFrame >= 13 ? 12 : phaseFrame;
                                    g.setColor(73, 96, 35);
                                    g.drawArc(-screenWidth - screenWidth / 5 + 25, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 0, 360);
                                    g.setColor(234, 224, 195);
                                    g.drawArc(-screenWidth - screenWidth / 5 + 26, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 0, 360);
                                    g.setColor(169, 153, 125);
                                    g.drawArc(-screenWidth - screenWidth / 5 + 27, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 0, 360);

                                    g.setClip(0, 0, screenWidth, screenHeight);
                                    renderer.drawSprite(viewX - 75 + batsmanPath[5][poseStep][0], viewY + 140 + batsmanPath[5][poseStep][1], (nightMode == 0 ? 0 : 178) + armFrameIds[3][phaseFrame >= 13 ? 12 : phaseFrame], 0);
                                    CricketCanvas.drawClippedImage(g, ballImage, ballSpotX, ballSpotY, 4, 4, 0, 0);
                                }
                            }
                        }
                    }

                    // On the last frame of the first phase (25 for shotResult 1, 33 with phaseLength = 20),
                    // hitState is cleared and the view moves to (50 + groundX, 88).
                    if (shotResult == 1 && frame == 25 || shotResult > 1 && frame == 33)
                    {
                        hitState = 0;
                        viewX = 50 + groundX;
                        viewY = 88;
                    }
                }
                else if (phaseLength + 36 > frame && fielderIndex == 1 || phaseLength + 15 + phaseLength / 2 > frame && fielderIndex > 1)
                {

                    if (fielderIndex == 1)
                    {
                        if (shotKey == 6 || shotKey == 9 || shotKey == 8 || shotKey == 3)
                        {
                            CricketCanvas.drawClippedImage(g, ballImage, (screenWidth - ((frame - 12 - 15) * ((screenWidth / 20) << 1) + 18)), screenHeight / 3 + 10, 4, 4, 0, 0);
                        }
                        else
                        {
                            CricketCanvas.drawClippedImage(g, ballImage, (frame - 12 - 15) * ((screenWidth / 20) << 1) + 18, screenHeight / 3 + 10, 4, 4, 0, 0);
                        }
                    }
                    else if (fielderIndex > 1)
                    {
                        if (shotKey == 6 || shotKey == 9 || shotKey == 8 || shotKey == 3)
                        {
                            CricketCanvas.drawClippedImage(g, ballImage, screenWidth - ((frame - phaseLength - 15) * ((screenWidth / phaseLength) << 1) + 18), screenHeight / 3, 4, 4, 0, 0);
                        }
                        else
                        {
                            CricketCanvas.drawClippedImage(g, ballImage, (frame - phaseLength - 15) * ((screenWidth / phaseLength) << 1) + 18, screenHeight / 3, 4, 4, 0, 0);
                        }
                    }

                    // Frames 36 and 44 are this phase's last frames for the timings traced above,
                    // so the view moves as the phase ends.
                    if (shotResult == 1 && frame == 36 || shotResult == 2 && frame == 44)
                    {
                        viewX = groundX;
                        viewY = 400;

                    }
                }
                else if (phaseLength + 45 > frame && fielderIndex == 1 || phaseLength + 25 + phaseLength / 2 > frame && fielderIndex > 1)
                {

                    // Third phase: drawRunOutScene draws the frame, the trail is no longer drawn,
                    // and the view moves once more on frame 44 or 54.
                    showTrail = false;
                    drawRunOutScene(g);

                    if (shotResult == 1 && frame == 44 || shotResult == 2 && frame == 54)
                    {
                        viewX = groundX;
                        viewY = 400;
                        hitState = 0;
                    }
                }
                else
                {
                    // Past every phase, the ball's outcome is recorded and the scene hands off to
                    // another screen state.
                    hitState = 0;
                    showTrail = false;
                    drawRunOutScene(g);

                    // dismissalType 3 records a dismissal. The ball is counted in column 1 of the
                    // batting side's per-ball table, and a replacement takes the free slot.
                    if (dismissalType == 3)
                    {
                        wickets++;
                        if(CricketCanvas.firstInnings){
                        	firstOverStats[overs][1]++;
                        }else{
                        	secondOverStats[overs][1]++;
                        }
                        applyBallScore();

                        // When ballRuns is even, the active slot first switches to the other of
                        // creaseBatterA and creaseBatterB, so the slot marked 2 below is the one that
                        // was not active.
                        if ((ballRuns % 2) == 0)
                        {
                            activeSlot = (activeSlot != creaseBatterA) ? creaseBatterA : creaseBatterB;
                        }

                        if(CricketCanvas.firstInnings){
                        	batterState[activeSlot] = 2;
						}else{
							secondBatterState[activeSlot] = 2;
						}
                        lastSlot = activeSlot;
                        
                        // The replacement gets the index after the higher of the two current slots
                        // and takes over whichever slot was out. Example: creaseBatterA 0 and
                        // creaseBatterB 1 with slot 0 out give activeSlot 2 and creaseBatterA 2, and
                        // creaseBatterB stays 1.
                        if (creaseBatterA == activeSlot)
                        {
                            activeSlot = (creaseBatterA > creaseBatterB) ? (creaseBatterA + 1) : (creaseBatterB + 1);
                            creaseBatterA = activeSlot;
                        }
                        else
                        {
                            activeSlot = (creaseBatterA > creaseBatterB) ? (creaseBatterA + 1) : (creaseBatterB + 1);
                            creaseBatterB = activeSlot;
                        }
                        // The replacement is marked 1 only while wickets + retiredCount is below
                        // 10; wickets has already been raised for this dismissal.
                        if ((wickets + retiredCount) < 10){
                        	if(CricketCanvas.firstInnings){
                        		batterState[activeSlot] = 1;
                        	} else {
                        		secondBatterState[activeSlot] = 1;
                        	}
                        }
                        
                        frame = 0;
                        fielderIndex = 0;
                        // With shotResult 7, the next fielding scene uses phaseLength = 70 unless shotResult
                        // is changed first.
                        shotResult = 7;
                        umpireSignal = 3;
                        CricketCanvas.umpireFrame = 0;
                        CricketCanvas.frameCounter = 0;
                        CricketCanvas.screenId = 13;
                        CricketCanvas.controller.playClip(9);
                        copyStatsToSaveSlots();
                        aiming = false;
                        runProgress = 0;
                    }
                    else
                    {
                        // In other modes, a player whose column 0 has reached 50 or 100 gets
                        // screen state 2107. The method then returns early and skips the strike
                        // switch, resetDelivery and the copy to save slots.
                        applyBallScore();
                        viewX = 0;
                        viewY = 400;
                        // Column 4 moves from 0 to 1 at 50 and from 1 to 2 at 100. Because the 100
                        // test needs column 4 to be 1 already, one call raises at most one
                        // milestone, and a player going from 40 to 110 is shown the 50 screen
                        // first.
                        if ((CricketCanvas.firstInnings && batterStats[activeSlot][0] >= 50 && batterStats[activeSlot][4] == 0) || (!CricketCanvas.firstInnings && secondBatterStats[activeSlot][0] >= 50 && secondBatterStats[activeSlot][4] == 0)){
                        	if(CricketCanvas.firstInnings){
                        		batterStats[activeSlot][4] = 1;
                        	} else {
                        		secondBatterStats[activeSlot][4] = 1;
                        	}
                        	CricketCanvas.screenId = 2107;
                            return;
                        }
                        
                        if ((CricketCanvas.firstInnings && batterStats[activeSlot][0] >= 100 && batterStats[activeSlot][4] == 1) || (!CricketCanvas.firstInnings && secondBatterStats[activeSlot][0] >= 100 && secondBatterStats[activeSlot][4] == 1)){
                        	if(CricketCanvas.firstInnings){
                        		batterStats[activeSlot][4] = 2;
                        	} else {
                        		secondBatterStats[activeSlot][4] = 2;
                        	}
                        	CricketCanvas.screenId = 2107;
                            return;
                        }
                        
                        // on an odd count the active slot switches between creaseBatterA and creaseBatterB
                        if ((ballRuns % 2) == 1)
                        {
                            activeSlot = (activeSlot != creaseBatterA) ? creaseBatterA : creaseBatterB;
                        }
                        CricketCanvas.screenId = 5;
                        resetDelivery();
                        copyStatsToSaveSlots();
                        aiming = false;
                    }
                }

                // frame advances once on every call while it is 0 or more, so the scene needs no
                // other clock.
                frame++;

                if (showTrail)
                {

                    drawTrail(g);
                }
            }
           
            // The overlay is drawn on every call, including while frame is negative and only the
            // field positions are shown.
            drawRunAnimation(g);
        }
        catch (Exception exception)
        {
            System.out.println(new StringBuffer().append("drawFielding exception ").append(exception).toString());
            // A failed frame falls back to screen state 5 with a fresh delivery, so the scene does
            // not stay stuck part way through.
            CricketCanvas.screenId = 5;
            resetDelivery();

       }
      
    }

    public final void drawIntro(Graphics g)
    {
        try
        {
            // Cleared on the frame the intro finishes, so drawSixCaption is not drawn on top of
            // the screen switch made in that same call.
            int overlayOn = 1; 
			// For negative frame only the markers are drawn; the block below is skipped and just
			// drawRunAnimation runs.
			if(frame<0)
			{
				drawFieldPositions(g);
			}	
            if(frame >= 0)
            {
                // Setup runs once per animation because frame is immediately moved to 1: the
                // camera starts at (546, 88) and the orbit angle at 180, so the first drawn ball
                // uses angle 185.
                if(frame == 0)
                {
                    frame = 1;
                    viewX = 546;
                    viewY = 88;
                    animAngle = 180;
                }
                // The camera is applied before any drawing, so changes made to viewX/viewY later
                // in this call only take effect on the next frame.
                renderer.scrollTo(viewX, viewY);
                if(frame < 32)
                {
                    // States 3, 6, 8 and 9 form one side of the field and every other state the
                    // mirrored side; the same test picks the branch again at frame 31 and in the
                    // second phase.
                    if(shotKey == 6 || shotKey == 9 || shotKey == 8 || shotKey == 3)
                    {
                        g.setColor(0xffffff);
                        animAngle += 5;
                        // Dividing by 10000 treats sin and cos results as fixed-point values with
                        // a scale of 10000, giving an ellipse with radii 90 and 80 around (154,
                        // 136); if sin returned 10000, orbitX would be 244.
                        int orbitX = 154 + (90 * sin(animAngle)) / 10000;
                        int orbitY = 136 + (80 * cos(animAngle)) / 10000;
                        CricketCanvas.drawClippedImage(g, ballImage, orbitX - 3, orbitY, 4, 4, 0, 0);
                    } else
                    {
                        g.setColor(0xffffff);
                        animAngle += 5;
                        // Division binds left to right, so the horizontal radius is screenWidth / 2 and
                        // the ball circles around x = 143, mirrored against the other side.
                        int orbitX = 243 - (100 + screenWidth / 2 * sin(animAngle) / 10000);
                        int orbitY = 154 + (80 * cos(animAngle)) / 10000;
                        CricketCanvas.drawClippedImage(g, ballImage, orbitX, orbitY, 4, 4, 0, 0);
                    }
                    // The camera rises 5 pixels per frame for frames 1 to 19 (88 down to -7) and
                    // then falls 5 per frame until frame 31.
                    if(frame < 20)
                        viewY -= 5;
                    else
                    if(frame < 32)
                    {
                        viewY += 5;
                        if(frame == 31)
                        {
                            // At frame 31 the camera jumps to (750, 400); states 3, 6, 8 and 9
                            // also jump to 38, which the increment below makes 39, so their second
                            // phase begins at frame 39 instead of 32.
                            viewX = 750;
                            viewY = 400;
                            if(shotKey == 6 || shotKey == 9 || shotKey == 8 || shotKey == 3)
                                frame = 38;
                        }
                    }
                } else
                {
                    if(shotKey == 6 || shotKey == 9 || shotKey == 8 || shotKey == 3)
                    {
                        // Three arcs one pixel apart in three colours form one thick curve;
                        // starting at 270 degrees and sweeping 180 draws the right half of an
                        // ellipse whose box begins left of the screen.
                        g.setColor(0xa9997d);
                        g.drawArc(-screenWidth/2 + 20, -screenHeight / 2, screenWidth + 2, screenHeight << 1, 270, 180);
                        g.setColor(0xeae0c3);
                        g.drawArc(-screenWidth/2 + 20 + 1, -screenHeight / 2, screenWidth + 2, screenHeight << 1, 270, 180);
                        g.setColor(0x496023);
                        g.drawArc(-screenWidth/2 + 20 + 2, -screenHeight / 2, screenWidth + 2, screenHeight << 1, 270, 180);
                        g.setColor(0xffffff);
                        if(frame < 58)
                        {
                            // The shift binds after the subtraction, so x is 54 + 8 * (frame -
                            // 45): frame 45 gives (54, screenHeight - 152) and frame 50 gives (94,
                            // screenHeight - 127), the ball moving 5 pixels down per frame.
                            CricketCanvas.drawClippedImage(g, ballImage, 54 + (frame - 45 << 3), screenHeight - (60 - frame) * 5 - 77, 4, 4, 0, 0);
                            CricketCanvas.drawClippedImage(g, ballImage, 54 + (frame - 45 << 3), 261, 4, 4, 4, 0);
                        } else
                        {
                            // From frame 58 the term becomes (frame - 60), so the ball climbs
                            // again after frame 60; frame 62 gives (190, screenHeight - 87).
                            CricketCanvas.drawClippedImage(g, ballImage, 54 + (frame - 45 << 3), screenHeight - (frame - 60) * 5 - 77, 4, 4, 0, 0);
                            CricketCanvas.drawClippedImage(g, ballImage, 54 + (frame - 45 << 3), 261, 4, 4, 4, 0);
                        }
                    } else
                    {
                        g.setColor(0xa9997d);
                        // Starting at 90 degrees and sweeping 180 draws the left half of an
                        // ellipse centred near the right edge, mirroring the curve above.
                        g.drawArc(screenWidth/2 - 20, -screenHeight / 2, screenWidth, screenHeight << 1, 90, 180);
                        g.setColor(0xeae0c3);
                        g.drawArc(screenWidth/2 - 20 - 1, -screenHeight / 2, screenWidth, screenHeight << 1, 90, 180);
                        g.setColor(0x496023);
                        g.drawArc(screenWidth/2 - 20 - 2, -screenHeight / 2, screenWidth, screenHeight << 1, 90, 180);
                        g.setColor(0xffffff);
                        if(frame < 57)
                        {
                            // The ball travels right to left: frame 40 gives (screenWidth - 54, screenHeight -
                            // 177) and frame 50 gives (screenWidth - 134, screenHeight - 127).
                            CricketCanvas.drawClippedImage(g, ballImage, (screenWidth - 54) - (frame - 40 << 3), screenHeight - (60 - frame) * 5 - 77, 4, 4, 0, 0);
                            CricketCanvas.drawClippedImage(g, ballImage, (screenWidth - 54) - (frame - 40 << 3), 220, 4, 4, 4, 0);
                        } else
                        {
                            // On this side the climbing part is lifted a further 41 pixels, so
                            // frame 60 gives y = screenHeight - 118.
                            CricketCanvas.drawClippedImage(g, ballImage, (screenWidth - 54) - (frame - 40 << 3), screenHeight - (frame - 60) * 5 - 77 - 41, 4, 4, 0, 0);
                            CricketCanvas.drawClippedImage(g, ballImage, (screenWidth - 54) - (frame - 40 << 3), 220, 4, 4, 4, 0);
                        }
                    }
                }
                // Frame 63 ends the intro for both sides and switches to screen 13.
                if(frame >= 63)
                {
                    // The old ballRuns is removed from totalRuns, 6 is added, and
                    // ballRuns is left holding 6; for example, totalRuns 40 with
                    // ballRuns 2 becomes 44.
                    totalRuns -= ballRuns;
                    totalRuns += 6;
                    ballRuns = 0;
                    ballRuns = 6;
                    applyBallScore();
                    viewX = 0;
                    viewY = 400;
                    // bonusPoints is 2 only for bowlerStyle 4 to 7 inclusive, and 0 otherwise.
                    bonusPoints = bowlerStyle >= 4 && bowlerStyle <= 7 ? 2 : 0;
                    ballDelay2 = 120;
                    // Both CricketCanvas counters are zeroed so that screen 13 starts from its
                    // first step.
                    CricketCanvas.umpireFrame = 0;
                    CricketCanvas.frameCounter = 0;
                    CricketCanvas.screenId = 13;
                    copyStatsToSaveSlots();
                    aiming = false;
                    overlayOn = 0;
                }
                // The overlay appears only while the incremented frame lies between 1 and 44,
                // which covers frames 1 to 43 of the intro on both sides.
                frame++;
                if(frame < 45 && frame > 0 && overlayOn != 0)
                    drawSixCaption(g);
            }
            // This call sits inside the try, so an exception anywhere above it also skips the
            // overlay for that frame.
            drawRunAnimation(g);
        }
        catch(Exception exception) { }
    }

    // Ball markers for the chosen field position before the animation starts
    private void drawFieldPositions(Graphics g)
    {
        // The clip is reset to the whole screenWidth by screenHeight screen after the field is drawn, so the
        // markers below are not cut by a smaller clip.
        drawFrame(g);
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0xffffff);
        // States 1 and 4 share row 0 of fieldOffsets, and states 6, 7, 8 and 9 use rows 1 to 4.
        // Frame -3 shows a fixed pose, while frames -2 and -1 use the offsets, taken relative to
        // (32, 56). States without a case get only the field.
        switch(shotKey)
        {
        default:
            break;

        case 1:
        case 4:
            if(frame == -3)
            {
                CricketCanvas.drawClippedImage(g, ballImage, 99, 81, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 99, 121, 4, 4, 4, 0);
            } else
            {
                CricketCanvas.drawClippedImage(g, ballImage, 32 + fieldOffsets[0][0][0], 56 + fieldOffsets[0][0][1], 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 32 + fieldOffsets[0][0][2], 56 + fieldOffsets[0][0][3], 4, 4, 4, 0);
            }
            break;

        case 6:
            if(frame == -3)
            {
                CricketCanvas.drawClippedImage(g, ballImage, 126, 81, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 126, 125, 4, 4, 4, 0);
            } else
            {
                CricketCanvas.drawClippedImage(g, ballImage, 32 + fieldOffsets[1][0][0], 56 + fieldOffsets[1][0][1], 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 32 + fieldOffsets[1][0][2], 56 + fieldOffsets[1][0][3], 4, 4, 4, 0);
            }
            break;

        // State 3 has a distinct pose for each of frames -3, -2 and -1. The first marker moves 5
        // right and 10 up per step, (142, 106) to (152, 86), while the second moves down from 116
        // to 120.
        case 3:
            if(frame == -3)
            {
                CricketCanvas.drawClippedImage(g, ballImage, 142, 106, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 142, 116, 4, 4, 4, 0);
                break;
            }
            if(frame == -2)
            {
                CricketCanvas.drawClippedImage(g, ballImage, 147, 96, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 147, 118, 4, 4, 4, 0);
                break;
            }
            if(frame == -1)
            {
                CricketCanvas.drawClippedImage(g, ballImage, 152, 86, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 152, 120, 4, 4, 4, 0);
            }
            break;

        case 7:
            if(frame == -3)
            {
                CricketCanvas.drawClippedImage(g, ballImage, 102, 99, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 102, 129, 4, 4, 4, 0);
            } else
            {
                CricketCanvas.drawClippedImage(g, ballImage, 32 + fieldOffsets[2][0][0], 56 + fieldOffsets[2][0][1], 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 32 + fieldOffsets[2][0][2], 56 + fieldOffsets[2][0][3], 4, 4, 4, 0);
            }
            break;

        case 8:
            if(frame == -3)
            {
                CricketCanvas.drawClippedImage(g, ballImage, 120, 98, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 120, 138, 4, 4, 4, 0);
            } else
            {
                CricketCanvas.drawClippedImage(g, ballImage, 32 + fieldOffsets[3][0][0], 56 + fieldOffsets[3][0][1], 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 32 + fieldOffsets[3][0][2], 56 + fieldOffsets[3][0][3], 4, 4, 4, 0);
            }
            break;

        case 9:
            if(frame == -3)
            {
                CricketCanvas.drawClippedImage(g, ballImage, 129, 98, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 134, 128, 4, 4, 4, 0);
            } else
            {
                CricketCanvas.drawClippedImage(g, ballImage, 32 + fieldOffsets[4][0][0], 56 + fieldOffsets[4][0][1], 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 32 + fieldOffsets[4][0][2], 56 + fieldOffsets[4][0][3], 4, 4, 4, 0);
            }
            break;
        }
    }

    /**
     * Draws the same kind of marker pairs as drawFieldPositions, but only from fixed coordinates.
     * States 1, 4 and 6 switch pose on batsmanFrame instead of frame, with the switch coming once
     * batsmanFrame passes 4.
     */
    private void drawShotPositions(Graphics g)
    {
        drawFrame(g);
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0xffffff);
        switch(shotKey)
        {
        default:
            break;

        case 8:
            if(frame == -3)
            {
                CricketCanvas.drawClippedImage(g, ballImage, 122, 128, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 122, 148, 4, 4, 4, 0);
                break;
            } else
            {
                CricketCanvas.drawClippedImage(g, ballImage, 122, 143, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 122, 153, 4, 4, 4, 0);
            }
            break;

        case 3:
            if(frame == -3)
            {
                CricketCanvas.drawClippedImage(g, ballImage, 142, 106, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 142, 116, 4, 4, 4, 0);
                break;
            }
            if(frame == -2)
            {
                CricketCanvas.drawClippedImage(g, ballImage, 147, 96, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 147, 118, 4, 4, 4, 0);
                break;
            }
            if(frame == -1)
            {
                CricketCanvas.drawClippedImage(g, ballImage, 152, 86, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 152, 120, 4, 4, 4, 0);
            }
            break;

        case 6:
            // batsmanFrame values up to 4 give the first pose; 5 and above give the second.
            if(batsmanFrame <= 4)
            {
                CricketCanvas.drawClippedImage(g, ballImage, 146, 86, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 146, 116, 4, 4, 4, 0);
            } else
            {
                CricketCanvas.drawClippedImage(g, ballImage, 157, 81, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 157, 111, 4, 4, 4, 0);
            }
            break;

        case 7:
            if(frame == -3)
            {
                CricketCanvas.drawClippedImage(g, ballImage, 105, 107, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 105, 127, 4, 4, 4, 0);
            } else
            {
                CricketCanvas.drawClippedImage(g, ballImage, 83, 117, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 83, 127, 4, 4, 4, 0);
            }
            break;

        case 1:
            // While batsmanFrame is at most 4, states 1 and 4 draw a single image at (92, 89) with no
            // second marker.
            if(batsmanFrame <= 4)
            {
                CricketCanvas.drawClippedImage(g, ballImage, 92, 89, 4, 4, 0, 0);
            } else
            {
                CricketCanvas.drawClippedImage(g, ballImage, 64, 85, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 64, 105, 4, 4, 4, 0);
            }
            break;

        case 4:
            if(batsmanFrame <= 4)
            {
                CricketCanvas.drawClippedImage(g, ballImage, 92, 89, 4, 4, 0, 0);
            } else
            {
                CricketCanvas.drawClippedImage(g, ballImage, 52, 98, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 52, 123, 4, 4, 4, 0);
            }
            break;

        case 9:
            if(frame == -3)
            {
                CricketCanvas.drawClippedImage(g, ballImage, 144, 117, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 144, 137, 4, 4, 4, 0);
                break;
            } else
            {
                CricketCanvas.drawClippedImage(g, ballImage, 154, 125, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, ballImage, 154, 135, 4, 4, 4, 0);
            }
            break;
        }
    }

    /**
     * Plays the catch animation. catchDepth at or below 1 uses the table-driven ball paths in
     * pathX/pathY, while 2 uses computed straight-line paths and the batsmanPath offsets. At the
     * terminal frame the method either scores an out or free hit, or records the delivery and
     * brings in the next batter slot.
     */
    public final void drawCatchScene(Graphics g)
    {
        if(frame < 0)
			drawFieldPositions(g);
        if(frame >= 0)
        {
            try
            {
                // One-time setup that places the camera: in mode 0 or 1 it follows groundX, and
                // in mode 2 it is chosen by side and state. The angle is reset to 210 even though
                // this method never reads it.
                if(frame == 0)
                {
                    frame = 1;
                    if(catchDepth <= 1)
                    {
                        viewX = 60 + groundX;
                        viewY = 700;
                    } else
                    {
                        if(shotKey == 1)
                        {
                            viewX = 2;
                            viewY = 213;
                        } else
                        if(shotKey == 3)
                        {
                            viewX = 875;
                            viewY = 213;
                        } else
                        if(shotKey == 6 || shotKey == 9 || shotKey == 8)
                        {
                            viewX = 875;
                            viewY = 180;
                        } else
                        {                        	
                            viewX = 2;
                            viewY = 180;
                        }
                    }
                    animAngle = 210;
                }
                renderer.scrollTo(viewX, viewY);
                // Balls are drawn only in frames below 30 in modes 0 and 1, and below 24 in mode
                // 2.
                if(catchDepth <= 1 && frame < 30 || catchDepth == 2 && frame < 24)
                {
                    if(shotKey == 6 || shotKey == 9 || shotKey == 8 || shotKey == 3)
                    {
                        g.setColor(16777215);
                        animAngle += 5;
                        int ballSpotX;
                        int ballSpotY;
                        if(catchDepth <= 1)
                        {
                            int shadowX = -10;
                            int shadowY = -10;
                            ballSpotX = -10;
                            ballSpotY = -10;
                            // Each path entry lasts two frames (frame >> 1). Frames 12 and later
                            // keep both images at (-10, -10), off the visible area, and frame 1
                            // reads index 0, which is also (-10, -10).
                            if(frame < 12)
                            {
                                // For example, frame 6 reads index 3, giving (75, 60) from row 0
                                // and (75, 90) from row 5: the same x, with row 5 lower down.
                                ballSpotX = pathX[0][frame >> 1];
                                ballSpotY = pathY[0][frame >> 1];
                                shadowX = pathX[5][frame >> 1];
                                shadowY = pathY[5][frame >> 1];
                            }
                            CricketCanvas.drawClippedImage(g, ballImage, shadowX, shadowY, 4, 4, 4, 0);
                        } else
                        {
                            if(frame < 13)
                            {
                                // A straight diagonal of 11 right and 15 down per frame: at frame
                                // 4, state 6 gives (44, 80), while state 3 is shifted to (103,
                                // -63).
                                ballSpotX = 11 * frame + ((shotKey != 3) ? 0 : 59);
                                ballSpotY = 20 + ((shotKey != 3) ? 0 : -143) + 15 * frame;
                            } else
                            {
                                ballSpotX = 250;
                                ballSpotY = 350;
                            }
                            // For states other than 3, the ball is parked at (250, 350) after
                            // frame 13 and then shown at fixed points on frames 21 to 23.
                            if(shotKey != 3)
                            {
                                if(frame > 13)
                                {
                                    ballSpotX = 250;
                                    ballSpotY = 350;
                                }
                                if(frame == 21)
                                {
                                    ballSpotX = 110;
                                    ballSpotY = 95;
                                } else
                                if(frame == 22 || frame == 23)
                                {
                                    ballSpotX = 25;
                                    ballSpotY = 78;
                                }
                            }
                        }
                        CricketCanvas.drawClippedImage(g, ballImage, ballSpotX, ballSpotY, 4, 4, 0, 0);
                    } else
                    {
                        g.setColor(16777215);
                        animAngle += 5;
                        int ballSpotX;
                        int ballSpotY;
                        if(catchDepth <= 1)
                        {
                            ballSpotX = -10;
                            ballSpotY = -10;
                            int shadowX = -10;
                            int shadowY = -10;
                            if(frame < 12)
                            {
                                // The mirrored side reuses the same tables, reflecting x as screenWidth
                                // minus the table value.
                                ballSpotX = screenWidth - pathX[0][frame >> 1];
                                ballSpotY = pathY[0][frame >> 1];
                                shadowX = screenWidth - pathX[5][frame >> 1];
                                shadowY = pathY[5][frame >> 1];
                            }
                            CricketCanvas.drawClippedImage(g, ballImage, shadowX, shadowY, 4, 4, 4, 0);
                        } else
                        {
                            if(frame < 13)
                            {
                                // At frame 4, state 7 gives (screenWidth - 44, 75), while state 1 is
                                // shifted to (screenWidth - 96, -63).
                                ballSpotX = screenWidth - 11 * frame + ((shotKey != 1) ? 0 : -52);
                                ballSpotY = 15 + ((shotKey != 1) ? 0 : -138) + 15 * frame;
                            } else
                            {
                                ballSpotX = 250;
                                ballSpotY = 350;
                            }
                            if(shotKey != 1)
                            {
                                if(frame > 13)
                                {
                                    ballSpotX = 250;
                                    ballSpotY = 350;
                                }
                                if(frame == 21)
                                {
                                    ballSpotX = 110;
                                    ballSpotY = 154;
                                } else
                                if(frame == 22 || frame == 23)
                                {
                                    ballSpotX = 206;
                                    ballSpotY = 120;
                                }
                            }
                        }
                        CricketCanvas.drawClippedImage(g, ballImage, ballSpotX, ballSpotY, 4, 4, 0, 0);
                    }
                }
                // Sprite frames are fielderFrames entries, offset by 178 whenever nightMode is
                // non-zero.
                if(catchDepth <= 1 && frame >= 0 || catchDepth == 2 && frame >= 0)
                    if(catchDepth <= 1)
                    {
                        if(frame <= 21)
                        {
                            // In mode 0 or 1 sprites are drawn through frame 21, whose index 21 >>
                            // 1 = 10 is the last of the eleven entries in row 0. States 4, 1 and 7
                            // are placed past the right edge and pass 4 as the final argument
                            // instead of 0.
                            if(shotKey == 4 || shotKey == 1 || shotKey == 7)
                                renderer.drawSprite(20 + screenWidth + groundX, viewY - 88 + 240, ((nightMode != 0) ? 178 : 0) + fielderFrames[0][frame >> 1], 4);
                            else
                                renderer.drawSprite(100 + groundX, viewY - 88 + 240, ((nightMode != 0) ? 178 : 0) + fielderFrames[0][frame >> 1], 0);
                        }
                    } else
                    {
                        if(shotKey == 6 || shotKey == 9 || shotKey == 8)
                        {                        
                            // Frames up to 5 hold pose 0, and each pose then lasts two frames;
                            // frame 23 reaches index 9, the last entry of the ten-entry rows of
                            // fielderFrames.
                            int animIndex = ((frame >= 4) ? (frame - 4) >> 1 : 0);
                            renderer.drawSprite(viewX + screenWidth - 180 + batsmanPath[1][animIndex][0], viewY + 215 + batsmanPath[1][animIndex][1], ((nightMode != 0) ? 178 : 0) + fielderFrames[1][(frame >= 4) ? frame - 4 >> 1 : 0], 0);
                        } else
                        if(shotKey == 4 || shotKey == 7)
                        {
                            int animIndex = ((frame >= 4) ? (frame - 4) >> 1 : 0);
                            renderer.drawSprite(viewX + 108 - batsmanPath[1][animIndex][0], viewY + 215 + batsmanPath[1][animIndex][1], ((nightMode != 0) ? 178 : 0) + fielderFrames[1][(frame >= 4) ? frame - 4 >> 1 : 0], 4);
                        }
                        if(shotKey == 1)
                        {
                            // after the seventh pose the last two poses alternate
                            int poseIndex = ((frame >= 4) ? (frame - 4) >> 1 : 0) >= 7 ? ((frame >= 4) ? (frame - 4) >> 1 : 0) % 2 != 0 ? 7 : 6 : (frame >= 4) ? frame - 4 >> 1 : 0;
                            // The sprite frame keeps using the unclamped index, but
                            // fielderFrames[2] ends with 96, 97, 96, 97, so the sprite alternates
                            // in step with poseIndex.
                            renderer.drawSprite(viewX + 100 - batsmanPath[0][poseIndex][0], viewY + 89 + batsmanPath[0][poseIndex][1], ((nightMode != 0) ? 178 : 0) + fielderFrames[2][(frame >= 4) ? frame - 4 >> 1 : 0], 4);
                        } else
                        if(shotKey == 3)
                        {
                            int poseIndex = ((frame >= 4) ? (frame - 4) >> 1 : 0) >= 7 ? ((frame >= 4) ? (frame - 4) >> 1 : 0) % 2 != 0 ? 7 : 6 : (frame >= 4) ? frame - 4 >> 1 : 0;
                            renderer.drawSprite(viewX + screenWidth - 180 + batsmanPath[0][poseIndex][0], viewY + 89 + batsmanPath[0][poseIndex][1], ((nightMode != 0) ? 178 : 0) + fielderFrames[2][(frame >= 4) ? frame - 4 >> 1 : 0], 0);
                        } 
                    }
                frame++;
                // The last frame is 21 in modes 0 and 1, and 24 in mode 2; the checks come after
                // the increment, so the last frame drawn is 20 or 23.
                if(catchDepth <= 1 && frame >= 21 || catchDepth == 2 && frame >= 24)
                {
                    // An out or free hit scores the delivery, moves to screen 5 and resets the
                    // delivery, without touching the batter slots below.
                    if(noBall || freeHit)
                    {
                        applyBallScore();
                        CricketCanvas.screenId = 5;
                        resetDelivery();
                    } else
                    {
                        // Removes ballRuns from totalRuns and clears it, so a second pass
                        // cannot subtract it twice.
                        totalRuns -= ballRuns;
                        ballRuns = 0;
                        wickets++;
                        // firstInnings decides which pair of tables gets the counts: column 1 of
                        // the row for overs, and column 4 of the row for currentBowler.
                        if(CricketCanvas.firstInnings)
                        	firstOverStats[overs][1]++;
                        else
                        	secondOverStats[overs][1]++;
						if(CricketCanvas.firstInnings)
                        	bowlingFigures[currentBowler][4]++;
                        else
                        	secondBowlingFigures[currentBowler][4]++;
                        applyBallScore();
                        if(frame > 13)
                        {
                            frame = 0;
                            // Setting frame to 0 means the next call runs setup again. The
                            // outgoing slot is marked 2 in the table chosen by firstInnings.
                            if(CricketCanvas.firstInnings)
                            	batterState[activeSlot] = 2;
                            else
                        		secondBatterState[activeSlot] = 2;        	
                            // For example, with creaseBatterA = activeSlot = 3 and creaseBatterB = 4,
                            // both creaseBatterA and activeSlot become 5 and creaseBatterB stays 4.
                            lastSlot = activeSlot;
                            // the next batter comes in after the higher of the two current ones
                            if(creaseBatterA == activeSlot)
                                creaseBatterA = activeSlot = creaseBatterA > creaseBatterB ? creaseBatterA + 1 : creaseBatterB + 1;
                            else
                                creaseBatterB = activeSlot = creaseBatterA > creaseBatterB ? creaseBatterA + 1 : creaseBatterB + 1;
                            // Once wickets plus retiredCount reaches 10, the newly chosen slot is
                            // not marked 1; the tables have 11 slots.
                            if(wickets+retiredCount < 10)
                            {
                            	if(CricketCanvas.firstInnings)
                            		batterState[activeSlot] = 1;
                            	else
                        			secondBatterState[activeSlot] = 1; 
							}
                            CricketCanvas.umpireFrame = 0;
                            CricketCanvas.frameCounter = 0;
                            CricketCanvas.screenId = 13;
                            CricketCanvas.controller.playClip(9);
                            copyStatsToSaveSlots();
                            aiming = false;
                        }
                        // runProgress is cleared only on this path, not after an out or free hit.
                        runProgress = 0;
                    }
                }
            }
            catch(Exception e)
            {
                
            }
        }
        // Outside the try, so the overlay is drawn every call, including negative frames and
        // frames that threw.
        drawRunAnimation(g);
    }

    /**
     * On screen 6 it sorts the position (ballPosX, ballPosY) into one of nine zones stored in
     * pitchZone, and clears zoneNudged. On screen 11, a single call then nudges that zone
     * according to turnApplied + spinDrift and sets zoneNudged, so later calls do nothing until screen 6
     * runs again.
     */
    private static void updateFieldPlacement()
    {
        if(CricketCanvas.screenId == 6)
        {
            // With aimBoxWidth 50 and aimBoxHeight 60, and T = centerX + batterShiftX: ballPosX from T to T +
            // 22 is the band giving 7, 4 or 1. From T + 23 to T + 32 gives 5 or 8, and anything
            // else gives 9, 3 or 6. Within a band, ballPosY below centerY + 15, below centerY +
            // 30, or beyond picks the zone; for example, ballPosX = T + 10 with ballPosY = centerY +
            // 20 gives 4.
            if(ballPosX < centerX + batterShiftX || ballPosX > centerX + batterShiftX + (aimBoxWidth - 5) / 2)
            {
                if(ballPosX < centerX + batterShiftX + (aimBoxWidth - 5) / 2 || ballPosX > centerX + batterShiftX + (aimBoxWidth + 14) / 2)
                {
                    if(ballPosY < centerY + aimBoxHeight / 4)
                        pitchZone = 9;
                    else
                    if(ballPosY < centerY + aimBoxHeight / 2)
                        pitchZone = 3;
                    else
                        pitchZone = 6;
                } else
                if(ballPosY < centerY + aimBoxHeight / 4)
                    pitchZone = 5;
                else
                    pitchZone = 8;
            } else
            if(ballPosY < centerY + aimBoxHeight / 4)
                pitchZone = 7;
            else
            if(ballPosY < centerY + aimBoxHeight / 2)
                pitchZone = 4;
            else
                pitchZone = 1;
            // Arms the single adjustment that screen 11 makes.
            zoneNudged = false;
        } else
        if(CricketCanvas.screenId == 11 && !zoneNudged)
        {
            // A negative sum moves zones toward 7, 4 and 1, and a positive sum toward 9, 3 and 6.
            // Moves out of the outer zones and out of 5 need a magnitude of at least 3, and a sum
            // of 0 changes nothing.
            if(turnApplied + spinDrift < 0)
            {
                if(pitchZone == 6 || pitchZone == 3)
                {
                    // With aimBoxWidth 50 this requires ballPosX above T + 38, where T = centerX +
                    // batterShiftX.
                    if(ballPosX > centerX + batterShiftX + aimBoxWidth - aimBoxWidth / 4 && turnApplied + spinDrift <= -3)
                        if(ballPosY < centerY + aimBoxHeight / 4)
                            pitchZone = 5;
                        else
                            pitchZone = 8;
                } else
                if(pitchZone == 8)
                {
                    if(ballPosY < centerY + aimBoxHeight / 2)
                        pitchZone = 4;
                    else
                        pitchZone = 1;
                } else
                if(pitchZone == 9)
                {
                    if(turnApplied + spinDrift <= -3)
                        pitchZone = 5;
                } else
                if(pitchZone == 5 && turnApplied + spinDrift <= -3)
                    pitchZone = 7;
            } else
            if(turnApplied + spinDrift > 0)
            {
                if(pitchZone == 4 || pitchZone == 1)
                {
                    // With aimBoxWidth 50 this requires ballPosX below T + 12.
                    if(ballPosX < centerX + batterShiftX + aimBoxWidth / 4 && turnApplied + spinDrift >= 3)
                        if(ballPosY < centerY + aimBoxHeight / 4)
                            pitchZone = 5;
                        else
                            pitchZone = 8;
                } else
                if(pitchZone == 8)
                {
                    if(ballPosY < centerY + aimBoxHeight / 2)
                        pitchZone = 3;
                    else
                        pitchZone = 6;
                } else
                if(pitchZone == 7)
                {
                    if(turnApplied + spinDrift >= 3)
                        pitchZone = 5;
                } else
                if(pitchZone == 5 && turnApplied + spinDrift >= 3)
                    pitchZone = 9;
            }
            // Set even when no zone changed, so this block runs at most once per screen 6
            // classification.
            zoneNudged = true;
        }
    }

    // Decides the outcome of the played shot and starts the matching path and sound.
    public final void updateShot() {
        // Any exception anywhere below is logged and sends play back to screen 5 with
        // resetDelivery, so a failed lookup ends the shot instead of leaving a half-set state.
        try {
            // Nothing is decided while a run-out is shown, the animation is short of its phase
            // limit, the outcome is already final, or dismissalType is not 0; repeated calls are
            // harmless once shotDecided is set.
            if (wideBall || batsmanFrame < phaseLimits[animSetIndex] || shotDecided || dismissalType != 0) {
                return;
            }
            // The classification below runs only while shotResult is still 8; each branch either
            // writes a new code or returns, and the demotion steps further down then act on
            // whatever code is present.
            if (shotResult == 8) {
                // Once isTestMode is set, only this branch can still end the ball. The ball must
                // be low enough (ballPosY) and within a horizontal window of -8 to +16 pixels
                // around the screen centre shifted by batterShiftX.
                if (isTestMode && ballPosY <= pitchEdgeY - 18 && ballPosX > batterShiftX + screenWidth / 2 - 8
                        && ballPosX < batterShiftX + screenWidth / 2 + 16) {
                    if (ballScreenY > centerY + aimBoxHeight / 2) {
                        // Only pitchZone 8 with bowlerStyle 3 or less, and shotKey
                        // other than 2, gets the special end: animation set 10, a longer lead-in
                        // of frame -12, and shotKey forced to 8.
                        if (pitchZone == 8 && shotKey != 2 && bowlerStyle <= 3) {
                            shotDecided = true;
                            animSetIndex = 10;
                            batsmanFrame = 0;
                            frame = -12;
                            fielderIndex = 0;
                            shotKey = 8;
                            CricketCanvas.screenId = 601;
                            return;
                        }
                        return;
                    } else if (ballPosX > batterShiftX + screenWidth / 2) {
                        shotDecided = true;
                        frame = -5;
                        fielderIndex = 0;
                        CricketCanvas.screenId = 601;
                        return;
                    } else {
                        return;
                    }
                } else if (CricketCanvas.screenId == 8 && bounceTimer < 9 && shotKey != 5 && !isTestMode) {
                    isTestMode = true;
                    return;
                } else if (!isTestMode && ((shotKey == 3 || shotKey == 9 || shotKey == 6)
                        && ballPosX < centerX + batterShiftX + (aimBoxWidth + 14) / 2
                        || (shotKey == 1 || shotKey == 4 || shotKey == 7)
                        && ballPosX > centerX + batterShiftX + (aimBoxWidth - 5) / 2
                        || pitchZone == 8 && ballScreenY > centerY + 3 * aimBoxHeight / 4
                        || shotKey == 8 && (ballPosX <= batterShiftX + wideLeftX + 20 || ballPosX >= batterShiftX + wideRightX - 10)
                        || shotKey == 3 && ballScreenY > centerY + aimBoxHeight / 2
                        || (shotKey == 7 || shotKey == 9) && ballScreenY > centerY + aimBoxHeight / 4)) {
                    isTestMode = true;
                    return;
                } else if (isTestMode) {
                    return;
                } else {
                    // The isTestMode test here is always true, since the previous branch returned
                    // whenever isTestMode was set.
                    if (shotKey == 2 && !isTestMode) {
                        isTestMode = true;
                        return;
                    } else if (shotKey == 5) {
                        if (ballScreenY >= centerY + aimBoxHeight / 2 || ballPosY > pitchEdgeY + 10
                                || ballScreenX <= screenWidth / 2 - 8 || ballScreenX >= screenWidth / 2 + 16) {
                            return;
                        } else if (bounceTimer < 9) {
                            return;
                        } else {
                            if (pitchZone == 1 || pitchZone == 4 || pitchZone == 6) {
                                isTestMode = true;
                                return;
                            } else {
                                shotResult = 0;
                                shotDecided = true;
                            }
                        }
                    } else {
                        // skillRow picks the row of shotChanceRanges; activeSlot must index the
                        // selected delivery table and its entry must be at least 1.
                        skillRow = (CricketCanvas.firstInnings ? firstSkills[activeSlot] : secondSkills[activeSlot]) - 1;
                        // When pitchZone matches shotKey, timing decides the
                        // result. Otherwise a random roll further down chooses between codes 10
                        // and 5.
                        if (pitchZone == shotKey) {
                            // Zones 1, 3, 4, 6 and 8 use the wider scale in the else branch; 7
                            // and 9 use the quarter scale; any other matching zone leaves
                            // shotResult at 8.
                            if (pitchZone != 1 && pitchZone != 3 && pitchZone != 4
                                    && pitchZone != 6 && pitchZone != 8) {
                                if (pitchZone == 7 || pitchZone == 9) {
                                    // The gap ballScreenY - ballPosY is tested against bands 4,
                                    // 3, 2, 1 and 0 in that order, each scaled as bound/4 - 5, and
                                    // the first band that matches wins. For example, a pair {40,
                                    // 80} becomes the band (5, 15].
                                    if (ballScreenY - ballPosY > shotChanceRanges[skillRow][4][0] / 4 - 5
                                            && ballScreenY - ballPosY <= shotChanceRanges[skillRow][4][1] / 4 - 5) {
                                        isTestMode = true;
                                        fielderIndex = 0;
                                        return;
                                    } else if (ballScreenY - ballPosY > shotChanceRanges[skillRow][3][0] / 4 - 5
                                            && ballScreenY - ballPosY <= shotChanceRanges[skillRow][3][1] / 4 - 5) {
                                        shotResult = 1;
                                        fielderIndex = 1;
                                    } else if (ballScreenY - ballPosY > shotChanceRanges[skillRow][2][0] / 4 - 5
                                            && ballScreenY - ballPosY <= shotChanceRanges[skillRow][2][1] / 4 - 5) {
                                        shotResult = 2;
                                        fielderIndex = 2;
                                    } else if (ballScreenY - ballPosY > shotChanceRanges[skillRow][1][0] / 4 - 5
                                            && ballScreenY - ballPosY <= shotChanceRanges[skillRow][1][1] / 4 - 5) {
                                        shotResult = 4;
                                        fielderIndex = 4;
                                    } else if (ballScreenY - ballPosY > shotChanceRanges[skillRow][0][0] / 4 - 5
                                            && ballScreenY - ballPosY <= shotChanceRanges[skillRow][0][1] / 4 - 5) {
                                        shotResult = 6;
                                        fielderIndex = 6;
                                    } else if (ballScreenY - ballPosY <= shotChanceRanges[skillRow][0][1] / 4 - 5 + shotChanceRanges[skillRow][5][0] / 4
                                            || ballScreenY - ballPosY > shotChanceRanges[skillRow][0][1] / 4 - 5 + shotChanceRanges[skillRow][5][1] / 4) {
                                        isTestMode = true;
                                        fielderIndex = 0;
                                        return;
                                    } else {
                                        shotResult = 5;
                                    }
                                }
                            } else {
                                // Same cascade on the wider scale 10 + bound/2; the same pair {40,
                                // 80} gives the band (30, 50].
                                if (ballScreenY - ballPosY > 10 + shotChanceRanges[skillRow][4][0] / 2
                                        && ballScreenY - ballPosY <= 10 + shotChanceRanges[skillRow][4][1] / 2) {
                                    isTestMode = true;
                                    fielderIndex = 0;
                                    return;
                                } else if (ballScreenY - ballPosY > 10 + shotChanceRanges[skillRow][3][0] / 2
                                        && ballScreenY - ballPosY <= 10 + shotChanceRanges[skillRow][3][1] / 2) {
                                    shotResult = 1;
                                    fielderIndex = 1;
                                } else if (ballScreenY - ballPosY > 10 + shotChanceRanges[skillRow][2][0] / 2
                                        && ballScreenY - ballPosY <= 10 + shotChanceRanges[skillRow][2][1] / 2) {
                                    shotResult = 2;
                                    fielderIndex = 2;
                                } else if (ballScreenY - ballPosY > 10 + shotChanceRanges[skillRow][1][0] / 2
                                        && ballScreenY - ballPosY <= 10 + shotChanceRanges[skillRow][1][1] / 2) {
                                    shotResult = 4;
                                    fielderIndex = 4;
                                } else if (ballScreenY - ballPosY > 10 + shotChanceRanges[skillRow][0][0] / 2
                                        && ballScreenY - ballPosY <= 10 + shotChanceRanges[skillRow][0][1] / 2) {
                                    shotResult = 6;
                                    fielderIndex = 6;
                                } else if (ballScreenY - ballPosY <= 10 + shotChanceRanges[skillRow][0][1] / 2 + shotChanceRanges[skillRow][5][0] / 2
                                        || ballScreenY - ballPosY > 10 + shotChanceRanges[skillRow][0][1] / 2 + shotChanceRanges[skillRow][5][1] / 2) {
                                    isTestMode = true;
                                    fielderIndex = 0;
                                    return;
                                } else {
                                    shotResult = 5;
                                }
                            }
                        } else {
                            // The unsigned shift makes the value non-negative, so the remainder is
                            // 0 to 4; 2, 3 or 4 give code 10 (three chances in five) and 0 or 1
                            // give code 5.
                            if ((CricketCanvas.random.nextInt() >>> 1) % 5 > 1) {
                                shotResult = 10;
                            } else {
                                shotResult = 5;
                            }
                            fielderIndex = 0;
                        }
                    }
                }
            }
            // Code 5 needs a fielder at the chosen spot. If fieldedMask has none there, the code
            // drops to 4 or 2, and the later blocks pick that up because they are plain ifs
            // checked in order.
            if (shotResult == 5) {
                // nextInt() % 2 is -1, 0 or 1, so the absolute value plus one is always 1 or 2.
                catchDepth = Math.abs(CricketCanvas.random.nextInt() % 2) + 1;
                // catchDepth 2 selects the inner column (0 to 5) for the direction and 1 selects
                // the outer (6 to 11); shotKey values outside this switch keep the
                // previous catchColumn.
                switch (shotKey) {
                    case 1:
                        if (catchDepth == 2) {
                            catchColumn = 0;
                            break;
                        } else {
                            catchColumn = 6;
                            break;
                        }
                    case 3:
                        if (catchDepth == 2) {
                            catchColumn = 0;
                            break;
                        } else {
                            catchColumn = 6;
                            break;
                        }
                    case 4:
                        if (catchDepth == 2) {
                            catchColumn = 5;
                            break;
                        } else {
                            catchColumn = 11;
                            break;
                        }
                    case 6:
                        if (catchDepth == 2) {
                            catchColumn = 1;
                            break;
                        } else {
                            catchColumn = 7;
                            break;
                        }
                    case 7:
                        if (catchDepth == 2) {
                            catchColumn = 4;
                            break;
                        } else {
                            catchColumn = 10;
                            break;
                        }
                    case 8:
                        if (catchDepth == 2) {
                            catchColumn = 3;
                            break;
                        } else {
                            catchColumn = 9;
                            break;
                        }
                    case 9:
                        if (catchDepth == 2) {
                            catchColumn = 2;
                            break;
                        } else {
                            catchColumn = 8;
                            break;
                        }
                }
                // The count of true entries up to and including catchColumn, minus one, is the slot
                // rank. For example, row 0 and column 6 give seven trues, so catchIndex becomes 6.
                int fieldedCount = 0;
                flightHeight = 0;
                if (fieldedMask[fieldPreset][catchColumn]) {
                    for (int position = 0; position < catchColumn + 1; position++) {
                        if (fieldedMask[fieldPreset][position]) {
                            fieldedCount++;
                        }
                    }
                    catchIndex = fieldedCount - 1;
                } else if (catchDepth == 2) {
                    shotResult = 4;
                } else {
                    shotResult = 2;
                }
                loadFieldPreset();
            }
            // A code 4 has a one-in-ten chance to drop to 2 when a fielder stands at the inner
            // spot for that direction; otherwise its end point is chosen here.
            if (shotResult == 4) {
                // Math.abs of Integer.MIN_VALUE stays negative, giving -8, which never equals 0,
                // so that draw keeps the four.
                int roll = Math.abs(CricketCanvas.random.nextInt()) % 10;
                switch (shotKey) {
                    case 1:
                        if (fieldedMask[fieldPreset][0] && roll == 0) {
                            shotResult = 2;
                            fielderIndex = 2;
                            break;
                        } else {
                            fourPathIndex = 6;
                            break;
                        }
                    case 3:
                        if (fieldedMask[fieldPreset][0] && roll == 0) {
                            shotResult = 2;
                            fielderIndex = 2;
                            break;
                        } else {
                            fourPathIndex = 0;
                            break;
                        }
                    case 4:
                        if (fieldedMask[fieldPreset][5] && roll == 0) {
                            shotResult = 2;
                            fielderIndex = 2;
                            break;
                        } else {
                            fourPathIndex = 5;
                            break;
                        }
                    case 6:
                        if (fieldedMask[fieldPreset][1] && roll == 0) {
                            shotResult = 2;
                            fielderIndex = 2;
                            break;
                        } else {
                            fourPathIndex = 1;
                            break;
                        }
                    case 7:
                        if (fieldedMask[fieldPreset][4] && roll == 0) {
                            shotResult = 2;
                            fielderIndex = 2;
                            break;
                        } else {
                            fourPathIndex = 4;
                            break;
                        }
                    case 8:
                        if (fieldedMask[fieldPreset][3] && roll == 0) {
                            shotResult = 2;
                            fielderIndex = 2;
                            break;
                        } else {
                            fourPathIndex = 3;
                            break;
                        }
                    case 9:
                        if (fieldedMask[fieldPreset][2] && roll == 0) {
                            shotResult = 2;
                            fielderIndex = 2;
                            break;
                        } else {
                            fourPathIndex = 2;
                            break;
                        }
                }
                loadFieldPreset();
            }
            // Codes 1, 2, 7 and 10 need a fielder. fielderIndex 2 maps to the inner column; every
            // other value maps to the outer column for the same direction.
            if (shotResult == 1 || shotResult == 2 || shotResult == 7 || shotResult == 10) {
                switch (shotKey) {
                    case 1:
                        if (fielderIndex == 2) {
                            catchColumn = 0;
                            break;
                        } else {
                            catchColumn = 6;
                            break;
                        }
                    case 3:
                        if (fielderIndex == 2) {
                            catchColumn = 0;
                            break;
                        } else {
                            catchColumn = 6;
                            break;
                        }
                    case 4:
                        if (fielderIndex == 2) {
                            catchColumn = 5;
                            break;
                        } else {
                            catchColumn = 11;
                            break;
                        }
                    case 6:
                        if (fielderIndex == 2) {
                            catchColumn = 1;
                            break;
                        } else {
                            catchColumn = 7;
                            break;
                        }
                    case 7:
                        if (fielderIndex == 2) {
                            catchColumn = 4;
                            break;
                        } else {
                            catchColumn = 10;
                            break;
                        }
                    case 8:
                        if (fielderIndex == 2) {
                            catchColumn = 3;
                            break;
                        } else {
                            catchColumn = 9;
                            break;
                        }
                    case 9:
                        if (fielderIndex == 2) {
                            catchColumn = 2;
                            break;
                        } else {
                            catchColumn = 8;
                            break;
                        }
                }
                flightHeight = 0;
                // An empty outer spot falls back to the inner one; if that is empty too, the check
                // below turns the result into a four.
                if (catchColumn > 5 && !fieldedMask[fieldPreset][catchColumn]) {
                    shotResult = 2;
                    fielderIndex = 2;
                }
                if (shotResult == 2) {
                    switch (shotKey) {
                        case 1:
                            catchColumn = 0;
                            break;
                        case 3:
                            catchColumn = 0;
                            break;
                        case 4:
                            catchColumn = 5;
                            break;
                        case 6:
                            catchColumn = 1;
                            break;
                        case 7:
                            catchColumn = 4;
                            break;
                        case 8:
                            catchColumn = 3;
                            break;
                        case 9:
                            catchColumn = 2;
                            break;
                    }
                    if (!fieldedMask[fieldPreset][catchColumn]) {
                        shotResult = 4;
                        fielderIndex = 4;
                    }
                }
                // A code still present here has a fielded column, so fieldedIndex gets that column's
                // rank, computed the same way as catchIndex.
                if (shotResult != 4) {
                    int fieldedCount = 0;
                    flightHeight = 0;
                    if (fieldedMask[fieldPreset][catchColumn]) {
                        for (int position = 0; position < catchColumn + 1; position++) {
                            if (fieldedMask[fieldPreset][position]) {
                                fieldedCount++;
                            }
                        }
                        fieldedIndex = fieldedCount - 1;
                    }
                    // shotKey 1 overrides the stored target with one of two fixed points,
                    // chosen by inner or outer fielder.
                    if (shotKey == 1) {
                        if (fielderIndex == 2) {
                            activeTargetX[fieldedIndex] = 71;
                            activeTargetY[fieldedIndex] = 35;
                        } else {
                            activeTargetX[fieldedIndex] = 83;
                            activeTargetY[fieldedIndex] = 70;
                        }
                    }
                    // topBallX and topBallY keep this target after the method returns; the
                    // four, six and catch traces start from them.
                    topBallX = activeTargetX[fieldedIndex];
                    topBallY = activeTargetY[fieldedIndex];
                    try {
                        // A trace failure is only logged, so loadFieldPreset and the slot update below
                        // still run.
                        plotLine(topBallX, topBallY, fieldersX[9], fieldersY[9], 0, 1);
                    } catch (Exception e) {
                        System.out.println(new StringBuffer().append("exception in tracing runnout path ").append(e)
                                .toString());
                    }
                    loadFieldPreset();
                    // The slot's stored position becomes the target, so the next trace for this
                    // fielder starts from where this one ended.
                    fieldersX[fieldedIndex] = (short) topBallX;
                    fieldersY[fieldedIndex] = (short) topBallY;
                }
            }
            // Sets the end point again, because a four reached through the demotions above has not
            // been through the first code 4 block.
            if (shotResult == 4) {
                switch (shotKey) {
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
                loadFieldPreset();
            }
            // Each final code sets the lead-in frame, which drawFourScene uses, plus the screen to
            // show and the clip to play, then returns.
            switch (shotResult) {
                // Code 0 also clears fielderIndex, so nothing downstream reads a fielder from this
                // ball.
                case 0:
                    shotDecided = true;
                    frame = -5;
                    fielderIndex = 0;
                    CricketCanvas.screenId = 601;
                    return;
                // Code 1 and code 2 differ only in fielderIndex; both reset fieldAnimStep and play
                // clip 4.
                case 1: {
                    shotDecided = true;
                    frame = -5;
                    CricketCanvas.screenId = 602;
                    fieldAnimStep = 0;
                    fielderIndex = 1;
                    CricketCanvas.controller.playClip(4);
                    return;
                }
                case 2: {
                    shotDecided = true;
                    frame = -5;
                    CricketCanvas.screenId = 602;
                    fielderIndex = 2;
                    fieldAnimStep = 0;
                    CricketCanvas.controller.playClip(4);
                    return;
                }
                // Codes 8 and 7 land here: the ball has not been resolved, so the delivery resets
                // only once the animation set has reached its last frame.
                default:
                    if (batsmanFrame >= frameIndexTable[animSetIndex].length - 1) {
                        CricketCanvas.screenId = 5;
                        resetDelivery();
                        return;
                    }
                    return;
                // umpireSignal 1 marks this result for the following animation, and clip 6 is
                // played.
                case 4: {
                    shotDecided = true;
                    frame = -5;
                    CricketCanvas.screenId = 604;
                    fielderIndex = 4;
                    umpireSignal = 1;
                    CricketCanvas.controller.playClip(6);
                    try {
                        // loadFieldPreset runs only if the trace succeeds, because the catch handler
                        // returns straight away.
                        plotLine(topBallX, topBallY, fourPathX[fourPathIndex], fourPathY[fourPathIndex], 0, 2);
                        loadFieldPreset();
                        return;
                    } catch (Exception e) {
                        System.out.println(new StringBuffer().append("exception in tracing four path ").append(e)
                                .toString());
                        return;
                    }
                }
                // Code 5 also sets dismissalType 2, so the first guard blocks further calls; its
                // fielderIndex is 2, the same as code 2.
                case 5: {
                    shotDecided = true;
                    frame = -5;
                    CricketCanvas.screenId = 607;
                    fielderIndex = 2;
                    dismissalType = 2;
                    umpireSignal = 3;
                    CricketCanvas.controller.playClip(4);
                    // For shotKey 1 the catch point is fixed, chosen by the random
                    // catchDepth drawn in the code 5 block.
                    if (shotKey == 1) {
                        if (catchDepth == 1) {
                            activeX[catchIndex] = 97;
                            activeY[catchIndex] = 69;
                        } else {
                            activeX[catchIndex] = 89;
                            activeY[catchIndex] = 43;
                        }
                    }
                    // Two traces meet at the catch point: the first from the slot's stored
                    // position with fifth argument 1, the second from topBallX/topBallY
                    // with 0.
                    try {
                        plotLine(fieldersX[catchIndex], fieldersY[catchIndex], activeX[catchIndex], activeY[catchIndex], 1, 1);
                        plotLine(topBallX, topBallY, activeX[catchIndex], activeY[catchIndex], 0, 1);
                    } catch (Exception e) {
                        System.out.println(new StringBuffer().append("exception in tracing catch path ").append(e)
                                .toString());
                    }
                    loadFieldPreset();
                    return;
                }
                case 6: {
                    shotDecided = true;
                    frame = -5;
                    CricketCanvas.screenId = 606;
                    fielderIndex = 6;
                    umpireSignal = 2;
                    // Maps the direction to a shotArc index; the layout mirrors the fourPathIndex
                    // mapping, so direction 1 uses entry 6 and direction 3 uses entry 0.
                    switch (shotKey) {
                        case 1:
                            sixPathIndex = 6;
                            break;
                        case 3:
                            sixPathIndex = 0;
                            break;
                        case 4:
                            sixPathIndex = 5;
                            break;
                        case 6:
                            sixPathIndex = 1;
                            break;
                        case 7:
                            sixPathIndex = 4;
                            break;
                        case 8:
                            sixPathIndex = 3;
                            break;
                        case 9:
                            sixPathIndex = 2;
                            break;
                    }
                    try {
                        plotLine(topBallX, topBallY, shotArcX[sixPathIndex], shotArcY[sixPathIndex], 0, 2);
                    } catch (Exception e) {
                        System.out.println(new StringBuffer().append("exception in tracing six path ").append(e)
                                .toString());
                    }
                    CricketCanvas.controller.playClip(5);
                    return;
                }
                // Code 10 behaves like code 1 but leaves shotDecided unchanged, so the first guard
                // does not block the next call.
                case 10: {
                    frame = -5;
                    CricketCanvas.screenId = 602;
                    fieldAnimStep = 0;
                    fielderIndex = 1;
                    CricketCanvas.controller.playClip(4);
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
    public final void drawFourScene(Graphics graphics) {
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
                if (shotKey == 6 || shotKey == 9 || shotKey == 8 || shotKey == 3) {
                    viewX = 752;
                } else {
                    viewX = 700;
                }
            }
            renderer.scrollTo(viewX, viewY);
            if (20 > frame) {
                if (shotKey == 6 || shotKey == 9 || shotKey == 8 || shotKey == 3) {
                    graphics.setStrokeStyle(Graphics.DOTTED);
                    graphics.setColor(250, 245, 255);
                    // The circle is twice the screen size and starts off the left edge, moving
                    // right by a tenth of the width per frame. With a width of 240, frame 5 puts
                    // its left edge at -288.
                    graphics.drawArc(-screenWidth - screenWidth / 5 - (frame - 5) * screenWidth / 10, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 0, 360);
                    graphics.setStrokeStyle(Graphics.SOLID);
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
                    graphics.setStrokeStyle(Graphics.DOTTED);
                    graphics.setColor(250, 245, 255);
                    graphics.drawArc((frame - 5) * screenWidth / 10, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 0, 360);
                    graphics.setStrokeStyle(Graphics.SOLID);
                    CricketCanvas.drawClippedImage(graphics, ballImage, screenWidth - frame * screenWidth / 20, screenHeight / 2, 4, 4, 0, 0);
                    viewX -= 3;
                    if (frame == 19) {
                        viewX = 819;
                        viewY = 700;
                    }
                }
            } else if (40 > frame) {
                if (shotKey == 6 || shotKey == 9 || shotKey == 8 || shotKey == 3) {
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
                if (shotKey == 6 || shotKey == 9 || shotKey == 8 || shotKey == 3) {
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
                // Net change is -ballRuns + 4; for example, totalRuns 10 with ballRuns 2
                // becomes 12, and setting ballRuns to 4 makes a repeat leave it unchanged.
                totalRuns = totalRuns - ballRuns + 4;
                ballRuns = 4;
                resetBallState();
                animSetIndex = 11;
                batsmanFrame = 0;
                pendingEvent = 0;
                // bowlerStyle 4 to 7 starts the next state with 2 bonus points; every other style
                // starts with 0.
                bonusPoints = bowlerStyle >= 4 && bowlerStyle <= 7 ? 2 : 0;
                ballDelay2 = 120;
                CricketCanvas.umpireFrame = 0;
                CricketCanvas.frameCounter = 0;
                CricketCanvas.screenId = 13;
                copyStatsToSaveSlots();
                aiming = false;
                // Suppresses drawRunAnimation on the hand-off pass, because the state it would draw has
                // just been reset.
                showOverlay = 0;
            }
            if (showOverlay != 0) {
                drawRunAnimation(graphics);
            }
            // frame advances only on non-negative frames; negative lead-in values are not counted
            // up here.
            frame++;
        }
        // The HUD is drawn on every call, including the lead-in frames.
        drawScoreBox(graphics);
    }

    /**
     * Draws one of two fixed layouts, depending on whether runProgress is 1 to 31. The first
     * layout sets dismissalType 3, which skips resetFieldView; the other calls resetFieldView unless dismissalType was
     * already 3.
     */
    private void drawRunOutScene(Graphics graphics) {
        isGameOver = true;
        // 44,121 is the image's top-left corner.
        graphics.drawImage(pitchBgImage, 44, 121, Graphics.TOP | Graphics.LEFT);
        if (runProgress != 0 && runProgress < 32) {
            // Sprite x is viewX plus twice a third of the screen width, minus twice the renderer's
            // sprite offset; for example, width 240 gives 160 - 2 × spriteOffsetX. nightMode
            // switches between two frame ranges 178 apart.
            renderer.drawSprite(viewX + ((screenWidth / 3 << 1) - (TileMapRenderer.spriteOffsetX << 1) + 24), viewY + 96, (nightMode == 0 ? 0 : 178) + 146, 4);
            CricketCanvas.drawClippedImage(graphics, ballImage, 122, 95, 4, 4, 0, 0);
            CricketCanvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 124, 99, 14, 29, 53, 26);
            CricketCanvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 124, 232, 13, 25, 67, 30);
            renderer.drawSprite(viewX + ((screenWidth / 3 << 1) - (TileMapRenderer.spriteOffsetX << 1) + 20) + 58, viewY + 148, (nightMode == 0 ? 0 : 178) + 45, 0);
            // Clearing sceneTimer and wicketStage and setting dismissalType 3 prepares the next state and
            // stops the resetFieldView call below.
            sceneTimer = 0;
            wicketStage = 0;
            dismissalType = 3;
        } else {
            renderer.drawSprite(viewX + ((screenWidth / 3 << 1) - (TileMapRenderer.spriteOffsetX << 1) + 28) - 10, viewY + 96, (nightMode == 0 ? 0 : 178) + 147, 4);
            CricketCanvas.drawClippedImage(graphics, ballImage, 122, 85, 4, 4, 0, 0);
            CricketCanvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 124, 104, 13, 25, 67, 30);
            CricketCanvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 124, 233, 13, 25, 67, 30);
            // ballRuns 0 draws a fixed frame 43 higher up; otherwise the nightMode-dependent
            // frame 45 is drawn lower.
            if (ballRuns == 0) {
                renderer.drawSprite(viewX + 40 + ((screenWidth / 3 << 1) - (TileMapRenderer.spriteOffsetX << 1) + 20), viewY + 100, 43, 0);
            } else {
                renderer.drawSprite(viewX + 40 + ((screenWidth / 3 << 1) - (TileMapRenderer.spriteOffsetX << 1) + 20), viewY + 130, (nightMode == 0 ? 0 : 178) + 45, 0);
            }
        }
        if (dismissalType != 3) {
            resetFieldView();
        }
        // viewY returns to 400, the same value drawFourScene sets on its hand-off.
        viewY = 400;
    }

   /**
    * Draws the hand-over instructions centred on half the screen height and stores the view
    * offsets that drawWicketScreen later passes to renderer.setPosition.
    */
   public final void drawPassPhoneScreen(Graphics g) {
      drawTextBoard(g, 0, 0);
      CricketCanvas.drawSmallFontText("Pass phone to the", 55, screenHeight / 2 - 3, g, 0);
      CricketCanvas.drawSmallFontText("batsman Press 4/6", 55, screenHeight / 2 + 6, g, 0);
      CricketCanvas.drawSmallFontText("to move batsman", 55, screenHeight / 2 + 15, g, 0);
      CricketCanvas.drawSmallFontText("Press 5 to", 55, screenHeight / 2 + 24, g, 0);
      CricketCanvas.drawSmallFontText("continue", 55, screenHeight / 2 + 33, g, 0);
      viewX = 0;
      viewY = 400;
   }

   /**
    * Runs once per wicket, from drawWicketScreen, and from the canvas's screen 5 once the overs
    * are used up or the chase is won. In the first innings it does nothing until ten
    * are out or totalBalls is reached, then saves the first-innings figures and swaps the teams. In
    * the second it settles a win, loss or tie only when the chase succeeds or the innings is over.
    * Once resultDecided is set, later calls skip the second-innings checks and only repeat the
    * best-player pick.
    */
   void updateMatchState() {
      if (CricketCanvas.firstInnings) {
         // First innings ends when all out or the overs are used up
         if (wickets + retiredCount >= 10 || overs >= totalBalls) {
            isFielding = false;
            // When the innings ended on overs with dismissalType 0, the last ball took no wicket,
            // so both batsmen at the crease are recorded as the pair left.
            if (wickets + retiredCount < 10) {
               if (dismissalType == 0) {
                  firstNotOutA = creaseBatterA;
                  firstNotOutB = creaseBatterB;
               } else {
                  // For a run out with an even ballRuns, activeSlot first moves to the other
                  // batsman; firstNotOutA then takes whichever of the pair activeSlot does not
                  // hold, and 15 fills the non-striker.
                  if (dismissalType == 3 && ballRuns % 2 == 0) {
                     if (activeSlot == creaseBatterA) {
                        activeSlot = creaseBatterB;
                     } else {
                        activeSlot = creaseBatterA;
                     }
                  }
                  if (creaseBatterA == activeSlot) {
                     firstNotOutA = creaseBatterB;
                  } else {
                     firstNotOutA = creaseBatterA;
                  }
                  firstNotOutB = 15;
               }
            } else {
               // All out: the same run-out adjustment applies, and only one batsman is recorded,
               // with 15 as the non-striker.
               if (dismissalType == 3 && ballRuns % 2 == 0) {
                  if (activeSlot == creaseBatterA) {
                     activeSlot = creaseBatterB;
                  } else {
                     activeSlot = creaseBatterA;
                  }
               }
               if (creaseBatterA == activeSlot) {
                  firstNotOutA = creaseBatterB;
               } else {
                  firstNotOutA = creaseBatterA;
               }
               firstNotOutB = 15;
            }
            // In match type 2 userBowls flips for the new innings, and whenever it returns to 0
            // fieldPreset is redrawn as 0 or 1, the absolute value of a remainder mod 2.
            if (CricketCanvas.mode == 2) {
               userBowls ^= 1;
               if (userBowls == 0) {
                  fieldPreset = Math.abs(CricketCanvas.random.nextInt() % 2);
               }
            }
            CricketCanvas.firstInnings = false;
            // Copied before the live counters are zeroed below, since the same counters are reused
            // for the chase.
            firstInningsWickets = wickets;
            firstInningsRetired = retiredCount;
            firstInningsOvers = overs;
            firstInningsBalls = ballsInOver;
            for (int row = 0; row < secondBatterStats.length; row++) {
               for (int col = 0; col < secondBatterStats[row].length; col++) {
                  secondBatterStats[row][col] = 0;
               }
            }
            secondBowlingFigures = new int[11][6];
            for (int row = 0; row < secondBowlingFigures.length; row++) {
               for (int col = 0; col < secondBowlingFigures[row].length; col++) {
                  secondBowlingFigures[row][col] = 0;
               }
            }
            // The teams swap roles: team two's names fill the batting list and team one's the
            // bowling list.
            for (int idx = 0;  idx < 11; idx++) {
               batterNames[idx] = secondTeamNames[idx];
            }
            for (int idx = 0;  idx < 11; idx++) {
               bowlerNames[idx] = firstTeamNames[idx];
            }
            for (int idx = 0; idx < secondBatterState.length; idx++) {
               secondBatterState[idx] = 0;
            }
            secondBatterState[0] = 1;
            secondBatterState[1] = 1;
            // Example: a first-innings total of 150 sets target to 151; ending the chase on
            // exactly 150 is the tie case handled below.
            target = totalRuns + 1;
            totalRuns = 0;
            wickets = 0;
            retiredCount = 0;
            overs = 0;
            ballsInOver = 0;
            creaseBatterA = 0;
            creaseBatterB = 1;
            // The opening bowler is the highest index whose firstRoles entry is below 8; if no
            // entry is below 8, currentBowler keeps its previous value.
            for (int idx = 10; idx >= 0; idx--) {
               if (firstRoles[idx] < 8) {
                  lastBowler = idx;
                  currentBowler = idx;
                  break;
               }
            }
            bowlerStyle = firstRoles[currentBowler];
            activeSlot = creaseBatterA;
            dotBall = true;
            ballRuns = 0;
            animSetIndex = 11;
            batsmanFrame = 0;
            pendingEvent = 0;
            // 2 only for selector values 4 through 7, otherwise 0.
            bonusPoints = bowlerStyle >= 4 && bowlerStyle <= 7 ? 2 : 0;
            ballDelay2 = 120;
            ballBounced = false;
            frame = 0;
            shotDecided = false;
            shotKey = 0;
            fielderIndex = 0;
            runProgress = 0;
            dismissalType = 0;
            ballStopped = false;
            isFielding = false;
            CricketCanvas.screenId = 1225;
         }
      } else if (!resultDecided) {
         // Defaults 1 and 2 apply when a name is not among the first eight teamNames entries; the
         // statsTable rows below are indexed by these.
         int teamA = 1;
         int teamB = 2;
         // Look up the team indices for the results table
         for (int idx = 0; idx < 8; idx++) {
            if (CricketCanvas.teamNames[idx].compareTo(firstTeam) == 0) {
               teamA = idx;
               break;
            }
         }
         for (int idx = 0; idx < 8; idx++) {
            if (CricketCanvas.teamNames[idx].compareTo(secondTeam) == 0) {
               teamB = idx;
               break;
            }
         }
         // Second innings: target reached
         if (totalRuns >= target) {
            CricketCanvas.deleteGameData();
            resultDecided = true;
            // The screen and animType depend on match type and side. Type 3, or type 2 with
            // shotType 1, gets screen 2103 and animType 6; type 2 with shotType 0 gets 2101
            // and animType 5. Any other type sets no screen, result or statsTable entry here,
            // though resultDecided and refreshScore still apply. Column 0 counts the winner's wins and
            // column 1 the loser's losses.
            if (CricketCanvas.mode != 3 && (CricketCanvas.mode != 2 || shotType != 1)) {
               if (CricketCanvas.mode == 2 && shotType == 0) {
                  CricketCanvas.screenId = 2101;
                  CricketCanvas.cardPending = true;
                  animType = 5;
                  frameIndex = 0; frame = 0; revealWidth = 0; textReveal = 0; loseSlideX = 0;
                  CricketCanvas.controller.playClip(3);
                  CricketCanvas.statsTable[teamB][0]++;
                  CricketCanvas.statsTable[teamA][1]++;
                  winnerName = secondTeam;
               }
            } else {
               CricketCanvas.screenId = 2103;
               CricketCanvas.cardPending = true;
               animType = 6;
               frameIndex = 0; frame = 0; revealWidth = 0; textReveal = 0; loseSlideX = 0;
               CricketCanvas.controller.playClip(3);
               CricketCanvas.statsTable[teamB][0]++;
               CricketCanvas.statsTable[teamA][1]++;
               winnerName = secondTeam;
            }
            CricketCanvas.saveRanking();
            // On a run out the dismissed end is cleared to 15: activeSlot switches first when
            // ballRuns is even, then whichever of creaseBatterA and creaseBatterB it matches becomes
            // 15.
            if (dismissalType == 3) {
               if (ballRuns % 2 == 0) {
                  if (activeSlot == creaseBatterA) {
                     activeSlot = creaseBatterB;
                  } else {
                     activeSlot = creaseBatterA;
                  }
               }
               if (creaseBatterA == activeSlot) {
                  creaseBatterA = 15;
               } else {
                  creaseBatterB = 15;
               }
            }
         } else if (wickets + retiredCount < 10 && overs < totalBalls || totalRuns != target - 1) {
            if (wickets + retiredCount >= 10 || overs >= totalBalls) {
               // Innings over without reaching the target
               CricketCanvas.deleteGameData();
               // Mirrors the winning-chase branch with the screens swapped. Type 3, or type 2 with
               // shotType 1, gets 2101 and animType 5; type 2 with shotType 0 gets 2103 and
               // animType 6. Team A is credited the win.
               if (CricketCanvas.mode != 3 && (CricketCanvas.mode != 2 || shotType != 1)) {
                  if (CricketCanvas.mode == 2 && shotType == 0) {
                     CricketCanvas.screenId = 2103;
                     CricketCanvas.cardPending = true;
                     animType = 6;
                     frameIndex = 0; frame = 0; revealWidth = 0; textReveal = 0; loseSlideX = 0;
                     CricketCanvas.controller.playClip(3);
                     CricketCanvas.statsTable[teamA][0]++;
                     CricketCanvas.statsTable[teamB][1]++;
                     winnerName = firstTeam;
                  }
               } else {
                  CricketCanvas.screenId = 2101;
                  CricketCanvas.cardPending = true;
                  animType = 5;
                  frameIndex = 0; frame = 0; revealWidth = 0; textReveal = 0; loseSlideX = 0;
                  CricketCanvas.controller.playClip(3);
                  CricketCanvas.statsTable[teamA][0]++;
                  CricketCanvas.statsTable[teamB][1]++;
                  winnerName = firstTeam;
               }
               CricketCanvas.saveRanking();
               resultDecided = true;
               if (dismissalType != 0) {
                  if (dismissalType == 3) {
                     if (ballRuns % 2 == 0) {
                        if (activeSlot == creaseBatterA) {
                           activeSlot = creaseBatterB;
                        } else {
                           activeSlot = creaseBatterA;
                        }
                     }
                     if (creaseBatterA == activeSlot) {
                        creaseBatterA = 15;
                     } else {
                        creaseBatterB = 15;
                     }
                  }
               }
            }
         } else {
            // Innings over with the scores level: tie
            CricketCanvas.deleteGameData();
            resultDecided = true;
            CricketCanvas.cardPending = true;
            CricketCanvas.screenId = 2102;
            // A tie adds one to column 2 for both teams and sets no animType or winnerName.
            CricketCanvas.statsTable[teamA][2]++;
            CricketCanvas.statsTable[teamB][2]++;
            CricketCanvas.saveRanking();
            CricketCanvas.controller.playClip(3);
            if (dismissalType != 0) {
               if (dismissalType == 3) {
                  if (ballRuns % 2 == 0) {
                     if (activeSlot == creaseBatterA) {
                        activeSlot = creaseBatterB;
                     } else {
                        activeSlot = creaseBatterA;
                     }
                  }
                  if (creaseBatterA == activeSlot) {
                     creaseBatterA = 15;
                  } else {
                     creaseBatterB = 15;
                  }
               }
            }
         }
      }

      if (resultDecided) {
         // Pick the best player of the match: top scorer, or a bowler with five or more wickets
         int topBowler = 0;
         int topBowlerTeam = 0;
         bestWickets = 0;
         bestScore = 0;
         momIsBowler = false;

         // First-innings tables: the batter is from team one and the bowler from team two. The
         // strict greater-than keeps the earliest index when totals are equal.
         for (int idx = 0; idx < 11; idx++) {
            if (batterStats[idx][0] > bestScore) {
               bestScore = batterStats[idx][0];
               momIndex = idx;
               bestPlayerTeam = 1;
            }

            if (bowlingFigures[idx][4] > bestWickets) {
               bestWickets = bowlingFigures[idx][4];
               topBowler = idx;
               topBowlerTeam = 2;
            }
         }

         // Second-innings tables: the batter is from team two and the bowler from team one,
         // replacing the leader only when strictly higher.
         for (int idx = 0; idx < 11; idx++) {
            if (secondBatterStats[idx][0] > bestScore) {
               bestScore = secondBatterStats[idx][0];
               momIndex = idx;
               bestPlayerTeam = 2;
            }

            if (secondBowlingFigures[idx][4] > bestWickets) {
               bestWickets = secondBowlingFigures[idx][4];
               topBowler = idx;
               topBowlerTeam = 1;
            }
         }

         // The bowler is chosen only when no batter reached 50. For example, a top score of 42
         // against a five-wicket haul picks the bowler, but a top score of 50 keeps the batter.
         if (bestScore < 50 && bestWickets > 4) {
            momIndex = topBowler;
            bestPlayerTeam = topBowlerTeam;
            momIsBowler = true;
         }

         if (bestPlayerTeam == 1) {
            manOfMatch = firstTeamNames[momIndex];
         } else if (bestPlayerTeam == 2) {
            manOfMatch = secondTeamNames[momIndex];
         }

         // With no runs scored by anyone and no five-wicket haul, the name is cleared and
         // cursorY is set.
         if (bestScore == 0 && bestWickets < 5) {
            bestPlayerTeam = 0;
            manOfMatch = "";
            cursorY = 1;
         }
      }
   }

   /**
    * Prepares the first innings. It clears the first-innings tables, makes batters 0 and 1 the
    * openers, zeroes the counters and target, picks the opening bowler from secondRoles and
    * allocates fresh firstOverStats and secondOverStats arrays. The second-innings tables are left for updateMatchState to
    * clear at the innings change.
    */
   public static void resetInnings() {
      CricketCanvas.firstInnings = true;

      for (int row = 0; row < batterStats.length; row++) {
         for (int col = 0; col < batterStats[row].length; col++) {
            batterStats[row][col] = 0;
         }
      }

      for (int row = 0; row < bowlingFigures.length; row++) {
         for (int col = 0; col < bowlingFigures[row].length; col++) {
            bowlingFigures[row][col] = 0;
         }
      }

      for (int idx = 0; idx < batterState.length; idx++) {
         batterState[idx] = 0;
      }

      batterState[0] = 1;
      batterState[1] = 1;
      totalRuns = 0;
      target = 0;
      wickets = 0;
      retiredCount = 0;
      overs = 0;
      ballsInOver = 0;
      creaseBatterA = 0;
      creaseBatterB = 1;

      // Same rule as at the innings change but over secondRoles: the highest index below 8 bowls
      // first, and currentBowler is kept if none qualifies.
      for (int idx = 10; idx >= 0; idx--) {
         if (secondRoles[idx] < 8) {
            lastBowler = idx;
            currentBowler = idx;
            break;
         }
      }

      bowlerStyle = secondRoles[currentBowler];
      activeSlot = creaseBatterA;
      dotBall = true;
      ballRuns = 0;
      animSetIndex = 11;
      batsmanFrame = 0;
      pendingEvent = 0;
      bonusPoints = bowlerStyle >= 4 && bowlerStyle <= 7 ? 2 : 0;
      ballDelay2 = 120;
      ballBounced = false;
      frame = 0;
      shotDecided = false;
      shotKey = 0;
      fielderIndex = 0;
      runProgress = 0;
      dismissalType = 0;
      ballStopped = false;
      isFielding = false;
      // Twenty rows each, indexed by the current over, so overs must stay below 20 while
      // deliveries are being recorded.
      firstOverStats = new byte[20][2];
      secondOverStats = new byte[20][2];
   }

   /**
    * Draws the inset with two dots for the running batsmen and moves a run in progress by 2 per
    * call. This method only moves runProgress once it is above zero, so each run has to be started
    * elsewhere.
    */
   private static void drawRunAnimation(Graphics g) {
      g.setColor(0, 0, 0);
      g.drawImage(insetImage, 2, 27, Graphics.TOP | Graphics.LEFT);
      // The parity of ballRuns picks each dot's starting column: one moves up along y = 67 -
      // runProgress and the other down along y = 28 + runProgress. After every completed run the
      // two dots trade columns.
      if (ballRuns % 2 == 0) {
         g.fillArc(20, 42 - runProgress + 25, 4, 4, 0, 360);
         g.fillArc(6, 3 + runProgress + 25, 4, 4, 0, 360);
      } else {
         g.fillArc(6, 42 - runProgress + 25, 4, 4, 0, 360);
         g.fillArc(20, 3 + runProgress + 25, 4, 4, 0, 360);
      }

      if (runProgress > 0) {
         runProgress += 2;
      }

      // A completed run between the creases
      if (runProgress >= 34) {
         // From a start of 2 this takes 16 calls (2 + 16 × 2 = 34). Each completed run adds one to
         // both ballRuns and totalRuns, and resetting to 0 halts the dots until the next run
         // starts.
         runProgress = 0;
         ballRuns++;
         totalRuns++;
      }

      // The prompt bar is drawn only while userBowls is 0.
      if (userBowls == 0) {
         g.setColor(5988864);
         g.fillRect(0, screenHeight - 13, screenWidth, 15);
         g.setColor(2310656);
         g.drawRect(0, screenHeight - 13, screenWidth + 1, 16);
         CricketCanvas.drawSmallFontText("Press key 1 to run.", 10, screenHeight - 10, g, 1);
      }
   }

   /**
    * Shows a two-stage screen after a dismissal, with sceneTimer as the timer for both stages.
    * Stage 0 (wicketStage 0) shows how lastSlot was out and his runs, balls, fours and sixes. Stage 1
    * shows the incoming batsman with his profile figures.
    */
   public final void drawWicketScreen(Graphics g) {
      renderer.scrollTo(viewX, viewY);
      // finished flips on every call and sceneTimer grows by 23 only when it turns false, so the
      // timer moves on every second call.
      if (!(finished = !finished)) {
         sceneTimer += 23;
      }

      if (wicketStage == 0) {
         g.drawImage(textBoardImage, screenWidth / 2 - textBoardImage.getWidth() / 2, screenHeight / 2 - 12, 0);
         int midY = screenHeight / 2;
         if (dismissalType == 0) {
            CricketCanvas.drawSmallFontText("Batsman retired hurt", 70, midY + 10, g, 1);
         } else {
            CricketCanvas.drawSmallFontText("Batsman out", 70, midY - 10, g, 1);
         }

         // lastSlot is the batsman who just left, recorded by updateBatting or drawRunnerSprite
         // before activeSlot moved to his replacement.
         CricketCanvas.drawSmallFontText(batterNames[lastSlot], 70, midY, g, 1);
         if (dismissalType == 1) {
            CricketCanvas.drawSmallFontText(new StringBuffer().append("Bowled by ").append(bowlerNames[currentBowler]).toString(), 70, midY + 10, g, 1);
         } else if (dismissalType == 2) {
            CricketCanvas.drawSmallFontText("Caught", 70, midY + 10, g, 1);
         } else if (dismissalType == 3) {
            CricketCanvas.drawSmallFontText("Runout", 70, midY + 10, g, 1);
         } else if (dismissalType == 4) {
            CricketCanvas.drawSmallFontText(new StringBuffer().append("LBW by ").append(bowlerNames[currentBowler]).toString(), 70, midY + 10, g, 1);
         }

         CricketCanvas.drawSmallFontText("(R)  (b)  (4)  (6)", 55, midY + 25, g, 0);

         for (int col = 0; col <= 3; col++) {
            CricketCanvas.drawSmallFontText(new StringBuffer().append("").append(batterStats[lastSlot][col]).toString(), 60 + col * 31, midY + 37, g, 0);
         }
      } else if (wicketStage == 1 && wickets + retiredCount < 10) {
         g.drawImage(textBoardImage, screenWidth / 2 - textBoardImage.getWidth() / 2, screenHeight / 2 - 12, 0);
         int midY = screenHeight / 2;
         CricketCanvas.drawSmallFontText("New batsman", 70, midY - 10, g, 1);
         CricketCanvas.drawSmallFontText(batterNames[activeSlot], 55, midY, g, 1);
         if (CricketCanvas.firstInnings) {
            // Figures appear only if the incoming name equals one of the 15 profileNames entries;
            // the second-innings layout sets the last two columns further right.
            for (int idx = 0; idx < profileNames.length; idx++) {
               if (batterNames[activeSlot].equals(profileNames[idx])) {
                  CricketCanvas.drawSmallFontText("M\t\t Runs\t   100s\t  50s", 70, midY + 10, g, 1);
                  CricketCanvas.drawSmallFontText(new StringBuffer().append("").append(profileMatches[idx]).toString(), 58, midY + 25, g, 0);
                  CricketCanvas.drawSmallFontText(new StringBuffer().append("").append(profileRuns[idx]).toString(), 87, midY + 25, g, 0);
                  CricketCanvas.drawSmallFontText(new StringBuffer().append("").append(profileHundreds[idx]).toString(), 130, midY + 25, g, 0);
                  CricketCanvas.drawSmallFontText(new StringBuffer().append("").append(profileFifties[idx]).toString(), 166, midY + 25, g, 0);
               }
            }
         } else {
            for (int idx = 0; idx < profileNames.length; idx++) {
               if (batterNames[activeSlot].equals(profileNames[idx])) {
                  CricketCanvas.drawSmallFontText("M\t\t Runs\t   100s\t  50s", 70, midY + 10, g, 1);
                  CricketCanvas.drawSmallFontText(new StringBuffer().append("").append(profileMatches[idx]).toString(), 58, midY + 25, g, 0);
                  CricketCanvas.drawSmallFontText(new StringBuffer().append("").append(profileRuns[idx]).toString(), 87, midY + 25, g, 0);
                  CricketCanvas.drawSmallFontText(new StringBuffer().append("").append(profileHundreds[idx]).toString(), 140, midY + 25, g, 0);
                  CricketCanvas.drawSmallFontText(new StringBuffer().append("").append(profileFifties[idx]).toString(), 180, midY + 25, g, 0);
               }
            }
         }
      }

      if (wicketStage == 0) {
         CricketCanvas.sleep(100);
         // Example with a 176-pixel width: stage 0 ends once sceneTimer passes 132, after 6
         // increments (138), or about 12 calls. Stage 1 restarts at 4 and ends past 220, after 10
         // increments (234).
         if (sceneTimer > screenWidth - screenWidth / 4) {
            // Profiles are loaded for the side that was batting when the wicket fell, before
            // updateMatchState can flip firstInnings.
            if (!CricketCanvas.firstInnings) {
               for (int idx = 0; idx < CricketCanvas.teamNames.length; idx++) {
                  if (secondTeam.equals(CricketCanvas.teamNames[idx])) {
                     loadPlayerProfiles(idx);
                  }
               }
            } else {
               for (int idx = 0; idx < CricketCanvas.teamNames.length; idx++) {
                  if (firstTeam.equals(CricketCanvas.teamNames[idx])) {
                     loadPlayerProfiles(idx);
                  }
               }
            }

            wicketStage = 1;
            sceneTimer = 4;
            finished = false;
            // Runs here once per wicket, between the two stages; the canvas's screen 5 runs it when
            // ten are out, the overs are used up or the chase is won.
            updateMatchState();
            // Unless screenId is still 55 after updateMatchState, the method returns at once
            // without drawing the Skip label.
            if (CricketCanvas.screenId != 55) {
               finished = false;
               frame = 0;
               dismissalType = 0;
               return;
            }
         }
      } else if (wicketStage == 1) {
         CricketCanvas.sleep(100);
         // Stage 1 ends on its timer, or at once when all ten are out; play then resumes on screen
         // 5 with a delivery reset by resetDelivery.
         if (sceneTimer > screenWidth + screenWidth / 4 || wickets + retiredCount == 10) {
            finished = false;
            frame = 0;
            CricketCanvas.screenId = 5;
            CricketCanvas.controller.stopCurrent();
            resetDelivery();
            dismissalType = 0;
         }
      }

      CricketCanvas.drawSmallFontText("Skip", 7, screenHeight - 10, g, 0);
   }

   /**
    * Draws the score at the top right as runs/wickets above overs.balls, for example 87/3 over
    * 12.4.
    */
   private static void drawScoreBox(Graphics g) {
      g.drawImage(scoreBoxImage, screenWidth - 50, 3, Graphics.TOP | Graphics.LEFT);
      CricketCanvas.drawSmallFontText(new StringBuffer().append("").append(totalRuns).append("/").append(wickets).toString(), screenWidth - 42, 5, g, 0);
      CricketCanvas.drawSmallFontText(new StringBuffer().append("").append(overs).append(".").append(ballsInOver).toString(), screenWidth - 42, 14, g, 0);
   }

   /**
    * Draws the match screen and the ball at the end of a delivery. While frame is negative the
    * ball is drawn twice, stepping along a line. At frame 0 or above the delivery is settled:
    * animSetIndex 10 retires the striker, and anything else records the ball and moves to screen
    * 5.
    */
   public final void drawRunnerSprite(Graphics g) {
      drawFrame(g);
      g.setColor(16777215);
      if (frame >= 0) {
         // x is ballPosX plus (base + frame) × (turnApplied + spinDrift), where base is 8 for animSetIndex
         // 10 and 5 otherwise; for example, frame -3, base 5 and a sum of 2 give ballPosX + 4.
         CricketCanvas.drawClippedImage(g, ballImage, ballPosX + ((animSetIndex == 10 ? 8 : 5) + frame) * (turnApplied + spinDrift), 138 + (animSetIndex == 10 ? 40 : 0), 4, 4, 0, 0);
         if (animSetIndex == 10) {
            // A retirement counts toward the ten-down limit through retiredCount, not wickets, and
            // column 5 marks the batter as retired hurt.
            retiredCount++;
            if (CricketCanvas.firstInnings) {
               batterStats[activeSlot][5] = 1;
            } else {
               secondBatterStats[activeSlot][5] = 1;
            }

            applyBallScore();
            if (CricketCanvas.firstInnings) {
               batterState[activeSlot] = 2;
            } else {
               secondBatterState[activeSlot] = 2;
            }

            lastSlot = activeSlot;
            if (creaseBatterA == activeSlot) {
               // The replacement is one past the higher of the two current indices, for example 6
               // when 3 and 5 are in. From the openers 0 and 1, the ninth dismissal brings in 10
               // and the tenth gives 11, past the 11-entry arrays, which is why the state update
               // below needs fewer than ten out.
               creaseBatterA = activeSlot = creaseBatterA > creaseBatterB ? creaseBatterA + 1 : creaseBatterB + 1;
            } else {
               creaseBatterB = activeSlot = creaseBatterA > creaseBatterB ? creaseBatterA + 1 : creaseBatterB + 1;
            }

            if (wickets + retiredCount < 10) {
               if (CricketCanvas.firstInnings) {
                  batterState[activeSlot] = 1;
               } else {
                  secondBatterState[activeSlot] = 1;
               }
            }

            // A retirement leads to screen 2108, while any other settled delivery resets for the
            // next ball on screen 5.
            CricketCanvas.screenId = 2108;
         } else {
            applyBallScore();
            CricketCanvas.screenId = 5;
            resetDelivery();
         }
      } else {
         // With frame negative, the two images sit 15 × frame and 12 × frame from the base row, so
         // both close in on it as frame rises toward 0.
         CricketCanvas.drawClippedImage(g, ballImage, ballPosX + ((animSetIndex == 10 ? 8 : 5) + frame) * (turnApplied + spinDrift),
             138 + (animSetIndex == 10 ? 40 : 0) + frame * 15, 4, 4, 0, 0);
         CricketCanvas.drawClippedImage(g, ballImage, ballPosX + ((animSetIndex == 10 ? 8 : 5) + frame) * (turnApplied + spinDrift),
             138 + (animSetIndex == 10 ? 40 : 0) + frame * 15 - 3 * frame, 4, 4, 4, 0);
      }
   }

   /**
    * Acts only while screenId is 9. It checks each delivery once for hitting the stumps or the
    * pad, then after a short hold records a bowled or LBW wicket and brings in the next batsman.
    * fielderIndex is cleared on every call in that state.
    */
   public final void updateBatting() {
      if (CricketCanvas.screenId == 9) {
         // Ball reaching the stumps area: bowled or LBW
         if (dismissalType == 0 && !shotDecided && ballPosX > screenWidth / 2 - 6 && ballPosX < screenWidth / 2 + 8) {
            // The horizontal window runs from screenWidth/2 - 6 to screenWidth/2 + 8, exclusive.
            // With pitchEdgeY at 118, ballScreenY must be below 132 and ballPosY below 108.
            if (ballScreenY < pitchEdgeY + 14 && ballPosY < pitchEdgeY - 10) {
               System.out.println("into out");
               // LBW when the ball is right of centre with batterShiftX at or below 0, or when
               // shotKey is 3, 4 or 6; any other ball in the window counts as bowled.
               if (ballPosX > screenWidth / 2 && batterShiftX <= 0 || shotKey == 3 || shotKey == 4 || shotKey == 6) {
                  // On a no-ball or free hit this sets nothing, and because shotDecided stays false
                  // the check can run again on later calls.
                  if (!noBall && !freeHit) {
                     CricketCanvas.controller.playClip(2);
                     dismissalType = 4;
                     umpireSignal = 3;
                     CricketCanvas.bowlLeft = false;
                     CricketCanvas.bowlRight = false;
                     CricketCanvas.ballStraight = false;
                     CricketCanvas.isLbw = true;
                     if (shotKey == 0) {
                        animSetIndex = 9;
                        batsmanFrame = 0;
                        shotKey = 8;
                     }

                     bounceTimer = 0;
                     wicketHit = true;
                     shotDecided = true;
                     // frame starts at -5 and the LBW wicket below waits until it passes 0, while
                     // a bowled wicket waits for frame above 12.
                     frame = -5;
                     fielderIndex = 0;
                  }
               } else {
                  // dismissalType becomes 1 and the sound plays even on a no-ball or free hit, but
                  // the wicket below is counted only when neither flag is set.
                  dismissalType = 1;
                  CricketCanvas.controller.playClip(1);
                  if (!noBall && !freeHit) {
                     umpireSignal = 3;
                     // The sign of turnApplied sets exactly one of the three shot flags.
                     if (turnApplied > 0){
                        CricketCanvas.bowlRight = true;
                     } else {
                        CricketCanvas.bowlRight = false;
                     }
                     if (turnApplied < 0) {
                        CricketCanvas.bowlLeft = true;
                     } else {
                        CricketCanvas.bowlLeft = false;
                     }
                     if (turnApplied == 0) {
                        CricketCanvas.ballStraight = true;
                     } else {
                        CricketCanvas.ballStraight = false;
                     }

                     CricketCanvas.isLbw = false;
                     wicketHit = true;
                     ballStopped = true;
                  }
               }
            }
         }

         // After an LBW, the first five calls only tick bounceTimer and return, holding play
         // before the wicket is taken.
         if (dismissalType == 4 && bounceTimer < 5) {
            bounceTimer++;
            return;
         }

         if (!noBall && !freeHit && (dismissalType == 1 || dismissalType == 4) && frame > (dismissalType == 4 ? 0 : 12)) {
            if (dismissalType == 4) {
               // The score bonus is 2000 for an LBW and 500 for a bowled wicket.
               CricketCanvas.sleep(2000);
            } else {
               CricketCanvas.sleep(500);
            }

            wickets++;
            if (CricketCanvas.firstInnings) {
               firstOverStats[overs][1]++;
            } else {
               secondOverStats[overs][1]++;
            }

            if (CricketCanvas.firstInnings) {
               bowlingFigures[currentBowler][4]++;
            } else {
               secondBowlingFigures[currentBowler][4]++;
            }

            // Called before the batsman is replaced, so the dismissal ball is credited to the
            // outgoing striker and the ball and over are advanced.
            applyBallScore();
            // Resetting sceneTimer and wicketStage restarts drawWicketScreen at its first stage.
            sceneTimer = 0;
            wicketStage = 0;
            shotResult = 9;
            frame = 0;
            if (CricketCanvas.firstInnings) {
               batterState[activeSlot] = 2;
            } else {
               secondBatterState[activeSlot] = 2;
            }

            lastSlot = activeSlot;
            if (creaseBatterA == activeSlot) {
               creaseBatterA = activeSlot = creaseBatterA > creaseBatterB ? creaseBatterA + 1 : creaseBatterB + 1;
            } else {
               creaseBatterB = activeSlot = creaseBatterA > creaseBatterB ? creaseBatterA + 1 : creaseBatterB + 1;
            }

            if (wickets + retiredCount < 10) {
               if (CricketCanvas.firstInnings) {
                  batterState[activeSlot] = 1;
               } else {
                  secondBatterState[activeSlot] = 1;
               }
            }

            CricketCanvas.umpireFrame = 0;
            CricketCanvas.frameCounter = 0;
            CricketCanvas.screenId = 13;
            CricketCanvas.controller.playClip(9);
            copyStatsToSaveSlots();
            aiming = false;
            shotDecided = false;
            ballStopped = false;
         }

         fielderIndex = 0;
      }
   }

   /**
    * Counts a legal ball and closes the over after six. Extras and no-balls add nothing to
    * ballsInOver or to the over's runs here; for a no-ball, applyBallScore adds those runs itself.
    */
   private static void advanceBall() {
      if (!wideBall && !noBall) {
         ballsInOver++;
         if (CricketCanvas.firstInnings) {
            bowlingFigures[currentBowler][1]++;
         } else {
            secondBowlingFigures[currentBowler][1]++;
         }

         if (CricketCanvas.firstInnings) {
            // The over's runs are capped at 60 after each addition, keeping the byte well under
            // its limit of 127.
            firstOverStats[overs][0] = (byte)(firstOverStats[overs][0] + ballRuns);
         } else {
            secondOverStats[overs][0] = (byte)(secondOverStats[overs][0] + ballRuns);
         }

         if (CricketCanvas.firstInnings) {
            firstOverStats[overs][0] = firstOverStats[overs][0] > 60 ? 60 : firstOverStats[overs][0];
         } else {
            secondOverStats[overs][0] = secondOverStats[overs][0] > 60 ? 60 : secondOverStats[overs][0];
         }
      }

      // End of the over
      if (ballsInOver >= 6) {
         // The bowler's completed overs go up and his ball count restarts at 0, so [0] and [1]
         // together read as overs.balls. The over counts as a maiden when dotBall stayed true
         // through it.
         ballsInOver = 0;
         overs++;
         if (CricketCanvas.firstInnings) {
            bowlingFigures[currentBowler][0]++;
            bowlingFigures[currentBowler][1] = 0;
            if (dotBall) {
               bowlingFigures[currentBowler][2]++;
            }
         } else {
            secondBowlingFigures[currentBowler][0]++;
            secondBowlingFigures[currentBowler][1] = 0;
            if (dotBall) {
               secondBowlingFigures[currentBowler][2]++;
            }
         }

         dotBall = true;
         isFielding = true;
         pitchZone = 0;
      }
   }

   /**
    * Credits ballRuns to the striker and bowler, adds the no-ball extra, then advances the ball.
    * ballRuns is not added to totalRuns here; in this code the total grows per completed run in
    * drawRunAnimation and by the no-ball extra below.
    */
   private void applyBallScore() {
      try {
         if (CricketCanvas.firstInnings) {
            batterStats[activeSlot][0] += ballRuns;
            // Extras and no-balls do not count as balls faced.
            if (!wideBall && !noBall) {
               batterStats[activeSlot][1]++;
            }

            // Fours and sixes are counted from ballRuns alone, so any delivery worth exactly 4 or
            // 6 adds to those columns.
            if (ballRuns == 6) {
               batterStats[activeSlot][3]++;
            } else if (ballRuns == 4) {
               batterStats[activeSlot][2]++;
            }

            bowlingFigures[currentBowler][3] += ballRuns;
         } else {
            secondBatterStats[activeSlot][0] += ballRuns;
            if (!wideBall && !noBall) {
               secondBatterStats[activeSlot][1]++;
            }

            if (ballRuns == 6) {
               secondBatterStats[activeSlot][3]++;
            } else if (ballRuns == 4) {
               secondBatterStats[activeSlot][2]++;
            }

            secondBowlingFigures[currentBowler][3] += ballRuns;
         }

         // A no-ball adds one extra run to the total
         if (noBall) {
            totalRuns++;
            if (CricketCanvas.firstInnings) {
               bowlingFigures[currentBowler][3]++;
            } else {
               secondBowlingFigures[currentBowler][3]++;
            }

            dotBall = false;
            if (CricketCanvas.firstInnings) {
               // advanceBall skips no-balls, so the over's runs take the extra plus the batter's
               // runs here; for example, a no-ball hit for 2 adds 3.
               firstOverStats[overs][0] = (byte)(firstOverStats[overs][0] + (1 + ballRuns));
            } else {
               secondOverStats[overs][0] = (byte)(secondOverStats[overs][0] + (1 + ballRuns));
            }

            if (CricketCanvas.firstInnings) {
               firstOverStats[overs][0] = firstOverStats[overs][0] > 60 ? 60 : firstOverStats[overs][0];
            } else {
               secondOverStats[overs][0] = secondOverStats[overs][0] > 60 ? 60 : secondOverStats[overs][0];
            }
         }

         // Any run from the bat ends the over's chance of being a maiden.
         if (ballRuns > 0) {
            dotBall = false;
         }

         advanceBall();
         // A no-ball makes the next delivery a free hit, and any other delivery clears it.
         if (noBall) {
            noBall = false;
            freeHit = true;
         } else {
            freeHit = false;
         }
      } catch (Exception ex) {
         advanceBall();
         if (noBall) {
            noBall = false;
            freeHit = true;
         } else {
            freeHit = false;
         }
      }
   }

    /**
     * Each call advances one phase, chosen by frame and specialBall. Power runs while frame <
     * powerPhaseEnd, direction while frame < directionPhaseEnd, the special-ball offer while
     * specialBall is 0, and otherwise the chosen ball is applied and frame counts on to the
     * hand-off. In the human path, frame only moves here by jumps or in the final phase. powerLocked
     * and turnLocked stop the sweeps, and this method reads them without ever clearing them.
     */
    public final void runBatting(Graphics graphics) {
        // Frame limits for the power and direction phases. Both are shortened below for the
        // automatic ball.
        int powerPhaseEnd = 120;
        int directionPhaseEnd = 360;
        // turnApplied holds only the direction applied in the final phase, so it is zeroed on every
        // other frame.
        turnApplied = 0;
        // Mode 2 with userBowls 0 picks power and direction at random, so it needs only 20 and 40
        // frames instead of 120 and 360.
        if (CricketCanvas.mode == 2 && userBowls == 0) {
            powerPhaseEnd = 20;
            directionPhaseEnd = 40;
        }

        if (frame < powerPhaseEnd) {
            if (CricketCanvas.mode == 2 && userBowls == 0) {
                // The pick happens once, at frame 10. Roughly 1 call in 10 uses the style's table
                // power, about 1 in 20 of the rest draws 100..139 (which can overstep), and the
                // others draw 0..99. nextInt() % n is signed, so each "== 0" test still fires
                // about once in n.
                if (frame == powerPhaseEnd / 2) {
                    if (CricketCanvas.random.nextInt() % 10 == 0) {
                        bowlPower = deliveryTable[bowlerStyle][0];
                    } else if (CricketCanvas.random.nextInt() % 20 == 0) {
                        bowlPower = 100 + Math.abs(CricketCanvas.random.nextInt()) % 40;
                    } else {
                        bowlPower = Math.abs(CricketCanvas.random.nextInt()) % 100;
                    }

                    // Marks the power as settled and skips straight to the direction phase.
                    powerLocked = true;
                    turnChoice = 0;
                    frame = powerPhaseEnd;
                    if (bowlPower > 100) {
                        noBall = true;
                        freeHit = false;
                        umpireSignal = 4;
                    }
                }
            } else if (!powerLocked) {
                // Human sweep: bowlPower follows |powerSweep|. When powerSweep reaches 140 it wraps
                // to -140, so bowlPower swings 140 down to 0 and back up. Pace row 0 steps by 10 per
                // call; the keeper row {0,0} steps by 20.
                bowlPower = Math.abs(powerSweep);
                if ((powerSweep += (20 - deliveryTable[bowlerStyle][1] / 10)) >= 140) {
                    powerSweep = 140;
                    powerSweep = -140;
                }
            } else {
                // Power was settled outside this method (powerLocked is set there), so bowlPower is
                // frozen here and the direction phase begins.
                turnChoice = 0;
                frame = powerPhaseEnd;
                if (bowlPower > 100) {
                    umpireSignal = 4;
                    noBall = true;
                    freeHit = false;
                }
            }

            // ballSpeed is derived from bowlPower per style, and any power above 100 gets a fixed
            // value. Pace uses 40+c, so c=60 gives 100 and overstepping gives 140. Swing uses
            // 35+3c/4, so c=60 gives 80 and overstepping 110. Spin and later styles use 40+c/2, so
            // c=60 gives 70 and overstepping 90.
            if (bowlerStyle < 3) {
                ballSpeed = bowlPower > 100 ? 140 : 40 + bowlPower;
            }
            if (bowlerStyle == 3) {
                ballSpeed = bowlPower > 100 ? 110 : 35 + ((3 * bowlPower) / 4);
            }
            if (bowlerStyle > 3) {
                ballSpeed = bowlPower > 100 ? 90 : 40 + (bowlPower / 2);
            }

            // An overstepped ball ends the sequence: a clip plays, screen 13 takes over, and frame
            // is pinned to the end of the power phase.
            if (noBall) {
                CricketCanvas.controller.playClip(7);

                CricketCanvas.umpireFrame = 0;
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
            if (CricketCanvas.mode == 2 && userBowls == 0) {
                if (frame == powerPhaseEnd + 2) {
                    switch (bowlerStyle) {
                        case 0:
                        case 1:
                        case 2:
                        case 8:
                            turnChoice = 0;
                            frame = directionPhaseEnd;
                            turnLocked = true;
                            break;
                        case 3:
                            // Signed remainder, so automatic swing ranges -1..1.
                            turnChoice = CricketCanvas.random.nextInt() % 2;
                            break;
                        case 4:
                        case 6:
                            // Off-spin turns 0..3. The further right of centre ballScreenX is, the
                            // lower the cap: above centre+2 the cap is 1, above centre+6 it is 0.
                            turnChoice = Math.abs(CricketCanvas.random.nextInt()) % 4;
                            if (ballScreenX > (screenWidth / 2) + 2) {
                                turnChoice = (turnChoice > 1) ? 1 : turnChoice;
                            }
                            if (ballScreenX > (screenWidth / 2) + 6) {
                                turnChoice = (turnChoice > 0) ? 0 : turnChoice;
                            }
                            break;
                        case 5:
                        case 7:
                            // Leg-spin turns 0..-3. Left of centre-14 the turn is limited to -1.
                            turnChoice = -(Math.abs(CricketCanvas.random.nextInt()) % 4);
                            if (ballScreenX < (screenWidth / 2) - 14) {
                                turnChoice = (turnChoice < -1) ? -1 : turnChoice;
                            }
                            break;
                    }

                    // The chance of a special ball is about 1 in (7 - ballsInOver). For example,
                    // it is 1 in 7 on ball 0 and certain when ballsInOver is 6. Style 8 matches no
                    // case, so specialBall stays 0 in that case.
                    if (specialBall == 0) {
                        if (CricketCanvas.random.nextInt() % (7 - ballsInOver) == 0) {
                            switch (bowlerStyle) {
                                case 0:
                                case 1:
                                case 2:
                                    specialBall = 1;
                                    break;
                                case 3:
                                    specialBall = 2;
                                    break;
                                case 4:
                                case 6:
                                    specialBall = 3;
                                    break;
                                case 5:
                                case 7:
                                    specialBall = 4;
                                    break;
                            }
                        } else {
                            specialBall = 5;
                        }
                    }
                    // turnLocked is the "direction locked" flag here. Once it is set, the human branch
                    // stops sweeping and drawBackground freezes the marker.
                    turnLocked = true;
                }
            } else if (!turnLocked) {
                // Human direction sweep driven by turnSweep. Swing traces 0, 1, then flips to -2
                // and gives 0, -1, 0, 1, so its range is -1..1. Off-spin gives 1, 2, 3, 2, 1, 0,
                // so its range is 0..3. Leg-spin gives |h|-3, so its range is -3..0.
                ++turnSweep;
                switch (bowlerStyle) {
                    case 0:
                    case 1:
                    case 2:
                    case 8:
                        turnChoice = 0;
                        frame = directionPhaseEnd;
                        turnLocked = true;
                        break;
                    case 3:
                        turnChoice = Math.abs(turnSweep) - 1;
                        if (turnSweep >= 2) {
                            turnSweep = -turnSweep;
                        }
                        break;
                    case 4:
                    case 6:
                        turnChoice = Math.abs(turnSweep);
                        if (turnSweep >= 3) {
                            turnSweep = -turnSweep;
                        }
                        break;
                    case 5:
                    case 7:
                        turnChoice = Math.abs(turnSweep) - 3;
                        if (turnSweep >= 3) {
                            turnSweep = -turnSweep;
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
        } else if (specialBall == 0) {
            // No special ball is offered after an overstep, for swing with zero swing, or for pace
            // at exactly 100 power.
            if (noBall || (bowlerStyle == 3 && turnChoice == 0) || (bowlerStyle < 3 && bowlPower == 100)) {
                specialBall = 5;
            } else {
                // Prompts the player. Input handled elsewhere sets specialBall, and until then this
                // branch repeats every frame. Style 8 gets the prompt without a named ball.
                drawTextBoard(graphics, 0, 0);
                CricketCanvas.drawSmallFontText("Press 0 for", 60, screenHeight / 2, graphics, 0);
                CricketCanvas.drawSmallFontText("Or Press 5 to", 60, (screenHeight / 2) + 18, graphics, 0);
                CricketCanvas.drawSmallFontText("continue", 60, (screenHeight / 2) + 27, graphics, 0);

                switch (bowlerStyle) {
                    case 0:
                    case 1:
                    case 2:
                        CricketCanvas.drawSmallFontText("extra pace", 60, (screenHeight / 2) + 9, graphics, 0);
                        break;
                    case 3:
                        CricketCanvas.drawSmallFontText("extra swing", 60, (screenHeight / 2) + 9, graphics, 0);
                        break;
                    case 4:
                    case 6:
                        CricketCanvas.drawSmallFontText("Doosra", 60, (screenHeight / 2) + 9, graphics, 0);
                        break;
                    case 5:
                    case 7:
                        CricketCanvas.drawSmallFontText("Googly", 60, (screenHeight / 2) + 9, graphics, 0);
                        break;
                }
            }
        } else {
            // Swing doubles its -1..1 direction, and the other styles use turnChoice as is.
            turnApplied = (bowlerStyle == 3) ? turnChoice << 1 : turnChoice;
            switch (specialBall) {
                case 1:
                    bowlPower = 100;
                    ballSpeed = 140;
                    CricketCanvas.drawSmallFontText("Extra pace", 86, screenHeight - 15, graphics, 1);
                    break;
                case 2:
                    // Extra swing pushes to full swing on the current side. A zero direction
                    // counts as the left side and becomes -3.
                    if (turnApplied > 0) {
                        turnChoice = 3;
                        turnApplied = 3;
                    } else {
                        turnChoice = -3;
                        turnApplied = -3;
                    }
                    CricketCanvas.drawSmallFontText("Extra swing", 86, screenHeight - 15, graphics, 1);
                    break;
                case 3:
                    // Doosra forces -3, which reverses the off-spin range of 0..3. The googly
                    // below forces +3, which reverses the leg-spin range of -3..0.
                    turnChoice = -3;
                    turnApplied = -3;
                    CricketCanvas.drawSmallFontText("Doosra", 86, screenHeight - 15, graphics, 1);
                    break;
                case 4:
                    turnChoice = 3;
                    turnApplied = 3;
                    CricketCanvas.drawSmallFontText("Googly", 86, screenHeight - 15, graphics, 1);
                    break;
            }

            // Holds the applied ball on screen for 26 more frames before handing off.
            if (frame > directionPhaseEnd + 25) {
                updateFieldPlacement();
                // A plain ball resets specialBall to 0. Any special ball leaves it at 6, so the
                // next offer is not shown.
                if (specialBall == 5) {
                    specialBall = 0;
                } else {
                    specialBall = 6;
                }

                // In mode 2, spin goes straight to screen 8 with the view at (0,400). Other styles
                // go to screen 12, whose drawDelivery scrolls from viewX 60+groundX and ends on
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
                        viewX = 60 + groundX;
                        viewY = 100;
                        frame = 0;
                    }
                } else if (CricketCanvas.mode == 3) {
                    CricketCanvas.screenId = 7;
                }

                if (userBowls == 1) {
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

        // While direction is unlocked, turnChoice is clamped to -3..3 and remembered. Once locked, the
        // last clamped value keeps being drawn.
        if (!turnLocked) {
            if (turnChoice <= 0) {
                direction = turnChoice < -3 ? -3 : turnChoice;
            } else if (turnChoice >= 0) {
                direction = turnChoice > 3 ? 3 : turnChoice;
            }
            lastDirection = direction;
        }

        // shift -3..3 into a table row index
        direction += 3;
        // The panel fills the bottom 52 pixels.
        graphics.drawImage(speedBarImage, 0, screenHeight - 52, Graphics.TOP | Graphics.LEFT);

        // Each bar is 5 units of bowlPower. Bars pair up on the same x (44 + 3*(bar/2)), so one
        // 2-pixel segment appears per 10 units. For example, c=60 gives 12 bars, which form 6
        // segments at x 44..59. Bars from index 20 on (c>=105) turn red (0xFF0000) instead of
        // yellow (0xFFFF00).
        for (int bar = 0; bar < bowlPower / 5; ++bar) {
            if (bar < 20) {
                graphics.setColor(16776960);
            } else {
                graphics.setColor(16711680);
            }

            graphics.fillRect(44 + 3 * (bar / 2), 285, 2, 9);
        }

        // A thin red line marks an overstep. Unlike the marker, the bar uses a fixed y of 285
        // rather than screenHeight.
        if (noBall) {
            graphics.setColor(16711680);
            graphics.fillRect(75, 285, 1, 9);
        }

        // A 5x5 clip shows one cell of indicatorImage as the direction marker. Row direction+3
        // picks both where the cell sits on screen and which part of the image is under it.
        graphics.setClip(fieldSetupTable[direction][0] + 2, screenHeight - fieldSetupTable[direction][1] + 4, 5, 5);
        graphics.drawImage(indicatorImage, fieldSetupTable[direction][2] + 2, screenHeight - fieldSetupTable[direction][1] + 4, Graphics.TOP | Graphics.LEFT);
        graphics.setClip(0, 0, screenWidth, screenHeight);
        // blinkTick counts every drawn frame and drives the icon animation.
        ++blinkTick;
        // Uses the fixed 120..360 window of the human phase lengths, not the shortened automatic
        // limits.
        if (frame >= 120 && frame < 360) {
            int frameCount;
            if (bowlerStyle < 3) {
                frameCount = pacerImage.getWidth() / 16;
                graphics.setClip(13, screenHeight - 38, 16, 15);
                // The frames are 16 pixels wide. Shifting the image left by (blinkTick %
                // frameCount)*16 brings the next frame under the 16x15 clip at x 13.
                graphics.drawImage(pacerImage, 13 - (blinkTick % frameCount << 4), screenHeight - 38, Graphics.TOP | Graphics.LEFT);
            } else if (bowlerStyle == 3) {
                frameCount = swingerImage.getWidth() / 16;
                graphics.setClip(13, screenHeight - 38, 16, 15);
                graphics.drawImage(swingerImage, 13 - (blinkTick % frameCount << 4), screenHeight - 38, Graphics.TOP | Graphics.LEFT);
            } else if (bowlerStyle > 3) {
                frameCount = spinnerImage.getWidth() / 16;
                graphics.setClip(13, screenHeight - 38, 16, 15);
                if (bowlerStyle == 4 || bowlerStyle == 6) {
                    graphics.drawImage(spinnerImage, 13 - (blinkTick % frameCount << 4), screenHeight - 38, Graphics.TOP | Graphics.LEFT);
                } else {
                    // Leg-spin plays the frames backwards. Subtraction binds tighter than <<, so
                    // the offset is (3 - tick % n)*16. For example, with tick 5 and n 4, frame 2
                    // shows.
                    graphics.drawImage(spinnerImage, 13 - (3 - blinkTick % frameCount << 4), screenHeight - 38, Graphics.TOP | Graphics.LEFT);
                }
            }
        } else {
            // Outside the direction window, the first frame of pacerImage is shown still.
            graphics.setClip(13, screenHeight - 38, 16, 15);
            graphics.drawImage(pacerImage, 13, screenHeight - 38, Graphics.TOP | Graphics.LEFT);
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
        if (bowlPower >= 80) {
            startX = 170;
            endFrame = 28;
        } else if (bowlPower >= 60) {
            startX = 140;
            endFrame = 24;
            CricketCanvas.sleep(10);
        } else {
            startX = 120;
            endFrame = 21;
            CricketCanvas.sleep(50);
        }

        // For the first 5 frames the sprite stands still at startX. nightMode picks sprite base 46
        // or 224.
        if (frame < 5) {
            renderer.drawSprite(viewX + startX, 280, (nightMode == 0 ? 0 : 178) + 46, 0);
            ballFrame = 0;
            deliveryFrames = 0;
        } else {
            // The ball moves left 12 pixels per frame and bobs by ballArc's height. Its sprite
            // cycles through 8 frames from the base. For example, c=85 at frame 10 draws at
            // viewX+110.
            renderer.drawSprite(viewX + startX - (frame - 5) * 12, 280 - ballArc[ballFrame][1], (nightMode == 0 ? 0 : 178) + 46 + ballFrame, 0);
            if (++ballFrame > 7) {
                ballFrame = 0;
            }
            ++deliveryFrames;
            // The camera pans left as well, 3 pixels per frame for c>=70 and 2 otherwise.
            if (bowlPower >= 70) {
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
     * allocated. The data is read again on every call, because profileData is cleared at the end.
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
        if (profileData == null) {
            try {
                DataInputStream stream;
                // The first byte sizes the team array. Only the slot for the requested team is
                // filled.
                profileData = new byte[(stream = new DataInputStream(this.getClass().getResourceAsStream("/batsman"))).readUnsignedByte()][][][];
                stream.skipBytes(offset);
                profileData[team] = new byte[stream.readUnsignedByte()][][];

                // The team block holds a group count, then for each group an entry count, then
                // each entry as one length byte followed by that many bytes.
                for (int group = 0; group < profileData[team].length; ++group) {
                    profileData[team][group] = new byte[stream.readUnsignedByte()][];

                    for (entry = 0; entry < profileData[team][group].length; ++entry) {
                        stream.readFully(profileData[team][group][entry] = new byte[stream.readUnsignedByte()]);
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
            this.profileNames[player] = new String(profileData[team][0][player]);
            profileMatches[player] = Integer.parseInt(new String(profileData[team][1][player]));
            profileRuns[player] = Integer.parseInt(new String(profileData[team][2][player]));
            profileHundreds[player] = Byte.parseByte(new String(profileData[team][3][player]));
            profileFifties[player] = Byte.parseByte(new String(profileData[team][4][player]));
            profileWickets[player] = Integer.parseInt(new String(profileData[team][5][player]));
            this.profileAverages[player] = new String(profileData[team][6][player]);
            profileSkills[player] = Byte.parseByte(new String(profileData[team][7][player]));
            profileRoles[player] = Byte.parseByte(new String(profileData[team][8][player]));
            int byteValue;
            int value;
            // Insertion sort of indices 0..6 by ascending profileSkills. Each new player is
            // swapped back past any neighbour with a higher value, and all nine arrays move
            // together. For example, skills [5,3] become [3,5]. Equal values keep their order.
            if (player > 0 && player < 7) {
                for (j = player; j > 0; --j) {
                    if (profileSkills[j] < profileSkills[j - 1]) {

                        String text = this.profileNames[j];
                        this.profileNames[j] = this.profileNames[j - 1];
                        this.profileNames[j - 1] = text;
                        text = this.profileAverages[j];
                        this.profileAverages[j] = this.profileAverages[j - 1];
                        this.profileAverages[j - 1] = text;
                        value = profileMatches[j];
                        profileMatches[j] = profileMatches[j - 1];
                        profileMatches[j - 1] = value;
                        value = profileRuns[j];
                        profileRuns[j] = profileRuns[j - 1];
                        profileRuns[j - 1] = value;
                        byteValue = profileHundreds[j];
                        profileHundreds[j] = profileHundreds[j - 1];
                        profileHundreds[j - 1] = (byte) byteValue;
                        byteValue = profileFifties[j];
                        profileFifties[j] = profileFifties[j - 1];
                        profileFifties[j - 1] = (byte) byteValue;
                        value = profileWickets[j];
                        profileWickets[j] = profileWickets[j - 1];
                        profileWickets[j - 1] = value;
                        byteValue = profileSkills[j];
                        profileSkills[j] = profileSkills[j - 1];
                        profileSkills[j - 1] = (byte) byteValue;
                        byteValue = profileRoles[j];
                        profileRoles[j] = profileRoles[j - 1];
                        profileRoles[j - 1] = (byte) byteValue;
                    }
                }
            }

            // For indices 6 and up, a player whose profileRoles is 0, 3, 4 or 5 moves ahead of a
            // neighbour whose value is 1, 2, 6, 7, 8 or 9. Index 6 takes part because j stops at
            // 7. Values outside both sets never swap.
            if (player > 6) {
                for (j = player; j > 6; --j) {
                    if ((profileRoles[j - 1] == 8 || profileRoles[j - 1] == 9 || profileRoles[j - 1] == 1
                            || profileRoles[j - 1] == 2 || profileRoles[j - 1] == 6 || profileRoles[j - 1] == 7)
                            && (profileRoles[j] == 0 || profileRoles[j] == 3 || profileRoles[j] == 4 || profileRoles[j] == 5)) {
                        String text = this.profileNames[j];
                        this.profileNames[j] = this.profileNames[j - 1];
                        this.profileNames[j - 1] = text;
                        text = this.profileAverages[j];
                        this.profileAverages[j] = this.profileAverages[j - 1];
                        this.profileAverages[j - 1] = text;
                        value = profileMatches[j];
                        profileMatches[j] = profileMatches[j - 1];
                        profileMatches[j - 1] = value;
                        value = profileRuns[j];
                        profileRuns[j] = profileRuns[j - 1];
                        profileRuns[j - 1] = value;
                        byteValue = profileHundreds[j];
                        profileHundreds[j] = profileHundreds[j - 1];
                        profileHundreds[j - 1] = (byte) byteValue;
                        byteValue = profileFifties[j];
                        profileFifties[j] = profileFifties[j - 1];
                        profileFifties[j - 1] = (byte) byteValue;
                        value = profileWickets[j];
                        profileWickets[j] = profileWickets[j - 1];
                        profileWickets[j - 1] = value;
                        byteValue = profileSkills[j];
                        profileSkills[j] = profileSkills[j - 1];
                        profileSkills[j - 1] = (byte) byteValue;
                        byteValue = profileRoles[j];
                        profileRoles[j] = profileRoles[j - 1];
                        profileRoles[j - 1] = (byte) byteValue;
                    }
                }
            }
        }
        // Releases the parsed tables, so the next call reads the resource again.
        profileData = null;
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
            if (CricketCanvas.afterLoadScreen == 1400 && loadStep > 3) {
                return;
            }
            switch (loadStep) {
                case 1:
                    if (renderer.spriteImages == null) {
                        renderer.spriteImages = new Image[25];
                    }
                    if (CricketCanvas.afterLoadScreen == 1400) {
                        firstTeam = "RSA";
                        secondTeam = "RSA";
                    }
                    // The batting and bowling suffixes are swapped unless firstInnings is set. The
                    // fielders below use the bowling suffix.
                    batSuffix = firstTeam;
                    bowlSuffix = secondTeam;
                    if (!CricketCanvas.firstInnings) {
                        batSuffix = secondTeam;
                        bowlSuffix = firstTeam;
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
                    // resource picked by nightMode.
                    if (nightMode == 0) {
                        pitchBgImage = ImageCache.shared.load("pitchDay.png", 10000);
                    } else {
                        pitchBgImage = ImageCache.shared.load("pitchNight.png", 10000);
                    }
                    if (pitchBgImage == null) {
                        if (nightMode == 0) {
                            pitchBgImage = Image.createImage("/pitchDay.png");
                        } else {
                            pitchBgImage = Image.createImage("/pitchNight.png");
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

    // First pass counts the records, second pass fills the sprite index and records.
    private void loadCoordinates() {
        try {
            TileMapRenderer.spriteIndex = null;
            System.gc();
            // One start offset per sprite slot, 587 slots in all.
            TileMapRenderer.spriteIndex = new int[587];
            int totalShorts = 0;

            // First pass only counts, so spriteRecords can be sized exactly before anything is
            // stored.
            for (int sprite = 0; sprite < 587; sprite++) {
                // Each resource holds a consecutive run of sprites; for example sprites 383 to 432
                // come from /mascotoutcoordinates. The stream is swapped exactly at those
                // boundaries, and the one it replaces is closed.
                DataInputStream previous = dataStream;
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
                if (previous != null && previous != dataStream) previous.close();
                // Each sprite starts with a count byte spriteRecordCount, followed by spriteRecordCount records of six shorts.
                byte spriteRecordCount = dataStream.readByte();
                for (byte i = 0; i < spriteRecordCount; i++) {
                    for (byte c = 0; c < 6; c++) {
                        dataStream.readShort();
                        // Counts shorts, not records, so the total is already the array length.
                        // Sprites with 3 and 1 records give 24.
                        totalShorts++;
                    }
                }
            }
            dataStream.close();

            TileMapRenderer.spriteRecords = null;
            System.gc();
            TileMapRenderer.spriteRecords = new short[totalShorts];

            int recordsRead = 0;
            int position = 0;

            // Second pass reopens the same resources at the same boundaries, so it sees the same
            // layout the first pass counted.
            for (int sprite = 0; sprite < 587; sprite++) {
                DataInputStream previous = dataStream;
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
                if (previous != null && previous != dataStream) previous.close();
                byte spriteRecordCount = dataStream.readByte();
                // position is still 0 while recordsRead is 0, so both branches store the offset of the
                // sprite's first short. If sprite 0 has 3 records, spriteIndex[1] is 18.
                if (recordsRead == 0) {
                    TileMapRenderer.spriteIndex[sprite] = 0;
                } else {
                    TileMapRenderer.spriteIndex[sprite] = position;
                }

                for (byte i = 1; i < spriteRecordCount + 1; i++) {
                    for (byte c = 0; c < 6; c++) {
                        TileMapRenderer.spriteRecords[position] = dataStream.readShort();
                        position++;
                    }
                    recordsRead++;
                }
            }
            dataStream.close();
            dataStream = null;
        } catch (Exception ex) {
            System.out.println(" Problem reading coordinates " + ex);
        }
    }

    public final void loadMap(int mapNumber) {
        try {

            // Tiles are loaded and flipped before the map is read, on every call.
            renderer.loadTiles();
            renderer.flipTiles();
            DataInputStream mapin = new DataInputStream(getClass().getResourceAsStream(
                    new StringBuffer().append("/map").append(mapNumber).toString()));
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
        if (shotResult == 5) {
            // dismissalType values other than 1 or 2 leave animType unchanged. Because shotResult is
            // tested before screenId, an event animation takes priority over win or lose.
            if (dismissalType == 1) {
                animType = 1;
            } else if (dismissalType == 2) {
                animType = 4;
            }
        } else if (shotResult == 4) {
            animType = 2;
        } else if (shotResult == 6) {
            animType = 3;
        } else if (CricketCanvas.screenId == 2101) {
            animType = 5;
        } else if (CricketCanvas.screenId == 2103) {
            animType = 6;
        }
        // The view is reset every frame and scrolled by groundX, so all sprite positions below
        // are relative to groundX.
        viewX = 0;
        viewY = 150;
        renderer.scrollTo(viewX + groundX, viewY);

        // Each case draws base id plus the table value. The base ids start the coordinate ranges
        // loaded above: 383 out, 433 four, 454 six, 475 catch, 507 win, 523 lose.
        switch (animType) {
            case 1: // out
                g.drawImage(mascotBaseImage, 0, screenHeight - 20, Graphics.TOP | Graphics.LEFT);
                // Out frames with table values above 41 draw sprite 424 underneath; values above
                // 37 draw sprite 420 on top of the mascot.
                if (celebFrames[animType - 1][frameIndex] > 41) {
                    renderer.drawSprite(viewX + groundX + 25, viewY + 164 + yOffset, 424, 0);
                }
                g.drawImage(mascotBaseImage, 0, screenHeight - 20, Graphics.TOP | Graphics.LEFT);
                renderer.drawSprite(viewX + groundX + 25, viewY + 164 + yOffset, 383 + celebFrames[animType - 1][frameIndex], 0);
                if (celebFrames[animType - 1][frameIndex] > 37) {
                    renderer.drawSprite(viewX + groundX + 25, viewY + 164 + yOffset, 420, 0);
                }
                // Event animations take their per-frame delay from celebDelays, while win and
                // lose wait a fixed 100 ms.
                CricketCanvas.sleep(celebDelays[animType - 1][frameIndex]);
                break;
            case 2: // four
                g.drawImage(mascotBaseImage, 0, screenHeight - 20, Graphics.TOP | Graphics.LEFT);
                renderer.drawSprite(viewX + groundX + 25, viewY + 178 + yOffset, 433 + celebFrames[animType - 1][frameIndex], 0);
                CricketCanvas.sleep(celebDelays[animType - 1][frameIndex]);
                break;
            case 3: // six
                g.drawImage(mascotBaseImage, 0, screenHeight - 20, Graphics.TOP | Graphics.LEFT);
                renderer.drawSprite(viewX + groundX + 25, viewY + 178 + yOffset, 454 + celebFrames[animType - 1][frameIndex], 0);
                CricketCanvas.sleep(celebDelays[animType - 1][frameIndex]);
                break;
            case 4: // catch
                g.drawImage(mascotBaseImage, 0, screenHeight - 20, Graphics.TOP | Graphics.LEFT);
                // Catch frames above 23 add sprite 498 and redraw mascotBaseImage, so the mascot
                // appears over it.
                if (celebFrames[animType - 1][frameIndex] > 23) {
                    renderer.drawSprite(viewX + groundX + 32, viewY + 154 + yOffset, 498, 0);
                    g.drawImage(mascotBaseImage, 0, screenHeight - 20, Graphics.TOP | Graphics.LEFT);
                }
                renderer.drawSprite(viewX + groundX + 32, viewY + 154 + yOffset, 475 + celebFrames[animType - 1][frameIndex], 0);
                if (celebFrames[animType - 1][frameIndex] > 19 && celebFrames[animType - 1][frameIndex] < 24) {
                    g.drawImage(mascotBaseImage, 0, screenHeight - 20, Graphics.TOP | Graphics.LEFT);
                }
                if (celebFrames[animType - 1][frameIndex] > 18) {
                    // For table values 19 to 23 the sprite alternates between 493 and 494 by
                    // frameIndex parity. From 24 on it stays at 493.
                    renderer.drawSprite(viewX + groundX + 32, viewY + 154 + yOffset, 493 + (celebFrames[animType - 1][frameIndex] < 24 ? frameIndex % 2 : 0), 0);
                }
                CricketCanvas.sleep(celebDelays[animType - 1][frameIndex]);
                break;

            case 5: // win

                // With screenWidth 176 the strips grow 0, 22, 44, 66, 88 and stop at half the
                // width. Meanwhile textReveal goes 0 to 8, so the winTextImage slice grows to 16 pixels
                // high as its source y falls from 8 to 0.
                if (celebFrames[animType - 1][frameIndex] > 9) {
                    CricketCanvas.drawClippedImage(g, canvas.background, 0, 49 + yOffset, revealWidth, 25, 0, 0);
                    CricketCanvas.drawClippedImage(g, canvas.background, screenWidth - revealWidth, 49 + yOffset, revealWidth, 25, (screenWidth / 2) - (revealWidth), 0);
                    CricketCanvas.drawClippedImage(g, winTextImage, 42 + layoutUnitA, 53 + yOffset, 92, 2 * textReveal, 0, 8 - textReveal);
                    if (textReveal < 8) {
                        textReveal = textReveal + 2;
                    }
                    if (revealWidth < (screenWidth / 2)) {
                        revealWidth = revealWidth + 22;
                    }
                }
                g.drawImage(mascotBaseImage, 0, screenHeight - 20, Graphics.TOP | Graphics.LEFT);
                renderer.drawSprite(viewX + groundX + 32, viewY + 154 + yOffset, 507 + celebFrames[animType - 1][frameIndex], 0);
                CricketCanvas.sleep(100);
                break;

            case 6: // lose
                // Lose starts revealing after table value 16 and uses a 105-wide loseTextImage slice
                // that grows by one step per frame, up to textReveal 10.
                if (celebFrames[animType - 1][frameIndex] > 16) {
                    CricketCanvas.drawClippedImage(g, canvas.background, 0, 49 + yOffset, revealWidth, 25, 0, 0);
                    CricketCanvas.drawClippedImage(g, canvas.background, screenWidth - revealWidth, 49 + yOffset, revealWidth, 25, (screenWidth / 2) - (revealWidth), 0);
                    CricketCanvas.drawClippedImage(g, loseTextImage, 35 + layoutUnitA, 53 + yOffset, 105, 2 * textReveal, 0, 10 - textReveal);
                    if (textReveal < 10) {
                        textReveal++;
                    }
                    if (revealWidth < (screenWidth / 2)) {
                        revealWidth = revealWidth + 22;
                    }
                }
                g.drawImage(mascotBaseImage, 0, screenHeight - 20, Graphics.TOP | Graphics.LEFT);
                // loseSlideX goes 0, 39, 78, 117, 156, so the sprite starts 120 pixels left
                // of the others and ends 36 pixels right of that mark.
                renderer.drawSprite(viewX + groundX - 120 + loseSlideX, viewY + 197 + yOffset, 523 + celebFrames[animType - 1][frameIndex], 0);
                if (loseSlideX < 39 * 4) {  // slide in over four steps
                    loseSlideX += 39;
                }
                CricketCanvas.sleep(100);
                break;
        }
        // The Skip label is drawn on every frame of every animation.
        CricketCanvas.drawSmallFontText("Skip", 7, screenHeight - 10, g, 0);
        // Mid-animation calls return here, skipping the 100 ms wait and the controller reset
        // below.
        if (frameIndex < celebFrames[animType - 1].length - 1) {

            frameIndex++;
            return;
        } else {

            // Counters are cleared before routing, so the next animation starts from frame 0.
            frameIndex = 0;
            frame = 0;
            revealWidth = 0;
            textReveal = 0;
            loseSlideX = 0;
            // Out and catch both end the delivery: finished is set and the screen becomes 55.
            if (animType == 1 || animType == 4) {
                sceneTimer = 0;
                wicketStage = 0;
                finished = true;
                viewX = 60 + groundX;
                viewY = 100;
                frame = 0;
                CricketCanvas.screenId = 55;
                animType = 0;

            } else if (animType == 2 || animType == 3) {
                // fifty reached
                if ((CricketCanvas.firstInnings && batterStats[activeSlot][0] >= 50 && batterStats[activeSlot][4] == 0) || (!CricketCanvas.firstInnings && secondBatterStats[activeSlot][0] >= 50 && secondBatterStats[activeSlot][4] == 0)) {
                    // Reaching here means column 0 is at least 50 with flag 0, in the table chosen
                    // by firstInnings. Flag 1 stops the fifty screen repeating. A batter jumping
                    // to 104 sees fifty first, and hundred only after the next completed four or
                    // six.
                    if (CricketCanvas.firstInnings) {
                        batterStats[activeSlot][4] = 1;
                    } else {
                        secondBatterStats[activeSlot][4] = 1;
                    }
                    CricketCanvas.screenId = 2107;
                    return;
                }
                // hundred reached
                if ((CricketCanvas.firstInnings && batterStats[activeSlot][0] >= 100 && batterStats[activeSlot][4] == 1) || (!CricketCanvas.firstInnings && secondBatterStats[activeSlot][0] >= 100 && secondBatterStats[activeSlot][4] == 1)) {
                    // Flag 2 stops both milestone checks from firing again for this slot.
                    if (CricketCanvas.firstInnings) {
                        batterStats[activeSlot][4] = 2;
                    } else {
                        secondBatterStats[activeSlot][4] = 2;
                    }
                    CricketCanvas.screenId = 2107;
                    return;
                }
                // With no milestone, play goes on to screen 5 with shotResult 8, and resetDelivery
                // is called.
                shotResult = 8;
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


        CricketCanvas.controller.stopCurrent();
    }

	public	final	void drawFrame(Graphics graphics)
	{
		try
		{
			// The view is pinned to (0, 400) every frame and only shifted horizontally by
			// groundX, so any scrolling done elsewhere is overwritten here.
			viewX = 0;
			viewY = 400;
			renderer.scrollTo(viewX + groundX, viewY);

			int bounceFrame;

			// resetDelivery sets aiming, so exactly one snapshot is taken on the first frame after
			// each reset.
			if (aiming) {
				copyStatsToSaveSlots();
				aiming = false;
			}

			// (36, 104) is the image's top-left corner.
			renderer.screenGraphics.drawImage(pitchBgImage, 36, 104, Graphics.TOP | Graphics.LEFT);

			// Screen 9 is where the ball is moving; every other screen draws a looping or a still
			// pose instead.
			if (CricketCanvas.screenId != 9) {
				if (CricketCanvas.screenId == 5) {
					if (bowlerStyle >= 4 && bowlerStyle <= 7) {
						// Styles 4 to 7 use row 2 and a y offset of 35; others use row 0 and 24.
						// Each step sleeps 100 ms, which paces the loop.
						renderer.drawSprite(viewX + groundX + ballDelay2 + aiZoneTable[2][pendingEvent][0], 56 + (viewY + 35 + aiZoneTable[2][pendingEvent][1]), (nightMode == 0? 0:  178) + animFrames[2][pendingEvent], 0);
						// Row 2 wraps to index 2, not 0, so frames play 0, 1, 2, 3, 2, 3 and the
						// first two only once per reset.
						if (pendingEvent < animFrames[2].length - 1)
							pendingEvent++;
						else
							pendingEvent = 2;
						CricketCanvas.sleep(100);
					} else {
						renderer.drawSprite(viewX + groundX + ballDelay2 + aiZoneTable[0][pendingEvent][0], 56 + (viewY + 24 + aiZoneTable[0][pendingEvent][1]), (nightMode == 0? 0:  178) + animFrames[0][pendingEvent], 0);
						if (pendingEvent < animFrames[0].length - 1)
							pendingEvent++;
						else
							pendingEvent = 0;
						CricketCanvas.sleep(100);
					}
				} else {
					// Still pose: 143 and 135 are the first entries of rows 3 and 0, which play
					// once the ball is live.
					if (bowlerStyle >= 4 && bowlerStyle <= 7)
						renderer.drawSprite(viewX + groundX + ballDelay2, 56 + (viewY + 35), (nightMode == 0? 0:  178) + 143, 0);
					else
						renderer.drawSprite(viewX + groundX + ballDelay2, 56 + (viewY + 24), (nightMode == 0? 0:  178) + 135, 0);
				}
			} else {
				// Negative frame is set after a dismissal at the hit test below, and it freezes
				// this animation until frame climbs back.
				if (!shotDecided && frame >= 0 && dismissalType != 1) {
					if (bowlerStyle >= 4 && bowlerStyle <= 7) {
						// bonusPoints 3 shifts the sprite by 17 pixels, left for
						// pitchZone 7 and right otherwise.
						if (bonusPoints == 3)
							ballDelay2 = ballPosX + (pitchZone == 7? -17: 17);
						else
							ballDelay2 = ballPosX;

						// Row 3 or 4 is chosen when ballScreenY is above 146 with the default
						// layout, row 5 when it is below.
						if (ballScreenY < centerY + aimBoxHeight / 2)
							if (pitchZone == 7 || pitchZone == 9)
								bonusPoints = 3;
							else
								bonusPoints = 4;
						else
							bonusPoints = 5;

						// frame / 4 drives the row until the second-to-last index; then it locks
						// on the last one and sets ballPosY to 61 or 71. The flight block below
						// needs ballPosY >= 71, so row 5 stops ball updates once it finishes.
						// Example: row 3 has five entries, frame 12 gives index 3, and the next
						// call locks on 4.
						if (pendingEvent < animFrames[bonusPoints].length - 2)
							pendingEvent = frame / 4;
						else {
							if (bonusPoints == 5)
								ballPosY = 5 + yOffset;
							else
								ballPosY = 15 + yOffset;
							pendingEvent = animFrames[bonusPoints].length - 1;
						}
					} else {
						// Levels 1, 4, 5, 7 and 8 move the sprite 20 right, levels 3, 6 and 9 move
						// it 20 left, and other levels leave ballDelay2 as it was.
						if (pitchZone == 1 || pitchZone == 4
								|| pitchZone == 5 || pitchZone == 7
								|| pitchZone == 8)
							ballDelay2 = ballPosX + 20;
						else
							if (pitchZone == 3 || pitchZone == 6
									|| pitchZone == 9) {
								ballDelay2 = ballPosX - 20;
							}

						bonusPoints = 1;

						// The first four frames follow frame / 4, or advance one per call when
						// ballSpeed is 140 or more. After that the row steps once per call and
						// holds its last entry.
						if (pendingEvent < 4) {
							if (ballSpeed >= 140) {
								pendingEvent++;
							} else
								pendingEvent = frame / 4;
						} else {
							if (pendingEvent < animFrames[bonusPoints].length - 1)
								pendingEvent++;
						}
					}
				}

				if (bowlerStyle >= 4 && bowlerStyle <= 7)
				{
					// Levels 3, 6 and 9 pass 4 as the last argument and negate the table x offsets
					// below, keeping the pose and its offsets consistent.
					renderer.drawSprite(viewX + groundX + ballDelay2, 56 + (viewY + 35 + (pendingEvent > 1? -8: 0)), (nightMode == 0? 0:  178) + animFrames[bonusPoints][pendingEvent], (pitchZone == 3 || pitchZone == 6 || pitchZone == 9) ? 4: 0);

					// The ball is drawn here only until ballPosY exceeds 77.
					if (ballPosY <= 77)
						CricketCanvas.drawClippedImage(graphics, ballImage,  ballPosX, ballPosY, 4, 4, 0, 0);
				} else {
					renderer.drawSprite(viewX + groundX + ballDelay2 + (pitchZone == 3 || pitchZone == 6 || pitchZone == 9? -1: 1) * aiZoneTable[1][pendingEvent][0], 56 + (viewY + 24 + aiZoneTable[1][pendingEvent][1]),
							(nightMode == 0? 0:  178) + animFrames[bonusPoints][pendingEvent], (pitchZone == 3 || pitchZone == 6 || pitchZone == 9) ? 4: 0);

					// Between the third and second-to-last frames the ball follows the sprite via
					// aiZoneTable plus aiDefenseTable, and isTestMode is set.
					if (pendingEvent > 1 && pendingEvent < animFrames[bonusPoints].length - 1 && ballPosY < 86) {
						isTestMode = true;
						CricketCanvas.drawClippedImage(graphics, ballImage,  ballDelay2 + (pitchZone == 3 || pitchZone == 6 || pitchZone == 9? -1: 1) * aiZoneTable[1][pendingEvent][0] +
								(pitchZone == 3 || pitchZone == 6 || pitchZone == 9? -1: 1) * aiDefenseTable[pendingEvent - 2][0],
								80 + aiZoneTable[1][pendingEvent][1] + aiDefenseTable[pendingEvent - 2][1], 4, 4, 0, 0);
					}
				}
			}

			// weather 3 adds updateParticles to each frame.
			if (weather == 3) {
				updateParticles();
			}

			// A stopped ball is drawn as two 4x4 cells, the second taken from a different source
			// offset and placed 2 * frame lower.
			if (ballStopped && CricketCanvas.screenId == 9) {
				CricketCanvas.drawClippedImage(graphics, ballImage,  ballPosX, ballPosY, 4, 4, 0, 0);
				CricketCanvas.drawClippedImage(graphics, ballImage,  ballPosX, ballPosY + 2 * frame, 4, 4, 4, 0);
			}
			if (dismissalType != 1)
				CricketCanvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 113, 87, 13, 25, 67, 30);
			else
				CricketCanvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 109, 86, 14, 29, 53, 26);

			if (CricketCanvas.screenId == 6) {
				graphics.drawImage(aimCursorImage, ballScreenX - 5, ballScreenY - 2, Graphics.TOP | Graphics.LEFT);
			}
			// On screen 5 batsmanFrame loops through its set. At each restart, random.nextInt() %
			// 10 is 0 for about one value in ten, negative or not, so set 12 plays about a tenth
			// of the time and set 11 otherwise.
			if (CricketCanvas.screenId == 5) {
				if (batsmanFrame < frameIndexTable[animSetIndex].length - 1)
					batsmanFrame++;
				else
					batsmanFrame = 0;
				if (batsmanFrame == 0)
					animSetIndex = (CricketCanvas.random.nextInt() % 10 == 0? 1: 0) + 11;

				renderer.drawSprite(32 + (
						viewX + groundX + 94 + batterShiftX + moveDeltas[animSetIndex][batsmanFrame][0] - (nightMode == 0? 0: 25)),
						56 + (viewY + 42 + 2 + moveDeltas[animSetIndex][batsmanFrame][1]),
						(nightMode == 0? 0:  178) + frameIndexTable[animSetIndex][batsmanFrame], 0);
				CricketCanvas.sleep(100);
			} else {
				if (shotKey != 0) {
					renderer.drawSprite(32 + (groundX + 94 + batterShiftX + moveDeltas[animSetIndex][batsmanFrame][0] - (nightMode == 0? 0: 25)),
							56 + (viewY + 42 + 2 + moveDeltas[animSetIndex][batsmanFrame][1]),
							(nightMode == 0? 0:  178) + frameIndexTable[animSetIndex][batsmanFrame], 0);
					if (batsmanFrame < frameIndexTable[animSetIndex].length - 1)
						batsmanFrame++;
					else
						batsmanFrame = frameIndexTable[animSetIndex].length - 1;
				} else
					renderer.drawSprite(32 + (groundX + 94 + batterShiftX - (nightMode == 0? 0: 25)), 56 + (viewY + 42 + 2),
							(nightMode == 0? 0:  178), 0);
			}

			// Screens 7, 8, 9 and 11 draw an 8x6 filled ellipse at the ball's screen position.
			if (CricketCanvas.screenId == 8 || CricketCanvas.screenId == 9 ||
					CricketCanvas.screenId == 11 || CricketCanvas.screenId == 7) {
				graphics.setColor(11034141);
				graphics.fillArc(ballScreenX - 3, ballScreenY, 8, 6, 0, 360);
			}

			// Picks one of three sprites from bounceTimer: 5 gives 0, 6 and 7 give 1, 8 and 9 give
			// 2, and above 9 stays 2.
			bounceFrame = 0;

			if (bounceTimer > 4 && bounceTimer < 10)
				bounceFrame = (bounceTimer - 4) / 2;

			if (bounceTimer > 9)
				bounceFrame = 2;

			renderer.drawSprite(32 + (groundX + 94 + (bowlingSide == 1?
					45 - 10 - (nightMode == 0? 0: 25):
						-42 + (nightMode == 0? 0: 25))),
						56 + (viewY + 148 - 8), (nightMode == 0? 0:  178) + 42 + bounceFrame, bowlingSide == 1? 0: 4);

			CricketCanvas.drawClippedImage(graphics,
					CricketCanvas.arrowImage2, 110, 206, 18, 34, 35, 21);

			// While frame is negative the second cell tracks 12 px per step instead of 15. For
			// example, frame -5 puts the two draws at y 63 and 78.
			if (dismissalType == 4 && wicketHit && CricketCanvas.screenId == 9) {
				if (frame >= 0) {
					CricketCanvas.drawClippedImage(graphics, ballImage, 32 + ballPosX,  138, 4, 4, 0, 0);
				} else {
					CricketCanvas.drawClippedImage(graphics, ballImage, 32 + ballPosX,  138 + frame * 15, 4, 4, 0, 0);
					CricketCanvas.drawClippedImage(graphics, ballImage, 32 + ballPosX,  138 + frame * 15 - 3 * frame, 4, 4, 4, 0);
				}
			}

			// Fielder sprite positions come from bowlerPath, with bounceTimer as the row. The
			// dismissalType 4 rain case starts 13 or 15 rows further on and uses sprite base 71.
			if (CricketCanvas.screenId != 5 && CricketCanvas.screenId != 6 &&
					CricketCanvas.screenId != 7 && CricketCanvas.screenId != 11) {
				if (bowlerStyle >= 4 && bowlerStyle <= 7) {
					if (dismissalType == 4 && wicketHit)
						renderer.drawSprite(32 + (groundX + 35 + bowlerPath[1][13 + bounceTimer][0] + (bowlingSide == 1? 0: 80)),
								56 + (viewY + 180 + bowlerPath[1][13 + bounceTimer][1]),
								(nightMode == 0? 0:  178) + 71 + bounceTimer, 0);
					else
						renderer.drawSprite(32 + (groundX + 35 + bowlerPath[1][bounceTimer][0] + (bowlingSide == 1? 0: 80)),
								56 + (viewY + 180 + bowlerPath[1][bounceTimer][1]),
								(nightMode == 0? 0:  178) + 77 + bounceTimer, 0);
				} else {
					if (dismissalType == 4 && wicketHit) {
						renderer.drawSprite(32 + (groundX + 35 + bowlerPath[0][15 + bounceTimer][0] + (bowlingSide == 1? 0: 80)),
								56 + (viewY + 180 + bowlerPath[0][15 + bounceTimer][1]),
								(nightMode == 0? 0:  178) + 71 + bounceTimer, 0);
					} else {
						// Index 54 + bounceTimer skips one extra index after 10 and adds 3 at
						// timer 8 for style 3. For example, timer 11 gives 66.
						renderer.drawSprite(32 + (groundX + 35 + bowlerPath[0][bounceTimer][0] + (bowlingSide == 1? 0: 80)),
								56 + (viewY + 180 + bowlerPath[0][bounceTimer][1]),
								(nightMode == 0? 0:  178) + 54 + (bounceTimer > 10? 1: 0) + bounceTimer
								+ (bounceTimer == 8 && bowlerStyle == 3? 3: 0), 0);
					}
				}
			}

			// activeFrameIndex is the step divisor. Below 110 the timer advances every second
			// frame; at 110 or more it advances every frame, and frame gets an extra increment.
			if (CricketCanvas.screenId == 8) {
				if (ballSpeed < 110)
					activeFrameIndex = 2;
				else
					activeFrameIndex = 1;

				if (bounceTimer < 10 && frame % activeFrameIndex == 0 && frame != 0) {
					if (bounceTimer >= 10)
						bounceTimer = 10;
					else
						bounceTimer++;

					if (activeFrameIndex == 1)
						frame++;

					// Jumping frame to 10 at timer 8 starts the interpolation below at a known
					// value.
					if (bounceTimer == 8)
						frame = 10;
				} else
					if (bounceTimer == 10) {
						activeFrameIndex = 4;
						CricketCanvas.screenId = 9;
						frame = 1;
					}
			}

			if ((CricketCanvas.screenId == 9 || bounceTimer > 8 && CricketCanvas.screenId == 8) && !shotDecided) {

				graphics.setColor(16777215);

				if (CricketCanvas.screenId == 8) {

					if (bounceTimer > 9) {
						CricketCanvas.drawClippedImage(graphics, ballImage, ballPosX, ballPosY, 4, 4, 0, 0);
					} else {
						// At timer 9 the ball is placed (15 - frame) quarter-gaps from ballPosX
						// toward releaseX, and toward releaseY vertically, so it closes in as
						// frame nears 15. Any exception from these draws is ignored, so the frame
						// still completes.
						if (bounceTimer > 8) {

							try {
								if (bowlerStyle >= 4 && bowlerStyle <= 7) {
									CricketCanvas.drawClippedImage(graphics, ballImage,  32 + ballPosX - (15 - frame) * ((ballPosX - releaseX) / 4),
											ballPosY + (15 - frame) * ((releaseY - ballPosY) / 4) + (10 - frame) * 6, 4, 4, 0, 0);
									CricketCanvas.drawClippedImage(graphics, ballImage,  32 + ballPosX - (15 - frame) * ((ballPosX - releaseX) / 4),
											ballPosY + (15 - frame) * ((releaseY - ballPosY) / 4) + (20 - frame) * 6, 4, 4, 4, 0);
								} else {
									CricketCanvas.drawClippedImage(graphics, ballImage,  32 + ballPosX - (15 - frame) * ((ballPosX - releaseX) / 4), ballPosY + (15 - frame) * ((releaseY - ballPosY) / 4), 4, 4, 0, 0);
									CricketCanvas.drawClippedImage(graphics, ballImage,  32 + ballPosX - (15 - frame) * ((ballPosX - releaseX) / 4),
											ballPosY + (15 - frame) * ((releaseY - ballPosY) / 4) + (16 - frame) * 6, 4, 4, 4, 0);
								}
							} catch (Exception e) { }
						}
					}
				} else {

					// On screen 9 the timer climbs and clamps at 12 for styles 4 to 7, or at 15
					// otherwise.
					if (bounceTimer >= ((bowlerStyle >= 4 && bowlerStyle <= 7) ? 12: 15))
						bounceTimer = ((bowlerStyle >= 4 && bowlerStyle <= 7) ? 12: 15);
					else
						bounceTimer++;

					// Flight runs for up to 21 frames while the row is unfinished and ballPosY
					// stays at 71 or more. Horizontal drift of turnApplied + spinDrift is applied every
					// second frame.
					if (frame < 21 && pendingEvent < animFrames[bonusPoints].length - 1 && ballPosY >= 71) {
						if (frame % 2 == 0) {
							ballPosX += turnApplied;
							ballPosX += (spinDrift);
						}

						// Height falls 3 px per frame near the edge, 6 below it, plus (ballSpeed -
						// 100) / 5 when ballSpeed is 140 or more. For example, at 150 the step
						// below the edge is 16 px per frame.
						if (ballScreenY < pitchEdgeY + 13)
							ballPosY = ballScreenY - frame * (3 + (ballSpeed >= 140 ? (ballSpeed - 100) / 5 : 0));
						else
							ballPosY = ballScreenY - frame * (6 + (ballSpeed >= 140 ? (ballSpeed - 100) / 5 : 0));

						// The floor is 86 for bowlerStyle 3 or less and 77 otherwise, so the ball
						// disappears past it.
						if (!ballStopped && ballPosY >= ((bowlerStyle <= 3) ? 30 : 21) + 56) {
							CricketCanvas.drawClippedImage(graphics, ballImage, ballPosX, ballPosY, 4, 4, 0, 0);
							CricketCanvas.drawClippedImage(graphics, ballImage, ballPosX, ballPosY + 2 * frame, 4, 4, 4, 0);
						}

						// Contact window: dismissalType 0, no bounce, ballPosY at most 100, and ballPosX
						// within -8 to +16 of batterShiftX plus half the screen. Both outcomes set
						// shotDecided, a negative frame countdown and screen 601, then return before
						// frame++.
						if (dismissalType == 0 && !ballBounced && ballPosY <= pitchEdgeY - 18
								&& ballPosX > batterShiftX + screenWidth / 2 - 8 && ballPosX < batterShiftX + screenWidth / 2 + 16) {
							if (ballScreenY > centerY + aimBoxHeight / 2) {
								if (pitchZone == 8 && shotKey != 2 && bowlerStyle <= 3) {
									shotDecided = true;
									animSetIndex = 10;
									batsmanFrame = 0;
									frame = -12;
									fielderIndex = 0;
									shotKey = 8;
									CricketCanvas.screenId = 601;
									return;
								}
							}
							else
								if (ballPosX > batterShiftX + screenWidth / 2) {
									shotDecided = true;
									frame = -5;
									animSetIndex = 9;
									batsmanFrame = 0;
									shotKey = 8;
									fielderIndex = 0;
									CricketCanvas.screenId = 601;
									return;
								}
						}
						// Runs once per delivery: wideCounted goes to 1 on the first hit. When
						// fielding is above pitchEdgeY it tests ballScreenX, otherwise ballPosX,
						// against wideLeftX and wideRightX. wideBall routes the end of the ball to
						// screen 13.
						if (!noBall && dismissalType == 0) {
							if (wideCounted == 0) {

								if (ballScreenY < pitchEdgeY) {
									if (ballScreenX > wideRightX || ballScreenX < wideLeftX) {
										totalRuns++;
										if (CricketCanvas.firstInnings)
											bowlingFigures[currentBowler][3]++;
										else
											secondBowlingFigures[currentBowler][3]++;
										dotBall = false;

										if (CricketCanvas.firstInnings) {
											firstOverStats[overs][0] = (byte)(firstOverStats[overs][0] + 1);
										} else
											secondOverStats[overs][0] = (byte)(secondOverStats[overs][0] + 1);

										wideCounted = 1;
										wideBall = true;
										pendingEvent = 0;
										bonusPoints = (bowlerStyle >= 4 && bowlerStyle <= 7)? 2 : 0;
										ballDelay2 = 120;
										shotResult = 10;
										umpireSignal = 5;
									}
								} else {
									if (ballPosY <= pitchEdgeY
											&& (ballPosX > wideRightX - 5 || ballPosX < wideLeftX)) {

										totalRuns++;
										if (CricketCanvas.firstInnings)
											bowlingFigures[currentBowler][3]++;
										else
											secondBowlingFigures[currentBowler][3]++;
										dotBall = false;

										if (CricketCanvas.firstInnings)
											firstOverStats[overs][0] = (byte)(firstOverStats[overs][0] + 1);
										else
											secondOverStats[overs][0] = (byte)(secondOverStats[overs][0] + 1);

										// counts are capped at 60
										if (CricketCanvas.firstInnings) {
											if (firstOverStats[overs][0] > 60)
												firstOverStats[overs][0] = 60;
										} else {
											if (secondOverStats[overs][0] > 60)
												secondOverStats[overs][0] = 60;
										}

										wideCounted = 1;
										wideBall = true;
										pendingEvent = 0;
										bonusPoints = (bowlerStyle >= 4 && bowlerStyle <= 7)? 2 : 0;
										ballDelay2 = 120;
										shotResult = 10;
										umpireSignal = 5;
									}
								}
							}
						}
					}
				}
			}

			// After 21 frames the ball ends. applyBallScore runs, then wideBall chooses screen 13 with
			// clip 8 or a new delivery on screen 5. The return skips the overlays and frame++.
			if (frame > 21 && CricketCanvas.screenId == 9) {
				applyBallScore();
				if (wideBall) {
					pendingEvent = 0;
					bonusPoints = (bowlerStyle >= 4 && bowlerStyle <= 7)? 2 : 0;
					ballDelay2 = 120;
					shotResult = 10;
					umpireSignal = 5;
					CricketCanvas.umpireFrame = 0;
					CricketCanvas.frameCounter = 0;
					CricketCanvas.screenId = 13;
					CricketCanvas.controller.playClip(8);
				} else {
					CricketCanvas.screenId = 5;
					resetDelivery();
				}

				ballStopped = false;
				return;
			}

			// Drawn after the sprites so they sit on top.
			drawScoreBox(graphics);
			drawPlayerNames(graphics);

			if (CricketCanvas.screenId == 5 && !isFielding) {
				if (CricketCanvas.mode == 3) {
					drawTextBoard(graphics, 0, 0);
					CricketCanvas.drawSmallFontText("Pass phone to the", 55, screenHeight / 2 - 9, graphics, 0);
					CricketCanvas.drawSmallFontText("bowler and Press 5", 55, screenHeight / 2, graphics, 0);
					CricketCanvas.drawSmallFontText("Press * to change", 55, screenHeight / 2 + 9, graphics, 0);
					CricketCanvas.drawSmallFontText("side Press 5 to set", 55, screenHeight / 2 + 18, graphics, 0);
					CricketCanvas.drawSmallFontText("pace Press 5 to set", 55, screenHeight / 2 + 27, graphics, 0);
					CricketCanvas.drawSmallFontText("Spin/Swing", 55, screenHeight / 2 + 36, graphics, 0);
				} else {
					drawTextBoard(graphics, 0, 0);
					// For overs 49 the prompt shows runs as target - totalRuns,
					// balls as totalBalls * 6 - overs * 6 - ballsInOver, and wickets as 10
					// minus both wicket counts. For example, 12 and 5 give "7 Runs Required";
					// totalBalls 50 and ballsInOver 2 give "in 4 Balls,".
					if (overs == 49) {
						CricketCanvas.drawSmallFontText("Press 5 to", 55, screenHeight / 2 - 9, graphics, 0);
						CricketCanvas.drawSmallFontText("continue", 55, screenHeight / 2, graphics, 0);

						if (target - totalRuns == 1)
							CricketCanvas.drawSmallFontText("1 Run Required", 70, screenHeight / 2 + 18, graphics, 1);
						else
							CricketCanvas.drawSmallFontText(
									"" + (target - totalRuns) + " Runs Required", 70, screenHeight / 2 + 18, graphics, 1);
						if (totalBalls * 6 - overs * 6 - ballsInOver == 1)
							CricketCanvas.drawSmallFontText("in 1 Ball", 70, screenHeight / 2 + 27, graphics, 1);
						else
							CricketCanvas.drawSmallFontText("in " + (totalBalls * 6 - overs * 6 - ballsInOver) + " Balls,", 70, screenHeight / 2 + 27, graphics, 1);
						if (10 - (wickets + retiredCount) == 1)
							CricketCanvas.drawSmallFontText("1 Wicket in hand.", 70, screenHeight / 2 + 36, graphics, 1);
						else
							CricketCanvas.drawSmallFontText("" + (10 - (wickets + retiredCount)) + " Wickets in hand.", 70, screenHeight / 2 + 36, graphics, 1);
					} else
						CricketCanvas.drawSmallFontText("Press 5 to continue", 55, screenHeight / 2 + 9, graphics, 0);
				}
			}

			if (CricketCanvas.screenId == 6)
				graphics.drawImage(arrowImage, screenWidth / 2  + (bowlingSide == 1? -30: 20), screenHeight - 100, Graphics.TOP | Graphics.LEFT);

			if (CricketCanvas.screenId == 9) {
				CricketCanvas.drawSmallFontText("" + ballSpeed + " KMPH", 86, screenHeight - 15, graphics, 0);
			}

			// Centring assumes 10 px per character: "Free Hit" is 8 long, so the x is half the
			// width minus 40, minus 10 more.
			if (freeHit && CricketCanvas.screenId == 8)
				CricketCanvas.drawRedText("Free Hit", screenWidth / 2 - ( "Free Hit".length() * 10 ) / 2 - 10, screenHeight - 17, graphics);

			// Early returns skip this, so frame only advances on frames that completed normally.
			frame++;
		}
		catch (Exception _ex)
		{
			// Any exception, such as a table index running past its end, abandons the delivery and
			// restarts on screen 5 instead of stopping the caller.
			CricketCanvas.screenId = 5;
			resetDelivery();
		}
	}

	/**
	 * Restores the per-delivery counters. bonusPoints 0 or 2 matches the row that screen 5
	 * draws for the current bowlerStyle, so the idle animation starts on the right row.
	 */
	public	final	void resetDelivery() {
		turnApplied = 0;
		turnChoice = 0;
		ballSpeed = 0;
		bowlPower = 0;
		CricketCanvas.canChangeField = true;

		aiming = true;
		dismissalType = 0;
		frame = 0;
		animSetIndex = 11;
		batsmanFrame = 0;
		pendingEvent = 0;
		bonusPoints = (bowlerStyle >= 4 && bowlerStyle <= 7)? 2 : 0;
		ballDelay2 = 120;
		resetBallState();
		noBall = false;
		wideBall = false;
	}

	// Returns a digit 0-9 not yet returned in the current cycle of ten.
	private	static	int nextUniqueDigit() {
		// Draws random digits until one is unmarked. The tenth call has one free digit left, so it
		// averages about ten tries, after which a fresh array starts the next cycle.
		int freeDigit;
		do {
			freeDigit = Math.abs(CricketCanvas.random.nextInt()) % 10;
		} while (usedDigits[freeDigit]);
		usedDigits[freeDigit] = true;
		if (++usedDigitCount == 10) {
			usedDigitCount = 0;
			usedDigits = null;
			System.gc();
			usedDigits = new boolean[10];
		}
		return freeDigit;
	}

	/**
	 * Picks a shot row from the delivery table for activeSlot, then converts it into a simulated
	 * key press. Setting shotType to 1 makes further calls return at once, so only one press is
	 * sent per lock.
	 */
	public	final	void chooseShot() {
		if (shotType == 1)
			return;

		if (userBowls == 0)
			return;

		int skillIndex = ( CricketCanvas.firstInnings ? firstSkills[activeSlot]: secondSkills[activeSlot]) - 1;
		byte rangeIndex = 0;

		// The table is chosen by ballSpeed and turnApplied. For example, 100 uses the length table, 150
		// the speed table, and 120 with turnApplied 0 and style 2 the line table. rangeIndex stays 0 if no
		// branch assigns it.
		if (ballSpeed >= 110 && (turnApplied != 0 || (bowlerStyle < 3)) && ( (!noBall) || (!freeHit) ) ) {
			if (ballSpeed < 140 && turnApplied >= -2 && turnApplied <= 2 || noBall || freeHit) {
				if ((ballSpeed >= 110 || turnApplied == -1 || turnApplied == 1) && !noBall && !freeHit) {
					rangeIndex = deliveryLineTable[skillIndex][nextUniqueDigit()];
				}
			} else {
				rangeIndex = deliverySpeedTable[skillIndex][nextUniqueDigit()];
			}
		} else
			rangeIndex = deliveryLengthTable[skillIndex][nextUniqueDigit()];

		// Zone 8 with a low ball and rangeIndex other than 5 sends key code 50, the character '2'.
		if (pitchZone == 8 && ballScreenY > centerY + aimBoxHeight / 2 && rangeIndex != 5 && bowlerStyle <= 3) {
			shotType = 1;
			canvas.handleKey(Canvas.KEY_NUM2);
			return;
		}

		// Zone 5 always sends a key: '7', '8' or '9' at random when rangeIndex is 5, otherwise '5'.
		if (pitchZone == 5) {
			shotType = 1;

			if (rangeIndex == 5) {
				canvas.handleKey(Canvas.KEY_NUM7 + Math.abs(CricketCanvas.random.nextInt()) % 3);
				return;
			}
			canvas.handleKey(Canvas.KEY_NUM5);
			return;
		}

		if (pitchZone == 1 || pitchZone == 3 || pitchZone == 4 ||
				pitchZone == 8 || pitchZone == 6) {
			// The press fires when ballScreenY - ballPosY falls in a window from
			// shotChanceRanges[skillIndex][rangeIndex], halved and shifted by a per-zone offset. For example, zone
			// 1 with a range of 20 to 40 gives a window above 2 and up to 12. pitchZone + 48
			// is the character code of that digit.
			if (ballScreenY - ballPosY > (pitchZone == 3? -12:
				 pitchZone == 6? 4:
					 pitchZone == 8? -6: -8) + (rangeIndex == 5? shotChanceRanges[skillIndex][0][1] / 2: 0) + shotChanceRanges[skillIndex][rangeIndex][0] / 2 &&
					 ballScreenY - ballPosY <= (pitchZone == 3? -12:
						 pitchZone == 6? 4:
							 pitchZone == 8? -6: -8) + (rangeIndex == 5? shotChanceRanges[skillIndex][0][1] / 2: 0) + shotChanceRanges[skillIndex][rangeIndex][1] / 2) {
				shotType = 1;
				canvas.handleKey(Canvas.KEY_NUM0 + pitchZone);
				return;
			}
		}

		if (pitchZone == 7 || pitchZone == 9) {
			// Levels 7 and 9 use quarter ranges minus 5, which gives a narrower window than the
			// halved ranges above.
			if (ballScreenY - ballPosY > (pitchZone == 7? -6: -8) + ( (rangeIndex == 5? shotChanceRanges[skillIndex][0][1] / 4 - 5: 0) + shotChanceRanges[skillIndex][rangeIndex][0] / 4 -5 ) &&
					ballScreenY - ballPosY <= (pitchZone == 7? -6: -8) + ( (rangeIndex == 5? shotChanceRanges[skillIndex][0][1] / 4 -5: 0) + shotChanceRanges[skillIndex][rangeIndex][1] / 4 -5 )	) {
				shotType = 1;
				canvas.handleKey(Canvas.KEY_NUM0 + pitchZone);
				return;
			}
		}

		// Fallback: once the gap passes 55 for a low ball or 40 otherwise, the key is sent even
		// outside the timing window.
		if (ballScreenY > centerY + aimBoxHeight / 2 && ballScreenY - ballPosY > 55
				|| ballScreenY <= centerY + aimBoxHeight / 2 && ballScreenY - ballPosY > 40) {
			shotType = 1;
			canvas.handleKey(Canvas.KEY_NUM0 + pitchZone);
		}
	}

	/**
	 * Clears what one ball leaves behind, so that the next delivery is aimed, run up and played
	 * again: the aim and run-up locks, the special ball, the shot and the run. The free hit and
	 * the umpire signal carry over to the next ball; the result code is kept for the screens that
	 * follow and set back to 8 when the next ball is bowled.
	 */
	private void resetBallState() {
		aimXLocked = false;
		aimYLocked = false;
		powerLocked = false;
		turnLocked = false;
		isTestMode = false;
		isGameOver = false;
		shotType = 0;
		specialBall = 0;
		ballBounced = false;
		shotDecided = false;
		shotKey = 0;
		fielderIndex = 0;
		runProgress = 0;
		ballStopped = false;
	}

	// The ball's path so far on the fielding view, one point for each trail step reached.
	private void drawTrail(Graphics g) {
		g.setColor(0xffffff);
		for (int i = 0; i <= ballTrailStep && i < ballTrailX[0].length; i++) {
			g.fillRect(ballTrailX[0][i], ballTrailY[0][i], 1, 1);
		}
	}

	// The caption on the six's opening frames.
	private void drawSixCaption(Graphics g) {
		drawTextBoard(g, 0, 0);
		CricketCanvas.drawWhiteText("SIX", screenWidth / 2 - 15, screenHeight / 2 - 6, g);
	}

	// The batsman on strike and the bowler, beside the score box.
	private void drawPlayerNames(Graphics g) {
		if (activeSlot < batterNames.length && batterNames[activeSlot] != null) {
			CricketCanvas.drawSmallFontText(batterNames[activeSlot], 5, 5, g, 0);
		}
		if (currentBowler < bowlerNames.length && bowlerNames[currentBowler] != null) {
			CricketCanvas.drawSmallFontText(bowlerNames[currentBowler], 5, 14, g, 0);
		}
	}

	private	static	void drawTextBoard(Graphics graphics, int i, int j) {
		// Centred horizontally with its top 12 px above mid-screen; anchor 0 is treated as TOP |
		// LEFT.
		graphics.drawImage(textBoardImage, screenWidth / 2 - textBoardImage.getWidth() / 2, screenHeight / 2 - 12, 0);
	}

	// Copies the current match state into the saved-state fields.
	private	static	void copyStatsToSaveSlots() {
		saveSlots[0] = target;
		saveSlots[1] = totalRuns;
		saveSlots[2] = wickets;
		saveSlots[3] = overs;
		saveSlots[4] = ballsInOver;
		// While fielding in a non-zero dismissalType, slot 5 stores whichever of creaseBatterA and
		// creaseBatterB is not the active one.
		if (isFielding && dismissalType != 0)
			saveSlots[5] = activeSlot == creaseBatterA ? creaseBatterB : creaseBatterA;
		else
			saveSlots[5] = activeSlot;
		saveSlots[6] = creaseBatterA;
		saveSlots[7] = creaseBatterB;
		saveSlots[8] = currentBowler;
		saveSlots[9] = retiredCount;

		// Values are copied element by element, so later changes to the live tables leave the
		// snapshot as it was.
		for (int i = 0; i < batterStats.length; i++) {
			for (int j = 0; j < batterStats[i].length; j++) {
				savedBatterStats[i][j] = batterStats[i][j];
			}
		}

		for (int i = 0; i < bowlingFigures.length; i++) {
			for (int j = 0; j < bowlingFigures[i].length; j++) {
				savedBowlingFigures[i][j] = bowlingFigures[i][j];
			}
		}

		for (int i = 0; i < secondBatterStats.length; i++) {
			for (int j = 0; j < secondBatterStats[i].length; j++) {
				savedSecondBatterStats[i][j] = secondBatterStats[i][j];
			}
		}

		for (int i = 0; i < secondBowlingFigures.length; i++) {
			for (int j = 0; j < secondBowlingFigures[i].length; j++) {
				savedSecondBowlingFigures[i][j] = secondBowlingFigures[i][j];
			}
		}

		for (int j = 0; j < 11; j++) {
			savedBatterState[j] = batterState[j];
		}

		for (int j = 0; j < 11; j++) {
			savedSecondBatterState[j] = secondBatterState[j];
		}
	}

    public static void updateParticles() {
        int i;
        // batterBalls stops advancing inside 27..30, so once 26 becomes 27 it stays there; values
        // above 30 keep counting.
        if (batterBalls <= 26 || batterBalls > 30) {
            batterBalls++;
        }

        // Reached only once on the way up, so the switch to screen 608 and the reset of
        // sceneTimer, finished and frame happen a single time.
        if (batterBalls == 25) {
            CricketCanvas.screenId = 608;
            sceneTimer = 0;
            finished = false;
            frame = 0;
        }

        for (i = 0; i < 32; i++) {
            // particleDrop is a per-slot countdown that drops 32 per call; if cellHeight is 12 it
            // starts at 80 and runs 80, 48, 16, -16, so a sprite shows for three frames before
            // respawning.
            renderer.particleDrop[i] -= 32;
            if (renderer.particleDrop[i] < 0) {
                // Masking the sign bit keeps the modulus non-negative, so x falls in cameraX to
                // cameraX + cellWidth*8 - 1, and y likewise within (cellHeight - 2)*8.
                int newX = renderer.cameraX + ((CricketCanvas.random.nextInt() & Integer.MAX_VALUE) % (cellWidth << 3));
                int newY = renderer.cameraY + ((CricketCanvas.random.nextInt() & Integer.MAX_VALUE) % ((cellHeight - 2) << 3));
                // Before the slot moves, splashImage is stamped at its old target point, clipped
                // to a 12x16 area.
                renderer.screenGraphics.setClip(renderer.particleX[i] - renderer.cameraX, renderer.particleY[i] - renderer.cameraY, 12, 16);
                renderer.screenGraphics.drawImage(splashImage, renderer.particleX[i] - renderer.cameraX, renderer.particleY[i] - renderer.cameraY, Graphics.TOP | Graphics.LEFT);
                renderer.particleX[i] = (short) newX;
                renderer.particleY[i] = (short) newY;
                // The countdown restarts at the full height of the play area.
                renderer.particleDrop[i] = (short) ((cellHeight - 2) << 3);
            }
        }

        for (i = 0; i < 32; i++) {
            if (renderer.particleDrop[i] >= 0) {
                // The remaining countdown offsets the sprite up and to the right of its target by
                // the same amount on each axis, so it slides down-left on a diagonal until it
                // lands there.
                int drawX = renderer.particleX[i] + renderer.particleDrop[i] - renderer.cameraX;
                int drawY = renderer.particleY[i] - renderer.particleDrop[i] - renderer.cameraY;
                renderer.screenGraphics.setClip(0, 0, screenWidth, screenHeight);
                renderer.screenGraphics.drawImage(rainImage, drawX, drawY, Graphics.TOP | Graphics.LEFT);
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
            result = sinTable[normalizedAngle];
        } else if (normalizedAngle > 90 && normalizedAngle <= 180) {
            result = sinTable[180 - normalizedAngle];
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
        graphics.drawImage(canvas.backImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(canvas.backImage, 0, 223, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(graphBgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        CricketCanvas.drawOrangeText("R", 18, 58, graphics, 0);
        CricketCanvas.drawOrangeText("u", 18, 58 + 7, graphics, 0);
        CricketCanvas.drawOrangeText("n", 18, 58 + 14, graphics, 0);
        CricketCanvas.drawOrangeText("s", 18, 58 + 21, graphics, 0);
        CricketCanvas.drawOrangeText("Overs", 212, 286, graphics, 0);
        CricketCanvas.drawTinyText("0", 1, 291, graphics, 0);
        CricketCanvas.drawTinyText("10", 1, 291 - 40, graphics, 0);
        CricketCanvas.drawTinyText("20", 1, 251 - 40, graphics, 0);
        CricketCanvas.drawTinyText("30", 1, 211 - 40, graphics, 0);
        CricketCanvas.drawTinyText("40", 1, 171 - 40, graphics, 0);
        CricketCanvas.drawTinyText("50", 1, 131 - 40, graphics, 0);
        CricketCanvas.drawTinyText("60", 1, 91 - 40, graphics, 0);
        CricketCanvas.drawTinyText("0", 10, 306, graphics, 0);
        CricketCanvas.drawTinyText("5", 65, 306, graphics, 0);
        CricketCanvas.drawTinyText("10", 120, 306, graphics, 0);
        CricketCanvas.drawTinyText("15", 175, 306, graphics, 0);
        CricketCanvas.drawTinyText("20", 230, 306, graphics, 0);
        // Centres the title by pulling its left edge 13*3 + 10 = 49 pixels left of the screen's
        // midpoint.
        CricketCanvas.drawWhiteText("Runs per over", screenWidth / 2 - (("Runs per over".length() * 3) + 10), 15, graphics);
        int i;
        // Holds 20 points, so the last index drawn (overs or the capped firstInningsOvers) must be
        // 19 or less.
        int[] xs = new int[20];
        int[] ys = new int[20];
        if (CricketCanvas.firstInnings) {
            CricketCanvas.drawWhiteText(firstTeam + " Innings", 40, 32, graphics);
            for (i = 0; i <= overs; i++) {
                xs[i] = 23 + (i * 11);
                // Runs are capped at 60 and plotted 4 pixels per run up from y 296, so 60 gives y
                // 56, matching the axis labels 40 pixels apart per 10 runs; overs sit 11 pixels
                // apart, matching the 55-pixel spacing per 5 overs.
                byte runs = firstOverStats[i][0] > 60 ? 60 : firstOverStats[i][0];
                ys[i] = 296 - (runs << 2);
            }
            // While graphStep has not passed the last point, only the link from the origin and
            // graphStep segments are drawn; after that, the whole line is drawn with an "nW"
            // label over each over that has wickets.
            if (graphStep <= overs) {
                graphics.setColor(16776960);
                graphics.drawLine(11, 296, xs[0], ys[0]);
                for (i = 0; i < graphStep; i++) {
                    if (i <= overs - 1) {
                        graphics.setColor(16776960);
                        graphics.drawLine(xs[i], ys[i], xs[i + 1], ys[i + 1]);
                    }
                }
            } else {
                graphics.setColor(16776960);
                graphics.drawLine(11, 296, xs[0], ys[0]);
                for (i = 0; i <= overs; i++) {
                    if (i <= overs - 1) {
                        graphics.setColor(16776960);
                        graphics.drawLine(xs[i], ys[i], xs[i + 1], ys[i + 1]);
                    }
                    if (firstOverStats[i][1] != 0) {
                        CricketCanvas.drawTinyText(firstOverStats[i][1] + "W", xs[i] - 5, ys[i] - 9, graphics, 0);
                    }
                }
            }
        } else if (graphPage == 0) {
            CricketCanvas.drawWhiteText(firstTeam + " Innings", 40, 32, graphics);
            // The arrow is hidden whenever graphStep is a multiple of 4, which makes it blink.
            if (graphStep % 4 != 0) {
                CricketCanvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 228, screenHeight / 2, 4, 5, 68, 16);
            }
            // A firstInningsOvers of 20 is capped to 19 so the loop stays inside the 20-element arrays.
            int loopEnd = firstInningsOvers == 20 ? 19 : firstInningsOvers;
            for (i = 0; i <= loopEnd; i++) {
                xs[i] = 23 + (i * 11);
                byte runs = firstOverStats[i][0] > 60 ? 60 : firstOverStats[i][0];
                ys[i] = 296 - (runs << 2);
            }
            if (graphStep <= loopEnd) {
                graphics.setColor(16776960);
                graphics.drawLine(11, 296, xs[0], ys[0]);
                for (i = 0; i < graphStep; i++) {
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
                    if (firstOverStats[i][1] != 0) {
                        CricketCanvas.drawTinyText(firstOverStats[i][1] + "W", xs[i] - 5, ys[i] - 9, graphics, 0);
                    }
                }
            }
        } else {
            CricketCanvas.drawWhiteText(secondTeam + " Innings", 40, 32, graphics);
            if (graphStep % 4 != 0) {
                CricketCanvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 228, screenHeight / 2, 4, 5, 71, 16);
            }
            for (i = 0; i <= overs; i++) {
                xs[i] = 23 + (i * 11);
                byte runs = secondOverStats[i][0] > 60 ? 60 : secondOverStats[i][0];
                ys[i] = 296 - (runs << 2);
            }
            if (graphStep <= overs) {
                graphics.setColor(16711680);
                graphics.drawLine(11, 296, xs[0], ys[0]);
                for (i = 0; i < graphStep; i++) {
                    if (i <= overs - 1) {
                        graphics.setColor(16711680);
                        graphics.drawLine(xs[i], ys[i], xs[i + 1], ys[i + 1]);
                    }
                }
            } else {
                graphics.setColor(16711680);
                graphics.drawLine(11, 296, xs[0], ys[0]);
                for (i = 0; i <= overs; i++) {
                    if (i <= overs - 1) {
                        graphics.setColor(16711680);
                        graphics.drawLine(xs[i], ys[i], xs[i + 1], ys[i + 1]);
                    }
                    if (secondOverStats[i][1] != 0) {
                        CricketCanvas.drawTinyText(secondOverStats[i][1] + "W", xs[i] - 5, ys[i] - 9, graphics, 0);
                    }
                }
            }
        }
        // Advancing after drawing reveals one more segment on the next call.
        graphStep++;
        CricketCanvas.drawWhiteText("Back", screenWidth - 39, screenHeight - 7, graphics);
    }
}
