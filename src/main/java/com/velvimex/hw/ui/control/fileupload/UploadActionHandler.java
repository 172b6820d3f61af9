/*
 * Carries out the row actions the list adapter reports, on the upload activity's state. Retry and
 * resume go back to the activity's upload controller. Pause is passed to that controller by record
 * name. Selection keeps the activity's selected list and its delete and select-all button labels
 * in step.
 */
package com.velvimex.hw.ui.control.fileupload;

import android.view.View;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.entity.UploadRecord;
import com.stareyes.hw.R;

class UploadActionHandler implements UploadActionListener {
	final FileUploadActivity activity;

	UploadActionHandler(FileUploadActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onRetry(UploadRecord record, UploadListAdapter adapter) {
		// Retry clears the failed and paused flags and zeroes the progress first, so the next
		// redraw shows the row as waiting.
		record.setIsUploadFailed(false);
		record.setIsPausingStatus(false);
		record.setUploadRecordProcess(0);
		record.setCurrentUploadValue(0L);
		// The result is ignored here. In onResume, a false result removes the record.
		this.activity.uploadController.isSameAddress(record.getName(), record.getLocalPath());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPause(UploadRecord record, UploadListAdapter adapter, View uploadingItem2) {
		LogUtil.error("FileUploadActivity", "您点击了暂停按钮" + record.getName());
		this.activity.uploadController.isAliasValid(record.getName());
	}

	@Override
	public void onResume(UploadRecord record, UploadListAdapter adapter, View uploadingItem3) {
		LogUtil.error("FileUploadActivity", "您点击了恢复按钮");
		// When the controller call returns false, the record is dropped from the activity by name.
		if (!this.activity.uploadController.isSameAddress(record.getName(), record.getLocalPath())) {
			this.activity.removeRecordByName(record.getName());
		}
	}

	@Override
	public void onSelect(UploadRecord record, UploadListAdapter adapter, View uploadingItem) {
		// The list membership is toggled by equals, so one record is either added or removed on
		// each call.
		if (!this.activity.selectedRecords.contains(record)) {
			this.activity.selectedRecords.add(record);
		}
		else {
			this.activity.selectedRecords.remove(record);
		}
		this.activity.setEditLayoutVisible(true);
		if (this.activity.selectedRecords.size() != 0) {
			// With three records selected, the label reads the delete text followed by "(3)". With
			// none, it shows the plain text.
			this.activity.deleteButton.setText(this.activity.getResources().getString(R.string.kDelete)
					+ "(" + this.activity.selectedRecords.size() + ")");
		}
		else {
			this.activity.deleteButton.setText(this.activity.getResources().getString(R.string.kDelete));
		}

		// When every record is selected, the button offers deselect-all. Otherwise it offers
		// select-all.
		if (this.activity.selectedRecords.size() == this.activity.allRecords.size()) {
			this.activity.selectAllButton.setText(this.activity.getResources().getString(R.string.kDeselectAll));
		}
		else {
			this.activity.selectAllButton.setText(this.activity.getResources().getString(R.string.kSelectAll));
		}
	}
}
