/*
 * Handles clicks in the more-result list. It turns the list position into an adapter index, then
 * acts on the activity's listType: camera clicks go to handleCameraClick, and site and area clicks
 * show a short toast with the item name.
 */
package com.velvimex.hw.ui.control.monitor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.velvimex.hw.ui.control.entity.UIRegionInfo;
import com.velvimex.hw.ui.control.entity.UISiteInfo;
import com.velvimex.hw.ui.model.IUICamera;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

	final GlobalSearchMoreResultActivity activity;

	SearchItemClickListener(GlobalSearchMoreResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows shift positions: with one header, position 3 maps to adapter index 2.
		int i = position - activity.resultListView.getHeaderViewsCount();
		switch (activity.listType) {
		case "camera":
			IUICamera camera = (IUICamera) activity.cameraAdapter.getItem(i);
			activity.handleCameraClick(camera);
			break;
		case "site":
	        UISiteInfo site = (UISiteInfo)activity.siteAdapter.getItem(i);
	        Toast.makeText(activity.getBaseContext(), "----------点击了"+site.getName(), Toast.LENGTH_SHORT).show();
			break;
		case "area":
			UIRegionInfo area =(UIRegionInfo) activity.areaAdapter.getItem(i);
	        Toast.makeText(activity.getBaseContext(), "----------点击了"+area.getName(), Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
