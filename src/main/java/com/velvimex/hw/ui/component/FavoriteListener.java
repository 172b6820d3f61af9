/*
 * Notified with the window struct when a favorite is added or removed.
 */
package com.velvimex.hw.ui.component;

public interface FavoriteListener {
	void onFavoriteAdded(WindowStruct struct);

	void onFavoriteRemoved(WindowStruct struct);
}
