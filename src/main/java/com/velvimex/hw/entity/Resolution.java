/*
 * A width-and-height pair that orders itself by pixel area and prints as "WxH", e.g. "1920x1080".
 */
package com.velvimex.hw.entity;

public class Resolution implements Comparable {
	private int width = 0;

	private int height = 0;

	public Resolution() {

	}

	public Resolution(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getArea() {
		return width * height;
	}

	/**
	 * Returns 1, -1 or 0 by area alone, so 4x3 and 2x6 (both 12) compare as equal.
	 */
	public int compareArea(Resolution another) {
		return getArea() > another.getArea()
				? 1
				: (getArea() < another.getArea() ? -1 : 0);
	}

	public void setWidth(int w) {
		this.width = w;
	}

	public int getWidth() {
		return width;
	}

	public void setHeight(int h) {
		this.height = h;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public int compareTo(Object o) {
		// Casts the argument, so a non-Resolution object throws ClassCastException.
		return compareArea((Resolution) o);
	}

	@Override
	public String toString() {
		return width + "x" + height;
	}
}
