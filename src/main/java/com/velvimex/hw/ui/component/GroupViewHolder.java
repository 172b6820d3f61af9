/*
 * Holds one group row's title, selected-value text and drop-down icon views, stored as the row's
 * tag by the adapter.
 */
package com.velvimex.hw.ui.component;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
	TextView titleText;
	TextView contentText;
	ImageView dropIcon;

	final VideoParamPopupWindow window;
	GroupViewHolder(VideoParamPopupWindow window) {
		this.window = window;
	}
}
