/*
 * Keeps the score of a two-innings limited-overs cricket match and draws the screens tied to it.
 * Each delivery is settled through applyBallScore, which credits the striker and bowler and then
 * calls advanceBall to count the ball and close the over. updateBatting detects bowled and LBW
 * dismissals and drawRunnerSprite handles retirements; both then bring in the next batsman. After
 * a wicket, drawWicketScreen shows the dismissal and the incoming batsman, and between its two
 * stages it calls updateMatchState, which switches innings or settles the result and picks the
 * best player. All match state sits in static fields, with first-innings tables in the unsuffixed
 * arrays and second-innings tables in those ending in 2, and resetInnings must run first so the
 * tables and overStats arrays exist.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Most state is static, so every instance reads and writes the same match; only profileNames,
 * isRainDelay, the camera-shake fields and ballCount belong to one instance.
 */
public final class GameState extends Thread {
   /**
    * groundCenterY below is computed from this once, at class load (62 + 56 = 118), so changing
    * groundBase later does not move it.
    */
   static int groundBase = 56;
   static final short[][] spriteIndexSets = new short[][]{
      {356, 357, 358, 359, 360, 361, 362, 363},
      {371, 372, 373, 374, 374, 374, 375, 376},
      {377, 378, 379, 379, 379, 378, 377},
      {380, 381, 382, 382, 381, 380},
      {364, 365, 366, 367, 368, 368, 368, 369, 370}
   };
   public static SpriteSheet renderer;
   private static int screenWidth;
   private static int screenHeight;
   static int selector;
   static int celDelay;
   static int playerSide;
   /**
    * In match type 2, updateMatchState flips this between 0 and 1 at the innings change;
    * drawRunAnimation shows its run prompt only while it is 0.
    */
   static int inputLocked;
   static int totalRuns;
   /**
    * Stays 0 through the first innings and becomes the first-innings total plus one when the
    * second begins.
    */
   static int targetRuns;
   static int wickets;
   static int retiredCount;
   static int overs;
   static int ballsInOver;
   static int maxOvers;
   /**
    * Batting-order indices of the two batsmen at the crease, which activeSlot is compared against;
    * 15, outside the 0 to 10 range, marks an end emptied by a run out when the match ends.
    */
   static int awayBatsman;
   static int awayBatsman2;
   static int bowlerIndex;
   static int activeSlot;
   static int firstWickets;
   static int firstRetired;
   static int firstOvers;
   static int firstBalls;
   private static int lastSlot;
   /**
    * Set when the first innings closes; 15 in nextNonStriker means no second batsman was left.
    */
   static int nextStriker;
   static int nextNonStriker;
   static int bestScore;
   /**
    * Left unchanged by updateMatchState when no batter has scored, so it can still hold -1 or an
    * earlier match's index.
    */
   static int bestPlayer = -1;
   static int bestPlayerTeam;
   static int noBestPlayer;
   static int crowdX;
   static int ballScreenY;
   static int ballY;
   static int ballDelay;
   static int bonusPoints;
   static int animSetIndex;
   static int bounceTimer;
   static int frame;
   static int celebrationState;
   static int overEndState;
   static int animFrame;
   static int ballDelay2;
   static int ballPhase = 0;
   static int outState;
   static int runProgress;
   static int shotTimer;
   static int ballRuns;
   // 0 = retired hurt, 1 = bowled, 2 = caught, 3 = run out, 4 = LBW
   static int dismissalType;
   static int firstBowler;
   private static int groundCenterY = 62 + groundBase;
   static String playerNameA;
   static String playerNameB;
   static String bestPlayerName = "";
   static boolean ballBounced;
   static boolean outChecked;
   static boolean isFielding;
   static boolean isPaused;
   private static boolean dotBall;
   static boolean aiming;
   static boolean noBall;
   static boolean freeHit;
   static boolean ballStopped;
   static boolean extraBall;
   static String[] batterNames = new String[11];
   static String[] bowlerNames = new String[11];
   /**
    * Columns: [0] runs, [1] balls faced, [2] fours, [3] sixes, [5] set to 1 when retired hurt;
    * rows are batting-order indices.
    */
   static int[][] batterStats = new int[11][6];
   /**
    * Columns: [0] completed overs, [1] balls of the current over, [2] maidens, [3] runs conceded,
    * [4] wickets.
    */
   static int[][] bowlerStats = new int[11][6];
   /**
    * Second-innings tables with the same layouts, zeroed by updateMatchState at the innings
    * change.
    */
   static int[][] batterStats2 = new int[11][6];
   static int[][] bowlerStats2 = new int[11][6];
   /**
    * Per batter: 0 yet to bat, 1 at the crease, 2 out or retired; openers 0 and 1 start at 1.
    */
   static byte[] batterState = new byte[11];
   static byte[] batterState2 = new byte[11];
   private static Image fielderImage;
   private static Image keeperImage;
   static int bestWickets = 0;
   static boolean bestIsBowler = false;
   static int randomSide = 0;
   static int frame2;
   static String winnerName;
   static int currentBall;
   static int hudY;
   static boolean finished;
   boolean isRainDelay = false;
   static int countB;
   static String[] teamOnePlayers;
   static String[] teamTwoPlayers;
   String[] profileNames = new String[15];
   static int[] profileMatches;
   static int[] profileRuns;
   static byte[] profileHundreds;
   static byte[] profileFifties;
   /**
    * Scanned from index 10 down for the first entry below 8 to choose the opening bowler,
    * fielderHands for the first innings and fielderArm for the second; the chosen entry becomes
    * selector.
    */
   static byte[] fielderArm;
   static byte[] fielderHands;
   private static Image insetImage;
   static int viewX;
   static int viewY;
   private static Image ballImage;
   static int dragRest;
   static int animType;
   static int resultType;
   int cameraShakeX = 0;
   int ballCount = 0;
   int cameraShakeTicks = 0;
   // per over: [0] runs, [1] wickets
   static byte[][] overStats;
   static byte[][] overStats2;

