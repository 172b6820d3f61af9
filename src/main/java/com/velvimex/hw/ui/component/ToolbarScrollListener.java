/*
 * Fades a toolbar's two arrows as the scroll progresses. The left arrow's alpha rises with
 * progress/max while the right arrow's falls by the same amount.
 */
package com.velvimex.hw.ui.component;

class ToolbarScrollListener implements ScrollProgressListener {
	final ToolbarContainer container;

	ToolbarScrollListener(ToolbarContainer toolbarContainer) {
		super();
		this.container = toolbarContainer;
	}

	@Override
	public void onScrollProgress(int progress, int offset, int max) {
		// For example, progress 30 of max 120 gives the left arrow 63 and the right arrow 191.
		this.container.leftArrow.getBackground().setAlpha((int) (1.0 * (((double) progress)) / (((double) max)) * 255.0));
		this.container.rightArrow.getBackground().setAlpha((int) (255.0 * (1.0 - 1.0 * (((double) progress)) / (((double) max)))));
	}
}
