/*
 * List adapter for upload rows. It backs a ListView with a caller-owned list of UploadRecords.
 * Each row shows one of three states: failed, waiting, or running, paused or complete. In edit
 * mode a selection button replaces the action buttons. The rows' click listeners report through
 * the given UploadActionListener, and the row-editing methods change that same list in place.
 */
package com.velvimex.hw.ui.control.fileupload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.entity.Image.ImageType;
import com.velvimex.hw.entity.UploadRecord;
import com.velvimex.hw.ui.control.imageManager.ImageCache;
import com.stareyes.hw.R;

import java.util.Iterator;
import java.util.List;

public class UploadListAdapter extends BaseAdapter {

	
	/**
	 * This stays null for the no-argument constructor. The pause and restart listeners check it,
	 * but the select listener does not.
	 */
	UploadActionListener listener;
	
	private Context context;
	private List<UploadRecord> records;
	private LayoutInflater inflater;

	/**
	 * In edit mode every row shows only its selection button, and leaving edit mode deselects all
	 * records.
	 */
	private boolean editMode;

	public UploadListAdapter() {
	}

	public UploadListAdapter(Context context, List<UploadRecord> records, UploadActionListener l) {
		this.context = context;
		this.records = records;
		this.listener = l;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Clearing the shared image cache on construction keeps this list from reusing thumbnails
		// cached earlier.
		ImageCache.getInstance().clearCache();
	}

	public UploadRecord getRecord(int index) {
		// This returns null when there is no list or the index is at or past its end.
		if (records != null && index < records.size()) {
			return records.get(index);
		}
		return null;
	}

	public UploadRecord findRecord(String name) {

		// The first record whose name matches is returned.
		for (UploadRecord uploadRecord : records) {
			if (uploadRecord.getName().equals(name)) {
				return uploadRecord;
			}
		}
	
		return null;
	}

	public void removeRecord(final UploadRecord record) {
		final Iterator<UploadRecord> it = this.records.iterator();
		while (it.hasNext()) {
			UploadRecord record2 = it.next();
			// Records are matched by name, not identity. Only the first match is removed before
			// the list is redrawn.
			if (record2.getName().equals(record.getName())) {
				
				LogUtil.error("探查上传成功", "======================adapter==========" + record.getName());
				it.remove();
				break;
			}
		}
		this.notifyDataSetChanged();
	}

	protected void loadThumbnail(UploadRecord record, ImageView imgView, boolean isFinished) {
		// When the thumbnail path is the file itself, a 55 by 55 thumbnail is made from the local
		// file. Otherwise the prepared thumbnail image is loaded, with the placeholder used on
		// failure.
		if (record.getLocalPath().equals(record.getThumbnailPath())) {
			ImageCache.getInstance().displayThumbnail(record.getLocalPath(), imgView,
					record.getType(), 55, 55, true,
					new BitmapSetCallback(this));
		}
		else {
			ImageCache.getInstance().displayImage(record.getThumbnailPath(), imgView, isFinished,
					new DefaultImageCallback(this));
		}
	}

	public void clearFailedStatus() {
		for (UploadRecord record : this.records) {
			record.setIsUploadFailed(false);
		}
	}

	public void removeRecords(List<UploadRecord> recordList) {
		// Records are removed by equals, and the list is not redrawn here, so the caller must call
		// notifyDataSetChanged.
		for (UploadRecord record : recordList) {
			if (this.records.contains(record)) {
				this.records.remove(record);
			}
			
		}
		
	}

	public void selectAll(boolean select) {
		for (UploadRecord record : this.records) {
			record.setUploadingIsSelected(select);
		}
		notifyDataSetChanged();
	}

	public void markFailed(UploadRecord record) {
		if (record != null) {
			final UploadRecord record2 = findRecord(record.getName());
			if (record2 != null) {
				record2.setIsUploadFailed(true);
				record2.setIsPausingStatus(false);
				this.notifyDataSetChanged();
			}
		}
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		// Leaving edit mode clears every selection and redraws through selectAll. Entering it does
		// not redraw.
		if (!this.editMode)
			selectAll(false);
	}

	/**
	 * This only sets the flags. The rows change at the next notifyDataSetChanged.
	 */
	public void setAllPausing(boolean b) {
		for (UploadRecord record : records) {
			record.setIsPausingStatus(b);
		}
	}

