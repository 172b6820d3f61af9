package com.velvimex.hw.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A small map of a view's window grid: the cells of the windows in use are filled. The grid is the
 * smallest of 1, 2 x 2, 3 x 3 or 4 x 4 that holds the highest window index.
 */
public class DrawLocationView extends View {
	private final Paint linePaint = new Paint();
	private final Paint framePaint = new Paint();
	private final Paint selectedPaint = new Paint();
	private final List<Integer> windowIndexes = new ArrayList<Integer>();
	private int drawWidth;
	private int drawHeight;

	public DrawLocationView(Context context) {
		super(context);
		init();
	}

	public DrawLocationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DrawLocationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(1);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2);
		selectedPaint.setStyle(Paint.Style.FILL);
	}

	/**
	 * Colour resource ids: grid lines, outer frame, cells in use.
	 */
	public void setPaintColor(int lineColorRes, int fillColorRes, int selectedColorRes) {
		linePaint.setColor(getResources().getColor(lineColorRes));
		framePaint.setColor(getResources().getColor(fillColorRes));
		selectedPaint.setColor(getResources().getColor(selectedColorRes));
		invalidate();
	}

	public void setLocationParameters(List<Integer> windowIndexes, int width, int height) {
		this.windowIndexes.clear();
		this.windowIndexes.addAll(windowIndexes);
		this.drawWidth = width;
		this.drawHeight = height;
		invalidate();
	}

	/**
	 * Windows per row and column for the highest index in use.
	 */
	int getGridSize() {
		int max = 0;
		for (Integer index : windowIndexes) {
			max = Math.max(max, index);
		}
		int size = 1;
		while (size * size <= max && size < 4) {
			size++;
		}
		return size;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = drawWidth > 0 ? drawWidth : getWidth();
		int height = drawHeight > 0 ? drawHeight : getHeight();
		int size = getGridSize();
		float cellWidth = (float) width / size;
		float cellHeight = (float) height / size;
		for (Integer index : windowIndexes) {
			if (index < 0 || index >= size * size) {
				continue;
			}
			float left = (index % size) * cellWidth;
			float top = (index / size) * cellHeight;
			canvas.drawRect(left, top, left + cellWidth, top + cellHeight, selectedPaint);
		}
		for (int i = 1; i < size; i++) {
			canvas.drawLine(i * cellWidth, 0, i * cellWidth, height, linePaint);
			canvas.drawLine(0, i * cellHeight, width, i * cellHeight, linePaint);
		}
		canvas.drawRect(1, 1, width - 1, height - 1, framePaint);
	}
}
