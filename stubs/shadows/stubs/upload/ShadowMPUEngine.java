/*
 * Stand-in for the vendor's native upload engine (the natives of
 * com.hikvision.mpusdk.mpuengine.MPUEngine): it registers with the upload gateway stand-in
 * (Gateway) at the address of the login, answers with the engine's message codes through the
 * callback, checks the encoder settings, sends the video and voice data it is given to the gateway
 * while the platform's request is accepted (counting the bytes), and records the same data into
 * the local file between startRecord and stopRecord.
 */
package stubs.upload;

import com.hikvision.mpusdk.mpuengine.LoginInfo;
import com.hikvision.mpusdk.mpuengine.MessageCallback;
import com.hikvision.mpusdk.mpuengine.VideoEncodeParam;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

@Implements(className = "com.hikvision.mpusdk.mpuengine.MPUEngine", isInAndroidSdk = false)
public class ShadowMPUEngine {
    /** getLastError codes. */
    public static final int ERR_NONE = 0, ERR_NOT_INIT = 1, ERR_NOT_REGISTERED = 2, ERR_NO_REQUEST = 3,
            ERR_PARAM = 4, ERR_FILE = 5;

    private boolean initialized;
    private MessageCallback callback;
    private Gateway.Session session;
    private OutputStream record;
    private double sentBytes;
    private int lastError;

    private static String text(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    @Implementation
    protected synchronized boolean init(int protocol) {
        initialized = true;
        return true;
    }

    @Implementation
    protected synchronized void fini() {
        logout();
        stopRecord();
        initialized = false;
        callback = null;
    }

    @Implementation
    protected synchronized void setMessageCallback(MessageCallback cb) {
        callback = cb;
        if (session != null) {
            session.callback = cb;
        }
    }

    @Implementation
    protected synchronized boolean login(LoginInfo loginInfo) {
        if (!initialized || loginInfo == null) {
            lastError = initialized ? ERR_PARAM : ERR_NOT_INIT;
            return false;
        }
        if (session != null) {
            Gateway.unregister(session);
        }
        session = Gateway.register(text(loginInfo.servIP), loginInfo.servPort, text(loginInfo.deviceID),
                text(loginInfo.name), callback);
        lastError = ERR_NONE;
        return true;
    }

    @Implementation
    protected boolean relogin(LoginInfo loginInfo) {
        return login(loginInfo);
    }

    @Implementation
    protected synchronized boolean logout() {
        if (session == null) {
            lastError = ERR_NOT_REGISTERED;
            return false;
        }
        session.streaming = false;
        Gateway.unregister(session);
        session = null;
        return true;
    }

    @Implementation
    protected synchronized boolean setVideoEncodeParam(VideoEncodeParam p) {
        if (p == null || p.width <= 0 || p.height <= 0 || p.frameRate <= 0 || p.frameRate > 30 || p.bitrate <= 0) {
            lastError = ERR_PARAM;
            return false;
        }
        return true;
    }

    /** Answers the platform's start-play request; 200 (STATUS_200OK) accepts it. */
    @Implementation
    protected synchronized boolean onStartPreviewRequest(int status, int streamType) {
        if (session == null || !isLive()) {
            lastError = ERR_NOT_REGISTERED;
            return false;
        }
        if (!session.requested) {
            lastError = ERR_NO_REQUEST;
            return false;
        }
        session.streaming = status == 200;
        if (status != 200) {
            session.requested = false;
        }
        return true;
    }

    /**
     * Stops the stream; the platform's request still stands and can be answered again (as after new
     * encoder settings). A request not yet answered is declined.
     */
    @Implementation
    protected synchronized boolean stopPreview() {
        if (session == null) {
            lastError = ERR_NOT_REGISTERED;
            return false;
        }
        if (!session.streaming) {
            session.requested = false;
        }
        session.streaming = false;
        return true;
    }

    private boolean isLive() {
        return session != null && Gateway.session(session.deviceNumber) == session;
    }

    private boolean send(byte[] data, int len, int kind) {
        if (data == null || len < 0 || len > data.length) {
            lastError = ERR_PARAM;
            return false;
        }
        if (record != null && kind == 0) {
            try {
                record.write(data, 0, len);
            } catch (IOException e) {
                lastError = ERR_FILE;
            }
        }
        if (session == null || !session.streaming || !isLive()) {
            return false;
        }
        if (kind == 0) session.videoBytes += len;
        else if (kind == 1) session.voiceBytes += len;
        else session.streamBytes += len;
        sentBytes += len;
        return true;
    }

    @Implementation
    protected synchronized boolean inputVideoData(byte[] videoData, int len) {
        return send(videoData, len, 0);
    }

    @Implementation
    protected synchronized boolean inputVoiceData(byte[] voiceData, int len) {
        return send(voiceData, len, 1);
    }

    @Implementation
    protected synchronized boolean inputNetStreamData(byte[] data, int len) {
        return send(data, len, 2);
    }

    /** Bytes sent to the gateway since start (a running total). */
    @Implementation
    protected synchronized double getNetByteSize() {
        return sentBytes;
    }

    @Implementation
    protected synchronized boolean startRecord(String fullFileName) {
        stopRecord();
        try {
            File f = new File(fullFileName);
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            record = new FileOutputStream(f);
            return true;
        } catch (IOException | RuntimeException e) {
            lastError = ERR_FILE;
            return false;
        }
    }

    @Implementation
    protected synchronized boolean stopRecord() {
        if (record == null) {
            return false;
        }
        try {
            record.close();
        } catch (IOException e) {
            lastError = ERR_FILE;
        }
        record = null;
        return true;
    }

    @Implementation
    protected synchronized int getLastError() {
        return lastError;
    }
}
