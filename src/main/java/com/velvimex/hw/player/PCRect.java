package com.velvimex.hw.player;

/**
 * A rectangle of the play area in pixels (left, top, right, bottom), passed to and filled by the
 * player natives (digital zoom).
 */
public class PCRect {
	public float left;
	public float top;
	public float right;
	public float bottom;

	public PCRect() {}

	public PCRect(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public int getLeft() {
		return (int) left;
	}

	public int getTop() {
		return (int) top;
	}

	public int getRight() {
		return (int) right;
	}

	public int getBottom() {
		return (int) bottom;
	}
}
