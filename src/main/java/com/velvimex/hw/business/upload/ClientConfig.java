/*
 * Declares a store of client settings: server address, port, ip and domain; account and login
 * options; video frame rate and size; update info; push and message switches; search history; and
 * saved login entries. Many values come as a get or is method paired with a set method of the same
 * type. Some have only one side: setActionCall, setActionRecord, setActionNone and
 * setCurrentBitrate have no getter, and getMaxCount has no setter of its own. Other long values
 * are read and written by string key through getLongValue and setLongValue.
 */
package com.velvimex.hw.business.upload;

import com.velvimex.hw.ui.control.entity.LoginInfo2;

import java.util.List;

public abstract interface ClientConfig {
	/**
	 * The three clear methods each remove one entry that an older version stored: user name,
	 * server ip or server domain.
	 */
	public abstract void clearLegacyUserName();

	public abstract void clearServerIp();

	public abstract void clearServerDomain();

	public abstract String getActionCapture();

	public abstract String getLoginAlias();

	public abstract String getAutoStartView();

	public abstract String getOriginalServerAddress();

	/**
	 * The legacy user name can be read and cleared, but no method here sets it, unlike the user
	 * name handled by getUserName and setUserName.
	 */
	public abstract String getLegacyUserName();

	/**
	 * The port is a String in both getServerPort and setServerPort, unlike the int port in
	 * CreateServerParam.
	 */
	public abstract String getServerPort();

	public abstract String getUserName();

	public abstract String getMacAddress();

	/**
	 * Reads a long by any string key and is the counterpart of setLongValue, so these values need
	 * no named method of their own.
	 */
	public abstract long getLongValue(String key);

	/**
	 * RSM is an int here, while LoginParam carries it as the boolean isRSM.
	 */
	public abstract int getLoginRsm();

	/**
	 * getMaxCount reads the same entry as getServerType.
	 */
	public abstract int getMaxCount();

	public abstract int getCurrentRealVideoWidth();

	/**
	 * Returns as a List of String the history that addGlobalSearchHistory adds to and
	 * clearGlobalSearchHistory empties.
	 */
	public abstract List<String> getGlobalSearchHistory();

	/**
	 * The server ip and domain can be read and cleared but have no setter here, unlike the server
	 * address and the original server address.
	 */
	public abstract String getServerIp();

	public abstract int getCurrentFrameInterval();

	/**
	 * getLoginType, getUserName and getPassword read values that either their own setters or
	 * setAccount can write.
	 */
	public abstract int getLoginType();

	public abstract String getCurrentVersion();

	public abstract String getDeviceId();

	public abstract int getCurrentFrameRate();

	public abstract String getUploadedFiles();

	/**
	 * setServerType is the only setter here for the entry that both getServerType and getMaxCount
	 * read.
	 */
	public abstract int getServerType();

	public abstract String getServerAddress();

	/**
	 * The video width and height, frame rate and frame interval are each an int with its own
	 * setter.
	 */
	public abstract int getCurrentRealVideoHeight();

	public abstract String getUpdateRecentChanges();

	public abstract String getUpdateVersion();

	public abstract String getServerDomain();

	public abstract String getCmsVersion();

	/**
	 * Pairs with setUserLoginInfo. Both use lists of LoginInfo2.
	 */
	public abstract List<LoginInfo2> getUserLoginInfo();

	public abstract String getPassword();

	/**
	 * Pairs with setAutoStartViewPreview; the view itself is a separate String read by
	 * getAutoStartView.
	 */
	public abstract boolean isAutoStartViewPreview();

	public abstract boolean isPushFlag();

	/**
	 * Has no setter here, so this interface only reads the flag.
	 */
	public abstract boolean isLatestVersion();

	public abstract boolean isAllowVideoRequest();

	public abstract boolean isAutoVideoBack();

	public abstract boolean isMessageSwitchState();

	public abstract boolean isHardwareCodingState();

	/**
	 * Pairs with setUpdateCancel; setUpdateInfo does not take this flag.
	 */
	public abstract boolean isUpdateCancel();

	/**
	 * Pairs with setLoginRememberPassword; setAccount takes no such flag.
	 */
	public abstract boolean isLoginRememberPassword();

	public abstract void clearGlobalSearchHistory();

	public abstract void setAutoStartView(String autoStartView);

	public abstract void setAllowVideoRequest(boolean allowVideoRequest);

	public abstract void setServerPort(String serverPort);

	public abstract void setMessageSwitchState(boolean messageSwitchState);

	public abstract void setMacAddress(String macAddress);

	public abstract void setPushFlag(boolean pushFlag);

	public abstract void setDeviceId(String deviceId);

	public abstract void setLoginRememberPassword(boolean loginRememberPassword);

	public abstract void setCurrentRealVideoWidth(int currentRealVideoWidth);

	public abstract void setCmsVersion(String cmsVersion);

	/**
	 * Writes a long under any string key; getLongValue reads it back by the same key.
	 */
	public abstract void setLongValue(String key, long value);

	public abstract void setLoginRsm(int loginRsm);

	/**
	 * setActionCall, setActionRecord and setActionNone have no getters here; of the actions, only
	 * capture can be read back, through getActionCapture.
	 */
	public abstract void setActionCall(String actionCall);

	public abstract void setCurrentFrameInterval(int currentFrameInterval);

	public abstract void setActionCapture(String actionCapture);

	public abstract void setHardwareCodingState(boolean hardwareCodingState);

	public abstract void setActionRecord(String actionRecord);

	public abstract void setOriginalServerAddress(String originalServerAddress);

	/**
	 * Takes one path per call, while getGlobalSearchHistory returns the whole history at once.
	 */
	public abstract void addGlobalSearchHistory(String path);

	public abstract void setLoginType(int loginType);

	public abstract void setUploadedFiles(String uploadedFiles);

	public abstract void setActionNone(String actionNone);

	public abstract void setCurrentFrameRate(int currentFrameRate);

	public abstract void setAutoStartViewPreview(boolean autoStartViewPreview);

	public abstract void setAutoVideoBack(boolean autoVideoBack);

	public abstract void setUserName(String userName);

	/**
	 * Stores the user name, the password and the login type.
	 */
	public abstract void setAccount(String userName,
			String password, int loginType);

	/**
	 * Stores the latest version and its release notes, read back by getUpdateVersion and
	 * getUpdateRecentChanges.
	 */
	public abstract void setUpdateInfo(String version,
			String recentChanges);

	public abstract void setLoginAlias(String loginAlias);

	public abstract void setCurrentRealVideoHeight(int currentRealVideoHeight);

	public abstract void setServerAddress(String serverAddress);

	public abstract void setPassword(String password);

	public abstract void setCurrentVersion(String currentVersion);

	public abstract void setUserLoginInfo(
			List<LoginInfo2> items);

	public abstract void setUpdateCancel(boolean updateCancel);

	public abstract void setServerType(int serverType);

	/**
	 * Unlike the frame rate and frame interval, the bitrate has no getter here.
	 */
	public abstract void setCurrentBitrate(int currentBitrate);
}
