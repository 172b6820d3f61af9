/*
 * Query for a heat-analysis template's heat areas over a second-based time window.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 获取热点分析模板的热点列表参数
 */

public class HeatAreaListParam extends BaseParam {
    public String sessionID; // 登录会话ID，用于标识用户的一次登录
    public int templateID; // 热点分析模板ID
    public long startTime; // 开始时间，单位为秒
    /**
     * Uses the same unit as startTime, so both bounds are in seconds.
     */
    public long endTime; // 结束时间，单位为秒
}
