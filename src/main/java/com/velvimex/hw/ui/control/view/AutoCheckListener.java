/*
 * Forwards each toggle of the auto-cycle checkbox to the settings activity, which applies that
 * state to its list and presenter.
 */
package com.velvimex.hw.ui.control.view;

import android.widget.CompoundButton;

class AutoCheckListener implements CompoundButton.OnCheckedChangeListener {

	final AutoLiveViewSettingActivity activity;

	AutoCheckListener(AutoLiveViewSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 界面控制
		activity.applyAutoMode(isChecked);
	}

}
