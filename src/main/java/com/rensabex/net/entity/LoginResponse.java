package com.rensabex.net.entity;

/**
 * 登录成功响应
 */

public class LoginResponse {
    public String sessionID; // 登录会话ID，用于标识用户的一次登录
    public String userID; // 用户ID，唯一
    public String clientPrivateKey; // 客户端私有密钥
    public String clientDomain; // 客户端域名，根据设备的IP地址按需存在
    public String userCapability; // 用户能力
    public int userType; // 用户类型，0：系统管理员，1：普通用户
    public int remainCount = 0; // 剩余次数，如果未返回为0
    /**
     * Starts at 1, not 0, unlike the other int fields here.
     */
    public int remainType = 1; // 剩余次数类型
    public String ftpAddress; // 告警pic地址
    public String ftpAccountName; // 用户名
    public String ftpAccountPassword; // 密码
    public int ftpPort; // 端口
    public String ftpRemotePath; // 路径
    public String securityLibVersion; // 安全库版本
    public int statusCode = 0; // 状态码
    /**
     * The three Server fields start as empty objects, not null, unless reassigned.
     */
    public Server vagServer = new Server(); // VAG服务器信息
    public Server ptzServer = new Server(); // 用户对应的ptzServer服务器信息
    public Server pushServer = new Server(); // 用户对应的pushServer服务器信息
    public String mobileGuid; // 用于标识流媒体服务器，与其他流媒体服务器区分
    /**
     * Returned in reply to the key sent in LoginParam.publicKey.
     */
    public String publicKey; // 渠道动态加密后返回的公钥
    public String defineAuth; // 登录账户自定义权限
    public String webAppURL; // 域名
}
