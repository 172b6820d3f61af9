/*
 * Request for getServerList: a session ID plus an optional clientPrivateKey, which the
 * one-argument constructor leaves null.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

public class ServersParam extends BaseParam {

    public String sessionID;
    public String clientPrivateKey;

    public ServersParam() {
    }

    public ServersParam(String sessionID) {
        this.sessionID = sessionID;
    }
}
