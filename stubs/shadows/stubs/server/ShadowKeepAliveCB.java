/*
 * Stand-in for the vendor's domain library: the natives of com.velvimex.hw.business.domain.KeepAliveCB,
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

@Implements(className = "com.velvimex.hw.business.domain.KeepAliveCB", isInAndroidSdk = false)
public class ShadowKeepAliveCB {
    @RealObject
    private Object real;

    @Implementation
    protected void init() {
        // The server stand-in keeps the callback handed to CreateServer; nothing to register here.
    }
}
