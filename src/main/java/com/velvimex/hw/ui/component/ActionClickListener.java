package com.velvimex.hw.ui.component;

/**
 * Called with the ActionImageButton that was clicked.
 */
public interface ActionClickListener {
	void onActionClick(ActionImageButton button);
}
