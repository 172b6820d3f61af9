/*
 * Wraps a Context to answer device questions at call time. It reports the app label, whether a
 * given activity class or this package is on top of the most recent task, and whether the GPS
 * provider is enabled. Each query asks a system service when it is called. The one stored result
 * is the public wifiConnected flag, which refreshOsVersionFlags updates from NetworkUtils.
 */
package com.velvimex.hw.app.device;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.velvimex.hw.base.util.NetworkUtils;

import java.util.List;

public class DeviceInfo {
    private Context context = null;
    /**
     * Public and written only by refreshOsVersionFlags, so it reflects the network as of the last
     * refresh rather than the live state.
     */
    public boolean wifiConnected = false;
    private boolean oldVersion = false;
    private boolean newVersion = false;
    private int versionCount = 0;
    private boolean androidVersion = false;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public String getAppLabel() {
        ApplicationInfo info = null;
        PackageManager pManager = null;
        try {
            pManager = context.getPackageManager();
            // Flags 0 asks the package manager for the basic ApplicationInfo of this package
            // without extra metadata.
            info = pManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String)pManager.getApplicationLabel(info);
    }

    public boolean isTopActivity(String className) {

        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        // Requests at most one task, the most recent, and inspects the activity on top of it.
        List<ActivityManager.RunningTaskInfo> dataList = am.getRunningTasks(1);

        if (null != dataList && !dataList.isEmpty()) {
            ComponentName componnetInfo = dataList.get(0).topActivity;
            String cName = componnetInfo.getClassName();
            // getClassName returns the fully qualified name, so callers must pass the full class
            // name; case is ignored.
            return cName.equalsIgnoreCase(className);
        }
        return false;
    }

    public boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1); // Gets the activity at the top of the stack.
        if (taskList != null && taskList.size() > 0) {
            ComponentName componentInfo = taskList.get(0).topActivity;
            // Both package names are trimmed and compared ignoring case; an empty task list gives
            // false.
            String currentPackageName = componentInfo.getPackageName().trim();
            if (context.getPackageName().trim().equalsIgnoreCase(currentPackageName))
                return true;
        }
        return false;
    }

    public void refreshOsVersionFlags() {
        // Without any network, wifiConnected becomes false without asking about wifi.
        if (!NetworkUtils.isNetworkAvailable()) {
            wifiConnected = false;
        } else {
            wifiConnected = NetworkUtils.isWifiConnected();
        }
    }

    public boolean isGpsEnabled() {
        LocationManager alm = (LocationManager)this.context.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider, not network-based location.
        return alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }
    
}
