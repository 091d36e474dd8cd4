/*
 * Runs the delivery and fielding stages of a batting game. It draws a marker-picking screen and
 * sweeps an aiming marker until the player or the computer side locks a target. It then plays a
 * frame-stepped fielding animation that ends by recording the ball in the score tables. Almost all
 * state is held in static fields that every call shares. updatePitch hands its locked target
 * onward through ballY, ballDelay and a screenState change to 11, and drawFielding advances the
 * shared frame counter itself on each call. The per-player tables for the two sides are chosen
 * each time by ScoreCanvas.homeBatting.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Only selectedBase and resultStage belong to an instance; every other field is static, so all
 * instances read and write the same match state.
 */
public final class GameState extends Thread {

    // Two values per bowler style; the second one sets the speed of the aim sweep
    final static byte[][] deliveryTable = {
      {100,100},{80,70},{70,60},{80,100},{60,100},{60,100},{40,70}, {40,70},{40,40}, {0,0}
    };

    /**
     * Supplies panelImage, which drawButtons draws under the background.
     */
    private static ScoreCanvas canvas;

    public static SpriteSheet renderer;

    static int baseOffset = 56;

    static final short[][] spriteIndexSets= {{356,357,358,359,360,361,362,363}, {371,372,373,374,374,374,375,376}, {377,378,379,379,379,378,377},{380,381,382,382,381,380},{364,365,366,367,368,368,368,369,370}};

    /**
     * Sprite frame ids for the fielding animation, one row per drawFielding branch. Row lengths 9,
     * 8, 10 and 13 match that method's limits: animFrame3 reaches 8, and l1 is capped at 7, 9 and
     * 12. 178 is added to every id when aiDelay is nonzero.
     */
    private static short[][] armFrameIds = {{108,109,110,111,112,113,114,115,116},
        {117,118,119,120,121,122,123,124},
        {125,126,127,128,129,130,131,132,133,134},
        {153,154,155,156,157,158,159,160,161,162,163,164,165}
        };

    /**
     * Ball positions for the fielding animation, paired by index with pathY. drawFielding reads
     * row 1 by frame, and rows 2, 3 and 4 by the count of frames since the animation began.
     */
    private static short[][] pathX = {{-10, 83, 80, 75, 63, 49},
        {237, 192,  132,  89,  75,  74, 136, 207},
        {74, 140,  184,   72,  10},
        {53,  95,   85,   51,  28},
        {2, -20,   35,   50,  66,   80,  90,  76,  46,  10},{-10, 83,80,75,63,49}};
    /**
     * Callers often subtract 10, 15 or 20 from these y values before drawing, which lifts the ball
     * above the listed point.
     */
    private static short[][] pathY = {{-10, 18, 40, 60, 113, 145},
        {129, 137,  137,  138,  135,  88,  75,  61},
        {166, 116,   85,  54,  39},
        {141, 144,   91,  79,  72},
        {130, -20,  142,  146,  152,  156, 160,  119,  93,  70},{-10, 68, 80, 90, 133 , 145}};

    private static int screenWidth;
    private static int screenHeight;
    static int bowlerStyle;
    static int ballIndex;
    static int currentBatter;
    static int ballCount2;
    static int ballCount3;
    static int batsmanIndex;
    static int ballsInOver;
    static int ballSpeed;
    static int pathIndex;

    static int maxBatterIndex;
    static int activeSlot;
    private static int lastSlot;
    private static int menuCursor;
    private static int pauseTicks;
    static int ballScreenX;
    static int ballScreenY;
    static int ballY;
    static int ballDelay;
    static int bounceTimer;
    static int frame;
    static int celebrationState;
    /**
     * Top-left corner of the aiming box. The marker moves right from centerX by up to about
     * fieldHeight and down from centerY by up to about fieldWidth - 10, so fieldHeight bounds the
     * horizontal sweep and fieldWidth the vertical one.
     */
    static int centerX = 60 + layoutUnitA;
    static int centerY = 60 + baseOffset;
    static int fieldWidth = 60;
    static int fieldHeight = 50;
    /**
     * Signed sweep position whose absolute value is the marker offset. Flipping its sign at the
     * limit turns a steadily rising counter into a back-and-forth motion. It is not reset when the
     * sweep changes from x to y.
     */
    private static int moveCounter;
    private static int swingPhase;
    private static int hitTimer;
    static int aiDelay;

