/*
 * View contract that shows an IUIArea for a PAGE_SERIAL page and returns that model. It also sets
 * or removes single cameras and can be cleared or checked for emptiness.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.ui.model.IUIArea;
import com.velvimex.hw.ui.model.IUICamera;

public interface CameraSelectView {
    void clear();

    IUIArea getModel();

    boolean isEmpty();

    void removeCamera(IUICamera camera);

    void setCamera(IUICamera camera);

    void showModel(IUIArea area, PAGE_SERIAL pageSerial);
}
