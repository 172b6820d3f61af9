package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BasePTZParam;

/**
 * PTZ3D移动参数
 */

public class PTZ3DZoomParam extends BasePTZParam {
    public int ptz3DZoom; // 3D移动参数，默认为0
    /**
     * p is the top-left corner and q the bottom-right, e.g. p (10,20), q (110,80) spans 100 by 60.
     */
    public int pX; // 用户选定的矩形框左上角横坐标位置
    public int pY; // 用户选定的矩形框左上角纵坐标位置
    public int qX; // 用户选定的矩形框右下角横坐标位置
    public int qY; // 用户选定的矩形框右下角纵坐标位置

    public PTZ3DZoomParam() {}

    /**
     * @param ptz3DZoom 3D移动，默认为0
     * @param pX 用户选定的矩形框左上角横坐标位置
     * @param pY 用户选定的矩形框左上角纵坐标位置
     * @param qX 用户选定的矩形框右下角横坐标位置
     * @param qY 用户选定的矩形框右下角纵坐标位置
     */
    public PTZ3DZoomParam(int ptz3DZoom, int pX, int pY, int qX, int qY) {
        super();
        this.ptz3DZoom = ptz3DZoom;
        this.pX = pX;
        this.pY = pY;
        this.qX = qX;
        this.qY = qY;
    }
}
