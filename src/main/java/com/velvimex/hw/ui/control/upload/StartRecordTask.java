package com.velvimex.hw.ui.control.upload;

import com.velvimex.hw.business.capture.VideoUploadBusiness;

class StartRecordTask implements Runnable {

	final VagInteractionControl control;
	
	StartRecordTask(VagInteractionControl control) {
		this.control = control;
	}

	@Override
	public void run() {
		// Runs on a new thread per VagInteractionControl.onResume call.
		// Starts the local recording of a running upload (nothing while no upload previews).
		VideoUploadBusiness.getInstance().isPaused();
	}
}
