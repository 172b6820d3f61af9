/*
 * Routes the device-number dialog's two buttons to the owning fragment's presenter: id 1 cancels
 * and id 2 confirms.
 */
package com.velvimex.hw.ui.control.main;

import com.velvimex.hw.ui.component.DialogActionListener;

class DeviceNoDialogListener implements DialogActionListener {
    final MyFragment fragment; // the MyFragment this DeviceNoDialogListener belongs to

    DeviceNoDialogListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClicked(int id) {
        // Ids other than 1 and 2 do nothing.
        if (id == 1) {
            fragment.presenter.onCancel();
        }
        else if (id == 2) {
            fragment.presenter.onConfirm();
        }
    }

}
