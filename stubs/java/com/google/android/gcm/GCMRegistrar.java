/*
 * Stand-in for the push SDK's GCMRegistrar (gcm.jar, which no registry serves). There is no push
 * server here: register() hands out a new registration id at once, keeps it in the app's
 * preferences (as the SDK does), and reports it to the app's push service (the manifest's service
 * that extends GCMBaseIntentService) with the REGISTRATION intent the SDK sends.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.UUID;

public final class GCMRegistrar {

    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String PROPERTY_REG_ID = "regId";

    private GCMRegistrar() {
    }

    public static void checkDevice(Context context) {
    }

    public static void checkManifest(Context context) {
    }

    public static void register(Context context, String... senderIds) {
        String id = UUID.randomUUID().toString();
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(PROPERTY_REG_ID, id).commit();
        String service = findService(context);
        if (service != null) {
            Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
            intent.setClassName(context, service);
            intent.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, id);
            context.startService(intent);
        }
    }

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(PROPERTY_REG_ID, "");
    }

    private static String findService(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services != null) {
                for (ServiceInfo service : info.services) {
                    if (GCMBaseIntentService.class.isAssignableFrom(Class.forName(service.name))) {
                        return service.name;
                    }
                }
            }
        } catch (Exception e) {
            // no push service declared: nothing to report to
        }
        return null;
    }
}
