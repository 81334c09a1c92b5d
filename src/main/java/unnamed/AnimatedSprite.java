/*
 * Draws one rectangular frame at a time out of a sprite-sheet image held in ImageCache.
 * layoutFrames cuts the sheet into equal cells numbered row by row and records each cell's
 * top-left corner. The sequence maps play positions to cell numbers, and frameIndex is the current
 * play position. paint draws the cell at sequence[frameIndex]; nextFrame and setFrameIndex move
 * the position, while setSequence and setImage rebuild the mapping. The image must already be in
 * ImageCache before any constructor or setImage runs, since each reads the image size from there.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class AnimatedSprite extends BaseLayer implements Animation {
    private String imagePath;
    private int frameCount;
    private int[] frameXs;
    private int[] frameYs;
    private int frameWidth;
    private int frameHeight;
    private int[] sequence;
    private int frameIndex;
    /**
     * True after setSequence was given an array; layoutFrames then leaves sequence alone instead
     * of rebuilding the order 0, 1, 2 and so on.
     */
    private boolean customSequence;
    private int sheetWidth;
    private int sheetHeight;

    /**
     * The frame size equals the whole image, so the sheet holds exactly one frame. ImageCache.get
     * returns null for a path that is not loaded yet, and getWidth on that null throws
     * NullPointerException.
     */
    public AnimatedSprite(String path) {
        super(ImageCache.getInstance().get(path).getWidth(), ImageCache.getInstance().get(path).getHeight());
        this.sheetWidth = ImageCache.getInstance().get(path).getWidth();
        this.sheetHeight = ImageCache.getInstance().get(path).getHeight();
        layoutFrames(path, this.sheetWidth, this.sheetHeight, false);
    }

    /**
     * The sheet size is taken to be the frame size, so this also makes a single frame of width by
     * height.
     */
    public AnimatedSprite(String path, int width, int height, boolean flag) {
        super(width, height);
        this.sheetWidth = width;
        this.sheetHeight = height;
        layoutFrames(path, width, height, false);
    }

    public AnimatedSprite(String path, int width, int height, int sheetWidth, int sheetHeight, boolean flag) {
        super(width, height);
        this.sheetWidth = sheetWidth;
        this.sheetHeight = sheetHeight;
        // Each frame dimension must divide its sheet dimension evenly; e.g. a 96x64 sheet with
        // 32x32 frames gives 3 columns and 2 rows.
        if(width > 0 && height > 0 && sheetWidth % width == 0 && sheetHeight % height == 0) {
            layoutFrames(path, width, height, false);
        } else {
            throw new IllegalArgumentException();
        }
    }

    public final String getImagePath() {
        return imagePath;
    }

    /**
     * The index counts positions in the sequence, not frame numbers, so it ranges over 0 to
     * getSequenceLength()-1.
     */
    public final void setFrameIndex(int index) {
        if(index >= 0 && index < sequence.length) {
            frameIndex = index;
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Moves to the next position in the sequence, back to 0 after the last.
     */
    public final void nextFrame() {
        frameIndex = (frameIndex + 1) % sequence.length;
    }

    public final int getSequenceLength() {
        return sequence.length;
    }

    public final void paint(Graphics g) {
        if(g == null) {
            throw new NullPointerException();
        } else if(visible) {
            // The play position is looked up in sequence to get a cell number, and that cell's
            // corner picks the source region, drawn untransformed at the layer's x, y.
            g.drawRegion(ImageCache.getInstance().get(this.imagePath), frameXs[sequence[frameIndex]], frameYs[sequence[frameIndex]], frameWidth, frameHeight, 0, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void setSequence(int[] frames) {
        int index;
        // A null array restores the default order 0 to frameCount-1 and restarts at position 0.
        if(frames == null) {
            frameIndex = 0;
            customSequence = false;
            sequence = new int[frameCount];

            for(index = 0; index < frameCount; ++index) {
                sequence[index] = index;
            }

        } else if(frames.length <= 0) {
            throw new IllegalArgumentException();
        } else {
            // Every entry must name an existing cell; with 6 cells the valid values are 0 to 5.
            // The entries are copied into a new array, so later changes by the caller don't affect
            // playback.
            for(index = 0; index < frames.length; ++index) {
                if(frames[index] < 0 || frames[index] >= frameCount) {
                    throw new ArrayIndexOutOfBoundsException();
                }
            }

            customSequence = true;
            sequence = new int[frames.length];
            System.arraycopy(frames, 0, sequence, 0, frames.length);
            frameIndex = 0;
        }
    }

    public final void setImage(String path, int width, int height) {
        if(width > 0 && height > 0 && ImageCache.getInstance().get(path).getWidth() % width == 0 && ImageCache.getInstance().get(path).getHeight() % height == 0) {
            int count = ImageCache.getInstance().get(path).getWidth() / width * (ImageCache.getInstance().get(path).getHeight() / height);
            boolean keepIndex = true;
            // A sheet with fewer cells could leave the position or custom entries pointing past
            // the end, so both are reset. With as many cells or more, the current position and
            // custom sequence stay valid and are kept.
            if(count < frameCount) {
                keepIndex = false;
                customSequence = false;
            }

            // Compared before layoutFrames overwrites frameWidth and frameHeight, so the layer is
            // resized only when the cell size really changes.
            if(frameWidth != width || frameHeight != height) {
                this.setWidth(width);
                this.setHeight(height);
            }

            // layoutFrames reads these fields to count columns and rows, so they must be set
            // first.
            this.sheetWidth = ImageCache.getInstance().get(path).getWidth();
            this.sheetHeight = ImageCache.getInstance().get(path).getHeight();
            this.layoutFrames(path, width, height, keepIndex);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The cell size must divide sheetWidth and sheetHeight; the loops step by whole cells and fill
     * exactly columns * rows entries.
     */
    private void layoutFrames(String path, int width, int height, boolean keepIndex) {
        int columns = sheetWidth / width;
        int rows = sheetHeight / height;
        imagePath = path;
        frameWidth = width;
        frameHeight = height;
        frameCount = columns * rows;
        frameXs = new int[frameCount];
        frameYs = new int[frameCount];
        if(!keepIndex) {
            frameIndex = 0;
        }

        if(!customSequence) {
            sequence = new int[frameCount];
        }

        int frame = 0;

        // Cells are numbered row by row: with 3 columns of 32x32 cells, frame 4 is row 1, column
        // 1, with its corner at (32, 32).
        for(int frameY = 0; frameY < sheetHeight; frameY += height) {
            for(int frameX = 0; frameX < sheetWidth; frameX += width) {
                frameXs[frame] = frameX;
                frameYs[frame] = frameY;
                if(!customSequence) {
                    sequence[frame] = frame;
                }

                ++frame;
            }
        }

    }
}
