/*
 * Stand-in for the vendor's native two-way audio: the natives of
 * com.velvimex.hw.player.DeviceNativeCallBackBridge. Microphone data reaches the talk (WalkieDevice)
 * that uses the bridge.
 */
package stubs.player;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.velvimex.hw.player.DeviceNativeCallBackBridge", isInAndroidSdk = false)
public class ShadowDeviceNativeCallBackBridge {
    @RealObject
    private Object real;

    @Implementation
    protected void createDeviceNativeCallBackBridge() {
        // The bridge is bound to a talk when a Walkie built with it starts.
    }

    @Implementation
    protected void onNativePlayDataCallBack(byte[] data, int len) {
        WalkieDevice.Talk t = WalkieDevice.ofBridge(real);
        if (t != null) t.onMicData(data, len);
    }
}
