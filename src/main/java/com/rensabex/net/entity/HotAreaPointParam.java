/*
 * Query for the hot-area points placed on one map, scoped to a session.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 热点图热点列表查询条件参数
 */

public class HotAreaPointParam extends BaseParam {
    public String sessionID; // 登录会话ID，用于标识用户的一次登录
    public String emapID; // 热点图id
}
