/*
 * Tracks the play state of one video window and drives the views of its PlayItemContainer to
 * match. The lifecycle goes from onRequestPlaying to onPlayResult, onPlaying or showPlayFailed,
 * then to onRequestStop and onStopped; reset forces the window back to IDLE. Each step switches
 * the progress bar, the add-channel and refresh icons, and the surface visibility. The info text
 * line is rebuilt from the bound PlaybackState's camera name, plus a quality label, a resource
 * string or a bracketed tag. Status is read and written through synchronized accessors, while the
 * other fields are plain.
 */
package com.velvimex.hw.ui.component;

import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.player.VIDEO_QUALITY;
import com.velvimex.hw.ui.control.entity.PlaybackState;
import com.velvimex.hw.ui.control.entity.TimeSpan;
import com.stareyes.hw.R;

import java.util.Calendar;
import java.util.LinkedList;

/**
 * 窗口的所有信息状态
 * 
 */
public class WindowStruct
{
    private long lastTimestamp;
    private boolean dragging;
    private boolean enabled;
    private boolean locked;
    
    /**
     * Bridge installed on the window layout in the constructor, so that layout's selection events
     * reach this window.
     */
    private WindowFavoriteListener viewSelectedListener;
    /**容器*/
    private PlayItemContainer container;
    /**
     * The stream binding for this window; it is null when nothing is bound and reset clears it.
     * Most display methods check it, but showPausing, showName and showPlaybackFinished use it
     * directly and need it to be set.
     */
    private PlaybackState windowParam = null;
    private LinkedList<TimeSpan> channelList = null;
    private final Calendar calendar;
    /**
     * Made with the no-argument Handler constructor, so posts run on the looper of the thread that
     * built this window.
     */
    private Handler handler;
    /**
     * Starts as IDLE. onPlayResult and onStopped act only in REQUEST_PLAYING and REQUEST_STOPING
     * respectively.
     */
    private WindowStatusEnum status;
    private int selectedIndex;
    private boolean initialized;
    private boolean pendingStop;
    private boolean muted;
    /**播放速率*/
    private PLAYBACK_SPEED playbackSpeed;
    
    private Runnable qualityRunnable;
    /**
     * Package-private and stored by the matching setters, alongside the click helpers that receive
     * this window.
     */
    FavoriteListener favoriteListener;
    WindowStructActionListener addChannelListener;
    WindowStructCheckedListener toolbarListener;
    
    public WindowStruct(PlayItemContainer container)
    {
        this.status = WindowStatusEnum.IDLE;
        this.container = container;
        calendar = Calendar.getInstance();
        handler = new Handler();
        dragging = false;
        playbackSpeed = PLAYBACK_SPEED.ONE;
        initialized = false;
        selectedIndex = -1;
        muted = false;
        lastTimestamp = 0;
        enabled = true;
        locked = false;
        pendingStop = false;
        
        // The bridge receives this window before construction finishes. container must be non-null
        // and already hold its window layout.
        viewSelectedListener = new WindowFavoriteBridge(this);
        container.getWindowLayout().setOnViewSelectedListener(viewSelectedListener);
    }
    
    public PlayItemContainer getContainer(){
    	return container;
    }

    /**
     * Builds the camera name, then a quality label for codes 100 to 102, then the resource string.
     * With no camera bound, only the resource part appears, starting with a space.
     */
    public void showInfoText(int resources)
    {
        StringBuffer stringBuffer = new StringBuffer();
        
        if (null != windowParam && null != windowParam.getCamera())
        {
            stringBuffer.append(windowParam.getCamera().getName());

            // Codes 100, 101 and 102 map to the best, better and fluent labels. Any other code
            // adds nothing.
            switch (windowParam.getQuality())
            {
                case 100:
                    stringBuffer.append(" (");
                    stringBuffer.append(CustomApplication.getInstance().getResources().getString(R.string.kVideoQulityBest));
                    stringBuffer.append(")");
                    break;
                case 101:
                    stringBuffer.append(" (");
                    stringBuffer.append(CustomApplication.getInstance().getResources().getString(R.string.kVideoQulityBetter));
                    stringBuffer.append(")");
                    break;
                case 102:
                    stringBuffer.append(" (");
                    stringBuffer.append(CustomApplication.getInstance().getResources().getString(R.string.kFluent));
                    stringBuffer.append(")");
                    break;
                default:
                    break;
            }
        }
        // A negative value skips the extra text; callers pass -1 for that.
        if (resources >= 0)
        {
            stringBuffer.append(" ");
            stringBuffer.append(CustomApplication.getInstance().getResources().getString(resources));
        }
        // requestLayout lets the text view measure itself again for the new text.
        container.getWindowInfoText().setText(stringBuffer.toString());
        container.getWindowInfoText().requestLayout();
    }

