package unnamed;

import java.util.Hashtable;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * Single shared store of video players and their video controls, keyed by resource path. The
 * content type of a video follows its file's extension.
 */
public final class VideoManager {
    private static final VideoManager instance = new VideoManager();
    private static final Object lock = new Object();

    /**
     * Shared by every video player. Video players stay prefetched, so it has nothing to release.
     */
    private static final PlayerListener playerListener = new PlayerListener() {
        public void playerUpdate(Player player, String event, Object eventData) {
        }
    };

    private Hashtable types;
    private Hashtable players;
    private Hashtable controls;
    /**
     * The number of paths whose player could not be made.
     */
    int failedCount;

    public static VideoManager getInstance() {
        return instance;
    }

    private VideoManager() {
        this.types = new Hashtable();
        this.types.put("mpg", "video/mpeg");
        this.types.put("mpeg", "video/mpeg");
        this.types.put("3gp", "video/3gpp");
        this.types.put("mp4", "video/mp4");
        this.players = new Hashtable();
        this.controls = new Hashtable();
    }

    /**
     * Loads on a new thread and returns at once, before any player is available.
     */
    public final void preload(String[] paths) {
        Thread thread = new Thread(new VideoLoadTask(this, paths));
        thread.start();
    }

    static Object getLock() {
        return lock;
    }

    /**
     * An extension that names no video type gives "content/unknown", which no player accepts.
     */
    static String contentTypeOf(VideoManager manager, String extension) {
        String type = (String)manager.types.get(extension.toLowerCase());
        return type != null ? type : "content/unknown";
    }

    static String extensionOf(VideoManager manager, String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }

    static PlayerListener playerListener() {
        return playerListener;
    }

    static Hashtable playersOf(VideoManager manager) {
        return manager.players;
    }

    static Hashtable controlsOf(VideoManager manager) {
        return manager.controls;
    }

    static void loadFailed(VideoManager manager) {
        ++manager.failedCount;
    }
}
