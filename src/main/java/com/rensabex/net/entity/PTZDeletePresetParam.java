/*
 * Command to delete one PTZ preset by ID, built on BasePTZParam.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BasePTZParam;

/**
 * 删除预置点参数
 */

public class PTZDeletePresetParam extends BasePTZParam {
    public int presetID; // 用户指定的预置点id

    public PTZDeletePresetParam() {}

    /**
     * @param presetID 用户指定的预置点id
     */
    public PTZDeletePresetParam(int presetID) {
        super();
        this.presetID = presetID;
    }
}
