/*
 * Stand-in for the vendor's domain library: the natives of com.velvimex.hw.business.domain.ModelFactory,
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
import org.robolectric.annotation.Resetter;

@Implements(className = "com.velvimex.hw.business.domain.ModelFactory", isInAndroidSdk = false)
public class ShadowModelFactory {
    @RealObject
    private Object real;

    @Implementation
    protected void initFactory(com.velvimex.hw.business.domain.interfaces.IObjectCreator factory) {
        // The library starts with the app's process: a fresh server, serving the site file as it is.
        Server.reset();
        Server.setCreator(factory);
    }

    /** A fresh server and site for the next test. */
    @Resetter
    public static void reset() {
        Server.reset();
    }
}
