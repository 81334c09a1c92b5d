/*
 * Arithmetic on ints holding 16.16 fixed-point numbers, where 65536 stands for 1.0. multiply and
 * divide widen to long so the intermediate result keeps 64 bits. sin and cos take radians in the
 * same format, and toRadians converts degrees through a precomputed factor.
 */
package unnamed;

// 16.16 fixed-point arithmetic helpers.
public final class FixedMath {
    /**
     * 205887 is pi (half of the 2pi value 411774) and 11796480 is 180 in 16.16, so this factor is
     * pi/180, about 1143.
     */
    private static final int radiansPerDegree = divide(205887, 11796480);

    static {
        int[] decayTable = {26573, 14624, 7719, 3973, 2017, 1016, 510, 256, 128, 64, 32, 16, 8, 4, 2, 1, 0, 0, 0};
        int[] angleTable = {0, 45426, 90852, 136278, 181704, 227130, 272557, 317983, 363409, 408835, 454261, 499687, 545113,
                590539, 635965, 681391, 726817};
    }

    public static int toInt(int value) {
        // The arithmetic shift rounds down, so 1.5 gives 1 and -1.5 gives -2.
        return value >> 16;
    }

    public static int toFixed(int value) {
        return value << 16;
    }

    public static int multiply(int first, int second) {
        // Example: 2.0 (131072) times 1.5 (98304) is 12884901888, and dropping 16 bits gives
        // 196608, which is 3.0.
        long product = (long)first * (long)second;
        return (int)(product >> 16);
    }

    public static int divide(int dividend, int divisor) {
        // Shifting left by 32 and right by 16 leaves dividend * 65536 / divisor, the 16.16
        // quotient. A zero divisor throws ArithmeticException.
        long shifted = (long)dividend << 32;
        return (int)(shifted / (long)divisor >> 16);
    }

    public static int toRadians(int value) {
        return multiply(value, radiansPerDegree);
    }

    // Polynomial approximation after wrapping the angle into 0..2pi (411774) and folding it into
    // the first quadrant.
    public static int sin(int value) {
        int sign = 1;
        value %= 411774;
        if(value < 0) {
            value += 411774;
        }
        // 102943 and 308830 are pi/2 and 3pi/2. Each branch maps the angle onto 0 to pi/2 and sets
        // the matching sign; e.g. 3pi/4 becomes pi/4 with sign +1.
        if(value > 102943 && value <= 205887) {
            value = 205887 - value;
        } else if(value > 205887 && value <= 308830) {
            value -= 205887;
            sign = -1;
        } else if(value > 308830) {
            value = 411774 - value;
            sign = -1;
        }

        int squared = multiply(value, value);
        int term = multiply(498, squared);
        term -= 10882;
        term = multiply(term, squared) + 65536;
        return sign * multiply(term, value);
    }

    public static int cos(int value) {
        int sign = 1;
        value %= 411774;
        if(value < 0) {
            value += 411774;
        }
        // For cos, the second and third quadrants are negative. The second branch only sees values
        // above pi, because the first branch already caught pi/2 to pi.
        if(value > 102943 && value <= 205887) {
            value = 205887 - value;
            sign = -1;
        } else if(value > 102943 && value <= 308830) {
            value -= 205887;
            sign = -1;
        } else if(value > 308830) {
            value = 411774 - value;
        }

        int squared = multiply(value, value);
        int term = multiply(2328, squared);
        term -= 32551;
        term = multiply(term, squared) + 65536;
        // Only even powers of the folded angle appear, so the sign alone carries the quadrant.
        return term * sign;
    }
}
