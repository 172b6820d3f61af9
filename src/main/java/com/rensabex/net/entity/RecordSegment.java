/*
 * One recorded time span with its type flags, times, sizes, playback address and lock state.
 */
package com.rensabex.net.entity;

/**
 * 录像段
 */

public class RecordSegment {
    public String recordType; // 录像类型，计划录像1、移动录像2、报警录像4，多种录像类型由其相加得到
    /**
     * Held as a 14-digit string, so plain string comparison orders two values chronologically.
     */
    public String startTime; // 开始时间，格式yyyyMMddHHmmss
    public String endTime; // 结束时间，格式yyyyMMddHHmmss
    public String trackID; // 录像ID，用于表示录像切片ID
    /**
     * Both sizes are kept as strings and must be parsed before any arithmetic.
     */
    public String mediaDataLen; // 媒体数据大小
    public String metaDataLen; // 文件大小
    public String playURL; // 录像回放服务器上的地址
    public boolean isLocked; // 录像锁定状态，true表示锁定

    public RecordSegment() {
    }

    /**
     * Argument order differs from field order: the times come first, recordType comes third and
     * trackID comes last. Because most arguments are Strings, swapped arguments still compile.
     */
    public RecordSegment(String startTime, String endTime, String recordType, String mediaDataLen, String metaDataLen, String playURL, boolean isLocked, String trackID) {
        super();
        this.startTime = startTime;
        this.endTime = endTime;
        this.recordType = recordType;
        this.mediaDataLen = mediaDataLen;
        this.metaDataLen = metaDataLen;
        this.playURL = playURL;
        this.isLocked = isLocked;
        this.trackID = trackID;
    }
}
