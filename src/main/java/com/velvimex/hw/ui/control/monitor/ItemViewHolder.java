/*
 * Holds the row views of an AreaAdapter item, together with a reference back to its owning
 * adapter.
 */
package com.velvimex.hw.ui.control.monitor;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ItemViewHolder {
	final AreaAdapter owner;
	RelativeLayout itemLayout;
	ImageView thumbnail;
	TextView nameText;
	ImageView statusIcon;
	
	ItemViewHolder(AreaAdapter owner){
		this.owner = owner;
	}
}
