/*
 * Turns a tap in the camera list into opening search or selecting the camera at the tapped
 * position minus one.
 */
package com.velvimex.hw.ui.control.monitor;

import android.view.View;
import android.widget.AdapterView;

import com.velvimex.hw.ui.model.IUICamera;

class CameraListItemClickListener implements AdapterView.OnItemClickListener {
	final CameraListActivity activity;
	CameraListItemClickListener(CameraListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Position 0 and positions past getCount() do nothing. With 5 items and no search row,
		// positions 1 to 5 fetch cameras 0 to 4.
		if(arg2 == 0 || arg2 > activity.cameraAdapter.getCount()) {
			return;
		}

		if(activity.cameraAdapter.isShowSearch() && arg2 == 1) {
			activity.openSearch();
		} else {
			IUICamera uicamera = activity.cameraAdapter.getCamera(arg2 - 1);
			if(uicamera != null) {
				activity.onCameraSelected(uicamera);
			}
		}
	}
}
