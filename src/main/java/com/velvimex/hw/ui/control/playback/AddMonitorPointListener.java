/*
 * Handles a change of the playback window selection by logging the selected window's serial and
 * asking the playback activity to open its camera list.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.base.util.LogUtil;

class AddMonitorPointListener implements PlaybackSelectionCallback {

    final PlaybackViewController controller;

    AddMonitorPointListener(PlaybackViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSelectionChanged() {

        // The log line reads the selected window, so a window must be selected when this callback
        // fires.
        LogUtil.debug("PlaybackViewModuleController", "点击添加监控点，当前选中的窗口编号===============" + controller.windowGroupController.getSelectedWindow().getSerial());
        controller.activity.openCameraList();
    }

}
