package com.velvimex.hw.ui.component;

/**
 * Callbacks for play item containers: drag finished, select, window mode toggled and swap.
 */
public interface PlayItemListener {
	void onDragFinished();
	void onItemSelected(PlayItemContainer container);
	void onWindowModeToggled(int page, PlayItemContainer container, int lastWindowMode, int windowMode);
	void onItemSwapped(PlayItemContainer from, PlayItemContainer to);
}
