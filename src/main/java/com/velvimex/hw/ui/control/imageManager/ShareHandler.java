/*
 * Handler bound to the creating thread's looper that turns share results from ShareResultListener
 * into toasts. Code 30 shows the success text. Code 31 shows the failure text followed by the
 * error carried in msg.obj.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.os.Handler;
import android.os.Message;

import com.velvimex.hw.ui.component.CustomToast;
import com.stareyes.hw.R;

class ShareHandler extends Handler {
	ShareHandler(final ImageManagerActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 30:
			CustomToast.showToast(activity,
					activity.getResources().getString(R.string.kShareSuccess), 0);
			break;
		case 31:
			CustomToast.showToast(activity,
					activity.getResources().getString(R.string.kShareFailed)
							+ msg.obj.toString(), 0);
			break;
		}
		super.handleMessage(msg);
	}
	
	final ImageManagerActivity activity;
}
