/*
 * Reports the outcome of starting playback: the code is mapped to ErrorInfo and formatted into a
 * message even when it is zero, and onStreamResult gets success only when the code is zero.
 */
package com.velvimex.hw.ui.control.playback;

import android.view.SurfaceView;

import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.business.ErrorCodeMapper;
import com.velvimex.hw.errormanager.ErrorInfo;

class StartResultTask implements Runnable {
	
	int errorCode;
	
	SurfaceView surface;
	
	PlaybackControl controller;
	
	StartResultTask(PlaybackControl control_, int errorCode_, SurfaceView surface_) {

		controller=control_;
		errorCode=errorCode_;
		surface=surface_;
	}
	
	@Override
	public void run() {
		ErrorInfo errorInfo = ErrorCodeMapper.toErrorInfo(errorCode);
		String message = ErrorFormatter.formatError(errorInfo);
		controller.controller.onStreamResult(
				errorCode == 0, message,
				errorInfo, surface, null);

	}

}
