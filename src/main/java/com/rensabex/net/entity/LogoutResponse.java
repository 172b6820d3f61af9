/*
 * Logout reply holding only a status code, which defaults to 0.
 */
package com.rensabex.net.entity;

/**
 * 退出登录响应
 */

public class LogoutResponse {
    public int statusCode;
}
