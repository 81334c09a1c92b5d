/*
 * Wraps one shared Random in a singleton for picking ranged integers and array elements.
 */
package unnamed;

import java.util.Random;

public final class RandomUtil {

    private static final RandomUtil INSTANCE = new RandomUtil();

    private Random random;

    private RandomUtil() {
        this.random = new Random();
    }

    public static RandomUtil getInstance() {
        return INSTANCE;
    }

    public final int nextInt(int min, int max) {
        // Both ends are included: nextInt(2, 5) takes the remainder by 4, abs maps it to 0..3, and
        // adding 2 gives 2..5.
        return Math.abs(random.nextInt() % (max - min + 1)) + min;
    }

    /**
     * An empty array makes the divisor zero, so the remainder throws ArithmeticException.
     */
    public final int pick(int[] values) {
        return values[nextInt(0, values.length - 1)];
    }
}
