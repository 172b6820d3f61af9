/*
 * Lets the upload wait dialog's cancel button stop the upload through the presenter's
 * onUploadStopped.
 */
package com.velvimex.hw.ui.control.main;

import com.velvimex.hw.ui.component.OnCancelClickListener;

class UploadCancelCallback implements OnCancelClickListener {
    final MyFragment fragment; // the MyFragment this UploadCancelCallback belongs to

    UploadCancelCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelClick() {
        fragment.presenter.onUploadStopped();
    }
}
