/*
 * Stand-in for the vendor's PlayCtrl player SDK (org.MediaPlayer.PlayM4.Player), a plain renderer with
 * the members the app calls. Each port takes a stream (a header packet, then one packet per frame, as the
 * device stand-in stubs.device.StreamFeed sends them) or a clip file (the same packets, written by a
 * recording), "decodes" each frame packet into a plain picture, reports every frame to the display
 * callback and, while the pre-record flag is on, hands every packet to the pre-record callback. getJPEG
 * gives the current picture as a real JPEG (Bitmap.compress of a plain bitmap whose colour follows the
 * frame data), getSystemTime the time stamped in the frame shown. A file is played at 25 frames a second,
 * faster or slower by the speed steps, and reports its end. Errors are the player's own checks of call
 * order and arguments (getLastError).
 */
package org.MediaPlayer.PlayM4;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import stubs.device.StreamFeed;

public class Player {

    public static class MPFloat {
        public float fValue;
    }

    public static class MPInteger {
        public int value;
    }

    public static class MPRect {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public static class MPSystemTime {
        public int year;
        public int month;
        public int day;
        public int hour;
        public int min;
        public int sec;
        public int ms;
    }

    public static class CYCLE_PARAM {
        public float radiusLeft;
        public float radiusRight;
        public float radiusTop;
        public float radiusBottom;
    }

    public static class PTZ_PARAM {
        public float ptzPositionX;
        public float ptzPositionY;
    }

    public static class FISHEYE_PARAM {
        public CYCLE_PARAM cycleParam;
        public PTZ_PARAM ptzParam;
        public int placeAndCorrect;
        public int updateType;
        public float wideScanOffset;
        public float zoom;
    }

    /** Error codes of getLastError. */
    public static final int PLAYM4_PARA_OVER = 1;
    public static final int PLAYM4_ORDER_ERROR = 2;
    public static final int PLAYM4_BUF_OVER = 11;
    public static final int PLAYM4_OPEN_FILE_ERROR = 8;
    public static final int PLAYM4_NOT_SUPPORT = 33;
    public static final int PLAYM4_JPEG_NO_FRAME = 35;

    public static final int STREAM_HEADER_SIZE = 40;
    public static final int FRAME_SIZE = 1024;
    public static final int FRAME_MS = 40;
    public static final int MAX_PORT = 32;

    private static final Player INSTANCE = new Player();

    public static Player getInstance() {
        return INSTANCE;
    }

    /** One decoding channel. */
    private static final class Port {
        int lastError;
        boolean streamOpen;
        int streamMode = -1;
        String file;
        long fileFrames;
        boolean playing;
        boolean paused;
        int speedStep;
        boolean sound;
        SurfaceHolder holder;
        PlayerCallBack.PlayerDisplayCB displayCB;
        PlayerCallBack.PlayerPlayEndCB endCB;
        PlayerCallBack.PlayerPreRecordCB preRecordCB;
        PlayerCallBack.PlayerFileRefCB fileRefCB;
        boolean preRecord;
        byte[] header;
        long frames;
        long playedMs;
        long frameTime;
        int lastFrameByte = -1;
        int width = 704;
        int height = 576;
        MPRect region;
        boolean fecEnabled;
        final Map<Integer, FISHEYE_PARAM> fecPorts = new HashMap<Integer, FISHEYE_PARAM>();
        final Map<Integer, SurfaceHolder> fecWindows = new HashMap<Integer, SurfaceHolder>();
        Thread fileThread;
        long seekFrame = -1;
    }

    private final Map<Integer, Port> ports = new HashMap<Integer, Port>();
    private int soundPort = -1;
    private int lastGlobalError;

    private Player() {
    }

    private synchronized Port port(int n) {
        Port p = ports.get(n);
        if (p == null) {
            lastGlobalError = PLAYM4_PARA_OVER;
        }
        return p;
    }

    private boolean fail(Port p, int error) {
        if (p != null) {
            p.lastError = error;
        }
        return false;
    }

    public int getSdkVersion() {
        return 0x07000000;
    }

