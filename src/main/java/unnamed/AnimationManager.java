package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class AnimationManager {

    /**
     * A table of all the animated objects that are updated on each call to
     * {@link #update()}. The table maps the key of each instance to the
     * instance itself.
     *
     * @see unnamed.Animated#getKey()
     */
    private Hashtable animations;

    /**
     * Whether or not updates are enabled for the managed objects.
     */
    private boolean enabled;

    public AnimationManager() {
	this.animations = new Hashtable();
	this.enabled = true;
    }

    /**
     * Registers the given animated instance under its key.
     *
     * @param animated the animated instance that will be updated.
     * @see unnamed.Animated
     */
    public final void add(Animated animated) {
	// A second instance with the same key replaces the first. A null key throws.
	animations.put(animated.getKey(), animated);
    }

    /**
     * Removes the animated instance with the specified key.
     *
     * @param key the key of the animated instance.
     */
    public final void remove(String key) {
	animations.remove(key);
    }

    /**
     * Removes all the animated instances from the table.
     *
     * @see #remove(String)
     */
    public final void clear() {
	animations.clear();
    }

    /**
     * Advances the step of each active animated instance, moving to the next
     * frame whenever the step wraps around to zero.
     */
    public final void update() {

        if (!enabled)
    	    return;
        Animated animated;
        Enumeration enumeration = animations.elements();
        while (enumeration.hasMoreElements()) {
    	    animated = (Animated) enumeration.nextElement();
            if (animated.isActive()) {
                // Every animated instance is cast to Plate here, so anything added must also be a
                // Plate.
                if (animated.getStep() == 0) {
                    ((Plate) animated).nextFrame();
        	}
        	animated.setStep(animated.getStep() + 1);
		// Step wraps modulo stepCount. With stepCount 3, the frame advances on ticks 1, 4, 7 and
		// so on. A stepCount of 0 throws ArithmeticException.
		animated.setStep(animated.getStep() % animated.getStepCount());
    	    }
	}
    }
}
