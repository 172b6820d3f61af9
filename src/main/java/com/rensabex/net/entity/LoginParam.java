package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 登录参数
 */

public class LoginParam extends BaseParam {
    /**
     * Only 0 and 1 are defined; other values match neither LoginModel field.
     */
    public int loginModel; // 登录模式，普通模式：0，域名模式：1
    public String userName; // 用户名
    public String password; // 密码
    public String verifyCode; // 验证码
    public String conditionCode; // 条件码等
    public String clientAddress; // 客户端IP地址
    /**
     * Stays false unless the seven-argument constructor or a caller sets it.
     */
    public boolean isNewCms = false; // 是否是新版本的cms
    /**
     * The server answers with its own key in LoginResponse.publicKey.
     */
    public String publicKey; // 渠道动态加密公钥
    public String defineAuth; // 登录账户自定义权限

    public LoginParam() {}

    /**
     * @param loginModel 登录模式，普通模式：0，域名模式：1
     * @param userName 用户名
     * @param password 密码
     * @param verifyCode 验证码
     * @param conditionCode 条件码等
     * @param clientAddress 客户端IP地址
     * @param isNewCms 是否是新版本的cms
     */
    public LoginParam(int loginModel, String userName, String password, String verifyCode, String conditionCode, String clientAddress, boolean isNewCms) {
        super();
        this.loginModel = loginModel;
        this.userName = userName;
        this.password = password;
        this.verifyCode = verifyCode;
        this.conditionCode = conditionCode;
        this.clientAddress = clientAddress;
        this.isNewCms = isNewCms;
    }
}
