/*
 * Shows the top bar's delete target when a drag starts and hides it when the drag ends, so it is
 * visible only while dragging.
 */
package com.velvimex.hw.ui.control.playback;

class ToolbarStateListener implements PlaybackDragCallback {

    final PlaybackViewController controller;

    ToolbarStateListener(PlaybackViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onDragStart() {
        controller.topBarController.setDeleteVisible(true);

    }

    @Override
    public void onDragEnd() {
        controller.topBarController.setDeleteVisible(false);
    }

}
