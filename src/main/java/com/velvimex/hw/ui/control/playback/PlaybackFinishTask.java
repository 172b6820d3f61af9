/*
 * Posted by didFinishPlayBack so the callback learns on the handler's thread that playback on the
 * surface ended.
 */
package com.velvimex.hw.ui.control.playback;

import android.view.SurfaceView;

class PlaybackFinishTask implements Runnable {
	
	PlaybackControl controller;
	SurfaceView surface;

	PlaybackFinishTask(PlaybackControl control_, SurfaceView surface_) {
		controller=control_; 
		surface=surface_;
	}
	
	@Override
	public void run() {
		controller.controller.onPlaybackFinished(surface);
	}

}
