/*
 * Handles the GPS prompt's buttons: index 2 dismisses the prompt and requests the upload, and any
 * other index dismisses it and opens the system location settings.
 */
package com.velvimex.hw.ui.control.main;

import android.content.Intent;
import android.provider.Settings;

import com.velvimex.hw.ui.component.OnDialogButtonListener;

class LocationDialogListener implements OnDialogButtonListener {
    final MyFragment fragment; // the MyFragment this LocationDialogListener belongs to

    LocationDialogListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(int index) {
        if (index == 2) {
            fragment.gpsDialog.dismiss();

            fragment.presenter.onUploadRequested();
        }
        else {
            fragment.gpsDialog.dismiss();
            Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // MyFragment.onActivityResult then opens GPS and requests the upload, whatever the
            // result.
            fragment.startActivityForResult(gpsIntent, 0);
        }
    }
}
