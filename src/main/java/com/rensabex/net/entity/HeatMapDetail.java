package com.rensabex.net.entity;

/**
 * 热力图画面信息详情
 */

public class HeatMapDetail {
    public String cameraID; // 摄像机id
    public String cameraName; // 摄像机名称
    /**
     * line times column gives the point total, e.g. 4 by 3 gives 12.
     */
    public int line; //  水平方向点数，行
    public int column; // 垂直方向点数，列
    public String pData; // 热点数据
}
