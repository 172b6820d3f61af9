/*
 * A ViewPager subclass that adds no behavior; both constructors pass their arguments straight to
 * ViewPager.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ImageViewPager extends ViewPager
{

	public ImageViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ImageViewPager(Context context)
	{
		super(context);
	}

}
