package unnamed;

import java.util.Vector;

/**
 * The game's score; every change ticks the registered listeners (the score counter).
 */
public final class Score implements Navigator {
    private static final Score instance = new Score();
    private Vector listeners = new Vector();
    private int score;
    private int target;

    public static Score getInstance() {
        return instance;
    }

    /**
     * Drops the listeners of an earlier game.
     */
    public final void reset() {
        this.listeners.removeAllElements();
    }

    /**
     * A game starts from 0.
     */
    public final void start() {
        this.score = 0;
        tick();
    }

    public final void register(Lifecycle lifecycle) {
        this.listeners.addElement(lifecycle);
    }

    public final int getScore() {
        return score;
    }

    public final void setTarget(int target) {
        this.target = target;
    }

    /**
     * Adds a caught food's value.
     */
    public final void add(int value) {
        this.score += value;
        tick();
    }

    private void tick() {
        for (int i = 0; i < this.listeners.size(); i++) {
            ((Lifecycle) this.listeners.elementAt(i)).onTick();
        }
    }
}
