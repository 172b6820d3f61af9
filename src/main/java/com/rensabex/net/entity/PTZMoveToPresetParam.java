/*
 * Command to turn a PTZ camera to a stored preset ID, built on BasePTZParam.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BasePTZParam;

/**
 * 云台转动到预置点参数
 */

public class PTZMoveToPresetParam extends BasePTZParam {
    public int presetID; // 用户指定的预置点id

    public PTZMoveToPresetParam() {}

    /**
     * @param presetID 用户指定的预置点id
     */
    public PTZMoveToPresetParam(int presetID) {
        super();
        this.presetID = presetID;
    }
}
