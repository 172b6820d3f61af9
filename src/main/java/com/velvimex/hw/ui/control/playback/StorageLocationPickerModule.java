/*
 * Shows a camera's storage locations in a list and tracks which one the user picks. The list
 * adapter receives the initial selection and then holds the current choice, which
 * getSelectedLocation reads back.
 */
package com.velvimex.hw.ui.control.playback;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velvimex.hw.ui.control.base.BaseViewModule;
import com.velvimex.hw.ui.model.IUIStorageLocation;
import com.stareyes.hw.R;

import java.util.List;

public class StorageLocationPickerModule extends BaseViewModule implements AdapterView.OnItemClickListener {

    // Storage locations
    private ListView      listView;
    private StorageLocationAdapter adapter;
    private List<IUIStorageLocation> locations;
    private IUIStorageLocation selectedLocation;

    private StorageLocationPickerModule(Context context, View view, List<IUIStorageLocation> locations, IUIStorageLocation selectedLocation) {
        super(context, view);
        this.locations = locations;
        this.selectedLocation = selectedLocation;
    }

    /**
     * Factory that constructs the module and calls initialize from BaseViewModule before handing
     * it out.
     */
    public static StorageLocationPickerModule create(Context context,View view,List<IUIStorageLocation> locations, IUIStorageLocation selectedLocation) {
        StorageLocationPickerModule mediaSelectModule = new StorageLocationPickerModule(context, view, locations, selectedLocation);
        mediaSelectModule.initialize();
        return mediaSelectModule;
    }

    @Override
    protected void setupViews() {
        listView = (ListView) getView().findViewById(R.id.mediaLv);
    }

    @Override
    protected void bindListeners() {
        // Needs listView from setupViews; the adapter gets the caller's list and the preselected
        // location.
        adapter = new StorageLocationAdapter(getContext(),locations,selectedLocation);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        listView.setOnItemClickListener(this);
    }

    public IUIStorageLocation getSelectedLocation() {
        // Reads the adapter's selection, which onItemClick updates on every tap.
        return adapter.getSelectedLocation();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's location becomes the selection both here and in the adapter.
        selectedLocation = adapter.getLocation(position);
        adapter.setSelectedLocation(selectedLocation);
    }
}
