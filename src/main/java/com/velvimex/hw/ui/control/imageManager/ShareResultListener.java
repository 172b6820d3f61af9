/*
 * Listener for a sharing-platform action that reports the outcome to the activity's handler: code
 * 30 on success, code 31 with the Throwable on error. It removes the platform's stored account
 * after each of those outcomes. A completed share on the email channel sends no message and keeps
 * the account.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.system.email.Email;

import java.util.HashMap;

class ShareResultListener implements PlatformActionListener {
	ShareResultListener(final ImageManagerActivity activity,
			final String channelName) {
		this.activity = activity;
		this.channelName = channelName;
	}
	
	@Override
	public void onCancel(final Platform platform, final int action) {
		// A cancel only removes the account; no message reaches the handler.
		platform.removeAccount(true);
	}

	@Override
	public void onComplete(final Platform platform, final int action,
			final HashMap<String, Object> result) {
		if (!channelName.equals(Email.NAME)) {
			final Message msg = activity.handler.obtainMessage();
			msg.what = 30;
			activity.handler.sendMessage(msg);
			
			platform.removeAccount(true);
		}
	}

	@Override
	public void onError(final Platform platform, final int action,
			final Throwable throwable) {
		final Message msg = activity.handler.obtainMessage();
		msg.what = 31;
		msg.obj = throwable;
		activity.handler.sendMessage(msg);
		
		platform.removeAccount(true);
	}
	
	final ImageManagerActivity activity;
	final String channelName;
}
