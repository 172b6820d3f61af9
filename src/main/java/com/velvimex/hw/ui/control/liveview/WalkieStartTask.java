/*
 * Starts a two-way audio session for one window. onPreExecute runs on the launching thread: it
 * creates a fresh Walkie on the controller, marks the window STARTING and shows a starting
 * message. doInBackground calls start on the executor thread. onPostExecute maps the returned code
 * to SUCCESS or FAILED and tells the LoadableView.
 */
package com.velvimex.hw.ui.control.liveview;

import android.os.AsyncTask;

import com.velvimex.hw.base.constant.LiveViewConstant.WALKIE_STATUS;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.ErrorCodeMapper;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.player.Walkie;
import com.velvimex.hw.ui.component.WindowStruct;
import com.stareyes.hw.R;

class WalkieStartTask extends AsyncTask<Void, Void, Integer> {

    private WindowStruct window;
    final WalkieController owner;

    public WalkieStartTask(WalkieController controller, WindowStruct struct) {
        this.owner = controller;
        this.window = struct;
    }

    @Override
    protected void onPreExecute() {
        // The controller's walkie is replaced here, before the task is queued, so a stop task
        // created afterwards binds to this new instance.
        owner.walkie = new Walkie(owner.nativeBridge);
        owner.walkie.setDelegate(owner);
        window.getWindowParam().setWalkieStatus(WALKIE_STATUS.STARTING);
        window.showPlayingInfo(R.string.kStartingTwoWayAudio);
        LogUtil.error("WalkieControl", "***********************WalkieControl.StartTask.onPreExecute");
    }

    @Override
    protected Integer doInBackground(Void... param) {
        LogUtil.error("WalkieControl", "***********************WalkieControl.StartTask.doInBackground");
        int error = owner.walkie.start((DOCamera) (window.getWindowParam().getCamera()));
        return error;
    }

    @Override
    protected void onPostExecute(Integer result) {
        LogUtil.error("WalkieControl", "***********************WalkieControl.StartTask.onPostExecute");
        // Only 0 counts as success. The info text is then cleared with -1 and the talk view is
        // shown; any other code becomes an ErrorInfo whose formatted message the listener
        // displays.
        if (result == 0) {
            window.getWindowParam().setWalkieStatus(WALKIE_STATUS.SUCCESS);
            window.showInfoText(-1);
            owner.listener.show();
        } else {
            String errorMessage = ErrorFormatter
                    .formatError(ErrorCodeMapper.toErrorInfo(result));
            window.getWindowParam().setWalkieStatus(WALKIE_STATUS.FAILED);
            owner.listener.showMessage(errorMessage);
        }
    }

}
