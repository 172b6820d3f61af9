/*
 * On click, reads the container's favorite icon: a selected icon is reported as a removal,
 * otherwise as an addition, to the struct's favorite listener. This class does not change the icon
 * itself.
 */
package com.velvimex.hw.ui.component;

import android.view.View;

class FavoriteToggleListener implements View.OnClickListener {
	final WindowStruct struct;

	FavoriteToggleListener(WindowStruct struct) {
		this.struct = struct;
	}

	@Override
	public void onClick(View v) {
		if (struct.getContainer().getFavoriteImageView().isSelected()) {
			struct.favoriteListener.onFavoriteRemoved(struct);
		} else {
			struct.favoriteListener.onFavoriteAdded(struct);
		}
	}
}
