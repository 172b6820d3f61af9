/*
 * Status-only reply to a push-server login; the no-argument constructor leaves statusCode at 0,
 * which the field comment treats as success.
 */
package com.rensabex.net.entity;

/**
 * pushServer登录响应
 */

public class LoginPushServerResponse {
    public int statusCode; // 状态码，0表示成功，非0表示失败

    public LoginPushServerResponse() {}

    /**
     * @param statusCode 状态码
     */
    public LoginPushServerResponse(int statusCode) {
        super();
        this.statusCode = statusCode;
    }
}
