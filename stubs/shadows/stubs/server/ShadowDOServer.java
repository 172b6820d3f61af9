/*
 * Stand-in for the vendor's domain library: the natives of com.velvimex.hw.business.domain.DOServer,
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

@Implements(className = "com.velvimex.hw.business.domain.DOServer", isInAndroidSdk = false)
public class ShadowDOServer {
    @RealObject
    private Object real;

    @Implementation
    protected void ChangePassword(String oldPassword, String newPassword, JNIError jnError) {
        Server.changePassword(real, oldPassword, newPassword, jnError);
    }

    @Implementation
    protected void ClearAllBuffer(JNIError jnError) {
        Server.clearAllBuffer(real, jnError);
    }

    @Implementation
    protected DOAlarm CreateAlarm(String alarmId, JNIError jnError) {
        return (DOAlarm) Server.createAlarm(real, alarmId, jnError);
    }

    @Implementation
    protected DOView DeserializeView(String content, JNIError jnError) {
        return (DOView) Server.deserializeView(real, content, jnError);
    }

    @Implementation
    protected String GetAddress(JNIError jnError) {
        Server.Session s = Server.session(real, jnError);
        return s == null ? null : s.host;
    }

    @Implementation
    protected int GetPort(JNIError jnError) {
        Server.Session s = Server.session(real, jnError);
        return s == null ? 0 : s.port;
    }

    @Implementation
    protected DOFTPServer GetFTPServer(JNIError jnError) {
        return (DOFTPServer) Server.ftpServer(real, jnError);
    }

    @Implementation
    protected long GetLoginTimeInterval(JNIError jnError) {
        return Server.loginTime(real, jnError);
    }

    @Implementation
    protected int GetRetryCount(JNIError jnError) {
        return Server.retryCount(real, jnError);
    }

    @Implementation
    protected int GetServerType(JNIError jnError) {
        return Server.session(real, jnError) == null ? 0 : Site.get().server.type;
    }

    @Implementation
    protected String GetVersion(JNIError jnError) {
        return Server.session(real, jnError) == null ? null : Site.get().server.version;
    }

    @Implementation
    protected String GetVagAddress(JNIError jnError) {
        return Server.session(real, jnError) == null ? null : Site.gatewayHost();
    }

    @Implementation
    protected int GetVagPort(JNIError jnError) {
        return Server.session(real, jnError) == null ? 0 : Site.gatewayPort();
    }

    @Implementation
    protected String GetWebAppUrl(JNIError jnError) {
        return Server.session(real, jnError) == null ? null : Site.webAppUrl();
    }

    @Implementation
    protected DOUser Login(LoginParam param, JNIError jnError) {
        if (param == null) {
            Server.fail(jnError, Server.BAD_PARAM);
            return null;
        }
        return (DOUser) Server.login(real, param.username, param.password, param.verifyCode, jnError);
    }

    @Implementation
    protected void Logout(JNIError jnError) {
        Server.logout(real, jnError);
    }

    @Implementation
    protected boolean RegisterPush(RegisterPushParam registerPushParam, JNIError jnError) {
        return registerPushParam != null && Server.registerPush(real, registerPushParam.deviceIdentifer, registerPushParam.tokenID, jnError);
    }

    @Implementation
    protected byte[] RequestVerifyCode(RequestVerifyCodeParam param, JNIError jnError) {
        if (param == null) {
            Server.fail(jnError, Server.BAD_PARAM);
            return null;
        }
        return Server.verifyCodeImage(real, param.userName, param.width, param.height, jnError);
    }

    @Implementation
    protected String SerializeView(DOView view, JNIError jnError) {
        return Server.serializeView(real, view, jnError);
    }

    @Implementation
    protected boolean UnregisterPush(UnRegisterPushParam registerPushParam, JNIError jnError) {
        return registerPushParam != null && Server.unregisterPush(real, registerPushParam.deviceIdentifer, jnError);
    }

    @Implementation
    protected boolean UploadFTPLog(UploadFTPLogParam uploadParam, JNIError error) {
        return uploadParam != null && Server.uploadFtpLog(real, uploadParam.fileName, error);
    }
}
