/*
 * Holds touch-tuning defaults: an edge ratio, a minimum step, an offset, pointer tracking indices
 * and a fling factor.
 */
package com.velvimex.hw.ui.component;

public class TouchConfig {
	private float edgeRatio = 0.5f;
	private float minStep = 0.005f;
	private float offset;
	private int pointerId = -1;
	private int activeIndex = -1;
	private float flingFactor = 0.6f;
}
