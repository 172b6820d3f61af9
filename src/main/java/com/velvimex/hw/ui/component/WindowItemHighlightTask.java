/*
 * When run, marks the item as long-clicked and starts its press animation.
 */
package com.velvimex.hw.ui.component;

class WindowItemHighlightTask implements Runnable {
	final WindowItemView view;

	WindowItemHighlightTask(WindowItemView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.longClick = true;
		view.animatePress();
	}
}
