/*
 * Owns the background preparation for one window. startTask runs a new PrepareCameraTask on the
 * session's thread pool. stopTask either closes the player that task started or cancels the task
 * before it reaches the start.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.playerbinding.PlayerSurfaceMap;
import com.velvimex.hw.player.DOPlayer;
import com.velvimex.hw.ui.component.WindowStruct;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class LiveViewSession
{
	
 	public void startTask()
 	{
 		task = new PrepareCameraTask(presenter, struct);
 		task.executeOnExecutor(executor);
 	}

	public void stopTask()
	{
		// Once the task has started, any player bound to the surface is stopped, detached from its
		// callback and removed from traffic. With no player, the surface is reattached unless
		// executeNext on its queue returns true.
		if (task != null && task.isExecuted())
		{
			DOPlayer player = PlayerSurfaceMap.getInstance().getPlayer(struct.getSurfaceView2());
			if (player != null)
			{
				LogUtil.error("LiveViewControl", "-----------------close player:" + player);
				player.stop();
				player.setPlayerDelegate(null);
				presenter.removeTrafficSource(player);
			}
			else if (!presenter.hasActiveQueue(this.struct.getSurfaceView2()))
			{
				presenter.liveView.attachSurface(this.struct.getSurfaceView2());
			}
		}
		else if (task != null)
		{
			task.setCancelled(true);
		}

	}
 	
 	public LiveViewSession(LiveViewControl control, WindowStruct windowstruct) {
		this.struct = null;
 		executor = Executors.newCachedThreadPool();
 		presenter = control;
		struct = windowstruct;
	}
 	
 	final LiveViewControl presenter;
 	
 	private WindowStruct struct;
	private Executor executor;
	private PrepareCameraTask task;
}
