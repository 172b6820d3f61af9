/*
 * Calls the presenter's onUploadResumed whenever the upload wait dialog is dismissed, by whatever
 * path.
 */
package com.velvimex.hw.ui.control.main;

import android.content.DialogInterface;

class MyFragmentDismissListener implements DialogInterface.OnDismissListener {
    final MyFragment fragment; // the MyFragment this MyFragmentDismissListener belongs to

    MyFragmentDismissListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        fragment.presenter.onUploadResumed();
    }
}
