/*
 * Forwards a click on the device-number dialog's right button to its right listener as index 2; it
 * does nothing when no listener is set.
 */
package com.velvimex.hw.ui.component;

import android.view.View;

class DeviceNumberRightClickListener implements View.OnClickListener {
	final DeviceNumberDialog dialog;

	DeviceNumberRightClickListener(DeviceNumberDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.rightListener != null) {
			dialog.rightListener.onButtonClicked(2);
		}
	}
}
