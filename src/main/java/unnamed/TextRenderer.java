/*
 * Draws and measures strings one character at a time. Each character is looked up in the font's
 * entries, falling back to the "?" entry, so the font must contain one. The current Layout
 * alignment serves both as the transform passed to drawRegion and as the direction glyphs advance,
 * and textWidth and textHeight measure under that same alignment.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Bitmap-font text. Font entries map one-character strings to {x, y, width, height} cells in the
 * font image named by getImagePath().
 */
final class TextRenderer {
    private static final TextRenderer instance = new TextRenderer();

    public static TextRenderer getInstance() {
        return instance;
    }

    final void drawText(Graphics g, String text, int x, int y, int anchor, LevelLoader font) {
        String[] chars = splitChars(text);
        int offset = 0;

        for(int index = 0; index < chars.length; ++index) {
            int[] glyph;
            if((glyph = (int[])font.getEntries().get(chars[index])) == null) {
                glyph = (int[])font.getEntries().get("?");
            }

            int drawX = x;
            int drawY = y;
            switch (Layout.getInstance().getAlignment()) {
                case Sprite.TRANS_NONE:
                    drawX = x + offset;
                    // Each glyph starts where the previous one ended, left to right.
                    offset += glyph[2];
                    break;
                case Sprite.TRANS_ROT180:
                    // The run is laid out from the far end back, so under the 180-degree transform
                    // the first character lands rightmost. For example, widths 6 and 8 (total 14)
                    // put the first glyph at x + 8 and the second at x.
                    offset += glyph[2];
                    drawX = x + (Layout.getInstance().getTextWidth(text) - offset);
                    break;
                case Sprite.TRANS_ROT90:
                    // Rotated text advances along y by each glyph's width; the 270-degree case
                    // fills from the bottom up in the same way.
                    drawY = y + offset;
                    offset += glyph[2];
                    break;
                case Sprite.TRANS_ROT270:
                    offset += glyph[2];
                    drawY = y + (Layout.getInstance().getTextHeight(text) - offset);
                    // Any other alignment draws every glyph at x, y.
                    break;
            }

            // The font image is loaded on first use if the cache does not have it yet.
            if(ImageCache.getInstance().get(font.getImagePath()) == null) {
                ImageCache.getInstance().load(font.getImagePath());
            }

            // Anchor 0 places each region by its top-left corner.
            g.drawRegion(ImageCache.getInstance().get(font.getImagePath()), glyph[0], glyph[1], glyph[2], glyph[3], Layout.getInstance().getAlignment(), drawX, drawY, 0);
        }

    }

    private static String[] splitChars(String text) {
        // An empty string gives an empty array, so nothing is drawn and both measures come out 0.
        String[] chars = new String[text.length()];
        int index = 0;

        for(int length = text.length(); index < length; ++index) {
            chars[index] = text.substring(index, index + 1);
        }

        return chars;
    }

    private int measure(String text, LevelLoader font, boolean horizontal) {
        String[] chars = splitChars(text);
        int size = 0;

        for(int index = 0; index < chars.length; ++index) {
            int[] glyph = (int[])font.getEntries().get(chars[index]);
            if(glyph == null) {
                glyph = (int[])font.getEntries().get("?");
            }

            // Glyph widths add up along the advance direction, and the tallest glyph sets the size
            // across it. Glyphs of 6x10 and 8x12 measure 14 wide and 12 high unrotated, and 12
            // wide and 14 high under a 90-degree rotation. Other alignments measure 0.
            switch (Layout.getInstance().getAlignment()) {
                case Sprite.TRANS_NONE:
                case Sprite.TRANS_ROT180:
                    if(!horizontal) {
                        if(glyph[3] > size) {
                            size = glyph[3];
                        }
                        continue;
                    }
                    break;
                case Sprite.TRANS_ROT90:
                case Sprite.TRANS_ROT270:
                    if(horizontal) {
                        if(glyph[3] > size) {
                            size = glyph[3];
                        }
                        continue;
                    }
                    break;
                default:
                    continue;
            }

            size += glyph[2];
        }

        return size;
    }

    final int textWidth(String text, LevelLoader font) {
        return this.measure(text, font, true);
    }

    final int textHeight(String text, LevelLoader font) {
        return this.measure(text, font, false);
    }
}
