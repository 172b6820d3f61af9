/*
 * Extends java.util.Observer with callbacks for a refresh, a change to a PAGE_SERIAL page, and a
 * new IUICamera.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.ui.model.IUICamera;

import java.util.Observer;

public interface PageObserver extends Observer {

    void refresh();

    void onPageChanged(PAGE_SERIAL pageSerial);

    void onCameraChanged(IUICamera camera);

}
