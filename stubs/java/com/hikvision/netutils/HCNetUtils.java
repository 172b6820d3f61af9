/*
 * Stand-in for the vendor's HCNetUtils Java class (its FTP/network utility library, served by no
 * registry): only what the app calls. The native is answered by the FTP stand-in's shadow
 * (stubs.upload.ShadowHCNetUtils), which reports the last error of the FTP client it drives.
 */
package com.hikvision.netutils;

public class HCNetUtils {
    private static HCNetUtils instance;

    public static synchronized HCNetUtils getInstance() {
        if (instance == null) {
            instance = new HCNetUtils();
        }
        return instance;
    }

    public native int NET_UTILS_GetLastError();
}
