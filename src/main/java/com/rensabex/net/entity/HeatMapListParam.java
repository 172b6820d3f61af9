/*
 * Query for one camera's heat maps within a time window, scoped to a login session.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 获取摄像机热力图列表的查询参数
 */

public class HeatMapListParam extends BaseParam {
    public String sessionID; // 登录会话ID，用于标识用户的一次登录
    public String cameraID; // 摄像机id
    public long startTime; // 开始时间
    public long endTime; // 结束时间
}