    public synchronized int getPort() {
        for (int i = 0; i < MAX_PORT; i++) {
            if (!ports.containsKey(i)) {
                ports.put(i, new Port());
                return i;
            }
        }
        lastGlobalError = PLAYM4_PARA_OVER;
        return -1;
    }

    public synchronized boolean freePort(int n) {
        Port p = ports.remove(n);
        if (p == null) {
            return false;
        }
        stopFileThread(p);
        if (soundPort == n) {
            soundPort = -1;
        }
        return true;
    }

    public synchronized int getLastError(int n) {
        Port p = ports.get(n);
        return p == null ? lastGlobalError : p.lastError;
    }

    // ---- stream ----

    public boolean setStreamOpenMode(int n, int mode) {
        Port p = port(n);
        if (p == null) return false;
        if (p.streamOpen || mode < 0 || mode > 1) return fail(p, mode < 0 || mode > 1 ? PLAYM4_PARA_OVER : PLAYM4_ORDER_ERROR);
        p.streamMode = mode;
        return true;
    }

    public boolean openStream(int n, byte[] head, int size, int bufPoolSize) {
        Port p = port(n);
        if (p == null) return false;
        if (p.streamOpen || p.file != null) return fail(p, PLAYM4_ORDER_ERROR);
        if (head == null || size < STREAM_HEADER_SIZE || size > head.length || bufPoolSize <= 0) return fail(p, PLAYM4_PARA_OVER);
        p.header = new byte[size];
        System.arraycopy(head, 0, p.header, 0, size);
        p.streamOpen = true;
        preRecord(n, p, head, size);
        return true;
    }

    public boolean closeStream(int n) {
        Port p = port(n);
        if (p == null) return false;
        if (!p.streamOpen) return fail(p, PLAYM4_ORDER_ERROR);
        p.streamOpen = false;
        p.playing = false;
        return true;
    }

    public boolean inputData(int n, byte[] buf, int size) {
        Port p = port(n);
        if (p == null) return false;
        if (!p.streamOpen) return fail(p, PLAYM4_ORDER_ERROR);
        if (buf == null || size <= 0 || size > buf.length) return fail(p, PLAYM4_PARA_OVER);
        preRecord(n, p, buf, size);
        if (p.playing && !p.paused) {
            show(n, p, buf, size);
        }
        return true;
    }

    /** Packets are decoded as they come, so nothing waits in the source buffer. */
    public int getSourceBufferRemain(int n) {
        port(n);
        return 0;
    }

    public boolean resetSourceBuffer(int n) {
        return port(n) != null;
    }

    // ---- file ----

    public boolean openFile(int n, String path) {
        Port p = port(n);
        if (p == null) return false;
        if (p.streamOpen || p.file != null) return fail(p, PLAYM4_ORDER_ERROR);
        File f = path == null ? null : new File(path);
        if (f == null || !f.isFile() || f.length() < STREAM_HEADER_SIZE) return fail(p, PLAYM4_OPEN_FILE_ERROR);
        p.file = path;
        p.fileFrames = (f.length() - STREAM_HEADER_SIZE) / FRAME_SIZE;
        p.playedMs = 0;
        if (p.fileRefCB != null) {
            p.fileRefCB.onFileRefDone(n);
        }
        return true;
    }

    public boolean closeFile(int n) {
        Port p = port(n);
        if (p == null) return false;
        if (p.file == null) return fail(p, PLAYM4_ORDER_ERROR);
        stopFileThread(p);
        p.file = null;
        p.playing = false;
        return true;
    }

    /** Length of the opened file in seconds. */
    public long getFileTime(int n) {
        Port p = port(n);
        if (p == null || p.file == null) return 0;
        return p.fileFrames * FRAME_MS / 1000;
    }

    /** Played time in seconds. */
    public int getPlayedTime(int n) {
        Port p = port(n);
        return p == null ? 0 : (int) (p.playedMs / 1000);
    }

