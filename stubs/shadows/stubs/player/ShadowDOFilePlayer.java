/*
 * Stand-in for the vendor's native file player: the natives of com.velvimex.hw.player.DOFilePlayer,
 * played by FilePlayerDevice.
 */
package stubs.player;

import android.view.SurfaceView;

import com.velvimex.hw.player.AndroidPlayM4;
import com.velvimex.hw.player.DOFilePlayer;
import com.velvimex.hw.player.FilePlayerCallbackBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.velvimex.hw.player.DOFilePlayer", isInAndroidSdk = false)
public class ShadowDOFilePlayer {
    @RealObject
    private DOFilePlayer real;

    private FilePlayerDevice.File file() {
        return FilePlayerDevice.of(real);
    }

    @Implementation
    protected boolean init(AndroidPlayM4 manager, FilePlayerCallbackBridge bridge, SurfaceView view) {
        if (manager == null || bridge == null) return false;
        FilePlayerDevice.create(real, manager, bridge, view);
        return true;
    }

    @Implementation
    protected int start(String filePath, String url) {
        FilePlayerDevice.File f = file();
        return f == null ? PlayerDevice.ORDER_ERROR : f.start(filePath);
    }

    @Implementation
    protected void stop() {
        FilePlayerDevice.File f = file();
        if (f != null) f.stop();
    }

    @Implementation
    protected int pause() {
        FilePlayerDevice.File f = file();
        return f == null ? PlayerDevice.ORDER_ERROR : f.pause(true);
    }

    @Implementation
    protected int resume() {
        FilePlayerDevice.File f = file();
        return f == null ? PlayerDevice.ORDER_ERROR : f.pause(false);
    }

    @Implementation
    protected int seekToTime(int time) {
        FilePlayerDevice.File f = file();
        return f == null ? PlayerDevice.ORDER_ERROR : f.seek(time);
    }

    @Implementation
    protected int setAudioState(boolean enableAudio) {
        FilePlayerDevice.File f = file();
        return f == null ? PlayerDevice.ORDER_ERROR : f.setAudioState(enableAudio);
    }

    @Implementation
    protected int snapshot(String finename) {
        FilePlayerDevice.File f = file();
        return f == null ? PlayerDevice.ORDER_ERROR : f.snapshot(finename);
    }

    @Implementation
    protected int getPlayedTime() {
        FilePlayerDevice.File f = file();
        return f == null ? 0 : f.playedTime();
    }

    @Implementation
    protected int getFileTime() {
        FilePlayerDevice.File f = file();
        return f == null ? 0 : f.fileTime();
    }
}
