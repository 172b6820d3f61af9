/*
 * Carries the raw background image bytes and a status code.
 */
package com.rensabex.net.entity;

/**
 * 热点分析模板背景图片响应参数
 */

public class HotAreaPictureResponse {
    public byte[] unencodeByteBuffer; // 非加密数据
    public int statusCode = 0; // 状态码
}
