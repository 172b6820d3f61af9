/*
 * Posted with a 2000 ms delay by WalkieCallback.hide after a talk error. It clears the window's
 * error text, deselects voice talk, leaves talk mode and restores the live-view title.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.component.WindowStruct;
import com.stareyes.hw.R;

class ResumeAfterExceptionRunnable implements Runnable {
	final WalkieCallback parent;
	final WindowStruct struct;

	ResumeAfterExceptionRunnable(WalkieCallback parent, WindowStruct struct) {
		this.parent = parent;
		this.struct = struct;
	}

	@Override
	public void run() {
		this.struct.hideErrorText();
		this.parent.controller.voiceTalkController.onDeselected(this.struct);
		this.parent.controller.exitTalkMode(true, this.struct);
		this.parent.controller.setTitleBarState(R.string.kLiveView, true);
	}
}
