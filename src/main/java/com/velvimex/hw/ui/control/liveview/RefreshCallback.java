/*
 * Update listener that hides the landscape bars of the live-view panel each time update is called.
 */
package com.velvimex.hw.ui.control.liveview;

class RefreshCallback implements UpdateListener {

    final LiveViewPanelController liveView;

    RefreshCallback(LiveViewPanelController controller) {
        this.liveView = controller;
    }

    @Override
    public void update() {
        liveView.hideLandBars();
    }
}
