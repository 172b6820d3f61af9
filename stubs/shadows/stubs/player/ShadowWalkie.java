/*
 * Stand-in for the vendor's native two-way audio: the natives of com.velvimex.hw.player.Walkie,
 * talked through WalkieDevice.
 */
package stubs.player;

import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.player.DeviceNativeCallBackBridge;
import com.velvimex.hw.player.Walkie;
import com.velvimex.hw.player.WalkieCallBackBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.velvimex.hw.player.Walkie", isInAndroidSdk = false)
public class ShadowWalkie {
    @RealObject
    private Walkie real;

    @Implementation
    protected void init(DeviceNativeCallBackBridge bridge) {
        WalkieDevice.create(real, bridge);
    }

    @Implementation
    protected void setDelegate(WalkieCallBackBridge bridge) {
        WalkieDevice.Talk t = WalkieDevice.of(real);
        if (t != null) t.delegate = bridge;
    }

    @Implementation
    protected int start(DOCamera camera) {
        WalkieDevice.Talk t = WalkieDevice.of(real);
        return t == null ? PlayerDevice.ORDER_ERROR : t.start(camera);
    }

    @Implementation
    protected void stop() {
        WalkieDevice.Talk t = WalkieDevice.of(real);
        if (t != null) t.stop();
    }
}
