/*
 * Holds heat-map details; the array starts as 32 null slots until filled.
 */
package com.rensabex.net.entity;

/**
 * 热力图列表响应参数
 */

public class HeatMapListResponse {
    public HeatMapDetail[] heatMaps = new HeatMapDetail[32]; // 热力图关联信息
    public int statusCode = 0; // 状态码，0表示成功
}
