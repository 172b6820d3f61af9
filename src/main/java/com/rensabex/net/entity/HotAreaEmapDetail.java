package com.rensabex.net.entity;

/**
 * 热点图详情
 */

public class HotAreaEmapDetail {
    /**
     * The ID that HotAreaPointParam.emapID takes to list this map's points.
     */
    public String emapID; // 热点图id
    public String emapName; // 热点图名称
    public String emapPath; // 热点图背景图片
}
