package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 流媒体服务器注销参数
 */

public class LogoutPushServerParam extends BaseParam {
    /**
     * Unlike LoginPushServerParam, no tokenID is sent on logout.
     */
    public String sessionID; // 注销请求的sessionID
    public String conditionCode; // 登录请求的临时标识码
    public String appType; // 客户端类型：Mobile,Tablet,PC
    public int deviceType; // 设备类型：0-手机 1-平板 2-PC

    public LogoutPushServerParam() {}

    /**
     * @param sessionID 注销请求的sessionID
     * @param conditionCode 登录请求的临时标识码
     * @param appType 客户端类型：Mobile,Tablet,PC
     * @param deviceType 设备类型：0-手机 1-平板 2-PC
     */
    public LogoutPushServerParam(String sessionID, String conditionCode, String appType, int deviceType) {
        super();
        this.sessionID = sessionID;
        this.conditionCode = conditionCode;
        this.appType = appType;
        this.deviceType = deviceType;
    }
}
