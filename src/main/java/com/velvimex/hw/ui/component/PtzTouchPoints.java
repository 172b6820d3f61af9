/*
 * Holds a start and an end touch point as x/y float pairs, together with an index and the owning
 * PTZPopFrame.
 */
package com.velvimex.hw.ui.component;

class PtzTouchPoints {
	final PTZPopFrame frame;
	private float[] startPoint;
	private float[] endPoint;
	private int index;

	public PtzTouchPoints(PTZPopFrame ptzPopFrame, int index) {
		super();
		frame = ptzPopFrame;
		this.startPoint = new float[2];
		this.endPoint = new float[2];
		this.index = index;
	}

	public void setStartPoint(float x, float y) {
		this.startPoint[0] = x;
		this.startPoint[1] = y;
	}

	/**
	 * Returns the live array, not a copy, so later setStartPoint calls change what callers already
	 * hold; getEndPoint behaves the same way.
	 */
	public float[] getStartPoint() {
		return this.startPoint;
	}

	public void setEndPoint(float x, float y) {
		this.endPoint[0] = x;
		this.endPoint[1] = y;
	}

	public float[] getEndPoint() {
		return this.endPoint;
	}
}
