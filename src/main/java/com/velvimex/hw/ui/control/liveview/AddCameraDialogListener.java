/*
 * Handles the buttons of the save-view dialog. Button 1 with a name closes the dialog, collects
 * the current window layout under that name, shows the loading indicator and passes the list to
 * the save-view controller; any other button only closes the dialog.
 */
package com.velvimex.hw.ui.control.liveview;

import android.text.TextUtils;
import android.widget.Toast;

import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.component.OnDialogButtonListener;

import java.util.List;

class AddCameraDialogListener implements OnDialogButtonListener {

    final LiveViewPanelController liveView;

    AddCameraDialogListener(LiveViewPanelController controller) {
        this.liveView = controller;
    }

    @Override
    public void onButtonClick(int position) {
        if (position == 1) {
            String name = liveView.saveViewDialog.getInputText();
            // An empty or null name keeps the dialog open and only shows a toast asking for a
            // name.
            if (TextUtils.isEmpty(name)) {
                CustomToast.showToast(liveView.activity, com.stareyes.hw.R.string.kInPutCameraViewsName, Toast.LENGTH_SHORT);
            } else {
                liveView.saveViewDialog.dismiss();
                List cameraInfos = liveView
                        .collectWindowInfos(name);
                liveView.setLoadingVisible(true);
                liveView.saveViewController.onModelsLoaded(cameraInfos, name);
            }
        } else {
            liveView.saveViewDialog.dismiss();
        }
    }
}