    /** Moves a file to the time given in ms. */
    public boolean setPlayedTimeEx(int n, int ms) {
        Port p = port(n);
        if (p == null) return false;
        if (p.file == null) return fail(p, PLAYM4_ORDER_ERROR);
        if (ms < 0 || ms / FRAME_MS > p.fileFrames) return fail(p, PLAYM4_PARA_OVER);
        p.seekFrame = ms / FRAME_MS;
        p.playedMs = ms;
        return true;
    }

    public float getPlayPos(int n) {
        Port p = port(n);
        if (p == null || p.file == null || p.fileFrames == 0) return 0f;
        return Math.min(1f, p.playedMs / (float) (p.fileFrames * FRAME_MS));
    }

    public boolean setPlayPos(int n, float pos) {
        Port p = port(n);
        if (p == null) return false;
        if (pos < 0f || pos > 1f) return fail(p, PLAYM4_PARA_OVER);
        return setPlayedTimeEx(n, (int) (pos * p.fileFrames * FRAME_MS));
    }

    // ---- play control ----

    public boolean play(int n, SurfaceHolder holder) {
        Port p = port(n);
        if (p == null) return false;
        if (!p.streamOpen && p.file == null) return fail(p, PLAYM4_ORDER_ERROR);
        p.holder = holder;
        p.playing = true;
        p.paused = false;
        if (p.file != null && p.fileThread == null) {
            startFileThread(n, p);
        }
        return true;
    }

    public boolean stop(int n) {
        Port p = port(n);
        if (p == null) return false;
        if (!p.playing) return fail(p, PLAYM4_ORDER_ERROR);
        p.playing = false;
        stopFileThread(p);
        return true;
    }

    /** pause 1 pauses, 0 resumes. */
    public boolean pause(int n, int pause) {
        Port p = port(n);
        if (p == null) return false;
        if (!p.playing) return fail(p, PLAYM4_ORDER_ERROR);
        p.paused = pause != 0;
        return true;
    }

    public boolean fast(int n) {
        Port p = port(n);
        if (p == null) return false;
        if (p.speedStep >= 4) return fail(p, PLAYM4_PARA_OVER);
        p.speedStep++;
        return true;
    }

    public boolean slow(int n) {
        Port p = port(n);
        if (p == null) return false;
        if (p.speedStep <= -4) return fail(p, PLAYM4_PARA_OVER);
        p.speedStep--;
        return true;
    }

    public boolean playSound(int n) {
        Port p = port(n);
        if (p == null) return false;
        synchronized (this) {
            Port old = ports.get(soundPort);
            if (old != null) old.sound = false;
            soundPort = n;
        }
        p.sound = true;
        return true;
    }

    public synchronized boolean stopSound() {
        Port old = ports.get(soundPort);
        if (old != null) old.sound = false;
        soundPort = -1;
        return true;
    }

    // ---- display ----

    public boolean setVideoWindow(int n, int region, SurfaceHolder holder) {
        Port p = port(n);
        if (p == null) return false;
        if (region < 0) return fail(p, PLAYM4_PARA_OVER);
        p.holder = holder;
        return true;
    }

    public boolean setDisplayRegion(int n, int region, MPRect rect, SurfaceHolder holder, int enable) {
        Port p = port(n);
        if (p == null) return false;
        if (rect != null && (rect.right <= rect.left || rect.bottom <= rect.top)) return fail(p, PLAYM4_PARA_OVER);
        p.region = enable != 0 ? rect : null;
        return true;
    }

    public boolean setDisplayBuf(int n, int num) {
        Port p = port(n);
        if (p == null) return false;
        return num > 0 || fail(p, PLAYM4_PARA_OVER);
    }

    public boolean setDisplayCB(int n, PlayerCallBack.PlayerDisplayCB cb) {
        Port p = port(n);
        if (p == null) return false;
        p.displayCB = cb;
        return true;
    }

    public boolean setFileEndCB(int n, PlayerCallBack.PlayerPlayEndCB cb) {
        Port p = port(n);
        if (p == null) return false;
        p.endCB = cb;
        return true;
    }

