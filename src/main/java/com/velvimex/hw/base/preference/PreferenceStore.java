/*
 * Keeps the app's settings and cached values in a single private SharedPreferences file, reached
 * through a lazily created singleton. Each setter opens an editor, writes one or more keys and
 * commits synchronously, and each getter reads one key with a fixed default. Some values are
 * stored encrypted with AesUtil under a key derived from the four stored action strings, while the
 * server IP, server domain and username are passed through StringCipher when the "encode" flag is
 * set. init must run before any other instance method, because every accessor uses the preferences
 * handle it opens.
 */
package com.velvimex.hw.base.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velvimex.hw.base.util.AesUtil;
import com.velvimex.hw.base.util.GsonProvider;
import com.velvimex.hw.base.util.StringCipher;
import com.velvimex.hw.entity.SelectionState;

import java.util.ArrayList;

public class PreferenceStore {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static PreferenceStore instance = null;

    /**
     * Every caller gets the same object, so the preferences handle and cachedKey below are shared
     * by all callers.
     */
    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    private Context context;
    private SharedPreferences preferences = null;

    /**
     * Must be called before any getter or setter, since they all dereference preferences; calling
     * it again replaces the handle with a new one for the same file name.
     */
    public void init(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("sharePreferencesName", Context.MODE_PRIVATE);
    }

    private PreferenceStore() {
    }

    // =====缓存用户手机流量:Start=====
    /**
     * 保存用户的流量信息。
     */
    public void saveTraffic(long mobileToday, long mobileMonth, long mobileHistory, long wifiToday, long wifiMonth,
                            long wifiHistory, String currentTime) {
        // All seven values go into one editor and one commit, so they are written together rather
        // than one by one; currentTime is stored verbatim as a string.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("mobile_today_traffic", mobileToday);
        editor.putLong("mobile_month_traffic", mobileMonth);
        editor.putLong("mobile_history_traffic", mobileHistory);
        editor.putLong("wifi_today_traffic", wifiToday);
        editor.putLong("wifi_month_traffic", wifiMonth);
        editor.putLong("wifi_history_traffic", wifiHistory);
        editor.putString("current_time", currentTime);
        editor.commit();
    }

    /**
     * 获得手机当天使用的流量。
     */
    public long getMobileTodayTraffic() {
        // This getter and the other traffic getters return 0 until saveTraffic has been called.
        return preferences.getLong("mobile_today_traffic", 0);
    }

    /**
     * 获得手机当月使用的流量。
     */
    public long getMobileMonthTraffic() {
        return preferences.getLong("mobile_month_traffic", 0);
    }

    /**
     * 获得手机历史使用的流量。
     */
    public long getMobileHistoryTraffic() {
        return preferences.getLong("mobile_history_traffic", 0);
    }

    /**
     * 获得无线当天使用的流量。
     */
    public long getWifiTodayTraffic() {
        return preferences.getLong("wifi_today_traffic", 0);
    }

    /**
     * 获得无线当月使用的流量。
     */
    public long getWifiMonthTraffic() {
        return preferences.getLong("wifi_month_traffic", 0);
    }

    /**
     * 获得无线历史使用的流量。
     */
    public long getWifiHistoryTraffic() {
        return preferences.getLong("wifi_history_traffic", 0);
    }

    /**
     * 获得上次记录的时间。
     */
    public String getCurrentTime() {
        // Returns an empty string when saveTraffic has never run.
        return preferences.getString("current_time", "");
    }
    // =====缓存用户手机流量:End=====

    public void saveAutoStartViewId(String viewId) {
        // Writes the id as a string, which is the form that getAutoStartViewId reads first.
        SharedPreferences.Editor editor = preferences.edit();
        try {
            editor.putString("preference_auto_start_view_id", viewId);
        } catch (Exception e) {
            editor.remove("preference_auto_start_view_id");
            editor.putString("preference_auto_start_view_id", viewId);
            e.printStackTrace();
        }
        editor.commit();
    }

    public String getAutoStartViewId() {
        String viewId = "";
        try {
            // SharedPreferences.getString throws when the key holds a value of another type, which
            // sends control to the fallback below.
            viewId = preferences.getString("preference_auto_start_view_id", "");
        } catch (Exception e) {
            // older versions stored this value as an int
            viewId = viewId + preferences.getInt("preference_auto_start_view_id", 0);
            // Writes the converted value back as a string, for example a stored int 7 becomes "7",
            // so later calls take the getString path and no longer reach this fallback.
            saveAutoStartViewId(viewId);
            e.printStackTrace();
        }
        return viewId;
    }

