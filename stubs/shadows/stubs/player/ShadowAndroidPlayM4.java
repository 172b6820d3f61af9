/*
 * Stand-in for the vendor's native player library: the natives of com.velvimex.hw.player.AndroidPlayM4,
 * through which the Player stand-in reports back to the native side (frame shown, file end, record data,
 * file index). They reach the player channel (PlayerDevice) or file player (FilePlayerDevice) that owns
 * the bridge.
 */
package stubs.player;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.velvimex.hw.player.AndroidPlayM4", isInAndroidSdk = false)
public class ShadowAndroidPlayM4 {
    @RealObject
    private Object real;

    @Implementation
    protected void createNativePlay() {
        // The native side is bound when its DOPlayer or DOFilePlayer is initialised with this bridge.
    }

    @Implementation
    protected void onNativeDisplay(int port) {
        PlayerDevice.Channel c = PlayerDevice.ofBridge(real);
        if (c != null) {
            c.onDisplay(port);
            return;
        }
        FilePlayerDevice.File f = FilePlayerDevice.ofBridge(real);
        if (f != null) f.onDisplay(port);
    }

    @Implementation
    protected void onNativePlayEnd(int port) {
        FilePlayerDevice.File f = FilePlayerDevice.ofBridge(real);
        if (f != null) f.onPlayEnd(port);
    }

    @Implementation
    protected void onNativePreRecord(byte[] buf, int size) {
        PlayerDevice.Channel c = PlayerDevice.ofBridge(real);
        if (c != null) c.onRecordData(buf, size);
    }

    @Implementation
    protected void onNativeFileRefCB() {
        // The file player reads the file's length when it opens it; the index needs no answer.
    }
}
