/*
 * Wraps a TimeBar widget and keeps one mutable Date, currentTime, in step with it. Times set from
 * code, or reported by the widget through TimeBarCallback, are written into that Date and passed
 * on to the PlaybackTimeListener kept in a TimeListenerHolder.
 */
package com.velvimex.hw.ui.control.playback;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.velvimex.hw.base.util.DateUtil;
import com.velvimex.hw.ui.component.DateChangeListener;
import com.velvimex.hw.ui.component.TimeBar;
import com.velvimex.hw.ui.control.base.BaseViewModule;
import com.velvimex.hw.ui.control.entity.TimeSpan;
import com.stareyes.hw.R;

import java.util.Date;
import java.util.List;

public class PlaybackTimeBar extends BaseViewModule {

    private LinearLayout rootLayout;
    private TimeBar timeBar;
    Date currentTime = new Date();
    private DateChangeListener timeBarCallback;
    TimeListenerHolder listenerHolder;
    private Handler handler;

    private PlaybackTimeBar(Context appContext, View targetView) {
        super(appContext, targetView);
    }

    public static PlaybackTimeBar create(Context appContext, View targetView) {
        PlaybackTimeBar timeBar = new PlaybackTimeBar(appContext, targetView);
        timeBar.initialize();
        return timeBar;
    }

    @Override
    protected void setupViews() {
        bindViews();
    }

    @Override
    protected void bindListeners() {
        // currentTime starts at DateUtil.getTodayStart(). listenerHolder is created here, so
        // calling setTimeListener or any time setter before this step fails on a null holder.
        currentTime = DateUtil.getTodayStart().getTime();
        listenerHolder = new TimeListenerHolder(this);
        handler = new Handler();
    }

    @Override
    protected void loadData() {
        bindCallbacks();
    }

    private void bindViews() {
        rootLayout = (LinearLayout) getView();
        timeBar = (TimeBar) rootLayout.findViewById(R.id.playback_timebar);
    }

    private void bindCallbacks() {
        timeBarCallback = new TimeBarCallback(this);
        timeBar.setTimeBarCallback(timeBarCallback);
    }

    /**
     * The same Date instance is changed in place and handed to the listener each time, so a
     * listener that stores it sees later changes too.
     */
    public void setCurrentTimeMillis(long timestamp) {
        currentTime.setTime(timestamp);
        timeBar.setCurrentTime(currentTime);
        if (listenerHolder.timeListener != null) {
            listenerHolder.timeListener.onDateChanged(currentTime);
        }
    }

    public void setLandscape(boolean isLandscape) {
        if (isLandscape) {
            rootLayout.setBackgroundResource(R.drawable.toolbar_landscape_bg);
        } else {
            // -1 is the ARGB colour 0xFFFFFFFF, opaque white, which replaces the landscape
            // drawable.
            rootLayout.setBackgroundColor(-1);
        }
        timeBar.setLandscape(isLandscape);
    }

    public void setTimeSegments(List<TimeSpan> segments) {
        timeBar.setTimeSegments(segments);
    }

    public void setTimeListener(PlaybackTimeListener listener) {
        listenerHolder.timeListener = listener;
    }

    public boolean isTouchingTimeBar() {
        return timeBar.getTouchDownFlag();
    }

    /**
     * Unlike setCurrentTimeMillis, this calls moveToTime, and it uses the time from
     * DateUtil.getTodayStart() instead of a given value.
     */
    public void syncToNow() {
        currentTime.setTime(DateUtil.getTodayStart().getTimeInMillis());
        timeBar.moveToTime(currentTime);
        if (listenerHolder.timeListener != null) {
            listenerHolder.timeListener.onDateChanged(currentTime);
        }
    }

    public Date getCurrentTime() {
        return currentTime;
    }

    /**
     * Replaces currentTime with a new Date holding the current clock time. A Date handed out
     * earlier stops being updated, and no listener is notified.
     */
    public void resetTime() {
        currentTime = new Date();
        timeBar.reset();
    }
}
