/*
 * Turns share results into messages on the activity's handler: message 30 after a successful share
 * on any platform except email, and message 31 with the Throwable as obj on error. The platform's
 * removeAccount(true) is called after a cancel, after an error and after a completion on any
 * platform other than email.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.system.email.Email;

import java.util.HashMap;

class PlatformShareListener implements PlatformActionListener
{
	final ImageViewActivity activity;
	final String platformName;

	PlatformShareListener(ImageViewActivity paramShareHandler, String paramString)
	{
		this.activity = paramShareHandler;
		this.platformName = paramString;
	}

	@Override
	public void onCancel(Platform paramPlatform, int paramInt)
	{
		paramPlatform.removeAccount(true);
	}

	@Override
	public void onComplete(Platform paramPlatform, int paramInt, HashMap<String, Object> paramHashMap)
	{
		// When the share was by email, completion sends no message and does not call
		// removeAccount.
		if (!this.platformName.equals(Email.NAME))
		{
			Message localMessage = this.activity.handler.obtainMessage();
			localMessage.what = 30;
			activity.handler.sendMessage(localMessage);
			paramPlatform.removeAccount(true);
		}
	}

	@Override
	public void onError(Platform paramPlatform, int paramInt, Throwable paramThrowable)
	{
		Message localMessage = this.activity.handler.obtainMessage();
		localMessage.what = 31;
		localMessage.obj = paramThrowable;
        activity.handler.sendMessage(localMessage);
        paramPlatform.removeAccount(true);
	}

}
