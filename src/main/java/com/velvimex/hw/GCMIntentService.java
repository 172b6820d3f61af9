/*
 * Receives push callbacks from the GCM client library and passes incoming messages on to the app
 * as a broadcast that only this app receives. On registration it stores the new id through
 * PushUtil. The error and unregistration callbacks only write a log line.
 */
package com.velvimex.hw;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.velvimex.hw.base.util.PushUtil;

public class GCMIntentService extends GCMBaseIntentService {

	public static String messageKey = "message";
	public static String extKey = "ext";
	public static String argsKey = "args";
	public static String fromKey = "from";
	public static String collapseKeyKey = "collapse_key"; 
	
	public GCMIntentService() { 
        super("YOUR_GCM_SENDER_ID"); 
    } 
	
	@Override
	protected void onError(Context context, String errorId) {
		Log.v("GCMIntentService", "onError");
		
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		// The three extras are read as strings and are null when the sender left them out. They
		// are passed on unchanged under the NOTIFICATION_ keys.
		String msg = intent.getStringExtra(messageKey); 
		String ext = intent.getStringExtra(extKey);
		String args = intent.getStringExtra(argsKey); 
		Intent broadcastIntent = new Intent(); 
        broadcastIntent.setAction("com.velvimex.hw.androidpn.ACTION_NOTIFICATION"); 
        // Setting the package limits delivery to receivers inside this app, so other installed
        // apps do not get the notification broadcast.
        broadcastIntent.setPackage(context.getPackageName());
        broadcastIntent.putExtra("NOTIFICATION_MESSAGE", msg); 
        broadcastIntent.putExtra("NOTIFICATION_EXT", ext);
        broadcastIntent.putExtra("NOTIFICATION_ARGS", args);
        context.sendBroadcast(broadcastIntent);

	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.v("GCMIntentService", "onRegistered OK");
		PushUtil.saveRegistrationId(context, registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.v("GCMIntentService", "onUnregistered OK");
		
	}

}
