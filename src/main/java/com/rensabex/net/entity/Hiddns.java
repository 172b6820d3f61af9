/*
 * Server address, domain name and port for reaching a device by domain. The three-argument
 * constructor sets all three fields in order.
 */
package com.rensabex.net.entity;

/**
 * hiddns信息
 */

public class Hiddns {
    public String servAddr; // 平台地址
    public String deviceDomain; // 域名
    public int port; // 端口

    public Hiddns() {}

    public Hiddns(String servAddr, String deviceDomain, int port) {
        super();
        this.servAddr = servAddr;
        this.deviceDomain = deviceDomain;
        this.port = port;
    }
}
