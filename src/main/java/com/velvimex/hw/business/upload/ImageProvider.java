/*
 * Declares lookups: loading a Bitmap from a path, reading a camera's image bytes by
 * CAMERA_IMAGE_TYPE, and yes-or-no checks on whether a page may be shown and whether a DOArea or
 * DOView may be shown or opened. The area checks also take the parent PAGE_SERIAL, so the answer
 * for one area may depend on the page it sits under.
 */
package com.velvimex.hw.business.upload;

import android.graphics.Bitmap;

import com.velvimex.hw.base.constant.CAMERA_IMAGE_TYPE;
import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.business.domain.DOArea;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.DOView;

public interface ImageProvider {

    /**
     * 从指定的路径中读取一张图片
     */
    Bitmap loadBitmap(String path);

    /**
     * 判断此页面是否被允许显示
     */
    boolean isPageAllowed(PAGE_SERIAL ps);

    /**
     * 判断区域是否被允许在某个区域下显示
     */
    boolean isAreaVisible(DOArea area, PAGE_SERIAL fatherPage);

    /**
     * 判断区域是否可以被打开
     */
    boolean canOpenArea(DOArea area, PAGE_SERIAL fatherPage);

    /**
     * 判断视图是否可以被打开
     */
    boolean canOpenView(DOView view);

    /**
     * 读取摄像头某个种类的背景图片
     */
    byte[] getCameraImage(DOCamera camera, CAMERA_IMAGE_TYPE type);
}
