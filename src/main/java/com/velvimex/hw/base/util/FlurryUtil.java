package com.velvimex.hw.base.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the analytics SDK: there is no analytics service here, so each call is only
 * recorded, in order, where a log or a test can read it.
 */
public class FlurryUtil {

    private static final String TAG = "FlurryUtil";
    private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private FlurryUtil() {
    }

    public static void initFlurry(Context context) {
        record("init");
    }

    public static void startFlurrySession(Context context) {
        record("startSession");
    }

    public static void endFlurrySession(Context context) {
        record("endSession");
    }

    public static void logCmsVersion(String version) {
        record("cmsVersion:" + version);
    }

    public static void logSourceType(int type) {
        record("sourceType:" + type);
    }

    private static void record(String event) {
        events.add(event);
        LogUtil.debug(TAG, event);
    }

    /** What has been recorded so far, oldest first. */
    public static List<String> getEvents() {
        synchronized (events) {
            return new ArrayList<String>(events);
        }
    }
}
