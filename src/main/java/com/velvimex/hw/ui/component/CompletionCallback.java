/*
 * Single callback with no arguments, invoked through onComplete.
 */
package com.velvimex.hw.ui.component;

public interface CompletionCallback {
	void onComplete();
}