	@Override
	public int getCount() {
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply its position, so ids change when records are removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		UploadViewHolder holder;
		UploadRecord record = getRecord(position);

		// A new row is inflated once and its views are cached in a holder kept as the tag. A
		// recycled row reuses its holder, so every branch below must reset each view it changes.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.uploading_item_layout, null);
			holder = new UploadViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.uploading_file_img);
			holder.nameText = (TextView) convertView.findViewById(R.id.upload_file_name_tv);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.upload_file_process);
			holder.currentSizeText = (TextView)
					convertView.findViewById(R.id.upload_file_current_size);
			holder.totalSizeText = (TextView) convertView.findViewById(R.id.upload_file_sum_size);
			holder.dividerText = (TextView) convertView.findViewById(R.id.upload_file_divier);
			holder.statusText = (TextView) convertView.findViewById(R.id.upload_file_status_tv);
			holder.restartButton = (Button) convertView.findViewById(R.id.uploading_restart_btn);
			holder.pauseButton = (Button) convertView.findViewById(R.id.uploading_pause_btn);
			holder.selectButton = (ImageButton) convertView
					.findViewById(R.id.uploading_selected_status_ib);
			holder.videoIcon = (ImageView) convertView.findViewById(R.id.uploading_file_video_icon);
			convertView.setTag(holder);
		}

		else {
			holder = (UploadViewHolder) convertView.getTag();
		}

		// The row view's id is set to its position.
		convertView.setId(position);

		if (record != null) {

			// The thumbnail is always loaded with isFinished set to false here.
			loadThumbnail(record, holder.thumbnail, false);

			holder.nameText.setText(record.getName());
			holder.totalSizeText.setText(record.getSizeStr());
			holder.currentSizeText.setText(record.getCurrentUploadValueString());

			LogUtil.error("FileUploadActivity", "=======uploadRecord.getUploadRecordProcess()===="
					+ record.getUploadRecordProcess());

			holder.progressBar.setProgress(record.getUploadRecordProcess());

			// Only pictures hide the video badge. Every other type shows it.
			if (record.getType() == ImageType.PICTURE) {
				holder.videoIcon.setVisibility(View.GONE);
			}
			else {
				holder.videoIcon.setVisibility(View.VISIBLE);
			}
			// A failed row hides the progress, size and pause views and shows only the red failure
			// text and the restart button.
			if (record.isUploadFailed()) {
				holder.pauseButton.setSelected(false);
				holder.dividerText.setVisibility(View.GONE);
				holder.statusText.setText(R.string.kUploadFail);
				holder.progressBar.setVisibility(View.GONE);
				holder.statusText.setTextColor(context.getResources().getColor(
						R.color.red_ff0000));
				holder.restartButton.setVisibility(View.VISIBLE);
				holder.currentSizeText.setVisibility(View.GONE);
				holder.selectButton.setVisibility(View.GONE);
				holder.pauseButton.setVisibility(View.GONE);
			}
			else if (record.getCurrentUploadValue() == 0 && !record.isPausingStatus()) {

				// This branch is a waiting row: nothing has been sent yet and the record is not
				// paused. Its select and pause visibility is set only outside edit mode, and the
				// edit-mode block below covers the other case.
				holder.pauseButton.setSelected(false);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.progressBar.setProgressDrawable(context.getResources().getDrawable(
						R.drawable.progressbar_style));
				holder.statusText.setText(R.string.kUploadWaiting);
				holder.statusText.setTextColor(context.getResources().getColor(
						R.color.global_search_camera_areaname_item_color));

				holder.restartButton.setVisibility(View.GONE);

				holder.currentSizeText.setVisibility(View.VISIBLE);
				holder.dividerText.setVisibility(View.VISIBLE);

				if (!editMode) {
					holder.selectButton.setVisibility(View.GONE);
					holder.pauseButton.setVisibility(View.VISIBLE);
				}
			}
			else {
				// This branch covers running, paused and complete rows: some bytes are sent, or
				// the record is paused.
				holder.progressBar.setVisibility(View.VISIBLE);
				
				// At progress 100 the text is complete. At other values it is cleared and then
				// replaced below by the pause text or the speed.
				if (record.getUploadRecordProcess() == 100) {
					holder.statusText.setText(context.getResources().getString(R.string.kComplete));
				}
				else {
					holder.statusText.setText(null);
				}
				holder.restartButton.setVisibility(View.GONE);
				holder.currentSizeText.setVisibility(View.VISIBLE);
				holder.dividerText.setVisibility(View.VISIBLE);
				if (!editMode) {
					holder.selectButton.setVisibility(View.GONE);
					holder.pauseButton.setVisibility(View.VISIBLE);
				}
				holder.statusText.setTextColor(context.getResources().getColor(
						R.color.global_search_camera_areaname_item_color));
				// A paused row gets the pause text and the pause-style progress drawable, even at
				// 100.
				if (record.isPausingStatus()) {
					holder.pauseButton.setSelected(true);
					holder.statusText.setText(context.getResources().getString(R.string.kPausing));
					holder.progressBar.setProgressDrawable(context.getResources().getDrawable(
							R.drawable.progressbar_style_pause));
				}
				else {
					holder.pauseButton.setSelected(false);
					if (record.getUploadRecordProcess() != 100) {
						holder.statusText.setText(record.getCurrentSpeed());
					}
					holder.progressBar.setProgressDrawable(context.getResources().getDrawable(
							R.drawable.progressbar_style));
				}
			}

			// Edit mode runs last, so it overrides the buttons any state branch showed.
			if (editMode) {
				holder.selectButton.setVisibility(View.VISIBLE);
				holder.restartButton.setVisibility(View.GONE);
				holder.pauseButton.setVisibility(View.GONE);
			}

			// New listeners are attached on each bind, so a recycled row acts on the record it now
			// shows.
			holder.selectButton.setSelected(record.UploadingIsSelected());
			holder.selectButton.setOnClickListener(new SelectClickListener(this, record));
			holder.restartButton.setOnClickListener(new RestartClickListener(this, record));
			holder.pauseButton.setOnClickListener(new PauseClickListener(this, record, holder));
		}
		return convertView;
	}
}
