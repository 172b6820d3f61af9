package com.velvimex.hw.ui.control.upload;

import com.velvimex.hw.business.capture.BusinessManager;

class StopPreviewTask implements Runnable {

	final VagInteractionControl control;
	
	StopPreviewTask(VagInteractionControl control) {
		this.control = control;
	}
	
	@Override
	public void run() {
		// Runs on a new thread per VagInteractionControl.onPause call.
		// Stops the preview stream to the gateway.
		BusinessManager.getInstance().close();
	}
}
