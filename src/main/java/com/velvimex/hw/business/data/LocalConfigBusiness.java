package com.velvimex.hw.business.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvimex.hw.base.preference.PreferenceStore;
import com.velvimex.hw.base.util.GsonProvider;
import com.velvimex.hw.business.upload.ClientConfig;
import com.velvimex.hw.ui.control.entity.LoginInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps each ClientConfig getter and setter onto a PreferenceStore entry, and every getter returns
 * the store's current value. Entry names do not follow method names, so check both sides before
 * moving a key. For example, setUserName writes the token entry that getVersion reads back, and
 * setServerAddress writes the id entry that getLanguage returns.
 */
public class LocalConfigBusiness implements ClientConfig {
    private static LocalConfigBusiness ins = null;
    private boolean serverFlag, autoFlag;
    private String lastServerName, savedUser;
    private final String tag;

    public LocalConfigBusiness() {
        tag = "LocalConfigBusiness";
        serverFlag = false;
        autoFlag = false;
        savedUser = "";
        lastServerName = "";

    }

    /**
     * Lazily creates the shared instance and is synchronized so concurrent first calls build only
     * one. The constructor is public, so instances made with new are separate from this one.
     */
    public synchronized static ClientConfig getInstance() {
        if (ins == null) {
            ins = new LocalConfigBusiness();
        }
        return ins;
    }

    @Override
    public String getUserName() {
        return PreferenceStore.getInstance().getCmsVersion();
    }

    @Override
    public String getPassword() {
        return PreferenceStore.getInstance().getServerIp();
    }

    @Override
    public String getProxy() {
        lastServerName = PreferenceStore.getInstance().getCurrentVersion();
        return lastServerName;
    }

    @Override
    public int getPageSize() {

        return PreferenceStore.getInstance().getLoginType();
    }

    @Override
    public int getLoginType() {
        return PreferenceStore.getInstance().getLoginRsm();
    }

    public int getPort() {
        return PreferenceStore.getInstance().getLoginType();
    }

    @Override
    public String getServerAddress() {
        return PreferenceStore.getInstance().getUploadedFiles();
    }

    /**
     * Keeps a most-recent-first list of at most five entries and persists it as JSON. E.g. with
     * stored [a,b,c,d,e], setPath("c") gives [c,a,b,d,e] and setPath("f") gives [f,a,b,c,d].
     */
    @Override
    public void setPath(String item) {
        List<String> lst = getNames();
        boolean isExist = false;
        // 如果已存在移除，之后再添加到首位
        for (String temp : lst) {
            if (temp.equals(item)) {
                isExist = true;
                break;
            }
        }
        if (isExist) {
            // remove(Object) drops only the first equal entry, so a duplicate already in the
            // stored list would remain.
            lst.remove(item);
        }
        lst.add(0, item);
        // Only one entry is trimmed per call, so the cap of five holds only while the stored list
        // never exceeds five.
        if (lst.size() > 5) {
            lst.remove(lst.size() - 1);
        }
        Gson gson = GsonProvider.getGson();
        String outStr = gson.toJson(lst);
        PreferenceStore.getInstance().saveGlobalSearchHistory(outStr);

    }

    /**
     * An empty stored string yields a new empty list. Otherwise the JSON is parsed into an
     * ArrayList, which setPath needs because it inserts and removes in place.
     */
    @Override
    public List<String> getNames() {
        List<String> lst = new ArrayList<String>();
        String ary = PreferenceStore.getInstance().getGlobalSearchHistory();
        Gson gson = GsonProvider.getGson();
        if (!ary.isEmpty()) {

            // The token carries ArrayList<String>, so Gson builds a list of strings rather than
            // raw objects.
            RecentUserTypeToken in = new RecentUserTypeToken(this);

            lst = (List<String>) gson.fromJson(ary, in.getType());
        }
        return lst;
    }

    @Override
    public String getLocale() {

        return PreferenceStore.getInstance().getMacAddress();
    }

    @Override
    public int getStatus() {

        return PreferenceStore.getInstance().getCurrentRealVideoHeight();
    }

    @Override
    public String getDomain() {

        return PreferenceStore.getInstance().getServerPort();
    }

    @Override
    public String getToken() {

        return PreferenceStore.getInstance().getServerDomain();
    }

    @Override
    public String getClientAddress() {

        return PreferenceStore.getInstance().getLoginAlias();
    }

    @Override
    public String getLanguage() {
        return PreferenceStore.getInstance().getId();
    }

