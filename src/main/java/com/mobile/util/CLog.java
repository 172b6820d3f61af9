package com.mobile.util;

import android.util.Log;

/**
 * The library's log.
 */
public class CLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
