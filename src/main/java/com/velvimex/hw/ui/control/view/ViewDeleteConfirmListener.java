package com.velvimex.hw.ui.control.view;

import com.velvimex.hw.ui.component.DoneCallback;

/**
 * Confirmation callback for deleting a view: it deletes the activity's currentView, which the
 * delete icon's click handler set before showing the reminder.
 */
class ViewDeleteConfirmListener implements DoneCallback {

    final ViewListActivityNew activity;

    ViewDeleteConfirmListener(ViewListActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.presenter.deleteView(activity.currentView);
    }

}
