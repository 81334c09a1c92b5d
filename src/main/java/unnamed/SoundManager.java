package unnamed;

import java.util.Hashtable;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * Single shared store of sound players and their volume controls, keyed by resource path. The
 * content type of a sound follows its file's extension.
 */
public final class SoundManager {
    private static final SoundManager instance = new SoundManager();
    private static final Object lock = new Object();

    /**
     * Shared by every sound player: a sound that has played to its end gives its resources back,
     * so the next sound can take them.
     */
    private static final PlayerListener playerListener = new PlayerListener() {
        public void playerUpdate(Player player, String event, Object eventData) {
            if(PlayerListener.END_OF_MEDIA.equals(event)) {
                player.deallocate();
            }
        }
    };

    private Hashtable types;
    private Hashtable players;
    private Hashtable controls;
    /**
     * The number of paths whose player could not be made.
     */
    int failedCount;
    private ImageCacheListener listener;

    public static SoundManager getInstance() {
        return instance;
    }

    private SoundManager() {
        this.types = new Hashtable();
        this.types.put("wav", "audio/x-wav");
        this.types.put("mid", "audio/midi");
        this.types.put("midi", "audio/midi");
        this.types.put("mp3", "audio/mpeg");
        this.types.put("amr", "audio/amr");
        this.types.put("au", "audio/basic");
        this.players = new Hashtable();
        this.controls = new Hashtable();
    }

    public final void setListener(ImageCacheListener listener) {
        this.listener = listener;
    }

    /**
     * Loads on a new thread and returns at once; the listener is told when every path was tried.
     */
    public final void preload(String[] paths) {
        Thread thread = new Thread(new AudioLoadTask(this, paths));
        thread.start();
    }

    static Object getLock() {
        return lock;
    }

    /**
     * An extension that names no audio type gives "content/unknown", which no player accepts.
     */
    static String contentTypeOf(SoundManager manager, String extension) {
        String type = (String)manager.types.get(extension.toLowerCase());
        return type != null ? type : "content/unknown";
    }

    static String extensionOf(SoundManager manager, String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    static PlayerListener playerListener() {
        return playerListener;
    }

    static Hashtable playersOf(SoundManager manager) {
        return manager.players;
    }

    static Hashtable controlsOf(SoundManager manager) {
        return manager.controls;
    }

    static void loadFailed(SoundManager manager) {
        ++manager.failedCount;
    }

    static ImageCacheListener listenerOf(SoundManager manager) {
        return manager.listener;
    }
}
