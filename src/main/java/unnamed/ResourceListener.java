package unnamed;

/**
 * Told when a ResourceLoader request is refused with a SecurityException.
 */
public interface ResourceListener {
    void onError();
}
