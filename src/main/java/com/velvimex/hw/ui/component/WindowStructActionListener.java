package com.velvimex.hw.ui.component;

public interface WindowStructActionListener {
	/**
	 * Callbacks for a window struct's refresh and add-channel buttons.
	 */
	public void onRefreshClicked(WindowStruct struct);

	public void onAddChannelClicked(WindowStruct struct);
}
