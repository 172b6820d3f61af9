/*
 * Stand-in for the vendor's native player library: the natives of com.velvimex.hw.player.DOPlayer,
 * played by the plain device and renderer in PlayerDevice.
 */
package stubs.player;

import android.view.SurfaceView;

import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.DOStorageLocation;
import com.velvimex.hw.player.AndroidPlayM4;
import com.velvimex.hw.player.DOPlayer;
import com.velvimex.hw.player.DOPlayerCallback;
import com.velvimex.hw.player.Date;
import com.velvimex.hw.player.PCRect;
import com.velvimex.hw.player.PTZParam;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.velvimex.hw.player.DOPlayer", isInAndroidSdk = false)
public class ShadowDOPlayer {
    @RealObject
    private DOPlayer real;

    private PlayerDevice.Channel channel() {
        return PlayerDevice.of(real);
    }

    @Implementation
    protected boolean init(AndroidPlayM4 m4, DOPlayerCallback delegate, int playMode, SurfaceView surfaceView, boolean audio) {
        if (m4 == null || surfaceView == null || (playMode != 1 && playMode != 2)) return false;
        PlayerDevice.create(real, m4, delegate, playMode, surfaceView, audio);
        return true;
    }

    @Implementation
    protected void setPlayerDelegate(DOPlayerCallback delegate) {
        PlayerDevice.Channel c = channel();
        if (c != null) c.delegate = delegate;
    }

    @Implementation
    protected int startPlayback(DOCamera camera, Date startTime, Date endTime, Date seekTime, DOStorageLocation location, String p2pPlayUrl) {
        PlayerDevice.Channel c = channel();
        if (c == null || c.mode != 2) return PlayerDevice.ORDER_ERROR;
        return c.startPlayback(camera, startTime, endTime, seekTime, location);
    }

    @Implementation
    protected int startLiveView(DOCamera camera, int quality, String p2pPlayUrl) {
        PlayerDevice.Channel c = channel();
        if (c == null || c.mode != 1) return PlayerDevice.ORDER_ERROR;
        return c.startLiveView(camera, quality);
    }

    @Implementation
    protected int pause() {
        PlayerDevice.Channel c = channel();
        return c == null ? PlayerDevice.ORDER_ERROR : c.pause();
    }

    @Implementation
    protected int resume() {
        PlayerDevice.Channel c = channel();
        return c == null ? PlayerDevice.ORDER_ERROR : c.resume();
    }

    @Implementation
    protected int changeVideoQuality(int quality) {
        PlayerDevice.Channel c = channel();
        return c == null ? PlayerDevice.ORDER_ERROR : c.changeVideoQuality(quality);
    }

    @Implementation
    protected void stop() {
        PlayerDevice.Channel c = channel();
        if (c != null) c.stop();
    }

    @Implementation
    protected int seek(Date time) {
        PlayerDevice.Channel c = channel();
        return c == null ? PlayerDevice.ORDER_ERROR : c.seek(time);
    }

    @Implementation
    protected int changePlaySpeed(int speed) {
        PlayerDevice.Channel c = channel();
        return c == null ? PlayerDevice.ORDER_ERROR : c.changePlaySpeed(speed);
    }

    @Implementation
    protected int startRecord(String path) {
        PlayerDevice.Channel c = channel();
        return c == null ? PlayerDevice.ORDER_ERROR : c.startRecord(path);
    }

    @Implementation
    protected void stopRecord() {
        PlayerDevice.Channel c = channel();
        if (c != null) c.stopRecord();
    }

    @Implementation
    protected int snapshot(String path) {
        PlayerDevice.Channel c = channel();
        return c == null ? PlayerDevice.ORDER_ERROR : c.snapshot(path);
    }

    @Implementation
    protected Date getOsdDate() {
        PlayerDevice.Channel c = channel();
        return c == null ? null : c.getOsdDate();
    }

    @Implementation
    protected int getPlayState() {
        PlayerDevice.Channel c = channel();
        if (c == null) return 0;
        synchronized (c) {
            return c.mode == 2 ? c.playState : (c.port >= 0 ? 1 : 0);
        }
    }

    @Implementation
    protected int electricZoom(PCRect pcRect) {
        PlayerDevice.Channel c = channel();
        return c == null ? PlayerDevice.ORDER_ERROR : c.electricZoom(pcRect);
    }

    @Implementation
    protected void closeEletricZoom() {
        PlayerDevice.Channel c = channel();
        if (c != null) c.closeEletricZoom();
    }

    @Implementation
    protected long getByteTraffic() {
        PlayerDevice.Channel c = channel();
        return c == null ? 0 : c.takeBytes();
    }

    @Implementation
    protected int setAudioState(boolean open) {
        PlayerDevice.Channel c = channel();
        return c == null ? PlayerDevice.ORDER_ERROR : c.setAudioState(open);
    }

    @Implementation
    protected int fecCorrect_Open(int correctType, int placeType) {
        PlayerDevice.Channel c = channel();
        return c == null ? PlayerDevice.ORDER_ERROR : c.fecOpen(correctType, placeType);
    }

    @Implementation
    protected int fecCorrect_Close() {
        PlayerDevice.Channel c = channel();
        return c == null ? PlayerDevice.ORDER_ERROR : c.fecClose();
    }

    @Implementation
    protected int fecCorrect_PTZ_Move(PTZParam startPoint, PTZParam endPoint) {
        PlayerDevice.Channel c = channel();
        return c == null ? PlayerDevice.ORDER_ERROR : c.fecMove(startPoint, endPoint);
    }

    @Implementation
    protected int fecCorrect_PTZ_Scale(float scale) {
        PlayerDevice.Channel c = channel();
        return c == null ? PlayerDevice.ORDER_ERROR : c.fecScale(scale);
    }

    @Implementation
    protected int fecCorrect_WideScan(float value) {
        PlayerDevice.Channel c = channel();
        return c == null ? PlayerDevice.ORDER_ERROR : c.fecWideScan(value);
    }
}