    public void showNameAndResource(int resources, boolean isTwinkle)
    {
        if (null != windowParam && null != windowParam.getCamera())
        {
            String channelName = windowParam.getCamera().getName();
            // Unlike showInfoText, the resource is not checked for -1, so it must be a valid
            // string ID.
            String tag = container.getContext().getResources().getString(resources);
            container.getWindowInfoText().setText(channelName + " " + tag);
            container.getWindowInfoText().requestLayout();
        }
    }
    /**
     * 改变视频质量，同时标记为画质切换中
     * @param quality
     */
    public void changeQuality(VIDEO_QUALITY quality)
    {
        // Marks the bound stream as switching quality. The stored pending code lines up with the
        // 100 to 102 codes that showInfoText labels, so an enum value of 1 is stored as 101.
        if (null != windowParam)
        {
            windowParam.setQualityChanging(true);
            // 画质值加100，对应显示时的100~102
            windowParam.setPendingQuality(quality.getValue() + 100);
        }
        handler.removeCallbacks(qualityRunnable);
        // With no camera bound, showPlayingInfo changes nothing here.
        showPlayingInfo(R.string.kModifyingQuality);
    }

	public void setPlaybackSpeed(PLAYBACK_SPEED speed) {
		playbackSpeed = speed;
	}

    /**
     * Synchronized together with getWindowStatus, so a status written on one thread is seen by
     * another. Every change is logged at error level.
     */
    public synchronized void setWindowStatus(WindowStatusEnum windowStatusEnum)
    {
        LogUtil.error("aaaaaaaaaaaaa", "------------------------setWindowStatus:" + windowStatusEnum);
        this.status = windowStatusEnum;
    }

    public void setAddChannelListener(WindowStructActionListener WindowStructActionListener)
    {
        // A null listener is ignored and leaves the click handlers as they were. Otherwise the
        // refresh icon gets a select helper and the add-channel icon a remove helper.
        if (null != WindowStructActionListener)
        {
            this.addChannelListener = WindowStructActionListener;
            getContainer().getRefreshImageView().setOnClickListener(new WindowStructSelectListener(this));
            getContainer().getAddChannelImageView().setOnClickListener(new WindowStructRemoveListener(this));
        }
    }
    /**
     * 动态加载收藏按钮 点击事件
     * 
     */
	public void setFavoriteListener(FavoriteListener favoriteListener) {
		// Unlike setAddChannelListener, a null listener is stored and the click helper is still
		// installed.
		this.favoriteListener = favoriteListener;
		getContainer().getFavoriteImageView().setOnClickListener(
				new FavoriteToggleListener(this));
	}

	public void setToolbarListener(WindowStructCheckedListener toolbarListener) {
		this.toolbarListener = toolbarListener;
	}

    public void setWindowParam(PlaybackState windowParam) {
        // The log line reads the serial from the container, so the container must already be set.
        LogUtil.error("aaaaaaaaaaaaa", "window(" + getSerial() + ")---------------setUIWindowParam:" + windowParam);
        this.windowParam = windowParam;
        // A non-null state must carry a camera, because the favorite icon is synced from its
        // collected flag. Passing null clears the binding without touching the icon.
        if (null != this.windowParam) {
            container.setFavoriteStatus(this.windowParam.getCamera().isCollected());
        }
	}

