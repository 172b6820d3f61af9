/*
 * Clears the window item's highlight when its animation ends; other animation events are ignored
 * by the adapter base class.
 */
package com.velvimex.hw.ui.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class WindowHighlightAnimatorListener extends AnimatorListenerAdapter {
	final WindowItemView view;

	WindowHighlightAnimatorListener(WindowItemView view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.setViewHighLight(false);
	}
}
