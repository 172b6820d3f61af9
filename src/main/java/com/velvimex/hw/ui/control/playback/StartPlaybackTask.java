/*
 * Starts playback for one window off the UI thread: checks the window and its PlaybackState,
 * refreshes the camera's info when its name is empty or it has no father, searches records through
 * PlaybackControl and then starts playback. One lock guards the started and stopped flags, so a
 * setStopped from another thread that lands before the start step skips startPlayback, and one
 * that lands after finds isStarted true. Failures are kept in lastError and reported on the UI
 * thread in onPostExecute.
 */
package com.velvimex.hw.ui.control.playback;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.control.entity.PlaybackState;
import com.velvimex.hw.ui.model.IUICamera;

/**
 * 开始播放任务
 */
class StartPlaybackTask extends AsyncTask<Void, Void, Boolean> {

    private boolean started;
    private boolean stopped;
    private WindowStruct window;
    private Object lock = new Object();

    private ErrorInfo lastError;

    final PlaybackControl control;

    public StartPlaybackTask(PlaybackControl control, WindowStruct model) {
        this.control = control;
        this.window = model;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Boolean isSuccess = true;

        if (window == null) {
            lastError = new ErrorInfo(2, "L");
            return false;
        }

        PlaybackState state = window.getWindowParam();
        if (state == null) {
            lastError = new ErrorInfo(2, "L");
            return false;
        }

        IUICamera camera = state.getCamera();
        // 名称为空或没有父节点时，重新请求设备信息
        LogUtil.error("PlaybackControl", "camera = " + camera + "************camera.getName() = " + camera.getName());
        // The refresh casts camera to DOCamera, so any other IUICamera implementation fails here;
        // a nonzero error code ends the task with a "C" error.
        if (TextUtils.isEmpty(camera.getName()) || camera.getFather() == null) {
            JNIError error = new JNIError();
            ((DOCamera)camera).requestCameraInfo(error);
            if (error.errorCode != 0) {
                lastError = new ErrorInfo(error.errorCode, "C");
                return false;
            }
        }

        lastError = control.searchRecords(window);
        if (null != lastError) {
            isSuccess = false;
        } else {
            // If stopped is already set, startPlayback is skipped while isSuccess stays true and
            // lastError stays null, so onPostExecute reports nothing.
            synchronized (lock) {
                if (stopped) {
                    LogUtil.error("PlaybackControl", "test StartTask isStop");
                } else {
                    lastError = control.startPlayback(window);
                    started = true;
                    isSuccess = (lastError == null);
                }
            }
        }

        return isSuccess;
    }

    @Override
    protected void onPreExecute() {
    }

    /**
     * Runs on the UI thread with the result of doInBackground; a false result always comes with
     * lastError set by one of the failure paths.
     */
    @Override
    protected void onPostExecute(Boolean result) {
        // 播放失败，触发播放失败流程
        // Code 0 was reported already (camera cannot play back).
        if (!result && lastError.getErrorCode() != 0) {
            this.control.controller.onStreamResult(false,
                    ErrorFormatter.formatError(lastError), lastError,
                    window.getSurfaceView2(), null);
        }
    }

    public void setStopped(boolean stopped) {
        synchronized (lock) {
            this.stopped = stopped;
        }
    }

    public boolean isStarted() {
        synchronized (lock) {
            return started;
        }
    }
}
