package com.rensabex.net.entity;

/**
 * 热力图通道信息搜索响应参数
 */

public class HeatMapInfoSearchResponse {
    public int arrayLineValue; // 行数据信息
    public int arrayColumnValue; // 列数据信息
    /**
     * Upper bound of the heat range; heatMinValue is the lower bound.
     */
    public int heatMaxValue; // 热值
    public int heatMinValue; // 热值
    public int heatTimeValue; // 上报视频的时间，单位：秒
    public int statusCode = 0; // 状态码
}
