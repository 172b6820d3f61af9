/*
 * Turns a message posted to LoginActivity's handler into a dialog that offers to cancel or to
 * change the password. Only what 0x6F is acted on; any other value goes straight to the base
 * Handler.
 */
package com.velvimex.hw.ui.control.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.velvimex.hw.ui.component.MessageDialog;
import com.stareyes.hw.R;

class LoginErrorHandler extends Handler {
    final LoginActivity loginActivity;

    LoginErrorHandler(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0x6F:
                // A new dialog is created and stored in loginActivity.progressDialog on each
                // message. CancelClickListener later dismisses it through that field.
                loginActivity.progressDialog = new MessageDialog(loginActivity, R.style.CustomDialogStyle);
                loginActivity.progressDialog.setTitle(message.getData().getString("errorTitle"));
                loginActivity.progressDialog.setMessage(message.getData().getString("errorMessage"));

                // Connection details are copied from the message data, but the password is read
                // from the login form's current text. These keys are the ones PasswordEditActivity
                // reads in onCreate.
                final Bundle bundle = new Bundle();
                bundle.putString("userName", message.getData().getString("userName"));
                bundle.putString("port", message.getData().getString("port"));
                bundle.putString("address", message.getData().getString("address"));
                bundle.putString("securityLibVersion", message.getData().getString("securityLibVersion"));
                bundle.putString("password", loginActivity.passwordEdit.getText().toString());

                loginActivity.progressDialog.setLeftButton(loginActivity.getResources().getString(R.string.kCancel),
                        new CancelClickListener(this));

                loginActivity.progressDialog.setRightButton(loginActivity.getResources().getString(R.string.kChange),
                        new ChangeClickListener(this, bundle));

                loginActivity.progressDialog.show();
                break;
            default:
                break;
        }
        super.handleMessage(message);
    }
}
