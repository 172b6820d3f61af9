/*
 * Query for a camera's reported heat entries, filtered by a report granularity and its value
 * within a time window.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 获取摄像机上报数据列表的查询参数
 */

public class HeatTimeListParam extends BaseParam {
    public String sessionID; // 登录会话ID，用于标识用户的一次登录
    public String cameraID; // 摄像机id
    /**
     * This is an int here, while HeatTimeDetail stores the same report type as a String.
     */
    public int timeType; // 上报类型（年、月、日、时、分）
    public int timeValue; // 上报的（年、月、日、时、分）对应的数值
    public long startTime; // 开始时间
    public long endTime; // 结束时间
}
