/*
 * Declares one callback that receives upload progress as an int ratio.
 */
package com.velvimex.hw.ui.control.fileupload;

interface ProgressListener {
	public void onProgress(int ratio);
}
