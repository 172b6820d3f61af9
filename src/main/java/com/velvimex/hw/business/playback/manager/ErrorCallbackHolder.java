/*
 * ErrorListener whose only state is a back-reference to the ViewManager that creates it and stores
 * it in errorListener.
 */
package com.velvimex.hw.business.playback.manager;

import com.velvimex.hw.business.playback.callback.ErrorListener;

class ErrorCallbackHolder implements ErrorListener {

	ErrorCallbackHolder(final ViewManager delegate) {
		this.delegate = delegate;
	}
	final ViewManager delegate;
}
