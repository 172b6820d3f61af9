/*
 * The constructor runs native init at creation; keepAliveBrokenCallBack only logs the error code
 * it is given for a broken keep-alive.
 */
package com.velvimex.hw.business.domain;

import com.velvimex.hw.base.util.LogUtil;

public class KeepAliveCB {

	private static final String TAG = "KeepAliveCB";

	public KeepAliveCB() {
		init();
	}

	private native void init();

	public void keepAliveBrokenCallBack(DOServer server, int errorCode) {
		LogUtil.error(TAG, "====KeepAlive==errorCode======:" + errorCode);
	}
}
