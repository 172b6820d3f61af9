/*
 * Holds the same two server-type ints as ServerType, but extends BaseParam, so it also carries the
 * server address, port and security library version.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

public class ServerTypeParam extends BaseParam {
    public int serverTypeExp;
    public int serverTypePro;

    public ServerTypeParam() {
    }

    public ServerTypeParam(int serverTypeExp, int serverTypePro) {
        this.serverTypeExp = serverTypeExp;
        this.serverTypePro = serverTypePro;
    }
}
