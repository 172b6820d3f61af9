package com.velvimex.hw.ui.component;

/**
 * Receives left, top, right and bottom edge coordinates from a layout pass.
 */
public interface LayoutChangeListener {
	void onLayout(int left, int top, int right, int bottom);
}
