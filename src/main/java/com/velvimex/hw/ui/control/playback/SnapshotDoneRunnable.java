/*
 * Posted through the snapshot controller's handler after a thumbnail is saved, this passes the
 * captured window to the controller's WindowActionListener.
 */
package com.velvimex.hw.ui.control.playback;

class SnapshotDoneRunnable implements Runnable {

    final SnapshotThread thread;

    SnapshotDoneRunnable(SnapshotThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.controller.callback.onWindowAction(thread.controller.pendingWindow);
    }

}
