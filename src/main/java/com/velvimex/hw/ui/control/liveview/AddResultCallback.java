/*
 * Reports the outcome of saving a view. The loading indicator is hidden in both cases; success
 * then shows the added toast, and failure shows the returned message and hands the error to the
 * activity's error handling.
 */
package com.velvimex.hw.ui.control.liveview;

import android.widget.Toast;

import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.control.callback.ResultListener;
import com.stareyes.hw.R;

class AddResultCallback implements ResultListener {

    final LiveViewPanelController liveView;

    AddResultCallback(LiveViewPanelController controller) {
        this.liveView = controller;
    }

    @Override
    public void onResult(boolean isSuccess, String message, ErrorInfo error) {
        liveView.setLoadingVisible(false);
        if (isSuccess){
            CustomToast.showToast(liveView.activity, R.string.kAdded, Toast.LENGTH_SHORT);
        }else {
            CustomToast.showToast(liveView.activity, message, Toast.LENGTH_SHORT);
            liveView.activity.handleError(error);
        }
    }
}
