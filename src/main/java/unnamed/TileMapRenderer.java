/*
 * Renders a scrolling tile map and sprites for a 240 by 320 screen with MIDP images and the Nokia
 * DirectGraphics extension. The tile map is kept in a 256 by 336 ring buffer that is updated a
 * slice at a time. scrollTo moves the camera in steps that stay inside one 8-pixel tile, and
 * redraws through renderTiles only the part of the incoming column or row that each step uncovers.
 * paintBackground then copies the wrapped buffer into the view image and onto screenGraphics.
 * allocateBuffers, loadTiles and flipTiles need to have run before setViewport or scrollTo, since
 * rendering reads both buffers and both tile sheets. Sprite sheets are rebuilt into images from
 * packed chunk and palette resources, and drawSprite blits pieces listed in static record tables.
 */
package unnamed;

import com.nokia.mid.ui.DirectUtils;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One instance holds the camera, the scroll origin and the buffers. The sprite tables and sprite
 * offsets are static, so every instance shares them.
 */
public final class TileMapRenderer {
    /**
     * Ring buffer of tiles, 32 by 42 tiles of 8 pixels. World pixel (x, y) is kept at buffer pixel
     * (x mod 256, y mod 336).
     */
    private Image mapImage;
    /**
     * View-sized image that paintBackground composes from mapImage before it is drawn to the
     * screen.
     */
    private Image viewImage;
    /**
     * The two tile sheets; bit 4 of a tile value picks between them.
     */
    private Image[] tileImages;
    private Image[] flippedTileImages;
    /**
     * Strip images indexed 0 to 24 by drawSprite, chosen from the sprite id and the record's
     * source y.
     */
    public Image[] spriteImages;
    private Graphics mapGraphics;
    private Graphics viewGraphics;
    /**
     * Target of paintBackground and drawSprite. It has to be set before scrollTo or drawSprite is
     * called.
     */
    public Graphics screenGraphics;
    /**
     * Index of the last 8-pixel column of a flipped sheet, used to mirror tile column numbers.
     */
    private int maxTileColumn;
    /**
     * World pixel position the ring buffer is aligned to. It lags the camera by up to 8 pixels and
     * stays within world size minus buffer size.
     */
    private int scrollX;
    private int scrollY;
    /**
     * World pixel shown at the view's top-left corner.
     */
    public int cameraX;
    public int cameraY;
    /**
     * Buffer size in tiles. renderTiles and scrollTo depend on bufferWidth being tileStrideX * 8
     * and bufferHeight being tileStrideY * 8.
     */
    private int tileStrideX;
    private int tileStrideY;
    private int bufferWidth;
    private int bufferHeight;
    /**
     * Number of tiles per row of tileMap.
     */
    public int mapWidth;
    public int worldWidth;
    public int worldHeight;
    /**
     * Row-major tile values. Bits 0-3 give the sheet column, bit 4 the sheet, bits 5-8 the sheet
     * row, and bit 15 the mirror flag.
     */
    public short[] tileMap;
    /**
     * Packed image records filled by loadSpriteSheet, one per slot. There are 8 slots, so
     * chunkCount can be at most 8.
     */
    private byte[][] imageChunks = new byte[8][];
    /**
     * One 780-byte palette block that buildPngImage copies into every image.
     */
    private byte[][] paletteData = new byte[1][];
    /**
     * Subtracted together with the camera position in drawSprite to turn world coordinates into
     * screen coordinates.
     */
    public static int spriteOffsetX;
    public static int spriteOffsetY;
    /**
     * Start offset of each sprite's records in spriteRecords. A sprite's records end where the
     * next id's records begin.
     */
    static int[] spriteIndex;
    /**
     * Flat list of 6-short piece records for every sprite.
     */
    static short[] spriteRecords;
    public short[] particleX;
    public short[] particleY;
    public short[] particleDrop;
    /**
     * Image produced by the latest successful buildPngImage call.
     */
    private Image pngImage = null;
    /**
     * Copied verbatim to the start of every image that buildPngImage builds.
     */
    private static final byte[] pngSignature =
            new byte[]{-119, 80, 78, 71, 13, 10, 26, 10};
    /**
     * Copied verbatim to offsets 813 to 825, between the palette block and the chunk's trailing
     * header bytes.
     */
    private static final byte[] pngTransparencyChunk =
            new byte[]{0, 0, 0, 1, 116, 82, 78, 83, 0, 64, -26, -40, 102};
    /**
     * Copied verbatim as the last 12 bytes of every built image.
     */
    private static final byte[] pngEndChunk =
            new byte[]{0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126};

    /**
     * Sets fixed buffer sizes and creates the two offscreen images. displayWidth and displayHeight
     * do not affect the sizes.
     */
    public final void allocateBuffers ( int displayWidth , int displayHeight ) {
        // 32 by 42 tiles of 8 pixels give the 256 by 336 buffer set just below.
        this.tileStrideX = 32;
        this.tileStrideY = 42;
        this.bufferWidth = 256;
        this.bufferHeight = 336;
        // Dropping the old images first means they are no longer referenced here while the new
        // ones are allocated.
        this.mapImage = null;
        this.viewImage = null;
        this.mapGraphics = null;
        this.viewGraphics = null;

        this.mapImage = Image.createImage ( this.bufferWidth , this.bufferHeight );
        // The view is 240 by 320, 16 pixels smaller than the buffer on each axis. That 16-pixel
        // margin lets the camera move near the world edges without scrolling the buffer.
        this.viewImage = Image.createImage ( this.bufferWidth - 16 , this.bufferHeight - 16 );
        this.mapGraphics = this.mapImage.getGraphics ( );
        this.viewGraphics = this.viewImage.getGraphics ( );
    }

    /**
     * Loads the two tile sheets once; while tileImages is non-null, later calls do nothing. If a
     * load fails, the exception is printed and the array keeps whatever entries were already set,
     * so a slot can stay null.
     */
    public final void loadTiles ( ) {
        try {
            if (this.tileImages == null) {
                this.tileImages = new Image[2];
                this.tileImages[0] = Image.createImage ( "/til00.png" );
                this.tileImages[1] = Image.createImage ( "/til01.png" );
            }
        } catch (Exception e) {
            System.out.println ( e + "exception in loading til" );
        }
    }

