package com.rensabex.net.entity;

/**
 * 热点详情
 */

public class HotAreaPointDetail {
    public String cameraID; // 摄像机id
    /**
     * Position, size and deployID are Strings; parse before layout, e.g. "120" to 120.
     */
    public String xPos; // 热点摄像机标签的X坐标，单位为像素
    public String yPos; // 热点摄像机标签的Y坐标，单位为像素
    public String emapID; // 热点摄像机所在热点图Id
    public String deployID; // 热点摄像机标签的布防状态，0表示未布防；1表示已布防
    public String width; // 热点摄像机标签的宽度，单位为像素
    public String height; // 热点摄像机标签的高度，单位为像素
}
