package com.velvimex.hw.ui.component.wheel;

/**
 * Told each time a wheel's current item changes, with the item before and after.
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
