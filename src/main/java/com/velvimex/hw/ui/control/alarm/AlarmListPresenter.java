/*
 * Loads, pages, refreshes and marks alarms for an AlarmFragment by starting one AsyncTask per
 * request, each on a new cached thread pool. The page load, refresh and mark tasks read and write
 * this presenter's package-visible fields, which are the list behaviors, pageSerial, hasMore and
 * the two item lists. They then report to the fragment through view. Times arrive in milliseconds
 * and reach the tasks as whole seconds.
 */
package com.velvimex.hw.ui.control.alarm;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.DOAlarm;
import com.velvimex.hw.business.domain.DOAlarmListBehavior;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.ui.control.base.AbstractPlaceholder;
import com.velvimex.hw.ui.control.callback.PageListener;
import com.velvimex.hw.ui.model.IUIAlarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 告警列表的viewModel公共类
 */
public class AlarmListPresenter extends AbstractPlaceholder implements PageListener {
    DOAlarmListBehavior listBehavior;
    AlarmFragment view;
    DOAlarmListBehavior refreshBehavior;
    PAGE_SERIAL pageSerial;
    boolean hasMore;
    /**
     * Holds the current page, refilled by AlarmPageLoadTask. Its first item, cast to DOAlarm, sets
     * where a refresh starts.
     */
    List<IUIAlarm> alarmItems;
    List<IUIAlarm> latestAlarmItems;
    /**
     * Starts at 0. AlarmPageLoadTask stores each request id here, and prepareListBehavior rebuilds
     * the behavior when a new id differs from it.
     */
    int lastRequestId;

    public AlarmListPresenter(AlarmFragment f) {
        listBehavior = null;
        refreshBehavior = null;
        hasMore = false;
        alarmItems = new ArrayList();
        latestAlarmItems = new ArrayList();
        view = f;
    }

    /**
     * Creates the paging behavior when there is none, or when requestId differs from
     * lastRequestId. For example, lastRequestId 3 and requestId 4 gives a new one. Failures come
     * back only through error.
     */
    void prepareListBehavior(int startTime, int endTime, int requestId, JNIError error) {
        if (listBehavior == null) {
            listBehavior = SessionManager.getInstance().getUser().getAlarmListBehavior(startTime, endTime, requestId, error, false);
        }
        if (lastRequestId != requestId) {
            listBehavior = SessionManager.getInstance().getUser().getAlarmListBehavior(startTime, endTime, requestId, error, false);
        }
    }

    /**
     * Creates the refresh behavior only once, passing true as the last argument where the paging
     * behavior passes false.
     */
    final void prepareRefreshBehavior(int startTime, int endTime, int requestId, JNIError error) {
        if (refreshBehavior == null) {
            refreshBehavior = SessionManager.getInstance().getUser().getAlarmListBehavior(startTime, endTime, requestId, error, true);
        }
    }

    /**
     * 页面切换事件
     */
    @Override
    public void onPageChanged(long startTime, long endTime, int requestId) {

        // Integer division drops the milliseconds before floor, so 90,500 ms becomes 90 s.
        long endTimeSeconds = (long) Math.floor(endTime / 1000);
        // 如果有列表，取出列表中第一条的时间进行刷新，判断列表是否为空
        if (alarmItems.size() == 0) {
            // 毫秒值在onPageChangedWithSerial中换算为秒
            onPageChangedWithSerial(startTime, endTime, requestId, PAGE_SERIAL.PAGE_FIRST);
        } else {
            // With a non-empty list, the refresh covers the first item's creation time (the
            // server's own time, not the shown local one) up to endTime, both in seconds. parseTime
            // reads an Express server's UTC time as local time, so the zone's offset is added back.
            Calendar cal = SystemUtil.parseTime(((DOAlarm) alarmItems.get(0)).getDate());
            long offset = CustomApplication.getInstance().getServerType() == 1 ? 0
                    : cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
            // Example: the newest item is at 1,000,000 ms, the zone offset is 3,600,000 ms, there
            // is no DST and the server type is not 1. This gives (1,000,000 + 3,600,000) / 1000 =
            // 4,600 s.
            long endTimeRefesh = (long) Math.floor((cal.getTimeInMillis() + offset) / 1000);
            // The newest item's time becomes the refresh start and endTimeSeconds its end;
            // startTime is not used on this path.
            AlarmRefreshTask refreshTask = new AlarmRefreshTask(this, endTimeRefesh, endTimeSeconds, requestId);
            refreshTask.executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    @Override
    public void onPageChangedWithSerial(long startTime, long lastTime, int requestId, PAGE_SERIAL serial) {
        pageSerial = serial;
        startTime = (long) Math.floor(startTime / 1000);
        switch (pageSerial) {
            // Only the first page sends an end time in seconds. The next page sends 0, and any
            // other serial passes lastTime as given.
            case PAGE_FIRST:
                lastTime = (long) Math.floor(lastTime / 1000);
                break;
            case PAGE_NEXT:
                lastTime = 0;
                break;
            default:
                break;
        }
        AlarmPageLoadTask pageLoadTask = new AlarmPageLoadTask(this, startTime, lastTime, requestId);
        pageLoadTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onItemSelected(IUIAlarm alarm, boolean flag) {
        AlarmMarkTask markTask = new AlarmMarkTask(this, alarm, flag);
        markTask.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
