/*
 * Stands for a fresh device and a fresh server at each test. Robolectric runs all test classes in one
 * JVM and one sandbox, and calls the @Resetter methods of shadows only through a ShadowProvider; the
 * stand-ins listed under shadows= in robolectric.properties have none, so this provider (registered in
 * META-INF/services) does it after each test:
 * - the site file (system property site.file) goes back to the one the run was started with;
 * - the server stand-in's @Resetter (ShadowModelFactory.reset) runs, and the player device stand-in
 *   starts afresh (PlayerDevice.reset): the feeds of the players a test left playing stop, so their
 *   bytes don't reach the next test's traffic statistics;
 * - the app's playback traffic poller ends as it would with the process (TrafficManager's singleton
 *   and its timer): players a test left registered would otherwise be polled on into later tests, and
 *   a preferences commit of that stale thread, cut off by Robolectric's reset of QueuedWork, blocks
 *   for good while holding the lock every later player needs (a hang seen in the suite);
 * - the app's folder in shared storage is emptied: the app fixes its path once per process
 *   (StoragePaths.SDCARD_APP_DIR), so without this one test's snapshots and clips show in the next.
 * It provides no shadows of its own.
 */
package stubs.host;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

public class StandInReset implements ShadowProvider {
    private static final String SITE = "site.file";
    /** The site file the run started with, kept JVM-wide (this class may load once per class loader). */
    private static final String INITIAL = "stubs.site.file.initial";

    static {
        if (System.getProperty(INITIAL) == null) {
            System.setProperty(INITIAL, System.getProperty(SITE, ""));
        }
    }

    @Override
    public void reset(ClassTracker tracker) {
        String initial = System.getProperty(INITIAL, "");
        if (initial.isEmpty()) {
            System.clearProperty(SITE);
        } else {
            System.setProperty(SITE, initial);
        }
        // The sandbox's own copies of the classes: the tracker is the sandbox class loader.
        ClassLoader sandbox = (ClassLoader) tracker;
        try {
            String factory = "stubs.server.ShadowModelFactory";
            if (tracker.isClassLoaded(factory)) {
                Class.forName(factory, true, sandbox).getMethod("reset").invoke(null);
            }
            String device = "stubs.player.PlayerDevice";
            if (tracker.isClassLoaded(device)) {
                Class.forName(device, true, sandbox).getMethod("reset").invoke(null);
            }
            String traffic = "com.velvimex.hw.business.playback.traffic.TrafficManager";
            if (tracker.isClassLoaded(traffic)) {
                Class<?> manager = Class.forName(traffic, true, sandbox);
                java.lang.reflect.Field instance = manager.getDeclaredField("instance");
                java.lang.reflect.Field timer = manager.getDeclaredField("timer");
                instance.setAccessible(true);
                timer.setAccessible(true);
                Object old = instance.get(null);
                Object oldTimer = old == null ? null : timer.get(old);
                if (oldTimer != null) {
                    oldTimer.getClass().getMethod("cancel").invoke(oldTimer);
                }
                instance.set(null, null);
            }
            String paths = "com.velvimex.hw.base.constant.StoragePaths";
            if (tracker.isClassLoaded(paths)) {
                Object dir = Class.forName(paths, true, sandbox).getField("SDCARD_APP_DIR").get(null);
                delete(new File(String.valueOf(dir)));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("stand-ins cannot be reset", e);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
