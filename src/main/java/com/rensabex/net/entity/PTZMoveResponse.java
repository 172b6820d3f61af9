/*
 * PTZ move reply adding a status code, which is 0 by Java default.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BasePTZResponse;

/**
 * 云台方向控制响应
 */

public class PTZMoveResponse extends BasePTZResponse {
    public int statusCode; // 状态码
}
