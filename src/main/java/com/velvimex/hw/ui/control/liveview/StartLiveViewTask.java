/*
 * Queue item that starts a window's live view. It reuses the surface's session or creates and
 * registers one, then launches a fresh preparation task. It always returns 0, and the outcome
 * arrives later through callbacks.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.business.playerqueue.QueueItem;
import com.velvimex.hw.ui.component.WindowStruct;

class StartLiveViewTask implements QueueItem {

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public int execute() {
		LiveViewSession session = presenter.sessions.get(struct.getSurfaceView2());
		if (session == null) {
			session = new LiveViewSession(presenter, struct);
			presenter.sessions.put(struct.getSurfaceView2(), session);
		}

		session.startTask();
		return 0;
	}
	
	public StartLiveViewTask(LiveViewControl control, WindowStruct windowstruct) {
		super();
		presenter = control;
		struct = windowstruct;
	}

	final LiveViewControl presenter;
	private WindowStruct struct;
}
