/*
 * Checks widget drawing and behaviour by painting each widget onto a grey-filled off-screen image
 * and reading chosen pixels back as 24-bit RGB. Before any test runs, start installs a 176x220
 * screen as the current one and preloads the front-page image. canvas, paint and px share static
 * state: each canvas or paint call replaces image, pixels and pixelsWidth, so px only sees the
 * latest drawing. The level-end test swaps the current screen and puts the shared one back before
 * it returns.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class WidgetTest {
    private static final String FRONT = "/res/framework/images/frontpage.png";
    /**
     * These are compared with px results, which drop the alpha byte, so they are plain RGB; GREY
     * is the canvas fill, so reading GREY means nothing was drawn there.
     */
    private static final int GREY = 0x808080, WHITE = 0xFFFFFF, BLUE = 0x203080;
    /**
     * Kept so the level-end test can make it current again once it has swapped in its own screen.
     */
    private static Screen game;
    private static int[] pixels;
    private static int pixelsWidth;

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
        // 176x220 matches the canvas size most paint calls below use.
        game = new Screen("game");
        game.setSize(176, 220);
        Screen.setInstance(game);
        ImageCache.getInstance().load(FRONT);
    }

    private static Image image;

    /**
     * Each call makes a new mutable image and fills it grey; the previous image is dropped, so
     * pixels already read stay valid, but later getRGB calls read only this one.
     */
    private static Graphics canvas(int width, int height) {
        image = Image.createImage(width, height);
        Graphics g = image.getGraphics();
        g.setColor(GREY);
        g.fillRect(0, 0, width, height);
        return g;
    }

    /** Paints w on a grey canvas of the given size and reads its pixels. */
    private static void paint(Widget w, int width, int height) {
        w.paint(canvas(width, height));
        pixelsWidth = width;
        // getRGB with scanlength width fills the array row by row, so pixel (x, y) sits at y *
        // width + x; for (2, 215) on a 176-wide canvas that is 215 * 176 + 2 = 37842.
        pixels = new int[width * height];
        image.getRGB(pixels, 0, width, 0, 0, width, height);
    }

    private static int px(int x, int y) {
        // Masking off the alpha byte lets opaque black compare equal to 0 and colours compare
        // against the RGB constants.
        return pixels[y * pixelsWidth + x] & 0xFFFFFF;
    }

    @Test
    public void levelEndScreenShowsTextOverImageAndAKeyStartsTheNextLevel() throws Exception {
        // These images are loaded into the cache before the scene is entered and the end screen is
        // built.
        String[] images = {"/res/game/images/level1/cookroom.png", "/res/game/images/level1/bg.png",
            "/res/game/images/characters/cook.png", "/res/game/images/characters/plate.png"};
        for (int i = 0; i < images.length; i++) {
            ImageCache.getInstance().load(images[i]);
        }
        GameScene.getInstance().enter();
        Screen end = LevelLoader.createLevelEndScreen();
        Screen.setInstance(end);
        paint(end, 176, 220);
        assertEquals(0, px(2, 215));
        assertEquals(BLUE, px(120, 150));
        // "LEVEL COMPLETE" centred in the label's 150x150 box, over the image added after it
        assertEquals(WHITE, px(34, 72));
        assertEquals(WHITE, px(1, 1));
        assertTrue(GameScene.getInstance().isLevelOver());
        // After key code -5 reaches the end screen, the level-over flag must be cleared.
        end.keyPressed(-5);
        assertFalse(GameScene.getInstance().isLevelOver());
        // Restores the shared screen, since JUnit does not fix test order and other tests rely on
        // game being current.
        Screen.setInstance(game);
    }

    @Test
    public void layoutMeasuresAndDrawsTheBitmapFont() {
        Layout layout = Layout.getInstance();
        assertEquals("PRESS ANY KEY", Strings.get("pressanykey"));
        // 13 characters give 78 pixels, 6 per character; "A#1" gives 18 = 3 × 6, so the unknown
        // "#" still takes a full glyph width.
        assertEquals(78, layout.getTextWidth(Strings.get("pressanykey")));
        // an unknown character takes the "?" glyph
        assertEquals(18, layout.getTextWidth("A#1"));
        // Between begin and end, alignment 5 is in force and "ab" measures 4 pixels per character
        // by 12 high; after end the alignment reads 0 again.
        layout.begin();
        layout.setAlignment(5);
        assertEquals(8, layout.getTextWidth("ab"));
        assertEquals(12, layout.getTextHeight("ab"));
        layout.end();
        assertEquals(0, layout.getAlignment());
        // The layout is not a widget, so its output is read straight from image; 160 = 20 × 8
        // pixels.
        layout.drawText(canvas(20, 8), "1 1", 0, 0);
        pixelsWidth = 20;
        pixels = new int[160];
        image.getRGB(pixels, 0, 20, 0, 0, 20, 8);
        assertEquals(WHITE, px(0, 0));
        // With 6-pixel advances the characters start at x 0, 6 and 12, so x 8 falls in the space
        // and x 13 inside the second "1".
        assertEquals(GREY, px(8, 3));
        assertEquals(WHITE, px(13, 3));
    }

    @Test
    public void textBoxWrapsLongText() {
        TextBox box = new TextBox("box");
        box.setSize(40, 40);
        box.setBackgroundColor(-1);
        box.setText("AAAA BBBB CC");
        paint(box, 40, 40);
        // three rows of 8 from y 12: "BBBB" does not fit beside "AAAA"
        assertEquals(GREY, px(31, 13));
        assertEquals(WHITE, px(1, 21));
        assertEquals(WHITE, px(1, 29));
    }

    @Test
    public void scoreCounterFollowsTheScoreAtTheTopRightWithoutCoveringTheGame() {
        // Reset, build, then start before add, so the 10 points are counted and shown.
        Score.getInstance().reset();
        LevelCounterScreen counter = new LevelCounterScreen("bar", Score.getInstance());
        counter.build();
        Score.getInstance().start();
        Score.getInstance().add(10);
        paint(counter, 176, 220);
        // Text shows near the right edge at x 165, while x 160 and the screen centre stay grey.
        assertEquals(WHITE, px(165, 1));
        assertEquals(GREY, px(160, 1));
        assertEquals(GREY, px(88, 110));
    }

    @Test
    public void optionItemCyclesTranslatedLabelsThenImages() {
        OptionItem item = new OptionItem("option");
        // getText joins the key's text with the current label; each setSelected moves to the next
        // label and wraps, so two selections return to the first.
        item.setLabels(new String[] {"levelComplete", "pressanykey"}, true);
        item.setKey("pressanykey", true);
        assertEquals("PRESS ANY KEY LEVEL COMPLETE", item.getText());
        item.setSelected(true);
        assertEquals("PRESS ANY KEY PRESS ANY KEY", item.getText());
        item.setSelected(true);
        assertEquals("PRESS ANY KEY LEVEL COMPLETE", item.getText());
        // Once images are set, a selection moves the icon to images[1] while the text stays on the
        // first label.
        AnimatedSprite[] images = {new AnimatedSprite(FRONT), new AnimatedSprite(FRONT)};
        item.setImages(images);
        item.setSelected(true);
        assertSame(images[1], item.icon);
        assertEquals("PRESS ANY KEY LEVEL COMPLETE", item.getText());
    }

    @Test
    public void imageLayersAndProgressBarsPaintTheirModes() {
        ImageLayer single = new ImageLayer("single", FRONT);
        single.setPosition(10, 10);
        paint(single, 176, 220);
        assertEquals(GREY, px(5, 5));
        assertEquals(BLUE, px(11, 11));
        // A 200x10 layer painted on a 200x10 canvas; the check at x 170 expects image colour
        // there.
        paint(new ImageLayer("tiled", FRONT, 200, 10), 200, 10);
        assertEquals(BLUE, px(170, 5));
        ProgressBar bar = new ProgressBar("bar");
        bar.setSize(10, 10);
        bar.setSteps(1);
        bar.setBackgroundColor(-1);
        bar.foregroundColor = 0xFF0000;
        // With one step, the right edge shows the red foreground and the left edge 0x1900E5 (red
        // 25, blue 229), a blend weighted towards the blue reset colour; after resetColor(0) the
        // left edge is pure red.
        bar.resetColor(0x0000FF);
        paint(bar, 10, 10);
        assertEquals(0xFF0000, px(9, 5));
        assertEquals(0x1900E5, px(0, 5));
        bar.resetColor(0);
        paint(bar, 10, 10);
        assertEquals(0xFF0000, px(0, 5));
    }

    @Test
    public void speechBubblePaintsItsBubbleAndTextBelowABoxInTheTopLeft() {
        SpeechBubble bubble = new SpeechBubble("bubble");
        bubble.setBackgroundColor(-1);
        bubble.setText("HI");
        paint(bubble, 176, 220);
        assertEquals(WHITE, px(12, 160));
        assertEquals(0, px(3, 164));
    }

    @Test
    public void screenChildrenAreWalkedCamerasFirst() {
        ElementList list = new ElementList();
        // The enumeration gives every element of the first list before those of the second, then
        // throws NoSuchElementException once both are used up.
        ElementList.firstElements(list).addElement("camera");
        ElementList.secondElements(list).addElement("widget");
        Enumeration e = list.elements();
        assertEquals("camera", e.nextElement());
        assertEquals("widget", e.nextElement());
        assertFalse(e.hasMoreElements());
        try {
            e.nextElement();
            fail();
        } catch (NoSuchElementException expected) {
        }
        // getChild finds a child by name, gives null for an unknown name, and gives null for every
        // name after removeAll.
        Screen screen = new Screen("s");
        screen.add(new Camera());
        Label label = new Label("a", "1");
        screen.add(label);
        assertSame(label, screen.getChild("a"));
        assertNull(screen.getChild("b"));
        screen.removeAll();
        assertNull(screen.getChild("a"));
    }
}
