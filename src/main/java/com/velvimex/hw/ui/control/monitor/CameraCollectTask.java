/*
 * Runs a favourite check for one camera off the UI thread, with the activity's loading indicator
 * shown around it. On success the activity refreshes its adapter. On failure, the error captured
 * in the background from the favourite business is shown as a toast and passed to the activity's
 * error handler.
 */
package com.velvimex.hw.ui.control.monitor;

import android.os.AsyncTask;

import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.business.favorite.FavoriteBusinessImpl;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.errormanager.ErrorInfo;

/**
 * 摄像机收藏线程
 */
class CameraCollectTask extends AsyncTask<Object, Void, Boolean> {
    /**
     * 所属摄像机选择视图模块
     */
    final CameraControl owner;

    //摄像头
    private DOCamera     camera;

    //错误信息
    private ErrorInfo    error;

    //错误信息
    private String       errorMessage;

    /**
     * 构造器
     * @param owner 所属摄像机选择视图模块
     * @param camera 摄像机
     */
    public CameraCollectTask(CameraControl owner,
            DOCamera camera) {
        this.owner = owner;
        this.camera = camera;
    }

    /**
     * 添加到收藏
     * @param params 参数
     * @return 是否成功
     */
    @Override
    protected Boolean doInBackground(Object... params) {
        //发起请求
        boolean result = FavoriteBusinessImpl.getInstance().checkCamera(
                camera);

        //获取错误
        if (!result) {
            // The error is read on the worker thread right after the failing call, so that
            // onPostExecute reports this call's error.
            error = FavoriteBusinessImpl.getInstance().getError();
            errorMessage = ErrorFormatter.formatError(error);

        }

        return result;
    }

    /**
     * 更新结果
     * @param result 是否成功
     */
    @Override
    protected void onPostExecute(Boolean result) {
        // The indicator is hidden before the result is handled, for both outcomes.
        owner.activity.hideLoading();

        if (result) {
            owner.activity.notifyAdapter();
        } else {
            owner.activity.showToast(errorMessage);
            owner.activity.handleError(error);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.activity.showLoading();
    }
}
