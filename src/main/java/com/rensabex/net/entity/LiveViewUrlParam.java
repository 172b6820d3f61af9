package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 获取视频直播地址参数
 */

public class LiveViewUrlParam extends BaseParam {
    public String sessionID; // 会话ID
    public String cameraID; // 摄像机ID
    /**
     * The no-argument constructor leaves this 0, which selects the main stream.
     */
    public int streamType; // 码流类型：0-主码流 1-子码流

    public LiveViewUrlParam() {}

    /**
     * @param sessionID 会话ID
     * @param cameraID 摄像机ID
     * @param streamType 码流类型
     */
    public LiveViewUrlParam(String sessionID, String cameraID, int streamType) {
        super();
        this.sessionID = sessionID;
        this.cameraID = cameraID;
        this.streamType = streamType;
    }
}
