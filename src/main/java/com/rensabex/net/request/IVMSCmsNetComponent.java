package com.rensabex.net.request;

import com.rensabex.net.entity.AddViewParam;
import com.rensabex.net.entity.AddViewResponse;
import com.rensabex.net.entity.AlarmListParam;
import com.rensabex.net.entity.AlarmListResponse;
import com.rensabex.net.entity.AlarmPushDetailParam;
import com.rensabex.net.entity.AlarmPushDetailResponse;
import com.rensabex.net.entity.AreaListParam;
import com.rensabex.net.entity.AreaListResponse;
import com.rensabex.net.entity.BiLicenseParam;
import com.rensabex.net.entity.BiLicenseResponse;
import com.rensabex.net.entity.BiTemplateListParam;
import com.rensabex.net.entity.BiTemplateListResponse;
import com.rensabex.net.entity.CameraListParam;
import com.rensabex.net.entity.CameraListResponse;
import com.rensabex.net.entity.CameraParam;
import com.rensabex.net.entity.CameraResponse;
import com.rensabex.net.entity.ChangePasswordParam;
import com.rensabex.net.entity.ChangePasswordResponse;
import com.rensabex.net.entity.CmsVersionParam;
import com.rensabex.net.entity.CmsVersionResponse;
import com.rensabex.net.entity.DeleteViewParam;
import com.rensabex.net.entity.DeleteViewResponse;
import com.rensabex.net.entity.DeviceParam;
import com.rensabex.net.entity.DeviceResponse;
import com.rensabex.net.entity.DeviceTimeParam;
import com.rensabex.net.entity.DeviceTimeResponse;
import com.rensabex.net.entity.EditAlarmParam;
import com.rensabex.net.entity.EditAlarmResponse;
import com.rensabex.net.entity.EditFavoriteCameraParam;
import com.rensabex.net.entity.EditFavoriteCameraResponse;
import com.rensabex.net.entity.EditViewParam;
import com.rensabex.net.entity.EditViewResponse;
import com.rensabex.net.entity.EncryptLevelParam;
import com.rensabex.net.entity.EncryptLevelResponse;
import com.rensabex.net.entity.FavoriteCamerasParam;
import com.rensabex.net.entity.FavoriteCamerasResponse;
import com.rensabex.net.entity.HeatAreaListParam;
import com.rensabex.net.entity.HeatAreaListResponse;
import com.rensabex.net.entity.HeatMapArrayInfoParam;
import com.rensabex.net.entity.HeatMapArrayInfoResponse;
import com.rensabex.net.entity.HeatMapInfoSearchParam;
import com.rensabex.net.entity.HeatMapInfoSearchResponse;
import com.rensabex.net.entity.HeatMapListParam;
import com.rensabex.net.entity.HeatMapListResponse;
import com.rensabex.net.entity.HeatMapPictureParam;
import com.rensabex.net.entity.HeatMapPictureResponse;
import com.rensabex.net.entity.HeatTimeListParam;
import com.rensabex.net.entity.HeatTimeListResponse;
import com.rensabex.net.entity.HeatTimeParam;
import com.rensabex.net.entity.HeatTimeResponse;
import com.rensabex.net.entity.HotAreaEmapListParam;
import com.rensabex.net.entity.HotAreaEmapListResponse;
import com.rensabex.net.entity.HotAreaPictureParam;
import com.rensabex.net.entity.HotAreaPictureResponse;
import com.rensabex.net.entity.HotAreaPointParam;
import com.rensabex.net.entity.HotAreaPointResponse;
import com.rensabex.net.entity.KeepliveParam;
import com.rensabex.net.entity.KeepliveResponse;
import com.rensabex.net.entity.LiveViewUrlParam;
import com.rensabex.net.entity.LiveViewUrlResponse;
import com.rensabex.net.entity.LoginParam;
import com.rensabex.net.entity.LoginPushServerParam;
import com.rensabex.net.entity.LoginPushServerResponse;
import com.rensabex.net.entity.LoginResponse;
import com.rensabex.net.entity.LogoutParam;
import com.rensabex.net.entity.LogoutPushServerParam;
import com.rensabex.net.entity.LogoutPushServerResponse;
import com.rensabex.net.entity.LogoutResponse;
import com.rensabex.net.entity.PTZ3DZoomParam;
import com.rensabex.net.entity.PTZAutoPanParam;
import com.rensabex.net.entity.PTZDeletePresetParam;
import com.rensabex.net.entity.PTZFocusParam;
import com.rensabex.net.entity.PTZIrisParam;
import com.rensabex.net.entity.PTZMoveParam;
import com.rensabex.net.entity.PTZMoveToPresetParam;
import com.rensabex.net.entity.PTZSetPresetParam;
import com.rensabex.net.entity.PTZZoomParam;
import com.rensabex.net.entity.RecordSearchParam;
import com.rensabex.net.entity.RecordSearchResponse;
import com.rensabex.net.entity.ScreenShotParam;
import com.rensabex.net.entity.ScreenShotResponse;
import com.rensabex.net.entity.SearchCamerasParam;
import com.rensabex.net.entity.SearchCamerasResponse;
import com.rensabex.net.entity.ServersParam;
import com.rensabex.net.entity.ServersResponse;
import com.rensabex.net.entity.VerifyCodeParam;
import com.rensabex.net.entity.VerifyCodeResponse;
import com.rensabex.net.entity.ViewListParam;
import com.rensabex.net.entity.ViewListResponse;
import com.rensabex.net.entity.ViewParam;
import com.rensabex.net.entity.ViewResponse;
import com.rensabex.net.entity.base.BaseError;
import com.rensabex.net.entity.base.BasePTZResponse;

