package unnamed;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class CricketCanvas extends FullCanvas implements Runnable {

	public int scrollOffset = 0;
	public int currentScreen = 1;
	private static GameData matchState;
	public static Cricket midlet;
	public static GameMidlet controller;
	static Random random = new Random();

	static int screenId, lastScreen;
	static int choice, mode;

	private static byte[][][] rosterNames;

	private Image highlightImage;
	private Image dialogImage;
	private Image defaultImage;
	private Image skyImage;
	private Image groundImage;
	private static boolean extendedScreen;

	static boolean effectsOn = true;
	byte phase = 0;
	private static int frameRate = 60;
	private static int horizonY = 81;
	private int ballX;
	private int ballY;
	private boolean ballVisible;
	private String[] itemLabels;
	private Image ballImage2;
	private Image buttonIconTwo;
	private Image buttonIconThree;
	private Image angleImage;
	private Image buttonIconFive;
	private int animStep;
	private int animPhase2;
	private int ballTrailY;
	private int dropOffset;
	private int ballWidth;
	private int ballHeight;
	private int ballX2;
	private int ballY2;
	private int leftPointX;
	private int fielderX;
	private int fielderY;
	private int bottomY;
	private int ballsLeft;
	private int bottomRightY;
	private int bowlAngle;
	private int ballDx;
	private int ballDy;
	private int bounceCount;
	private int arcAngle;
	private int crowdY;
	private int crowdPhase;
	private int teamSelect;
	private int stumpX;
	private int statRow;
	private int bailX;
	private int bailY;
	private int crease1X;
	private int crease1Y;
	private int crease2X;
	private int bowlChoice;
	private int crease3X;
	private int ballDelay;
	private int ballTimer;
	private int extrasCount;
	private int lives;
	private int lifeTime;
	private int boxLeftX;
	private int boxLeftY;
	private int boxLeftWidth;
	private int boxLeftHeight;
	private int boxRightX;
	private int boxRightY;
	private int boxRightWidth;
	private int boxRightHeight;
	private int idleTicks2;
	private ContentConnection downloadConnection;
	private DataInputStream dataInput;
	private String rankText;
	private static String phoneNumber;
	private boolean firstVisit;
	private int dialogState;

	static boolean bowlRight = false;
	static boolean bowlLeft = false;
	static boolean isFielding = false;
	static boolean altRender = false;

	/**
	 * Draws a menu screen as a staged reveal spread over several paints. Rows of
	 * rosterNames[screenIndex] are laid out as: row 0 the title, then the menu entries, then the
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
			int lineTotal = rosterNames[screenIndex].length;
			// The two soft-key rows are not menu entries. Screens 1003/1004 in extended mode hold
			// back one more row.
			int rowLimit = lineTotal - 2;
			// This is true only when screenId is 1003 or 1004 and extendedScreen is set.
			if (!((screenId != 1003) && (screenId != 1004) || !extendedScreen)) {
				rowLimit = lineTotal - 3;
			}
			graphics.setColor(0xffffff);
			graphics.drawImage(skyImage, 0, 0, 20);
			graphics.drawImage(groundImage, 0, 0, 20);
			// ballVisible flips on every paint while the rows are still growing, so the title
			// alternates between grey and white until the reveal finishes.
			if (!ballVisible) {
				drawGreyText(new String(rosterNames[screenIndex][0]),
						120 - (((new String(rosterNames[screenIndex][0])
								.length() * 10) / 2) - 15), 59, graphics);
			} else {
				drawWhiteText(new String(rosterNames[screenIndex][0]),
						120 - (((new String(rosterNames[screenIndex][0])
								.length() * 10) / 2) - 15), 59, graphics);
			}
			graphics.setColor(255, 255, 255);
			// Screen 1001 takes its text from itemLabels, not from rosterNames, so its row count
			// is fixed at 11.
			if (screenId == 1001) {
				rowLimit = 11;
			}
			// First stage: one more background bar per paint. The loop runs while row < ballY, so
			// once ballY reaches rowLimit, rowLimit - 1 bars are drawn.
			if (ballY < rowLimit) {
				ballVisible = !ballVisible;
				ballY++;
				for (int row = 1; row < ballY; row++) {
					graphics.drawImage(dialogImage, frameRate, horizonY
							+ (row - 1) * (dialogImage.getHeight() / 2 + 3), 20);
				}
			} else {
				// Second stage: the bars are now spaced one pixel apart at full height, and the
				// selected row uses the highlight image.
				ballVisible = true;
				for (int row = 1; row < ballY; row++) {
					if (row == choice) {
						graphics.drawImage(highlightImage, frameRate, horizonY
								+ (row - 1) * (dialogImage.getHeight() + 1), 20);
					} else {
						graphics.drawImage(dialogImage, frameRate, horizonY
								+ (row - 1) * (dialogImage.getHeight() + 1), 20);
					}
					if (((screenId == 1013) && (((mode == 2) && (GameData.teamIndex == 0)) || !effectsOn))) {
						graphics.drawImage(defaultImage, frameRate, horizonY
								+ ((1) * (dialogImage.getHeight() + 1)), 20);
					}
				}
				// Third stage: the text appears one row per paint, trailing behind the bars.
				if (ballX < rowLimit) {
					ballX++;
				}
				for (int row = 1; row < ballX; row++) {
					if ((screenId == 1001)) {
						// Row 6 on screen 1001 starts 23 px further left than the other labels.
						if (row == 6) {
							drawWhiteText(itemLabels[row - 1], frameRate + 2,
									10
											+ horizonY
											+ ((row - 1) * (dialogImage
													.getHeight() + 1)),
									graphics);
						} else {
							drawWhiteText(itemLabels[row - 1], frameRate + 25,
									10
											+ horizonY
											+ ((row - 1) * (dialogImage
													.getHeight() + 1)),
									graphics);
						}
					} else {
						drawWhiteText(new String(rosterNames[screenIndex][row]),
								frameRate + 25, 10 + horizonY + ((row - 1)
										* (dialogImage.getHeight() + 1)),
								graphics);
					}
					// The sound toggle sits on row 5 of screen 1001 and on row 3 of screen 1000.
					// Its ON/OFF text is white on the selected row and grey elsewhere.
					if (((screenId == 1001) && (row == 5))
							|| ((screenId == 1000) && (row == 3))) {
						String label = (midlet.soundEnabled == 1) ? ":ON"
								: ":OFF";
						if (row == choice) {
							drawWhiteText(label, 150, 10 + horizonY
									+ ((row - 1) * (dialogImage.getHeight() + 1)),
									graphics);
						} else {
							drawGreyText(label, 150, 10 + horizonY
									+ ((row - 1) * (dialogImage.getHeight() + 1)),
									graphics);
						}
					}
				}
			}
			// A soft-key box is drawn only when its label is non-empty. Both boxes are sized for
			// the 4-character width of "Back".
			if (!new String(rosterNames[screenIndex][lineTotal - 2]).equals("")) {
				graphics.setColor(0x5B6200);
				graphics.fillRect(2, 308, 70, 11);
				graphics.setColor(0x234200);
				graphics.drawRect(1, 308, 71, 12);
			}
			if (!new String(rosterNames[screenIndex][lineTotal - 1]).equals("")) {
				graphics.setColor(0x5B6200);
				graphics.fillRect(240 - ("Back".length() * 10) - 13, 308, 45, 11);
				graphics.setColor(0x234200);
				graphics.drawRect(240 - ("Back".length() * 10) - 14, 308, 46,
						12);
			}
			drawWhiteText(new String(rosterNames[screenIndex][lineTotal - 2]),
					5, 310, graphics);
			drawWhiteText(new String(rosterNames[screenIndex][lineTotal - 1]),
					240 - new String(
							rosterNames[screenIndex][lineTotal - 1]).length()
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
			// The question lines start at y = 217 and are 15 px apart.
			drawGreyText(questionLines[i], 50, (57 + ((i * 15) + 160)),
					graphics);
		}
		drawGreyText("Select", 7, 310, graphics);
		drawGreyText("Default",
				(240 - ("Default".length() * 10) - 7), 310, graphics);
	}

	/**
	 * Draws one frame of the ball flight. The grey shadow is drawn first, offset by (ballDx,
	 * ballDy), so the white ball is painted over it. Setting ballDy to -307 or -461 moves the
	 * shadow far above the screen.
	 */
	private void drawBallAnimation(Graphics graphics) {
		graphics.setColor(115, 115, 115);
		graphics.fillArc(ballX2 + ballDx, ballY2 + ballDy, ballWidth,
				ballHeight / 2, 0, 360);
		graphics.drawArc(ballX2 + ballDx - 1, ballY2 + ballDy - 1,
				ballWidth + 1, ballHeight / 2 + 1, 0, 360);
		graphics.drawLine(ballX2 + ballDx, ballY2 + ballDy + (ballHeight / 2)
				- 1, (ballX2 + ballDx) + ballWidth, ballY2 + ballDy
				+ (ballHeight / 2) - 1);
		graphics.drawLine(ballX2 + ballDx, ballY2 + ballDy + (ballHeight / 2)
				- 2, (ballX2 + ballDx) + ballWidth, ballY2 + ballDy
				+ (ballHeight / 2) - 2);
		graphics.setColor(255, 255, 255);
		graphics.fillArc(ballX2, ballY2, ballWidth, ballHeight, 0, 360);
		// animStep 11..20: the ball drops 4 px per frame. On even steps it shrinks by 1 px, and
		// the pitch markers shift 2 px toward the bowling side.
		if (animStep > 10 && animStep <= 20) {
			ballY2 = ballY2 + 4;
			if (animStep % 2 == 0) {
				if (bowlRight) {
					ballWidth--;
					ballHeight--;
					ballX2 = ballX2 + 2;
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
					ballDy = ballDy - 4;
				} else {
					if (bowlLeft) {
						ballWidth--;
						ballHeight--;
						ballX2 = ballX2 - 2;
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
						ballDy = ballDy - 4;
					} else {
						if (isFielding || altRender) {
							ballWidth--;
							ballHeight--;
							ballDy = ballDy - 4;
							idleTicks2 = idleTicks2 + 2;
						}
					}
				}
			} else {
				if (bowlRight) {
					ballX2++;
				} else {
					if (bowlLeft) {
						ballX2 = ballX2 - 2;
					}
				}
			}
		} else {
			// animStep 21..30: the ball climbs 4 px per frame plus 3 more. On every third step it
			// also shrinks, and the markers drift back 1 px.
			if (animStep > 20 && animStep <= 30) {
				ballY2 -= 4;
				if (animStep % 3 == 0) {
					if (bowlRight) {
						ballWidth--;
						ballHeight--;
						ballY2 = ballY2 - 3;
						leftPointX--;
						fielderY--;
						ballsLeft--;
						crowdPhase--;
						stumpX--;
						bailX--;
						crease1X--;
						crease2X--;
						crease3X--;
						ballX2--;
						idleTicks2 -= 1;
					} else {
						if (bowlLeft) {
							ballWidth--;
							ballHeight--;
							ballY2 = ballY2 - 3;
							leftPointX++;
							fielderY++;
							ballsLeft++;
							crowdPhase++;
							stumpX++;
							bailX++;
							crease1X++;
							crease2X++;
							crease3X++;
							ballX2++;
							idleTicks2 = idleTicks2 + 1;
						} else {
							if (isFielding || altRender) {
								idleTicks2 -= 1;
								ballWidth--;
								ballHeight--;
								ballY2 = ballY2 - 3;
							}
						}
					}
				} else {
					if (bowlRight) {
						ballY2 = ballY2 - 3;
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
						ballX2--;
					} else {
						if (bowlLeft) {
							ballY2 = ballY2 - 3;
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
							ballX2 += 4;
						} else {
							if (isFielding || altRender) {
								ballY2 = ballY2 - 3;
								idleTicks2--;
							}
						}
					}
				}
			} else {
				// After step 30 in altRender, the ball climbs 6 px per frame until it is near
				// extrasCount. A ring is then drawn around it, growing 15 degrees per frame, so a
				// full circle takes 24 frames.
				if (altRender) {
					if (ballY2 < extrasCount + lifeTime) {
						ballDy = -461;
					}
					if (ballY2 >= (extrasCount + 3)) {
						ballY2 = ballY2 - 6;
					} else if (ballY2 < (extrasCount + 5)) {
						if (ballY2 > 0) {
							crowdY++;
						}
						graphics.setColor(0, 0, 0);
						graphics.drawArc(ballX2 - 5, ballY2 - 5, ballWidth + 13,
								ballHeight + 14, 0, arcAngle);
						graphics.drawArc(ballX2 - 4, ballY2 - 4, ballWidth + 11,
								ballHeight + 12, 0, arcAngle);
						// The ball is filled red on four frames out of every eight of crowdY, so
						// it blinks.
						if (crowdY % 8 == 0 || crowdY % 8 == 1
								|| crowdY % 8 == 2 || crowdY % 8 == 3) {
							graphics.setColor(255, 0, 0);
							graphics.fillArc(ballX2, ballY2, ballWidth,
									ballHeight, 0, 360);
						}
						if (arcAngle < 360) {
							arcAngle += 15;
						} else {
							// Once the ring is complete, the innings counters are cleared and the
							// result screen is scheduled 60 ticks ahead.
							GameData.wicketsLost = 0;
							GameData.inningsActive = 0;
							GameData.resultPending = true;
							GameData.resultDelay = 60 + GameData.ticksElapsed;
							GameData.resultTimer = 100;
							GameData.ballIndex = 0;
							screenId = 55;
						}
					}
				} else {
					ballY2 = ballY2 - 3;
					if (ballY2 < extrasCount + -46) {
						// Above extrasCount - 46, the width shrinks every 15 px of travel and the
						// height every 45 px. Neither dimension goes below 2.
						if (ballY2 % 15 == 0 && ballWidth >= 3) {
							ballWidth--;
							if (ballY2 % 45 == 0) {
								if (ballWidth >= 3 && ballHeight >= 3) {
									ballHeight--;
								}
							}
						}
					}
					if (ballY2 < extrasCount + 23) {
						if (bowlRight) {
							ballX2++;
							ballDy = 10;
							ballDx = -4;
							if (ballY2 < extrasCount + 15) {
								ballDy = -307;
							}
						} else if (bowlLeft) {
							ballX2--;
							ballDy = 10;
							ballDx = 4;
							if (ballY2 < extrasCount + 15) {
								ballDy = -307;
							}
						} else if (isFielding) {
							ballDy = 10;
							ballDx = 4;
							if (ballY2 < extrasCount + 15) {
								ballDy = -307;
							}
						}
					}
				}
			}
		}
		// This check runs after every branch. When the ball goes above y = 92, the ball, over and
		// extras counts are reset and the game switches to screen 14.
		if (ballY2 < 92) {
			GameData.phaseFlag = 1;
			GameData.wicketCount = 0;
			GameData.ballIndex = 0;
			matchState.ballCount = 0;
			matchState.overCount = 0;
			matchState.extraRuns = 0;
			screenId = 14;
		}
	}

	/**
	 * Resets the ball-flight state before drawBallAnimation runs. animStep starts at 10, so the
	 * first increment enters the descent phase.
	 */
	private void initLayout() {
		animStep = 10;
		animPhase2 = 0;
		ballHeight = 15;
		ballWidth = 15;
		ballY2 = 259;
		ballX2 = 109;
		if (isFielding) {
			ballX2 = 116;
		}
		if (altRender) {
			ballX2 = 119;
		}
		leftPointX = 120;
		fielderX = 160;
		fielderY = 13;
		bottomY = 320;
		ballsLeft = 227;
		bottomRightY = 320;
		crowdPhase = leftPointX;
		teamSelect = fielderX;
		// With the values above: stumpX = 133/2 + 27 = 93, statRow = 480/2 - 61 = 179, and bailX =
		// 347/2 - 27 = 146.
		stumpX = (leftPointX + fielderY) / 2 + 27;
		statRow = ((fielderX + bottomY) / 2) - 61;
		bailX = ((leftPointX + ballsLeft) / 2) - 27;
		bailY = ((fielderX + bottomRightY) / 2) - 61;
		crease1X = leftPointX;
		crease1Y = fielderX;
		// The crease markers sit 4 px outside the stumps: crease2X = 66 + 31 = 97 and crease3X =
		// 173 - 31 = 142.
		crease2X = (leftPointX + fielderY) / 2 + 31;
		bowlChoice = ((fielderX + bottomY) / 2) - 61;
		crease3X = ((leftPointX + ballsLeft) / 2) - 31;
		ballDelay = ((fielderX + bottomRightY) / 2) - 61;
		ballTimer = 120;
		extrasCount = 160;
		lifeTime = 30;
		lives = 4;
		boxLeftX = 113;
		boxLeftY = 160;
		boxLeftHeight = 30;
		boxLeftWidth = 4;
		boxRightX = 127;
		boxRightY = 160;
		boxRightHeight = 30;
		boxRightWidth = 4;
		// idleTicks2 starts at stumpX and moves with the other markers during the flight.
		idleTicks2 = stumpX;
		ballTrailY = 0;
		dropOffset = 0;
		ballDx = -1;
		ballDy = 35;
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

	/**
	 * Sends the score with a blocking HTTP request and reads the whole reply as text.
	 */
	private void submitHighScore() {
		String url = new String(
				"http://203.0.113.10/ota/highscore.jsp?phone="
						+ phoneNumber + "&score=" + 1000
						+ "&gname=Cricket20-20");
		try {
			// Mode 3 is Connector.READ_WRITE. The true flag asks for timeout exceptions.
			downloadConnection = (ContentConnection) Connector.open(url, 3,
					true);
			dataInput = downloadConnection.openDataInputStream();
			int value;
			StringBuffer buffer = new StringBuffer(10);
			while ((value = dataInput.read()) != -1) {
				// Each byte is mapped straight to a char, so only single-byte replies read
				// correctly.
				buffer.append((char) value);
			}
			rankText = buffer.toString();
			// firstVisit records whether the request succeeded. rankText is kept from an earlier
			// call on failure.
			firstVisit = true;
		} catch (Exception ex) {
			firstVisit = false;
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
		// The dialog state is set even when the request fails.
		dialogState = 75;
	}
}
