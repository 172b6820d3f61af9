/*
 * PTZ auto-pan reply adding a status code that defaults to 0.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BasePTZResponse;

/**
 * 云台自动巡航响应
 */

public class PTZAutoPanResponse extends BasePTZResponse {
    public int statusCode = 0; // 状态码
}
