// Stand-in for the vendor's device SDK (native, served by no registry) and the device behind it.
package com.hikvision.netsdk;

import java.util.HashMap;
import java.util.Map;

import stubs.device.StreamFeed;

/**
 * Stand-in for the vendor's device SDK (a plain JVM class; the real one is a native library talking to cameras and
 * recorders). It stands for one device on this machine (127.0.0.1): its account is the system properties
 * device.user / device.password (admin / 12345 unless set), its channels 1..device.channels (4 unless set).
 * A logged-in user gets live streams and recordings by time as {@link StreamFeed}s; errors are reported through
 * NET_DVR_GetLastError with the codes below.
 */
public class HCNetSDK {

    /** Error codes of this stand-in. */
    public static final int NET_DVR_NOERROR = 0;
    public static final int NET_DVR_PASSWORD_ERROR = 1;
    public static final int NET_DVR_NOINIT = 3;
    public static final int NET_DVR_CHANNEL_ERROR = 4;
    public static final int NET_DVR_NETWORK_FAIL_CONNECT = 7;
    public static final int NET_DVR_PARAMETER_ERROR = 17;
    public static final int NET_DVR_NOSUPPORT = 23;
    public static final int NET_DVR_NOFILE = 26;
    public static final int NET_DVR_USERNOTEXIST = 47;

    private static final HCNetSDK INSTANCE = new HCNetSDK();

    private boolean initialized;
    private int lastError;
    private int nextHandle;
    private final Map<Integer, Integer> users = new HashMap<Integer, Integer>();
    private final Map<Integer, StreamFeed> feeds = new HashMap<Integer, StreamFeed>();
    private final Map<Integer, long[]> playbackRanges = new HashMap<Integer, long[]>();
    private final Map<Integer, PlaybackCallBack> playbackCallbacks = new HashMap<Integer, PlaybackCallBack>();

    public static HCNetSDK getInstance() {
        return INSTANCE;
    }

    public synchronized boolean NET_DVR_Init() {
        initialized = true;
        return true;
    }

    /** Logs in to the device; fills the channel count into deviceInfo. -1 on failure. */
    public synchronized int NET_DVR_Login_V30(String ip, int port, String user, String password,
            NET_DVR_DEVICEINFO_V30 deviceInfo) {
        if (!initialized) {
            return fail(NET_DVR_NOINIT);
        }
        if (!StreamFeed.isThisMachine(ip) || port <= 0) {
            return fail(NET_DVR_NETWORK_FAIL_CONNECT);
        }
        if (!System.getProperty("device.user", "admin").equals(user)) {
            return fail(NET_DVR_USERNOTEXIST);
        }
        if (!System.getProperty("device.password", "12345").equals(password)) {
            return fail(NET_DVR_PASSWORD_ERROR);
        }
        int userId = nextHandle++;
        users.put(userId, channels());
        if (deviceInfo != null) {
            deviceInfo.byChanNum = (byte) channels();
            deviceInfo.byStartChan = 1;
        }
        lastError = NET_DVR_NOERROR;
        return userId;
    }

    /** Starts the live stream of a channel; its packets go to the callback. -1 on failure. */
    public synchronized int NET_DVR_RealPlay_V30(int userId, NET_DVR_CLIENTINFO clientInfo,
            final RealPlayCallBack callBack, boolean blocked) {
        if (!checkChannel(userId, clientInfo == null ? 0 : clientInfo.lChannel) || callBack == null) {
            return -1;
        }
        final int handle = nextHandle++;
        feeds.put(handle, new StreamFeed(new StreamFeed.Sink() {
            @Override
            public void onPacket(int type, byte[] data, int size) {
                callBack.fRealDataCallBack(handle, type, data, size);
            }

            @Override
            public void onEnd() {
            }
        }, (byte) 0, 0, 0));
        return handle;
    }

    public synchronized boolean NET_DVR_StopRealPlay(int handle) {
        return stopFeed(handle);
    }

