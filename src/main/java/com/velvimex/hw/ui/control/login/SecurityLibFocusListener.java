/*
 * Restyles LoginActivity's fields on focus change, with the verification code field and its image
 * treated as the active pair.
 */
package com.velvimex.hw.ui.control.login;

import android.text.TextUtils;
import android.view.View;

import com.stareyes.hw.R;

class SecurityLibFocusListener implements View.OnFocusChangeListener {
    final LoginActivity loginActivity;

    SecurityLibFocusListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On gain, the code clear icon appears only when the field has text, and the username,
        // password and server address icons are hidden. The code field and image turn white, while
        // password and username take the idle background and keep their text colour.
        if (hasFocus) {
            loginActivity.verifyCodeImg.setBackgroundColor
                    (loginActivity.getResources().getColor(R.color.white_ffffff));
            if (!TextUtils.isEmpty(loginActivity.verifyCodeEdit.getText().toString())) {
                loginActivity.verifyCodeEdit.setClearIconVisible(true);
            }

            loginActivity.usernameEdit.setClearIconVisible(false);
            loginActivity.passwordEdit.setClearIconVisible(false);
            loginActivity.serverAddressEdit.setClearIconVisible(false);

            loginActivity.verifyCodeEdit.setBackgroundColor(loginActivity.getResources().getColor(R.color.white_ffffff));
            loginActivity.verifyCodeEdit.setTextColor(loginActivity.getResources().getColor(R.color.black_000000));

            loginActivity.passwordEdit.setBackgroundColor(loginActivity.getResources().getColor
                    (R.color.login_edit_no_foucs));
            loginActivity.usernameEdit.setBackgroundColor
                    (loginActivity.getResources().getColor(R.color.login_edit_no_foucs));
        } else {
            // On loss, the code field and its image both return to the idle colours and the code
            // clear icon hides. The other fields are left as they are.
            loginActivity.verifyCodeEdit.setClearIconVisible(false);
            loginActivity.verifyCodeEdit.setTextColor(loginActivity.getResources().getColor(R.color.login_edit_no_foucs_text));
            loginActivity.verifyCodeEdit.setBackgroundColor
                    (loginActivity.getResources().getColor(R.color.login_edit_no_foucs));
            loginActivity.verifyCodeImg.setBackgroundColor(loginActivity.getResources().getColor(R.color.login_edit_no_foucs));
        }

    }
}
