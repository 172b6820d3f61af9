/*
 * Extends java.util.Observer with callbacks for a camera being selected or updated, plus a
 * refresh.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.ui.model.IUICamera;

import java.util.Observer;

public interface CameraChangeObserver extends Observer {
    void onCameraSelected(IUICamera camera);

    void onCameraUpdated(IUICamera camera);

    void refresh();
}
