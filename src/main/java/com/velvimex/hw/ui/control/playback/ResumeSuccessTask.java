/*
 * Posted by didFinishResume on a zero result code; it calls the callback's onPlayPause for the
 * surface.
 */
package com.velvimex.hw.ui.control.playback;

import android.view.SurfaceView;

class ResumeSuccessTask implements Runnable {
	
	ResumeSuccessTask(PlaybackControl control_, SurfaceView surface_) {
		controller=control_; 
		surface=surface_;
	}
	
	PlaybackControl controller;
	SurfaceView surface;
	
	@Override
	public void run() {
		controller.controller.onPlayPause(surface);
	}

}
