/*
 * Command to store the camera's current position under a preset ID, built on BasePTZParam.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BasePTZParam;

/**
 * 设置预置点参数
 */

public class PTZSetPresetParam extends BasePTZParam {
    public int presetID; // 用户指定的预置点id

    public PTZSetPresetParam() {}

    /**
     * @param presetID 用户指定的预置点id
     */
    public PTZSetPresetParam(int presetID) {
        super();
        this.presetID = presetID;
    }
}
