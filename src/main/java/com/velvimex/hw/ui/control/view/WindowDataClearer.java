/*
 * When the done callback fires, clears the selected window and also drops its data from the
 * current view's item list.
 */
package com.velvimex.hw.ui.control.view;

import com.velvimex.hw.ui.component.DoneCallback;
import com.velvimex.hw.ui.component.WindowItemView;

class WindowDataClearer implements DoneCallback {

	final ViewManagerActivityNew owner;

	WindowDataClearer(ViewManagerActivityNew owner) {
		this.owner = owner;
	}

	@Override
	public void onDone() {
		WindowItemView window = (WindowItemView) owner.monitorLayout.getItemView(owner.selectedWindow);
		if (null != window) {
			// The data is removed before setData(null) replaces it; with no currentView, only the
			// window itself is cleared.
			if (null != owner.currentView) {
				owner.currentView.getuiViewItems().remove(window.getData());
			}
			window.setData(null);
		}
	}

}
