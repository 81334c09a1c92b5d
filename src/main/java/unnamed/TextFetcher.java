package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Reads a whole HTTP response as text on its own thread and passes it to the loader; after an error
 * the listener is told instead.
 */
final class TextFetcher implements Runnable {
    private final String url;
    private final ResourceLoader loader;

    TextFetcher(ResourceLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    public final void run() {
        InputStream in = null;
        HttpConnection connection = null;
        StringBuffer buffer = new StringBuffer();

        try {
            connection = (HttpConnection)Connector.open(url);
            in = connection.openInputStream();

            int read;
            while((read = in.read()) != -1) {
                // Each byte is widened to one char; no character decoding is applied.
                buffer.append((char)read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            buffer = null;
            if(ResourceLoader.listenerOf(loader) != null) {
                ResourceLoader.listenerOf(loader).onError();
            }
        } catch (SecurityException e) {
            buffer = null;
            if(ResourceLoader.listenerOf(loader) != null) {
                ResourceLoader.listenerOf(loader).onError();
            }
        } finally {
            try {
                if(in != null) {
                    in.close();
                }

                if(connection != null) {
                    connection.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Only text read to its end is passed on; no partial or empty text follows an error.
            if(buffer != null) {
                loader.onTextLoaded(buffer.toString());
            }
        }

    }
}
