/*
 * Handles the click that closes NewFeatureActivity, first opening LoginActivity when the
 * activity's fromLoadingActivity flag is set; the flag is read at click time.
 */
package com.velvimex.hw.ui.control.config;

import android.view.View;

import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.ui.control.login.LoginActivity;

class NewFeatureFinishClickListener implements View.OnClickListener {
    final NewFeatureActivity activity;

    NewFeatureFinishClickListener(NewFeatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.fromLoadingActivity) {
            SystemUtil.startActivityWithExtras(this.activity, LoginActivity.class, null);
        }
        // Runs on both paths, so the guide activity is finished whether or not login was opened.
        this.activity.finish();
    }
}
