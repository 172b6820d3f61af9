package com.velvimex.hw.ui.component.task;

/**
 * Work to run on the UI thread after getDelay() milliseconds.
 */
public interface DelayedTask {
	void execute();

	int getDelay();
}
