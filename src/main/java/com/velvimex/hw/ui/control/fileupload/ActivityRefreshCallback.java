/*
 * Once the awaited work reports that it is done, this callback tells the owning activity to delete
 * the records the user selected.
 */
package com.velvimex.hw.ui.control.fileupload;

import com.velvimex.hw.ui.component.DoneCallback;

class ActivityRefreshCallback implements DoneCallback {
	final FileUploadActivity activity;

	ActivityRefreshCallback(FileUploadActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onDone() {
		this.activity.deleteSelected();
	}
}
