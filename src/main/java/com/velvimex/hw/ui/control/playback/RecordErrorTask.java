/*
 * Posted by playerRecordErrorOccurred; on the handler's thread it calls the callback's onPlayStart
 * for the surface.
 */
package com.velvimex.hw.ui.control.playback;

import android.view.SurfaceView;

class RecordErrorTask implements Runnable {

	PlaybackControl controller;
	SurfaceView surface;

	RecordErrorTask(PlaybackControl control_, SurfaceView surface_) {
		controller = control_;
		surface = surface_;
	}

	@Override
	public void run() {
		controller.controller.onPlayStart(surface);

	}

}
