/*
 * Polls the player bound to one surface for its on-screen date about every 300 ms, converts each
 * sample with a non-negative year into epoch milliseconds and posts an OsdUpdateTask to the main
 * looper, where the listener receives it. PlaybackControl keeps one such thread per surface;
 * setListener must come before start(), as run() exits at once on a null listener.
 */
package com.velvimex.hw.ui.control.playback;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.velvimex.hw.business.playerbinding.PlayerSurfaceMap;
import com.velvimex.hw.player.DOPlayer;
import com.velvimex.hw.player.Date;

import java.util.Calendar;

class OsdThread extends Thread {

	PlaybackControl parent;

	public OsdThread(PlaybackControl control, SurfaceView surface2) {
		parent = control;
		view = surface2;
		player = PlayerSurfaceMap.getInstance().getPlayer(view);
	}

	/** Handler */
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 监听器
	 */
	OsdListener listener;

	/** 当前时间 */
	private Calendar calendar = null;

	private Runnable runnable = null;

	/**
	 * Only the last posted task is removed; older queued tasks check stopped and skip the
	 * listener.
	 */
	public void cancel() {
		stopped = true;
		handler.removeCallbacks(runnable);
	}

	/** Java标识：线程停止 */
	boolean stopped = false;

	/** 通道 */
	SurfaceView view;
	private DOPlayer player = null;

	public void setListener(OsdListener osdListener_) {
		listener = osdListener_;
	}

	@Override
	public void run() {
		// An interrupt does not end the loop; only stopped, a null listener or a null player do.
		while (!stopped && listener != null && player != null) {
			Date dateTime = player.getOsdDate();
			if (dateTime.year >= 0) {
				calendar = Calendar.getInstance();
				calendar.set(dateTime.year, dateTime.month - 1, dateTime.day,
						dateTime.hour, dateTime.minutes, dateTime.seconds);

				/** 当前时间 */
				Long curTime = Long.valueOf(calendar.getTimeInMillis());
				runnable = new OsdUpdateTask(this, curTime);
				handler.post(runnable);

			}
			// Every pass waits, also after a skipped sample, so an invalid time does not spin.
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
