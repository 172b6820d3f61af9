package com.velvimex.hw.ui.control.imageManager;

import android.view.animation.Animation;

/**
 * Ends a settle-zoom animation of an ImageViewTouch: the scale itself is already set, so the image
 * is only re-centred in its view.
 */
class PullListener implements Animation.AnimationListener {
	PullListener(final ImageViewTouch view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.center(true, true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	final ImageViewTouch view;
}
