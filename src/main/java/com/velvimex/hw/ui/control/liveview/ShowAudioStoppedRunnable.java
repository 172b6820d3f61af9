/*
 * Posted immediately by WalkieCallback.hide on controller.mainHandler, so the
 * two-way-audio-stopped text appears before the delayed recovery runs.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.component.WindowStruct;
import com.stareyes.hw.R;

class ShowAudioStoppedRunnable implements Runnable {
	final WalkieCallback parent;
	final WindowStruct struct;

	ShowAudioStoppedRunnable(WalkieCallback parent, WindowStruct struct) {
		this.parent = parent;
		this.struct = struct;
	}

	@Override
	public void run() {
		this.struct.showErrorText(R.string.kTwoWayAudioStopped);
	}
}
