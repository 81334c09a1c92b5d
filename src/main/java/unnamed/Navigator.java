package unnamed;

/**
 * Keeps {@link unnamed.Lifecycle} instances and ticks them.
 */
public interface Navigator {
    void register(Lifecycle lifecycle);
}
