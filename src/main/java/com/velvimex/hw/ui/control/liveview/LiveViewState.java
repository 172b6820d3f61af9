package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.model.IUIView;

/**
 * Plain holder of live-view UI state. Setters only store values, with no range checks and no
 * change notification. splitMode starts at 2, selectedWindow at 0, playingWindow at -1,
 * pendingCount at 0, and every flag at false.
 */
public class LiveViewState {
	// 视图分割模式
	private int splitMode = 2;

	// 当前选中的窗体索引
	private int selectedWindow = 0;

	// 播放状态的窗体索引
	private int playingWindow = -1;

	// 最后一个播放状态的窗口
	private int lastWindow = -1;

	// 等待播放数目
	private int pendingCount = 0;

	// 全屏状态 默认为false
	private boolean fullScreen = false;

	// 声音的开关状态
	private boolean audioOn = false;

	// 本地是否在录像
	private boolean recording = false;

	// 是否开启了对讲
	private boolean talking = false;

	// 当前窗口是否支持ptz
	private boolean ptzEnabled = false;

	// toolbar可视状态
	private boolean toolbarVisible = false;

	// 收藏状态 false表示未收藏
	private boolean favoriteOn = false;

	// enlarge 是否已放大
	private boolean enlarged = false;

	// 画面显示质量
	private boolean qualityHigh = false;

	// ptz页面是否显示
	private boolean ptzPanelShown = false;

	// 鱼眼模式是否开启
	private boolean fisheyeOn = false;

	// 语音对讲是否开启
	private boolean voiceTalkOn = false;

	// 预置点页面是否显示
	private boolean presetShown = false;

	// 标识窗体是否可以录像
	private boolean recordEnabled = false;

	// 标识是否可以截图
	private boolean snapshotEnabled = false;

	private boolean quickPanelShown = false;

	private boolean lockedView = false;

	/**
	 * Stays null until setView is called, so getView can return null.
	 */
	private IUIView view = null;

	public int getSplitMode() {
		return splitMode;
	}

	public void setSplitMode(int splitMode) {
		this.splitMode = splitMode;
	}

	public void setView(IUIView view) {
		this.view = view;
	}

	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

	public int getSelectedWindow() {
		return selectedWindow;
	}

	public void setSelectedWindow(int selectedWindow) {
		this.selectedWindow = selectedWindow;
	}

	public void setAudioOn(boolean audioOn) {
		this.audioOn = audioOn;
	}

	public int getPlayingWindow() {
		return playingWindow;
	}

	public void setPlayingWindow(int playingWindow) {
		this.playingWindow = playingWindow;
	}

	public void setRecording(boolean recording) {
		this.recording = recording;
	}

	public IUIView getView() {
		return view;
	}

	/**
	 * Overwrites the count that increment and decrement adjust.
	 */
	public void setPendingCount(int pendingCount) {
		this.pendingCount = pendingCount;
	}

	public void setTalking(boolean talking) {
		this.talking = talking;
	}

	public int getPendingCount() {
		return pendingCount;
	}

	public void setPtzEnabled(boolean ptzEnabled) {
		this.ptzEnabled = ptzEnabled;
	}

	/**
	 * No lower bound. Extra calls make the count negative.
	 */
	public void decrementPendingCount() {
		pendingCount--;
	}

	public void setFavoriteOn(boolean favoriteOn) {
		this.favoriteOn = favoriteOn;
	}

	/**
	 * No upper bound or overflow check.
	 */
	public void incrementPendingCount() {
		pendingCount++;
	}

	public void setEnlarged(boolean enlarged) {
		this.enlarged = enlarged;
	}

	public void setQualityHigh(boolean qualityHigh) {
		this.qualityHigh = qualityHigh;
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	public void setPtzPanelShown(boolean ptzPanelShown) {
		this.ptzPanelShown = ptzPanelShown;
	}

	public boolean isAudioOn() {
		return audioOn;
	}

	public void setFisheyeOn(boolean fisheyeOn) {
		this.fisheyeOn = fisheyeOn;
	}

	public boolean isRecording() {
		return recording;
	}

	public void setToolbarVisible(boolean toolbarVisible) {
		this.toolbarVisible = toolbarVisible;
	}

	public boolean isTalking() {
		return talking;
	}

	public void setVoiceTalkOn(boolean voiceTalkOn) {
		this.voiceTalkOn = voiceTalkOn;
	}

	public boolean isPtzEnabled() {
		return ptzEnabled;
	}

	public void setPresetShown(boolean presetShown) {
		this.presetShown = presetShown;
	}

	public boolean isFavoriteOn() {
		return favoriteOn;
	}

	public void setRecordEnabled(boolean recordEnabled) {
		this.recordEnabled = recordEnabled;
	}

	public boolean isEnlarged() {
		return enlarged;
	}

	public void setSnapshotEnabled(boolean snapshotEnabled) {
		this.snapshotEnabled = snapshotEnabled;
	}

	public boolean isQualityHigh() {
		return qualityHigh;
	}

	public void setQuickPanelShown(boolean quickPanelShown) {
		this.quickPanelShown = quickPanelShown;
	}

	public boolean isPtzPanelShown() {
		return ptzPanelShown;
	}

	public void setLockedView(boolean lockedView) {
		this.lockedView = lockedView;
	}

	public boolean isFisheyeOn() {
		return fisheyeOn;
	}

	public boolean isToolbarVisible() {
		return toolbarVisible;
	}

	public boolean isVoiceTalkOn() {
		return voiceTalkOn;
	}

	public boolean isPresetShown() {
		return presetShown;
	}

	public boolean isRecordEnabled() {
		return recordEnabled;
	}

	public boolean isSnapshotEnabled() {
		return snapshotEnabled;
	}

	public boolean isQuickPanelShown() {
		return quickPanelShown;
	}

	public boolean isLockedView() {
		return lockedView;
	}

}