   /**
    * Draws the hand-over instructions centred on half the screen height and stores the view
    * offsets that drawWicketScreen later passes to renderer.setPosition.
    */
   public final void drawPassPhoneScreen(Graphics g) {
      drawTitleCard(g, 0, 0);
      ScoreCanvas.drawText("Pass phone to the", 55, screenHeight / 2 - 3, g, 0);
      ScoreCanvas.drawText("batsman Press 4/6", 55, screenHeight / 2 + 6, g, 0);
      ScoreCanvas.drawText("to move batsman", 55, screenHeight / 2 + 15, g, 0);
      ScoreCanvas.drawText("Press 5 to", 55, screenHeight / 2 + 24, g, 0);
      ScoreCanvas.drawText("continue", 55, screenHeight / 2 + 33, g, 0);
      viewX = 0;
      viewY = 400;
   }

   /**
    * Runs once per wicket, from drawWicketScreen. In the first innings it does nothing until ten
    * are out or maxOvers is reached, then saves the first-innings figures and swaps the teams. In
    * the second it settles a win, loss or tie only when the chase succeeds or the innings is over.
    * Once isPaused is set, later calls skip the second-innings checks and only repeat the
    * best-player pick.
    */
   private void updateMatchState() {
      if (ScoreCanvas.battingFirst) {
         // First innings ends when all out or the overs are used up
         if (wickets + retiredCount >= 10 || overs >= maxOvers) {
            isFielding = false;
            // When the innings ended on overs with dismissalType 0, the last ball took no wicket,
            // so both batsmen at the crease are recorded as the pair left.
            if (wickets + retiredCount < 10) {
               if (dismissalType == 0) {
                  nextStriker = awayBatsman;
                  nextNonStriker = awayBatsman2;
               } else {
                  // For a run out with an even ballRuns, activeSlot first moves to the other
                  // batsman; nextStriker then takes whichever of the pair activeSlot does not
                  // hold, and 15 fills the non-striker.
                  if (dismissalType == 3 && ballRuns % 2 == 0) {
                     if (activeSlot == awayBatsman) {
                        activeSlot = awayBatsman2;
                     } else {
                        activeSlot = awayBatsman;
                     }
                  }
                  if (awayBatsman == activeSlot) {
                     nextStriker = awayBatsman2;
                  } else {
                     nextStriker = awayBatsman;
                  }
                  nextNonStriker = 15;
               }
            } else {
               // All out: the same run-out adjustment applies, and only one batsman is recorded,
               // with 15 as the non-striker.
               if (dismissalType == 3 && ballRuns % 2 == 0) {
                  if (activeSlot == awayBatsman) {
                     activeSlot = awayBatsman2;
                  } else {
                     activeSlot = awayBatsman;
                  }
               }
               if (awayBatsman == activeSlot) {
                  nextStriker = awayBatsman2;
               } else {
                  nextStriker = awayBatsman;
               }
               nextNonStriker = 15;
            }
            // In match type 2 inputLocked flips for the new innings, and whenever it returns to 0
            // randomSide is redrawn as 0 or 1, the absolute value of a remainder mod 2.
            if (ScoreCanvas.matchType == 2) {
               inputLocked ^= 1;
               if (inputLocked == 0) {
                  randomSide = Math.abs(ScoreCanvas.random.nextInt() % 2);
               }
            }
            ScoreCanvas.battingFirst = false;
            // Copied before the live counters are zeroed below, since the same counters are reused
            // for the chase.
            firstWickets = wickets;
            firstRetired = retiredCount;
            firstOvers = overs;
            firstBalls = ballsInOver;
            for (int row = 0; row < batterStats2.length; row++) {
               for (int col = 0; col < batterStats2[row].length; col++) {
                  batterStats2[row][col] = 0;
               }
            }
            bowlerStats2 = new int[11][6];
            for (int row = 0; row < bowlerStats2.length; row++) {
               for (int col = 0; col < bowlerStats2[row].length; col++) {
                  bowlerStats2[row][col] = 0;
               }
            }
            // The teams swap roles: team two's names fill the batting list and team one's the
            // bowling list.
            for (int idx = 0;  idx < 11; idx++) {
               batterNames[idx] = teamTwoPlayers[idx];
            }
            for (int idx = 0;  idx < 11; idx++) {
               bowlerNames[idx] = teamOnePlayers[idx];
            }
            for (int idx = 0; idx < batterState2.length; idx++) {
               batterState2[idx] = 0;
            }
            batterState2[0] = 1;
            batterState2[1] = 1;
            // Example: a first-innings total of 150 sets targetRuns to 151; ending the chase on
            // exactly 150 is the tie case handled below.
            targetRuns = totalRuns + 1;
            totalRuns = 0;
            wickets = 0;
            retiredCount = 0;
            overs = 0;
            ballsInOver = 0;
            awayBatsman = 0;
            awayBatsman2 = 1;
            // The opening bowler is the highest index whose fielderArm entry is below 8; if no
            // entry is below 8, bowlerIndex keeps its previous value.
            for (int idx = 10; idx >= 0; idx--) {
               if (fielderArm[idx] < 8) {
                  firstBowler = idx;
                  bowlerIndex = idx;
                  break;
               }
            }
            selector = fielderArm[bowlerIndex];
            activeSlot = awayBatsman;
            dotBall = true;
            ballRuns = 0;
            animSetIndex = 11;
            animFrame = 0;
            frame2 = 0;
            // 2 only for selector values 4 through 7, otherwise 0.
            bonusPoints = selector >= 4 && selector <= 7 ? 2 : 0;
            ballDelay2 = 120;
            ballBounced = false;
            frame = 0;
            outChecked = false;
            celebrationState = 0;
            shotTimer = 0;
            runProgress = 0;
            dismissalType = 0;
            ballStopped = false;
            isFielding = false;
            ScoreCanvas.nextScreen = 1225;
         }
      } else if (!isPaused) {
         // Defaults 1 and 2 apply when a name is not among the first eight teamNames entries; the
         // statsTable rows below are indexed by these.
         int teamA = 1;
         int teamB = 2;
         // Look up the team indices for the results table
         for (int idx = 0; idx < 8; idx++) {
            if (ScoreCanvas.teamNames[idx].compareTo(playerNameA) == 0) {
               teamA = idx;
               break;
            }
         }
         for (int idx = 0; idx < 8; idx++) {
            if (ScoreCanvas.teamNames[idx].compareTo(playerNameB) == 0) {
               teamB = idx;
               break;
            }
         }
         // Second innings: target reached
         if (totalRuns >= targetRuns) {
            ScoreCanvas.resetSelections();
            isPaused = true;
            // The screen and resultType depend on match type and side. Type 3, or type 2 with
            // playerSide 1, gets screen 2103 and resultType 6; type 2 with playerSide 0 gets 2101
            // and resultType 5. Any other type sets no screen, result or statsTable entry here,
            // though isPaused and refreshScore still apply. Column 0 counts the winner's wins and
            // column 1 the loser's losses.
            if (ScoreCanvas.matchType != 3 && (ScoreCanvas.matchType != 2 || playerSide != 1)) {
               if (ScoreCanvas.matchType == 2 && playerSide == 0) {
                  ScoreCanvas.nextScreen = 2101;
                  ScoreCanvas.repaint = true;
                  resultType = 5;
                  dragRest = 0; frame = 0; cameraShakeX = 0; ballCount = 0; cameraShakeTicks = 0;
                  ScoreCanvas.sound.playClip(3);
                  ScoreCanvas.statsTable[teamB][0]++;
                  ScoreCanvas.statsTable[teamA][1]++;
                  winnerName = playerNameB;
               }
            } else {
               ScoreCanvas.nextScreen = 2103;
               ScoreCanvas.repaint = true;
               resultType = 6;
               dragRest = 0; frame = 0; cameraShakeX = 0; ballCount = 0; cameraShakeTicks = 0;
               ScoreCanvas.sound.playClip(3);
               ScoreCanvas.statsTable[teamB][0]++;
               ScoreCanvas.statsTable[teamA][1]++;
               winnerName = playerNameB;
            }
            ScoreCanvas.refreshScore();
            // On a run out the dismissed end is cleared to 15: activeSlot switches first when
            // ballRuns is even, then whichever of awayBatsman and awayBatsman2 it matches becomes
            // 15.
            if (dismissalType == 3) {
               if (ballRuns % 2 == 0) {
                  if (activeSlot == awayBatsman) {
                     activeSlot = awayBatsman2;
                  } else {
                     activeSlot = awayBatsman;
                  }
               }
               if (awayBatsman == activeSlot) {
                  awayBatsman = 15;
               } else {
                  awayBatsman2 = 15;
               }
            }
         } else if (wickets + retiredCount < 10 && overs < maxOvers || totalRuns != targetRuns - 1) {
            if (wickets + retiredCount >= 10 || overs >= maxOvers) {
               // Innings over without reaching the target
               ScoreCanvas.resetSelections();
               // Mirrors the winning-chase branch with the screens swapped. Type 3, or type 2 with
               // playerSide 1, gets 2101 and resultType 5; type 2 with playerSide 0 gets 2103 and
               // resultType 6. Team A is credited the win.
               if (ScoreCanvas.matchType != 3 && (ScoreCanvas.matchType != 2 || playerSide != 1)) {
                  if (ScoreCanvas.matchType == 2 && playerSide == 0) {
                     ScoreCanvas.nextScreen = 2103;
                     ScoreCanvas.repaint = true;
                     resultType = 6;
                     dragRest = 0; frame = 0; cameraShakeX = 0; ballCount = 0; cameraShakeTicks = 0;
                     ScoreCanvas.sound.playClip(3);
                     ScoreCanvas.statsTable[teamA][0]++;
                     ScoreCanvas.statsTable[teamB][1]++;
                     winnerName = playerNameA;
                  }
               } else {
                  ScoreCanvas.nextScreen = 2101;
                  ScoreCanvas.repaint = true;
                  resultType = 5;
                  dragRest = 0; frame = 0; cameraShakeX = 0; ballCount = 0; cameraShakeTicks = 0;
                  ScoreCanvas.sound.playClip(3);
                  ScoreCanvas.statsTable[teamA][0]++;
                  ScoreCanvas.statsTable[teamB][1]++;
                  winnerName = playerNameA;
               }
               ScoreCanvas.refreshScore();
               isPaused = true;
               if (dismissalType != 0) {
                  if (dismissalType == 3) {
                     if (ballRuns % 2 == 0) {
                        if (activeSlot == awayBatsman) {
                           activeSlot = awayBatsman2;
                        } else {
                           activeSlot = awayBatsman;
                        }
                     }
                     if (awayBatsman == activeSlot) {
                        awayBatsman = 15;
                     } else {
                        awayBatsman2 = 15;
                     }
                  }
               }
            }
         } else {
            // Innings over with the scores level: tie
            ScoreCanvas.resetSelections();
            isPaused = true;
            ScoreCanvas.repaint = true;
            ScoreCanvas.nextScreen = 2102;
            // A tie adds one to column 2 for both teams and sets no resultType or winnerName.
            ScoreCanvas.statsTable[teamA][2]++;
            ScoreCanvas.statsTable[teamB][2]++;
            ScoreCanvas.refreshScore();
            ScoreCanvas.sound.playClip(3);
            if (dismissalType != 0) {
               if (dismissalType == 3) {
                  if (ballRuns % 2 == 0) {
                     if (activeSlot == awayBatsman) {
                        activeSlot = awayBatsman2;
                     } else {
                        activeSlot = awayBatsman;
                     }
                  }
                  if (awayBatsman == activeSlot) {
                     awayBatsman = 15;
                  } else {
                     awayBatsman2 = 15;
                  }
               }
            }
         }
      }

      if (isPaused) {
         // Pick the best player of the match: top scorer, or a bowler with five or more wickets
         int topBowler = 0;
         int topBowlerTeam = 0;
         bestWickets = 0;
         bestScore = 0;
         bestIsBowler = false;

         // First-innings tables: the batter is from team one and the bowler from team two. The
         // strict greater-than keeps the earliest index when totals are equal.
         for (int idx = 0; idx < 11; idx++) {
            if (batterStats[idx][0] > bestScore) {
               bestScore = batterStats[idx][0];
               bestPlayer = idx;
               bestPlayerTeam = 1;
            }

            if (bowlerStats[idx][4] > bestWickets) {
               bestWickets = bowlerStats[idx][4];
               topBowler = idx;
               topBowlerTeam = 2;
            }
         }

         // Second-innings tables: the batter is from team two and the bowler from team one,
         // replacing the leader only when strictly higher.
         for (int idx = 0; idx < 11; idx++) {
            if (batterStats2[idx][0] > bestScore) {
               bestScore = batterStats2[idx][0];
               bestPlayer = idx;
               bestPlayerTeam = 2;
            }

            if (bowlerStats2[idx][4] > bestWickets) {
               bestWickets = bowlerStats2[idx][4];
               topBowler = idx;
               topBowlerTeam = 1;
            }
         }

         // The bowler is chosen only when no batter reached 50. For example, a top score of 42
         // against a five-wicket haul picks the bowler, but a top score of 50 keeps the batter.
         if (bestScore < 50 && bestWickets > 4) {
            bestPlayer = topBowler;
            bestPlayerTeam = topBowlerTeam;
            bestIsBowler = true;
         }

         if (bestPlayerTeam == 1) {
            bestPlayerName = teamOnePlayers[bestPlayer];
         } else if (bestPlayerTeam == 2) {
            bestPlayerName = teamTwoPlayers[bestPlayer];
         }

         // With no runs scored by anyone and no five-wicket haul, the name is cleared and
         // noBestPlayer is set.
         if (bestScore == 0 && bestWickets < 5) {
            bestPlayerTeam = 0;
            bestPlayerName = "";
            noBestPlayer = 1;
         }
      }
   }

