/*
 * Places views for each animated offset, then relayouts the pager afterwards.
 */
package com.velvimex.hw.ui.component;

interface SlideUpdater {
	void updateOffset(int direction, int offset);
	void requestPagerLayout();
}
