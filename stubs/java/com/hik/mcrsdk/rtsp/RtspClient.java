// Stand-in for the platform's RTSP client library (native, served by no registry) and its stream servers.
package com.hik.mcrsdk.rtsp;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import stubs.device.StreamFeed;

/**
 * Stand-in for the platform's RTSP client library (the real one is native and talks to the platform's stream
 * servers). Its stream servers are on this machine: an rtsp:// address whose host is 127.0.0.1 or localhost gives
 * a {@link StreamFeed} (live, or a recording between two times); any other address fails to connect. A recording
 * is given only for the device's account (system properties device.user / device.password, admin / 12345 unless
 * set, as for the device SDK stand-in). Errors are reported through getLastError with the codes below.
 */
public class RtspClient {

    public static final int RTSPCLIENT_NOERROR = 0;
    public static final int RTSPCLIENT_PARAM_ERROR = 1;
    public static final int RTSPCLIENT_CONNECT_FAILED = 2;
    public static final int RTSPCLIENT_NOT_STARTED = 3;
    public static final int RTSPCLIENT_NOT_SUPPORT = 4;
    public static final int RTSPCLIENT_LOGIN_FAILED = 5;
    /** Message: the recording was sent to its end. */
    public static final int RTSPCLIENT_MSG_PLAYBACK_FINISH = 256;

    private static final RtspClient INSTANCE = new RtspClient();

    private int lastError;
    private int nextIndex;
    private final Map<Integer, RtspClientCallback> engines = new HashMap<Integer, RtspClientCallback>();
    private final Map<Integer, StreamFeed> feeds = new HashMap<Integer, StreamFeed>();

    public static RtspClient getInstance() {
        return INSTANCE;
    }

    public synchronized int createRtspClientEngine(RtspClientCallback callback, int transport) {
        if (callback == null) {
            lastError = RTSPCLIENT_PARAM_ERROR;
            return -1;
        }
        int index = nextIndex++;
        engines.put(index, callback);
        return index;
    }

    public synchronized boolean startRtspProc(int index, String url) {
        return start(index, url, 0, 0);
    }

    public synchronized boolean playbackByTime(int index, String url, String user, String password,
            ABS_TIME start, ABS_TIME end) {
        if (start == null || end == null || start.toMillis() > end.toMillis()) {
            return refuse(RTSPCLIENT_PARAM_ERROR);
        }
        if (!System.getProperty("device.user", "admin").equals(user)
                || !System.getProperty("device.password", "12345").equals(password)) {
            return refuse(RTSPCLIENT_LOGIN_FAILED);
        }
        return start(index, url, start.toMillis(), end.toMillis());
    }

    public synchronized boolean stopRtspProc(int index) {
        StreamFeed feed = feeds.remove(index);
        if (feed == null) {
            return refuse(RTSPCLIENT_NOT_STARTED);
        }
        feed.stop();
        return true;
    }

    public synchronized boolean releaseRtspClientEngineer(int index) {
        stopRtspProc(index);
        return engines.remove(index) != null || refuse(RTSPCLIENT_PARAM_ERROR);
    }

    public synchronized boolean pause(int index) {
        return pause(index, true);
    }

    public synchronized boolean resume(int index) {
        return pause(index, false);
    }

    public synchronized boolean playbackFast(int index) {
        StreamFeed feed = feeds.get(index);
        return feed == null ? refuse(RTSPCLIENT_NOT_STARTED) : feed.faster() || refuse(RTSPCLIENT_NOT_SUPPORT);
    }

    public synchronized boolean playbackSlow(int index) {
        StreamFeed feed = feeds.get(index);
        return feed == null ? refuse(RTSPCLIENT_NOT_STARTED) : feed.slower() || refuse(RTSPCLIENT_NOT_SUPPORT);
    }

    public synchronized int getLastError() {
        return lastError;
    }

    private boolean pause(int index, boolean paused) {
        StreamFeed feed = feeds.get(index);
        if (feed == null) {
            return refuse(RTSPCLIENT_NOT_STARTED);
        }
        feed.setPaused(paused);
        return true;
    }

    private boolean start(final int index, String url, long startTime, long endTime) {
        final RtspClientCallback callback = engines.get(index);
        if (callback == null || url == null || feeds.containsKey(index)) {
            return refuse(RTSPCLIENT_PARAM_ERROR);
        }
        Uri uri = Uri.parse(url);
        if (!"rtsp".equalsIgnoreCase(uri.getScheme()) || !StreamFeed.isThisMachine(uri.getHost())) {
            return refuse(RTSPCLIENT_CONNECT_FAILED);
        }
        feeds.put(index, new StreamFeed(new StreamFeed.Sink() {
            @Override
            public void onPacket(int type, byte[] data, int size) {
                callback.onDataCallBack(index, type, data, size, 0, 0, 0);
            }

            @Override
            public void onEnd() {
                callback.onMessageCallBack(index, RTSPCLIENT_MSG_PLAYBACK_FINISH, 0, 0, 0);
            }
        }, (byte) 0, startTime, endTime));
        lastError = RTSPCLIENT_NOERROR;
        return true;
    }

    private boolean refuse(int error) {
        lastError = error;
        return false;
    }
}
