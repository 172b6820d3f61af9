/*
 * Maps a player's nonzero error code to error info and shows it on the surface on the handler
 * thread; it is posted by playErrorOccurred after the player's traffic source is removed.
 */
package com.velvimex.hw.ui.control.liveview;

import android.view.SurfaceView;

import com.velvimex.hw.business.ErrorCodeMapper;

class ShowPlayErrorRunnable implements Runnable {
	@Override
	public void run() {
		presenter.liveView.showError(view, ErrorCodeMapper.toErrorInfo(errorCode));
	}
	
	ShowPlayErrorRunnable(LiveViewControl control, SurfaceView surfaceview, int error) {
		super();
		presenter = control;
		view = surfaceview;
		errorCode = error;
	}

	final LiveViewControl presenter;
	final SurfaceView view;
	final int errorCode;
}
