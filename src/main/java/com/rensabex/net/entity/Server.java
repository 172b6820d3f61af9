/*
 * Bare holder for a server address and port, with only the default constructor.
 */
package com.rensabex.net.entity;

/**
 * 服务器实体类
 *
 */
public class Server {
    public String servAddr;
    public int    port;
}
