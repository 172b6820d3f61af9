/*
 * Mutable pair of camera and index from the UI; ViewEditPresenter.saveView reads both to build
 * control-layer items.
 */
package com.velvimex.hw.ui.model;

public class ViewItem {

	private IUICamera camera;

	private int index;

	public IUICamera getCamera() {
		return camera;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setCamera(IUICamera camera) {
		this.camera = camera;
	}

	public int getIndex() {
		return index;
	}

}
