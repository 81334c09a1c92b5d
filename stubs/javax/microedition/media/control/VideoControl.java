package javax.microedition.media.control;

import javax.microedition.media.Control;

/**
 * Stand-in for MMAPI's VideoControl, which no served MicroEmulator jar has. Only the type is
 * used: VideoLoadTask keeps the control it gets from a video player.
 */
public interface VideoControl extends Control {
}
