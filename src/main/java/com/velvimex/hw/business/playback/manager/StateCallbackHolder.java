/*
 * ServiceListener whose only state is a back-reference to the ViewManager that creates it and
 * stores it in stateListener.
 */
package com.velvimex.hw.business.playback.manager;

import com.velvimex.hw.business.playback.callback.ServiceListener;

class StateCallbackHolder implements ServiceListener {

	StateCallbackHolder(final ViewManager delegate) {
		this.delegate = delegate;
	}
	final ViewManager delegate;
}
