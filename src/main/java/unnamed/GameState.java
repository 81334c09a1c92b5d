/*
 * Keeps the current level's numbers in one shared instance. The setter names differ from the
 * fields they fill, so each getter returns what its matching setter stored: setCookCount goes to
 * getSpawnX, setCookSpeed to getSpeed, setCookTime to getSpawnY, setCookDelay to getDelay,
 * setProductCount to getFoodCount, setProductSpeed to getFoodStep, setProductTime to
 * getSpawnInterval, setProductDelay to getFoodValue, and setTargetScore to getTarget.
 */
package unnamed;

/**
 * The current level's values: GameDataLoader sets them as it reads the level, GameScene reads
 * them when the level starts.
 */
public final class GameState {
    /**
     * Values persist between levels until the next level's data overwrites them.
     */
    private static final GameState instance = new GameState();
    private int spawnX;
    private int speed;
    private int spawnY;
    private int delay;
    private int foodCount;
    private int foodStep;
    private int spawnInterval;
    private int foodValue;
    private int target;

    public static GameState getInstance() {
        return instance;
    }

    public final void setCookCount(int value) {
        this.spawnX = value;
    }

    public final void setCookSpeed(int value) {
        this.speed = value;
    }

    /**
     * This value comes back from getSpawnY, not from a getter named for the setter.
     */
    public final void setCookTime(int value) {
        this.spawnY = value;
    }

    public final void setCookDelay(int value) {
        this.delay = value;
    }

    public final void setProductCount(int value) {
        this.foodCount = value;
    }

    public final void setProductSpeed(int value) {
        this.foodStep = value;
    }

    public final void setProductTime(int value) {
        this.spawnInterval = value;
    }

    /**
     * This value comes back from getFoodValue.
     */
    public final void setProductDelay(int value) {
        this.foodValue = value;
    }

    public final void setTargetScore(int value) {
        this.target = value;
    }

    public final int getSpawnX() {
        return spawnX;
    }

    public final int getSpeed() {
        return speed;
    }

    public final int getSpawnY() {
        return spawnY;
    }

    public final int getDelay() {
        return delay;
    }

    public final int getFoodCount() {
        return foodCount;
    }

    public final int getFoodStep() {
        return foodStep;
    }

    public final int getSpawnInterval() {
        return spawnInterval;
    }

    public final int getFoodValue() {
        return foodValue;
    }

    public final int getTarget() {
        return target;
    }
}
