/*
 * Shows the upload records and drives their uploads through the shared FTPUploadControl. initData
 * merges the records held by UploadRecordManager with the images passed in the intent,
 * de-duplicating by file name, and hands the merged list back to the manager. onResume starts or
 * re-attaches uploads. Entering edit mode pauses every task and leaving it resumes them, while a
 * confirmed delete removes the selected records from both the adapter and the manager. Progress
 * arrives by name through updateRecordProgress, which updates the stored record and only the rows
 * on screen.
 */
package com.velvimex.hw.ui.control.fileupload;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvimex.hw.base.util.FileSizeUtil;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.entity.Image;
import com.velvimex.hw.entity.UploadRecord;
import com.velvimex.hw.ui.component.MessageDialog;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.callback.MessageListener;
import com.velvimex.hw.ui.control.callback.UploadController;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FileUploadActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout titleBar, editTitleBar, emptyLayout;
	private Button leftButton, finishButton;
	private LinearLayout deleteLayout;
	TextView deleteButton;
	Button selectAllButton;
	private ImageView editButton;
	private UploadListAdapter adapter;

	/**存储从文件传来的 图片、视频集合*/
	private List<Image> images = new ArrayList<Image>();
	/**列表中显示的上传记录*/
	List<UploadRecord> allRecords = new ArrayList<UploadRecord>();
	private List<UploadRecord> pendingRecords = new ArrayList<UploadRecord>();
	/**
	 * Created in initData; it holds the records ticked in edit mode and is emptied when edit mode
	 * ends or after a delete.
	 */
	List<UploadRecord> selectedRecords;

	private TextView numberText;	//标题中多少条文件
	UploadController uploadController;
	/**
	 * Set in onCreate before super.onCreate runs. initData reads it and clears it.
	 */
	private boolean restoring = false;	//是否从保存的状态恢复
	private boolean editMode = false;
	private boolean pendingFlag = false;
	private ListView listView;

	/**
	 * Time of the last accepted edit or finish tap; both buttons share it for the one-second
	 * debounce.
	 */
	private long lastClickTime = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_file_upload;
	}

	@Override
	protected void initViews() {
		LinearLayout titel = (LinearLayout) findViewById(R.id.file_uploading_status_title_layout);
		titleBar = (RelativeLayout) findViewById(R.id.file_upload_activity_title_bar);
		editTitleBar = (RelativeLayout) findViewById(R.id.file_uploading_file_edit_title_bar);
		leftButton = (Button) findViewById(R.id.file_upload_activity_title_bar_left_btn);//左上按钮取消
		deleteButton = (Button) findViewById(R.id.file_upload_file_delete_tv);//删除
		editButton = (ImageView) findViewById(R.id.file_uploading_file_edit_btn);//编辑
		selectAllButton = (Button) findViewById(R.id.file_uploading_file_edit_all_selected);//全选
		finishButton = (Button) findViewById(R.id.file_uploading_file_edit_finish_btn);//完成
		listView = (ListView) findViewById(R.id.file_uploading_listview);
		deleteLayout = (LinearLayout) findViewById(R.id.file_delete_layout);
		numberText = (TextView) titel.findViewById(R.id.upload_group_list_number);
		emptyLayout = (RelativeLayout) findViewById(R.id.upload_activity_empty_layout);

	}

	@Override
	protected void initData() {

		// On a fresh start the images come from the intent's list extra; when restoring, the extra
		// is skipped.
		if (!restoring) {
			if(getIntent().getSerializableExtra("list") != null) {
				this.images = (List<Image>) getIntent().getSerializableExtra("list");
			}

		} else {
			restoring = false;
		}

		allRecords.clear();
		allRecords.addAll(UploadRecordManager.getInstance().getRecords());

		// With no images the merge loop below never runs, so failed flags are reset here;
		// otherwise the inner loop resets them.
		if(images.size() == 0) {
			for(UploadRecord ur : allRecords) {
				ur.setIsUploadFailed(false);
			}
		}

		// Taken once, so every record added in this pass carries the same upload record time.
		long uploadRecordTime = Calendar.getInstance().getTimeInMillis();
		for (Image image : images) {
			boolean isAdd = false;
			for (UploadRecord ur : allRecords) {
				ur.setIsUploadFailed(false);
				// File name is the key: an image whose name matches any existing record is not
				// added again, which matches how FTPUploadControl finds tasks by name.
				if (image.getName().equals(ur.getName())) {
					isAdd = true;
				}
			}

			if(!isAdd) {
				UploadRecord record = new UploadRecord();
				//set record file name, thumbnail path, video or image.
				record.setLocalPath(image.getImagePath());
				// An image without a thumbnail uses the file itself as its thumbnail.
				if(image.getThumbnailsPath() == null) {
					record.setThumbnailPath(image.getImagePath());
				} else {
					record.setThumbnailPath(image.getThumbnailsPath());
				}
				record.setName(image.getName());
				record.setSize((int) (FileSizeUtil.getFileSize(image.getImagePath(), 1)));
				record.setType(image.getType());
				record.setLastModified(image.getLastModified());
				record.setUploadRecordTime(uploadRecordTime);
				allRecords.add(record);
			}
		}


		uploadController = FTPUploadControl.getInstance();
		// The controller is a singleton, so this replaces the listener any earlier screen set, and
		// items created afterwards receive this one.
		uploadController.setResultListener(createStatusCallback());

		selectedRecords = new ArrayList<UploadRecord>();
		numberText.setText( allRecords.size() + "" );

		adapter = new UploadListAdapter(this, allRecords, createActionListener());
		listView.setAdapter(adapter);

		if (allRecords.size() == 0) {
			setEmptyLayoutVisible(true);
		} else {
			setEmptyLayoutVisible(false);
		}

		// The manager now holds the merged list, which updateRecordProgress later searches by
		// name.
		UploadRecordManager.getInstance().setRecords(allRecords);
	}

	@Override
	protected void initListeners() {
		leftButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.file_upload_activity_title_bar_left_btn:
				finish();
				break;

			case R.id.file_uploading_file_edit_btn://点击编辑
				long currentTime = Calendar.getInstance().getTimeInMillis();
				// Taps within 1000 ms of the last accepted edit or finish tap are ignored; for
				// example, a finish tap 600 ms after an edit tap does nothing.
				if(currentTime - lastClickTime < 1000){
					break;
				}
				lastClickTime = currentTime;
				setEditMode(true);
				break;

			case R.id.file_uploading_file_edit_finish_btn://编辑状态下 点击完成按钮
				currentTime = Calendar.getInstance().getTimeInMillis();
				if(currentTime - lastClickTime < 1000){
					break;
				}
				lastClickTime = currentTime;
				setEditMode(false);
				break;

			case R.id.file_uploading_file_edit_all_selected://编辑状态下全选按钮
				toggleSelectAll();
				break;

			case R.id.file_upload_file_delete_tv:
				// The confirm dialog opens only when at least one record is selected.
				if (selectedRecords.size() > 0) {
					showDeleteDialog();
				}
				Log.e("FTP", " =======显示============" + adapter.getCount());
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A non-null bundle means the activity is being recreated.
		if (null != savedInstanceState) {
			restoring = true;
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		LogUtil.error("测试崩溃内容", "===============摧毁Activity==========");
		// Edit mode marked every row pausing, and this clears that mark when the screen closes
		// mid-edit; adapter is null if initData never ran.
		if(editMode && adapter != null) {
			adapter.setAllPausing(false);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		if(!editMode){
			LogUtil.error("测试崩溃内容", "===============开始全部==========" + allRecords.size());
			// Outside edit mode, tasks already present get the current listener, and records
			// without a task start uploading unless they are marked pausing.
			uploadController.setRecordsUploading(allRecords, true);
		}
		super.onResume();
	}

	/**从列表和记录管理中移除一条记录*/
	void removeRecord(UploadRecord record) {
		if (record != null) {
			adapter.removeRecord(record);
			if (adapter.getCount() == 0) {
				setEmptyLayoutVisible(true);
			} else {
				setEmptyLayoutVisible(false);
			}
			UploadRecordManager.getInstance().removeRecord(record);
			numberText.setText(String.valueOf(allRecords.size()));
		}
	}

	/**
	 * 停止该文件对应的上传任务并更新列表中的记录
	 * @param name
	 */
	void removeRecordByName(String name) {
		UploadRecord record = adapter.findRecord(name);
		if (record != null) {
			// isAliasValid pauses the running task for this name before the row is marked failed.
			uploadController.isAliasValid(record.getName());
			adapter.markFailed(record);
		}
	}

	final Handler statusHandler = new UploadStatusHandler(this);

	void updateRecordProgress(String name, int percent, int size, String speed) {

		UploadRecord record = UploadRecordManager.getInstance().findRecord(name);
		if (record == null) {
			return;
		}
		// A negative size or percent leaves that stored value unchanged, while speed is always
		// overwritten.
		if (size >= 0) {
			record.setCurrentUploadValue(size);
		}
		if (percent >= 0) {
			record.setUploadRecordProcess(percent);
		}
		record.setCurrentSpeed(speed);

		int first = listView.getFirstVisiblePosition();
		int last = listView.getLastVisiblePosition();
		// Only rows between the first and last visible positions are redrawn, and progress is
		// written to the manager only when one of them matches.
		for (int i = first; i <= last; i++) {
			UploadRecord ur = adapter.getRecord(i);
			if (ur != null && record.getName().equals(ur.getName())) {
				// Finds the row whose view id equals its list position i.
				View v = listView.findViewById(i);
				ProgressBar progress = (ProgressBar) v.findViewById(R.id.upload_file_process);
				TextView current = (TextView) v.findViewById(R.id.upload_file_current_size);
				TextView status = (TextView) v.findViewById(R.id.upload_file_status_tv);
				// Zero passes the checks above but not these, so a 0 updates the record without
				// touching the bar or the size text.
				if (percent > 0) {
					progress.setProgress(percent);
					UploadRecordManager.getInstance().setRecordProgress(record, percent);
				}
				if (size > 0) {
					current.setText(FileSizeUtil.formatByteSize(size));
				}
				status.setTextColor(getResources().getColor(R.color.global_search_camera_areaname_item_color));


				// A pausing record shows the pausing text; otherwise 100 percent shows complete
				// and any other value shows the speed string.
				if (!record.isPausingStatus()) {
					if (percent == 100) {
						status.setText(getResources().getString(R.string.kComplete));
					} else {
						status.setText(speed);
					}
				} else {
					status.setText(getResources().getString(R.string.kPausing));
				}

			}

		}

	}

	private void setEmptyLayoutVisible(boolean visible) {
		if (visible) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
		}
	}

	private void showDeleteDialog() {
		MessageDialog md = new MessageDialog(this, R.style.CustomDialogStyle);
		md.setTitle(R.string.kReminder);
		md.setMessage(R.string.kDeleteReminder);
		md.setLeftButton(R.string.kCancel, null);
		md.setRightButton(R.string.kOK, new ActivityRefreshCallback(FileUploadActivity.this));
		md.show();
	}
	
	final void deleteSelected() {
		if (selectedRecords.size() > 0) {
			// Removes the selection from the adapter and the manager, then leaves edit mode, which
			// also resumes the remaining records.
			adapter.removeRecords(selectedRecords);
			UploadRecordManager.getInstance().removeRecords(selectedRecords);
			selectedRecords.clear();
			numberText.setText("" + UploadRecordManager.getInstance().getRecords().size());
			if(UploadRecordManager.getInstance().getRecords().size() == 0) {
				selectAllButton.setText(getResources().getString(R.string.kSelectAll));
				deleteButton.setText(getResources().getString(R.string.kDelete));
			}else {
				deleteButton.setText(getResources().getString(R.string.kDelete) + "(" + selectedRecords.size() + ")");
			}
			setEditMode(false);
		}
		
		// Checked even when nothing was selected, so the empty layout appears whenever the list
		// has no rows.
		if (adapter.getCount() == 0) {
			setEmptyLayoutVisible(true);
		}
	}
	
	/**点击全选*/
	private void toggleSelectAll() {
		// Equal sizes mean everything is selected, so the tap clears the selection; otherwise the
		// whole list is selected, so with 2 of 3 selected it becomes 3 of 3 and the delete label
		// gets (3).
		if (selectedRecords.size() == allRecords.size()) {
			selectedRecords.clear();
			selectAllButton.setText(getResources().getString(R.string.kSelectAll));
			adapter.selectAll(false);
			deleteButton.setText(getResources().getString(R.string.kDelete));
		} else {
			selectAllButton.setText(getResources().getString(R.string.kDeselectAll));
			selectedRecords.clear();
			selectedRecords.addAll(allRecords);
			adapter.selectAll(true);
			deleteButton.setText(getResources().getString(R.string.kDelete) + "(" + selectedRecords.size() + ")");
		}
	}

	/**切换编辑状态*/
	private void setEditMode(boolean mode) {
		setEditLayoutVisible(mode);
		if (mode) {
			// Entering edit mode marks every row pausing and pauses each running task through
			// uploadRecords.
			adapter.setAllPausing(true);
			adapter.setEditMode(true);
			uploadController.uploadRecords(allRecords);
			selectAllButton.setText(getResources().getString(R.string.kSelectAll));
			editMode = true;
		} else {
			selectedRecords.clear();
			// Leaving edit mode enqueues a resume task for each record that has no task, then
			// clears the pausing and failed marks on the rows.
			uploadController.setRecordsPaused(allRecords, true);
			adapter.setAllPausing(false);
			adapter.clearFailedStatus();
			adapter.setEditMode(false);
			editMode = false;
		}
	}

	void setEditLayoutVisible(boolean visible) {
		if (!visible) {
			deleteLayout.setVisibility(View.GONE);
			editTitleBar.setVisibility(View.GONE);
			titleBar.setVisibility(View.VISIBLE);
		} else {
			// The delete bar appears only when the list has rows.
			if((adapter!=null)&&(adapter.getCount() > 0)) {
				deleteLayout.setVisibility(View.VISIBLE);
			}else {
				deleteLayout.setVisibility(View.GONE);
			}

			editTitleBar.setVisibility(View.VISIBLE);
			titleBar.setVisibility(View.GONE);

		}
	}

	/**列表中的条目操作*/
	private UploadActionListener createActionListener() {
		return new UploadActionHandler(this);
	}
	
	private MessageListener createStatusCallback() {
		return new UploadStatusCallback(this);
	}

}
