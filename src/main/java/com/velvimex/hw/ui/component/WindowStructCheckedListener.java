/*
 * Receives a window struct and its new checked state.
 */
package com.velvimex.hw.ui.component;

public interface WindowStructCheckedListener {
	public void onWindowCheckedChanged(WindowStruct struct, boolean checked);
}
