/*
 * Implements ToggleView for VideoUploadActivity, turning the capture control's state into widget
 * changes. show and hide drive the loading dialog around parameter saves. setChecked swaps the
 * flash button icon, setEnabled marks the record button and timer image, and toggle reports a lack
 * of storage space.
 */
package com.velvimex.hw.ui.control.upload;

import android.view.View;
import android.widget.Toast;

import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.control.callback.ToggleView;
import com.stareyes.hw.R;

class UploadViewListener implements ToggleView {
    final VideoUploadActivity activity;

    UploadViewListener(VideoUploadActivity videoActivity) {
        activity = videoActivity;
    }

    @Override
    public void show() {
        VideoUploadActivity.setLoadingDialogVisible(activity, true);
    }

    @Override
    public void setChecked(boolean checked) {
        if (checked) {
            activity.flashButton.setBackgroundResource(R.drawable.camera_flash_open_selector);
        } else {
            activity.flashButton.setBackgroundResource(R.drawable.camera_flash_close_selector);
        }
    }

    @Override
    public void hide() {
        VideoUploadActivity.setLoadingDialogVisible(activity, false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            activity.recordButton.setSelected(true);
            activity.recordTimerImage.setVisibility(View.VISIBLE);
        } else {
            activity.recordButton.setSelected(false);
            // INVISIBLE rather than GONE keeps the timer image's layout space, so the surrounding
            // views do not shift.
            activity.recordTimerImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void toggle() {
        CustomToast.showToast(activity, R.string.kSDCardNospace, Toast.LENGTH_SHORT);
    }
}
