package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The falling foods. Each tick they fall; one that reaches the floor (the map's bottom) is removed
 * everywhere, breaks into particles and takes a plate.
 */
public final class CustomerManager implements Lifecycle {
    private static final CustomerManager instance = new CustomerManager();
    private static final int FALL = 2;
    private Vector foods = new Vector();

    public static CustomerManager getInstance() {
        return instance;
    }

    public final void init() {
        UpdateManager.getInstance().register(this);
    }

    public final void add(Actor food) {
        foods.addElement(food);
    }

    /**
     * Takes the food out of every manager that holds it.
     */
    public final void remove(Actor food) {
        foods.removeElement(food);
        SpriteLayer.getInstance().remove(food.getKey());
        ItemManager.getInstance().remove(food.getKey());
    }

    public final void clear() {
        foods.removeAllElements();
    }

    public final int getCount() {
        return foods.size();
    }

    public final void paint(Graphics g) {
        for (int i = 0; i < foods.size(); i++) {
            ((Actor) foods.elementAt(i)).paint(g);
        }
    }

    public final void onTick() {
        Actor food;
        // Walking backward keeps removals from skipping the next food.
        for (int i = foods.size() - 1; i >= 0; i--) {
            food = (Actor) foods.elementAt(i);
            food.translate(0, FALL);
            if (food.getY() + food.getHeight() >= LevelManager.mapHeight) {
                remove(food);
                // The pieces bounce where their bottom row meets the floor.
                ParticleEmitter.getInstance().spawn(food.getX(), food.getY(), LevelManager.mapHeight - (ImageCache.getInstance().get(food.getName()).getHeight() >> 2), food);
                PlateManager.getInstance().onEvent();
            }
        }
    }
}
