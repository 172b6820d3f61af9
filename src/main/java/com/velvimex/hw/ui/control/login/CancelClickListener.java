/*
 * Cancel action for the dialog that LoginErrorHandler builds; it closes that dialog through the
 * handler's activity reference and starts nothing else.
 */
package com.velvimex.hw.ui.control.login;

import com.velvimex.hw.ui.component.DoneCallback;

class CancelClickListener implements DoneCallback {
    final LoginErrorHandler handler;

    CancelClickListener(LoginErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDone() {
        handler.loginActivity.progressDialog.dismiss();
    }
}
