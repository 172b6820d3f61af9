/*
 * Change action for the dialog that LoginErrorHandler builds: it opens PasswordEditActivity with
 * the bundle the handler prepared.
 */
package com.velvimex.hw.ui.control.login;

import android.content.Intent;
import android.os.Bundle;

import com.velvimex.hw.ui.component.DoneCallback;

class ChangeClickListener implements DoneCallback {
    final LoginErrorHandler handler;
    final Bundle bundle;

    ChangeClickListener(LoginErrorHandler handler, Bundle bundle) {
        this.handler = handler;
        this.bundle = bundle;
    }

    @Override
    public void onDone() {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(handler.loginActivity, PasswordEditActivity.class);
        // Started for a result under passwordRequestCode so LoginActivity receives the outcome. On
        // success, PasswordEditActivity returns code 200 with the new password under "password".
        handler.loginActivity.startActivityForResult(intent,
                LoginActivity.passwordRequestCode);
    }
}
