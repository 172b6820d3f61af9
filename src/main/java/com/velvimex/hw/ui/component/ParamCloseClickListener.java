/*
 * Closes the parameter popup first and then reports the cancellation; it expects the popup's
 * paramSelectListener to be set.
 */
package com.velvimex.hw.ui.component;

import android.view.View;

class ParamCloseClickListener implements View.OnClickListener {
	final VideoParamPopupWindow popup;

	ParamCloseClickListener(VideoParamPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
		popup.paramSelectListener.onCancelled();
	}
}
