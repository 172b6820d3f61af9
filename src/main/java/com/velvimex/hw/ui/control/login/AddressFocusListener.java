/*
 * Restyles LoginActivity's fields when the listened view gains or loses focus, with the password
 * field treated as the active one.
 */
package com.velvimex.hw.ui.control.login;

import android.text.TextUtils;
import android.view.View;

import com.stareyes.hw.R;

class AddressFocusListener implements View.OnFocusChangeListener {
    final LoginActivity loginActivity;

    AddressFocusListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On gain, the password clear icon may show, and only when that field has text; the
        // username, server address and verification code icons are hidden. The password and
        // username fields both get a white background with black text.
        if (hasFocus) {
            if (!TextUtils.isEmpty(loginActivity.passwordEdit.getText().toString())) {
                loginActivity.passwordEdit.setClearIconVisible(true);
            }

            loginActivity.usernameEdit.setClearIconVisible(false);
            loginActivity.serverAddressEdit.setClearIconVisible(false);
            loginActivity.verifyCodeEdit.setClearIconVisible(false);

            loginActivity.passwordEdit.setBackgroundColor
                    (loginActivity.getResources().getColor(R.color.white_ffffff));
            loginActivity.passwordEdit.setTextColor
                    (loginActivity.getResources().getColor(R.color.black_000000));

            loginActivity.usernameEdit.setBackgroundColor
                    (loginActivity.getResources().getColor(R.color.white_ffffff));
            loginActivity.usernameEdit.setTextColor(loginActivity.getResources().getColor(R.color.black_000000));
        } else {
            // On loss, only the password field changes: its icon hides and it takes the unfocused
            // colours. The username field keeps whatever colours it had.
            loginActivity.passwordEdit.setClearIconVisible(false);
            loginActivity.passwordEdit.setTextColor(loginActivity.getResources().getColor
                    (R.color.login_edit_no_foucs_text));
            loginActivity.passwordEdit.setBackgroundColor
                    (loginActivity.getResources().getColor(R.color.login_edit_no_foucs));
        }
    }
}
