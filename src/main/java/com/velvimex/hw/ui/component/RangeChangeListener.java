/*
 * Callback carrying a position and an int flag for a range change.
 */
package com.velvimex.hw.ui.component;

public interface RangeChangeListener {
	public void onRangeChanged(int position, int flag);
}
