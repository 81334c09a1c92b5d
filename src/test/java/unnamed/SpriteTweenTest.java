/*
 * Paints sprites, tiled layers and particles, and drives tweens on sprites and on Graphics, then
 * checks pixels and positions. Each sprite image is built by sheet and put into the image cache
 * under a name. at reads one pixel's RGB. tween creates an Action over 0 to 40 time units and
 * registers it with TweenManager, whose advance appears to take an absolute time. The tween
 * duration is set to 100 once for the class.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class SpriteTweenTest {
    static final int[] C = {0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00};

    @BeforeClass
    public static void setUp() throws Exception {
        Host.start();
        TweenManager.getInstance().setDuration(100);
    }

    // Caches a w x h image of 8x8 cells coloured C[0], C[1].. row by row.
    static void sheet(String path, int w, int h) {
        Image image = Image.createImage(w, h);
        Graphics g = image.getGraphics();
        // Example: a 32x8 sheet has 4 cells in 4 columns (w / 8), so cell i sits at x = i % 4 * 8,
        // y = 0, coloured C[0] to C[3].
        for (int i = 0; i < w * h / 64; i++) {
            g.setColor(C[i % 4]);
            g.fillRect(i % (w / 8) * 8, i / (w / 8) * 8, 8, 8);
        }
        ImageCache.getInstance().put(path, image);
    }

    static int at(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte so that only RGB is compared.
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void spriteTilesAndParticlesPaintInLayers() {
        sheet("sheet", 32, 8);
        sheet("tiles", 16, 8);
        Plate sprite = new Plate("sheet", 8, 8);
        sprite.nextFrame();
        sprite.setPosition(4, 0);
        TiledLayer floor = new TiledLayer(2, 1, "tiles", 8, 8);
        floor.setCell(0, 0, 1);
        Layer layer = new Layer();
        layer.append(sprite);
        layer.append(floor);
        Image screen = Image.createImage(40, 40);
        // Painted at offset (0,10). Tile 1 shows the first tiles cell, C[0], at (0,10), and the
        // sprite's second frame, C[1], lands at (4,10) to (11,17). Its C[1] at (5,10) puts the
        // first-appended sprite over the floor, and the empty second cell leaves (13,10) white.
        layer.paint(screen.getGraphics(), 0, 10);
        assertEquals(C[0], at(screen, 0, 10));
        assertEquals(C[1], at(screen, 5, 10));
        assertEquals(C[1], at(screen, 11, 17));
        assertEquals(0xFFFFFF, at(screen, 13, 10));

        Plate other = new Plate("tiles");
        other.setPosition(12, 7);
        // The 16x8 image at (12,7) starts just right of the sprite's last column, x 11, so the two
        // do not collide.
        assertFalse(sprite.collidesWith(other));
        // A 1x1 box shifted one pixel left reaches x 11, the sprite's lower right pixel, and now
        // collides.
        other.setCollisionBox(-1, 0, 1, 1);
        assertTrue(other.collidesWith(sprite));

        sheet("part", 16, 32);
        ParticleEmitter emitter = new ParticleEmitter();
        emitter.spawn(20, 0, 0, new Level() {
            public String getName() { return "part"; }
            public int[][] getGrid() { return new int[8][2]; }
        });
        screen = Image.createImage(40, 40);
        emitter.getLayer().paint(screen.getGraphics(), 0, 0);
        assertEquals(C[0], at(screen, 20, 0));
        // After one update the particle no longer covers (20,0), which stays white.
        emitter.updateParticles();
        screen = Image.createImage(40, 40);
        emitter.getLayer().paint(screen.getGraphics(), 0, 0);
        assertEquals(0xFFFFFF, at(screen, 20, 0));
    }

    static Action tween(String name, Object on, int type, int[] data) {
        // An Animation becomes a sprite-driven Action, and anything else is treated as Graphics.
        Action a = on instanceof Animation ? new Action(name, (Animation) on, type, data)
                : new Action(name, (Graphics) on, type, data);
        // Each tween runs from time 0 to 40, so advance(20) is its midpoint.
        a.setOffset(0, 40);
        TweenManager.getInstance().addEffect(a);
        return a;
    }

    @Test
    public void tweensDriveSpriteAndGraphicsAndPause() {
        TweenManager tweens = TweenManager.getInstance();
        tweens.clearActive();
        sheet("tw", 32, 8);
        AnimatedSprite sprite = new AnimatedSprite("tw", 8, 8, 32, 8, false);
        Image screen = Image.createImage(40, 40);
        Graphics g = screen.getGraphics();
        tween("frames", sprite, 0, new int[] {3, 2, 1, 0});
        tween("move", sprite, 1, new int[] {0, 0, 40, 80});
        tween("fade", g, 5, new int[] {0xFF0000, 0x0000FF});
        tween("clip", g, 8, new int[] {0, 0, 10, 10, 20, 20, 30, 30});
        tween("hide", sprite, 9, new int[] {0});
        // At t=20 the move is halfway, at (20,40), and the clip width is halfway from 10 to 30, at
        // 20.
        tweens.advance(20);
        assertEquals(20, sprite.getX());
        assertEquals(40, sprite.getY());
        assertEquals(0x790085, g.getColor());
        assertEquals(20, g.getClipWidth());
        assertFalse(sprite.isVisible());
        tweens.pause();
        // While paused, advancing changes nothing.
        tweens.advance(30);
        assertEquals(20, sprite.getX());
        tweens.resume();
        tweens.getEffect("hide").setEnabled(false);
        // After resume, t=30 gives x = 30 / 40 * 40 = 30.
        tweens.advance(30);
        assertEquals(30, sprite.getX());
        sprite.setPosition(0, 0);
        sprite.setVisible(true);
        g.setClip(0, 0, 40, 40);
        sprite.paint(g);
        // The frame tween {3,2,1,0} at t=30 is on its last entry, frame 0, which paints C[0].
        assertEquals(C[0], at(screen, 0, 0));
    }

    @Test
    public void tweensStopAtTheirEndAndScaleAroundWhereTheyStarted() {
        TweenManager tweens = TweenManager.getInstance();
        tweens.clearActive();
        sheet("end", 8, 8);
        AnimatedSprite moved = new AnimatedSprite("end");
        AnimatedSprite scaled = new AnimatedSprite("end");
        scaled.setPosition(50, 50);
        tween("move", moved, 1, new int[] {0, 0, 40, 80});
        tween("scale", scaled, 6, new int[] {10, 10});
        tweens.advance(10);
        // At t=10 the scaled sprite's x is 45, and by t=30 it is back at 50.
        assertEquals(45, scaled.getX());
        tweens.advance(20);
        assertEquals(50, scaled.getX());
        tweens.advance(40);
        // Past the end at 40 the values hold: after t=40 and t=60, moved is at x 39 and scaled at
        // y 59.
        tweens.advance(60);
        assertEquals(39, moved.getX());
        assertEquals(59, scaled.getY());
    }

    @Test
    public void ellipseRunsFromStartAngle() {
        TweenManager tweens = TweenManager.getInstance();
        tweens.clearActive();
        sheet("el", 8, 8);
        AnimatedSprite sprite = new AnimatedSprite("el");
        // 90 to 450 degrees round (50, 50), radii 40 and 20, turned 90 degrees.
        tween("ellipse", sprite, 2, new int[] {90, 450, 50, 50, 90, 40, 20});
        // The times are quarter points of the 0 to 40 span, so the sprite makes one full turn from
        // 90 degrees through four points, each within 1 pixel.
        int[] times = {0, 10, 20, 30};
        int[] xs = {30, 50, 70, 50};
        int[] ys = {50, 90, 50, 10};
        for (int i = 0; i < 4; i++) {
            tweens.advance(times[i]);
            assertEquals(xs[i], sprite.getX(), 1);
            assertEquals(ys[i], sprite.getY(), 1);
        }
    }

    @Test
    public void frameCutsAndResizeRepaintTheSprite() {
        TweenManager tweens = TweenManager.getInstance();
        tweens.clearActive();
        sheet("cut", 32, 8);
        sheet("cut2", 32, 8);
        sheet("grow", 8, 8);
        AnimatedSprite cut = new AnimatedSprite("cut", 8, 8, false);
        AnimatedSprite cut2 = new AnimatedSprite("cut2", 8, 8, false);
        AnimatedSprite grow = new AnimatedSprite("grow");
        tween("cut", cut, 3, new int[] {0, 32});
        tween("cut2", cut2, 4, new int[] {16, 0});
        tween("grow", grow, 7, new int[] {8, 8, 16, 16});
        // At t=10, a quarter of the span, grow is 8 + (16 - 8) * 10 / 40 = 10 pixels wide. Painted
        // at (20,20), it covers up to (29,29) and leaves (30,30) white.
        tweens.advance(10);
        Image screen = Image.createImage(40, 40);
        Graphics g = screen.getGraphics();
        cut.paint(g);
        assertEquals(C[1], at(screen, 0, 0));
        assertEquals(C[1], at(screen, 7, 7));
        cut2.setPosition(0, 10);
        cut2.paint(g);
        assertEquals(C[1], at(screen, 3, 10));
        assertEquals(C[2], at(screen, 4, 17));
        assertEquals(0xFFFFFF, at(screen, 8, 10));
        grow.setPosition(20, 20);
        grow.paint(g);
        assertEquals(C[0], at(screen, 29, 29));
        assertEquals(0xFFFFFF, at(screen, 30, 30));
    }
}
