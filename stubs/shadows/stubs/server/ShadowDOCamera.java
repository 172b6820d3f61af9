/*
 * Stand-in for the vendor's domain library: the natives of com.velvimex.hw.business.domain.DOCamera,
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

@Implements(className = "com.velvimex.hw.business.domain.DOCamera", isInAndroidSdk = false)
public class ShadowDOCamera {
    @RealObject
    private Object real;

    @Implementation
    protected int GetCameraType(JNIError jnError) {
        Site.CameraData c = Server.camera(real, jnError);
        return c == null ? 0 : c.type;
    }

    @Implementation
    protected boolean GetCanLiveView(JNIError jnError) {
        Site.CameraData c = Server.camera(real, jnError);
        return c != null && c.rights.live;
    }

    @Implementation
    protected boolean GetCanPlayback(JNIError jnError) {
        Site.CameraData c = Server.camera(real, jnError);
        return c != null && c.rights.playback;
    }

    @Implementation
    protected boolean GetCanRecording(JNIError jnError) {
        Site.CameraData c = Server.camera(real, jnError);
        return c != null && c.rights.record;
    }

    @Implementation
    protected boolean GetCanTwoWayAudio(JNIError jnError) {
        Site.CameraData c = Server.camera(real, jnError);
        return c != null && c.rights.talk && c.mics > 0;
    }

    @Implementation
    protected DOArea GetFatherArea(JNIError jnError) {
        return (DOArea) Server.fatherArea(real, jnError);
    }

    @Implementation
    protected int GetFecPlaceType(JNIError jnError) {
        Site.CameraData c = Server.camera(real, jnError);
        // -1: not a fish-eye camera (the app tests for -1); else the mount (FECPlaceType).
        return c == null || c.fisheye == 0 ? -1 : c.fisheye;
    }

    @Implementation
    protected boolean GetIsPTZControl(JNIError jnError) {
        Site.CameraData c = Server.camera(real, jnError);
        return c != null && c.ptz && c.rights.ptz;
    }

    @Implementation
    protected int GetManufacturer(JNIError jnError) {
        Site.CameraData c = Server.camera(real, jnError);
        return c == null ? 0 : c.manufacturer;
    }

    @Implementation
    protected String GetName(JNIError jnError) {
        Site.CameraData c = Server.camera(real, jnError);
        return c == null ? null : c.name;
    }

    @Implementation
    protected String GetSnapshotIdentifer(JNIError jnError) {
        Site.CameraData c = Server.camera(real, jnError);
        return c == null ? null : "camera-" + c.id;
    }

    @Implementation
    protected List<DOStorageLocation> GetStorageLocationList() {
        return Server.storageLocations(real);
    }

    @Implementation
    protected boolean GetIsFavorite(JNIError jnError) {
        return Server.isFavorite(real, jnError);
    }

    @Implementation
    protected boolean GetIsOnline(JNIError jnError) {
        Site.CameraData c = Server.camera(real, jnError);
        return c != null && c.online;
    }

    @Implementation
    protected boolean RequestCameraInfo(JNIError jnError) {
        return Server.camera(real, jnError) != null;
    }

    @Implementation
    protected byte[] Snapshot(SnapshotParam param, JNIError jnError) {
        DOSize size = param == null ? null : param.size;
        return Server.snapshot(real, size == null ? -1 : size.width, size == null ? -1 : size.height, jnError);
    }
}
