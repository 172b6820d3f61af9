/*
 * Returns the IUIStorageLocation entries available for a given IUICamera.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.ui.model.IUICamera;
import com.velvimex.hw.ui.model.IUIStorageLocation;

import java.util.List;

public interface StorageLister {
    List<IUIStorageLocation> getStorageLocations(IUICamera camera);
}
