package unnamed;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;
import javax.microedition.io.ContentConnection;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas whose own thread drives a fixed-rate repaint loop. Most game state is static
 * and shared by all instances.
 */
final class CricketCanvas extends FullCanvas implements Runnable {  

    private int target = 0;

    private String curl = "";
    private String upg = "";
    private String ds = "";
    public int scrollOffset = 0;
    public int leaderScroll = 0;
    public int currentScreen = 1;
    public static boolean paused2 = false;
    /**
     * The order must match the rows of teamData, and currentTeam starts at 0.
     */
    static final String[] teamNames = {"Aus", "Eng","Ind","NZ","Pak","RSA","SL","WI"};
    private static String[] shotNames = {"Late Cut", "Leave",  "Sweep", "Square Cut", "Defensive", "Pull", "Off Drive", "Straight", "On Drive"};
    public Thread gameThread;
    static private GameData gameData;

	public	static   Cricket midlet;
    public static GameMidlet controller;
    static Random random = new Random();

    private static Image loadingImage,backgroundImage,batterImage,bowlerImage,fieldImage;
    static Image frontbuff;
    private static Image ballImage,bannerImage,dialogImage,defaultImage,backdropImage,panelImage,pitchImage;

    static int screenId,lastScreen;
    static int choice;
    private static int animFrame = 0, difficultyLevel = 1;
    private static int currentTeam,  animCount;
    static int mode;
    private static int careerMode,returnScreen;
    private static int oversLeft;
    private static int previousSubScreen;
    private static int  batterIndex2 = 0, autoStarted;
    private static long frameTimestamp = 0;
    private static int idleTicks, bowlingIndex2,keyRepeatCount;
    private static String currentTeamName;
    private static byte[]  playerSelected;

    private static byte [] [][]  rosterNames;

    /**
     * One row per entry of teamNames, with 3 bytes each. Both must keep 8 entries in the same
     * order.
     */
    static byte [] [] teamData=new byte[8][3];

    private Image bgImage, activeMenuImage,menuIconTwo,menuIconThree;
    public Image background;
    private Image characterImage, highlightImage;
       
    private Image skyImage, groundImage, backImage;
    private Image lightImage;
    public Image frameImage;
    private Image coinFrames;
    private Image ballImage1,shadowImage,fontRed10x8,arrowImage;

    private static boolean assetsLoaded;
    private static boolean paused;
    private static boolean finished;
    static boolean gameOver;
    private static boolean extendedScreen;
    private static boolean toggleFlag;
    private static boolean ballInProgress;
    // keeps the repaint loop in run() going
    static boolean effectsOnFlag = true;
    private static boolean effectsOn = true;
    static boolean musicOn = true;

    private int pageDelay;
      private boolean bounceUp = true;
    byte phase = 0;
    private boolean animating = false;
 
    private boolean highlighted  = false;
    private boolean keyPressed = false;
    private int checkedCount = 0;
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

    private static boolean exitPrompt = false, menuActive = false,confirmShown=false;

    private byte menuPhase = 0;
    private int menuTimer = 0;
    private Image coinImage;
    private boolean dirty = false;
    private static int animFrame2 = 0;
    private byte animPhase = 0;
    private int cursorOffset = 112;

        static int altRender;

    static int frameCounter;
    private int cursorX = 0;
    private int cursorY = 0;
    private int batterX = 0;
    private int scrollOffset2 = 0;
    private int[] choiceIndices = {1, 1, 1};
    private int currentChoice = 1;
    private static int frameRate = 60;
    private static int horizonY = 81;
    private int selectionIndex = 0, selectionOffset = 0;
    private boolean ballVisible;
    /**
     * Ten menu labels. The indices used for navigation have to stay within this array.
     */
    private String[] itemLabels = {
        "NEW GAME", "DESCRIPTION", "CONTROLS", "TEAM STATS",
        "SOUND", "GET FULL VERSION", "MORE GAMES","ABOUT","CREDITS","EXIT"
    };
    private Image ballImage2 = null,buttonIconTwo = null, buttonIconThree = null, angleImage = null, buttonIconFive = null;
    private int animStep = 10, animPhase2 = 0;
    
    private int ballTrailY = 0;
    private int dropOffset = 0;
    private int ballWidth = 15;
    private int ballHeight = 15;
    private int ballX2 = 0, ballY2 = 0, leftPointX = 0, fielderX = 0, fielderY = 0, bottomY = 0;
    private int ballsLeft = 0, bottomRightY = 0;
    private int bowlAngle = 0, ballDx = 0, ballDy = 0, bounceCount = 0,arcAngle = 0;
    private int crowdY = 0, crowdPhase = 0;
     private int teamSelect = 0;
    private int stumpX = 0;
    private int statRow = 0, bailX = 0, bailY = 0;
    private int crease1X = 0, crease1Y = 0, crease2X = 0, bowlChoice = 0, crease3X = 0, ballDelay = 0, ballTimer = 0,extrasCount = 0;

    private int lives = 3;
    private int lifeTime=20;
    private int boxLeftX = 0;
    private int boxLeftY = 0;
    private int boxLeftWidth = 3;
    private int boxLeftHeight = 20;
    private int boxRightX = 0;
    private int boxRightY = 0;
    private int boxRightWidth = 3;
    private int boxRightHeight = 20;
    private int idleTicks2 = 0;
    
    static boolean flagOne = false, bowlRightFlag = false;
    static boolean isFieldingFlag = false;

    static boolean flagFour = false;

    private ContentConnection downloadConnection;
    private DataInputStream dataInput;
    private String rankText = "";
    private static String phoneNumber;
    private boolean firstVisit = true;
    private byte connectStage = 0;
    private int dialogState = 72;
 
    public CricketCanvas(Cricket m) {
        byte[] pattern = {1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 1, 1};
        // midlet and controller are static, so each new canvas replaces them for every user of
        // this class.
        midlet = m;
  
        controller = new GameMidlet(m);
        try {
            
            screenId = 1;
         
            // loadingImage is static, so only the first canvas loads it and later instances reuse
            // the same image.
            if (loadingImage == null)
            {loadingImage = Image.createImage("/igLogo.png");
            }
            currentTeam = 0;
            phoneNumber = m.getAppProperty("phno");
        } catch (Exception e) {
                System.out.println("unable to load images");
        }
        // Set outside the try so the first menu choice is valid even when loading fails.
        choice = 1;
        // The thread starts before curl, ds and upg are read from the properties, so a repaint
        // that runs first sees their initial empty strings.
        gameThread = new Thread (this);
        gameThread.start();
         curl = m.getAppProperty("FullGame_URL");
            ds = m.getAppProperty("URL_SUPPORT");
            // The value of URL_SUPPORT is used as a property name here, so upg holds the property
            // it names, not the URL_SUPPORT value itself.
            upg = m.getAppProperty(ds);
      }
   
    public final void run() {
        try {
           
            // The loop stops only when effectsOnFlag is cleared, and then the thread ends. Any
            // other exception also ends it quietly.
            while (effectsOnFlag) {
                  try {
                    // A 50 ms pause gives at most about 20 frames per second. An interrupt is
                    // swallowed so the loop keeps running.
                    Thread.sleep(50L);
                } catch (Exception e) {}
                  repaint();
                // serviceRepaints blocks until the pending paint has finished, so requests cannot
                // pile up faster than frames are drawn.
                serviceRepaints();
            }
            return;
        } catch (Exception e) {
            return;
        }
    }

}
