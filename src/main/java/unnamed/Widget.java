package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the framework's widgets: bounds, visibility, colours (backgroundColor -1 draws none) and
 * the action fired when the widget is selected on the shown screen.
 */
public class Widget {

    String id;

    int x;

    int y;

    int width;

    int height;

    boolean visible;

    int backgroundColor;

    int foregroundColor;

    int borderColor;

    int borderWidth;

    int textColor;

    /** Painted behind the content, in the widget's coordinates. */
    Widget background;

    /** Painted over the content, in the widget's coordinates. */
    Widget foreground;

    boolean clipped;

    int clipX;

    int clipY;

    int clipWidth;

    int clipHeight;

    boolean focusable;

    boolean selected;

    int alignment;

    ActionHandler action;

    private int savedClipX;

    private int savedClipY;

    private int savedClipWidth;

    private int savedClipHeight;

    public Widget(String id) {
	this.id = id;
	this.visible = true;
    }

    /**
     * Keeps the clip of g, which the widget's paint replaces; endPaint puts it back.
     */
    final void beginPaint(Graphics g) {
	savedClipX = g.getClipX();
	savedClipY = g.getClipY();
	savedClipWidth = g.getClipWidth();
	savedClipHeight = g.getClipHeight();
    }

    final void endPaint(Graphics g) {
	g.setClip(savedClipX, savedClipY, savedClipWidth, savedClipHeight);
    }

    /**
     * A plain widget draws nothing; the widgets override it.
     */
    public void paint(Graphics g) {
    }

    public void setPosition(int x, int y) {
	this.x = x;
	this.y = y;
    }

    public final int getX() {
	return x;
    }

    public final int getY() {
	return y;
    }

    public final int getWidth() {
	return width;
    }

    public final int getHeight() {
	return height;
    }

    public final void setVisible(boolean visible) {
	this.visible = visible;
    }

    public final void setSize(int width, int height) {
	this.width = width;
	this.height = height;
    }

    public final void setFocusable(boolean focusable) {
	this.focusable = focusable;
    }

    public final void setAlignment(int alignment) {
	this.alignment = alignment;
    }

    public final void setBackgroundColor(int backgroundColor) {
	this.backgroundColor = backgroundColor;
    }

    public final void setBorderColor(int borderColor) {
	this.borderColor = borderColor;
    }

    public final void setTextColor(int textColor) {
	this.textColor = textColor;
    }

    public void setSelected(boolean selected) {
	this.selected = selected;
    }

    public final void setAction(ActionHandler action) {
	this.action = action;
    }
}
