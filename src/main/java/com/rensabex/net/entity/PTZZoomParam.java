/*
 * Zoom command for a PTZ camera, built on BasePTZParam.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BasePTZParam;

/**
 * PTZ焦距参数
 */

public class PTZZoomParam extends BasePTZParam {
    public int ptzZoom; // 焦距参数，默认为0，域值范围：0,1,2

    public PTZZoomParam() {}

    /**
     * @param ptzZoom 焦距参数
     */
    public PTZZoomParam(int ptzZoom) {
        super();
        this.ptzZoom = ptzZoom;
    }
}
