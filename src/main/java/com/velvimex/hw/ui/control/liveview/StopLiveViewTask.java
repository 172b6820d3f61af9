/*
 * Queue item that stops the live view on a window's surface through its session; a surface with no
 * session is skipped. It returns 0 whether or not a session existed.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.business.playerqueue.QueueItem;
import com.velvimex.hw.ui.component.WindowStruct;

class StopLiveViewTask implements QueueItem {
	
	@Override
	public int getType() {
		return 1;
	}
	
	@Override
	public int execute() {
		LiveViewSession session = presenter.sessions.get(struct
				.getSurfaceView2());
		if (session != null) {
			session.stopTask();
		}

		return 0;
	}
	
	public StopLiveViewTask(LiveViewControl control, WindowStruct windowstruct) {
		super();
		presenter = control;
		struct = windowstruct;
	}
	
	final LiveViewControl presenter;
	
	private WindowStruct struct;
}
