/*
 * Keeps the new-password field of PasswordEditActivity in step with its text. After every edit it
 * copies the text into activity.newPassword, shows the clear icon only while there is text, and
 * asks the activity to refresh its confirm button.
 */
package com.velvimex.hw.ui.control.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NewPasswordWatcher implements TextWatcher {
    final PasswordEditActivity activity;

    NewPasswordWatcher(PasswordEditActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Shows the icon when the field already had text before the change; afterTextChanged then
        // sets the final visibility.
        if (s.length() >= 1) {
            this.activity.newPasswordClearIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            this.activity.newPasswordClearIcon.setVisibility(View.VISIBLE);
        } else {
            this.activity.newPasswordClearIcon.setVisibility(View.GONE);
        }
        // The field is updated before updateConfirmButton runs, so the button check reads the new
        // value.
        this.activity.newPassword = s.toString();
        this.activity.updateConfirmButton();
    }
}
