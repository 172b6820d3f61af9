/*
 * Posted by searchRecords when the camera cannot play back; it reports a failed stream result with
 * the given message, no ErrorInfo and the window's surface.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.ui.component.WindowStruct;

class PlaybackErrorTask implements Runnable {
	
	PlaybackErrorTask(PlaybackControl control_, String message_, WindowStruct window_) {
		controller=control_; 
		message=message_;
		window=window_;
	}
	
	PlaybackControl controller;
	String message;
	WindowStruct window;
	
	@Override
	public void run() {
		controller.controller.onStreamResult(false, message, null,
				window.getSurfaceView2(), null);
	}

}
