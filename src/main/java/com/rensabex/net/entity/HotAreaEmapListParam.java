/*
 * Query for the list of hot-area maps, needing only the session ID.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 热点图列表查询条件参数
 */

public class HotAreaEmapListParam extends BaseParam {
    public String sessionID; // 登录会话ID，用于标识用户的一次登录
}
