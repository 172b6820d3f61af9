/*
 * When the swap animation ends, clears the highlight on the dragged view and its drop target. It
 * then exchanges their target rectangles and Integer tags, so each view takes the other's slot.
 * dropTarget must be set when the animation ends.
 */
package com.velvimex.hw.ui.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.velvimex.hw.base.util.LogUtil;

class WindowSwapAnimatorListener extends AnimatorListenerAdapter {
	final WindowItemView view;

	WindowSwapAnimatorListener(WindowItemView view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.setViewHighLight(false);
		view.dropTarget.setViewHighLight(false);
		// This view's rectangle is copied first because the next line overwrites it with the
		// target's rectangle.
		int x = view.targetX;
		int y = view.targetY;
		int w = view.targetWidth;
		int h = view.targetHeight;
		view.setWindowRect(view.dropTarget.targetX, view.dropTarget.targetY, view.dropTarget.targetWidth, view.dropTarget.targetHeight);
		view.dropTarget.setWindowRect(x, y, w, h);
		// Both tags must be Integers; the unboxing cast fails otherwise.
		int currentTag = (Integer) view.getTag();
		view.setTag(view.dropTarget.getTag());
		view.dropTarget.setTag(Integer.valueOf(currentTag));
		LogUtil.debug("=================", "currentTag:" + (Integer) view.getTag() + "replaceTag:" + (Integer) view.dropTarget.getTag());
		// The reference is cleared after the swap, so a later animation end does not reuse this
		// target.
		view.dropTarget = null;
	}

}
