/*
 * View contract for a set of play windows: it takes an IUIView and either a camera list or a
 * single camera at an index. It sets quality per window and handles window selection, focus and
 * closing. It also lists recorded CameraSlot entries and reports whether it is active.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.entity.CameraSlot;
import com.velvimex.hw.player.VIDEO_QUALITY;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.model.IUICamera;
import com.velvimex.hw.ui.model.IUIView;

import java.util.List;

public interface WindowManagerView {
    boolean isActive();

    void showRecordList(List<CameraSlot> slots);

    void onWindowSelected(WindowStruct windowStruct);

    void setQuality(WindowStruct windowStruct, VIDEO_QUALITY videoQuality);

    void setCameras(List<IUICamera> cameras);

    void setCameraAt(IUICamera camera, int index);

    void clear();

    void focusWindow(WindowStruct windowStruct);

    void refresh();

    void onWindowClosed(WindowStruct windowStruct);

    void setView(IUIView view);
}
