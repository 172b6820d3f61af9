/*
 * Single callback with no arguments, invoked through onDone.
 */
package com.velvimex.hw.ui.component;

public interface DoneCallback {
	void onDone();
}
