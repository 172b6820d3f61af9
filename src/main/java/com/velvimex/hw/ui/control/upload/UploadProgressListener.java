package com.velvimex.hw.ui.control.upload;

import android.view.View;

import com.velvimex.hw.ui.component.ParamSelectListener;

/**
 * Forwards popup choices to the presenter: index to stream type, range to size, mode to frame
 * rate, and option to channel.
 */
class UploadProgressListener implements ParamSelectListener {
    final VideoUploadActivity activity;

    UploadProgressListener(VideoUploadActivity videoActivity) {
        activity = videoActivity;
    }

    @Override
    public void onCancelled() {
        activity.paramPopupWindow.dismiss();
        // Brings back the config button once the popup is dismissed.
        activity.configButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemSelected(int index) {
        activity.presenter.setStreamType(index);
    }

    @Override
    public void onRangeSelected(int width, int height) {
        activity.presenter.setSize(width, height);
    }

    @Override
    public void onSwitchMode(int mode) {
        activity.presenter.setIndex(mode);
    }

    @Override
    public void onOptionSelected(int option) {
        activity.presenter.setChannel(option);
    }
}
