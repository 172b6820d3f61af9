/*
 * Toggles a row's selected flag on click, redraws the list and reports the record to the adapter's
 * listener.
 */
package com.velvimex.hw.ui.control.fileupload;

import android.view.View;

import com.velvimex.hw.entity.UploadRecord;

	class SelectClickListener implements View.OnClickListener {
		final UploadListAdapter adapter;
		final UploadRecord record;

		SelectClickListener(UploadListAdapter adapter2, UploadRecord record2) {
			this.adapter = adapter2;
			this.record = record2;
		}

		@Override
		public void onClick(View select) {
			record.setUploadingIsSelected(!record.UploadingIsSelected());
			this.adapter.notifyDataSetChanged();
			
			// This is called after the record's own flag is toggled, and onSelect separately keeps
			// the activity's selected list in step.
			this.adapter.listener.onSelect(this.record, this.adapter, select);
		}
	}
