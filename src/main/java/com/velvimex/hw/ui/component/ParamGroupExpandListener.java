/*
 * When a group expands, collapses every other group, so only the newly opened parameter group
 * stays expanded.
 */
package com.velvimex.hw.ui.component;

import android.widget.ExpandableListView;

class ParamGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final VideoParamPopupWindow popup;

	ParamGroupExpandListener(VideoParamPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		for (int i = 0; i < popup.paramGroups.size(); i++) {
			if (groupPosition != i) {
				popup.expandableListView.collapseGroup(i);
			}
		}
	}
}