    public boolean setFileRefCB(int n, PlayerCallBack.PlayerFileRefCB cb) {
        Port p = port(n);
        if (p == null) return false;
        p.fileRefCB = cb;
        if (cb != null && p.file != null) {
            cb.onFileRefDone(n);
        }
        return true;
    }

    public boolean setPreRecordCallBack(int n, PlayerCallBack.PlayerPreRecordCB cb) {
        Port p = port(n);
        if (p == null) return false;
        p.preRecordCB = cb;
        return true;
    }

    /** While on, the header and then every packet received go to the pre-record callback. */
    public boolean setPreRecordFlag(int n, boolean on) {
        Port p = port(n);
        if (p == null) return false;
        if (on && p.preRecordCB == null) return fail(p, PLAYM4_ORDER_ERROR);
        boolean was = p.preRecord;
        p.preRecord = on;
        if (on && !was && p.header != null) {
            p.preRecordCB.onPreRecord(n, p.header, p.header.length);
        }
        return true;
    }

    public boolean setDecodeFrameType(int n, int type) {
        Port p = port(n);
        if (p == null) return false;
        return (type >= 0 && type <= 2) || fail(p, PLAYM4_PARA_OVER);
    }

    /** This renderer decodes in software only. */
    public boolean setHardDecode(int n, int on) {
        Port p = port(n);
        if (p == null) return false;
        return on == 0 || fail(p, PLAYM4_NOT_SUPPORT);
    }

    public boolean setSecretKey(int n, int keyType, byte[] key, int keyLen) {
        Port p = port(n);
        if (p == null) return false;
        return (key != null && keyLen > 0 && keyLen <= key.length) || fail(p, PLAYM4_PARA_OVER);
    }

    // ---- pictures ----

    public boolean getPictureSize(int n, MPInteger width, MPInteger height) {
        Port p = port(n);
        if (p == null) return false;
        if (p.frames == 0) return fail(p, PLAYM4_JPEG_NO_FRAME);
        width.value = p.width;
        height.value = p.height;
        return true;
    }

    /** The current picture as a JPEG into buf; sizeRet gets its length. */
    public boolean getJPEG(int n, byte[] buf, int size, MPInteger sizeRet) {
        Port p = port(n);
        if (p == null) return false;
        if (p.frames == 0) return fail(p, PLAYM4_JPEG_NO_FRAME);
        byte[] jpeg = jpegOf(p);
        if (jpeg == null) return fail(p, PLAYM4_NOT_SUPPORT);
        if (buf == null || jpeg.length > size || size > buf.length) return fail(p, PLAYM4_BUF_OVER);
        System.arraycopy(jpeg, 0, buf, 0, jpeg.length);
        sizeRet.value = jpeg.length;
        return true;
    }

    public boolean getSystemTime(int n, MPSystemTime t) {
        Port p = port(n);
        if (p == null) return false;
        if (p.frames == 0) return fail(p, PLAYM4_ORDER_ERROR);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(p.frameTime);
        t.year = c.get(java.util.Calendar.YEAR);
        t.month = c.get(java.util.Calendar.MONTH) + 1;
        t.day = c.get(java.util.Calendar.DAY_OF_MONTH);
        t.hour = c.get(java.util.Calendar.HOUR_OF_DAY);
        t.min = c.get(java.util.Calendar.MINUTE);
        t.sec = c.get(java.util.Calendar.SECOND);
        t.ms = c.get(java.util.Calendar.MILLISECOND);
        return true;
    }

    // ---- fish-eye correction ----

    public boolean enableFEC(int n) {
        Port p = port(n);
        if (p == null) return false;
        if (!p.playing) return fail(p, PLAYM4_ORDER_ERROR);
        p.fecEnabled = true;
        return true;
    }

    public boolean disableFEC(int n) {
        Port p = port(n);
        if (p == null) return false;
        if (!p.fecEnabled) return fail(p, PLAYM4_ORDER_ERROR);
        p.fecEnabled = false;
        p.fecPorts.clear();
        p.fecWindows.clear();
        return true;
    }

