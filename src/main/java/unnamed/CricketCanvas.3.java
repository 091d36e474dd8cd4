package unnamed;
import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class CricketCanvas extends FullCanvas implements Runnable {
	public int firstValue;
	public int secondValue;
	private static GameData matchState;
	public static GameMidlet controller;
	static Random random = new Random();
	private static Image loadingImage;
	private static Image backgroundImage;
	private static Image batterImage;
	private static Image bowlerImage;
	private static Image fieldImage;
	private static Image ballImage;
	private static Image bannerImage;
	private static Image backdropImage;
	private static Image panelImage;
	private static Image pitchImage;
	private static Image spriteImage;

	static int screenId;
	static int lastScreen;
	static int choice;
	private static int animFrame;
	private static int difficultyLevel = 1;
	private static int currentTeam;
	private static int animCount;
	static int mode;
	private static int returnScreen;
	private static int oversLeft;
	private static int previousSubScreen;
	private static int batterIndex;
	private static int autoStarted;
	private static int idleTicks;
	private static int bowlingIndex;

	private static String currentTeamName;
	private static byte[] playerSelected;
	private static byte[][][] rosterNames;
	private Image bgImage;
	private Image activeMenuImage;
	private Image skyImage;
	private Image groundImage;
	public Image backImage;
	private Image lightImage;
	private Image countrySelectImage;
	private Image coinFrames;
	private Image frameImage;
	private static boolean assetsLoaded;
	private static boolean paused;
	private static boolean finished;
	static boolean extendedMode;
	private static boolean gameOver;
	static boolean musicOn = true;
	private static boolean ballInProgress = true;
	static boolean effectsOn = true;

	byte statusByte;
	private boolean animating;
	private boolean highlighted;
	private boolean keyPressed;
	private int checkedCount;

	static int frameCounter;
	static int batterIndex2;

	private int cursorX;
	private int cursorY;
	private int scrollOffset2;

	private int[] choiceIndices;
	private int currentChoice;
	private static int frameRate = 60;

	private boolean ballVisible;
	private String[] itemLabels;
	private int ballY2;
	private int fielderX;
	private int bottomY;
	private int ballsLeft;
	private int bottomRightY;
	private int bowlAngle;
	private int ballDx;
	private int ballDy;
	private int bounceCount;
	private int arcAngle;

	static boolean autoMode = false;

	// Dispatches a key press according to the current screen.
	public final void handleKey(int keym) {
		switch (screenId) {
		default:
			break;
		case 5: /* '\005' */
			if (keym == 53 || keym == -5) {
				if (!GameData.shotTaken) {
					controller.stopSound();
					// The target is offset randomly from the aim base: 1..15 horizontally and
					// 10..19 vertically. The unsigned shift keeps the random value non-negative so
					// the modulo never goes negative.
					GameData.aimX = (GameData.aimBaseX + ((random.nextInt() >>> 1) % 15 + 1));
					GameData.aimY = (GameData.aimBaseY + ((random.nextInt() >>> 1) % 10 + 10));
					// Shot types 4..7 get speed 2 and stance 2; all other types get speed 0 and
					// stance 1. The same range test recurs in cases 7 and 10 and must stay
					// consistent.
					GameData.shotSpeed = GameData.shotType < 4 || GameData.shotType > 7 ? 0 : 2;
					GameData.stance = GameData.shotType < 4 || GameData.shotType > 7 ? 1 : 2;
					GameData.deliveryState = 0;
					GameData.pitchPhase = 0;
					GameData.lastDelivery = 0;
					GameData.shotTaken = false;
					GameData.shotTimer = 120;
					GameData.selectedIndex = 0;
					GameData.selectionMade = false;
					GameData.stepCounter = 0;
					GameData.batHit = false;
					GameData.selectedNumber = 0;
					GameData.subChoice = 0;
					GameData.ballReleased = false;
					GameData.runScored = false;
					matchState.inputLocked = false;
					screenId = 6;
					effectsOn = false;

					GameData.restartFlag = false;
				}
			} else if (keym == 50 || keym == -1) {
					GameData.batterPos++;
				} else if (keym == 56 || keym == -2) {
					GameData.batterPos--;
				}
			break;
		case 6: /* '\006' */
			// Aiming input here is accepted only in mode 3 or when the player is on side 1;
			// otherwise keys are ignored.
			if (mode != 3 && GameData.playerSide != 1) {
				break;
			}
			if (keym == 53 || keym == -5) {
				// Fire takes two presses: the first confirms, the second throws and records the
				// aim.
				if (!GameData.throwConfirmed) {
					GameData.throwConfirmed = true;
				} else {
					GameData.throwMade = true;
					GameData.lastAimX = GameData.aimX;
					GameData.lastAimY = GameData.aimY;
					// Spin is decided by which half of the aim area the aim falls in, relative to
					// aimBaseX + aimWidth / 2; innings 1 spins +2 on the right half, the other
					// innings spins -2 on the left half.
					if(GameData.innings == 1){
						if (GameData.aimX > GameData.aimBaseX + (GameData.aimWidth / 2)) {
							GameData.ballSpin = 2;
						} else {
							GameData.ballSpin = 0;
						}
					}else{
						if (GameData.aimX < GameData.aimBaseX + (GameData.aimWidth / 2)) {
							GameData.ballSpin = - 2;
						} else {
							GameData.ballSpin = 0;
						}
					}
				}
			} else if (keym == 42) {
				// Key '*' toggles innings between 0 and 1, and tickDelay follows it: 50 for
				// innings 1, 140 otherwise.
				GameData.innings ^= 1;
				if (GameData.innings == 1) {
					GameData.tickDelay = 50;
				} else {
					GameData.tickDelay = 140;
				}
			}
			break;
		case 7: /* '\007' */
			if (keym == -4 || keym == 54) {
				// menuOffset is clamped to -10..10.
				if (GameData.menuOffset < 10) {
					GameData.menuOffset++;
				}
			} else if (keym == -3 || keym == 52) {
				if (GameData.menuOffset > -10) {
					GameData.menuOffset--;
				}
			} else if (keym == 53 || keym == -5) {
				GameData.popupY = 76 + GameData.delayBonus;
				GameData.popupTimer = 100;
				GameData.stepCounter = 0;
				if (GameData.shotType < 4 || GameData.shotType > 7) {
					screenId = 12;
				} else {
					GameData.menuIndex = 0;
					GameData.popupY = 0;
					GameData.popupTimer = 400;
					screenId = 8;
					GameData.stepCounter = 0;
				}
			}
			break;
		case 8: /* '\b' */
			// Digit keys '1'..'9' (codes 49..57) give selectedNumber 1..9 and a zero-based
			// selectedIndex 0..8. Only the first press counts until selectionMade is cleared.
			if (keym >= 49 && keym <= 57 && !GameData.selectionMade && GameData.subChoice == 0) {
				GameData.selectedNumber = keym - 48;
				GameData.selectedIndex = GameData.selectedNumber - 1;
				GameData.animFrame = 0;
				GameData.selectionMade = true;
			}
			break;
		case 9: /* '\t' */
			if (keym >= 49 && keym <= 57 && !GameData.selectionMade && GameData.subChoice == 0) {
				GameData.selectedNumber = keym - 48;
				GameData.selectedIndex = GameData.selectedNumber - 1;
				GameData.animFrame = 0;
				GameData.selectionMade = true;
			}
			break;
		case 10: /* '\n' */
			if (keym == 53 || keym == -5) {
				if (extendedMode) {
					if (GameData.playerSide == 1) {
						for (int i = 10; i >= 0; i--) {
							// A candidate must have batterOuts below 8 and a stat below ballCount
							// / 5. The last-selected player is allowed only when the
							// remaining-ball condition holds. Side 1 scans from index 10 down and
							// side 0 from 0 up, so the first eligible player in that order wins.
							if (GameData.batterOuts[i] < 8 && (i != GameData.lastSelected || GameData.ballCount / 5
									- GameData.bowlerStatsA[i][0] == GameData.ballCount - GameData.oversCount)
									&& GameData.bowlerStatsA[i][0] < GameData.ballCount / 5) {
								// This branch sits inside the side-1 scan, so it only applies if
								// playerSide is 0 there.
								if (GameData.playerSide == 0 && mode == 2) {
									GameData.lastSelected = i;
									GameData.currentPlayer = i;
									break;
								}
								choice = i;
								break;
							}
						}

					} else {
						for (int i = 0; i < 11; i++) {
							if (GameData.batterOuts[i] < 8 && (i != GameData.lastSelected || GameData.ballCount / 5
									- GameData.bowlerStatsA[i][0] == GameData.ballCount - GameData.oversCount)
									&& GameData.bowlerStatsA[i][0] < GameData.ballCount / 5) {
								if (GameData.playerSide == 0 && mode == 2) {
									GameData.lastSelected = i;
									GameData.currentPlayer = i;
									break;
								}
								choice = i;
								break;
							}
						}
					}
					// currentPlayer is used as is, even when no candidate matched and the loop
					// ended without changing it.
					GameData.shotType = GameData.batterOuts[GameData.currentPlayer];
				} else {
					if (GameData.playerSide == 1) {
						for (int i = 10; i >= 0; i--) {
							if (GameData.bowlerOuts[i] < 8 && (i != GameData.lastSelected || GameData.ballCount / 5
									- GameData.bowlerStatsB[i][0] == GameData.ballCount - GameData.oversCount)
									&& GameData.bowlerStatsB[i][0] < GameData.ballCount / 5) {
								if (GameData.playerSide == 0 && mode == 2) {
									GameData.lastSelected = i;
									GameData.currentPlayer = i;
									break;
								}
								choice = i;
								break;
							}
						}

					} else {
						for (int i = 0; i < 11; i++) {
							if (GameData.bowlerOuts[i] < 8 && (i != GameData.lastSelected || GameData.ballCount / 5
									- GameData.bowlerStatsB[i][0] == GameData.ballCount - GameData.oversCount)
									&& GameData.bowlerStatsB[i][0] < GameData.ballCount / 5) {
								if (GameData.playerSide == 0 && mode == 2) {
									GameData.lastSelected = i;
									GameData.currentPlayer = i;
									break;
								}
								choice = i;
								break;
							}
						}
					}
					GameData.shotType = GameData.bowlerOuts[GameData.currentPlayer];
				}
				GameData.shotTaken = false;
				GameData.shotSpeed = 0;
				GameData.stance = (GameData.shotType < 4 || GameData.shotType > 7) ? 1 : 2;
				GameData.shotTimer = 120;
				GameData.stepCounter = 0;
				// The current side alternates between sideA and sideB each time this screen is
				// confirmed.
				GameData.currentSide = (GameData.currentSide == GameData.sideA) ? GameData.sideB : GameData.sideA;
				matchState.resetRound();
				// Human-controlled mode 2 on side 0 goes straight to the play screen and stops
				// sound; other cases go to screen 2002.
				screenId = (GameData.playerSide == 0 && mode == 2) ? 5 : 2002;
				if (screenId == 5) {
					controller.stopSound();
				}
				matchState.refresh();
				if (mode == 2 && GameData.playerSide == 0) {
					GameData.innings ^= 1;
					if (GameData.innings == 1) {
						GameData.tickDelay = 50;
					} else {
						GameData.tickDelay = 140;
					}
				}
			}
			break;
		case 11: /* '\013' */
			if (mode == 3) {
				if (keym == -5 || keym == 53) {
					if (!GameData.helpShown) {
						GameData.helpShown = true;
					} else if (!GameData.helpDismissed) {
						GameData.helpDismissed = true;
					} else if (GameData.helpDismissed) {
						GameData.overlayMode = 5;
					}
				}
				if (keym == 48 && GameData.overlayMode == 0) {
					// Key '0' picks an overlay from the shot type: 0..2 give 1, 3 gives 2, 4 and 6
					// give 3, 5 and 7 give 4. Other types leave the overlay at 0.
					switch (GameData.shotType) {
					default:
						break;
					case 0: // '\0'
					case 1: // '\001'
					case 2: // '\002'
						GameData.overlayMode = 1;
						break;
					case 3: // '\003'
						GameData.overlayMode = 2;
						break;
					case 4: // '\004'
					case 6: // '\006'
						GameData.overlayMode = 3;
						break;
					case 5: // '\005'
					case 7: // '\007'
						GameData.overlayMode = 4;
						break;
					}
				}
			} else if (mode == 2) {
				if (GameData.playerSide == 0) {
					if (keym == -4 || keym == 54) {
						if (GameData.menuOffset < 10) {
							GameData.menuOffset++;
						}
					} else if (keym == -3 || keym == 52) {
						if (GameData.menuOffset > -10) {
							GameData.menuOffset--;
						}
					}
				} else {
					if (keym == -5 || keym == 53) {
						if (!GameData.helpShown) {
							GameData.helpShown = true;
						} else if (!GameData.helpDismissed) {
							GameData.helpDismissed = true;
						} else if (GameData.helpDismissed) {
							GameData.overlayMode = 5;
						}
					}
					if (keym == 48 && GameData.overlayMode == 0) {
						switch (GameData.shotType) {
						default:
							break;
						case 0: // '\0'
						case 1: // '\001'
						case 2: // '\002'
							GameData.overlayMode = 1;
							break;
						case 3: // '\003'
							GameData.overlayMode = 2;
							break;
						case 4: // '\004'
						case 6: // '\006'
							GameData.overlayMode = 3;
							break;
						case 5: // '\005'
						case 7: // '\007'
							GameData.overlayMode = 4;
							break;
						}
					}
				}
			}
			break;
		case 13: /* '\r' */
			if (keym == -6 || keym == -5) {
				batterIndex2 = 0;
				frameCounter = 0;
				// When the game is over, this screen leads to screen 11 and skips the rest of the
				// round reset.
				if (GameData.gameOver) {
					screenId = 11;
					GameData.pendingCount = 0;
					return;
				}
				GameData.popupY = 0;
				GameData.popupTimer = 400;
				GameData.selectionMade = false;
				GameData.resultIndex = 0;
				GameData.batHit = false;
				GameData.stepCounter = 0;
				matchState.inputLocked = false;
				if (GameData.bowlingIndex == 10) {
					screenId = 5;
					controller.stopSound();
					matchState.refresh();
					return;
				}
				// bowlingIndex 10 is already handled above, so its test here never matches.
				if (GameData.bowlingIndex == 1 || GameData.bowlingIndex == 2 || GameData.bowlingIndex == 3
						|| GameData.bowlingIndex == 4 || GameData.bowlingIndex == 6 || GameData.bowlingIndex == 5
						|| GameData.bowlingIndex == 10 || GameData.bowlingIndex == 7) {
					screenId = 2003;
					return;
				}
				if (ballInProgress) {
					screenId = 2111;
					initLayout();
					return;
				}
				if (autoMode) {
					GameData.pendingA = 0;
					GameData.pendingB = 0;
					GameData.pendingMode = true;
					GameData.popupY = 60 + GameData.delayBonus;
					GameData.popupTimer = 100;
					GameData.stepCounter = 0;
					screenId = 55;
					return;
				}
				GameData.pendingAction = 1;
				GameData.batterPos = 0;
				GameData.stepCounter = 0;
				matchState.resultA = 0;
				matchState.resultB = 0;
				matchState.resultC = 0;
				screenId = 14;
			}
			break;
		case 14: /* '\016' */
			if (keym == -6) {
				if (GameData.pendingAction == 1 || GameData.pendingAction == 4) {
					GameData.pendingA = 0;
					GameData.pendingB = 0;
					GameData.pendingMode = true;
					GameData.popupY = 60 + GameData.delayBonus;
					GameData.popupTimer = 100;
					GameData.stepCounter = 0;
					screenId = 55;
				} else if (GameData.pendingAction == 2 || GameData.pendingAction == 3) {
					// Milestone check on the current side's stats. Entry 0 reaching 50 while
					// marker 4 is 0 sets the marker to 1. Reaching 100 while the marker is 1 sets
					// it to 2. Each milestone therefore shows screen 2107 only once, and the 100
					// check cannot fire before the 50 one.
					if (extendedMode && GameData.batterStatsA[GameData.currentSide][0] >= 50
							&& GameData.batterStatsA[GameData.currentSide][4] == 0
							|| !extendedMode && GameData.batterStatsB[GameData.currentSide][0] >= 50
							&& GameData.batterStatsB[GameData.currentSide][4] == 0) {
						if (extendedMode)
							GameData.batterStatsA[GameData.currentSide][4] = 1;
						else
							GameData.batterStatsB[GameData.currentSide][4] = 1;
						screenId = 2107;
						return;
					}
					if (extendedMode && GameData.batterStatsA[GameData.currentSide][0] >= 100
							&& GameData.batterStatsA[GameData.currentSide][4] == 1
							|| !extendedMode && GameData.batterStatsB[GameData.currentSide][0] >= 100
							&& GameData.batterStatsB[GameData.currentSide][4] == 1) {
						if (extendedMode)
							GameData.batterStatsA[GameData.currentSide][4] = 2;
						else
							GameData.batterStatsB[GameData.currentSide][4] = 2;
						screenId = 2107;
						return;
					}
					GameData.bowlingIndex = 8;
					screenId = 5;
					matchState.refresh();
					// screenId was just set to 5, so neither of these two tests can match here.
					if (screenId == 2101)
						GameData.pendingAction = 5;
					if (screenId == 2103)
						GameData.pendingAction = 6;
				}
				controller.stopSound();
				GameData.batterPos = 0;
				GameData.stepCounter = 0;
				GameData.pendingAction = 0;
				matchState.resultA = 0;
				matchState.resultB = 0;
				matchState.resultC = 0;
			}
			break;
		case 55: /* '7' */
			if (keym == -5 || keym == -6) {
				GameData.stepCounter = 0;
				matchState.resetRound();
				screenId = 5;
				controller.stopSound();
				matchState.refresh();
			}
			break;
		case 1912:
			if (keym == -6 || keym == -5) {
				screenId = 1913;
				gameOver = true;
			}
			break;
		case 1913:
			if (keym == -6 || keym == -5) {
				if (extendedMode) {
					autoStarted = 0;
					gameOver = false;
					if (animating) {
						screenId = 1013;
						animating = false;
					} else {
						screenId = oversLeft;
					}
				} else {
					screenId = 1914;
					gameOver = true;
				}
			}
			break;
		case 1914:
			if (keym == -6 || keym == -5) {
				screenId = 1915;
				gameOver = true;
			}
			break;
		case 1915:
			if (keym == -6 || keym == -5) {
				autoStarted = 0;
				gameOver = false;
				if (animating) {
					screenId = 1013;
					animating = false;
				} else {
					screenId = oversLeft;
				}
			}
			break;
		case 2003:
			if (keym == -6 || keym == -5) {
				matchState.resetRound();
				if (GameData.subChoice == 1) {
					controller.playSound(3);
					GameData.pendingAction = 1;
					GameData.batterPos = 0;
					GameData.stepCounter = 0;
					matchState.resultA = 0;
					matchState.resultB = 0;
					matchState.resultC = 0;
					screenId = 14;
				} else if (GameData.subChoice == 2) {
					controller.playSound(3);
					GameData.pendingAction = 4;
					GameData.batterPos = 0;
					GameData.stepCounter = 0;
					matchState.resultA = 0;
					matchState.resultB = 0;
					matchState.resultC = 0;
					screenId = 14;
				} else {
					if (GameData.bowlingIndex == 4) {
						controller.playSound(3);
						GameData.pendingAction = 2;
						GameData.batterPos = 0;
						GameData.stepCounter = 0;
						matchState.resultA = 0;
						matchState.resultB = 0;
						matchState.resultC = 0;
						screenId = 14;
					} else if (GameData.bowlingIndex == 6) {
						controller.playSound(3);
						GameData.pendingAction = 3;
						GameData.batterPos = 0;
						GameData.stepCounter = 0;
						matchState.resultA = 0;
						matchState.resultB = 0;
						matchState.resultC = 0;
						screenId = 14;
					} else if (GameData.subChoice == 3) {
						GameData.pendingA = 0;
						GameData.pendingB = 0;
						GameData.pendingMode = true;
						GameData.popupY = 60 + GameData.delayBonus;
						GameData.popupTimer = 100;
						GameData.stepCounter = 0;
						screenId = 55;
					} else {
						screenId = 5;
						matchState.refresh();
					}
				}
			}
			break;
		case 2101:
			if (keym == -6 || keym == -5) {
				if (GameData.pendingAction == 5) {
					GameData.batterPos = 0;
					GameData.stepCounter = 0;
					GameData.pendingAction = 0;
					matchState.resultA = 0;
					matchState.resultB = 0;
					matchState.resultC = 0;
				} else {
					choice = 1;
					// The first confirm only arms toggleFlag. The second clears it and starts the
					// end sequence at 1912, with oversLeft set to 1001 as the screen to return to.
					if (GameData.toggleFlag == 0) {
						GameData.toggleFlag = 1;
					} else {
						GameData.toggleFlag = 0;
						oversLeft = 1001;
						screenId = 1912;
						autoStarted = 1;
						gameOver = true;
					}
				}
			}
			break;
		case 2102:
			if (keym == -6 || keym == -5) {
				frameCounter = 40;
				choice = 1;
				if (GameData.toggleFlag == 0) {
					GameData.toggleFlag = 1;
				} else {
					GameData.toggleFlag = 0;
					oversLeft = 1001;
					screenId = 1912;
					autoStarted = 1;
					gameOver = true;
				}
			}
			break;
		case 2103:
			if (keym == -6 || keym == -5) {
				if (GameData.pendingAction == 6) {
					GameData.batterPos = 0;
					GameData.stepCounter = 0;
					GameData.pendingAction = 0;
					matchState.resultA = 0;
					matchState.resultB = 0;
					matchState.resultC = 0;
				} else {
					frameCounter = 40;
					choice = 1;
					if (GameData.toggleFlag == 0) {
						GameData.toggleFlag = 1;
					} else {
						GameData.toggleFlag = 0;
						System.out.println(" 6666666 ");
						oversLeft = 1001;
						screenId = 1912;
						autoStarted = 1;
						gameOver = true;
					}
				}
			}
			break;
		case 2107:
			if (keym == -6 || keym == -5) {
				frameCounter = 0;
				matchState.resetRound();
				screenId = 5;
				controller.stopSound();
				matchState.refresh();
				// An odd lastDelivery swaps the current side once more before play resumes.
				if (GameData.lastDelivery % 2 == 1)
					GameData.currentSide = (GameData.currentSide == GameData.sideA) ? GameData.sideB : GameData.sideA;
			}
			break;
		case 2108:
			if (keym == -6 || keym == -5) {
				frameCounter = 0;
				GameData.pendingA = 0;
				GameData.pendingB = 0;
				GameData.pendingMode = true;
				GameData.popupY = 60 + GameData.delayBonus;
				GameData.popupTimer = 100;
				GameData.stepCounter = 0;
				screenId = 55;
			}
			break;
		case 2111:
			if (keym == -6 || keym == -5) {
				if (autoMode) {
					GameData.pendingA = 0;
					GameData.pendingB = 0;
					GameData.pendingMode = true;
					GameData.popupY = 60 + GameData.delayBonus;
					GameData.popupTimer = 100;
					GameData.stepCounter = 0;
					screenId = 55;
				} else {
					GameData.pendingAction = 1;
					GameData.batterPos = 0;
					GameData.stepCounter = 0;
					matchState.resultA = 0;
					matchState.resultB = 0;
					matchState.resultC = 0;
					screenId = 14;
				}
			}
			break;
		}
	}

	/**
	 * A held key is treated as a fresh press after batterIndex is cleared.
	 */
	protected final void keyRepeated(int i) {
		batterIndex = 0;
		keyPressed(i);
	}

	protected final void keyReleased(int i) {
		batterIndex = 0;
	}

	// Moves the menu cursor up or down with wrap-around, skipping entry 2 on screen 1013 when it is unavailable.
	private static void moveSelection(int keyCode, int ignored, int itemCount) {
		if (keyCode == -1) {
			// Moving up from the first entry (choice 1) wraps to the last entry, itemCount;
			// choices are 1-based.
			if (choice < 2) {
				choice = itemCount;
			} else {
				choice--;
			}
			// On screen 1013, entry 2 is skipped when playing mode 2 on side 0 or when effects are
			// off. If the wrap lands on 2, it steps once more to 1.
			if (choice == 2 && screenId == 1013 && (mode == 2 && GameData.playerSide == 0 || !effectsOn))
				choice--;
		} else if (keyCode == -2) {
			// Moving down past the last entry wraps back to 1.
			if (choice > itemCount - 1) {
				choice = 1;
			} else {
				choice++;
			}
			if (choice == 2 && screenId == 1013 && (mode == 2 && GameData.playerSide == 0 || !effectsOn))
				choice++;
		}
	}

	public static void loadCutsceneImage() {
		try {
			switch (GameData.cutsceneId) {
			case 31:
			case 32:
			default:
				break;

			case 33: // '!'
				if (backdropImage == null)
					backdropImage = Image.createImage("/cutSceneBg.png");
				break;

			case 34: // '"'
				if (panelImage == null)
					panelImage = Image.createImage("/cutSceneBgTrans.png");
				break;

			case 35: // '#'
				if (pitchImage == null)
					pitchImage = Image.createImage("/cutSceneElements.png");
				break;
			}
		} catch (Exception exception) {
		}
	}

	public static void drawSmallText(String s, int x, int y, Graphics graphics, int align) {
		// The font sheet is loaded lazily on first use; if loading fails the image stays null, the
		// loop then only sets clips and draws nothing, and the next call tries again.
		if (fieldImage == null)
			try {
				fieldImage = Image.createImage("/smallfont_1.png");
			} catch (Exception e) {
			}
		final int stringLength = s.length();
		final char[] str2Char = s.toCharArray();
		for (int i = 0; i < stringLength; i++) {
			// Input is upper-cased first, so the sheet only needs upper-case cells and lower-case
			// text renders identically.
			final int c = Character.toUpperCase(str2Char[i]);
			// Control characters below 32 have no glyph cell; they are skipped but still consume a
			// 4 px slot because x advances by the loop index.
			if (c < 32)
				continue;
			// Character 38 ('&') gets a 4 px wide clip; every other glyph is clipped to 3 px,
			// leaving a 1 px gap inside each 4 px advance.
			if (c == 38)
				graphics.setClip(x + (i << 2), y, 4, 5);
			else
				graphics.setClip(x + (i << 2), y, 3, 5);
			if (fieldImage != null)
				graphics.drawImage(fieldImage, x + (i << 2) - (((c - 32) % 13) << 2), y - (((c - 32) / 13) * 6),
						Graphics.TOP | Graphics.LEFT);
		}
		// Restores a full-screen clip for a 240x320 display; later drawing relies on this reset
		// after the per-glyph clips.
		graphics.setClip(0, 0, 240, 320);
	}
	public static void drawOrangeText(String string, int x, int y, Graphics graphics, int align) {
		if (bannerImage == null)
			try {
				bannerImage = Image.createImage("/smallfont_orange.png");
			} catch (Exception e) {}
		int stringLength = string.length();
		// Centring assumes a 240 px wide screen and 4 px per character; for an 11-character string
		// x = 120 - (5 << 2) = 100. Integer halving means odd lengths sit 2 px right of true
		// centre.
		if (align == 1)
			x = 120 - ((stringLength / 2) << 2);
		char[] chars = string.toCharArray();
		for (int i = 0; i < stringLength; i++) {
			int c = Character.toUpperCase(chars[i]);
			if (c < 32)
				continue;
			if (c == 38)
				graphics.setClip(x + (i << 2), y, 4, 5);
			else
				graphics.setClip(x + (i << 2), y, 3, 5);
			if (bannerImage != null)
				graphics.drawImage(bannerImage, x + (i << 2) - (((c - 32) % 13) << 2), y - (((c - 32) / 13) * 6),
						Graphics.TOP | Graphics.LEFT);
		}
		graphics.setClip(0, 0, 240, 320);
	}

}
