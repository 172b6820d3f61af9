/*
 * Passes a favorite change to the struct's toolbar listener together with the struct; it is
 * ignored when no listener is set.
 */
package com.velvimex.hw.ui.component;

class WindowFavoriteBridge implements WindowFavoriteListener {
	final WindowStruct struct;

	WindowFavoriteBridge(WindowStruct struct) {
		this.struct = struct;
	}
	
	@Override
	public void onFavoriteChanged(boolean selected) {
		if (struct.toolbarListener != null) {
			struct.toolbarListener.onWindowCheckedChanged(struct, selected);
		}
	}

}