    /**
     * Builds mirrored copies of both sheets for tiles with bit 15 set, so loadTiles has to have
     * filled tileImages first. maxTileColumn is recomputed on every call, even when the flipped
     * sheets already exist.
     */
    public final void flipTiles ( ) {
        try {
            if (this.flippedTileImages == null) {
                this.flippedTileImages = new Image[2];
                this.flippedTileImages[0] = flipImageHorizontally ( this.tileImages[0] );
                this.flippedTileImages[1] = flipImageHorizontally ( this.tileImages[1] );
            }

            // maxTileColumn is the index of the last 8-pixel column. Example: a 128-pixel-wide
            // sheet gives (128 >> 3) - 1 = 15.
            this.maxTileColumn = (this.flippedTileImages[0].getWidth ( ) >> 3) - 1;
        } catch (Exception e) {
            System.out.println ( e + "exception in flipping til" );
        }
    }

    // Redraws a region of the wrap-around map buffer; with a non-zero offset only tiles that differ from the tile at that offset are drawn.
    private void renderTiles ( int startX , int startY , int width , int height , int offset ) {
        // tileColMod is the buffer column that holds the world column at the left scroll edge.
        // Example: scrollX 20 is world column 2, so tileColMod is 2.
        int tileColMod = (this.scrollX >> 3) % this.tileStrideX;
        int tileRowMod = (this.scrollY >> 3) % this.tileStrideY;
        // The column at tileColMod is replaced one slice at a time, and subXLimit counts how many
        // of its rows already show the next world column. Example: scrollX 20 has fine offset 4,
        // giving (4 * 42) >> 3 = 21 rows.
        int subXLimit = ((this.scrollX & 7) * this.tileStrideY) >> 3;
        int subYLimit = ((this.scrollY & 7) * this.tileStrideX) >> 3;
        // baseCol is the world column of buffer column 0 before wrap-around, always a multiple of
        // tileStrideX. Example: scrollX 20 gives 2 - 2 = 0.
        int baseCol = (this.scrollX >> 3) - tileColMod;
        int baseRow = (this.scrollY >> 3) - tileRowMod;
        int rowPos = startY;

        int chunkH;
        for (int remH = height; remH > 0; remH -= chunkH) {
            // Splits the region so that no chunk crosses an 8-pixel row boundary. Example: rowPos
            // 20 with height 30 gives chunks of 4, 8, 8, 8 and 2.
            if ((chunkH = 8 - (rowPos & 7)) > remH) {
                chunkH = remH;
            }

            int colPos = startX;
            int chunkW;
            for (int remW = width; remW > 0; remW -= chunkW) {
                if ((chunkW = 8 - (colPos & 7)) > remW) {
                    chunkW = remW;
                }

                // Buffer cells left of tileColMod, or in column tileColMod above subXLimit,
                // already hold the world column one buffer width further right. Example: with
                // scrollX 20, buffer column 2 row 5 maps to world column 0 + 2 + 32 = 34, while
                // row 30 stays on world column 2.
                int tileCol = baseCol + (colPos >> 3);
                int tileRow = baseRow + (rowPos >> 3);
                if ((colPos >> 3) < tileColMod || (colPos >> 3) == tileColMod && (rowPos >> 3) < subXLimit) {
                    tileCol += this.tileStrideX;
                }

                // The same rule along the other axis: rows above tileRowMod, or row tileRowMod
                // left of subYLimit, take the world row one buffer height further down.
                if ((rowPos >> 3) < tileRowMod || (rowPos >> 3) == tileRowMod && (colPos >> 3) < subYLimit) {
                    tileRow += this.tileStrideY;
                }

                // No bounds check is made, so an index past the end of tileMap throws from the
                // array access.
                int tileIndex = tileCol + tileRow * this.mapWidth;
                short tileValue = this.tileMap[tileIndex];
                // offset points at the tile that held this buffer cell before the scroll step, one
                // buffer width or height away in the map. Cells whose tile does not change are
                // skipped, and offset 0 redraws every cell.
                if (offset == 0 || tileValue != this.tileMap[tileIndex + offset]) {
                    // The clip confines drawing to this chunk, so the whole sheet can be drawn
                    // shifted to put the wanted tile under it.
                    this.mapGraphics.setClip ( colPos , rowPos , chunkW , chunkH );
                    if ((tileValue & 0x8000) == 0) {
                        // The sheet is shifted left by column * 8 and up by row * 8; the 480 mask
                        // shifted right by 2 turns row n into n * 8. Example: value 35 is sheet 0,
                        // column 3, row 1, so the sheet is drawn 24 pixels left of and 8 pixels
                        // above the tile corner.
                        this.mapGraphics.drawImage ( this.tileImages[(tileValue & 16) >> 4] , (colPos & -8) - ((tileValue & 15) << 3) , (rowPos & -8) - ((tileValue & 480) >> 2) , Graphics.TOP | Graphics.LEFT );
                    } else {
                        // In the mirrored sheet, source column n sits at maxTileColumn - n.
                        // Example: column 3 of a 16-column sheet is read from column 12.
                        this.mapGraphics.drawImage ( this.flippedTileImages[(tileValue & 16) >> 4] , (colPos & -8) - (this.maxTileColumn - (tileValue & 15) << 3) , (rowPos & -8) - ((tileValue & 480) >> 2) , Graphics.TOP | Graphics.LEFT );
                    }
                }

                // Positions wrap at the buffer edge, so a region that runs past the right edge
                // continues at column 0.
                if ((colPos += chunkW) >= this.bufferWidth) {
                    colPos -= this.bufferWidth;
                }
            }

            // Rows wrap the same way at bufferHeight.
            if ((rowPos += chunkH) >= this.bufferHeight) {
                rowPos -= this.bufferHeight;
            }
        }

    }

