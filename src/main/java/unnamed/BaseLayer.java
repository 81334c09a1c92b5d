/*
 * Holds the position, size and visibility shared by paintable layers, and each subclass draws
 * itself in paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BaseLayer {

    int x;
    
    int y;
    
    int width;
    
    int height;
    
    /**
     * Subclasses read this themselves before painting, as Screen does.
     */
    boolean visible;

    /**
     * Layers start visible. A negative size throws.
     */
    BaseLayer(int width, int height) {
	// Width and height go through the checked setters, so a layer is never built with a negative
	// size.
	this.visible = true;
	setWidth(width);
	setHeight(height);
    }

    public abstract void paint(Graphics g);

    /**
     * Relative move, added to the current position; setPosition below sets it absolutely.
     */
    public final void translate(int x, int y) {
	// Example: a layer at (10, 5) moved by (-3, 2) ends up at (7, 7).
	this.x += x;
	this.y += y;
    }

    public final void setPosition(int x, int y) {
	this.x = x;
	this.y = y;
    }

    public final int getX() {
	return this.x;
    }

    public final int getY() {
	return this.y;
    }

    public final int getWidth() {
	return this.width;
    }

    public final int getHeight() {
	return this.height;
    }

    public final void setVisible(boolean visible) {
	this.visible = visible;
    }

    public boolean isVisible() {
	return this.visible;
    }

    /**
     * A zero width is allowed; only a negative one throws.
     */
    final void setWidth(int width) {
	if (width < 0)
	    throw new IllegalArgumentException();
	else
	    this.width = width;
    }

    final void setHeight(int height) {
	if (height < 0)
	    throw new IllegalArgumentException();
	else
	    this.height = height;
    }
}
