/*
 * Posted through the controller's handler by WindowLayoutListener after the content size changes,
 * this re-lays out the playback windows.
 */
package com.velvimex.hw.ui.control.playback;

class RefreshRunnable implements Runnable {

    final WindowLayoutListener listener;

    RefreshRunnable(WindowLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // relayout videowall whenever the windows are changed
        listener.controller.windowGroupController.layoutWindows();

    }
}
