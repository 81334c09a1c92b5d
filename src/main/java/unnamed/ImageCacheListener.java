package unnamed;

/**
 * Told once when a preload (ImageCache or SoundManager) has tried every path.
 */
public interface ImageCacheListener {
    void onLoadComplete();
}