    /** A correction window of the given mode (0..3): its id, or -1. */
    public int getPortFEC(int n, int placeType, int mode) {
        Port p = port(n);
        if (p == null) return -1;
        if (!p.fecEnabled) {
            fail(p, PLAYM4_ORDER_ERROR);
            return -1;
        }
        if (mode < 0 || mode > 3) {
            fail(p, PLAYM4_PARA_OVER);
            return -1;
        }
        int id = p.fecPorts.size() + 1;
        FISHEYE_PARAM f = new FISHEYE_PARAM();
        f.cycleParam = new CYCLE_PARAM();
        f.ptzParam = new PTZ_PARAM();
        f.placeAndCorrect = (placeType << 8) | mode;
        f.zoom = 1f;
        f.ptzParam.ptzPositionX = 0.5f;
        f.ptzParam.ptzPositionY = 0.5f;
        p.fecPorts.put(id, f);
        return id;
    }

    public boolean delPortFEC(int n, int id) {
        Port p = port(n);
        if (p == null) return false;
        if (p.fecPorts.remove(id) == null) return fail(p, PLAYM4_PARA_OVER);
        p.fecWindows.remove(id);
        return true;
    }

    public boolean setWnd(int n, int id, SurfaceHolder holder) {
        Port p = port(n);
        if (p == null) return false;
        if (!p.fecPorts.containsKey(id)) return fail(p, PLAYM4_PARA_OVER);
        p.fecWindows.put(id, holder);
        return true;
    }

    public boolean getParamFEC(int n, int id, FISHEYE_PARAM out) {
        Port p = port(n);
        if (p == null) return false;
        FISHEYE_PARAM f = p.fecPorts.get(id);
        if (f == null) return fail(p, PLAYM4_PARA_OVER);
        out.placeAndCorrect = f.placeAndCorrect;
        out.updateType = f.updateType;
        out.wideScanOffset = f.wideScanOffset;
        out.zoom = f.zoom;
        out.cycleParam.radiusLeft = f.cycleParam.radiusLeft;
        out.cycleParam.radiusRight = f.cycleParam.radiusRight;
        out.cycleParam.radiusTop = f.cycleParam.radiusTop;
        out.cycleParam.radiusBottom = f.cycleParam.radiusBottom;
        out.ptzParam.ptzPositionX = f.ptzParam.ptzPositionX;
        out.ptzParam.ptzPositionY = f.ptzParam.ptzPositionY;
        return true;
    }

    public boolean setParamFEC(int n, int id, FISHEYE_PARAM in) {
        Port p = port(n);
        if (p == null) return false;
        FISHEYE_PARAM f = p.fecPorts.get(id);
        if (f == null) return fail(p, PLAYM4_PARA_OVER);
        if (in.zoom < 0f || in.ptzParam.ptzPositionX < 0f || in.ptzParam.ptzPositionX > 1f
                || in.ptzParam.ptzPositionY < 0f || in.ptzParam.ptzPositionY > 1f) return fail(p, PLAYM4_PARA_OVER);
        f.updateType = in.updateType;
        f.wideScanOffset = in.wideScanOffset;
        f.zoom = in.zoom;
        f.cycleParam.radiusLeft = in.cycleParam.radiusLeft;
        f.cycleParam.radiusRight = in.cycleParam.radiusRight;
        f.cycleParam.radiusTop = in.cycleParam.radiusTop;
        f.cycleParam.radiusBottom = in.cycleParam.radiusBottom;
        f.ptzParam.ptzPositionX = in.ptzParam.ptzPositionX;
        f.ptzParam.ptzPositionY = in.ptzParam.ptzPositionY;
        return true;
    }

