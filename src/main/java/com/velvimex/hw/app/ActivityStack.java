package com.velvimex.hw.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages activities.
 */
public class ActivityStack {

    /**
     * Public static list with no synchronization; every reader and writer shares it directly.
     */
    public static List<Activity> activities = new ArrayList<Activity>();

    public static void finishAll() {
        // finish does not remove entries; only remove drops them, so the loop is not disturbed.
        // Null and already-finishing entries are skipped.
        for (Activity activity : activities) {
            if (null != activity && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Add a new activity.
     * @param activity the newly added activity
     */
    public static void push(Activity activity) {
        activities.add(activity);
    }

    /**
     * Remove an existing activity.
     * @param activity an existing activity
     */
    public static void remove(Activity activity) {
        // ArrayList.remove drops only the first matching entry, so an activity pushed twice needs
        // two removes.
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }
    
}