    /** Opens the channel's recording between two times; NET_DVR_PlayBackControl_V40 command 1 starts it. */
    public synchronized int NET_DVR_PlayBackByTime(int userId, int channel, NET_DVR_TIME start, NET_DVR_TIME end) {
        if (!checkChannel(userId, channel)) {
            return -1;
        }
        if (start == null || end == null) {
            return fail(NET_DVR_PARAMETER_ERROR);
        }
        long startMs = start.toMillis();
        long endMs = end.toMillis();
        if (startMs > endMs) {
            return fail(NET_DVR_PARAMETER_ERROR);
        }
        if (startMs >= StreamFeed.now()) {
            return fail(NET_DVR_NOFILE);
        }
        int handle = nextHandle++;
        playbackRanges.put(handle, new long[] {startMs, Math.min(endMs, StreamFeed.now())});
        return handle;
    }

    public synchronized boolean NET_DVR_SetPlayDataCallBack(int handle, PlaybackCallBack callBack) {
        if (!playbackRanges.containsKey(handle)) {
            return refuse(NET_DVR_PARAMETER_ERROR);
        }
        playbackCallbacks.put(handle, callBack);
        return true;
    }

    /** Commands: 1 start, 3 pause, 4 resume, 5 fast, 6 slow. */
    public synchronized boolean NET_DVR_PlayBackControl_V40(final int handle, int command, Object inBuffer,
            int inLength, Object outBuffer) {
        long[] range = playbackRanges.get(handle);
        if (range == null) {
            return refuse(NET_DVR_PARAMETER_ERROR);
        }
        StreamFeed feed = feeds.get(handle);
        switch (command) {
            case 1:
                final PlaybackCallBack callBack = playbackCallbacks.get(handle);
                if (feed != null || callBack == null) {
                    return refuse(NET_DVR_PARAMETER_ERROR);
                }
                feeds.put(handle, new StreamFeed(new StreamFeed.Sink() {
                    @Override
                    public void onPacket(int type, byte[] data, int size) {
                        callBack.fPlayDataCallBack(handle, type, data, size);
                    }

                    @Override
                    public void onEnd() {
                    }
                }, (byte) 0, range[0], range[1]));
                return true;
            case 3:
            case 4:
                if (feed == null) {
                    return refuse(NET_DVR_PARAMETER_ERROR);
                }
                feed.setPaused(command == 3);
                return true;
            case 5:
            case 6:
                if (feed == null) {
                    return refuse(NET_DVR_PARAMETER_ERROR);
                }
                return (command == 5 ? feed.faster() : feed.slower()) || refuse(NET_DVR_NOSUPPORT);
            default:
                return refuse(NET_DVR_NOSUPPORT);
        }
    }

    public synchronized boolean NET_DVR_StopPlayBack(int handle) {
        playbackRanges.remove(handle);
        playbackCallbacks.remove(handle);
        return stopFeed(handle);
    }

    /** Where the recording stands, 0 to 100 (100: all sent). */
    public synchronized int NET_DVR_GetPlayBackPos(int handle) {
        StreamFeed feed = feeds.get(handle);
        if (feed == null) {
            return fail(NET_DVR_PARAMETER_ERROR);
        }
        return feed.position();
    }

    public synchronized int NET_DVR_GetLastError() {
        return lastError;
    }

    private boolean checkChannel(int userId, int channel) {
        Integer channels = users.get(userId);
        if (channels == null) {
            return refuse(NET_DVR_USERNOTEXIST);
        }
        if (channel < 1 || channel > channels) {
            return refuse(NET_DVR_CHANNEL_ERROR);
        }
        return true;
    }

    private boolean stopFeed(int handle) {
        StreamFeed feed = feeds.remove(handle);
        if (feed == null) {
            return refuse(NET_DVR_PARAMETER_ERROR);
        }
        feed.stop();
        return true;
    }

    private int fail(int error) {
        lastError = error;
        return -1;
    }

    private boolean refuse(int error) {
        lastError = error;
        return false;
    }

    private static int channels() {
        return Integer.parseInt(System.getProperty("device.channels", "4"));
    }
}
