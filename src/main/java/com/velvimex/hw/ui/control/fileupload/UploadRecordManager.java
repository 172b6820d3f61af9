/*
 * Keeps the in-memory list of upload records and stores it as a JSON string through
 * LocalConfigBusiness. Each change to the list rewrites the stored string, which becomes empty
 * when the list is empty. getRecords reads the stored string back only when the in-memory list is
 * empty.
 */
package com.velvimex.hw.ui.control.fileupload;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvimex.hw.base.util.GsonProvider;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.entity.UploadRecord;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UploadRecordManager {
	/**
	 * Shared instance created lazily by getInstance, which is synchronized so only one instance is
	 * created.
	 */
	private static UploadRecordManager instance = null;
	private List<UploadRecord> records;

	public UploadRecordManager() {
		this.records = new ArrayList<UploadRecord>();
	}

	public static synchronized UploadRecordManager getInstance() {
		if (instance == null) {
			instance = new UploadRecordManager();
		}
		return instance;
	}

	private List<UploadRecord> loadSavedRecords() {
		List<UploadRecord> savedRecords = null;
		// Reads the string from getUploadedFiles. An empty string or malformed JSON gives null.
		String setupStr = LocalConfigBusiness.getInstance().getUploadedFiles();
		// An empty stored string means nothing saved, so null is returned without parsing.
		if (!TextUtils.isEmpty((String) setupStr)) {
			try {
				Gson gson = new Gson();
				Type type = new UploadRecordListToken(this).getType();
				savedRecords = (ArrayList<UploadRecord>) gson.fromJson(
						(String) setupStr, type);
			} catch (JsonSyntaxException e) {
				savedRecords = null;
			}
		}

		return savedRecords;
	}

	public UploadRecord findRecord(String name) {
		UploadRecord find = null;
		if (name != null) {

			// The loop does not stop early, so with duplicate names the last match is returned. A
			// null name returns null.
			for (UploadRecord r : this.records) {
				if (name.equals(r.getName())) {
					find = r;
				}
			}
		}
		return find;
	}

	public void removeRecord(UploadRecord record) {
		if (this.records.contains(record)) {

			LogUtil.error("探查上传成功", "======================Manager==========" + record.getName());
			this.records.remove(record);
		}
		// A non-empty list is saved as JSON, and an empty one is saved as the empty string.
		if (records.size() > 0) {
			saveRecords(true);
		} else {
			saveRecords(false);
		}
	}


	public void setRecordProgress(UploadRecord record, int progress) {
		if (record != null) {
			record.setUploadRecordProcess(progress);
		}
	}

	public void setRecords(List<UploadRecord> records) {
		this.records.clear();
		// The given list's elements are copied into this list. The caller's list is not kept.
		this.records.addAll(records);
		saveRecords(true);
	}

	public void saveRecords(boolean hasRecords) {
		Gson gson = GsonProvider.getGson();
		String str = null;
		// With an empty list, str stays null, and a true flag then stores that null.
		if (this.records.size() > 0) {
			str = gson.toJson(this.records);
		}

		// The flag chooses between writing the JSON and writing an empty string, whatever the list
		// holds.
		if (hasRecords) {
			Log.e("UploadRecordManager", "  setUploadedFiles " + " " + str);
			LocalConfigBusiness.getInstance().setUploadedFiles(str);
		} else {
			Log.e("UploadRecordManager",
					"---------------------setUploadedFiles--------------------------------------");
			LocalConfigBusiness.getInstance().setUploadedFiles("");
		}

	}

	public List<UploadRecord> getRecords() {
		Log.e("UploadRecordManager", "---------getUploadRecordList-----------"
				+ this.records.size());
		// An empty in-memory list triggers a load of the saved records. Each loadSavedRecords call
		// parses the stored string again.
		if (records.size() <= 0) {
			if (loadSavedRecords() != null) {
				Log.e("UploadRecordManager",
						"-----------getUploadRecordList----getSavedUploadList-----"
								+ loadSavedRecords().size());
				this.records.addAll(loadSavedRecords());

				// After the saved records are copied into memory, the stored string is set empty.
				// A later load finds nothing until the records are saved again.
				saveRecords(false);
			}

		}
		return this.records;
	}

	public void removeRecords(List<UploadRecord> recordList) {
		for (int i = 0; i < recordList.size(); i++) {
			if (this.records.contains(recordList.get(i))) {
				this.records.remove(recordList.get(i));
			}
		}
		
		if (records.size() > 0) {
			saveRecords(true);
		} else {
			saveRecords(false);
		}
		
	}
}
