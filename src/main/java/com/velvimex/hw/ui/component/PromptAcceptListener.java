/*
 * Handles the upload prompt's buttons. Button id 2 marks the prompt as accepted and opens
 * VideoUploadActivity, and any button then dismisses the dialog. The flag is set before dismiss,
 * so PromptDismissListener sees it and skips its pause.
 */
package com.velvimex.hw.ui.component;

import android.content.Intent;

import com.velvimex.hw.ui.control.upload.VideoUploadActivity;

class PromptAcceptListener implements OnDialogButtonListener {
	final VideoUploadPromptManager manager;

	PromptAcceptListener(VideoUploadPromptManager manager) {
		this.manager = manager;
	}

	@Override
	public void onButtonClick(int clickedId) {
		if (clickedId == 2) {
			manager.acceptedFlag = true;
			Intent intent = new Intent(manager.context, VideoUploadActivity.class);
			manager.context.startActivity(intent);
		}
		manager.promptDialog.dismiss();
	}
}