    /**
     * The lower bound is 0 whatever min is: negative values return 0, values above max return max,
     * and others pass through. If max is negative, any non-negative value returns max.
     */
    private static int clamp ( int value , int min , int max ) {
        if (value < 0) {
            return 0;
        } else {
            return value > max ? max : value;
        }
    }

    /**
     * Resets the camera and the scroll origin, then repaints the whole ring buffer with offset 0,
     * so every cell is drawn. Vertically the scroll origin sits 8 pixels before the camera where
     * the world allows: top 100 gives cameraY 100 and scrollY 92, while top 4 gives scrollY 0.
     * Only mapImage is filled here; the next scrollTo puts it on screen.
     */
    public final void setViewport ( int left , int top ) {
        this.cameraX = clamp ( 0 , 0 , this.worldWidth - this.bufferWidth + 16 );
        this.cameraY = clamp ( top , 0 , this.worldHeight - this.bufferHeight + 16 );
        this.scrollX = clamp ( -8 , 0 , this.worldWidth - this.bufferWidth );
        this.scrollY = clamp ( top - 8 , 0 , this.worldHeight - this.bufferHeight );
        this.renderTiles ( 0 , 0 , this.bufferWidth , this.bufferHeight , 0 );
    }

    /**
     * Moves the camera to the target one axis at a time, horizontal first. Each step stays within
     * one 8-pixel tile, so each redraw covers only part of a single buffer column or row. Finishes
     * by painting the frame.
     */
    public final void scrollTo ( int targetX , int targetY ) {
        // The camera can range up to world size minus buffer size plus 16, the 16 pixels by which
        // the view is smaller than the buffer.
        int clampedTarget = clamp ( targetX , 0 , this.worldWidth - this.bufferWidth + 16 );

        int step;
        int startOffset;
        int endOffset;
        while (this.cameraX > clampedTarget) {
            // A step never crosses an 8-pixel boundary. Example: moving cameraX from 21 to 10
            // steps 21 - 16 = 5 to reach 16, then 6 to reach 10, capped by the distance left.
            if ((step = this.cameraX - (this.cameraX - 1 & ~7)) > this.cameraX - clampedTarget) {
                step = this.cameraX - clampedTarget;
            }

            this.cameraX -= step;
            // The scroll origin follows the camera only from 8 up to world minus buffer plus 8.
            // Nearer an edge the camera moves within the 16-pixel margin and nothing is redrawn.
            if (this.cameraX >= 8 && this.cameraX < this.worldWidth - this.bufferWidth + 8) {
                this.scrollX -= step;
                // startOffset and endOffset are pixel rows in the incoming column: each pixel of
                // horizontal scroll uncovers tileStrideY / 8 rows, rounded down to a tile
                // boundary. Example: fine offset 0 with step 8 gives rows 0 to 336, the whole
                // column.
                startOffset = (this.scrollX & 7) * this.tileStrideY & ~7;
                endOffset = ((this.scrollX & 7) + step) * this.tileStrideY & ~7;
                // The column drawn is the one at the new scroll edge. Offset +tileStrideX compares
                // each cell with the world column that was there before, one buffer width to the
                // right.
                this.renderTiles ( (this.scrollX & -8) % this.bufferWidth , startOffset , 8 , endOffset - startOffset , this.tileStrideX );
            }
        }

        while (this.cameraX < clampedTarget) {
            // Example: moving cameraX from 13 to 30 steps 3 to 16, then 8 to 24, then 6 to 30.
            if ((step = (this.cameraX + 8 & -8) - this.cameraX) > clampedTarget - this.cameraX) {
                step = clampedTarget - this.cameraX;
            }

            this.cameraX += step;
            if (this.cameraX > 8 && this.cameraX <= this.worldWidth - this.bufferWidth + 8) {
                // The offsets use the fine position before the step. The column at the old scroll
                // edge is drawn after scrollX advances, so renderTiles, reading the new scrollX,
                // maps that buffer column to the world column one buffer width on. Example:
                // scrollX 8 to 16 redraws buffer column 1 with world column 33.
                startOffset = (this.scrollX & 7) * this.tileStrideY & ~7;
                endOffset = ((this.scrollX & 7) + step) * this.tileStrideY & ~7;
                int previousScrollX = this.scrollX;
                this.scrollX += step;
                this.renderTiles ( (previousScrollX & -8) % this.bufferWidth , startOffset , 8 , endOffset - startOffset , -this.tileStrideX );
            }
        }

        // The vertical pass uses the same clamping and stepping. It runs after the horizontal
        // pass, so both redraws see the final cameraX.
        clampedTarget = clamp ( targetY , 0 , this.worldHeight - this.bufferHeight + 16 );

        while (this.cameraY > clampedTarget) {
            if ((step = this.cameraY - (this.cameraY - 1 & ~7)) > this.cameraY - clampedTarget) {
                step = this.cameraY - clampedTarget;
            }

            this.cameraY -= step;
            if (this.cameraY >= 8 && this.cameraY < this.worldHeight - this.bufferHeight + 8) {
                this.scrollY -= step;
                // This is the horizontal slicing with the axes swapped. Each pixel of vertical
                // scroll uncovers tileStrideX / 8 columns of the incoming row, and the offset
                // compares cells tileStrideY map rows away.
                startOffset = (this.scrollY & 7) * this.tileStrideX & ~7;
                endOffset = ((this.scrollY & 7) + step) * this.tileStrideX & ~7;
                this.renderTiles ( startOffset , (this.scrollY & -8) % this.bufferHeight , endOffset - startOffset , 8 , this.mapWidth * this.tileStrideY );
            }
        }

        while (this.cameraY < clampedTarget) {
            if ((step = (this.cameraY + 8 & -8) - this.cameraY) > clampedTarget - this.cameraY) {
                step = clampedTarget - this.cameraY;
            }

            this.cameraY += step;
            if (this.cameraY > 8 && this.cameraY <= this.worldHeight - this.bufferHeight + 8) {
                startOffset = (this.scrollY & 7) * this.tileStrideX & ~7;
                endOffset = ((this.scrollY & 7) + step) * this.tileStrideX & ~7;
                int previousScrollY = this.scrollY;
                this.scrollY += step;
                // As with rightward scrolling, the old edge row is drawn after scrollY advances,
                // so it receives the world row one buffer height down.
                this.renderTiles ( startOffset , (previousScrollY & -8) % this.bufferHeight , endOffset - startOffset , 8 , -this.mapWidth * this.tileStrideY );
            }
        }

        // The frame is composed once, after both axes have moved.
        this.paintBackground ( this.screenGraphics , 0 , 0 );
    }

