package com.velvimex.hw.ui.component.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs each posted task on the main thread once its delay has passed.
 */
public class UiTaskRunner {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void post(final DelayedTask task) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				task.execute();
			}
		}, task.getDelay());
	}
}
