package com.velvimex.hw.ui.component;

/**
 * The sign marks slower or faster and the magnitude is the factor, e.g. HALF is -2.
 */
public enum PLAYBACK_SPEED {
	/** 四分之一倍*/
	QUARTER(-4),
	/** 二分之一倍*/
	HALF(-2),
	/** 一倍*/
	ONE(0),
	/** 二倍*/
	DOUBLE(2),
	/** 四倍*/
	FOURFOLD(4);
	
	public int index;
	
	private PLAYBACK_SPEED(int index) {
		this.index = index;
	}
}
