/*
 * Click handler for one alarm that opens playback of the alarm's cameras from the alarm's creation
 * time, then closes the fragment's alarm dialog.
 */
package com.velvimex.hw.ui.control.alarm;

import android.view.View;

import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.ui.model.IUIAlarm;
import com.velvimex.hw.ui.model.IUICamera;

import java.util.Calendar;
import java.util.List;

class AlarmPlaybackListener implements View.OnClickListener{

    final AlarmFragment page;
    final IUIAlarm alarm;

    AlarmPlaybackListener(AlarmFragment obj,final  IUIAlarm item) {
        page=obj;
        alarm=item;
    }

    @Override
    public void onClick(View v) {
        List<IUICamera> cameraArrayList = alarm.getCameraList();

        Calendar calendar = SystemUtil.parseTime(alarm.getAlarmCreateDate());

        long timeInMillis = (long) Math
                .floor(calendar.getTimeInMillis());
        page.openPlayback(cameraArrayList, timeInMillis);
        // Playback is opened first, and the null check lets this handler run when the fragment has
        // no dialog.
        if (page.alarmDialog != null) {
            page.alarmDialog.dismiss();
        }
    }
}
