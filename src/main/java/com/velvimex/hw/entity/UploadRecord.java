/*
 * Serializable state for one file being uploaded. Name, size, paths, type and modification time
 * come from the constructor, and mutable progress fields such as status, uploaded bytes, speed
 * text and selection flags sit alongside them. Both size and uploaded bytes are turned into
 * readable strings through FileSizeUtil.formatByteSize. Status starts as UN_UPLOAD and changes
 * only through setUploadStatus, and the record itself checks no transitions.
 */
package com.velvimex.hw.entity;

import com.velvimex.hw.base.util.FileSizeUtil;

import java.io.Serializable;

public class UploadRecord implements Serializable {

    private long mUploadRecordTime;

    private int mUploadRecordProcess;

    private String mUploadRecordName;

    private long mUploadRecordSize;

    private boolean mIsPausingStatus;

    private UPLOAD_STATUS mUploadStatus = UPLOAD_STATUS.UN_UPLOAD;

    //文件名
    private String mFileName;

    //上次点击时间
    public long mLastClickedTime = 0;

    //上传失败标识
    private boolean mIsUploadFailed = false;

    //当前已上传的数值
    private long mCurrentUploadValue;

    //当前上传速度
    private String mCurrentSpeed;

    //是否选中
    private boolean mIsSelected;

    //正在上传中的选中
    private boolean mIsUploadingIsSelected;

    /**
     * Defaults to an empty string, unlike the other string fields, which stay null until set.
     */
    private String mFileDetail = "";

    /**
     * 获取当前上传的值,带单位
     */
    public String getCurrentUploadValueString(){
        // Formats the current uploaded byte count with FileSizeUtil, so this text follows
        // setCurrentUploadValue.
        return FileSizeUtil.formatByteSize(getCurrentUploadValue());
    }

    public long getCurrentUploadValue() {
        return mCurrentUploadValue;
    }

    public void setCurrentUploadValue(long currentUploadValue) {
        mCurrentUploadValue = currentUploadValue;
    }

    public String getCurrentSpeed() {
        return mCurrentSpeed;
    }

    public void setCurrentSpeed(String currentSpeed) {
        mCurrentSpeed = currentSpeed;
    }

    public boolean isUploadFailed() {
        return mIsUploadFailed;
    }

    public void setIsUploadFailed(boolean uploadFailed) {
        mIsUploadFailed = uploadFailed;
    }


    private Image.ImageType mType;

    private String mThumbnailPath;

    private String mLocalPath;

    private long mLastModified;

    /**
     * Leaves every field at its default: status UN_UPLOAD, file detail empty, and the others null,
     * zero or false.
     */
    public UploadRecord(){};

    /**
     * Sets only the descriptive fields; progress, status and selection keep their defaults, and
     * mFileName is not set from name.
     */
    public UploadRecord(String name, long size, String thumbPath,
            String localPath, long lastModified, Image.ImageType type) {
        mUploadRecordName = name;
        mUploadRecordSize = size;
        mLocalPath = localPath;
        mThumbnailPath = thumbPath;
        mType = type;
        mLastModified = lastModified;
    }

    public String getName() {
        return mUploadRecordName;
    }

    public void setName(String name) {
        mUploadRecordName = name;
    }

    public long getSize() {
        return mUploadRecordSize;
    }
    public String getSizeStr() {
        // Uses the same formatter as the uploaded value, applied to the total size, so both
        // strings follow one formatting rule.
        return FileSizeUtil.formatByteSize(getSize());
    }


    /**
     * Takes an int that widens into the long field, so sizes above Integer.MAX_VALUE can only come
     * through the constructor.
     */
    public void setSize(int size) {
        this.mUploadRecordSize = size;
    }

    public Image.ImageType getType() {
        return mType;
    }

    public void setType(Image.ImageType type) {
        mType = type;
    }

    public String getThumbnailPath() {
        return mThumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        mThumbnailPath = thumbnailPath;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setIsSelected(boolean selected) {
        mIsSelected = selected;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }

    public long getLastModified() {
        return mLastModified;
    }

    public void setLastModified(long lastModified) {
        mLastModified = lastModified;
    }

    public String getFileDetail() {
        return mFileDetail;
    }

    public void setFileDetail(String fileDetail) {
        mFileDetail = fileDetail;
    }

    public UPLOAD_STATUS getUploadStatus(){
        return mUploadStatus;
    }
    /**
     * Stores the given status without checking the current one, so any state may follow any other.
     */
    public void setUploadStatus(UPLOAD_STATUS status){
        mUploadStatus = status;
    }

    public boolean isPausingStatus() {
        return mIsPausingStatus;
    }

    public void setIsPausingStatus(boolean pausingStatus) {
        mIsPausingStatus = pausingStatus;
    }

    /**
     * Reads the selection flag kept for records in progress, separate from isSelected.
     */
    public boolean UploadingIsSelected() {
        return mIsUploadingIsSelected;
    }

    public void setUploadingIsSelected(boolean uploadingIsSelected) {
        mIsUploadingIsSelected = uploadingIsSelected;
    }

    public int getUploadRecordProcess() {
        return mUploadRecordProcess;
    }

    /**
     * Stored as given, with no range such as 0 to 100 enforced here.
     */
    public void setUploadRecordProcess(int uploadRecordProcess) {
        mUploadRecordProcess = uploadRecordProcess;
    }

    public long getUploadRecordTime() {
        return mUploadRecordTime;
    }

    public void setUploadRecordTime(long uploadRecordTime) {
        mUploadRecordTime = uploadRecordTime;
    }

    /**
     * Returns mFileName, which is independent of getName and of the constructor's name argument.
     */
    public String getmFileName() {
        return mFileName;
    }

    public void setmFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    /**
     *  上传状态
     */
    public enum UPLOAD_STATUS {
        //还未上传
        UN_UPLOAD,
        //正在上传
        UPLOADING,
        //上传完成
        UPLOADED
    }
}
