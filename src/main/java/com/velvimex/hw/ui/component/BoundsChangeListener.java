/*
 * Callback that receives the left, top, right and bottom edges of a new bounds rectangle.
 */
package com.velvimex.hw.ui.component;

public interface BoundsChangeListener {
	void onBoundsChanged(int left, int top, int right, int bottom);
}
