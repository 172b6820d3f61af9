/*
 * Turns audio on or off for the player bound to a window's surface view, found through the shared
 * PlayerSurfaceMap, and acts only while the window is playing.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.business.playerbinding.PlayerSurfaceMap;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.WindowPredicateAlt;

/**
 * 实况窗体的声音控制管理
 */
public class AudioStateControl extends AbstractEmptyBase implements
		WindowPredicateAlt {

	private final String tag = "LiveViewSoundControl";

	@Override
	public boolean openSound(WindowStruct window) {
		boolean res = false;
		// Any status other than PLAYING leaves the player alone and returns false, so true means
		// the audio state was actually set.
		if (window.getWindowStatus() == WindowStatusEnum.PLAYING) {
			PlayerSurfaceMap.getInstance()
					.getPlayer(window.getSurfaceView2()).setAudioState(true);
			res = true;
		}
		return res;
	}

	@Override
	public boolean closeSound(WindowStruct window) {
		boolean res = false;
		if (window.getWindowStatus() == WindowStatusEnum.PLAYING) {
			PlayerSurfaceMap.getInstance().getPlayer(window.getSurfaceView2())
					.setAudioState(false);
			res = true;
		}
		return res;
	}

}
