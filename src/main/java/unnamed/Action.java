/*
 * Holds a named action with an integer type code and a data array, aimed at one of three targets:
 * an Animation, a Graphics context or a Widget. Timing, repeat and enabled state are only stored
 * here, and apply does nothing in this class. Only the Animation constructor acts on the type:
 * type 0 installs the data as the target's sequence, and types 3, 4 and 7 copy the target's cached
 * image to a second cache entry. The static split helper breaks a string on a delimiter.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Action {

    int[] data;

    int[] originalData;

    String name;

    boolean enabled;

    Animation target;

    Widget widget;

    Graphics graphics;

    String originalKey;

    int startTime, endTime;

    // The offset a scale action (type 6) last added to the position.
    int shiftX, shiftY;

    int repeat;

    int duration;

    int type;

    public Action(String name, Animation target, int type, int[] data) {
	this.name = name;
	this.target = target;
	this.type = type;
	this.data = data;
	this.enabled = true;
	// This dereferences target, so the Animation constructor needs a non-null target even for
	// types that never use the key.
	this.originalKey = "original" + target.getImagePath();
	switch (this.type) {
	    case 0:
		// originalData and data refer to the same array, so a later change to one is seen through
		// the other.
		this.originalData = this.data;
		this.target.setSequence(originalData);
		break;
	    case 3:
	    case 4:
	    case 7:
		// The same Image is stored under two keys, the image path and the "original" key built
		// above.
		ImageCache.getInstance().put(originalKey, ImageCache.getInstance().get(target.getImagePath()));
		break;
	    default:
		break;
	}
    }

    public Action(String name, Graphics graphics, int type, int[] data) {
	this.name = name;
	this.graphics = graphics;
	this.type = type;
	this.data = data;
	this.enabled = true;
    }

    public Action(String name, Widget widget, int type, int[] data) {
	this.name = name;
	this.widget = widget;
	this.type = type;
	this.data = data;
	this.enabled = true;
    }

    public final void setEnabled(boolean enabled) {
	this.enabled = enabled;
    }

    public final void setDuration(int duration) {
	this.duration = duration;
    }

    /**
     * The value goes into repeat, not into any field called value.
     */
    public final void setValue(int repeat) {
	this.repeat = repeat;
    }

    public final void setOffset(int startTime, int endTime) {
	this.startTime = startTime;
	this.endTime = endTime;
    }

    public void apply() {
    }

    private Action() {
    }
    
    /**
     * Example: split("a,b", ",") finds index 1 and takes "a", leaving "b"; the next pass finds
     * index -1, takes "b" and stops, giving {"a","b"}. A trailing delimiter adds no empty part, a
     * leading one adds "" first, and an empty input gives {""}.
     */
    public static String[] split(String input, String delimiter) {

        String[] parts = new String[0];
        int index;
        do {
	    index = input.indexOf(delimiter);
	    String part = input;
	    if (index >= 0)
	        part = input.substring(0, index);
	    String[] srcArray = parts;
	    // The result array grows by one slot on each part, copying the earlier parts each time.
	    parts = new String[srcArray.length + 1];
	    System.arraycopy(srcArray, 0, parts, 0, srcArray.length);
	    parts[parts.length - 1] = part;
	    input = input.substring(index + delimiter.length(), input.length());
        } while (input.length() > 0 && index >= 0);

        return parts;
    }

}
