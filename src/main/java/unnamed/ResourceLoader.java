/*
 * Base for callers that fetch text or images over HTTP. Each load call starts a new fetcher thread
 * and returns at once, and results arrive through onTextLoaded or onImageLoaded on that thread.
 * Failures go to the optional listener, which the fetchers reach through listenerOf.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public abstract class ResourceLoader {
    private ResourceListener listener;

    public final void setListener(ResourceListener listener) {
        this.listener = listener;
    }

    public abstract void onTextLoaded(String text);

    public abstract void onImageLoaded(Image image);

    public final void loadText(String url) {
        Thread thread = new Thread(new TextFetcher(this, url));
        thread.start();
    }

    public final void loadImage(String url) {
        Thread thread = new Thread(new ImageFetcher(this, url));
        thread.start();
    }

    static ResourceListener listenerOf(ResourceLoader loader) {
        return loader.listener;
    }
}
