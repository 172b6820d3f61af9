/*
 * A public index, -1 by default, with a flag that starts unselected.
 */
package com.velvimex.hw.entity;

public class SelectionState {
	public int index = -1;

	public boolean selected = false;
};