    static int ballRange;
    static int flashTimer = 0;
    static int animCounter;
    static int nextBallIndex;
    static int fielderIndex;
    static int bowlerSpeed;
    static int gameMode;
    static int ballInFlight;
    static int batterRuns;
    static boolean aiming;
    static boolean isFour;
    static boolean isSix;
    static boolean batterOut;
    static boolean ballStopped;
    static boolean isRunOut;
    /**
     * Per-player rows for the home side. Column 0 is tested against 50 and 100, and column 4
     * records which milestone was already shown (0, then 1 after 50, then 2 after 100).
     * bowlerStatsA plays the same role when homeBatting is false.
     */
    static int[][] batterStats = new int[11][6];
    static int[][] bowlerStatsA = new int[11][6];
    /**
     * Per-slot state for home players: drawFielding writes 2 for the slot just dismissed and 1 for
     * its replacement. awayBatterState does the same for the other side.
     */
    static byte[] batterOut2 = new byte[11];
    static byte[] awayBatterState = new byte[11];
    
    private static Image backgroundImage;
    private static Image fielderIcon;
    /**
     * Row of fieldedMask used by drawButtons; row 2 is all false, so it draws no red discs.
     */
    static int highlightRow = 0;

    // Ball trail buffers filled by plotLine, one row per segment
    private static short[][] ballTrailX = new short[2][200];
    private static short[][] ballTrailY = new short[2][200];
    // Number of points plotLine wrote for segment 1 (cameraX) and segment 0 (cameraY)
    private static int cameraX = 0;
    private static int cameraY = 0;

    // Screen positions of the 12 selectable markers
    static int[] baseXs = {115, 190, 201, 115, 19, 40, 115, 156, 156, 115, 66, 72};
    static int[] baseYs = {31, 75, 135, 212, 135, 76, 64, 92, 123, 160, 121, 92};

    // Which markers get highlighted; the row is picked by highlightRow
    static boolean[][] fieldedMask = {
	        {true, true, true, true, true, true, true, false, false, true, false, true},
	        {false, true, true, true, true, false, true, true, false, true, true, true},
	        {false, false, false, false, false, false, false, false, false, false, false, false}
    };

    /**
     * Index into baseXs and baseYs for the marker under the blinking cursor; it must stay within 0
     * to 11.
     */
    public int selectedBase = 0;
    private int resultStage;
    private static int animFrame3;
    private static int hitState;
    static int countC;
    static int countA;
    static int countB;
    static int blinkTick;

    static int viewX;
    static int viewY;
    private static Image ballImage;
    static byte[][] batterScoresA;
    static byte[][] awayBallStats;
  
