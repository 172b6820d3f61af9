package com.velvimex.hw.ui.component;

/**
 * Receives the new and the old width and height of a size change.
 */
public interface LayoutChangeListener {
	void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
}
