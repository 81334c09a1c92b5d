package unnamed;

public final class Actor extends ManagedSprite implements Collidable, Level, Animated {

    private boolean collidable = true;

    private String name;
    
    private String sound;

    private boolean active = true;

    private int step;

    private int stepCount;

    private int[][] map;

    private int value;

    public Actor(String path, int cellWidth, int cellHeight, Navigator manager) {
	super(path, cellWidth, cellHeight, manager);
    }

    /**
     * Returns the value from setName. It must be set before adding to an AnimationManager, whose
     * Hashtable rejects null keys.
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

    /**
     * Starts at 0. Set it before any update, because AnimationManager takes the step modulo this
     * value.
     */
    public final int getStepCount() {
	return stepCount;
    }

    public final void setStepCount(int stepCount) {
	this.stepCount = stepCount;
    }

    public final boolean isActive() {
	return active;
    }

    public final boolean isCollidable() {
	return collidable;
    }

    /**
     * Returns the value given to setSound, not setName.
     */
    public final String getName() {
	return sound;
    }

    public final void setSound(String sound) {
	this.sound = sound;
    }

    public final int[][] getGrid() {
	return map;
    }

    public final void setMap(int[][] map) {
	this.map = map;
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
