/*
 * When the three digit wheels of a PtzPopupView finish, combines them into one number and snaps it
 * into the range 1 to 256.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.component.CompletionCallback;

class WheelRangeClamper implements CompletionCallback {
	final PtzPopupView owner;

	WheelRangeClamper(PtzPopupView controller) {
		this.owner = controller;
	}

	@Override
	public void onComplete() {
		// For example, wheels 3,0,0 give 300, which resets them to 2,5,6. Wheels 0,0,0 give 0,
		// which resets them to 0,0,1. Values from 1 to 256 stay as they are.
		int currentValue = 100 * owner.hundredPicker.getCurrentItem() + 10
				* owner.tenPicker.getCurrentItem()
				+ owner.onePicker.getCurrentItem();
		if (currentValue > 256) {
			owner.hundredPicker.setCurrentItem(2, true);
			owner.tenPicker.setCurrentItem(5, true);
			owner.onePicker.setCurrentItem(6, true);
		} else if (currentValue < 1) {
			owner.hundredPicker.setCurrentItem(0, true);
			owner.tenPicker.setCurrentItem(0, true);
			owner.onePicker.setCurrentItem(1, true);
		}
	}
}
