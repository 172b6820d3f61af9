package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 获取热图图片参数
 */

public class HeatMapPictureParam extends BaseParam {
    public String deviceIP; // 设备IP地址
    public String deviceUserName; // 设备用户名
    public String devicePassword; // 设备密码
    public int devicePort; // 设备端口
    public int channelNo; // 设备通道号
    /**
     * UTC values with no range check here; startTime and endTime are not compared.
     */
    public long startTime; // 开始时间，UTC时间
    public long endTime; // 结束时间，UTC时间
}
