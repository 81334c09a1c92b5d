/*
 * Unlike MMAPI, these players never check their state, so a closed player can be started again.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.control.VideoControl;
import javax.microedition.media.control.VolumeControl;

/**
 * Stand-in for the phone's media device (MicroEmulator's Manager, which returns null for video
 * and fails without a sound card). createPlayer reads the stream and returns a silent player for
 * audio/* and video/* types; other types throw MediaException.
 */
public final class Manager {

    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
        if (!type.startsWith("audio/") && !type.startsWith("video/")) {
            throw new MediaException("Unsupported content type: " + type);
        }
        byte[] buffer = new byte[1024];
        while (stream.read(buffer) != -1) {
        }
        if (type.startsWith("audio/")) {
            return new SilentPlayer(type, "VolumeControl", new Volume());
        }
        return new SilentPlayer(type, "VideoControl", new VideoControl() {
        });
    }

    /**
     * Moves through the player states and tells its listeners, without playing anything.
     */
    private static final class SilentPlayer implements Player {
        private final String contentType;
        private final String controlName;
        private final Control control;
        private final Vector listeners = new Vector();
        private int state = UNREALIZED;

        SilentPlayer(String contentType, String controlName, Control control) {
            this.contentType = contentType;
            this.controlName = controlName;
            this.control = control;
        }

        public void realize() {
            if (state < REALIZED) {
                state = REALIZED;
            }
        }

        public void prefetch() {
            if (state < PREFETCHED) {
                state = PREFETCHED;
            }
        }

        /**
         * A real player posts END_OF_MEDIA when playback ends; this one stays STARTED until stop
         * or close.
         */
        public void start() {
            if (state != STARTED) {
                state = STARTED;
                tell(PlayerListener.STARTED, new Long(0));
            }
        }

        public void stop() {
            if (state == STARTED) {
                state = PREFETCHED;
                tell(PlayerListener.STOPPED, new Long(0));
            }
        }

        public void deallocate() {
            if (state == PREFETCHED) {
                state = REALIZED;
            }
        }

        public void close() {
            if (state != CLOSED) {
                state = CLOSED;
                tell(PlayerListener.CLOSED, null);
            }
        }

        private void tell(String event, Object data) {
            for (int i = 0; i < listeners.size(); i++) {
                ((PlayerListener) listeners.elementAt(i)).playerUpdate(this, event, data);
            }
        }

        /**
         * Ignores the time and returns 0, whereas MMAPI returns the time actually set.
         */
        public long setMediaTime(long time) {
            return 0;
        }

        public long getMediaTime() {
            return 0;
        }

        public int getState() {
            return state;
        }

        public long getDuration() {
            return TIME_UNKNOWN;
        }

        public String getContentType() {
            return contentType;
        }

        public void setLoopCount(int count) {
        }

        public void addPlayerListener(PlayerListener listener) {
            listeners.addElement(listener);
        }

        public void removePlayerListener(PlayerListener listener) {
            listeners.removeElement(listener);
        }

        public Control[] getControls() {
            return new Control[] {control};
        }

        public Control getControl(String type) {
            return type.endsWith(controlName) ? control : null;
        }
    }

    private static final class Volume implements VolumeControl {
        private int level = 100;
        private boolean muted;

        public void setMute(boolean mute) {
            muted = mute;
        }

        public boolean isMuted() {
            return muted;
        }

        /**
         * Stores any value, whereas MMAPI clamps the level to 0..100 and returns the clamped
         * value.
         */
        public int setLevel(int level) {
            this.level = level;
            return level;
        }

        public int getLevel() {
            return level;
        }
    }
}
