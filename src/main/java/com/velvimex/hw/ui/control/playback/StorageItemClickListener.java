/*
 * Handles taps on a storage row's check image: reads the IUIStorageLocation that the adapter
 * stored as the view's tag and makes it the adapter's selection.
 */
package com.velvimex.hw.ui.control.playback;

import android.view.View;

import com.velvimex.hw.ui.model.IUIStorageLocation;

class StorageItemClickListener implements View.OnClickListener {

    final StorageLocationAdapter adapter;

    StorageItemClickListener(StorageLocationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        IUIStorageLocation mode = (IUIStorageLocation) view.getTag();
        adapter.setSelectedLocation(mode);
    }

}
