/*
 * A BaseLayer that draws a grid of cells taken from one cached tile sheet. The constructor sizes
 * the layer to the grid, checks that the sheet splits evenly into tiles, and precomputes each
 * tile's source corner. setCell stores tile numbers, where 0 means an empty cell and tiles count
 * from 1, left to right and top to bottom across the sheet. paint draws the non-empty cells
 * starting at the layer's position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TiledLayer extends BaseLayer {

    private int[][] tileMap; 
    private int columns;
    private int rows;
    private int tileCount;
    private int tileWidth;
    private int tileHeight;
    private String imageName;
    private int[] regionX;
    private int[] regionY; 

    public TiledLayer(int columns, int rows, String path, int tileWidth, int tileHeight) {
	// A non-positive count or tile size passes -1, so BaseLayer throws IllegalArgumentException
	// before the modulo below can divide by zero.
	super(columns > 0 && tileWidth > 0 ? columns * tileWidth : -1,
	      rows > 0 && tileHeight > 0 ? rows * tileHeight : -1);
	Image source = ImageCache.getInstance().get(path);
	// A sheet whose size is not a whole number of tiles is rejected with IllegalArgumentException.
	if (source.getWidth() % tileWidth == 0 && source.getHeight() % tileHeight == 0) {
	    this.columns = columns;
	    this.rows = rows;
	    tileMap = new int[rows][columns];
	    // The extra 1 reserves slot 0 for empty cells: a 64x32 sheet with 16-pixel tiles gives 4 *
	    // 2 + 1 = 9, so valid numbers are 0 to 8.
	    initTiles(path,
		    (source.getWidth() / tileWidth) * (source.getHeight() / tileHeight) + 1,
		    tileWidth, tileHeight, true);
	} else {
	    throw new IllegalArgumentException();
	}
    }

    /**
     * Any position outside the grid, or any tile number below 0 or at least tileCount, throws
     * IndexOutOfBoundsException, so the map holds only numbers paint can draw.
     */
    public final void setCell(int col, int row, int index) {
	if (col < 0 || col >= columns || row < 0 || row >= rows)
	    throw new IndexOutOfBoundsException();
	if (index > 0) {
	    if (index >= this.tileCount)
		throw new IndexOutOfBoundsException();
	} else if (index < 0) {
	    throw new IndexOutOfBoundsException();
	}
	this.tileMap[row][col] = index;
    }

    public final void paint(Graphics graphics) {
	if (graphics == null)
	    throw new NullPointerException();
	if (this.visible) {
	    // Cell (row, col) is drawn at x + col * tileWidth, y + row * tileHeight, with dx and dy
	    // stepping one tile at a time.
	    int dy = this.y;
	    for (int row = 0; row < this.tileMap.length; row++) {
		int dx = this.x;
		int rowCells = this.tileMap[row].length;
		// Draw each cell in the row; empty cells (0) are skipped
		for (int col = 0; col < rowCells; col++) {
		    int cellIndex;
		    if ((cellIndex = this.tileMap[row][col]) != 0) {
			if (!(cellIndex >= 0)) throw new IndexOutOfBoundsException();
			// The sheet is fetched from ImageCache by path on every paint, not kept in the layer.
			graphics.drawRegion(ImageCache.getInstance().get(imageName),
					    this.regionX[cellIndex],
					    this.regionY[cellIndex],
					    this.tileWidth,
					    this.tileHeight,
					    0,
					    dx,
					    dy,
					    Graphics.LEFT | Graphics.TOP);
		    }
		    dx += tileWidth;
		}
		dy += tileHeight;
	    }
	}

    }

    private void initTiles(String path, int tileCount, int tileWidth, int tileHeight, boolean cache) {
	this.tileWidth = tileWidth;
	this.tileHeight = tileHeight;
	int imageWidth = ImageCache.getInstance().get(path).getWidth();
	int imageHeight = ImageCache.getInstance().get(path).getHeight();
	this.imageName = path;
	this.tileCount = tileCount;
	this.regionX = new int[this.tileCount];
	this.regionY = new int[this.tileCount];
	// Numbering starts at 1, so slot 0 keeps the corner (0, 0) and is never drawn.
	int index = 1;
	// Precompute region coordinates for each tile
	for (int y = 0; y < imageHeight; y += tileHeight) {
	    for (int x = 0; x < imageWidth; x += tileWidth) {
		this.regionX[index] = x;
		this.regionY[index] = y;
		++index;
	    }
	}
    }
}
