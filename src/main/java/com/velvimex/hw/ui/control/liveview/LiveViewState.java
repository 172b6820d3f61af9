/*
 * Also carries an IUIView reference. pendingCount is the only field with arithmetic helpers. No
 * flag depends on another, so a caller that turns on one fisheye mode, PTZ mode or talk mode must
 * clear any conflicting flags itself.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.model.IUIView;

/**
 * Plain holder of live-view UI state. Setters only store values, with no range checks and no
 * change notification. splitMode starts at 2, currentPage at 0, ptzPopupCode at -1,
 * pendingCount at 0, and every flag at false.
 */
public class LiveViewState {
	// 视图分割模式
	private int splitMode = 2;

	// 当前页
	private int currentPage = 0;

	// 打开的ptz弹出菜单编号，-1表示没有
	private int ptzPopupCode = -1;

	// 最后一个播放状态的窗口
	private int lastWindow = -1;

	// 等待播放数目
	private int pendingCount = 0;

	// 是否在ptz模式
	private boolean ptzMode = false;

	// 画质栏是否显示
	private boolean qualityBarShown = false;

	// 是否在电子放大
	private boolean digitalZoomOn = false;

	// 是否在自动巡航
	private boolean autoPanOn = false;

	// 是否全部停止
	private boolean stopAllOn = false;

	// toolbar可视状态
	private boolean toolbarVisible = false;

	// 横屏工具栏是否显示
	private boolean landBarsShown = false;

	// enlarge 是否已放大
	private boolean enlarged = false;

	// 是否在选择收藏
	private boolean favoriteSelecting = false;

	// 收藏对话框是否显示
	private boolean favoriteDialogShown = false;

	// 鱼眼模式是否开启
	private boolean fisheyeOn = false;

	// 鱼眼模式是否开启
	private boolean fishEyeModeOn = false;

	// 鱼眼ptz模式是否开启
	private boolean fishEyePtzOn = false;

	// 鱼眼广角模式是否开启
	private boolean fishEyeLatOn = false;

	// 鱼眼180模式是否开启
	private boolean fishEye180On = false;

	/**
	 * Fisheye 360 flag. It is separate from the 180, wide-angle and PTZ fisheye flags, and setting
	 * it clears none of them.
	 */
	private boolean fishEye360On = false;

	/**
	 * Talk mode flag, stored with no check against PTZ or fisheye state.
	 */
	private boolean talkModeOn = false;

	/**
	 * Null until setView is called, so getView may return null.
	 */
	private IUIView view = null;

	public int getSplitMode() {
		return splitMode;
	}

	/**
	 * Any int is accepted. The starting value 2 holds only until the first call.
	 */
	public void setSplitMode(int splitMode) {
		this.splitMode = splitMode;
	}

	/**
	 * Only the reference is stored, and getView hands back this same object.
	 */
	public void setView(IUIView view) {
		this.view = view;
	}

	/**
	 * ptzPopupCode is not touched here. Leaving PTZ mode does not reset the popup to -1 unless
	 * setPtzPopupCode is called as well.
	 */
	public void setPtzMode(boolean ptzMode) {
		this.ptzMode = ptzMode;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setQualityBarShown(boolean qualityBarShown) {
		this.qualityBarShown = qualityBarShown;
	}

	/**
	 * -1 means no popup is open. Any other stored code is returned unchanged.
	 */
	public int getPtzPopupCode() {
		return ptzPopupCode;
	}

	public void setPtzPopupCode(int ptzPopupCode) {
		this.ptzPopupCode = ptzPopupCode;
	}

	public void setDigitalZoomOn(boolean digitalZoomOn) {
		this.digitalZoomOn = digitalZoomOn;
	}

	public IUIView getView() {
		return view;
	}

	public void setPendingCount(int pendingCount) {
		this.pendingCount = pendingCount;
	}

	public void setAutoPanOn(boolean autoPanOn) {
		this.autoPanOn = autoPanOn;
	}

	public int getPendingCount() {
		return pendingCount;
	}

	public void setStopAllOn(boolean stopAllOn) {
		this.stopAllOn = stopAllOn;
	}

	/**
	 * There is no lower bound. From 0 a decrement gives -1, so each decrement should match an
	 * earlier increment.
	 */
	public void decrementPendingCount() {
		pendingCount--;
	}

	public void setLandBarsShown(boolean landBarsShown) {
		this.landBarsShown = landBarsShown;
	}

	/**
	 * For example, from 0, two increments and then one decrement leave 1.
	 */
	public void incrementPendingCount() {
		pendingCount++;
	}

	public void setEnlarged(boolean enlarged) {
		this.enlarged = enlarged;
	}

	public void setFavoriteSelecting(boolean favoriteSelecting) {
		this.favoriteSelecting = favoriteSelecting;
	}

	public boolean isPtzMode() {
		return ptzMode;
	}

	public void setFavoriteDialogShown(boolean favoriteDialogShown) {
		this.favoriteDialogShown = favoriteDialogShown;
	}

	public boolean isQualityBarShown() {
		return qualityBarShown;
	}

	/**
	 * fisheyeOn and fishEyeModeOn are separate fields with separate accessors, and setting one
	 * never changes the other.
	 */
	public void setFisheyeOn(boolean fisheyeOn) {
		this.fisheyeOn = fisheyeOn;
	}

	public boolean isDigitalZoomOn() {
		return digitalZoomOn;
	}

	public void setToolbarVisible(boolean toolbarVisible) {
		this.toolbarVisible = toolbarVisible;
	}

	public boolean isAutoPanOn() {
		return autoPanOn;
	}

	public void setFishEyeModeOn(boolean fishEyeModeOn) {
		this.fishEyeModeOn = fishEyeModeOn;
	}

	public boolean isStopAllOn() {
		return stopAllOn;
	}

	public void setFishEyePtzOn(boolean fishEyePtzOn) {
		this.fishEyePtzOn = fishEyePtzOn;
	}

	public boolean isLandBarsShown() {
		return landBarsShown;
	}

	public void setFishEyeLatOn(boolean fishEyeLatOn) {
		this.fishEyeLatOn = fishEyeLatOn;
	}

	public boolean isEnlarged() {
		return enlarged;
	}

	public void setFishEye180On(boolean fishEye180On) {
		this.fishEye180On = fishEye180On;
	}

	public boolean isFavoriteSelecting() {
		return favoriteSelecting;
	}

	public void setFishEye360On(boolean fishEye360On) {
		this.fishEye360On = fishEye360On;
	}

	public boolean isFavoriteDialogShown() {
		return favoriteDialogShown;
	}

	public void setTalkModeOn(boolean talkModeOn) {
		this.talkModeOn = talkModeOn;
	}

	public boolean isFisheyeOn() {
		return fisheyeOn;
	}

	public boolean isToolbarVisible() {
		return toolbarVisible;
	}

	public boolean isFishEyeModeOn() {
		return fishEyeModeOn;
	}

	public boolean isFishEyePtzOn() {
		return fishEyePtzOn;
	}

	public boolean isFishEyeLatOn() {
		return fishEyeLatOn;
	}

	public boolean isFishEye180On() {
		return fishEye180On;
	}

	public boolean isFishEye360On() {
		return fishEye360On;
	}

	public boolean isTalkModeOn() {
		return talkModeOn;
	}

}
