/*
 * Pairs one camera ID with its heat value for a heat area.
 */
package com.rensabex.net.entity;

/**
 * 热点详情
 */

public class HeatAreaDetail {
    public String cameraID; // 摄像机id
    public int heatValue; // 热点摄像机热值标签对应的热值（0-2000000，数字越大表示该热值点越热）
}
