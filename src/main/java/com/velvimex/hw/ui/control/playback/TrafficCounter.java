package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.business.playback.traffic.TrafficItem;
import com.velvimex.hw.player.DOPlayer;

/** 统计流量 */
class TrafficCounter implements TrafficItem {

	/**
	 * Registered per player by registerTraffic. Each query reads the bytes the player received since the last query.
	 */
	DOPlayer player;

	PlaybackControl parent;

	TrafficCounter(PlaybackControl control, DOPlayer player) {
		parent = control;
		this.player = player;
	}

	@Override
	public long getTraffic() {
		return player.getByteTraffic();
	}

}
