/*
 * Holds the start task for one window's surface and runs each new StartPlaybackTask on its own
 * cached thread pool. stop() chooses by task state: once the task reports started it tears down
 * OSD, delegate, player and traffic; before that it only marks the task stopped. Both paths then
 * tell the callback the surface is ready. start() must run before stop(), which reads the task.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.playerbinding.PlayerSurfaceMap;
import com.velvimex.hw.player.DOPlayer;
import com.velvimex.hw.ui.component.WindowStruct;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 启动回放
 * 
 *
 */
class PlaybackStarter {

	PlaybackControl parent;

	private StartPlaybackTask startTask;

	private Executor executor;

	public PlaybackStarter(PlaybackControl control, WindowStruct window) {
		parent = control;
		executor = Executors.newCachedThreadPool();
		mWindow = window;
	}

	private WindowStruct mWindow = null;

	public void start() {
			
		startTask = new StartPlaybackTask(parent, mWindow);

		startTask.executeOnExecutor(executor);
	}

	public void stop() {
		if (startTask.isStarted()) {
			
			DOPlayer mDOPlayer = PlayerSurfaceMap.getInstance().getPlayer(
					mWindow.getSurfaceView2());
			if (mDOPlayer != null) {
				parent.stopOsd(mWindow.getSurfaceView2());
				mDOPlayer.setPlayerDelegate(null);
				mDOPlayer.stop();
				LogUtil.error("PlaybackControl",
						"**************************test stop");
				parent.unregisterTraffic(mDOPlayer);
				
			}
			parent.controller.onSurfaceReady(
					mWindow.getSurfaceView2());

		} else {
			LogUtil.error("PlaybackControl",
					"******************************test !mStartTask.isPlayerFinish()");
			
				startTask.setStopped(true);
				parent.controller.onSurfaceReady(
						mWindow.getSurfaceView2());
		}

	}

}
