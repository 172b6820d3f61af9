/*
 * Request payload for loading a page of cameras under an area node, optionally only collected ones
 * and optionally descending into child areas. Paging is zero-based through pageIndex and pageSize,
 * and the no-argument constructor leaves every field at its Java default.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 最近播放摄像机列表参数
 */

public class FavoriteCamerasParam extends BaseParam {
    public String clientPrivateKey; // 客户端私有密钥
    public String sessionID; // 登录会话ID，用于标识用户的一次登录
    public String areaID; // 加载区域公共节点，根节点默认为空”“
    public int pageSize; // 每页条数
    public int pageIndex; // 页索引，从0开始
    public boolean collected; // 收藏属性，true表示加载收藏摄像机
    public boolean depthTraversal; // 是否深度遍历

    public FavoriteCamerasParam() {}

    /**
     * Sets every field except clientPrivateKey, which stays null unless it is assigned afterwards.
     */
    public FavoriteCamerasParam(String sessionID, String areaID, int pageSize, int pageIndex, boolean collected, boolean depthTraversal) {
        super();
        this.sessionID = sessionID;
        this.areaID = areaID;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.collected = collected;
        this.depthTraversal = depthTraversal;
    }
}
