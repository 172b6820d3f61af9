/*
 * Marks or unmarks one alarm on the server in the background and reports back on the UI thread.
 * doInBackground calls markAlarmInBackground, which picks markAlarm or unMarkAlarm from the marked
 * flag. On a nonzero error code it stores errorInfo and a message. onPostExecute passes the result
 * to onMarkResult, which shows that error or asks the fragment to update the alarm's row.
 */
package com.velvimex.hw.ui.control.alarm;

import android.os.AsyncTask;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.business.domain.DOAlarm;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.model.IUIAlarm;
import com.stareyes.hw.R;

/**
 * 标记告警异步
 */
class AlarmMarkTask extends AsyncTask<Object, Void, Boolean> {

    final AlarmListPresenter presenter;
    private String errorMessage;
    private ErrorInfo errorInfo;
    private boolean marked;
    IUIAlarm alarm;

    public AlarmMarkTask(AlarmListPresenter presenter, IUIAlarm alarm,
            boolean marked) {
        this.presenter = presenter;
        this.marked = marked;
        this.alarm = alarm;
    }

    protected Boolean markAlarmInBackground(Object... objArr) {
        // The alarm must be a DOAlarm, or this cast throws ClassCastException.
        DOAlarm doAlarm = (DOAlarm) alarm;
        JNIError error = new JNIError();
        if (marked)
            SessionManager.getInstance().getUser().markAlarm(doAlarm, error);
        else
            SessionManager.getInstance().getUser().unMarkAlarm(doAlarm, error);

        // 处理返回结果
        if (error.errorCode != 0) {
            // 警告的信息
            errorInfo = new ErrorInfo(error.errorCode, "C");
            errorMessage = ErrorFormatter.formatError(errorInfo);
            // The message is the localized operation-failed text, then a comma, then the formatted
            // error.
            errorMessage = CustomApplication.getInstance().getString(
                    R.string.kOperationFailed)
                    + ","
                    + errorMessage;
            return false;
        }

        return true;
    }

    protected void onMarkResult(Boolean success) {
        // 全局loading效果
        presenter.view.hideLoading();
        // 加载结果和错误提示
        if (!success) {
            if (presenter.view != null) {
                presenter.view.showToast(errorMessage);
                presenter.view.handleNetResult(errorInfo);
            }
        } else if (presenter.view != null) {
            presenter.view.updateAlarmItem(alarm);
        }
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        return this.markAlarmInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        this.onMarkResult(result);
    }

}
