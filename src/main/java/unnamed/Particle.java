/*
 * A sprite that moves under simple gravity and bounces off a floor line at maxY. launch sets the
 * velocity from a speed and an angle in degrees, at half strength. Each update adds 0.35 downward,
 * and at the floor it reverses the vertical speed and cuts both speeds to 35%.
 */
package unnamed;

public final class Particle extends Plate {

    private double velocityY;

    private double velocityX;

    private boolean finished = false;

    private int maxY = 300;

    public Particle(String path, int cellWidth, int cellHeight) {
	super(path, cellWidth, cellHeight);
    }

    public final void launch(int speed, int angle) {
	velocityX = speed * Math.cos(Math.toRadians(angle)) / 2;
	velocityY = speed * Math.sin(Math.toRadians(angle)) / 2;
    }

    public final void update() {
	// Screen y grows downward, so a positive step pulls the particle toward the floor.
	velocityY += 0.35;
	if (getY() >= maxY) {
	    velocityY = -velocityY;
	    velocityY *= 0.35;
	    velocityX *= 0.35;
	    // For example, a vertical speed of 2.5 bounces to -0.875, which truncates to 0; once the
	    // horizontal speed truncates to 0 as well, the particle is finished.
	    if ((int) velocityX == 0 && (int) velocityY == 0) {
		finished = true;
	    }
	}
	// The cast drops the fractional part each frame, so a speed below 1 in size moves nothing.
	this.translate((int) velocityX, (int) velocityY);
    }

    public final boolean isFinished() {
	return finished;
    }

    public final void setMaxY(int maxY) {
	this.maxY = maxY;
    }
}
