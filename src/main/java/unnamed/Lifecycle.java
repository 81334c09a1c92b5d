package unnamed;

/**
 * Something ticked once a frame by a {@link unnamed.Navigator}.
 */
public interface Lifecycle {
    void onTick();
}
