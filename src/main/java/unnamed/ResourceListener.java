package unnamed;

/**
 * Told when a ResourceLoader request is refused with a SecurityException or fails to read.
 */
public interface ResourceListener {
    void onError();
}