    /**
     * Copies the ring buffer into viewImage so that world pixel (cameraX, cameraY) lands at the
     * view's top-left corner, then draws viewImage at 0,0 of graphics. Does nothing before
     * allocateBuffers has run. Synchronized on the instance, so two paints cannot interleave their
     * draws into viewImage.
     */
    private synchronized void paintBackground ( Graphics graphics , int offsetX , int offsetY ) {
        if (this.viewImage != null) {
            // The buffer is drawn at -cameraY % bufferHeight and again one buffer height lower to
            // cover the wrap. Example: cameraY 100 draws copies at -100 and 236, and the second
            // one fills view rows 236 to 319.
            for (int i = -this.cameraY % this.bufferHeight; i < this.bufferHeight - 16; i += this.bufferHeight) {
                // The same wrap horizontally, giving at most four copies of the buffer per paint.
                for (int j = -this.cameraX % this.bufferWidth; j < this.bufferWidth - 16; j += this.bufferWidth) {
                    this.viewGraphics.drawImage ( this.mapImage , j , i , Graphics.TOP | Graphics.LEFT );
                }
            }

            graphics.drawImage ( this.viewImage , 0 , 0 , Graphics.TOP | Graphics.LEFT );
        }

    }

    /**
     * Returns a left-right mirror of the image, built by swapping pairs of columns from the
     * outside in.
     */
    private static Image flipImageHorizontally(Image image) {
        Image flipped = null;

        try {
            Image column = Image.createImage(1, image.getHeight());
            Graphics columnGraphics = column.getGraphics();
            Graphics graphics = (flipped = Image.createImage(image.getWidth(), image.getHeight())).getGraphics();

            // The loop runs up to width / 2 inclusive, which covers the middle column of odd
            // widths. For width 128, i reaches 64 and redoes the 63/64 swap with the same result.
            for(int i = 0; i < image.getWidth() / 2 + 1; ++i) {
                // Saves source column i into a 1-pixel image before anything is drawn to column
                // width - 1 - i.
                columnGraphics.drawImage(image, -i, 0, Graphics.TOP | Graphics.LEFT);
                graphics.setClip(i, 0, 1, image.getHeight());
                // With the image placed at 1 + 2i - width, source column width - 1 - i falls on
                // destination column i. Example: width 128 and i 0 read column 127.
                graphics.drawImage(image, 1 + i * 2 - image.getWidth(), 0, Graphics.TOP | Graphics.LEFT);
                graphics.setClip(image.getWidth() - i - 1, 0, 1, image.getHeight());
                // The saved column i goes to the mirrored position width - 1 - i.
                graphics.drawImage(column, image.getWidth() - i - 1, 0, Graphics.TOP | Graphics.LEFT);
                // Resets the clip to the fixed 240 by 320 area before the next column.
                graphics.setClip(0, 0, 240, 320);
            }
        } catch (Exception e) {
            System.out.println(e + "exception in flipX");
        }

        // Null if the destination image could not be created; if a later step throws, the partly
        // flipped image is returned.
        return flipped;
    }