  public final void drawButtons(Graphics g) {
	  renderer.scrollTo(240, 120);
      // Anchor 20 is TOP|LEFT, so both images are placed by their top-left corners.
      g.drawImage(canvas.panelImage, 0, 19, 20);
		  
      g.drawImage(backgroundImage, 0, 20, 20);
      // blinkTick counts calls, so i cycles 1, 2, 3, 0 and the cursor is drawn when i is 1 or 0,
      // which is half of all frames.
      int i = ++blinkTick % 4;

      // blinking cursor on the selected marker
      if (i < 2)
      {
        g.setColor(0x000361FF);
        // Both discs are centred on (x, y + 4): 16 pixels wide at (x - 8, y - 4) and 12 pixels
        // wide at (x - 6, y - 2). This leaves a 2-pixel ring of the outer colour.
        g.fillArc((baseXs[selectedBase] - 8), (baseYs[selectedBase] - 2 + - 2), 16, 16, 0, 360);
        g.setColor(0x0002CBFF);
        g.fillArc((baseXs[selectedBase] - 6), (baseYs[selectedBase] - 2), 12, 12, 0, 360);
      }
      for (int j = 0; j < 12; j++)
      {
        if (fieldedMask[highlightRow][j])
        {
          g.setColor(0xCC0001);
          g.fillArc((baseXs[j] - 6), (baseYs[j] - 2), 12, 13, 0, 360);
        }
        // Anchor 17 is TOP|HCENTER, so each icon hangs centred below its marker point and is drawn
        // over any red disc.
        g.drawImage(fielderIcon, baseXs[j], baseYs[j], 17);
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
      ScoreCanvas.drawText("Ok", 4,  (screenHeight - 10) , g);
      ScoreCanvas.drawText("Back",   (screenWidth - "Back".length() * 10 - 8),
              (screenHeight - 10) , g);

  }

    // Bresenham line from (x0, y0) to (x1, y1) in steps of scale.
    // The points go into ballTrailX/ballTrailY[segment]; their count goes
    // into cameraY for segment 0 and into cameraX otherwise.
    private static void plotLine(int x0, int y0, int x1, int y1, int segment, int scale) {
    	// Any exception in the loops, such as an index past the 200-entry buffers, is caught below
    	// and only printed. cameraY has already been cleared by then, but cameraX keeps its
    	// previous value on a segment 1 call.
    	try{
      cameraY = 0;
      int deltaY = y1 - y0;
      int deltaX = x1 - x0;
      int l = 0;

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
        int j = deltaY - (deltaX >> 1);
        do
        {
          // The loop ends only when x0 lands exactly on x1, so x1 - x0 must be a multiple of
          // scale. Otherwise the loop runs until the buffer index fails and the catch ends it.
          if (x0 == x1)
            break;
          if (j >= 0)
          {
            y0 += stepY;
            j -= deltaX;
          }
          x0 += stepX;
          j += deltaY;
          ballTrailX[segment][l] = (short) x0;
          ballTrailY[segment][l] = (short) y0;

          l++;
        }
        while (true);
        // Only the counter for this segment is written; the other keeps its value.
        if (segment == 0)
          cameraY = l;
        else
          cameraX = l;
      }
      else
      {
        // Same steps with y as the major axis. This branch is also taken when the deltas are equal
        // or both zero, and a zero-length line stores nothing and records a count of 0.
        int k = deltaX - (deltaY >> 1);
        do
        {
          if (y0 == y1)
            break;
          if (k >= 0)
          {
            x0 += stepX;
            k -= deltaY;
          }
          y0 += stepY;
          k += deltaX;

          ballTrailX[segment][l] = (short) x0;
          ballTrailY[segment][l] = (short) y0;

          l++;
        }
        while (true);
        if (segment == 0)
          cameraY = l;
        else
          cameraX = l;
      }
    	}catch(Exception e){
    		System.out.println("-> here is : "+e+" , length : "+ballTrailY.length);
    	}
    }

    /**
     * Advances the aiming phase: the marker sweeps along x until isFour is set,
     * then along y until isSix is set; after that the delivery state is reset
     * and the screen state is switched to 11.
     */
    public final void updatePitch() {

        // After frame 28 the aim is forced. In playMode 2 with ballIndex 0 the computer picks and
        // locks a target; in every other case resultStage is set to 2 and the sweep goes on.
        if (frame > 28) {
            if (ScoreCanvas.playMode == 2 && ballIndex == 0) {
                // computer-controlled aim: pick a random target and lock both axes
                batterRuns++;
                if (batterRuns >= 3) {
                    // Shifting by >>> 1 clears the sign bit, so each % result is 0 or more. "Below
                    // 10 out of 20" is a 50% test.
                    if ((ScoreCanvas.random.nextInt() >>> 1) % 20 < 10) {
                        // With fieldHeight 50 and fieldWidth 60, this narrow choice puts x at
                        // centerX + 22 to 29 and y at centerY + 0 to 34, since 3 * 60 / 4 - 10 =
                        // 35.
                        ballScreenX = centerX + (fieldHeight - 5) / 2
                            + (ScoreCanvas.random.nextInt() >>> 1) % 8;
                        ballScreenY = centerY + (ScoreCanvas.random.nextInt() >>> 1) % (3 * fieldWidth / 4 - 10);
                        batterRuns = 0;
                    } else {
                        // This choice spreads x over the full 0 to 49 and keeps y within 0 to 19,
                        // since 60 / 2 - 10 = 20.
                        ballScreenX = centerX + (ScoreCanvas.random.nextInt() >>> 1) % fieldHeight;
                        ballScreenY = centerY + (ScoreCanvas.random.nextInt() >>> 1) % (fieldWidth / 2 - 10);
                    }
                } else {
                    ballScreenX = centerX + (ScoreCanvas.random.nextInt() >>> 1) % fieldHeight;
                    ballScreenY = centerY + (ScoreCanvas.random.nextInt() >>> 1) % (3 * fieldWidth / 4 - 10);
                }
                // frame >> 5 is 0 for frames 29 to 31 and 1 from frame 32 on; a resultStage of 3
                // or more is left unchanged.
                if (resultStage < 3) {
                    resultStage = (frame >> 5);
                }
                // Setting frame to 50 with both flags true makes the commit branch below run in
                // this same call, after frame++ gives 51.
                frame = 50;
                isSix = true;
                isFour = true;
            } else {
                resultStage = 2;
            }
        }
        frame++;
        // Before frame 50 the call only counts frames; the sweep starts at 50.
        if (frame >= 50) {
            // For bowlerStyle 0 the step is 3. moveCounter then runs 0, 3, ..., 48, 51 and flips
            // to -51, so the marker reaches centerX + 51 and comes back through centerX.
            pauseTicks = (13 - ((deliveryTable[bowlerStyle][1]) / 10));
            menuCursor = pauseTicks;

            if (!isFour) {
                // sweep ballScreenX back and forth across the field
                ballScreenX = centerX + Math.abs(moveCounter);
                moveCounter += menuCursor;
                if (moveCounter >= fieldHeight) {
                    moveCounter = -moveCounter;
                }
            } else if (!isSix) {
                // The y sweep continues from whatever value the x sweep left in moveCounter, and
                // it turns at fieldWidth - 10.
                ballScreenY = centerY + Math.abs(moveCounter);
                moveCounter += pauseTicks;
                if (moveCounter >= (fieldWidth - 10)) {
                    moveCounter = -moveCounter;
                }
            } else {
                // Both axes are locked: the target is copied into ballY (x) and ballDelay (y), and
                // the per-delivery counters and flags are cleared before the screen changes.
                resultStage = 0;
                ballY = ballScreenX;
                ballDelay = ballScreenY;
                ballInFlight = 0;
                isRunOut = false;
                batterOut = false;
                bounceTimer = 0;
                countC = 0;
                swingPhase = 0;
                hitTimer = 0;
                countA = 0;
                countB = 0;
                blinkTick = 0;
                frame = 0;
                ballStopped = false;
                updateFieldPlacement();
                ScoreCanvas.screenState = 11;
            }
        }
    }
    