   /**
    * Prepares the first innings. It clears the first-innings tables, makes batters 0 and 1 the
    * openers, zeroes the counters and target, picks the opening bowler from fielderHands and
    * allocates fresh overStats arrays. The second-innings tables are left for updateMatchState to
    * clear at the innings change.
    */
   public static void resetInnings() {
      ScoreCanvas.battingFirst = true;

      for (int row = 0; row < batterStats.length; row++) {
         for (int col = 0; col < batterStats[row].length; col++) {
            batterStats[row][col] = 0;
         }
      }

      for (int row = 0; row < bowlerStats.length; row++) {
         for (int col = 0; col < bowlerStats[row].length; col++) {
            bowlerStats[row][col] = 0;
         }
      }

      for (int idx = 0; idx < batterState.length; idx++) {
         batterState[idx] = 0;
      }

      batterState[0] = 1;
      batterState[1] = 1;
      totalRuns = 0;
      targetRuns = 0;
      wickets = 0;
      retiredCount = 0;
      overs = 0;
      ballsInOver = 0;
      awayBatsman = 0;
      awayBatsman2 = 1;

      // Same rule as at the innings change but over fielderHands: the highest index below 8 bowls
      // first, and bowlerIndex is kept if none qualifies.
      for (int idx = 10; idx >= 0; idx--) {
         if (fielderHands[idx] < 8) {
            firstBowler = idx;
            bowlerIndex = idx;
            break;
         }
      }

      selector = fielderHands[bowlerIndex];
      activeSlot = awayBatsman;
      dotBall = true;
      ballRuns = 0;
      animSetIndex = 11;
      animFrame = 0;
      frame2 = 0;
      bonusPoints = selector >= 4 && selector <= 7 ? 2 : 0;
      ballDelay2 = 120;
      ballBounced = false;
      frame = 0;
      outChecked = false;
      celebrationState = 0;
      shotTimer = 0;
      runProgress = 0;
      dismissalType = 0;
      ballStopped = false;
      isFielding = false;
      // Twenty rows each, indexed by the current over, so overs must stay below 20 while
      // deliveries are being recorded.
      overStats = new byte[20][2];
      overStats2 = new byte[20][2];
   }