    /**
     * Draws every piece of sprite spriteId at world position x, y. Each record of 6 shorts holds
     * source x, source y, destination x offset, destination y offset, width and height. drawMode 0
     * draws the pieces as they are, plus mirrored copies for a few ids; mode 4 draws them mirrored
     * horizontally; other modes draw nothing. Exceptions, such as an id outside spriteIndex, are
     * printed with the id and the last image index.
     */
    final void drawSprite ( int x , int y , int spriteId , int drawMode ) {
        int imageIndex = 0;

        try {
            // Converts to screen coordinates by subtracting the camera and the shared sprite
            // offset.
            x -= this.cameraX + spriteOffsetX;
            y -= this.cameraY + spriteOffsetY;
            int recordEnd;
            // The last id has no following entry in spriteIndex, so its records run to the end of
            // spriteRecords.
            if (spriteId == spriteIndex.length - 1) {
                recordEnd = spriteRecords.length;
            } else {
                recordEnd = spriteIndex[spriteId + 1];
            }

            for (int record = spriteIndex[spriteId]; record < recordEnd; record += 6) {
                /**
                 * rowAdjust is reset for each record because each piece can fall in a different
                 * strip.
                 */
                int rowAdjust = 0;
                /**
                 * Sprite ids select a group of strip images, and the record's source y picks the
                 * strip in bands of 127 rows, with rowAdjust subtracting the band start. Ids 0-45
                 * and 178-223 use images 0-2, 46-89 and 224-267 use 3-7, 90-177 and 268-355 use
                 * 8-12, 356-382 use 13-15, 383-548 use 16-23, and 549-586 use 24 with no
                 * adjustment. Any other id uses image 0. Example: id 50 with source y 300 takes
                 * image 5 and reads its row 46.
                 */
                if ((spriteId < 0 || spriteId >= 46) && (spriteId < 178 || spriteId >= 224)) {
                    if ((spriteId < 46 || spriteId >= 90) && (spriteId < 224 || spriteId >= 268)) {
                        if ((spriteId < 90 || spriteId >= 178) && (spriteId < 268 || spriteId >= 356)) {
                            if (spriteId >= 356 && spriteId < 383) {
                                if (spriteRecords[record + 1] < 127) {
                                    imageIndex = 13;
                                } else if (spriteRecords[record + 1] < 254) {
                                    rowAdjust -= 127;
                                    imageIndex = 14;
                                } else {
                                    rowAdjust -= 254;
                                    imageIndex = 15;
                                }
                            } else if (spriteId >= 383 && spriteId < 549) {
                                if (spriteRecords[record + 1] < 127) {
                                    imageIndex = 16;
                                } else if (spriteRecords[record + 1] < 254) {
                                    rowAdjust -= 127;
                                    imageIndex = 17;
                                } else if (spriteRecords[record + 1] < 381) {
                                    rowAdjust -= 254;
                                    imageIndex = 18;
                                } else if (spriteRecords[record + 1] < 508) {
                                    rowAdjust -= 381;
                                    imageIndex = 19;
                                } else if (spriteRecords[record + 1] < 635) {
                                    rowAdjust -= 508;
                                    imageIndex = 20;
                                } else if (spriteRecords[record + 1] < 762) {
                                    rowAdjust -= 635;
                                    imageIndex = 21;
                                } else if (spriteRecords[record + 1] < 889) {
                                    rowAdjust -= 762;
                                    imageIndex = 22;
                                } else {
                                    rowAdjust -= 889;
                                    imageIndex = 23;
                                }
                            } else if (spriteId >= 549 && spriteId < 587) {
                                imageIndex = 24;
                            }
                        } else if (spriteRecords[record + 1] < 127) {
                            imageIndex = 8;
                        } else if (spriteRecords[record + 1] < 254) {
                            rowAdjust -= 127;
                            imageIndex = 9;
                        } else if (spriteRecords[record + 1] < 381) {
                            rowAdjust -= 254;
                            imageIndex = 10;
                        } else if (spriteRecords[record + 1] < 508) {
                            rowAdjust -= 381;
                            imageIndex = 11;
                        } else {
                            rowAdjust -= 508;
                            imageIndex = 12;
                        }
                    } else if (spriteRecords[record + 1] < 127) {
                        imageIndex = 3;
                    } else if (spriteRecords[record + 1] < 254) {
                        rowAdjust -= 127;
                        imageIndex = 4;
                    } else if (spriteRecords[record + 1] < 381) {
                        rowAdjust -= 254;
                        imageIndex = 5;
                    } else if (spriteRecords[record + 1] < 508) {
                        rowAdjust -= 381;
                        imageIndex = 6;
                    } else {
                        rowAdjust -= 508;
                        imageIndex = 7;
                    }
                } else if (spriteRecords[record + 1] < 127) {
                    imageIndex = 0;
                } else if (spriteRecords[record + 1] < 254) {
                    rowAdjust -= 127;
                    imageIndex = 1;
                } else {
                    rowAdjust -= 254;
                    imageIndex = 2;
                }

                /**
                 * The strip width places the horizontally flipped copies, since flipping moves
                 * source column 0 to the right edge.
                 */
                int imageWidth = this.spriteImages[imageIndex].getWidth();
                this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                if (drawMode == 0) {
                    // Clips to the destination rectangle and shifts the strip so that source
                    // (srcX, srcY + rowAdjust) lands at (x + destX, y + destY).
                    this.screenGraphics.setClip ( x + spriteRecords[record + 2] , y + spriteRecords[record + 3] , spriteRecords[record + 4] , spriteRecords[record + 5] );
                    this.screenGraphics.drawImage ( this.spriteImages[imageIndex] , x + spriteRecords[record + 2] - spriteRecords[record] , y + spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust) , Graphics.TOP | Graphics.LEFT );
                    this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                    // Mirrored copies of the sprite are drawn for these specific sprites
                    if (spriteId == 421) {
                        // Each piece gets three extra copies: Nokia manipulation 8192 is
                        // FLIP_HORIZONTAL, 16384 is FLIP_VERTICAL, and 24576 is both. For each
                        // copy the clip rectangle is set first, then the flipped strip is drawn
                        // with the matching offset. The fixed constants set where the copies sit
                        // relative to the original.
                        this.screenGraphics.setClip ( x + 88 - spriteRecords[record + 2] - spriteRecords[record + 4] + 58 + (spriteRecords[record + 4] << 2) , y + spriteRecords[record + 3] , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x + 88 - imageWidth - (spriteRecords[record + 2] - spriteRecords[record]) + 58 + (spriteRecords[record + 4] << 2) , y + spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust) , Graphics.TOP | Graphics.LEFT , 8192 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                        this.screenGraphics.setClip ( x + spriteRecords[record + 2] , y + 63 - 13 - spriteRecords[record + 3] - spriteRecords[record + 5] + 71 + spriteRecords[record + 5] * 3 , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x + (spriteRecords[record + 2] - spriteRecords[record]) , y + 63 - 13 - 127 - (spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust)) + 71 + spriteRecords[record + 5] * 3 , Graphics.TOP | Graphics.LEFT , 16384 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                        this.screenGraphics.setClip ( x + 88 - spriteRecords[record + 2] - spriteRecords[record + 4] + 58 + (spriteRecords[record + 4] << 2) , y + 63 - 13 - spriteRecords[record + 3] - spriteRecords[record + 5] + 71 + spriteRecords[record + 5] * 3 , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x + 88 - imageWidth - (spriteRecords[record + 2] - spriteRecords[record]) + 58 + (spriteRecords[record + 4] << 2) , y + 63 - 13 - 127 - (spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust)) + 71 + spriteRecords[record + 5] * 3 , Graphics.TOP | Graphics.LEFT , 24576 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                    }

                    // Same three copies as id 421, with 64 instead of 88 for the horizontal copies
                    // and 48 instead of 63 for the vertical ones.
                    if (spriteId == 422) {
                        this.screenGraphics.setClip ( x + 64 - spriteRecords[record + 2] - spriteRecords[record + 4] + 58 + (spriteRecords[record + 4] << 2) , y + spriteRecords[record + 3] , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x + 64 - imageWidth - (spriteRecords[record + 2] - spriteRecords[record]) + 58 + (spriteRecords[record + 4] << 2) , y + spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust) , Graphics.TOP | Graphics.LEFT , 8192 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                        this.screenGraphics.setClip ( x + spriteRecords[record + 2] , y + 48 - 13 - spriteRecords[record + 3] - spriteRecords[record + 5] + 71 + spriteRecords[record + 5] * 3 , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x + (spriteRecords[record + 2] - spriteRecords[record]) , y + 48 - 13 - 127 - (spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust)) + 71 + spriteRecords[record + 5] * 3 , Graphics.TOP | Graphics.LEFT , 16384 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                        this.screenGraphics.setClip ( x + 64 - spriteRecords[record + 2] - spriteRecords[record + 4] + 58 + (spriteRecords[record + 4] << 2) , y + 48 - 13 - spriteRecords[record + 3] - spriteRecords[record + 5] + 71 + spriteRecords[record + 5] * 3 , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x + 64 - imageWidth - (spriteRecords[record + 2] - spriteRecords[record]) + 58 + (spriteRecords[record + 4] << 2) , y + 48 - 13 - 127 - (spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust)) + 71 + spriteRecords[record + 5] * 3 , Graphics.TOP | Graphics.LEFT , 24576 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                    }

                    // Same pattern again, with no 88 or 64 term horizontally and no 63 or 48 term
                    // vertically.
                    if (spriteId == 423) {
                        this.screenGraphics.setClip ( x - spriteRecords[record + 2] - spriteRecords[record + 4] + 58 + (spriteRecords[record + 4] << 2) , y + spriteRecords[record + 3] , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x - imageWidth - (spriteRecords[record + 2] - spriteRecords[record]) + 58 + (spriteRecords[record + 4] << 2) , y + spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust) , Graphics.TOP | Graphics.LEFT , 8192 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                        this.screenGraphics.setClip ( x + spriteRecords[record + 2] , y - 13 - spriteRecords[record + 3] - spriteRecords[record + 5] + 71 + spriteRecords[record + 5] * 3 , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x + (spriteRecords[record + 2] - spriteRecords[record]) , y - 13 - 127 - (spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust)) + 71 + spriteRecords[record + 5] * 3 , Graphics.TOP | Graphics.LEFT , 16384 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                        this.screenGraphics.setClip ( x - spriteRecords[record + 2] - spriteRecords[record + 4] + 58 + (spriteRecords[record + 4] << 2) , y - 13 - spriteRecords[record + 3] - spriteRecords[record + 5] + 71 + spriteRecords[record + 5] * 3 , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x - imageWidth - (spriteRecords[record + 2] - spriteRecords[record]) + 58 + (spriteRecords[record + 4] << 2) , y - 13 - 127 - (spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust)) + 71 + spriteRecords[record + 5] * 3 , Graphics.TOP | Graphics.LEFT , 24576 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                    }

                    // Here the horizontal copies add 40 plus twice the piece width, and the
                    // vertical copies add the piece height once instead of three times.
                    if (spriteId == 424) {
                        this.screenGraphics.setClip ( x - spriteRecords[record + 2] - spriteRecords[record + 4] + 40 + (spriteRecords[record + 4] << 1) , y + spriteRecords[record + 3] , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x - imageWidth - (spriteRecords[record + 2] - spriteRecords[record]) + 40 + (spriteRecords[record + 4] << 1) , y + spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust) , Graphics.TOP | Graphics.LEFT , 8192 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                        this.screenGraphics.setClip ( x + spriteRecords[record + 2] , y - spriteRecords[record + 3] - spriteRecords[record + 5] + 71 + spriteRecords[record + 5] , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x + (spriteRecords[record + 2] - spriteRecords[record]) , y - 127 - (spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust)) + 71 + spriteRecords[record + 5] , Graphics.TOP | Graphics.LEFT , 16384 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                        this.screenGraphics.setClip ( x - spriteRecords[record + 2] - spriteRecords[record + 4] + 40 + (spriteRecords[record + 4] << 1) , y - spriteRecords[record + 3] - spriteRecords[record + 5] + 71 + spriteRecords[record + 5] , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x - imageWidth - (spriteRecords[record + 2] - spriteRecords[record]) + 40 + (spriteRecords[record + 4] << 1) , y - 127 - (spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust)) + 71 + spriteRecords[record + 5] , Graphics.TOP | Graphics.LEFT , 24576 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                    }

                    // Like id 421, with the horizontal copies shifted 14 pixels right and the
                    // vertical copies 10 pixels up.
                    if (spriteId == 495) {
                        this.screenGraphics.setClip ( x + 14 + 88 - spriteRecords[record + 2] - spriteRecords[record + 4] + 58 + (spriteRecords[record + 4] << 2) , y + spriteRecords[record + 3] , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x + 14 + 88 - imageWidth - (spriteRecords[record + 2] - spriteRecords[record]) + 58 + (spriteRecords[record + 4] << 2) , y + spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust) , Graphics.TOP | Graphics.LEFT , 8192 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                        this.screenGraphics.setClip ( x + spriteRecords[record + 2] , y - 10 + 63 - 13 - spriteRecords[record + 3] - spriteRecords[record + 5] + 71 + spriteRecords[record + 5] * 3 , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x + (spriteRecords[record + 2] - spriteRecords[record]) , y - 10 + 63 - 13 - 127 - (spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust)) + 71 + spriteRecords[record + 5] * 3 , Graphics.TOP | Graphics.LEFT , 16384 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                        this.screenGraphics.setClip ( x + 14 + 88 - spriteRecords[record + 2] - spriteRecords[record + 4] + 58 + (spriteRecords[record + 4] << 2) , y - 10 + 63 - 13 - spriteRecords[record + 3] - spriteRecords[record + 5] + 71 + spriteRecords[record + 5] * 3 , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x + 14 + 88 - imageWidth - (spriteRecords[record + 2] - spriteRecords[record]) + 58 + (spriteRecords[record + 4] << 2) , y - 10 + 63 - 13 - 127 - (spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust)) + 71 + spriteRecords[record + 5] * 3 , Graphics.TOP | Graphics.LEFT , 24576 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                    }

                    // Like id 422, shifted 14 pixels right and 10 pixels up in the same way.
                    if (spriteId == 496) {
                        this.screenGraphics.setClip ( x + 14 + 64 - spriteRecords[record + 2] - spriteRecords[record + 4] + 58 + (spriteRecords[record + 4] << 2) , y + spriteRecords[record + 3] , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x + 14 + 64 - imageWidth - (spriteRecords[record + 2] - spriteRecords[record]) + 58 + (spriteRecords[record + 4] << 2) , y + spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust) , Graphics.TOP | Graphics.LEFT , 8192 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                        this.screenGraphics.setClip ( x + spriteRecords[record + 2] , y - 10 + 48 - 13 - spriteRecords[record + 3] - spriteRecords[record + 5] + 71 + spriteRecords[record + 5] * 3 , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x + (spriteRecords[record + 2] - spriteRecords[record]) , y - 10 + 48 - 13 - 127 - (spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust)) + 71 + spriteRecords[record + 5] * 3 , Graphics.TOP | Graphics.LEFT , 16384 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                        this.screenGraphics.setClip ( x + 14 + 64 - spriteRecords[record + 2] - spriteRecords[record + 4] + 58 + (spriteRecords[record + 4] << 2) , y - 10 + 48 - 13 - spriteRecords[record + 3] - spriteRecords[record + 5] + 71 + spriteRecords[record + 5] * 3 , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x + 14 + 64 - imageWidth - (spriteRecords[record + 2] - spriteRecords[record]) + 58 + (spriteRecords[record + 4] << 2) , y - 10 + 48 - 13 - 127 - (spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust)) + 71 + spriteRecords[record + 5] * 3 , Graphics.TOP | Graphics.LEFT , 24576 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                    }

                    // Like id 423, shifted 14 pixels right and 10 pixels up.
                    if (spriteId == 497) {
                        this.screenGraphics.setClip ( x + 14 - spriteRecords[record + 2] - spriteRecords[record + 4] + 58 + (spriteRecords[record + 4] << 2) , y + spriteRecords[record + 3] , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x + 14 - imageWidth - (spriteRecords[record + 2] - spriteRecords[record]) + 58 + (spriteRecords[record + 4] << 2) , y + spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust) , Graphics.TOP | Graphics.LEFT , 8192 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                        this.screenGraphics.setClip ( x + spriteRecords[record + 2] , y - 10 - 13 - spriteRecords[record + 3] - spriteRecords[record + 5] + 71 + spriteRecords[record + 5] * 3 , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x + (spriteRecords[record + 2] - spriteRecords[record]) , y - 10 - 13 - 127 - (spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust)) + 71 + spriteRecords[record + 5] * 3 , Graphics.TOP | Graphics.LEFT , 16384 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                        this.screenGraphics.setClip ( x + 14 - spriteRecords[record + 2] - spriteRecords[record + 4] + 58 + (spriteRecords[record + 4] << 2) , y - 10 - 13 - spriteRecords[record + 3] - spriteRecords[record + 5] + 71 + spriteRecords[record + 5] * 3 , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x + 14 - imageWidth - (spriteRecords[record + 2] - spriteRecords[record]) + 58 + (spriteRecords[record + 4] << 2) , y - 10 - 13 - 127 - (spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust)) + 71 + spriteRecords[record + 5] * 3 , Graphics.TOP | Graphics.LEFT , 24576 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                    }

                    // Like id 424, with the horizontal copies shifted 22 pixels right and the
                    // vertical copy unshifted.
                    if (spriteId == 498) {
                        this.screenGraphics.setClip ( x + 22 - spriteRecords[record + 2] - spriteRecords[record + 4] + 40 + (spriteRecords[record + 4] << 1) , y + spriteRecords[record + 3] , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x + 22 - imageWidth - (spriteRecords[record + 2] - spriteRecords[record]) + 40 + (spriteRecords[record + 4] << 1) , y + spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust) , Graphics.TOP | Graphics.LEFT , 8192 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                        this.screenGraphics.setClip ( x + spriteRecords[record + 2] , y - spriteRecords[record + 3] - spriteRecords[record + 5] + 71 + spriteRecords[record + 5] , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x + (spriteRecords[record + 2] - spriteRecords[record]) , y - 127 - (spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust)) + 71 + spriteRecords[record + 5] , Graphics.TOP | Graphics.LEFT , 16384 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                        this.screenGraphics.setClip ( x + 22 - spriteRecords[record + 2] - spriteRecords[record + 4] + 40 + (spriteRecords[record + 4] << 1) , y - spriteRecords[record + 3] - spriteRecords[record + 5] + 71 + spriteRecords[record + 5] , spriteRecords[record + 4] , spriteRecords[record + 5] );
                        DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x + 22 - imageWidth - (spriteRecords[record + 2] - spriteRecords[record]) + 40 + (spriteRecords[record + 4] << 1) , y - 127 - (spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust)) + 71 + spriteRecords[record + 5] , Graphics.TOP | Graphics.LEFT , 24576 );
                        this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
                    }
                } else if (drawMode == 4) {
                    // The clip is the normal rectangle reflected about x + 25. Example: destX 10
                    // and width 20 cover x + 10 to x + 30 normally and x + 20 to x + 40 mirrored.
                    this.screenGraphics.setClip ( x - spriteRecords[record + 2] - spriteRecords[record + 4] + 50 , y + spriteRecords[record + 3] , spriteRecords[record + 4] , spriteRecords[record + 5] );
                    DirectUtils.getDirectGraphics ( this.screenGraphics ).drawImage ( this.spriteImages[imageIndex] , x - imageWidth - (spriteRecords[record + 2] - spriteRecords[record]) + 50 , y + spriteRecords[record + 3] - (spriteRecords[record + 1] + rowAdjust) , Graphics.TOP | Graphics.LEFT , 8192 );
                }

