/*
 * Directional move command for a PTZ camera, built on BasePTZParam.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BasePTZParam;

/**
 * PTZ方向移动参数
 */

public class PTZMoveParam extends BasePTZParam {
    public int ptzDirection; // 控制方向参数

    public PTZMoveParam() {}

    /**
     * @param ptzDirection 控制方向参数
     */
    public PTZMoveParam(int ptzDirection) {
        super();
        this.ptzDirection = ptzDirection;
    }
}
