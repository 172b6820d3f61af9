/*
 * Set-preset reply adding a status code, which is 0 by Java default.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BasePTZResponse;

/**
 * 设置预置点响应
 */

public class PTZSetPresetResponse extends BasePTZResponse {
    public int statusCode; // 状态码
}
