/*
 * Places the domain alarm list behaviour in the UI model package and forwards hasMoreData
 * unchanged.
 */
package com.velvimex.hw.ui.control.model;

import com.velvimex.hw.business.domain.DOAlarmListBehavior;

public class AlarmListBehavior extends DOAlarmListBehavior {

    @Override
    public boolean hasMoreData() {
        return super.hasMoreData();
    }

}
