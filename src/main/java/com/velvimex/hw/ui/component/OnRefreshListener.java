/*
 * Called to request a new verification after the verify-code bar is clicked.
 */
package com.velvimex.hw.ui.component;

public interface OnRefreshListener {
	public void onRequestVerify();
}
