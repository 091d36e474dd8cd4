/*
 * Holds the shared data of a cricket match screen. It has constant lookup tables for animation
 * frames, screen paths, delivery and shot odds and fielding layouts. It also has the mutable state
 * for the current ball, players, scores and menus. Almost every field is static, so there is one
 * copy however many instances exist. Several tables are read alongside one another because they
 * share row and column counts, such as pathX with pathY and the three delivery tables. The screen
 * anchors are computed only once, from layoutUnitA and baseOffset, when the class is first
 * initialised.
 */
package unnamed;

import java.io.DataInputStream;
import javax.microedition.lcdui.Image;

/**
 * Extends Thread, so an instance can run on its own thread. The instance fields (menu state,
 * fieldingPositions, the sine table, the camera shake counters) belong to each object, while the
 * static fields are shared by every instance.
 */
public final class GameState extends Thread {
    /**
     * Added to fixed x values in the initialisers of centerX, scoreboardX, rightPanelX and
     * leftPanelX. Those initialisers run once, at class initialisation, so assigning a new value
     * here later moves none of them. With 32, centerX is 92 and scoreboardX is 82.
     */
    static int layoutUnitA = 32;
    /**
     * Vertical counterpart of layoutUnitA, read once by centerY, statusBarY and panelY; with 56
     * they become 116, 156 and 118.
     */
    static int baseOffset = 56;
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
    private static byte[] phaseLimits = {3, 0, 4, 3, 0, 1, 2, 2, 3, 0, 0, 0, 0};
    /**
     * Six rows of image ids in the range 135 to 152; row 0 returns to its first id, giving 135,
     * 136, 135.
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
    private static ScoreCanvas canvas;
    public static SpriteSheet renderer;
    private static int screenWidth;
    private static int screenHeight;
    private static int cellWidth;
    private static int cellHeight;
    private static int curveIndex;
    static int bowlerStyle;
    static int ballPhase;
    static int shotType;
    static int ballIndex;
    static int currentBatter;
    static int currentBowler;
    static int ballCount2;
    static int ballCount3;
    static int batsmanIndex;
    static int ballsInOver;
    static int ballSpeed;
    static int pathIndex;
    static int maxBatterIndex;
    static int batterIndex;
    static int activeSlot;
    static int onStrike;
    static int nonStrikerIndex;
    static int matchState;
    static int menuSelection;
    private static int lastSlot;
    static int timeLeft;
    static int playerScore;
    static int bowlerRun;
    /**
     * Starts at -1, which is not a valid index into any array here; every other int field without
     * an initialiser starts at 0.
     */
    static int pendingShot = -1;
    static int cursorX;
    static int cursorY;
    static int crowdX;
    private static int menuCursor;
    private static int pauseTicks;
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
    static int animTick;
    /**
     * Set once to 60 plus layoutUnitA, which gives 92 with the initial value.
     */
    static int centerX = 60 + layoutUnitA;
    /**
     * Set once to 60 plus baseOffset, which gives 116; like centerX, it is not recomputed if
     * baseOffset changes.
     */
    static int centerY = 60 + baseOffset;
    static int fieldWidth = 60;
    static int fieldHeight = 50;
    private static int moveCounter;
    private static int swingPhase;
    private static int hitTimer;
    static int playerRank;
    static int scoreboardX = 50 + layoutUnitA;
    private static int statusBarY = 100 + baseOffset;
    static int handedness;
    static int aiDelay;
    static int tossWon = 0;
    static int ballRange;
    static int flashTimer = 0;
    static int animCounter;
    static int nextBallIndex;
    static int fielderIndex;
    static int bowlerSpeed;
    static int gameMode;
    static int shotDirection;
    static int ballInFlight;
    private static int rightPanelX = 110 + layoutUnitA;
    private static int leftPanelX = 60 + layoutUnitA;
    private static int panelY = 62 + baseOffset;
    static int batterRuns;
    static int batterBalls;
    static String playerNameA;
    static String playerNameB;
    static String commentary = "";
    private static boolean isRunning;
    static boolean ballBounced;
    static boolean gameOver;
    static boolean isFielding;
    static boolean isPaused;
    static boolean isGameOver;
    private static boolean dotBall;
    static boolean aiming;
    static boolean isFour;
    static boolean isSix;
    static boolean delivered;
    static boolean isWide;
    static boolean batterOut;
    static boolean freeHit;
    static boolean ballStopped;
    static boolean isRunOut;
    /**
     * Eleven name slots for each side. The stat arrays below also have eleven rows, so a player
     * index from 0 to 10 addresses both a name and its stats row.
     */
    static String[] batterNames = new String[11];
    static String[] bowlerNames = new String[11];
    private static byte[][][][] pitchFrames;
    /**
     * Eleven rows of six ints; batterStatsB, bowlerStatsA and awayBatStats have the same shape.
     */
    static int[][] batterStats = new int[11][6];
    static int[][] batterStatsB = new int[11][6];
    static int[][] bowlerStatsA = new int[11][6];
    static int[][] awayBatStats = new int[11][6];
    static byte[] batterOut2 = new byte[11];
    static byte[] awayBatterState = new byte[11];
    private static Image cursorImage2;
    private static Image bowlerImage;
    private static Image batterImage;
    private static Image fielderImage;
    private static Image keeperImage;
    private static Image backgroundImage;
    private static Image fielderIcon;
    private static Image backgroundImage2;
    private static Image backdropImage;
    private static Image crowdImage;
    private static Image cursorImage;
    private static Image backgroundImage3;
    static int ballCounter = 0;
    static boolean isFreeHit = false;
    /**
     * menuItemGap, fieldPhase, fourPathIndex and catchIndex all start at 10.
     */
    private static int menuItemGap = 10;
    private static int fieldPhase = 10;
    private static int fourPathIndex = 10;
    private static int catchIndex = 10;
    private static int meterFill = 0;
    static int highlightRow = 0;
    private static int frameCounter = 0;
    private static Image logoImage;
    /**
     * Seven screen points. The y values are symmetric (29, 89, 207, 251, 207, 89, 29), while x
     * moves from the right side, 238, to the left side, 0.
     */
    private static short[] shotArcX = {172, 238, 229, 125, 0, 0, 68};
    private static short[] shotArcY = {29, 89, 207, 251, 207, 89, 29};
    /**
     * Seven points shaped like shotArcX/Y, each lying slightly inside the matching arc point; for
     * example, the first is 158,25 against 172,29.
     */
    private static short[] fourPathX = {158, 230, 212, 136, 20, 8, 84};
    private static short[] fourPathY = {25, 88, 205, 247, 201, 88, 25};
    /**
     * Twelve x values paired index by index with batterPoseY.
     */
    private static short[] batterPoseX = {147, 211, 173, 92, 54, 45, 135, 140, 163, 90, 68, 81};
    private static short[] batterPoseY = {47, 84, 147, 190, 147, 81, 64, 103, 144, 169, 135, 115};
    /**
     * Twelve points paired with fielderPoseY, lying close to the batterPose point at the same
     * index; for example, index 0 is 148,52 against 147,47.
     */
    private static short[] fielderPoseX = {148, 208, 225, 129, 7, 20, 147, 156, 170, 110, 69, 84};
    private static short[] fielderPoseY = {52, 95, 133, 198, 123, 96, 66, 86, 121, 143, 140, 78};
    /**
     * Two rows of 200 x values, matched by ballTrailY, so a point index must stay below 200.
     */
    private static short[][] ballTrailX = new short[2][200];
    private static short[][] ballTrailY = new short[2][200];
    private static int ballTickA = 0;
    private static int ballTickB = 0;
    private static int cameraX = 0;
    private static int cameraY = 0;
    private static boolean isGameLoaded;
    private static short lastInputKey = 0;
    /**
     * Eleven shorts per side, all zero until assigned.
     */
    private static short[] batterEnergy = new short[11];
    private static short[] bowlerEnergy = new short[11];
    /**
     * activeX, activeY, activeTargetX and activeTargetY share a length of nine, so one index in
     * the range 0..8 covers all four.
     */
    private static short[] activeX = new short[9];
    private static short[] activeY = new short[9];
    private static short[] activeTargetX = new short[9];
    private static short[] activeTargetY = new short[9];
    /**
     * Three rows of eleven x values paired with ballLandingY. Row 2 is zero except for its last
     * two entries, which are both 114.
     */
    static short[][] ballLandingX = {{115, 190, 201, 115, 19, 40, 115, 115, 72, 114, 114}, {190, 201, 115, 19, 114, 156, 115, 66, 72, 114, 114}, {0, 0, 0, 0, 0, 0, 0, 0, 0, 114, 114}};
    static short[][] ballLandingY = {{31, 75, 135, 212, 135, 76, 64, 158, 92, 79, 130}, {75, 135, 212, 135, 64, 92, 169, 121, 92, 79, 130}, {0, 0, 0, 0, 0, 0, 0, 0, 0, 87, 130}};
    /**
     * Twelve x,y points together with baseYs. The rows of fieldedMask also have twelve entries, so
     * they line up with these points rather than with the eleven-entry ballLanding rows.
     */
    static int[] baseXs = {115, 190, 201, 115, 19, 40, 115, 156, 156, 115, 66, 72};
    static int[] baseYs = {31, 75, 135, 212, 135, 76, 64, 92, 123, 160, 121, 92};
    /**
     * Three rows of twelve flags; row 2 is entirely false.
     */
    static boolean[][] fieldedMask = {{true, true, true, true, true, true, true, false, false, true, false, true}, {false, true, true, true, true, false, true, true, false, true, true, true}, {false, false, false, false, false, false, false, false, false, false, false, false}};
    /**
     * Read during class initialisation, when batterEnergy still holds only zeros. The index length
     * - 2 is 9, so this is 0 + 2 = 2, and later writes to batterEnergy do not update it.
     */
    private static int batterStartY = batterEnergy[batterEnergy.length - 2] + 2;
    /**
     * Worked out the same way as batterStartY: bowlerEnergy[9] is 0 at class initialisation, so
     * this starts at 2.
     */
    private static int bowlerStartY = bowlerEnergy[bowlerEnergy.length - 2] + 2;
    private int menuDepth = 0;
    /**
     * Three labels, each nine characters wide; " Custom  " carries spaces so it matches the width
     * of the other two.
     */
    private String[] menuLabels = {"Defensive", "Aggresive", " Custom  "};
    public int selectedBase = 0;
    private int resultStage;
    private static int animFrame3;
    private static int hitState;
    private int animAngle;
    /**
     * Ten groups of five entries, each entry holding four shorts. -4 fills either an entry's last
     * two values, as in {12, 5, -4, -4}, or the whole entry.
     */
    private short[][][] fieldingPositions = {{{59, 20, 59, 60}, {33, 11, 33, 69}, {12, 5, -4, -4}, {25, 29, 25, 55}, {37, 61, -4, -4}}, {{114, 15, 114, 59}, {134, 12, 134, 65}, {159, 3, -4, -4}, {143, 30, 143, 65}, {127, 65, -4, -4}}, {{60, 37, 60, 67}, {35, 23, 35, 74}, {11, 10, -4, -4}, {21, 33, 21, 64}, {37, 66, -4, -4}}, {{88, 34, 88, 82}, {88, 3, 88, 112}, {-4, -4, -4, -4}, {-4, -4, -4, -4}, {-4, -4, -4, -4}}, {{117, 37, 117, 67}, {142, 23, 142, 74}, {163, 10, -4, -4}, {147, 33, 147, 64}, {133, 66, -4, -4}}, {{59, 36, 59, 56}, {42, 39, 42, 59}, {8, 42, -4, -4}, {20, 58, 20, 76}, {28, 74, -4, -4}}, {{114, 30, 114, 60}, {130, 35, 130, 65}, {164, 40, -4, -4}, {150, 51, 150, 67}, {144, 72, -4, -4}}, {{73, 59, 73, 79}, {51, 67, 51, 77}, {8, 76, -4, -4}, {12, 84, 12, 90}, {23, 92, -4, -4}}, {{90, 72, 90, 92}, {90, 87, 90, 97}, {90, 125, 90, 131}, {92, 190, -4, -4}, {-4, -4, -4, -4}}, {{112, 61, 112, 81}, {122, 69, 122, 79}, {171, 87, -4, -4}, {161, 102, 161, 108}, {150, 110, -4, -4}}};
    private int ballTimerX = 0;
    private int ballTimerY = 0;
    static int pendingEvent;
    static boolean isTestMode;
    static String currentMessage;
    static int currentBall;
    static int hudY;
    static boolean finished;
    boolean isRainDelay = false;
    static int countC;
    private static int ballDrawX;
    static int countA;
    static int countB;
    private static int ballFrame;
    private static Image scoreboardImage;
    private static Image shadowImage;
    private static Image bannerImage;
    private static Image iconImage;
    private static short[][] fieldSetupTable;
    static int blinkTick;
    private static int lastDirection;
    private static byte[][] ballArc;
    static int deliveryFrames;
    static String[] helpLines;
    static String[] creditLines;
    /**
     * optionLabels and optionValues both hold fifteen strings, so label i and value i sit at the
     * same index; both arrays start filled with nulls.
     */
    String[] optionLabels = new String[15];
    static int[] batterSkillValues;
    static int[] batterPowers;
    static byte[] batterSkills;
    static byte[] batterMoods;
    String[] optionValues = new String[15];
    static int[] batterIds;
    static byte[] fielderSkills;
    static byte[] fielderSpeeds;
    static byte[] deliveryTableA;
    static byte[] fielderArm;
    static byte[] deliveryTableB;
    static byte[] fielderHands;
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
    private static int activeFrameIndex;
    static int frameIndex;
    static int dragRest;
    static int animType;
    int cameraShakeX = 0;
    int ballCount = 0;
    int cameraShakeTicks = 0;
    private static byte[][] aiBehaviorTable;
    private static short[][] aiTargetTable;
    private static byte[][][] aiZoneTable;
    private static byte[][] aiDefenseTable;
    private static boolean[] aiReadyFlags;
    private static int aiDelayTicks;
    static int[] saveSlots;
    static int[][] overHistory;
    static int[][] bonusTable;
    static int[][] boundaryHistory;
    static int[][] moodTable2;
    static byte[] extrasHistory;
    static byte[] dismissalHistory;
    // sine of 0..90 degrees, scaled by 10000
    private short[] sinTable = new short[]{0, 125, 349, 523, 698, 872, 1045, 1219, 1392, 1564, 1736, 1908, 2079, 2250, 2419, 2588, 2756, 2924, 3090, 3256, 3420, 3584, 3746, 3907, 4067, 4226, 4384, 4540, 4695, 4848, 5000, 5150, 5299, 5446, 5592, 5736, 5878, 6018, 6157, 6293, 6428, 6561, 6691, 6820, 6947, 7071, 7193, 7314, 7431, 7547, 7660, 7771, 7880, 7986, 8090, 8192, 8290, 8387, 8480, 8572, 8660, 8746, 8829, 8910, 8988, 9063, 9135, 9205, 9272, 9336, 9397, 9455, 9511, 9563, 9613, 9659, 9703, 9744, 9781, 9816, 9848, 9877, 9903, 9925, 9945, 9962, 9976, 9986, 9994, 9998, 10000};
    static byte[][] batterScoresA;
    static byte[][] awayBallStats;
    static int animFrame2;
    static int bounceIndex2;
}
