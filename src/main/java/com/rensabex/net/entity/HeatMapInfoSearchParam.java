package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 热力图通道信息搜索参数
 */

public class HeatMapInfoSearchParam extends BaseParam {
    public String deviceIP; // 设备地址
    public String deviceUserName; // 设备用户名，当 addMode 为前端存储下的设备方式时填此信息
    public String devicePassword; // 设备密码
    public int devicePort; // 设备端口
    public int channelNo; // 设备通道号
    /**
     * Same 0, 1, 2 codes as HeatMapArrayInfoParam.reportType.
     */
    public int reportType; // 报表类型，0表示是周报，1表示是月报，2表示是年报
    public long startTime; // 开始时间，UTC时间
    public long endTime; // 结束时间，UTC时间
}
