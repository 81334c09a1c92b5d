/*
 * One shared AnimationManager; the private constructor leaves getInstance as the only way to reach
 * it.
 */
package unnamed;

public final class SpriteLayer extends AnimationManager {
    private static final SpriteLayer instance = new SpriteLayer();

    public static SpriteLayer getInstance() {
        return instance;
    }

    private SpriteLayer() {
    }
}
