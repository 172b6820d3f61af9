/*
 * A recorder's identity, connection details and credentials, with the Hiddns fields flattened into
 * three hiddns-prefixed fields.
 */
package com.rensabex.net.entity;

/**
 * 录像机
 */

public class RecordServer {
    public int id; // 录像机id
    /**
     * Only 0 and 1 are described; nothing here rejects other values.
     */
    public int type; // 服务器类型，0：节点（视频设备⽹关）1：设备（硬件）
    public int port; // 端口
    public int webPort; // Web端口
    public int manufacturer; // 制造商
    public String name; // 名称
    public String address; // 地址
    public String lanAddress; // 内网地址
    public String userName; // 用户名
    public String password; // 密码
    /**
     * The flag only marks whether address or lanAddress is the network-side address; this class
     * does not choose between them.
     */
    public boolean isExternal; // 内外网标识
    /**
     * These three fields hold the same values as Hiddns.servAddr, deviceDomain and port, so
     * converting between the two classes maps them one to one.
     */
    public String hiddnsServAddr; // hiddns服务地址
    public String hiddnsDeviceDomain; // hiddns域名
    public int hiddnsPort; // hiddns端口

    public RecordServer() {}

    /**
     * Assigns all fourteen fields in declaration order. Nine of the arguments are ints or
     * booleans, so passing two adjacent ints in the wrong order, such as port and webPort,
     * compiles without error.
     */
    public RecordServer(int id, int type, int port, int webPort, int manufacturer, String name, String address, String lanAddress, String userName, String password, boolean isExternal, String hiddnsServAddr, String hiddnsDeviceDomain, int hiddnsPort) {
        super();
        this.id = id;
        this.type = type;
        this.port = port;
        this.webPort = webPort;
        this.manufacturer = manufacturer;
        this.name = name;
        this.address = address;
        this.lanAddress = lanAddress;
        this.userName = userName;
        this.password = password;
        this.isExternal = isExternal;
        this.hiddnsServAddr = hiddnsServAddr;
        this.hiddnsDeviceDomain = hiddnsDeviceDomain;
        this.hiddnsPort = hiddnsPort;
    }
}
