/*
 * Declares one callback, onModelChanged, that receives an EventListener and returns nothing.
 */
package com.velvimex.hw.business.upload;

import com.velvimex.hw.business.playback.callback.EventListener;

public abstract interface ModelListener {
	public abstract void onModelChanged(EventListener listener);
}
