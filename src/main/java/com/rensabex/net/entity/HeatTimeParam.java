/*
 * Query for a single camera's heat values, with the same six fields as HeatTimeListParam.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 热值查询的参数
 */

public class HeatTimeParam extends BaseParam {
    public String sessionID; // 登录会话ID，用于标识用户的一次登录
    public String cameraID; // 摄像机id
    public int timeType; // 上报类型（年、月、日、时、分）
    /**
     * This is an int here, while HeatTimeDetail stores the matching value as a String.
     */
    public int timeValue; // 上报的（年、月、日、时、分）对应的数值
    public long startTime; // 开始时间
    public long endTime; // 结束时间
}
