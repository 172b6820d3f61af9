/*
 * Advances a NumberPicker's scroller one step for each message. It passes the change in Y to
 * doScroll and sends the same message again until the scroller finishes.
 */
package com.velvimex.hw.ui.component;

import android.os.Handler;
import android.os.Message;

class PickerScrollHandler extends Handler {
	final NumberPicker picker;
	
	PickerScrollHandler(NumberPicker numberPicker) {
		this.picker = numberPicker;
	}

	@Override
	public void handleMessage(Message msg) {
		this.picker.scroller.computeScrollOffset();
		int currY = this.picker.scroller.getCurrY();
		// The delta is the last Y minus the current Y. For example, last 120 and current 100
		// scroll by 20.
		int delta = this.picker.lastScrollY - currY;
		this.picker.lastScrollY = currY;
		if(delta != 0) {
			this.picker.doScroll(delta);
		}

		// 已接近终点时直接结束滚动
		if(Math.abs(currY - this.picker.scroller.getFinalY()) < 1) {
			currY = this.picker.scroller.getFinalY();
			this.picker.scroller.forceFinished(true);
		}

		if(this.picker.scroller.isFinished()) {
			// Message 0 ends with adjustScroll; any other message ends with finishScrolling.
			if(msg.what == 0) {
				this.picker.adjustScroll();
			}
			else {
				this.picker.finishScrolling();
			}
		}
		else {
			// Sending again with no delay keeps the loop running for as long as the scroller is
			// active.
			this.picker.scrollHandler.sendEmptyMessage(msg.what);
		}
	}
}
