/*
 * Stores a rectangle as float left, top, right and bottom edges, all zero by default, and derives
 * its width and height from those edges.
 */
package com.velvimex.hw.entity;

public class FloatRect {
	private float left = 0;

	private float top = 0;

	private float right = 0;

	private float bottom = 0;

	public FloatRect() {
	}

	public FloatRect(float l, float t, float r, float b) {
		this.left = l;
		this.top = t;
		this.right = r;
		this.bottom = b;
	}

	public float getLeft() {
		return left;
	}

	public void setLeft(float left) {
		this.left = left;
	}

	public void setBounds(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public float getTop() {
		return top;
	}

	public void setTop(float top) {
		this.top = top;
	}

	public float getRight() {
		return right;
	}

	public void setRight(float right) {
		this.right = right;
	}

	public float getBottom() {
		return bottom;
	}

	public void setBottom(float bottom) {
		this.bottom = bottom;
	}

	/**
	 * Right minus left, with no ordering of edges enforced, so right 2 and left 5 gives -3.
	 */
	public float getWidth() {
		return right - left;
	}

	/**
	 * Bottom minus top, likewise negative when bottom is less than top.
	 */
	public float getHeight() {
		return bottom - top;
	}
}
