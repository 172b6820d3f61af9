package com.velvimex.hw.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid of thumbnails inside a list row: it takes the full height of its items and leaves the
 * scrolling to the list around it.
 */
public class ImagesGridView extends GridView {

	public ImagesGridView(Context context) {
		super(context);
	}

	public ImagesGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImagesGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int fullHeight = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, fullHeight);
	}
}
