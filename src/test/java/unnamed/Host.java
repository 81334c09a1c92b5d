/*
 * Sets up MicroEmulator for JUnit. It uses a headless display, J2SE input, fonts and device
 * display, an in-memory record store and an empty MIDlet as the current one. start is synchronized
 * and guarded by ready, so every test class can call it and only the first call does the setup.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.util.MemoryRecordStoreManager;

/** Test helper: wires MicroEmulator once per JVM so Image, Graphics and RecordStore work. */
public final class Host {
    private static boolean ready;

    public static synchronized void start() throws Exception {
        if (ready) {
            return;
        }
        final DisplayComponent display = new NoUiDisplayComponent();
        final InputMethod input = new J2SEInputMethod();
        final FontManager fonts = new J2SEFontManager();
        // A one-element holder lets the context return a device display that can only be built
        // after the context exists.
        final DeviceDisplay[] deviceDisplay = new DeviceDisplay[1];
        EmulatorContext context = new EmulatorContext() {
            public DisplayComponent getDisplayComponent() { return display; }
            public InputMethod getDeviceInputMethod() { return input; }
            public DeviceDisplay getDeviceDisplay() { return deviceDisplay[0]; }
            public FontManager getDeviceFontManager() { return fonts; }
            // Resources come from the test classpath through Host's class.
            public InputStream getResourceAsStream(String name) { return Host.class.getResourceAsStream(name); }
            // Platform requests such as opening a URL are always refused.
            public boolean platformRequest(String url) { return false; }
        };
        deviceDisplay[0] = new J2SEDeviceDisplay(context);
        Common common = new Common(context);
        // Record stores live in memory, so nothing stored outlives the JVM.
        common.setRecordStoreManager(new MemoryRecordStoreManager());
        common.setDevice(DeviceImpl.create(context, Host.class.getClassLoader(), DeviceImpl.DEFAULT_LOCATION, J2SEDevice.class));
        // A MIDlet with empty lifecycle methods is registered as the current one.
        MIDletBridge.setCurrentMIDlet(new MIDlet() {
            protected void startApp() { }
            protected void pauseApp() { }
            protected void destroyApp(boolean unconditional) { }
        });
        // ready is set only after every step succeeds, so a failed setup is attempted again on the
        // next call.
        ready = true;
    }
}
