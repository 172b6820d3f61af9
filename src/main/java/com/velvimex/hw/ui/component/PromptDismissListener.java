/*
 * On any dismissal of the upload prompt, pauses interaction unless it was accepted. It then clears
 * the accepted flag for the next showing and stops the countdown timer.
 */
package com.velvimex.hw.ui.component;

import android.content.DialogInterface;

import com.velvimex.hw.ui.control.upload.VagInteractionControl;

class PromptDismissListener implements DialogInterface.OnDismissListener {
	final VideoUploadPromptManager manager;

	PromptDismissListener(VideoUploadPromptManager manager) {
		this.manager = manager;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!manager.acceptedFlag) {
			VagInteractionControl.getInstance().onPause();
		}
		manager.acceptedFlag = false;
		manager.stopCountdown();
	}
}
