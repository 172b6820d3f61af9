/*
 * Callback interface taking one boolean flag when a checked state changes.
 */
package com.velvimex.hw.ui.component;

public interface CheckedChangeListener {
	void onCheckedChanged(boolean flag);
}
