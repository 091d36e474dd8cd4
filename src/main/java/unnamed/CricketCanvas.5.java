package unnamed;
import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

final class CricketCanvas extends FullCanvas implements Runnable {
	public int scrollOffset = 0;
	public int ballNumber = 0;
	public int currentScreen = 1;
	public static boolean paused2 = false;
	static final String[] teamNames = { "Aus", "Eng", "Ind", "NZ", "Pak", "RSA", "SL", "WI" };
	private static String[] shotNames = { "Late Cut", "Leave", "Sweep", "Square Cut", "Defensive", "Pull",
			"Off Drive", "Straight", "On Drive" };
	public Thread thread;
	private static GameState state;
	public static Cricket midlet;
	public static Loader loader;
	static Random random = new Random();
	static Image arrowImage2;
	private static Image bannerImage;
	private static Image backdropImage;
	private static Image panelImage;
	private static Image overlayImage;
	private static Image gridImage;
	static int screenId;
	static int menuScreen;
	private static int animFrame = 0;
	static int mode;
	private static byte[][][] rosterNames;
	static byte[][] standings = new byte[8][3];
	private Image characterImage;
	private Image skyImage;
	private Image groundImage;
	public Image backImage;
	private Image countrySelectImage;
	private Image coinFrames;
	private Image frameImage;
	byte phase = 0;

	/**
	 * credits
	 */
	private void showCredits(Graphics graphics) {
		this.drawBackground(graphics);
		String title = "Credits";
		// Text is centred by assuming 10 pixels per character around x 134. For example, "Credits"
		// gives 134 - 35 = 99.
		drawWhiteText(title, 134 - title.length() * 10 / 2, 65, graphics);
		int length = rosterNames[6].length;
		drawScrollingList(graphics, textPages[3], 10, 140, 275);
		graphics.setColor(5988864);
		graphics.fillRect(185, 308, 44, 11);
		graphics.setColor(2310656);
		graphics.drawRect(184, 308, 45, 12);
		// The soft-key label is the second-to-last entry of rosterNames[6]. This needs at least
		// two entries, or the index is out of range.
		drawWhiteText(new String(rosterNames[6][length - 2]), 190, 310, graphics);
	}

	// Title screen with scrolling text
	private void showTitle(Graphics graphics) {
		this.drawBackground(graphics);
		String title = "Cricket20-20";
		drawWhiteText(title, 134 - title.length() * 10 / 2, 65, graphics);
		int length = rosterNames[5].length;
		drawScrollingList(graphics, textPages[0], 10, 140, 260);
		graphics.setColor(5988864);
		graphics.fillRect(185, 308, 44, 11);
		graphics.setColor(2310656);
		graphics.drawRect(184, 308, 45, 12);
		// The label is the second-to-last entry of rosterNames[5], in the same way as on the
		// credits screen.
		drawWhiteText(new String(rosterNames[5][length - 2]), 190, 310, graphics);
	}

