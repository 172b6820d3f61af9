/*
 * Stand-in for the vendor's domain library: the natives the paged lists (DOAlarmListBehavior,
 * DOAreaListBehavior, DOCameraListBehavior, DOViewListBehavior) have in common, answered by the server
 * stand-in (Server, from the site in Site). Robolectric takes only the methods a shadow class declares
 * itself; as this class is not public, javac declares its public methods again in each public shadow
 * that extends it (bridges calling these), so the four shadows share this one body.
 */
package stubs.server;

import com.velvimex.hw.business.domain.JNIError;
import java.util.ArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.RealObject;

abstract class PagedListShadow {
    @RealObject
    private Object real;

    @Implementation
    public ArrayList GetAll(JNIError jnError) {
        return Server.all(real, jnError);
    }

    @Implementation
    public boolean HasMoreData(JNIError jnError) {
        return Server.hasMore(real, jnError);
    }

    @Implementation
    public void RequestFirstPage(JNIError jnError) {
        Server.page(real, 0, jnError);
    }

    @Implementation
    public void RequestNextPage(JNIError jnError) {
        Server.page(real, 1, jnError);
    }

    @Implementation
    public void RequestPrevPage(JNIError jnError) {
        Server.page(real, -1, jnError);
    }
}
