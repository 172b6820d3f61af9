/*
 * PTZ focus reply adding a status code that defaults to 0.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BasePTZResponse;

/**
 * 云台焦距调节响应
 */

public class PTZFocusResponse extends BasePTZResponse {
    public int statusCode = 0; // 状态码
}
