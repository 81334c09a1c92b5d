package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A text box whose size can follow its text. With auto size the box shrinks to the text plus
 * padding; a RIGHT text anchor keeps its right edge where it was.
 */
public final class Label extends TextBox {
    private int textAnchor;

    private boolean autoSize;

    private boolean selectable;

    private int padding;

    public Label(String id, String text) {
	super(id);
	setText(text);
    }

    public final void setText(String text) {
	super.setText(text);
	if (autoSize) {
	    fitText();
	}
    }

    public final void setTextAnchor(int textAnchor) {
	this.textAnchor = textAnchor;
    }

    public final void setAutoSize(boolean autoSize) {
	this.autoSize = autoSize;
	if (autoSize) {
	    fitText();
	}
    }

    public final void setSelectable(boolean selectable) {
	this.selectable = selectable;
    }

    public final void setPadding(int padding) {
	this.padding = padding;
    }

    private void fitText() {
	int fitWidth = Layout.getInstance().getTextWidth(text) + padding * 2;
	if (textAnchor == Graphics.RIGHT) {
	    x += width - fitWidth;
	}
	width = fitWidth;
	height = Layout.getInstance().getTextHeight(text) + padding * 2;
    }
}
