/*
 * Wraps the domain area for the UI, returning its sub-area page, camera page and name; each call
 * passes a new JNIError that is never read, and the page results are cast, so the superclass must
 * return AreaListBehavior and CameraListBehavior instances.
 */
package com.velvimex.hw.ui.control.model;

import com.velvimex.hw.business.domain.DOArea;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.ui.model.IUIArea;
import com.velvimex.hw.ui.model.IUIAreaPage;
import com.velvimex.hw.ui.model.IUICameraPage;

public class Area extends DOArea implements IUIArea {

    @Override
    public IUIAreaPage getSubAreaPage() {
        return (AreaListBehavior) super.getAreaBehavior(new JNIError());
    }

    @Override
    public IUICameraPage getCameraPage() {
        return (CameraListBehavior) super.getCameraBehavior(new JNIError());
    }

    @Override
    public String getAreaName() {
        return super.getName(new JNIError());
    }
}
