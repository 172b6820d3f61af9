package com.rensabex.net.entity;

/**
 * 最近播放摄像机列表响应参数
 */

public class FavoriteCamerasResponse {
    public int totalNum = 0; // 指定区域下监控点、设备总数
    public int pageIndex = 0; // 页索引，从0开始
    public int pageSize = 0; // 每页显示个数
    /**
     * Fixed at 32 slots that start null; the length is not the result count.
     */
    public Camera[] cameras = new Camera[32]; // 摄像机信息列表
    public int statusCode = 0; // 状态码
}
