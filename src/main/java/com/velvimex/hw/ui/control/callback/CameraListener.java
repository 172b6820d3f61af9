/*
 * Callback pair told when an IUICamera is added or removed.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.ui.model.IUICamera;

public interface CameraListener {
    void onCameraAdded(IUICamera camera);

    void onCameraRemoved(IUICamera camera);
}
