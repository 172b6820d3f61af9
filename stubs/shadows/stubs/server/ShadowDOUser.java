/*
 * Stand-in for the vendor's domain library: the natives of com.velvimex.hw.business.domain.DOUser,
 * answered by the server stand-in (Server, from the site in Site).
 */
package stubs.server;

import com.velvimex.hw.business.domain.*;
import com.velvimex.hw.business.domain.param.*;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.velvimex.hw.business.domain.DOUser", isInAndroidSdk = false)
public class ShadowDOUser {
    @RealObject
    private Object real;

    @Implementation
    protected boolean AddView(DOModifyView modifyView, JNIError jnError) {
        if (modifyView == null) {
            Server.fail(jnError, Server.BAD_PARAM);
            return false;
        }
        return Server.addView(real, modifyView.name, modifyView.type, modifyView.items, jnError);
    }

    @Implementation
    protected DOModifyView CreateModifyView(JNIError jnError) {
        return (DOModifyView) Server.createModifyView(real, jnError);
    }

    @Implementation
    protected boolean DeleteView(DOView viewObj, JNIError jnError) {
        return Server.deleteView(real, viewObj, jnError);
    }

    @Implementation
    protected boolean EditView(DOModifyView modifyView, DOView viewObj, JNIError jnError) {
        if (modifyView == null) {
            Server.fail(jnError, Server.BAD_PARAM);
            return false;
        }
        return Server.editView(real, modifyView.name, modifyView.type, modifyView.items, viewObj, jnError);
    }

    @Implementation
    protected boolean FavoriteCamera(DOCamera camera, JNIError jnError) {
        return Server.favorite(real, camera, true, jnError);
    }

    @Implementation
    protected DOAlarmListBehavior GetAlarmListBehavior(int alarmType, int alarmQueryMode, int searchTime, JNIError jnError, Boolean isMarked) {
        // As the callers pass them: start (s), end (s), mark filter (1 marked only), error, refresh list.
        return (DOAlarmListBehavior) Server.alarmList(real, alarmType, alarmQueryMode, searchTime, Boolean.TRUE.equals(isMarked), jnError);
    }

    @Implementation
    protected DOCameraListBehavior GetFavoriteCameraListBehavior(JNIError jnError) {
        return (DOCameraListBehavior) Server.favoriteList(real, jnError);
    }

    @Implementation
    protected String GetName(JNIError jnError) {
        return Server.userName(real, jnError);
    }

    @Implementation
    protected DOPTZBehavior GetPTZBehavior(DOCamera camera, JNIError jnError) {
        return (DOPTZBehavior) Server.ptzBehavior(real, camera, jnError);
    }

    @Implementation
    protected boolean GetPermission(DOCamera camera, int permissionType, JNIError jnError) {
        return Server.permission(real, camera, permissionType, jnError);
    }

    @Implementation
    protected DOArea GetRootArea(JNIError jnError) {
        return (DOArea) Server.rootArea(real, jnError);
    }

    @Implementation
    protected DOCameraListBehavior GetSearchCameraListBehavior(GetSearchCameraListBehaviorParam conditionParam, JNIError error) {
        return (DOCameraListBehavior) Server.searchCameras(real, conditionParam == null ? null : conditionParam.searchKey, error);
    }

    @Implementation
    protected int GetUserType(JNIError jnError) {
        return Server.userType(real, jnError);
    }

    @Implementation
    protected DOViewListBehavior GetViewListBehavior(JNIError jnError) {
        return (DOViewListBehavior) Server.viewList(real, jnError);
    }

    @Implementation
    protected boolean MarkAlarm(DOAlarm alarm, JNIError jnError) {
        return Server.markAlarm(real, alarm, true, jnError);
    }

    @Implementation
    protected boolean UnFavoriteCamera(DOCamera camera, JNIError jnError) {
        return Server.favorite(real, camera, false, jnError);
    }

    @Implementation
    protected boolean UnmarkAlarm(DOAlarm alarm, JNIError jnError) {
        return Server.markAlarm(real, alarm, false, jnError);
    }
}
