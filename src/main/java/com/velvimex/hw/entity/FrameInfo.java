/*
 * Records a frame size as a Resolution starting at 0x0, an integer index, and an enabled flag that
 * can only be read.
 */
package com.velvimex.hw.entity;

public class FrameInfo {
	private Resolution size = new Resolution(0, 0);

	private int index = 0;

	private boolean enabled = false;

	public Resolution getSize() {
		return size;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	;

	public void setSize(Resolution size) {
		this.size = size;
	}

	public int getIndex() {
		return index;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
