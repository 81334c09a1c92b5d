package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Reads a whole HTTP response as text on its own thread and passes it to the loader.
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
        } catch (SecurityException e) {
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

            // Runs in finally, so it follows errors too, with partial or empty text. After a
            // SecurityException, onError runs first.
            loader.onTextLoaded(buffer.toString());
        }

    }
}