   /**
    * Draws the inset with two dots for the running batsmen and moves a run in progress by 2 per
    * call. This method only moves runProgress once it is above zero, so each run has to be started
    * elsewhere.
    */
   private static void drawRunAnimation(Graphics g) {
      g.setColor(0, 0, 0);
      g.drawImage(insetImage, 2, 27, 20);
      // The parity of ballRuns picks each dot's starting column: one moves up along y = 67 -
      // runProgress and the other down along y = 28 + runProgress. After every completed run the
      // two dots trade columns.
      if (ballRuns % 2 == 0) {
         g.fillArc(20, 42 - runProgress + 25, 4, 4, 0, 360);
         g.fillArc(6, 3 + runProgress + 25, 4, 4, 0, 360);
      } else {
         g.fillArc(6, 42 - runProgress + 25, 4, 4, 0, 360);
         g.fillArc(20, 3 + runProgress + 25, 4, 4, 0, 360);
      }

      if (runProgress > 0) {
         runProgress += 2;
      }

      // A completed run between the creases
      if (runProgress >= 34) {
         // From a start of 2 this takes 16 calls (2 + 16 × 2 = 34). Each completed run adds one to
         // both ballRuns and totalRuns, and resetting to 0 halts the dots until the next run
         // starts.
         runProgress = 0;
         ballRuns++;
         totalRuns++;
      }

      // The prompt bar is drawn only while inputLocked is 0.
      if (inputLocked == 0) {
         g.setColor(5988864);
         g.fillRect(0, screenHeight - 13, screenWidth, 15);
         g.setColor(2310656);
         g.drawRect(0, screenHeight - 13, screenWidth + 1, 16);
         ScoreCanvas.drawText("Press key 1 to run.", 10, screenHeight - 10, g, 1);
      }
   }

