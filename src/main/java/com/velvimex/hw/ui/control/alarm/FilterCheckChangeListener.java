/*
 * Shows the time-range panel when the time check box is checked; when it is unchecked,
 * resetSelection runs and the panel is hidden.
 */
package com.velvimex.hw.ui.control.alarm;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Shows or hides the time filter when the time check box changes.
 */
class FilterCheckChangeListener implements CompoundButton.OnCheckedChangeListener{

    final AlarmFragment page;
    FilterCheckChangeListener(AlarmFragment p){
        page=p;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            // Setting a box to the state it already has does not notify listeners again, so these
            // calls do not recurse.
            page.timeCheckBox.setChecked(false);
            page.resetSelection();
            page.timeFilterLayout.setVisibility(View.GONE);
        } else {
            page.timeCheckBox.setChecked(true);
            page.timeFilterLayout.setVisibility(View.VISIBLE);
        }
    }
}
