/*
 * Pairs a view window position (-1 when unset) with its camera.
 */
package com.velvimex.hw.business.domain;

public class DOViewItem {

	/**
	 * 视图窗口位置号
	 */
	public int windowNo = -1;
	
	/**
	 * 视图窗口对应的摄像头对象
	 */
	public DOCamera camera;
}