   /**
    * Shows a two-stage screen after a dismissal, with currentBall as the timer for both stages.
    * Stage 0 (hudY 0) shows how lastSlot was out and his runs, balls, fours and sixes. Stage 1
    * shows the incoming batsman with his profile figures.
    */
   public final void drawWicketScreen(Graphics g) {
      renderer.setPosition(viewX, viewY);
      // finished flips on every call and currentBall grows by 23 only when it turns false, so the
      // timer moves on every second call.
      if (!(finished = !finished)) {
         currentBall += 23;
      }

      if (hudY == 0) {
         g.drawImage(keeperImage, screenWidth / 2 - keeperImage.getWidth() / 2, screenHeight / 2 - 12, 0);
         int centerY = screenHeight / 2;
         if (dismissalType == 0) {
            ScoreCanvas.drawText("Batsman retired hurt", 70, centerY + 10, g, 1);
         } else {
            ScoreCanvas.drawText("Batsman out", 70, centerY - 10, g, 1);
         }

         // lastSlot is the batsman who just left, recorded by updateBatting or drawRunnerSprite
         // before activeSlot moved to his replacement.
         ScoreCanvas.drawText(batterNames[lastSlot], 70, centerY, g, 1);
         if (dismissalType == 1) {
            ScoreCanvas.drawText(new StringBuffer().append("Bowled by ").append(bowlerNames[bowlerIndex]).toString(), 70, centerY + 10, g, 1);
         } else if (dismissalType == 2) {
            ScoreCanvas.drawText("Caught", 70, centerY + 10, g, 1);
         } else if (dismissalType == 3) {
            ScoreCanvas.drawText("Runout", 70, centerY + 10, g, 1);
         } else if (dismissalType == 4) {
            ScoreCanvas.drawText(new StringBuffer().append("LBW by ").append(bowlerNames[bowlerIndex]).toString(), 70, centerY + 10, g, 1);
         }

         ScoreCanvas.drawText("(R)  (b)  (4)  (6)", 55, centerY + 25, g, 0);

         for (int col = 0; col <= 3; col++) {
            ScoreCanvas.drawText(new StringBuffer().append("").append(batterStats[lastSlot][col]).toString(), 60 + col * 31, centerY + 37, g, 0);
         }
      } else if (hudY == 1 && wickets + retiredCount < 10) {
         g.drawImage(keeperImage, screenWidth / 2 - keeperImage.getWidth() / 2, screenHeight / 2 - 12, 0);
         int centerY = screenHeight / 2;
         ScoreCanvas.drawText("New batsman", 70, centerY - 10, g, 1);
         ScoreCanvas.drawText(batterNames[activeSlot], 55, centerY, g, 1);
         if (ScoreCanvas.battingFirst) {
            // Figures appear only if the incoming name equals one of the 15 profileNames entries;
            // the second-innings layout sets the last two columns further right.
            for (int idx = 0; idx < profileNames.length; idx++) {
               if (batterNames[activeSlot].equals(profileNames[idx])) {
                  ScoreCanvas.drawText("M\t\t Runs\t   100s\t  50s", 70, centerY + 10, g, 1);
                  ScoreCanvas.drawText(new StringBuffer().append("").append(profileMatches[idx]).toString(), 58, centerY + 25, g, 0);
                  ScoreCanvas.drawText(new StringBuffer().append("").append(profileRuns[idx]).toString(), 87, centerY + 25, g, 0);
                  ScoreCanvas.drawText(new StringBuffer().append("").append(profileHundreds[idx]).toString(), 130, centerY + 25, g, 0);
                  ScoreCanvas.drawText(new StringBuffer().append("").append(profileFifties[idx]).toString(), 166, centerY + 25, g, 0);
               }
            }
         } else {
            for (int idx = 0; idx < profileNames.length; idx++) {
               if (batterNames[activeSlot].equals(profileNames[idx])) {
                  ScoreCanvas.drawText("M\t\t Runs\t   100s\t  50s", 70, centerY + 10, g, 1);
                  ScoreCanvas.drawText(new StringBuffer().append("").append(profileMatches[idx]).toString(), 58, centerY + 25, g, 0);
                  ScoreCanvas.drawText(new StringBuffer().append("").append(profileRuns[idx]).toString(), 87, centerY + 25, g, 0);
                  ScoreCanvas.drawText(new StringBuffer().append("").append(profileHundreds[idx]).toString(), 140, centerY + 25, g, 0);
                  ScoreCanvas.drawText(new StringBuffer().append("").append(profileFifties[idx]).toString(), 180, centerY + 25, g, 0);
               }
            }
         }
      }

      if (hudY == 0) {
         ScoreCanvas.addScore(100);
         // Example with a 176-pixel width: stage 0 ends once currentBall passes 132, after 6
         // increments (138), or about 12 calls. Stage 1 restarts at 4 and ends past 220, after 10
         // increments (234).
         if (currentBall > screenWidth - screenWidth / 4) {
            // Profiles are loaded for the side that was batting when the wicket fell, before
            // updateMatchState can flip battingFirst.
            if (!ScoreCanvas.battingFirst) {
               for (int idx = 0; idx < ScoreCanvas.teamNames.length; idx++) {
                  if (playerNameB.equals(ScoreCanvas.teamNames[idx])) {
                     loadPlayerProfiles(idx);
                  }
               }
            } else {
               for (int idx = 0; idx < ScoreCanvas.teamNames.length; idx++) {
                  if (playerNameA.equals(ScoreCanvas.teamNames[idx])) {
                     loadPlayerProfiles(idx);
                  }
               }
            }

            hudY = 1;
            currentBall = 4;
            finished = false;
            // Runs here once per wicket, between the two stages, so an innings change or result is
            // decided only after a dismissal screen.
            updateMatchState();
            // Unless nextScreen is still 55 after updateMatchState, the method returns at once
            // without drawing the Skip label.
            if (ScoreCanvas.nextScreen != 55) {
               finished = false;
               frame = 0;
               dismissalType = 0;
               return;
            }
         }
      } else if (hudY == 1) {
         ScoreCanvas.addScore(100);
         // Stage 1 ends on its timer, or at once when all ten are out; play then resumes on screen
         // 5 with a delivery reset by resetDelivery.
         if (currentBall > screenWidth + screenWidth / 4 || wickets + retiredCount == 10) {
            finished = false;
            frame = 0;
            ScoreCanvas.nextScreen = 5;
            ScoreCanvas.sound.stopCurrent();
            resetDelivery();
            dismissalType = 0;
         }
      }

      ScoreCanvas.drawText("Skip", 7, screenHeight - 10, g, 0);
   }

