/*
 * Holds reported heat entries; the array starts as 32 null slots until filled.
 */
package com.rensabex.net.entity;

/**
 * 摄像机上报数据列表响应参数
 */

public class HeatTimeListResponse {
    public HeatTimeDetail[] heatTimes = new HeatTimeDetail[32]; // 摄像机上报信息
    public int statusCode = 0; // 状态码，0表示成功
}
