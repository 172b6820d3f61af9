/*
 * Declares an isActive check, an event hook that takes a DataListener, and stop.
 */
package com.velvimex.hw.business.upload;

import com.velvimex.hw.business.upload.listener.DataListener;

public interface PlayerCallback {
	boolean isActive();

	void onEvent(DataListener listener);

	void stop();
}
