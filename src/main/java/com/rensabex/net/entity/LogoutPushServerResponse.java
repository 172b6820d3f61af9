/*
 * Status-only reply to a push-server logout; the no-argument constructor leaves statusCode at 0,
 * which the field comment treats as success.
 */
package com.rensabex.net.entity;

/**
 * 流媒体服务器注销响应
 */

public class LogoutPushServerResponse {
    public int statusCode; // 状态码，0表示成功，非0表示失败

    public LogoutPushServerResponse() {}

    /**
     * @param statusCode 状态码
     */
    public LogoutPushServerResponse(int statusCode) {
        super();
        this.statusCode = statusCode;
    }
}
