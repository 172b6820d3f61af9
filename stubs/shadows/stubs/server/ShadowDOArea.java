/*
 * Stand-in for the vendor's domain library: the natives of com.velvimex.hw.business.domain.DOArea,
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

@Implements(className = "com.velvimex.hw.business.domain.DOArea", isInAndroidSdk = false)
public class ShadowDOArea {
    @RealObject
    private Object real;

    @Implementation
    protected DOAreaListBehavior GetAreaBehavior(JNIError jnError) {
        return (DOAreaListBehavior) Server.subAreas(real, jnError);
    }

    @Implementation
    protected DOCameraListBehavior GetCameraBehavior(JNIError jnError) {
        return (DOCameraListBehavior) Server.areaCameras(real, jnError);
    }

    @Implementation
    protected DOArea GetFatherArea(JNIError jnError) {
        return (DOArea) Server.fatherArea(real, jnError);
    }

    @Implementation
    protected String GetName(JNIError jnError) {
        return Server.areaName(real, jnError);
    }
}
