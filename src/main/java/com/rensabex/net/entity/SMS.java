/*
 * Plain holder for one server entry: an id, two ports, a name, an address and an external flag.
 * ServersList and ServersResponse keep arrays of these entries.
 */
package com.rensabex.net.entity;

public class SMS {
    public int     id;
    public int     port;
    public int     rtspPort;
    public String  name;
    public String  address;
    public boolean isExternal;

    public SMS() {
    }

    public SMS(int id, int port, int rtspPort, String name, String address, boolean isExternal) {
        this.id = id;
        this.port = port;
        this.rtspPort = rtspPort;
        this.name = name;
        this.address = address;
        this.isExternal = isExternal;
    }
}
