/*
 * Lazily creates one shared helper and, on first request, looks up the system connectivity service
 * through the application singleton and caches it. That lookup needs CustomApplication.onCreate to
 * have set the instance first.
 */
package com.velvimex.hw.app;

import android.content.Context;
import android.net.ConnectivityManager;

public class ConnectivityHelper {

    private static ConnectivityHelper cHelper = null;
    private ConnectivityManager cManager;

    public static synchronized ConnectivityHelper getInstance() {
        if (null == cHelper) {
            cHelper = new ConnectivityHelper();
        }
        return cHelper;
    }

    public synchronized ConnectivityManager getConnectivityManager() {
        if (null == cManager) {
            cManager = (ConnectivityManager)CustomApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return cManager;
    }
}
