/*
 * Callback receiving the new selected state when a window's favorite changes.
 */
package com.velvimex.hw.ui.component;

public interface WindowFavoriteListener {
	public void onFavoriteChanged(boolean selected);
}
