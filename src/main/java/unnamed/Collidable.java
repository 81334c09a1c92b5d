/*
 * What CollisionManager needs from an item: a storage key and a collidable flag.
 */
package unnamed;

public interface Collidable {
    String getKey();

    boolean isCollidable();
}
