/*
 * Holds two int server-type values, serverTypeExp and serverTypePro, set by the constructor or
 * directly.
 */
package com.rensabex.net.entity;

public class ServerType {
    public int serverTypeExp;
    public int serverTypePro;

    public ServerType() {
    }

    public ServerType(int serverTypeExp, int serverTypePro) {
        this.serverTypeExp = serverTypeExp;
        this.serverTypePro = serverTypePro;
    }
}
