/*
 * Declares an upload API: connect returns an int handle, which getUploadSize, getUploadStatus,
 * startUpload and stopUpload then take, along with IndexPair and IntTriple arguments for size and
 * status. getTraffic returns a long and takes no handle.
 */
package com.velvimex.hw.business.upload;

import com.velvimex.hw.entity.IndexPair;
import com.velvimex.hw.entity.IntTriple;

public abstract interface UploadService {
	public abstract int connect(String server, int port,
			String userName, String password);

	public abstract long getTraffic();

	public abstract boolean getUploadSize(
			int handle, String fileName, String path,
			IndexPair size);

	public abstract boolean getUploadStatus(
			int handle, IntTriple status);

	public abstract boolean startUpload(
			int handle, String localPath, String remotePath,
			String fileName, int type);

	public abstract boolean stopUpload(int handle);
}
