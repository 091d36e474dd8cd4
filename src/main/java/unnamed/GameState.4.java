/*
 * Draws the animated sequences shown around a delivery: static ball markers before the animation,
 * then a moving camera, ball images and fielder sprites, with per-frame bookkeeping of score and
 * batter slots once an animation ends. Every piece of state is a static field, so the drawing
 * methods, updateFieldPlacement and the CricketCanvas screen code read and write the same values.
 * _frame drives each animation: negative values pick fixed marker poses, 0 triggers one-time
 * setup, and positive values count frames until a terminal frame hands control to another screen.
 * Each call advances _frame by one, so the drawing methods must be called exactly once per
 * rendered frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Only _animAngle and _gameMode are instance fields; everything else, including the camera and the
 * match counters, is shared by all instances and by other classes.
 */
public final class GameState extends Thread
{
    public final void drawIntro(Graphics g)
    {
        try
        {
            // Cleared on the frame the intro finishes, so drawIntroOverlay is not drawn on top of
            // the screen switch made in that same call.
            int reset = 1; 
			// For negative _frame only the markers are drawn; the block below is skipped and just
			// drawOverlay runs.
			if(_frame<0)
			{
				drawFieldPositions(g);
			}	
            if(_frame >= 0)
            {
                // Setup runs once per animation because _frame is immediately moved to 1: the
                // camera starts at (546, 88) and the orbit angle at 180, so the first drawn ball
                // uses angle 185.
                if(_frame == 0)
                {
                    _frame = 1;
                    _viewX = 546;
                    _viewY = 88;
                    _animAngle = 180;
                }
                // The camera is applied before any drawing, so changes made to _viewX/_viewY later
                // in this call only take effect on the next frame.
                renderer.scrollTo(_viewX, _viewY);
                if(_frame < 32)
                {
                    // States 3, 6, 8 and 9 form one side of the field and every other state the
                    // mirrored side; the same test picks the branch again at frame 31 and in the
                    // second phase.
                    if(celebrationState == 6 || celebrationState == 9 || celebrationState == 8 || celebrationState == 3)
                    {
                        g.setColor(0xffffff);
                        _animAngle += 5;
                        // Dividing by 10000 treats sin and cos results as fixed-point values with
                        // a scale of 10000, giving an ellipse with radii 90 and 80 around (154,
                        // 136); if sin returned 10000, a would be 244.
                        int a = 154 + (90 * sin(_animAngle)) / 10000;
                        int b = 136 + (80 * cos(_animAngle)) / 10000;
                        CricketCanvas.drawClippedImage(g, _ballImage, a - 3, b, 4, 4, 0, 0);
                    } else
                    {
                        g.setColor(0xffffff);
                        _animAngle += 5;
                        // Division binds left to right, so the horizontal radius is WIDTH / 2 and
                        // the ball circles around x = 143, mirrored against the other side.
                        int a = 243 - (100 + WIDTH / 2 * sin(_animAngle) / 10000);
                        int b = 154 + (80 * cos(_animAngle)) / 10000;
                        CricketCanvas.drawClippedImage(g, _ballImage, a, b, 4, 4, 0, 0);
                    }
                    // The camera rises 5 pixels per frame for frames 1 to 19 (88 down to -7) and
                    // then falls 5 per frame until frame 31.
                    if(_frame < 20)
                        _viewY -= 5;
                    else
                    if(_frame < 32)
                    {
                        _viewY += 5;
                        if(_frame == 31)
                        {
                            // At frame 31 the camera jumps to (750, 400); states 3, 6, 8 and 9
                            // also jump to 38, which the increment below makes 39, so their second
                            // phase begins at frame 39 instead of 32.
                            _viewX = 750;
                            _viewY = 400;
                            if(celebrationState == 6 || celebrationState == 9 || celebrationState == 8 || celebrationState == 3)
                                _frame = 38;
                        }
                    }
                } else
                {
                    if(celebrationState == 6 || celebrationState == 9 || celebrationState == 8 || celebrationState == 3)
                    {
                        // Three arcs one pixel apart in three colours form one thick curve;
                        // starting at 270 degrees and sweeping 180 draws the right half of an
                        // ellipse whose box begins left of the screen.
                        g.setColor(0xa9997d);
                        g.drawArc(-WIDTH/2 + 20, -HEIGHT / 2, WIDTH + 2, HEIGHT << 1, 270, 180);
                        g.setColor(0xeae0c3);
                        g.drawArc(-WIDTH/2 + 20 + 1, -HEIGHT / 2, WIDTH + 2, HEIGHT << 1, 270, 180);
                        g.setColor(0x496023);
                        g.drawArc(-WIDTH/2 + 20 + 2, -HEIGHT / 2, WIDTH + 2, HEIGHT << 1, 270, 180);
                        g.setColor(0xffffff);
                        if(_frame < 58)
                        {
                            // The shift binds after the subtraction, so x is 54 + 8 * (_frame -
                            // 45): frame 45 gives (54, HEIGHT - 152) and frame 50 gives (94,
                            // HEIGHT - 127), the ball moving 5 pixels down per frame.
                            CricketCanvas.drawClippedImage(g, _ballImage, 54 + (_frame - 45 << 3), HEIGHT - (60 - _frame) * 5 - 77, 4, 4, 0, 0);
                            CricketCanvas.drawClippedImage(g, _ballImage, 54 + (_frame - 45 << 3), 261, 4, 4, 4, 0);
                        } else
                        {
                            // From frame 58 the term becomes (_frame - 60), so the ball climbs
                            // again after frame 60; frame 62 gives (190, HEIGHT - 87).
                            CricketCanvas.drawClippedImage(g, _ballImage, 54 + (_frame - 45 << 3), HEIGHT - (_frame - 60) * 5 - 77, 4, 4, 0, 0);
                            CricketCanvas.drawClippedImage(g, _ballImage, 54 + (_frame - 45 << 3), 261, 4, 4, 4, 0);
                        }
                    } else
                    {
                        g.setColor(0xa9997d);
                        // Starting at 90 degrees and sweeping 180 draws the left half of an
                        // ellipse centred near the right edge, mirroring the curve above.
                        g.drawArc(WIDTH/2 - 20, -HEIGHT / 2, WIDTH, HEIGHT << 1, 90, 180);
                        g.setColor(0xeae0c3);
                        g.drawArc(WIDTH/2 - 20 - 1, -HEIGHT / 2, WIDTH, HEIGHT << 1, 90, 180);
                        g.setColor(0x496023);
                        g.drawArc(WIDTH/2 - 20 - 2, -HEIGHT / 2, WIDTH, HEIGHT << 1, 90, 180);
                        g.setColor(0xffffff);
                        if(_frame < 57)
                        {
                            // The ball travels right to left: frame 40 gives (WIDTH - 54, HEIGHT -
                            // 177) and frame 50 gives (WIDTH - 134, HEIGHT - 127).
                            CricketCanvas.drawClippedImage(g, _ballImage, (WIDTH - 54) - (_frame - 40 << 3), HEIGHT - (60 - _frame) * 5 - 77, 4, 4, 0, 0);
                            CricketCanvas.drawClippedImage(g, _ballImage, (WIDTH - 54) - (_frame - 40 << 3), 220, 4, 4, 4, 0);
                        } else
                        {
                            // On this side the climbing part is lifted a further 41 pixels, so
                            // frame 60 gives y = HEIGHT - 118.
                            CricketCanvas.drawClippedImage(g, _ballImage, (WIDTH - 54) - (_frame - 40 << 3), HEIGHT - (_frame - 60) * 5 - 77 - 41, 4, 4, 0, 0);
                            CricketCanvas.drawClippedImage(g, _ballImage, (WIDTH - 54) - (_frame - 40 << 3), 220, 4, 4, 4, 0);
                        }
                    }
                }
                // Frame 63 ends the intro for both sides and switches to screen 13.
                if(_frame >= 63)
                {
                    // The old bowlerSpeed is removed from currentBatter, 6 is added, and
                    // bowlerSpeed is left holding 6; for example, currentBatter 40 with
                    // bowlerSpeed 2 becomes 44.
                    currentBatter -= bowlerSpeed;
                    currentBatter += 6;
                    bowlerSpeed = 0;
                    bowlerSpeed = 6;
                    updateScore();
                    _viewX = 0;
                    _viewY = 400;
                    // _bonusPoints is 2 only for bowlerStyle 4 to 7 inclusive, and 0 otherwise.
                    _bonusPoints = bowlerStyle >= 4 && bowlerStyle <= 7 ? 2 : 0;
                    _animFrame = 120;
                    // Both CricketCanvas counters are zeroed so that screen 13 starts from its
                    // first step.
                    CricketCanvas.batterIndex2 = 0;
                    CricketCanvas.frameCounter = 0;
                    CricketCanvas.screenId = 13;
                    copyStatsToSaveSlots();
                    aiming = false;
                    reset = 0;
                }
                // The overlay appears only while the incremented frame lies between 1 and 44,
                // which covers frames 1 to 43 of the intro on both sides.
                _frame++;
                if(_frame < 45 && _frame > 0 && reset != 0)
                    drawIntroOverlay(g);
            }
            // This call sits inside the try, so an exception anywhere above it also skips the
            // overlay for that frame.
            drawOverlay(g);
        }
        catch(Exception exception) { }
    }

