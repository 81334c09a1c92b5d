/*
 * Checks fixed-point arithmetic and trigonometry, the camera's projector, the random range helper
 * and Action.split against worked values. Host.start runs once first, as in the other test
 * classes.
 */
package unnamed;

import static org.junit.Assert.*;


import org.junit.BeforeClass;
import org.junit.Test;

public class MathTest {
    @BeforeClass
    public static void setUp() throws Exception {
        Host.start();
    }

    @Test
    public void fixedMathArithmeticAndSinCosOnAnyAngle() {
        // In 16.16 fixed point, 98304 is 1.5, 131072 is 2 and 196608 is 3, so 1.5 times 2 is 3 and
        // 3 divided by 2 is 1.5.
        assertEquals(196608, FixedMath.multiply(98304, 131072));
        assertEquals(98304, FixedMath.divide(196608, 131072));
        // -32768 is -0.5 and converts to -1, rounding down rather than toward zero.
        assertEquals(-1, FixedMath.toInt(-32768));
        // Negative angles and angles past 360 check that sin and cos wrap.
        int[] degrees = {-270, -90, 135, 180, 315, 450, 540};
        for (int i = 0; i < degrees.length; i++) {
            int angle = FixedMath.toRadians(FixedMath.toFixed(degrees[i]));
            double radians = Math.toRadians(degrees[i]);
            // Results are scaled by 65536, so a tolerance of 700 is about 0.011.
            assertEquals(65536 * Math.sin(radians), FixedMath.sin(angle), 700);
            assertEquals(65536 * Math.cos(radians), FixedMath.cos(angle), 700);
        }
    }

    @Test
    public void cameraProjectorTracesTurnedEllipse() {
        // With centre (100,100), radii 40 and 20 and a 90 degree turn, the angles 0, 90, 180 and
        // 270 map to (100,60), (80,100), (100,140) and (120,100), each within 1 pixel.
        Projector projector = new Projector();
        projector.setCenter(100, 100);
        projector.setScale(40, 20);
        projector.setAngle(90);
        Camera camera = new Camera();
        camera.setProjector(projector);
        int[] xs = {100, 80, 100, 120};
        int[] ys = {60, 100, 140, 100};
        for (int i = 0; i < 4; i++) {
            assertEquals(xs[i], camera.projector.rotateX(i * 90), 1);
            assertEquals(ys[i], camera.projector.rotateY(i * 90), 1);
        }
    }

    @Test
    public void randomStaysInClosedRange() {
        // In 300 draws each of 3, 4 and 5 must appear, so both bounds are inclusive.
        boolean[] seen = new boolean[3];
        for (int i = 0; i < 300; i++) {
            int value = RandomUtil.getInstance().nextInt(3, 5);
            assertTrue(value >= 3 && value <= 5);
            seen[value - 3] = true;
        }
        assertTrue(seen[0] && seen[1] && seen[2]);
        assertEquals(7, RandomUtil.getInstance().pick(new int[] {7}));
    }

    @Test
    public void splitKeepsEmptyPartsAndDropsTrailing() {
        // A double space gives an empty middle part, a trailing separator adds no part, and a
        // separator may be several characters long.
        assertArrayEquals(new String[] {"a", "b", "c"}, Action.split("a b c", " "));
        assertArrayEquals(new String[] {"a", "", "b"}, Action.split("a  b", " "));
        assertArrayEquals(new String[] {"a"}, Action.split("a ", " "));
        assertArrayEquals(new String[] {"abc"}, Action.split("abc", " "));
        assertArrayEquals(new String[] {"a", "b"}, Action.split("a, b", ", "));
    }
}
