/*
 * Callback implementation that only keeps the ViewManager that creates it and stores it in
 * callback.
 */
package com.velvimex.hw.business.playback.manager;

class ServiceCallbackHolder implements Callback {

	ServiceCallbackHolder(final ViewManager delegate) {
		this.delegate = delegate;
	}
	final ViewManager delegate;
}
