package com.rensabex.net.entity;

/**
 * 热值详情
 */

public class HeatTimeDetail {
    public String cameraID; // 摄像机id
    /**
     * A String, e.g. "2" for day; parse before comparing with the int timeType in
     * HeatTimeListParam.
     */
    public String timeType; // 上报类型（年0、月1、日2、时3、分4）
    public String timeValue; // 上报的（年、月、日、时、分）对应的数值
    public String heatTimeValue; // 上报视频的时间，单位：秒
    public String heatMaxValue; // 热值最大值
    public String heatMinValue; // 热值最小值
}
