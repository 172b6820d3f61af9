/*
 * Handles taps on a child row in the parameter popup's expandable list. When a selection listener
 * is set and a child other than the current one is tapped, it stores the new index in that group
 * and refreshes the adapter, so the check icons and the group summary redraw. It then sends the
 * chosen item's index through the callback that matches the group's id.
 */
package com.velvimex.hw.ui.component;

import android.view.View;
import android.widget.ExpandableListView;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.control.entity.Resolution;
import com.velvimex.hw.ui.control.entity.SelectableItemGroup;

class ParamChildClickListener implements ExpandableListView.OnChildClickListener {
	final VideoParamPopupWindow popup;

	ParamChildClickListener(VideoParamPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		LogUtil.debug("VideoParamPopupWindow",
				"mExpandableListView.onChildClick groupPosition=" + groupPosition + " childPosition=" + childPosition);
		// With no listener set, the tap is still consumed but the selection is not recorded at
		// all.
		if (popup.paramSelectListener != null) {
			SelectableItemGroup group = popup.paramGroups.get(groupPosition);
			// Tapping the child that is already selected changes nothing and sends no callback.
			if (group.getSelectedIndex() != childPosition) {
				group.setSelectedIndex(childPosition);
				popup.adapter.notifyDataSetChanged();

				// Id 1 turns the item index into a Resolution and reports its width and height.
				// Ids 2, 3 and 4 report the raw item index as an option, a mode or an item. Any
				// other id only updates the selection.
				switch (group.getId()) {
					case 1:
						Resolution resolution = new Resolution(group.getItems().get(childPosition).getIndex());
						popup.paramSelectListener.onRangeSelected(resolution.getWidth(), resolution.getHeight());
						break;
					case 2:
						popup.paramSelectListener.onOptionSelected(group.getItems().get(childPosition).getIndex());
						break;
					case 3:
						popup.paramSelectListener.onSwitchMode(group.getItems().get(childPosition).getIndex());
						break;
					case 4:
						popup.paramSelectListener.onItemSelected(group.getItems().get(childPosition).getIndex());
						break;
					default:
						break;
				}
			}
		}
		// Returning true marks the click as handled whatever branch ran.
		return true;
	}
}
