/*
 * Posted by playErrorOccurred after the player is detached and its OSD stopped; it maps the error
 * code to ErrorInfo and reports a surface error.
 */
package com.velvimex.hw.ui.control.playback;

import android.view.SurfaceView;

import com.velvimex.hw.business.ErrorCodeMapper;

class PlayErrorTask implements Runnable {
	
	PlaybackControl controller;
	SurfaceView surface;
	int errorCode;

	PlayErrorTask(PlaybackControl control_, SurfaceView surface_, int errorCode_) {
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
