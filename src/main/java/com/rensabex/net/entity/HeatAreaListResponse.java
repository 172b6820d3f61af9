/*
 * Holds heat-area results and a status code; the array starts as 32 null slots.
 */
package com.rensabex.net.entity;

/**
 * 获取热点分析模板的热点列表的响应参数
 */

public class HeatAreaListResponse {
    public HeatAreaDetail[] heatAreas = new HeatAreaDetail[32]; // 热点信息
    public int statusCode; // 状态码，0表示成功，非0失败
}
