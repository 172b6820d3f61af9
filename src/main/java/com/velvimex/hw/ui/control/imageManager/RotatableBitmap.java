/*
 * Pairs a bitmap with a rotation in degrees. It derives the displayed size and the Matrix that
 * draws the rotated bitmap with its top-left corner at the origin.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatableBitmap {
	private Bitmap mBitmap;
	private int mRotation;

	public RotatableBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
		mRotation = 0;
	}

	public int getRotation() {
		return mRotation;
	}

	public void setRotation(int rotation) {
		mRotation = rotation;
	}

	public void setBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	/**
	 * 获取bitmap矩阵，用于将bitmap显示到控件中;
	 * 经过查看matrix差，平移操作是在旋转之后
	 */
	public Matrix getRotationMatrix() {
		Matrix matrix = new Matrix();
		// Zero rotation returns the identity matrix.
		if (mRotation == 0)
			return matrix;
		// 首先将bitmap中心点平移到0,0, 所以先向负方向平移bitmap的宽高的一半
		matrix.preTranslate(-(mBitmap.getWidth() / 2),
				-(mBitmap.getHeight() / 2));
		// Example: a 400x300 bitmap at 90 degrees is first translated by -200,-150 so its center
		// sits at 0,0, then rotated. It is then shifted by half the display size, 150,200, so it
		// spans 0..300 by 0..400.
		matrix.postRotate(mRotation);
		// 旋转过后，需要再平移一次
		matrix.postTranslate(getDisplayWidth() / 2, getDisplayHeight() / 2);
		return matrix;
	}

	public boolean isQuarterTurn() {
		// True for odd multiples of 90, such as 90, 270 or -90, and false for 180. Integer
		// division also makes 135 count as a quarter turn.
		return ((mRotation / 90) % 2 != 0);
	}

	public int getDisplayHeight() {
		return isQuarterTurn() ? mBitmap.getWidth() : mBitmap.getHeight();
	}

	public int getDisplayWidth() {
		return isQuarterTurn() ? mBitmap.getHeight() : mBitmap.getWidth();
	}

}
