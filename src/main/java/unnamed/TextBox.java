/*
 * Paints a box of text inside its own bounds. It moves the origin to the box and clips to it, then
 * draws the background colour, the background widget, the text, the foreground widget and the
 * border. Text that fits on one line is centred, and wider text is wrapped word by word.
 * beginPaint and endPaint restore the caller's clip, and drawBackground and drawForeground give
 * subclasses the same layers around their own content.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class TextBox extends Widget {

    /** Told when a subclass changes what the box shows. */
    public interface Listener {
	void refresh();
    }

    String text;

    AnimatedSprite icon;

    AnimatedSprite overlay;

    boolean debug;

    Listener listener;

    private int textX;

    private int textY;

    /**
     * Starts as a 150x150 box at the origin until the caller sets its bounds.
     */
    public TextBox(String name) {
	super(name);
	this.width = 150;
	this.height = 150;
	this.x = 0;
	this.y = 0;
    }

    public void setText(String text) {
	this.text = text;
    }

    public final String getText() {
	return text;
    }

    public void paint(Graphics graphics) {
	if (!visible)
	    return;
	graphics.translate(this.x, this.y);
	beginPaint(graphics);
	// Clips to the box in box coordinates after the translate, so text running past an edge is cut
	// off.
	graphics.setClip(0, 0, width, height);
	if (backgroundColor != -1) {
	    graphics.setColor(backgroundColor);
	    graphics.fillRect(0, 0, width - 1, height - 1);
	}
	if (background != null) {
	    background.paint(graphics);
	}
	graphics.setColor(textColor);
	if (Layout.getInstance().getTextWidth(text) <= width) {
	    textX = (width - Layout.getInstance().getTextWidth(text)) / 2;
	    textY = (height - Layout.getInstance().getTextHeight(text)) / 2;
	    Layout.getInstance().drawText(graphics, text, textX, textY);
	} else {
	    int rows;
	    int x = 0;
	    int y;
	    String[] words;
	    int wordIndex;
	    words = Action.split(text, " ");
	    // Rows is the text width divided by the box width, rounded up; a 250-pixel text in a
	    // 150-wide box gives 2 rows, centred vertically below.
	    if (Layout.getInstance().getTextWidth(text) % width == 0)
		rows = Layout.getInstance().getTextWidth(text) / width;
	    else
		rows = (Layout.getInstance().getTextWidth(text) / width) + 1;
	    textX = 0;
	    textY = y = (height - rows * Layout.getInstance().getTextHeight(text)) / 2;
	    for (wordIndex = 0; wordIndex < words.length; wordIndex++) {
		Layout.getInstance().drawText(graphics, words[wordIndex], x, y);
		x += Layout.getInstance().getTextWidth(words[wordIndex] + " ");
		// If the next word and its space would pass the right edge, that word starts a new line
		// one text height down.
		if (wordIndex + 2 <= words.length) {
		    if (x + Layout.getInstance().getTextWidth(words[wordIndex + 1] + " ") > width) {
			y += Layout.getInstance().getTextHeight(" ");
			x = 0;
		    }
		}
	    }
	}
	if (foreground != null) {
	    foreground.paint(graphics);
	}
	graphics.setColor(borderColor);
	// Each pass draws one pixel further in, so border width 3 gives three nested outlines.
	for (int i = 0; i < borderWidth; i++) {
	    graphics.drawRect(i, i, width - i * 2 - 1, height - i * 2 - 1);
	}
	endPaint(graphics);
	graphics.translate(-this.x, -this.y);
    }

    /** The background colour and widget, for subclasses that paint their own content. */
    final void drawBackground(Graphics graphics) {
	graphics.translate(this.x, this.y);
	if (backgroundColor != -1) {
	    graphics.setColor(backgroundColor);
	    graphics.fillRect(0, 0, width - 1, height - 1);
	}
	if (background != null) {
	    background.paint(graphics);
	}
	graphics.translate(-this.x, -this.y);
    }

    /** The foreground widget and the border, for subclasses that paint their own content. */
    final void drawForeground(Graphics graphics) {
	graphics.translate(this.x, this.y);
	if (foreground != null) {
	    foreground.paint(graphics);
	}
	graphics.setColor(borderColor);
	for (int i = 0; i < borderWidth; i++) {
	    graphics.drawRect(i, i, width - i * 2 - 1, height - i * 2 - 1);
	}
	graphics.translate(-this.x, -this.y);
    }
}
