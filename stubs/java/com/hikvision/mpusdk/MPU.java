// Stand-in for the upload (MPU) SDK's MPU, a vendor class that no registry serves.
package com.hikvision.mpusdk;

/** Global switches of the upload SDK, set once at application start. */
public class MPU {
    private static boolean initialized;
    private static int printLevel;
    private static String printPath;

    public static void init() {
        initialized = true;
    }

    /** Log level and log file of the SDK (level 0: off). */
    public static void setPrint(int level, String path) {
        printLevel = level;
        printPath = path;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
