/*
 * Runs as an item in an OperationQueue. On execute it hands its stored action code to the
 * ProgressListener it was built with.
 */
package com.velvimex.hw.ui.control.fileupload;

class UploadOperation implements com.velvimex.hw.ui.component.operation.QueuedOperation {
	final UploadItem uploadItem;

	private int action;

	public UploadOperation(UploadItem item, int operationAction, ProgressListener pc) {
		this.uploadItem = item;
		this.action = -1;
		this.action = operationAction;
		this.callback = pc;
	}

	private ProgressListener callback;

	@Override
	public void execute() {
		// With no callback set, executing does nothing.
		if (this.callback != null) {
			this.callback.onProgress(this.action);
		}
	}

	@Override
	public int getAction() {
		return this.action;
	}
}
