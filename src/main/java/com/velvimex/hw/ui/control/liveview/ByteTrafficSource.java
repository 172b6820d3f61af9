/*
 * Adapts a player to the traffic item interface so the traffic manager can read its byte count,
 * which reads as zero when no player is held.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.business.playback.traffic.TrafficItem;
import com.velvimex.hw.player.DOPlayer;

class ByteTrafficSource implements TrafficItem {
	
	@Override
	public long getTraffic() {
		return player == null ? 0 : player.getByteTraffic();
	}
	
	ByteTrafficSource(LiveViewControl control, DOPlayer doplayer) {
		super();
		presenter = control;
		player = doplayer;
	}
	
	final LiveViewControl presenter;
	final DOPlayer player;
}