    public void showInfoWithExtra(String extraInfo)
    {
        // Uses the same name and quality prefix as showInfoText, then appends non-empty extra text
        // in brackets with no space, as in name (label)[extra].
        StringBuffer stringBuffer = new StringBuffer();
        if (null != windowParam && null != windowParam.getCamera())
        {
            stringBuffer.append(windowParam.getCamera().getName());

            switch (windowParam.getQuality())
            {
                case 100:
                    stringBuffer.append(" (");
                    stringBuffer.append(CustomApplication.getInstance().getResources().getString(R.string.kVideoQulityBest));
                    stringBuffer.append(")");
                    break;
                case 101:
                    stringBuffer.append(" (");
                    stringBuffer.append(CustomApplication.getInstance().getResources().getString(R.string.kVideoQulityBetter));
                    stringBuffer.append(")");
                    break;
                case 102:
                    stringBuffer.append(" (");
                    stringBuffer.append(CustomApplication.getInstance().getResources().getString(R.string.kFluent));
                    stringBuffer.append(")");
                    break;
                default:
                    break;
            }
        }
        if (!TextUtils.isEmpty(extraInfo))
        {
            stringBuffer.append("[");
            stringBuffer.append(extraInfo);
            stringBuffer.append("]");
        }
        container.getWindowInfoText().setText(stringBuffer.toString());
        container.getWindowInfoText().requestLayout();
    }

    public void showNameAndTag(String strTag, boolean isTwinkle)
    {
        if (null != windowParam && null != windowParam.getCamera())
        {
            StringBuffer info = new StringBuffer();
            // For example, camera Gate with tag timeout gives "Gate [timeout]". With no camera
            // bound, the text is left unchanged.
            info.append(windowParam.getCamera().getName()).append(" [").append(strTag).append("]");
            container.getWindowInfoText().setText(info.toString());
            container.getWindowInfoText().requestLayout();
        }
    }

    public void setChannelList(LinkedList<TimeSpan> channelList) {
		// Stored as given; reset sets it back to null.
		this.channelList = channelList;
	}
	
	public void setHavePlayingChannel(boolean result) {
		// Writes the container's flag that isSelectedInContainer reads back.
		container.setHavePlayingChannel(result);
	}

    /**
     * 请求播放结果
     * 
     * @param result
     * @param errorString
     * @return void
     */
    public void onPlayResult(boolean result, String errorString)
    {
    	// The result is applied only while a play request is pending. A reply arriving after reset
    	// or a stop request is ignored.
    	if (status == WindowStatusEnum.REQUEST_PLAYING) {
            container.getProgressBar().setVisibility(View.GONE);
            container.getAddChannelImageView().setVisibility(View.GONE);

            // The flag is set on success and on failure alike.
            container.setHavePlayingChannel(true);

            if (result) {
                setWindowStatus(WindowStatusEnum.PLAYING);
                getContainer().getRefreshImageView().setVisibility(View.GONE);
                getContainer().getSurfaceView().setVisibility(View.VISIBLE);

                // -1 shows the camera name with no extra text.
                showPlayingInfo(-1);
            } else {
                setWindowStatus(WindowStatusEnum.PLAY_FAIL);
                showNameAndTag(errorString, false);
                // On failure the surface is hidden and the refresh icon is shown.
                container.getSurfaceView().setVisibility(View.INVISIBLE);
                container.getRefreshImageView().setVisibility(View.VISIBLE);
            }
            container.invalidate();
        }
    }


    /**
     * 取得当前窗口状态
     * 
     * @param
     * @return WindowStatusEnum
     */
	public synchronized WindowStatusEnum getWindowStatus() {
		return status;
	}

    /**
     * 显示错误信息
     * @param resources
     * @return void
     */
    public void showErrorText(int resources)
    {
        // Takes a string resource ID; hideErrorText hides the text again.
        container.getWindowErrorText().setText(resources);
        container.getWindowErrorText().setVisibility(View.VISIBLE);
    }
    /**
     * 显示播放失败状态
     * 
     * @param errorString
     * @return void
     */
    public void showPlayFailed(String errorString)
    {
        // Gives the same failure display as onPlayResult(false, ...), but applies it whatever the
        // current status is.
        container.getProgressBar().setVisibility(View.GONE);
        container.getAddChannelImageView().setVisibility(View.GONE);

        container.setHavePlayingChannel(true);

        setWindowStatus(WindowStatusEnum.PLAY_FAIL);
        showNameAndTag(errorString, false);
        container.getSurfaceView().setVisibility(View.INVISIBLE);
        container.getRefreshImageView().setVisibility(View.VISIBLE);
        container.invalidate();
    }

    public void setSelectedState(boolean isSelected)
    {
        container.setWindowSelected(isSelected);
    }

    /**
     * @return the windowParam
     */
    public PlaybackState getWindowParam()
    {
        return windowParam;
    }

