/*
 * Stand-in for the vendor's domain library: the natives of com.velvimex.hw.business.domain.DOView,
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

@Implements(className = "com.velvimex.hw.business.domain.DOView", isInAndroidSdk = false)
public class ShadowDOView {
    @RealObject
    private Object real;

    @Implementation
    protected String GetName(JNIError jnError) {
        Site.ViewData v = Server.view(real, jnError);
        return v == null ? null : v.name;
    }

    @Implementation
    protected int GetSpliteType(JNIError jnError) {
        Site.ViewData v = Server.view(real, jnError);
        return v == null ? 0 : v.split;
    }

    @Implementation
    protected ArrayList<DOViewItem> GetViewItems(JNIError jnError) {
        return Server.viewItems(real, jnError);
    }

    @Implementation
    protected boolean RequestViewInfo(JNIError jnError) {
        return Server.view(real, jnError) != null;
    }
}
