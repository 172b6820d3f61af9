/*
 * Callback that receives a single boolean checked state.
 */
package com.velvimex.hw.ui.component;

public interface ToggleListener {
	void onToggle(boolean checked);
}
