/*
 * Opens live view for the cameras linked to one alarm when clicked, then dismisses the fragment's
 * alarm dialog if it is set.
 */
package com.velvimex.hw.ui.control.alarm;

import android.view.View;

import com.velvimex.hw.ui.model.IUIAlarm;
import com.velvimex.hw.ui.model.IUICamera;

import java.util.List;

class CameraConfirmListener implements View.OnClickListener {

    final IUIAlarm cameraSelector;

    final AlarmFragment fragment;

    CameraConfirmListener(AlarmFragment alarm, IUIAlarm ui_alarm) {
        this.fragment = alarm;
        this.cameraSelector = ui_alarm;
    }

    @Override
    public void onClick(View v) {
        List<IUICamera> cameraList = cameraSelector.getCameraList();
        // Live view opens before the dialog closes, and it also opens when no dialog is set.
        fragment.openLiveView(cameraList);
        if (fragment.alarmDialog != null) {
            fragment.alarmDialog.dismiss();
        }
    }
}
