package com.velvimex.hw.ui.control.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the user name field of the login screen: shows its clear icon while it has focus and text,
 * and re-evaluates whether the login button is enabled.
 */
class UsernameTextWatcher implements TextWatcher {
    final LoginActivity loginActivity;

    UsernameTextWatcher(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        loginActivity.usernameEdit.setClearIconVisible(loginActivity.usernameEdit.hasFocus() && s.length() > 0);
        loginActivity.updateLoginButtonState();
    }
}
