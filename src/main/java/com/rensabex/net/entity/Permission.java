/*
 * Permission flags for live view, playback and PTZ control, each held as a String selector.
 */
package com.rensabex.net.entity;

/**
 * 权限
 */

public class Permission {
    public String live; // 直播权限，0表示拥有0x00000001权限，1表示实况拥有0x00000002权限
    public String playback; // 回放权限，0表示拥有0x00000020权限，1表示回放拥有0x00000040权限
    public String ptzControl; // PTZ权限，0表示拥有0x00000010权限，1表示PTZ拥有0x00000080权限
}
