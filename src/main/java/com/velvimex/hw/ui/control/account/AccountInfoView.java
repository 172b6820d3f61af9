/*
 * Takes the account values from AccountPresenter and writes them into AccountActivity's
 * package-private views. The user-type row is hidden when rsmName is null or empty, and shown with
 * that text otherwise.
 */
package com.velvimex.hw.ui.control.account;

import android.text.TextUtils;
import android.view.View;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.control.callback.InfoListener;

class AccountInfoView implements InfoListener {

    final AccountActivity activity;

    AccountInfoView(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfo(final String userName, String loginType, String platformType,
                String platformVersion, final String server, final String domain, String rsmName, final String tag) {

        activity.accountNameTextView.setText(userName);
        activity.loginTypeTextView.setText(loginType);
        activity.platformTypeTextView.setText(platformType);
        activity.platformVersionTextView.setText(platformVersion);
        // AccountPresenter passes its server port as domain, so host "srv" and port "8080" display
        // as "srv:8080".
        activity.platformAddressTextView.setText(server + ":" + domain);


        if (TextUtils.isEmpty(rsmName)) {
            activity.userTypeLayout.setVisibility(View.GONE);
        } else {
            activity.userTypeLayout.setVisibility(View.VISIBLE);
            activity.userTypeTextView.setText(rsmName);
        }
        activity.aliasTextView.setText(tag);
        // Logs the alias at error level on every refresh.
        LogUtil.error("AccountActivity", "当前用户的别名是。。。。。。。。。" + tag);
    }
}
