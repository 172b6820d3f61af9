package com.velvimex.hw.ui.control.fileupload;

import com.velvimex.hw.base.util.LogUtil;

/**
 * Stops an item's task: it calls fini, then marks the task finished.
 */
class UploadThreadStopper implements Runnable {
	final UploadItem item;

	UploadThreadStopper(UploadItem item2) {
		this.item = item2;
	}

	@Override
	public void run() {

		LogUtil.error(FTPUploadControl.TAG, "已经进入停止线程" + this.item.fileName);

		this.item.uploadTask.fini();
		// No wait: run() checks the volatile finish flag in its loop, and a task that has not
		// started yet ends its loop at once, so this also serves a task that never ran.
		this.item.uploadTask.setIsFinish(true);
		LogUtil.error(FTPUploadControl.TAG, "线程已经移除~~!!!!!!!" + this.item.fileName);
	}
}