	/**
	 * Show Shot Selection Screen
	 */
	private void showShotPicker(Graphics graphics) {
		this.drawBackground(graphics);
		String title = new String(rosterNames[7][0]);
		drawWhiteText(title, 120 - (title.length() * 10 / 2 - 15), 65, graphics);
		int length = rosterNames[7].length;
		graphics.setColor(14937009);
		graphics.fillRect(33, 121, 98, 90);
		graphics.setColor(10921043);
		graphics.drawRect(32, 120, 99, 91);
		GameState.renderer.setViewport(0, 0);
		// A nonzero selectedShot plays that shot's animation, one frame per repaint. After the
		// last frame the selection resets to 0 and pickDone clears, so the idle pose shows again.
		if (GameState.selectedShot != 0) {
			GameState.renderer.drawSprite(81 + GameState.shotPositions[GameState.selectedGroup][GameState.selectedIndex][0],
					165 + GameState.shotPositions[GameState.selectedGroup][GameState.selectedIndex][1],
					GameState.shotFrames[GameState.selectedGroup][GameState.selectedIndex], 0);
			// The sleep calls slow the repaint loop itself. The final frame holds twice as long
			// before the reset.
			if (GameState.selectedIndex < GameState.shotFrames[GameState.selectedGroup].length - 1) {
				GameState.selectedIndex++;
				sleep(25);
			} else {
				sleep(50);
				GameState.selectedIndex = 0;
				GameState.selectedGroup = 0;
				GameState.selectedShot = 0;
				GameState.pickDone = false;
			}
		} else {
			GameState.renderer.drawSprite(81 + GameState.shotPositions[GameState.selectedGroup][GameState.selectedIndex][0],
					165 + GameState.shotPositions[GameState.selectedGroup][GameState.selectedIndex][1], 0, 0);
		}
		graphics.drawImage(gridImage, 152, 140, 20);
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				// Grid cells are numbered 1 to 9 across each row, with row as the x step and col
				// as the y step. shotNames is indexed by that number minus 1.
				if (GameState.selectedShot == row + 1 + col * 3) {
					graphics.setColor(16737843);
					graphics.drawRect(152 + row * 18, 141 + col * 18, 12, 11);
				}
				drawWhiteText(new StringBuffer().append("").append(row + 1 + col * 3).toString(), 155 + row * 18,
						144 + col * 18, graphics);
			}
		}
		// The shot name is only shown while a shot is selected, since 0 means none.
		if (GameState.selectedShot > 0) {
			drawGreyText(shotNames[GameState.selectedShot - 1], 36, 107, graphics);
		}
		drawScrollingList(graphics, textPages[2], 3, 227, 262);
		graphics.setColor(5988864);
		graphics.fillRect(185, 308, 50, 11);
		graphics.setColor(2310656);
		graphics.drawRect(184, 308, 51, 11);
		// Here the label is the last entry of rosterNames[7]. Entry 0 is the title.
		drawWhiteText(new String(rosterNames[7][length - 1]), 190, 310, graphics);
	}

	/**
	 * Statistics on Screen
	 */
	private void showTeamStats(Graphics graphics) {
		graphics.setColor(255, 255, 255);
		graphics.fillRect(0, 0, 240, 320);
		graphics.drawImage(skyImage, 0, 0, 20);
		graphics.drawImage(groundImage, 0, 0, 20);
		graphics.drawImage(backImage, 0, 83, 20);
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
			// The "ranking" store is created on first use. When it holds no record, the current
			// standings are written as record 1, so the read below always finds one.
			if ((rms = RecordStore.openRecordStore("ranking", true)).getNumRecords() == 0) {
				StringBuffer statBuffer = new StringBuffer(0);

				byte[] bytes;
				// The record is text: "wins;losses;ties;" for each of the 8 teams in teamNames
				// order. For example, Aus 2-1-0 followed by Eng 0-3-0 begins "2;1;0;0;3;0;".
				for (byte teamIdx = 0; teamIdx < 8; teamIdx++) {
					for (byte statIdx = 0; statIdx < 3; statIdx++) {
						statBuffer.append(new StringBuffer().append(standings[teamIdx][statIdx]).append(";").toString());
					}
				}
				bytes = new String(statBuffer).getBytes();
				rms.addRecord(bytes, 0, bytes.length);
			}
			// The first record is always the one read and written. Any other records in the store
			// are ignored here.
			byte[] record = rms.getRecord(1);
			// the record holds "wins;losses;ties;" for each team in turn
			String rest = new String(record);
			// The string is consumed three fields at a time. If a separator is missing, indexOf
			// returns -1 and substring throws. The catch below then leaves the rest of standings
			// as parsed so far.
			for (int team = 0; team < 8; team++) {
				int sep = rest.indexOf(";");
				int wins = Integer.parseInt(rest.substring(0, sep));
				String afterWins;
				int sep2 = (afterWins = rest.substring(sep + 1, rest.length())).indexOf(";");
				int losses = Integer.parseInt(afterWins.substring(0, sep2));
				String afterLosses;
				int sep3 = (afterLosses = afterWins.substring(sep2 + 1, afterWins.length())).indexOf(";");
				int ties = Integer.parseInt(afterLosses.substring(0, sep3));
				rest = afterLosses.substring(sep3 + 1, afterLosses.length());
				// Values are narrowed to byte, so a count above 127 wraps to a negative number.
				standings[team][0] = (byte) wins;
				standings[team][1] = (byte) losses;
				standings[team][2] = (byte) ties;
			}
			rms.closeRecordStore();
		} catch (Exception e) {
		}

		for (int teamIdx = 0; teamIdx < 8; teamIdx++) {
			String tn = teamNames[teamIdx];
			drawWhiteText(tn, 15, 142 + teamIdx * 15, graphics);

			for (byte pIdx = 0; pIdx < 3; pIdx++) {
				drawWhiteText(new StringBuffer().append("").append(standings[teamIdx][pIdx]).toString(),
						15 + pIdx * 65 + 60, 142 + teamIdx * 15, graphics);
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
		text = new StringBuffer("Score  : ").append(GameState.runs).append("/").append(GameState.wickets).toString();
		drawGreyText(text, 10, 20, graphics);
		text = new StringBuffer("Overs  : ").append(GameState.overs).append(".").append(GameState.ballsInOver).toString();
		drawGreyText(text, 10, 30, graphics);
		text = new StringBuffer("Target : ").append(GameState.target).toString();
		drawGreyText(text, 10, 40, graphics);
		text = new StringBuffer("").append(GameState.target - GameState.runs).append(" Runs").toString();
		// A fixed sample string sets the x position, so the line is only centred for labels of
		// about that width.
		drawGreyText(text, 120 - "33 Runs".length() * 10 / 2, 55, graphics);
		text = "Required In";
		drawGreyText(text, 120 - "Required in".length() * 10 / 2, 65, graphics);
		// Balls left equals total balls minus balls bowled. For example, 5 overs with 2.3 bowled
		// gives 30 - 12 - 3 = 15.
		text = new StringBuffer("").append(GameState.totalOvers * 6 - GameState.overs * 6 - GameState.ballsInOver)
				.append(" Balls,").toString();
		drawGreyText(text, 120 - "30 balls,".length() * 10 / 2, 75, graphics);
		// Wickets in hand counts both wickets and extraWickets against the 10 available. For
		// example, 6 + 1 leaves 3.
		text = new StringBuffer("").append(10 - (GameState.wickets + GameState.extraWickets)).append(" Wickets")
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
		// been reached. It also requires that autoMode is off and play is not frozen. Otherwise
		// the current mode is kept.
		if ((GameState.inningsNo == 1) && (GameState.ballLimit > 0)
				&& (GameState.ballsBowled < GameState.ballLimit)
				&& (GameState.autoMode == 0) && (GameState.frozen == false)) {
			GameState.autoMode = 1;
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
				60 - (countrySelectImage.getHeight() / 2 + 5), 139, 20);
		graphics.drawImage(countrySelectImage,
				180 - (countrySelectImage.getHeight() / 2 + 5), 139, 20);

		for (int flagIdx = 0; flagIdx < teamNames.length; flagIdx++) {
			// Each team owns four adjacent 43-pixel frames in coinFrames, and phase picks one of
			// them. For example, "Ind" (index 2) at phase 1 uses x = (1 + 8) * 43 = 387.
			if (GameState.teamOneName.equals(teamNames[flagIdx])) {
				drawClippedImage(graphics, coinFrames, 38, 140, 43, 33,
						(phase + (flagIdx << 2)) * 43, 0);
			}
			if (GameState.teamTwoName.equals(teamNames[flagIdx])) {
				drawClippedImage(graphics, coinFrames, 158, 140, 43, 33,
						(phase + (flagIdx << 2)) * 43, 0);
			}
		}

		drawRedText(GameState.teamOneName, 42, 184, graphics);
		drawRedText(GameState.teamTwoName, 170, 184, graphics);

		int printRow = 0;
		for (int sectionIdx = 10; sectionIdx <= 12; sectionIdx++) {
			// Rows 10 to 12 of rosterNames each hold a heading at index 0 and their options from
			// index 1. That is why the selected values are offset by +1.
			drawSmallBlackText(new String(rosterNames[sectionIdx][0]), 40, 205 + printRow
					* (12 + 2), graphics, 0);
			if (sectionIdx == 10)
				drawSmallBlackText(new String(rosterNames[10][GameState.playerIndex + 1]), 130, 205, graphics, 0);
			if (sectionIdx == 11) {
				drawSmallBlackText(new String(
						rosterNames[11][GameState.stage + 1]),
						130, 205 + (12 + 2), graphics, 0);
			}
			if (sectionIdx == 12) {
				drawSmallBlackText(new StringBuffer("").append(GameState.totalOvers).toString(),
						130, 205 + 2 * (12 + 2), graphics, 0);
			}

			printRow++;
		}
		// phase cycles 0, 1, 2, 3, one step per repaint, which animates both flags together.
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
		drawSmallBlackText(text, 40 + (GameState.panelOffset), 156, graphics, 0);
		text = new StringBuffer("").append(GameState.target - GameState.runs).append(" Runs").toString();
		drawSmallBlackText(text, 40 + (GameState.panelOffset), 169, graphics, 0);
		text = "Required In";
		drawSmallBlackText(text, 40 + (GameState.panelOffset), 182, graphics, 0);
		text = new StringBuffer("").append(GameState.totalOvers * 6 - GameState.overs * 6 - GameState.ballsInOver)
				.append(" Balls,").toString();
		drawSmallBlackText(text, 40 + (GameState.panelOffset), 195, graphics, 0);
		text = new StringBuffer("").append(10 - (GameState.wickets + GameState.extraWickets)).append(" Wickets")
				.toString();
		drawSmallBlackText(text, 40 + (GameState.panelOffset), 208, graphics, 0);
		text = "In hand.";
		drawSmallBlackText(text, 40 + (GameState.panelOffset), 221, graphics, 0);
		graphics.setColor(5988864);
		text = "Press Key 5";
		graphics.fillRect(120 - text.length() * 10 / 2 - 3, 308, 117, 11);

		graphics.setColor(2310656);
		graphics.drawRect(120 - text.length() * 10 / 2 - 4, 308, 118, 12);

		drawWhiteText("Press Key 5", 120 - text.length() * 10 / 2, 310, graphics);
	}

	private static void showRainDelay(Graphics graphics) {
		// Rain-delay animation; once the timer runs out the match is restarted
		if (GameState.adjournTimer > 50) {
			GameState.stage = 0;
			GameState.frameIndex = 0;
			state.clearMatch();
			screenId = 5;
			state.startMatch();
		} else {
			GameState.renderer.scrollTo(GameState.pitchY, GameState.pitchX);
			// The scrolling animation only runs while the timer is below 30. Setting it to 31 when
			// scrollPos passes 240 ends the animation without restarting the match.
			if (GameState.adjournTimer < 30) {
				GameState.flashToggle = !GameState.flashToggle;
				// scrollPos grows by 23 only on every other frame, because flashToggle alternates
				// each call.
				if (!GameState.flashToggle) {
					GameState.scrollPos += 23;
				}
				if (GameState.scrollPos > 240) {
					GameState.adjournTimer = 31;
					GameState.scrollPos = 0;
					GameState.flashToggle = false;
				}
				GameState.frameIndex++;
				// frameIndex cycles 0 to 3.
				if (GameState.frameIndex == 4) {
					GameState.frameIndex = 0;
				}
			}
			if (GameState.stage == 3) {
				GameState.advanceStage();
			}
			graphics.drawImage(backdropImage, 120 - backdropImage.getWidth() / 2,
					160 - backdropImage.getHeight() / 2, 0);
			graphics.drawImage(panelImage, 120 - panelImage.getWidth() / 2, 160 - panelImage.getHeight() / 2, 0);

			String text = "Match Adjourned";
			drawWhiteText(text, 120 - text.length() * 10 / 2, 160, graphics);
			text = "due to heavy rain";
			drawWhiteText(text, 120 - text.length() * 10 / 2, 170, graphics);
			drawSmallText2("Skip", 7, 310, graphics, 0);
		}
	}

	/**
	 * Shows a match event or result popup
	 */
	private void showResult(Graphics graphics, int resultType) {
		// The pitch view is recentred on every popup, shifted by idleCount.
		GameState.pitchY = 60 + GameState.idleCount;
		GameState.pitchX = 100;
		GameState.renderer.scrollTo(GameState.pitchY, GameState.pitchX);

		// The stage advance is only triggered on popup 13 when stage is 3, which matches the rain
		// screen below.
		if ((resultType == 13) && (GameState.stage == 3)) {
			GameState.advanceStage();
		}
		String buf;
		// Man of the match (14) draws its own full background below, so it skips the popup panel.
		if (resultType != 14) {
			graphics.drawImage(backdropImage, 120 - backdropImage.getWidth() / 2,
					160 - backdropImage.getHeight() / 2, 0);
			graphics.drawImage(panelImage, 120 - panelImage.getWidth() / 2,
					160 - panelImage.getHeight() / 2, 0);
		}
		switch (resultType) {
			case 1:
				drawWhiteText(GameState.milestoneTexts[GameState.milestoneIndex],
						120 - GameState.milestoneTexts[GameState.milestoneIndex].length() * 10 / 2,
						150, graphics);
				drawWhiteText("scores", 120 - "scores".length() * 10 / 2, 160, graphics);
				drawWhiteText("Half Century", 120 - "Half Century".length() * 10 / 2, 170,
						graphics);
				break;
			case 2:
				drawWhiteText(GameState.milestoneTexts[GameState.milestoneIndex],
						120 - GameState.milestoneTexts[GameState.milestoneIndex].length() * 10 / 2, 150, graphics);
				drawWhiteText("scores", 120 - "scores".length() * 10 / 2, 160, graphics);
				drawWhiteText("Century", 120 - "Century".length() * 10 / 2, 170, graphics);
				break;
			case 7:
				drawWhiteText("Retired Hurt", 120 - "Retired Hurt".length() * 10 / 2, 160, graphics);
				break;
			case 12:
				buf = new StringBuffer().append(GameState.winnerName).append(" Wins by").toString();
				drawWhiteText(buf, 120 - buf.length() * 10 / 2, 170 - 10, graphics);
				if (GameState.winnerName.compareTo(GameState.teamOneName) == 0) {
					// The margin in runs is |target - 1 - runs|, because target is one more than
					// the score to beat. For example, target 151 and runs 140 gives 10 Runs.
					// Exactly 1 prints the singular form.
					if (Math.abs(GameState.target - 1 - GameState.runs) == 1) {
						drawWhiteText("1 Run", 120 - "1 Run".length() * 10 / 2, 170, graphics);
					} else {
						drawWhiteText(new StringBuffer()
								.append(Math.abs(GameState.target - 1 - GameState.runs)).append(" Runs")
								.toString(), 120 - new StringBuffer()
								.append(Math.abs(GameState.target - 1 - GameState.runs)).append(" Runs")
								.toString().length() * 10 / 2, 170, graphics);
					}
				} else if (GameState.wickets + GameState.extraWickets == 9) {
					drawWhiteText("1 Wicket", 120 - "2 wicket".length() * 10 / 2, 170, graphics);
				} else {
					drawWhiteText(new StringBuffer()
							.append(10 - (GameState.wickets + GameState.extraWickets)).append(" Wickets")
							.toString(), 120 - "2 wickets".length() * 10 / 2, 170, graphics);
				}
				break;
			// This case renders the same as case 12. Only the caller's resultType differs.
			case 10:
				buf = new StringBuffer().append(GameState.winnerName).append(" Wins by").toString();
				drawWhiteText(buf, 120 - buf.length() * 10 / 2, 170 - 10, graphics);
				if (GameState.winnerName.compareTo(GameState.teamOneName) == 0) {
					if (Math.abs(GameState.target - 1 - GameState.runs) == 1) {
						drawWhiteText("1 Run", 120 - "1 Run".length() * 10 / 2, 170, graphics);
					} else {
						drawWhiteText(new StringBuffer()
								.append(Math.abs(GameState.target - 1 - GameState.runs)).append(" Runs")
								.toString(), 120 - new StringBuffer()
								.append(Math.abs(GameState.target - 1 - GameState.runs)).append(" Runs")
								.toString().length() * 10 / 2, 170, graphics);
					}
				} else if (GameState.wickets + GameState.extraWickets == 9) {
					drawWhiteText("1 Wicket", 120 - "2 wicket".length() * 10 / 2, 170, graphics);
				} else {
					drawWhiteText(new StringBuffer()
							.append(10 - (GameState.wickets + GameState.extraWickets)).append(" Wickets")
							.toString(), 120 - "2 wickets".length() * 10 / 2, 170, graphics);
				}
				break;
			case 11:
				drawWhiteText("TIE GAME", 120 - "TIE GAME".length() * 10 / 2, 150, graphics);
				drawWhiteText("BETWEEN", 120 - "BETWEEN".length() * 10 / 2, 160, graphics);
				buf = new StringBuffer().append(GameState.teamOneName).append(" AND ").append(GameState.teamTwoName)
						.toString();
				drawWhiteText(buf, 120 - buf.length() * 10 / 2, 170, graphics);
				break;
			case 14:
				graphics.drawImage(groundImage, 0, 0, 20);
				graphics.drawImage(backImage, 0, 80 + 1, 20);
				graphics.drawImage(frameImage, 120, 320 - frameImage.getHeight(), 17);
				buf = "Man of the match";
				drawWhiteText(buf, 120 - (buf.length() * 10 / 2 - 16), 59, graphics);
				// player's name
				drawWhiteText(GameState.resultText, 20, 255, graphics);

				// resultKind chooses which stats table is read, battingStats or bowlingStats.
				// runsOnly switches the display to the wicket total. Columns 0, 2 and 3 are shown
				// as runs, fours and sixes.
				if (GameState.resultKind == 1) {
					if (!GameState.runsOnly) {
						drawWhiteText("Total run", 20, 130, graphics);
						drawWhiteText(new StringBuffer().append("").append(GameState.battingStats[GameState.selectedPlayer][0]).toString(),
								185 - (3 + " runs".length()) * 10 / 2, 130, graphics);
						drawWhiteText("four", 20, 160, graphics);
						drawWhiteText(new StringBuffer().append("").append(GameState.battingStats[GameState.selectedPlayer][2]).toString(),
								185 - (3 + " four".length()) * 10 / 2, 160, graphics);
						drawWhiteText("six", 20, 190, graphics);
						drawWhiteText(new StringBuffer().append("").append(GameState.battingStats[GameState.selectedPlayer][3]).toString(),
								185 - (3 + " sixr".length()) * 10 / 2, 190, graphics);
					} else {
						drawWhiteText("Total Wicket", 20, 130, graphics);
						drawWhiteText(new StringBuffer().append("").append(GameState.wicketsTaken).toString(),
								185 - (3 + " runs".length()) * 10 / 2, 130, graphics);
					}
				} else if (GameState.resultKind == 2) {
					if (!GameState.runsOnly) {
						drawWhiteText("Total run", 20, 130, graphics);
						drawWhiteText(new StringBuffer().append("").append(GameState.bowlingStats[GameState.selectedPlayer][0]).toString(),
								185 - (3 + " runs".length()) * 10 / 2, 130, graphics);
						drawWhiteText("four", 20, 160, graphics);
						drawWhiteText(new StringBuffer().append("").append(GameState.bowlingStats[GameState.selectedPlayer][2]).toString(),
								185 - (3 + " four".length()) * 10 / 2, 160, graphics);
						drawWhiteText("six", 20, 190, graphics);
						drawWhiteText(new StringBuffer().append("").append(GameState.bowlingStats[GameState.selectedPlayer][3]).toString(),
								185 - (3 + " sixr".length()) * 10 / 2, 190, graphics);
					} else {
						drawWhiteText("Total Wicket", 20, 130, graphics);
						drawWhiteText(new StringBuffer().append("").append(GameState.wicketsTaken).toString(),
								185 - (3 + " runs".length()) * 10 / 2, 130, graphics);
					}
				}
				graphics.drawImage(characterImage, 35, 190, 20);
		}

		// Result screens (10 and above) get an "Ok" soft key. Event popups such as milestones or
		// retired hurt get "Continue".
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

}
