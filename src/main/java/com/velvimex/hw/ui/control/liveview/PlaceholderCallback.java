/*
 * Empty callback implementation that keeps a reference to the live-view panel controller and adds
 * no methods.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.control.callback.EmptyCallback;

class PlaceholderCallback implements EmptyCallback {

    final LiveViewPanelController liveView;

    PlaceholderCallback(LiveViewPanelController controller) {
        this.liveView = controller;
    }
}
