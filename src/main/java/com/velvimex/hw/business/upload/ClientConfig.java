package com.velvimex.hw.business.upload;

import com.velvimex.hw.ui.control.entity.LoginInfo2;

import java.util.List;

/**
 * Settings contract with typed getters and setters. abstract and public are implicit here.
 */
public abstract interface ClientConfig {
	/**
	 * The three clear methods each reset one stored credential: device id, password or token.
	 */
	public abstract void clearDeviceId();

	public abstract void clearPassword();

	public abstract void clearToken();

	public abstract String getAppType();

	public abstract String getClientAddress();

	public abstract String getClientVersion();

	public abstract String getCountry();

	public abstract String getDeviceId();

	public abstract String getDomain();

	public abstract String getLanguage();

	public abstract String getLocale();

	/**
	 * Reads a value stored by key through setLongValue.
	 */
	public abstract long getLongValue(String key);

	public abstract int getLoginType();

	/**
	 * getMaxCount and getMinCount are separate getters with no setters on this interface.
	 */
	public abstract int getMaxCount();

	public abstract int getMinCount();

	public abstract List<String> getNames();

	public abstract String getPassword();

	/**
	 * getOffset and getPageSize have no paired offset setter here. setPageSize exists.
	 */
	public abstract int getOffset();

	public abstract int getPageSize();

	public abstract String getProxy();

	public abstract String getRegion();

	public abstract int getRetryCount();

	public abstract String getServerAddress();

	public abstract int getServerPort();

	public abstract String getSessionId();

	public abstract int getStatus();

	public abstract String getSubtitle();

	public abstract String getTitle();

	public abstract String getToken();

	public abstract String getUserName();

	/**
	 * Pairs with setViewItems. Both use lists of LoginInfo2.
	 */
	public abstract List<LoginInfo2> getViewItems();

	public abstract String getVersion();

	public abstract boolean hasSession();

	public abstract boolean isAutoLogin();

	public abstract boolean isConnected();

	public abstract boolean isLocked();

	public abstract boolean isMuted();

	public abstract boolean isNew();

	public abstract boolean isOnline();

	/**
	 * isReady, isOnline and isConnected are separate flags, with no setters on this interface.
	 */
	public abstract boolean isReady();

	public abstract boolean isRsm();

	public abstract void reload();

	public abstract void setAppType(String appType);

	public abstract void setAutoLogin(boolean autoLogin);

	public abstract void setClientAddress(String clientAddress);

	public abstract void setDebug(boolean debug);

	public abstract void setDeviceId(String deviceId);

	public abstract void setDirty(boolean dirty);

	public abstract void setDomain(String domain);

	public abstract void setEnabled(boolean enabled);

	public abstract void setHeight(int height);

	public abstract void setHost(String host);

	/**
	 * Writes a long under a string key, read back by getLongValue.
	 */
	public abstract void setLongValue(String key, long value);

	public abstract void setLoginType(int loginType);

	public abstract void setMessage(String message);

	public abstract void setMode(int mode);

	public abstract void setNickname(String nickname);

	public abstract void setNotify(boolean notify);

	public abstract void setOwner(String owner);

	public abstract void setPassword(String password);

	public abstract void setPath(String path);

	public abstract void setPort(int port);

	public abstract void setProxy(String proxy);

	public abstract void setRegion(String region);

	public abstract void setRetryCount(int retryCount);

	public abstract void setRsm(boolean rsm);

	public abstract void setSecure(boolean secure);

	public abstract void setServerAddress(String serverAddress);

	/**
	 * Stores a string and an int together under one key.
	 */
	public abstract void setStringIntValue(String key,
			String value, int intValue);

	/**
	 * Stores a string under a key. This interface has no matching string getter by key.
	 */
	public abstract void setStringValue(String key,
			String value);

	public abstract void setTag(String tag);

	public abstract void setTimeout(int timeout);

	public abstract void setToken(String token);

	public abstract void setUserName(String userName);

	public abstract void setVerifyCode(String verifyCode);

	public abstract void setViewItems(
			List<LoginInfo2> items);

	public abstract void setVisible(boolean visible);

	public abstract void setWidth(int width);

	public abstract void setPageSize(int pageSize);
}
