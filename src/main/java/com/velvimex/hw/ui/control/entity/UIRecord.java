/*
 * List of recorded time spans plus a flag saying whether more results exist, built from a
 * TimeRangeResult by turning each range into a TimeSpan.
 */
package com.velvimex.hw.ui.control.entity;

import com.velvimex.hw.entity.TimeRange;
import com.velvimex.hw.entity.TimeRangeResult;

import java.io.Serializable;
import java.util.LinkedList;

public class UIRecord implements Serializable {
    /**
     * 录像是否还有更全部?
     */
    private boolean mHasMore = false;

    private LinkedList<TimeSpan> fileList = new LinkedList<>();

    public UIRecord() {

    }

    public UIRecord(TimeRangeResult timeRangeResult) {
        // A null result leaves the list empty and the flag false; otherwise the spans keep the
        // order in which getRanges returns the ranges.
        if (timeRangeResult != null) {
            mHasMore = timeRangeResult.isMore();
            for (TimeRange r : timeRangeResult.getRanges()) {
                fileList.add(new TimeSpan(r.getStart(), r.getEnd()));
            }
        }
    }

    public LinkedList<TimeSpan> getFileList() {
        // Returns the live list, so a caller that adds to it or sorts it changes this record.
        return fileList;
    }

    /**
     * 录像是否还有更全部?
     *
     * @return
     */
    public boolean isHasMore() {
        return mHasMore;
    }

    /**
     * 设置录像是否还有更全部?
     *
     * @param mHasMore
     */
    public void setHasMore(boolean mHasMore) {
        this.mHasMore = mHasMore;
    }


}
