// Stand-in for the stream a device or stream server sends.
package stubs.device;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Stand-in for the stream a camera, a recorder or the platform's stream server sends: one header packet, then one
 * body packet per frame (25 frames a second), stamped with the frame's time (the recording's, or the device clock's
 * for a live feed). A live feed runs until stopped; a feed of a recording runs from its start time to its end time,
 * faster or slower by the speed steps, and can be paused.
 */
public class StreamFeed implements Runnable {

    /** What receives the packets. */
    public interface Sink {
        void onPacket(int type, byte[] data, int size);

        /** A recording's feed reached its end time. */
        void onEnd();
    }

    public static final int HEADER = 1;
    public static final int BODY = 2;
    public static final int FRAME_MS = 40;
    public static final int HEADER_SIZE = 40;
    public static final int FRAME_SIZE = 1024;
    /** Where a body packet holds its frame's time: 8 bytes, ms since the epoch. */
    public static final int TIME_AT = 8;

    private final Sink sink;
    private final byte streamMark;
    private final long startTime;
    private final long endTime;
    private volatile boolean running = true;
    private volatile boolean paused;
    private volatile int speedStep;
    private volatile long streamTime;
    private final Thread thread;

    /**
     * @param streamMark byte 8 of the header (4 marks an RTP stream)
     * @param startTime start of the recording in ms, 0 for a live feed
     * @param endTime end of the recording in ms, 0 for a live feed
     */
    public StreamFeed(Sink sink, byte streamMark, long startTime, long endTime) {
        this.sink = sink;
        this.streamMark = streamMark;
        this.startTime = startTime;
        this.endTime = endTime;
        this.streamTime = startTime;
        thread = new Thread(this, "stream-feed");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        byte[] header = new byte[HEADER_SIZE];
        header[8] = streamMark;
        sink.onPacket(HEADER, header, header.length);
        int frame = 0;
        while (running) {
            try {
                Thread.sleep(FRAME_MS);
            } catch (InterruptedException e) {
                return;
            }
            if (!running || paused) {
                continue;
            }
            byte[] body = new byte[FRAME_SIZE];
            Arrays.fill(body, (byte) frame++);
            ByteBuffer.wrap(body).putLong(TIME_AT, endTime > 0 ? streamTime : now());
            sink.onPacket(BODY, body, body.length);
            if (endTime > 0) {
                streamTime += speedStep >= 0 ? FRAME_MS << speedStep : FRAME_MS >> -speedStep;
                if (streamTime >= endTime) {
                    streamTime = endTime;
                    running = false;
                    sink.onEnd();
                }
            }
        }
    }

    /** Where a recording's feed stands, 0 to 100. */
    public int position() {
        if (endTime <= startTime) {
            return running ? 0 : 100;
        }
        return (int) ((streamTime - startTime) * 100 / (endTime - startTime));
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** Doubles the speed, up to 4 steps. */
    public boolean faster() {
        if (speedStep >= 4) {
            return false;
        }
        speedStep++;
        return true;
    }

    /** Halves the speed, down to 4 steps. */
    public boolean slower() {
        if (speedStep <= -4) {
            return false;
        }
        speedStep--;
        return true;
    }

    public void stop() {
        running = false;
        thread.interrupt();
    }

    /**
     * The wall clock. Robolectric fakes System.currentTimeMillis inside the instrumented packages (the vendor's
     * among them); the devices' clock is the machine's, as the callers' Calendar is.
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    /** An address of this machine: the only place the stand-in devices and stream servers are. */
    public static boolean isThisMachine(String host) {
        return host != null && (host.equals("localhost") || host.startsWith("127.") || host.equals("::1"));
    }
}
