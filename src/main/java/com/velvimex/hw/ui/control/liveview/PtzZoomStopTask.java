/*
 * Delayed runnable posted by PtzControlPresenter.preset that stops zooming. It shares the static
 * zoomCount with every other pending zoom-stop task.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.base.constant.PTZ;
import com.velvimex.hw.base.constant.PTZ.ZOOM;
import com.velvimex.hw.ui.component.WindowStruct;

class PtzZoomStopTask implements Runnable {

    private final PtzControlPresenter owner;
    private int action = -1;
    private int speed = -1;
    private WindowStruct window;

    public PtzZoomStopTask(PtzControlPresenter owner,int action, int speed, WindowStruct window) {
        this.owner = owner;
        // Counted at construction, before posting, so earlier tasks already see the newer one when
        // they run.
        owner.zoomCount++;
        this.action = action;
        this.speed = speed;
        this.window = window;
    }

    @Override
    public void run() {
        // Only the most recently scheduled task stops the zoom
        if (owner.zoomCount == 1) {
            PtzControlPresenter.zoomCount--;
            // Sends PTZ_ZOOM_STOP at speed 0 through zoom, which also resets the container's
            // animations.
            owner.zoom(PTZ.ZOOM.PTZ_ZOOM_STOP, 0, window);
        } else {
            PtzControlPresenter.zoomCount--;
        }
    }
}
