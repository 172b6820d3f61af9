/*
 * PTZ zoom reply adding a status code, which is 0 by Java default.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BasePTZResponse;

/**
 * 云台焦距调节响应
 */

public class PTZZoomResponse extends BasePTZResponse {
    public int statusCode; // 状态码
}
