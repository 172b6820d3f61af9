/*
 * Turns upload status callbacks into Messages for the activity's status Handler, so the row
 * updates run on the handler's thread rather than on the upload thread.
 */
package com.velvimex.hw.ui.control.fileupload;

import android.os.Bundle;
import android.os.Message;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.control.callback.MessageListener;

class UploadStatusCallback implements MessageListener {
	final FileUploadActivity activity;

	UploadStatusCallback(FileUploadActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onResult(int status, int progress, int offset, String name, String speed) {
		
		LogUtil.error("测试崩溃内容", "======================接受回调==========");
		
		Bundle bundle = new Bundle();
		// The keys do not follow the parameter names: progress is stored under "tag" and offset
		// under "progress", and UploadStatusHandler reads them by these keys.
		bundle.putInt("status", status);
		bundle.putInt("tag", progress);
		bundle.putInt("progress", offset);
		bundle.putString("name", name);
		bundle.putString("currentSpeed", speed);
		Message msg = new Message();
		msg.what = 1;
		msg.setData(bundle);
		// The Handler does not check what, so the value 1 does not decide how the message is
		// handled.
		this.activity.statusHandler.sendMessage(msg);
	}
}
