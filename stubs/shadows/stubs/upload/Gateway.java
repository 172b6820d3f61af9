/*
 * Stand-in for the upload gateway (the platform's VAG) that the phone registers with as a video
 * device: it runs on this machine at the site's gateway address (Site.gatewayHost/gatewayPort, the
 * address the server stand-in gives through DOServer.getVagAddress/getVagPort; a site port of 0 takes
 * any free port and puts it in the site data). It answers the
 * app's UDP alarm requests (PPVSPMessage, Type 5260 Action START/STOP) on that port and keeps one
 * session per registered engine (ShadowMPUEngine): registration, the platform's video requests
 * (start-play 1010 / stop-play 1011), the stream it accepts, and the bytes it receives. Messages
 * reach the engine's callback on the gateway's own thread, as the native engine's do.
 */
package stubs.upload;

import com.hikvision.mpusdk.mpuengine.MessageCallback;

import stubs.server.Site;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Gateway {
    /** Engine message codes (MPUEngine.MSG_*). */
    public static final int REGISTER_OK = 1000, REGISTER_FAIL = 1001, KEEPALIVE_FAIL = 1002,
            STARTPLAY_REQ = 1010, STOPPLAY_REQ = 1011, CONNECT_SERVER_FAIL = 1021, TCP_SEND_EXCEPTION = 1022;

    /** What the gateway knows of one registered device. */
    public static final class Session {
        public final String deviceId;
        public final String deviceNumber;
        volatile MessageCallback callback;
        public volatile boolean requested;
        public volatile boolean streaming;
        public volatile long videoBytes;
        public volatile long voiceBytes;
        public volatile long streamBytes;
        public final List<String> alarms = new ArrayList<>();

        Session(String deviceId, String deviceNumber) {
            this.deviceId = deviceId;
            this.deviceNumber = deviceNumber;
        }
    }

    private static final Pattern DEVICE = Pattern.compile("<DeviceID>(.*?)</DeviceID>");
    private static final Pattern ACTION = Pattern.compile("<Action>(.*?)</Action>");
    private static final Charset GB2312 = Charset.forName("GB2312");

    private static final List<Session> sessions = new ArrayList<>();
    private static final ExecutorService messages = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "gateway-messages");
        t.setDaemon(true);
        return t;
    });
    private static DatagramSocket socket;
    private static Thread listener;
    private static String host;
    private static int port;
    /** The site endpoint whose port 0 this gateway replaced by the port it took. */
    private static Site.Endpoint chosenFor;
    /** Registrations so far (each login and relogin). */
    private static int registrations;

    private Gateway() {
    }

    /** Opens the gateway at the site's gateway address. */
    public static synchronized void start() throws SocketException {
        if (socket != null) {
            return;
        }
        host = Site.gatewayHost();
        Site.Endpoint endpoint = Site.get().server.gateway;
        port = endpoint == chosenFor ? 0 : endpoint.port;
        try {
            socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(host), port));
        } catch (IOException e) {
            throw new SocketException("gateway cannot bind " + host + ":" + port + ": " + e.getMessage());
        }
        if (port == 0) {
            // port 0 in the site: any free port, which the server stand-in then gives out
            port = socket.getLocalPort();
            endpoint.port = port;
            chosenFor = endpoint;
        }
        final DatagramSocket s = socket;
        listener = new Thread(() -> serve(s), "gateway-udp");
        listener.setDaemon(true);
        listener.start();
    }

    /** Closes the gateway and forgets every session. */
    public static synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
        sessions.clear();
        registrations = 0;
    }

    public static synchronized boolean isRunning() {
        return socket != null;
    }

    private static void serve(DatagramSocket s) {
        byte[] buffer = new byte[4096];
        while (!s.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                s.receive(packet);
            } catch (IOException e) {
                return;
            }
            String text = new String(packet.getData(), packet.getOffset(), packet.getLength(), GB2312);
            Matcher device = DEVICE.matcher(text);
            Matcher action = ACTION.matcher(text);
            String id = device.find() ? device.group(1) : "";
            String act = action.find() ? action.group(1) : "";
            Session session = find(id);
            int status = session == null ? 404 : ("START".equals(act) || "STOP".equals(act) ? 200 : 400);
            String reply = "<?xml version=\"1.0\" encoding=\"GB2312\" ?>\r\n<PPVSPMessage>\r\n<Version>2.1</Version>\r\n"
                    + "<Sequence>1</Sequence>\r\n<CommandType>RESPONSE</CommandType>\r\n<Command>ALARM</Command>\r\n"
                    + "<Status>" + status + "</Status>\r\n</PPVSPMessage>\r\n";
            byte[] out = reply.getBytes(GB2312);
            try {
                s.send(new DatagramPacket(out, out.length, packet.getSocketAddress()));
            } catch (IOException e) {
                continue;
            }
            if (status == 200) {
                synchronized (Gateway.class) {
                    session.alarms.add(act);
                }
                // The platform answers the device's alarm by asking for (or ending) its video.
                if ("START".equals(act)) {
                    requestVideo(session);
                } else {
                    endVideo(session);
                }
            }
        }
    }

    private static synchronized Session find(String idOrNumber) {
        for (Session s : sessions) {
            if (s.deviceId.equals(idOrNumber) || s.deviceNumber.equals(idOrNumber)) {
                return s;
            }
        }
        return null;
    }

    /** The session of a registered device (by device id or device number), or null. */
    public static Session session(String idOrNumber) {
        return find(idOrNumber);
    }

    public static synchronized int registrations() {
        return registrations;
    }

    static void post(final Session session, final int code) {
        final MessageCallback cb = session.callback;
        if (cb != null) {
            messages.execute(() -> cb.onMessage(code, new byte[0]));
        }
    }

    static void post(final MessageCallback cb, final int code) {
        if (cb != null) {
            messages.execute(() -> cb.onMessage(code, new byte[0]));
        }
    }

    /**
     * Registers a device that logs in at host:port. Answers 1000 when this gateway is open at that
     * address and the login names a device number, else 1001.
     */
    static synchronized Session register(String atHost, int atPort, String deviceId, String deviceNumber,
                                         MessageCallback cb) {
        registrations++;
        if (socket == null || !host.equals(atHost) || port != atPort || deviceNumber.isEmpty()) {
            post(cb, REGISTER_FAIL);
            return null;
        }
        Session old = find(deviceNumber);
        if (old != null) {
            sessions.remove(old);
        }
        Session session = new Session(deviceId, deviceNumber);
        session.callback = cb;
        sessions.add(session);
        post(session, REGISTER_OK);
        return session;
    }

    static synchronized void unregister(Session session) {
        sessions.remove(session);
    }

    /** The platform asks the device for its video (start-play request). */
    public static void requestVideo(Session session) {
        session.requested = true;
        post(session, STARTPLAY_REQ);
    }

    /** The platform ends the device's video (stop-play request). */
    public static void endVideo(Session session) {
        session.requested = false;
        session.streaming = false;
        post(session, STOPPLAY_REQ);
    }

    /** The connection to the device breaks: the engine reports it and the session is gone. */
    public static void dropConnection(Session session) {
        unregister(session);
        session.streaming = false;
        post(session, CONNECT_SERVER_FAIL);
    }
}
