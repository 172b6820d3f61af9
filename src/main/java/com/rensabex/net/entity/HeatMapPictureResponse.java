/*
 * Carries a status code and the raw image bytes of a heat-map picture.
 */
package com.rensabex.net.entity;

/**
 * 获取热图图片响应参数
 */

public class HeatMapPictureResponse {
    public int statusCode = 0; // 状态码
    public byte[] unencodeByteBuffer; // 非加密数据
}
