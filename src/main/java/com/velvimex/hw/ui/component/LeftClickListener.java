/*
 * Closes its MessageDialog, then runs the dialog's left callback if one is set, so that callback
 * runs after the dialog has been dismissed.
 */
package com.velvimex.hw.ui.component;

import android.view.View;

class LeftClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    LeftClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.leftListener != null) {
            dialog.leftListener.onDone();
        }
    }
}
