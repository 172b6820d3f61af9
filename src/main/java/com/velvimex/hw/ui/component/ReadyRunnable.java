package com.velvimex.hw.ui.component;

/** Sets the surface view's pending flag if it is not set yet. */
class ReadyRunnable implements Runnable {
    /**
     * Only ever sets the flag and never clears it, so running twice has no further effect.
     */
    public void run() {
        if(!surfaceView.tapPending) {
            surfaceView.tapPending = true;
        }
    }

    private final CustomSurfaceView surfaceView;

    ReadyRunnable(CustomSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }
}
