package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 获取数组信息参数
 */

public class HeatMapArrayInfoParam extends BaseParam {
    public String deviceIP; // 设备IP地址
    public String deviceUserName; // 设备用户名
    public String devicePassword; // 设备密码
    public int devicePort; // 设备端口
    public int channelNo; // 设备通道号
    /**
     * Only 0 (weekly), 1 (monthly) and 2 (yearly) are listed for this field.
     */
    public int reportType; // 报表类型，0表示是周报，1表示是月报，2表示是年报
    public long startTime; // 开始时间，UTC时间
    public long endTime; // 结束时间，UTC时间
}
