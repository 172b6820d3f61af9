package com.velvimex.hw.ui.component;

public interface WindowStructActionListener {
	/**
	 * Select and remove callbacks for a window struct's buttons.
	 */
	public void onWindowSelected(WindowStruct struct);

	public void onWindowRemoved(WindowStruct struct);
}
