/*
 * Carries a status code and the raw byte payload of a heat-map array.
 */
package com.rensabex.net.entity;

/**
 * 获取数组信息响应参数
 */

public class HeatMapArrayInfoResponse {
    public int statusCode = 0; // 状态码
    public byte[] unencodeByteBuffer; // 非加密数据
}
