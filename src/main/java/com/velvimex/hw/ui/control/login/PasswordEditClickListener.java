/*
 * Routes clicks on PasswordEditActivity's buttons by view id: back, confirm and the two clear
 * buttons. Confirm submits the form only after validatePasswords passes; any other id is ignored.
 */
package com.velvimex.hw.ui.control.login;

import android.view.View;

import com.stareyes.hw.R;

class PasswordEditClickListener implements View.OnClickListener {
    final PasswordEditActivity activity;

    PasswordEditClickListener(PasswordEditActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.password_edit_back_button:
                // Sets result 300 before finishing, so the caller receives that code in its result
                // callback.
                this.activity.setResult(300);
                this.activity.finish();
                return;
            case R.id.password_edit_confirm_button:
                if (this.activity.validatePasswords()) {
                    // Shows the loading indicator before saveParams sends the user name, port,
                    // address, security library version and the three password fields.
                    this.activity.setLoadingVisible(true);
                    this.activity.presenter.saveParams(this.activity.userName, this.activity.port, this.activity.address, this.activity.securityLibVersion, this.activity.oldPassword, this.activity.newPassword, this.activity.newPasswordAgain);
                    return;
                }
                return;
            case R.id.password_edit_new_password_again_del:
                this.activity.newPasswordAgainEdit.setText("");
                // Clears the cached field as well as the text, so later checks read an empty
                // value.
                this.activity.newPasswordAgain = "";
                return;
            case R.id.password_edit_new_password_del:
                this.activity.newPasswordEdit.setText("");
                this.activity.newPassword = "";
                return;
            default:
                return;
        }
    }
}
