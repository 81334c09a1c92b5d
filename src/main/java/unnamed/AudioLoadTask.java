/*
 * Runs on its own thread to load audio resources for a SoundManager, from the last path to the
 * first. Each path gets a Player that is realized, given the shared player listener, and stored in
 * the owner's tables under its path along with its VolumeControl. An IOException or MediaException
 * reports loadFailed to the owner and moves on to the next path. The listener's onLoadComplete
 * runs once at the end if a listener is set, even when some files failed.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

final class AudioLoadTask implements Runnable {

    private final SoundManager owner;

    private final String[] paths;

    AudioLoadTask(SoundManager owner, String[] paths) {
	this.owner = owner;
	this.paths = paths;
    }

    public final void run() {

        for (int i = paths.length - 1; i >= 0; --i) {
	    // The lock is taken once per file rather than for the whole loop, so other threads using
	    // it can get in between loads.
	    synchronized(SoundManager.getLock()) {
    		try {
	                Player player = Manager.createPlayer(this.getClass().getResourceAsStream(paths[i]),
	                SoundManager.contentTypeOf(this.owner, SoundManager.extensionOf(this.owner, paths[i])));
		        // realize must finish before getControl below, because controls are only available
		        // from a realized player.
		        player.realize();
        	        player.addPlayerListener(SoundManager.playerListener());
	                SoundManager.playersOf(this.owner).put(paths[i], player);
        	        VolumeControl volumeControl = (VolumeControl) player.getControl("VolumeControl");
	                SoundManager.controlsOf(this.owner).put(paths[i], volumeControl);
        	} catch (IOException ioe) {
	            SoundManager.loadFailed(this.owner);
        	    ioe.printStackTrace();
	        } catch (MediaException me) {
	            SoundManager.loadFailed(this.owner);
		        me.printStackTrace();
            	}
            }
    	    try {
        	// The 1 ms pause yields the thread between files.
        	Thread.sleep(1);
	    } catch (InterruptedException ie) {
	        ie.printStackTrace();
	    }
	}
	
	if (SoundManager.listenerOf(this.owner) != null) {
	    SoundManager.listenerOf(this.owner).onLoadComplete();
	}
    }
}
