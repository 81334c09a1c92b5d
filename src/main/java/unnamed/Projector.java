/*
 * rotateX and rotateY give the screen point at a given angle around an ellipse with semi-axes
 * scaleX and scaleY, centred on the set center and turned by the set angle. The setters take plain
 * ints and convert them, so each value must lie within ±32767 to fit.
 */
package unnamed;

// Projects points on a rotated ellipse; all state is kept in 16.16 fixed point.
public final class Projector {
    private static final int radiansPerDegree;
    private int centerX;
    private int centerY;
    private int angle;
    private int scaleX;
    private int scaleY;

    public final void setScale(int x, int y) {
        scaleX = FixedMath.toFixed(x);
        scaleY = FixedMath.toFixed(y);
    }

    public final void setAngle(int degrees) {
        angle = FixedMath.toFixed(degrees);
    }

    public final void setCenter(int x, int y) {
        centerX = FixedMath.toFixed(x);
        centerY = FixedMath.toFixed(y);
    }

    public final int rotateX(int degrees) {
        // Negating both angles flips the sign of the y result only, so positive angles turn
        // counter-clockwise on a screen whose y axis points down. For example, center (100, 80),
        // scale (40, 20), angle 0 and 90 degrees give about (100, 60).
        int baseAngle = -FixedMath.multiply(angle, radiansPerDegree);
        int pointAngle = -FixedMath.multiply(FixedMath.toFixed(degrees), radiansPerDegree);
        int fixedX = centerX + FixedMath.multiply(scaleX, FixedMath.multiply(FixedMath.cos(pointAngle), FixedMath.cos(baseAngle))) - FixedMath.multiply(scaleY, FixedMath.multiply(FixedMath.sin(pointAngle), FixedMath.sin(baseAngle)));
        return FixedMath.toInt(fixedX);
    }

    public final int rotateY(int degrees) {
        int baseAngle = -FixedMath.multiply(angle, radiansPerDegree);
        int pointAngle = -FixedMath.multiply(FixedMath.toFixed(degrees), radiansPerDegree);
        int fixedY = centerY + FixedMath.multiply(scaleX, FixedMath.multiply(FixedMath.cos(pointAngle), FixedMath.sin(baseAngle))) + FixedMath.multiply(scaleY, FixedMath.multiply(FixedMath.sin(pointAngle), FixedMath.cos(baseAngle)));
        return FixedMath.toInt(fixedY);
    }

    static {
        // The same pi/180 factor as in FixedMath.
        radiansPerDegree = FixedMath.divide(205887, FixedMath.toFixed(180));
    }
}
