/*
 * Fetches the first page of alarms between the newest loaded alarm's time and the current page
 * end, and hands them to the fragment's setAlarmList. It uses a behavior created with true as its
 * last argument. The work runs in loadFirstPageInBackground, and deliverRefreshResult reports an
 * error or the list on the UI thread, as the page load task does.
 */
package com.velvimex.hw.ui.control.alarm;

import android.os.AsyncTask;

import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.business.domain.DOAlarm;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.model.IUIAlarm;

import java.util.List;

/**
 * 刷新列表异步
 */
class AlarmRefreshTask extends AsyncTask<Object, Void, Boolean> {

    final AlarmListPresenter presenter;

    private ErrorInfo errorInfo;

    private String errorMessage;

    private int startTime;
    private int endTime;
    private int requestId;

    public AlarmRefreshTask(AlarmListPresenter presenter, long startTimeMilis, long lastTimeMilis, int requestId) {
        this.requestId = requestId;
        this.presenter = presenter;
        // Both times arrive in seconds from onPageChanged and are narrowed to int.
        this.startTime = Long.valueOf(startTimeMilis).intValue();
        this.endTime = Long.valueOf(lastTimeMilis).intValue();
    }

    /**
     * Load first page of alarms
     */
    protected Boolean loadFirstPageInBackground(Object... objArr) {
        JNIError error = new JNIError();

        presenter.prepareRefreshBehavior(this.startTime, this.endTime, this.requestId, error);
        // This replaces whatever prepareRefreshBehavior left, so each run uses a behavior built
        // for its own window and request id.
        presenter.refreshBehavior = SessionManager.getInstance().getUser()
                .getAlarmListBehavior(this.startTime, this.endTime, this.requestId, error, true);
        // The error object is shared with the calls above and is checked only after this request.
        presenter.refreshBehavior.requestFirstPage(error);

        // 处理返回结果 (100: the end of the list, not an error)
        if (error.errorCode != 0 && error.errorCode != 100) {
            // 警告的信息
            errorInfo = new ErrorInfo(error.errorCode, "C");
            errorMessage = ErrorFormatter.formatError(errorInfo);
            return false;
        }

        // 获取告警列表
        List<DOAlarm> alarmList = presenter.refreshBehavior.getAlarmList(error);

        if (error.errorCode != 0) {
            // 警告的信息
            errorInfo = new ErrorInfo(error.errorCode, "C");
            errorMessage = ErrorFormatter.formatError(errorInfo);
            return false;
        }

        // 将DO的告警数组与UI中的告警数组绑定,更新集合
        presenter.latestAlarmItems.clear();
        for (DOAlarm alarm : alarmList) {
            presenter.latestAlarmItems.add((IUIAlarm) alarm);
        }
        return true;
    }

    protected void deliverRefreshResult(Boolean success) {
        // 全局loading效果
        presenter.view.hideLoading();
        // 刷新效果及时关闭
        presenter.view.finishRefresh();
        // 加载结果和错误提示
        if (!success) {
            if (presenter.view != null) {
                presenter.view.showToast(errorMessage);
                presenter.view.handleNetResult(errorInfo);
            }
        } else {
            if (presenter.view != null) {
                // The fragment gets the presenter's own list, which the next refresh clears.
                presenter.view.setAlarmList(presenter.latestAlarmItems);
            }
        }
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        return loadFirstPageInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        deliverRefreshResult(result);
    }

}
