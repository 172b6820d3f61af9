/*
 * Stand-in for the vendor's domain library: the natives of com.velvimex.hw.business.domain.DOAreaListBehavior,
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

@Implements(className = "com.velvimex.hw.business.domain.DOAreaListBehavior", isInAndroidSdk = false)
public class ShadowDOAreaListBehavior {
    @RealObject
    private Object real;

    @Implementation
    protected ArrayList<DOArea> GetAll(JNIError jnError) {
        return Server.all(real, jnError);
    }

    @Implementation
    protected boolean HasMoreData(JNIError jnError) {
        return Server.hasMore(real, jnError);
    }

    @Implementation
    protected void RequestFirstPage(JNIError jnError) {
        Server.page(real, 0, jnError);
    }

    @Implementation
    protected void RequestNextPage(JNIError jnError) {
        Server.page(real, 1, jnError);
    }

    @Implementation
    protected void RequestPrevPage(JNIError jnError) {
        Server.page(real, -1, jnError);
    }
}
