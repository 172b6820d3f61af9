/*
 * EventListener that holds the CaptureRecordHandler whose constructor registers it with
 * ViewManager.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.business.playback.callback.EventListener;

class RecordStateListener implements EventListener {
	final CaptureRecordHandler handler;

	RecordStateListener(CaptureRecordHandler controller) {
		this.handler = controller;
	}
}
