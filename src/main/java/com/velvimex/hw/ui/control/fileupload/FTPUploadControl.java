/*
 * Keeps one shared controller that maps upload records to UploadItem tasks by file name, and
 * pauses, re-attaches or enqueues those tasks. The task list is read here under taskLock, and
 * UploadResumeThreadTask trims it under the same lock when an upload completes or gives up. Call
 * setResultListener first, because each UploadItem built here receives the listener held at that
 * moment.
 */
package com.velvimex.hw.ui.control.fileupload;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.playback.traffic.TrafficItem;
import com.velvimex.hw.entity.UploadRecord;
import com.velvimex.hw.ui.control.callback.MessageListener;
import com.velvimex.hw.ui.control.callback.UploadController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FTPUploadControl implements UploadController{
	private MessageListener callback;
	static String TAG = "FTPUploadControl";
	/**
	 * Built lazily by getInstance, which checks again inside the class lock so that two first
	 * callers cannot both construct one.
	 */
	private static FTPUploadControl instance;
	public static FTPUploadControl getInstance(){
		if(instance==null){
			synchronized(FTPUploadControl.class){
				if(instance==null){
					instance = new FTPUploadControl();
				}
			}
		}
        return instance;
	}
	
	List<UploadItem> uploadTasks = new ArrayList<UploadItem>();

	Object taskLock = new Object();

	/**
	 * The queue is unbounded, so work beyond the four threads waits in the queue instead of being
	 * rejected.
	 */
	ThreadPoolExecutor executor = new ThreadPoolExecutor(4,4,30, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.DiscardOldestPolicy());

	TrafficItem trafficSource = null;
	
	public FTPUploadControl() {
		 trafficSource = new TrafficSource(this);
	}
	
	@Override
	public void setResultListener(MessageListener cb) {
		this.callback = cb;
	}
	
	@Override
	public void uploadRecords(List<UploadRecord> records) {
		// Pauses each record's task by name through isAliasValid; a record with no task is only
		// logged.
		for (Iterator<UploadRecord> iter = records.iterator(); iter.hasNext(); ) {
			UploadRecord record = iter.next();
			isAliasValid(record.getName());
		}
	}

	@Override
	public void setRecordsUploading(List<UploadRecord> records, boolean status) {
		for (Iterator<UploadRecord> iter = records.iterator(); iter.hasNext(); ) {
			UploadRecord record = iter.next();
			
			// An existing task only gets the current listener. A record without a task starts a
			// new upload unless it is marked pausing, and the status argument is not read.
			UploadItem item = findTask(record.getName());
			if(item != null) {
				LogUtil.error("测试崩溃内容", "=========task已经存在========");
				item.setUploadCallback(callback);
			}
			if(item == null && !record.isPausingStatus()) {
				uploadFile(record.getName(),record.getLocalPath());
			}
		}
	}
	
	@Override
	public boolean isRecordUploaded(UploadRecord record) {
		return false;
	}

	@Override
	public boolean isAliasValid(String taskName) {
		UploadItem item = findTask(taskName);
		if(item==null){
			  LogUtil.error(TAG,"set == null~~!!!!!!!" +taskName);
			return false;
		}
		
		item.pause();
		return true;
	}
	
	public  boolean uploadFile(String name,String localPath){
		UploadItem item = findTask(name);
		if(item != null) {
			item.pause();
		}
		// Any task already under this name is paused first; then a new item is built with false as
		// its last argument and enqueued, and the method returns true in every case.
		item = new UploadItem(this, name,localPath,callback,false);
		item.enqueue();
		return true;
	}

	public UploadItem findTask(String name) {
		UploadItem item = null;
		if(name != null) {
			synchronized(taskLock) {
				if(uploadTasks != null) {
					// Scans every task without breaking, so with duplicate names the last match
					// wins; a null name returns null without taking the lock.
					for (UploadItem task : uploadTasks) {
						if (name.equals(task.getFileName())) {
							item = task;
						}

					}
				}
			}
		}
		return item;
	}
	
	@Override
    public void setRecordsPaused(List<UploadRecord> records, boolean paused) {
		for (Iterator<UploadRecord> iter = records.iterator(); iter.hasNext(); ) {
			UploadRecord record = iter.next();
			UploadItem item = findTask(record.getName());
			// Only records with no task go to isSameAddress; existing tasks are left alone and the
			// paused argument is not read.
			if(item == null) {
				isSameAddress(record.getName(), record.getLocalPath());
			}
		}
	}
	
	@Override
	public boolean isSameAddress(String name,String localPath) {
		UploadItem item = findTask(name);
		// Reuses the task found by name or builds one with true as its last argument, enqueues it
		// either way, and always returns true.
		if(item == null) {
			item = new UploadItem(this, name, localPath,callback,true);
		}
		item.enqueue();
		return true;
	}
}
