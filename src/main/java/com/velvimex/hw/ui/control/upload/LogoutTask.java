/*
 * Runnable that VagInteractionControl.hideUpload runs on its own thread: it calls
 * BusinessManager's isOpen(), counts down the control's logout latch, then resets the login status
 * to IDLE.
 */
package com.velvimex.hw.ui.control.upload;

import com.velvimex.hw.base.constant.VideoUploadConstant.VagInteractionStatus;
import com.velvimex.hw.business.capture.BusinessManager;

class LogoutTask implements Runnable {

	final VagInteractionControl control;
	
	LogoutTask(VagInteractionControl control) {
		this.control = control;
	}

	@Override
	public void run() {
		BusinessManager.getInstance().isOpen();
		this.control.logoutLatch.countDown();
		VagInteractionControl.updateLoginStatus(this.control, VagInteractionStatus.IDLE);
	}

}
