package com.velvimex.hw.ui.control.main;

import java.util.TimerTask;

/**
 * Runs on the Timer thread; it only posts message 5 to the presenter's handler and never touches
 * the UI directly.
 */
class UploadTimeoutTask extends TimerTask {

	final VideoUploadPresenter controller;

	UploadTimeoutTask(VideoUploadPresenter controller) {
		super();

		this.controller = controller;
	}

	@Override
	public void run() {
		controller.handler.sendEmptyMessage(5);
	}

}
