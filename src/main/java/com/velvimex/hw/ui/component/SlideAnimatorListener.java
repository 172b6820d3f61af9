/*
 * When a slide animation ends, asks the updater, if any, to relayout the pager and then clears the
 * pager's isAnimating flag. Android also calls onAnimationEnd after a cancel, so the flag is
 * cleared then as well.
 */
package com.velvimex.hw.ui.component;

import android.animation.Animator;

class SlideAnimatorListener implements Animator.AnimatorListener {
	final AreaSelectScrollViewPager pager;
	final SlideUpdater updater;

	SlideAnimatorListener(AreaSelectScrollViewPager pager, SlideUpdater updater) {
		this.pager = pager;
		this.updater = updater;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (updater != null) {
			updater.requestPagerLayout();
		}
		pager.isAnimating = false;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}
}
