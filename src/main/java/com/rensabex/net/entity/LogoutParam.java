/*
 * Logout request holding the session ID and the token ID returned at login.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 注销参数
 */

public class LogoutParam extends BaseParam {
    public String sessionID; // 会话ID
    public String tokenID; // 登录成功返回的tokenID，用于标识用户的唯一ID

    public LogoutParam() {}

    /**
     * @param sessionID 会话ID
     * @param tokenID 登录成功返回的tokenID，用于标识用户的唯一ID
     */
    public LogoutParam(String sessionID, String tokenID) {
        super();
        this.sessionID = sessionID;
        this.tokenID = tokenID;
    }
}
