// Stand-in for the upload (MPU) SDK's MPU, a vendor class that no registry serves.
package com.hikvision.mpusdk;

/** Global switches of the upload SDK, set once at application start. */
public class MPU {
    public static void init() {
    }

    /** Log level and log file of the SDK (level 0: off). */
    public static void setPrint(int level, String path) {
    }
}