    public void setAutoStartViewPreview(boolean flag) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("preference_auto_start_view_preview", flag);
        editor.commit();
    }

    public boolean isAutoStartViewPreview() {
        // Defaults to false when no value has been stored.
        return preferences.getBoolean("preference_auto_start_view_preview", false);
    }

    public void saveGlobalSearchHistory(String history) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("preference_global_search_history", history);
        editor.commit();
    }

    public String getGlobalSearchHistory() {
        return preferences.getString("preference_global_search_history", "");
    }

    public void clearGlobalSearchHistory() {
        SharedPreferences.Editor editor = preferences.edit();
        // Writes an empty string instead of removing the key; getGlobalSearchHistory returns "" in
        // both cases.
        editor.putString("preference_global_search_history", "");
        editor.commit();
    }

    public void setUpdateCancel(boolean flag) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("preference_update_cancel", flag);
        editor.commit();
    }

    public boolean isUpdateCancel() {
        return preferences.getBoolean("preference_update_cancel", false);
    }

    public void saveUpdateInfo(String version, String recentChanges) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("preference_update_version", version);
        editor.putString("preference_update_recent_changes", recentChanges);
        editor.commit();
    }

    public String getUpdateVersion() {
        return preferences.getString("preference_update_version", "");
    }

    public String getUpdateRecentChanges() {
        return preferences.getString("preference_update_recent_changes", "");
    }

    public void setServerType(int serverType) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("preference_server_type", serverType);
        editor.commit();
    }

    public int getServerType() {
        // Returns 0 when no server type has been set.
        return preferences.getInt("preference_server_type", 0);
    }

    /**
     * 缓存上传成功的文件id。
     */
    public void saveUploadedFiles(String uploadedFiles) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("uploaded_files",
                uploadedFiles);
        editor.commit();
    }

    /**
     * 获得上传成功的文件id。
     */
    public String getUploadedFiles() {
        return preferences.getString("uploaded_files",
                "");
    }

    public void setLoginType(int loginType) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("loginType", loginType);
        editor.commit();
    }

    public int getLoginType() {
        // Returns 0 when no login type has been set.
        return preferences.getInt("loginType", 0);
    }

    /**
     * 保存cms服务器端版本号
     */
    public void saveCmsVersion(String cmsVersion) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("CMS_VERSION", cmsVersion);
        editor.commit();
    }


    /**
     * 获取cms服务器端版本号
     */
    public String getCmsVersion() {
        return preferences.getString("CMS_VERSION",
                "");
    }

    /**
     * 获取服务器端ip地址
     */
    public String getServerIp() {
        String host = preferences.getString("serverip", "");
        // When the "encode" flag is true, the stored text is decoded by decrypt below; an empty or
        // missing value is returned unchanged.
        return preferences.getBoolean("encode", false) ? decrypt(host) : host;
    }

    /**
     * 移除服务器端ip地址
     */
    public void removeServerIp() {
        SharedPreferences.Editor editor = preferences.edit();
        // After removal, getServerIp returns an empty string.
        editor.remove("serverip");
        editor.commit();
    }

    /**
     * 获取服务器端ip地址或域名
     */
    public String getServerDomain() {
        String serverDomain = preferences.getString("serverdomain",
                "");
        // Uses the same "encode" flag and decrypt step as getServerIp.
        return preferences.getBoolean("encode", false) ? decrypt(serverDomain) : serverDomain;
    }

    /**
     * 移除服务器端ip地址或域名
     */
    public void removeServerDomain() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("serverdomain");
        editor.commit();
    }

    /**
     * 保存服务器端端口
     */
    public void saveServerPort(String serverPort) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("serverPort",
                serverPort);
        editor.commit();
    }

    /**
     * 获取服务器端端口
     */
    public String getServerPort() {
        return preferences.getString("serverPort",
                "");
    }

    /**
     * 保存设备id
     */
    public void saveDeviceId(String deviveId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("deviceid",
                deviveId);
        editor.commit();
    }

    /**
     * 获取设备id
     */
    public String getDeviceId() {
        return preferences.getString("deviceid",
                "");
    }

    /**
     * 获取用户名
     */
    public String getUsername() {
        String username = preferences.getString("username",
                "");
        // Uses the same "encode" flag and decrypt step as getServerIp, so all three values are
        // decoded together or not at all.
        return preferences.getBoolean("encode", false) ? decrypt(username) : username;
    }


    /**
     * 移除用户名
     */
    public void removeUsername() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("username");
        editor.commit();
    }

    /**
     * The four action strings (call, capture, record, none) are the input to deriveKey, so
     * changing them changes the key a later process derives, and values encrypted under the old
     * key would then be decrypted with a different one.
     */
    public void saveActionCall(String actionCall) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("action_call", actionCall);
        editor.commit();
    }

    public String getActionCall() {

        return preferences.getString("action_call",
                "");

    }

    public void saveActionCapture(String actionCapture) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("action_capture", actionCapture);
        editor.commit();
    }

    public String getActionCapture() {

        return preferences.getString("action_capture",
                "");
    }

    public void saveActionRecord(String actionRecord) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("action_record", actionRecord);
        editor.commit();
    }

    public String getActionRecord() {

        return preferences.getString("action_record",
                "");

    }

    public void saveActionNone(String actionNone) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("action_none", actionNone);
        editor.commit();
    }

    public String getActionNone() {

        return preferences.getString("action_none",
                "");

    }

    /**
     * 保存当前版本
     */
    public void saveCurrentVersion(String currentVersion) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("current_version", currentVersion);
        editor.commit();
    }

    /**
     * 获取当前版本号
     */
    public String getCurrentVersion() {
        return preferences.getString("current_version", "");
    }

    /**
     * 保存登陆别名
     */
    public void saveLoginAlias(String loginAlias) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("login_alias", loginAlias);
        editor.commit();
    }

    /**
     * 获取登录别名
     */
    public String getLoginAlias() {
        return preferences.getString("login_alias", "");
    }

    /**
     * 保存登陆用户信息
     */
    public void saveUserLoginInfo(String loginAlias) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_login_info", loginAlias);
        editor.commit();
    }

    /**
     * 获取登录用户信息
     */
    public String getUserLoginInfo() {
        return preferences.getString("user_login_info", "");
    }

    public void setPushFlag(boolean pushFlag) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("push_flag", pushFlag);
        editor.commit();
    }


    public boolean isPushFlag() {
        // Defaults to true when unset, unlike most flags here, which default to false.
        return preferences.getBoolean("push_flag", true);
    }

    public void setLatestVersion(boolean isLastestVersion) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("islatest_version", isLastestVersion);
        editor.commit();
    }

    public boolean isLatestVersion() {
        // Defaults to true when unset.
        return preferences.getBoolean("islatest_version", true);
    }

    public void setMessageSwitchState(boolean pushFlag) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("message_switch_state", pushFlag);
        editor.commit();
    }


    public boolean isMessageSwitchState() {
        // Defaults to true when unset.
        return preferences.getBoolean("message_switch_state", true);
    }

    /**
     * Empty means the AES key has not yet been derived; once set, it stays the same for the life
     * of this instance.
     */
    private String cachedKey = "";


    public void saveGcmRegisterId(Context context, String id) {
        // An empty or null id is ignored, so any previously stored value is kept.
        if (!TextUtils.isEmpty(id)) {
            SharedPreferences.Editor editor = preferences.edit();
            String key = deriveKey();
            // Stored encrypted with the derived key; getGcmRegisterId reverses this with the same
            // key.
            editor.putString("gcmRegisterID", AesUtil.encrypt(id, key));
            editor.commit();
        }
    }

    public void saveId(String id) {
        SharedPreferences.Editor editor = preferences.edit();
        String key = deriveKey();
        // Encrypted without an empty check, unlike saveGcmRegisterId and saveToken.
        editor.putString("id", AesUtil.encrypt(id, key));
        editor.commit();
    }

    public void saveToken(String token) {
        SharedPreferences.Editor editor = preferences.edit();
        // An empty token is stored as plain text, and a null token removes the key because
        // putString with null acts as remove; getToken then returns "" without decrypting.
        if (TextUtils.isEmpty(token))
            editor.putString("token", token);
        else {
            String key = deriveKey();
            // A non-empty token is AES-encrypted with the derived key before it is stored.
            editor.putString("token", AesUtil.encrypt(token, key));
        }
        editor.commit();
    }


    public void saveServerAddress(String serverAddress) {
        SharedPreferences.Editor editor = preferences.edit();
        String key = deriveKey();
        // Stored encrypted; getServerAddress decrypts it with the same derived key.
        editor.putString("serverAddress", AesUtil.encrypt(serverAddress, key));
        editor.commit();
    }

    public void saveOriginalServerAddress(String serverAddress) {
        SharedPreferences.Editor editor = preferences.edit();
        String key = deriveKey();
        // Kept under a separate key from serverAddress, so updating one does not change the other.
        editor.putString("originalServerAddress", AesUtil.encrypt(serverAddress, key));
        editor.commit();
    }

    public void saveMacAddress(String macAddress) {
        SharedPreferences.Editor editor = preferences.edit();
        // Stored as plain text, unlike the server addresses.
        editor.putString("macAddress", macAddress);
        editor.commit();
    }

    public String getMacAddress() {
        return preferences.getString("macAddress", "");
    }


    /**
     * 保存缓存的通知列表
     */
    public void saveNotifyList(boolean isClear, ArrayList<SelectionState> states) {
        SharedPreferences.Editor editor = preferences.edit();
        // Clearing writes an empty string, which getNotifyList returns as is.
        if (isClear) {
            editor.putString("notify_list", "");
        } else {
            if (states.size() > 0) {
                // The list is serialized to JSON with the shared Gson instance; getNotifyList
                // returns that raw JSON string without parsing it.
                editor.putString("notify_list", GsonProvider.getGson().toJson(states));
            } else {
                // An empty list with isClear false commits an editor with no changes, so the
                // previously saved list stays in place.
                editor.commit();
                return;
            }
        }
        editor.commit();
    }


    /**
     * 获取缓存的通知列表
     */
    public String getNotifyList() {
        return preferences.getString("notify_list", "");
    }

    /**
     * 设置记住密码
     */
    public void setLoginRememberPassword(boolean loginRemeberPassowrd) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("login_is_remember_password", loginRemeberPassowrd);
        editor.commit();
    }

    /**
     * 获取记住密码
     */
    public Boolean isLoginRememberPassword() {
        // The stored primitive is boxed into a Boolean for the caller.
        return preferences.getBoolean("login_is_remember_password", false);
    }

    public void setLoginRsm(int loginRSM) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("login_RSM", loginRSM);
        editor.commit();
    }

    public String getGcmRegisterId(Context context) {
        // The local named key actually holds the stored ciphertext; decryption is skipped when it
        // is empty.
        String key = preferences.getString("gcmRegisterID", "");
        if (!TextUtils.isEmpty(key))
            key = AesUtil.decrypt(key, deriveKey());
        return key;
    }

    public int getLoginRsm() {
        return preferences.getInt("login_RSM", 0);
    }

    public String getId() {
        // Empty values skip decryption, so an unset id comes back as an empty string.
        String _id = preferences.getString("id", "");
        if (!TextUtils.isEmpty(_id))
            _id = AesUtil.decrypt(_id, deriveKey());
        return _id;
    }

    /**
     * token
     */
    public String getToken() {
        String _token = preferences.getString("token", "");
        // An empty token, which saveToken stores unencrypted, is returned without decryption.
        if (!TextUtils.isEmpty(_token))
            _token = AesUtil.decrypt(_token, deriveKey());
        return _token;
    }

    /**
     * 获取服务器地址
     */
    public String getServerAddress() {
        String cemPath = preferences.getString("serverAddress", "");
        // Decrypted with the same derived key used by saveServerAddress.
        if (!TextUtils.isEmpty(cemPath))
            cemPath = AesUtil.decrypt(cemPath, deriveKey());
        return cemPath;
    }

    /**
     * 获取原始服务器地址
     */
    public String getOriginalServerAddress() {
        String cemPath = preferences.getString("originalServerAddress", "");
        // Decrypted with the same derived key used by saveOriginalServerAddress.
        if (!TextUtils.isEmpty(cemPath))
            cemPath = AesUtil.decrypt(cemPath, deriveKey());
        return cemPath;
    }

    public boolean isAutoVideoBack() {
        // Defaults to false when unset; setAutoVideoBack writes this key.
        return preferences.getBoolean("AutoVideoBack", false);
    }

    public void setAllowVideoRequest(boolean isAllow) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("AllowVideoRequest", isAllow);
        editor.commit();
    }

    public boolean isAllowVideoRequest() {
        // Defaults to false when unset.
        return preferences.getBoolean("AllowVideoRequest", false);
    }

    public void setAutoVideoBack(boolean isAutoBack) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("AutoVideoBack", isAutoBack);
        editor.commit();
    }

    /**
     * 是否硬编码
     */
    public boolean isHardwareCodingState() {
        // Defaults to false when unset.
        return preferences.getBoolean("hardware_coding_state", false);
    }

    /**
     * 设置硬编码状态
     */
    public void setHardwareCodingState(boolean hardwareCodingState) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("hardware_coding_state", hardwareCodingState);
        editor.commit();
    }

    public void setCurrentRealVideoWidth(int realVideoWidth) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("current_real_video_width", realVideoWidth);
        editor.commit();
    }

    public void setCurrentRealVideoHeight(int realVideoHeight) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("current_real_video_height", realVideoHeight);
        editor.commit();
    }

    public int getCurrentRealVideoWidth() {
        // Returns 0 until a width has been stored; the same default applies to the height below.
        return preferences.getInt("current_real_video_width", 0);
    }

    public int getCurrentRealVideoHeight() {
        return preferences.getInt("current_real_video_height", 0);
    }

    public void setCurrentFrameRate(int currentFrameRate) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("current_frame_rate", currentFrameRate);
        editor.commit();
    }

    public void setCurrentBitrate(int currentBitrate) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("current_bitrate", currentBitrate);
        editor.commit();
    }

    public void setCurrentFrameInterval(int currentFrameInterval) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("current_frame_interval", currentFrameInterval);
        editor.commit();
    }

    public int getCurrentFrameRate() {
        // Unlike most getters here, the three encoder getters fall back to non-zero defaults (25,
        // 128 and 50) when nothing has been stored.
        return preferences.getInt("current_frame_rate", 25);
    }

    public int getCurrentBitrate() {
        return preferences.getInt("current_bitrate", 128);
    }

    public int getCurrentFrameInterval() {
        return preferences.getInt("current_frame_interval", 50);
    }

    /**
     * A general long setter: the caller chooses the key, and getLong reads it back with a default
     * of 0.
     */
    public void saveLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    /**
     * Builds the 16-character key from the stored action strings by XOR-ing
     * neighbouring characters; the result is cached.
     */
    private String deriveKey() {
        // Derivation happens only while cachedKey is empty, so later changes to the action strings
        // do not affect this instance.
        if (TextUtils.isEmpty(cachedKey)) {
            StringBuilder precipitationKey = new StringBuilder();
            // Concatenated in a fixed order (capture, call, none, record); a different order would
            // produce a different key.
            precipitationKey
                    .append(getInstance().getActionCapture())
                    .append(getInstance().getActionCall())
                    .append(getInstance().getActionNone())
                    .append(getInstance().getActionRecord());
            cachedKey = precipitationKey.toString();
            StringBuilder string = new StringBuilder();
            // XOR on two chars gives an int, which StringBuilder appends as decimal digits; for
            // example "ab" gives 'a' (97) ^ 'b' (98) = 3, appended as "3".
            for (int i = 0; i < cachedKey.length() - 1; i++)
                string.append(cachedKey.charAt(i) ^ cachedKey.charAt(i + 1));
            // The last character is appended unchanged, so "ab" becomes "3b"; the concatenated
            // action strings must be non-empty, or charAt(-1) throws.
            string.append(cachedKey.charAt(cachedKey.length() - 1));
            // The intermediate string must have at least 16 characters, or substring throws; only
            // the first 16 are kept as the key.
            cachedKey = string.toString().substring(0, 16);
        }
        return cachedKey;
    }

    private String decrypt(String content) {
        // Empty or null content is returned unchanged; anything else is decoded by the
        // StringCipher singleton.
        return !TextUtils.isEmpty(content) ? StringCipher.getInstance().decrypt(content) : content;
    }

}
