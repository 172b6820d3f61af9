/*
 * Closes its MessageDialog, then runs the dialog's right callback if one is set, so that callback
 * runs after the dialog has been dismissed.
 */
package com.velvimex.hw.ui.component;

import android.view.View;

class RightClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    RightClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.rightListener != null) {
            dialog.rightListener.onDone();
        }
    }
}
