/*
 * A TextBox that draws its text in a black rounded bubble beside the box, with a triangular tail
 * pointing back at the box. layoutBubble measures the text and chooses the bubble's side and
 * offset, so setPosition and setText both re-run it. paint then draws in box-local coordinates
 * between two translates.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class SpeechBubble extends TextBox {
    private int bubbleX;
    private int bubbleY;
    private int bubbleWidth;
    private int bubbleHeight;
    private boolean pointsDown;
    private int tailX;

    public SpeechBubble(String text) {
        super(text);
    }

    public final void setPosition(int x, int y) {
        super.setPosition(x, y);
        this.layoutBubble();
    }

    public final void setText(String text) {
        super.setText(text);
        this.layoutBubble();
    }

    public final void paint(Graphics g) {
        this.drawBackground(g);
        // Moving the origin to the box corner makes bubbleX, bubbleY and tailX relative to the
        // box; the opposite translate below restores the origin before drawForeground.
        g.translate(x, y);
        if(icon != null) {
            this.icon.paint(g);
        }

        if(overlay != null) {
            this.overlay.paint(g);
        }

        if(debug) {
            // Colours are 0xRRGGBB: the debug aid is a red outline of the box.
            g.setColor(16711680);
            g.drawRect(0, 0, width - 1, height - 1);
        }

            // A black bubble, and a white border and text.
            Layout.getInstance().begin();
            Layout.getInstance().setAlignment(Sprite.TRANS_NONE);
            g.setColor(0);
            g.fillRoundRect(bubbleX, bubbleY, bubbleWidth, bubbleHeight, 8, 8);
            g.setColor(16777215);
            g.drawRoundRect(bubbleX, bubbleY, bubbleWidth, bubbleHeight, 8, 8);
            g.setColor(0);
            // When pointsDown is set, the bubble sits above the box and the tail runs from y = -9
            // down to its tip on the box top. Otherwise the tail runs from the bubble top at
            // height + 8 up to its tip on the box bottom. The tail is 8 pixels wide, with its tip
            // at tailX + 4.
            g.fillTriangle(tailX, pointsDown?-9:height + 8, tailX + 8, pointsDown?-9:height + 8, tailX + 4, pointsDown?0:height);
            g.setColor(16777215);
            g.drawLine(tailX + 4, pointsDown?0:height, tailX, pointsDown?-8:height + 8);
            g.drawLine(tailX + 4, pointsDown?0:height, tailX + 8, pointsDown?-8:height + 8);
            g.setColor(16777215);
            // The 5-pixel inset matches the 10 added to the bubble width, giving equal padding on
            // both sides.
            Layout.getInstance().drawText(g, text, bubbleX + 5, bubbleY + 1);
            Layout.getInstance().end();

        g.translate(-x, -y);
        this.drawForeground(g);
    }

    // Places the bubble and its tail on the side facing the screen centre.
    private void layoutBubble() {
        // With no text there is nothing to measure, and the previous layout is kept.
        if(text == null) {
            return;
        }

        // Measures under alignment 0, the same alignment used when drawing, so sizes match the
        // drawn text.
        Layout.getInstance().begin();
        Layout.getInstance().setAlignment(Sprite.TRANS_NONE);
        this.bubbleWidth = Layout.getInstance().getTextWidth(text) + 10;
        this.bubbleHeight = Layout.getInstance().getTextHeight(text);
        // In the left half of the screen the bubble starts at the box's left edge; in the right
        // half it ends at the box's right edge. tailX is measured from the box's left edge in both
        // cases.
        if(x < Screen.getInstance().getWidth() / 2) {
            this.bubbleX = 0;
            this.tailX = 8;
        } else {
            this.bubbleX = width - this.bubbleWidth;
            this.tailX = 0;
        }

        if(y < Screen.getInstance().getHeight() / 2) {
            // The 8-pixel gap leaves room for the tail; e.g. 12-pixel-high text placed above the
            // box gives bubbleY = -20.
            this.bubbleY = height + 8;
            this.pointsDown = false;
        } else {
            this.bubbleY = -this.bubbleHeight - 8;
            this.pointsDown = true;
        }

        Layout.getInstance().end();
    }
}
