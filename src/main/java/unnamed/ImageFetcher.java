/*
 * Runs on a thread started by ResourceLoader.loadImage. It opens the URL and copies the response
 * into memory, closes the connection and stream, then decodes the bytes and hands the Image to the
 * loader. Catching either exception leaves data null, and that null is what skips the image
 * callback in finally.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;

/**
 * Downloads image bytes over HTTP on its own thread; the loader is called only if bytes were read,
 * else the listener is told.
 */
final class ImageFetcher implements Runnable {
    private final String url;
    private final ResourceLoader loader;

    ImageFetcher(ResourceLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    public final void run() {
        DataInputStream in = null;
        HttpConnection connection = null;
        byte[] data = null;

        try {
            connection = (HttpConnection)Connector.open(url);
            in = new DataInputStream(connection.openInputStream());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[1024];
            int read;
            // read returns -1 at end of stream. Each pass writes only the count actually read, so
            // a short last chunk adds no stale bytes.
            while((read = in.read(chunk)) != -1) {
                out.write(chunk, 0, read);
            }
            data = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            if(ResourceLoader.listenerOf(loader) != null) {
                ResourceLoader.listenerOf(loader).onError();
            }
        } catch (SecurityException e) {
            // A refused request reaches the listener too.
            if(ResourceLoader.listenerOf(loader) != null) {
                ResourceLoader.listenerOf(loader).onError();
            }
        } finally {
            try {
                if(connection != null) {
                    // Closing happens after success and failure alike, and before the image
                    // callback.
                    connection.close();
                }

                if(in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if(data != null) {
                // The callback runs on the fetch thread, not on the thread that called loadImage.
                loader.onImageLoaded(Image.createImage(data, 0, data.length));
            }
        }

    }
}
