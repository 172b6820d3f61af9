/*
 * Handles a window's refresh and add-channel buttons. Both first select the window in the owning
 * module by its container serial, then notify liveViewCallback.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStructActionListener;

class WindowEventListener implements WindowStructActionListener {

    private final LiveViewPlayViewModule owner;
    WindowEventListener(LiveViewPlayViewModule owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshClicked(WindowStruct windowStruct) {
        int windowIndex = windowStruct.getContainer().getWindowSerial();
        owner.selectWindow(windowIndex);
        owner.liveViewCallback.select(windowStruct);
    }

    @Override
    public void onAddChannelClicked(WindowStruct windowStruct) {
        int windowIndex = windowStruct.getContainer().getWindowSerial();
        owner.selectWindow(windowIndex);
        // Add-channel passes only the serial index, while refresh passes the whole WindowStruct.
        owner.liveViewCallback.onAddCameraRequested(windowIndex);
    }
}
