/*
 * Stand-in for the vendor's domain library: the natives of com.velvimex.hw.business.domain.ServerManager,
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

@Implements(className = "com.velvimex.hw.business.domain.ServerManager", isInAndroidSdk = false)
public class ShadowServerManager {
    @RealObject
    private Object real;

    @Implementation
    protected DOServer CreateServer(CreateServerParam param, KeepAliveCB keepAliveCB, JNIError error) {
        return (DOServer) Server.createServer(param == null ? null : param.server, param == null ? -1 : param.port, keepAliveCB, error);
    }
}
