/*
 * Loads the hcnetsdk native library with JNA on first request and returns that same binding
 * afterwards.
 */
package com.velvimex.hw.business.ftp;

import com.sun.jna.Native;

public class HCNetSDKJNAInstance {

    static HCNetSDKByJNA netSdk = null;

    public synchronized static HCNetSDKByJNA getInstance() {
        if (netSdk == null) {
            netSdk = (HCNetSDKByJNA) Native.loadLibrary("hcnetsdk", HCNetSDKByJNA.class);
        }

        return netSdk;
    }

}
