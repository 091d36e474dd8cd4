/*
 * Animates one delivery of a cricket match and runs the computer's shot choice, all through static
 * fields shared with CricketCanvas. drawFrame is called once per frame and, keyed on
 * CricketCanvas.screenId, draws and advances the player sprites, the ball flight and the fielder
 * sprite, then switches screenId when the delivery ends. resetDelivery returns the per-delivery
 * counters to their start values and sets aiming, so the next drawFrame first snapshots the score
 * into saveSlots and the history arrays. chooseDelivery reads the same ball position fields and
 * sends at most one simulated key press to the canvas per delivery, guarded by inputLocked.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameState extends Thread {
	/**
	 * Added to many y positions. The static initializer below reads it, and static initializers
	 * run in source order, so this declaration must stay above that block.
	 */
	static	int baseOffset = 56;

	/**
	 * Rows of sprite indices. drawFrame uses rows 0 and 2 on screen 5 and rows 1, 3, 4 or 5 (via
	 * celebrationState) during play, stepping animFrame through the row. When handedness is
	 * non-zero, 178 is added to every drawn index.
	 */
	private	static	short [][] animFrames;

	static {
		animFrames = new short[][] {
		{135, 136, 135},
		{135, 136, 137, 138, 139, 140, 141, 142},
		{151, 152, 144, 143},
		{143, 144, 145, 150, 150},
		{143, 144, 145, 146, 147},
		{143, 144, 145, 148, 149},
		};
	}

	private	static	CricketCanvas canvas;
	public	static	TileMapRenderer renderer;
	private	static	int screenWidth, screenHeight;

	static	int bowlerStyle, ballPhase, inputLocked, ballIndex, currentBatter, currentBowler, ballCount2, ballCount3,
			batsmanIndex, ballsInOver, ballSpeed, pathIndex, maxBatterIndex, batterIndex, activeSlot;
	static	int crowdX, ballScreenX, ballScreenY, ballY, ballDelay, celebrationState, animSetIndex, bounceTimer, frame,
			batsmanState, difficultyLevel, batsmanFrame, ballDelay2;

	static	int centerY, fieldWidth, scoreboardX;
	private	static	int statusBarY;
	static	int bowlingSide, handedness, ballRange;
	static	int flashTimer = 0;
	static	int animCounter, fielderIndex, gameMode, ballInFlight;
	private	static	int ratingsX, leftEdgeX, pitchEdgeY;

	static {
		// With baseOffset 56 this gives centerY 116, statusBarY 156 and pitchEdgeY 118. centerY +
		// fieldWidth / 2 = 146 is the threshold that drawFrame and chooseDelivery compare
		// ballScreenY against.
		centerY = 60 + baseOffset;
		fieldWidth = 60;
		scoreboardX = 50 + layoutUnitA;
		statusBarY = 100 + baseOffset;
		ratingsX = 110 + layoutUnitA;
		leftEdgeX = 60 + layoutUnitA;
		pitchEdgeY = 62 + baseOffset;
	}

	static	boolean ballBounced, gameOver, isFielding;
	private	static	boolean dotBall;
	static	boolean aiming, batterOut, freeHit, ballStopped, isRunOut;

	/**
	 * Eleven rows of six ints each. Column 3 of batterStatsB or awayBatStats is bumped in
	 * drawFrame, and copyStatsToSaveSlots copies all four tables element by element.
	 */
	static	 int[][] batterStats = new int[11][6];
	static	 int[][] batterStatsB = new int[11][6];
	static	 int[][] bowlerStatsA = new int[11][6];
	static	 int[][] awayBatStats = new int[11][6];
	static	 byte[] homeBatterState = new byte[11];
	static	 byte[] awayBatterState = new byte[11];

	private	static	Image cursorImage2, titleCardImage;
	static	int animFrame;
	static	boolean ballReleased;
	boolean isRainDelay = false;
	static	int countC;
	private	static	int ballDrawX;
	static	int countA, countB;
	static	byte[] deliveryTableA, deliveryTableB;
	static	int viewX, viewY;
	private	static	Image keeperImage, batImage, ballImage;
	private	static	int activeFrameIndex;
	static	int dragRest;
 	/**
 	 * Indexed [row][animFrame][0 for x, 1 for y] to offset the sprites drawn from animFrames rows
 	 * 0, 1 and 2.
 	 */
 	private	static	byte[][][] aiZoneTable;
	/**
	 * Indexed [animFrame - 2][x or y]; drawFrame reads it only when animFrame > 1, which keeps the
	 * first index non-negative.
	 */
	private static	byte[][] aiDefenseTable;
	/**
	 * Marks digits already returned by nextUniqueDigit in the current cycle; must hold at least
	 * ten entries before the first call.
	 */
	private	static	boolean[] aiReadyFlags;
	private	static	int aiDelayTicks;
	/**
	 * Filled by copyStatsToSaveSlots with ten values: runs target, runs, two wicket counts, over,
	 * ball, active slot, path and max indices, batter index.
	 */
	static	int [] saveSlots;
	/**
	 * Snapshot targets written by copyStatsToSaveSlots; each must be at least 11 by 6 (or 11 long
	 * for the byte arrays), or the copy throws.
	 */
	static	 int[][] overHistory;
	static	 int[][] bonusTable;
	static	 int[][] boundaryHistory;
	static	 int[][] moodTable2;
	static	byte[] extrasHistory;
	static	byte[] dismissalHistory;
	static	byte[][] batterScoresA;
	static	byte[][] awayBallStats;

	public	final	void drawFrame(Graphics graphics)
	{
		try
		{
			// The view is pinned to (0, 400) every frame and only shifted horizontally by
			// ballRange, so any scrolling done elsewhere is overwritten here.
			viewX = 0;
			viewY = 400;
			renderer.scrollTo(viewX + ballRange, viewY);

			int i;

			// resetDelivery sets aiming, so exactly one snapshot is taken on the first frame after
			// each reset.
			if (aiming) {
				copyStatsToSaveSlots();
				aiming = false;
			}

			// Anchor 20 is Graphics.TOP | LEFT, so (36, 104) is the image's top-left corner.
			renderer.screenGraphics.drawImage(batImage, 36, 104, 20);

			// Screen 9 is where the ball is moving; every other screen draws a looping or a still
			// pose instead.
			if (CricketCanvas.screenId != 9) {
				if (CricketCanvas.screenId == 5) {
					if (bowlerStyle >= 4 && bowlerStyle <= 7) {
						// Styles 4 to 7 use row 2 and a y offset of 35; others use row 0 and 24.
						// Each step sleeps 100 ms, which paces the loop.
						renderer.drawSprite(viewX + ballRange + ballDelay2 + aiZoneTable[2][animFrame][0], 56 + (viewY + 35 + aiZoneTable[2][animFrame][1]), (handedness == 0? 0:  178) + animFrames[2][animFrame], 0);
						// Row 2 wraps to index 2, not 0, so frames play 0, 1, 2, 3, 2, 3 and the
						// first two only once per reset.
						if (animFrame < animFrames[2].length - 1)
							animFrame++;
						else
							animFrame = 2;
						CricketCanvas.sleep(100);
					} else {
						renderer.drawSprite(viewX + ballRange + ballDelay2 + aiZoneTable[0][animFrame][0], 56 + (viewY + 24 + aiZoneTable[0][animFrame][1]), (handedness == 0? 0:  178) + animFrames[0][animFrame], 0);
						if (animFrame < animFrames[0].length - 1)
							animFrame++;
						else
							animFrame = 0;
						CricketCanvas.sleep(100);
					}
				} else {
					// Still pose: 143 and 135 are the first entries of rows 3 and 0, which play
					// once the ball is live.
					if (bowlerStyle >= 4 && bowlerStyle <= 7)
						renderer.drawSprite(viewX + ballRange + ballDelay2, 56 + (viewY + 35), (handedness == 0? 0:  178) + 143, 0);
					else
						renderer.drawSprite(viewX + ballRange + ballDelay2, 56 + (viewY + 24), (handedness == 0? 0:  178) + 135, 0);
				}
			} else {
				// Negative frame is set after a dismissal at the hit test below, and it freezes
				// this animation until frame climbs back.
				if (!gameOver && frame >= 0 && gameMode != 1) {
					if (bowlerStyle >= 4 && bowlerStyle <= 7) {
						// celebrationState 3 shifts the sprite by 17 pixels, left for
						// difficultyLevel 7 and right otherwise.
						if (celebrationState == 3)
							ballDelay2 = ballY + (difficultyLevel == 7? -17: 17);
						else
							ballDelay2 = ballY;

						// Row 3 or 4 is chosen when ballScreenY is above 146 with the default
						// layout, row 5 when it is below.
						if (ballScreenY < centerY + fieldWidth / 2)
							if (difficultyLevel == 7 || difficultyLevel == 9)
								celebrationState = 3;
							else
								celebrationState = 4;
						else
							celebrationState = 5;

						// frame / 4 drives the row until the second-to-last index; then it locks
						// on the last one and sets ballDelay to 61 or 71. The flight block below
						// needs ballDelay >= 71, so row 5 stops ball updates once it finishes.
						// Example: row 3 has five entries, frame 12 gives index 3, and the next
						// call locks on 4.
						if (animFrame < animFrames[celebrationState].length - 2)
							animFrame = frame / 4;
						else {
							if (celebrationState == 5)
								ballDelay = 5 + baseOffset;
							else
								ballDelay = 15 + baseOffset;
							animFrame = animFrames[celebrationState].length - 1;
						}
					} else {
						// Levels 1, 4, 5, 7 and 8 move the sprite 20 right, levels 3, 6 and 9 move
						// it 20 left, and other levels leave ballDelay2 as it was.
						if (difficultyLevel == 1 || difficultyLevel == 4
								|| difficultyLevel == 5 || difficultyLevel == 7
								|| difficultyLevel == 8)
							ballDelay2 = ballY + 20;
						else
							if (difficultyLevel == 3 || difficultyLevel == 6
									|| difficultyLevel == 9) {
								ballDelay2 = ballY - 20;
							}

						celebrationState = 1;

						// The first four frames follow frame / 4, or advance one per call when
						// ballDrawX is 140 or more. After that the row steps once per call and
						// holds its last entry.
						if (animFrame < 4) {
							if (ballDrawX >= 140) {
								animFrame++;
							} else
								animFrame = frame / 4;
						} else {
							if (animFrame < animFrames[celebrationState].length - 1)
								animFrame++;
						}
					}
				}

				if (bowlerStyle >= 4 && bowlerStyle <= 7)
				{
					// Levels 3, 6 and 9 pass 4 as the last argument and negate the table x offsets
					// below, keeping the pose and its offsets consistent.
					renderer.drawSprite(viewX + ballRange + ballDelay2, 56 + (viewY + 35 + (animFrame > 1? -8: 0)), (handedness == 0? 0:  178) + animFrames[celebrationState][animFrame], (difficultyLevel == 3 || difficultyLevel == 6 || difficultyLevel == 9) ? 4: 0);

					// The ball is drawn here only until ballDelay exceeds 77.
					if (ballDelay <= 77)
						CricketCanvas.drawClippedImage(graphics, ballImage,  ballY, ballDelay, 4, 4, 0, 0);
				} else {
					renderer.drawSprite(viewX + ballRange + ballDelay2 + (difficultyLevel == 3 || difficultyLevel == 6 || difficultyLevel == 9? -1: 1) * aiZoneTable[1][animFrame][0], 56 + (viewY + 24 + aiZoneTable[1][animFrame][1]),
							(handedness == 0? 0:  178) + animFrames[celebrationState][animFrame], (difficultyLevel == 3 || difficultyLevel == 6 || difficultyLevel == 9) ? 4: 0);

					// Between the third and second-to-last frames the ball follows the sprite via
					// aiZoneTable plus aiDefenseTable, and ballReleased is set.
					if (animFrame > 1 && animFrame < animFrames[celebrationState].length - 1 && ballDelay < 86) {
						ballReleased = true;
						CricketCanvas.drawClippedImage(graphics, ballImage,  ballDelay2 + (difficultyLevel == 3 || difficultyLevel == 6 || difficultyLevel == 9? -1: 1) * aiZoneTable[1][animFrame][0] +
								(difficultyLevel == 3 || difficultyLevel == 6 || difficultyLevel == 9? -1: 1) * aiDefenseTable[animFrame - 2][0],
								80 + aiZoneTable[1][animFrame][1] + aiDefenseTable[animFrame - 2][1], 4, 4, 0, 0);
					}
				}
			}

			// ballPhase 3 adds updateParticles to each frame.
			if (ballPhase == 3) {
				updateParticles();
			}

			// A stopped ball is drawn as two 4x4 cells, the second taken from a different source
			// offset and placed 2 * frame lower.
			if (ballStopped && CricketCanvas.screenId == 9) {
				CricketCanvas.drawClippedImage(graphics, ballImage,  ballY, ballDelay, 4, 4, 0, 0);
				CricketCanvas.drawClippedImage(graphics, ballImage,  ballY, ballDelay + 2 * frame, 4, 4, 4, 0);
			}
			if (gameMode != 1)
				CricketCanvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 113, 87, 13, 25, 67, 30);
			else
				CricketCanvas.drawClippedImage(graphics, CricketCanvas.arrowImage2, 109, 86, 14, 29, 53, 26);

			if (CricketCanvas.screenId == 6) {
				graphics.drawImage(cursorImage2, ballScreenX - 5, ballScreenY - 2, 20);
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
						viewX + ballRange + 94 + crowdX + moveDeltas[animSetIndex][batsmanFrame][0] - (handedness == 0? 0: 25)),
						56 + (viewY + 42 + 2 + moveDeltas[animSetIndex][batsmanFrame][1]),
						(handedness == 0? 0:  178) + frameIndexTable[animSetIndex][batsmanFrame], 0);
				CricketCanvas.sleep(100);
			} else {
				if (batsmanState != 0) {
					renderer.drawSprite(32 + (ballRange + 94 + crowdX + moveDeltas[animSetIndex][batsmanFrame][0] - (handedness == 0? 0: 25)),
							56 + (viewY + 42 + 2 + moveDeltas[animSetIndex][batsmanFrame][1]),
							(handedness == 0? 0:  178) + frameIndexTable[animSetIndex][batsmanFrame], 0);
					if (batsmanFrame < frameIndexTable[animSetIndex].length - 1)
						batsmanFrame++;
					else
						batsmanFrame = frameIndexTable[animSetIndex].length - 1;
				} else
					renderer.drawSprite(32 + (ballRange + 94 + crowdX - (handedness == 0? 0: 25)), 56 + (viewY + 42 + 2),
							(handedness == 0? 0:  178), 0);
			}

			// Screens 7, 8, 9 and 11 draw an 8x6 filled ellipse at the ball's screen position.
			if (CricketCanvas.screenId == 8 || CricketCanvas.screenId == 9 ||
					CricketCanvas.screenId == 11 || CricketCanvas.screenId == 7) {
				graphics.setColor(11034141);
				graphics.fillArc(ballScreenX - 3, ballScreenY, 8, 6, 0, 360);
			}

			// Picks one of three sprites from bounceTimer: 5 gives 0, 6 and 7 give 1, 8 and 9 give
			// 2, and above 9 stays 2.
			i = 0;

			if (bounceTimer > 4 && bounceTimer < 10)
				i = (bounceTimer - 4) / 2;

			if (bounceTimer > 9)
				i = 2;

			renderer.drawSprite(32 + (ballRange + 94 + (bowlingSide == 1?
					45 - 10 - (handedness == 0? 0: 25):
						-42 + (handedness == 0? 0: 25))),
						56 + (viewY + 148 - 8), (handedness == 0? 0:  178) + 42 + i, bowlingSide == 1? 0: 4);

			CricketCanvas.drawClippedImage(graphics,
					CricketCanvas.arrowImage2, 110, 206, 18, 34, 35, 21);

			// While frame is negative the second cell tracks 12 px per step instead of 15. For
			// example, frame -5 puts the two draws at y 63 and 78.
			if (gameMode == 4 && isRainDelay && CricketCanvas.screenId == 9) {
				if (frame >= 0) {
					CricketCanvas.drawClippedImage(graphics, ballImage, 32 + ballY,  138, 4, 4, 0, 0);
				} else {
					CricketCanvas.drawClippedImage(graphics, ballImage, 32 + ballY,  138 + frame * 15, 4, 4, 0, 0);
					CricketCanvas.drawClippedImage(graphics, ballImage, 32 + ballY,  138 + frame * 15 - 3 * frame, 4, 4, 4, 0);
				}
			}

			// Fielder sprite positions come from bowlerPath, with bounceTimer as the row. The
			// gameMode 4 rain case starts 13 or 15 rows further on and uses sprite base 71.
			if (CricketCanvas.screenId != 5 && CricketCanvas.screenId != 6 &&
					CricketCanvas.screenId != 7 && CricketCanvas.screenId != 11) {
				if (bowlerStyle >= 4 && bowlerStyle <= 7) {
					if (gameMode == 4 && isRainDelay)
						renderer.drawSprite(32 + (ballRange + 35 + bowlerPath[1][13 + bounceTimer][0] + (bowlingSide == 1? 0: 80)),
								56 + (viewY + 180 + bowlerPath[1][13 + bounceTimer][1]),
								(handedness == 0? 0:  178) + 71 + bounceTimer, 0);
					else
						renderer.drawSprite(32 + (ballRange + 35 + bowlerPath[1][bounceTimer][0] + (bowlingSide == 1? 0: 80)),
								56 + (viewY + 180 + bowlerPath[1][bounceTimer][1]),
								(handedness == 0? 0:  178) + 77 + bounceTimer, 0);
				} else {
					if (gameMode == 4 && isRainDelay) {
						renderer.drawSprite(32 + (ballRange + 35 + bowlerPath[0][15 + bounceTimer][0] + (bowlingSide == 1? 0: 80)),
								56 + (viewY + 180 + bowlerPath[0][15 + bounceTimer][1]),
								(handedness == 0? 0:  178) + 71 + bounceTimer, 0);
					} else {
						// Index 54 + bounceTimer skips one extra index after 10 and adds 3 at
						// timer 8 for style 3. For example, timer 11 gives 66.
						renderer.drawSprite(32 + (ballRange + 35 + bowlerPath[0][bounceTimer][0] + (bowlingSide == 1? 0: 80)),
								56 + (viewY + 180 + bowlerPath[0][bounceTimer][1]),
								(handedness == 0? 0:  178) + 54 + (bounceTimer > 10? 1: 0) + bounceTimer
								+ (bounceTimer == 8 && bowlerStyle == 3? 3: 0), 0);
					}
				}
			}

			// activeFrameIndex is the step divisor. Below 110 the timer advances every second
			// frame; at 110 or more it advances every frame, and frame gets an extra increment.
			if (CricketCanvas.screenId == 8) {
				if (ballDrawX < 110)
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

			if ((CricketCanvas.screenId == 9 || bounceTimer > 8 && CricketCanvas.screenId == 8) && !gameOver) {

				graphics.setColor(16777215);

				if (CricketCanvas.screenId == 8) {

					if (bounceTimer > 9) {
						CricketCanvas.drawClippedImage(graphics, ballImage, ballY, ballDelay, 4, 4, 0, 0);
					} else {
						// At timer 9 the ball is placed (15 - frame) quarter-gaps from ballY
						// toward scoreboardX, and toward statusBarY vertically, so it closes in as
						// frame nears 15. Any exception from these draws is ignored, so the frame
						// still completes.
						if (bounceTimer > 8) {

							try {
								if (bowlerStyle >= 4 && bowlerStyle <= 7) {
									CricketCanvas.drawClippedImage(graphics, ballImage,  32 + ballY - (15 - frame) * ((ballY - scoreboardX) / 4),
											ballDelay + (15 - frame) * ((statusBarY - ballDelay) / 4) + (10 - frame) * 6, 4, 4, 0, 0);
									CricketCanvas.drawClippedImage(graphics, ballImage,  32 + ballY - (15 - frame) * ((ballY - scoreboardX) / 4),
											ballDelay + (15 - frame) * ((statusBarY - ballDelay) / 4) + (20 - frame) * 6, 4, 4, 4, 0);
								} else {
									CricketCanvas.drawClippedImage(graphics, ballImage,  32 + ballY - (15 - frame) * ((ballY - scoreboardX) / 4), ballDelay + (15 - frame) * ((statusBarY - ballDelay) / 4), 4, 4, 0, 0);
									CricketCanvas.drawClippedImage(graphics, ballImage,  32 + ballY - (15 - frame) * ((ballY - scoreboardX) / 4),
											ballDelay + (15 - frame) * ((statusBarY - ballDelay) / 4) + (16 - frame) * 6, 4, 4, 4, 0);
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

					// Flight runs for up to 21 frames while the row is unfinished and ballDelay
					// stays at 71 or more. Horizontal drift of countB + dragRest is applied every
					// second frame.
					if (frame < 21 && animFrame < animFrames[celebrationState].length - 1 && ballDelay >= 71) {
						if (frame % 2 == 0) {
							ballY += countB;
							ballY += (dragRest);
						}

						// Height falls 3 px per frame near the edge, 6 below it, plus (ballDrawX -
						// 100) / 5 when ballDrawX is 140 or more. For example, at 150 the step
						// below the edge is 16 px per frame.
						if (ballScreenY < pitchEdgeY + 13)
							ballDelay = ballScreenY - frame * (3 + (ballDrawX >= 140 ? (ballDrawX - 100) / 5 : 0));
						else
							ballDelay = ballScreenY - frame * (6 + (ballDrawX >= 140 ? (ballDrawX - 100) / 5 : 0));

						// The floor is 86 for bowlerStyle 3 or less and 77 otherwise, so the ball
						// disappears past it.
						if (!ballStopped && ballDelay >= ((bowlerStyle <= 3) ? 30 : 21) + 56) {
							CricketCanvas.drawClippedImage(graphics, ballImage, ballY, ballDelay, 4, 4, 0, 0);
							CricketCanvas.drawClippedImage(graphics, ballImage, ballY, ballDelay + 2 * frame, 4, 4, 4, 0);
						}

						// Contact window: gameMode 0, no bounce, ballDelay at most 100, and ballY
						// within -8 to +16 of crowdX plus half the screen. Both outcomes set
						// gameOver, a negative frame countdown and screen 601, then return before
						// frame++.
						if (gameMode == 0 && !ballBounced && ballDelay <= pitchEdgeY - 18
								&& ballY > crowdX + screenWidth / 2 - 8 && ballY < crowdX + screenWidth / 2 + 16) {
							if (ballScreenY > centerY + fieldWidth / 2) {
								if (difficultyLevel == 8 && batsmanState != 2 && bowlerStyle <= 3) {
									gameOver = true;
									animSetIndex = 10;
									batsmanFrame = 0;
									frame = -12;
									fielderIndex = 0;
									batsmanState = 8;
									CricketCanvas.screenId = 601;
									return;
								}
							}
							else
								if (ballY > crowdX + screenWidth / 2) {
									gameOver = true;
									frame = -5;
									animSetIndex = 9;
									batsmanFrame = 0;
									batsmanState = 8;
									fielderIndex = 0;
									CricketCanvas.screenId = 601;
									return;
								}
						}
						// Runs once per delivery: ballInFlight goes to 1 on the first hit. When
						// fielding is above pitchEdgeY it tests ballScreenX, otherwise ballY,
						// against leftEdgeX and ratingsX. isRunOut routes the end of the ball to
						// screen 13.
						if (!batterOut && gameMode == 0) {
							if (ballInFlight == 0) {

								if (ballScreenY < pitchEdgeY) {
									if (ballScreenX > ratingsX || ballScreenX < leftEdgeX) {
										currentBatter++;
										if (CricketCanvas.extendedMode)
											batterStatsB[batterIndex][3]++;
										else
											awayBatStats[batterIndex][3]++;
										dotBall = false;

										if (CricketCanvas.extendedMode) {
											batterScoresA[batsmanIndex][0] = (byte)(batterScoresA[batsmanIndex][0] + 1);
										} else
											awayBallStats[batsmanIndex][0] = (byte)(awayBallStats[batsmanIndex][0] + 1);

										ballInFlight = 1;
										isRunOut = true;
										animFrame = 0;
										celebrationState = (bowlerStyle >= 4 && bowlerStyle <= 7)? 2 : 0;
										ballDelay2 = 120;
										flashTimer = 10;
										animCounter = 5;
									}
								} else {
									if (ballDelay <= pitchEdgeY
											&& (ballY > ratingsX - 5 || ballY < leftEdgeX)) {

										currentBatter++;
										if (CricketCanvas.extendedMode)
											batterStatsB[batterIndex][3]++;
										else
											awayBatStats[batterIndex][3]++;
										dotBall = false;

										if (CricketCanvas.extendedMode)
											batterScoresA[batsmanIndex][0] = (byte)(batterScoresA[batsmanIndex][0] + 1);
										else
											awayBallStats[batsmanIndex][0] = (byte)(awayBallStats[batsmanIndex][0] + 1);

										// counts are capped at 60
										if (CricketCanvas.extendedMode) {
											if (batterScoresA[batsmanIndex][0] > 60)
												batterScoresA[batsmanIndex][0] = 60;
										} else {
											if (awayBallStats[batsmanIndex][0] > 60)
												awayBallStats[batsmanIndex][0] = 60;
										}

										ballInFlight = 1;
										isRunOut = true;
										animFrame = 0;
										celebrationState = (bowlerStyle >= 4 && bowlerStyle <= 7)? 2 : 0;
										ballDelay2 = 120;
										flashTimer = 10;
										animCounter = 5;
									}
								}
							}
						}
					}
				}
			}

			// After 21 frames the ball ends. finishBall runs, then isRunOut chooses screen 13 with
			// clip 8 or a new delivery on screen 5. The return skips the overlays and frame++.
			if (frame > 21 && CricketCanvas.screenId == 9) {
				finishBall();
				if (isRunOut) {
					animFrame = 0;
					celebrationState = (bowlerStyle >= 4 && bowlerStyle <= 7)? 2 : 0;
					ballDelay2 = 120;
					flashTimer = 10;
					animCounter = 5;
					CricketCanvas.batterIndex2 = 0;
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
			drawScoreboard(graphics);
			drawField(graphics);

			if (CricketCanvas.screenId == 5 && !isFielding) {
				if (CricketCanvas.mode == 3) {
					drawTitleCard(graphics, 0, 0);
					CricketCanvas.drawSmallText2("Pass phone to the", 55, screenHeight / 2 - 9, graphics, 0);
					CricketCanvas.drawSmallText2("bowler and Press 5", 55, screenHeight / 2, graphics, 0);
					CricketCanvas.drawSmallText2("Press * to change", 55, screenHeight / 2 + 9, graphics, 0);
					CricketCanvas.drawSmallText2("side Press 5 to set", 55, screenHeight / 2 + 18, graphics, 0);
					CricketCanvas.drawSmallText2("pace Press 5 to set", 55, screenHeight / 2 + 27, graphics, 0);
					CricketCanvas.drawSmallText2("Spin/Swing", 55, screenHeight / 2 + 36, graphics, 0);
				} else {
					drawTitleCard(graphics, 0, 0);
					// For batsmanIndex 49 the prompt shows runs as currentBowler - currentBatter,
					// balls as ballSpeed * 6 - batsmanIndex * 6 - ballsInOver, and wickets as 10
					// minus both wicket counts. For example, 12 and 5 give "7 Runs Required";
					// ballSpeed 50 and ballsInOver 2 give "in 4 Balls,".
					if (batsmanIndex == 49) {
						CricketCanvas.drawSmallText2("Press 5 to", 55, screenHeight / 2 - 9, graphics, 0);
						CricketCanvas.drawSmallText2("continue", 55, screenHeight / 2, graphics, 0);

						if (currentBowler - currentBatter == 1)
							CricketCanvas.drawSmallText2("1 Run Required", 70, screenHeight / 2 + 18, graphics, 1);
						else
							CricketCanvas.drawSmallText2(
									"" + (currentBowler - currentBatter) + " Runs Required", 70, screenHeight / 2 + 18, graphics, 1);
						if (ballSpeed * 6 - batsmanIndex * 6 - ballsInOver == 1)
							CricketCanvas.drawSmallText2("in 1 Ball", 70, screenHeight / 2 + 27, graphics, 1);
						else
							CricketCanvas.drawSmallText2("in " + (ballSpeed * 6 - batsmanIndex * 6 - ballsInOver) + " Balls,", 70, screenHeight / 2 + 27, graphics, 1);
						if (10 - (ballCount2 + ballCount3) == 1)
							CricketCanvas.drawSmallText2("1 Wicket in hand.", 70, screenHeight / 2 + 36, graphics, 1);
						else
							CricketCanvas.drawSmallText2("" + (10 - (ballCount2 + ballCount3)) + " Wickets in hand.", 70, screenHeight / 2 + 36, graphics, 1);
					} else
						CricketCanvas.drawSmallText2("Press 5 to continue", 55, screenHeight / 2 + 9, graphics, 0);
				}
			}

			if (CricketCanvas.screenId == 6)
				graphics.drawImage(keeperImage, screenWidth / 2  + (bowlingSide == 1? -30: 20), screenHeight - 100, 20);

			if (CricketCanvas.screenId == 9) {
				CricketCanvas.drawSmallText2("" + ballDrawX + " KMPH", 86, screenHeight - 15, graphics, 0);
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
	 * Restores the per-delivery counters. celebrationState 0 or 2 matches the row that screen 5
	 * draws for the current bowlerStyle, so the idle animation starts on the right row.
	 */
	public	final	void resetDelivery() {
		countB = 0;
		countA = 0;
		ballDrawX = 0;
		countC = 0;
		CricketCanvas.effectsOn = true;

		aiming = true;
		gameMode = 0;
		frame = 0;
		animSetIndex = 11;
		batsmanFrame = 0;
		animFrame = 0;
		celebrationState = (bowlerStyle >= 4 && bowlerStyle <= 7)? 2 : 0;
		ballDelay2 = 120;
		resetBallState();
		batterOut = false;
		isRunOut = false;
	}

	// Returns a digit 0-9 not yet returned in the current cycle of ten.
	private	static	int nextUniqueDigit() {
		// Draws random digits until one is unmarked. The tenth call has one free digit left, so it
		// averages about ten tries, after which a fresh array starts the next cycle.
		int i;
		do {
			i = Math.abs(CricketCanvas.random.nextInt()) % 10;
		} while (aiReadyFlags[i]);
		aiReadyFlags[i] = true;
		if (++aiDelayTicks == 10) {
			aiDelayTicks = 0;
			aiReadyFlags = null;
			System.gc();
			aiReadyFlags = new boolean[10];
		}
		return i;
	}

	/**
	 * Picks a shot row from the delivery table for activeSlot, then converts it into a simulated
	 * key press. Setting inputLocked to 1 makes further calls return at once, so only one press is
	 * sent per lock.
	 */
	public	final	void chooseDelivery() {
		if (inputLocked == 1)
			return;

		if (ballIndex == 0)
			return;

		int i = ( CricketCanvas.extendedMode ? deliveryTableA[activeSlot]: deliveryTableB[activeSlot]) - 1;
		byte b = 0;

		// The table is chosen by ballDrawX and countB. For example, 100 uses the length table, 150
		// the speed table, and 120 with countB 0 and style 2 the line table. b stays 0 if no
		// branch assigns it.
		if (ballDrawX >= 110 && (countB != 0 || (bowlerStyle < 3)) && ( (!batterOut) || (!freeHit) ) ) {
			if (ballDrawX < 140 && countB >= -2 && countB <= 2 || batterOut || freeHit) {
				if ((ballDrawX >= 110 || countB == -1 || countB == 1) && !batterOut && !freeHit) {
					b = deliveryLineTable[i][nextUniqueDigit()];
				}
			} else {
				b = deliverySpeedTable[i][nextUniqueDigit()];
			}
		} else
			b = deliveryLengthTable[i][nextUniqueDigit()];

		// Level 8 with a low ball and b other than 5 sends key code 50, the character '2'.
		if (difficultyLevel == 8 && ballScreenY > centerY + fieldWidth / 2 && b != 5 && bowlerStyle <= 3) {
			inputLocked = 1;
			canvas.handleKeyPress(50);
			return;
		}

		// Level 5 always sends a key: '7', '8' or '9' at random when b is 5, otherwise '5'.
		if (difficultyLevel == 5) {
			inputLocked = 1;

			if (b == 5) {
				canvas.handleKeyPress(55 + Math.abs(CricketCanvas.random.nextInt()) % 3);
				return;
			}
			canvas.handleKeyPress(53);
			return;
		}

		if (difficultyLevel == 1 || difficultyLevel == 3 || difficultyLevel == 4 ||
				difficultyLevel == 8 || difficultyLevel == 6) {
			// The press fires when ballScreenY - ballDelay falls in a window from
			// shotChanceRanges[i][b], halved and shifted by a per-level offset. For example, level
			// 1 with a range of 20 to 40 gives a window above 2 and up to 12. difficultyLevel + 48
			// is the character code of that digit.
			if (ballScreenY - ballDelay > (difficultyLevel == 3? -12:
				 difficultyLevel == 6? 4:
					 difficultyLevel == 8? -6: -8) + (b == 5? shotChanceRanges[i][0][1] / 2: 0) + shotChanceRanges[i][b][0] / 2 &&
					 ballScreenY - ballDelay <= (difficultyLevel == 3? -12:
						 difficultyLevel == 6? 4:
							 difficultyLevel == 8? -6: -8) + (b == 5? shotChanceRanges[i][0][1] / 2: 0) + shotChanceRanges[i][b][1] / 2) {
				inputLocked = 1;
				canvas.handleKeyPress(difficultyLevel + 48);
				return;
			}
		}

		if (difficultyLevel == 7 || difficultyLevel == 9) {
			// Levels 7 and 9 use quarter ranges minus 5, which gives a narrower window than the
			// halved ranges above.
			if (ballScreenY - ballDelay > (difficultyLevel == 7? -6: -8) + ( (b == 5? shotChanceRanges[i][0][1] / 4 - 5: 0) + shotChanceRanges[i][b][0] / 4 -5 ) &&
					ballScreenY - ballDelay <= (difficultyLevel == 7? -6: -8) + ( (b == 5? shotChanceRanges[i][0][1] / 4 -5: 0) + shotChanceRanges[i][b][1] / 4 -5 )	) {
				inputLocked = 1;
				canvas.handleKeyPress(difficultyLevel + 48);
				return;
			}
		}

		// Fallback: once the gap passes 55 for a low ball or 40 otherwise, the key is sent even
		// outside the timing window.
		if (ballScreenY > centerY + fieldWidth / 2 && ballScreenY - ballDelay > 55
				|| ballScreenY <= centerY + fieldWidth / 2 && ballScreenY - ballDelay > 40) {
			inputLocked = 1;
			canvas.handleKeyPress(difficultyLevel + 48);
		}
	}

	private	static	void drawTitleCard(Graphics graphics, int i, int j) {
		// Centred horizontally with its top 12 px above mid-screen; anchor 0 is treated as TOP |
		// LEFT.
		graphics.drawImage(titleCardImage, screenWidth / 2 - titleCardImage.getWidth() / 2, screenHeight / 2 - 12, 0);
	}

	// Copies the current match state into the saved-state fields.
	private	static	void copyStatsToSaveSlots() {
		saveSlots[0] = currentBowler;
		saveSlots[1] = currentBatter;
		saveSlots[2] = ballCount2;
		saveSlots[3] = batsmanIndex;
		saveSlots[4] = ballsInOver;
		// While fielding in a non-zero gameMode, slot 5 stores whichever of pathIndex and
		// maxBatterIndex is not the active one.
		if (isFielding && gameMode != 0)
			saveSlots[5] = activeSlot == pathIndex ? maxBatterIndex : pathIndex;
		else
			saveSlots[5] = activeSlot;
		saveSlots[6] = pathIndex;
		saveSlots[7] = maxBatterIndex;
		saveSlots[8] = batterIndex;
		saveSlots[9] = ballCount3;

		// Values are copied element by element, so later changes to the live tables leave the
		// snapshot as it was.
		for (int i = 0; i < batterStats.length; i++) {
			for (int j = 0; j < batterStats[i].length; j++) {
				overHistory[i][j] = batterStats[i][j];
			}
		}

		for (int i = 0; i < batterStatsB.length; i++) {
			for (int j = 0; j < batterStatsB[i].length; j++) {
				bonusTable[i][j] = batterStatsB[i][j];
			}
		}

		for (int i = 0; i < bowlerStatsA.length; i++) {
			for (int j = 0; j < bowlerStatsA[i].length; j++) {
				boundaryHistory[i][j] = bowlerStatsA[i][j];
			}
		}

		for (int i = 0; i < awayBatStats.length; i++) {
			for (int j = 0; j < awayBatStats[i].length; j++) {
				moodTable2[i][j] = awayBatStats[i][j];
			}
		}

		for (int j = 0; j < 11; j++) {
			extrasHistory[j] = homeBatterState[j];
		}

		for (int j = 0; j < 11; j++) {
			dismissalHistory[j] = awayBatterState[j];
		}
	}
}
