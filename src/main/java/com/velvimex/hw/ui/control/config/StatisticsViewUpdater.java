/*
 * Copies the statistics delivered to a DetailListener into DataStatisticsActivity's text fields,
 * and stores whether clearing is allowed.
 */
package com.velvimex.hw.ui.control.config;

import com.velvimex.hw.ui.control.callback.DetailListener;

class StatisticsViewUpdater implements DetailListener {
    final DataStatisticsActivity activity;

    StatisticsViewUpdater(DataStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDetail(boolean canCancel, String td, String mr, String toret, String cos, String memory, String sd) {
        this.activity.canClear = canCancel;
        this.activity.networkTodayFlow.setText(td);
        this.activity.networkMonthFlow.setText(mr);
        this.activity.networkHistoryFlow.setText(toret);
        this.activity.wifiTodayFlow.setText(cos);
        this.activity.wifiMonthFlow.setText(memory);
        this.activity.wifiHistoryFlow.setText(sd);
        // Reads back the stored canClear so the button state and the activity field always agree.
        this.activity.clearButton.setEnabled(this.activity.canClear);
    }
}
