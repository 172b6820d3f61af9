/*
 * Reports favorite changes for the selected window. Both methods hide the loading indicator first,
 * and what they do next depends on the boolean rather than on which method was called.
 */
package com.velvimex.hw.ui.control.liveview;

import android.widget.Toast;

import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.control.callback.ResultCallback;
import com.stareyes.hw.R;

class FavoriteCallback implements ResultCallback {

    final LiveViewPanelController liveView;

    FavoriteCallback(LiveViewPanelController controller) {
        this.liveView = controller;
    }

    @Override
    public void onSuccess(boolean result, String message, ErrorInfo error) {
        liveView.setLoadingVisible(false);
        // A true result marks the selected window as not favorite and shows the cancel-favorite
        // toast.
        if (result) {
            // getSelectedWindow must be non-null whenever result is true.
            liveView.windowPanelController.getSelectedWindow().getContainer().setFavoriteStatus(false);
            CustomToast.showToast(liveView.activity, com.stareyes.hw.R.string.kCancelFavoritySuccess, Toast.LENGTH_SHORT);
        } else {
            CustomToast.showToast(liveView.activity, message, Toast.LENGTH_SHORT);
            liveView.activity.handleError(error);
        }
    }

    @Override
    public void onFailure(boolean result, String message, ErrorInfo error) {
        liveView.setLoadingVisible(false);
        // A true result here marks the selected window as favorite and shows the added toast.
        // False in either method shows the message and passes the error to the activity.
        if (result) {
            liveView.windowPanelController.getSelectedWindow().getContainer().setFavoriteStatus(true);
            CustomToast.showToast(liveView.activity, R.string.kAdded, Toast.LENGTH_SHORT);
        } else {
            CustomToast.showToast(liveView.activity, message, Toast.LENGTH_SHORT);
            liveView.activity.handleError(error);
        }
    }
}
