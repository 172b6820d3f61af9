/*
 * Stand-in for the vendor's native two-way audio (Walkie) and the camera's microphone and loudspeaker
 * behind it. A talk starts only with a camera the server stand-in (stubs.server.Site) holds, that is
 * online, whose talk right is given and that has an audio input (mics > 0), and only one talk at a time
 * per camera. Like the native library it drives the app's DeviceNativeCallBackBridge: it creates and
 * opens an AudioEngine, gives it the device's codec (G.711, 8 kHz, 16 bit, mono), registers the data
 * callback and starts recording and playing; the microphone data the engine hands back through the
 * bridge is "sent" to the device (counted), and the device's own sound comes back every 40 ms into the
 * engine through the bridge. If the camera goes offline in the site while talking, the talk ends and
 * voiceIntercomingException is reported.
 */
package stubs.player;

import com.hikvision.audio.AudioEngine;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.player.AudioCodecParam;
import com.velvimex.hw.player.DeviceNativeCallBackBridge;
import com.velvimex.hw.player.Walkie;
import com.velvimex.hw.player.WalkieCallBackBridge;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import stubs.server.Site;

public final class WalkieDevice {

    public static final int G711 = 1;
    public static final int SAMPLE_RATE = 8000;
    public static final int BIT_WIDTH = 16;
    public static final int BIT_RATE = 64000;
    public static final int CHANNELS = 1;

    private static final Map<Object, Talk> byWalkie = new IdentityHashMap<Object, Talk>();
    private static final Map<Object, Talk> byBridge = new IdentityHashMap<Object, Talk>();
    private static final Set<String> talking = new HashSet<String>();
    private static int nextTag = 1;

    private WalkieDevice() {
    }

    static synchronized Talk create(Walkie walkie, DeviceNativeCallBackBridge bridge) {
        Talk t = new Talk(walkie, bridge);
        byWalkie.put(walkie, t);
        return t;
    }

    static synchronized Talk of(Object walkie) {
        return byWalkie.get(walkie);
    }

    static synchronized Talk ofBridge(Object bridge) {
        return byBridge.get(bridge);
    }

    private static synchronized boolean claim(String cameraId, Talk t) {
        if (!talking.add(cameraId)) return false;
        byBridge.put(t.bridge, t);
        return true;
    }

    private static synchronized void release(String cameraId, Talk t) {
        talking.remove(cameraId);
        if (byBridge.get(t.bridge) == t) byBridge.remove(t.bridge);
    }

    /** Sets a package-private field of a player struct, as the native side does. */
    static void set(Object o, String field, int value) {
        try {
            Field f = o.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.setInt(o, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static final class Talk {
        final Walkie walkie;
        final DeviceNativeCallBackBridge bridge;
        volatile WalkieCallBackBridge delegate;
        AudioEngine engine;
        String cameraId;
        volatile Thread device;
        volatile long sentBytes;
        volatile long receivedBytes;

        Talk(Walkie walkie, DeviceNativeCallBackBridge bridge) {
            this.walkie = walkie;
            this.bridge = bridge;
        }

        synchronized int start(DOCamera camera) {
            if (engine != null) return PlayerDevice.ORDER_ERROR;
            String id = camera == null ? null : Site.cameraIdOf(camera);
            Site.CameraData c = id == null ? null : Site.camera(id);
            if (c == null) return PlayerDevice.CAMERA_NOT_EXIST;
            if (!c.rights.talk) return PlayerDevice.NO_RIGHT;
            if (!c.online) return PlayerDevice.CONNECT_DEVICE_FAILED;
            if (c.mics <= 0) return PlayerDevice.NOT_SUPPORTED;
            if (!claim(id, this)) return PlayerDevice.AUDIO_OCCUPIED;
            cameraId = id;
            AudioEngine ae;
            synchronized (WalkieDevice.class) {
                ae = bridge.createCAudioEngine(nextTag++);
            }
            AudioCodecParam param = new AudioCodecParam();
            set(param, "enAudioEncodeType", G711);
            set(param, "nSampleRate", SAMPLE_RATE);
            set(param, "nBitWidth", BIT_WIDTH);
            set(param, "nBitRate", BIT_RATE);
            set(param, "nChannel", CHANNELS);
            int r = bridge.Open(ae);
            if (r == 0) r = bridge.SetAudioParam(ae, param, 0);
            if (r == 0) r = bridge.SetAudioDataCallBack(ae, 1);
            if (r == 0) r = bridge.StartRecord(ae);
            if (r == 0) r = bridge.StartPlay(ae);
            if (r != 0) {
                bridge.Close(ae);
                bridge.releaseCAudioEngine(ae);
                release(id, this);
                cameraId = null;
                return PlayerDevice.NOT_SUPPORTED;
            }
            engine = ae;
            startDevice(ae, id);
            return PlayerDevice.OK;
        }

        private void startDevice(final AudioEngine ae, final String id) {
            final int block = SAMPLE_RATE * (BIT_WIDTH / 8) * CHANNELS / 25;
            Thread t = new Thread(new Runnable() {
                public void run() {
                    byte[] sound = new byte[block];
                    int tick = 0;
                    while (device == Thread.currentThread()) {
                        try {
                            Thread.sleep(40);
                        } catch (InterruptedException e) {
                            return;
                        }
                        if (device != Thread.currentThread()) return;
                        if (++tick % 25 == 0) {
                            Site.CameraData c = Site.camera(id);
                            if (c == null || !c.online) {
                                lost(ae);
                                return;
                            }
                        }
                        receivedBytes += block;
                        bridge.InputData(ae, sound, block);
                    }
                }
            }, "walkie-device");
            t.setDaemon(true);
            device = t;
            t.start();
        }

        private void lost(AudioEngine ae) {
            synchronized (this) {
                if (engine != ae) return;
                end();
            }
            WalkieCallBackBridge d = delegate;
            if (d != null) d.voiceIntercomingException();
        }

        /** Microphone data the engine handed to the native side: sent to the device. */
        void onMicData(byte[] data, int len) {
            if (engine != null && data != null && len > 0) sentBytes += len;
        }

        synchronized void stop() {
            if (engine != null) end();
        }

        private void end() {
            Thread t = device;
            device = null;
            if (t != null && t != Thread.currentThread()) t.interrupt();
            AudioEngine ae = engine;
            engine = null;
            bridge.StopRecord(ae);
            bridge.StopPlay(ae);
            bridge.Close(ae);
            bridge.releaseCAudioEngine(ae);
            release(cameraId, this);
            cameraId = null;
        }
    }
}
