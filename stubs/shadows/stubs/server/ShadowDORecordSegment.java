/*
 * Stand-in for the vendor's domain library: the natives of com.velvimex.hw.business.domain.DORecordSegment,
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

@Implements(className = "com.velvimex.hw.business.domain.DORecordSegment", isInAndroidSdk = false)
public class ShadowDORecordSegment {
    @RealObject
    private Object real;

    @Implementation
    protected com.velvimex.hw.player.Date GetBeginDate(JNIError jnError) {
        return (com.velvimex.hw.player.Date) Server.segmentDate(real, 0, jnError);
    }

    @Implementation
    protected com.velvimex.hw.player.Date GetEndDate(JNIError jnError) {
        return (com.velvimex.hw.player.Date) Server.segmentDate(real, 1, jnError);
    }
}
