/*
 * Serializable snapshot of one playback pane: its serial number, camera, start and end time, last
 * playback position and storage location. The constructor reads these out of a PlaybackState, and
 * PlaybackState's own constructor reads them back, so these are the only fields the two classes
 * exchange.
 */
package com.velvimex.hw.ui.control.entity;

import com.velvimex.hw.ui.model.IUICamera;
import com.velvimex.hw.ui.model.IUIStorageLocation;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 窗口长流参数
 */

public class PlaybackWindowParam implements Serializable {
    /**
     * 窗格序列号
     */
    private int mWindowSerial = 0;

    /**
     * 摄像机和窗口长流关联参数
     */
    private IUICamera mCameraInfo = null;

    /**
     * 窗格的开始时间
     */
    private Calendar mStartTime = Calendar.getInstance();

    /**
     * 窗格的结束时间
     */
    private Calendar mEndTime = Calendar.getInstance();

    /**
     * 窗口的当前播放时间
     */
    private long mCurrentPlaybackTime = 0;

    /**
     * 存储位置
     */
    private IUIStorageLocation mIUIStorageLocation = null;

    /**
     * Times are copied into this object's own Calendars, so later changes to the state's calendars
     * do not reach here. The camera and storage location are shared references.
     */
    public PlaybackWindowParam(int windowSerial, PlaybackState state) {
        // The serial comes from the caller, since PlaybackState has no such field.
        mWindowSerial = windowSerial;

        mCameraInfo =  state.getCamera();
        mStartTime.setTimeInMillis(state.getStartTime().getTimeInMillis());
        mEndTime.setTimeInMillis(state.getEndTime().getTimeInMillis());
        mCurrentPlaybackTime = state.getPlaybackTime();
        mIUIStorageLocation = state.getStorageLocation();
    }

    /**
     * 获取窗口的摄像机和窗口长流的关联参数
     *
     * @return
     */
    public IUICamera getCameraInfo() {
        return mCameraInfo;
    }

    /**
     * 获取摄像机最近的播放时间
     *
     * @return
     */
    public long getCurrentPlaybackTime() {
        return mCurrentPlaybackTime;
    }

    /**
     * 获取窗格的结束时间
     *
     * @return
     */
    public Calendar getEndTime() {
        return mEndTime;
    }

    /**
     * 获取窗格的开始时间
     *
     * @return
     */
    public Calendar getStartTime() {
        return mStartTime;
    }

    /**
     * 存储位置
     * @return
     */
    public IUIStorageLocation getUIStorageLocation(){
        return  mIUIStorageLocation;
    }
    /**
     * 获取窗格索引
     *
     * @return
     */
    public int getWindowSerial() {
        return mWindowSerial;
    }

    /**
     * 设置窗口的摄像机和窗口长流的关联参数
     *
     * @param mCameraInfo
     */
    public void setCameraInfo(IUICamera mCameraInfo) {
        this.mCameraInfo = mCameraInfo;
    }

    /**
     * 设置窗口摄像机当前最近的播放时间
     *
     * @param mCurrentPlaybackTime
     */
    public void setCurrentPlaybackTime(long mCurrentPlaybackTime) {
        this.mCurrentPlaybackTime = mCurrentPlaybackTime;
    }

    /**
     * 设置窗格的结束时间
     *
     * @param mEndTime
     */
    public void setEndTime(Calendar mEndTime) {
        // Unlike the constructor, the setters keep the caller's Calendar itself, so changing that
        // Calendar afterwards also changes this param.
        this.mEndTime = mEndTime;
    }

    /**
     * 设置窗格的开始时间
     *
     * @param mStartTime
     */
    public void setStartTime(Calendar mStartTime) {
        this.mStartTime = mStartTime;
    }

    /**
     * 存储位置
     * @param mIUIStorageLocation
     */
    public void setUIStorageLocation(IUIStorageLocation mIUIStorageLocation){
        this.mIUIStorageLocation = mIUIStorageLocation;
    }
    /**
     * 设置当前窗口的索引
     *
     * @param mWindowSerial
     */
    public void setWindowSerial(int mWindowSerial) {
        this.mWindowSerial = mWindowSerial;
    }
}
