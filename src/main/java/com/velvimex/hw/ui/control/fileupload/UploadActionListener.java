/*
 * Row actions the upload list adapter's click listeners report. UploadActionHandler implements
 * them on the activity.
 */
package com.velvimex.hw.ui.control.fileupload;

import android.view.View;

import com.velvimex.hw.entity.UploadRecord;

public interface UploadActionListener {
	void onRetry(UploadRecord record, UploadListAdapter adapter);

	void onPause(UploadRecord record, UploadListAdapter adapter, View select);

	void onResume(UploadRecord record, UploadListAdapter adapter, View select);

	void onSelect(UploadRecord record, UploadListAdapter adapter, View select);
}