    /***
     * 显示通道名称及附加文字
     * 
     * @param resources
     * @return void
     */
    public void showPlayingInfo(int resources)
    {
        // Nothing changes when no camera is bound. Unlike showInfoText, no quality label is added.
        if (null != windowParam && null != windowParam.getCamera())
        {
            StringBuffer info = new StringBuffer();
            info.append(windowParam.getCamera().getName());
            if (resources >= 0)
            {
                info.append(" ");
                info.append(CustomApplication.getInstance().getResources().getString(resources));
            }
            container.getWindowInfoText().setText(info.toString());
            container.getWindowInfoText().requestLayout();
        }
    }

    /**
     * 标记窗口需要停流
     * 
     * @param pendingStop
     * @return void
     */
    public void setPendingStop(boolean pendingStop)
    {
        // Only stored here; isPendingStop reads it and reset clears it.
        this.pendingStop = pendingStop;
    }

    public PLAYBACK_SPEED getPlaybackSpeed()
    {
        return playbackSpeed;
    }

    /**
     * 设置窗口号
     * 
     * @param windowSerial
     * @return void
     */
    public void setSerial(int windowSerial)
    {
        // The serial is kept by the container, and getSerial reads it back from there.
        container.setWindowSerial(windowSerial);
    }

    /**
     * 刷新信息
     * 
     * @return void
     */
    public void refreshInfo()
    {
        if (null != windowParam)
        {
            // Only the NONE and SUCCESS walkie states rebuild the text; any other state leaves it
            // as it is. With nothing bound, showInfoText(-1) writes an empty string.
            switch (windowParam.getWalkieStatus())
            {
                case NONE:
                    showInfoText(-1);
                    break;
                case SUCCESS:
                    showInfoText(-1);
                    break;
                default:
                    break;
            }
        }
        else
        {
            showInfoText(-1);
        }
    }


    /***
     * 隐藏错误文字
     * 
     * @return void
     */
    public void hideErrorText()
    {
        container.getWindowErrorText().setVisibility(View.GONE);
    }


    public void reset()
    {
        // Forces IDLE from any state, unlike onStopped, which needs REQUEST_STOPING.
        setWindowStatus(WindowStatusEnum.IDLE);
        container.getProgressBar().setVisibility(View.GONE);
        container.getAddChannelImageView().setVisibility(View.VISIBLE);
        container.getRefreshImageView().setVisibility(View.GONE);
        container.getSurfaceView().setVisibility(View.INVISIBLE);
        container.getWindowInfoText().setText("");
        container.setHavePlayingChannel(false);

        // After this, showPlayingInfo and showNameAndTag make no changes, while showPausing,
        // showName and showPlaybackFinished would throw a NullPointerException.
        windowParam = null;
        channelList = null;
        playbackSpeed = PLAYBACK_SPEED.ONE;
        pendingStop = false;
    }


  
    /***
     * 修改图像质量失败
     * @return void
     */
    public void onModifyQualityFailed()
    {
        // Shows the failure text with the camera name when a camera is bound. Nothing here,
        // including reset, cancels the delayed task posted below.
        showPlayingInfo(R.string.kModifyQualityFaild);
        // 5s后展示相关信息
        handler.postDelayed(new WindowStructRefreshTask(this), 5000);
    }


    /** 判断当前窗口Layout是否准备就绪
     */
    public boolean isLayoutReady() {
		// Ready means this window's layout is the selected one.
		return container.getWindowLayout().isViewSelected();
	}

	public boolean isSelectedInContainer() {
		// Returns the container's has-playing-channel flag. The play methods set it true;
		// onStopped and reset set it false.
		return container.isHavePlayingChannel();
	}
    /**
     * 请求播放已发出 等待响应
     * @return void
     */
    public void onRequestPlaying()
    {
        // The status is set first, so a later play result passes the REQUEST_PLAYING check in
        // onPlayResult.
        setWindowStatus(WindowStatusEnum.REQUEST_PLAYING);
        container.setHavePlayingChannel(true);
        container.getProgressBar().setVisibility(View.VISIBLE);
        container.getAddChannelImageView().setVisibility(View.GONE);
        container.getRefreshImageView().setVisibility(View.GONE);
        container.getSurfaceView().setVisibility(View.VISIBLE);

        container.getSurfaceView().getHolder().setFormat(PixelFormat.TRANSPARENT);
    }