/**
 * Static native calls to the server. Every call except the two token methods follows one pattern:
 * it takes an int accessToken, a request object, a response object and a BaseError, and returns a
 * boolean. The caller creates all three objects. Results come back only by being written into the
 * response and error objects passed in, never as a return value. Per the method docs, false means
 * the call failed and error holds the code and description. Response arrays such as those in
 * ServersResponse, ViewListResponse and SearchCamerasResponse start with 32 null slots. When
 * iterating them, skip null entries rather than trusting the array length. All the PTZ calls share
 * BasePTZResponse, whose statusCode starts at -1 rather than 0. getCameraList and
 * getHeatCameraList take the same CameraListParam and CameraListResponse types. The native side
 * binds to these methods by class, method name and signature. Renaming the package, the class or a
 * method, or changing a parameter type, breaks that link.
 */
public class IVMSCmsNetComponent {
    static {
        // Runs once, when the class is first initialized, before any native method here can be
        // called. The libraries load one at a time in this order, so keep it: a library that links
        // against an earlier one may fail if it is moved ahead of it. If any library is missing,
        // System.loadLibrary throws UnsatisfiedLinkError and class initialization fails. Every
        // later use of this class then fails too, with NoClassDefFoundError.
        System.loadLibrary("crypto");
        System.loadLibrary("ssl");
        System.loadLibrary("HCCore");
        System.loadLibrary("HCNetUtils");
        System.loadLibrary("IVMSNetComponent");
    }

    /**
     * Returns an int, the same type that every other call takes as accessToken. Its arguments go
     * straight to native code; nothing on the Java side checks them for null or empty values.
     */
    public native static int createToken(String clientId, String clientSecret);

    /**
     * Takes the same arguments as createToken but returns a String. That value cannot be passed as
     * the int accessToken the other calls take.
     */
    public native static String getToken(String clientId, String clientSecret);

    /**
     * 获取验证码
     *
     * @param accessToken accessToken地址
     * @param vcParam getVerifyCode方法参数体
     * @param vcResponse getVerifyCode是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getVerifyCode(
            int accessToken,
            VerifyCodeParam vcParam,
            VerifyCodeResponse vcResponse,
            BaseError error);

    /**
     * 用户登录
     *
     * @param accessToken accessToken地址
     * @param loginParam login方法参数体
     * @param loginResponse login是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     */
    public native static boolean login(
            int accessToken,
            LoginParam loginParam,
            LoginResponse loginResponse,
            BaseError error);

