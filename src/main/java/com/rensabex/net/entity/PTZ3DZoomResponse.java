/*
 * PTZ 3D-zoom reply adding a status code that defaults to 0.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BasePTZResponse;

/**
 * 云台3D移动响应
 */

public class PTZ3DZoomResponse extends BasePTZResponse {
    public int statusCode = 0; // 状态码
}
