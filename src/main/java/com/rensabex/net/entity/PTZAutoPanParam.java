/*
 * Auto-pan command for a PTZ camera, built on BasePTZParam. ptzAutoPan selects among the codes 0
 * to 4 listed on the field.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BasePTZParam;

/**
 * PTZ自动巡航参数
 */

public class PTZAutoPanParam extends BasePTZParam {
    public int ptzAutoPan; // 自动巡航参数，停止巡航：0，开始巡航：1，加速：2，减速：3，添加预置点：4

    public PTZAutoPanParam() {}

    /**
     * @param ptzAutoPan 自动巡航，参数详见上述
     */
    public PTZAutoPanParam(int ptzAutoPan) {
        super();
        this.ptzAutoPan = ptzAutoPan;
    }
}
