/*
 * Adapts the domain alarm record to the UI alarm interface, mostly by forwarding getters to the
 * superclass. It converts three things on the way: the camera list into UI camera references, the
 * server time string into display text or a Calendar, and the localization key into a title from
 * string resources. Title lookup goes through CustomApplication's resources, so getTitle needs the
 * application instance to exist.
 */
package com.velvimex.hw.ui.control.model;

import android.content.res.Resources;
import android.text.TextUtils;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.util.DateUtil;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.DOAlarm;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.ui.model.IUIAlarm;
import com.velvimex.hw.ui.model.IUICamera;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Alarm extends DOAlarm implements IUIAlarm {

    @Override
    public List<IUICamera> getCameraList() {
        // Each element is cast to IUICamera, so every DOCamera returned must also implement that
        // interface or the cast throws; an empty source gives an empty, non-null list.
        List<DOCamera> cameraList = super.getCameras();
        List<IUICamera> uiCameraList = new ArrayList<IUICamera>();
        if (!SystemUtil.isListEmpty(cameraList)) {
            for (DOCamera doCamera : cameraList) {
                uiCameraList.add((IUICamera) doCamera);
            }
        }

        return uiCameraList;
    }

    @Override
    public int getAlarmEventType() {
        return super.getEventType();
    }

    @Override
    public String getAlarmCreateDate() {
        return getLocalTime(super.getDate());
    }

    @Override
    public boolean getAlarmIsMarked() {
        return super.getAlarmMarked();
    }

    @Override
    public String getSourceName() {
        return super.getName();
    }

    public int getSourceType() {
        return super.getAlarmType();
    }

    public String getAlarmLocKey() {
        return super.getLocKey();
    }

    /**
     * Returns an empty string when SystemUtil.parseTime yields null; otherwise it shifts the
     * parsed instant by DateUtil's zone offset in hours plus the calendar's DST offset, then
     * formats it.
     */
    private String getLocalTime(String aServertime) {

        String localTime = "";
        Calendar calendar = SystemUtil.parseTime(aServertime);
        if (calendar == null) {
            return localTime;
        }
        int dLSavingOffset = calendar.get(Calendar.DST_OFFSET);

        LogUtil.error("DST", "夏令时偏差 = " + dLSavingOffset);

        // 加上时区偏移（小时）和夏令时偏移
        long localTimeInMillis = calendar.getTimeInMillis() + (DateUtil.getTimeZoneOffset() * 60 * 60 * 1000)
                + dLSavingOffset;
        // Example: an 8-hour zone offset adds 8 * 60 * 60 * 1000 = 28,800,000 ms, and a DST offset
        // of 3,600,000 ms adds one more hour.
        calendar.setTimeInMillis(localTimeInMillis);
        localTime = SystemUtil.formatTime(calendar);
        return localTime;
    }

    @Override
    public Calendar getCreateTime() {
        // parseString2Calendar never returns null, so c is always set; unlike getLocalTime, only
        // the DST offset is added here, not the zone offset.
        Calendar c = parseString2Calendar(super.getDate());

        int dLSavingOffset = 0;
        if (c != null) {
            dLSavingOffset = c.get(Calendar.DST_OFFSET);

        }

        long localTimeInMillis = c.getTimeInMillis() + dLSavingOffset;
        c.setTimeInMillis(localTimeInMillis);
        return c;
    }

    /**
     * 将服务器给的UNIX时间戳（精确到秒，格式为1416831715）解析为Calendar
     *
     * @param aServertime 服务器给的时间
     */
    private Calendar parseString2Calendar(String aServertime) {
        Calendar calendar = Calendar.getInstance();
        // Null, empty or non-numeric input leaves the current time in the returned Calendar rather
        // than returning null.
        if (aServertime == null || aServertime.length() == 0) {
            return calendar;
        }
        try {
            calendar.setTimeInMillis(Long.parseLong(aServertime) * 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * 解析告警标题
     */
    private String parseTitle(String title) {
        // An empty title gives null; otherwise "k" plus the trimmed title names a string resource,
        // so "Motion" looks up kMotion. If no such resource exists, getIdentifier returns 0 and
        // getString throws NotFoundException, which is caught, and the "k"-prefixed key itself is
        // returned.
        String finalTitle = title;

        try {
            if (TextUtils.isEmpty(title)) {
                return null;
            }
            title = title.trim();
            String tempTitle = "k" + title;
            finalTitle = tempTitle;
            String packageName = CustomApplication.getInstance().getPackageName();
            int resId = CustomApplication.getInstance().getResources().getIdentifier(tempTitle, "string", packageName);
            String resTitle = CustomApplication.getInstance().getResources().getString(resId);
            if (!TextUtils.isEmpty(resTitle)) {
                finalTitle = resTitle;
            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return finalTitle;
    }

    @Override
    public String getTitle() {
        return parseTitle(super.getLocKey());
    }

}
