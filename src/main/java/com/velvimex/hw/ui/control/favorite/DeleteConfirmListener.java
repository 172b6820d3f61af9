/*
 * Confirm-button callback for the delete dialog: it hands the camera saved by DeleteClickListener
 * to the presenter, which starts the delete task.
 */
package com.velvimex.hw.ui.control.favorite;

import com.velvimex.hw.ui.component.DoneCallback;

class DeleteConfirmListener implements DoneCallback {
    DeleteConfirmListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    final FavoritesActivity activity;

    @Override
    public void onDone() {
        this.activity.presenter.onCameraChanged(this.activity
                .pendingDeleteCamera);
    }
}