   /**
    * Draws the score at the top right as runs/wickets above overs.balls, for example 87/3 over
    * 12.4.
    */
   private static void drawScoreBox(Graphics g) {
      g.drawImage(fielderImage, screenWidth - 50, 3, 20);
      ScoreCanvas.drawText(new StringBuffer().append("").append(totalRuns).append("/").append(wickets).toString(), screenWidth - 42, 5, g, 0);
      ScoreCanvas.drawText(new StringBuffer().append("").append(overs).append(".").append(ballsInOver).toString(), screenWidth - 42, 14, g, 0);
   }

   /**
    * Draws the match screen and the ball at the end of a delivery. While frame is negative the
    * ball is drawn twice, stepping along a line. At frame 0 or above the delivery is settled:
    * animSetIndex 10 retires the striker, and anything else records the ball and moves to screen
    * 5.
    */
   public final void drawRunnerSprite(Graphics g) {
      drawMatchScreen(g);
      g.setColor(16777215);
      if (frame >= 0) {
         // x is ballY plus (base + frame) × (countB + animType), where base is 8 for animSetIndex
         // 10 and 5 otherwise; for example, frame -3, base 5 and a sum of 2 give ballY + 4.
         ScoreCanvas.drawClip(g, ballImage, ballY + ((animSetIndex == 10 ? 8 : 5) + frame) * (countB + animType), 138 + (animSetIndex == 10 ? 40 : 0), 4, 4, 0, 0);
         if (animSetIndex == 10) {
            // A retirement counts toward the ten-down limit through retiredCount, not wickets, and
            // column 5 marks the batter as retired hurt.
            retiredCount++;
            if (ScoreCanvas.battingFirst) {
               batterStats[activeSlot][5] = 1;
            } else {
               batterStats2[activeSlot][5] = 1;
            }

            applyBallScore();
            if (ScoreCanvas.battingFirst) {
               batterState[activeSlot] = 2;
            } else {
               batterState2[activeSlot] = 2;
            }

            lastSlot = activeSlot;
            if (awayBatsman == activeSlot) {
               // The replacement is one past the higher of the two current indices, for example 6
               // when 3 and 5 are in. From the openers 0 and 1, the ninth dismissal brings in 10
               // and the tenth gives 11, past the 11-entry arrays, which is why the state update
               // below needs fewer than ten out.
               awayBatsman = activeSlot = awayBatsman > awayBatsman2 ? awayBatsman + 1 : awayBatsman2 + 1;
            } else {
               awayBatsman2 = activeSlot = awayBatsman > awayBatsman2 ? awayBatsman + 1 : awayBatsman2 + 1;
            }

            if (wickets + retiredCount < 10) {
               if (ScoreCanvas.battingFirst) {
                  batterState[activeSlot] = 1;
               } else {
                  batterState2[activeSlot] = 1;
               }
            }

            // A retirement leads to screen 2108, while any other settled delivery resets for the
            // next ball on screen 5.
            ScoreCanvas.nextScreen = 2108;
         } else {
            applyBallScore();
            ScoreCanvas.nextScreen = 5;
            resetDelivery();
         }
      } else {
         // With frame negative, the two images sit 15 × frame and 12 × frame from the base row, so
         // both close in on it as frame rises toward 0.
         ScoreCanvas.drawClip(g, ballImage, ballY + ((animSetIndex == 10 ? 8 : 5) + frame) * (countB + animType),
             138 + (animSetIndex == 10 ? 40 : 0) + frame * 15, 4, 4, 0, 0);
         ScoreCanvas.drawClip(g, ballImage, ballY + ((animSetIndex == 10 ? 8 : 5) + frame) * (countB + animType),
             138 + (animSetIndex == 10 ? 40 : 0) + frame * 15 - 3 * frame, 4, 4, 4, 0);
      }
   }

