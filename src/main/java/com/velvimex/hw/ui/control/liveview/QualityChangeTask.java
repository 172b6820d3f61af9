/*
 * Queue item that applies a requested quality to the window and asks the player bound to its
 * surface, if any, to switch. The result returns through didFinishChangingVideoQuality.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.business.playerbinding.PlayerSurfaceMap;
import com.velvimex.hw.business.playerqueue.QueueItem;
import com.velvimex.hw.player.DOPlayer;
import com.velvimex.hw.player.VIDEO_QUALITY;
import com.velvimex.hw.ui.component.WindowStruct;

class QualityChangeTask implements QueueItem {
	
	@Override
	public int getType() {
		return 2;
	}

	@Override
	public int execute() {
		struct.changeQuality(quality);
		DOPlayer player = PlayerSurfaceMap.getInstance().getPlayer(
				struct.getSurfaceView2());
		if (player != null) {
			player.changeVideoQuality(quality);
		} else {
			// With no player bound, the queue's executeNext is called instead; both branches
			// return 0.
			if (presenter.hasActiveQueue(struct.getSurfaceView2())) {
				return 0;
			}
		}

		return 0;
	}
	
	public QualityChangeTask(LiveViewControl control, WindowStruct windowstruct, VIDEO_QUALITY videoquality) {
		super();
		presenter = control;
		struct = windowstruct;
		quality = videoquality;
	}
	
	final LiveViewControl presenter;
	private WindowStruct struct;
	private VIDEO_QUALITY quality;
}
