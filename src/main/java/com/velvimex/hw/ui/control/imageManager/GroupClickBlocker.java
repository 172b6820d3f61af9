/*
 * Group click listener that returns true to consume every group click, so tapping a header neither
 * expands nor collapses that group.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickBlocker implements ExpandableListView.OnGroupClickListener {
	GroupClickBlocker(final ImageManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onGroupClick(final ExpandableListView parent, final View v,
			final int groupPos, final long id) {
		return true;
	}
	
	final ImageManagerActivity activity;
}
