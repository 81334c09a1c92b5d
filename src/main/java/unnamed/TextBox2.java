package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextBox2 extends Widget {

    private String text;

    private int textX;

    private int textY;

    public TextBox2(String name) {
	super(name);
	this.width = 150;
	this.height = 150;
	this.x = 0;
	this.y = 0;
    }

    public final void setText(String text) {
	this.text = text;
    }

    public final void paint(Graphics graphics) {
	if (!visible)
	    return;
	// Everything below draws in box-local coordinates; the matching negative translate at the end
	// must stay paired with this one.
	graphics.translate(this.x, this.y);
	beginPaint(graphics);
	graphics.setClip(0, 0, width, height);
	if (backgroundColor != -1) {
	    graphics.setColor(backgroundColor);
	    graphics.fillRect(0, 0, width - 1, height - 1);
	}
	if (background != null) {
	    background.paint(graphics);
	}
	graphics.setColor(textColor);
	String text = this.text;
	// Text that fits on one line is centred both ways.
	if (Layout.getInstance().stringWidth(text) <= width) {
	    textX = (width - Layout.getInstance().stringWidth(text)) / 2;
	    textY = (height - Layout.getInstance().stringHeight(text)) / 2;
	    Layout.getInstance().stringWidth(text);
	    Layout.getInstance().stringHeight(text);
	    Layout.getInstance().drawString(graphics, text, textX, textY);
	} else {
	    int rows;
	    int x = 0;
	    int y;
	    String[] words;
	    int wordIndex;
	    words = Action.split(text, " ");
	    // Row count is the text width divided by the box width, rounded up. For example, 350 px of
	    // text in a 150 px box gives 3 rows.
	    if (Layout.getInstance().stringWidth(text) % width == 0)
		rows = Layout.getInstance().stringWidth(text) / width;
	    else
		rows = (Layout.getInstance().stringWidth(text) / width) + 1;
	    textX = 0;
	    // The block is centred vertically using that row estimate.
	    textY = y = (height - rows * Layout.getInstance().stringHeight(text)) / 2;
	    Layout.getInstance().stringHeight(text);
	    for (wordIndex = 0; wordIndex < words.length; wordIndex++) {
		Layout.getInstance().drawString(graphics, words[wordIndex], x, y);
		x += Layout.getInstance().stringWidth(words[wordIndex] + " ");
		if (wordIndex + 2 <= words.length) {
		    // Wraps before drawing a word whose width plus a space would pass the right edge. A
		    // single word wider than the box is still drawn at x=0 and clipped.
		    if (x + Layout.getInstance().stringWidth(words[wordIndex + 1] + " ") > width) {
			y += Layout.getInstance().stringHeight(" ");
			x = 0;
		    }
		}
	    }
	}
	if (foreground != null) {
	    foreground.paint(graphics);
	}
	graphics.setColor(borderColor);
	// Each pass draws one pixel further inward.
	for (int i = 0; i < borderWidth; i++) {
	    graphics.drawRect(i, i, width - i * 2 - 1, height - i * 2 - 1);
	}
	endPaint(graphics);
	graphics.translate(-this.x, -this.y);
    }
}
