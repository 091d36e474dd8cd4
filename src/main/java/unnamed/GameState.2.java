/*
 * Runs the cricket field's top-down view: the field-preset screens and the animated flight of a
 * struck ball across the field. resetGame copies the chosen preset (highlightRow) into the live
 * fielder arrays and stops every flight. Setting one of menuItemGap, fourPathIndex, catchIndex or
 * fieldPhase below 9 starts a flight. Each drawFieldView call then moves the ball one point along
 * ballTrailX/ballTrailY and raises or lowers its drawn height. When the trail ends, the screen id
 * and animType on CricketCanvas change and resetGame runs again. Nearly all state is static, so
 * every instance shares it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Only menuLabels, menuDepth, replayTick, ballCount and cameraShakeTicks belong to each instance;
 * every other field is static and shared by all instances.
 */
public final class GameState extends Thread {
	static int baseOffset=56;
	/**
	 * main canvas for the game
	 */
	private static CricketCanvas canvas;
	public static TileMapRenderer renderer;

	/**
	 * The constructor always sets these to 240 and 320; all layout arithmetic below assumes those
	 * values.
	 */
	private static int screenWidth;
	private static int screenHeight;
	private static int cellWidth;
	private static int cellHeight;
	static int bowlerStyle;
	static int ballPhase;
	static int ballIndex;

	static int currentBatter;

	static int currentBowler;
	static int ballCount2;

	static int ballCount3;
	static int frame;
	static int ballRange;
	static int gameMode;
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
	/**
	 * 
	 * For a four and six animation 10 for stop
	 */
	private static int menuItemGap=10;
	/**
	 * Each of these selects one flight animation: six, fielded, four and catch. A value below 9
	 * both runs that animation and indexes its target arrays. resetGame puts all four back to 10.
	 */
	private static int fieldPhase=10;
	private static int fourPathIndex=10;
	private static int catchIndex=10;
	/**
	 * A frame counter that cycles 1, 2, 3, 4. The ball's height changes only on the frame where it
	 * reads 4, so one pixel every fourth frame.
	 */
	private static int meterFill=0;
	static int highlightRow=0;

	/**
	 * Raises and lowers the two small dots and the marker near entry 9 during the fielded
	 * animation; it grows by one every tenth ball tick.
	 */
	private static int frameCounter=0;
	private static Image logoImage;
	/**
	 * Target points of the seven shot directions, indexed by menuItemGap. A direction's height arc
	 * is measured along x for 1 and 5 and along y for the others.
	 */
	private static short shotArcX[]={172,238,229,125,0,0,68};
	private static short shotArcY[]={29,89,207,251,207,89,29};
	/**
	 * Twelve candidate points; resetGame keeps only those flagged in the preset's fieldedMask row.
	 */
	private static short batterPoseX[]={147,211,173,92,54,45,135,140,163,90,68,81};
	private static short batterPoseY[]={47,84,147,190,147,81,64,103,144,169,135,115};
	/**
	 * Twelve targets paired with the points above and packed the same way into
	 * activeTargetX/activeTargetY; the fielded animation measures its arc against them.
	 */
	private static short fielderPoseX[]={148,208,225,129,7,20,147,156,170,110,69,84};
	private static short fielderPoseY[]={52,95,133,198,123,96,66,86,121,143,140,78};
	/**
	 * Two flight paths of up to 200 points each. Row 0 is the ball, and row 1 is the fielder who
	 * moves during a catch.
	 */
	private static short ballTrailX[][]=new short[2][200];

