package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 发送心跳维持会话
 */

public class KeepliveParam extends BaseParam {
    /**
     * Named session, not sessionID as in other requests; holds the login session ID.
     */
    public String session; // 会话ID
    public String clientAddress; // 客户端IP地址

    public KeepliveParam() {}

    /**
     * @param session 会话ID
     * @param clientAddress 客户端IP地址
     */
    public KeepliveParam(String session, String clientAddress) {
        this.session = session;
        this.clientAddress = clientAddress;
    }
}
