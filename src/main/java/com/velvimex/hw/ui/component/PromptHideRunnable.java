/*
 * Runs on the main thread after the timeout: closes the prompt, then cancels the countdown timer.
 */
package com.velvimex.hw.ui.component;

class PromptHideRunnable implements Runnable {
	final PromptCountdownTask task;

	PromptHideRunnable(PromptCountdownTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.manager.dismissPrompt();
		task.manager.stopCountdown();
	}
}
