package unnamed;

/**
 * A sprite that implements {@link unnamed.Lifecycle} and registers itself with
 * an {@link unnamed.Navigator}.
 */
public class ManagedSprite extends Plate implements Lifecycle {

    /**
     * The navigator this sprite is registered with.
     */
    private Navigator manager;

    /**
     * Creates a managed sprite and registers it with the given navigator. The
     * collision box is set to the middle third of the sprite's width and height.
     *
     * @param path       the resource path to the sprite's image.
     * @param cellWidth  the width of each sprite cell.
     * @param cellHeight the height of each sprite cell.
     * @param manager    the navigator this sprite registers with.
     */
    public ManagedSprite(String path, int cellWidth, int cellHeight, Navigator manager) {
        super(path, cellWidth, cellHeight);
        this.manager = manager;
        // Registering from the constructor means every instance is known to the navigator as soon
        // as it exists.
        this.manager.register(this);
        // The box covers the middle third of each axis. A 48x48 sprite gets a box at 16,16 of size
        // 16x16.
        setCollisionBox(getWidth() / 3, getHeight() / 3, getWidth() / 3, getHeight() / 3);
    }

    public final void onTick() {
    }

    private int frame;

    private int delay;

    public final int getFrame() {
        return this.frame;
    }

    public final int getDelay() {
        return this.delay;
    }

    public final void resetFrame(int delay) {
        this.frame = 0;
        this.delay = delay;
    }

    public final void setDelay(int delay) {
        this.delay = delay;
    }
}
