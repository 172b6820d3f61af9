/*
 * Stand-in for the vendor's domain library: the natives of com.velvimex.hw.business.domain.DOFTPServer,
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

@Implements(className = "com.velvimex.hw.business.domain.DOFTPServer", isInAndroidSdk = false)
public class ShadowDOFTPServer {
    @RealObject
    private Object real;

    @Implementation
    protected String GetAddress(JNIError jnError) {
        Site.FtpData f = (Site.FtpData) Server.ftp(real, jnError);
        return f == null ? null : f.host;
    }

    @Implementation
    protected int GetPort(JNIError jnError) {
        Site.FtpData f = (Site.FtpData) Server.ftp(real, jnError);
        return f == null ? 0 : f.port;
    }

    @Implementation
    protected String GetAccountName(JNIError jnError) {
        Site.FtpData f = (Site.FtpData) Server.ftp(real, jnError);
        return f == null ? null : f.user;
    }

    @Implementation
    protected String GetPassword(JNIError jnError) {
        Site.FtpData f = (Site.FtpData) Server.ftp(real, jnError);
        return f == null ? null : f.password;
    }

    @Implementation
    protected String GetRemotePath(JNIError jnError) {
        Site.FtpData f = (Site.FtpData) Server.ftp(real, jnError);
        return f == null ? null : f.remotePath;
    }
}
