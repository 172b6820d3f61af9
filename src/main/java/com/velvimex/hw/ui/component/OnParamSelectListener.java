/*
 * Receives choices made in the video parameter popup: a width and height, an option, a mode or an
 * item index, or a cancellation.
 */
package com.velvimex.hw.ui.component;

public interface OnParamSelectListener {
	public void onOptionSelected(int optionBitmap);

	public void onItemSelected(int fpsIndex);

	public void onCancelled();
	
	public void onSwitchMode(int modeIndex);

	public void onRangeSelected(int width, int height);
}