    /* fielding animation, stepped one frame per call */
    public final void drawFielding(Graphics g) {
        // Any exception during a frame ends the scene through the catch at the bottom of the
        // method.
        try
        {
            // myBoolean decides whether drawTrail runs after this frame; the last two phases clear
            // it.
            boolean myBoolean = true;

            if (frame < 0)
                drawFieldPositions(g);

            if (frame >= 0)
            {

                // Frame 0 is a setup frame: the view starts at (846, 700), and a flashTimer of 10
                // becomes 1, which selects the short timing used below.
                if (frame == 0)
                {

                    frame = 1;
                    viewX = 846;
                    viewY = 700;
                    if (flashTimer == 10)
                    {
                        flashTimer = 1;
                        animFrame3 = 0;
                    }
                }

                // At frame 20, for fielderIndex above 1, the view jumps to a position chosen by
                // celebrationState. States 2 and 5, and any other value without a case, keep the
                // current view.
                if (frame == 20 && fielderIndex > 1)
                {

                    switch (celebrationState)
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
                // j scales the phase lengths: 10 per flashTimer step, but 1 when flashTimer is 1.
                // Example: flashTimer 2 with fielderIndex 2 gives j = 20. The first phase lasts
                // through frame 33, the second through 44 (20 + 15 + 10), the third through 54,
                // and frame 55 reaches the final block.
                int j = 10 * flashTimer;

                if (flashTimer == 1)
                {

                    j = 1;
                }

                // && binds tighter than ||, so the limit is j + 25 for fielderIndex 1 and j + 14
                // above 1. A fielderIndex of 0 or less matches no phase test and goes straight to
                // the final block.
                if (j + 25 > frame && fielderIndex == 1 || j + 14 > frame && fielderIndex > 1)
                {
                    if (fielderIndex > 1)
                    {
                        g.setStrokeStyle(1);
                        g.setColor(250, 245, 255);

                        // Each frame draws a large arc shifted by (frame - 5) tenths of the screen
                        // width, so the curve slides across the view. States 3, 6, 8 and 9 start
                        // from the opposite side.
                        switch (celebrationState)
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

                        // While frame is below j, the ball moves across from one edge. With j = 20
                        // on a 240-wide screen in state 6, its x is 12 * frame, reaching 228 at
                        // frame 19.
                        if (j > frame)
                                          switch (celebrationState)
                        {
                            case 1:
                                ScoreCanvas.drawImageRegion(g, ballImage, screenWidth - frame * screenWidth / j, screenHeight - frame * screenWidth / j, 4, 4, 0, 0);
                                break;
                            case 3:
                                ScoreCanvas.drawImageRegion(g, ballImage, frame * screenWidth / j, screenHeight - frame * screenWidth / j, 4, 4, 0, 0);
                                                break;
                            case 4:
                            case 7:
                                ScoreCanvas.drawImageRegion(g, ballImage, screenWidth - frame * screenWidth / j, screenHeight / 2, 4, 4, 0, 0);
                                                break;
                            case 6:
                            case 9:
                                ScoreCanvas.drawImageRegion(g, ballImage, frame * screenWidth / j, screenHeight / 2, 4, 4, 0, 0);
                                                break;
                            case 8:
                                ScoreCanvas.drawImageRegion(g, ballImage, screenWidth / 2, frame * screenHeight / j, 4, 4, 0, 0);
                                                break;
                                            }
                                            g.setStrokeStyle(0);
                                        }

                    // flashTimer 1 plays the short animation. The ball follows pathX and pathY row
                    // 1: steps 0 to 4 for frames 1 to 9 (frame >> 1) and steps 5 to 7 for frames
                    // 22 to 24. States 3, 6, 8 and 9 mirror its x about the screen width.
                    if (flashTimer == 1)
                    {
                        if (frame > 0 && frame < 10)
                        {
                            short word1 = pathX[1][frame >> 1];
                            int i1 = pathY[1][frame >> 1] + 2;
                            if (celebrationState == 6 || celebrationState == 9 || celebrationState == 8 || celebrationState == 3)
                            {
                                ScoreCanvas.drawImageRegion(g, ballImage, screenWidth - word1, i1, 4, 4, 0, 0);
                            }
                            else
                            {
                                ScoreCanvas.drawImageRegion(g, ballImage, word1, i1, 4, 4, 0, 0);
                            }
                        }
                        else if (frame > 21 && frame < 25)
                        {
                            int j1 = pathX[1][frame - 17] + 20;
                            int l = pathY[1][frame - 17] - 15;
                            if (celebrationState == 6 || celebrationState == 9 || celebrationState == 8 || celebrationState == 3)
                            {
                                ScoreCanvas.drawImageRegion(g, ballImage, (screenWidth - j1), l, 4, 4, 0, 0);
                            }
                            else
                            {
                                ScoreCanvas.drawImageRegion(g, ballImage, j1, l, 4, 4, 0, 0);
                            }
                        }

                        // The fielder is drawn from frame 8 on. animFrame3 picks both the body
                        // offset and the sprite frame id, and the x position includes 13 - j up to
                        // frame 35 and 30 - j after that.
                        if (frame > 7)
                        {
                            if (celebrationState == 6 || celebrationState == 9 || celebrationState == 8 || celebrationState == 3)
                            {
                                renderer.drawSprite(viewX + 117 + SpriteSheet.spriteOffsetX + ((frame > 35 ? 30 : 13) - j) - bodyOffsets[2][animFrame3][0], viewY + 133 + bodyOffsets[2][animFrame3][1], (aiDelay == 0 ? 0 : 178) + armFrameIds[0][animFrame3], 4);
                            }
                            else
                            {
                                renderer.drawSprite(viewX - 60 + SpriteSheet.spriteOffsetX + ((frame > 35 ? 30 : 13) - j) + bodyOffsets[2][animFrame3][0], viewY + 133 + bodyOffsets[2][animFrame3][1], (aiDelay == 0 ? 0 : 178) + armFrameIds[0][animFrame3], 0);
                            }

                            g.setClip(0, 0, screenWidth, screenHeight);
                        }

                        // animFrame3 advances on the odd frames 9 to 23, eight steps from 0 to 8,
                        // the last index of armFrameIds row 0. It is reset to 0 only at frame 0
                        // when flashTimer was 10.
                        if (frame > 7 && frame < 25 && frame % 2 == 1)
                        {
                            animFrame3++;
                        }
                    }
                    else
                    {

                        // Longer animations start at frame j. l1 counts frames since then and
                        // picks both the path step and the sprite frame, and the sprite index
                        // stops at the last entry of its armFrameIds row.
                        if (frame - j >= 0)
                        {
                            int l1 = frame - j;

                            // States 4 and 6 use path row 3. The ball shows for l1 0 and 1, then
                            // for l1 7 to 9 at steps 2 to 4 raised 20 pixels; in between it sits
                            // at (-20, -20), off screen.
                            if (celebrationState == 6 || celebrationState == 4)
                            {
                                short word2 = -20;
                                int word3 = -20;

                                if (l1 < 2)
                                {
                                    word2 = pathX[3][frame - j];
                                    word3 = pathY[3][frame - j];
                                }
                                else if (l1 == 7 || l1 == 8 || l1 == 9)
                                {
                                    word2 = pathX[3][frame - j - 5];
                                    word3 = pathY[3][frame - j - 5] - 20;
                                }

                                if(celebrationState == 6){
                                    int trailIndex = l1 >= 8 ? 7 : l1;
                                    renderer.drawSprite(viewX + (-30 + 150) + bodyOffsets[3][trailIndex][0], viewY + 135 + bodyOffsets[3][trailIndex][1], (aiDelay == 0 ? 0 : 178) + armFrameIds[1][l1 >= 8 ? 7 : l1], 0);
                                    ScoreCanvas.drawImageRegion(g, ballImage, word2, word3, 4, 4, 0, 0);
                                }
                                else{
                                    int trailIndex = l1 >= 8 ? 7 : l1;
                                    renderer.drawSprite(viewX + 136 - 30 - bodyOffsets[3][trailIndex][0], viewY + 135 + bodyOffsets[3][trailIndex][1], (aiDelay == 0 ? 0 : 178) + armFrameIds[1][l1 >= 8 ? 7 : l1], 4);
                                    ScoreCanvas.drawImageRegion(g, ballImage, (screenWidth - word2), word3, 4, 4, 0, 0);
                                }
                            }
                            else if (celebrationState == 1 || celebrationState == 3)
                            {
                                short word4 = -20;
                                int word5 = -20;

                                // States 1 and 3 use path row 2: steps 0 to 2 while l1 is below 3,
                                // then steps 3 and 4 at l1 8 and 9, raised 10 pixels.
                                if (l1 < 3)
                                {
                                    word4 = pathX[2][l1];
                                    word5 = pathY[2][l1];
                                }
                                else if (l1 == 8 || l1 == 9)
                                {
                                    word4 = pathX[2][l1 - 5];
                                    word5 = pathY[2][frame - j - 5] - 10;
                                }

                                if (celebrationState == 1)
                                {
                                    int trailIndex = l1 >= 10 ? 9 : l1;
                                    renderer.drawSprite(viewX + 78 - 23 - bodyOffsets[4][trailIndex][0], viewY + 73 + bodyOffsets[4][trailIndex][1], (aiDelay == 0 ? 0 : 178) + armFrameIds[2][l1 >= 10 ? 9 : l1], 4);
                                    ScoreCanvas.drawImageRegion(g, ballImage, (screenWidth - word4), word5, 4, 4, 0, 0);
                                }
                                else
                                {
                                    int trailIndex = l1 >= 10 ? 9 : l1;
                                    renderer.drawSprite(viewX + 97 + bodyOffsets[4][trailIndex][0], viewY + 73 + bodyOffsets[4][trailIndex][1], (aiDelay == 0 ? 0 : 178) + armFrameIds[2][l1 >= 10 ? 9 : l1], 0);
                                    ScoreCanvas.drawImageRegion(g, ballImage, word4, word5, 4, 4, 0, 0);
                                }
                            }
                            else if (celebrationState == 7 || celebrationState == 8 || celebrationState == 9)
                            {
                                short word6 = -20;
                                int word7 = -20;

                                // States 7, 8 and 9 use path row 4, always raised 20 pixels: steps
                                // 0 to 6 while l1 is below 7, then steps 8 and 9 at l1 12 and 13.
                                if (l1 < 7)
                                {
                                    word6 = pathX[4][l1];
                                    word7 = pathY[4][l1] - 20;
                                }
                                else if (l1 == 12 || l1 == 13)
                                {
                                    word6 = pathX[4][l1 - 4];
                                    word7 = pathY[4][l1 - 4] - 20;
                                }

                                if (celebrationState == 7)
                                {
                                    int trailIndex = l1 >= 13 ? 12 : l1;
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
                                    renderer.drawSprite(viewX + 135 - bodyOffsets[5][trailIndex][0], viewY + 140 + bodyOffsets[5][trailIndex][1], (aiDelay == 0 ? 0 : 178) + armFrameIds[3][l1 >= 13 ? 12 : l1], 4);
                                    ScoreCanvas.drawImageRegion(g, ballImage, screenWidth - word6, word7, 4, 4, 0, 0);
                                }
                                else
                                {
                                    int trailIndex = l1 >= 13 ? 12 : l1;
                                    g.setColor(73, 96, 35);
                                    g.drawArc(-screenWidth - screenWidth / 5 + 25, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 0, 360);
                                    g.setColor(234, 224, 195);
                                    g.drawArc(-screenWidth - screenWidth / 5 + 26, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 0, 360);
                                    g.setColor(169, 153, 125);
                                    g.drawArc(-screenWidth - screenWidth / 5 + 27, -screenHeight / 2, screenWidth << 1, screenHeight << 1, 0, 360);

                                    g.setClip(0, 0, screenWidth, screenHeight);
                                    renderer.drawSprite(viewX - 75 + bodyOffsets[5][trailIndex][0], viewY + 140 + bodyOffsets[5][trailIndex][1], (aiDelay == 0 ? 0 : 178) + armFrameIds[3][l1 >= 13 ? 12 : l1], 0);
                                    ScoreCanvas.drawImageRegion(g, ballImage, word6, word7, 4, 4, 0, 0);
                                }
                            }
                        }
                    }

                    // On the last frame of the first phase (25 for flashTimer 1, 33 with j = 20),
                    // hitState is cleared and the view moves to (50 + ballRange, 88).
                    if (flashTimer == 1 && frame == 25 || flashTimer > 1 && frame == 33)
                    {
                        hitState = 0;
                        viewX = 50 + ballRange;
                        viewY = 88;
                    }
                }
                else if (j + 36 > frame && fielderIndex == 1 || j + 15 + j / 2 > frame && fielderIndex > 1)
                {

                    if (fielderIndex == 1)
                    {
                        if (celebrationState == 6 || celebrationState == 9 || celebrationState == 8 || celebrationState == 3)
                        {
                            ScoreCanvas.drawImageRegion(g, ballImage, (screenWidth - ((frame - 12 - 15) * ((screenWidth / 20) << 1) + 18)), screenHeight / 3 + 10, 4, 4, 0, 0);
                        }
                        else
                        {
                            ScoreCanvas.drawImageRegion(g, ballImage, (frame - 12 - 15) * ((screenWidth / 20) << 1) + 18, screenHeight / 3 + 10, 4, 4, 0, 0);
                        }
                    }
                    else if (fielderIndex > 1)
                    {
                        if (celebrationState == 6 || celebrationState == 9 || celebrationState == 8 || celebrationState == 3)
                        {
                            ScoreCanvas.drawImageRegion(g, ballImage, screenWidth - ((frame - j - 15) * ((screenWidth / j) << 1) + 18), screenHeight / 3, 4, 4, 0, 0);
                        }
                        else
                        {
                            ScoreCanvas.drawImageRegion(g, ballImage, (frame - j - 15) * ((screenWidth / j) << 1) + 18, screenHeight / 3, 4, 4, 0, 0);
                        }
                    }

                    // Frames 36 and 44 are this phase's last frames for the timings traced above,
                    // so the view moves as the phase ends.
                    if (flashTimer == 1 && frame == 36 || flashTimer == 2 && frame == 44)
                    {
                        viewX = ballRange;
                        viewY = 400;

                    }
                }
                else if (j + 45 > frame && fielderIndex == 1 || j + 25 + j / 2 > frame && fielderIndex > 1)
                {

                    // Third phase: paintHoleFlag draws the frame, the trail is no longer drawn,
                    // and the view moves once more on frame 44 or 54.
                    myBoolean = false;
                    paintHoleFlag(g);

                    if (flashTimer == 1 && frame == 44 || flashTimer == 2 && frame == 54)
                    {
                        viewX = ballRange;
                        viewY = 400;
                        hitState = 0;
                    }
                }
                else
                {
                    // Past every phase, the ball's outcome is recorded and the scene hands off to
                    // another screen state.
                    hitState = 0;
                    myBoolean = false;
                    paintHoleFlag(g);

                    // gameMode 3 records a dismissal. The ball is counted in column 1 of the
                    // batting side's per-ball table, and a replacement takes the free slot.
                    if (gameMode == 3)
                    {
                        ballCount2++;
                        if(ScoreCanvas.homeBatting){
                        	batterScoresA[batsmanIndex][1]++;
                        }else{
                        	awayBallStats[batsmanIndex][1]++;
                        }
                        updateBatterStats();

                        // When bowlerSpeed is even, the active slot first switches to the other of
                        // pathIndex and maxBatterIndex, so the slot marked 2 below is the one that
                        // was not active.
                        if ((bowlerSpeed % 2) == 0)
                        {
                            activeSlot = (activeSlot != pathIndex) ? pathIndex : maxBatterIndex;
                        }

                        if(ScoreCanvas.homeBatting){
                        	batterOut2[activeSlot] = 2;
						}else{
							awayBatterState[activeSlot] = 2;
						}
                        lastSlot = activeSlot;
                        
                        // The replacement gets the index after the higher of the two current slots
                        // and takes over whichever slot was out. Example: pathIndex 0 and
                        // maxBatterIndex 1 with slot 0 out give activeSlot 2 and pathIndex 2, and
                        // maxBatterIndex stays 1.
                        if (pathIndex == activeSlot)
                        {
                            activeSlot = (pathIndex > maxBatterIndex) ? (pathIndex + 1) : (maxBatterIndex + 1);
                            pathIndex = activeSlot;
                        }
                        else
                        {
                            activeSlot = (pathIndex > maxBatterIndex) ? (pathIndex + 1) : (maxBatterIndex + 1);
                            maxBatterIndex = activeSlot;
                        }
                        // The replacement is marked 1 only while ballCount2 + ballCount3 is below
                        // 10; ballCount2 has already been raised for this dismissal.
                        if ((ballCount2 + ballCount3) < 10){
                        	if(ScoreCanvas.homeBatting){
                        		batterOut2[activeSlot] = 1;
                        	} else {
                        		awayBatterState[activeSlot] = 1;
                        	}
                        }
                        
                        frame = 0;
                        fielderIndex = 0;
                        // With flashTimer 7, the next fielding scene uses j = 70 unless flashTimer
                        // is changed first.
                        flashTimer = 7;
                        animCounter = 3;
                        ScoreCanvas.scrollOffset = 0;
                        ScoreCanvas.selectionIndex = 0;
                        ScoreCanvas.screenState = 13;
                        ScoreCanvas.eventHandler.handleEvent(9);
                        copyStatsToSaveSlots();
                        aiming = false;
                        nextBallIndex = 0;
                    }
                    else
                    {
                        // In other modes, a player whose column 0 has reached 50 or 100 gets
                        // screen state 2107. The method then returns early and skips the strike
                        // switch, resetDelivery and the copy to save slots.
                        updateBatterStats();
                        viewX = 0;
                        viewY = 400;
                        // Column 4 moves from 0 to 1 at 50 and from 1 to 2 at 100. Because the 100
                        // test needs column 4 to be 1 already, one call raises at most one
                        // milestone, and a player going from 40 to 110 is shown the 50 screen
                        // first.
                        if ((ScoreCanvas.homeBatting && batterStats[activeSlot][0] >= 50 && batterStats[activeSlot][4] == 0) || (!ScoreCanvas.homeBatting && bowlerStatsA[activeSlot][0] >= 50 && bowlerStatsA[activeSlot][4] == 0)){
                        	if(ScoreCanvas.homeBatting){
                        		batterStats[activeSlot][4] = 1;
                        	} else {
                        		bowlerStatsA[activeSlot][4] = 1;
                        	}
                        	ScoreCanvas.screenState = 2107;
                            return;
                        }
                        
                        if ((ScoreCanvas.homeBatting && batterStats[activeSlot][0] >= 100 && batterStats[activeSlot][4] == 1) || (!ScoreCanvas.homeBatting && bowlerStatsA[activeSlot][0] >= 100 && bowlerStatsA[activeSlot][4] == 1)){
                        	if(ScoreCanvas.homeBatting){
                        		batterStats[activeSlot][4] = 2;
                        	} else {
                        		bowlerStatsA[activeSlot][4] = 2;
                        	}
                        	ScoreCanvas.screenState = 2107;
                            return;
                        }
                        
                        // on an odd count the active slot switches between pathIndex and maxBatterIndex
                        if ((bowlerSpeed % 2) == 1)
                        {
                            activeSlot = (activeSlot != pathIndex) ? pathIndex : maxBatterIndex;
                        }
                        ScoreCanvas.screenState = 5;
                        resetDelivery();
                        copyStatsToSaveSlots();
                        aiming = false;
                    }
                }

                // frame advances once on every call while it is 0 or more, so the scene needs no
                // other clock.
                frame++;

                if (myBoolean)
                {

                    drawTrail(g);
                }
            }
           
            // The overlay is drawn on every call, including while frame is negative and only the
            // field positions are shown.
            drawOverlay(g);
        }
        catch (Exception exception)
        {
            System.out.println(new StringBuffer().append("drawFielding exception ").append(exception).toString());
            // A failed frame falls back to screen state 5 with a fresh delivery, so the scene does
            // not stay stuck part way through.
            ScoreCanvas.screenState = 5;
            resetDelivery();

       }
      
    }
}
