package com.velvimex.hw.business.traffic;

import com.velvimex.hw.base.preference.PreferenceStore;
import com.velvimex.hw.base.util.NetworkUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 流量统计
 */
public class TrafficStats {
    private static TrafficStats instance;
    private long mobileDayBytes;
    private long mobileMonthBytes;
    private long mobileTotalBytes;
    private long wifiDayBytes;
    private long wifiMonthBytes;
    private long wifiTotalBytes;

    private String lastDate;

    /**
     * 单例模式
     */
    private TrafficStats() {
        loadCounters();
    }

    /**
     * 获取TrafficStats实例
     *
     * @return TrafficStats实例
     */
    public static synchronized TrafficStats getInstance() {
        if (null == instance) {
            instance = new TrafficStats();
        }
        return instance;
    }

    /**
     * Dates come from today() as "yyyyMMdd", so cutting the last two characters leaves "yyyyMM"
     * and only the year and month are compared.
     */
    private boolean isSameMonth(String lastDateStr) {
        String todayStr = today();
        String todayMonth = todayStr.substring(0, todayStr.length() - 2);
        String oldData = lastDateStr.substring(0, lastDateStr.length() - 2);
        return todayMonth.equals(oldData);
    }

    private boolean isSameDay(String lastDateStr) {
        String todayStr = today();
        return todayStr.equals(lastDateStr);
    }

    private void loadCounters() {
        lastDate = PreferenceStore.getInstance().getCurrentTime();
        mobileDayBytes = PreferenceStore.getInstance().getMobileTodayTraffic();
        mobileMonthBytes = PreferenceStore.getInstance().getMobileMonthTraffic();
        mobileTotalBytes = PreferenceStore.getInstance().getMobileHistoryTraffic();

        wifiDayBytes = PreferenceStore.getInstance().getWifiTodayTraffic();
        wifiMonthBytes = PreferenceStore.getInstance().getWifiMonthTraffic();
        wifiTotalBytes = PreferenceStore.getInstance().getWifiHistoryTraffic();
        resetIfDateChanged();
    }

    /**
     * Day counters reset when the stored date is not today, and month counters only when the month
     * also changed. Totals are never reset here. An empty stored date counts as a first run:
     * nothing is cleared and the date becomes today.
     */
    private void resetIfDateChanged() {
        if (!"".equals(lastDate)) {
            if (!isSameDay(lastDate)) {
                wifiDayBytes = 0L;
                mobileDayBytes = 0L;
                if (!isSameMonth(lastDate)) {
                    wifiMonthBytes = 0L;
                    mobileMonthBytes = 0L;
                }
                // The new date is kept in memory only. saveCounters writes today() rather than
                // lastDate.
                lastDate = today();
            }
        } else {
            lastDate = today();
        }
    }

    /**
     * Returns the local date as "yyyyMMdd". isSameMonth relies on this fixed eight-character
     * layout.
     */
    private String today() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        return sf.format(new Date());
    }

    private void saveCounters() {
        PreferenceStore.getInstance().saveTraffic(mobileDayBytes, mobileMonthBytes, mobileTotalBytes, wifiDayBytes, wifiMonthBytes, wifiTotalBytes,
                today());
    }

    /**
     * 输出转换
     *
     * @return 转化后的字符串
     */
    public String formatBytes(long bytes) {
        // Values under 10 bytes show "0KB". From 10 bytes up they show as fractional KB, e.g. 1536
        // gives "1.50KB".
        if (bytes < 10) {
            return "0KB";
        }
        String result;
        if (bytes < 1024 * 1024) {
            DecimalFormat df = new DecimalFormat("#.00");
            result = df.format(bytes / 1024f) + "KB";
            return result;
        }

        // Every step but the last divides as integers, so remainders are dropped. For example,
        // 1,572,864 bytes becomes 1536 / 1024f, shown as "1.50MB".
        if (bytes / 1024 < 1024 * 1024) {
            DecimalFormat df = new DecimalFormat("#.00");
            result = df.format((bytes / 1024) / 1024f) + "MB";
            return result;
        }

        if (bytes / 1024 / 1024 < 1024 * 1024) {
            DecimalFormat df = new DecimalFormat("#.00");
            result = df.format(((bytes / 1024) / 1024) / 1024f) + "GB";
            return result;
        }

        DecimalFormat df = new DecimalFormat("#.00");
        result = df.format((((bytes / 1024) / 1024) / 1024) / 1024f) + "TB";
        return result;
    }

    /**
     * 得到当天通过手机网络传输数据流量
     *
     * @return 流量数据
     */
    public long getMobileDayBytes() {
        return mobileDayBytes;
    }

    /**
     * 增加流量
     *
     * @param trafficLength 流量长度
     */
    public void addTraffic(long trafficLength) {
        // Counters roll over first, so the new bytes land in the current day and month.
        resetIfDateChanged();
        // 只检测非Null网络
        if (NetworkUtils.isNetworkAvailable()) {
            // 网络类型为3时计入WiFi流量，其余计入手机网络流量
            if (NetworkUtils.getNetworkType() != 3) {
                mobileDayBytes += trafficLength;
                mobileMonthBytes += trafficLength;
                mobileTotalBytes += trafficLength;
            } else {
                wifiDayBytes += trafficLength;
                wifiMonthBytes += trafficLength;
                wifiTotalBytes += trafficLength;
            }
            // Saved on every add. Bytes sent while no network is reported are not counted at all.
            saveCounters();
        }
    }

    /**
     * 得到当月通过手机网络传输数据流量
     */
    public long getMobileMonthBytes() {
        return mobileMonthBytes;
    }

    /**
     * 得到通过手机网络传输的总数据流量
     */
    public long getMobileTotalBytes() {
        return mobileTotalBytes;
    }

    /**
     * 得到当天通过WiFi网络传输数据流量
     */
    public long getWifiDayBytes() {
        return wifiDayBytes;
    }

    /**
     * 得到当月通过WiFi网络传输数据流量
     */
    public long getWifiMonthBytes() {
        return wifiMonthBytes;
    }

    /**
     * 得到通过WiFi网络传输的总数据流量
     */
    public long getWifiTotalBytes() {
        return wifiTotalBytes;
    }

    /**
     * 重置流量变量
     */
    public void reset() {
        // Clears the totals as well, and saves at once with today's date.
        mobileDayBytes = 0L;
        mobileMonthBytes = 0L;
        mobileTotalBytes = 0L;
        wifiDayBytes = 0L;
        wifiMonthBytes = 0L;
        wifiTotalBytes = 0L;
        saveCounters();
    }
}
