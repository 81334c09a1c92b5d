package com.jarbull.efw.manager;

import javax.microedition.midlet.MIDlet;

/**
 * The framework's MIDlet base: the running MIDlet and its settings store.
 */
public abstract class EMidlet extends MIDlet {
    private static EMidlet instance;
    private final Settings settings = new Settings();

    protected EMidlet() {
        instance = this;
    }

    /**
     * Returns the MIDlet constructed last, which is the running one.
     */
    public static EMidlet getInstance() {
        return instance;
    }

    public final Settings getSettings() {
        return this.settings;
    }
}
