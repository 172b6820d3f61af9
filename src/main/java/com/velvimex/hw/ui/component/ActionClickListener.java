/*
 * Callback that receives the toolbar action button that was clicked.
 */
package com.velvimex.hw.ui.component;

import com.velvimex.hw.ui.component.Toolbar.ActionImageButton;

public interface ActionClickListener {
	void onActionClick(ActionImageButton button);
}
