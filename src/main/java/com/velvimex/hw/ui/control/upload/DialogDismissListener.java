/*
 * Handles the exit dialog's buttons for VideoUploadActivity: button 2 finishes the whole activity,
 * while any other button value only dismisses the activity's exitDialog.
 */
package com.velvimex.hw.ui.control.upload;

import com.velvimex.hw.ui.component.OnDialogButtonListener;

class DialogDismissListener implements OnDialogButtonListener {
    final VideoUploadActivity activity;

    DialogDismissListener(VideoUploadActivity videoActivity) {
        activity = videoActivity;
    }

    @Override
    public void onButtonClick(int button) {
        if (button == 2) {
            activity.finish();
        } else {
            activity.exitDialog.dismiss();
        }
    }
}
