package com.velvimex.hw.ui.control.upload;

import com.velvimex.hw.business.capture.BusinessManager;

class StartPreviewTask implements Runnable {

	final VagInteractionControl control;
	
	StartPreviewTask(VagInteractionControl control) {
		this.control = control;
	}
	
	@Override
	public void run() {
		// Runs on a new thread per VagInteractionControl.onStart call.
		// Answers the gateway's start-preview request (STATUS_200OK).
		BusinessManager.getInstance().isRecording();
	}
}
