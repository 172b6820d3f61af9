/*
 * Posted by didFinishSeeking on a non-zero code, when no OSD thread is restarted; it maps the code
 * and reports a surface error.
 */
package com.velvimex.hw.ui.control.playback;

import android.view.SurfaceView;

import com.velvimex.hw.business.ErrorCodeMapper;

class SeekErrorTask implements Runnable {
	
	PlaybackControl controller;
	SurfaceView surface;
	int errorCode;

	SeekErrorTask(PlaybackControl control_, SurfaceView surface_, int errorCode_) {
	controller=control_;
	surface=surface_;
	errorCode=errorCode_;
	}
	
	@Override
	public void run() {
		controller.controller.onSurfaceError(surface,
				ErrorCodeMapper.toErrorInfo(errorCode));
	}
	

}
