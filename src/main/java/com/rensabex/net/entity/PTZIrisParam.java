/*
 * Iris-adjust command for a PTZ camera, built on BasePTZParam.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BasePTZParam;

/**
 * PTZ光圈调节参数
 */

public class PTZIrisParam extends BasePTZParam {
    public int ptzIris; // 光圈调节参数，默认0

    public PTZIrisParam() {}

    /**
     * @param ptzIris 光圈调节，0或1
     */
    public PTZIrisParam(int ptzIris) {
        super();
        this.ptzIris = ptzIris;
    }
}
