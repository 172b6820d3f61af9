/*
 * Stand-in for the vendor's domain library: the natives of com.velvimex.hw.business.domain.DOAlarm,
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

@Implements(className = "com.velvimex.hw.business.domain.DOAlarm", isInAndroidSdk = false)
public class ShadowDOAlarm {
    @RealObject
    private Object real;

    @Implementation
    protected boolean GetAlarmMarked(JNIError jnError) {
        Site.AlarmData a = Server.alarm(real, jnError);
        return a != null && a.marked;
    }

    @Implementation
    protected int GetAlarmType(JNIError jnError) {
        Site.AlarmData a = Server.alarm(real, jnError);
        return a == null ? 0 : a.sourceType;
    }

    @Implementation
    protected ArrayList<DOCamera> GetCameras(JNIError jnError) {
        return Server.alarmCameras(real, jnError);
    }

    @Implementation
    protected String GetDateString(JNIError jnError) {
        Site.AlarmData a = Server.alarm(real, jnError);
        return a == null ? null : Server.alarmDate(real, a);
    }

    @Implementation
    protected int GetEventType(JNIError jnError) {
        Site.AlarmData a = Server.alarm(real, jnError);
        return a == null ? 0 : a.event;
    }

    @Implementation
    protected List<String> GetLocArgs(JNIError jnError) {
        Site.AlarmData a = Server.alarm(real, jnError);
        return a == null ? null : new ArrayList<>(a.locArgs);
    }

    @Implementation
    protected String GetLocKey(JNIError jnError) {
        Site.AlarmData a = Server.alarm(real, jnError);
        return a == null ? null : a.locKey;
    }

    @Implementation
    protected String GetSourceName(JNIError jnError) {
        Site.AlarmData a = Server.alarm(real, jnError);
        return a == null ? null : a.source;
    }
}
