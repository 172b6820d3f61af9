/*
 * Forwards each OSD time from an OsdThread to the callback's onFrameTime for the same surface.
 */
package com.velvimex.hw.ui.control.playback;

import android.view.SurfaceView;

/** OSD监听器 */
class PlaybackOsdListener implements OsdListener {

	PlaybackControl controller;

	PlaybackOsdListener(PlaybackControl controller_) {
		controller=controller_;
	}

	@Override
	public void updateOsd(SurfaceView surface, long time) {
		controller.controller.onFrameTime(surface, time);

	}

}
