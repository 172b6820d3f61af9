package com.rensabex.net.entity;

/**
 * 获取视频及时播放URL响应参数
 */

public class LiveViewUrlResponse {
    public String url1; // URL地址，海康，大华等厂商的英文名称（Hikvision，Dahua等）或ONVIF
    public String userName; // 用户名，只有海康，大华等厂商设备需要输入该信息
    public String password; // 用户密码，只有海康，大华等厂商设备需要输入该信息
    /**
     * Unlike url1, this URL already contains the user name and password.
     */
    public String url2; // URL地址，包含用户密码的URL地址
    public String acsIP; // acs的IP
    public int acsPort = 0; // acs的端口
    public int statusCode = 0; // 状态码
}
