/*
 * Posted by didFinishSeeking after traffic and OSD restart; it calls the callback's
 * onSurfaceDestroyed for the surface.
 */
package com.velvimex.hw.ui.control.playback;

import android.view.SurfaceView;

class SeekSuccessTask implements Runnable {
	PlaybackControl controller;
	SurfaceView surface;
	SeekSuccessTask(PlaybackControl control_, SurfaceView surface_) {
	controller=control_;
	surface=surface_;
	}
	
	@Override
	public void run() {
		controller.controller.onSurfaceDestroyed(surface);

	}

}
