package unnamed;
import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import java.util.Timer;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

final class CricketCanvas extends FullCanvas implements Runnable {

    private int pendingChoice = 0;
    private String fullGameUrl = "";
    private String gameUrl = "";
    private String supportUrlKey = "";
    public int scrollOffset = 0;
    public int ballNumber = 0;
    public int currentScreen = 1;
    public static boolean paused2 = false;
    static final String[] teamNames = {"Aus", "Eng", "Ind", "NZ", "Pak", "RSA", "SL", "WI"};
    private static String[] shotNames = {"Late Cut", "Leave", "Sweep", "Square Cut", "Defensive", "Pull", "Off Drive", "Straight", "On Drive"};
    public Thread gameThread;
    private static GameData matchState;
    public static Cricket midlet;
    public static SoundPlayer controller;
    static Random random = new Random();
    static Image arrowImage2;
    private static Image ballImage;
    private static Image bannerImage;
    private static Image panelImage;
    private static Image pitchImage;
    static int screenId;
    static int lastScreen;
    static int choice;
    private static int animFrame = 0;
    private static int difficultyLevel = 1;
    private static int animCount;
    static int mode;
    private static int careerMode;
    private static int returnScreen;
    private static int oversLeft;
    private static int previousSubScreen;
    private static int batterIndex = 0;
    private static int autoStarted;
    private static long frameTimestamp = 0L;
    private static int idleTicks;
    private static int bowlingIndex;
    private static int keyRepeatCount;
    private static String currentTeamName;
    private static byte[] playerSelected;
    private static byte[][][] rosterNames;
    private Image activeMenuImage;
    private Image characterImage;
    private Image highlightImage;
    private Image dialogImage;
    private Image defaultImage;
    private Image skyImage;
    public Image backImage;
    private Image coinFrames;
    private Image arrowImage;
    private static boolean assetsLoaded;
    private static boolean finished;
    static boolean extendedMode;
    private static boolean gameOver;
    private static boolean extendedScreen;
    private static boolean toggleFlag;
    static boolean musicOn = true;
    static boolean effectsOn = true;
    private int pageDelay;
    byte phase = 0;
    private boolean animating = false;
    private boolean highlighted = false;
    private boolean keyPressed = false;
    private int checkedCount = 0;
    private static boolean exitPrompt = false;
    private static boolean menuActive = false;
    private static boolean confirmShown = false;
    private byte blinkCount = 0;
    private int lastPick = 0;
    private Image coinImage;
    private boolean dirty = false;
    private static int animFrame2 = 0;
    private byte animPhase = 0;
    private int cursorOffset = 112;
    static int originX;
    static int originY;
    private int cursorX = 0;
    private int cursorY = 0;
    private int scrollOffset2 = 0;
    private int batterX = 0;
    private int[] choiceIndices;
    private int ballX;
    private int ballY;
    private Image ballImage2;
    private Image buttonIconTwo;
    private Image buttonIconThree;
    private int ballWidth;
    private int ballHeight;
    private int ballX2;
    private int ballY2;
    private int leftPointX;
    private int fielderX;
    private int fielderY;
    private int bottomY;
    private int ballsLeft;
    private int crease2X;
    private int bowlChoice;
    private boolean firstVisit;
    private byte connectStage;
    private int dialogState;

