/*
 * Selection listener that ignores the count it receives and calls updateLocalCount on the activity
 * behind the given ImageListListener.
 */
package com.velvimex.hw.ui.control.imageManager;

class RefreshListener implements SelectionCountListener {
	RefreshListener(final ImageListListener outer) {
		this.outer = outer;
	}
	
	@Override
	public void onSelectionCountChanged(final int album) {
		outer.activity.updateLocalCount();
	}
	
	final ImageListListener outer;
}
