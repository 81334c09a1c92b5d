package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Immutable task that loads images for {@code ImageCache} and stores them
 * in the cache.
 */
final class ImageLoadTask implements Runnable {

    /**
     * Array of image file paths to load.
     */
    private final String[] paths;

    /**
     * The image cache that owns this task.
     */
    private final ImageCache loader;

    /**
     * Constructs a new ImageLoadTask.
     *
     * @param loader    the image cache managing the images.
     * @param paths     the array of image file paths to load.
     */
    ImageLoadTask(ImageCache loader, String[] paths) {
	this.loader = loader;
	this.paths = paths;
    }

    /**
     * Loads images and stores them in the cache.
     * Logs missing files and notifies the listener upon completion.
     */
    public final void run() {

	// Before loading anything, nextCount is called once per path not yet cached, all under the
	// lock.
	synchronized (ImageCache.getLock()) {
	    for (int count = paths.length - 1; count >= 0; --count) {
		if (!ImageCache.imagesOf(loader).containsKey(paths[count])) { 
        	    ImageCache.nextCount(loader);
		}
	    }
        }

        // Paths are handled last to first. The lock is held for one image at a time.
        for (int i = paths.length - 1; i >= 0; --i) {
	    synchronized (ImageCache.getLock()) {
        	try {
                    // Paths already in the cache are not loaded again.
                    if (!ImageCache.imagesOf(loader).containsKey(paths[i])) {
            		Image image = Image.createImage(paths[i]);
        	        ImageCache.imagesOf(loader).put(paths[i], image);
            	    }        		
        	} catch (IOException e) {
        	    // A missing file is logged and skipped. The listener is still notified at the end.
        	    System.out.println("File not found: " + paths[i]);
        	}
            }
        	try {
        	    // Sleeping briefly between images gives other threads a chance to take the lock.
        	    Thread.sleep(1);
        	} catch (InterruptedException e) {
        	    e.printStackTrace();
        	}
        }
            
        if (ImageCache.listenerOf(loader) != null) {
            ImageCache.listenerOf(loader).onLoadComplete();
        }
    }

}
