/*
 * Mutable state of one playback window: camera, storage location, time window, playback position,
 * loaded record, speed, quality, and status flags such as recording, loading and walkie status. It
 * converts to and from PlaybackWindowParam. That class carries only the camera, the times, the
 * position and the storage location, so a round trip resets everything else to its default.
 */
package com.velvimex.hw.ui.control.entity;

import com.velvimex.hw.base.constant.LiveViewConstant.WALKIE_STATUS;
import com.velvimex.hw.ui.model.IUICamera;
import com.velvimex.hw.ui.model.IUIStorageLocation;

import java.util.Calendar;

/**
 * 播放窗口的状态数据
 */
public class PlaybackState  {

    private boolean recording = false;

    private boolean qualityChanging = false;

    private boolean soundOn = true;

    private boolean allowSeek = true;

    /**
     * speed starts at 0 and both quality fields start at 101. quality and pendingQuality are
     * independent, and nothing here copies one into the other, so callers must keep them in step.
     */
    private int speed = 0;

    /**
     * 当前画质
     */
    private int quality = 101;

    /**
     * 切换中的画质
     */
    private int pendingQuality = 101;

    private IUICamera camera = null;

    /**
     * The Calendars are final. setStartTime and setEndTime copy millis into these instances, so a
     * Calendar passed in can change later without affecting this state. The getters return these
     * same instances, though, so changing a returned Calendar does change this state.
     */
    private final Calendar startTime = Calendar.getInstance();
    private final Calendar endTime = Calendar.getInstance();

    private UIRecord record = null;
    private int recordIndex = -1;
    private boolean loading = false;

    private boolean seeking = false;
    private boolean paused;
    private boolean autoPlay = true;

    /** 导出中？ */
    private boolean exporting = false;

    private boolean finished;

    /**
     * Starts as NONE, and stays non-null unless setWalkieStatus is given null.
     */
    private WALKIE_STATUS walkieStatus = WALKIE_STATUS.NONE;

    private long playbackTime;

    private IUIStorageLocation storageLocation;


    public PlaybackState() {

    }


    /**
     * Copies the times by value; camera and storage location are shared. Every other field keeps
     * its default, so speed, quality, recording and pause state are not carried over from a
     * PlaybackWindowParam.
     */
    public PlaybackState(PlaybackWindowParam param) {
        camera = param.getCameraInfo();
        startTime.setTimeInMillis(param.getStartTime().getTimeInMillis());
        endTime.setTimeInMillis(param.getEndTime().getTimeInMillis());
        playbackTime = param.getCurrentPlaybackTime();
        storageLocation = param.getUIStorageLocation();
    }

    public IUIStorageLocation getStorageLocation() {
        return storageLocation;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    /**
     * Stored as given, in milliseconds; PlaybackWindowParam reads it back through getPlaybackTime.
     */
    public void setPlaybackTime(long timeInMillis) {
        this.playbackTime = timeInMillis;
    }

    public void setWalkieStatus(WALKIE_STATUS walkieStatus) {
        this.walkieStatus = walkieStatus;
    }

    public void setRecord(UIRecord record) {
        this.record = record;
    }

    public void setCamera(IUICamera camera) {
        this.camera = camera;
    }

    public void setStorageLocation(IUIStorageLocation mIUIStorageLocation) {
        this.storageLocation = mIUIStorageLocation;
    }

    /**
     * Copies by value; a null calendar throws NullPointerException.
     */
    public void setStartTime(Calendar calendar) {
        this.startTime.setTimeInMillis(calendar.getTimeInMillis());
    }

    public void setQualityChanging(boolean qualityChanging) {
        this.qualityChanging = qualityChanging;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setEndTime(Calendar endTime) {
        this.endTime.setTimeInMillis(endTime.getTimeInMillis());
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public boolean isQualityChanging() {
        return qualityChanging;
    }

    public void setPendingQuality(int pendingQuality) {
        this.pendingQuality = pendingQuality;
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setLoading(boolean b) {
        this.loading = b;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public int getQuality() {
        return quality;
    }

    public void setPaused(boolean p) {
        this.paused = p;
    }

    public IUICamera getCamera() {
        return camera;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public long getPlaybackTime() {
        return playbackTime;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public UIRecord getRecord() {
        return record;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isSeeking() {
        return seeking;
    }

    public boolean isFinished() {
        return finished;
    }

    public WALKIE_STATUS getWalkieStatus() {
        return walkieStatus;
    }

    public int getPendingQuality() {
        return pendingQuality;
    }
}
