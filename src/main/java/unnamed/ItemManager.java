package unnamed;

/**
 * Catches foods on plates: a food touching an available plate adds its value to the score and
 * is removed.
 */
public final class ItemManager extends CollisionManager {
    private static final ItemManager instance = new ItemManager();

    public static ItemManager getInstance() {
        return instance;
    }

    final boolean collides(Collidable first, Collidable second) {
        return ((Plate) first).collidesWith((Plate) second);
    }

    /**
     * Each touching pair comes once in each order; only the food-then-plate order acts. Taken
     * plates are inactive, so they never get here.
     */
    final void onCollision(Collidable first, Collidable second) {
        if (first instanceof Actor && second instanceof MenuItem) {
            Score.getInstance().add(((Actor) first).getValue());
            CustomerManager.getInstance().remove((Actor) first);
        }
    }
}
