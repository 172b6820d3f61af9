/*
 * Loads the HCNetUtils native library with JNA on first request and returns that same binding
 * afterwards.
 */
package com.velvimex.hw.business.ftp;

import com.sun.jna.Native;

public class HCNNetUtilsJNAInstance {

    static HCNetUtilsByJNA netUtils = null;

    public synchronized static HCNetUtilsByJNA getInstance() {
        if (netUtils == null) {
            netUtils = (HCNetUtilsByJNA) Native.loadLibrary("HCNetUtils", HCNetUtilsByJNA.class);
        }
        return netUtils;
    }
}
