/*
 * Handles the add-view prompt. Every button closes it, and button 1 then opens the save-view
 * dialog where the name is typed.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.component.OnDialogButtonListener;

class DialogListener implements OnDialogButtonListener {

    final LiveViewPanelController liveView;

    DialogListener(LiveViewPanelController controller) {
        this.liveView = controller;
    }

    @Override
    public void onButtonClick(int position) {
        liveView.addViewDialog.dismiss();
        if (position == 1) {
            liveView.saveViewDialog.show();
        }
    }
}
