package com.rensabex.net.entity;

/**
 * 登录模式
 */

public class LoginModel {
    /**
     * Both are ints; LoginParam.loginModel uses 0 for normal and 1 for domain.
     */
    public int loginModelNormal; // 普通模式
    public int loginModelDomain; // 域名模式

    public LoginModel() {}

    /**
     * @param loginModelNormal 普通模式
     * @param loginModelDomain 域名模式
     */
    public LoginModel(int loginModelNormal, int loginModelDomain) {
        super();
        this.loginModelNormal = loginModelNormal;
        this.loginModelDomain = loginModelDomain;
    }
}
