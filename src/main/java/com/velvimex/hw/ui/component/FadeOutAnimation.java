/*
 * Animation that fades an ImageView's background from opaque to transparent as it runs. On its
 * last frame it hides the view and asks the given window group to redraw.
 */
package com.velvimex.hw.ui.component;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

public class FadeOutAnimation extends Animation {
	private ImageView imageView;
	private WindowGroup windowGroup;

	public FadeOutAnimation(ImageView imageView, WindowGroup windowGroup) {
		super();
		this.imageView = imageView;
		this.windowGroup = windowGroup;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		if(this.imageView != null) {
			// Alpha falls linearly with time. For example, interpolatedTime 0.25 gives 0.75 × 255,
			// truncated to 191.
			this.imageView.getBackground().setAlpha((int) ((1.0f - interpolatedTime) * 255.0f));
			// The view is hidden only on the frame where interpolatedTime is exactly 1.
			if(((double) interpolatedTime) == 1.0) {
				this.imageView.setVisibility(View.GONE);
				if(this.windowGroup != null) {
					this.windowGroup.invalidate();
				}

			}
		}

	}
}
