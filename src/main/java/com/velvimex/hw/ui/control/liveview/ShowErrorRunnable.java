/*
 * Reports a failed play on the window's surface with a ready message, no error info and index 0;
 * it is posted when the camera may not be previewed.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.component.WindowStruct;

class ShowErrorRunnable implements Runnable {
	@Override
	public void run() {
		presenter.liveView.onPlayResult(false, message, null, struct.getSurfaceView2(), 0, null);
	}

	ShowErrorRunnable(LiveViewControl control, String msg, WindowStruct windowstruct) {
		presenter = control;
		message = msg;
		struct = windowstruct;
	}
	
	final LiveViewControl presenter;
	final String message;
	final WindowStruct struct;
}
