/*
 * Runs on its own thread to load video resources for a VideoManager, from the last path to the
 * first. Each path gets a Player that is prefetched, given the shared player listener, and stored
 * in the owner's tables under its path along with its VideoControl. An IOException or
 * MediaException reports loadFailed to the owner, and the loop goes on to the next path. The
 * owner's lock is held for one file at a time, with a 1 ms pause between files.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

final class VideoLoadTask implements Runnable {

    private final VideoManager owner;

    private final String[] paths;

    VideoLoadTask(VideoManager owner, String[] paths) {
	this.owner = owner;
	this.paths = paths;
    }

    public final void run() {

        for (int i = paths.length - 1; i >= 0; i--) {
	    synchronized (VideoManager.getLock()) {
	    	// Declared outside the try so the MediaException handler can tell whether a player was
	    	// made before the failure.
	    	Player player = null;
	    	try {
	                player = Manager.createPlayer(this.getClass().getResourceAsStream(paths[i]),
			    	VideoManager.contentTypeOf(this.owner, VideoManager.extensionOf(this.owner, paths[i])));
        	        // prefetch goes past realize and gets the player's resources ready, so
        	        // playback can start sooner.
        	        player.prefetch();
		        player.addPlayerListener(VideoManager.playerListener());
	                VideoManager.playersOf(this.owner).put(paths[i], player);
	        	VideoControl videoControl = (VideoControl) player.getControl("VideoControl");
    		        VideoManager.controlsOf(this.owner).put(paths[i], videoControl);
            	} catch (IOException ioe) {
        	    // An IOException can only come from creating the player, so there is no player to
        	    // release here.
        	    VideoManager.loadFailed(this.owner);
	            ioe.printStackTrace();
        	} catch (MediaException me) {
		    // A player that was made but could not be prefetched is released.
		    if (player != null) {
			player.close();
		    }
		    VideoManager.loadFailed(this.owner);
	        	me.printStackTrace();
	        }
	    }
    	    try {
        	Thread.sleep(1);
	    } catch (InterruptedException ie) {
		ie.printStackTrace();
	    }
	}     
    }
}