    /**
     * 保活
     *
     * @param accessToken accessToken地址
     * @param keepliveParam keepLive方法参数体
     * @param keepliveResponse keepLive是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean keepLive(
            int accessToken,
            KeepliveParam keepliveParam,
            KeepliveResponse keepliveResponse,
            BaseError error);

    /**
     * 注销
     *
     * @param accessToken accessToken地址
     * @param logoutParam logout方法参数体
     * @param logoutResponse logout是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean logout(
            int accessToken,
            LogoutParam logoutParam,
            LogoutResponse logoutResponse,
            BaseError error);

    /**
     * 获取服务器列表
     *
     * @param accessToken accessToken地址
     * @param serversParam serversParam方法参数体
     * @param serversResponse serversResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getServerList(
            int accessToken,
            ServersParam serversParam,
            ServersResponse serversResponse,
            BaseError error);

    /**
     * 获取视图列表
     *
     * @param accessToken accessToken地址
     * @param viewListParam viewListParam方法参数体
     * @param viewResponse viewResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getViewList(
            int accessToken,
            ViewListParam viewListParam,
            ViewListResponse viewResponse,
            BaseError error);

    /**
     * 获取视图
     *
     * @param accessToken accessToken地址
     * @param viewParam viewParam方法参数体
     * @param viewResponse viewResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getView(
            int accessToken,
            ViewParam viewParam,
            ViewResponse viewResponse,
            BaseError error);

    /**
     * 获取实况url
     *
     * @param accessToken accessToken地址
     * @param liveViewUrlParam getPlayUrl方法参数体
     * @param liveViewUrlResponse liveViewUrlResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getPlayUrl(
            int accessToken,
            LiveViewUrlParam liveViewUrlParam,
            LiveViewUrlResponse liveViewUrlResponse,
            BaseError error);

    /**
     * 获取截图
     *
     * @param accessToken    accessToken地址
     * @param screenShotParam getScreenShot方法参数体
     * @param screenShotResponse screenShotResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getScreenShot(
            int accessToken,
            ScreenShotParam screenShotParam,
            ScreenShotResponse screenShotResponse,
            BaseError error);

    /**
     * 获取加密等级
     *
     * @param accessToken accessToken地址
     * @param EncryptLevelParam getEncryptLevel方法参数体
     * @param EncryptLevelResponse getEncryptLevel是否成功
     * @param error
     *
     * @return true表示执行成功，false表示执行失败，error中带错误码和错误描述
     */
    public native static boolean getEncryptLevel(
            int accessToken,
            EncryptLevelParam EncryptLevelParam,
            EncryptLevelResponse EncryptLevelResponse,
            BaseError error);

