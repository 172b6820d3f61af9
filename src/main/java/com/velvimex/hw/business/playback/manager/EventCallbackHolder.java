/*
 * StateListener whose only state is a back-reference to the ViewManager that creates it and stores
 * it in eventListener.
 */
package com.velvimex.hw.business.playback.manager;

import com.velvimex.hw.business.playback.callback.StateListener;

class EventCallbackHolder implements StateListener {

	EventCallbackHolder(final ViewManager delegate) {
		this.delegate = delegate;
	}
	final ViewManager delegate;
}
