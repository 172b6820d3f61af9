/*
 * Focus-adjust command for a PTZ camera, built on BasePTZParam.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BasePTZParam;

/**
 * PTZ焦距调节参数
 */

public class PTZFocusParam extends BasePTZParam {
    public int ptzFocus; // 焦距调节参数，默认为0

    public PTZFocusParam() {}

    /**
     * @param ptzFocus 焦距调节，0或1
     */
    public PTZFocusParam(int ptzFocus) {
        super();
        this.ptzFocus = ptzFocus;
    }
}
