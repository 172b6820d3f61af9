/*
 * Runnable that calls close() on BusinessManager.getInstance(); VagInteractionControl.onFinish
 * runs it on a new thread.
 */
package com.velvimex.hw.ui.control.upload;

import com.velvimex.hw.business.capture.BusinessManager;

class KeepAliveTask implements Runnable {

	final VagInteractionControl control;
	
	KeepAliveTask(VagInteractionControl control) {
		this.control = control;
	}
	
	@Override
	public void run() {
		BusinessManager.getInstance().close();
	}

}
