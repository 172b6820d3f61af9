package com.velvimex.hw.base.util;

import android.content.Context;

/**
 * The app's analytics events (init, start and end of a session, the server's CMS version, the
 * source type): each is written to the debug log, in order.
 */
public class FlurryUtil {

    private static final String TAG = "FlurryUtil";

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
        LogUtil.debug(TAG, event);
    }
}
