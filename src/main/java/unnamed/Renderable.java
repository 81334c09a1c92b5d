package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Common interface for objects that can be painted.
 */
public interface Renderable {

    /**
     * Renders the object to the given {@link Graphics} context.
     *
     * @param graphics the graphics context used for drawing.
     */
    void paint(Graphics graphics);

    /**
     * Renderable also covers positioning, scaling in x and y, rotation in degrees, and opacity.
     */
    String getTitle();

    void translate(int dx, int dy);

    void setPosition(int x, int y);

    void setScale(int scaleX, int scaleY);

    void setRotation(int degrees);

    void setOpacity(int value);
}
