package com.velvimex.hw.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gcm.GCMRegistrar;
import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.preference.PreferenceStore;

/**
 * Alarm push registration through the push SDK (GCMRegistrar): register once, read the
 * registration id, keep the id the push service reports.
 */
public class PushUtil {

    /** The sender the app's push service (GCMIntentService) is built for. */
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    private PushUtil() {
    }

    /** Whether this device and the manifest can take pushes. */
    public static boolean checkGcmSupport(Context context) {
        try {
            GCMRegistrar.checkDevice(context);
            GCMRegistrar.checkManifest(context);
            return true;
        } catch (Exception e) {
            LogUtil.error("PushUtil", "push not supported: " + e.getMessage());
            return false;
        }
    }

    /** Registers with the push service unless a registration id is held already. */
    public static void registerGcm() {
        Context context = CustomApplication.getInstance();
        if (checkGcmSupport(context) && TextUtils.isEmpty(GCMRegistrar.getRegistrationId(context))) {
            GCMRegistrar.register(context, SENDER_ID);
        }
    }

    public static String getRegistrationId() {
        return GCMRegistrar.getRegistrationId(CustomApplication.getInstance());
    }

    public static void saveRegistrationId(Context context, String registrationId) {
        PreferenceStore.getInstance().saveGcmRegisterId(context, registrationId);
    }
}
