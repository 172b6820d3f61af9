/*
 * Marker callback that holds a reference to the live-view panel controller and declares no methods
 * of its own.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.control.callback.MarkerCallback;

class EmptyListener implements MarkerCallback {

    final LiveViewPanelController liveView;

    EmptyListener(LiveViewPanelController controller) {
        this.liveView = controller;
    }
}
