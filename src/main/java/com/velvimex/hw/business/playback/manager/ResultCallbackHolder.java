/*
 * EventListener whose only state is a back-reference to the ViewManager that creates it and stores
 * it as resultListener.
 */
package com.velvimex.hw.business.playback.manager;

import com.velvimex.hw.business.playback.callback.EventListener;

class ResultCallbackHolder implements EventListener {

	ResultCallbackHolder(final ViewManager delegate) {
		this.delegate = delegate;
	}
	final ViewManager delegate;
}