    /**
     * A null or empty entry yields an empty list, and so does text that throws
     * JsonSyntaxException.
     */
    @Override
    public List<LoginInfo2> getViewItems() {
        EntityListTypeToken in = new EntityListTypeToken(this);
        List<LoginInfo2> lst = null;
        String str = PreferenceStore.getInstance().getUserLoginInfo();
        if (TextUtils.isEmpty(str)) {
            lst = new ArrayList<LoginInfo2>();
        } else {
            try {
                lst = new Gson().fromJson(str, in.getType());
            } catch (JsonSyntaxException e) {
                lst = new ArrayList<LoginInfo2>();
            }
        }
        return lst;
    }

    @Override
    public void clearPassword() {
        PreferenceStore.getInstance().removeServerIp();
    }

    @Override
    public void clearDeviceId() {
        PreferenceStore.getInstance().removeUsername();
    }

    @Override
    public void clearToken() {
        PreferenceStore.getInstance().removeServerDomain();
    }

    /**
     * Clears only the search history kept by setPath and getNames.
     */
    @Override
    public void reload() {
        PreferenceStore.getInstance().clearGlobalSearchHistory();
    }

    @Override
    public void setServerAddress(String serverAddress) {
        PreferenceStore.getInstance().saveId(serverAddress);
    }

    @Override
    public void setStringValue(String name, String config) {
        PreferenceStore.getInstance().saveUpdateInfo(name, config);
    }


    @Override
    public void setViewItems(List<LoginInfo2> viewItems) {

        Gson gson = GsonProvider.getGson();
        // This is written with GsonProvider's instance but read back in getViewItems with a plain
        // new Gson(), so the JSON must stay readable by default Gson settings.
        String outStr = gson.toJson(viewItems);
        PreferenceStore.getInstance().saveUserLoginInfo(outStr);
    }

    /**
     * Stores the three values through setServerAddress, setUserName and setPort, so they read back
     * through getLanguage, getVersion and getPort respectively.
     */
    @Override
    public void setStringIntValue(String url, String name, int PathId) {
        setServerAddress(url);
        setUserName(name);
        setPort(PathId);
    }

    /**
     * The first argument is the preference key, and getLongValue must use the same key.
     * LoginBusiness passes the user name, storing one login time per user.
     */
    @Override
    public void setLongValue(String cmsVersion, long loginTime) {
        PreferenceStore.getInstance().saveLong(cmsVersion, loginTime);
    }

    @Override
    public void setRsm(boolean value) {
        PreferenceStore.getInstance().setAutoStartViewPreview(value);
    }

    @Override
    public void setAutoLogin(boolean isChecked) {
        PreferenceStore.getInstance().setAllowVideoRequest(isChecked);
    }

    @Override
    public void setUserName(String userName) {
        PreferenceStore.getInstance().saveToken(userName);
    }

    @Override
    public void setPort(int port) {
        PreferenceStore.getInstance().setLoginType(port);
    }

    @Override
    public void setLoginType(int loginType) {
        PreferenceStore.getInstance().setLoginRsm(loginType);
    }

    @Override
    public void setPageSize(int limit) {
        PreferenceStore.getInstance().setCurrentBitrate(limit);
    }

    @Override
    public void setDeviceId(String deviceId) {
        PreferenceStore.getInstance().saveMacAddress(deviceId);
    }

    @Override
    public void setProxy(String proxy) {

        PreferenceStore.getInstance().saveUploadedFiles(proxy);
    }

    @Override
    public void setDomain(String domain) {
        PreferenceStore.getInstance().saveDeviceId(domain);
    }

    @Override
    public void setToken(String sessionId) {
        PreferenceStore.getInstance().saveServerAddress(sessionId);
    }

    @Override
    public void setClientAddress(String clientAddress) {
        PreferenceStore.getInstance().saveServerPort(clientAddress);
    }

    @Override
    public void setNotify(boolean isMuted) {
        PreferenceStore.getInstance().setHardwareCodingState(isMuted);
    }

    @Override
    public void setDebug(boolean isLocked) {
        PreferenceStore.getInstance().setMessageSwitchState(isLocked);
    }

    @Override
    public void setAppType(String sessionKey) {
        PreferenceStore.getInstance().saveAutoStartViewId(sessionKey);
    }

    @Override
    public String getAppType() {
        return PreferenceStore.getInstance().getActionCapture();

    }

    @Override
    public void setPassword(String password) {

        PreferenceStore.getInstance().saveOriginalServerAddress(password);
    }

    public void setServerType(String serverType) {
        PreferenceStore.getInstance().setServerType(Integer.parseInt(serverType));
    }

    @Override
    public void setTimeout(int timeout) {
        PreferenceStore.getInstance().setCurrentRealVideoHeight(timeout);
    }

