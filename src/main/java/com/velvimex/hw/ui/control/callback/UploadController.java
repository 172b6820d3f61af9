/*
 * Declares operations on UploadRecord lists: uploading, marking records as uploading or paused in
 * bulk, and checking upload state. It also validates aliases, compares addresses and registers a
 * MessageListener.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.entity.UploadRecord;

import java.util.List;

public interface UploadController {

    void setResultListener(MessageListener listener);

    void uploadRecords(List<UploadRecord> recordList);

    void setRecordsUploading(List<UploadRecord> recordList, boolean shouldUpload);

    boolean isRecordUploaded(UploadRecord record);

    boolean isAliasValid(String alias);

    void setRecordsPaused(List<UploadRecord> selected, boolean shouldPause);

    boolean isSameAddress(String address, String currentAddress);
}
