/*
 * Exercises the asynchronous services: preloading images, sounds and videos, ResourceLoader text
 * and image reads over a local HTTP server, and SMS sending through a connector that counts opens.
 * Probe is the listener for the image cache and the SMS sender, and it serves as the sound
 * manager's listener. Its latch lets a test block until the first callback arrives. Video preload
 * has no callback, so that test polls the stored controls instead.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Hashtable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.io.Connection;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;
import javax.microedition.media.control.VolumeControl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.io.ConnectorImpl;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ServicesTest {
    private static final String DIR = "/services/";

    @BeforeClass
    public static void setUp() throws Exception {
        Host.start();
    }

    /** Hears every service's outcome; await() waits for the first. */
    static final class Probe implements ImageCacheListener, SmsListener {
        final CountDownLatch latch = new CountDownLatch(1);
        /**
         * volatile because the callbacks run on the services' threads while the test thread reads
         * the counts after await.
         */
        volatile int sent, failed;
        public void onLoadComplete() { latch.countDown(); }
        public void onSent() { sent++; latch.countDown(); }
        public void onFailed() { failed++; latch.countDown(); }
        void await() throws InterruptedException {
            // Fails the test after 10 seconds instead of hanging.
            assertTrue(latch.await(10, TimeUnit.SECONDS));
        }
    }

    @Test
    public void preloadedImagesFillTheCacheAndAMissingOneIsSkipped() throws Exception {
        ImageCache cache = ImageCache.getInstance();
        // Clearing first makes size count only this preload.
        cache.clear();
        Probe probe = new Probe();
        cache.setListener(probe);
        // The missing image sits between two real ones, and the test expects the others still to
        // be cached.
        cache.preload(new String[] {DIR + "a.png", DIR + "missing.png", DIR + "b.png"});
        probe.await();
        assertEquals(2, cache.size());
        // The fixture a.png is 3 pixels high and b.png is 4 pixels wide.
        assertEquals(3, cache.get(DIR + "a.png").getHeight());
        assertEquals(4, cache.get(DIR + "b.png").getWidth());
        assertNull(cache.get(DIR + "missing.png"));
    }

    @Test
    public void preloadedSoundsKeepPlayersAndVolumeControlsAndAnUnknownTypeFails() throws Exception {
        SoundManager sounds = SoundManager.getInstance();
        Probe probe = new Probe();
        sounds.setListener(probe);
        // c.txt has no audio type, so it is the one expected failure. The players and volume
        // controls for the other two are stored under their paths.
        sounds.preload(new String[] {DIR + "a.wav", DIR + "b.mid", DIR + "c.txt"});
        probe.await();
        Hashtable players = SoundManager.playersOf(sounds);
        assertEquals(2, players.size());
        assertEquals(Player.REALIZED, ((Player) players.get(DIR + "a.wav")).getState());
        assertEquals("audio/midi", ((Player) players.get(DIR + "b.mid")).getContentType());
        assertTrue(SoundManager.controlsOf(sounds).get(DIR + "a.wav") instanceof VolumeControl);
        assertTrue(SoundManager.controlsOf(sounds).get(DIR + "b.mid") instanceof VolumeControl);
        // failedCount is never reset on the shared manager, so this expects no earlier failed
        // sound preload in the JVM.
        assertEquals(1, sounds.failedCount);
    }

    @Test
    public void preloadedVideoKeepsAPrefetchedPlayerAndItsVideoControl() throws Exception {
        VideoManager videos = VideoManager.getInstance();
        videos.preload(new String[] {DIR + "v.3gp"});
        // No callback follows a video preload: wait for its control, which is stored last.
        for (int i = 0; i < 100 && VideoManager.controlsOf(videos).isEmpty(); i++) {
            // Polls every 50 ms, up to 100 times, for about 5 seconds.
            Thread.sleep(50);
        }
        // The .3gp extension maps to "video/3gpp" in VideoManager, and the player is kept
        // prefetched.
        assertTrue(VideoManager.controlsOf(videos).get(DIR + "v.3gp") instanceof VideoControl);
        Player player = (Player) VideoManager.playersOf(videos).get(DIR + "v.3gp");
        assertEquals(Player.PREFETCHED, player.getState());
        assertEquals("video/3gpp", player.getContentType());
    }

    @Test
    public void loaderGetsTextAndDecodedImageOverHttpAndTheListenerHearsAFailedRead() throws Exception {
        final byte[] png = read(getClass().getResourceAsStream(DIR + "b.png"));
        // Port 0 lets the OS pick a free port, which is read back to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // Any path ending in .png gets the PNG bytes, and every other path gets "hello".
                byte[] body = exchange.getRequestURI().getPath().endsWith(".png") ? png : "hello".getBytes();
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        final String[] text = new String[1];
        final Image[] image = new Image[1];
        // Counts down once for the text and once for the image.
        final CountDownLatch done = new CountDownLatch(2);
        ResourceLoader loader = new ResourceLoader() {
            public void onTextLoaded(String loaded) { text[0] = loaded; done.countDown(); }
            public void onImageLoaded(Image loaded) { image[0] = loaded; done.countDown(); }
        };
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            loader.loadText(base + "/greeting");
            loader.loadImage(base + "/b.png");
            assertTrue(done.await(10, TimeUnit.SECONDS));
        } finally {
            // The server stops even if an assertion fails. After this, the second round of reads
            // finds nothing listening.
            server.stop(0);
        }
        assertEquals("hello", text[0]);
        assertEquals(4, image[0].getWidth());

        // With the server gone both reads fail: the listener hears each, and no text is passed on.
        final CountDownLatch failed = new CountDownLatch(2);
        loader.setListener(new ResourceListener() {
            public void onError() { failed.countDown(); }
        });
        // Cleared so that assertNull can show onTextLoaded was not called again.
        text[0] = null;
        loader.loadText(base + "/greeting");
        loader.loadImage(base + "/b.png");
        assertTrue(failed.await(10, TimeUnit.SECONDS));
        assertNull(text[0]);
    }

    @Test
    public void smsIsSentToANumberAndFailsToABadAddressAfterEveryAttempt() throws Exception {
        final int[] opens = new int[1];
        // Counts every SMS connection open, then delegates to the emulator's connector.
        ConnectorImpl counting = new ConnectorImpl() {
            public Connection open(String name, int mode, boolean timeouts) throws IOException {
                opens[0]++;
                return super.open(name, mode, timeouts);
            }
        };
        // Registered for the "sms" scheme only for this test and removed in the finally block.
        ImplFactory.registerGCF("sms", counting);
        try {
            Probe good = new Probe();
            SmsSender sender = new SmsSender();
            sender.setListener(good);
            sender.sendSms("hi", "+15551234", 3);
            good.await();
            assertEquals(1, good.sent);
            // A good number takes a single open.
            assertEquals(1, opens[0]);

            Probe bad = new Probe();
            sender.setListener(bad);
            sender.sendSms("hi", "nobody", 3);
            bad.await();
            assertEquals(0, bad.sent);
            assertEquals(1, bad.failed);
            // With 3 attempts the count goes from 1 to 4, so the bad address is tried three times
            // and onFailed is heard once.
            assertEquals(4, opens[0]);
        } finally {
            ImplFactory.unregistedGCF("sms", counting);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        byte[] data = new byte[in.available()];
        in.read(data);
        return data;
    }
}
