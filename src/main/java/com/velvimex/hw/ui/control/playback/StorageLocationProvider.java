/*
 * Lists a camera's storage locations as UI models by casting the camera to DOCamera and each of
 * its DOStorageLocation entries to IUIStorageLocation.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.DOStorageLocation;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.StorageLister;
import com.velvimex.hw.ui.model.IUICamera;
import com.velvimex.hw.ui.model.IUIStorageLocation;

import java.util.ArrayList;
import java.util.List;

public class StorageLocationProvider extends AbstractEmptyBase implements StorageLister {
    @Override
    public List<IUIStorageLocation> getStorageLocations(IUICamera camera){
        List<DOStorageLocation> doStorageLocations = ((DOCamera)camera).getStorageLocationList();
        List<IUIStorageLocation> outList = new ArrayList<>();
        // Copies into a new list, so an empty source gives an empty result and changes to the
        // result do not touch the camera's list.
        for (DOStorageLocation storage : doStorageLocations) {
            outList.add((IUIStorageLocation) storage);
        }
        return outList;
    }
}
