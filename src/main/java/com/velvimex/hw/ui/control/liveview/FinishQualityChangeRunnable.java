/*
 * Turns a finished quality change into a play view update on the handler thread. It maps the raw
 * quality code back to a quality value and the error code to error info and a message, then tells
 * the play view.
 */
package com.velvimex.hw.ui.control.liveview;

import android.view.SurfaceView;

import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.business.ErrorCodeMapper;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.player.VIDEO_QUALITY;

class FinishQualityChangeRunnable implements Runnable {
	@Override
	public void run() {
        // A code matching neither HD nor FD falls back to SD; for example, an unknown code 7 is
        // reported as SD.
        VIDEO_QUALITY mQuality = VIDEO_QUALITY.VIDEO_QUALITY_SD;
        if (qualityCode == VIDEO_QUALITY.VIDEO_QUALITY_HD.getValue())
        {
            mQuality = VIDEO_QUALITY.VIDEO_QUALITY_HD;
        }
        else if (qualityCode == VIDEO_QUALITY.VIDEO_QUALITY_FD.getValue())
        {
            mQuality = VIDEO_QUALITY.VIDEO_QUALITY_FD;
        }

        ErrorInfo errorInfo = ErrorCodeMapper.toErrorInfo(errorCode);
        String msg = ErrorFormatter.formatError(errorInfo);
        
		// The second argument means success only when the error code is zero.
		presenter.liveView.onPlayStateChanged(view, errorCode == 0, mQuality, errorInfo, msg);
	}
	
	FinishQualityChangeRunnable(LiveViewControl control, int quality, int error, SurfaceView surfaceview) {
		super();
		presenter = control;
		qualityCode = quality;
		errorCode = error;
		view = surfaceview;
	}
	
	final LiveViewControl presenter;
	final int qualityCode;
	final int errorCode;
	final SurfaceView view;
}