    /** 等待流返回
     */
    public void showPlayingState()
    {
        // Makes the same view changes as onRequestPlaying but leaves the status alone.
        container.setHavePlayingChannel(true);
        container.getProgressBar().setVisibility(View.VISIBLE);
        container.getAddChannelImageView().setVisibility(View.GONE);
        container.getRefreshImageView().setVisibility(View.GONE);
        container.getSurfaceView().setVisibility(View.VISIBLE);

        container.getSurfaceView().getHolder().setFormat(PixelFormat.TRANSPARENT);
    }
    public void showPausing()
    {
        StringBuffer info = new StringBuffer();
        // Needs a bound stream and camera, because neither is checked for null.
        info.append(windowParam.getCamera().getName()).append(" " + CustomApplication.getInstance().getResources().getString(R.string.kPausing));
        container.getWindowInfoText().setText(info.toString());
        container.getWindowInfoText().requestLayout();
    }

    public void showName()
    {
        StringBuffer info = new StringBuffer();
        info.append(windowParam.getCamera().getName());
        container.getWindowInfoText().setText(info.toString());
        container.getWindowInfoText().requestLayout();
		
	}
    
    public void onPlaying()
    {
        // Gives the same success display as onPlayResult(true, ...), but without the
        // REQUEST_PLAYING check.
        setWindowStatus(WindowStatusEnum.PLAYING);
        container.getProgressBar().setVisibility(View.GONE);
        container.getAddChannelImageView().setVisibility(View.GONE);

        container.setHavePlayingChannel(true);

        getContainer().getRefreshImageView().setVisibility(View.GONE);
        getContainer().getSurfaceView().setVisibility(View.VISIBLE);

        showPlayingInfo(-1);
        container.invalidate();
    }

    /***
     * 停流请求已发送，等待返回
     * @return void
     */
    public void onRequestStop()
    {
        // Setting REQUEST_STOPING is what lets the next onStopped call act.
        setWindowStatus(WindowStatusEnum.REQUEST_STOPING);

        container.getAddChannelImageView().setVisibility(View.GONE);
        container.getRefreshImageView().setVisibility(View.GONE);
        container.getProgressBar().setVisibility(View.VISIBLE);
        container.getSurfaceView().setVisibility(View.VISIBLE);

        container.getSurfaceView().getHolder().setFormat(PixelFormat.TRANSPARENT);

        showPlayingInfo(R.string.kStopping);
    }


    public void onStopped()
    {
        // Ignored unless a stop was requested, so a stray stop reply does not clear a playing
        // window.
        if (status == WindowStatusEnum.REQUEST_STOPING) {
            setWindowStatus(WindowStatusEnum.IDLE);
            container.getProgressBar().setVisibility(View.GONE);
            container.getAddChannelImageView().setVisibility(View.VISIBLE);
            container.getRefreshImageView().setVisibility(View.GONE);
            container.getSurfaceView().setVisibility(View.INVISIBLE);
            // Clears the text but, unlike reset, keeps windowParam, channelList, the speed and
            // pendingStop.
            container.getWindowInfoText().setText("");

            container.setHavePlayingChannel(false);
        }
    }
    public void showPlaybackFinished()
    {
        StringBuffer info = new StringBuffer();
        info.append(windowParam.getCamera().getName()).append(" "+CustomApplication.getInstance().getResources().getString(R.string.kPlayBackFinished));
        container.getWindowInfoText().setText(info.toString());
        container.getWindowInfoText().requestLayout();
    }
    
    public int getSerial() {
    	return container.getWindowSerial();
	}

    public CustomSurfaceView getSurfaceView2() {
		return container.getSurfaceView();
	}

    /**
     * Both surface getters return the container's surface.
     */
    public CustomSurfaceView getSurfaceView() {
		return getSurfaceView2();
	}

	public int getFishType() {
		return getFishType2();
	}
	
	public int getFishType2() {
		// Returns the camera's fish type, or -1 when no stream or camera is bound.
		return null != windowParam && null != windowParam.getCamera()?windowParam.getCamera().getFishType():-1;
	}

	public LinkedList<TimeSpan> getChannelList() {
		// Null until setChannelList is called, and null again after reset.
		return channelList;
	}
	
	public boolean isPendingStop() {
		return pendingStop;
	}
}
