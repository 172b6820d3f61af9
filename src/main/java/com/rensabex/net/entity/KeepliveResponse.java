/*
 * Keep-alive reply with a status code and a timestamp string.
 */
package com.rensabex.net.entity;

/**
 * 保活响应参数
 */

public class KeepliveResponse {
    public int statusCode = 0; // 状态码
    public String updateTime; // 数据更新时间，格式yyyyMMddHHmmss
}
