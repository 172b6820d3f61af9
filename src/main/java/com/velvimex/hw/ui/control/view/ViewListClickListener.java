/*
 * Handles taps on a row's edit and delete icons, taking the row's view from the icon's tag. Edit
 * calls the presenter directly. Delete only records the view as the activity's current view and
 * shows the reminder, leaving the deletion to the confirmation callback.
 */
package com.velvimex.hw.ui.control.view;

import android.view.View;

import com.velvimex.hw.ui.model.IUIView;
import com.stareyes.hw.R;

class ViewListClickListener implements View.OnClickListener{

    final ViewListActivityNew activity;

    ViewListClickListener(ViewListActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IUIView view = (IUIView) v.getTag();
        switch (v.getId()) {
        case R.id.editImg:
            activity.presenter.editView(view);
            break;
        case R.id.deleteImg:
            activity. currentView = view;
            activity.showMessage(activity.getString(R.string.kDeleteReminder));
            break;

        default:
            break;
        }
    }

}
