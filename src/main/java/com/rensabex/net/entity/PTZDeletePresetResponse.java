/*
 * Preset-deletion reply adding a status code that defaults to 0.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BasePTZResponse;

/**
 * 删除预置点响应
 */

public class PTZDeletePresetResponse extends BasePTZResponse {
    public int statusCode = 0; // 状态码
}
