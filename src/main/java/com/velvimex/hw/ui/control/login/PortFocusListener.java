/*
 * Restyles LoginActivity's fields on focus change, with the username field treated as the active
 * one.
 */
package com.velvimex.hw.ui.control.login;

import android.text.TextUtils;
import android.view.View;

import com.stareyes.hw.R;

class PortFocusListener implements View.OnFocusChangeListener {
    final LoginActivity loginActivity;

    PortFocusListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On gain, the username clear icon shows only if that field has text, and the server
        // address, password and verification code icons are hidden. Username and password both
        // turn white with black text.
        if (hasFocus) {
            // 输入框有文字显示清楚统一帐号
            if (!TextUtils.isEmpty(loginActivity.usernameEdit.getText().toString())) {
                loginActivity.usernameEdit.setClearIconVisible(true);
            }
            loginActivity.serverAddressEdit.setClearIconVisible(false);
            loginActivity.passwordEdit.setClearIconVisible(false);
            loginActivity.verifyCodeEdit.setClearIconVisible(false);

            loginActivity.usernameEdit.setBackgroundColor(loginActivity.getResources().getColor
                    (R.color.white_ffffff));
            loginActivity.usernameEdit.setTextColor(loginActivity.getResources().getColor
                    (R.color.black_000000));

            loginActivity.passwordEdit.setTextColor(loginActivity.getResources().getColor(R.color.black_000000));

            // 密码输入框背景变白色
            loginActivity.passwordEdit.setBackgroundColor
                    (loginActivity.getResources().getColor(R.color.white_ffffff));
        } else {
            // On loss, only the username field goes back to its idle look. The password field
            // keeps the white style set above until another listener changes it.
            loginActivity.usernameEdit.setClearIconVisible(false);
            loginActivity.usernameEdit.setTextColor(loginActivity.getResources().getColor
                    (R.color.login_edit_no_foucs_text));
            loginActivity.usernameEdit.setBackgroundColor
                    (loginActivity.getResources().getColor(R.color.login_edit_no_foucs));
        }
    }
}
