/*
 * Closes the fragment's alarm dialog on click; alarmDialog is used without a null check, so it
 * must be set before this fires.
 */
package com.velvimex.hw.ui.control.alarm;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final AlarmFragment page;

    DismissClickListener(AlarmFragment obj) {
        page = obj;

    }

    @Override
    public void onClick(View v) {
        page.alarmDialog.dismiss();
    }
}