   /**
    * Acts only while nextScreen is 9. It checks each delivery once for hitting the stumps or the
    * pad, then after a short hold records a bowled or LBW wicket and brings in the next batsman.
    * shotTimer is cleared on every call in that state.
    */
   public final void updateBatting() {
      if (ScoreCanvas.nextScreen == 9) {
         // Ball reaching the stumps area: bowled or LBW
         if (dismissalType == 0 && !outChecked && ballY > screenWidth / 2 - 6 && ballY < screenWidth / 2 + 8) {
            // The horizontal window runs from screenWidth/2 - 6 to screenWidth/2 + 8, exclusive.
            // With groundCenterY at 118, ballScreenY must be below 132 and ballDelay below 108.
            if (ballScreenY < groundCenterY + 14 && ballDelay < groundCenterY - 10) {
               System.out.println("into out");
               // LBW when the ball is right of centre with crowdX at or below 0, or when
               // celebrationState is 3, 4 or 6; any other ball in the window counts as bowled.
               if (ballY > screenWidth / 2 && crowdX <= 0 || celebrationState == 3 || celebrationState == 4 || celebrationState == 6) {
                  // On a no-ball or free hit this sets nothing, and because outChecked stays false
                  // the check can run again on later calls.
                  if (!noBall && !freeHit) {
                     ScoreCanvas.sound.playClip(2);
                     dismissalType = 4;
                     outState = 3;
                     ScoreCanvas.shotLeft = false;
                     ScoreCanvas.shotRight = false;
                     ScoreCanvas.shotStraight = false;
                     ScoreCanvas.catchMode = true;
                     if (celebrationState == 0) {
                        animSetIndex = 9;
                        animFrame = 0;
                        celebrationState = 8;
                     }

                     bounceTimer = 0;
                     isRainDelay = true;
                     outChecked = true;
                     // frame starts at -5 and the LBW wicket below waits until it passes 0, while
                     // a bowled wicket waits for frame above 12.
                     frame = -5;
                     shotTimer = 0;
                  }
               } else {
                  // dismissalType becomes 1 and the sound plays even on a no-ball or free hit, but
                  // the wicket below is counted only when neither flag is set.
                  dismissalType = 1;
                  ScoreCanvas.sound.playClip(1);
                  if (!noBall && !freeHit) {
                     outState = 3;
                     // The sign of countB sets exactly one of the three shot flags.
                     if (countB > 0){
                        ScoreCanvas.shotRight = true;
                     } else {
                        ScoreCanvas.shotRight = false;
                     }
                     if (countB < 0) {
                        ScoreCanvas.shotLeft = true;
                     } else {
                        ScoreCanvas.shotLeft = false;
                     }
                     if (countB == 0) {
                        ScoreCanvas.shotStraight = true;
                     } else {
                        ScoreCanvas.shotStraight = false;
                     }

                     ScoreCanvas.catchMode = false;
                     isRainDelay = true;
                     ballStopped = true;
                  }
               }
            }
         }

         // After an LBW, the first five calls only tick bounceTimer and return, holding play
         // before the wicket is taken.
         if (dismissalType == 4 && bounceTimer < 5) {
            bounceTimer++;
            return;
         }

         if (!noBall && !freeHit && (dismissalType == 1 || dismissalType == 4) && frame > (dismissalType == 4 ? 0 : 12)) {
            if (dismissalType == 4) {
               // The score bonus is 2000 for an LBW and 500 for a bowled wicket.
               ScoreCanvas.addScore(2000);
            } else {
               ScoreCanvas.addScore(500);
            }

            wickets++;
            if (ScoreCanvas.battingFirst) {
               overStats[overs][1]++;
            } else {
               overStats2[overs][1]++;
            }

            if (ScoreCanvas.battingFirst) {
               bowlerStats[bowlerIndex][4]++;
            } else {
               bowlerStats2[bowlerIndex][4]++;
            }

            // Called before the batsman is replaced, so the dismissal ball is credited to the
            // outgoing striker and the ball and over are advanced.
            applyBallScore();
            // Resetting currentBall and hudY restarts drawWicketScreen at its first stage.
            currentBall = 0;
            hudY = 0;
            ballPhase = 9;
            frame = 0;
            if (ScoreCanvas.battingFirst) {
               batterState[activeSlot] = 2;
            } else {
               batterState2[activeSlot] = 2;
            }

            lastSlot = activeSlot;
            if (awayBatsman == activeSlot) {
               awayBatsman = activeSlot = awayBatsman > awayBatsman2 ? awayBatsman + 1 : awayBatsman2 + 1;
            } else {
               awayBatsman2 = activeSlot = awayBatsman > awayBatsman2 ? awayBatsman + 1 : awayBatsman2 + 1;
            }

            if (wickets + retiredCount < 10) {
               if (ScoreCanvas.battingFirst) {
                  batterState[activeSlot] = 1;
               } else {
                  batterState2[activeSlot] = 1;
               }
            }

            ScoreCanvas.lastKey = 0;
            ScoreCanvas.lastSelection = 0;
            ScoreCanvas.nextScreen = 13;
            ScoreCanvas.sound.playClip(9);
            copyStatsToSaveSlots();
            aiming = false;
            outChecked = false;
            ballStopped = false;
         }

         shotTimer = 0;
      }
   }

