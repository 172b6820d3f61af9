/*
 * Mirrors the important check box into the fragment's importantCheckedState flag whenever the box
 * changes.
 */
package com.velvimex.hw.ui.control.alarm;

import android.widget.CompoundButton;

/**
 * Keeps the important-alarm check box and its stored state in step.
 */
class SecondFilterCheckListener implements CompoundButton.OnCheckedChangeListener{

    final AlarmFragment page;
    SecondFilterCheckListener(AlarmFragment p){
        page=p;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (!isChecked) {
            // Setting the box to its current state triggers no further callback, so only the flag
            // assignment changes anything.
            page.importantCheckBox.setChecked(false);
            page.importantCheckedState = false;
        } else {
            page.importantCheckBox.setChecked(true);
            page.importantCheckedState = true;
        }
    }
}
