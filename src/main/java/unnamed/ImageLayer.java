/*
 * A Widget that draws one cached image, either once and centered in its bounds, or repeated as
 * tiles to fill a given width and height. Both constructors load the image into ImageCache, and
 * paint fetches it again by name each time it draws. The tiled form precomputes each tile's
 * top-left corner and paints only the tiles. The single-image form also paints the background, the
 * foreground and a border.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ImageLayer extends Widget {

    private String imageName;

    private boolean tiled;

    private int rows;

    private int columns;

    private int[][] tilePositions;

    public ImageLayer(String name, String imageName) {
	super(name);
	this.tiled = false;
	this.imageName = imageName;
	ImageCache.getInstance().load(imageName);
	this.width = ImageCache.getInstance().get(imageName).getWidth();
	this.height = ImageCache.getInstance().get(imageName).getHeight();
	this.x = 0;
	this.y = 0;
    }

    public ImageLayer(String name, String imageName, int width, int height) {
	super(name);
	this.imageName = imageName;
	this.width = width;
	this.height = height;
	this.tiled = true;
	ImageCache.getInstance().load(imageName);
	int imageWidth;
	int imageHeight;
	int index;
	imageWidth = ImageCache.getInstance().get(imageName).getWidth();
	imageHeight = ImageCache.getInstance().get(imageName).getHeight();
	// This rounds up so partial tiles cover the right and bottom edges: a width of 100 with a
	// 32-pixel image gives 3 plus 1, so 4 columns, and the clip trims the overhang.
	this.columns = this.width / imageWidth;
	if (this.width % imageWidth != 0)
	    this.columns = this.columns + 1;
	this.rows = this.height / imageHeight;
	if (this.height % imageHeight != 0)
	    this.rows = this.rows + 1;
	// Slots are filled column by column; the order has no effect on the picture because the tiles
	// never overlap.
	this.tilePositions = new int[this.columns * this.rows][2];
	index = 0;
	int column;
	int row;
	for (column = 0; column < this.columns; column++) {
	    for (row = 0; row < this.rows; row++) {
		this.tilePositions[index][0] = column * imageWidth;
		this.tilePositions[index][1] = row * imageHeight;
		index++;
	    }
	}
    }

    public final void paint(Graphics g) {
	int v;
	if (!visible) {
	    return;
	}
	beginPaint(g);
	// After the translate, the clip and every drawing call use coordinates relative to the
	// widget's top-left corner.
	g.translate(x, y);
	if (clipped)
	    g.setClip(clipX, clipY, clipWidth, clipHeight);
	else
	    g.setClip(0, 0, width, height);
        if (tiled) {
            for (int i = 0, n = tilePositions.length; i < n; i = i + 1) {
		g.drawImage(ImageCache.getInstance().get(imageName), tilePositions[i][0], tilePositions[i][1], 0);
	    }
	} else {
	    if (background != null) {
		background.paint(g);
	    }
	    // This centers the image: a 40-pixel image in a 100-pixel widget lands at 50 - 20 = 30. An
	    // image larger than the widget gets a negative offset and is cut by the clip.
	    g.drawImage(ImageCache.getInstance().get(imageName), width / 2 - ImageCache.getInstance().get(imageName).getWidth() / 2, height / 2 - ImageCache.getInstance().get(imageName).getHeight(
		    ) / 2, 0);
	    if (foreground != null) {
		foreground.paint(g);
	    }
	    g.setColor(borderColor);
	    // Each pass draws a one-pixel outline inset by v, so a borderWidth of 2 gives two nested
	    // outlines. The width and height minus 1 keep each outline inside the bounds.
	    for (v = 0; v < borderWidth; v++) {
		g.drawRect(v, v, width - v * 2 - 1, height - v * 2 - 1);
	    }
	}
	// Undoing the translate restores the caller's origin before endPaint runs.
	g.translate(-x, -y);
	endPaint(g);
    }
}
