/*
 * Runs on the handler thread once a player reports that it has stopped. It either ends early on
 * the surface's queue result or finishes the stop on the window.
 */
package com.velvimex.hw.ui.control.liveview;

import android.view.SurfaceView;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;

class FinishStopRunnable implements Runnable {
	@Override
	public void run() {
		LogUtil.error("aaaaaaaaaaaaa",
				"didFinishStop-------------");
		WindowStruct struct = presenter.liveView.getWindow(view);

		// A true result from executeNext ends the run here, before any window state is touched.
		if (presenter.hasActiveQueue(view)) {
			LogUtil.error("aaaaaaaaaaaaa",
					"didFinishStop-------------executeNext：true");
			return;
		}

		LogUtil.error("aaaaaaaaaaaaa",
				"didFinishStop-------------executeNext：false");

		// The surface is reattached and the window's pending full-screen change cleared only while
		// the window is still in REQUEST_STOPING.
		if (struct != null
				&& struct.getWindowStatus() == WindowStatusEnum.REQUEST_STOPING) {
			presenter.liveView.attachSurface(view);
			// The window parameter may be null, so it is checked before the flag is reset.
			if (struct.getWindowParam() != null) {
				struct.getWindowParam().setQualityChanging(false);
			}
		}
	}
	
	FinishStopRunnable(LiveViewControl control, SurfaceView surfaceview) {
		super();
		presenter = control;
		view = surfaceview;
	}
	
	final LiveViewControl presenter;
	final SurfaceView view;
}
