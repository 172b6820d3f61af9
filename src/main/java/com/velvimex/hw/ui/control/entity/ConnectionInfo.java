/*
 * Mutable holder for a server connection's host, port, user name and domain. Every string starts
 * empty rather than null, and the port starts at 0.
 */
package com.velvimex.hw.ui.control.entity;

public class ConnectionInfo {
    /**
     * Because of these defaults, getters return "" or 0 before any setter runs; a setter can still
     * store null.
     */
    private String domain = "";
    private String host = "";
    private String nickname = "";
    private String password = "";
    private int port = 0;
    private String remark = "";
    private String userName = "";

    public int getPort() {
        return port;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }
}
