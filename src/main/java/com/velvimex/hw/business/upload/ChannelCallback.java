/*
 * Declares a boolean callback that receives a ConfigListener, plus reset, which returns nothing.
 */
package com.velvimex.hw.business.upload;

import com.velvimex.hw.business.upload.listener.ConfigListener;

public interface ChannelCallback {
	boolean onChannel(ConfigListener listener);

	void reset();
}
