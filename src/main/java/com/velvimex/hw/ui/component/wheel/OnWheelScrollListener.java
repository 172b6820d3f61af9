package com.velvimex.hw.ui.component.wheel;

/**
 * Told when a wheel starts scrolling and when it has come to rest.
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
