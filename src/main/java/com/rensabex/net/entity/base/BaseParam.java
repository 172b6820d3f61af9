/*
 * Base of the request classes here. It supplies a default server address, port 80 and an empty
 * securityLibVersion.
 */
package com.rensabex.net.entity.base;

/**
 * 基础参数类
 *
 */
public class BaseParam {

    public String cmsAddress = "10.18.132.20"; // 服务器地址
    public int    cmsPort    = 80;
    public String securityLibVersion = "";

}
