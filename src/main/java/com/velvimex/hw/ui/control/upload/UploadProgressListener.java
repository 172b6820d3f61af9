package com.velvimex.hw.ui.control.upload;

import android.view.View;

import com.velvimex.hw.ui.component.OnParamSelectListener;

/**
 * Forwards popup choices to the presenter: range to size, option (frame rate) to index, mode
 * (bitrate) to stream type, and item (I-frame interval) to channel.
 */
class UploadProgressListener implements OnParamSelectListener {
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
        activity.presenter.setChannel(index);
    }

    @Override
    public void onRangeSelected(int width, int height) {
        activity.presenter.setSize(width, height);
    }

    @Override
    public void onSwitchMode(int mode) {
        activity.presenter.setStreamType(mode);
    }

    @Override
    public void onOptionSelected(int option) {
        activity.presenter.setIndex(option);
    }
}
