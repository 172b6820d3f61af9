/*
 * Turns gestures on a NumberPicker into picker scrolling. A drag scrolls directly through
 * doScroll. A fling starts the picker's scroller and the message loop in PickerScrollHandler. A
 * touch-down during a scroll stops both.
 */
package com.velvimex.hw.ui.component;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PickerGestureListener extends GestureDetector.SimpleOnGestureListener {
	final NumberPicker picker;
	
	PickerGestureListener(NumberPicker numberPicker) {
		this.picker = numberPicker;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		// The return value reports whether the down event was handled. It is true only when a
		// scroll was in progress and has been stopped.
		boolean handled = true;
		if(this.picker.scrollingPerformed) {
			this.picker.scroller.forceFinished(true);
			this.picker.cancelScrolling();
		}
		else {
			handled = false;
		}

		return handled;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The fling starts from the absolute scroll position: item index × item height + the
		// partial offset. For example, item 3, height 40 and offset 10 give 130.
		this.picker.lastScrollY = this.picker.currentItem * this.picker.getItemHeight() + this.picker.scrollingOffset;
		// A cyclic picker gets an effectively unbounded range from -MAX_VALUE to MAX_VALUE. Other
		// pickers are limited to 0..count × itemHeight.
		int maxY = this.picker.cyclic ? Integer.MAX_VALUE : this.picker.adapter.getCount()
				* this.picker.getItemHeight();
		int minY = this.picker.cyclic ? -maxY : 0;

		// Vertical velocity is negated and halved, so velocityY 1000 gives -500.
		this.picker.scroller.fling(0, this.picker.lastScrollY, 0, ((int) (-velocityY)) / 2, 0, 0
				, minY, maxY);
		// Message 0 drives PickerScrollHandler, which calls adjustScroll when the scroller
		// finishes.
		this.picker.setNextMessage(0);
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX
			, float distanceY) {
		this.picker.startScrolling();
		// distanceY is negated because the detector reports it as the previous position minus the
		// current one.
		this.picker.doScroll(((int) (-distanceY)));
		return true;
	}
}