   /**
    * Counts a legal ball and closes the over after six. Extras and no-balls add nothing to
    * ballsInOver or to the over's runs here; for a no-ball, applyBallScore adds those runs itself.
    */
   private static void advanceBall() {
      if (!extraBall && !noBall) {
         ballsInOver++;
         if (ScoreCanvas.battingFirst) {
            bowlerStats[bowlerIndex][1]++;
         } else {
            bowlerStats2[bowlerIndex][1]++;
         }

         if (ScoreCanvas.battingFirst) {
            // The over's runs are capped at 60 after each addition, keeping the byte well under
            // its limit of 127.
            overStats[overs][0] = (byte)(overStats[overs][0] + ballRuns);
         } else {
            overStats2[overs][0] = (byte)(overStats2[overs][0] + ballRuns);
         }

         if (ScoreCanvas.battingFirst) {
            overStats[overs][0] = overStats[overs][0] > 60 ? 60 : overStats[overs][0];
         } else {
            overStats2[overs][0] = overStats2[overs][0] > 60 ? 60 : overStats2[overs][0];
         }
      }

      // End of the over
      if (ballsInOver >= 6) {
         // The bowler's completed overs go up and his ball count restarts at 0, so [0] and [1]
         // together read as overs.balls. The over counts as a maiden when dotBall stayed true
         // through it.
         ballsInOver = 0;
         overs++;
         if (ScoreCanvas.battingFirst) {
            bowlerStats[bowlerIndex][0]++;
            bowlerStats[bowlerIndex][1] = 0;
            if (dotBall) {
               bowlerStats[bowlerIndex][2]++;
            }
         } else {
            bowlerStats2[bowlerIndex][0]++;
            bowlerStats2[bowlerIndex][1] = 0;
            if (dotBall) {
               bowlerStats2[bowlerIndex][2]++;
            }
         }

         dotBall = true;
         isFielding = true;
         overEndState = 0;
      }
   }

   /**
    * Credits ballRuns to the striker and bowler, adds the no-ball extra, then advances the ball.
    * ballRuns is not added to totalRuns here; in this code the total grows per completed run in
    * drawRunAnimation and by the no-ball extra below.
    */
   private void applyBallScore() {
      try {
         if (ScoreCanvas.battingFirst) {
            batterStats[activeSlot][0] += ballRuns;
            // Extras and no-balls do not count as balls faced.
            if (!extraBall && !noBall) {
               batterStats[activeSlot][1]++;
            }

            // Fours and sixes are counted from ballRuns alone, so any delivery worth exactly 4 or
            // 6 adds to those columns.
            if (ballRuns == 6) {
               batterStats[activeSlot][3]++;
            } else if (ballRuns == 4) {
               batterStats[activeSlot][2]++;
            }

            bowlerStats[bowlerIndex][3] += ballRuns;
         } else {
            batterStats2[activeSlot][0] += ballRuns;
            if (!extraBall && !noBall) {
               batterStats2[activeSlot][1]++;
            }

            if (ballRuns == 6) {
               batterStats2[activeSlot][3]++;
            } else if (ballRuns == 4) {
               batterStats2[activeSlot][2]++;
            }

            bowlerStats2[bowlerIndex][3] += ballRuns;
         }

         // A no-ball adds one extra run to the total
         if (noBall) {
            totalRuns++;
            if (ScoreCanvas.battingFirst) {
               bowlerStats[bowlerIndex][3]++;
            } else {
               bowlerStats2[bowlerIndex][3]++;
            }

            dotBall = false;
            if (ScoreCanvas.battingFirst) {
               // advanceBall skips no-balls, so the over's runs take the extra plus the batter's
               // runs here; for example, a no-ball hit for 2 adds 3.
               overStats[overs][0] = (byte)(overStats[overs][0] + (1 + ballRuns));
            } else {
               overStats2[overs][0] = (byte)(overStats2[overs][0] + (1 + ballRuns));
            }

            if (ScoreCanvas.battingFirst) {
               overStats[overs][0] = overStats[overs][0] > 60 ? 60 : overStats[overs][0];
            } else {
               overStats2[overs][0] = overStats2[overs][0] > 60 ? 60 : overStats2[overs][0];
            }
         }

         // Any run from the bat ends the over's chance of being a maiden.
         if (ballRuns > 0) {
            dotBall = false;
         }

         advanceBall();
         // A no-ball makes the next delivery a free hit, and any other delivery clears it.
         if (noBall) {
            noBall = false;
            freeHit = true;
         } else {
            freeHit = false;
         }
      } catch (Exception ex) {
         advanceBall();
         if (noBall) {
            noBall = false;
            freeHit = true;
         } else {
            freeHit = false;
         }
      }
   }

}
