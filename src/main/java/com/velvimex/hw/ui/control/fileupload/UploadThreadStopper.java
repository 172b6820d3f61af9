package com.velvimex.hw.ui.control.fileupload;

import com.velvimex.hw.base.util.LogUtil;

/**
 * Stops an item's task off the calling thread: it calls fini, waits, then marks the task finished.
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
		// Polls every 300 ms. An interrupt is printed and does not end the wait.
		while (true) {
			if (this.item.uploadTask.isRunning()) {
				break;
			}
			try {
				Thread.sleep(300);
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		this.item.uploadTask.setIsFinish(true);
		LogUtil.error(FTPUploadControl.TAG, "线程已经移除~~!!!!!!!" + this.item.fileName);
	}
}
