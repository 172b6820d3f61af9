/*
 * On click, shows the bar's loading state first, then asks the refresh listener, if one is set,
 * for a new verification.
 */
package com.velvimex.hw.ui.component;

import android.view.View;

class VerifyCodeClickListener implements View.OnClickListener {
	final VerifyCodeBar bar;

	VerifyCodeClickListener(VerifyCodeBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View view) {
		bar.showLoading();
		if (bar.refreshListener != null)
			bar.refreshListener.onRequestVerify();
	}
}
