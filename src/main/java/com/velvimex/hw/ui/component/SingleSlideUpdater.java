/*
 * Moves one view left by the animated offset from its start x each frame, keeping its top, bottom
 * and width. requestPagerLayout relayouts the pager when the slide ends.
 */
package com.velvimex.hw.ui.component;

import android.view.View;

class SingleSlideUpdater implements SlideUpdater {
	final AreaSelectScrollViewPager pager;
	final View view;
	final int startX;

	SingleSlideUpdater(AreaSelectScrollViewPager pager, View view, int startX) {
		this.pager = pager;
		this.view = view;
		this.startX = startX;
	}

	@Override
	public void updateOffset(int direction, int offset) {
		view.layout(startX - offset, view.getTop(), startX - offset + view.getWidth(), view.getBottom());
	}

	@Override
	public void requestPagerLayout() {
		pager.requestLayout();
	}
}
