/*
 * Passes each animated value to the updater as the offset, with the fixed startValue as the
 * direction argument. The animator must produce Integer values, or the cast fails.
 */
package com.velvimex.hw.ui.component;

import android.animation.ValueAnimator;

class SlideAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final AreaSelectScrollViewPager pager;
	final int startValue;
	final SlideUpdater updater;

	SlideAnimatorUpdateListener(AreaSelectScrollViewPager pager, SlideUpdater updater, int startValue) {
		this.pager = pager;
		this.updater = updater;
		this.startValue = startValue;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int value = (Integer) animation.getAnimatedValue();
		if (updater != null) {
			updater.updateOffset(startValue, value);
		}
	}
}
