/*
 * Holds one heat entry; heatTime starts as an empty, non-null HeatTimeDetail.
 */
package com.rensabex.net.entity;

/**
 * 热值响应参数
 */

public class HeatTimeResponse {
    public HeatTimeDetail heatTime = new HeatTimeDetail(); // 上报数据信息
    public int statusCode = 0; // 状态码
}
