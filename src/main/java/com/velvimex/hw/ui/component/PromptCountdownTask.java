/*
 * Timer task that VideoUploadPromptManager runs each second. For the first 60 runs it increments
 * elapsedSeconds and calls onResume; the next run calls onPause and closes the prompt.
 */
package com.velvimex.hw.ui.component;

import com.velvimex.hw.ui.control.upload.VagInteractionControl;

import java.util.TimerTask;

class PromptCountdownTask extends TimerTask {
	final VideoUploadPromptManager manager;

	PromptCountdownTask(VideoUploadPromptManager manager) {
		super();
		this.manager = manager;
	}

	@Override
	public void run() {
		if (manager.elapsedSeconds < 60) {
			manager.elapsedSeconds++;
			VagInteractionControl.getInstance().onResume();
		} else {
			VagInteractionControl.getInstance().onPause();
			// The close is posted to the main-looper handler because this task runs on the Timer's
			// own thread.
			manager.handler.post(new PromptHideRunnable(this));
		}
	}
}
