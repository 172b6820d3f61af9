/*
 * Holds the four views of one alarm row so AlarmListAdapter can rebind a recycled row without new
 * findViewById lookups.
 */
package com.velvimex.hw.ui.control.alarm;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class AlarmListViewHolder {

    LinearLayout layout;
    ImageView flagImage;
    TextView typeText;
    TextView dateText;

    final AlarmListAdapter adapter;

    AlarmListViewHolder(AlarmListAdapter alarmlistadapter) {
        this.adapter = alarmlistadapter;
    }
}
