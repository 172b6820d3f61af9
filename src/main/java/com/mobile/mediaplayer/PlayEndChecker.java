/*
 * Timer task that VodPlayer schedules every second. When the player reports end of playback and a
 * callback is set, it sends message 101 and stops the timer.
 */
package com.mobile.mediaplayer;

import com.mobile.exception.DNetSDKException;

import java.util.TimerTask;

class PlayEndChecker extends TimerTask {
	final VodPlayer player;

	PlayEndChecker(VodPlayer player) {
		super();
		this.player = player;
	}

	@Override
	public void run() {
		try {
			if (player.isPlayedEnd()) {
				if (null != player.mMessageCallback) {
					// 101: 回放结束消息
					player.mMessageCallback.onMessageCallback(101, 0, 0);
					player.stopTimerForCheckPlayerEnd();
				}
			}
		} catch (DNetSDKException e) {
			e.printStackTrace();
		}
	}

}
