package com.velvimex.hw.ui.control;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velvimex.hw.ui.control.main.MainActivity;


import java.io.File;
import java.util.function.BooleanSupplier;

/** Steps shared by the pictures, upload-queue and video-upload tests (site src/test/resources/uploads). */
public final class UploadsUi {
    private UploadsUi() {
    }

    private static String previousSite;

    public static void useSite() {
        previousSite = System.getProperty("site.file");
        System.setProperty("site.file", new File("src/test/resources/uploads/site.json").getAbsolutePath());
    }

    /** Gives the other tests of this JVM their site back. */
    public static void restoreSite() {
        if (previousSite != null) System.setProperty("site.file", previousSite);
        else System.clearProperty("site.file");
    }

    /** Waits in real time (the app's work runs on its own threads) while the main looper runs. */
    public static boolean waitFor(BooleanSupplier condition, int seconds) {
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Starts the app from its launcher and logs in as alice; returns the main screen. */
    public static MainActivity startAndLogin() {
        return StartUi.loginAs("alice", "Str0ng#Pass");
    }
}
