/*
 * Restyles the new-password field when focus changes. When focused it turns white with black text
 * and shows the clear icon only if newPassword has text. When focus is lost it hides the icon and
 * uses the login server edit colors.
 */
package com.velvimex.hw.ui.control.login;

import android.view.View;

import com.stareyes.hw.R;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final PasswordEditActivity activity;

    PasswordFocusListener(PasswordEditActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.activity.newPasswordEdit.setBackgroundColor(this.activity.getResources().getColor(R.color.white_ffffff));
            this.activity.newPasswordEdit.setTextColor(this.activity.getResources().getColor(R.color.black_000000));
            // The icon follows the cached newPassword, which NewPasswordWatcher updates on every
            // edit.
            if (this.activity.newPassword.length() > 0) {
                this.activity.newPasswordClearIcon.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        this.activity.newPasswordClearIcon.setVisibility(View.GONE);
        this.activity.newPasswordEdit.setBackgroundColor(this.activity.getResources().getColor(R.color.login_server_edit_background_ffffff));
        this.activity.newPasswordEdit.setTextColor(this.activity.getResources().getColor(R.color.login_server_edit_textColor_c7c7cb));
    }
}
