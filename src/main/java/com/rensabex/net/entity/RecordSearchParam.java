/*
 * Request for remote recording segments of one camera or device channel within a time window,
 * supporting repeated paged searches.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 远程录像查询参数
 */

public class RecordSearchParam extends BaseParam {
    public String sessionID; // Session标识
    public String cameraID; // 摄像机id
    /**
     * The type is a sum of flags held as a String, so 3 selects scheduled plus motion recordings
     * and 7 selects all three types.
     */
    public String recordType; // 查询录像类型，计划录像1、移动录像2、报警录像4，多种录像类型由其相加得到
    public String recordPos; // 查询录像位置，流媒体录像2、设备录像4，多种录像位置由其相加得到。本参数不影响前端录像查询，仅供后端录像查询使用
    public long startTime; // 录像开始时间
    public long endTime; // 录像结束时间
    public String deviceIP; // 设备地址
    public String deviceUserName; // 设备用户名，当 addMode 为前端存储下的设备方式时填此信息
    public String devicePassword; // 设备密码
    public int devicePort; // 设备端口
    /**
     * Paging is kept by the caller: the searchID from each RecordSearchResponse is copied back
     * here for the next search.
     */
    public String searchID; // 第一次录像搜索时，searchID为空，于第二次开始录像搜索时，searchID为上一次录像搜索响应时获取到的searchID
    public int channelNo; // 设备的通道号
    public int maxResult; // 需要查询出的最大录像结果数
    /**
     * Worked example: the first search uses 0; if that reply starts at 0 with a segmentCount of
     * 50, the second search sends 50, and a following reply of 50 more makes it 100.
     */
    public int searchResultPosition; // 录像结果偏移位置，即从哪一条录像段开始，第一次录像开始搜索时，本参数为站位参数，填写为0，於第二次开始录像搜索时，searchResultPosition为上一次录像搜索时响应的searchResultPosition + 上一次录像搜索时响应的segmentCount

    public RecordSearchParam() {}

    /**
     * Assigns all fourteen fields in declaration order; the no-argument constructor leaves the
     * strings null and the numbers 0.
     */
    public RecordSearchParam(String sessionID, String cameraID, String recordType, String recordPos, long startTime, long endTime, String deviceIP, String deviceUserName, String devicePassword, int devicePort, String searchID, int channelNo, int maxResult, int searchResultPosition) {
        super();
        this.sessionID = sessionID;
        this.cameraID = cameraID;
        this.recordType = recordType;
        this.recordPos = recordPos;
        this.startTime = startTime;
        this.endTime = endTime;
        this.deviceIP = deviceIP;
        this.deviceUserName = deviceUserName;
        this.devicePassword = devicePassword;
        this.devicePort = devicePort;
        this.searchID = searchID;
        this.channelNo = channelNo;
        this.maxResult = maxResult;
        this.searchResultPosition = searchResultPosition;
    }

}
