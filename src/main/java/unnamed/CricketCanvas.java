/*
 * Runs the game's front end on one full-screen canvas as a state machine keyed by the static
 * screenId. A thread started by the constructor requests a repaint every 50 ms. paint draws the
 * current screen into a 240x320 buffer and also advances per-frame logic, while keyPressed and
 * handleKey change screenId, the shared cursor choice and static GameState fields. Key handlers
 * and paints often hand work to each other through flags such as saveChosen and cardPending. Saves
 * go to a record store named gamedata plus the mode, team results go to one named ranking, and
 * text is drawn with bitmap-font images and a '|'-separated table.
 */
package unnamed;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;
import javax.microedition.io.ContentConnection;
import javax.microedition.lcdui.Image;
import java.util.Timer;
import java.util.Vector;
import java.io.ByteArrayOutputStream;
import javax.microedition.rms.RecordStore;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.io.Connector;

final class CricketCanvas extends FullCanvas implements Runnable {  

    /**
     * Records which menu opened the buy screen 1700: 1 for the game-type menu 1002, 2 for the
     * saved-game menu 1003, and 0 otherwise. The buy screen's back key reads it and sets it back
     * to 0.
     */
    private int buyOrigin = 0;

    /**
     * The three strings start empty and are filled from application properties at the end of the
     * constructor. fullGameUrl is opened by the buy screen 1700 and moreGamesUrl by main menu
     * entry 7, both through platformRequest.
     */
    private String fullGameUrl = "";
    private String moreGamesUrl = "";
    private String moreGamesKey = "";
    public int reportPercent = 0;
    /**
     * Sent as the score parameter of the request that submitHighScore builds.
     */
    public int gameScore = 0;
    public int gameLevel = 1;
    public static boolean paused2 = false;
    /**
     * The order must match the rows of statsTable, and currentTeam starts at 0.
     */
    static final String[] teamNames = {"Aus", "Eng","Ind","NZ","Pak","RSA","SL","WI"};
    /**
     * Nine names indexed by shotKey - 1, so digit key n names entry n - 1. The controls screen
     * prints the name of the shot being demonstrated.
     */
    private static String[] shotNames = {"Late Cut", "Leave",  "Sweep", "Square Cut", "Defensive", "Pull", "Off Drive", "Straight", "On Drive"};
    //member
    public Thread gameThread;
    /**
     * Created by startUp on the logo screen's second paint and null until then. paint checks it
     * before giving the renderer the buffer's Graphics.
     */
    static private GameState matchState;

	/**
	 * The owning MIDlet, set by the constructor. It supplies application properties,
	 * platformRequest, the soundEnabled flag shown on the menus, and the target of the exit task.
	 */
	public	static   Cricket midlet;
    /**
     * Sound controller created by the constructor. Most changes into play call stopCurrent, and
     * the hand-over to the loading screen calls playClip(10).
     */
    public static SoundPlayer controller;
    /**
     * One generator shared by the toss, the quick-play setup and the aim jitter on screen 5.
     */
    static Random random = new Random();
    // Game assets & tournament state

    private static Image loadingImage,fontGrey10x8,fontWhite10x8,fontSmall,fontTiny;
    /**
     * Sprite sheet cut up with drawClippedImage for arrows and blinking corner marks. It is loaded
     * in startUp.
     */
    static Image arrowImage2;
    /**
     * Fonts and cutscene images kept in static fields and loaded on first use: the fonts by their
     * draw methods and the cutscene images by loadCutsceneImage.
     */
    private static Image fontSmallBlack,fontTinyOrange,dialogImage,defaultImage,backdropImage,panelImage,pitchImage;

    /**
     * screenId is the screen that both paint and keyPressed switch on. Values 5 to 55 and 601 to
     * 608 are match screens, and 1000 and above are menus, setup, scorecard and result screens.
     * afterLoadScreen is where the loading screen 1008 goes once loadStep reaches 36.
     */
    static int screenId,afterLoadScreen;
    /**
     * Cursor shared by every screen and reset on most screen changes. It is 1-based on menus, 1 to
     * 8 on the country screens, a 0-based player index on the bowler pick, and 0 to 2 on the field
     * screen 2004.
     */
    static int choice;
    /**
     * 0-based teamNames indices, written by drawSelectCountry from the cursor. On the country
     * screens the cursor steps over the other side's index when it moves.
     */
    private static int firstTeamIndex = 0, secondTeamIndex = 1;
    /**
     * logoFrames counts paints of the logo screen 1, and startUp runs once it is above 0. The main
     * menu resets it when it hands over to loading.
     */
    private static int currentTeam,  logoFrames;
    /**
     * Game type: 2 after entry 1 of menu 1002, and 3 from menu 1004 or setupQuickPlay(3). It is
     * also the suffix of the gamedata store name, so each mode keeps its own save.
     */
    static int mode;
    /**
     * returnScreen is the menu that sub-screens go back to, 1000 for pause or 1001 for the main
     * menu, and several back keys choose the cursor entry from it. backToGameType 1 makes the toss
     * screens' back key return to 1002.
     */
    private static int backToGameType,returnScreen;
    /**
     * Screen that Resume on the pause menu, hideNotify and the end of a scorecard chain return to.
     * The result screens set it to 1001 so that the closing scorecards lead to the main menu.
     */
    private static int resumeScreen;
    /**
     * Set to 0 whenever pause opens from a play screen, so Resume goes to resumeScreen.
     */
    private static int resumeCardScreen;
    /**
     * keyLatch is 1 from a key press until the key is released or repeats, so keyPressed acts once
     * per press. autoStarted is 1 while a scorecard chain started by the game runs and 0 once it
     * ends.
     */
    private static int  keyLatch = 0, autoStarted;
    private static long frameTimestamp = 0;
    /**
     * idleTicks is cleared by every key and counts paints on screen 2. playerCursor is the
     * highlighted squad row on 1217, and pickedCount is how many rows are picked there.
     */
    private static int idleTicks, playerCursor,pickedCount;
    /**
     * Holds the same String object as GameState.firstTeam or GameState.secondTeam. The pick
     * screens compare it with == to decide which side to fill, so it must be assigned from those
     * fields and not from a copy.
     */
    private static String currentTeamName;
    /**
     * One flag per squad row, 1 when the row is picked. A new 15-entry array is made when the
     * country is confirmed, and screen 1218 clears all 15.
     */
    private static byte[]  playerSelected;

    /**
     * Text table from /menus.txt, with entries kept as UTF-8 bytes. Row screenId - 1000 feeds each
     * menu, with the title first and the two soft-key labels last. Rows 5 to 7 serve the text
     * screens, and rows 10 to 12 hold the three match options, each with a heading at index 0.
     */
    private static byte [] [][]  menuTexts;

    /**
     * One row per entry of teamNames, with 3 bytes each. Both must keep 8 entries in the same
     * order.
     */
    // ranking table, saved to the "ranking" record store
    static byte [] [] statsTable=new byte[8][3];

    /**
     * Menu images loaded in startUp. activeMenuImage marks the selected option value, and
     * menuIconTwo is the option bar.
     */
    private Image bgImage, activeMenuImage,menuIconTwo,menuIconThree;
    public Image background;
    /**
     * characterImage is drawn on the man-of-the-match page, and highlightImage is the bar behind
     * the selected menu entry.
     */
    private Image characterImage, highlightImage;
       
    /**
     * Backdrop layers drawn first on most screens: sky, then ground, then backImage as the panel
     * behind tables.
     */
    private Image skyImage, groundImage;
    public Image backImage;
    private Image lightImage;
    /**
     * Drawn bottom-centred on the man-of-the-match page, positioned by its own height.
     */
    public Image frameImage;
    /**
     * Flag strip with four animation frames per country, 43 pixels each. Frame phase + 4 *
     * countryIndex starts at x (phase + 4 * countryIndex) * 43.
     */
    private Image coinFrames;
    /**
     * Frame behind each flag. Its height drives the vertical layout of the country and
     * match-detail screens.
     */
    private Image countrySelectImage;
    /**
     * Number grid for the nine shot keys on the controls screen.
     */
    private static Image gridImage;
    /**
     * arrowImage is the scroll thumb drawn by drawScrollText.
     */
    private Image ballImage1,shadowImage,arrowImage;
    private static Image fontRed10x8;

    /**
     * saveChosen, saveDue and saveDone form the save handshake between keyPressed on 1200 and 1201
     * and drawSaveConfirm, which writes the store on the paint after Yes.
     */
    private static boolean saveChosen;
    private static boolean saveDue;
    private static boolean saveDone;
    /**
     * Chooses which tables screens read: batterStats and bowlingFigures while true, the second*
     * tables otherwise. It is saved as the text "true" or "false".
     */
    static boolean firstInnings;
    /**
     * Set whenever a scorecard screen must be drawn. Each scorecard paint clears it, so the card
     * is drawn once and then stays in screenBuffer.
     */
    static boolean cardPending;
    /**
     * Set when the gamedata store of the mode has no records. Menus 1003 and 1004 then drop their
     * last entry and the cursor wraps over two entries.
     */
    private static boolean noSavedGame;
    /**
     * True when the toss call matched tossResult. The bat-or-bowl screen uses it to decide whether
     * the user bowls.
     */
    private static boolean userWonToss;
    // keeps the repaint loop in run() going
    static boolean loopRunning = true;
    /**
     * Read by the umpire screens to send a non-scoring ball to the ball flight screen 2111.
     */
    private static boolean firstBall = true;
    /**
     * Cleared when a ball is bowled from screen 5. While it is false, the options menu 1013 skips
     * entry 2 (the field screen 2004) and covers its bar.
     */
    static boolean canChangeField = true;

    private int pageDelay;
      private boolean bounceUp = true;
    /**
     * Frame 0 to 3 of the flag animation, advanced on each paint of the country and match-detail
     * screens.
     */
    byte phase = 0;
    /**
     * Set when the scorecards are opened from menu 1013, so that the last card goes back there
     * instead of to resumeScreen. It is cleared on the way back.
     */
    private boolean cardFromOptions = false;
 
    /**
     * Set by key -3 on the country screens to draw the other pair of arrow sprites. The other keys
     * clear it.
     */
    private boolean highlighted  = false;
    /**
     * Set once the first side's 11 are picked on 1217, so that 1218 opens 1217 again for the
     * second side. The default path from 1610 leaves it false.
     */
    private boolean pickSecondSide = false;
    /**
     * Number of slots ticked on the custom field screen 2005, held to 9 at most. At 9 the slot
     * cursor stops and confirm accepts the layout.
     */
    private int checkedCount = 0;
    /**
     * Fixed text for the scroll screens: page 0 is the description, 1 the about box, 2 the
     * controls help and 3 the credits. In the credits, lines starting with '!' become red headings
     * and empty lines leave a gap.
     */
    private String[][] textPages = {
             {
              "A new style of game has", "taken some of the",
            "cricketing world by", "storm. It has now also",
            "taken off in Australia.", "It is a whole new ball",
            "game, an enhancement of", "the one day game to make",
            "the game fast, furious and", "instant. Twenty overs are",
            "bowled in two innings of", "ninety minutes each. It is",
            "full of action and", "appealing to the younger",
            "crowd. The purists of the", "game don't like it, but if",
            "it brings large crowds to", "watch cricket, it has to be",
            "good for the game overall."
        },
        {
           "Cricket20-20",
            "V 1.1.5",
            "feb 2008.",
            "All Rights Reserved.",
            "Distributed by",
            "Example Games Ltd.",
            "Developed by",
            "EXAMPLE STUDIO.",
            "support@ ",
            "games.example",
              "www.games.example"
        },
        {
            "1-Late cut/Run",
            "2-Leave",
            "3-Sweep shot",
            "4-Square cut",
            "5-Defend",
            "6-Pull shot",
            "7-Off drive",
            "8-Straight drive",
            "9-On drive",
            "* Change bowling side",
            "Right Soft Key-Pause"
        },{ "!Studio Head",
            "Asha Verma",
            "",
            "!Game Designer",
            "Ravi Kumar",
            "",
            "!Concept",
            "Imran Shah",
            "",
            "!Lead Programmers",
            "Nikhil Rao",
             "Paul Dsouza",
             "Senthil M.",
             "!Programmers",
             "Arun Mehta",
             "Karthik Raja",
             "",
             "!Art Lead",
             "Priya Nair",
             "",
             "!Illustrations",
             "Vikas Desai",
             "",
             "!Graphics",
             "!Team leads",
             "Neha Kulkarni",
             "Rohit Patil",
             "",
            "!Sr. Graphic",
            "!Designer",
            "Sanjay Gupta",
            "Manoj Iyer",
            "",
            "!QA Lead",
            "Kiran Bose",
            "",
            "",
            "!QA",
            "Ajay Malhotra",
            "Varun Sethi",
            "Meera Menon",
            "",
            "!Sound Design",
            "Ravi Kumar"}
    };

    /**
     * exitPrompt and menuActive are set to true whenever a screen hands over to the loading screen
     * 1008.
     */
    private static boolean exitPrompt = false, menuActive = false,confirmShown=false;

    /**
     * Paint counter for the country screen's corner marks. Values 1 to 3 draw one sprite set and 4
     * to 6 the other, then it restarts at 0.
     */
    private byte blinkCount = 0;
    /**
     * Written in two places. drawSelectCountry copies choice into it on every paint, and
     * confirming the toss replaces it with a random 1 or 2, which drawCoinResult shows as HEAD for
     * 1 and TAIL otherwise.
     */
    private int tossResult = 0;
    private Image coinImage;
    private boolean dirty = false;
    private static int animFrame2 = 0;
    /**
     * Popup state on the pick screen 1217: 0 is none, 1 the profile popup, 2 a popup shrinking
     * away, and 3 the 'select 11 players' warning.
     */
    private byte popupMode = 0;
    /**
     * Half the side of the square popup centred at (120, 160). The profile popup grows by 21 to
     * 134, the warning by 6 to at least 61, and a closing popup loses 21 per paint down to 0.
     */
    private int popupSize = 112;

        /**
         * Paint counter for the umpire screen 13, which moves on at 40. Some result keys set it to
         * 40 or 0.
         */
        static int frameCounter;

    /**
     * Frame index into the umpire's current sprite set. It advances every fifth paint and is reset
     * when the screen moves on.
     */
    static int umpireFrame;
    /**
     * Scroll state for the text screens. drawScrollText rewrites maxTopLine and barStep on every
     * paint, while the up and down keys move topLine by one and thumbY by barStep, so thumbY stays
     * at topLine * barStep. The back keys clear all four.
     */
    private int maxTopLine = 0;
    private int barStep = 0;
    private int thumbY = 0;
    private int topLine = 0;
    /**
     * Selected value for each match option, rows 10 to 12 of menuTexts. Values are 1-based because
     * entry 0 of each row is its heading.
     */
    private int[] choiceIndices = {1, 1, 1};
    private int currentChoice = 1;
    /**
     * Top-left corner of the first menu bar. Once the reveal ends, each later bar sits lower by
     * the bar height plus 1.
     */
    private static int menuX = 60;
    private static int menuTopY = 81;
    //////////////////////////////////////////////////////////////////////////////////
    private int labelsShown = 0, barsShown = 0;
    /**
     * Title colour flag for drawMenu. It flips on each paint while bars are still being added and
     * is true once they are all in.
     */
    private boolean titleWhite;
    /**
     * Main menu labels drawn in place of the entries of menuTexts row 1. Label n - 1 belongs to
     * choice n, so the order must match the choice numbers that keyPressed handles for screen
     * 1001.
     */
    private String[] itemLabels = {
        "NEW GAME", "DESCRIPTION", "CONTROLS", "TEAM STATS",
        "SOUND", "GET FULL VERSION", "MORE GAMES","ABOUT","CREDITS","EXIT"
    };
    /**
     * Images loaded once by resetBallFlight.
     */
    private Image ballImage2 = null,buttonIconTwo = null, buttonIconThree = null, angleImage = null, buttonIconFive = null;
    /**
     * Step counter for drawBallAnimation's flight phases. resetBallFlight sets it back to 10.
     */
    private int animStep = 10, animPhase2 = 0;
    
    private int ballTrailY = 0;
    private int dropOffset = 0;
    private int ballWidth = 15;
    private int ballHeight = 15;
    /**
     * Ball flight geometry: flightX and flightY are the ball's top-left corner, and the other
     * coordinates are scene points that drawBallAnimation moves together with the ball.
     * resetBallFlight sets them all before each flight.
     */
    private int flightX = 0, flightY = 0, leftPointX = 0, fielderX = 0, fielderY = 0, bottomY = 0;
    private int ballsLeft = 0, bottomRightY = 0;
    /**
     * shadowDx and shadowDy offset the ball's shadow from the ball. arcAngle is the sweep of the
     * ring drawn around the ball when isLbw is set, growing 15 degrees per paint.
     */
    private int bowlAngle = 0, shadowDx = 0, shadowDy = 0, bounceCount = 0,arcAngle = 0;
    /**
     * ringTicks counts ring paints and makes the ball blink. crowdPhase is one of the scene points
     * moved with the ball.
     */
    private int ringTicks = 0, crowdPhase = 0;
     private int teamSelect = 0;
    private int stumpX = 0;
    private int statRow = 0, bailX = 0, bailY = 0;
    /**
     * flightBaseY is the height against which the rising ball is measured; resetBallFlight sets it
     * to 160.
     */
    private int crease1X = 0, crease1Y = 0, crease2X = 0, bowlChoice = 0, crease3X = 0, ballDelay = 0, ballTimer = 0,flightBaseY = 0;

    private int lives = 3;
    /**
     * Distance below flightBaseY at which a rising isLbw ball loses its shadow: 20 at first and 30
     * after resetBallFlight.
     */
    private int shadowMargin=20;
    private int boxLeftX = 0;
    private int boxLeftY = 0;
    private int boxLeftWidth = 3;
    private int boxLeftHeight = 20;
    private int boxRightX = 0;
    private int boxRightY = 0;
    private int boxRightWidth = 3;
    private int boxRightHeight = 20;
    /**
     * Moved with the scene points in drawBallAnimation; resetBallFlight starts it at stumpX.
     */
    private int idleTicks2 = 0;
    
    /**
     * Flight direction for screen 2111. bowlRight drifts the ball right, bowlLeft drifts it left,
     * and ballStraight keeps it central; they are tested in that order.
     */
    static boolean bowlRight = false, bowlLeft = false;
    static boolean ballStraight = false;

    /**
     * When set, the flight ends with a ring and a blinking red ball before the wicket screen 55,
     * and the umpire and result routing also sends play to 55.
     */
    static boolean isLbw = false;

    /**
     * Connection and stream of the high-score request, both closed in its finally block.
     */
    private ContentConnection downloadConnection;
    private DataInputStream dataInput;
    /**
     * Reply text of the last successful high-score request.
     */
    private String rankText = "";
    /**
     * Value of the 'phno' application property, passed as the phone parameter of the high-score
     * request.
     */
    private static String phoneNumber;
    /**
     * Outcome of the last high-score request. In dialog state 75 it decides whether the left soft
     * key leaves or retries.
     */
    private boolean scoreSent = true;
    private byte connectStage = 0;
    /**
     * Score dialog state on screen 2500. The left soft key steps it from 72 to 73 to 74, and
     * submitHighScore sets 75 when its request ends.
     */
    private int dialogState = 72;
    /**
     * Buffer that every paint draws into before copying it to the screen. The scorecards draw only
     * when cardPending is set and rely on the buffer keeping the last frame.
     */
    private static Image screenBuffer;
 
    /**
     * Stores the MIDlet, creates the sound controller, loads the logo for screen 1 and starts the
     * repaint thread. A failed logo load is only printed, and screen 1 skips a null logo.
     */
    public CricketCanvas(Cricket m) {
        midlet = m;
  
        controller = new SoundPlayer(m);
        try {
            
            // Screen 1 shows the logo; its second paint runs startUp and moves on to the sound
            // prompt.
            screenId = 1;
         
            // loadingImage is static, so a second canvas reuses the logo that is already loaded.
            if (loadingImage == null)
            {loadingImage = Image.createImage("/igLogo.png");
            }
            currentTeam = 0;
            // A missing property gives null, and string concatenation then puts the text "null"
            // into the high-score request.
            phoneNumber = m.getAppProperty("phno");
        } catch (Exception e) {
                System.out.println("unable to load images");
        }
        // Menus start with the cursor on entry 1.
        choice = 1;
        // The thread starts before fullGameUrl, moreGamesKey and moreGamesUrl are read from the properties, so a repaint
        // that runs first sees their initial empty strings.
        gameThread = new Thread (this);
        // From here on, paint can run on the new thread while the constructor is still reading
        // properties.
        gameThread.start();
         fullGameUrl = m.getAppProperty("FullGame_URL");
            moreGamesKey = m.getAppProperty("URL_SUPPORT");
            // The value of URL_SUPPORT is used as a property name here, so moreGamesUrl holds the property
            // it names, not the URL_SUPPORT value itself.
            moreGamesUrl = m.getAppProperty(moreGamesKey);
      }
   
