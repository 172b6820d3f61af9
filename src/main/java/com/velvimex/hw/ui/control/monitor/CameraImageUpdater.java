/*
 * Carries one camera's loaded thumbnail to the activity as a Runnable posted by CameraControl, so
 * the view change runs on the handler's thread.
 */
package com.velvimex.hw.ui.control.monitor;

import android.graphics.Bitmap;

import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.ui.model.IUICamera;

/**
 * 摄像机图片更新器
 */
class CameraImageUpdater implements Runnable {
    /**
     * 所属摄像机选择视图模块
     */
    final CameraControl owner;
    /**
     * 摄像机
     */
    final DOCamera            camera;
    /**
     * 图片
     */
    final Bitmap               bitmap;

    /**
     * 构造器
     * @param owner 所属摄像机选择视图模块
     * @param camera 摄像机
     * @param bitmap 图片
     */
    CameraImageUpdater(CameraControl owner, DOCamera camera,
            Bitmap bitmap) {
        this.owner = owner;
        this.camera = camera;
        this.bitmap = bitmap;
    }

    //---------------------------------------------------------------------------------
    @Override
    public void run() {
        // The activity reference is checked when the post runs, which can be some time after the
        // image arrived.
        if (owner.activity != null) {
            owner.activity.showCameraImage((IUICamera) camera, bitmap);
        }
    }
}
