package com.velvimex.hw.ui.component;

/**
 * Callbacks for play item containers: refresh, select, move and swap.
 */
public interface PlayItemListener {
	void onRefresh();
	void onItemSelected(PlayItemContainer container);
	void onItemMoved(int layout, PlayItemContainer container, int pos1, int pos2);
	void onItemSwapped(PlayItemContainer from, PlayItemContainer to);
}