    /**
     * Repaint loop. About every 50 ms it requests a paint and waits for it with serviceRepaints,
     * so the per-frame logic inside paint advances roughly 20 times a second.
     */
    public final void run() {
        try {
           
            // The loop stops only when loopRunning is cleared, and then the thread ends. Any
            // other exception also ends it quietly.
            while (loopRunning) {
                  try {
                    // An interrupted sleep is ignored and the loop repaints at once.
                    Thread.sleep(50L);
                } catch (Exception e) {}
                  repaint();
                serviceRepaints();
            }
            // Reached when loopRunning is cleared, for example by the exit prompt, and the thread
            // then ends.
            return;
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Handles every key press. It ignores keys during loading (1008) and while keyLatch is held,
     * handles the run key and the pause key first, and then switches on screenId. Play and result
     * screens go to handleKey; menu and setup screens are handled here by updating screenId,
     * choice and GameState.
     */
    protected final void keyPressed(int keyCode) {
        if(screenId == 1008) return;
        // Any key counts as activity and restarts the idle counter.
        idleTicks = 0;
        // only one key is taken until the latch is released
        if (keyLatch != 0) {
            return;
        }
        // Released by keyReleased or keyRepeated, so a held key gives one press plus its repeats.
        keyLatch = 1;

        // Key '1' while the user bats, with a positive fielderIndex, no run under way and the game
        // not over, sets runProgress to 1 and consumes the key.
        if (keyCode == '1' && GameState.userBowls == 0
            && GameState.fielderIndex > 0 && GameState.runProgress == 0 && !GameState.isGameOver) {
            GameState.runProgress = 1;
            return;
        }

        // The right soft key on play screens 5 to 999, except 10, opens the pause menu 1000. The
        // play screen is kept in resumeScreen so Resume can go back to it.
        if (keyCode == -7 && screenId < 1000 && screenId >= 5 && screenId != 10) {
            // HalfwayCheckTask is scheduled to run 10 ms later on its own timer thread.
            new Timer().schedule(new HalfwayCheckTask(this), 10L);
            if (screenId < 1000) {
                resumeScreen = screenId;
                resumeCardScreen = 0;
            }
            if (screenId >= 1912 && screenId <= 1915) {
                resumeCardScreen = screenId;
            }
            choice = 1;
            screenId = 1000;
            // Sound stops while the pause menu is up.
            controller.stopCurrent();
        }

        // screenId is read after the pause branch, so a pause key lands in case 1000, where -7 has
        // no further effect.
        switch (screenId) {
            case 0: {
                // Title screen: the left soft key or select opens the main menu with the flag
                // phase reset.
                if (keyCode == -6 || keyCode == -5) {
                    phase = 0;
                    screenId = 1001;
                    break;
                }
                break;
            }
            // These play, result and scorecard screens hand every key to handleKey.
            case 5:
            case 6:
            case 7:
            case 10:
            case 11:
            case 13:
            case 14:
            case 55:
            case 1912:
            case 1913:
            case 1914:
            case 1915:
            case 2003:
            case 2101:
            case 2102:
            case 2103:
            case 2107:
            case 2108:
            case 2111: {
                handleKey(keyCode);
                break;
            }
            case 8:
            case 9: {
                // On the shot screens keys are ignored while the user bowls, so a shot can be
                // chosen there only when the user bats.
                if (GameState.userBowls == 1) {
                    break;
                }
                handleKey(keyCode);
                break;
            }
            default: {
                break;
            }
            case 3: {
                // Sound prompt: -6 turns sound on and -7 turns it off. Both show screen 2 with the
                // renderer's viewport at the origin.
                if (keyCode == -6) {
                    midlet.soundEnabled = 1;
                    screenId = 2;
                    GameState.renderer.setViewport(0, 0);
                    break;
                }
                if (keyCode == -7) {
                    midlet.soundEnabled = 0;
                    screenId = 2;
                    GameState.renderer.setViewport(0, 0);
                    break;
                }
                break;
            }
            case 608: {
                // Any key skips the rain delay and resumes play on screen 5 with weather cleared
                // and a fresh delivery. showRainDelay reaches the same end by itself once
                // batterBalls passes 50.
                GameState.batterBalls = 25;
                GameState.weather = 0;
                GameState.frameIndex = 0;
                matchState.resetFieldView();
                screenId = 5;
                matchState.resetDelivery();
                break;
            }
            case 1200: {
                // Once saveDone is set, this screen ignores keys. saveChosen also makes each
                // soft key act only once.
                if (saveDone) break;
                if (keyCode == -6 && !saveChosen) {
                    saveChosen = true;
                    break;
                }
                // -7 declines saving and moves straight to the exit prompt 2100.
                if (keyCode == -7 && !saveChosen) {
                    screenId = 2100;
                    break;
                }
                break;
            }
            // Save prompt reached from the pause menu. Yes schedules HalfwayRetryTask and arms the
            // save; No schedules HalfwayTask, restarts the menu reveal and returns to the main
            // menu with the match flags reset.
            case 1201: {
                if (saveDone) break;
                if (keyCode == -6 && !saveChosen) {
                    saveChosen = true;
                    new Timer().schedule(new HalfwayRetryTask(this), 10L);
                    break;
                }
                if (keyCode == -7 && !saveChosen) {
                    new Timer().schedule(new HalfwayTask(this), 10L);
                    barsShown = 0;
                    labelsShown = 0;
                    screenId = 1001;
                    CricketCanvas.resetMatch();
                }
                break;
            }
            case 1000: {
                // The pause menu cursor wraps over four entries: 1 resumes, 2 opens menu 1013, 3
                // toggles sound and 4 opens the save prompt 1201.
                if (keyCode == -1 || keyCode == -2) {
                    CricketCanvas.moveSelection(keyCode, 1, 4);
                    break;
                }
                if (keyCode == -6 || keyCode == -5) {
                    // Toggling sound (item 3) keeps the menu position. Every other item clears
                    // labelsShown and barsShown first.
                    if (choice != 3) {
                        barsShown = 0;
                        labelsShown = 0;
                    }
                    if (choice == 1) {
                        // Resume goes back to resumeScreen, or to the scorecard the pause was
                        // opened from, with cardPending set so that card is drawn again.
                        screenId = resumeScreen;
                        if (resumeCardScreen >= 1912 && resumeCardScreen <= 1915) {
                            cardPending = true;
                            screenId = resumeCardScreen;
                        }
                        controller.stopCurrent();
                        break;
                    }
                    if (choice == 2) {
                        returnScreen = 1000;
                        screenId = 1013;
                        choice = 1;
                        break;
                    }
                    if (choice == 3) {
                        // Sound flips between 1 and 0 in place, and the menu stays as it is.
                        midlet.soundEnabled = midlet.soundEnabled == 1 ? 0 : 1;
                        break;
                    }
                    if (choice == 4) {
                        returnScreen = 1000;
                        screenId = 1201;
                        choice = 1;
                        if (screenId == 1002) {
                            CricketCanvas.resetMatch();
                            GameState.lastBowler = 0;
                        }
                    }
                    break;
                }
                break;
            }
            case 1001: {
                if (keyCode == -1 || keyCode == -2) {
                    // Main menu: ten entries with wrap-around.
                    CricketCanvas.moveSelection(keyCode, 1, 10);
                    break;
                }
                if (keyCode == -6 || keyCode == -5) {
                    if (choice != 5) {
                        barsShown = 0;
                        labelsShown = 0;
                    }
                    if (choice == 1) {
                        // A new game clears all series progress. momIndex -1 means no
                        // man of the match chosen yet.
                        GameState.manOfMatch = "";
                        GameState.bestScore = 0;
                        GameState.momIsBowler = false;
                        GameState.bestWickets = 0;
                        GameState.momIndex = -1;
                        GameState.bestPlayerTeam = 0;
                        GameState.cursorY = 0;
                    }
                    if (choice == 5) {
                        // Sound is toggled without leaving the menu. The reveal is kept because
                        // entry 5 skipped the reset above.
                        midlet.soundEnabled = midlet.soundEnabled == 1 ? 0 : 1;
                        break;
                    }
                    if (choice == 7) {
                        try {
                            // Opens moreGamesUrl through the platform. A failure is printed and
                            // the menu stays.
                            midlet.platformRequest(moreGamesUrl);
                        }
                        catch (Exception ex) {
                            System.out.println(new StringBuffer().append(" Exception in platformrequest ").append(ex).toString());
                        }
                        screenId = 1001;
                        break;
                    }
                    if (choice == 10) {
                        // Exit opens the confirm prompt 2100 and leaves returnScreen unchanged.
                        screenId = 2100;
                        break;
                    }
                    CricketCanvas.returnScreen = 1001;
                    // The other entries map to screens by number: entry 1 goes to 1002 and entry n
                    // to 1000 + (n + 1) * 100. So 2 gives 1300, 3 gives 1400, 4 gives 1500, 6
                    // gives 1700, 8 gives 1900 and 9 gives 2000.
                    screenId = choice == 1 ? 1002 : 1000 + (choice + 1) * 100;
                    choice = 1;
                    if (screenId == 1002) {
                        // A new game clears the match flags and the last bowler.
                        CricketCanvas.resetMatch();
                        GameState.lastBowler = 0;
                    }

                    // Screen 1400 is reached through the loading screen 1008. afterLoadScreen says
                    // where loading should end.
                    if (screenId == 1400) {
                        // loadStep 0 restarts the loading screen's progress bar.
                        GameState.loadStep = 0;
                        menuActive = true;
                        exitPrompt = true;
                        screenId = 1008;
                        afterLoadScreen = 1400;
                        logoFrames = 0;
                    }

                    break;
                }
                break;
            }
            case 1002: {
                // Back from here returns to the main menu, since returnScreen is set to 1001 on
                // every key.
                returnScreen = 1001;
                if (keyCode == -1 || keyCode == -2) {
                    CricketCanvas.moveSelection(keyCode, 1, 2);
                    break;
                }
                if (keyCode == -6 || keyCode == -5) {
                    if (choice == 1) {
                        // Entry 1 fixes mode 2 and opens menu 1003. It first opens the gamedata2
                        // store, creating it if needed, to see whether a save exists; an empty
                        // store sets noSavedGame.
                        backToGameType = 0;
                        noSavedGame = false;
                        screenId = 1003;
                        mode = 2;
                        try {
                            RecordStore store;
                            if ((store = RecordStore.openRecordStore(new StringBuffer().append("gamedata").append(mode).toString(), true)).getNumRecords() == 0) {
                                CricketCanvas.noSavedGame = true;
                            }
                            // The store is closed again at once. Any record-store error leaves
                            // noSavedGame false.
                            store.closeRecordStore();
                        }
                        catch (Exception ex) {
                        }
                    } else {
                        // Entry 2 opens the buy screen and remembers 1002 for its back key.
                        CricketCanvas.noSavedGame = false;
                        screenId = 1700;
                        buyOrigin = 1;
                    }
                    choice = 1;
                    break;
                }
                if (keyCode == -7) {
                    barsShown = 0;
                    labelsShown = 0;
                    if ((screenId = returnScreen) == 1000) {
                        choice = 2;
                    } else {
                        CricketCanvas.choice = 1;
                    }
                    break;
                }
                break;
            }
            case 1003: {
                if (keyCode == -1 || keyCode == -2) {
                    // Without a save the cursor wraps over two entries, otherwise over three.
                    if (noSavedGame) {
                        CricketCanvas.moveSelection(keyCode, 1, 2);
                    } else {
                        CricketCanvas.moveSelection(keyCode, 1, 3);
                    }
                    break;
                }
                if (keyCode == -6 || keyCode == -5) {
                    // Entry 1 starts a random quick match. Entry 3, reachable only when a save
                    // exists, resumes the mode-2 save, and entry 2 opens the buy screen.
                    if (choice == 1) {
                        GameState.savedProgress = 0;
                        CricketCanvas.setupQuickPlay(2);
                    } else if (choice != 2) {
                        mode = 2;
                        // Restores the saved match, then rebuilds the view and the map from the
                        // restored ground and night flags.
                        CricketCanvas.loadGameData(2);
                        // The ground offset is 248 per ground band; groundIndex 2 gives 496.
                        GameState.groundX = GameState.groundIndex * 248;
                        GameState.viewX = 0;
                        GameState.viewY = 400;
                        // nightMode 0 loads ground 0 and any other value loads ground 1.
                        matchState.loadMap(GameState.nightMode == 0 ? 0 : 1);
                        // Viewport y 400 matches the viewY set just above.
                        GameState.renderer.setViewport(0, 400);
                        GameState.frameIndex = 0;
                        GameState.loadStep = 0;
                        menuActive = true;
                        exitPrompt = true;
                        // Play starts on screen 5 after the loading screen has run its 36 steps.
                        screenId = 1008;
                        controller.stopCurrent();
                        pageDelay = 10;
                        controller.playClip(10);
                        afterLoadScreen = 5;

                      // Copies the base position of each ticked slot of the current preset into
                      // that preset's position arrays, packed from index 0. Ticked slots 0, 3 and
                      // 5 fill positions 0, 1 and 2.
                      int index = 0;
                      for (int slot = 0; slot < 12; slot++) {
                          if (GameState.fieldedMask[GameState.fieldPreset][slot]) {
                              GameState.presetFieldX[GameState.fieldPreset][index] = (short) GameState.baseXs[slot];
                              GameState.presetFieldY[GameState.fieldPreset][index] = (short) GameState.baseYs[slot];
                              index++;
                          }
                      }

                        // resetDelivery prepares the first ball after the restore.
                        matchState.resetDelivery();
                        break;
                    } else {
                        screenId = 1700;
                        buyOrigin = 2;
                    }
                    choice = 1;
                    break;
                }
                if (keyCode == -7) {
                    barsShown = 0;
                    labelsShown = 0;
                    screenId = 1002;
                    choice = 1;
                    break;
                }
                break;
            }
            case 1004: {
                if (keyCode == -1 || keyCode == -2) {
                    if (noSavedGame) {
                        CricketCanvas.moveSelection(keyCode, 1, 2);
                    } else {
                        CricketCanvas.moveSelection(keyCode, 1, 3);
                    }
                    break;
                }
                if (keyCode == -6 || keyCode == -5) {
                    // Same structure as menu 1003, but for mode 3.
                    if (choice == 1) {
                        // backToGameType 1 marks this entry path. Back keys on 1221 and 1223 use it to
                        // return to 1002 instead of team selection.
                        backToGameType = 1;
                        CricketCanvas.setupQuickPlay(3);
                    } else if (choice != 2) {
                        mode = 3;
                        CricketCanvas.loadGameData(3);
                        GameState.groundX = GameState.groundIndex * 248;
                        GameState.viewX = 0;
                        GameState.viewY = 400;
                        matchState.loadMap(GameState.nightMode == 0 ? 0 : 1);
                        GameState.renderer.setViewport(0, 400);
                        GameState.frameIndex = 0;
                        GameState.loadStep = 0;
                        menuActive = true;
                        exitPrompt = true;
                        screenId = 1008;
                        controller.stopCurrent();
                        pageDelay = 10;
                        controller.playClip(10);
                        afterLoadScreen = 5;

                        // Packs the ticked slots of the current preset in the same way as the
                        // resume path of menu 1003.
                        int index = 0;
                        for (int slot = 0; slot < 12; slot++) {
                            if (GameState.fieldedMask[GameState.fieldPreset][slot]) {
                                GameState.presetFieldX[GameState.fieldPreset][index] = (short) GameState.baseXs[slot];
                                GameState.presetFieldY[GameState.fieldPreset][index] = (short) GameState.baseYs[slot];
                                index++;
                            }
                        }

                        matchState.resetDelivery();
                        break;
                    } else {
                        // Entry 2 opens the country picker 1213 instead of the buy screen, with
                        // the second team text set to "ENG" and indices 0 and 1 as the defaults.
                        screenId = 1213;
                        GameState.secondTeam = new String("ENG");
                        firstTeamIndex = 0;
                        secondTeamIndex = 1;
                        mode = 3;
                    }
                    choice = 1;
                    break;
                }
                if (keyCode == -7) {
                    barsShown = 0;
                    labelsShown = 0;
                    screenId = 1002;
                    choice = 1;
                    break;
                }
                break;
            }
            case 1213:
            case 1214: {
                // Key -3 moves the country cursor back, wrapping from 1 to 8.
                if (keyCode == -3) {
                    highlighted = true;
                    if (choice < 2) {
                        choice = 8;
                    } else {
                        --choice;
                    }
                    // On 1213 the cursor skips entry secondTeamIndex + 1, and on 1214 it skips
                    // firstTeamIndex + 1. If the skip steps below 1, it wraps to 8.
                    if (screenId == 1213) {
                        if (choice == secondTeamIndex + 1 && --choice <= 0) {
                            choice = 8;
                        }
                        break;
                    }
                    if (choice == firstTeamIndex + 1 && --choice <= 0) {
                        choice = 8;
                        break;
                    }
                    break;
                } else if (keyCode == -4) {
                    highlighted = false;
                    if (choice > 7) {
                        choice = 1;
                    } else {
                        ++choice;
                    }
                    if (screenId == 1213) {
                        if (choice == secondTeamIndex + 1 && ++choice > 8) {
                            choice = 1;
                        }
                        break;
                    }
                    if (choice == firstTeamIndex + 1 && ++choice > 8) {
                        choice = 1;
                        break;
                    }
                    break;
                } else if (keyCode == -1 || keyCode == -2) {
                    highlighted = false;
                    if (screenId == 1213 && keyCode == -2) {
                        screenId = 1214;
                        choice = secondTeamIndex + 1;
                        break;
                    }
                    if (screenId == 1214 && keyCode == -1) {
                        screenId = 1213;
                        choice = firstTeamIndex + 1;
                        break;
                    }
                    break;
                } else if (keyCode == -6 || keyCode == -5) {
                    choice = 1;
                    highlighted = false;
                    if (screenId == 1213) {
                        // On 1214, drawSelectCountry has already written secondTeam from the
                        // cursor, so only 1213 needs to store it here.
                        GameState.secondTeam = new String(teamNames[secondTeamIndex]);
                    }
                    playerSelected = new byte[15];
                    // loadPlayerProfiles gets the index whose name equals firstTeam. If no name
                    // matches, the profile arrays keep their previous contents.
                    for (int index = 0; index < teamNames.length; ++index) {
                        if (GameState.firstTeam.equals(teamNames[index])) {
                            matchState.loadPlayerProfiles(index);
                        }
                    }
                    // currentTeamName takes the firstTeam object itself, which the pick screens
                    // later compare by reference.
                    currentTeamName = GameState.firstTeam;
                    playerCursor = 0;
                    screenId = 1007;
                    GameState.nightMode = 0;
                    matchState.loadMap(0);
                    GameState.renderer.setViewport(0, 400);
                    for (int index = 0; index < choiceIndices.length; ++index) {
                        choiceIndices[index] = 1;
                    }
                    GameState.groundIndex = 1;
                    break;
                } else {
                    if (keyCode == -7) {
                        highlighted = false;
                        barsShown = 0;
                        labelsShown = 0;
                        screenId = 1002;
                        choice = 1;
                        break;
                    }
                    break;
                }
            }
            case 1007: {
                if (keyCode == -1 || keyCode == -2) {
                    // The three option rows come from menuTexts rows 10 to 12, and the cursor
                    // wraps over them.
                    CricketCanvas.moveSelection(keyCode, 1, 3);
                    break;
                }
                if (keyCode == -3) {
                    // -3 lowers the current option's value but not below 1. On option 1 it also
                    // switches to the day map, even when the value was already 1.
                    if (choiceIndices[choice - 1] > 1) {
                        --choiceIndices[choice - 1];
                    }
                    if (choice == 1) {
                        GameState.nightMode = 0;
                        matchState.loadMap(0);
                        GameState.renderer.setViewport(0, 400);
                        break;
                    }
                    break;
                } else if (keyCode == -4) {
                    // The upper limit for option n is the length of menuTexts[9 + n] minus 1.
                    if (choiceIndices[choice - 1] < menuTexts[9 + choice].length - 1) {
                        ++choiceIndices[choice - 1];
                    }
                    // On option 1, raising the value also loads the night map.
                    if (choice == 1) {
                        GameState.nightMode = 1;
                        matchState.loadMap(1);
                        GameState.renderer.setViewport(0, 400);
                        break;
                    }
                    break;
                } else if (keyCode == -6 || keyCode == -5) {
                    // Confirm copies option 2 into weather and sets totalBalls to 5 times option
                    // 3, so value 2 gives 10. It then asks on 1610 whether to use the default team
                    // or pick one.
                    GameState.groundIndex = 1;
                    screenId = 1610;
                    GameState.weather = choiceIndices[1];
                    GameState.totalBalls = 5 * choiceIndices[2];
                    choice = 1;
                    break;
                } else {
                    if (keyCode == -7) {
                        // Back returns to the first-team country step with "ENG" and the default
                        // indices.
                        screenId = 1213;
                        GameState.secondTeam = new String("ENG");
                        firstTeamIndex = 0;
                        secondTeamIndex = 1;
                        choice = firstTeamIndex + 1;
                        break;
                    }
                    break;
                }
            }
            case 1013: {
                if (keyCode == -1 || keyCode == -2) {
                    CricketCanvas.moveSelection(keyCode, 1, 4);
                    break;
                }
                if (keyCode == -6 || keyCode == -5) {
                    // Entries of menu 1013: 1 opens screen 2006, 2 the field screen 2004, 3 the
                    // over graph 2007 and 4 the scorecards starting at 1912.
                    if (choice == 1) {
                        screenId = 2006;
                        break;
                    }
                    if (choice == 2) {
                        screenId = 2004;
                        break;
                    }
                    if (choice == 3) {
                        screenId = 2007;
                        if (!firstInnings) {
                            GameState.graphPage = 1;
                        }
                        break;
                    }
                    if (choice == 4) {
                        // The scorecard chain starts with cardPending set, so the first card draws
                        // on the next paint.
                        cardFromOptions = true;
                        screenId = 1912;
                        autoStarted = 1;
                        cardPending = true;
                    }
                    break;
                }
                if (keyCode == -7) {
                    // Back returns to the pause menu with its cursor on entry 2.
                    screenId = 1000;
                    choice = 2;
                    break;
                }
                break;
            }
            case 1215:
            case 1216: {
                // Key 5 (ASCII 53) or select starts the match with the user batting (userBowls
                // 0). Setup errors are swallowed so loading still begins.
                if (keyCode == KEY_NUM5 || keyCode == -5) {
                    choice = 1;
                    try {
                        // resetTeamArrays copies the chosen names into the scorecards and zeroes
                        // both score grids. A failure is swallowed so that loading still starts.
                        CricketCanvas.resetTeamArrays();
                    }
                    catch (Exception ex2) {}
                    GameState.viewX = 0;
                    GameState.viewY = 400;
                    GameState.frameIndex = 0;
                    GameState.userBowls = 0;
                    GameState.loadStep = 0;
                    menuActive = true;
                    exitPrompt = true;
                    screenId = 1008;
                    controller.stopCurrent();
                    pageDelay = 10;
                    controller.playClip(10);
                    afterLoadScreen = 5;
                    matchState.resetDelivery();
                    break;
                }
                break;
            }
            case 1217: {
                // popupMode on this screen: 0 is browsing, 3 follows the left soft key with fewer
                // than 11 picked, 1 follows the right soft key, and 2 follows confirming from 1.
                // Select counts here only in phases 3 and 1.
                if (keyCode == -6 || (keyCode == -5 && (popupMode == 3 || popupMode == 1))) {
                    // With no popup open and fewer than 11 picked, the left soft key only raises
                    // the warning popup 3.
                    if (pickedCount < 11 && popupMode != 3 && popupMode != 1 && popupMode != 2) {
                        popupMode = 3;
                        break;
                    }
                    if (popupMode == 3) {
                        // A second press while the warning shows closes it at once by setting its
                        // size to 0.
                        popupMode = 0;
                        popupSize = 0;
                        break;
                    }
                    if (popupMode == 1) {
                        // While the profile popup is open, the press starts its shrink (mode 2).
                        popupMode = 2;
                    }
                    else {
                        animFrame2 = 0;
                        // Otherwise, with exactly 11 picked, the picked rows are copied in squad
                        // order into the side that currentTeamName names, and screen 1218 lists
                        // them.
                        if (pickedCount == 11) {
                            int index = 0;
                            for (int slot = 0; slot < matchState.profileNames.length; slot++) {
                                if (playerSelected[slot] == 1) {
                                    if (currentTeamName == GameState.firstTeam) {
                                        GameState.firstTeamNames[index] = matchState.profileNames[slot];
                                        GameState.firstSkills[index] = GameState.profileSkills[slot];
                                        GameState.firstRoles[index] = GameState.profileRoles[slot];
                                    } else if (currentTeamName == GameState.secondTeam) {
                                        GameState.secondTeamNames[index] = matchState.profileNames[slot];
                                        GameState.secondSkills[index] = GameState.profileSkills[slot];
                                        GameState.secondRoles[index] = GameState.profileRoles[slot];
                                    }
                                    ++index;
                                }
                            }
                            pickedCount = 0;
                            pickSecondSide = true;
                            popupMode = 0;
                            screenId = 1218;
                        } else {
                            for (int index = 0; index < 11; ++index) {
                                if (currentTeamName == GameState.firstTeam) {
                                    GameState.firstTeamNames[index] = matchState.profileNames[index];
                                    GameState.firstSkills[index] = GameState.profileSkills[index];
                                    GameState.firstRoles[index] = GameState.profileRoles[index];
                                } else if (currentTeamName == GameState.secondTeam) {
                                    GameState.secondTeamNames[index] = matchState.profileNames[index];
                                    GameState.secondSkills[index] = GameState.profileSkills[index];
                                    GameState.secondRoles[index] = GameState.profileRoles[index];
                                }
                            }
                        }
                    }
                }
                if (keyCode == -7) {
                    // -7 opens the profile popup for the row under the cursor, unless the warning
                    // is showing.
                    if (popupMode != 3) {
                        popupMode = 1;
                        break;
                    }
                    break;
                } else if (keyCode == -1 && popupMode == 0) {
                    // With no popup open, -1 and -2 move the cursor within row 0 and the last
                    // squad row.
                    if (playerCursor > 0) {
                        --playerCursor;
                        break;
                    }
                    break;
                } else if (keyCode == -2 && popupMode == 0) {
                    if (playerCursor < matchState.profileNames.length - 1) {
                        ++playerCursor;
                        break;
                    }
                    break;
                } else if (keyCode == -5 && popupMode == 0) {
                    // Select toggles the row. A new pick is refused once 11 are picked, and
                    // pickedCount is then recounted from the flags.
                    if (playerSelected[playerCursor] == 0) {
                        if (pickedCount < 11) playerSelected[playerCursor] = 1;
                    } else {
                        playerSelected[playerCursor] = 0;
                    }
                    pickedCount = 0;
                    for (int index = 0; index < playerSelected.length; ++index) {
                        if (playerSelected[index] > 0) ++pickedCount;
                    }
                    break;
                } else {
                    break;
                }
            }
            case 1218: {
                if (keyCode == -6 || keyCode == -5) {
                    // All 15 pick flags are cleared before the next side.
                    for (byte byteIndex = 0; byteIndex < 15; ++byteIndex) {
                        playerSelected[byteIndex] = 0;
                    }
                    // After the first side, the second side's squad loads and its first 11 are the
                    // default. pickSecondSide decides whether the pick screen 1217 opens again.
                    if (currentTeamName == GameState.firstTeam) {
                        for (int index = 0; index < teamNames.length; ++index) {
                            if (GameState.secondTeam.equals(teamNames[index])) {
                                matchState.loadPlayerProfiles(index);
                            }
                        }
                        currentTeamName = GameState.secondTeam;
                        playerCursor = 0;
                        for (int index = 0; index < 11; ++index) {
                            GameState.secondTeamNames[index] = matchState.profileNames[index];
                            GameState.secondSkills[index] = GameState.profileSkills[index];
                            GameState.secondRoles[index] = GameState.profileRoles[index];
                        }
                        // pickSecondSide is true when the first side was picked by hand, so the
                        // second side gets the pick screen too. It is cleared so the next pass
                        // moves on.
                        if (pickSecondSide) {
                            screenId = 1217;
                            pickSecondSide = false;
                        } else {
                            screenId = 1218;
                        }
                    } else {
                        // Once the second side has been shown, moving on opens the toss 1221.
                        screenId = 1221;
                    }
                    break;
                }
                break;
            }
            case 1219: {
                // Key 5 or select leaves the match details for the toss.
                if (keyCode == KEY_NUM5 || keyCode == -5) {
                    screenId = 1221;
                    break;
                }
                break;
            }
            case 1221: {
                if (keyCode == -1 || keyCode == -2) {
                    // The toss call wraps over two entries: 1 for heads and 2 for tails.
                    CricketCanvas.moveSelection(keyCode, 1, 2);
                    break;
                }
                if (keyCode == -6 || keyCode == -5) {
                    // (nextInt() >>> 1) is never negative, so % 2 + 1 gives 1 or 2, which is then
                    // compared with the call in choice.
                    tossResult = (random.nextInt() >>> 1) % 2 + 1;
                    // userWonToss is true when the call matches tossResult. Otherwise the two sides,
                    // with names, skills and roles, swap places.
                    userWonToss = true;
                    if (tossResult != choice) {
                        userWonToss = false;
                        String tempName = new String(GameState.firstTeam);
                        GameState.firstTeam = new String(GameState.secondTeam);
                        GameState.secondTeam = new String(tempName);
                        for (int index = 0; index < 11; ++index) {
                            String tempText = GameState.firstTeamNames[index];
                            GameState.firstTeamNames[index] = GameState.secondTeamNames[index];
                            GameState.secondTeamNames[index] = tempText;
                            byte tempSkill = GameState.firstSkills[index];
                            GameState.firstSkills[index] = GameState.secondSkills[index];
                            GameState.secondSkills[index] = tempSkill;
                            byte tempRole = GameState.firstRoles[index];
                            GameState.firstRoles[index] = GameState.secondRoles[index];
                            GameState.secondRoles[index] = tempRole;
                        }
                    }
                    choice = 1;
                    screenId = 1223;
                    break;
                }
                if (keyCode == -7) {
                    // Back returns to the game-type menu 1002 when the quick path set
                    // backToGameType, and otherwise to the first-team country step.
                    if (backToGameType == 1) {
                        barsShown = 0;
                        labelsShown = 0;
                        screenId = 1002;
                        choice = 1;
                    } else {
                        screenId = 1213;
                        GameState.secondTeam = new String("ENG");
                        firstTeamIndex = 0;
                        secondTeamIndex = 1;
                        choice = firstTeamIndex + 1;
                    }
                    break;
                }
                break;
            }
            case 1223: {
                if (keyCode == -1 || keyCode == -2) {
                    CricketCanvas.moveSelection(keyCode, 1, 2);
                    break;
                }
                if (keyCode == -6 || keyCode == -5) {
                    // In mode 2 the user bowls when they won the toss and picked Bowl (choice 2),
                    // or lost it and Bat (choice 1) was picked. Mode 3 leaves userBowls at 0.
                    GameState.userBowls = 0;
                    if (mode == 2 && (userWonToss && choice == 2 || !userWonToss && choice == 1)) {
                        GameState.userBowls = 1;
                    }
                    // Bowl swaps the sides again, so firstTeam is the side that bats first.
                    // resetTeamArrays turns firstTeam's names into batterNames.
                    if (choice == 2) {
                        String tempName = new String(GameState.firstTeam);
                        GameState.firstTeam = new String(GameState.secondTeam);
                        GameState.secondTeam = new String(tempName);
                        for (int index = 0; index < 11; ++index) {
                            String tempText = GameState.firstTeamNames[index];
                            GameState.firstTeamNames[index] = GameState.secondTeamNames[index];
                            GameState.secondTeamNames[index] = tempText;
                            byte tempSkill = GameState.firstSkills[index];
                            GameState.firstSkills[index] = GameState.secondSkills[index];
                            GameState.secondSkills[index] = tempSkill;
                            byte tempRole = GameState.firstRoles[index];
                            GameState.firstRoles[index] = GameState.secondRoles[index];
                            GameState.secondRoles[index] = tempRole;
                        }
                    }
                    CricketCanvas.resetTeamArrays();
                    // The innings counters are reset after the names have been copied.
                    GameState.resetInnings();
                    if (choice == 1) {
                        // Mode 3, or mode 2 with the user bowling, goes to the bowler pick 2002
                        // with no last bowler. When the user bats in mode 2, play goes through
                        // loading straight to screen 5.
                        if (mode != 2 || GameState.userBowls != 0) {
                            screenId = 2002;
                            GameState.lastBowler = -1;
                            choice = 0;
                            if (firstInnings) {
                                for (int index = 0; index < 11; ++index) {
                                    // The cursor starts on the first player with role below 8,
                                    // from secondRoles in the first innings. If there is none, it
                                    // stays at 0.
                                    if (GameState.secondRoles[index] < 8) {
                                        choice = index;
                                        break;
                                    }
                                }
                            } else {
                                for (int index = 0; index < 11; ++index) {
                                    if (GameState.firstRoles[index] < 8) {
                                        choice = index;
                                        break;
                                    }
                                }
                            }
                        } else {
                            GameState.loadStep = 0;
                            menuActive = true;
                            exitPrompt = true;
                            screenId = 1008;
                            controller.stopCurrent();
                            pageDelay = 10;
                            controller.playClip(10);
                            afterLoadScreen = 5;
                            matchState.resetDelivery();
                            choice = 0;
                        }
                    } else if (mode != 2 || GameState.userBowls != 0) {
                        screenId = 2002;
                        GameState.lastBowler = -1;
                        choice = 0;
                        if (firstInnings) {
                            for (int index = 0; index < 11; ++index) {
                                if (GameState.secondRoles[index] < 8) {
                                    choice = index;
                                    break;
                                }
                            }
                        } else {
                            for (int index = 0; index < 11; ++index) {
                                if (GameState.firstRoles[index] < 8) {
                                    choice = index;
                                    break;
                                }
                            }
                        }
                    } else {
                        GameState.loadStep = 0;
                        menuActive = true;
                        exitPrompt = true;
                        screenId = 1008;
                        controller.stopCurrent();
                        pageDelay = 10;
                        controller.playClip(10);
                        afterLoadScreen = 5;
                        matchState.resetDelivery();
                        choice = 0;
                    }
                    GameState.dotBall = true;
                    GameState.ballRuns = 0;
                    // Bowler styles 4 to 7 give delivery type 2, and all other styles give type 1.
                    GameState.deliveryType = GameState.bowlerStyle >= 4 && GameState.bowlerStyle <= 7 ? 2 : 1;
                    // The same starting delay that each new ball gets on screen 5.
                    GameState.ballDelay2 = 120;
                    GameState.frameIndex = 0;
                    break;
                }
                if (keyCode == -7) {
                    if (backToGameType == 1) {
                        barsShown = 0;
                        labelsShown = 0;
                        screenId = 1002;
                        choice = 1;
                    } else {
                        screenId = 1213;
                        GameState.secondTeam = new String("ENG");
                        firstTeamIndex = 0;
                        secondTeamIndex = 1;
                        choice = firstTeamIndex + 1;
                    }
                    break;
                }
                break;
            }
            case 1225: {
                if (keyCode == KEY_NUM5 || keyCode == -5) {
                    // This restarts the innings counters: batters 0 and 1, no wickets, bowler 0.
                    // Play is on 1912.
                    // The innings break is the half-way report.
                    new Timer().schedule(new AdvanceTask(this), 10L);
                    exitPrompt = true;
                    GameState.loadStep = 0;
                    GameState.dotBall = true;
                    GameState.ballRuns = 0;
                    GameState.deliveryType = GameState.bowlerStyle >= 4 && GameState.bowlerStyle <= 7 ? 2 : 1;
                    GameState.ballDelay2 = 120;
                    GameState.creaseBatterA = 0;
                    GameState.creaseBatterB = 1;
                    GameState.wickets = 0;
                    GameState.currentBowler = 0;
                    GameState.frameIndex = 0;
                    screenId = 1912;
                    autoStarted = 1;
                    cardPending = true;
                    GameState.lastBowler = -1;
                    choice = 0;
                    // The bowler cursor starts on the first firstRoles entry below 8, as on the
                    // bat-or-bowl screen.
                    for (int index = 0; index < 11; ++index) {
                        if (GameState.firstRoles[index] < 8) {
                            choice = index;
                            break;
                        }
                    }
                    // resumeScreen is where the pause menu resumes: play screen 5 when the user bats
                    // in mode 2, otherwise the bowler pick 2002.
                    if (mode == 2 && GameState.userBowls == 0) {
                        resumeScreen = 5;
                        matchState.resetDelivery();
                    } else {
                        resumeScreen = 2002;
                        GameState.lastBowler = -1;
                    }
                    break;
                }
                break;
            }
            case 2000: {
                if (keyCode == -1) {
                    if (topLine > 0) {
                        --topLine;
                        // Each scroll step shifts thumbY by barStep, and topLine stays
                        // within 0 to maxTopLine.
                        thumbY -= barStep;
                    }
                } else if (keyCode == -2 && topLine < maxTopLine) {
                    ++topLine;
                    thumbY += barStep;
                }
                // Back clears the scroll state and puts the cursor on 9, the credits entry of the
                // main menu, or on 3 when returning to 1000.
                if (keyCode == -7) {
                    if ((screenId = returnScreen) == 1000) {
                        choice = 3;
                    } else {
                        choice = 9;
                    }
                    topLine = 0;
                    maxTopLine = 0;
                    thumbY = 0;
                    barStep = 0;
                    break;
                }
                break;
            }
            case 2002: {
                // Confirm makes the cursor's player both current and last bowler, takes
                // bowlerStyle from the fielding side's roles (secondRoles in the first innings),
                // and opens the field screen 2004 with its cursor at 0.
                if (keyCode == -6 || keyCode == -5) {
                    screenId = 2004;
                    // Because lastBowler now holds this player, the next over's eligibility test
                    // excludes them unless the quota rule lets them back in.
                    GameState.currentBowler = GameState.lastBowler = choice;
                    GameState.bowlerStyle = firstInnings ? GameState.secondRoles[choice] : GameState.firstRoles[choice];
                    choice = 0;
                    break;
                }
                if (keyCode == -1) {
                    // With no popup open, up searches from the row above the cursor towards index
                    // 0 for the nearest eligible bowler. If none is found, the cursor stays.
                    if (popupMode == 0) {
                        if (choice > 0) {
                            for (int index = choice - 1; index >= 0; --index) {
                                if ((firstInnings ? GameState.secondRoles[index] : GameState.firstRoles[index]) >= 8) continue;
                                // A bowler is eligible when they are not the last bowler and have
                                // bowled fewer than totalBalls / 5 overs. They are also eligible
                                // when their remaining quota equals the overs still left. With 10
                                // overs the quota is 2. Roles 8 and up are never eligible.
                                if ((index != GameState.lastBowler
                                        && (firstInnings ? GameState.bowlingFigures[index][0] : GameState.secondBowlingFigures[index][0]) < GameState.totalBalls / 5)
                                    || GameState.totalBalls
                                        / 5
                                        - (firstInnings ? GameState.bowlingFigures[index][0] : GameState.secondBowlingFigures[index][0]) == GameState.totalBalls
                                        - GameState.overs
                                ) {
                                    choice = index;
                                    break;
                                }
                            }
                        }
                    }
                } else if (keyCode == -2) {
                    // Down searches the other way, up to index 10.
                    if (popupMode == 0) {
                        if (choice < 10) {
                            for (int index = choice + 1; index <= 10; ++index) {
                                if ((firstInnings ? GameState.secondRoles[index] : GameState.firstRoles[index]) >= 8) continue;
                                if ((index != GameState.lastBowler
                                        && (firstInnings ? GameState.bowlingFigures[index][0] : GameState.secondBowlingFigures[index][0]) < GameState.totalBalls / 5)
                                    || GameState.totalBalls
                                        / 5
                                        - (firstInnings ? GameState.bowlingFigures[index][0] : GameState.secondBowlingFigures[index][0]) == GameState.totalBalls
                                        - GameState.overs
                                ) {
                                    choice = index;
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 2004: {
                if (keyCode == -5 || keyCode == -6) {
                    // Choices 0 and 1 pick a stored field preset and start play: directly on
                    // screen 5 when returnScreen is 1000, otherwise through the loading screen.
                    // Either way returnScreen is 1000 afterwards.
                    if (choice < 2) {
                        GameState.fieldPreset = choice;
                        if (returnScreen == 1000) {
                            returnScreen = 1000;
                            screenId = 5;
                            controller.stopCurrent();
                        } else {
                            returnScreen = 1000;
                            GameState.loadStep = 0;
                            menuActive = true;
                            exitPrompt = true;
                            screenId = 1008;
                            controller.stopCurrent();
                            pageDelay = 10;
                            controller.playClip(10);
                            afterLoadScreen = 5;
                        }
                        matchState.resetDelivery();
                        choice = 1;
                        // resetMatch clears the match flags and sets bowlingSide 1 with releaseX
                        // 50 before play.
                        resetMatch();
                        break;
                    }
                    if (choice == 2) {
                        // Choice 2 opens the custom layout screen 2005 on preset 2, with all 12 of
                        // its slots cleared.
                        matchState.slotCursor = 0;
                        checkedCount = 0;
                        screenId = 2005;
                        GameState.fieldPreset = 2;
                        for (int index = 0; index < 12; ++index) {
                            GameState.fieldedMask[2][index] = false;
                        }
                        break;
                    }
                    break;
                } else {
                    if (keyCode == -4) {
                        // -4 and -3 cycle the cursor over 0, 1 and 2 with wrap-around.
                        if (++choice == 3) {
                            choice = 0;
                            break;
                        }
                        break;
                    } else {
                        if (keyCode == -3 && --choice == -1) {
                            choice = 2;
                            break;
                        }
                        break;
                    }
                }
            }
            case 2005: {
                // Right or 6 moves the slot cursor forward, wrapping from 11 to 0. Once 9 slots
                // are ticked the cursor no longer moves.
                if (keyCode == -4 || keyCode == KEY_NUM6) {
                    if (checkedCount != 9) {
                        ++matchState.slotCursor;
                    }
                    if (matchState.slotCursor == 12) {
                        matchState.slotCursor = 0;
                        break;
                    }
                    break;
                } else {
                    if (keyCode != -3 && keyCode != KEY_NUM4) {
                        if (keyCode == -5 || keyCode == -6 || keyCode == KEY_NUM5) {
                            if (checkedCount == 9) {
                                // With 9 slots ticked, confirm starts play as on 2004 and packs
                                // preset 2's ticked slots into its positions.
                                GameState.loadStep = 0;
                                if (returnScreen == 1000) {
                                    returnScreen = 1000;
                                    screenId = 5;
                                    controller.stopCurrent();
                                } else {
                                    returnScreen = 1000;
                                    GameState.loadStep = 0;
                                    menuActive = true;
                                    exitPrompt = true;
                                    screenId = 1008;
                                    controller.stopCurrent();
                                    pageDelay = 10;
                                    controller.playClip(10);
                                    afterLoadScreen = 5;
                                }
                                matchState.resetDelivery();
                                choice = 1;
                                resetMatch();
                                int index = 0;
                                for (int slot = 0; slot < 12; slot++) {
                                    if (GameState.fieldedMask[GameState.fieldPreset][slot]) {
                                        GameState.presetFieldX[GameState.fieldPreset][index] = (short) GameState.baseXs[slot];
                                        GameState.presetFieldY[GameState.fieldPreset][index] = (short) GameState.baseYs[slot];
                                        index++;
                                    }
                                }
                                break;
                            }
                            // Below 9, confirm toggles the slot under the cursor and keeps
                            // checkedCount in step.
                            if (!GameState.fieldedMask[GameState.fieldPreset][matchState.slotCursor]) {
                                if (checkedCount != 9) {
                                    ++checkedCount;
                                }
                                GameState.fieldedMask[GameState.fieldPreset][matchState.slotCursor] = true;
                                break;
                            }
                            if (checkedCount != 9) {
                                --checkedCount;
                            }
                            GameState.fieldedMask[GameState.fieldPreset][matchState.slotCursor] = false;
                            break;
                        } else {
                            if (keyCode == -7) {
                                // Back returns to 2004 on preset 0 with the custom slots cleared.
                                screenId = 2004;
                                GameState.fieldPreset = 0;
                                matchState.slotCursor = 0;
                                checkedCount = 0;
                                for (int index = 0; index < 12; ++index) {
                                    GameState.fieldedMask[2][index] = false;
                                }
                                break;
                            }
                            if (keyCode == KEY_STAR) {
                                // Key * clears all the custom slots and puts the cursor on slot 0.
                                matchState.slotCursor = 0;
                                checkedCount = 0;
                                for (int index = 0; index < 12; ++index) {
                                    GameState.fieldedMask[2][index] = false;
                                }
                                break;
                            }
                            break;
                        }
                    } else {
                        // Left or 4 moves back, wrapping from 0 to 11, with the same stop at 9
                        // ticked slots.
                        if (checkedCount != 9) {
                            --matchState.slotCursor;
                        }
                        if (matchState.slotCursor == -1) {
                            matchState.slotCursor = 11;
                            break;
                        }
                        break;
                    }
                }
            }
            case 2006: {
                if (keyCode == -7) {
                    // Back goes to menu 1013 only when returnScreen is 1000; otherwise the key
                    // does nothing.
                    if (returnScreen == 1000) screenId = 1013;
                    break;
                }
                break;
            }
            case 2007: {
                if (keyCode == -7) {
                    // Back clears the graph scroll before returning.
                    GameState.graphStep = 0;
                    screenId = 1013;
                    break;
                }
                if (keyCode == -4) {
                    // Page switching works only when firstInnings is false. Right shows page 1, left
                    // shows page 0, and each resets the scroll.
                    if (!firstInnings) {
                        GameState.graphStep = 0;
                        GameState.graphPage = 1;
                        break;
                    }
                    break;
                } else if (keyCode == -3 && !firstInnings) {
                    GameState.graphStep = 0;
                    GameState.graphPage = 0;
                    break;
                } else {
                    break;
                }
            }
            case 2100: {
                if (keyCode == -6) {
                    // Sound stops and the repaint loop ends before the exit task runs 10 ms later.
                    controller.stopCurrent();
                    loopRunning = false;
                    new Timer().schedule(new ExitTask(midlet), 10L);
                    break;
                }
                if (keyCode == -7) {
                    // Back puts the cursor on 9 when returning to the pause menu, and otherwise on
                    // the main menu's Exit entry 10.
                    if ((screenId = returnScreen) == 1000) {
                        choice = 9;
                        break;
                    }
                    choice = 10;
                    break;
                }
                break;
            }
            case 2500: {
                if (keyCode == -6) {
                    // The left soft key steps dialogState from 72 to 73 to 74, and 74 ignores it.
                    // At 75 a sent score returns to the main menu, while a failed one goes back to
                    // 74 with connectStage cleared.
                    if (dialogState == 72) {
                        dialogState = 73;
                        break;
                    }
                    if (dialogState == 73) {
                        dialogState = 74;
                        break;
                    }
                    if (dialogState == 74) {
                        break;
                    }
                    if (dialogState == 75) {
                        if (scoreSent) {
                            dialogState = 72;
                            choice = 1;
                            screenId = 1001;
                            break;
                        }
                        dialogState = 74;
                        connectStage = 0;
                        break;
                    }
                    break;
                } else {
                    if (keyCode == -7) {
                        // The right soft key returns to the main menu from state 75 and to the
                        // scorecard 1912 otherwise, and resets the dialog to 72.
                        if (dialogState == 75) {
                            choice = 1;
                            screenId = 1001;
                        } else {
                            screenId = 1912;
                        }
                        dialogState = 72;
                        break;
                    }
                    break;
                }
            }
            case 1900: {
                if (keyCode == -7) {
                    // Back from the about screen returns with the cursor on entry 8 and the scroll
                    // state cleared.
                    screenId = returnScreen;
                    choice = 8;
                    topLine = 0;
                    maxTopLine = 0;
                    thumbY = 0;
                    barStep = 0;
                    break;
                }
                break;
            }
            case 1500: {
                if (keyCode == -6) {
                    // -6 opens the reset prompt 1600. Back puts the cursor on 4, the Team Stats
                    // entry of the main menu, or on 6 when returning to 1000.
                    screenId = 1600;
                    break;
                }
                if (keyCode == -7) {
                    if ((screenId = returnScreen) == 1000) {
                        choice = 6;
                        break;
                    }
                    choice = 4;
                    break;
                }
                break;
            }
            case 1600: {
                if (keyCode == -6) {
                    // Yes zeroes statsTable and writes it to the ranking store before going back
                    // to the table.
                    CricketCanvas.clearRanking();
                    CricketCanvas.saveRanking();
                    screenId = 1500;
                    break;
                }
                if (keyCode == -7) {
                    screenId = 1500;
                    break;
                }
                break;
            }
            case 1610: {
                if (keyCode == -7) {
                    // Back takes the squad's first 11 as the first side and skips to 1218.
                    // pickSecondSide false means 1218 will not open the pick screen for the second
                    // side.
                    for (int index = 0; index < 11; ++index) {
                        GameState.firstTeamNames[index] = matchState.profileNames[index];
                        GameState.firstSkills[index] = GameState.profileSkills[index];
                        GameState.firstRoles[index] = GameState.profileRoles[index];
                    }
                    pickSecondSide = false;
                    screenId = 1218;
                    break;
                }
                if (keyCode == -6) {
                    // -6 opens the pick screen 1217. When 11 are already picked and no popup is
                    // open, their names are first copied into the current side.
                    if (popupMode != 1 && popupMode != 3) {
                        if (pickedCount == 11) {
                            int index = 0;
                            for (int slot = 0; slot < matchState.profileNames.length; slot++) {
                                if (playerSelected[slot] == 1) {
                                    if (currentTeamName == GameState.firstTeam) {
                                        GameState.firstTeamNames[index] = matchState.profileNames[slot];
                                    } else if (currentTeamName == GameState.secondTeam) {
                                        GameState.secondTeamNames[index] = matchState.profileNames[slot];
                                    }
                                    ++index;
                                }
                            }
                        }
                    }
                    screenId = 1217;
                    break;
                }
                break;
            }
            case 1700: {
                if (keyCode == -6) {
                    // Opens fullGameUrl through the platform. Failures are printed, and either way
                    // the screen returns to returnScreen.
                    try {
                        midlet.platformRequest(fullGameUrl);
                    }
                    catch (Exception ex) {
                        System.out.println(new StringBuffer().append(" Exception in platformrequest ").append(ex).toString());
                    }
                    screenId = returnScreen;
                    break;
                }
                if (keyCode == -7) {
                    // buyOrigin records which menu opened this screen, so back returns there.
                    // 0 falls back to returnScreen.
                    if (buyOrigin == 1) {
                        screenId = 1002;
                        buyOrigin = 0;
                        break;
                    }
                    if (buyOrigin == 2) {
                        screenId = 1003;
                        buyOrigin = 0;
                        break;
                    }
                    screenId = returnScreen;
                }
                break;
            }
            case 1400: {
                if (keyCode == -1) {
                    if (topLine > 0) {
                        --topLine;
                        thumbY -= barStep;
                        break;
                    }
                    break;
                } else if (keyCode == -2) {
                    if (topLine < maxTopLine) {
                        ++topLine;
                        thumbY += barStep;
                        break;
                    }
                    break;
                } else {
                    // A digit 1 to 9 starts that shot's demonstration when none is playing.
                    // showControls plays it and clears shotKey at the end.
                    if (keyCode >= KEY_NUM1 && keyCode <= KEY_NUM9 && GameState.shotKey == 0 && !GameState.ballBounced) {
                        GameState.animSetIndex = (GameState.shotKey = keyCode - KEY_NUM0) - 1;
                        GameState.batsmanFrame = 0;
                        GameState.ballBounced = true;
                        break;
                    }
                    if (keyCode == -7) {
                        // Back stops any demonstration and clears the scroll state.
                        GameState.shotKey = 0;
                        GameState.animSetIndex = 0;
                        GameState.batsmanFrame = 0;
                        GameState.ballBounced = false;
                        if ((screenId = returnScreen) == 1000) {
                            choice = 4;
                        } else {
                            choice = 3;
                        }
                        topLine = 0;
                        maxTopLine = 0;
                        thumbY = 0;
                        barStep = 0;
                        break;
                    }
                    break;
                }
            }
            case 1300: {
                if (keyCode == -1) {
                    if (topLine > 0) {
                        --topLine;
                        thumbY -= barStep;
                    }
                } else if (keyCode == -2) {
                    if (topLine < maxTopLine) {
                        ++topLine;
                        thumbY += barStep;
                    }
                }
                if (keyCode == -7) {
                    // Back puts the cursor on 2, the Description entry of the main menu, or on 3
                    // when returning to 1000.
                    if ((screenId = returnScreen) == 1000) {
                        choice = 3;
                    } else {
                        choice = 2;
                    }
                    topLine = 0;
                    maxTopLine = 0;
                    thumbY = 0;
                    barStep = 0;
                    break;
                }
                break;
            }
        }
    }

	// Dispatches a key press according to the current screen.
	public final void handleKey(int keyCode) {
		// Called by keyPressed for play, result and scorecard screens. Each case writes GameState
		// directly, and the next paint of the new screenId picks up the change.
		switch (screenId) {
		default:
			break;
		case 5:
			if (keyCode == KEY_NUM5 || keyCode == -5) {
				// On screen 5, key 5 or select bowls the next ball unless fielding is in progress.
				// The aim starts 1 to 15 pixels right of centerX and 10 to 19 below centerY, the
				// per-ball state is reset and the aim screen 6 opens.
				if (!GameState.isFielding) {
					controller.stopCurrent();
					GameState.ballScreenX = (GameState.centerX + ((random.nextInt() >>> 1) % 15 + 1));
					GameState.ballScreenY = (GameState.centerY + ((random.nextInt() >>> 1) % 10 + 10));
					// Bowler styles 4 to 7 get bonusPoints 2 and delivery type 2; other styles get
					// 0 and 1.
					GameState.bonusPoints = GameState.bowlerStyle < 4 || GameState.bowlerStyle > 7 ? 0 : 2;
					GameState.deliveryType = GameState.bowlerStyle < 4 || GameState.bowlerStyle > 7 ? 1 : 2;
					GameState.shotType = 0;
					GameState.pitchPhase = 0;
					GameState.ballRuns = 0;
					// 8: no result yet, so updateShot classifies this ball's shot afresh.
					GameState.shotResult = 8;
					GameState.isFielding = false;
					GameState.ballDelay2 = 120;
					GameState.animSetIndex = 0;
					GameState.ballBounced = false;
					GameState.frame = 0;
					GameState.shotDecided = false;
					GameState.shotKey = 0;
					GameState.dismissalType = 0;
					GameState.isTestMode = false;
					GameState.isGameOver = false;
					matchState.wicketHit = false;
					screenId = 6;
					// Once a ball has been bowled, menu 1013 no longer offers the field screen.
					canChangeField = false;

					GameState.restartFlag = false;
				}
			} else if (keyCode == KEY_NUM2 || keyCode == -1) {
					// Before bowling, key 2 or -1 raises frameIndex and key 8 or -2 lowers it.
					GameState.frameIndex++;
				} else if (keyCode == KEY_NUM8 || keyCode == -2) {
					GameState.frameIndex--;
				}
			break;
		case 6:
			// Aim keys count only in mode 3 or when the user bowls.
			if (mode != 3 && GameState.userBowls != 1) {
				break;
			}
			if (keyCode == KEY_NUM5 || keyCode == -5) {
				if (!GameState.aimXLocked) {
					// The first press locks the aim's x. The second locks its y and copies the aim
					// point into the ball position.
					GameState.aimXLocked = true;
				} else {
					GameState.aimYLocked = true;
					GameState.ballPosX = GameState.ballScreenX;
					GameState.ballPosY = GameState.ballScreenY;
					// Spin is decided by which half of the aim area the aim falls in, relative to
					// centerX + aimBoxWidth / 2; innings 1 spins +2 on the right half, the other
					// innings spins -2 on the left half.
					if(GameState.bowlingSide == 1){
						if (GameState.ballScreenX > GameState.centerX + (GameState.aimBoxWidth / 2)) {
							GameState.spinDrift = 2;
						} else {
							GameState.spinDrift = 0;
						}
					}else{
						if (GameState.ballScreenX < GameState.centerX + (GameState.aimBoxWidth / 2)) {
							GameState.spinDrift = - 2;
						} else {
							GameState.spinDrift = 0;
						}
					}
				}
			} else if (keyCode == KEY_STAR) {
				// Key '*' toggles innings between 0 and 1, and releaseX follows it: 50 for
				// innings 1, 140 otherwise.
				GameState.bowlingSide ^= 1;
				if (GameState.bowlingSide == 1) {
					GameState.releaseX = 50;
				} else {
					GameState.releaseX = 140;
				}
			}
			break;
		case 7:
			if (keyCode == -4 || keyCode == KEY_NUM6) {
				// batterShiftX is clamped to -10..10.
				if (GameState.batterShiftX < 10) {
					GameState.batterShiftX++;
				}
			} else if (keyCode == -3 || keyCode == KEY_NUM4) {
				if (GameState.batterShiftX > -10) {
					GameState.batterShiftX--;
				}
			} else if (keyCode == KEY_NUM5 || keyCode == -5) {
				// Key 5 or select: styles outside 4 to 7 go to screen 12 with the view on the
				// pitch at 76 + groundX; styles 4 to 7 reset the view to (0, 400) and go to the
				// shot screen 8.
				GameState.viewX = 76 + GameState.groundX;
				GameState.viewY = 100;
				GameState.frame = 0;
				if (GameState.bowlerStyle < 4 || GameState.bowlerStyle > 7) {
					screenId = 12;
				} else {
					GameState.deliveryFrames = 0;
					GameState.viewX = 0;
					GameState.viewY = 400;
					screenId = 8;
					GameState.frame = 0;
				}
			}
			break;
		case 8:
			// Digit keys '1'..'9' (codes 49..57) give shotKey 1..9 and a zero-based
			// animSetIndex 0..8. Only the first press counts until ballBounced is cleared.
			if (keyCode >= KEY_NUM1 && keyCode <= KEY_NUM9 && !GameState.ballBounced && GameState.dismissalType == 0) {
				GameState.shotKey = keyCode - KEY_NUM0;
				GameState.animSetIndex = GameState.shotKey - 1;
				GameState.batsmanFrame = 0;
				GameState.ballBounced = true;
			}
			break;
		case 9:
			// Same shot-key handling as on screen 8.
			if (keyCode >= KEY_NUM1 && keyCode <= KEY_NUM9 && !GameState.ballBounced && GameState.dismissalType == 0) {
				GameState.shotKey = keyCode - KEY_NUM0;
				GameState.animSetIndex = GameState.shotKey - 1;
				GameState.batsmanFrame = 0;
				GameState.ballBounced = true;
			}
			break;
		case 10:
			// Key 5 or select on the target screen 10 starts the next over. The next bowler for
			// the fielding side is found, the strike swaps, and then play or the bowler pick
			// follows.
			if (keyCode == KEY_NUM5 || keyCode == -5) {
				if (firstInnings) {
					if (GameState.userBowls == 1) {
						// When the user bowls, the scan only moves the cursor to the first
						// eligible player, and the user then confirms the choice on 2002.
						for (int i = 10; i >= 0; i--) {
							// A candidate must have secondRoles below 8 and a stat below totalBalls
							// / 5. The last-selected player is allowed only when the
							// remaining-ball condition holds. Side 1 scans from index 10 down and
							// side 0 from 0 up, so the first eligible player in that order wins.
							if (GameState.secondRoles[i] < 8 && (i != GameState.lastBowler || GameState.totalBalls / 5
									- GameState.bowlingFigures[i][0] == GameState.totalBalls - GameState.overs)
									&& GameState.bowlingFigures[i][0] < GameState.totalBalls / 5) {
								// This branch sits inside the side-1 scan, so it only applies if
								// userBowls is 0 there.
								if (GameState.userBowls == 0 && mode == 2) {
									GameState.lastBowler = i;
									GameState.currentBowler = i;
									break;
								}
								choice = i;
								break;
							}
						}

					} else {
						// When the user bats, the scan runs from index 0 up. In mode 2 the first
						// eligible player becomes current and last bowler at once; otherwise only
						// the cursor moves.
						for (int i = 0; i < 11; i++) {
							if (GameState.secondRoles[i] < 8 && (i != GameState.lastBowler || GameState.totalBalls / 5
									- GameState.bowlingFigures[i][0] == GameState.totalBalls - GameState.overs)
									&& GameState.bowlingFigures[i][0] < GameState.totalBalls / 5) {
								if (GameState.userBowls == 0 && mode == 2) {
									GameState.lastBowler = i;
									GameState.currentBowler = i;
									break;
								}
								choice = i;
								break;
							}
						}
					}
					// GameState.currentBowler is used as is, even when no candidate matched and the loop
					// ended without changing it.
					GameState.bowlerStyle = GameState.secondRoles[GameState.currentBowler];
				} else {
					if (GameState.userBowls == 1) {
						for (int i = 10; i >= 0; i--) {
							if (GameState.firstRoles[i] < 8 && (i != GameState.lastBowler || GameState.totalBalls / 5
									- GameState.secondBowlingFigures[i][0] == GameState.totalBalls - GameState.overs)
									&& GameState.secondBowlingFigures[i][0] < GameState.totalBalls / 5) {
								if (GameState.userBowls == 0 && mode == 2) {
									GameState.lastBowler = i;
									GameState.currentBowler = i;
									break;
								}
								choice = i;
								break;
							}
						}

					} else {
						for (int i = 0; i < 11; i++) {
							if (GameState.firstRoles[i] < 8 && (i != GameState.lastBowler || GameState.totalBalls / 5
									- GameState.secondBowlingFigures[i][0] == GameState.totalBalls - GameState.overs)
									&& GameState.secondBowlingFigures[i][0] < GameState.totalBalls / 5) {
								if (GameState.userBowls == 0 && mode == 2) {
									GameState.lastBowler = i;
									GameState.currentBowler = i;
									break;
								}
								choice = i;
								break;
							}
						}
					}
					GameState.bowlerStyle = GameState.firstRoles[GameState.currentBowler];
				}
				GameState.isFielding = false;
				GameState.bonusPoints = 0;
				// The new bowler's style picks the delivery type, as on screen 5.
				GameState.deliveryType = (GameState.bowlerStyle < 4 || GameState.bowlerStyle > 7) ? 1 : 2;
				GameState.ballDelay2 = 120;
				GameState.frame = 0;
				// The current side alternates between creaseBatterA and creaseBatterB each time this screen is
				// confirmed.
				GameState.activeSlot = (GameState.activeSlot == GameState.creaseBatterA) ? GameState.creaseBatterB : GameState.creaseBatterA;
				matchState.resetFieldView();
				// Play resumes on 5 when the user bats in mode 2; otherwise the bowler is picked
				// on 2002.
				screenId = (GameState.userBowls == 0 && mode == 2) ? 5 : 2002;
				if (screenId == 5) {
					controller.stopCurrent();
				}
				matchState.resetDelivery();
				// In that same case bowlingSide flips every over, with releaseX 50 for side 1 and
				// 140 otherwise.
				if (mode == 2 && GameState.userBowls == 0) {
					GameState.bowlingSide ^= 1;
					if (GameState.bowlingSide == 1) {
						GameState.releaseX = 50;
					} else {
						GameState.releaseX = 140;
					}
				}
			}
			break;
		case 11:
			if (mode == 3) {
				// In mode 3, key 5 first locks power, then turn, then sets specialBall to 5.
				if (keyCode == -5 || keyCode == KEY_NUM5) {
					if (!GameState.powerLocked) {
						GameState.powerLocked = true;
					} else if (!GameState.turnLocked) {
						GameState.turnLocked = true;
					} else if (GameState.turnLocked) {
						GameState.specialBall = 5;
					}
				}
				// Key 0, while specialBall is still 0, picks a special ball by bowler style:
				// styles 0 to 2 give 1, 3 gives 2, 4 and 6 give 3, and 5 and 7 give 4. Other
				// styles keep 0.
				if (keyCode == KEY_NUM0 && GameState.specialBall == 0) {
					switch (GameState.bowlerStyle) {
					default:
						break;
					case 0:
					case 1:
					case 2:
						GameState.specialBall = 1;
						break;
					case 3:
						GameState.specialBall = 2;
						break;
					case 4:
					case 6:
						GameState.specialBall = 3;
						break;
					case 5:
					case 7:
						GameState.specialBall = 4;
						break;
					}
				}
			} else if (mode == 2) {
				// In mode 2 the batting user shifts the batter with left and right, clamped to
				// -10..10. The bowling user gets the same power, turn and special-ball keys as in
				// mode 3.
				if (GameState.userBowls == 0) {
					if (keyCode == -4 || keyCode == KEY_NUM6) {
						if (GameState.batterShiftX < 10) {
							GameState.batterShiftX++;
						}
					} else if (keyCode == -3 || keyCode == KEY_NUM4) {
						if (GameState.batterShiftX > -10) {
							GameState.batterShiftX--;
						}
					}
				} else {
					if (keyCode == -5 || keyCode == KEY_NUM5) {
						if (!GameState.powerLocked) {
							GameState.powerLocked = true;
						} else if (!GameState.turnLocked) {
							GameState.turnLocked = true;
						} else if (GameState.turnLocked) {
							GameState.specialBall = 5;
						}
					}
					if (keyCode == KEY_NUM0 && GameState.specialBall == 0) {
						switch (GameState.bowlerStyle) {
						default:
							break;
						case 0:
						case 1:
						case 2:
							GameState.specialBall = 1;
							break;
						case 3:
							GameState.specialBall = 2;
							break;
						case 4:
						case 6:
							GameState.specialBall = 3;
							break;
						case 5:
						case 7:
							GameState.specialBall = 4;
							break;
						}
					}
				}
			}
			break;
		case 13:
			// Skipping the umpire signal routes the ball the same way drawUmpire does after its 40
			// paints.
			if (keyCode == -6 || keyCode == -5) {
				umpireFrame = 0;
				frameCounter = 0;
				// A no-ball goes back to screen 11 with pendingCount cleared.
				if (GameState.noBall) {
					screenId = 11;
					GameState.pendingCount = 0;
					return;
				}
				// The view returns to (0, 400) and the per-ball shot flags are cleared before the
				// ball is routed on.
				GameState.viewX = 0;
				GameState.viewY = 400;
				GameState.ballBounced = false;
				GameState.resultIndex = 0;
				GameState.shotDecided = false;
				GameState.frame = 0;
				matchState.wicketHit = false;
				// shotResult 10 returns straight to play with a fresh delivery.
				if (GameState.shotResult == 10) {
					screenId = 5;
					controller.stopCurrent();
					matchState.resetDelivery();
					return;
				}
				// shotResult 10 is already handled above, so its test here never matches.
				if (GameState.shotResult == 1 || GameState.shotResult == 2 || GameState.shotResult == 3
						|| GameState.shotResult == 4 || GameState.shotResult == 6 || GameState.shotResult == 5
						|| GameState.shotResult == 10 || GameState.shotResult == 7) {
					// Results 1 to 7 show the field view 2003.
					screenId = 2003;
					return;
				}
				// With firstBall set, the ball flight screen 2111 runs first, starting from
				// resetBallFlight's positions.
				if (firstBall) {
					screenId = 2111;
					resetBallFlight();
					return;
				}
				// An isLbw ball goes to the wicket screen 55 with the view recentred on the pitch.
				if (isLbw) {
					GameState.sceneTimer = 0;
					GameState.wicketStage = 0;
					GameState.finished = true;
					GameState.viewX = 60 + GameState.groundX;
					GameState.viewY = 100;
					GameState.frame = 0;
					screenId = 55;
					return;
				}
				// Any other ball plays animation type 1 on screen 14.
				GameState.animType = 1;
				GameState.frameIndex = 0;
				GameState.frame = 0;
				matchState.revealWidth = 0;
				matchState.textReveal = 0;
				matchState.loseSlideX = 0;
				screenId = 14;
			}
			break;
		case 14:
			if (keyCode == -6) {
				// Animation types 1 and 4 go on to the wicket screen 55.
				if (GameState.animType == 1 || GameState.animType == 4) {
					GameState.sceneTimer = 0;
					GameState.wicketStage = 0;
					GameState.finished = true;
					GameState.viewX = 60 + GameState.groundX;
					GameState.viewY = 100;
					GameState.frame = 0;
					screenId = 55;
				} else if (GameState.animType == 2 || GameState.animType == 3) {
					// Types 2 and 3 first check milestones for the batter on activeSlot in the
					// current innings table. Column 0 at 50 or more with flag 0 sets flag 1, and
					// 100 or more with flag 1 sets flag 2, each showing 2107. A batter on 104 with
					// flag 0 gets the fifty now and the hundred the next time this check runs.
					if (firstInnings && GameState.batterStats[GameState.activeSlot][0] >= 50
							&& GameState.batterStats[GameState.activeSlot][4] == 0
							|| !firstInnings && GameState.secondBatterStats[GameState.activeSlot][0] >= 50
							&& GameState.secondBatterStats[GameState.activeSlot][4] == 0) {
						if (firstInnings)
							GameState.batterStats[GameState.activeSlot][4] = 1;
						else
							GameState.secondBatterStats[GameState.activeSlot][4] = 1;
						screenId = 2107;
						return;
					}
					if (firstInnings && GameState.batterStats[GameState.activeSlot][0] >= 100
							&& GameState.batterStats[GameState.activeSlot][4] == 1
							|| !firstInnings && GameState.secondBatterStats[GameState.activeSlot][0] >= 100
							&& GameState.secondBatterStats[GameState.activeSlot][4] == 1) {
						if (firstInnings)
							GameState.batterStats[GameState.activeSlot][4] = 2;
						else
							GameState.secondBatterStats[GameState.activeSlot][4] = 2;
						screenId = 2107;
						return;
					}
					// Without a milestone, play resumes on 5 with shotResult 8, so the next shot
					// is classified afresh.
					GameState.shotResult = 8;
					screenId = 5;
					matchState.resetDelivery();
					if (screenId == 2101)
						GameState.animType = 5;
					if (screenId == 2103)
						GameState.animType = 6;
				}
				// Cleanup shared by every left soft key press here: sound stops and the animation
				// state is cleared.
				controller.stopCurrent();
				GameState.frameIndex = 0;
				GameState.frame = 0;
				GameState.animType = 0;
				matchState.revealWidth = 0;
				matchState.textReveal = 0;
				matchState.loseSlideX = 0;
			}
			break;
		case 55:
			// The wicket screen returns to play with a fresh delivery.
			if (keyCode == -5 || keyCode == -6) {
				GameState.frame = 0;
				matchState.resetFieldView();
				screenId = 5;
				controller.stopCurrent();
				matchState.resetDelivery();
			}
			break;
		case 1912:
			// Scorecard chain: 1912 and 1913, then 1914 and 1915 when firstInnings is false. Each
			// step sets cardPending so the next card is drawn once.
			if (keyCode == -6 || keyCode == -5) {
				screenId = 1913;
				cardPending = true;
			}
			break;
		case 1913:
			if (keyCode == -6 || keyCode == -5) {
				// In the first innings the chain ends after 1913.
				if (firstInnings) {
					autoStarted = 0;
					cardPending = false;
					if (cardFromOptions) {
						screenId = 1013;
						cardFromOptions = false;
					} else {
						screenId = resumeScreen;
					}
				} else {
					screenId = 1914;
					cardPending = true;
				}
			}
			break;
		case 1914:
			if (keyCode == -6 || keyCode == -5) {
				screenId = 1915;
				cardPending = true;
			}
			break;
		case 1915:
			if (keyCode == -6 || keyCode == -5) {
				autoStarted = 0;
				cardPending = false;
				if (cardFromOptions) {
					screenId = 1013;
					cardFromOptions = false;
				} else {
					screenId = resumeScreen;
				}
			}
			break;
		case 2003:
			if (keyCode == -6 || keyCode == -5) {
				// The field view continues by outcome: dismissal type 1 plays animation 1 and type
				// 2 plays animation 4, a four or a six plays 2 or 3, type 3 goes to the wicket
				// screen, and anything else goes back to play.
				matchState.resetFieldView();
				if (GameState.dismissalType == 1) {
					controller.playClip(3);
					GameState.animType = 1;
					GameState.frameIndex = 0;
					GameState.frame = 0;
					matchState.revealWidth = 0;
					matchState.textReveal = 0;
					matchState.loseSlideX = 0;
					screenId = 14;
				} else if (GameState.dismissalType == 2) {
					controller.playClip(3);
					GameState.animType = 4;
					GameState.frameIndex = 0;
					GameState.frame = 0;
					matchState.revealWidth = 0;
					matchState.textReveal = 0;
					matchState.loseSlideX = 0;
					screenId = 14;
				} else {
					if (GameState.shotResult == 4) {
						controller.playClip(3);
						GameState.animType = 2;
						GameState.frameIndex = 0;
						GameState.frame = 0;
						matchState.revealWidth = 0;
						matchState.textReveal = 0;
						matchState.loseSlideX = 0;
						screenId = 14;
					} else if (GameState.shotResult == 6) {
						controller.playClip(3);
						GameState.animType = 3;
						GameState.frameIndex = 0;
						GameState.frame = 0;
						matchState.revealWidth = 0;
						matchState.textReveal = 0;
						matchState.loseSlideX = 0;
						screenId = 14;
					} else if (GameState.dismissalType == 3) {
						GameState.sceneTimer = 0;
						GameState.wicketStage = 0;
						GameState.finished = true;
						GameState.viewX = 60 + GameState.groundX;
						GameState.viewY = 100;
						GameState.frame = 0;
						screenId = 55;
					} else {
						screenId = 5;
						matchState.resetDelivery();
					}
				}
			}
			break;
		case 2101:
			if (keyCode == -6 || keyCode == -5) {
				// While animType is 5 the key only ends the animation, so the next paint shows the
				// result popup.
				if (GameState.animType == 5) {
					GameState.frameIndex = 0;
					GameState.frame = 0;
					GameState.animType = 0;
					matchState.revealWidth = 0;
					matchState.textReveal = 0;
					matchState.loseSlideX = 0;
				} else {
					choice = 1;
					// The first confirm only arms GameState.resultPage. The second clears it and starts the
					// end sequence at 1912, with resumeScreen set to 1001 as the screen to return to.
					if (GameState.resultPage == 0) {
						GameState.resultPage = 1;
					} else {
						GameState.resultPage = 0;
						// GameOverTask runs 10 ms later on a timer thread while the scorecards
						// start at 1912. Through resumeScreen 1001 the chain ends at the main
						// menu.
						new Timer().schedule(new GameOverTask(this), 10L);
						resumeScreen = 1001;
						screenId = 1912;
						autoStarted = 1;
						cardPending = true;
					}
				}
			}
			break;
		case 2102:
			if (keyCode == -6 || keyCode == -5) {
				// A tie has no animation: the first press turns to the man-of-the-match page and
				// the second starts the scorecards.
				frameCounter = 40;
				choice = 1;
				if (GameState.resultPage == 0) {
					GameState.resultPage = 1;
				} else {
					GameState.resultPage = 0;
					new Timer().schedule(new GameOverTask(this), 10L);
					resumeScreen = 1001;
					screenId = 1912;
					autoStarted = 1;
					cardPending = true;
				}
			}
			break;
		case 2103:
			if (keyCode == -6 || keyCode == -5) {
				// Same two-press sequence as on 2101, for animation type 6.
				if (GameState.animType == 6) {
					GameState.frameIndex = 0;
					GameState.frame = 0;
					GameState.animType = 0;
					matchState.revealWidth = 0;
					matchState.textReveal = 0;
					matchState.loseSlideX = 0;
				} else {
					frameCounter = 40;
					choice = 1;
					if (GameState.resultPage == 0) {
						GameState.resultPage = 1;
					} else {
						GameState.resultPage = 0;
						System.out.println(" 6666666 ");
						new Timer().schedule(new GameOverTask(this), 10L);
						resumeScreen = 1001;
						screenId = 1912;
						autoStarted = 1;
						cardPending = true;
					}
				}
			}
			break;
		case 2107:
			if (keyCode == -6 || keyCode == -5) {
				// Leaving the milestone popup resumes play.
				frameCounter = 0;
				matchState.resetFieldView();
				screenId = 5;
				controller.stopCurrent();
				matchState.resetDelivery();
				// An odd ballRuns swaps the current side once more before play resumes.
				if (GameState.ballRuns % 2 == 1)
					GameState.activeSlot = (GameState.activeSlot == GameState.creaseBatterA) ? GameState.creaseBatterB : GameState.creaseBatterA;
			}
			break;
		case 2108:
			// The retired-hurt popup leads to the wicket screen.
			if (keyCode == -6 || keyCode == -5) {
				frameCounter = 0;
				GameState.sceneTimer = 0;
				GameState.wicketStage = 0;
				GameState.finished = true;
				GameState.viewX = 60 + GameState.groundX;
				GameState.viewY = 100;
				GameState.frame = 0;
				screenId = 55;
			}
			break;
		case 2111:
			// After the ball flight, an isLbw ball goes to the wicket screen, and any other ball
			// plays animation 1 on screen 14.
			if (keyCode == -6 || keyCode == -5) {
				if (isLbw) {
					GameState.sceneTimer = 0;
					GameState.wicketStage = 0;
					GameState.finished = true;
					GameState.viewX = 60 + GameState.groundX;
					GameState.viewY = 100;
					GameState.frame = 0;
					screenId = 55;
				} else {
					GameState.animType = 1;
					GameState.frameIndex = 0;
					GameState.frame = 0;
					matchState.revealWidth = 0;
					matchState.textReveal = 0;
					matchState.loseSlideX = 0;
					screenId = 14;
				}
			}
			break;
		}
	}

	/**
	 * A held key is treated as a fresh press after keyLatch is cleared.
	 */
	protected final void keyRepeated(int keyCode) {
		keyLatch = 0;
		keyPressed(keyCode);
	}

	protected final void keyReleased(int keyCode) {
		// Unlocks keyPressed for the next press.
		keyLatch = 0;
	}

	// Moves the menu cursor up or down with wrap-around, skipping entry 2 on screen 1013 when it is unavailable.
	private static void moveSelection(int keyCode, int ignored, int itemCount) {
		if (keyCode == -1) {
			// choice is 1-based: up on entry 1 wraps to itemCount, for example 4 on the pause
			// menu.
			if (choice < 2) {
				choice = itemCount;
			} else {
				choice--;
			}
			// On screen 1013, entry 2 is skipped when the user bats in mode 2 or when canChangeField is
			// false. If the wrap lands on 2, it steps once more to 1.
			if (choice == 2 && screenId == 1013 && (mode == 2 && GameState.userBowls == 0 || !canChangeField))
				choice--;
		} else if (keyCode == -2) {
			// Down on itemCount wraps to 1.
			if (choice > itemCount - 1) {
				choice = 1;
			} else {
				choice++;
			}
			if (choice == 2 && screenId == 1013 && (mode == 2 && GameState.userBowls == 0 || !canChangeField))
				choice++;
		}
	}

	/**
	 * Loads one cutscene image per call, for loadStep 33, 34 or 35, and does nothing on other
	 * steps. Each image loads only once; a failure is swallowed and leaves the image null.
	 */
	public static void loadCutsceneImage() {
		try {
			switch (GameState.loadStep) {
			case 31:
			case 32:
			default:
				break;

			case 33:
				if (backdropImage == null)
					backdropImage = Image.createImage("/cutSceneBg.png");
				break;

			case 34:
				if (panelImage == null)
					panelImage = Image.createImage("/cutSceneBgTrans.png");
				break;

			case 35:
				if (pitchImage == null)
					pitchImage = Image.createImage("/cutSceneElements.png");
				break;
			}
		} catch (Exception exception) {
		}
	}

	public static void drawTinyText(String text, int x, int y, Graphics graphics, int align) {
		// The tiny font sheet loads on first use. If it fails, the glyphs are skipped but the
		// clips are still set.
		if (fontTiny == null)
			try {
				fontTiny = Image.createImage("/smallfont_1.png");
			} catch (Exception e) {
			}
		final int stringLength = text.length();
		final char[] chars = text.toCharArray();
		for (int i = 0; i < stringLength; i++) {
			// Glyph layout: 13 glyphs per row in 4x6 cells, so character c sits at column (c - 32)
			// % 13 and row (c - 32) / 13. 'A' (65) gives 33, which is column 7 and row 2, so the
			// sheet is drawn 28 pixels left and 12 up.
			final int c = Character.toUpperCase(chars[i]);
			// Control characters draw nothing but still take their 4-pixel slot.
			if (c < 32)
				continue;
			// '&' (38) gets a 4-pixel clip; other glyphs get 3.
			if (c == 38)
				graphics.setClip(x + (i << 2), y, 4, 5);
			else
				graphics.setClip(x + (i << 2), y, 3, 5);
			if (fontTiny != null)
				graphics.drawImage(fontTiny, x + (i << 2) - (((c - 32) % 13) << 2), y - (((c - 32) / 13) * 6),
						Graphics.TOP | Graphics.LEFT);
		}
		// Restores the full-screen clip for the drawing that follows.
		graphics.setClip(0, 0, 240, 320);
	}

	public static void drawOrangeText(String text, int x, int y, Graphics graphics, int align) {
		if (fontTinyOrange == null)
			try {
				fontTinyOrange = Image.createImage("/smallfont_orange.png");
			} catch (Exception e) {}
		int stringLength = text.length();
		// align 1 centres the text on x 120 at 4 pixels per character; 6 characters start at 108.
		if (align == 1)
			x = 120 - ((stringLength / 2) << 2);
		char[] chars = text.toCharArray();
		for (int i = 0; i < stringLength; i++) {
			int c = Character.toUpperCase(chars[i]);
			if (c < 32)
				continue;
			if (c == 38)
				graphics.setClip(x + (i << 2), y, 4, 5);
			else
				graphics.setClip(x + (i << 2), y, 3, 5);
			if (fontTinyOrange != null)
				graphics.drawImage(fontTinyOrange, x + (i << 2) - (((c - 32) % 13) << 2), y - (((c - 32) / 13) * 6),
						Graphics.TOP | Graphics.LEFT);
		}
		graphics.setClip(0, 0, 240, 320);
	}

    /** Small black font : import smallfont_black.png */
    private static void drawSmallBlackText(String text, int x, int y, Graphics g, int align) {
        int len = text.length();
        // align 1 centres at 6 pixels per character: 5 characters start at 120 - 2 * 6 = 108.
        // Characters are not upper-cased in this font.
        if (align == 1) x = (240/2)-(len/2)*6;

        if (fontSmallBlack == null) {
                        try {
                                fontSmallBlack = Image.createImage("/" + "smallfont_black" + ".png");
                        } catch (Exception e) { }
        }

        char[] strData = text.toCharArray();
        char ch;
        for (int i = 0; i < len; i++) {
                        if ((ch = strData[i]) >= 32) {
                                    // 6x7 cells, 13 per row on the sheet.
                                    g.setClip(x + i * 6, y, 6, 7);
                                    if (fontSmallBlack != null) g.drawImage(fontSmallBlack, (x + i * 6) - (((ch - 32) % 13) * 6),
                                        y - ((ch - 32) / 13) * 7, Graphics.TOP|Graphics.LEFT);
                        }
        }
        g.setClip(0, 0, 240, 320);
    }

    /**
     * Same layout as drawSmallBlackText, using the smallfont.png sheet.
     */
    public static void drawSmallFontText(String text, int x, int y, Graphics g, int align) {
        int len = text.length();
        if (align == 1) x = (240/2)-(len/2)*6;

        if (fontSmall == null) {
                        try {
                                    fontSmall = Image.createImage("/" + "smallfont" + ".png");
                        } catch (Exception e) { }
        }

        char[] strData = text.toCharArray();
        char ch;
        for (int i = 0; i < len; i++) {
                        if ((ch = strData[i]) >= 32) {
                                    g.setClip(x + i * 6, y, 6, 7);
                                    if (fontSmall != null) g.drawImage(fontSmall, (x + i * 6) - (((ch - 32) % 13) * 6),
                                        y - ((ch - 32) / 13) * 7, Graphics.TOP|Graphics.LEFT);
                        }
        }
        g.setClip(0, 0, 240, 320);
    }

    /** Alphabets-grey : import font_w_10x8_G.png */
    private static void drawGreyText(String text, int x, int y, Graphics g) {
                // Starting row offset. Each 13-character band of the sheet is 8 pixels lower, so
                // glyphRowY is 1 + 8 * ((ch - 32) / 13); 'A' (65) falls in 58..70 and gets 17.
                byte glyphRowY = 1;
        int len = text.length();
        if (fontGrey10x8 == null) {
                        try {
                                    fontGrey10x8 = Image.createImage("/" + "font_w_10x8_G" + ".png");
                        } catch (Exception e) { }
        }

        int ch;
        for (int k = 0; k < len; k++) {
            // Spaces draw nothing but still advance x by 10.
            if (text.charAt(k) != ' ') {
                        // Characters of 97 or more match no branch and keep the previous
                        // character's glyphRowY.
                        if ((ch = text.toUpperCase().charAt(k)) < 45) glyphRowY = 1;
                        else if (ch >= 45 && ch < 58) glyphRowY = 9;
                        else if (ch >= 58 && ch < 71) glyphRowY = 17;
                        else if (ch >= 71 && ch < 84) glyphRowY = 25;
                        else if (ch >= 84 && ch < 97) glyphRowY = 33;

                        ch -= 32;
                        g.setClip(x, y, 10, 8);
                        // Column offset is (ch % 13) * 10 plus 1. For 'A', ch becomes 33, which is
                        // column 7, so the sheet is drawn 71 pixels left.
                        if (fontGrey10x8 != null) g.drawImage(fontGrey10x8, x - ((ch % 13) * 10)-1, y-glyphRowY, Graphics.TOP|Graphics.LEFT);
            }
            x += 10;
        }
        g.setClip(0, 0, 240, 320);
    }

    /** Alphabets-white : import font_w_10x8_W.png */
    public static void drawWhiteText(String text, int x, int y, Graphics g) {
                // Same layout as drawGreyText, using the white sheet.
                byte glyphRowY = 1; //to take care of second line
        int len = text.length();
        if (fontWhite10x8 == null) {
                        try {
                                    fontWhite10x8 = Image.createImage("/" + "font_w_10x8_W" + ".png");
                        } catch (Exception e) { }
        }

        int ch;
        for (int k = 0; k < len; k++) {
            if (text.charAt(k) != ' ') {
                        if ((ch = text.toUpperCase().charAt(k)) < 45) glyphRowY = 1;
                        else if (ch >= 45 && ch < 58) glyphRowY = 9;
                        else if (ch >= 58 && ch < 71) glyphRowY = 17;
                        else if (ch >= 71 && ch < 84) glyphRowY = 25;
                        else if (ch >= 84 && ch < 97) glyphRowY = 33;

                        ch -= 32;
                        g.setClip(x, y, 10, 8);
                        if (fontWhite10x8 != null) g.drawImage(fontWhite10x8, x - ((ch % 13) * 10) - 1, y - glyphRowY, Graphics.TOP|Graphics.LEFT);
            }
            x += 10;
        }
        g.setClip(0, 0, 240, 320);
    }

    /** Alphabets-red : import font_w_10x8_R.png */
    public static void drawRedText(String text, int x, int y, Graphics g) {
                // Same layout as drawGreyText, using the red sheet.
                byte glyphRowY = 1; //to take care of second line
        int len = text.length();
        if (fontRed10x8 == null) {
                        try {
                                    fontRed10x8 = Image.createImage("/" + "font_w_10x8_R" + ".png");
                        } catch (Exception e) { }
        }

        int ch;
        for (int k = 0; k < len; k++) {
            if (text.charAt(k) != ' ') {
                 if ((ch = text.toUpperCase().charAt(k)) < 45) glyphRowY = 1;
                        else if (ch >= 45 && ch < 58) glyphRowY = 9;
                        else if (ch >= 58 && ch < 71) glyphRowY = 17;
                        else if (ch >= 71 && ch < 84) glyphRowY = 25;
                        else if (ch >= 84 && ch < 97) glyphRowY = 33;

                        ch -= 32;
                        g.setClip(x, y, 10, 8);
                        if (fontRed10x8 != null) g.drawImage(fontRed10x8, x - ((ch % 13) * 10) - 1, y - glyphRowY, Graphics.TOP|Graphics.LEFT);
            }
            x += 10;
        }
        g.setClip(0, 0, 240, 320);
    }


    /**
     * Reset prompt for the team statistics. Each line is centred with (240 - length * 10) / 2, so
     * 10 characters start at 70.
     */
    private void drawResetConfirm(Graphics g) {
            drawBackground(g);
            drawGreyText("Do you want to", (240-("Do you want to".length()*10))/2, 136, g);
            drawGreyText("reset Team", (240-("reset Team".length()*10))/2, 156, g);
            drawGreyText("Statistics?", (240-("Statistics?".length()*10))/2, 176, g);
            g.setColor(0x5b6200);
            g.fillRect(2, 308, 38, 11);
            g.fillRect(240-"YES".length()*10-16, 308, 37, 11);
            g.setColor(0x234200);
            g.drawRect(1, 308, 38, 12);
            g.drawRect(240-"YES".length()*10-16, 308, 38, 12);
            drawWhiteText("YES", 5, 310, g);
            drawWhiteText("NO", 240-"NO".length()*10-7, 310, g);
    }

    /**
     * This runs as a three-paint sequence. While saveChosen is set, the "Saving..." line is
     * drawn and saveDue is set. The next paint writes the record store, then clears saveDue and
     * saveChosen and, if the write succeeded, sets saveDone. The paint after that leaves the
     * screen; after a failed write the prompt shows again. The prompt is shown only while
     * saveChosen is clear.
     */
    private void drawSaveConfirm(Graphics g) {
        drawBackground(g);
        if(!saveChosen) {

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

        // saveDone comes from the write on the previous paint. From 1200 the exit prompt follows;
        // from 1201 the main menu follows, with the match reset.
        if(saveDone) {
            if(screenId == 1200) screenId = 2100;
            else {
                barsShown = 0;
                labelsShown = 0;
                screenId = 1001;
                resetMatch();
            }
            saveDone = false;
        }

            if(saveDue) {
                       // Named after the mode, like the store that loadGameData reads and
                       // deleteGameData removes.
                       String storeName = new String("gamedata"+ mode);
               StringBuffer batterStatsText = new StringBuffer(0);
               String fillerText = new String("Cin");
               // The old store is deleted first, so the records go into a fresh one.
               deleteGameData();

            RecordStore saveStore = null;
            try {
              saveStore = RecordStore.openRecordStore(storeName, true);
              int recordCount = saveStore.getNumRecords();
              byte recordBytes[] = fillerText.getBytes();
              // The fresh store gets 45 placeholder records so that setRecord can address ids 1 to
              // 45; RecordStore.setRecord rejects ids that do not exist.
              if(recordCount == 0) for(int j = 1; j <= 45; j++) saveStore.addRecord(recordBytes, 0, recordBytes.length);

              // loadGameData reads records 1 to 10 back, in this order, into target, totalRuns,
              // wickets, overs, ballsInOver, userBowls, activeSlot, creaseBatterA, creaseBatterB
              // and currentBowler. Records 11 and 12 are the team names.
              recordBytes = String.valueOf(GameState.saveSlots[0]).getBytes();
              saveStore.setRecord(1, recordBytes, 0, recordBytes.length);
              recordBytes = String.valueOf(GameState.saveSlots[1]).getBytes();
              saveStore.setRecord(2, recordBytes, 0, recordBytes.length);
              recordBytes = String.valueOf(GameState.saveSlots[2]).getBytes();
              saveStore.setRecord(3, recordBytes, 0, recordBytes.length);
              recordBytes = String.valueOf(GameState.saveSlots[3]).getBytes();
              saveStore.setRecord(4, recordBytes, 0, recordBytes.length);
              recordBytes = String.valueOf(GameState.saveSlots[4]).getBytes();
              saveStore.setRecord(5, recordBytes, 0, recordBytes.length);
              recordBytes = String.valueOf(GameState.userBowls).getBytes();
              saveStore.setRecord(6, recordBytes, 0, recordBytes.length);
              recordBytes = String.valueOf(GameState.saveSlots[5]).getBytes();
              saveStore.setRecord(7, recordBytes, 0, recordBytes.length);
              recordBytes = String.valueOf(GameState.saveSlots[6]).getBytes();
              saveStore.setRecord(8, recordBytes, 0, recordBytes.length);
              recordBytes = String.valueOf(GameState.saveSlots[7]).getBytes();
              saveStore.setRecord(9, recordBytes, 0, recordBytes.length);
              recordBytes = String.valueOf(GameState.saveSlots[8]).getBytes();
              saveStore.setRecord(10, recordBytes, 0, recordBytes.length);
              recordBytes = new String(GameState.firstTeam).getBytes();
              saveStore.setRecord(11, recordBytes, 0, recordBytes.length);
              recordBytes = new String(GameState.secondTeam).getBytes();
              saveStore.setRecord(12, recordBytes, 0, recordBytes.length);
              // The loop bounds come from batterStats, but the values come from savedBatterStats, so
              // both must have the same shape. The same holds for the later table/score pairs.
              for(int i=0; i<GameState.batterStats.length; i++) for(int j=0; j<GameState.batterStats[i].length; j++) batterStatsText.append(GameState.savedBatterStats[i][j]).append(";");
              recordBytes = batterStatsText.toString().getBytes();
              saveStore.setRecord(13, recordBytes, 0, recordBytes.length);

              StringBuffer bowlingText = new StringBuffer(0);
              for(int i=0; i<GameState.bowlingFigures.length; i++) for(int j=0; j<GameState.bowlingFigures[i].length; j++) bowlingText.append(GameState.savedBowlingFigures[i][j]).append(";");
              recordBytes = bowlingText.toString().getBytes();
              saveStore.setRecord(14, recordBytes, 0, recordBytes.length);

              StringBuffer batterNamesText = new StringBuffer(0);
              // Entries are joined with ';', which the loader splits on, so names must not contain
              // ';'.
              for(int i=0; i<GameState.batterNames.length; i++) batterNamesText.append(GameState.batterNames[i]).append(";");
              recordBytes = batterNamesText.toString().getBytes();
              saveStore.setRecord(15, recordBytes, 0, recordBytes.length);

              StringBuffer bowlerNamesText = new StringBuffer(0);
              for(int i=0; i<GameState.bowlerNames.length; i++) bowlerNamesText.append(GameState.bowlerNames[i]).append(";");
              recordBytes = bowlerNamesText.toString().getBytes();
              saveStore.setRecord(16, recordBytes, 0, recordBytes.length);

              String firstInningsText;
              // firstInnings is saved as the text "true" or "false", while the toss and start
              // flags below are saved as 1 or 0.
              if(firstInnings) firstInningsText = new String("true");
              else firstInningsText = new String("false");

              recordBytes = firstInningsText.getBytes();
              saveStore.setRecord(17, recordBytes, 0, recordBytes.length);
              recordBytes = String.valueOf(GameState.totalBalls).getBytes();
              saveStore.setRecord(18, recordBytes, 0, recordBytes.length);
              StringBuffer batterStateText = new StringBuffer(0);
              for(int i=0; i<GameState.batterState.length; i++) batterStateText.append(GameState.savedBatterState[i]).append(";");
              recordBytes = batterStateText.toString().getBytes();
              saveStore.setRecord(19, recordBytes, 0, recordBytes.length);

              StringBuffer secondStateText = new StringBuffer(0);
              for(int i=0; i<GameState.secondBatterState.length; i++) secondStateText.append(GameState.savedSecondBatterState[i]).append(";");
              recordBytes = secondStateText.toString().getBytes();
              saveStore.setRecord(20, recordBytes, 0, recordBytes.length);

              StringBuffer firstNamesText = new StringBuffer(0);
              for(int i=0; i<GameState.firstTeamNames.length; i++) firstNamesText.append(GameState.firstTeamNames[i]).append(";");
              recordBytes = firstNamesText.toString().getBytes();
              saveStore.setRecord(21, recordBytes, 0, recordBytes.length);

              StringBuffer secondNamesText = new StringBuffer(0);
              for(int i=0; i<GameState.secondTeamNames.length; i++) secondNamesText.append(GameState.secondTeamNames[i]).append(";");
              recordBytes = secondNamesText.toString().getBytes();
              saveStore.setRecord(22, recordBytes, 0, recordBytes.length);

              StringBuffer firstSkillsText = new StringBuffer(0);
              for(int i=0; i<GameState.firstSkills.length; i++) firstSkillsText.append(GameState.firstSkills[i]).append(";");
              recordBytes = firstSkillsText.toString().getBytes();
              saveStore.setRecord(23, recordBytes, 0, recordBytes.length);

              StringBuffer secondSkillsText = new StringBuffer(0);
              for(int i=0; i<GameState.secondSkills.length; i++) secondSkillsText.append(GameState.secondSkills[i]).append(";");
              recordBytes = secondSkillsText.toString().getBytes();
              saveStore.setRecord(24, recordBytes, 0, recordBytes.length);

              StringBuffer firstRolesText = new StringBuffer(0);
              for(int i=0; i<GameState.firstRoles.length; i++) firstRolesText.append(GameState.firstRoles[i]).append(";");
              recordBytes = firstRolesText.toString().getBytes();
              saveStore.setRecord(25, recordBytes, 0, recordBytes.length);

              StringBuffer secondRolesText = new StringBuffer(0);
              for(int i=0; i<GameState.secondRoles.length; i++) secondRolesText.append(GameState.secondRoles[i]).append(";");
              recordBytes = secondRolesText.toString().getBytes();
              saveStore.setRecord(26, recordBytes, 0, recordBytes.length);

              recordBytes = String.valueOf(GameState.nightMode).getBytes();
              saveStore.setRecord(27, recordBytes, 0, recordBytes.length);
              recordBytes = String.valueOf(GameState.weather).getBytes();
              saveStore.setRecord(28, recordBytes, 0, recordBytes.length);

              recordBytes = String.valueOf(GameState.freeHit ? 1 : 0).getBytes();
              saveStore.setRecord(29, recordBytes, 0, recordBytes.length);
              recordBytes = String.valueOf(GameState.dotBall ? 1 : 0).getBytes();
              saveStore.setRecord(30, recordBytes, 0, recordBytes.length);

              StringBuffer firstOversText = new StringBuffer(0);
              for(int i=0; i<GameState.firstOverStats.length; i++) for(int j=0; j<GameState.firstOverStats[i].length; j++) firstOversText.append(GameState.firstOverStats[i][j]).append(";");
              recordBytes = firstOversText.toString().getBytes();
              saveStore.setRecord(31, recordBytes, 0, recordBytes.length);

              StringBuffer secondOversText = new StringBuffer(0);
              for(int i=0; i<GameState.secondOverStats.length; i++) for(int j=0; j<GameState.secondOverStats[i].length; j++) secondOversText.append(GameState.secondOverStats[i][j]).append(";");
              recordBytes = secondOversText.toString().getBytes();
              saveStore.setRecord(32, recordBytes, 0, recordBytes.length);

              recordBytes = String.valueOf(GameState.fieldPreset).getBytes();
              saveStore.setRecord(33, recordBytes, 0, recordBytes.length);

              StringBuffer listText = new StringBuffer(0);
              // Only row 2 of fieldedMask is saved.
              for(int j=0; j<GameState.fieldedMask[2].length; j++) listText.append(GameState.fieldedMask[2][j] ? 1 : 0).append(";");
              recordBytes = listText.toString().getBytes();
              saveStore.setRecord(34, recordBytes, 0, recordBytes.length);

              recordBytes = String.valueOf(GameState.firstNotOutA).getBytes();
              saveStore.setRecord(35, recordBytes, 0, recordBytes.length);
              recordBytes = String.valueOf(GameState.firstNotOutB).getBytes();
              saveStore.setRecord(36, recordBytes, 0, recordBytes.length);
              recordBytes = String.valueOf(GameState.saveSlots[9]).getBytes();
              saveStore.setRecord(37, recordBytes, 0, recordBytes.length);
              recordBytes = String.valueOf(GameState.groundIndex).getBytes();
              saveStore.setRecord(38, recordBytes, 0, recordBytes.length);
              recordBytes = String.valueOf(GameState.lastBowler).getBytes();
              saveStore.setRecord(39, recordBytes, 0, recordBytes.length);
              recordBytes = String.valueOf(GameState.firstInningsWickets).getBytes();
              saveStore.setRecord(40, recordBytes, 0, recordBytes.length);
              recordBytes = String.valueOf(GameState.firstInningsRetired).getBytes();
              saveStore.setRecord(41, recordBytes, 0, recordBytes.length);
              recordBytes = String.valueOf(GameState.firstInningsOvers).getBytes();
              saveStore.setRecord(42, recordBytes, 0, recordBytes.length);
              recordBytes = String.valueOf(GameState.firstInningsBalls).getBytes();
              saveStore.setRecord(43, recordBytes, 0, recordBytes.length);

              // record 44 starts a buffer of its own, as record 45 does
              listText = new StringBuffer(0);
              for(int i=0; i<GameState.secondBatterStats.length; i++) for(int j=0; j<GameState.secondBatterStats[i].length; j++) listText.append(GameState.savedSecondBatterStats[i][j]).append(";");
              recordBytes = listText.toString().getBytes();
              saveStore.setRecord(44, recordBytes, 0, recordBytes.length);

              StringBuffer secondBowlingText = new StringBuffer(0);
              for(int i=0; i<GameState.secondBowlingFigures.length; i++) for(int j=0; j<GameState.secondBowlingFigures[i].length; j++) secondBowlingText.append(GameState.savedSecondBowlingFigures[i][j]).append(";");
              recordBytes = secondBowlingText.toString().getBytes();
              saveStore.setRecord(45, recordBytes, 0, recordBytes.length);

              saveStore.closeRecordStore();
              saveDone = true;
            }
            catch (Exception ee) {
                // If any step fails, the rest of the records are skipped and the store is closed.
                // saveDone stays clear, so the prompt shows again instead of leaving the screen.
                System.out.println("Err in saveTwoP : "+ee);
                try { saveStore.closeRecordStore(); } catch (Exception e) {}
            }

              saveDue = false;
              saveChosen = false;
            }

            if(saveChosen) {
                drawGreyText("Saving...", (240-("Saving...".length()*10))/2, 200, g);
                saveDue = true;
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
     * from menuTexts[6][entryCount-2], so row 6 needs at least two entries.
     */
    private void drawInfoScreen(Graphics g)
    {
         drawBackground(g);
	 drawWhiteText(new String(menuTexts[6][0]), 120-((new String(menuTexts[6][0])).length()*10/2 - 15), 65, g);
	 int entryCount = menuTexts[6].length;
	 drawScrollText(g, textPages[1], 11, 140, 260);
         g.setColor(0x5b6200);
         g.fillRect(185, 308, 44, 11);
         g.setColor(0x234200);
         g.drawRect(184, 308, 45, 12);
         drawWhiteText(new String(menuTexts[6][entryCount-2]), 190, 310, g);
    }

	/**
	 * credits
	 */
	private void showCredits(Graphics graphics) {
		this.drawBackground(graphics);
		String title = "Credits";
		drawWhiteText(title, 134 - title.length() * 10 / 2, 65, graphics);
		int length = menuTexts[6].length;
		drawScrollText(graphics, textPages[3], 10, 140, 275);
		graphics.setColor(5988864);
		graphics.fillRect(185, 308, 44, 11);
		graphics.setColor(2310656);
		graphics.drawRect(184, 308, 45, 12);
		// The soft-key label is the second-to-last entry of menuTexts[6]. This needs at least
		// two entries, or the index is out of range.
		drawWhiteText(new String(menuTexts[6][length - 2]), 190, 310, graphics);
	}

	// Title screen with scrolling text
	private void showDescription(Graphics graphics) {
		this.drawBackground(graphics);
		String title = "Cricket20-20";
		drawWhiteText(title, 134 - title.length() * 10 / 2, 65, graphics);
		int length = menuTexts[5].length;
		drawScrollText(graphics, textPages[0], 10, 140, 260);
		graphics.setColor(5988864);
		graphics.fillRect(185, 308, 44, 11);
		graphics.setColor(2310656);
		graphics.drawRect(184, 308, 45, 12);
		// The label is the second-to-last entry of menuTexts[5], in the same way as on the
		// credits screen.
		drawWhiteText(new String(menuTexts[5][length - 2]), 190, 310, graphics);
	}

	/**
	 * Show Shot Selection Screen
	 */
	private void showControls(Graphics graphics) {
		this.drawBackground(graphics);
		String title = new String(menuTexts[7][0]);
		drawWhiteText(title, 120 - (title.length() * 10 / 2 - 15), 65, graphics);
		int length = menuTexts[7].length;
		graphics.setColor(14937009);
		graphics.fillRect(33, 121, 98, 90);
		graphics.setColor(10921043);
		graphics.drawRect(32, 120, 99, 91);
		GameState.renderer.setViewport(0, 0);
		// A nonzero shotKey plays that shot's animation, one frame per repaint. After the
		// last frame the selection resets to 0 and ballBounced clears, so the idle pose shows again.
		if (GameState.shotKey != 0) {
			GameState.renderer.drawSprite(81 + GameState.moveDeltas[GameState.animSetIndex][GameState.batsmanFrame][0],
					165 + GameState.moveDeltas[GameState.animSetIndex][GameState.batsmanFrame][1],
					GameState.frameIndexTable[GameState.animSetIndex][GameState.batsmanFrame], 0);
			if (GameState.batsmanFrame < GameState.frameIndexTable[GameState.animSetIndex].length - 1) {
				GameState.batsmanFrame++;
				sleep(25);
			} else {
				sleep(50);
				GameState.batsmanFrame = 0;
				GameState.animSetIndex = 0;
				GameState.shotKey = 0;
				GameState.ballBounced = false;
			}
		} else {
			GameState.renderer.drawSprite(81 + GameState.moveDeltas[GameState.animSetIndex][GameState.batsmanFrame][0],
					165 + GameState.moveDeltas[GameState.animSetIndex][GameState.batsmanFrame][1], 0, 0);
		}
		graphics.drawImage(gridImage, 152, 140, Graphics.TOP | Graphics.LEFT);
		for (int gridX = 0; gridX < 3; gridX++) {
			for (int gridY = 0; gridY < 3; gridY++) {
				// Grid cells are numbered 1 to 9 across each row, with gridX as the x step and gridY
				// as the y step. shotNames is indexed by that number minus 1.
				if (GameState.shotKey == gridX + 1 + gridY * 3) {
					graphics.setColor(16737843);
					graphics.drawRect(152 + gridX * 18, 141 + gridY * 18, 12, 11);
				}
				drawWhiteText(new StringBuffer().append("").append(gridX + 1 + gridY * 3).toString(), 155 + gridX * 18,
						144 + gridY * 18, graphics);
			}
		}
		if (GameState.shotKey > 0) {
			drawGreyText(shotNames[GameState.shotKey - 1], 36, 107, graphics);
		}
		drawScrollText(graphics, textPages[2], 3, 227, 262);
		graphics.setColor(5988864);
		graphics.fillRect(185, 308, 50, 11);
		graphics.setColor(2310656);
		graphics.drawRect(184, 308, 51, 11);
		// Here the label is the last entry of menuTexts[7]. Entry 0 is the title.
		drawWhiteText(new String(menuTexts[7][length - 1]), 190, 310, graphics);
	}

	/**
	 * Statistics on Screen
	 */
	private void showTeamStats(Graphics graphics) {
		graphics.setColor(255, 255, 255);
		graphics.fillRect(0, 0, 240, 320);
		graphics.drawImage(skyImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		graphics.drawImage(groundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		graphics.drawImage(backImage, 0, 83, Graphics.TOP | Graphics.LEFT);
		graphics.drawLine(5, 124, 232, 124);
		graphics.drawLine(5, 136 + 1, 232, 137);
		graphics.setColor(255, 255, 255);
		for (int line = 0; line < 9; line++) {
			if (line > 0) {
				graphics.drawLine(5, 137 + line * 15, 232, 137 + line * 15);
			}
		}
		drawWhiteText("Team Statistics", 120 - ("Team Statistics".length() * 10 / 2 - 15), 61, graphics);
		drawGreyText("     Wins  Losses  Ties", 5, 128, graphics);
		try {
			RecordStore rms;
			if ((rms = RecordStore.openRecordStore("ranking", true)).getNumRecords() == 0) {
				StringBuffer statBuffer = new StringBuffer(0);

				byte[] bytes;
				for (byte teamIdx = 0; teamIdx < 8; teamIdx++) {
					for (byte statIdx = 0; statIdx < 3; statIdx++) {
						statBuffer.append(new StringBuffer().append(statsTable[teamIdx][statIdx]).append(";").toString());
					}
				}
				bytes = new String(statBuffer).getBytes();
				rms.addRecord(bytes, 0, bytes.length);
			}
			// The first record is always the one read and written. Any other records in the store
			// are ignored here.
			// the record holds "wins;losses;ties;" for each team in turn
			String rest = new String(rms.getRecord(1));
			for (int team = 0; team < 8; team++) {
				int winsEnd = rest.indexOf(";");
				int wins = Integer.parseInt(rest.substring(0, winsEnd));
				String afterWins;
				int lossesEnd = (afterWins = rest.substring(winsEnd + 1, rest.length())).indexOf(";");
				int losses = Integer.parseInt(afterWins.substring(0, lossesEnd));
				String afterLosses;
				int tiesEnd = (afterLosses = afterWins.substring(lossesEnd + 1, afterWins.length())).indexOf(";");
				int ties = Integer.parseInt(afterLosses.substring(0, tiesEnd));
				rest = afterLosses.substring(tiesEnd + 1, afterLosses.length());
				statsTable[team][0] = (byte) wins;
				statsTable[team][1] = (byte) losses;
				statsTable[team][2] = (byte) ties;
			}
			rms.closeRecordStore();
		} catch (Exception e) {
		}

		for (int teamIdx = 0; teamIdx < 8; teamIdx++) {
			drawWhiteText(teamNames[teamIdx], 15, 142 + teamIdx * 15, graphics);

			for (byte statCol = 0; statCol < 3; statCol++) {
				drawWhiteText(new StringBuffer().append("").append(statsTable[teamIdx][statCol]).toString(),
						15 + statCol * 65 + 60, 142 + teamIdx * 15, graphics);
			}
		}
		graphics.setColor(5988864);
		graphics.fillRect(2, 308, 50, 11);
		graphics.fillRect(240 - "Reset".length() * 10 - 10, 308, 54, 11);
		graphics.setColor(2310656);
		graphics.drawRect(1, 308, 51, 12);
		graphics.drawRect(240 - "Reset".length() * 10 - 11, 308, 55, 12);
		graphics.setColor(5988864);
		graphics.fillRect(2, 308, 44, 11);
		drawWhiteText("Reset", 4, 310, graphics);
		drawWhiteText("Back", 240 - "Back".length() * 10 - 7, 310, graphics);
	}

	private void showTarget(Graphics graphics) {
		String text = null;
		drawBackground(graphics);
		drawWhiteText("Target", 120 - (("Target".length() * 10 / 2 - 15)), 39, graphics);

		text = "ScoreBoard";
		drawGreyText(text, 120 - text.length() * 10 / 2, 6, graphics);
		text = new StringBuffer("Score  : ").append(GameState.totalRuns).append("/").append(GameState.wickets).toString();
		drawGreyText(text, 10, 20, graphics);
		text = new StringBuffer("Overs  : ").append(GameState.overs).append(".").append(GameState.ballsInOver).toString();
		drawGreyText(text, 10, 30, graphics);
		text = new StringBuffer("Target : ").append(GameState.target).toString();
		drawGreyText(text, 10, 40, graphics);
		text = new StringBuffer("").append(GameState.target - GameState.totalRuns).append(" Runs").toString();
		drawGreyText(text, 120 - "33 Runs".length() * 10 / 2, 55, graphics);
		text = "Required In";
		drawGreyText(text, 120 - "Required in".length() * 10 / 2, 65, graphics);
		text = new StringBuffer("").append(GameState.totalBalls * 6 - GameState.overs * 6 - GameState.ballsInOver)
				.append(" Balls,").toString();
		drawGreyText(text, 120 - "30 balls,".length() * 10 / 2, 75, graphics);
		// Wickets in hand counts both wickets and retiredCount against the 10 available. For
		// example, 6 + 1 leaves 3.
		text = new StringBuffer("").append(10 - (GameState.wickets + GameState.retiredCount)).append(" Wickets")
				.toString();
		drawGreyText(text, 120 - "7 Wickets".length() * 10 / 2, 85, graphics);
		text = "In hand.";
		drawGreyText(text, 120 - "in hand".length() * 10 / 2, 95, graphics);

		graphics.setColor(5988864);
		text = "Press Key 5";
		graphics.fillRect(120 - text.length() * 10 / 2 - 3, 308, 117, 11);
		graphics.setColor(2310656);
		graphics.drawRect(120 - text.length() * 10 / 2 - 4, 308, 118, 12);

		drawWhiteText("Press Key 5", 120 - text.length() * 10 / 2, 310, graphics);
	}

	private static void armNextBall() {

		// Auto play is only switched on in the first innings while a positive ball limit has not
		// been reached. It also requires that runProgress is off and play is not frozen. Otherwise
		// the current mode is kept.
		if ((GameState.userBowls == 1) && (GameState.fielderIndex > 0)
				&& (GameState.ballRuns < GameState.fielderIndex)
				&& (GameState.runProgress == 0) && (GameState.isGameOver == false)) {
			GameState.runProgress = 1;
		}
	}

	/**
	 * Screen showing both teams' flags and the selected match settings
	 */
	private void showMatchDetails(Graphics graphics) {
		drawBackground(graphics);
		sleep(150);
		String text = "Match details";
		drawWhiteText(text, 120 - (text.length() * 10 / 2 - 15), 63, graphics);
		if (mode == 3) {
			drawRedText("Player 1", 26, 110, graphics);
			drawRedText("Player 2", 140, 110, graphics);
		} else {
			drawRedText("My Team", 28, 128, graphics);
			drawRedText("Opponent", 140, 128, graphics);
		}
		graphics.drawImage(countrySelectImage,
				60 - (countrySelectImage.getHeight() / 2 + 5), 139, Graphics.TOP | Graphics.LEFT);
		graphics.drawImage(countrySelectImage,
				180 - (countrySelectImage.getHeight() / 2 + 5), 139, Graphics.TOP | Graphics.LEFT);

		for (int flagIdx = 0; flagIdx < teamNames.length; flagIdx++) {
			if (GameState.firstTeam.equals(teamNames[flagIdx])) {
				drawClippedImage(graphics, coinFrames, 38, 140, 43, 33,
						(phase + (flagIdx << 2)) * 43, 0);
			}
			if (GameState.secondTeam.equals(teamNames[flagIdx])) {
				drawClippedImage(graphics, coinFrames, 158, 140, 43, 33,
						(phase + (flagIdx << 2)) * 43, 0);
			}
		}

		drawRedText(GameState.firstTeam, 42, 184, graphics);
		drawRedText(GameState.secondTeam, 170, 184, graphics);

		int printRow = 0;
		for (int sectionIdx = 10; sectionIdx <= 12; sectionIdx++) {
			// Rows 10 to 12 of menuTexts each hold a heading at index 0 and their options from
			// index 1. That is why the selected values are offset by +1.
			drawSmallBlackText(new String(menuTexts[sectionIdx][0]), 40, 205 + printRow
					* (12 + 2), graphics, 0);
			if (sectionIdx == 10)
				drawSmallBlackText(new String(menuTexts[10][GameState.nightMode + 1]), 130, 205, graphics, 0);
			if (sectionIdx == 11) {
				drawSmallBlackText(new String(
						menuTexts[11][GameState.weather + 1]),
						130, 205 + (12 + 2), graphics, 0);
			}
			if (sectionIdx == 12) {
				drawSmallBlackText(new StringBuffer("").append(GameState.totalBalls).toString(),
						130, 205 + 2 * (12 + 2), graphics, 0);
			}

			printRow++;
		}
		if (phase < 3)
			phase++;
		else
			phase = 0;
		graphics.setColor(5988864);
		text = "Press Key 5";
		graphics.fillRect(120 - text.length() * 10 / 2 - 3, 308, 117, 11);

		graphics.setColor(2310656);
		graphics.drawRect(120 - text.length() * 10 / 2 - 4, 308, 118, 12);

		drawWhiteText("Press Key 5", 120 - text.length() * 10 / 2, 310, graphics);
	}

	private void showInningEnd(Graphics graphics) {
		drawBackground(graphics);
		String text = "Inning End";
		drawWhiteText(text, 120 - (text.length() * 10 / 2 - 15), 59, graphics);
		text = new StringBuffer("Target : ").append(GameState.target).toString();
		drawSmallBlackText(text, 40 + (GameState.layoutUnitA), 156, graphics, 0);
		text = new StringBuffer("").append(GameState.target - GameState.totalRuns).append(" Runs").toString();
		drawSmallBlackText(text, 40 + (GameState.layoutUnitA), 169, graphics, 0);
		text = "Required In";
		drawSmallBlackText(text, 40 + (GameState.layoutUnitA), 182, graphics, 0);
		text = new StringBuffer("").append(GameState.totalBalls * 6 - GameState.overs * 6 - GameState.ballsInOver)
				.append(" Balls,").toString();
		drawSmallBlackText(text, 40 + (GameState.layoutUnitA), 195, graphics, 0);
		text = new StringBuffer("").append(10 - (GameState.wickets + GameState.retiredCount)).append(" Wickets")
				.toString();
		drawSmallBlackText(text, 40 + (GameState.layoutUnitA), 208, graphics, 0);
		text = "In hand.";
		drawSmallBlackText(text, 40 + (GameState.layoutUnitA), 221, graphics, 0);
		graphics.setColor(5988864);
		text = "Press Key 5";
		graphics.fillRect(120 - text.length() * 10 / 2 - 3, 308, 117, 11);

		graphics.setColor(2310656);
		graphics.drawRect(120 - text.length() * 10 / 2 - 4, 308, 118, 12);

		drawWhiteText("Press Key 5", 120 - text.length() * 10 / 2, 310, graphics);
	}

	private static void showRainDelay(Graphics graphics) {
		// Rain-delay animation; once the timer runs out the match is restarted
		if (GameState.batterBalls > 50) {
			GameState.weather = 0;
			GameState.frameIndex = 0;
			matchState.resetFieldView();
			screenId = 5;
			matchState.resetDelivery();
		} else {
			GameState.renderer.scrollTo(GameState.viewX, GameState.viewY);
			// The scrolling animation only runs while the timer is below 30. Setting it to 31 when
			// sceneTimer passes 240 ends the animation without restarting the match.
			if (GameState.batterBalls < 30) {
				GameState.finished = !GameState.finished;
				// sceneTimer grows by 23 only on every other frame, because finished alternates
				// each call.
				if (!GameState.finished) {
					GameState.sceneTimer += 23;
				}
				if (GameState.sceneTimer > 240) {
					GameState.batterBalls = 31;
					GameState.sceneTimer = 0;
					GameState.finished = false;
				}
				GameState.frameIndex++;
				if (GameState.frameIndex == 4) {
					GameState.frameIndex = 0;
				}
			}
			if (GameState.weather == 3) {
				GameState.updateParticles();
			}
			graphics.drawImage(backdropImage, 120 - backdropImage.getWidth() / 2,
					160 - backdropImage.getHeight() / 2, 0);
			graphics.drawImage(panelImage, 120 - panelImage.getWidth() / 2, 160 - panelImage.getHeight() / 2, 0);

			String text = "Match Adjourned";
			drawWhiteText(text, 120 - text.length() * 10 / 2, 160, graphics);
			text = "due to heavy rain";
			drawWhiteText(text, 120 - text.length() * 10 / 2, 170, graphics);
			drawSmallFontText("Skip", 7, 310, graphics, 0);
		}
	}

	/**
	 * Shows a match event or result popup
	 */
	private void showResult(Graphics graphics, int resultType) {
		// The pitch view is recentred on every popup, shifted by groundX.
		GameState.viewX = 60 + GameState.groundX;
		GameState.viewY = 100;
		GameState.renderer.scrollTo(GameState.viewX, GameState.viewY);

		// The particles only advance on popup 13 when weather is 3, which matches the rain
		// screen below.
		if ((resultType == 13) && (GameState.weather == 3)) {
			GameState.updateParticles();
		}
		String message;
		if (resultType != 14) {
			graphics.drawImage(backdropImage, 120 - backdropImage.getWidth() / 2,
					160 - backdropImage.getHeight() / 2, 0);
			graphics.drawImage(panelImage, 120 - panelImage.getWidth() / 2,
					160 - panelImage.getHeight() / 2, 0);
		}
		switch (resultType) {
			case 1:
				drawWhiteText(GameState.batterNames[GameState.activeSlot],
						120 - GameState.batterNames[GameState.activeSlot].length() * 10 / 2,
						150, graphics);
				drawWhiteText("scores", 120 - "scores".length() * 10 / 2, 160, graphics);
				drawWhiteText("Half Century", 120 - "Half Century".length() * 10 / 2, 170,
						graphics);
				break;
			case 2:
				drawWhiteText(GameState.batterNames[GameState.activeSlot],
						120 - GameState.batterNames[GameState.activeSlot].length() * 10 / 2, 150, graphics);
				drawWhiteText("scores", 120 - "scores".length() * 10 / 2, 160, graphics);
				drawWhiteText("Century", 120 - "Century".length() * 10 / 2, 170, graphics);
				break;
			case 7:
				drawWhiteText("Retired Hurt", 120 - "Retired Hurt".length() * 10 / 2, 160, graphics);
				break;
			case 12:
				message = new StringBuffer().append(GameState.winnerName).append(" Wins by").toString();
				drawWhiteText(message, 120 - message.length() * 10 / 2, 170 - 10, graphics);
				if (GameState.winnerName.compareTo(GameState.firstTeam) == 0) {
					if (Math.abs(GameState.target - 1 - GameState.totalRuns) == 1) {
						drawWhiteText("1 Run", 120 - "1 Run".length() * 10 / 2, 170, graphics);
					} else {
						drawWhiteText(new StringBuffer()
								.append(Math.abs(GameState.target - 1 - GameState.totalRuns)).append(" Runs")
								.toString(), 120 - new StringBuffer()
								.append(Math.abs(GameState.target - 1 - GameState.totalRuns)).append(" Runs")
								.toString().length() * 10 / 2, 170, graphics);
					}
				} else if (GameState.wickets + GameState.retiredCount == 9) {
					drawWhiteText("1 Wicket", 120 - "2 wicket".length() * 10 / 2, 170, graphics);
				} else {
					drawWhiteText(new StringBuffer()
							.append(10 - (GameState.wickets + GameState.retiredCount)).append(" Wickets")
							.toString(), 120 - "2 wickets".length() * 10 / 2, 170, graphics);
				}
				break;
			case 10:
				message = new StringBuffer().append(GameState.winnerName).append(" Wins by").toString();
				drawWhiteText(message, 120 - message.length() * 10 / 2, 170 - 10, graphics);
				if (GameState.winnerName.compareTo(GameState.firstTeam) == 0) {
					if (Math.abs(GameState.target - 1 - GameState.totalRuns) == 1) {
						drawWhiteText("1 Run", 120 - "1 Run".length() * 10 / 2, 170, graphics);
					} else {
						drawWhiteText(new StringBuffer()
								.append(Math.abs(GameState.target - 1 - GameState.totalRuns)).append(" Runs")
								.toString(), 120 - new StringBuffer()
								.append(Math.abs(GameState.target - 1 - GameState.totalRuns)).append(" Runs")
								.toString().length() * 10 / 2, 170, graphics);
					}
				} else if (GameState.wickets + GameState.retiredCount == 9) {
					drawWhiteText("1 Wicket", 120 - "2 wicket".length() * 10 / 2, 170, graphics);
				} else {
					drawWhiteText(new StringBuffer()
							.append(10 - (GameState.wickets + GameState.retiredCount)).append(" Wickets")
							.toString(), 120 - "2 wickets".length() * 10 / 2, 170, graphics);
				}
				break;
			case 11:
				drawWhiteText("TIE GAME", 120 - "TIE GAME".length() * 10 / 2, 150, graphics);
				drawWhiteText("BETWEEN", 120 - "BETWEEN".length() * 10 / 2, 160, graphics);
				message = new StringBuffer().append(GameState.firstTeam).append(" AND ").append(GameState.secondTeam)
						.toString();
				drawWhiteText(message, 120 - message.length() * 10 / 2, 170, graphics);
				break;
			case 14:
				graphics.drawImage(groundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				graphics.drawImage(backImage, 0, 80 + 1, Graphics.TOP | Graphics.LEFT);
				graphics.drawImage(frameImage, 120, 320 - frameImage.getHeight(), Graphics.TOP | Graphics.HCENTER);
				message = "Man of the match";
				drawWhiteText(message, 120 - (message.length() * 10 / 2 - 16), 59, graphics);
				// player's name
				drawWhiteText(GameState.manOfMatch, 20, 255, graphics);

				// bestPlayerTeam chooses which stats table is read, batterStats or secondBatterStats.
				// momIsBowler switches the display to the wicket total. Columns 0, 2 and 3 are shown
				// as runs, fours and sixes.
				if (GameState.bestPlayerTeam == 1) {
					if (!GameState.momIsBowler) {
						drawWhiteText("Total run", 20, 130, graphics);
						drawWhiteText(new StringBuffer().append("").append(GameState.batterStats[GameState.momIndex][0]).toString(),
								185 - (3 + " runs".length()) * 10 / 2, 130, graphics);
						drawWhiteText("four", 20, 160, graphics);
						drawWhiteText(new StringBuffer().append("").append(GameState.batterStats[GameState.momIndex][2]).toString(),
								185 - (3 + " four".length()) * 10 / 2, 160, graphics);
						drawWhiteText("six", 20, 190, graphics);
						drawWhiteText(new StringBuffer().append("").append(GameState.batterStats[GameState.momIndex][3]).toString(),
								185 - (3 + " sixr".length()) * 10 / 2, 190, graphics);
					} else {
						drawWhiteText("Total Wicket", 20, 130, graphics);
						drawWhiteText(new StringBuffer().append("").append(GameState.bestWickets).toString(),
								185 - (3 + " runs".length()) * 10 / 2, 130, graphics);
					}
				} else if (GameState.bestPlayerTeam == 2) {
					if (!GameState.momIsBowler) {
						drawWhiteText("Total run", 20, 130, graphics);
						drawWhiteText(new StringBuffer().append("").append(GameState.secondBatterStats[GameState.momIndex][0]).toString(),
								185 - (3 + " runs".length()) * 10 / 2, 130, graphics);
						drawWhiteText("four", 20, 160, graphics);
						drawWhiteText(new StringBuffer().append("").append(GameState.secondBatterStats[GameState.momIndex][2]).toString(),
								185 - (3 + " four".length()) * 10 / 2, 160, graphics);
						drawWhiteText("six", 20, 190, graphics);
						drawWhiteText(new StringBuffer().append("").append(GameState.secondBatterStats[GameState.momIndex][3]).toString(),
								185 - (3 + " sixr".length()) * 10 / 2, 190, graphics);
					} else {
						drawWhiteText("Total Wicket", 20, 130, graphics);
						drawWhiteText(new StringBuffer().append("").append(GameState.bestWickets).toString(),
								185 - (3 + " runs".length()) * 10 / 2, 130, graphics);
					}
				}
				graphics.drawImage(characterImage, 35, 190, Graphics.TOP | Graphics.LEFT);
		}

		if (resultType >= 10) {
			graphics.setColor(5988864);
			graphics.fillRect(1 + 3, 307, 24 + 14 + 2, 11);
			graphics.setColor(2310656);
			graphics.drawRect(3, 307, 24 + 14 + 2 + 1, 12);
			drawWhiteText("Ok", 4 + 3, 309, graphics);
		} else {
			graphics.setColor(5988864);
			graphics.fillRect(1, 308, 64 + 20, 11);

			graphics.setColor(2310656);
			graphics.drawRect(0, 308, 64 + 20 + 1, 12);

			drawWhiteText("Continue", 2, 310, graphics);
		}
	}

    /**
     * Puts the match flags and counters back to their start values; bowlingSide and releaseX are
     * reset to 1 and 50 here, not cleared to zero.
     */
    private static void resetMatch()
    {
        GameState.extras = 0;
        GameState.overBalls = 0;
        GameState.chasing = false;
        GameState.resultDecided = false;
        GameState.rainDelay = false;
        GameState.superOver = false;
        GameState.bowlingSide = 1;
        GameState.releaseX = 50;
        matchState.wicketHit = false;
        GameState.teamWickets = 0;
        GameState.powerPlay = false;
        GameState.matchBallCount = 0;
        frameCounter = 0;
    }

    private static void setupQuickPlay(int newMode)
    {
        try
        {
            mode = newMode;
            int index = Math.abs(random.nextInt() % 7);
            GameState.firstTeam = new String(teamNames[index]);
            GameState.secondTeam = new String(teamNames[index + 1]);
            GameState.tossWon = Math.abs(random.nextInt() % 2);
            GameState.groundIndex = Math.abs(random.nextInt() % 3);
            GameState.groundX = GameState.groundIndex * 248;
            GameState.viewX = GameState.groundX + 60;
            GameState.graphPage = 0;
            GameState.nightMode = Math.abs(random.nextInt() % 2);
            byte side = 0;
            if(GameState.nightMode != 0)
                side = 1;
            matchState.loadMap(side);
            GameState.renderer.setViewport(0, 400);
            // Gives 5, 10, 15 or 20; the bowling card treats totalBalls / 5 as a bowler's quota,
            // so any change here shifts which bowlers are marked as finished.
            GameState.totalBalls = 5 * (1 + Math.abs(random.nextInt() % 4));
            for(index = 0; index < teamNames.length; index++)
                if(GameState.firstTeam.equals(teamNames[index]))
                    matchState.loadPlayerProfiles(index);

            for(index = 0; index < 11; index++)
            {
                GameState.firstTeamNames[index] = matchState.profileNames[index];
                GameState.firstSkills[index] = GameState.profileSkills[index];
                GameState.firstRoles[index] = GameState.profileRoles[index];
            }

            for(index = 0; index < teamNames.length; index++)
                if(GameState.secondTeam.equals(teamNames[index]))
                    matchState.loadPlayerProfiles(index);

            for(index = 0; index < 11; index++)
            {
                GameState.secondTeamNames[index] = matchState.profileNames[index];
                GameState.secondSkills[index] = GameState.profileSkills[index];
                GameState.secondRoles[index] = GameState.profileRoles[index];
            }

            GameState.resetInnings();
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
     * id is the opponent step. It also advances the coin animation, saves the pick in tossResult and
     * calls sleep(150) on every frame.
     */
    private void drawSelectCountry(Graphics graphics)
    {
        drawBackground(graphics);
        sleep(150);
        drawWhiteText("Select Country", 120 - ("Select Country".length() * 10 / 2 - 15), 64, graphics);
        if(mode == 3)
        {
            drawRedText("Player 1", 120 - "Player ".length() * 10 / 2, 79 + countrySelectImage.getHeight(), graphics);
            drawRedText("Player 2", 120 - "Player ".length() * 10 / 2, 115 + (countrySelectImage.getHeight() << 1), graphics);
        } else
        {
            drawRedText("My Team", 120 - "My Team".length() * 10 / 2, 79 + countrySelectImage.getHeight(), graphics);
            drawRedText("Opponent", 120 - "Opponent".length() * 10 / 2, 115 + (countrySelectImage.getHeight() << 1), graphics);
        }
        if(screenId == 1213)
        {
            graphics.drawImage(countrySelectImage, 120 - (countrySelectImage.getHeight() / 2 + 5), 130, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(countrySelectImage, 120 - (countrySelectImage.getHeight() / 2 + 5), 170 + countrySelectImage.getHeight(), Graphics.TOP | Graphics.LEFT);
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
            drawClippedImage(graphics, coinFrames, 98, 133, 43, 33, (phase + (choice - 1 << 2)) * 43, 0);
            // On the first-team step the lower coin shows the country stored in secondTeamIndex,
            // which the opponent step writes.
            drawClippedImage(graphics, coinFrames, 98, 173 + countrySelectImage.getHeight(), 43, 33, (phase + (secondTeamIndex << 2)) * 43, 0);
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
            try
            {
                GameState.firstTeam = new String(teamNames[choice - 1]);
                drawRedText(GameState.firstTeam, 47, 147, graphics);
                drawRedText(GameState.secondTeam, 47, 187 + countrySelectImage.getHeight(), graphics);
            }
            catch(Exception exception) { }
            firstTeamIndex = choice - 1;
        } else
        {
            graphics.drawImage(countrySelectImage, 120 - (countrySelectImage.getHeight() / 2 + 5), 130, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(countrySelectImage, 120 - (countrySelectImage.getHeight() / 2 + 5), 170 + countrySelectImage.getHeight(), Graphics.TOP | Graphics.LEFT);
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
            // On the opponent step the upper coin reuses firstTeamIndex, the first team's saved
            // country.
            drawClippedImage(graphics, coinFrames, 98, 133, 43, 33, (phase + (firstTeamIndex << 2)) * 43, 0);
            drawClippedImage(graphics, coinFrames, 98, 173 + countrySelectImage.getHeight(), 43, 33, (phase + (choice - 1 << 2)) * 43, 0);
            try
            {
                GameState.secondTeam = new String(teamNames[choice - 1]);
                drawRedText(GameState.firstTeam, 32, 137, graphics);
                drawRedText(GameState.secondTeam, 32, 197 + countrySelectImage.getHeight() - 20, graphics);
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
            secondTeamIndex = choice - 1;
        }
        // phase runs 0, 1, 2, 3 and then wraps, picking one of the 4 frames for each coin.
        if(phase < 3)
            phase++;
        else
            phase = 0;
        // drawCoinResult reads tossResult to choose HEAD or TAIL, so it holds whatever choice was
        // when this screen was last drawn.
        tossResult = choice;
        graphics.setColor(0x5b6200);
        graphics.fillRect(2, 308, 65, 11);
        graphics.fillRect(240 - ("Back".length() * 10) - 10, 308, 42, 11);
        graphics.setColor(0x234200);
        graphics.drawRect(1, 308, 66, 12);
        graphics.drawRect(240 - ("Back".length() * 10) - 11, 308, 43, 12);
        drawWhiteText("Select", 5, 310, graphics);
        drawWhiteText("Back", 240 - ("Back".length() * 10) - 7, 310, graphics);
    }

    /**
     * Shows the heads or tails call for firstTeam. choice 1 highlights HEADS and any other value
     * highlights TAILS, with two arrow sprites at x 75 and 80.
     */
    private void drawToss(Graphics graphics)
    {
        drawBackground(graphics);
        drawRedText(GameState.firstTeam, (240 - (GameState.firstTeam.length() * 10)) / 2, 60 + GameState.yOffset, graphics);
        drawRedText("Calls", (240 - ("Calls".length() * 10)) / 2, 80 + GameState.yOffset, graphics);
        drawWhiteText("Toss", 120 - ("Toss".length() * 10 / 2 - 15), 60, graphics);
        if(choice == 1)
        {
            drawRedText("HEADS", 90, 128 + GameState.yOffset, graphics);
            drawGreyText("TAILS", 90, 148 + GameState.yOffset, graphics);
            drawClippedImage(graphics, arrowImage2, 80, 127 + GameState.yOffset, 4, 5, 76, 16);
            drawClippedImage(graphics, arrowImage2, 75, 127 + GameState.yOffset, 4, 5, 76, 16);
        } else
        {
            drawGreyText("HEADS", 90, 108 + GameState.yOffset + 20, graphics);
            drawRedText("TAILS", 90, 108 + GameState.yOffset + 40, graphics);
            drawClippedImage(graphics, arrowImage2, 80, 108 + GameState.yOffset + 40 - 1, 4, 5, 76, 16);
            drawClippedImage(graphics, arrowImage2, 75, 108 + GameState.yOffset + 40 - 1, 4, 5, 76, 16);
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
        graphics.setClip(x, y, width, height);
        graphics.drawImage(image, x - offsetX, y - offsetY, Graphics.TOP | Graphics.LEFT);
        graphics.setClip(0, 0, 240, 320);
    }

    private void drawCoinResult(Graphics graphics)
    {
        try
        {
            if(coinImage == null)
                coinImage = Image.createImage("/coin.png");
        }
        catch(Exception exception) { }
        drawBackground(graphics);
        if(tossResult == 1)
        {
            drawRedText("HEAD", 120 - ("HEAD".length() * 10) / 2, 62 + GameState.yOffset, graphics);
            drawClippedImage(graphics, coinImage, 99, 76 + GameState.yOffset, 42, 42, 0, 0);
        } else
        {
            drawRedText("TAIL", 120 - ("TAIL".length() * 10) / 2, 62 + GameState.yOffset, graphics);
            drawClippedImage(graphics, coinImage, 99, 76 + GameState.yOffset, 42, 42, 42, 0);
        }
        // Always names firstTeam as the toss winner and centres the line on 10 pixels per character.
        drawRedText((new StringBuffer()).append(GameState.firstTeam).append(" Wins").toString(), (240 - (((new StringBuffer()).append(GameState.firstTeam).append(" Wins").toString().length() * 10))) / 2, 125 + GameState.yOffset, graphics);
        drawRedText("Elects to", (240 - ("Elects to".length() * 10)) / 2, 135 + GameState.yOffset, graphics);
        int optionsY = 140 + GameState.yOffset;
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
     * Draws only once per cardPending flag and then clears the flag, so later calls do nothing until
     * it is set again.
     */
    private void drawBattingScorecard(Graphics graphics)
    {
        if(cardPending)
        {
            cardPending = false;
            graphics.setColor(0xffffff);
            graphics.fillRect(0, 0, 240, 320);
            graphics.drawImage(skyImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(groundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(backImage, 0, 81, Graphics.TOP | Graphics.LEFT);
            graphics.setColor(255, 255, 255);
            for(int i = 0; i < 14; i++)
                graphics.drawLine(5, 45 + GameState.yOffset + i * 13, 235, 45 + GameState.yOffset + i * 13);

            drawWhiteText("Score Card", 120 - ("Score Card".length() * 10 / 2 - 15), 59, graphics);
            int top = 45 + 3 + GameState.yOffset;
            drawOrangeText(GameState.firstTeam, 120 - (GameState.firstTeam.length() << 2), top + 2, graphics, 1);
            drawTinyText("Batsman        (R)  (b)  (4)  (6)", 6, top + 13 + 2, graphics, 0);
            // When firstInnings is set the cursors are creaseBatterA and creaseBatterB; otherwise firstNotOutA
            // is boxed, and firstNotOutB only while firstInningsWickets + firstInningsRetired is below 10.
            if(firstInnings)
            {
                graphics.setColor(255, 204, 0);
                graphics.drawRect(3, GameState.creaseBatterA * 13 + (top - 3 + 26), 234, 13);
                graphics.drawRect(3, GameState.creaseBatterB * 13 + (top - 3 + 26), 234, 13);
            }
            else
            {
                graphics.setColor(255, 204, 0);
                graphics.drawRect(3, GameState.firstNotOutA * 13 + (top - 3 + 26), 234, 13);
                if(GameState.firstInningsWickets + GameState.firstInningsRetired < 10)
                    graphics.drawRect(3, GameState.firstNotOutB * 13 + (top - 3 + 26), 234, 13);
            }
            try
            {
                for(int row = 0; row < GameState.firstTeamNames.length; row++)
                    drawTinyText((new StringBuffer()).append("").append(GameState.firstTeamNames[row]).toString(), 5, top + 13 * 2 + row * 13 + 2, graphics, 0);

            }
            catch(Exception exception) { }
            for(int row = 0; row < 11; row++)
            {
                if(GameState.batterState[row] == 0)
                    continue;
                if(GameState.batterState[row] == 2)
                {
                    drawOrangeText((new StringBuffer()).append("").append(GameState.firstTeamNames[row]).toString(), 5, top + 13 * 2 + row * 13 + 2, graphics, 0);
                    for(int col = 0; col < 4; col++)
                        drawOrangeText((new StringBuffer()).append("").append(GameState.batterStats[row][col]).toString(), 69 + col * 20, top + 13 * 2 + row * 13 + 2, graphics, 0);

                } else
                {
                    for(int col = 0; col < 4; col++)
                        drawTinyText((new StringBuffer()).append("").append(GameState.batterStats[row][col]).toString(), 69 + col * 20, top + 13 * 2 + row * 13 + 2, graphics, 0);

                }
                // Column 5 of batterStats is a flag; a value of 1 adds RET to the row.
                if(GameState.batterStats[row][5] == 1)
                    drawOrangeText("RET", 149, top + 13 * 2 + row * 13 + 2, graphics, 0);
            }

            if(firstInnings)
            {
                drawTinyText((new StringBuffer()).append("Total : ").append(GameState.totalRuns).append("/").append(GameState.wickets).toString(), 8, top + 130 + 39 + 2, graphics, 0);
                drawTinyText((new StringBuffer()).append("Overs : ").append(GameState.overs).append(".").append(GameState.ballsInOver).toString(), 70, top + 130 + 39 + 2, graphics, 0);
            }
            else
            {
                // The total shown is target - 1, not a runs field.
                drawTinyText((new StringBuffer()).append("Total : ").append(GameState.target - 1).append("/").append(GameState.firstInningsWickets).toString(), 8, top + 130 + 39 + 2, graphics, 0);
                drawTinyText((new StringBuffer()).append("Overs : ").append(GameState.firstInningsOvers).append(".").append(GameState.firstInningsBalls).toString(), 70, top + 130 + 39 + 2, graphics, 0);
            }
            graphics.setColor(0x5b6200);
            graphics.fillRect(1, 308, 46, 11);
            graphics.setColor(0x234200);
            graphics.drawRect(0, 308, 47, 12);
            drawWhiteText("Next", 3, 310, graphics);
        }
    }

    /**
     * Draws one batch per cardPending flag, like the batting card. Bowlers with secondRoles of 8 or
     * more are skipped, and rows stay packed with no gaps.
     */
    private void drawBowlingScorecard(Graphics graphics)
    {
        if(cardPending)
        {
            cardPending = false;
            graphics.setColor(0xffffff);
            graphics.fillRect(0, 0, 240, 320);
            graphics.drawImage(skyImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(groundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(backImage, 0, 81, Graphics.TOP | Graphics.LEFT);
            graphics.setColor(255, 255, 255);
            for(int i = 0; i < 14; i++)
                graphics.drawLine(5, 45 + GameState.yOffset + i * 13, 235, 45 + GameState.yOffset + i * 13);

            drawWhiteText("Score Card", 120 - ("Score Card".length() * 10 / 2 - 15), 59, graphics);
            int top = 45 + 3 + GameState.yOffset;
            drawOrangeText(GameState.secondTeam, 120 - (GameState.secondTeam.length() << 2), top + 2, graphics, 1);
            drawTinyText("Bowling        (O)  (M)  (R)  (W)  (E)", 6, top + 13 + 2, graphics, 0);
            int row = 0;
            for(int bowler = 0; bowler < GameState.secondTeamNames.length; bowler++)
            {
                if(GameState.secondRoles[bowler] >= 8)
                    continue;
                drawTinyText((new StringBuffer()).append("").append(GameState.secondTeamNames[bowler]).toString(), 5, top + 13 * 2 + row * 13 + 2, graphics, 0);
                drawTinyText((new StringBuffer()).append("").append(GameState.bowlingFigures[bowler][0]).append(".").append(GameState.bowlingFigures[bowler][1]).toString(), 66, top + 13 * 2 + row * 13 + 2, graphics, 0);
                for(int col = 2; col < 5; col++)
                    drawTinyText((new StringBuffer()).append("").append(GameState.bowlingFigures[bowler][col]).toString(), 48 + col * 20, top + 13 * 2 + row * 13 + 2, graphics, 0);

                if(GameState.bowlingFigures[bowler][0] > 0)
                    drawTinyText((new StringBuffer()).append(GameState.bowlingFigures[bowler][3] * 100 / GameState.bowlingFigures[bowler][0] / 100).append(".").append((GameState.bowlingFigures[bowler][3] * 100 / GameState.bowlingFigures[bowler][0]) % 100).toString(), 148, top + 13 * 2 + row * 13 + 2, graphics, 0);
                else
                    drawTinyText("-", 148, top + 13 * 2 + row * 13 + 2, graphics, 0);
                // A bowler whose overs reach totalBalls / 5 has the whole row drawn again in
                // orange over the plain text.
                if(GameState.bowlingFigures[bowler][0] >= GameState.totalBalls / 5)
                {
                    drawOrangeText((new StringBuffer()).append("").append(GameState.secondTeamNames[bowler]).toString(), 5, top + 13 * 2 + row * 13 + 2, graphics, 0);
                    drawOrangeText((new StringBuffer()).append("").append(GameState.bowlingFigures[bowler][0]).append(".").append(GameState.bowlingFigures[bowler][1]).toString(), 66, top + 13 * 2 + row * 13 + 2, graphics, 0);
                    for(int col = 2; col < 5; col++)
                        drawOrangeText((new StringBuffer()).append("").append(GameState.bowlingFigures[bowler][col]).toString(), 48 + col * 20, top + 13 * 2 + row * 13 + 2, graphics, 0);

                    if(GameState.bowlingFigures[bowler][0] > 0)
                        drawOrangeText((new StringBuffer()).append(GameState.bowlingFigures[bowler][3] * 100 / GameState.bowlingFigures[bowler][0] / 100).append(".").append((GameState.bowlingFigures[bowler][3] * 100 / GameState.bowlingFigures[bowler][0]) % 100).toString(), 148, top + 13 * 2 + row * 13 + 2, graphics, 0);
                    else
                        drawOrangeText("-", 148, top + 13 * 2 + row * 13 + 2, graphics, 0);
                }
                row++;
            }

            if(firstInnings)
            {
                drawTinyText((new StringBuffer()).append("Total : ").append(GameState.totalRuns).append("/").append(GameState.wickets).toString(), 8, top + 13 * (row + 2) + 2, graphics, 0);
                drawTinyText((new StringBuffer()).append("Overs : ").append(GameState.overs).append(".").append(GameState.ballsInOver).toString(), 70, top + 13 * (row + 2) + 2, graphics, 0);
            }
            else
            {
                drawTinyText((new StringBuffer()).append("Total : ").append(GameState.target - 1).append("/").append(GameState.firstInningsWickets).toString(), 8, top + 13 * (row + 2) + 2, graphics, 0);
                drawTinyText((new StringBuffer()).append("Overs : ").append(GameState.firstInningsOvers).append(".").append(GameState.firstInningsBalls).toString(), 70, top + 13 * (row + 2) + 2, graphics, 0);
            }
            graphics.setColor(0x5b6200);
            graphics.fillRect(1, 308, 46, 11);
            graphics.setColor(0x234200);
            graphics.drawRect(0, 308, 47, 12);
            drawWhiteText("Next", 3, 310, graphics);
        }
    }

    /**
     * Draws the batting scorecard once per request. It returns immediately unless cardPending is set,
     * and clears cardPending so that later paints skip it until the flag is set again.
     */
    private void drawBattingTable(Graphics gfx) {
        String headerText;
        if (!cardPending) {
            return;
        }

        cardPending = false;
        gfx.setColor(0xffffff);
        gfx.fillRect(0, 0, 176, 208);
        gfx.drawImage(skyImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        gfx.drawImage(groundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        gfx.drawImage(backImage, 0, 81, Graphics.TOP | Graphics.LEFT);
        gfx.setColor(255, 255, 255);

        for (int i = 0; i < 14; i++) {
            gfx.drawLine(5, 45 + GameState.yOffset + (i * 13), 235,
                    45 + GameState.yOffset + (i * 13));
        }

        headerText = "Score Card";
        drawWhiteText(headerText,
                120 - (headerText.length() * 10 / 2 - 15), 59,
                gfx);
        int cardTop = 48 + GameState.yOffset;
        drawOrangeText(GameState.secondTeam,
                120 - (GameState.secondTeam.length() << 2), cardTop + 2, gfx, 1);
        drawTinyText("Batsman        (R)  (b)  (4)  (6)", 6, cardTop+13+2, gfx, 0);

        gfx.setColor(0xffcc00);

        // Only while wickets plus extras stays below 10 are both current batters boxed. After
        // that, only the batter not on activeSlot is boxed.
        if (GameState.wickets + GameState.retiredCount < 10) {

            // When dismissalType is 2, the selected batter's secondBatterState is cleared and that
            // batter's slot is set to row 15. This moves the box off the 11 batter rows.
            if (GameState.dismissalType == 2) {

                GameState.secondBatterState[GameState.activeSlot] = 0;

                if (GameState.activeSlot == GameState.creaseBatterA) {
                    GameState.creaseBatterA = 15;
                } else {
                    GameState.creaseBatterB = 15;
                }
            }

            // Box y for a batter row is cardTop + 23 + 13 * row, one 13-pixel line per row.
            gfx.drawRect(3, (cardTop-3+26) + 13 * GameState.creaseBatterA, 234, 13);
            gfx.drawRect(3, (cardTop-3+26) + 13 * GameState.creaseBatterB, 234, 13);
        } else {
            if (GameState.activeSlot == GameState.creaseBatterA) {
                gfx.drawRect(3, (cardTop-3+26) + 13 * GameState.creaseBatterB, 234, 12);
            } else {
                gfx.drawRect(3, (cardTop-3+26) + 13 * GameState.creaseBatterA, 234, 12);
            }
        }

        for (int j = 0; j < GameState.secondTeamNames.length; j++) {
            drawTinyText("" + GameState.secondTeamNames[j], 5, (cardTop+26) + j * 13-13+15, gfx, 0);
        }

        for (int j = 0; j < 11; j++) {

            // A batter row shows figures only when secondBatterState is non-zero. Status 2 draws the name
            // and figures in orange, and any other non-zero status draws the figures in plain
            // text.
            if (GameState.secondBatterState[j] != 0) {

                if (GameState.secondBatterState[j] == 2) {
                    drawOrangeText("" + GameState.secondTeamNames[j], 5, (cardTop+26) + j * 13-13+15, gfx, 0);

                    for (int col = 0; col < 4; col++) {
                        drawOrangeText("" + GameState.secondBatterStats[j][col], 69 + col * 20, (cardTop+26) + j * 13-13+15, gfx, 0);
                    }
                } else {
                    for (int col = 0; col < 4; col++) {
                        drawTinyText("" + GameState.secondBatterStats[j][col], 69 + col * 20, (cardTop+26) + j * 13-13+15, gfx, 0);
                    }
                }

                // A value of 1 in column 5 of secondBatterStats adds a "RET" tag after the figures.
                if (GameState.secondBatterStats[j][5] == 1) {
                    drawOrangeText("RET", 149, (cardTop+26) + j * 13-13+15, gfx, 0);
                }
            }
        }

        drawTinyText("Total : " + GameState.totalRuns + "/" + GameState.wickets, 8, cardTop+169+2, gfx, 0);
        drawTinyText("Overs : " + GameState.overs + "." + GameState.ballsInOver, 70, cardTop+169+2, gfx, 0);
        drawTinyText("Target : " + GameState.target, 125, cardTop+169+2, gfx, 0);

        gfx.setColor(0x5b6200);
        gfx.fillRect(1, 308, 46, 11);
        gfx.setColor(0x234200);
        gfx.drawRect(0, 308, 47, 12);
        drawWhiteText("Next", 3, 310, gfx);
    }

    /**
     * Draws the bowling scorecard, with the same one-shot cardPending gating as the batting table.
     */
    private void drawBowlingTable(Graphics gfx) {
        if (!cardPending) {
            return;
        }

        cardPending = false;
        gfx.setColor(0xffffff);
        gfx.fillRect(0, 0, 240, 320);
        gfx.drawImage(skyImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        gfx.drawImage(groundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        gfx.drawImage(backImage, 0, 81, Graphics.TOP | Graphics.LEFT);
        gfx.setColor(255, 255, 255);

        for (int rowIndex = 0; rowIndex < 14; rowIndex++) {
            gfx.drawLine(5, 45 + GameState.yOffset + (rowIndex * 13), 235, 45 + GameState.yOffset + (rowIndex * 13));
        }

        String headerText = "Score Card";
        drawWhiteText(headerText, 120 - (headerText.length() * 10 / 2 - 15), 59, gfx);

        int cardTop = 48 + GameState.yOffset;
        drawOrangeText(GameState.firstTeam, 120 - (GameState.firstTeam.length() << 2), cardTop + 2, gfx, 1);
        drawTinyText("Bowling        (O)  (M)  (R)  (W)  (E)", 6, cardTop + 13 + 2, gfx, 0);

        int shownRows = 0;

        for (int bowlerIndex = 0; bowlerIndex < GameState.firstTeamNames.length; bowlerIndex++) {

            // Bowlers whose firstRoles is 8 or more get no row. The rows that are shown are
            // packed together using shownRows instead of bowlerIndex, so row positions do not
            // follow array positions.
            if (GameState.firstRoles[bowlerIndex] < 8) {

                drawTinyText("" + GameState.firstTeamNames[bowlerIndex], 5, cardTop+26+shownRows*13+2, gfx, 0);
                drawTinyText("" + GameState.secondBowlingFigures[bowlerIndex][0] + "." + GameState.secondBowlingFigures[bowlerIndex][1], 66, (cardTop+26) + shownRows * 13 + 2, gfx, 0);

                for (int col = 2; col < 5; col++) {
                    drawTinyText("" + GameState.secondBowlingFigures[bowlerIndex][col], 48+col*20, (cardTop+26) + shownRows * 13 + 2, gfx, 0);
                }

                if (GameState.secondBowlingFigures[bowlerIndex][0] > 0) {
                    drawTinyText("" + GameState.secondBowlingFigures[bowlerIndex][3] * 100 / GameState.secondBowlingFigures[bowlerIndex][0] / 100 + "." +
                            GameState.secondBowlingFigures[bowlerIndex][3] * 100 / GameState.secondBowlingFigures[bowlerIndex][0] % 100, 148, (cardTop + 26) + shownRows * 13 + 2, gfx, 0);
                } else {
                    drawTinyText("-", 148, (cardTop + 26) + shownRows * 13 + 2, gfx, 0);
                }

                // A bowler with at least totalBalls / 5 overs has the same figures redrawn in
                // orange over the white text. With 20 match overs the threshold is 4, and because
                // of integer division any match under 5 overs makes the threshold 0, so every
                // listed bowler is highlighted.
                if (GameState.secondBowlingFigures[bowlerIndex][0] >= GameState.totalBalls / 5) {
                    drawOrangeText("" + GameState.secondBowlingFigures[bowlerIndex][0] + "." + GameState.secondBowlingFigures[bowlerIndex][1], 66, (cardTop+26) + shownRows * 13 + 2, gfx, 0);

                    for (int col = 2; col < 5; col++) {
                        drawOrangeText("" + GameState.secondBowlingFigures[bowlerIndex][col], 48+col*20, (cardTop+26) + shownRows * 13 + 2, gfx, 0);
                    }

                    if (GameState.secondBowlingFigures[bowlerIndex][0] > 0) {
                        drawOrangeText("" + GameState.secondBowlingFigures[bowlerIndex][3] * 100 / GameState.secondBowlingFigures[bowlerIndex][0] / 100 + "." +
                                GameState.secondBowlingFigures[bowlerIndex][3] * 100 / GameState.secondBowlingFigures[bowlerIndex][0] % 100, 148, (cardTop + 26) + shownRows * 13 + 2, gfx, 0);
                    } else {
                        drawOrangeText("-", 148, (cardTop + 26) + shownRows * 13 + 2, gfx, 0);
                    }
                }

                shownRows++;
            }
        }

        drawTinyText("Total : " + GameState.totalRuns + "/" + GameState.wickets, 8, cardTop + 13 * (shownRows + 2) + 2, gfx, 0);
        drawTinyText("Overs : " + GameState.overs + "." + GameState.ballsInOver, 70, cardTop + 13 * (shownRows + 2) + 2, gfx, 0);
        drawTinyText("Target : " + GameState.target, 125, cardTop + 13 * (shownRows + 2) + 2, gfx, 0);

        gfx.setColor(0x5b6200);
        gfx.fillRect(1, 308, 46, 11);
        gfx.setColor(0x234200);
        gfx.drawRect(0, 308, 47, 12);
        drawWhiteText("Next", 3, 310, gfx);
    }


    /**
     * While the game is hidden, screen ids from 5 to 999 except 10 are remembered in resumeScreen and
     * replaced with screen 1000, with choice reset to 1. Ids below 5, id 10 and ids 1000 and above
     * are left as they are. serviceRepaints forces the new screen to be painted before this method
     * returns.
     */
    public final void hideNotify() {
        controller.stopCurrent();
        if (screenId < 1000
                && screenId >= 5 && screenId != 10) {
            resumeScreen = screenId;
            screenId = 1000;
            choice = 1;
        }
        repaint();
        serviceRepaints();
    }

    public final void showNotify() {
    }

    /**
     * Draws the current screen into screenBuffer, which keeps the last frame for the screens that
     * draw only once, then shows it. The renderer draws the tile map and sprites through the same
     * Graphics.
     */
    protected final void paint(Graphics g) {
        if (screenBuffer == null) {
            screenBuffer = Image.createImage(240, 320);
        }
        Graphics gfx = screenBuffer.getGraphics();
        if (matchState != null) {
            GameState.renderer.screenGraphics = gfx;
        }
        switch (screenId) {
            case 1:
                gfx.setColor(0xffffff);
                gfx.fillRect(0, 0, 240, 320);
                if (loadingImage != null) {
                    gfx.drawImage(loadingImage, 120, 160, Graphics.HCENTER | Graphics.VCENTER);
                }
                // The logo shows for one frame before the start-up work.
                if (matchState == null && logoFrames++ > 0) {
                    startUp();
                    screenId = 3;
                }
                break;
            case 3:
                drawBackground(gfx);
                drawGreyText("Enable Sound?", 55, 160, gfx);
                drawWhiteText("Yes", 7, 310, gfx);
                drawWhiteText("No", 240 - 27, 310, gfx);
                break;
            case 2:
                // The ground at the origin for a second, then the title.
                GameState.renderer.scrollTo(0, 0);
                if (++idleTicks > 20) {
                    idleTicks = 0;
                    screenId = 0;
                }
                break;
            case 0:
                drawBackground(gfx);
                drawGreyText(textPages[1][0], 120 - textPages[1][0].length() * 5, 150, gfx);
                drawWhiteText("Start", 7, 310, gfx);
                break;
            case 1000: case 1001: case 1002: case 1003: case 1004: case 1013:
                drawMenu(gfx);
                break;
            case 1008:
                drawBackground(gfx);
                drawGreyText("Loading...", 70, 150, gfx);
                gfx.setColor(0xffffff);
                gfx.fillRect(20, 180, GameState.loadStep * 200 / 36, 8);
                GameState.loadStep++;
                GameState.loadSprites();
                if (GameState.loadStep >= 36) {
                    screenId = afterLoadScreen;
                }
                break;
            case 1200: case 1201: drawSaveConfirm(gfx); break;
            case 1300: showDescription(gfx); break;
            case 1400: showControls(gfx); break;
            case 1500: showTeamStats(gfx); break;
            case 1600: drawResetConfirm(gfx); break;
            case 1700: drawBuyPrompt(gfx); break;
            case 1900: drawInfoScreen(gfx); break;
            case 2000: showCredits(gfx); break;
            case 2100: drawExitConfirm(gfx); break;
            case 1213: case 1214: drawSelectCountry(gfx); break;
            case 1007: drawOptions(gfx); break;
            case 1610: drawTeamSelect(gfx); break;
            case 1217: case 1218: drawPlayerSelection(gfx, currentTeamName); break;
            case 1215: case 1216: case 1219: showMatchDetails(gfx); break;
            case 1221: drawToss(gfx); break;
            case 1223: drawCoinResult(gfx); break;
            case 1225: showInningEnd(gfx); break;
            case 2002: drawBowlerSelection(gfx); break;
            case 2004: matchState.drawSelectScreen(gfx); break;
            case 2005: matchState.drawButtons(gfx); break;
            case 2006: matchState.drawModeScreen(gfx); break;
            case 2007: GameState.drawOverGraph(gfx); break;
            case 5:
                // An innings ends when ten are out, its overs are used up or the chase is won,
                // however the wicket screen was left.
                if (!GameState.resultDecided && (GameState.wickets + GameState.retiredCount >= 10
                        || GameState.overs >= GameState.totalBalls
                        || !firstInnings && GameState.totalRuns >= GameState.target)) {
                    matchState.updateMatchState();
                    break;
                }
                matchState.drawFrame(gfx);
                // The over is finished: the break before the next bowler is chosen.
                if (GameState.isFielding) {
                    screenId = 10;
                }
                break;
            case 6: matchState.drawFrame(gfx); matchState.updateAim(); break;
            case 7: matchState.drawFrame(gfx); matchState.drawPassPhoneScreen(gfx); break;
            case 11: matchState.drawFrame(gfx); matchState.runBatting(gfx); break;
            case 8: case 9:
                matchState.drawFrame(gfx);
                // drawFrame may end the ball itself and move the screen on.
                if (screenId != 8 && screenId != 9) {
                    break;
                }
                matchState.updateShot();
                matchState.updateBatting();
                matchState.chooseShot();
                armNextBall();
                break;
            case 10: showTarget(gfx); break;
            case 12: GameState.drawDelivery(); break;
            case 13: drawUmpire(gfx); break;
            case 14: matchState.paintFrame(gfx); break;
            case 55: matchState.drawWicketScreen(gfx); break;
            case 601: matchState.drawRunnerSprite(gfx); break;
            case 602: matchState.drawFielding(gfx); armNextBall(); break;
            case 604: matchState.drawFourScene(gfx); break;
            case 606: matchState.drawIntro(gfx); break;
            case 607: matchState.drawCatchScene(gfx); break;
            case 608: showRainDelay(gfx); break;
            case 2003: matchState.drawFieldView(gfx); break;
            case 2101: case 2103:
                // The win or lose animation plays first.
                if (GameState.animType != 0) {
                    matchState.paintFrame(gfx);
                    break;
                }
                showResult(gfx, GameState.resultPage != 0 ? 14 : (screenId == 2101 ? 12 : 10));
                break;
            case 2102: showResult(gfx, GameState.resultPage != 0 ? 14 : 11); break;
            case 2107:
                // 1 = half century, 2 = century: the milestone flag in column 4.
                showResult(gfx, (firstInnings ? GameState.batterStats : GameState.secondBatterStats)[GameState.activeSlot][4]);
                break;
            case 2108: showResult(gfx, 7); break;
            case 2111: drawBallAnimation(gfx); break;
            case 1912: drawBattingScorecard(gfx); break;
            case 1913: drawBowlingScorecard(gfx); break;
            case 1914: drawBattingTable(gfx); break;
            case 1915: drawBowlingTable(gfx); break;
            default: break;
        }
        g.drawImage(screenBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * The start-up work behind the loading logo: the match state with its renderer, the day map
     * (the sound prompt's keys already move the camera), the canvas images and the menu texts.
     */
    private void startUp() {
        matchState = new GameState(this);
        matchState.loadMap(0);
        arrowImage2 = loadImage("arrowImage2");
        skyImage = loadImage("skyImage");
        groundImage = loadImage("groundImage");
        backImage = loadImage("backImage");
        background = loadImage("background");
        dialogImage = loadImage("dialogImage");
        highlightImage = loadImage("highlightImage");
        defaultImage = loadImage("defaultImage");
        activeMenuImage = loadImage("activeMenuImage");
        menuIconTwo = loadImage("menuIconTwo");
        characterImage = loadImage("characterImage");
        lightImage = loadImage("lightImage");
        frameImage = loadImage("frameImage");
        coinFrames = loadImage("coinFrames");
        countrySelectImage = loadImage("countrySelectImage");
        gridImage = loadImage("gridImage");
        arrowImage = loadImage("arrowImage");
        menuTexts = loadTextTable("/menus.txt");
    }

    private static Image loadImage(String name) {
        try {
            return Image.createImage("/" + name + ".png");
        } catch (Exception e) {
            System.out.println("unable to load " + name);
            return null;
        }
    }

    /**
     * Reads a text table: one row a line, its entries split by '|'. An empty line is an empty
     * row.
     */
    static byte[][][] loadTextTable(String name) {
        try {
            DataInputStream in = new DataInputStream(CricketCanvas.class.getResourceAsStream(name));
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                if (b != '\r') {
                    text.write(b);
                }
            }
            in.close();
            String all = new String(text.toByteArray(), "UTF-8");
            Vector rows = new Vector();
            int start = 0;
            while (start < all.length()) {
                int end = all.indexOf('\n', start);
                if (end < 0) {
                    end = all.length();
                }
                rows.addElement(all.substring(start, end));
                start = end + 1;
            }
            byte[][][] table = new byte[rows.size()][][];
            for (int r = 0; r < table.length; r++) {
                String row = (String) rows.elementAt(r);
                Vector cells = new Vector();
                int from = 0;
                int bar;
                while ((bar = row.indexOf('|', from)) >= 0) {
                    cells.addElement(row.substring(from, bar));
                    from = bar + 1;
                }
                cells.addElement(row.substring(from));
                table[r] = new byte[cells.size()][];
                for (int c = 0; c < table[r].length; c++) {
                    table[r][c] = ((String) cells.elementAt(c)).getBytes("UTF-8");
                }
            }
            return table;
        } catch (Exception e) {
            System.out.println("unable to load " + name);
            return null;
        }
    }


    /**
     * Copies firstTeamNames into batterNames and secondTeamNames into bowlerNames, then zeroes
     * both score grids. batterNames always gets a fresh 11-slot array, so firstTeamNames must
     * have no more than 11 entries. The first loop over secondTeamNames needs at least 11 entries
     * there.
     */
    private static void resetTeamArrays() {
        GameState.batterNames = new String[11];

        for (int i = 0; i < GameState.firstTeamNames.length; i++)
            GameState.batterNames[i] = GameState.firstTeamNames[i];

        for (int i = 0; i < 11; i++) {
            GameState.bowlerNames[i] = GameState.secondTeamNames[i];
        }

        for (int i = 0; i < GameState.batterStats.length; i++) {
            for (int j = 0; j < GameState.batterStats[i].length; j++) {
                GameState.batterStats[i][j] = 0;
            }
        }

        for (int i = 0; i < GameState.bowlingFigures.length; i++) {
            for (int j = 0; j < GameState.bowlingFigures[i].length; j++) {
                GameState.bowlingFigures[i][j] = 0;
            }
        }

    }


    private static void clearRanking() {
        for (byte i = 0; i < 8; i = (byte) (i + 1)) {
            for (byte j = 0; j < 3; j = (byte) (j + 1)) {
                statsTable[i][j] = 0;
            }
        }
    }

    /**
     * Writes the 8x3 statsTable table as 24 values, each ending in ";". For example, a first row of
     * 3,1,0 starts the text as "3;1;0;". The first save adds the record, and later saves overwrite
     * record 1. Any failure is silently ignored and leaves the stored ranking as it was.
     */
    static void saveRanking() {
        StringBuffer buffer = new StringBuffer(0);

        for (byte i = 0; i < 8; i = (byte) (i + 1)) {
            for (byte j = 0; j < 3; j = (byte) (j + 1)) {
                buffer.append(statsTable[i][j] + ";");
            }
        }

        String rankingText = new String(buffer);

        try {
            RecordStore store;

            int rankingCount = (store = RecordStore.openRecordStore("ranking", true)).getNumRecords();
            try {
                if (rankingCount == 0) {

                    byte rankingBytes[] = rankingText.getBytes();
                    store.addRecord(rankingBytes, 0, rankingBytes.length);
                } else {
                    byte rankingBytes[] = rankingText.getBytes();
                    store.setRecord(1, rankingBytes, 0, rankingBytes.length);
                }

                store.closeRecordStore();
            } catch (Exception e) {
                try { store.closeRecordStore(); } catch (Exception e2) {}
            }

        } catch (RecordStoreNotFoundException e) {

        } catch (RecordStoreException e) {

        }
    }


    public static void deleteGameData() {
        try {
            RecordStore.deleteRecordStore("gamedata" + mode);
        } catch (Exception e) {
            System.out.println("Err in deleting recordstore: " + e);
        }
    }


    private static void loadGameData(int mode) {
        try {
            RecordStore store = RecordStore.openRecordStore("gamedata" + mode, true);
            // record number, read in order from 1 to 45
            int recordId = 1;

            store.getNumRecords();

            // Post-increment reads record recordId and then advances recordId. Reordering or removing any read
            // shifts every record after it.
            byte data[] = store.getRecord(recordId++);

            GameState.target = Integer.parseInt(new String(data));

            data = store.getRecord(recordId++);

            GameState.totalRuns = Integer.parseInt(new String(data));

            data = store.getRecord(recordId++);

            GameState.wickets = Byte.parseByte(new String(data));

            data = store.getRecord(recordId++);

            GameState.overs = Byte.parseByte(new String(data));

            data = store.getRecord(recordId++);

            GameState.ballsInOver = Byte.parseByte(new String(data));

            data = store.getRecord(recordId++);

            GameState.userBowls = Byte.parseByte(new String(data));

            data = store.getRecord(recordId++);

            GameState.activeSlot = Byte.parseByte(new String(data));

            data = store.getRecord(recordId++);

            GameState.creaseBatterA = Byte.parseByte(new String(data));

            data = store.getRecord(recordId++);

            GameState.creaseBatterB = Byte.parseByte(new String(data));

            data = store.getRecord(recordId++);

            GameState.currentBowler = Byte.parseByte(new String(data));

            data = store.getRecord(recordId++);

            GameState.firstTeam = new String(data);

            data = store.getRecord(recordId++);

            GameState.secondTeam = new String(data);

            data = store.getRecord(recordId++);

            String gridText = new String(data);
            int row;
            int j;

            for (row = 0; row < GameState.batterStats.length; row++) {
                for (j = 0; j < GameState.batterStats[row].length; j++) {
                    int index = gridText.indexOf(";");

                    GameState.batterStats[row][j] = Integer.parseInt(gridText.substring(0, index));
                    gridText = gridText.substring(index + 1, gridText.length());
                }
            }

            data = store.getRecord(recordId++);

            gridText = new String(data);

            for (row = 0; row < GameState.bowlingFigures.length; row++) {
                for (j = 0; j < GameState.bowlingFigures[row].length; j++) {
                    int index = gridText.indexOf(";");

                    GameState.bowlingFigures[row][j] = Integer.parseInt(gridText.substring(0, index));
                    gridText = gridText.substring(index + 1, gridText.length());
                }
            }

            data = store.getRecord(recordId++);

            String listValues = new String(data);

            for (row = 0; row < GameState.batterNames.length; row++) {
                int index = listValues.indexOf(";");

                GameState.batterNames[row] = new String(listValues.substring(0, index));
                listValues = listValues.substring(index + 1, listValues.length());
            }

            data = store.getRecord(recordId++);

            listValues = new String(data);

            for (row = 0; row < GameState.bowlerNames.length;
                 row++) {
                int index = listValues.indexOf(";");

                GameState.bowlerNames[row] = new String(listValues.substring(0, index));
                listValues = listValues.substring(index + 1, listValues.length());
            }

            data = store.getRecord(recordId++);

            listValues = new String(data);

            // Only the exact text "true" turns firstInnings on; anything else turns it off.
            if (listValues.equals("true")) {
                firstInnings = true;
            } else {
                firstInnings = false;
            }

            data = store.getRecord(recordId++);

            GameState.totalBalls = Byte.parseByte(new String(data));

            data = store.getRecord(recordId++);

            listValues = new String(data);

            for (row = 0; row < GameState.batterState.length; row++) {
                int index = listValues.indexOf(";");

                GameState.batterState[row] = Byte.parseByte(listValues.substring(0, index));
                listValues = listValues.substring(index + 1, listValues.length());
            }

            data = store.getRecord(recordId++);

            listValues = new String(data);

            for (row = 0; row < GameState.secondBatterState.length; row++) {
                int index = listValues.indexOf(";");

                GameState.secondBatterState[row] = Byte.parseByte(listValues.substring(0, index));
                listValues = listValues.substring(index + 1, listValues.length());
            }

            data = store.getRecord(recordId++);

            listValues = new String(data);

            for (row = 0; row < GameState.firstTeamNames.length; row++) {
                int index = listValues.indexOf(";");
                GameState.firstTeamNames[row] = new String(listValues.substring(0, index));
                listValues = listValues.substring(index + 1, listValues.length());
            }

            data = store.getRecord(recordId++);

            listValues = new String(data);

            for (row = 0; row < GameState.secondTeamNames.length; row++) {
                int index = listValues.indexOf(";");
                GameState.secondTeamNames[row] = new String(listValues.substring(0, index));
                listValues = listValues.substring(index + 1, listValues.length());
            }

            data = store.getRecord(recordId++);

            listValues = new String(data);

            for (row = 0; row < GameState.firstSkills.length; row++) {
                int index = listValues.indexOf(";");
                GameState.firstSkills[row] = Byte.parseByte(new String(listValues.substring(0, index)));
                listValues = listValues.substring(index + 1, listValues.length());
            }

            data = store.getRecord(recordId++);

            listValues = new String(data);

            for (row = 0; row < GameState.secondSkills.length; row++) {
                int index = listValues.indexOf(";");
                GameState.secondSkills[row] = Byte.parseByte(new String(listValues.substring(0, index)));
                listValues = listValues.substring(index + 1, listValues.length());
            }

            data = store.getRecord(recordId++);

            listValues = new String(data);

            for (row = 0; row < GameState.firstRoles.length; row++) {
                int index = listValues.indexOf(";");
                GameState.firstRoles[row] = Byte.parseByte(new String(listValues.substring(0, index)));
                listValues = listValues.substring(index + 1, listValues.length());
            }

            data = store.getRecord(recordId++);

            listValues = new String(data);

            for (row = 0; row < GameState.secondRoles.length; row++) {
                int index = listValues.indexOf(";");
                GameState.secondRoles[row] = Byte.parseByte(new String(listValues.substring(0, index)));
                listValues = listValues.substring(index + 1, listValues.length());
            }

            data = store.getRecord(recordId++);

            GameState.nightMode = Integer.parseInt(new String(data));

            data = store.getRecord(recordId++);

            GameState.weather = Integer.parseInt(new String(data));

            data = store.getRecord(recordId++);

            GameState.freeHit = Integer.parseInt(new String(data)) == 1;

            data = store.getRecord(recordId++);

            GameState.dotBall = Integer.parseInt(new String(data)) == 1;

            data = store.getRecord(recordId++);

            listValues = new String(data);

            for (row = 0; row < GameState.firstOverStats.length; row++) {
                for (j = 0; j < GameState.firstOverStats[row].length; j++) {
                    int index = listValues.indexOf(";");
                    GameState.firstOverStats[row][j] = Byte.parseByte(listValues.substring(0, index));
                    listValues = listValues.substring(index + 1, listValues.length());
                }
            }

            data = store.getRecord(recordId++);

            listValues = new String(data);

            for (row = 0; row < GameState.secondOverStats.length; row++) {
                for (j = 0; j < GameState.secondOverStats[row].length; j++) {
                    int index = listValues.indexOf(";");
                    GameState.secondOverStats[row][j] = Byte.parseByte(listValues.substring(0, index));
                    listValues = listValues.substring(index + 1, listValues.length());
                }
            }

            data = store.getRecord(recordId++);

            GameState.fieldPreset = Integer.parseInt(new String(data));

            data = store.getRecord(recordId++);

            listValues = new String(data);

            // Only row 2 of fieldedMask is restored, and only as 0/1 integers.
            for (row = 0; row < GameState.fieldedMask[2].length; row++) {
                int index = listValues.indexOf(";");
                GameState.fieldedMask[2][row] = Integer.parseInt(new String(listValues.substring(0, index))) == 1;
                listValues = listValues.substring(index + 1, listValues.length());
            }

            data = store.getRecord(recordId++);

            GameState.firstNotOutA = Integer.parseInt(new String(data));

            data = store.getRecord(recordId++);

            GameState.firstNotOutB = Integer.parseInt(new String(data));

            data = store.getRecord(recordId++);

            GameState.retiredCount = Integer.parseInt(new String(data));

            data = store.getRecord(recordId++);

            GameState.groundIndex = Integer.parseInt(new String(data));

            // record 39 is not read
            recordId++;

            data = store.getRecord(recordId++);

            GameState.firstInningsWickets = Integer.parseInt(new String(data));

            data = store.getRecord(recordId++);
            GameState.firstInningsRetired = Integer.parseInt(new String(data));

            data = store.getRecord(recordId++);
            GameState.firstInningsOvers = Integer.parseInt(new String(data));

            data = store.getRecord(recordId++);
            GameState.firstInningsBalls = Integer.parseInt(new String(data));

            data = store.getRecord(recordId++);

            listValues = new String(data);

            for (row = 0; row < GameState.secondBatterStats.length; row++) {
                for (j = 0; j < GameState.secondBatterStats[row].length; j++) {
                    int index = listValues.indexOf(";");
                    GameState.secondBatterStats[row][j] = Integer.parseInt(listValues.substring(0, index));
                    listValues = listValues.substring(index + 1, listValues.length());
                }
            }

            data = store.getRecord(recordId++);

            listValues = new String(data);

            for (row = 0; row < GameState.secondBowlingFigures.length; row++) {
                for (j = 0; j < GameState.secondBowlingFigures[row].length; j++) {

                    int index = listValues.indexOf(";");
                    GameState.secondBowlingFigures[row][j] = Integer.parseInt(listValues.substring(0, index));
                    listValues = listValues.substring(index + 1, listValues.length());

                }
            }

            store.closeRecordStore();

        } catch (Exception e) {
            System.out.println("Err in getTwoP : " + e);
        }
    }

    private void drawBackground(Graphics graphics) {
        graphics.setColor(16777215);
        graphics.fillRect(0, 0, 240, 320);
        try {
            graphics.drawImage(skyImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(groundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(lightImage, 11, 94, Graphics.TOP | Graphics.LEFT);
            return;
        } catch (Exception e1) {
            System.out.println(new StringBuffer().append("eeeeee : ").append(e1).toString());
            return;
        }
    }

    private void drawBowlerSelection(Graphics graphics) {
        drawBackground(graphics);
        // All list rows are placed relative to GameState.yOffset, so moving that offset shifts the
        // whole panel.
        graphics.drawImage(backImage, 0, 33 + GameState.yOffset, Graphics.TOP | Graphics.LEFT);
        if (firstInnings) {
            drawGreyText(GameState.secondTeam, 120 - GameState.secondTeam.length() * 10 / 2, 48 + GameState.yOffset, graphics);
            int row = 0;
            for (int player = 0; player < GameState.secondTeamNames.length; player++) {
                // only players with a bowling type can bowl
                if (GameState.secondRoles[player] < 8) {
                    graphics.setColor(255, 255, 255);
                    graphics.drawLine(5, 63 + GameState.yOffset + row * 14, 172, 63 + GameState.yOffset + row * 14);
                    if (player == choice) {
                        graphics.setColor(50688);
                    } else if (player != GameState.lastBowler && GameState.bowlingFigures[player][0] < GameState.totalBalls / 5 || GameState.totalBalls / 5 - GameState.bowlingFigures[player][0] == GameState.totalBalls - GameState.overs) {
                        graphics.setColor(5273605);
                    } else {
                        graphics.setColor(125, 125, 125);
                    }
                    graphics.fillRoundRect(2, 65 + GameState.yOffset + row * 14 - 2, 236, 10, 10, 10);
                    graphics.setColor(255, 255, 255);
                    graphics.drawRoundRect(2, 65 + GameState.yOffset + row * 14 - 2, 236, 10, 10, 10);
                    drawTinyText(GameState.secondTeamNames[player], 5, 66 + GameState.yOffset + row * 14, graphics, 0);
                    drawTinyText(GameState.bowlerTypeNames[GameState.secondRoles[player]], 110, 66 + GameState.yOffset + row * 14, graphics, 0);
                    if (player == GameState.lastBowler || GameState.bowlingFigures[player][0] >= GameState.totalBalls / 5) {
                        drawOrangeText(GameState.secondTeamNames[player], 5, 66 + GameState.yOffset + row * 14, graphics, 0);
                        drawOrangeText(GameState.bowlerTypeNames[GameState.secondRoles[player]], 110, 66 + GameState.yOffset + row * 14, graphics, 0);
                    }
                    graphics.setColor(0);
                    graphics.fillRect(190, 66 + GameState.yOffset + row * 14 + 1, 20, 4);
                    graphics.setColor(16711680);
                    graphics.fillRect(190, 66 + GameState.yOffset + row * 14 + 2, GameState.deliveryTable[GameState.secondRoles[player]][1] / 5, 2);
                    row++;
                }
            }
        } else {
            drawGreyText(GameState.firstTeam, 120 - GameState.firstTeam.length() * 10 / 2, 48 + GameState.yOffset, graphics);
            int row = 0;
            for (int player = 0; player < GameState.firstTeamNames.length; player++) {
                if (GameState.firstRoles[player] < 8) {
                    graphics.setColor(255, 255, 255);
                    graphics.drawLine(5, 63 + GameState.yOffset + row * 14, 172, 63 + GameState.yOffset + row * 14);
                    if (player == choice) {
                        graphics.setColor(50688);
                    } else if (player != GameState.lastBowler && GameState.secondBowlingFigures[player][0] < GameState.totalBalls / 5 || GameState.totalBalls / 5 - GameState.secondBowlingFigures[player][0] == GameState.totalBalls - GameState.overs) {
                        graphics.setColor(5273605);
                    } else {
                        graphics.setColor(125, 125, 125);
                    }
                    graphics.fillRoundRect(2, 65 + GameState.yOffset + row * 14 - 2, 236, 10, 10, 10);
                    graphics.setColor(255, 255, 255);
                    graphics.drawRoundRect(2, 65 + GameState.yOffset + row * 14 - 2, 236, 10, 10, 10);
                    drawTinyText(GameState.firstTeamNames[player], 5, 66 + GameState.yOffset + row * 14, graphics, 0);
                    drawTinyText(GameState.bowlerTypeNames[GameState.firstRoles[player]], 110, 66 + GameState.yOffset + row * 14, graphics, 0);
                    if (player == GameState.lastBowler || GameState.secondBowlingFigures[player][0] >= GameState.totalBalls / 5) {
                        drawOrangeText(GameState.firstTeamNames[player], 5, 66 + GameState.yOffset + row * 14, graphics, 0);
                        drawOrangeText(GameState.bowlerTypeNames[GameState.firstRoles[player]], 110, 66 + GameState.yOffset + row * 14, graphics, 0);
                    }
                    graphics.setColor(0);
                    graphics.fillRect(190, 66 + GameState.yOffset + row * 14 + 1, 20, 4);
                    graphics.setColor(16711680);
                    graphics.fillRect(190, 66 + GameState.yOffset + row * 14 + 2, GameState.deliveryTable[GameState.firstRoles[player]][1] / 5, 2);
                    row++;
                }
            }
        }
        graphics.setColor(5988864);
        graphics.fillRect(2, 308, 66, 11);
        graphics.setColor(2310656);
        graphics.drawRect(1, 308, 67, 12);
        drawWhiteText("Submit", 4, 310, graphics);
        drawWhiteText("Choose Bowler", 120 - ("Choose Bowler".length() * 10 / 2 - 15), 60, graphics);
    }

    /**
     * Screen 1217 is the squad picker, with a popup overlay. Any other screen lists a team's
     * chosen players; the home or away list is picked by comparing the title reference with
     * firstTeam.
     */
    private void drawPlayerSelection(Graphics graphics, String title) {
        drawBackground(graphics);
        graphics.drawImage(backImage, 0, 33 + GameState.yOffset, Graphics.TOP | Graphics.LEFT);
        graphics.setColor(255, 255, 255);
        drawWhiteText("Select Player", 120 - ("Select Player".length() * 10 / 2 - 15), 61, graphics);
        if (screenId == 1217) {
            for (int line = 0; line < 17; line++) {
                if (line > 0) {
                    graphics.drawLine(5, 53 + GameState.yOffset + line * 10, 234, 53 + GameState.yOffset + line * 10);
                }
            }
            for (int player = 0; player < playerSelected.length; player++) {
                if (playerSelected[player] > 0) {
                    graphics.setColor(255, 255, 0);
                    graphics.fillRoundRect(1, 54 + GameState.yOffset + (player + 1) * 10 - 2, 238, 10, 10, 10);
                    graphics.setColor(255, 255, 255);
                    graphics.drawRoundRect(1, 54 + GameState.yOffset + (player + 1) * 10 - 2, 238, 10, 10, 10);
                }
            }
            graphics.setColor(50688);
            graphics.fillRoundRect(1, 54 + GameState.yOffset + (playerCursor + 1) * 10 - 2, 238, 10, 10, 10);
            if (playerSelected[playerCursor] == 1) {
                graphics.setColor(255, 255, 0);
            } else {
                graphics.setColor(255, 255, 255);
            }
            graphics.drawRoundRect(1, 54 + GameState.yOffset + (playerCursor + 1) * 10 - 2, 238, 10, 10, 10);
            drawGreyText(title, 120 - title.length() * 10 / 2, 40 + GameState.yOffset, graphics);
            for (int player = 0; player < matchState.profileNames.length; player++) {
                if (playerSelected[player] == 1) {
                    drawRedText(matchState.profileNames[player], 35, 55 + GameState.yOffset + (player + 1) * 10, graphics);
                } else {
                    drawWhiteText(matchState.profileNames[player], 35, 55 + GameState.yOffset + (player + 1) * 10, graphics);
                }
            }
            if (popupMode != 1 && popupMode != 2 && popupMode != 3) {
                graphics.setColor(5988864);
                graphics.fillRect(120 - "Press Ok".length() * 10 / 2 - 3, 308, 86, 11);
                graphics.setColor(2310656);
                graphics.drawRect(120 - "Press Ok".length() * 10 / 2 - 4, 308, 87, 12);
                drawWhiteText("Press Ok", 120 - "Press Ok".length() * 10 / 2, 310, graphics);
                // scroll arrows beside the highlighted row
                if (playerCursor > 0) {
                    if (playerCursor >= matchState.profileNames.length - 1) {
                        drawClippedImage(graphics, arrowImage2, 210, 66 + GameState.yOffset + playerCursor * 10, 5, 4, 74, 1);
                    } else {
                        drawClippedImage(graphics, arrowImage2, 210, 66 + GameState.yOffset + playerCursor * 10, 5, 4, 74, 1);
                        drawClippedImage(graphics, arrowImage2, 200, 66 + GameState.yOffset + playerCursor * 10, 5, 4, 74, 10);
                    }
                } else {
                    drawClippedImage(graphics, arrowImage2, 200, 66 + GameState.yOffset + playerCursor * 10, 5, 4, 74, 10);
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
            graphics.fillRect(120 - popupSize, 160 - popupSize, 2 * popupSize, 2 * popupSize);
            graphics.setColor(2310656);
            graphics.drawRect(120 - popupSize - 1, 160 - popupSize - 1, 1 + 2 * popupSize, 1 + 2 * popupSize);
            graphics.drawRect(120 - popupSize, 160 - popupSize, 2 * popupSize - 1, 2 * popupSize - 1);
            if (popupMode == 1) {
                // player profile popup, growing until full size
                int top = 160 - popupSize + 35;
                drawWhiteText(new StringBuffer().append("").append(matchState.profileNames[playerCursor]).toString(), 40, top, graphics);
                drawWhiteText(new StringBuffer().append("Matches: ").append(GameState.profileMatches[playerCursor]).toString(), 40, top + 24, graphics);
                drawWhiteText(new StringBuffer().append("Runs: ").append(GameState.profileRuns[playerCursor]).toString(), 40, top + 36, graphics);
                drawWhiteText(new StringBuffer().append("100's: ").append(GameState.profileHundreds[playerCursor]).toString(), 40, top + 48, graphics);
                drawWhiteText(new StringBuffer().append("50's: ").append(GameState.profileFifties[playerCursor]).toString(), 40, top + 60, graphics);
                drawWhiteText(new StringBuffer().append("Avg: ").append(matchState.profileAverages[playerCursor]).toString(), 40, top + 72, graphics);
                drawWhiteText(new StringBuffer().append("Wkts: ").append(GameState.profileWickets[playerCursor]).toString(), 40, top + 84, graphics);
                drawWhiteText("Batting Skill:", 40, top + 96, graphics);
                graphics.setColor(0);
                graphics.fillRect(180, top + 96, 22, 4);
                graphics.setColor(16711680);
                graphics.fillRect(181, top + 96 + 1, (5 - GameState.profileSkills[playerCursor]) * 5, 2);
                drawWhiteText(new StringBuffer().append("Type: ").append(GameState.bowlerTypeNames[GameState.profileRoles[playerCursor]]).toString(), 40, top + 108, graphics);
                drawWhiteText("Bowling Skill:", 40, top + 120, graphics);
                graphics.setColor(0);
                graphics.fillRect(180, top + 120, 22, 4);
                graphics.setColor(16711680);
                graphics.fillRect(181, top + 120 + 1, GameState.deliveryTable[GameState.profileRoles[playerCursor]][1] / 5, 2);
                if (popupSize < 134) {
                    popupSize += 21;
                } else {
                    popupSize = 134;
                }
            } else if (popupMode == 2) {
                // popup shrinking away
                popupSize -= 21;
                if (popupSize <= 21) {
                    popupSize = 0;
                    popupMode = 0;
                }
            } else if (popupMode == 3) {
                if (popupSize >= 61) {
                    drawGreyText("You should", 60, 120, graphics);
                    drawGreyText("select 11", 60, 140, graphics);
                    drawGreyText("players.", 60, 160, graphics);
                }
                if (popupSize < 61) {
                    popupSize += 6;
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
                graphics.drawLine(5, 53 + GameState.yOffset + line * 12, 234, 53 + GameState.yOffset + line * 12);
            }
        }
        // This uses a reference comparison, so it only matches when the caller passes the very
        // firstTeam object.
        if (title == GameState.firstTeam) {
            for (int player = 0; player < GameState.firstTeamNames.length; player++) {
                graphics.setColor(50688);
                graphics.fillRoundRect(1, 54 + GameState.yOffset + (player + 1) * 12 - 2, 238, 12, 10, 10);
                graphics.setColor(255, 255, 255);
                graphics.drawRoundRect(1, 54 + GameState.yOffset + (player + 1) * 12 - 2, 238, 12, 10, 10);
                drawWhiteText(GameState.firstTeamNames[player], 35, 55 + GameState.yOffset + (player + 1) * 12, graphics);
            }
            graphics.setColor(5988864);
            graphics.fillRect(6, 308, 49, 11);
            graphics.setColor(2310656);
            graphics.drawRect(5, 308, 50, 12);
            drawWhiteText("Next", 7, 309, graphics);
        } else {
            for (int player = 0; player < GameState.secondTeamNames.length; player++) {
                graphics.setColor(50688);
                graphics.fillRoundRect(1, 54 + GameState.yOffset + (player + 1) * 12 - 2, 238, 12, 10, 10);
                graphics.setColor(255, 255, 255);
                graphics.drawRoundRect(1, 54 + GameState.yOffset + (player + 1) * 12 - 2, 238, 12, 10, 10);
                drawWhiteText(GameState.secondTeamNames[player], 35, 55 + GameState.yOffset + (player + 1) * 12, graphics);
            }
            graphics.setColor(5988864);
            graphics.fillRect(6, 308, 32, 11);
            graphics.setColor(2310656);
            graphics.drawRect(5, 308, 33, 12);
            drawWhiteText("Ok", 7, 310, graphics);
        }
        drawGreyText(title, 120 - title.length() * 10 / 2, 40 + GameState.yOffset, graphics);
    }

    private void drawUmpire(Graphics graphics) {
        try {
            GameState.viewX = 222;
            GameState.viewY = 100;
            frameCounter++;
            GameState.renderer.scrollTo(GameState.viewX, GameState.viewY);
            // pick the umpire's signal for the last ball
            if (GameState.shotResult == 4) {
                GameState.umpireSignal = 1;
            } else if (GameState.shotResult == 6) {
                GameState.umpireSignal = 2;
            } else if (GameState.dismissalType != 0) {
                GameState.umpireSignal = 3;
            } else if (GameState.noBall) {
                GameState.umpireSignal = 4;
            } else if (GameState.wideBall) {
                GameState.umpireSignal = 5;
            }
            GameState.renderer.drawSprite(GameState.viewX + 60, GameState.viewY + 245, GameState.spriteIndexSets[GameState.umpireSignal - 1][umpireFrame], 0);
            if (umpireFrame < GameState.spriteIndexSets[GameState.umpireSignal - 1].length - 1 && frameCounter % 5 == 0) {
                umpireFrame++;
            }
            drawSmallFontText("Skip", 7, 310, graphics, 0);
            graphics.setColor(0);
            if (frameCounter < 40) {
                return;
            }
            umpireFrame = 0;
            frameCounter = 0;
            if (GameState.noBall) {
                screenId = 11;
                GameState.pendingCount = 0;
            } else {
                GameState.viewX = 0;
                GameState.viewY = 400;
                GameState.ballBounced = false;
                GameState.resultIndex = 0;
                GameState.shotDecided = false;
                GameState.frame = 0;
                matchState.wicketHit = false;
                // A shotResult of 10 ends the umpire display with a data reset on screen 5, before
                // the normal run outcomes are checked.
                if (GameState.shotResult == 10) {
                    screenId = 5;
                    matchState.resetDelivery();
                    return;
                }
                if (GameState.shotResult != 1 && GameState.shotResult != 2 && GameState.shotResult != 3 && GameState.shotResult != 4 && GameState.shotResult != 6 && GameState.shotResult != 5 && GameState.shotResult != 10
                        && GameState.shotResult != 7) {
                    if (firstBall) {
                        screenId = 2111;
                        resetBallFlight();
                    } else if (isLbw) {
                        GameState.sceneTimer = 0;
                        GameState.wicketStage = 0;
                        GameState.finished = true;
                        GameState.viewX = 60 + GameState.groundX;
                        GameState.viewY = 100;
                        GameState.frame = 0;
                        screenId = 55;
                    } else {
                        GameState.animType = 1;
                        GameState.frameIndex = 0;
                        GameState.frame = 0;
                        matchState.revealWidth = 0;
                        matchState.textReveal = 0;
                        matchState.loseSlideX = 0;
                        screenId = 14;
                    }
                } else {
                    screenId = 2003;
                }
            }
        } catch (Exception e1) {
            System.out.println(new StringBuffer().append("exception in drawumpire").append(e1).toString());
            umpireFrame = 0;
            frameCounter = 0;
        }
    }

    public static void sleep(int millis) {
        try {
            Thread.sleep(millis);
            return;
        } catch (Exception e1) {
            return;
        }
    }

    /**
     * Draws visibleLines lines starting at topLine, plus a scroll bar. The bar length is split
     * into one step per hidden line. With 10 lines, 4 visible and a 60-pixel bar, each step is 10
     * pixels.
     */
    private void drawScrollText(Graphics graphics, String[] lines, int visibleLines, int barTop, int barBottom) {
        int hidden = lines.length - visibleLines;
        maxTopLine = hidden;
        int barLength = barBottom - barTop;
        int step = 0;
        if (hidden != 0) {
            step = barLength / hidden;
        }
        barStep = step;
        if (screenId != 1900) {
            // topLine must stay within 0 to hidden, or lines[line] goes past the end of the
            // array.
            for (int line = this.topLine; line < visibleLines + this.topLine; line++) {
                if (screenId == 1300) {
                    drawSmallBlackText(lines[line], 40, 140 + (line - this.topLine) * 12, graphics, 0);
                } else if (screenId == 1400) {
                    drawSmallBlackText(lines[line], 40, 227 + (line - this.topLine) * 12, graphics, 0);
                } else if (screenId == 2000) {
                    if (!lines[line].equals("")) {
                        // lines starting with '!' are headings
                        if (lines[line].charAt(0) == '!') {
                            drawRedText(lines[line].substring(1), 40, 140 + (line - this.topLine) * 11, graphics);
                        } else {
                            drawSmallBlackText(lines[line], 40, 140 + (line - this.topLine) * 11, graphics, 0);
                        }
                    }
                } else {
                    drawSmallBlackText(lines[line], 40, 140 + (line - this.topLine) * 11, graphics, 1);
                }
            }
            graphics.setColor(12237498);
            graphics.drawLine(210, barTop, 210, barTop + step * hidden);
            graphics.drawLine(209, barTop, 209, barTop + step * hidden);
            graphics.drawLine(211, barTop, 211, barTop + step * hidden);
            graphics.drawImage(arrowImage, 205, barTop - 4 + thumbY, Graphics.TOP | Graphics.LEFT);
            return;
        }
        for (int line = 0; line < lines.length; line++) {
            drawSmallBlackText(lines[line], 40, 140 + line * 11, graphics, 1);
        }
    }

    /**
     * Draws option rows 10 to 12 of menuTexts, each with its current value from
     * choiceIndices[0..2]. The cursor runs from 1 to 3, matching those rows.
     */
    private void drawOptions(Graphics graphics) {
        GameState.groundX = 248;
        GameState.viewX = 560;
        GameState.viewY = 20;
        GameState.renderer.scrollTo(GameState.viewX, GameState.viewY);
        int row = 0;
        for (int option = 10; option <= 12; option++) {
            graphics.drawImage(menuIconTwo, 0, 231 + row * 25, Graphics.TOP | Graphics.LEFT);
            drawSmallFontText(new String(menuTexts[option][0]), 15, 241 + row * 25, graphics, 0);
            graphics.drawImage(menuIconTwo, 120, 231 + row * 25, Graphics.TOP | Graphics.LEFT);
            if (option - 10 == choice - 1) {
                graphics.drawImage(activeMenuImage, 120, 231 + (choice - 1) * 25, Graphics.TOP | Graphics.LEFT);
            }
            currentChoice = choiceIndices[option - 10];
            // left and right arrows around the selected value
            if (choiceIndices[choice - 1] > 1) {
                drawClippedImage(graphics, arrowImage2, 145, 241 + (choice - 1) * 25, 6, 6, 46, 1);
            }
            if (choiceIndices[choice - 1] < menuTexts[9 + choice].length - 1) {
                drawClippedImage(graphics, arrowImage2, 143 + new String(menuTexts[10 + (choice - 1)][choiceIndices[choice - 1]]).length() * 6 + 15,
                        241 + (choice - 1) * 25, 6, 6, 55, 1);
            }
            drawSmallFontText(new String(menuTexts[option][currentChoice]), 155, 241 + row * 25, graphics, 0);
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

	/**
	 * Draws a menu screen as a staged reveal spread over several paints. Rows of
	 * menuTexts[screenIndex] are laid out as: row 0 the title, then the menu entries, then the
	 * last two rows as the left and right soft-key labels.
	 */
	private void drawMenu(Graphics graphics) {
		CricketCanvas.loadCutsceneImage();
		try {
			// menu screens are numbered from 1000; screen 1004 shares the entries of 1003
			int screenIndex = screenId - 1000;
			if (screenIndex == 4) {
				screenIndex = 3;
			}
			graphics.setColor(0xffffff);
			graphics.fillRect(0, 0, 240, 320);
			int lineTotal = menuTexts[screenIndex].length;
			// The two soft-key rows are not menu entries. Screens 1003/1004 hold
			// back one more row when noSavedGame is set.
			int rowLimit = lineTotal - 2;
			// This is true only when screenId is 1003 or 1004 and noSavedGame is set.
			if (!((screenId != 1003) && (screenId != 1004) || !noSavedGame)) {
				rowLimit = lineTotal - 3;
			}
			graphics.setColor(0xffffff);
			graphics.drawImage(skyImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(groundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			// titleWhite flips on every paint while the rows are still growing, so the title
			// alternates between grey and white until the reveal finishes.
			if (!titleWhite) {
				drawGreyText(new String(menuTexts[screenIndex][0]),
						120 - (((new String(menuTexts[screenIndex][0])
								.length() * 10) / 2) - 15), 59, graphics);
			} else {
				drawWhiteText(new String(menuTexts[screenIndex][0]),
						120 - (((new String(menuTexts[screenIndex][0])
								.length() * 10) / 2) - 15), 59, graphics);
			}
			graphics.setColor(255, 255, 255);
			// Screen 1001 takes its text from itemLabels, not from menuTexts, so its row count
			// is fixed at 11.
			if (screenId == 1001) {
				rowLimit = 11;
			}
			// First stage: one more background bar per paint. The loop runs while row < barsShown, so
			// once barsShown reaches rowLimit, rowLimit - 1 bars are drawn.
			if (barsShown < rowLimit) {
				titleWhite = !titleWhite;
				barsShown++;
				for (int row = 1; row < barsShown; row++) {
					graphics.drawImage(dialogImage, menuX, menuTopY
							+ (row - 1) * (dialogImage.getHeight() / 2 + 3), Graphics.TOP | Graphics.LEFT);
				}
			} else {
				titleWhite = true;
				for (int row = 1; row < barsShown; row++) {
					if (row == choice) {
						graphics.drawImage(highlightImage, menuX, menuTopY
								+ (row - 1) * (dialogImage.getHeight() + 1), Graphics.TOP | Graphics.LEFT);
					} else {
						graphics.drawImage(dialogImage, menuX, menuTopY
								+ (row - 1) * (dialogImage.getHeight() + 1), Graphics.TOP | Graphics.LEFT);
					}
					if (((screenId == 1013) && (((mode == 2) && (GameState.userBowls == 0)) || !canChangeField))) {
						graphics.drawImage(defaultImage, menuX, menuTopY
								+ ((1) * (dialogImage.getHeight() + 1)), Graphics.TOP | Graphics.LEFT);
					}
				}
				if (labelsShown < rowLimit) {
					labelsShown++;
				}
				for (int row = 1; row < labelsShown; row++) {
					if ((screenId == 1001)) {
						if (row == 6) {
							drawWhiteText(itemLabels[row - 1], menuX + 2,
									10
											+ menuTopY
											+ ((row - 1) * (dialogImage
													.getHeight() + 1)),
									graphics);
						} else {
							drawWhiteText(itemLabels[row - 1], menuX + 25,
									10
											+ menuTopY
											+ ((row - 1) * (dialogImage
													.getHeight() + 1)),
									graphics);
						}
					} else {
						drawWhiteText(new String(menuTexts[screenIndex][row]),
								menuX + 25, 10 + menuTopY + ((row - 1)
										* (dialogImage.getHeight() + 1)),
								graphics);
					}
					if (((screenId == 1001) && (row == 5))
							|| ((screenId == 1000) && (row == 3))) {
						String label = (midlet.soundEnabled == 1) ? ":ON"
								: ":OFF";
						if (row == choice) {
							drawWhiteText(label, 150, 10 + menuTopY
									+ ((row - 1) * (dialogImage.getHeight() + 1)),
									graphics);
						} else {
							drawGreyText(label, 150, 10 + menuTopY
									+ ((row - 1) * (dialogImage.getHeight() + 1)),
									graphics);
						}
					}
				}
			}
			if (!new String(menuTexts[screenIndex][lineTotal - 2]).equals("")) {
				graphics.setColor(0x5B6200);
				graphics.fillRect(2, 308, 70, 11);
				graphics.setColor(0x234200);
				graphics.drawRect(1, 308, 71, 12);
			}
			if (!new String(menuTexts[screenIndex][lineTotal - 1]).equals("")) {
				graphics.setColor(0x5B6200);
				graphics.fillRect(240 - ("Back".length() * 10) - 13, 308, 45, 11);
				graphics.setColor(0x234200);
				graphics.drawRect(240 - ("Back".length() * 10) - 14, 308, 46,
						12);
			}
			drawWhiteText(new String(menuTexts[screenIndex][lineTotal - 2]),
					5, 310, graphics);
			drawWhiteText(new String(menuTexts[screenIndex][lineTotal - 1]),
					240 - new String(
							menuTexts[screenIndex][lineTotal - 1]).length()
							* 10 - 7, 310, graphics);
		} catch (Exception ex) {
			return;
		}
	}

	private void drawTeamSelect(Graphics graphics) {
		String[] questionLines = new String[]{"Do you want to",
				"play with your", "default team or", "select your team?"};
		drawBackground(graphics);
		for (int i = 0; i < questionLines.length; i++) {
			drawGreyText(questionLines[i], 50, (57 + ((i * 15) + 160)),
					graphics);
		}
		drawGreyText("Select", 7, 310, graphics);
		drawGreyText("Default",
				(240 - ("Default".length() * 10) - 7), 310, graphics);
	}

	/**
	 * Draws one frame of the ball flight. The grey shadow is drawn first, offset by (shadowDx,
	 * shadowDy), so the white ball is painted over it. Setting shadowDy to -307 or -461 moves the
	 * shadow far above the screen.
	 */
	private void drawBallAnimation(Graphics graphics) {
		graphics.setColor(115, 115, 115);
		graphics.fillArc(flightX + shadowDx, flightY + shadowDy, ballWidth,
				ballHeight / 2, 0, 360);
		graphics.drawArc(flightX + shadowDx - 1, flightY + shadowDy - 1,
				ballWidth + 1, ballHeight / 2 + 1, 0, 360);
		graphics.drawLine(flightX + shadowDx, flightY + shadowDy + (ballHeight / 2)
				- 1, (flightX + shadowDx) + ballWidth, flightY + shadowDy
				+ (ballHeight / 2) - 1);
		graphics.drawLine(flightX + shadowDx, flightY + shadowDy + (ballHeight / 2)
				- 2, (flightX + shadowDx) + ballWidth, flightY + shadowDy
				+ (ballHeight / 2) - 2);
		graphics.setColor(255, 255, 255);
		graphics.fillArc(flightX, flightY, ballWidth, ballHeight, 0, 360);
		if (animStep > 10 && animStep <= 20) {
			flightY = flightY + 4;
			if (animStep % 2 == 0) {
				if (bowlRight) {
					ballWidth--;
					ballHeight--;
					flightX = flightX + 2;
					leftPointX = leftPointX + 2;
					fielderY = fielderY + 2;
					ballsLeft = ballsLeft + 2;
					crowdPhase = crowdPhase + 2;
					stumpX = stumpX + 2;
					bailX = bailX + 2;
					crease1X = crease1X + 2;
					crease2X = crease2X + 2;
					crease3X = crease3X + 2;
					idleTicks2 = idleTicks2 + 2;
					shadowDy = shadowDy - 4;
				} else {
					if (bowlLeft) {
						ballWidth--;
						ballHeight--;
						flightX = flightX - 2;
						leftPointX = leftPointX - 2;
						fielderY = fielderY - 2;
						ballsLeft = ballsLeft - 2;
						crowdPhase = crowdPhase - 2;
						stumpX = stumpX - 2;
						bailX = bailX - 2;
						crease1X = crease1X - 2;
						crease2X = crease2X - 2;
						crease3X = crease3X - 2;
						idleTicks2 = idleTicks2 - 2;
						shadowDy = shadowDy - 4;
					} else {
						if (ballStraight || isLbw) {
							ballWidth--;
							ballHeight--;
							shadowDy = shadowDy - 4;
							idleTicks2 = idleTicks2 + 2;
						}
					}
				}
			} else {
				if (bowlRight) {
					flightX++;
				} else {
					if (bowlLeft) {
						flightX = flightX - 2;
					}
				}
			}
		} else {
			if (animStep > 20 && animStep <= 30) {
				flightY -= 4;
				if (animStep % 3 == 0) {
					if (bowlRight) {
						ballWidth--;
						ballHeight--;
						flightY = flightY - 3;
						leftPointX--;
						fielderY--;
						ballsLeft--;
						crowdPhase--;
						stumpX--;
						bailX--;
						crease1X--;
						crease2X--;
						crease3X--;
						flightX--;
						idleTicks2 -= 1;
					} else {
						if (bowlLeft) {
							ballWidth--;
							ballHeight--;
							flightY = flightY - 3;
							leftPointX++;
							fielderY++;
							ballsLeft++;
							crowdPhase++;
							stumpX++;
							bailX++;
							crease1X++;
							crease2X++;
							crease3X++;
							flightX++;
							idleTicks2 = idleTicks2 + 1;
						} else {
							if (ballStraight || isLbw) {
								idleTicks2 -= 1;
								ballWidth--;
								ballHeight--;
								flightY = flightY - 3;
							}
						}
					}
				} else {
					if (bowlRight) {
						flightY = flightY - 3;
						leftPointX--;
						fielderY--;
						ballsLeft--;
						crowdPhase--;
						stumpX--;
						bailX--;
						crease1X--;
						crease2X--;
						crease3X--;
						idleTicks2 -= 1;
						flightX--;
					} else {
						if (bowlLeft) {
							flightY = flightY - 3;
							leftPointX++;
							fielderY++;
							ballsLeft++;
							crowdPhase++;
							stumpX++;
							bailX++;
							crease1X++;
							crease2X++;
							crease3X++;
							idleTicks2 = idleTicks2 + 1;
							flightX++;
						} else {
							if (ballStraight || isLbw) {
								flightY = flightY - 3;
								idleTicks2--;
							}
						}
					}
				}
			} else {
				// After step 30, when isLbw is set, the ball climbs 6 px per frame until it is near
				// flightBaseY. A ring is then drawn around it, growing 15 degrees per frame, so a
				// full circle takes 24 frames.
				if (isLbw) {
					if (flightY < flightBaseY + shadowMargin) {
						shadowDy = -461;
					}
					if (flightY >= (flightBaseY + 3)) {
						flightY = flightY - 6;
					} else if (flightY < (flightBaseY + 5)) {
						if (flightY > 0) {
							ringTicks++;
						}
						graphics.setColor(0, 0, 0);
						graphics.drawArc(flightX - 5, flightY - 5, ballWidth + 13,
								ballHeight + 14, 0, arcAngle);
						graphics.drawArc(flightX - 4, flightY - 4, ballWidth + 11,
								ballHeight + 12, 0, arcAngle);
						// The ball is filled red on four frames out of every eight of ringTicks, so
						// it blinks.
						if (ringTicks % 8 == 0 || ringTicks % 8 == 1
								|| ringTicks % 8 == 2 || ringTicks % 8 == 3) {
							graphics.setColor(255, 0, 0);
							graphics.fillArc(flightX, flightY, ballWidth,
									ballHeight, 0, 360);
						}
						if (arcAngle < 360) {
							arcAngle += 15;
						} else {
							GameState.sceneTimer = 0;
							GameState.wicketStage = 0;
							GameState.finished = true;
							GameState.viewX = 60 + GameState.groundX;
							GameState.viewY = 100;
							GameState.frame = 0;
							screenId = 55;
						}
					}
				} else {
					flightY = flightY - 3;
					if (flightY < flightBaseY + -46) {
						// Above flightBaseY - 46, the width shrinks every 15 px of travel and the
						// height every 45 px. Neither dimension goes below 2.
						if (flightY % 15 == 0 && ballWidth >= 3) {
							ballWidth--;
							if (flightY % 45 == 0) {
								if (ballWidth >= 3 && ballHeight >= 3) {
									ballHeight--;
								}
							}
						}
					}
					if (flightY < flightBaseY + 23) {
						if (bowlRight) {
							flightX++;
							shadowDy = 10;
							shadowDx = -4;
							if (flightY < flightBaseY + 15) {
								shadowDy = -307;
							}
						} else if (bowlLeft) {
							flightX--;
							shadowDy = 10;
							shadowDx = 4;
							if (flightY < flightBaseY + 15) {
								shadowDy = -307;
							}
						} else if (ballStraight) {
							shadowDy = 10;
							shadowDx = 4;
							if (flightY < flightBaseY + 15) {
								shadowDy = -307;
							}
						}
					}
				}
			}
		}
		if (flightY < 92) {
			GameState.animType = 1;
			GameState.frameIndex = 0;
			GameState.frame = 0;
			matchState.revealWidth = 0;
			matchState.textReveal = 0;
			matchState.loseSlideX = 0;
			screenId = 14;
		}
	}

	private void resetBallFlight() {
		animStep = 10;
		animPhase2 = 0;
		ballHeight = 15;
		ballWidth = 15;
		flightY = 259;
		flightX = 109;
		if (ballStraight) {
			flightX = 116;
		}
		if (isLbw) {
			flightX = 119;
		}
		leftPointX = 120;
		fielderX = 160;
		fielderY = 13;
		bottomY = 320;
		ballsLeft = 227;
		bottomRightY = 320;
		crowdPhase = leftPointX;
		teamSelect = fielderX;
		stumpX = (leftPointX + fielderY) / 2 + 27;
		statRow = ((fielderX + bottomY) / 2) - 61;
		bailX = ((leftPointX + ballsLeft) / 2) - 27;
		bailY = ((fielderX + bottomRightY) / 2) - 61;
		crease1X = leftPointX;
		crease1Y = fielderX;
		crease2X = (leftPointX + fielderY) / 2 + 31;
		bowlChoice = ((fielderX + bottomY) / 2) - 61;
		crease3X = ((leftPointX + ballsLeft) / 2) - 31;
		ballDelay = ((fielderX + bottomRightY) / 2) - 61;
		ballTimer = 120;
		flightBaseY = 160;
		shadowMargin = 30;
		lives = 4;
		boxLeftX = 113;
		boxLeftY = 160;
		boxLeftHeight = 30;
		boxLeftWidth = 4;
		boxRightX = 127;
		boxRightY = 160;
		boxRightHeight = 30;
		boxRightWidth = 4;
		idleTicks2 = stumpX;
		ballTrailY = 0;
		dropOffset = 0;
		shadowDx = -1;
		shadowDy = 35;
		bowlAngle = 0;
		bounceCount = 0;
		arcAngle = 0;
		// images are loaded only once
		if (buttonIconFive == null) {
			try {
				ballImage2 = Image.createImage("/ss.png");
				buttonIconTwo = Image.createImage("/Stick.png");
				buttonIconThree = Image.createImage("/R.png");
				angleImage = Image.createImage("/angle.png");
				buttonIconFive = Image.createImage("/SIM.png");
			} catch (Exception ex) {
				System.out.println("Ex1==" + ex);
			}
		}
	}

	private void submitHighScore() {
		String url = new String(
				"http://203.0.113.10/ota/highscore.jsp?phone="
						+ phoneNumber + "&score=" + gameScore
						+ "&gname=Cricket20-20");
		try {
			// The true flag asks for timeout exceptions.
			downloadConnection = (ContentConnection) Connector.open(url, Connector.READ_WRITE,
					true);
			dataInput = downloadConnection.openDataInputStream();
			int value;
			StringBuffer buffer = new StringBuffer(10);
			while ((value = dataInput.read()) != -1) {
				buffer.append((char) value);
			}
			rankText = buffer.toString();
			// scoreSent records whether the request succeeded. rankText is kept from an earlier
			// call on failure.
			scoreSent = true;
		} catch (Exception ex) {
			scoreSent = false;
			System.out.println("Exception  " + ex);
		} finally {
			try {
				if (dataInput != null) {
					dataInput.close();
				}
				if (downloadConnection != null) {
					downloadConnection.close();
				}
			} catch (Exception ex) {
				System.out.println("Closing Exception " + ex);
			}
		}
		dialogState = 75;
	}

}
