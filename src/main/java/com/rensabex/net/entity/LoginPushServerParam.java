package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 流媒体服务器登录参数
 */

public class LoginPushServerParam extends BaseParam {
    public String sessionID; // 登录会话ID，用于标识用户的一次登录
    public String conditionCode; // 登录请求的临时标识码
    /**
     * Taken from a successful login; LogoutParam sends the same tokenID.
     */
    public String tokenID; // 登录成功后获取的用户唯一ID标识码
    /**
     * Keep appType and deviceType in step, e.g. Tablet goes with 1.
     */
    public String appType; // 客户端类型：Mobile,Tablet,PC
    public int deviceType; // 设备类型：0-手机 1-平板 2-PC

    public LoginPushServerParam() {}

    /**
     * @param sessionID 登录会话ID，用于标识用户的一次登录
     * @param conditionCode 登录请求的临时标识码
     * @param tokenID 登录成功后获取的用户唯一ID标识码
     * @param appType 客户端类型：Mobile,Tablet,PC
     * @param deviceType 设备类型：0-手机 1-平板 2-PC
     */
    public LoginPushServerParam(String sessionID, String conditionCode, String tokenID, String appType, int deviceType) {
        super();
        this.sessionID = sessionID;
        this.conditionCode = conditionCode;
        this.tokenID = tokenID;
        this.appType = appType;
        this.deviceType = deviceType;
    }
}