    protected final void keyPressed(int keyCode) {
        // Screen 1008 takes no keys at all. Returning first also leaves idleTicks and the key
        // latch untouched while it shows.
        if(screenId == 1008) return;
        idleTicks = 0;
        // only one key is taken until the latch is released
        if (batterIndex != 0) {
            return;
        }
        batterIndex = 1;

        // The '1' digit (ASCII 49) asks for a boost only while the user bats, boosts remain, and
        // none is pending or running. It returns early, so no screen handler sees that key.
        if (keyCode == '1' && GameData.userBowling == 0
            && GameData.boostsLeft > 0 && GameData.boostRequested == 0 && !GameData.boostActive) {
            GameData.boostRequested = 1;
            return;
        }

        // The right soft key on play screens 5 to 999, except 10, opens the pause menu 1000. The
        // play screen is kept in oversLeft so Resume can go back to it.
        if (keyCode == -7 && screenId < 1000 && screenId >= 5 && screenId != 10) {
            // The task runs 10 ms later on a timer thread, after this handler has already switched
            // to the pause menu.
            new Timer().schedule(new HalfwayCheckTask(this), 10L);
            if (screenId < 1000) {
                oversLeft = screenId;
                previousSubScreen = 0;
            }
            if (screenId >= 1912 && screenId <= 1915) {
                previousSubScreen = screenId;
            }
            choice = 1;
            screenId = 1000;
            // Sound stops as the game pauses, so no clip keeps playing behind the menu.
            controller.stopCurrent();
        }

        switch (screenId) {
            case 0: {
                // Either the left soft key or select leaves the title screen for the main menu.
                if (keyCode == -6 || keyCode == -5) {
                    phase = 0;
                    screenId = 1001;
                    break;
                }
                break;
            }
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
                handleKeyPress(keyCode);
                break;
            }
            case 8:
            case 9: {
                if (GameData.userBowling == 1) {
                    break;
                }
                handleKeyPress(keyCode);
                break;
            }
            default: {
                break;
            }
            case 3: {
                // Left soft key turns sound on and right soft key turns it off. Both then go to
                // screen 2 with the camera at the origin.
                if (keyCode == -6) {
                    midlet.soundEnabled = 1;
                    screenId = 2;
                    GameData.camera.moveTo(0, 0);
                    break;
                }
                if (keyCode == -7) {
                    midlet.soundEnabled = 0;
                    screenId = 2;
                    GameData.camera.moveTo(0, 0);
                    break;
                }
                break;
            }
            // Any key here resets the match state and starts play on screen 5. prepareInnings runs
            // only after reset, so it works on cleared data.
            case 608: {
                GameData.countdown = 25;
                GameData.difficulty = 0;
                GameData.ballState = 0;
                matchState.reset();
                screenId = 5;
                matchState.prepareInnings();
                break;
            }
            case 1200: {
                // Once finished is set, this screen ignores keys. assetsLoaded also makes each
                // soft key act only once.
                if (finished) break;
                if (keyCode == -6 && !assetsLoaded) {
                    assetsLoaded = true;
                    break;
                }
                if (keyCode == -7 && !assetsLoaded) {
                    screenId = 2100;
                    break;
                }
                break;
            }
            case 1201: {
                if (finished) break;
                if (keyCode == -6 && !assetsLoaded) {
                    assetsLoaded = true;
                    new Timer().schedule(new HalfwayRetryTask(this), 10L);
                    break;
                }
                if (keyCode == -7 && !assetsLoaded) {
                    new Timer().schedule(new HalfwayTask(this), 10L);
                    ballY = 0;
                    ballX = 0;
                    screenId = 1001;
                    CricketCanvas.resetMatch();
                }
                break;
            }
            case 1000: {
                // Up and down move the pause-menu cursor within 1 to 4.
                if (keyCode == -1 || keyCode == -2) {
                    CricketCanvas.moveSelection(keyCode, 1, 4);
                    break;
                }
                if (keyCode == -6 || keyCode == -5) {
                    // Toggling sound (item 3) keeps the menu position. Every other item clears
                    // ballX and ballY first.
                    if (choice != 3) {
                        ballY = 0;
                        ballX = 0;
                    }
                    if (choice == 1) {
                        // Resume goes back to the saved play screen, or to a saved screen in 1912
                        // to 1915 when one was stored.
                        screenId = oversLeft;
                        if (previousSubScreen >= 1912 && previousSubScreen <= 1915) {
                            gameOver = true;
                            screenId = previousSubScreen;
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
                        // Flips soundEnabled between 0 and 1.
                        midlet.soundEnabled = midlet.soundEnabled == 1 ? 0 : 1;
                        break;
                    }
                    if (choice == 4) {
                        // returnScreen marks that the next screen was opened from the pause menu,
                        // so its back key returns here.
                        returnScreen = 1000;
                        screenId = 1201;
                        choice = 1;
                        if (screenId == 1002) {
                            CricketCanvas.resetMatch();
                            GameData.lastBowler = 0;
                        }
                    }
                    break;
                }
                break;
            }
            case 1001: {
                if (keyCode == -1 || keyCode == -2) {
                    CricketCanvas.moveSelection(keyCode, 1, 10);
                    break;
                }
                if (keyCode == -6 || keyCode == -5) {
                    // Item 5 only toggles sound, so it keeps the scroll fields. All other items
                    // clear them.
                    if (choice != 5) {
                        ballY = 0;
                        ballX = 0;
                    }
                    if (choice == 1) {
                        // A new game clears all series progress. seriesOpponent -1 means no
                        // opponent chosen yet.
                        GameData.statusText = "";
                        GameData.seriesMatch = 0;
                        GameData.seriesOver = false;
                        GameData.seriesStage = 0;
                        GameData.seriesOpponent = -1;
                        GameData.seriesWon = 0;
                        GameData.seriesLost = 0;
                    }
                    if (choice == 5) {
                        midlet.soundEnabled = midlet.soundEnabled == 1 ? 0 : 1;
                        break;
                    }
                    if (choice == 7) {
                        // A failed platformRequest is only logged, and the menu stays on screen
                        // 1001.
                        try {
                            midlet.platformRequest(gameUrl);
                        }
                        catch (Exception ex) {
                            System.out.println(new StringBuffer().append(" Exception in platformrequest ").append(ex).toString());
                        }
                        screenId = 1001;
                        break;
                    }
                    if (choice == 10) {
                        screenId = 2100;
                        break;
                    }
                    CricketCanvas.returnScreen = 1001;
                    // Item 1 opens 1002; item n opens 1000 + (n + 1) * 100. For example, 2 gives
                    // 1300, 3 gives 1400, 4 gives 1500, 8 gives 1900 and 9 gives 2000. Each of
                    // those screens restores choice to n on its back key.
                    screenId = choice == 1 ? 1002 : 1000 + (choice + 1) * 100;
                    choice = 1;
                    if (screenId == 1002) {
                        CricketCanvas.resetMatch();
                        GameData.lastBowler = 0;
                    }

                    // Screen 1400 is reached through the loading screen 1008. lastScreen says
                    // where loading should end.
                    if (screenId == 1400) {
                        GameData.loadStep = 0;
                        menuActive = true;
                        exitPrompt = true;
                        screenId = 1008;
                        lastScreen = 1400;
                        animCount = 0;
                    }

                    break;
                }
                break;
            }
            case 1002: {
                // returnScreen is reset here, so the back key below normally returns to the main
                // menu.
                returnScreen = 1001;
                if (keyCode == -1 || keyCode == -2) {
                    CricketCanvas.moveSelection(keyCode, 1, 2);
                    break;
                }
                if (keyCode == -6 || keyCode == -5) {
                    if (choice == 1) {
                        careerMode = 0;
                        extendedScreen = false;
                        screenId = 1003;
                        mode = 2;
                        try {
                            RecordStore store;
                            // The store is named "gamedata" plus mode, e.g. "gamedata2". It is
                            // created if absent. An empty store means there is no saved game, and
                            // the next menu then shows two items instead of three.
                            if ((store = RecordStore.openRecordStore(new StringBuffer().append("gamedata").append(mode).toString(), true)).getNumRecords() == 0) {
                                CricketCanvas.extendedScreen = true;
                            }
                            store.closeRecordStore();
                        }
                        catch (Exception ex) {
                        }
                    } else {
                        CricketCanvas.extendedScreen = false;
                        screenId = 1700;
                        pendingChoice = 1;
                    }
                    choice = 1;
                    break;
                }
                if (keyCode == -7) {
                    ballY = 0;
                    ballX = 0;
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
                    // With no saved game the menu has two items, otherwise three.
                    if (extendedScreen) {
                        CricketCanvas.moveSelection(keyCode, 1, 2);
                    } else {
                        CricketCanvas.moveSelection(keyCode, 1, 3);
                    }
                    break;
                }
                if (keyCode == -6 || keyCode == -5) {
                    // Item 1 starts new, item 2 goes to screen 1700, and any other item resumes
                    // saved play on mode 2.
                    if (choice == 1) {
                        GameData.savedProgress = 0;
                        CricketCanvas.setupQuickPlay(2);
                    } else if (choice != 2) {
                        mode = 2;
                        CricketCanvas.armNextBall(2);
                        // The stage offset is 248 per stage; stage 2 gives 496.
                        GameData.stageOffset = GameData.stage * 248;
                        GameData.cameraX = 0;
                        GameData.cameraY = 400;
                        // groundType 0 loads ground 0 and any other value loads ground 1.
                        matchState.loadGround(GameData.groundType == 0 ? 0 : 1);
                        GameData.camera.moveTo(0, 400);
                        GameData.ballState = 0;
                        GameData.loadStep = 0;
                        menuActive = true;
                        exitPrompt = true;
                        // Resume goes through the loading screen 1008 and ends on play screen 5.
                        // Play starts with sound clip 10.
                        screenId = 1008;
                        controller.stopCurrent();
                        pageDelay = 10;
                        SoundPlayer sound = controller;
                        sound.playClip(10);
                        lastScreen = 5;

                      int index = 0;
                      // Used field slots are packed in slot order into the first entries of the
                      // fielder arrays for the active setting. Entries past the number of used
                      // slots keep their old values.
                      for (int slot = 0; slot < 12; slot++) {
                          if (GameData.fieldSlotUsed[GameData.fieldSetting][slot]) {
                              GameData.fielderPosX[GameData.fieldSetting][index] = (short) GameData.slotX[slot];
                              GameData.fielderPosY[GameData.fieldSetting][index] = (short) GameData.slotY[slot];
                              index++;
                          }
                      }

                        matchState.prepareInnings();
                        break;
                    } else {
                        screenId = 1700;
                        pendingChoice = 2;
                    }
                    choice = 1;
                    break;
                }
                if (keyCode == -7) {
                    ballY = 0;
                    ballX = 0;
                    screenId = 1002;
                    choice = 1;
                    break;
                }
                break;
            }
            case 1004: {
                if (keyCode == -1 || keyCode == -2) {
                    if (extendedScreen) {
                        CricketCanvas.moveSelection(keyCode, 1, 2);
                    } else {
                        CricketCanvas.moveSelection(keyCode, 1, 3);
                    }
                    break;
                }
                if (keyCode == -6 || keyCode == -5) {
                    if (choice == 1) {
                        // careerMode 1 marks this entry path. Back keys on 1221 and 1223 use it to
                        // return to 1002 instead of team selection.
                        careerMode = 1;
                        CricketCanvas.setupQuickPlay(3);
                    } else if (choice != 2) {
                        mode = 3;
                        CricketCanvas.armNextBall(3);
                        GameData.stageOffset = GameData.stage * 248;
                        GameData.cameraX = 0;
                        GameData.cameraY = 400;
                        matchState.loadGround(GameData.groundType == 0 ? 0 : 1);
                        GameData.camera.moveTo(0, 400);
                        GameData.ballState = 0;
                        GameData.loadStep = 0;
                        menuActive = true;
                        exitPrompt = true;
                        screenId = 1008;
                        controller.stopCurrent();
                        pageDelay = 10;
                        SoundPlayer sound = controller;
                        sound.playClip(10);
                        lastScreen = 5;

                        int index = 0;
                        for (int slot = 0; slot < 12; slot++) {
                            if (GameData.fieldSlotUsed[GameData.fieldSetting][slot]) {
                                GameData.fielderPosX[GameData.fieldSetting][index] = (short) GameData.slotX[slot];
                                GameData.fielderPosY[GameData.fieldSetting][index] = (short) GameData.slotY[slot];
                                index++;
                            }
                        }

                        matchState.prepareInnings();
                        break;
                    } else {
                        // The team pick starts with "ENG" as second team and both pick indices
                        // reset.
                        screenId = 1213;
                        GameData.secondTeam = new String("ENG");
                        animFrame = 0;
                        difficultyLevel = 1;
                        mode = 3;
                    }
                    choice = 1;
                    break;
                }
                if (keyCode == -7) {
                    ballY = 0;
                    ballX = 0;
                    screenId = 1002;
                    choice = 1;
                    break;
                }
                break;
            }
            case 1213:
            case 1214: {
                // Left moves the cursor back and wraps from 1 to 8 across the eight teamNames.
                if (keyCode == -3) {
                    highlighted = true;
                    if (choice < 2) {
                        choice = 8;
                    } else {
                        --choice;
                    }
                    // On 1213 the cursor skips entry difficultyLevel + 1, and on 1214 it skips
                    // animFrame + 1. If the skip steps below 1, it wraps to 8.
                    if (screenId == 1213) {
                        if (choice == difficultyLevel + 1 && --choice <= 0) {
                            choice = 8;
                        }
                        break;
                    }
                    if (choice == animFrame + 1 && --choice <= 0) {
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
                        if (choice == difficultyLevel + 1 && ++choice > 8) {
                            choice = 1;
                        }
                        break;
                    }
                    if (choice == animFrame + 1 && ++choice > 8) {
                        choice = 1;
                        break;
                    }
                    break;
                } else if (keyCode == -1 || keyCode == -2) {
                    highlighted = false;
                    // Down moves from row 1213 to row 1214 and up moves back. The cursor lands on
                    // that row's current pick.
                    if (screenId == 1213 && keyCode == -2) {
                        screenId = 1214;
                        choice = difficultyLevel + 1;
                        break;
                    }
                    if (screenId == 1214 && keyCode == -1) {
                        screenId = 1213;
                        choice = animFrame + 1;
                        break;
                    }
                    break;
                } else if (keyCode == -6 || keyCode == -5) {
                    choice = 1;
                    highlighted = false;
                    if (screenId == 1213) {
                        // Only screen 1213 sets secondTeam on confirm; from 1214 the earlier value
                        // stays.
                        GameData.secondTeam = new String(teamNames[difficultyLevel]);
                    }
                    // Room for 15 picks, the same length cleared on screen 1218.
                    playerSelected = new byte[15];
                    // The squad is loaded for whichever teamNames entry equals firstTeam. No match
                    // leaves the previous squad loaded.
                    for (int index = 0; index < teamNames.length; ++index) {
                        if (GameData.firstTeam.equals(teamNames[index])) {
                            matchState.loadSquad(index);
                        }
                    }
                    currentTeamName = GameData.firstTeam;
                    bowlingIndex = 0;
                    screenId = 1007;
                    GameData.groundType = 0;
                    matchState.loadGround(0);
                    GameData.camera.moveTo(0, 400);
                    // Every option on screen 1007 starts at index 1, which is also its lowest
                    // value.
                    for (int index = 0; index < choiceIndices.length; ++index) {
                        choiceIndices[index] = 1;
                    }
                    GameData.stage = 1;
                    break;
                } else {
                    if (keyCode == -7) {
                        highlighted = false;
                        ballY = 0;
                        ballX = 0;
                        screenId = 1002;
                        choice = 1;
                        break;
                    }
                    break;
                }
            }
            case 1007: {
                if (keyCode == -1 || keyCode == -2) {
                    CricketCanvas.moveSelection(keyCode, 1, 3);
                    break;
                }
                if (keyCode == -3) {
                    // Options never drop below 1. Changing option 1 also switches the ground at
                    // once.
                    if (choiceIndices[choice - 1] > 1) {
                        int[] array = choiceIndices;
                        --array[choice - 1];
                    }
                    if (choice == 1) {
                        GameData.groundType = 0;
                        matchState.loadGround(0);
                        GameData.camera.moveTo(0, 400);
                        break;
                    }
                    break;
                } else if (keyCode == -4) {
                    // The upper limit for option n is the length of rosterNames[9 + n] minus 1.
                    if (choiceIndices[choice - 1] < rosterNames[9 + choice].length - 1) {
                        int[] array2 = choiceIndices;
                        ++array2[choice - 1];
                    }
                    if (choice == 1) {
                        GameData.groundType = 1;
                        matchState.loadGround(1);
                        GameData.camera.moveTo(0, 400);
                        break;
                    }
                    break;
                } else if (keyCode == -6 || keyCode == -5) {
                    GameData.stage = 1;
                    screenId = 1610;
                    GameData.difficulty = choiceIndices[1];
                    // Overs are 5 per step of option 3; index 2 gives 10 overs.
                    GameData.totalOvers = 5 * choiceIndices[2];
                    choice = 1;
                    break;
                } else {
                    if (keyCode == -7) {
                        // Back returns to team picking with "ENG" and both indices reset, as on
                        // first entry.
                        screenId = 1213;
                        GameData.secondTeam = new String("ENG");
                        animFrame = 0;
                        difficultyLevel = 1;
                        choice = animFrame + 1;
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
                        if (!extendedMode) {
                            GameData.pageIndex = 1;
                        }
                        break;
                    }
                    if (choice == 4) {
                        animating = true;
                        screenId = 1912;
                        autoStarted = 1;
                        gameOver = true;
                    }
                    break;
                }
                if (keyCode == -7) {
                    screenId = 1000;
                    choice = 2;
                    break;
                }
                break;
            }
            case 1215:
            case 1216: {
                // Key 5 (ASCII 53) or select starts the match with the user batting (userBowling
                // 0). Setup errors are swallowed so loading still begins.
                if (keyCode == 53 || keyCode == -5) {
                    choice = 1;
                    try {
                        CricketCanvas.applyMatchSetup();
                    }
                    catch (Exception ex2) {}
                    GameData.cameraX = 0;
                    GameData.cameraY = 400;
                    GameData.ballState = 0;
                    GameData.userBowling = 0;
                    GameData.loadStep = 0;
                    menuActive = true;
                    exitPrompt = true;
                    screenId = 1008;
                    controller.stopCurrent();
                    pageDelay = 10;
                    SoundPlayer sound = controller;
                    sound.playClip(10);
                    lastScreen = 5;
                    matchState.prepareInnings();
                    break;
                }
                break;
            }
            case 1217: {
                // animPhase on this screen: 0 is browsing, 3 follows the left soft key with fewer
                // than 11 picked, 1 follows the right soft key, and 2 follows confirming from 1.
                // Select counts here only in phases 3 and 1.
                if (keyCode == -6 || (keyCode == -5 && (animPhase == 3 || animPhase == 1))) {
                    // Fewer than 11 picks while browsing moves to phase 3 instead of saving the
                    // team.
                    if (keyRepeatCount < 11 && animPhase != 3 && animPhase != 1 && animPhase != 2) {
                        animPhase = 3;
                        break;
                    }
                    if (animPhase == 3) {
                        animPhase = 0;
                        cursorOffset = 0;
                        break;
                    }
                    if (animPhase == 1) {
                        animPhase = 2;
                    }
                    else {
                        animFrame2 = 0;
                        // With exactly 11 picks, the picked squad members are copied in squad
                        // order into the side being chosen. Then the second side is offered on
                        // 1218.
                        if (keyRepeatCount == 11) {
                            int index = 0;
                            for (int slot = 0; slot < matchState.squadNames.length; slot++) {
                                if (playerSelected[slot] == 1) {
                                    if (currentTeamName == GameData.firstTeam) {
                                        GameData.firstTeamNames[index] = matchState.squadNames[slot];
                                        GameData.firstSkills[index] = GameData.squadSkills[slot];
                                        GameData.firstRoles[index] = GameData.squadRoles[slot];
                                    } else if (currentTeamName == GameData.secondTeam) {
                                        GameData.secondTeamNames[index] = matchState.squadNames[slot];
                                        GameData.secondSkills[index] = GameData.squadSkills[slot];
                                        GameData.secondRoles[index] = GameData.squadRoles[slot];
                                    }
                                    ++index;
                                }
                            }
                            keyRepeatCount = 0;
                            keyPressed = true;
                            animPhase = 0;
                            screenId = 1218;
                        } else {
                            // Without 11 picks, the first 11 squad members are used.
                            for (int index = 0; index < 11; ++index) {
                                if (currentTeamName == GameData.firstTeam) {
                                    GameData.firstTeamNames[index] = matchState.squadNames[index];
                                    GameData.firstSkills[index] = GameData.squadSkills[index];
                                    GameData.firstRoles[index] = GameData.squadRoles[index];
                                } else if (currentTeamName == GameData.secondTeam) {
                                    GameData.secondTeamNames[index] = matchState.squadNames[index];
                                    GameData.secondSkills[index] = GameData.squadSkills[index];
                                    GameData.secondRoles[index] = GameData.squadRoles[index];
                                }
                            }
                        }
                    }
                }
                // The block above has no break, so a left soft key also reaches these checks.
                // Right soft key sets phase 1 unless phase 3 is showing.
                if (keyCode == -7) {
                    if (animPhase != 3) {
                        animPhase = 1;
                        break;
                    }
                    break;
                } else if (keyCode == -1 && animPhase == 0) {
                    // The cursor stays within the squad and does not wrap.
                    if (bowlingIndex > 0) {
                        --bowlingIndex;
                        break;
                    }
                    break;
                } else if (keyCode == -2 && animPhase == 0) {
                    if (bowlingIndex < matchState.squadNames.length - 1) {
                        ++bowlingIndex;
                        break;
                    }
                    break;
                } else if (keyCode == -5 && animPhase == 0) {
                    // A player can be added only while fewer than 11 are picked; removing is
                    // always allowed. The count is then rebuilt from the array.
                    if (playerSelected[bowlingIndex] == 0) {
                        if (keyRepeatCount < 11) playerSelected[bowlingIndex] = 1;
                    } else {
                        playerSelected[bowlingIndex] = 0;
                    }
                    keyRepeatCount = 0;
                    for (int index = 0; index < playerSelected.length; ++index) {
                        if (playerSelected[index] > 0) ++keyRepeatCount;
                    }
                    break;
                } else {
                    break;
                }
            }
            case 1218: {
                if (keyCode == -6 || keyCode == -5) {
                    // Picks are cleared so the second side starts with none.
                    for (byte byteIndex = 0; byteIndex < 15; ++byteIndex) {
                        playerSelected[byteIndex] = 0;
                    }
                    // After the first side, the second side's squad loads and its first 11 are the
                    // default. keyPressed decides whether the pick screen 1217 opens again.
                    if (currentTeamName == GameData.firstTeam) {
                        for (int index = 0; index < teamNames.length; ++index) {
                            if (GameData.secondTeam.equals(teamNames[index])) {
                                matchState.loadSquad(index);
                            }
                        }
                        currentTeamName = GameData.secondTeam;
                        bowlingIndex = 0;
                        for (int index = 0; index < 11; ++index) {
                            GameData.secondTeamNames[index] = matchState.squadNames[index];
                            GameData.secondSkills[index] = GameData.squadSkills[index];
                            GameData.secondRoles[index] = GameData.squadRoles[index];
                        }
                        if (keyPressed) {
                            screenId = 1217;
                            keyPressed = false;
                        } else {
                            screenId = 1218;
                        }
                    } else {
                        // After the second side, go to the toss screen.
                        screenId = 1221;
                    }
                    break;
                }
                break;
            }
            case 1219: {
                if (keyCode == 53 || keyCode == -5) {
                    screenId = 1221;
                    break;
                }
                break;
            }
            case 1221: {
                if (keyCode == -1 || keyCode == -2) {
                    CricketCanvas.moveSelection(keyCode, 1, 2);
                    break;
                }
                if (keyCode == -6 || keyCode == -5) {
                    // The unsigned shift keeps the value non-negative, so the result is always 1
                    // or 2.
                    lastPick = (random.nextInt() >>> 1) % 2 + 1;
                    // toggleFlag is true when the call matches lastPick. Otherwise the two sides,
                    // with names, skills and roles, swap places.
                    toggleFlag = true;
                    if (lastPick != choice) {
                        toggleFlag = false;
                        String tempName = new String(GameData.firstTeam);
                        GameData.firstTeam = new String(GameData.secondTeam);
                        GameData.secondTeam = new String(tempName);
                        for (int index = 0; index < 11; ++index) {
                            String tempText = GameData.firstTeamNames[index];
                            GameData.firstTeamNames[index] = GameData.secondTeamNames[index];
                            GameData.secondTeamNames[index] = tempText;
                            byte tmpA = GameData.firstSkills[index];
                            GameData.firstSkills[index] = GameData.secondSkills[index];
                            GameData.secondSkills[index] = tmpA;
                            byte tmpB = GameData.firstRoles[index];
                            GameData.firstRoles[index] = GameData.secondRoles[index];
                            GameData.secondRoles[index] = tmpB;
                        }
                    }
                    choice = 1;
                    screenId = 1223;
                    break;
                }
                if (keyCode == -7) {
                    if (careerMode == 1) {
                        ballY = 0;
                        ballX = 0;
                        screenId = 1002;
                        choice = 1;
                    } else {
                        screenId = 1213;
                        GameData.secondTeam = new String("ENG");
                        animFrame = 0;
                        difficultyLevel = 1;
                        choice = animFrame + 1;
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
                    GameData.userBowling = 0;
                    // In mode 2 the user bowls when they won the toss and chose option 2, or lost
                    // it and chose option 1.
                    if (mode == 2 && (toggleFlag && choice == 2 || !toggleFlag && choice == 1)) {
                        GameData.userBowling = 1;
                    }
                    // Option 2 swaps the sides again so the other side bats first.
                    if (choice == 2) {
                        String tempName = new String(GameData.firstTeam);
                        GameData.firstTeam = new String(GameData.secondTeam);
                        GameData.secondTeam = new String(tempName);
                        for (int index = 0; index < 11; ++index) {
                            String tempText = GameData.firstTeamNames[index];
                            GameData.firstTeamNames[index] = GameData.secondTeamNames[index];
                            GameData.secondTeamNames[index] = tempText;
                            byte tmpA = GameData.firstSkills[index];
                            GameData.firstSkills[index] = GameData.secondSkills[index];
                            GameData.secondSkills[index] = tmpA;
                            byte tmpB = GameData.firstRoles[index];
                            GameData.firstRoles[index] = GameData.secondRoles[index];
                            GameData.secondRoles[index] = tmpB;
                        }
                    }
                    // Setup and match start run after both swaps, so they see the final batting
                    // order.
                    CricketCanvas.applyMatchSetup();
                    GameData.startMatch();
                    if (choice == 1) {
                        // When the user bowls, or outside mode 2, a bowler is picked on 2002
                        // first. Otherwise play loads straight away.
                        if (mode != 2 || GameData.userBowling != 0) {
                            screenId = 2002;
                            GameData.lastBowler = -1;
                            choice = 0;
                            if (extendedMode) {
                                for (int index = 0; index < 11; ++index) {
                                    // The cursor starts on the first player with role below 8,
                                    // from secondRoles in extended mode. If there is none, it
                                    // stays at 0.
                                    if (GameData.secondRoles[index] < 8) {
                                        choice = index;
                                        break;
                                    }
                                }
                            } else {
                                for (int index = 0; index < 11; ++index) {
                                    if (GameData.firstRoles[index] < 8) {
                                        choice = index;
                                        break;
                                    }
                                }
                            }
                        } else {
                            GameData.loadStep = 0;
                            menuActive = true;
                            exitPrompt = true;
                            screenId = 1008;
                            controller.stopCurrent();
                            pageDelay = 10;
                            SoundPlayer sound = controller;
                            sound.playClip(10);
                            lastScreen = 5;
                            matchState.prepareInnings();
                            choice = 0;
                        }
                    } else if (mode != 2 || GameData.userBowling != 0) {
                        screenId = 2002;
                        GameData.lastBowler = -1;
                        choice = 0;
                        if (extendedMode) {
                            for (int index = 0; index < 11; ++index) {
                                if (GameData.secondRoles[index] < 8) {
                                    choice = index;
                                    break;
                                }
                            }
                        } else {
                            for (int index = 0; index < 11; ++index) {
                                if (GameData.firstRoles[index] < 8) {
                                    choice = index;
                                    break;
                                }
                            }
                        }
                    } else {
                        GameData.loadStep = 0;
                        menuActive = true;
                        exitPrompt = true;
                        screenId = 1008;
                        controller.stopCurrent();
                        pageDelay = 10;
                        SoundPlayer sound = controller;
                        sound.playClip(10);
                        lastScreen = 5;
                        matchState.prepareInnings();
                        choice = 0;
                    }
                    GameData.overStarting = true;
                    GameData.ballInOver = 0;
                    // Bowler roles 4 to 7 give delivery type 2; all others give 1.
                    GameData.deliveryType = GameData.bowlerRole >= 4 && GameData.bowlerRole <= 7 ? 2 : 1;
                    GameData.runUpTimer = 120;
                    GameData.ballState = 0;
                    break;
                }
                if (keyCode == -7) {
                    if (careerMode == 1) {
                        ballY = 0;
                        ballX = 0;
                        screenId = 1002;
                        choice = 1;
                    } else {
                        screenId = 1213;
                        GameData.secondTeam = new String("ENG");
                        animFrame = 0;
                        difficultyLevel = 1;
                        choice = animFrame + 1;
                    }
                    break;
                }
                break;
            }
            case 1225: {
                if (keyCode == 53 || keyCode == -5) {
                    // This restarts the innings counters: batters 0 and 1, no wickets, bowler 0.
                    // Play is on 1912.
                    exitPrompt = true;
                    GameData.loadStep = 0;
                    GameData.overStarting = true;
                    GameData.ballInOver = 0;
                    GameData.deliveryType = GameData.bowlerRole >= 4 && GameData.bowlerRole <= 7 ? 2 : 1;
                    GameData.runUpTimer = 120;
                    GameData.striker = 0;
                    GameData.nonStriker = 1;
                    GameData.wickets = 0;
                    GameData.currentBowler = 0;
                    GameData.ballState = 0;
                    screenId = 1912;
                    autoStarted = 1;
                    gameOver = true;
                    GameData.lastBowler = -1;
                    choice = 0;
                    for (int index = 0; index < 11; ++index) {
                        if (GameData.firstRoles[index] < 8) {
                            choice = index;
                            break;
                        }
                    }
                    // oversLeft is where the pause menu resumes: play screen 5 when the user bats
                    // in mode 2, otherwise the bowler pick 2002.
                    if (mode == 2 && GameData.userBowling == 0) {
                        oversLeft = 5;
                        matchState.prepareInnings();
                    } else {
                        oversLeft = 2002;
                        GameData.lastBowler = -1;
                    }
                    break;
                }
                break;
            }
            case 2000: {
                if (keyCode == -1) {
                    if (scrollOffset2 > 0) {
                        --scrollOffset2;
                        // Each scroll step shifts batterX by cursorY, and scrollOffset2 stays
                        // within 0 to cursorX.
                        batterX -= cursorY;
                    }
                } else if (keyCode == -2 && scrollOffset2 < cursorX) {
                    ++scrollOffset2;
                    batterX += cursorY;
                }
                // Leaving clears all scroll fields so the next visit starts at the top.
                if (keyCode == -7) {
                    if ((screenId = returnScreen) == 1000) {
                        choice = 3;
                    } else {
                        choice = 9;
                    }
                    scrollOffset2 = 0;
                    cursorX = 0;
                    batterX = 0;
                    cursorY = 0;
                    break;
                }
                break;
            }
            case 2002: {
                if (keyCode == -6 || keyCode == -5) {
                    screenId = 2004;
                    // The pick becomes both the current and the last bowler. The last bowler is
                    // then barred next time unless forced.
                    GameData.currentBowler = GameData.lastBowler = choice;
                    GameData.bowlerRole = extendedMode ? GameData.secondRoles[choice] : GameData.firstRoles[choice];
                    choice = 0;
                    break;
                }
                if (keyCode == -1) {
                    if (animPhase == 0) {
                        if (choice > 0) {
                            for (int index = choice - 1; index >= 0; --index) {
                                if ((extendedMode ? GameData.secondRoles[index] : GameData.firstRoles[index]) >= 8) continue;
                                // A bowler is eligible when they are not the last bowler and have
                                // bowled fewer than totalOvers / 5 overs. They are also eligible
                                // when their remaining quota equals the overs still left. With 10
                                // overs the quota is 2. Roles 8 and up are never eligible.
                                if ((index != GameData.lastBowler
                                        && (extendedMode ? GameData.secondBowlerOvers[index][0] : GameData.firstBowlerOvers[index][0]) < GameData.totalOvers / 5)
                                    || GameData.totalOvers
                                        / 5
                                        - (extendedMode ? GameData.secondBowlerOvers[index][0] : GameData.firstBowlerOvers[index][0]) == GameData.totalOvers
                                        - GameData.oversBowled
                                ) {
                                    choice = index;
                                    break;
                                }
                            }
                        }
                    }
                } else if (keyCode == -2) {
                    if (animPhase == 0) {
                        // The cursor moves only among indices 0 to 10. If no eligible player is
                        // found, it stays put.
                        if (choice < 10) {
                            for (int index = choice + 1; index <= 10; ++index) {
                                if ((extendedMode ? GameData.secondRoles[index] : GameData.firstRoles[index]) >= 8) continue;
                                if ((index != GameData.lastBowler
                                        && (extendedMode ? GameData.secondBowlerOvers[index][0] : GameData.firstBowlerOvers[index][0]) < GameData.totalOvers / 5)
                                    || GameData.totalOvers
                                        / 5
                                        - (extendedMode ? GameData.secondBowlerOvers[index][0] : GameData.firstBowlerOvers[index][0]) == GameData.totalOvers
                                        - GameData.oversBowled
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
                    // Items 0 and 1 are preset fields. Item 2 opens the custom field editor with
                    // all 12 slots cleared.
                    if (choice < 2) {
                        GameData.fieldSetting = choice;
                        // From the pause menu, play resumes on screen 5 directly; otherwise it
                        // goes through loading.
                        if (returnScreen == 1000) {
                            returnScreen = 1000;
                            screenId = 5;
                            controller.stopCurrent();
                        } else {
                            returnScreen = 1000;
                            GameData.loadStep = 0;
                            menuActive = true;
                            exitPrompt = true;
                            screenId = 1008;
                            controller.stopCurrent();
                            pageDelay = 10;
                            SoundPlayer sound = controller;
                            sound.playClip(10);
                            lastScreen = 5;
                        }
                        matchState.prepareInnings();
                        choice = 1;
                        resetMatch();
                        break;
                    }
                    if (choice == 2) {
                        matchState.slotCursor = 0;
                        checkedCount = 0;
                        screenId = 2005;
                        GameData.fieldSetting = 2;
                        for (int index = 0; index < 12; ++index) {
                            GameData.fieldSlotUsed[2][index] = false;
                        }
                        break;
                    }
                    break;
                } else {
                    if (keyCode == -4) {
                        // The cursor wraps within 0 to 2.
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
                // Right or 6 (ASCII 54) moves the slot cursor and wraps 12 to 0. It is frozen once
                // 9 slots are marked.
                if (keyCode == -4 || keyCode == 54) {
                    if (checkedCount != 9) {
                        ++matchState.slotCursor;
                    }
                    if (matchState.slotCursor == 12) {
                        matchState.slotCursor = 0;
                        break;
                    }
                    break;
                } else {
                    if (keyCode != -3 && keyCode != 52) {
                        if (keyCode == -5 || keyCode == -6 || keyCode == 53) {
                            // Exactly 9 marked slots are needed before the custom field can be
                            // used.
                            if (checkedCount == 9) {
                                GameData.loadStep = 0;
                                if (returnScreen == 1000) {
                                    returnScreen = 1000;
                                    screenId = 5;
                                    controller.stopCurrent();
                                } else {
                                    returnScreen = 1000;
                                    GameData.loadStep = 0;
                                    menuActive = true;
                                    exitPrompt = true;
                                    screenId = 1008;
                                    controller.stopCurrent();
                                    pageDelay = 10;
                                    SoundPlayer sound = controller;
                                    sound.playClip(10);
                                    lastScreen = 5;
                                }
                                matchState.prepareInnings();
                                choice = 1;
                                resetMatch();
                                int index = 0;
                                for (int slot = 0; slot < 12; slot++) {
                                    if (GameData.fieldSlotUsed[GameData.fieldSetting][slot]) {
                                        GameData.fielderPosX[GameData.fieldSetting][index] = (short) GameData.slotX[slot];
                                        GameData.fielderPosY[GameData.fieldSetting][index] = (short) GameData.slotY[slot];
                                        index++;
                                    }
                                }
                                break;
                            }
                            // Select toggles the slot under the cursor and updates checkedCount,
                            // which stays at 9 once reached.
                            if (!GameData.fieldSlotUsed[GameData.fieldSetting][matchState.slotCursor]) {
                                if (checkedCount != 9) {
                                    ++checkedCount;
                                }
                                GameData.fieldSlotUsed[GameData.fieldSetting][matchState.slotCursor] = true;
                                break;
                            }
                            if (checkedCount != 9) {
                                --checkedCount;
                            }
                            GameData.fieldSlotUsed[GameData.fieldSetting][matchState.slotCursor] = false;
                            break;
                        } else {
                            if (keyCode == -7) {
                                screenId = 2004;
                                GameData.fieldSetting = 0;
                                matchState.slotCursor = 0;
                                checkedCount = 0;
                                for (int index = 0; index < 12; ++index) {
                                    GameData.fieldSlotUsed[2][index] = false;
                                }
                                break;
                            }
                            // The star key (ASCII 42) clears all custom slots and restarts the
                            // count.
                            if (keyCode == 42) {
                                matchState.slotCursor = 0;
                                checkedCount = 0;
                                for (int index = 0; index < 12; ++index) {
                                    GameData.fieldSlotUsed[2][index] = false;
                                }
                                break;
                            }
                            break;
                        }
                    } else {
                        // Left or 4 (ASCII 52) moves the cursor back and wraps -1 to 11.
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
                    if (returnScreen == 1000) screenId = 1013;
                    break;
                }
                break;
            }
            case 2007: {
                if (keyCode == -7) {
                    GameData.pageScroll = 0;
                    screenId = 1013;
                    break;
                }
                if (keyCode == -4) {
                    // Page switching works only outside extended mode. Right shows page 1, left
                    // shows page 0, and each resets the scroll.
                    if (!extendedMode) {
                        GameData.pageScroll = 0;
                        GameData.pageIndex = 1;
                        break;
                    }
                    break;
                } else if (keyCode == -3 && !extendedMode) {
                    GameData.pageScroll = 0;
                    GameData.pageIndex = 0;
                    break;
                } else {
                    break;
                }
            }
            case 2100: {
                if (keyCode == -6) {
                    // Sound stops and music is turned off before the exit task runs 10 ms later.
                    controller.stopCurrent();
                    musicOn = false;
                    Cricket cricket = midlet;
                    new Timer().schedule(new ExitTask(cricket), 10L);
                    break;
                }
                if (keyCode == -7) {
                    // Back restores the cursor to the exit item of whichever menu opened this
                    // screen.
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
                    // The left soft key steps dialogState 72 to 73 to 74. 74 waits. In 75 a first
                    // visit goes to the main menu, otherwise it returns to 74 with connectStage
                    // reset.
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
                        if (firstVisit) {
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
                        // Back resets the dialog to 72. From state 75 it returns to the main menu,
                        // otherwise to screen 1912.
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
                    screenId = returnScreen;
                    choice = 8;
                    scrollOffset2 = 0;
                    cursorX = 0;
                    batterX = 0;
                    cursorY = 0;
                    break;
                }
                break;
            }
            case 1500: {
                if (keyCode == -6) {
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
                    // Records are cleared and reloaded before the records screen shows again.
                    CricketCanvas.clearRecords();
                    CricketCanvas.loadRecords();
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
                    // keyPressed false means 1218 will not open the pick screen for the second
                    // side.
                    for (int index = 0; index < 11; ++index) {
                        GameData.firstTeamNames[index] = matchState.squadNames[index];
                        GameData.firstSkills[index] = GameData.squadSkills[index];
                        GameData.firstRoles[index] = GameData.squadRoles[index];
                    }
                    keyPressed = false;
                    screenId = 1218;
                    break;
                }
                if (keyCode == -6) {
                    if (animPhase != 1 && animPhase != 3) {
                        // With 11 picks outside phases 1 and 3, only names are copied here, not
                        // skills or roles.
                        if (keyRepeatCount == 11) {
                            int index = 0;
                            for (int slot = 0; slot < matchState.squadNames.length; slot++) {
                                if (playerSelected[slot] == 1) {
                                    if (currentTeamName == GameData.firstTeam) {
                                        GameData.firstTeamNames[index] = matchState.squadNames[slot];
                                    } else if (currentTeamName == GameData.secondTeam) {
                                        GameData.secondTeamNames[index] = matchState.squadNames[slot];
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
                    try {
                        midlet.platformRequest(fullGameUrl);
                    }
                    catch (Exception ex) {
                        System.out.println(new StringBuffer().append(" Exception in platformrequest ").append(ex).toString());
                    }
                    // A failed request is logged. Either way the screen goes back to returnScreen.
                    screenId = returnScreen;
                    break;
                }
                if (keyCode == -7) {
                    // pendingChoice records which menu opened this screen, so back returns there.
                    // 0 falls back to returnScreen.
                    if (pendingChoice == 1) {
                        screenId = 1002;
                        pendingChoice = 0;
                        break;
                    }
                    if (pendingChoice == 2) {
                        screenId = 1003;
                        pendingChoice = 0;
                        break;
                    }
                    screenId = returnScreen;
                }
                break;
            }
            case 1400: {
                if (keyCode == -1) {
                    if (scrollOffset2 > 0) {
                        --scrollOffset2;
                        batterX -= cursorY;
                        break;
                    }
                    break;
                } else if (keyCode == -2) {
                    if (scrollOffset2 < cursorX) {
                        ++scrollOffset2;
                        batterX += cursorY;
                        break;
                    }
                    break;
                } else {
                    // Digits 1 to 9 (ASCII 49 to 57) choose shot index 0 to 8 of shotNames. They
                    // are ignored while a shot is in progress or a digit is held.
                    if (keyCode >= 49 && keyCode <= 57 && GameData.pressedDigit == 0 && !GameData.shotInProgress) {
                        GameData.shotIndex = (GameData.pressedDigit = keyCode - 48) - 1;
                        GameData.shotTimer = 0;
                        GameData.shotInProgress = true;
                        break;
                    }
                    if (keyCode == -7) {
                        // Leaving clears the shot state so a later visit does not start mid-shot.
                        GameData.pressedDigit = 0;
                        GameData.shotIndex = 0;
                        GameData.shotTimer = 0;
                        GameData.shotInProgress = false;
                        if ((screenId = returnScreen) == 1000) {
                            choice = 4;
                        } else {
                            choice = 3;
                        }
                        scrollOffset2 = 0;
                        cursorX = 0;
                        batterX = 0;
                        cursorY = 0;
                        break;
                    }
                    break;
                }
            }
            case 1300: {
                if (keyCode == -1) {
                    if (scrollOffset2 > 0) {
                        --scrollOffset2;
                        batterX -= cursorY;
                    }
                } else if (keyCode == -2) {
                    if (scrollOffset2 < cursorX) {
                        ++scrollOffset2;
                        batterX += cursorY;
                    }
                }
                if (keyCode == -7) {
                    if ((screenId = returnScreen) == 1000) {
                        choice = 3;
                    } else {
                        choice = 2;
                    }
                    scrollOffset2 = 0;
                    cursorX = 0;
                    batterX = 0;
                    cursorY = 0;
                    break;
                }
                break;
            }
        }
    }
}
