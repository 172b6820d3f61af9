/*
 * Detaches a surface from the play view on the handler thread; it is posted after a player reports
 * a record error.
 */
package com.velvimex.hw.ui.control.liveview;

import android.view.SurfaceView;

class ReleaseViewRunnable implements Runnable {
	@Override
	public void run() {
		presenter.liveView.detachSurface(view);
	}
	
	ReleaseViewRunnable(LiveViewControl control, SurfaceView surfaceview) {
		super();
		presenter = control;
		view = surfaceview;
	}
	
	final LiveViewControl presenter;
	final SurfaceView view;
}