    /**
     * 修改密码
     *
     * @param accessToken accessToken地址
     * @param ChangePasswordParam changePassword方法参数体
     * @param ChangePasswordResponse changePassword是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean changePassword(
            int accessToken,
            ChangePasswordParam ChangePasswordParam,
            ChangePasswordResponse ChangePasswordResponse,
            BaseError error);


    /**
     * 添加视图
     *
     * @param accessToken accessToken地址
     * @param addViewParam addViewParam方法参数体
     * @param addViewResponse addViewResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean addView(
            int accessToken,
            AddViewParam addViewParam,
            AddViewResponse addViewResponse,
            BaseError error);

    /**
     * 删除视图
     *
     * @param accessToken accessToken地址
     * @param deleteViewParam deleteViewParam方法参数体
     * @param deleteViewResponse deleteViewResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean deleteView(
            int accessToken,
            DeleteViewParam deleteViewParam,
            DeleteViewResponse deleteViewResponse,
            BaseError error);

    /**
     * 编辑视图
     *
     * @param accessToken accessToken地址
     * @param editViewParam editViewParam方法参数体
     * @param editViewResponse editViewResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean editView(
            int accessToken,
            EditViewParam editViewParam,
            EditViewResponse editViewResponse,
            BaseError error);

    /**
     * 获取BI模板列表
     *
     * @param accessToken accessToken地址
     * @param biTemplateListParam getBiTemplateList方法参数体
     * @param biTemplateListResponse biTemplateListResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getBiTemplateList(
            int accessToken,
            BiTemplateListParam biTemplateListParam,
            BiTemplateListResponse biTemplateListResponse,
            BaseError error
    );

    /**
     * 获取BI许可
     *
     * @param accessToken accessToken地址
     * @param biLicenseParam  getBiLicense方法参数体
     * @param biLicenseResponse  biLicenseResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getBiLicense(
            int accessToken,
            BiLicenseParam biLicenseParam,
            BiLicenseResponse biLicenseResponse,
            BaseError error
    );


    /**
     * searchRecords
     *
     * @param accessToken accessToken地址
     * @param recordSearchParam  searchRecords方法参数体
     * @param recordSearchResponse   searchRecords是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean searchRecords(
            int accessToken,
            RecordSearchParam recordSearchParam,
            RecordSearchResponse recordSearchResponse,
            BaseError error
    );

    /**
     * PTZMoveToPreset
     *
     * @param accessToken accessToken地址
     * @param ptzMoveToPresetParam PTZMoveToPresetParam方法参数体
     * @param basePtzResponse BasePTZResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean ptzMoveToPreset(
            int accessToken,
            PTZMoveToPresetParam ptzMoveToPresetParam,
            BasePTZResponse basePtzResponse,
            BaseError error
    );

    /**
     * PTZDeletePreset
     *
     * @param accessToken accessToken地址
     * @param ptzDeletePresetParam PTZDeletePresetParam方法参数体
     * @param basePtzResponse BasePTZResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean ptzDeletePreset(
            int accessToken,
            PTZDeletePresetParam ptzDeletePresetParam,
            BasePTZResponse basePtzResponse,
            BaseError error
    );

    /**
     * PTZMove
     *
     * @param accessToken accessToken地址
     * @param ptzMoveParam PTZMoveParam方法参数体
     * @param basePtzResponse BasePTZResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean ptzMove(
            int accessToken,
            PTZMoveParam ptzMoveParam,
            BasePTZResponse basePtzResponse,
            BaseError error
    );

    /**
     * PTZAutoPan
     *
     * @param accessToken accessToken地址
     * @param ptzAutoPanParam PTZAutoPanParam方法参数体
     * @param basePtzResponse BasePTZResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean ptzAutoPan(
            int accessToken,
            PTZAutoPanParam ptzAutoPanParam,
            BasePTZResponse basePtzResponse,
            BaseError error
    );

    /**
     * PTZFocus
     *
     * @param accessToken accessToken地址
     * @param ptzFocusParam PTZFocusParam方法参数体
     * @param basePtzResponse BasePTZResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean ptzFocus(
            int accessToken,
            PTZFocusParam ptzFocusParam,
            BasePTZResponse basePtzResponse,
            BaseError error
    );

    /**
     * PTZSetPreset
     *
     * @param accessToken accessToken地址
     * @param ptzSetPresetParam PTZSetPresetParam方法参数体
     * @param basePtzResponse BasePTZResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean ptzSetPreset(
            int accessToken,
            PTZSetPresetParam ptzSetPresetParam,
            BasePTZResponse basePtzResponse,
            BaseError error
    );

    /**
     * PTZZoom
     *
     * @param accessToken accessToken地址
     * @param ptzZoomParam PTZZoomParam方法参数体
     * @param basePtzResponse BasePTZResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean ptzZoom(
            int accessToken,
            PTZZoomParam ptzZoomParam,
            BasePTZResponse basePtzResponse,
            BaseError error
    );

    /**
     * PTZIris
     *
     * @param accessToken accessToken地址
     * @param ptzIrisParam PTZIrisParam方法参数体
     * @param basePtzResponse BasePTZResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean ptzIris(
            int accessToken,
            PTZIrisParam ptzIrisParam,
            BasePTZResponse basePtzResponse,
            BaseError error
    );

    /**
     * PTZ3DZoom
     *
     * @param accessToken accessToken地址
     * @param ptz3DZoom PTZ3DZoom方法参数体
     * @param basePtzResponse BasePTZResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean ptz3DZoom(
            int accessToken,
            PTZ3DZoomParam ptz3DZoom,
            BasePTZResponse basePtzResponse,
            BaseError error
    );

    /**
     * 获取收藏资源列表
     *
     * @param accessToken    accessToken地址
     * @param favoriteCamerasParam favoriteCamerasParam方法参数体
     * @param favoriteCamerasResponse favoriteCamerasResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getFavoriteCameras(
            int accessToken,
            FavoriteCamerasParam favoriteCamerasParam,
            FavoriteCamerasResponse favoriteCamerasResponse,
            BaseError error
    );

    /**
     * 获取摄像机列表
     *
     * @param accessToken accessToken地址
     * @param cameraListParam CameraListParam方法参数体
     * @param cameraListResponse CameraListResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getCameraList(
            int accessToken,
            CameraListParam cameraListParam,
            CameraListResponse cameraListResponse,
            BaseError error
    );

    /**
     * 获取摄像机
     *
     * @param accessToken accessToken地址
     * @param cameraParam cameraParam方法参数体
     * @param cameraResponse cameraResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getCamera(
            int accessToken,
            CameraParam cameraParam,
            CameraResponse cameraResponse,
            BaseError error
    );

    /**
     * 获取热点图图片
     *
     * @param accessToken accessToken地址
     * @param hotAreaPictureParam hotAreaPictureParam方法参数体
     * @param hotAreaPictureResponse hotAreaPictureResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getHotAreaPicture(
            int accessToken,
            HotAreaPictureParam hotAreaPictureParam,
            HotAreaPictureResponse hotAreaPictureResponse,
            BaseError error
    );

    /**
     * 编辑收藏资源
     *
     * @param accessToken accessToken地址
     * @param editFavoriteCameraParam editFavoriteCameraParam方法参数体
     * @param editFavoriteCameraResponse editFavoriteCameraResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean editFavoriteCamera(
            int accessToken,
            EditFavoriteCameraParam editFavoriteCameraParam,
            EditFavoriteCameraResponse editFavoriteCameraResponse,
            BaseError error
    );

    /**
     * 获取设备
     *
     * @param accessToken accessToken地址
     * @param deviceParam deviceParam方法参数体
     * @param deviceResponse deviceResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getDevice(
            int accessToken,
            DeviceParam deviceParam,
            DeviceResponse deviceResponse,
            BaseError error
    );
    
    /**
     * 获取设备时间
     *
     * @param accessToken accessToken地址
     * @param deviceTimeParam deviceTimeParam方法参数体
     * @param deviceTimeResponse deviceTimeResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getDeviceTime(
            int accessToken,
            DeviceTimeParam deviceTimeParam,
            DeviceTimeResponse deviceTimeResponse,
            BaseError error
    );

    /**
     * 获取告警列表
     *
     * @param accessToken accessToken地址
     * @param alarmListParam alarmListParam方法参数体
     * @param alarmListResponse alarmListResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getAlarmList(
            int accessToken,
            AlarmListParam alarmListParam,
            AlarmListResponse alarmListResponse,
            BaseError error
    );

    /**
     * 编辑告警
     *
     * @param accessToken accessToken地址
     * @param editAlarmParam editAlarmParam方法参数体
     * @param editAlarmResponse editAlarmResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean editAlarm(
            int accessToken,
            EditAlarmParam editAlarmParam,
            EditAlarmResponse editAlarmResponse,
            BaseError error
    );

    /**
     * 获取热成像图片列表
     *
     * @param accessToken accessToken地址
     * @param heatMapListParam heatMapListParam方法参数体
     * @param heatMapListResponse heatMapListResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getHeatMapList(
            int accessToken,
            HeatMapListParam heatMapListParam,
            HeatMapListResponse heatMapListResponse,
            BaseError error
    );

    /**
     * 获取热成像详细信息
     *
     * @param accessToken accessToken地址
     * @param heatMapInfoSearchParam heatMapInfoSearchParam方法参数体
     * @param heatMapInfoSearchResponse heatMapInfoSearchResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getHeatMapInfoSearch(
            int accessToken,
            HeatMapInfoSearchParam heatMapInfoSearchParam,
            HeatMapInfoSearchResponse heatMapInfoSearchResponse,
            BaseError error
    );

    /**
     * 获取区域列表
     *
     * @param accessToken accessToken地址
     * @param areaListParam areaListParam方法参数体
     * @param areaListResponse areaListResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getAreaList(
            int accessToken,
            AreaListParam areaListParam,
            AreaListResponse areaListResponse,
            BaseError error
    );

    /**
     * 获取热成像阵列信息
     *
     * @param accessToken accessToken地址
     * @param heatMapArrayInfoParam heatMapArrayInfoParam方法参数体
     * @param heatMapArrayInfoResponse heatMapArrayInfoResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getHeatMapArrayInfo(
            int accessToken,
            HeatMapArrayInfoParam heatMapArrayInfoParam,
            HeatMapArrayInfoResponse heatMapArrayInfoResponse,
            BaseError error
    );

    /**
     * 获取热点图电子地图数据列表
     *
     * @param accessToken accessToken地址
     * @param hotAreaEmapListParam hotAreaEmapListParam方法参数体
     * @param hotAreaEmapListResponse hotAreaEmapListResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getHotAreaEmapList(
            int accessToken,
            HotAreaEmapListParam hotAreaEmapListParam,
            HotAreaEmapListResponse hotAreaEmapListResponse,
            BaseError error
    );

    /**
     * 获取热点图的热点列表
     *
     * @param accessToken accessToken地址
     * @param hotAreaPointParam hotAreaPointParam方法参数体
     * @param hotAreaPointResponse hotAreaPointResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getHotAreaPoint(
            int accessToken,
            HotAreaPointParam hotAreaPointParam,
            HotAreaPointResponse hotAreaPointResponse,
            BaseError error
    );

    /**
     * 获取热成像信息
     *
     * @param accessToken accessToken地址
     * @param heatTimeParam heatTimeParam方法参数体
     * @param heatTimeResponse heatTimeResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getHeatTime(
            int accessToken,
            HeatTimeParam heatTimeParam,
            HeatTimeResponse heatTimeResponse,
            BaseError error
    );

    /**
     * 获取热成像摄像机列表
     *
     * @param accessToken accessToken地址
     * @param cameraListParam cameraListParam方法参数体
     * @param cameraListResponse cameraListResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getHeatCameraList(
            int accessToken,
            CameraListParam cameraListParam,
            CameraListResponse cameraListResponse,
            BaseError error
    );

    /**
     * 获取热成像时间列表
     *
     * @param accessToken accessToken地址
     * @param heatTimeListParam heatTimeListParam方法参数体
     * @param heatTimeListResponse heatTimeListResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getHeatTimeList(
            int accessToken,
            HeatTimeListParam heatTimeListParam,
            HeatTimeListResponse heatTimeListResponse,
            BaseError error
    );

    /**
     * 搜索摄像机
     *
     * @param accessToken accessToken地址
     * @param searchCamerasParam searchCamerasParam方法参数体
     * @param searchCamerasResponse searchCamerasResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean searchCameras(
            int accessToken,
            SearchCamerasParam searchCamerasParam,
            SearchCamerasResponse searchCamerasResponse,
            BaseError error
    );

    /**
     * logoutPushServer
     *
     * @param accessToken accessToken地址
     * @param logoutPushServerParam logoutPushServerParam方法参数体
     * @param logoutPushServerResponse logoutPushServerResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean logoutPushServer(
            int accessToken,
            LogoutPushServerParam logoutPushServerParam,
            LogoutPushServerResponse logoutPushServerResponse,
            BaseError error
    );

    /**
     * getAlarmPushDetail
     *
     * @param accessToken accessToken地址
     * @param alarmPushDetailParam  alarmPushDetailParam方法参数体
     * @param alarmPushDetailResponse alarmPushDetailResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getAlarmPushDetail(
            int accessToken,
            AlarmPushDetailParam alarmPushDetailParam,
            AlarmPushDetailResponse alarmPushDetailResponse,
            BaseError error
    );
    
    /**
     * loginPushServer
     *
     * @param accessToken accessToken地址
     * @param loginPushServerParam loginPushServerParam方法参数体
     * @param loginPushServerResponse loginPushServerResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean loginPushServer(
            int accessToken,
            LoginPushServerParam loginPushServerParam,
            LoginPushServerResponse loginPushServerResponse,
            BaseError error
    );

    /**
     * getCmsVersion
     *
     * @param accessToken accessToken地址
     * @param cmsVersionParam cmsVersionParam方法参数体
     * @param cmsVersionResponse cmsVersionResponse是否成功
     * @param error
     *
     * @return boolean true表示执行成功，false表示执行失败，error中带错误码和错误描述
     *
     */
    public native static boolean getCmsVersion(
            int accessToken,
            CmsVersionParam cmsVersionParam,
            CmsVersionResponse cmsVersionResponse,
            BaseError error
    );
}
