/*
 * Forwards a tap in one group's thumbnail grid to the group adapter's itemListener. It passes the
 * group index fixed at construction, the tapped position within the grid and the cell's
 * selected-badge ImageView.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.stareyes.hw.R;

class ThumbnailItemClickListener implements AdapterView.OnItemClickListener
{
	final ImageGroupAdapter owner;
	final int groupIndex;

	ThumbnailItemClickListener(ImageGroupAdapter paramImageGroupAdapter, int paramInt)
	{
		this.owner = paramImageGroupAdapter;
		this.groupIndex = paramInt;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		ImageView localImageView = (ImageView) paramView.findViewById(R.id.images_thumbnail_item_selected_bg_imageview);
		// The listener is read at tap time; with none set, the tap is ignored.
		if (this.owner.itemListener != null)
		{
			this.owner.itemListener.onThumbnailSelected(this.groupIndex, paramInt, localImageView);
		}
	}
}