                /**
                 * The full-screen clip is restored after each piece so that later drawing is not
                 * confined to it.
                 */
                this.screenGraphics.setClip ( 0 , 0 , 240 , 320 );
            }
        } catch (Exception e) {
            System.out.println ( e + " " + spriteId + " " + "Exception drawSprite " + imageIndex );
        }
    }

    /**
     * Reads chunkCount packed chunks from fileName and one palette block from paletteName, then
     * builds and returns the image for chunk imageIndex. imageIndex has to be below chunkCount,
     * since only those slots are filled by this call. On any exception the message is printed and
     * the method returns the image from an earlier build, or null if there was none.
     */
    public final Image loadSpriteSheet ( String fileName , String paletteName , int imageIndex , int chunkCount ) {
        try {
            DataInputStream dataInput = new DataInputStream ( this.getClass ( ).getResourceAsStream ( "/" + fileName ) );

            int chunkWidth;
            int chunkHeight;
            for (int chunkIndex = 0; chunkIndex < chunkCount; chunkIndex++) {
                // Each chunk starts with width and height bytes, followed by width * height + 58
                // bytes. Example: a 16 by 8 chunk reads 186 bytes into a 188-byte array.
                chunkWidth = dataInput.readUnsignedByte ( );
                chunkHeight = dataInput.readUnsignedByte ( );
                this.imageChunks[chunkIndex] = new byte[chunkWidth * chunkHeight + 60];
                // Width and height are stored back in bytes 0 and 1 so that buildPngImage can find
                // the chunk's dimensions.
                this.imageChunks[chunkIndex][0] = (byte) chunkWidth;
                this.imageChunks[chunkIndex][1] = (byte) chunkHeight;
                dataInput.readFully ( this.imageChunks[chunkIndex] , 2 , chunkWidth * chunkHeight + 58 );
            }

            dataInput.close ( );
            dataInput = new DataInputStream ( this.getClass ( ).getResourceAsStream ( "/" + paletteName ) );

            int paletteSlot;
            // There is a single palette slot, so this loop runs once and reads exactly 780 bytes.
            for (paletteSlot = 0; paletteSlot <= 0; paletteSlot++) {
                this.paletteData[paletteSlot] = new byte[780];
                for (int paletteByte = 0; paletteByte < 780; paletteByte++) {
                    this.paletteData[paletteSlot][paletteByte] = dataInput.readByte ( );
                }
            }

            // The image is built from the chunk and palette just stored. The palette stream is
            // closed only afterwards.
            this.buildPngImage ( imageIndex , 0 );
            dataInput.close ( );
        } catch (Exception e) {
            System.out.println ( e + "exception in create image" );
        }

        return this.pngImage;
    }

    // Assembles a PNG from the stored chunk data, the shared palette block and the fixed trailing chunks.
    private void buildPngImage ( int imageIndex , int bytecount ) {
        byte[] chunk = this.imageChunks[imageIndex];
        byte[] palette = this.paletteData[0];
        // idatLength covers 15 header bytes from the chunk plus height rows of width + 1 bytes.
        // Example: a 16 by 8 chunk gives 17 * 8 + 15 = 151, and the array holds 151 + 846 = 997
        // bytes.
        int idatLength = (chunk[0] + 1) * chunk[1] + 15;
        // 826 bytes come before the chunk's trailing header bytes, and 20 come after the row data.
        byte[] pngData = new byte[idatLength + 826 + 20];

        int byteIndex;
        for (byteIndex = 0; byteIndex < 8; byteIndex++) {
            pngData[byteIndex] = pngSignature[byteIndex];
        }

        // Chunk bytes 4 to 28 go to offsets 8 to 32; chunk bytes 2 and 3 are not copied.
        for (byteIndex = 0; byteIndex < 25; byteIndex++) {
            pngData[byteIndex + 8] = chunk[byteIndex + 4];
        }

        // The shared palette fills offsets 33 to 812.
        for (byteIndex = 0; byteIndex < 780; byteIndex++) {
            pngData[byteIndex + 33] = palette[byteIndex];
        }

        for (byteIndex = 0; byteIndex < 13; byteIndex++) {
            pngData[byteIndex + 813] = pngTransparencyChunk[byteIndex];
        }

        // Chunk bytes 29 to 43 fill offsets 826 to 840, right before the row data.
        for (byteIndex = 0; byteIndex < 15; byteIndex++) {
            pngData[byteIndex + 826] = chunk[byteIndex + 29];
        }

        int writeIndex;
        // Pixel bytes start at chunk byte 44, width bytes per row. Output row r occupies width + 1
        // bytes starting at 841 + r * (width + 1), and its first byte is left 0. Example: with
        // width 16, row 2 fills 876 to 891 and byte 875 stays 0.
        for (byteIndex = 0; byteIndex < chunk[1]; byteIndex++) {
            for (writeIndex = 0; writeIndex < chunk[0]; writeIndex++) {
                pngData[writeIndex + byteIndex * (chunk[0] + 1) + 842] = chunk[writeIndex + 44 + byteIndex * chunk[0]];
            }
        }

        // The 8 chunk bytes that follow the pixel data go right after the rows, at 826 +
        // idatLength.
        for (byteIndex = 0; byteIndex < 8; byteIndex++) {
            writeIndex = 826 + idatLength;
            pngData[byteIndex + writeIndex] = chunk[byteIndex + 44 + chunk[0] * chunk[1]];
        }

        // The fixed 12 bytes close the array and fill it exactly to its length.
        for (byteIndex = 0; byteIndex < 12; byteIndex++) {
            writeIndex = 826 + idatLength + 8;
            pngData[byteIndex + writeIndex] = pngEndChunk[byteIndex];
        }

        // If the assembled bytes do not decode, createImage throws and the exception is caught in
        // loadSpriteSheet.
        this.pngImage = Image.createImage ( pngData , 0 , pngData.length );
    }
}
