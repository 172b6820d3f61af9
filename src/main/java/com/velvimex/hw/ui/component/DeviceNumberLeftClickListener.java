/*
 * Forwards a click on the device-number dialog's left button to its left listener as index 1; it
 * does nothing when no listener is set.
 */
package com.velvimex.hw.ui.component;

import android.view.View;

class DeviceNumberLeftClickListener implements View.OnClickListener {
	final DeviceNumberDialog dialog;

	DeviceNumberLeftClickListener(DeviceNumberDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.leftListener != null) {
			dialog.leftListener.onButtonClicked(1);
		}
	}
}
