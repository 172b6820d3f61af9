/*
 * Where and how a camera is recorded: stream type, storage location, and the recorder server and
 * channel that hold the recording.
 */
package com.rensabex.net.entity;

/**
 * 录像设置信息
 */

public class RecordingSetting {
    public int storageLocationType; // 存储位置
    public int recordingStreamType; // 录像码流
    public int recordServerID; // 录像服务器id
    public int recordServerStartCameraNo; // 服务器上的起始摄像机编号
    public int recordServerChannelNo; // 录像机通道号

    public RecordingSetting() {}

    /**
     * The constructor takes recordingStreamType before storageLocationType, the reverse of the
     * field order. Both are ints, so swapped arguments compile silently and store each value in
     * the other field.
     */
    public RecordingSetting(int recordingStreamType, int storageLocationType, int recordServerID, int recordServerStartCameraNo, int recordServerChannelNo) {
        super();
        this.recordingStreamType = recordingStreamType;
        this.storageLocationType = storageLocationType;
        this.recordServerID = recordServerID;
        this.recordServerStartCameraNo = recordServerStartCameraNo;
        this.recordServerChannelNo = recordServerChannelNo;
    }
}