    /** Maps a PTZ position of a correction window to window coordinates (0..1). */
    public boolean setPTZ2Window(int n, int id, PTZ_PARAM cur, PTZ_PARAM rect1, PTZ_PARAM rect2, MPFloat x, MPFloat y) {
        Port p = port(n);
        if (p == null) return false;
        if (!p.fecPorts.containsKey(id)) return fail(p, PLAYM4_PARA_OVER);
        float w = rect2.ptzPositionX - rect1.ptzPositionX;
        float h = rect2.ptzPositionY - rect1.ptzPositionY;
        if (w <= 0f || h <= 0f) return fail(p, PLAYM4_PARA_OVER);
        x.fValue = (cur.ptzPositionX - rect1.ptzPositionX) / w;
        y.fValue = (cur.ptzPositionY - rect1.ptzPositionY) / h;
        return true;
    }

    // ---- inside ----

    private void preRecord(int n, Port p, byte[] buf, int size) {
        PlayerCallBack.PlayerPreRecordCB cb = p.preRecordCB;
        if (p.preRecord && cb != null) {
            cb.onPreRecord(n, buf, size);
        }
    }

    private void show(int n, Port p, byte[] buf, int size) {
        p.frames++;
        p.playedMs += FRAME_MS;
        p.lastFrameByte = buf[0] & 0xff;
        p.frameTime = ByteBuffer.wrap(buf).getLong(StreamFeed.TIME_AT);
        PlayerCallBack.PlayerDisplayCB cb = p.displayCB;
        if (cb != null) {
            cb.onDisplay(n, buf, size, p.width, p.height, (int) p.playedMs, 3, 0);
        }
    }

    private static byte[] jpegOf(Port p) {
        int v = p.lastFrameByte < 0 ? 0 : p.lastFrameByte;
        Bitmap bitmap = Bitmap.createBitmap(p.width / 8, p.height / 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff000000 | (v << 16) | ((255 - v) << 8) | 0x80);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
            return null;
        }
        bitmap.recycle();
        return out.toByteArray();
    }

    private void startFileThread(final int n, final Port p) {
        final String path = p.file;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                playFile(n, p, path);
            }
        }, "playm4-file-" + n);
        t.setDaemon(true);
        p.fileThread = t;
        t.start();
    }

    private void stopFileThread(Port p) {
        Thread t = p.fileThread;
        p.fileThread = null;
        if (t != null && t != Thread.currentThread()) {
            t.interrupt();
        }
    }

    /** Plays the file's frame packets from the start, or from a frame a seek asked for. */
    private void playFile(int n, Port p, String path) {
        byte[] frame = new byte[FRAME_SIZE];
        long from = 0;
        boolean reopen = true;
        try {
            while (reopen) {
                reopen = false;
                try (InputStream in = new FileInputStream(path)) {
                    byte[] head = new byte[STREAM_HEADER_SIZE];
                    if (readFully(in, head) < STREAM_HEADER_SIZE) return;
                    if (from == 0) {
                        p.header = head;
                    }
                    long toSkip = from * FRAME_SIZE;
                    while (toSkip > 0) {
                        long s = in.skip(toSkip);
                        if (s <= 0) break;
                        toSkip -= s;
                    }
                    while (p.fileThread == Thread.currentThread() && p.playing) {
                        long wait = p.speedStep >= 0 ? FRAME_MS >> p.speedStep : FRAME_MS << -p.speedStep;
                        Thread.sleep(Math.max(1, wait));
                        if (p.paused) continue;
                        if (p.seekFrame >= 0) {
                            from = p.seekFrame;
                            p.seekFrame = -1;
                            reopen = true;
                            break;
                        }
                        if (readFully(in, frame) < FRAME_SIZE) break;
                        show(n, p, frame, FRAME_SIZE);
                    }
                }
            }
        } catch (InterruptedException e) {
            return;
        } catch (IOException e) {
            p.lastError = PLAYM4_OPEN_FILE_ERROR;
            return;
        }
        if (p.fileThread == Thread.currentThread() && p.playing) {
            p.fileThread = null;
            PlayerCallBack.PlayerPlayEndCB cb = p.endCB;
            if (cb != null) cb.onPlayEnd(n);
        }
    }

    private static int readFully(InputStream in, byte[] b) throws IOException {
        int off = 0;
        while (off < b.length) {
            int r = in.read(b, off, b.length - off);
            if (r < 0) break;
            off += r;
        }
        return off;
    }
}
