/*
 * Holds hot-area points; the array starts as 32 null slots until filled.
 */
package com.rensabex.net.entity;

/**
 * 热点图热点列表响应参数
 */

public class HotAreaPointResponse {
    public HotAreaPointDetail[] hotAreaPoints = new HotAreaPointDetail[32]; // 热点编辑信息
    public int statusCode = 0; // 状态码，0表示成功
}
