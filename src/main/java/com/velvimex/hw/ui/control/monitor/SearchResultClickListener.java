/*
 * Routes taps in the search result list. The footer opens the full result view, and other rows
 * select the camera on that row.
 */
package com.velvimex.hw.ui.control.monitor;

import android.view.View;
import android.widget.AdapterView;

import com.velvimex.hw.ui.model.IUICamera;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
	final GlobalSearchActivity activity;
	SearchResultClickListener(GlobalSearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Position 0 is ignored; the row past the adapter count (the footer) opens all results.
        if (arg2 == 0) {
            return;
        }
        if (arg2 > activity.resultAdapter.getCount()) {
            activity.openMoreResults();
            return;
        }

        // Header rows shift positions, so with one header, tap position 3 reads adapter item 2.
        int realPosition = arg2 - activity.cameraResultList.getHeaderViewsCount();
        IUICamera uicamera = (IUICamera)activity.resultAdapter.getItem(realPosition);
        activity.onCameraSelected(uicamera);
	}
}
