/*
 * Callback that receives a position, an offset, a changed flag and a fromUser flag.
 */
package com.velvimex.hw.ui.component;

public interface PositionChangeListener {
	void onPositionChanged(int position, int offset, boolean changed, boolean fromUser);
}
