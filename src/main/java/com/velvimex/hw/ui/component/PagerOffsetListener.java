/*
 * Moves two views horizontally as a pager slides. The first view shifts left from its base x by
 * the full offset. Once progress is positive, the second view shifts by the offset divided by the
 * pager's scaleRatio. requestPagerLayout passes a layout request on to the pager.
 */
package com.velvimex.hw.ui.component;

import android.view.View;

class PagerOffsetListener implements SlideUpdater {
	final View firstView;
	final AreaSelectScrollViewPager pager;
	final int secondOffset;
	final View secondView;
	final int firstOffset;
	
	PagerOffsetListener(AreaSelectScrollViewPager areaSelectScrollViewPager, View view0, int firstOffset, View view1, int secondOffset) {
		this.pager = areaSelectScrollViewPager;
		this.firstView = view0;
		this.firstOffset = firstOffset;
		this.secondView = view1;
		this.secondOffset = secondOffset;
	}

	@Override
	public void requestPagerLayout() {
		this.pager.requestLayout();
	}

	@Override
	public void updateOffset(int progress, int offset) {
		// Top, bottom and width stay the same and only the horizontal position moves. For example,
		// base 100 and offset 30 put the left edge at 70.
		this.firstView.layout(this.firstOffset - offset, this.firstView.getTop()
				, this.firstOffset - offset + this.firstView.getWidth()
				, this.firstView.getBottom());
		if (progress > 0) {
			// 第二个视图按比例缩小偏移
			int scaledOffset = ((int) (((double) (offset / this.pager.scaleRatio))));
			this.secondView.layout(this.secondOffset - scaledOffset, this.secondView.getTop()
					, this.secondOffset - scaledOffset + this.secondView.getWidth()
					, this.secondView.getBottom());
		}
	}
}
