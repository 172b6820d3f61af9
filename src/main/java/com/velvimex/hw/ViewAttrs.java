/*
 * Holds attribute id arrays for two custom views, plus index constants that give each attribute's
 * position in its array.
 */
package com.velvimex.hw;

import com.stareyes.hw.R;

/**
 * Styleable attribute arrays and their indexes for custom views.
 */
public final class ViewAttrs {

	public static final int[] RefreshableListView = { R.attr.mode };

	public static final int RefreshableListView_mode = 0;

	public static final int[] PageIndicator = { R.attr.currentPage,
			R.attr.totalPages, R.attr.isMultiSelect, R.attr.itemDrawable };

	/**
	 * Each index must match the attribute's slot in the array above; for example, totalPages is at
	 * index 1.
	 */
	public static final int PageIndicator_currentPage = 0;

	public static final int PageIndicator_totalPages = 1;

	public static final int PageIndicator_isMultiSelect = 2;

	public static final int PageIndicator_itemDrawable = 3;
}
