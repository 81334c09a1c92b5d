/*
 * Keeps Collidable items in a table keyed by getKey() and tests every pair of them. Subclasses
 * supply the hit test in collides and the response in onCollision.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class CollisionManager {
    private Hashtable items = new Hashtable();
    private boolean enabled = true;

    public final void add(Collidable item) {
        // An item whose key is already present replaces the earlier one; Hashtable throws
        // NullPointerException for a null key.
        this.items.put(item.getKey(), item);
    }

    public final void remove(String key) {
        this.items.remove(key);
    }

    public final void clear() {
        this.items.clear();
    }

    public final void checkCollisions() {
        if(enabled) {
           Collidable first;
            Enumeration outer = items.elements();

            while(true) {
                while(outer.hasMoreElements()) {
                    if((first = (Collidable)outer.nextElement()).isCollidable()) {
                        Enumeration inner = items.elements();

                        while(inner.hasMoreElements()) {
                            Collidable second;
                            // Each pair is visited twice, once in each order, so a symmetric
                            // collides reports it as (a, b) and again as (b, a). An item whose
                            // isCollidable is false is skipped in both roles.
                            if(!(second = (Collidable)inner.nextElement()).equals(first) && second.isCollidable() && this.collides(first, second)) {
                                this.onCollision(first, second);
                            }
                        }
                    }
                }

                return;
            }
        }
    }

    abstract boolean collides(Collidable first, Collidable second);

    abstract void onCollision(Collidable first, Collidable second);
}
