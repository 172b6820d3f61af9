/*
 * One file's upload on one control. Start and stop requests go as UploadOperations through this
 * item's own OperationQueue, which calls back onProgress. Start runs a new UploadResumeThreadTask
 * on the control's shared executor. Stop takes the item out of the control's task list under its
 * lock and halts the task.
 */
package com.velvimex.hw.ui.control.fileupload;

import com.velvimex.hw.ui.control.callback.MessageListener;

class UploadItem implements ProgressListener {

	final FTPUploadControl uploadControl;

	/**
	 * These action codes travel inside UploadOperation and come back through onProgress: 1 starts
	 * the upload and 2 stops it.
	 */
	private final int startAction;
	private final int stopAction;

	String fileName;

	private String localPath;
	private com.velvimex.hw.ui.component.operation.OperationQueue executor;

	private boolean isResumeUpload;

	UploadResumeThreadTask uploadTask;

	public String getFileName() {
		return this.fileName;
	}

	private MessageListener uploadCallback;

	public UploadItem(FTPUploadControl control, String fileName, String localPath,
			MessageListener cb, boolean isResumeUpload) {
		this.uploadControl = control;
		this.executor = new com.velvimex.hw.ui.component.operation.OperationQueue();
		this.startAction = 1;
		this.stopAction = 2;
		this.fileName = fileName;

		this.localPath = localPath;
		this.uploadCallback = cb;
		this.isResumeUpload = isResumeUpload;
	}

	private void startUpload() {
		if (uploadTask != null) {
			// A task that is still running is stopped synchronously on this thread before it is
			// replaced, so no two tasks run for one item.
			new UploadThreadStopper(this).run();
		}
		uploadTask = new UploadResumeThreadTask(this.uploadControl, fileName,
				localPath, uploadCallback, this);


		// The task is flagged as a file upload only for a fresh upload. A resume upload leaves the
		// flag at its default.
		if (!isResumeUpload) {
			uploadTask.setIsFileUpload(true);
		}

		this.uploadControl.executor.execute(uploadTask);
	}

	private void stopUpload() {
		synchronized (this.uploadControl.taskLock) {
			this.uploadControl.uploadTasks.remove(this);
		}
		// Only a task that was started is stopped. A new thread does the stop, so the queue's
		// thread does not wait for it.
		if (uploadTask != null) {
			// A separate thread does the stop.
			new Thread(new UploadThreadStopper(this)).start();
		}

	}

	@Override
	public void onProgress(int action) {
		// Every action other than the start code stops the upload.
		if (action == this.startAction) {
			this.startUpload();
		} else {
			this.stopUpload();
		}
	}

	public void setUploadCallback(MessageListener uploadCB) {
		// This needs startUpload to have run already, since it forwards to the current task.
		this.uploadTask.setUploadCB(uploadCB);
	}

	public void enqueue() {
		UploadOperation op = new UploadOperation(this, this.startAction, this);
		this.executor.add(op);
		// The item is registered at most once in the control's task list, and the list is only
		// touched under the control's taskLock.
		synchronized (this.uploadControl.taskLock) {
			if (!this.uploadControl.uploadTasks.contains(this)) {
				this.uploadControl.uploadTasks.add(this);
			}
		}
	}

	public void pause() {
		UploadOperation op = new UploadOperation(this, this.stopAction, this);
		this.executor.add(op);
	}
}
