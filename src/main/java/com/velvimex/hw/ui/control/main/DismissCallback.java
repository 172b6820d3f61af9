/*
 * Single-button handler for MainActivity's message dialog; onDone closes that dialog.
 */
package com.velvimex.hw.ui.control.main;

import com.velvimex.hw.ui.component.DoneCallback;

class DismissCallback implements DoneCallback {
    final MainActivity activity; // the MainActivity this DismissCallback belongs to

    DismissCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        // showMessageDialog assigns exitDialog before it attaches this callback, so the field is
        // set by now.
        activity.exitDialog.dismiss();
    }
}
