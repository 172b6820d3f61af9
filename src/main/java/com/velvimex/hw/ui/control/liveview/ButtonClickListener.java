/*
 * Click listener that returns the live-view panel to its plain live view through resetToLiveView,
 * whichever view was clicked.
 */
package com.velvimex.hw.ui.control.liveview;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {

    final LiveViewPanelController liveView;

    ButtonClickListener(LiveViewPanelController controller) {
        this.liveView = controller;
    }

    @Override
    public void onClick(View v) {
        liveView.resetToLiveView();
    }
}
