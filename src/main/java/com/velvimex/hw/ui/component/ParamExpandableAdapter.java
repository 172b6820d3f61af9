/*
 * Expandable list adapter that shows the popup's paramGroups as group rows and each group's items
 * as child rows. Every call reads window.paramGroups live, so whoever changes a group's selection
 * must call notifyDataSetChanged, as ParamChildClickListener does. Group rows show the title, the
 * selected item's label and an icon whose state follows expansion. Child rows show the item label
 * and mark the selected index. Rows are reused through convertView, with their views cached in
 * holders stored as tags.
 */
package com.velvimex.hw.ui.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.stareyes.hw.R;

class ParamExpandableAdapter extends BaseExpandableListAdapter {
	private LayoutInflater inflater = null;
	final VideoParamPopupWindow window;

	public ParamExpandableAdapter(VideoParamPopupWindow window) {
		super();
		this.window = window;
		// The inflater comes from window.context, so the window's context must be set before this
		// adapter is built.
		inflater = (LayoutInflater) window.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return window.paramGroups.get(groupPosition).getItems().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are simply positions; hasStableIds returns false, so the list does not rely on them
		// across data changes.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		if (convertView == null) {
			// The row is inflated without a parent, so the root's layout parameters from the XML
			// are not applied.
			convertView = inflater.inflate(R.layout.video_param_child_item, null);
			holder = new ChildViewHolder(window);
			convertView.setTag(holder);
			holder.contentText = (TextView) convertView.findViewById(R.id.child_content_tv);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.child_select_icon_iv);
		} else {
			// A reused row always carries the ChildViewHolder set as its tag when it was first
			// inflated.
			holder = (ChildViewHolder) convertView.getTag();
		}
		holder.contentText.setText(window.paramGroups.get(groupPosition).getItems().get(childPosition).getLabel());
		// The icon is set both ways because a reused row can carry an old state. Example: with a
		// selected index of 2, only the third child's icon is selected and every other icon is
		// cleared.
		if (childPosition == window.paramGroups.get(groupPosition).getSelectedIndex()) {
			holder.selectIcon.setSelected(true);
		} else {
			holder.selectIcon.setSelected(false);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The child count follows the group's item list, so an empty group expands to no rows.
		return window.paramGroups.get(groupPosition).getItems().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return window.paramGroups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return window.paramGroups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.video_param_group_item, null);
			holder = new GroupViewHolder(window);
			convertView.setTag(holder);
			holder.titleText = (TextView) convertView.findViewById(R.id.group_title_tv);
			holder.contentText = (TextView) convertView.findViewById(R.id.group_content_tv);
			holder.dropIcon = (ImageView) convertView.findViewById(R.id.group_drop_down_iv);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		holder.titleText.setText(window.paramGroups.get(groupPosition).getTitle());
		// The summary shows the label of the group's selected item, so it changes once a child
		// click triggers notifyDataSetChanged.
		holder.contentText.setText(window.paramGroups.get(groupPosition).getSelectedItem().getLabel());
		// The icon is selected while the group is expanded and cleared when it is collapsed.
		holder.dropIcon.setSelected(isExpanded);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row stays enabled, so child taps reach the list's child-click listener.
		return true;
	}
}
