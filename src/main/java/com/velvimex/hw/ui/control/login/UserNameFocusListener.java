/*
 * Restyles LoginActivity's fields on focus change, with the server address field and its history
 * expander treated as the active pair.
 */
package com.velvimex.hw.ui.control.login;

import android.text.TextUtils;
import android.view.View;

import com.stareyes.hw.R;

class UserNameFocusListener implements View.OnFocusChangeListener {
    final LoginActivity loginActivity;

    UserNameFocusListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On gain, the server address clear icon shows only if that field has text, and the
        // username, password and verification code icons are hidden. The address field and
        // expander turn white. Password and username take the idle background but keep their text
        // colour.
        if (hasFocus) {
            if (!TextUtils.isEmpty(loginActivity.serverAddressEdit.getText().toString())) {
                loginActivity.serverAddressEdit.setClearIconVisible(true);
            }
            loginActivity.usernameEdit.setClearIconVisible(false);
            loginActivity.passwordEdit.setClearIconVisible(false);
            loginActivity.verifyCodeEdit.setClearIconVisible(false);

            loginActivity.serverAddressEdit.setBackgroundColor(loginActivity.getResources().getColor
                    (R.color.white_ffffff));
            loginActivity.serverAddressEdit.setTextColor(loginActivity.getResources().getColor(R.color.black_000000));
            loginActivity.serverHistoryExpand.setBackgroundColor(loginActivity.getResources().getColor
                    (R.color.white_ffffff));

            loginActivity.passwordEdit.setBackgroundColor(loginActivity.getResources().getColor(R.color.login_edit_no_foucs));
            loginActivity.usernameEdit.setBackgroundColor(loginActivity.getResources().getColor(R.color.login_edit_no_foucs));
        } else {
            // On loss, the address field's icon hides, and the field and expander take the idle
            // colours. No other field is touched, so whichever listener next handles a focus gain
            // sets those fields.
            loginActivity.serverAddressEdit.setClearIconVisible(false);
            loginActivity.serverAddressEdit.setTextColor(loginActivity.getResources().getColor
                    (R.color.login_edit_no_foucs_text));

            loginActivity.serverAddressEdit.setBackgroundColor(loginActivity.getResources().getColor
                    (R.color.login_edit_no_foucs));
            loginActivity.serverHistoryExpand.setBackgroundColor(loginActivity.getResources().getColor
                    (R.color.login_edit_no_foucs));
        }
    }
}
