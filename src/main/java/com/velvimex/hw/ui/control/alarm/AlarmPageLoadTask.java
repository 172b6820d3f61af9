/*
 * Loads one page of alarms in the background for AlarmListPresenter and gives it to the fragment.
 * loadAlarmPage reads presenter.pageSerial, and a first page rebuilds the list behavior. The
 * behavior then fetches the first, next or previous page, and the alarms and hasMore are copied
 * into the presenter. Each failed step returns false at once with an error built from the JNI
 * code. deliverResult shows that error or passes the page to onAlarmsLoaded.
 */
package com.velvimex.hw.ui.control.alarm;

import android.os.AsyncTask;

import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.business.domain.DOAlarm;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.model.IUIAlarm;

import java.util.List;

class AlarmPageLoadTask extends AsyncTask<Object, Void, Boolean> {

    final AlarmListPresenter presenter;
    private ErrorInfo errorInfo;
    private String errorMessage;
    private int startTime;
    private int endTime;
    private int requestId;

    public AlarmPageLoadTask(AlarmListPresenter presenter, long startTimeMilis, long lastTimeMilis, int requestId) {
        this.presenter = presenter;
        this.requestId = requestId;
        // The presenter already passes seconds. intValue keeps the low 32 bits, so values above
        // Integer.MAX_VALUE wrap.
        startTime = Long.valueOf(startTimeMilis).intValue();
        endTime = Long.valueOf(lastTimeMilis).intValue();
    }

    protected Boolean loadAlarmPage(Object... objArr) {
        JNIError error = new JNIError();
        if (presenter.pageSerial == PAGE_SERIAL.PAGE_FIRST) {
            // Clearing the field makes prepareListBehavior build a new behavior even when
            // requestId equals lastRequestId.
            presenter.listBehavior = null;
            presenter.prepareListBehavior(startTime, endTime, requestId, error);
        }
        // Next and previous pages keep using the behavior built by the latest first-page load.
        presenter.lastRequestId = requestId;
        if (error.errorCode != 0) {
            errorInfo = new ErrorInfo(error.errorCode, "C");
            errorMessage = ErrorFormatter.formatError(errorInfo);
            return false;
        }
        switch (presenter.pageSerial) {
            case PAGE_FIRST:
                presenter.listBehavior.requestFirstPage(error);
                break;
            case PAGE_NEXT:
                presenter.listBehavior.requestNextPage(error);
                break;
            case PAGE_PREVIOUS:
                presenter.listBehavior.requestPrevPage(error);
                break;
            default:
                break;
        }

        // 处理返回结果 (100: the end of the list, not an error)
        if (error.errorCode != 0 && error.errorCode != 100) {
            errorInfo = new ErrorInfo(error.errorCode, "C");
            errorMessage = ErrorFormatter.formatError(errorInfo);
            return false;
        }

        // 获取告警列表
        List<DOAlarm> alarmList = presenter.listBehavior.getAlarmList(error);
        if (error.errorCode != 0) {
            errorInfo = new ErrorInfo(error.errorCode, "C");
            errorMessage = ErrorFormatter.formatError(errorInfo);
            return false;
        }
        presenter.hasMore = presenter.listBehavior.hasMoreData();

        // 将DO的告警数组与UI中的告警数组绑定,更新集合
        presenter.alarmItems.clear();
        for (DOAlarm alarm : alarmList) {
            presenter.alarmItems.add((IUIAlarm) alarm);
        }
        return true;
    }

    protected void deliverResult(Boolean success) {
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
        } else if (presenter.view != null) {
            // The fragment gets the presenter's own list, which the next load clears and refills.
            presenter.view.onAlarmsLoaded(presenter.alarmItems, presenter.hasMore);
        }
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        return loadAlarmPage(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        deliverResult(result);
    }

}
