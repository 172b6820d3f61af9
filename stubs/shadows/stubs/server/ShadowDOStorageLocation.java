/*
 * Stand-in for the vendor's domain library: the natives of com.velvimex.hw.business.domain.DOStorageLocation,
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

@Implements(className = "com.velvimex.hw.business.domain.DOStorageLocation", isInAndroidSdk = false)
public class ShadowDOStorageLocation {
    @RealObject
    private Object real;

    @Implementation
    protected boolean GetExternalExist(JNIError jnError) {
        Server.Storage s = Server.storage(real, jnError);
        return s != null && s.storage.externalExist;
    }

    @Implementation
    protected String GetName(JNIError jnError) {
        Server.Storage s = Server.storage(real, jnError);
        return s == null ? null : s.storage.name;
    }

    @Implementation
    protected int GetType(JNIError jnError) {
        Server.Storage s = Server.storage(real, jnError);
        return s == null ? 0 : s.storage.type;
    }

    @Implementation
    protected boolean IsExternal(JNIError jnError) {
        Server.Storage s = Server.storage(real, jnError);
        return s != null && s.storage.external;
    }

    @Implementation
    protected List<DORecordSegment> searchRecordSegments(DOCamera camera, int startTime, int endTime, JNIError jnError) {
        return Server.searchRecords(real, camera, startTime, endTime, jnError);
    }
}
