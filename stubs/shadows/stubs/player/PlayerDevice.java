/*
 * Stand-in for the vendor's native player library behind com.velvimex.hw.player (DOPlayer and the
 * AndroidPlayM4 bridge) and for the camera or recorder that sends the video: a plain device and renderer.
 * A stream starts only for a camera the server stand-in (stubs.server.Site) holds and that may be viewed
 * (or played back); the device then sends its packets (stubs.device.StreamFeed) which go, as the native
 * player does it, through the app's AndroidPlayM4 into the PlayM4 Player stand-in. The callbacks the app
 * waits for (started, quality changed, stopped, seeked, paused, resumed, played to the end, record error,
 * another record file) are reported from the device's threads once the matching frame is shown; as with the
 * native stop, none arrives once stop has returned (a callback being delivered is waited for). Playback
 * moves the play time through the camera's recordings in the site. Snapshots are the Player's JPEG of the
 * current picture written to the file asked for; records are files holding the packets received while
 * recording. getByteTraffic gives the bytes received since its last reading (the app adds each reading
 * to its statistics); receivedBytes() gives all the players' bytes since the last reset.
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

import org.MediaPlayer.PlayM4.Player;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.device.StreamFeed;
import stubs.server.Site;

public final class PlayerDevice {

    // Raw error codes, as the app maps them (ErrorCodeMapper): 3xxxx server, 4xxxx device, 15xxx record.
    public static final int OK = 0;
    public static final int PARAM_ERROR = 2;
    public static final int ORDER_ERROR = 5;
    public static final int NO_RIGHT = 30113;
    public static final int CAMERA_NOT_EXIST = 30912;
    public static final int CONNECT_DEVICE_FAILED = 40007;
    public static final int NOT_SUPPORTED = 40023;
    public static final int AUDIO_OCCUPIED = 40031;
    public static final int NO_RECORD = 15200;
    public static final int NO_SPACE = 15201;

    /** A record file is closed and another asked for once it holds this many bytes. */
    public static long recordFileLimit = 32L * 1024 * 1024;
    /** Recording stops with NO_SPACE below this much free space. */
    public static final long MIN_FREE_SPACE = 1024L * 1024;

    private static final Map<Object, Channel> byPlayer = new IdentityHashMap<Object, Channel>();
    private static final Map<Object, Channel> byBridge = new IdentityHashMap<Object, Channel>();
    private static final java.util.concurrent.atomic.AtomicLong received = new java.util.concurrent.atomic.AtomicLong();

    private PlayerDevice() {
    }

    /** Stops every device feed still running and forgets every player (a fresh start of the device). */
    public static void reset() {
        List<Channel> all;
        synchronized (PlayerDevice.class) {
            all = new ArrayList<Channel>(byPlayer.values());
            byPlayer.clear();
            byBridge.clear();
            received.set(0);
        }
        for (Channel c : all) {
            c.delegate = null;
            c.stopPlayer();
        }
    }

    /** The bytes every player received from the devices since the last reset. */
    public static long receivedBytes() {
        return received.get();
    }

    static synchronized Channel of(Object player) {
        return byPlayer.get(player);
    }

    static synchronized Channel ofBridge(Object androidPlayM4) {
        return byBridge.get(androidPlayM4);
    }

    static synchronized Channel create(DOPlayer player, AndroidPlayM4 m4, DOPlayerCallback delegate, int mode,
            SurfaceView view, boolean hwDecode) {
        Channel c = new Channel(player, m4, delegate, mode, view, hwDecode);
        byPlayer.put(player, c);
        byBridge.put(m4, c);
        return c;
    }

    /** The camera's qualities as player quality codes (0 HD, 1 SD, 2 FD), best first. */
    static List<Integer> qualities(String cameraId) {
        List<Integer> out = new ArrayList<Integer>();
        Site.CameraData c = Site.camera(cameraId);
        if (c == null) return out;
        for (int q = 0; q <= 2; q++) {
            for (String name : c.qualities) {
                if (qualityCode(name) == q && !out.contains(q)) out.add(q);
            }
        }
        return out;
    }

    static int qualityCode(String name) {
        String n = name == null ? "" : name.toLowerCase(Locale.ROOT);
        if (n.equals("high") || n.equals("hd") || n.equals("main")) return 0;
        if (n.equals("standard") || n.equals("sd") || n.equals("sub")) return 1;
        if (n.equals("fluent") || n.equals("fd") || n.equals("third")) return 2;
        return -1;
    }

    static long toMillis(Date d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(d.year, d.month - 1, d.day, d.hour, d.minutes, d.seconds);
        return c.getTimeInMillis();
    }

    static Date toDate(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        Date d = new Date();
        d.year = c.get(Calendar.YEAR);
        d.month = c.get(Calendar.MONTH) + 1;
        d.day = c.get(Calendar.DAY_OF_MONTH);
        d.hour = c.get(Calendar.HOUR_OF_DAY);
        d.minutes = c.get(Calendar.MINUTE);
        d.seconds = c.get(Calendar.SECOND);
        return d;
    }

    /** One DOPlayer's native side: its Player port, the device's feed and what it waits to report. */
    static final class Channel implements StreamFeed.Sink {
        static final int NONE = 0, STARTED = 1, QUALITY = 2, SEEKED = 3;

        /** A callback to the app's delegate. */
        interface Call {
            void to(DOPlayerCallback d);
        }

        final DOPlayer player;
        final AndroidPlayM4 m4;
        volatile DOPlayerCallback delegate;
        final int mode;
        final SurfaceView view;
        final boolean hwDecode;

        int port = -1;
        StreamFeed feed;
        DOCamera camera;
        String cameraId;
        DOStorageLocation location;
        int quality;
        int pendingQuality;
        volatile int pending = NONE;
        boolean streamOpen;
        /** Bytes received since getByteTraffic last read them. */
        long bytes;
        volatile boolean shown;
        boolean audio;
        int playState;
        int speed;
        // playback
        List<long[]> segments = new ArrayList<long[]>();
        int segment;
        volatile long osdMs;
        // record
        FileOutputStream record;
        long recordBytes;
        // fish-eye
        int fecPort = -1;
        // callbacks: each stop begins a new stream; those of an earlier one are dropped
        int stream;
        final List<Thread> delivering = new ArrayList<Thread>();

        Channel(DOPlayer player, AndroidPlayM4 m4, DOPlayerCallback delegate, int mode, SurfaceView view,
                boolean hwDecode) {
            this.player = player;
            this.m4 = m4;
            this.delegate = delegate;
            this.mode = mode;
            this.view = view;
            this.hwDecode = hwDecode;
        }

        // ---- live view ----

        synchronized int startLiveView(final DOCamera cam, int q) {
            int error = check(cam, true);
            if (error == OK && port >= 0) error = ORDER_ERROR;
            if (error == OK && !qualities(Site.cameraIdOf(cam)).contains(q)) error = NOT_SUPPORTED;
            camera = cam;
            if (error != OK) {
                final int e = error;
                report(d -> d.didFinishStartingLiveview(player, cam, DOPlayer.PLAYER_STREAM_TYPE_UNKNOWN, e));
                return error;
            }
            cameraId = Site.cameraIdOf(cam);
            quality = q;
            openPort();
            pending = STARTED;
            feed = new StreamFeed(this, (byte) 0, 0, 0);
            return OK;
        }

        synchronized int changeVideoQuality(final int q) {
            if (port < 0 || mode != 1) return ORDER_ERROR;
            if (!qualities(cameraId).contains(q)) {
                report(d -> d.didFinishChangingVideoQuality(player, q, NOT_SUPPORTED));
                return NOT_SUPPORTED;
            }
            stopFeed();
            pendingQuality = q;
            pending = QUALITY;
            feed = new StreamFeed(this, (byte) 0, 0, 0);
            return OK;
        }

        /** The error a start meets, checked against the site. */
        private int check(DOCamera cam, boolean live) {
            String id = cam == null ? null : Site.cameraIdOf(cam);
            if (id == null || !Site.cameraExists(id)) return CAMERA_NOT_EXIST;
            Site.CameraData c = Site.camera(id);
            if (live ? !c.rights.live : !c.rights.playback) return NO_RIGHT;
            if (!c.online && live) return CONNECT_DEVICE_FAILED;
            if (live && !Site.canView(id)) return NO_RIGHT;
            if (!live && !Site.canPlayBack(id)) return NO_RIGHT;
            return OK;
        }

        // ---- playback ----

        synchronized int startPlayback(final DOCamera cam, Date start, Date end, Date seek, final DOStorageLocation loc) {
            int error = check(cam, false);
            if (error == OK && port >= 0) {
                stopStream();
            }
            camera = cam;
            location = loc;
            if (error == OK && (start == null || end == null)) error = PARAM_ERROR;
            if (error == OK) {
                cameraId = Site.cameraIdOf(cam);
                long from = toMillis(start), to = toMillis(end);
                long at = seek == null ? from : Math.max(from, Math.min(to, toMillis(seek)));
                segments = new ArrayList<long[]>();
                for (long[] s : Site.recordings(cameraId, from / 1000, to / 1000)) {
                    segments.add(new long[] {s[0] * 1000, s[1] * 1000});
                }
                if (segments.isEmpty() || !seekTo(at, STARTED)) error = NO_RECORD;
            }
            if (error != OK) {
                final int e = error;
                report(d -> d.didFinishStartingPlayback(player, cam, loc, DOPlayer.PLAYER_STREAM_TYPE_UNKNOWN, e));
            }
            return error;
        }

        /** Starts the device's feed of the recording holding ms (or the next one). */
        private boolean seekTo(long ms, int event) {
            for (int i = 0; i < segments.size(); i++) {
                long[] s = segments.get(i);
                if (ms < s[1]) {
                    stopFeed();
                    if (port < 0) openPort();
                    segment = i;
                    osdMs = Math.max(ms, s[0]);
                    pending = event;
                    feed = new StreamFeed(this, (byte) 0, osdMs, s[1]);
                    for (int k = 0; k < Math.abs(speed / 2); k++) {
                        if (speed > 0) feed.faster(); else feed.slower();
                    }
                    playState = 1;
                    return true;
                }
            }
            return false;
        }

        synchronized int seek(Date time) {
            if (port < 0 || mode != 2 || time == null) return ORDER_ERROR;
            final boolean ok = seekTo(toMillis(time), SEEKED);
            if (!ok) {
                report(d -> d.didFinishSeeking(player, NO_RECORD));
                return NO_RECORD;
            }
            return OK;
        }

        synchronized int pause() {
            if (feed == null || playState != 1) return ORDER_ERROR;
            feed.setPaused(true);
            m4.pause(port, 1);
            playState = 2;
            report(d -> d.didFinishPause(player, OK));
            return OK;
        }

        synchronized int resume() {
            if (feed == null || playState != 2) return ORDER_ERROR;
            feed.setPaused(false);
            m4.pause(port, 0);
            playState = 1;
            report(d -> d.didFinishResume(player, OK));
            return OK;
        }

        /** speed: -4 quarter, -2 half, 0 normal, 2 double, 4 fourfold. */
        synchronized int changePlaySpeed(int s) {
            if (feed == null || mode != 2) return ORDER_ERROR;
            if (s < -4 || s > 4 || s % 2 != 0) return PARAM_ERROR;
            while (speed < s) {
                feed.faster();
                speed += 2;
            }
            while (speed > s) {
                feed.slower();
                speed -= 2;
            }
            return OK;
        }

        synchronized Date getOsdDate() {
            return port < 0 ? null : toDate(osdMs);
        }

        // ---- common ----

        /** Runs a callback of the current stream on a thread of its own, as the native library does. */
        private void report(final Call call) {
            final int s = stream;
            Thread t = new Thread(new Runnable() {
                public void run() {
                    deliver(s, call);
                }
            }, "player-callback");
            t.setDaemon(true);
            t.start();
        }

        /** Hands a callback of stream s to the delegate, unless a stop came since; a stop waits for it. */
        void deliver(int s, Call call) {
            DOPlayerCallback d;
            synchronized (this) {
                d = delegate;
                if (s != stream || d == null) return;
                delivering.add(Thread.currentThread());
            }
            try {
                call.to(d);
            } finally {
                synchronized (this) {
                    delivering.remove(Thread.currentThread());
                    notifyAll();
                }
            }
        }

        /** Holding the lock: waits until no callback is delivered on another thread (the native stop joins them). */
        private void awaitCallbacks() {
            Thread self = Thread.currentThread();
            while (delivering.size() > (delivering.contains(self) ? 1 : 0)) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }

        private void openPort() {
            port = m4.getPort();
            m4.setStreamOpenMode(port, 0);
            m4.setDisplayCB(port);
            streamOpen = false;
            shown = false;
        }

        private void stopFeed() {
            if (feed != null) {
                feed.stop();
                feed = null;
            }
        }

        private void stopStream() {
            stopFeed();
            stopRecordFile();
            if (port >= 0) {
                if (fecPort >= 0) fecClose();
                if (streamOpen) {
                    m4.stop(port);
                    m4.closeStream(port);
                }
                if (audio) m4.stopSound();
                m4.freePort(port);
            }
            port = -1;
            streamOpen = false;
            audio = false;
            playState = 0;
            pending = NONE;
            stream++;
        }

        /** Stops and reports it before returning, as the native stop does (the app drops the delegate right after). */
        void stop() {
            synchronized (this) {
                stopStream();
                awaitCallbacks();
            }
            DOPlayerCallback d = delegate;
            if (d != null) d.didFinishStop(player);
        }

        /** The bytes received since the last reading (the native's traffic reading). */
        synchronized long takeBytes() {
            long b = bytes;
            bytes = 0;
            return b;
        }

        synchronized void stopPlayer() {
            stopStream();
            awaitCallbacks();
        }

        // ---- packets from the device ----

        @Override
        public void onPacket(int type, byte[] data, int size) {
            synchronized (this) {
                if (port < 0) return;
                bytes += size;
                received.addAndGet(size);
                if (type == StreamFeed.HEADER) {
                    if (streamOpen) {
                        m4.stop(port);
                        m4.closeStream(port);
                    }
                    streamOpen = m4.openStream(port, data, size, 2 * 1024 * 1024) == 1;
                    if (streamOpen) m4.play(port, view);
                    return;
                }
                if (mode == 2 && playState == 1) {
                    osdMs += speed >= 0 ? StreamFeed.FRAME_MS << (speed / 2) : StreamFeed.FRAME_MS >> (-speed / 2);
                }
            }
            m4.inputData(port, data, size);
        }

        @Override
        public void onEnd() {
            final int s;
            synchronized (this) {
                if (mode != 2 || port < 0) return;
                if (segment + 1 < segments.size()) {
                    long[] next = segments.get(segment + 1);
                    segment++;
                    osdMs = next[0];
                    feed = new StreamFeed(this, (byte) 0, next[0], next[1]);
                    return;
                }
                playState = 0;
                s = stream;
            }
            deliver(s, d -> d.didFinishPlayBack(player));
        }

        /** The Player showed a frame of this channel (AndroidPlayM4.onNativeDisplay). */
        void onDisplay(int displayPort) {
            final int event;
            final int s;
            synchronized (this) {
                if (displayPort != port) return;
                shown = true;
                event = pending;
                pending = NONE;
                if (event == QUALITY) quality = pendingQuality;
                s = stream;
            }
            if (event != NONE) deliver(s, d -> reportShown(d, event));
        }

        private void reportShown(DOPlayerCallback d, int event) {
            if (event == STARTED && mode == 1) {
                d.didFinishStartingLiveview(player, camera, DOPlayer.PLAYER_STREAM_TYPE_DEVICE, OK);
            } else if (event == STARTED) {
                d.didFinishStartingPlayback(player, camera, location, DOPlayer.PLAYER_STREAM_TYPE_DEVICE, OK);
            } else if (event == QUALITY) {
                d.didFinishChangingVideoQuality(player, quality, OK);
            } else if (event == SEEKED) {
                d.didFinishSeeking(player, OK);
            }
        }

        // ---- recording ----

        synchronized int startRecord(String path) {
            if (port < 0 || !shown) return ORDER_ERROR;
            if (record != null) return ORDER_ERROR;
            if (path == null || path.isEmpty()) return PARAM_ERROR;
            DOPlayerCallback d = delegate;
            if (d != null && d.playerFreeSpaceOfSandbox(player) < MIN_FREE_SPACE) return NO_SPACE;
            if (!openRecordFile(path)) return NO_RECORD;
            m4.setRecordCB(port);
            m4.setPreRecordFlag(port, true);
            return OK;
        }

        private boolean openRecordFile(String path) {
            try {
                File f = new File(path);
                if (f.getParentFile() != null) f.getParentFile().mkdirs();
                record = new FileOutputStream(f);
                recordBytes = 0;
                return true;
            } catch (IOException e) {
                record = null;
                return false;
            }
        }

        synchronized void stopRecord() {
            if (record == null) return;
            m4.setPreRecordFlag(port, false);
            stopRecordFile();
        }

        private void stopRecordFile() {
            if (record != null) {
                try {
                    record.close();
                } catch (IOException ignored) {
                }
                record = null;
            }
        }

        /** Record data the Player handed on (AndroidPlayM4.onNativePreRecord). */
        void onRecordData(byte[] buf, int size) {
            int error = OK;
            boolean another = false;
            final int s;
            synchronized (this) {
                if (record == null) return;
                try {
                    record.write(buf, 0, size);
                    recordBytes += size;
                } catch (IOException e) {
                    error = NO_RECORD;
                }
                if (error == OK && recordBytes >= recordFileLimit) another = true;
                s = stream;
            }
            final int e = error;
            final boolean a = another;
            deliver(s, d -> reportRecord(d, e, a));
        }

        private void reportRecord(DOPlayerCallback d, int error, boolean another) {
            if (error == OK && another && d.playerFreeSpaceOfSandbox(player) < MIN_FREE_SPACE) error = NO_SPACE;
            if (error != OK) {
                synchronized (this) {
                    if (port >= 0) m4.setPreRecordFlag(port, false);
                    stopRecordFile();
                }
                d.playerRecordErrorOccurred(player, error);
            } else if (another) {
                String next = d.playerNeedAnotherFile(player);
                synchronized (this) {
                    stopRecordFile();
                    if (next == null || next.isEmpty() || !openRecordFile(next)) {
                        if (port >= 0) m4.setPreRecordFlag(port, false);
                        error = NO_RECORD;
                    } else {
                        Player.getInstance().setPreRecordFlag(port, false);
                        m4.setPreRecordFlag(port, true);
                    }
                }
                if (error != OK) d.playerRecordErrorOccurred(player, error);
            }
        }

        // ---- pictures, sound, zoom ----

        synchronized int snapshot(String path) {
            if (port < 0 || !shown) return ORDER_ERROR;
            if (path == null || path.isEmpty()) return PARAM_ERROR;
            byte[] buf = new byte[2 * 1024 * 1024];
            int size = m4.getJPEG(port, buf, buf.length);
            if (size <= 0) return NOT_SUPPORTED;
            File f = new File(path);
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(buf, 0, size);
            } catch (IOException e) {
                return NO_RECORD;
            }
            return OK;
        }

        synchronized int setAudioState(boolean open) {
            if (port < 0) return ORDER_ERROR;
            int r = open ? m4.playSound(port) : m4.stopSound();
            if (r != 1) return ORDER_ERROR;
            audio = open;
            return OK;
        }

        synchronized int electricZoom(PCRect rect) {
            if (port < 0 || !shown || rect == null) return ORDER_ERROR;
            return m4.setDisplayRegion(port, 0, rect, view, 1) == 1 ? OK : PARAM_ERROR;
        }

        synchronized void closeEletricZoom() {
            if (port >= 0) m4.setDisplayRegion(port, 0, null, view, 0);
        }

        // ---- fish-eye ----

        synchronized int fecOpen(int correctType, int placeType) {
            if (port < 0 || !shown) return ORDER_ERROR;
            if (correctType != 256 && correctType != 512 && correctType != 768 && correctType != 1024) return PARAM_ERROR;
            if (placeType < 1 || placeType > 3) return PARAM_ERROR;
            Site.CameraData c = Site.camera(cameraId);
            if (c == null || c.fisheye == 0) return NOT_SUPPORTED;
            if (fecPort >= 0) fecClose();
            if (m4.FEC_Enable(port) != 1) return ORDER_ERROR;
            int sub = m4.FEC_GetPort(port, placeType, correctType);
            if (sub < 0) return PARAM_ERROR;
            m4.FEC_SetWnd(port, sub, view);
            fecPort = sub;
            return OK;
        }

        synchronized int fecClose() {
            if (fecPort < 0) return ORDER_ERROR;
            m4.FEC_DelPort(port, fecPort);
            fecPort = -1;
            m4.FEC_Disable(port);
            return OK;
        }

        private Player.FISHEYE_PARAM fecParam() {
            Player.FISHEYE_PARAM f = new Player.FISHEYE_PARAM();
            f.cycleParam = new Player.CYCLE_PARAM();
            f.ptzParam = new Player.PTZ_PARAM();
            return Player.getInstance().getParamFEC(port, fecPort, f) ? f : null;
        }

        synchronized int fecMove(PTZParam from, PTZParam to) {
            if (fecPort < 0 || from == null || to == null) return ORDER_ERROR;
            Player.FISHEYE_PARAM f = fecParam();
            if (f == null) return ORDER_ERROR;
            f.ptzParam.ptzPositionX = clamp(f.ptzParam.ptzPositionX + to.fPTZPositionX - from.fPTZPositionX, 0f, 1f);
            f.ptzParam.ptzPositionY = clamp(f.ptzParam.ptzPositionY + to.fPTZPositionY - from.fPTZPositionY, 0f, 1f);
            f.updateType = 1;
            return Player.getInstance().setParamFEC(port, fecPort, f) ? OK : PARAM_ERROR;
        }

        synchronized int fecScale(float scale) {
            if (fecPort < 0) return ORDER_ERROR;
            if (scale <= 0f) return PARAM_ERROR;
            Player.FISHEYE_PARAM f = fecParam();
            if (f == null) return ORDER_ERROR;
            f.zoom = clamp(f.zoom * scale, 1f, 8f);
            f.updateType = 2;
            return Player.getInstance().setParamFEC(port, fecPort, f) ? OK : PARAM_ERROR;
        }

        synchronized int fecWideScan(float value) {
            if (fecPort < 0) return ORDER_ERROR;
            Player.FISHEYE_PARAM f = fecParam();
            if (f == null) return ORDER_ERROR;
            f.wideScanOffset = value;
            f.updateType = 4;
            return Player.getInstance().setParamFEC(port, fecPort, f) ? OK : PARAM_ERROR;
        }

        private static float clamp(float v, float lo, float hi) {
            return Math.max(lo, Math.min(hi, v));
        }
    }
}