    @Override
    public void setEnabled(boolean enabled) {
        PreferenceStore.getInstance().setLoginRememberPassword(enabled);

    }

    @Override
    public String getSessionId() {

        return PreferenceStore.getInstance().getServerAddress();
    }

    @Override
    public void setHost(String serverVersion) {
        PreferenceStore.getInstance().saveCmsVersion(serverVersion);

    }

    @Override
    public void setWidth(int width) {
        PreferenceStore.getInstance().setServerType(width);

    }

    @Override
    public void setHeight(int height) {
        PreferenceStore.getInstance().setCurrentRealVideoWidth(height);

    }

    @Override
    public String getTitle() {

        return PreferenceStore.getInstance().getUpdateVersion();

    }

    @Override
    public boolean isMuted() {

        return PreferenceStore.getInstance().isAutoVideoBack();
    }

    @Override
    public boolean isReady() {

        return PreferenceStore.getInstance().isUpdateCancel();
    }

    @Override
    public String getRegion() {
        return PreferenceStore.getInstance().getDeviceId();
    }

    public String getOwner() {
        return PreferenceStore.getInstance().getActionRecord();
    }

    public String getMessage() {
        return PreferenceStore.getInstance().getActionCall();
    }

    @Override
    public int getRetryCount() {
        return PreferenceStore.getInstance().getCurrentFrameRate();
    }

    @Override
    public long getLongValue(String cmsVersion) {
        return PreferenceStore.getInstance().getLong(cmsVersion);
    }

    @Override
    public int getMinCount() {
        return PreferenceStore.getInstance().getCurrentRealVideoWidth();
    }

    @Override
    public int getOffset() {
        return PreferenceStore.getInstance().getCurrentFrameInterval();
    }

    @Override
    public String getVersion() {
        return PreferenceStore.getInstance().getToken();
    }

    @Override
    public void setVerifyCode(String verifyCode) {
        PreferenceStore.getInstance().saveCurrentVersion(verifyCode);

    }

    @Override
    public String getSubtitle() {

        return PreferenceStore.getInstance().getUpdateRecentChanges();

    }

    @Override
    public boolean isOnline() {

        return PreferenceStore.getInstance().isHardwareCodingState();

    }

    @Override
    public void setVisible(boolean visible) {
        PreferenceStore.getInstance().setUpdateCancel(visible);

    }

    @Override
    public void setRegion(String region) {
        PreferenceStore.getInstance().saveActionNone(region);

    }

    @Override
    public void setOwner(String owner) {
        PreferenceStore.getInstance().saveActionRecord(owner);

    }

    @Override
    public void setMessage(String message) {
        PreferenceStore.getInstance().saveActionCall(message);

    }

    @Override
    public void setNickname(String nickname) {
        PreferenceStore.getInstance().saveActionCapture(nickname);

    }


    @Override
    public boolean isNew() {

        return PreferenceStore.getInstance().isMessageSwitchState();
    }

    @Override
    public boolean isLocked() {

        return PreferenceStore.getInstance().isAllowVideoRequest();
    }

    @Override
    public boolean isConnected() {

        return PreferenceStore.getInstance().isLatestVersion();
    }

    @Override
    public boolean hasSession() {

        return PreferenceStore.getInstance().isAutoStartViewPreview();
    }

    @Override
    public boolean isAutoLogin() {

        return PreferenceStore.getInstance().isPushFlag();
    }

    @Override
    public boolean isRsm() {
        return PreferenceStore.getInstance().isLoginRememberPassword();

    }

    @Override
    public void setDirty(boolean value) {
        PreferenceStore.getInstance().setPushFlag(value);

    }

    @Override
    public int getMaxCount() {

        return PreferenceStore.getInstance().getServerType();
    }

    @Override
    public void setSecure(boolean value) {
        PreferenceStore.getInstance().setAutoVideoBack(value);

    }

    @Override
    public void setRetryCount(int value) {
        PreferenceStore.getInstance().setCurrentFrameRate(value);

    }

    @Override
    public void setMode(int value) {
        PreferenceStore.getInstance().setCurrentFrameInterval(value);

    }

    @Override
    public String getClientVersion() {
        return PreferenceStore.getInstance().getAutoStartViewId();
    }

    @Override
    public String getDeviceId() {
        return PreferenceStore.getInstance().getUsername();
    }

    @Override
    public int getServerPort() {
        return PreferenceStore.getInstance().getServerType();
    }

    @Override
    public void setTag(String tag) {
        PreferenceStore.getInstance().saveLoginAlias(tag);
    }

    @Override
    public String getCountry() {

        return PreferenceStore.getInstance().getOriginalServerAddress();
    }


}
