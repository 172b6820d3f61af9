/*
 * Click listener bound to one Image and its position; on click it passes the image path and
 * position to the adapter's listener. That listener is read at click time, and with none set the
 * click is dropped.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.view.View;

import com.velvimex.hw.entity.Image;

class ImageClickListener implements View.OnClickListener
{
	final ImageViewPagerAdapter adapter;
	final Image image;
	final int position;

	ImageClickListener(ImageViewPagerAdapter paramImageViewPagerAdapter, Image paramImage, int paramInt)
	{
		this.adapter = paramImageViewPagerAdapter;
		this.image = paramImage;
		this.position = paramInt;
	}

	@Override
	public void onClick(View paramView)
	{
		if (this.adapter.listener != null)
		{
			this.adapter.listener.onImageClick(this.image.getImagePath(), this.position);
		}
	}
}
