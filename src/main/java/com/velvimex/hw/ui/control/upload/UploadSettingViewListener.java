/*
 * Implements the settings screen's RecordView on VideoUploadSettingActivity's widgets, so
 * VideoUploadSettingControl can drive the UI without touching views. Some callbacks close, refill
 * and read the device-number dialog. Others show or hide the loading dialog, update the right
 * button and the two switch images, or show toasts.
 */
package com.velvimex.hw.ui.control.upload;

import android.view.View;
import android.widget.Toast;

import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.control.callback.RecordView;
import com.stareyes.hw.R;

class UploadSettingViewListener implements RecordView {
    final VideoUploadSettingActivity activity;

    UploadSettingViewListener(VideoUploadSettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void startRecord() {
        if (activity.deviceNoDialog != null && activity.deviceNoDialog.isShowing()) {
            activity.deviceNoDialog.dismiss();
        }
    }

    @Override
    public void setDuration(int messageId) {
        CustomToast.showToast(activity, messageId, Toast.LENGTH_SHORT);
    }

    @Override
    public void setRange(int messageId, int errorCode) {
        // Builds a two-line toast. For example, setRange(kOperationFailed, 1001) gives the failure
        // text, a newline, and then the kErrorCode text followed by (E1001).
        StringBuilder builder = new StringBuilder();
        builder.append(activity.getString(messageId)).append("\n")
                .append(activity.getString(R.string.kErrorCode)).append("(").append("E")
                .append(errorCode).append(")");
        CustomToast.showToast(activity, builder.toString(), Toast.LENGTH_SHORT);
    }

    @Override
    public void setPath(String path) {
        // An open dialog is closed before its text is replaced and it is shown again; when no
        // dialog exists, the call does nothing.
        if (activity.deviceNoDialog != null) {
            if (activity.deviceNoDialog.isShowing()) {
                activity.deviceNoDialog.dismiss();
            }
            activity.deviceNoDialog.setInputText(path);
            activity.deviceNoDialog.show();
        }
    }

    @Override
    public void setRecording(boolean visible) {
        if (!visible) {
            activity.rightButton.setVisibility(View.GONE);
        } else {
            activity.rightButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopRecord() {
        VideoUploadSettingActivity.setLoadingDialogVisible(activity, true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        activity.setSwitchImage(activity.allowUploadButton, enabled);
        // Also passes the same flag to applyAutoUploadVisible, so the allow-upload switch and the
        // auto-upload row change together.
        VideoUploadSettingActivity.applyAutoUploadVisible(activity, enabled);
    }

    @Override
    public void clear() {
        VideoUploadSettingActivity.setLoadingDialogVisible(activity, false);
    }

    @Override
    public void setVisible(boolean visible) {
        activity.setSwitchImage(activity.autoUploadButton, visible);
    }

    @Override
    public String getPath() {
        // Requires deviceNoDialog to exist. VideoUploadSettingControl.onConfirm reads the typed
        // number from here.
        return activity.deviceNoDialog.getInputText();
    }
}
