/*
 * Callback that receives a SwitchButton and its new checked state.
 */
package com.velvimex.hw.ui.component;

public interface SwitchCheckedListener {
	void onCheckedChanged(SwitchButton button, boolean checked);
}
