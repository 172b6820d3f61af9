/*
 * Stand-in for the vendor's domain library: the natives of com.velvimex.hw.business.domain.ListBehavior
 * (pages over the cameras of the area it was made with), answered by the server stand-in.
 */
package stubs.server;

import com.velvimex.hw.business.domain.DOArea;
import com.velvimex.hw.business.domain.DOCameraListBehavior;
import com.velvimex.hw.business.domain.JNIError;
import java.util.ArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(className = "com.velvimex.hw.business.domain.ListBehavior", isInAndroidSdk = false)
public class ShadowListBehavior {
    @RealObject
    private Object real;
    private DOCameraListBehavior cameras;

    private DOCameraListBehavior cameras() {
        if (cameras == null) {
            DOArea area = ReflectionHelpers.getField(real, "mArea");
            cameras = (DOCameraListBehavior) Server.areaCameras(area, new JNIError());
        }
        return cameras;
    }

    @Implementation
    protected ArrayList GetAll() {
        return cameras() == null ? null : Server.all(cameras, new JNIError());
    }

    @Implementation
    protected void GetFirstPage() {
        if (cameras() != null) Server.page(cameras, 0, new JNIError());
    }

    @Implementation
    protected void GetPrevPage() {
        if (cameras() != null) Server.page(cameras, -1, new JNIError());
    }

    @Implementation
    protected void GetNextPage() {
        if (cameras() != null) Server.page(cameras, 1, new JNIError());
    }
}
