package unnamed;

/**
 * The cook: SpriteLayer animates it while it is active, and update() walks it toward its target.
 */
public final class Chef extends Plate implements Animated, Lifecycle {
    private String name;
    private boolean active;
    private int step;
    private int targetX;
    private int targetY;
    private int speed;
    private int delay;
    private int wait;

    public Chef(String path, int cellWidth, int cellHeight) {
        super(path, cellWidth, cellHeight);
    }

    public final void setUpdateManager(Navigator manager) {
        manager.register(this);
    }

    public final void onTick() {
    }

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
     * The frame advances every fourth update, as the plates' do.
     */
    public final int getStepCount() {
        return 4;
    }

    public final boolean isActive() {
        return active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setTargetX(int targetX) {
        this.targetX = targetX;
    }

    public final void setTargetY(int targetY) {
        this.targetY = targetY;
    }

    public final void setSpeed(int speed) {
        this.speed = speed;
    }

    public final void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * While active, waits delay updates, then steps at most speed pixels toward the target on each
     * axis, e.g. delay 2 steps on every third update.
     */
    public final void update() {
        if (!active) {
            return;
        }
        if (wait < delay) {
            ++wait;
            return;
        }
        wait = 0;
        translate(toward(x, targetX), toward(y, targetY));
    }

    private int toward(int from, int to) {
        if (to > from) {
            return Math.min(speed, to - from);
        }
        return -Math.min(speed, from - to);
    }
}