	private static short ballTrailY[][]=new short[2][200];
	/**
	 * ballTickA indexes row 0 of the trails and ballTickB indexes row 1; resetGame zeroes both.
	 */
	private static int ballTickA=0;
	private static int ballTickB=0;
	/**
	 * cameraY is the number of points used in trail row 0: a flight ends when ballTickA + 1 equals
	 * it. cameraX caps how far ballTickB may go in row 1.
	 */
	private static int cameraX=0;
	private static int cameraY=0;
	/**
	 * Set when a flight finishes, so that the end of drawFieldView calls resetGame after the last
	 * frame is drawn.
	 */
	private static boolean isGameLoaded;
	/**
	 * The ball's height in pixels. The white ball is drawn this far above its ground point, while
	 * the dark shadow stays on the ground.
	 */
	private static short lastInputKey=0;
	/**
	 * Live x (batterEnergy) and y (bowlerEnergy) of preset entries. Entries 0 to 8 are drawn as
	 * fielder icons; entry 9 is the point a flight starts from.
	 */
	private static short batterEnergy[]= new short[11];
	private static short bowlerEnergy[]= new short[11];
	/**
	 * Nine packed slots, filled from the twelve pose points by fieldedMask. The catch animation
	 * uses activeX/activeY as targets.
	 */
	private static short activeX[]=new short[9];
	private static short activeY[]=new short[9];
	private static short activeTargetX[]=new short[9];
	private static short activeTargetY[]=new short[9];
	/**
	 * One row per entry of menuLabels: Defensive, Aggresive, Custom. In rows 0 and 1, entry 9 is
	 * at (114, 79), so resetGame puts the ball at (116, 81).
	 */
	static short ballLandingX[][]={
			{115,190,201,115,19,40,115,115,72,114,114},
			{190,201,115,19,114,156,115,66,72,114,114},
			{0,0,0,0,0,0,0,0,0,114,114}
	};
	static short ballLandingY[][]={
			{31,75,135,212,135,76,64,158,92,79,130},
			{75,135,212,135,64,92,169,121,92,79,130},
			{0,0,0,0,0,0,0,0,0,87,130}
	};

