/*
 * Reads six traffic counters from the TrafficStats singleton, formats each with formatBytes, and
 * passes them all in one onDetail call to the DetailListener given at construction. The leading
 * boolean tells the listener whether any traffic history exists. stop resets the counters.
 */
package com.velvimex.hw.ui.control.config;

import com.velvimex.hw.business.traffic.TrafficStats;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.DetailListener;
import com.velvimex.hw.ui.control.callback.SimpleView;

public class DataStatisticsPresenter extends AbstractEmptyBase implements SimpleView {

    private String alarmCount;
    private String eventCount;
    private String recordCount;
    private String storageFree;
    private String storageTotal;
    private String storageUsed;
    private DetailListener view;

    public DataStatisticsPresenter(DetailListener listener) {
        view = listener;
    }

    @Override
    public void start() {
        // Each field gets the counter on its own line, whatever its name says: the three storage
        // fields carry mobile day, month and total, and eventCount, alarmCount and recordCount
        // carry Wi‑Fi day, month and total, in the order onDetail takes them.
        storageTotal = TrafficStats.getInstance().formatBytes(TrafficStats.getInstance().getMobileDayBytes());
        storageUsed = TrafficStats.getInstance().formatBytes(TrafficStats.getInstance().getMobileMonthBytes());
        storageFree = TrafficStats.getInstance().formatBytes(TrafficStats.getInstance().getMobileTotalBytes());
        eventCount = TrafficStats.getInstance().formatBytes(TrafficStats.getInstance().getWifiDayBytes());
        alarmCount = TrafficStats.getInstance().formatBytes(TrafficStats.getInstance().getWifiMonthBytes());
        recordCount = TrafficStats.getInstance().formatBytes(TrafficStats.getInstance().getWifiTotalBytes());
        // The flag is false only when both totals are exactly zero; for example, mobile 0 and
        // Wi‑Fi 1024 bytes still passes true.
        if (TrafficStats.getInstance().getMobileTotalBytes() == 0 && TrafficStats.getInstance().getWifiTotalBytes() == 0) {
            view.onDetail(false, storageTotal, storageUsed, storageFree, eventCount, alarmCount, recordCount);
        } else {
            view.onDetail(true, storageTotal, storageUsed, storageFree, eventCount, alarmCount, recordCount);
        }
    }

    @Override
    public void stop() {
        // Resets the shared singleton, not a copy, so every other caller of getInstance sees the
        // change.
        TrafficStats.getInstance().reset();
    }
}
