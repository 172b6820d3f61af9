/*
 * Handles taps on a row's delete icon: it reads the camera that the adapter stored in the view's
 * tag, keeps it in the activity as the pending deletion and asks the user to confirm.
 */
package com.velvimex.hw.ui.control.favorite;

import android.view.View;

import com.velvimex.hw.ui.model.IUICamera;
import com.stareyes.hw.R;

class DeleteClickListener implements View.OnClickListener {
    DeleteClickListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    final FavoritesActivity activity;

    @Override
    public void onClick(View v) {
        IUICamera camera = (IUICamera) v.getTag();
        // Only the delete icon is handled; other view ids fall through with no effect.
        switch (v.getId()) {
            case R.id.deleteImg:
                activity.pendingDeleteCamera = camera;
                activity.showDeleteConfirm(activity
                        .getText(R.string.kDeleteReminder));
                break;
        }
    }
}
