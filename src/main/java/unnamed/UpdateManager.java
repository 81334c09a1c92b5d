package unnamed;

import java.util.Vector;

/**
 * A simple motor that calls the {@link unnamed.Lifecycle#onTick()} method for each registered
 * {@link unnamed.Lifecycle} instance.
 */
public final class UpdateManager implements Navigator {

    /**
     * The updater instance.
     */
    private static final UpdateManager INSTANCE = new UpdateManager();

    /**
     * A vector that stores the instances which update themselves.
     */
    private Vector listeners = new Vector();

    /**
     * Gets the updater instance.
     * @return a non-null instance.
     */
    public static UpdateManager getInstance() {
	return INSTANCE;
    }

    /**
     * Registers the instances that wish to update themselves.
     * @param lifecycle the lifecycle instance.
     * @see unnamed.ManagedSprite#ManagedSprite(String,int,int,unnamed.Navigator)
     */
    public final void register(Lifecycle lifecycle) {
	// Duplicates are not checked, so registering twice means onTick runs twice.
	this.listeners.addElement(lifecycle);
    }

    /**
     * Removes all the lifecycle instances.
     */
    public final void clear() {
	this.listeners.removeAllElements();
    }

    /**
     * Invokes the onTick method for all the instances.
     * @see #register(unnamed.Lifecycle)
     * @see unnamed.Lifecycle#onTick()
     */
    public final void updateAll() {
	Lifecycle lifecycle;
	// Runs newest first. The size is read once, so instances registered during a tick wait until
	// the next call.
	for (int i = this.listeners.size() - 1; i >= 0; --i) {
	    lifecycle = (Lifecycle) this.listeners.elementAt(i);
	    lifecycle.onTick();
	}
    }
}
