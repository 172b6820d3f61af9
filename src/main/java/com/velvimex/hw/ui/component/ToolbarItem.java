/*
 * State for one toolbar entry: its action, a badge number, and checked and enabled flags. checked
 * starts false and enabled starts true. The setters only store values and trigger no redraw or
 * callback.
 */
package com.velvimex.hw.ui.component;

import com.velvimex.hw.ui.component.Toolbar.ACTION_ENUM;

public class ToolbarItem {
	ACTION_ENUM action;
	private int badge;
	private boolean checked;
	private boolean enabled;

	public ToolbarItem(ACTION_ENUM action, int badge) {
		super();
		this.checked = false;
		this.enabled = true;
		this.action = action;
		this.badge = badge;
	}

	public ACTION_ENUM getAction() {
		return this.action;
	}

	public void setBadge(int badge) {
		this.badge = badge;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public int getBadge() {
		return this.badge;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isChecked() {
		return this.checked;
	}

	public boolean isEnabled() {
		return this.enabled;
	}
}