    // Ball markers for the chosen field position before the animation starts
    private void drawFieldPositions(Graphics g)
    {
        // The clip is reset to the whole WIDTH by HEIGHT screen after the field is drawn, so the
        // markers below are not cut by a smaller clip.
        drawField(g);
        g.setClip(0, 0, WIDTH, HEIGHT);
        g.setColor(0xffffff);
        // States 1 and 4 share row 0 of fieldOffsets, and states 6, 7, 8 and 9 use rows 1 to 4.
        // Frame -3 shows a fixed pose, while frames -2 and -1 use the offsets, taken relative to
        // (32, 56). States without a case get only the field.
        switch(celebrationState)
        {
        default:
            break;

        case 1:
        case 4:
            if(_frame == -3)
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 99, 81, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 99, 121, 4, 4, 4, 0);
            } else
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 32 + fieldOffsets[0][0][0], 56 + fieldOffsets[0][0][1], 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 32 + fieldOffsets[0][0][2], 56 + fieldOffsets[0][0][3], 4, 4, 4, 0);
            }
            break;

        case 6:
            if(_frame == -3)
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 126, 81, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 126, 125, 4, 4, 4, 0);
            } else
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 32 + fieldOffsets[1][0][0], 56 + fieldOffsets[1][0][1], 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 32 + fieldOffsets[1][0][2], 56 + fieldOffsets[1][0][3], 4, 4, 4, 0);
            }
            break;

        // State 3 has a distinct pose for each of frames -3, -2 and -1. The first marker moves 5
        // right and 10 up per step, (142, 106) to (152, 86), while the second moves down from 116
        // to 120.
        case 3:
            if(_frame == -3)
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 142, 106, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 142, 116, 4, 4, 4, 0);
                break;
            }
            if(_frame == -2)
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 147, 96, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 147, 118, 4, 4, 4, 0);
                break;
            }
            if(_frame == -1)
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 152, 86, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 152, 120, 4, 4, 4, 0);
            }
            break;

        case 7:
            if(_frame == -3)
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 102, 99, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 102, 129, 4, 4, 4, 0);
            } else
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 32 + fieldOffsets[2][0][0], 56 + fieldOffsets[2][0][1], 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 32 + fieldOffsets[2][0][2], 56 + fieldOffsets[2][0][3], 4, 4, 4, 0);
            }
            break;

        case 8:
            if(_frame == -3)
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 120, 98, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 120, 138, 4, 4, 4, 0);
            } else
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 32 + fieldOffsets[3][0][0], 56 + fieldOffsets[3][0][1], 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 32 + fieldOffsets[3][0][2], 56 + fieldOffsets[3][0][3], 4, 4, 4, 0);
            }
            break;

        case 9:
            if(_frame == -3)
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 129, 98, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 134, 128, 4, 4, 4, 0);
            } else
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 32 + fieldOffsets[4][0][0], 56 + fieldOffsets[4][0][1], 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 32 + fieldOffsets[4][0][2], 56 + fieldOffsets[4][0][3], 4, 4, 4, 0);
            }
            break;
        }
    }

    /**
     * Draws the same kind of marker pairs as drawFieldPositions, but only from fixed coordinates.
     * States 1, 4 and 6 switch pose on shotTimer instead of _frame, with the switch coming once
     * shotTimer passes 4.
     */
    private void drawShotPositions(Graphics g)
    {
        drawField(g);
        g.setClip(0, 0, WIDTH, HEIGHT);
        g.setColor(0xffffff);
        switch(celebrationState)
        {
        default:
            break;

        case 8:
            if(_frame == -3)
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 122, 128, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 122, 148, 4, 4, 4, 0);
                break;
            } else
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 122, 143, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 122, 153, 4, 4, 4, 0);
            }
            break;

        case 3:
            if(_frame == -3)
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 142, 106, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 142, 116, 4, 4, 4, 0);
                break;
            }
            if(_frame == -2)
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 147, 96, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 147, 118, 4, 4, 4, 0);
                break;
            }
            if(_frame == -1)
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 152, 86, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 152, 120, 4, 4, 4, 0);
            }
            break;

        case 6:
            // shotTimer values up to 4 give the first pose; 5 and above give the second.
            if(shotTimer <= 4)
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 146, 86, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 146, 116, 4, 4, 4, 0);
            } else
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 157, 81, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 157, 111, 4, 4, 4, 0);
            }
            break;

        case 7:
            if(_frame == -3)
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 105, 107, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 105, 127, 4, 4, 4, 0);
            } else
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 83, 117, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 83, 127, 4, 4, 4, 0);
            }
            break;

        case 1:
            // While shotTimer is at most 4, states 1 and 4 draw a single image at (92, 89) with no
            // second marker.
            if(shotTimer <= 4)
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 92, 89, 4, 4, 0, 0);
            } else
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 64, 85, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 64, 105, 4, 4, 4, 0);
            }
            break;

        case 4:
            if(shotTimer <= 4)
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 92, 89, 4, 4, 0, 0);
            } else
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 52, 98, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 52, 123, 4, 4, 4, 0);
            }
            break;

        case 9:
            if(_frame == -3)
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 144, 117, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 144, 137, 4, 4, 4, 0);
                break;
            } else
            {
                CricketCanvas.drawClippedImage(g, _ballImage, 154, 125, 4, 4, 0, 0);
                CricketCanvas.drawClippedImage(g, _ballImage, 154, 135, 4, 4, 4, 0);
            }
            break;
        }
    }

    /**
     * Plays the delivery animation. _gameMode at or below 1 uses the table-driven ball paths in
     * pathX/pathY, while 2 uses computed straight-line paths and the batsmanPath offsets. At the
     * terminal frame the method either scores an out or free hit, or records the delivery and
     * brings in the next batter slot.
     */
    public final void drawDelivery(Graphics g)
    {
        if(_frame < 0)
			drawFieldPositions(g);
        if(_frame >= 0)
        {
            try
            {
                // One-time setup that places the camera: in mode 0 or 1 it follows ballRange, and
                // in mode 2 it is chosen by side and state. The angle is reset to 210 even though
                // this method never reads it.
                if(_frame == 0)
                {
                    _frame = 1;
                    if(_gameMode <= 1)
                    {
                        _viewX = 60 + ballRange;
                        _viewY = 700;
                    } else
                    {
                        if(celebrationState == 1)
                        {
                            _viewX = 2;
                            _viewY = 213;
                        } else
                        if(celebrationState == 3)
                        {
                            _viewX = 875;
                            _viewY = 213;
                        } else
                        if(celebrationState == 6 || celebrationState == 9 || celebrationState == 8)
                        {
                            _viewX = 875;
                            _viewY = 180;
                        } else
                        {                        	
                            _viewX = 2;
                            _viewY = 180;
                        }
                    }
                    _animAngle = 210;
                }
                renderer.scrollTo(_viewX, _viewY);
                // Balls are drawn only in frames below 30 in modes 0 and 1, and below 24 in mode
                // 2.
                if(_gameMode <= 1 && _frame < 30 || _gameMode == 2 && _frame < 24)
                {
                    if(celebrationState == 6 || celebrationState == 9 || celebrationState == 8 || celebrationState == 3)
                    {
                        g.setColor(16777215);
                        _animAngle += 5;
                        int ballAnimX1;
                        int ballAnimY1;
                        if(_gameMode <= 1)
                        {
                            int ballAnimX2 = -10;
                            int ballAnimY2 = -10;
                            ballAnimX1 = -10;
                            ballAnimY1 = -10;
                            // Each path entry lasts two frames (_frame >> 1). Frames 12 and later
                            // keep both images at (-10, -10), off the visible area, and frame 1
                            // reads index 0, which is also (-10, -10).
                            if(_frame < 12)
                            {
                                // For example, frame 6 reads index 3, giving (75, 60) from row 0
                                // and (75, 90) from row 5: the same x, with row 5 lower down.
                                ballAnimX1 = pathX[0][_frame >> 1];
                                ballAnimY1 = pathY[0][_frame >> 1];
                                ballAnimX2 = pathX[5][_frame >> 1];
                                ballAnimY2 = pathY[5][_frame >> 1];
                            }
                            CricketCanvas.drawClippedImage(g, _ballImage, ballAnimX2, ballAnimY2, 4, 4, 4, 0);
                        } else
                        {
                            if(_frame < 13)
                            {
                                // A straight diagonal of 11 right and 15 down per frame: at frame
                                // 4, state 6 gives (44, 80), while state 3 is shifted to (103,
                                // -63).
                                ballAnimX1 = 11 * _frame + ((celebrationState != 3) ? 0 : 59);
                                ballAnimY1 = 20 + ((celebrationState != 3) ? 0 : -143) + 15 * _frame;
                            } else
                            {
                                ballAnimX1 = 250;
                                ballAnimY1 = 350;
                            }
                            // For states other than 3, the ball is parked at (250, 350) after
                            // frame 13 and then shown at fixed points on frames 21 to 23.
                            if(celebrationState != 3)
                            {
                                if(_frame > 13)
                                {
                                    ballAnimX1 = 250;
                                    ballAnimY1 = 350;
                                }
                                if(_frame == 21)
                                {
                                    ballAnimX1 = 110;
                                    ballAnimY1 = 95;
                                } else
                                if(_frame == 22 || _frame == 23)
                                {
                                    ballAnimX1 = 25;
                                    ballAnimY1 = 78;
                                }
                            }
                        }
                        CricketCanvas.drawClippedImage(g, _ballImage, ballAnimX1, ballAnimY1, 4, 4, 0, 0);
                    } else
                    {
                        g.setColor(16777215);
                        _animAngle += 5;
                        int ballAnimX1;
                        int ballAnimY1;
                        if(_gameMode <= 1)
                        {
                            ballAnimX1 = -10;
                            ballAnimY1 = -10;
                            int ballAnimX2 = -10;
                            int ballAnimY2 = -10;
                            if(_frame < 12)
                            {
                                // The mirrored side reuses the same tables, reflecting x as WIDTH
                                // minus the table value.
                                ballAnimX1 = WIDTH - pathX[0][_frame >> 1];
                                ballAnimY1 = pathY[0][_frame >> 1];
                                ballAnimX2 = WIDTH - pathX[5][_frame >> 1];
                                ballAnimY2 = pathY[5][_frame >> 1];
                            }
                            CricketCanvas.drawClippedImage(g, _ballImage, ballAnimX2, ballAnimY2, 4, 4, 4, 0);
                        } else
                        {
                            if(_frame < 13)
                            {
                                // At frame 4, state 7 gives (WIDTH - 44, 75), while state 1 is
                                // shifted to (WIDTH - 96, -63).
                                ballAnimX1 = WIDTH - 11 * _frame + ((celebrationState != 1) ? 0 : -52);
                                ballAnimY1 = 15 + ((celebrationState != 1) ? 0 : -138) + 15 * _frame;
                            } else
                            {
                                ballAnimX1 = 250;
                                ballAnimY1 = 350;
                            }
                            if(celebrationState != 1)
                            {
                                if(_frame > 13)
                                {
                                    ballAnimX1 = 250;
                                    ballAnimY1 = 350;
                                }
                                if(_frame == 21)
                                {
                                    ballAnimX1 = 110;
                                    ballAnimY1 = 154;
                                } else
                                if(_frame == 22 || _frame == 23)
                                {
                                    ballAnimX1 = 206;
                                    ballAnimY1 = 120;
                                }
                            }
                        }
                        CricketCanvas.drawClippedImage(g, _ballImage, ballAnimX1, ballAnimY1, 4, 4, 0, 0);
                    }
                }
                // Sprite frames are fielderFrames entries, offset by 178 whenever kitIndex is
                // non-zero.
                if(_gameMode <= 1 && _frame >= 0 || _gameMode == 2 && _frame >= 0)
                    if(_gameMode <= 1)
                    {
                        if(_frame <= 21)
                        {
                            // In mode 0 or 1 sprites are drawn through frame 21, whose index 21 >>
                            // 1 = 10 is the last of the eleven entries in row 0. States 4, 1 and 7
                            // are placed past the right edge and pass 4 as the final argument
                            // instead of 0.
                            if(celebrationState == 4 || celebrationState == 1 || celebrationState == 7)
                                renderer.drawSprite(20 + WIDTH + ballRange, _viewY - 88 + 240, ((kitIndex != 0) ? 178 : 0) + fielderFrames[0][_frame >> 1], 4);
                            else
                                renderer.drawSprite(100 + ballRange, _viewY - 88 + 240, ((kitIndex != 0) ? 178 : 0) + fielderFrames[0][_frame >> 1], 0);
                        }
                    } else
                    {
                        if(celebrationState == 6 || celebrationState == 9 || celebrationState == 8)
                        {                        
                            // Frames up to 5 hold pose 0, and each pose then lasts two frames;
                            // frame 23 reaches index 9, the last entry of the ten-entry rows of
                            // fielderFrames.
                            int animIndex = ((_frame >= 4) ? (_frame - 4) >> 1 : 0);
                            renderer.drawSprite(_viewX + WIDTH - 180 + batsmanPath[1][animIndex][0], _viewY + 215 + batsmanPath[1][animIndex][1], ((kitIndex != 0) ? 178 : 0) + fielderFrames[1][(_frame >= 4) ? _frame - 4 >> 1 : 0], 0);
                        } else
                        if(celebrationState == 4 || celebrationState == 7)
                        {
                            int animIndex = ((_frame >= 4) ? (_frame - 4) >> 1 : 0);
                            renderer.drawSprite(_viewX + 108 - batsmanPath[1][animIndex][0], _viewY + 215 + batsmanPath[1][animIndex][1], ((kitIndex != 0) ? 178 : 0) + fielderFrames[1][(_frame >= 4) ? _frame - 4 >> 1 : 0], 4);
                        }
                        if(celebrationState == 1)
                        {
                            // after the seventh pose the last two poses alternate
                            int poseIndex = ((_frame >= 4) ? (_frame - 4) >> 1 : 0) >= 7 ? ((_frame >= 4) ? (_frame - 4) >> 1 : 0) % 2 != 0 ? 7 : 6 : (_frame >= 4) ? _frame - 4 >> 1 : 0;
                            // The sprite frame keeps using the unclamped index, but
                            // fielderFrames[2] ends with 96, 97, 96, 97, so the sprite alternates
                            // in step with poseIndex.
                            renderer.drawSprite(_viewX + 100 - batsmanPath[0][poseIndex][0], _viewY + 89 + batsmanPath[0][poseIndex][1], ((kitIndex != 0) ? 178 : 0) + fielderFrames[2][(_frame >= 4) ? _frame - 4 >> 1 : 0], 4);
                        } else
                        if(celebrationState == 3)
                        {
                            int poseIndex = ((_frame >= 4) ? (_frame - 4) >> 1 : 0) >= 7 ? ((_frame >= 4) ? (_frame - 4) >> 1 : 0) % 2 != 0 ? 7 : 6 : (_frame >= 4) ? _frame - 4 >> 1 : 0;
                            renderer.drawSprite(_viewX + WIDTH - 180 + batsmanPath[0][poseIndex][0], _viewY + 89 + batsmanPath[0][poseIndex][1], ((kitIndex != 0) ? 178 : 0) + fielderFrames[2][(_frame >= 4) ? _frame - 4 >> 1 : 0], 0);
                        } 
                    }
                _frame++;
                // The last frame is 21 in modes 0 and 1, and 24 in mode 2; the checks come after
                // the increment, so the last frame drawn is 20 or 23.
                if(_gameMode <= 1 && _frame >= 21 || _gameMode == 2 && _frame >= 24)
                {
                    // An out or free hit scores the delivery, moves to screen 5 and resets the
                    // delivery, without touching the batter slots below.
                    if(batterOut || freeHit)
                    {
                        updateScore();
                        CricketCanvas.screenId = 5;
                        resetDelivery();
                    } else
                    {
                        // Removes bowlerSpeed from currentBatter and clears it, so a second pass
                        // cannot subtract it twice.
                        currentBatter -= bowlerSpeed;
                        bowlerSpeed = 0;
                        ballCount2++;
                        // extendedMode decides which pair of tables gets the counts: column 1 of
                        // the row for batsmanIndex, and column 4 of the row for batterIndex.
                        if(CricketCanvas.extendedMode)
                        	batterScoresA[batsmanIndex][1]++;
                        else
                        	awayBallStats[batsmanIndex][1]++;
						if(CricketCanvas.extendedMode)
                        	batterStatsB[batterIndex][4]++;
                        else
                        	awayBatStats[batterIndex][4]++;
                        updateScore();
                        if(_frame > 13)
                        {
                            _frame = 0;
                            // Setting _frame to 0 means the next call runs setup again. The
                            // outgoing slot is marked 2 in the table chosen by extendedMode.
                            if(CricketCanvas.extendedMode)
                            	batterOut2[activeSlot] = 2;
                            else
                        		awayBatterState[activeSlot] = 2;        	
                            // For example, with pathIndex = activeSlot = 3 and maxBatterIndex = 4,
                            // both pathIndex and activeSlot become 5 and maxBatterIndex stays 4.
                            lastSlot = activeSlot;
                            // the next batter comes in after the higher of the two current ones
                            if(pathIndex == activeSlot)
                                pathIndex = activeSlot = pathIndex > maxBatterIndex ? pathIndex + 1 : maxBatterIndex + 1;
                            else
                                maxBatterIndex = activeSlot = pathIndex > maxBatterIndex ? pathIndex + 1 : maxBatterIndex + 1;
                            // Once ballCount2 plus ballCount3 reaches 10, the newly chosen slot is
                            // not marked 1; the tables have 11 slots.
                            if(ballCount2+ballCount3 < 10)
                            {
                            	if(CricketCanvas.extendedMode)
                            		batterOut2[activeSlot] = 1;
                            	else
                        			awayBatterState[activeSlot] = 1; 
							}
                            CricketCanvas.batterIndex2 = 0;
                            CricketCanvas.frameCounter = 0;
                            CricketCanvas.screenId = 13;
                            CricketCanvas.controller.playClip(9);
                            copyStatsToSaveSlots();
                            aiming = false;
                        }
                        // ballSpeed is cleared only on this path, not after an out or free hit.
                        ballSpeed = 0;
                    }
                }
            }
            catch(Exception e)
            {
                
            }
        }
        // Outside the try, so the overlay is drawn every call, including negative frames and
        // frames that threw.
        drawOverlay(g);
    }

    /**
     * On screen 6 it sorts the position (ballY, ballDelay) into one of nine zones stored in
     * difficultyLevel, and clears isRunning. On screen 11, a single call then nudges that zone
     * according to countB + dragRest and sets isRunning, so later calls do nothing until screen 6
     * runs again.
     */
    private static void updateFieldPlacement()
    {
        if(CricketCanvas.screenId == 6)
        {
            // With fieldHeight 50 and fieldWidth 60, and T = centerX + crowdX: ballY from T to T +
            // 22 is the band giving 7, 4 or 1. From T + 23 to T + 32 gives 5 or 8, and anything
            // else gives 9, 3 or 6. Within a band, ballDelay below centerY + 15, below centerY +
            // 30, or beyond picks the zone; for example, ballY = T + 10 with ballDelay = centerY +
            // 20 gives 4.
            if(ballY < centerX + crowdX || ballY > centerX + crowdX + (fieldHeight - 5) / 2)
            {
                if(ballY < centerX + crowdX + (fieldHeight - 5) / 2 || ballY > centerX + crowdX + (fieldHeight + 14) / 2)
                {
                    if(ballDelay < centerY + fieldWidth / 4)
                        difficultyLevel = 9;
                    else
                    if(ballDelay < centerY + fieldWidth / 2)
                        difficultyLevel = 3;
                    else
                        difficultyLevel = 6;
                } else
                if(ballDelay < centerY + fieldWidth / 4)
                    difficultyLevel = 5;
                else
                    difficultyLevel = 8;
            } else
            if(ballDelay < centerY + fieldWidth / 4)
                difficultyLevel = 7;
            else
            if(ballDelay < centerY + fieldWidth / 2)
                difficultyLevel = 4;
            else
                difficultyLevel = 1;
            // Arms the single adjustment that screen 11 makes.
            isRunning = false;
        } else
        if(CricketCanvas.screenId == 11 && !isRunning)
        {
            // A negative sum moves zones toward 7, 4 and 1, and a positive sum toward 9, 3 and 6.
            // Moves out of the outer zones and out of 5 need a magnitude of at least 3, and a sum
            // of 0 changes nothing.
            if(countB + dragRest < 0)
            {
                if(difficultyLevel == 6 || difficultyLevel == 3)
                {
                    // With fieldHeight 50 this requires ballY above T + 38, where T = centerX +
                    // crowdX.
                    if(ballY > centerX + crowdX + fieldHeight - fieldHeight / 4 && countB + dragRest <= -3)
                        if(ballDelay < centerY + fieldWidth / 4)
                            difficultyLevel = 5;
                        else
                            difficultyLevel = 8;
                } else
                if(difficultyLevel == 8)
                {
                    if(ballDelay < centerY + fieldWidth / 2)
                        difficultyLevel = 4;
                    else
                        difficultyLevel = 1;
                } else
                if(difficultyLevel == 9)
                {
                    if(countB + dragRest <= -3)
                        difficultyLevel = 5;
                } else
                if(difficultyLevel == 5 && countB + dragRest <= -3)
                    difficultyLevel = 7;
            } else
            if(countB + dragRest > 0)
            {
                if(difficultyLevel == 4 || difficultyLevel == 1)
                {
                    // With fieldHeight 50 this requires ballY below T + 12.
                    if(ballY < centerX + crowdX + fieldHeight / 4 && countB + dragRest >= 3)
                        if(ballDelay < centerY + fieldWidth / 4)
                            difficultyLevel = 5;
                        else
                            difficultyLevel = 8;
                } else
                if(difficultyLevel == 8)
                {
                    if(ballDelay < centerY + fieldWidth / 2)
                        difficultyLevel = 3;
                    else
                        difficultyLevel = 6;
                } else
                if(difficultyLevel == 7)
                {
                    if(countB + dragRest >= 3)
                        difficultyLevel = 5;
                } else
                if(difficultyLevel == 5 && countB + dragRest >= 3)
                    difficultyLevel = 9;
            }
            // Set even when no zone changed, so this block runs at most once per screen 6
            // classification.
            isRunning = true;
        }
    }

    /**
     * Sprite indices passed to renderer.drawSprite. Row 0 serves modes 0 and 1, row 1 serves
     * states 4, 6, 7, 8 and 9, and row 2 serves states 1 and 3 in mode 2; kitIndex adds 178 to
     * each.
     */
    private static short[][] fielderFrames = {
        {
            166, 167, 168, 169, 170, 171, 172, 174, 
            175, 176, 177
        },
        {
            98, 99, 100, 101, 102, 103, 104, 105, 
            106, 107
        },
        {
            90, 91, 92, 93, 94, 95, 96, 97, 
            96, 97
        }
    };

    /**
     * Ball x positions indexed by _frame >> 1; drawDelivery reads rows 0 and 5, which have
     * identical x values and six entries, enough for frames below 12.
     */
    private static short[][] pathX = {   
        {
            -10, 83, 80, 75, 63, 49
        }, {
            237, 192, 132, 89, 75, 74, 136, 207
        }, {
            74, 140, 184, 72, 10
        }, {
            53, 95, 85, 51, 28
        }, {
            2, -20, 35, 50, 66, 80, 90, 76, 
            46, 10
        }, {
            -10, 83, 80, 75, 63, 49
        }
    };

    /**
     * Ball y positions matching pathX; row 5 places the same path lower than row 0.
     */
    private static short[][] pathY = {
        {
            -10, 18, 40, 60, 113, 145
        }, {
            129, 137, 137, 138, 135, 88, 75, 61
        }, {
            166, 116, 85, 54, 39
        }, {
            141, 144, 91, 79, 72
        }, {
            130, -20, 142, 146, 152, 156, 160, 119, 
            93, 70
        }, {
            -10, 68, 80, 90, 133, 145
        }
    };

    /**
     * Both PLAYER_SKILLS and PLAYER_ROLES have ten entries, so one index addresses both.
     */
    static final byte[][] PLAYER_SKILLS = {{100, 100}, {80, 70}, {70, 60}, {80, 100}, {60, 100}, {60, 100}, {40, 70}, {40, 70},
            {40, 40}, {0, 0}};
    static final String[] PLAYER_ROLES = {"Pace", "Pace", "Pace", "Swing", "O Spin", "L Spin", "O Spin", "L Spin", "Batsman",
            "Keeper"};
    /**
     * Shared renderer used for camera scrolling and sprite drawing by every instance.
     */
    public static Renderer renderer;
    private static int WIDTH;
    private static int HEIGHT;
    static int bowlerStyle;
    static int totalOvers;
    static int currentBatter;
    static int ballsInOver;
    static int ballCount2;
    static int ballCount3;
    static int batsmanIndex;
    static int bowlerIndex;
    static int nextBowlerIndex;
    static int pathIndex;
    static int maxBatterIndex;
    static int batterIndex;
    static int activeSlot;
    private static int lastSlot;
    static int crowdX;
    static int ballY;
    static int ballDelay;
    static int _bonusPoints;
    /**
     * Negative values select marker poses, 0 requests setup, and positive values count animation
     * frames; it is advanced by the drawing methods and reset to 0 when a batter is replaced.
     */
    static int _frame;
    /**
     * Values 3, 6, 8 and 9 put the animations on one side and the other values on the mirrored
     * side; it also selects the marker case in the position methods.
     */
    static int celebrationState;
    static int difficultyLevel;
    static int shotTimer;
    static int _animFrame;
    /**
     * Computed once when the class is initialized; later changes to offsetX do not move it unless
     * it is assigned again.
     */
    static int centerX = 60 + GameState.offsetX;
    static int centerY = 60 + GameState.offsetY;
    static int fieldWidth = 60;
    static int fieldHeight = 50;
    static int kitIndex;
    static int ballRange;
    static int ballSpeed;
    static int bowlerSpeed;
    private static boolean isRunning;
    static boolean aiming;
    static boolean batterOut;
    static boolean freeHit;
    /**
     * One row per player across 11 slots; drawDelivery increments column 4. awayBatStats is used
     * instead when extendedMode is off.
     */
    static int[][] batterStatsB = new int[11][6];
    static int[][] awayBatStats = new int[11][6];
    /**
     * Per-slot batter state: drawDelivery writes 2 to the outgoing slot and 1 to the incoming one.
     * awayBatterState is the version used when extendedMode is off.
     */
    static byte[] batterOut2 = new byte[11];
    static byte[] awayBatterState = new byte[11];
    /**
     * Orbit angle in degrees for drawIntro, advanced by 5 every drawn frame.
     */
    private int _animAngle;
    /**
     * Values of 1 or below select the table-driven delivery in drawDelivery, and 2 selects the
     * computed one.
     */
    private int _gameMode = 0;
    static int countB;
    /**
     * Camera position given to renderer.scrollTo at the start of each drawn frame; several sprite
     * positions are also derived from it.
     */
    static int _viewX;
    static int _viewY;
    private static Image _ballImage;
    static int dragRest;
    /**
     * Indexed by batsmanIndex in drawDelivery, which increments column 1; awayBallStats is the
     * version used when extendedMode is off.
     */
    static byte[][] batterScoresA;
    static byte[][] awayBallStats;

}
