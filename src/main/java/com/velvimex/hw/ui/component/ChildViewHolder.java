/*
 * Holds one child row's text and selection icon views, stored as the row's tag by the parameter
 * list adapter.
 */
package com.velvimex.hw.ui.component;

import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder {
	TextView contentText;
	ImageView selectIcon;

	final VideoParamPopupWindow window;
	ChildViewHolder(VideoParamPopupWindow window) {
		this.window = window;
	}
}
