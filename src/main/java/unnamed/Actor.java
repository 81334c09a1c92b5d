/*
 * A ManagedSprite that carries the data of one game actor: a key, a part path, an angle grid, a
 * score value, and a step counter that AnimationManager drives through the Animated interface. The
 * ManagedSprite constructor registers it with the given Navigator. It starts active and
 * collidable, and nothing in this class changes either flag.
 */
package unnamed;

public final class Actor extends ManagedSprite implements Collidable, Level, Animated {

    private boolean collidable = true;

    private String name;
    
    private String partPath;

    private boolean active = true;

    private int step;

    private int stepCount;

    private int[][] angles;

    private int value;

    public Actor(String path, int cellWidth, int cellHeight, Navigator manager) {
	super(path, cellWidth, cellHeight, manager);
    }

    /**
     * This key is what AnimationManager.add stores the actor under, so two actors with the same
     * name replace each other there.
     */
    public final String getKey() {
	return name;
    }

    public final void setName(String name) {
	this.name = name;
    }

    public final int getStep() {
	return step;
    }

    public final void setStep(int step) {
	this.step = step;
    }

    public final int getStepCount() {
	return stepCount;
    }

    public final void setStepCount(int stepCount) {
	this.stepCount = stepCount;
    }

    /**
     * Always true here, so AnimationManager advances this actor on every update while updates are
     * enabled.
     */
    public final boolean isActive() {
	return active;
    }

    public final boolean isCollidable() {
	return collidable;
    }

    /**
     * Returns the value given to setPartPath, not setName.
     */
    public final String getName() {
	return partPath;
    }

    public final void setPartPath(String partPath) {
	this.partPath = partPath;
    }

    /**
     * Returns the same array given to setAngles, or null if it was never set.
     */
    public final int[][] getGrid() {
	return angles;
    }

    public final void setAngles(int[][] angles) {
	this.angles = angles;
    }

    /**
     * The points a catch of this food adds to the score.
     */
    public final int getValue() {
	return value;
    }

    public final void setValue(int value) {
	this.value = value;
    }
}
