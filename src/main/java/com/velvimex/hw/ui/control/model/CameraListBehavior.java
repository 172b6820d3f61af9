/*
 * Presents a page of domain cameras as UI cameras and reports whether more pages exist, both by
 * delegating to the superclass.
 */
package com.velvimex.hw.ui.control.model;

import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.DOCameraListBehavior;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.ui.model.IUICamera;
import com.velvimex.hw.ui.model.IUICameraPage;

import java.util.ArrayList;
import java.util.List;

public class CameraListBehavior extends DOCameraListBehavior implements IUICameraPage {

    @Override
    public List<IUICamera> getCameras() {
        // Each DOCamera is cast to IUICamera; an empty source list gives an empty list, never
        // null, and the JNIError argument is not read.
        List<DOCamera> cameraList = super.getCameraList(new JNIError());
        List<IUICamera> uiCameraList = new ArrayList<IUICamera>();
        if (!SystemUtil.isListEmpty(cameraList)) {
            for (DOCamera doCamera : cameraList) {
                uiCameraList.add((IUICamera) doCamera);
            }
        }
        return uiCameraList;
    }

    @Override
    public boolean hasMoreData() {
        return super.hasMoreData();
    }

}
