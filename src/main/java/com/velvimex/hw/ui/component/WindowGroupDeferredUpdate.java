/*
 * Unless a click is already pending, marks one as pending and notifies the selection. It passes
 * false when the previous window and the selected window are the same object, and true otherwise.
 */
package com.velvimex.hw.ui.component;

class WindowGroupDeferredUpdate implements Runnable {
	final WindowGroup group;

	WindowGroupDeferredUpdate(WindowGroup group) {
		this.group = group;
	}

	@Override
	public void run() {
		if (!group.clickPending) {
			group.clickPending = true;
			if (group.previousWindow == group.selectedWindow) {
				WindowGroup.notifySelected(group, false);
			} else {
				WindowGroup.notifySelected(group, true);
			}
		}
	}
}
