/*
 * Pairs an integer slot index with the IUICamera placed in that slot, both set and read through
 * plain accessors.
 */
package com.velvimex.hw.entity;

import com.velvimex.hw.ui.model.IUICamera;

/**
 * 摄像机槽
 */
public class CameraSlot {
	/** 索引 */
	private int index;

	/** 槽中的摄像机*/
	private IUICamera camera;


	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setCamera(IUICamera camera) {
		this.camera = camera;
	}

	public IUICamera getCamera() {
		return camera;
	}
}