	/**
	 * Rows 0 and 1 each have exactly nine true entries, which fills the nine active slots. Row 2
	 * has none, so nothing is packed for it.
	 */
	static boolean fieldedMask[][]={
			{true,true,true,true,true,true,true,false,false,true,false,true},
			{false,true,true,true,true,false,true,true,false,true,true,true},
			{false,false,false,false,false,false,false,false,false,false,false,false}
	};
	/**
	 * Despite their names, these hold the ball's current x and y. At class load the energy arrays
	 * are still zero, so both start at 2 until resetGame runs.
	 */
	private static int batterStartY=batterEnergy[batterEnergy.length-2]+2;
	private static int bowlerStartY=bowlerEnergy[bowlerEnergy.length-2]+2;
	private int menuDepth=0;
	/**
	 * Labels for preset rows 0 to 2. Their lengths size the highlight boxes on both preset
	 * screens.
	 */
	private String menuLabels[]={"Defensive","Aggresive"," Custom  "};
	private static int animFrame3 = 0;
	private static int hitState = 0;
	static int frame2;
	static int currentBall = 1;
	static int hudY = 0;
	static boolean finished=true;
	private static Image scoreboardImage;
	private static Image shadowImage;
	private static Image bannerImage;
	private static Image iconImage;
	private static short fieldSetupTable[][] = {
	    {4, 25, -1},
	    {0, 38, -10},
	    {5, 46, -10},
	    {17, 52, 17},
	    {28, 47, 23},
	    {33, 38, 23},
	    {30, 25, 15},
	};
	private static int lastDirection=0;
	private static byte ballArc[][] = {
		{0,0},{21,-1},{25,0},{26,-2},{30,0},{46,-1},{46,0},{45,-1},{45,0},{21,-1},
		{20,0},{14,-2},{6,0},{-7,-1},{-5,0},{-3,-1},{-4,0},{62,-1},{62,0},{68,-2},
	};
	static String helpLines[]=new String[11];
	static String creditLines[]=new String[11];
	static int batterSkillValues[]= new int[15];
	static int batterPowers[]= new int[15];
	static byte batterSkills[]= new byte[15];
	static byte batterMoods[]= new byte[15];
	static int batterIds[] = new int[15] ;
	static byte fielderSkills[]=new byte[15];
	static byte fielderSpeeds[]=new byte[15];
	static byte deliveryTableA[]=new byte[11];
	static byte fielderArm[]=new byte[11];
	static byte deliveryTableB[]=new byte[11];
	static byte fielderHands[]=new byte[11];
	static int viewX = 0;
	static int viewY = 400;
	private static int frameDelay = 4;
	static int frameIndex;
	static int animType;
	int replayTick = 0;
	int ballCount = 0;
	int cameraShakeTicks = 0;
	private static byte animSequences[][] = {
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
	private static short frameDurations[][] = {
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
	private static byte frameOffsets[][][] = {
		{{0,0},{1,-1},{0,0}},
		{{0,0},{1,-1},{-20,2},{-14,4},{-20,1},{-27,-4},{-34,-2},{-42,0}},
		{{0,-7},{0,-5},{0,0},{-1,1}}
	};
	private static byte spriteOffsets[][] = {{-7,-4},{-8,-5},{-9,-4},{-9,-6},{-9,-7}};
	private static boolean slotFlags[] = new boolean[10];
	static int slotValues[] = new int[10];
	static int statsGridFirst[][] = new int[11][6];
	static int statsGridSecond[][] = new int[11][6];
	static int statsGridThird[][] = new int[11][6];
	static int statsGridFourth[][] = new int[11][6];
	static byte lineupFirst[] = new byte[11];
	static byte lineupSecond[] = new byte[11];
	static byte pointPairsFirst[][] = new byte[20][2];
	static byte pointPairsSecond[][] = new byte[20][2];
	static int pointCountFirst = 0;
	static int pointCountSecond = 0;

	static {
		byte[][] offsetTable = {{0,0},{0,0},{0,0},{8,0},{6,0},{0,2},{-4,0},{34,5},{16,9},{7,0},{-13,-7},
				{-13,-7}};
	}

	/**
	 * Sets up a 30 by 40 renderer with 32-entry tile tables. It loads the shared images, then
	 * fixes the screen at 240 by 320.
	 */
	public GameState(CricketCanvas canvas) {
		renderer= new TileMapRenderer();
		renderer.allocateBuffers(30,40);
		TileMapRenderer.spriteOffsetX=25;
		TileMapRenderer.spriteOffsetY=36;
		renderer.tileAttributes= new short[32];
		renderer.tileOffsets= new short[32];
		renderer.tileBounds= new short[32];
		// The images are static and load only while bowlerImage is null. bowlerImage is assigned
		// first, so a failure later in the block still leaves it set, and no later instance tries
		// again.
		try {
			if (bowlerImage == null) {
				bowlerImage = Image.createImage("/rain1.png");
				backgroundImage2 = Image.createImage("/indicator_Line.png");
				scoreboardImage = Image.createImage("/speedbar.png");
				shadowImage = Image.createImage("/Spinner.png");
				bannerImage = Image.createImage("/Swinger.png");
				iconImage = Image.createImage("/Pacer.png");
				batterImage = Image.createImage("/splash.png");
				backgroundImage = Image.createImage("/outFieldTopView.png");
				fielderIcon = Image.createImage("/player.png");
				logoImage = Image.createImage("/Running_Marker.png");
				keeperImage = Image
						.createImage("/textboard.png");
				backdropImage = Image.createImage("/mascotBase.png");
				crowdImage = Image.createImage("/text_you win.png");
				cursorImage = Image.createImage("/text_you lose.png");
				backgroundImage3 = Image.createImage("/graphBg.png");
				fielderImage = Image.createImage("/score.png");
				cursorImage2 = Image.createImage("/Cursor_spr.png");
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
	 * Does the same copying as resetGame's first and last loops without resetting any animation
	 * state.
	 */
	private static void loadRoster() {
		for (int i = 0; i < batterEnergy.length; i++) {
			batterEnergy[i] = ballLandingX[highlightRow][i];
			bowlerEnergy[i] = ballLandingY[highlightRow][i];
		}
		int k=0;
		try {
			// k counts only the flagged poses, so the active arrays stay packed from slot 0 in
			// pose order.
			for (int i = 0; i < 12; i++) {
				if (fieldedMask[highlightRow][i] == true) {
					activeX[k] = batterPoseX[i];
					activeY[k] = batterPoseY[i];
					activeTargetX[k] = fielderPoseX[i];
					activeTargetY[k] = fielderPoseY[i];
					k++;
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
	public final void resetGame() {
		try{
		int k=0;
		// Copies preset row highlightRow over the live positions, which undoes any fielder a catch
		// animation moved.
		for (int i = 0; i < batterEnergy.length; i++) {
			batterEnergy[i] = ballLandingX[highlightRow][i];
			bowlerEnergy[i] = ballLandingY[highlightRow][i];
		}
		// Puts the ball 2 pixels right of and below entry 9, the point every flight starts from.
		batterStartY=batterEnergy[batterEnergy.length-2]+2;
		bowlerStartY=bowlerEnergy[bowlerEnergy.length-2]+2;
		// 10 stops all four flights, since each runs only below 9.
		menuItemGap=10;
		fieldPhase=10;
		fourPathIndex=10;
		catchIndex=10;
		lastInputKey=0;
		meterFill=0;
		menuDepth=0;
		frameCounter=0;

		// Rebuilds the packed arrays from the current preset, so a change of highlightRow takes
		// effect here.
		for (int i = 0; i < 12; i++) {
			if (fieldedMask[highlightRow][i] == true) {
				activeX[k] = batterPoseX[i];
				activeY[k] = batterPoseY[i];
				activeTargetX[k] = fielderPoseX[i];
				activeTargetY[k] = fielderPoseY[i];
				k++;
			}
		}

		// Zeroing cameraX and cameraY leaves trail lengths of zero until new ones are set.
		ballTickA=0;
		cameraY=0;
		ballTickB=0;
		cameraX=0;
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
		// branch reads the ball point at ballTickA, then either ends the flight or advances the
		// tick. The fielders and the ball are drawn afterwards, at the positions the branches
		// chose.
		try {
			g.setColor(0x234200);
			g.fillRect(0 , 0, screenWidth, screenHeight);
			g.drawImage(backgroundImage, 0, 22, 0x10|0x4);
			// Six: the shadow is drawn on the ground, and the ball climbs and falls over it.
			if (menuItemGap < 9) {
				try {
					batterStartY = ballTrailX[0][ballTickA];
					bowlerStartY = ballTrailY[0][ballTickA];
					g.setColor(0x3300);
					g.fillRect(batterStartY, bowlerStartY+2, 2, 2);
					// The last trail point has been reached. animType picks the celebration,
					// screen 14 is shown, and clip 3 plays.
					if (cameraY == (ballTickA + 1)) {
						animType = 3;
						frameIndex = 0;
						frame = 0;
						replayTick = 0;
						ballCount = 0;
						cameraShakeTicks = 0;
						CricketCanvas.screenId =14;
						CricketCanvas.controller.playClip(3);
						isGameLoaded = true;
					} else {
						// every fourth frame the ball's height offset is moved up or down along the arc
						if ((menuItemGap == 1) || (menuItemGap == 5)) {
							// The ball rises until it passes the midpoint between entry 9 and the
							// target, then falls, with a 1-pixel dead band. Example for direction
							// 1, from x 114 to 238: half is 62. At x 150 the remaining distance is
							// 88, more than 63, so the ball climbs. At x 200 it is 38, less than
							// 62, so it drops.
							if ((shotArcX[menuItemGap] - batterStartY) < ((shotArcX[menuItemGap] - batterEnergy[9]) / 2)) {
								if (meterFill == 4) {
									if ((menuItemGap == 1)) {
										lastInputKey--;
									} else {
										lastInputKey++;
									}
									meterFill = 0;
								}
							} else {
								if (((shotArcX[menuItemGap] - batterStartY) > ((shotArcX[menuItemGap] - batterEnergy[9])
										/ 2 + 1))) {
									if (meterFill == 4) {
										if ((menuItemGap == 1)) {
											lastInputKey++;
										} else {
											lastInputKey--;
										}
										meterFill = 0;
									}
								}
							}
						} else {

							// The same rise-then-fall along y. For directions 0 and 6 the target
							// lies above the start, so the signs flip. Example: from 79 to 29,
							// half is -25. At y 70 the remaining distance is -41, which is below
							// -25, so lastInputKey grows. The inequality test stops any change
							// once the ball reaches the target's y.
							if ((shotArcY[menuItemGap] - bowlerStartY) < ((shotArcY[menuItemGap] - bowlerEnergy[9]) / 2)
									&& ((shotArcY[menuItemGap] != bowlerStartY))) {
								if (meterFill == 4) {
									if ((menuItemGap == 0) || (menuItemGap == 6)) {
										lastInputKey++;
									} else {
										lastInputKey--;
									}
									meterFill = 0;
								}

							} else {
								if (shotArcY[menuItemGap] - bowlerStartY > (shotArcY[menuItemGap] - bowlerEnergy[9]) / 2
										+ 1 && ((shotArcY[menuItemGap] != bowlerStartY))) {
									if (meterFill == 4) {
										if ((menuItemGap == 0) || (menuItemGap == 6)) {
											lastInputKey--;
										} else {
											lastInputKey++;
										}
										meterFill = 0;
									}
								}
							}
						}
						// A height step on this frame has already reset meterFill to 0, so the
						// increment makes it 1 and the counter stays on its four-frame cycle.
						if (meterFill == 4)
							meterFill = 0;
						meterFill++;
						ballTickA++;
					}

				} catch (Exception e) {
					System.out.println("exception in six aanimation " + e);

				}
			}
			// Four: the ball only follows its trail, with no shadow or height change, so it is
			// drawn flat.
			if (fourPathIndex < 9) {
				batterStartY = ballTrailX[0][ballTickA];
				bowlerStartY = ballTrailY[0][ballTickA];

				if (cameraY == (ballTickA + 1)) {
					animType = 2;
					frameIndex = 0;
					frame = 0;
					replayTick = 0;
					ballCount = 0;
					cameraShakeTicks = 0;
					CricketCanvas.screenId =14;
					CricketCanvas.controller.playClip(3);
					isGameLoaded = true;
				} else {
					ballTickA++;
				}

			}
			// Catch: the ball follows trail row 0 while fielder catchIndex follows row 1. Its icon
			// moves because its entry in the live position arrays is overwritten.
			if (catchIndex < 9) {
				batterStartY = ballTrailX[0][ballTickA];
				bowlerStartY = ballTrailY[0][ballTickA];
				batterEnergy[catchIndex] = ballTrailX[1][ballTickB];
				bowlerEnergy[catchIndex] = ballTrailY[1][ballTickB];

				g.setColor(0x3300);
				g.fillRect(batterStartY, bowlerStartY+2, 2, 2);

				if (cameraY == (ballTickA + 1)) {
					frameIndex = 0;
					frame = 0;
					replayTick = 0;
					ballCount = 0;
					cameraShakeTicks = 0;
					animType = 4;
					CricketCanvas.screenId =14;
					CricketCanvas.controller.playClip(3);
					isGameLoaded = true;
				} else {
					// Here menuDepth, not the direction index, decides between the x-axis and
					// y-axis arc. The target is the catching fielder's packed slot, not a shot-arc
					// point.
					if (menuDepth == 1 || menuDepth == 5 || menuDepth == 7 || menuDepth == 11) {
						if ((activeX[catchIndex] - batterStartY) < ((activeX[catchIndex] - batterEnergy[9]) / 2)) {
							if (meterFill == 4) {
								if ((menuDepth == 1) || (menuDepth == 7)) {
									lastInputKey--;
								} else {
									lastInputKey++;
								}
								meterFill = 0;
							}
						} else {
							if (((activeX[catchIndex] - batterStartY) > ((activeX[catchIndex] - batterEnergy[9]) / 2
									+ 1))) {
								if (meterFill == 4) {
									if ((menuDepth == 1) || (menuDepth == 7)) {
										lastInputKey++;
									} else {
										lastInputKey--;
									}
									meterFill = 0;
								}
							}
						}

					} else {
						if ((activeY[catchIndex] - bowlerStartY) < ((activeY[catchIndex] - bowlerEnergy[9]) / 2)) {
							if (meterFill == 4) {
								if ((menuDepth == 0) || (menuDepth == 6)) {
									lastInputKey++;
								} else {
									lastInputKey--;
								}
								meterFill = 0;
							}
						} else {
							if (((activeY[catchIndex] - bowlerStartY) > ((activeY[catchIndex] - bowlerEnergy[9]) / 2))) {
								if (meterFill == 4) {
									if ((menuDepth == 0) || (menuDepth == 6)) {
										lastInputKey--;
									} else {
										lastInputKey++;
									}
									meterFill = 0;
								}
							}
						}
					}
					if (meterFill == 4)
						meterFill = 0;
					meterFill++;

					ballTickA++;
					// The fielder stops at row 1's last used point while the ball keeps moving.
					if (cameraX - 1 > ballTickB)
						ballTickB++;
				}
			}
			// Fielded: the ball travels from entry 9 toward
			// activeTargetX/activeTargetY[fieldPhase], with two drifting dots and a blinking
			// marker near entry 9.
			if (fieldPhase < 9) {
				g.setColor(0x3300);
				g.fillRect(batterStartY, bowlerStartY+2, 2, 2);
				g.setColor(0x336600);
				g.fillRect(batterEnergy[9] + 6, batterEnergy[9] - 10 - frameCounter, 2, 2);
				g.fillRect(batterEnergy[9], batterEnergy[9] - 16 + frameCounter, 2, 2);
				// One step every 10 ticks, so the dots spread by 1 pixel per 10 frames.
				if (ballTickA % 10 == 0)
					frameCounter++;
				g.setColor(0xff0000);
				// Skipping ticks that are multiples of 8 makes the marker blink once every eight
				// frames.
				if (ballTickA % 8 > 0) {
					g.drawImage(logoImage, batterEnergy[9] + 3, batterEnergy[9] - 13 - frameCounter, 0x10 | 0x4);
				}
				batterStartY = ballTrailX[0][ballTickA];
				bowlerStartY = ballTrailY[0][ballTickA];
				// Ending this flight leaves the animation path. With gameMode not 0 it sets up
				// screen 55 and moves the view to 60 + ballRange. With gameMode 0 it returns to
				// screen 5 and prepares the next delivery.
				if (cameraY == (ballTickA + 1)) {
					if (gameMode!=0){
						currentBall = 0;
						hudY = 0;
						finished=true;
						viewX=60+ballRange;
						viewY=100;
						frame=0;
						CricketCanvas.screenId =55;
					}
					else {
					CricketCanvas.screenId = 5;
					resetDelivery();
					}
					isGameLoaded = true;
				} else {
					
					// Distances here are measured from entry 9 outward to the target, so they grow
					// as the ball flies. That is why each branch's step direction is the reverse
					// of the six and catch arcs.
					if (menuDepth == 1 || menuDepth == 5 || menuDepth == 7 || menuDepth == 11) {
						if ((batterEnergy[9] - batterStartY) < ((batterEnergy[9] - activeTargetX[fieldPhase]) / 2)) {
							if (meterFill == 4) {
								if ((menuDepth == 1) || (menuDepth == 7)) {
									lastInputKey++;
								} else {
									lastInputKey--;
								}
								meterFill = 0;
							}
						} else {
							if (((batterEnergy[9] - batterStartY) > ((batterEnergy[9] - activeTargetX[fieldPhase]) / 2
									+ 1))) {
								if (meterFill == 4) {
									if ((menuDepth == 1) || (menuDepth == 7)) {
										lastInputKey--;
									} else {
										lastInputKey++;
									}
									meterFill = 0;
								}
							}
						}
					} else {
						if ((bowlerEnergy[9] - bowlerStartY) < ((bowlerEnergy[9] - activeTargetY[fieldPhase]) / 2)) {
							if (meterFill == 4) {
								if ((menuDepth == 0) || (menuDepth == 6)) {
									lastInputKey--;
								} else {
									lastInputKey++;
								}
								meterFill = 0;
							}
						} else {
							if (((bowlerEnergy[9] - bowlerStartY) > ((bowlerEnergy[9] - activeTargetY[fieldPhase]) / 2))) {
								if (meterFill == 4) {
									if ((menuDepth == 0) || (menuDepth == 6)) {
										lastInputKey++;
									} else {
										lastInputKey--;
									}
									meterFill = 0;
								}
							}
						}

					}
					if (meterFill == 4)
						meterFill = 0;
					meterFill++;
					ballTickA++;
				}
			}
			g.setColor(0xffffff);
			// Only entries 0 to 8 are fielders. Entry 9, the flight origin, is never drawn as an
			// icon.
			for (int i = 0; i < 9; i++) {
				g.drawImage(fielderIcon, batterEnergy[i], bowlerEnergy[i], 0x10 | 0x1);
			}
			g.setColor(0xffffff);
			// Drawn last so the ball appears over the fielders and the shadow, raised by the
			// current height.
			g.fillRect(batterStartY, bowlerStartY - lastInputKey, 2, 2);
			// Resetting only after drawing lets the last trail point show for one frame before
			// every flight stops.
			if (isGameLoaded) {
				isGameLoaded = false;
				resetGame();
			}
		} catch (Exception e) {
			System.out.println("exception in drawfieldview " + e);
		}
		// Outside the try, so the label is drawn even when a branch throws.
		CricketCanvas.drawSmallText2("Skip", 7, screenHeight - 10, g, 0);
	}
	/**
	 *  draws the field placement of the current preset
	 * @param g : graphics instance
	 */
	public final void drawModeScreen(Graphics g) {
		// Shows preset row highlightRow without the ball. The field image is drawn 20 pixels lower
		// than in drawFieldView, so the icons get the same 20-pixel shift.
		renderer.scrollTo(240,120);
		g.setColor(0x5b6200);
		// The box allows 11 pixels per character plus margin. The text is centred assuming 10
		// pixels per character. For "Defensive" that gives a 112-pixel box with the text starting
		// at x 75.
		g.fillRect(64, 28,(menuLabels[highlightRow].length())*11+13,11);
		g.setColor(0x234200);
		g.drawRect(63, 28,(menuLabels[highlightRow].length())*11+14,12);
		CricketCanvas.drawWhiteText(menuLabels[highlightRow],(screenWidth>>1)-(menuLabels[highlightRow].length())*10/2,30,g);
		g.setColor(0xffffff);
        g.drawImage(canvas.backImage,0,38, 20);
      g.drawImage(backgroundImage, 0, 42, 20);
		for(int i=0;i<9;i++)
		g.drawImage(fielderIcon,ballLandingX[highlightRow][i],20+ballLandingY[highlightRow][i],0x10|0x1);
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
	  // highlightRow.
	  renderer.scrollTo(240,120);
      g.drawImage(canvas.backImage,0,38, 20);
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
        g.drawImage(backgroundImage, 0, 42, 20);
		for(int i=0;i<9;i++)
		g.drawImage(fielderIcon,ballLandingX[canvas.choice][i],20+ballLandingY[canvas.choice][i],0x10|0x1);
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
}
