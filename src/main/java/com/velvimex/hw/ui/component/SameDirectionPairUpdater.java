/*
 * Lays out views for one frame of the pager's slide. The primary view moves right by the offset
 * from its start x. The secondary view moves only when direction is above 1, in the same direction
 * but by the offset divided by the pager's scaleRatio. Top, bottom and width are kept for both
 * views.
 */
package com.velvimex.hw.ui.component;

import android.view.View;

class SameDirectionPairUpdater implements SlideUpdater {
	final AreaSelectScrollViewPager pager;
	final View primaryView;
	final int primaryStartX;
	final View secondaryView;
	final int secondaryStartX;

	SameDirectionPairUpdater(AreaSelectScrollViewPager pager, View primaryView, int primaryStartX, View secondaryView, int secondaryStartX) {
		this.pager = pager;
		this.primaryView = primaryView;
		this.primaryStartX = primaryStartX;
		this.secondaryView = secondaryView;
		this.secondaryStartX = secondaryStartX;
	}

	@Override
	public void updateOffset(int direction, int offset) {
		primaryView.layout(primaryStartX + offset, primaryView.getTop(),
				primaryStartX + offset + primaryView.getWidth(),
				primaryView.getBottom());
		if (direction > 1) {
			// Example: with an offset of 90 and a scaleRatio of 3, the secondary view moves 30 px
			// while the primary view moves 90 px.
			int secondaryOffset = (int) (offset / pager.scaleRatio);
			secondaryView.layout(secondaryStartX + secondaryOffset, secondaryView.getTop(), secondaryStartX + secondaryOffset
					+ secondaryView.getWidth(), secondaryView.getBottom());
		}
	}

	@Override
	public void requestPagerLayout() {
		pager.requestLayout();
	}
}
