/*
 * Shows alarms in a list: each row gives the alarm's type name, its creation date and a flag image
 * whose selected state follows the alarm's marked status. Rows are inflated once and then
 * recycled, with an AlarmListViewHolder kept in each row's tag. One click listener, supplied by
 * the caller, serves both the whole row and the flag. It gets the alarm from the view tags set in
 * getView, and for the flag also its position and mark status. The list can be replaced, extended
 * at the top or shortened, and each change calls notifyDataSetChanged.
 */
package com.velvimex.hw.ui.control.alarm;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvimex.hw.base.util.AlarmTypeUtil;
import com.velvimex.hw.base.util.DateUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.ui.model.IUIAlarm;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public class AlarmListAdapter extends BaseAdapter {
    /**
     * Holds the caller's list itself, not a copy, so removeAlarm and addAlarms change that list.
     * It may be null, which getCount treats as empty.
     */
    private ArrayList<IUIAlarm> alarmList;
    private Context context;
    private View.OnClickListener itemClickListener;
    private int selectedPosition = -1;

    public AlarmListAdapter(Context context, ArrayList<IUIAlarm> alarmList, View.OnClickListener itemClickListener) {
        this.alarmList = alarmList;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void removeAlarm(IUIAlarm alarm) {
        this.alarmList.remove(alarm);
        this.notifyDataSetChanged();
    }

    /**
     * Inserts at the top, in their given order, only the alarms not already present by equals.
     * newAlarms must not be null and loses its duplicates. Example: list [B, C] and new [A, B]
     * gives [A, B, C].
     */
    public void addAlarms(ArrayList<IUIAlarm> newAlarms) {
        if (alarmList == null) {
            alarmList = new ArrayList<>();
        }
        for (Iterator<IUIAlarm> iterator = newAlarms.iterator(); iterator.hasNext();) {
            IUIAlarm ui_alarmItem = iterator.next();
            if (alarmList.contains(ui_alarmItem)) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // looping.
                iterator.remove();
            }
        }
        //将新数据添加到列表开头
        alarmList.addAll(0, newAlarms);
        notifyDataSetChanged();
    }

    public void setAlarms(ArrayList<IUIAlarm> alarms) {
        this.alarmList = alarms;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (alarmList == null) {
            return 0;
        } else {
            return alarmList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return alarmList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when addAlarms inserts at the top.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IUIAlarm alarm = (IUIAlarm) getItem(position);
        AlarmListViewHolder holder;
        if (convertView == null) {
            // 绑定view
            holder = new AlarmListViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.alarm_list_layout, parent, false);
            holder.layout = ((LinearLayout) convertView.findViewById(R.id.alarm_list_layout));
            holder.flagImage = ((ImageView) convertView.findViewById(R.id.alarm_list_flag_imageView));
            holder.typeText = ((TextView) convertView.findViewById(R.id.alarm_list_type_textView));
            holder.dateText = ((TextView) convertView.findViewById(R.id.alarm_list_date_textView));
            convertView.setTag(holder);
        } else {
            holder = (AlarmListViewHolder) convertView.getTag();
        }

        // 刷新内容
        // 告警类型
        String alarmType = AlarmTypeUtil.getAlarmTypeName(alarm.getAlarmEventType());
        holder.typeText.setText(alarmType);

        // 告警日期
        if (!TextUtils.isEmpty(alarm.getAlarmCreateDate())) {
            Calendar cal = SystemUtil.parseTime(alarm.getAlarmCreateDate());
            String date = DateUtil.formatTimestamp(cal.getTimeInMillis());
            holder.dateText.setText(date);
        }

        // 标记状态
        holder.flagImage.setSelected((alarm.getAlarmIsMarked()));

        // 绑定数据
        holder.layout.setTag(alarm);
        // The keyed tags sit beside the plain tag, which holds the alarm, so the listener can read
        // the position and mark status from the flag as well.
        holder.flagImage.setTag(R.id.POSITION, position);
        holder.flagImage.setTag(alarm);
        holder.flagImage.setTag(R.id.MARKSTATUS, alarm.getAlarmIsMarked());

        // 添加点击事件
        holder.flagImage.setOnClickListener(itemClickListener);
        holder.layout.setOnClickListener(itemClickListener);
        return convertView;
    }
}
