package com.velvimex.hw.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out as a square grid (4 x 4 for 16 windows), left to right, top to bottom, each
 * cell width / columns wide and three quarters as high. Each WindowItemView child is told its
 * resting rect, which its drag and swap animations are measured against. Windows are found by their
 * tag (the window index), which swapping exchanges, not by child order.
 */
public class FlowLayout extends ViewGroup {

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private int getColumns() {
		int columns = (int) Math.ceil(Math.sqrt(getChildCount()));
		return Math.max(1, columns);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int columns = getColumns();
		int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
		int cellHeight = cellWidth * 3 / 4;
		int rows = (getChildCount() + columns - 1) / columns;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
		}
		int height = rows * cellHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int columns = getColumns();
		int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / columns;
		int cellHeight = cellWidth * 3 / 4;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// A window's cell follows its index, so a swap of tags moves the windows' slots.
			int index = child.getTag() instanceof Integer ? (Integer) child.getTag() : i;
			int left = getPaddingLeft() + (index % columns) * cellWidth;
			int top = getPaddingTop() + (index / columns) * cellHeight;
			child.setTranslationX(0);
			child.setTranslationY(0);
			child.layout(left, top, left + cellWidth, top + cellHeight);
			if (child instanceof WindowItemView) {
				((WindowItemView) child).setWindowRect(left, top, cellWidth, cellHeight);
			}
		}
	}

	/**
	 * The child whose tag is windowIndex, or null.
	 */
	public View getItemView(int windowIndex) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			Object tag = child.getTag();
			if (tag instanceof Integer && (Integer) tag == windowIndex) {
				return child;
			}
		}
		return null;
	}
}
