/*
 * Preset command carrying only a preset ID, built on BasePTZParam.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BasePTZParam;

/**
 * PTZ预置点设置参数参数
 */

public class PTZPresetParam extends BasePTZParam {
    public int presetID; // 预置点id

    public PTZPresetParam() {}

    /**
     * @param presetID 预置点id
     */
    public PTZPresetParam(int presetID) {
        super();
        this.presetID = presetID;
    }
}
