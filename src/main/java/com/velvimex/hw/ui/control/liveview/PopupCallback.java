/*
 * Reacts to the favorite popup. startPlayback refreshes the favorite state; stopPlayback clears
 * the popup-shown flag and opens the add-view dialog; release only clears that flag.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.control.callback.StateListener;

class PopupCallback implements StateListener {

    final LiveViewPanelController liveView;

    PopupCallback(LiveViewPanelController controller) {
        this.liveView = controller;
    }

    @Override
    public void startPlayback() {
        liveView.refreshFavoriteState();

    }

    @Override
    public void stopPlayback() {
        liveView.viewState.setFavoriteDialogShown(false);
        liveView.addViewDialog.show();
    }

    @Override
    public void release() {
        liveView.viewState.setFavoriteDialogShown(false);
    }
}
