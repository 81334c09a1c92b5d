package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Holds the bitmap font and the text alignment, which is TextRenderer's drawRegion transform (0
 * none, 3 rotate 180, 5 rotate 90, 6 rotate 270).
 */
public final class Layout {
    private static final Layout instance = new Layout();

    private final LevelLoader font;

    private int alignment;

    private int savedAlignment;

    public static Layout getInstance() {
	return instance;
    }

    private Layout() {
	// The glyph file names each glyph's cell in the font image: key|x|y|width|height|.
	font = new LevelLoader("font", "/res/framework/font.png", "/res/framework/font.txt");
    }

    /**
     * Keeps the alignment, so end() can put it back after a change.
     */
    public final void begin() {
	savedAlignment = alignment;
    }

    public final void end() {
	alignment = savedAlignment;
    }

    public final void setAlignment(int alignment) {
	this.alignment = alignment;
    }

    public final int getAlignment() {
	return alignment;
    }

    public final int getTextWidth(String text) {
	return TextRenderer.getInstance().textWidth(text, font);
    }

    public final int getTextHeight(String text) {
	return TextRenderer.getInstance().textHeight(text, font);
    }

    public final void drawText(Graphics g, String text, int x, int y) {
	TextRenderer.getInstance().drawText(g, text, x, y, 0, font);
    }
}
