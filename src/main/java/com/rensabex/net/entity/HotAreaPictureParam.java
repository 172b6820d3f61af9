/*
 * Request for a hot-area template background image, identified by session and path.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 热点分析模板背景图片参数
 */

public class HotAreaPictureParam extends BaseParam {
    public String sessionID; // 登录会话ID，用于标识用户的一次登录
    public String filePath; // 模板背景图片路径
}
