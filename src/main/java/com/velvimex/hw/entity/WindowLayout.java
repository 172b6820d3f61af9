/*
 * Holds a position as a Resolution, starting at 0x0, plus separate integer x, y and z values, each
 * set and read through its own accessor.
 */
package com.velvimex.hw.entity;

public class WindowLayout {
	private Resolution position = new Resolution(0, 0);

	private int x = 0;

	private int y = 0;

	private int z = 0;

	public Resolution getPosition() {
		return position;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setPosition(Resolution position) {
		this.position = position;
	}

	public int getX() {
		return x;
	}

	public void setY(int x) {
		this.y = x;
	}

	public int getY() {
		return y;
	}

	public void setZ(int x) {
		this.z = x;
	}

	public int getZ() {
		return z;
	}
}
