/*
 * Runs 2000 ms after WalkieCallback.showMessage reports a failed talk start. It refreshes the
 * window's info, deselects voice talk, leaves talk mode and restores the live-view title.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.component.WindowStruct;
import com.stareyes.hw.R;

class ResumeAfterFailRunnable implements Runnable {
	final WalkieCallback parent;
	final WindowStruct struct;

	ResumeAfterFailRunnable(WalkieCallback parent, WindowStruct struct) {
		this.parent = parent;
		this.struct = struct;
	}

	@Override
	public void run() {
		this.struct.refreshInfo();
		this.parent.controller.voiceTalkController.onDeselected(this.struct);
		this.parent.controller.exitTalkMode(true, this.struct);
		this.parent.controller.setTitleBarState(R.string.kLiveView, true);
	}
}
