/*
 * Stand-in for the vendor's domain library: the natives of com.velvimex.hw.business.domain.DOPTZBehavior,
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

@Implements(className = "com.velvimex.hw.business.domain.DOPTZBehavior", isInAndroidSdk = false)
public class ShadowDOPTZBehavior {
    @RealObject
    private Object real;

    @Implementation
    protected void PTZ3DZoom(PtzOperationParam ptzParam, JNIError error) {
        if (ptzParam == null) {
            Server.fail(error, Server.BAD_PARAM);
            return;
        }
        Server.ptz(real, "3DZoom", ptzParam.action, ptzParam.speed, ptzParam.presetID, ptzParam.start != null && ptzParam.end != null, error);
    }

    @Implementation
    protected void PTZAutoPan(PtzOperationParam ptzParam, JNIError error) {
        if (ptzParam == null) {
            Server.fail(error, Server.BAD_PARAM);
            return;
        }
        Server.ptz(real, "AutoPan", ptzParam.action, ptzParam.speed, ptzParam.presetID, ptzParam.start != null && ptzParam.end != null, error);
    }

    @Implementation
    protected void PTZDeletePreset(PtzOperationParam ptzParam, JNIError error) {
        if (ptzParam == null) {
            Server.fail(error, Server.BAD_PARAM);
            return;
        }
        Server.ptz(real, "DeletePreset", ptzParam.action, ptzParam.speed, ptzParam.presetID, ptzParam.start != null && ptzParam.end != null, error);
    }

    @Implementation
    protected void PTZFocus(PtzOperationParam ptzParam, JNIError error) {
        if (ptzParam == null) {
            Server.fail(error, Server.BAD_PARAM);
            return;
        }
        Server.ptz(real, "Focus", ptzParam.action, ptzParam.speed, ptzParam.presetID, ptzParam.start != null && ptzParam.end != null, error);
    }

    @Implementation
    protected void PTZIris(PtzOperationParam ptzParam, JNIError error) {
        if (ptzParam == null) {
            Server.fail(error, Server.BAD_PARAM);
            return;
        }
        Server.ptz(real, "Iris", ptzParam.action, ptzParam.speed, ptzParam.presetID, ptzParam.start != null && ptzParam.end != null, error);
    }

    @Implementation
    protected void PTZMove(PtzOperationParam ptzParam, JNIError error) {
        if (ptzParam == null) {
            Server.fail(error, Server.BAD_PARAM);
            return;
        }
        Server.ptz(real, "Move", ptzParam.action, ptzParam.speed, ptzParam.presetID, ptzParam.start != null && ptzParam.end != null, error);
    }

    @Implementation
    protected void PTZMoveToPreset(PtzOperationParam ptzParam, JNIError error) {
        if (ptzParam == null) {
            Server.fail(error, Server.BAD_PARAM);
            return;
        }
        Server.ptz(real, "MoveToPreset", ptzParam.action, ptzParam.speed, ptzParam.presetID, ptzParam.start != null && ptzParam.end != null, error);
    }

    @Implementation
    protected void PTZSetPreset(PtzOperationParam ptzParam, JNIError error) {
        if (ptzParam == null) {
            Server.fail(error, Server.BAD_PARAM);
            return;
        }
        Server.ptz(real, "SetPreset", ptzParam.action, ptzParam.speed, ptzParam.presetID, ptzParam.start != null && ptzParam.end != null, error);
    }

    @Implementation
    protected void PTZZoom(PtzOperationParam ptzParam, JNIError error) {
        if (ptzParam == null) {
            Server.fail(error, Server.BAD_PARAM);
            return;
        }
        Server.ptz(real, "Zoom", ptzParam.action, ptzParam.speed, ptzParam.presetID, ptzParam.start != null && ptzParam.end != null, error);
    }
}
