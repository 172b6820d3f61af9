/*
 * Delivers the outcome of a live view start to the play view on the handler thread. It does
 * nothing when the surface's queue returns true from executeNext, or when the window has left its
 * requesting state.
 */
package com.velvimex.hw.ui.control.liveview;

import android.view.SurfaceView;

import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.ErrorCodeMapper;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;

class FinishStartRunnable implements Runnable {
	@Override
	public void run() {
		WindowStruct struct = presenter.liveView.getWindow(view);

		// When executeNext on the surface's queue returns true, the result is dropped and no play
		// result is shown.
		if (presenter.hasActiveQueue(view)) {
			LogUtil.error("aaaaaaaaaaaaa",
					"didFinishStart-------------executeNext：true");
			return;
		}

		LogUtil.error("aaaaaaaaaaaaa",
				"didFinishStart-------------executeNext：false");

		ErrorInfo errorInfo = ErrorCodeMapper.toErrorInfo(errorCode);
		String msg = ErrorFormatter.formatError(errorInfo);
		// Only a window still in REQUEST_PLAYING gets the result. index carries the event type
		// passed to didFinishStartingLiveview.
		if (struct != null
				&& struct.getWindowStatus() == WindowStatusEnum.REQUEST_PLAYING) {
			presenter.liveView.onPlayResult(
					errorCode == 0, msg,
					errorInfo, view,
					index, null);
		}
	}
	
	FinishStartRunnable(LiveViewControl control, SurfaceView surfaceview, int error, int i) {
		super();
		presenter = control;
		view = surfaceview;
		errorCode = error;
		index = i;
	}
	
	final LiveViewControl presenter;
	final SurfaceView view;
	final int errorCode;
	final int index;
}
