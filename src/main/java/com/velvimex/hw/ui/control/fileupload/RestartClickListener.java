/*
 * Passes a click on a failed row's restart button to the adapter's listener as a retry of that
 * row's record.
 */
package com.velvimex.hw.ui.control.fileupload;

import android.view.View;

import com.velvimex.hw.entity.UploadRecord;

	class RestartClickListener implements View.OnClickListener {
		final UploadListAdapter adapter;
		final UploadRecord record;

		RestartClickListener(UploadListAdapter adapter2, UploadRecord record2) {
			this.adapter = adapter2;
			this.record = record2;
		}

		@Override
		public void onClick(View restart) {
			// With no listener set, the click does nothing.
			if (adapter.listener != null) {
				adapter.listener.onRetry(this.record, this.adapter);
			}
		}
	}
