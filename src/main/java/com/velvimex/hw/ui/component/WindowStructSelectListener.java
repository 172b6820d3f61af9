/*
 * Click handler that sends the click to the struct's addChannelListener as a refresh request; that
 * listener must be set.
 */
package com.velvimex.hw.ui.component;

import android.view.View;

class WindowStructSelectListener implements View.OnClickListener {
	final WindowStruct struct;

	WindowStructSelectListener(WindowStruct struct) {
		this.struct = struct;
	}

	@Override
	public void onClick(View v) {
		struct.addChannelListener.onRefreshClicked(struct);
	}
}
