/*
 * Handles a click on a row's pause button: it flips the record between paused and running, redraws
 * the list and tells the adapter's listener which way the record went.
 */
package com.velvimex.hw.ui.control.fileupload;

import android.view.View;

import com.velvimex.hw.entity.UploadRecord;

	class PauseClickListener implements View.OnClickListener {
		final UploadListAdapter adapter;
		final UploadRecord record;
		final UploadViewHolder holder;

		PauseClickListener(UploadListAdapter adapter2, UploadRecord record2, UploadViewHolder holder2) {
			this.adapter = adapter2;
			this.record = record2;
			this.holder = holder2;
		}

		@Override
		public void onClick(View pause) {
			final long currentTimeMillis = System.currentTimeMillis();
			// ignore clicks less than a second apart
			if (currentTimeMillis - this.record.mLastClickedTime >= 1000L) {
				// The time is stored on the record, so the one-second window is per record: clicks
				// at 5000 ms and 5400 ms give one toggle, and a click at 6100 ms toggles again.
				this.record.mLastClickedTime = currentTimeMillis;
				this.holder.pauseButton.setEnabled(true);
				// The flag flips before the listener is called, so the branch below reads the new
				// state: a running record becomes paused and gets onPause.
				this.record.setIsPausingStatus(!record.isPausingStatus());
				this.adapter.notifyDataSetChanged();

				if (adapter.listener != null) {
					if (this.record.isPausingStatus()) {
						adapter.listener.onPause(this.record, this.adapter, pause);
					}
					else {
						adapter.listener.onResume(this.record, this.adapter, pause);
					}
				}
			}
		}
	}
