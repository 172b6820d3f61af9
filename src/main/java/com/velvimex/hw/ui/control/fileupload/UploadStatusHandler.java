/*
 * Receives upload status messages and changes the activity's records. A running status updates a
 * row's progress. Completion marks the row full, reports it to the upload controller and removes
 * it. The error statuses remove the row by name.
 */
package com.velvimex.hw.ui.control.fileupload;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.entity.UploadRecord;

class UploadStatusHandler extends Handler {
	final FileUploadActivity activity;

	UploadStatusHandler(FileUploadActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		int tag = bundle.getInt("tag");
		int progress = bundle.getInt("progress");
		int status = bundle.getInt("status");
		String currentSpeed = bundle.getString("currentSpeed");
		String recordNam = bundle.getString("name");
		// A speed of "0" is shown as "0B/S".
		if (currentSpeed.equals("0")) currentSpeed = "0B/S";
		// 1-上传完成;2-正在上传
		if (status == 2) {
			// The "progress" value goes in the slot that gets 100 on completion, and the "tag"
			// value goes in the slot that gets the file size.
			this.activity.updateRecordProgress(recordNam, progress, tag, currentSpeed);
		}
		else {
			UploadRecord record;
			switch (status) {
			case 1:
				// The record is looked up in the shared manager. If no record has that name, the
				// completion is ignored.
				record = UploadRecordManager.getInstance().findRecord(recordNam);
				
				if(record!= null){
					// On completion the row is forced to 100 and its full size before the record
					// is reported and removed.
					this.activity.updateRecordProgress(recordNam, 100, (int) record.getSize(), currentSpeed);
					this.activity.uploadController.isRecordUploaded(record);
					this.activity.removeRecord(record);
				}
				
				break;
			case 3:

				LogUtil.error("FTPBusiness", "FTP_STATUS_NETERROR");

				// Statuses 3, 4, 5 and 550 are handled the same way: each logs and removes the
				// record by name.
				this.activity.removeRecordByName(recordNam);
				break;
			case 4:

				LogUtil.error("FTPBusiness", "FTP_STATUS_NOENOUGHBUF");

				this.activity.removeRecordByName(recordNam);
				break;
			case 5:

				LogUtil.error("FTPBusiness", "HCNetUtils.FTP_STATUS_FAIL" + recordNam);

				this.activity.removeRecordByName(recordNam);
				break;
			case 550:

				LogUtil.error("FTPBusiness", "FTP_STATUS_FAIL");

				this.activity.removeRecordByName(recordNam);

				break;
			// Unknown status codes are ignored.
			default:
				break;
			}
		}
	}
}
