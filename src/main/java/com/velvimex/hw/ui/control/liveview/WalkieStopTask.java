/*
 * Stops a window's two-way audio. The window is reset to NONE and its info text is cleared
 * straight away on the launching thread. stop then runs on the walkie executor, after any start
 * queued before it, and onPostExecute only logs.
 */
package com.velvimex.hw.ui.control.liveview;

import android.os.AsyncTask;

import com.velvimex.hw.base.constant.LiveViewConstant.WALKIE_STATUS;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.component.WindowStruct;

class WalkieStopTask extends AsyncTask<Void, Void, Void> {

    private WindowStruct window;
    final WalkieController owner;
    // Bound to the instance that is current when the task is created.
    private final Runnable walkieStop;

    public WalkieStopTask(WalkieController controller, WindowStruct struct) {
        this.owner = controller;
        this.window = struct;
        // Null when no walkie has been created, and the background step then does nothing.
        this.walkieStop = controller.walkie != null ? controller.walkie::stop : null;
    }

    @Override
    protected void onPreExecute() {
        LogUtil.error("WalkieControl", "***********************WalkieControl.StopTask.onPreExecute");
        // The status is reset before stop has run, so the window shows as idle even while stopping
        // is still queued.
        window.getWindowParam().setWalkieStatus(WALKIE_STATUS.NONE);
        window.showInfoText(-1);
    }

    @Override
    protected Void doInBackground(Void... param) {
        LogUtil.error("WalkieControl", "***********************WalkieControl.StopTask.doInBackground");
        if (walkieStop != null) {
            walkieStop.run();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        LogUtil.error("WalkieControl", "***********************WalkieControl.StopTask.onPostExecute");
        super.onPostExecute(result);
    }

}
