/*
 * Pairs a camera with the window index it fills.
 */
package com.velvimex.hw.ui.model;

public interface IUIViewItem {

	IUICamera getCamera();

	int getWindowIndex();
}
