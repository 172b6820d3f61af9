/*
 * Holds hot-area maps; the array starts as 32 null slots until filled.
 */
package com.rensabex.net.entity;

/**
 * 热点图列表响应参数
 */

public class HotAreaEmapListResponse {
    public HotAreaEmapDetail[] hotAreaEmaps = new HotAreaEmapDetail[32]; // 热点图信息
    public int statusCode = 0; // 状态码，0表示成功
}
