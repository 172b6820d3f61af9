/*
 * Caches the child views of one ImageSelectAdapter grid cell; it is stored as the cell's tag so
 * that getView avoids repeated lookups.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class ThumbnailViewHolder 
{
	final ImageSelectAdapter owner;
	ImageView thumbnail;
	ImageView videoBadge;
	ImageView selectedBadge;
	RelativeLayout layout;
    
	ThumbnailViewHolder(ImageSelectAdapter paramImageGroupAdapter)
    {
		this.owner = paramImageGroupAdapter;
    }

}
