/*
 * Shared store of images keyed by resource path. It is filled synchronously by load and put, or in
 * the background by preload. Writes and size run under one static lock, and count tracks paths
 * added since the last clear. The package-level static accessors let other code in the package
 * reach the table, lock, counter and listener.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ImageCache {
    private static final ImageCache instance = new ImageCache();
    private static final Object lock = new Object();
    private Hashtable images;
    private int count;
    private ImageCacheListener listener;

    public static ImageCache getInstance() {
        return instance;
    }

    private ImageCache() {
        this.images = new Hashtable();
        this.count = 0;
    }

    public final ImageCacheListener getListener() {
        return this.listener;
    }

    public final void setListener(ImageCacheListener listener) {
        this.listener = listener;
    }

    public final void preload(String[] paths) {
        // Returns at once; ImageLoadTask handles the paths on a new thread.
        Thread thread = new Thread(new ImageLoadTask(this, paths));
        thread.start();
    }

    public final void load(String path) {
        try {
            synchronized(lock) {
                // A path is loaded only once; later calls keep the cached image.
                if(!this.images.containsKey(path)) {
                    this.images.put(path, Image.createImage(path));
                    ++this.count;
                }
            }
        } catch (IOException e) {
            // A missing resource leaves no entry, so get returns null for that path.
            System.out.println(new StringBuffer().append("File not found: ").append(path).toString());
        }

    }

    public final void clear() {
        synchronized(lock) {
            this.images.clear();
            this.count = 0;
        }
    }

    final void put(String path, Image image) {
        synchronized(lock) {
            // Replaces any image already stored under the path but counts only new paths, so
            // putting one path twice raises count by 1.
            if(!this.images.containsKey(path)) {
                ++this.count;
            }

            this.images.put(path, image);
        }
    }

    public final Image get(String path) {
        // Runs outside the lock; Hashtable's own methods are synchronized. Returns null for an
        // absent path.
        return (Image)this.images.get(path);
    }

    public final int size() {
        synchronized(lock) {
            return images.size();
        }
    }

    public final int getCount() {
        return count;
    }

    static Object getLock() {
        return lock;
    }

    static Hashtable imagesOf(ImageCache cache) {
        return cache.images;
    }

    static int nextCount(ImageCache cache) {
        // Returns the count before incrementing it.
        return cache.count++;
    }

    static ImageCacheListener listenerOf(ImageCache cache) {
        return cache.listener;
    }
}
