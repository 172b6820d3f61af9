/*
 * Stand-in for the video management server's data: the site the server stand-in serves.
 * It reads the site file (JSON through gson) named by the system property "site.file"
 * (default stubs/site/site.json, relative to the working directory) and reads it again when the
 * property or the file changes; changes made through the app (views, favourites, marks, pushed
 * alarms) live in memory until the next reading.
 *
 * Offered to the other stand-ins (public static):
 *   camera(id), cameraIdOf(DOCamera object), cameraExists(id), canView(id), canPlayBack(id),
 *   recordings(id, fromSec, toSec) -> segments [start,end] in epoch seconds clipped to the range,
 *   ftp() -> host, port, user, password, remotePath of the server's FTP account,
 *   gatewayHost(), gatewayPort() -> the upload gateway, serverHost(), serverPort(), webAppUrl(),
 *   loggedInUser() -> name of the user logged in through the server stand-in (null if none),
 *   time(String) -> epoch seconds of a site time ("yyyy-MM-ddTHH:mm:ss", "today[+-N] HH:mm[:ss]" or
 *   "now[+-N(s|m|h|d)]", in the JVM's time zone).
 */
package stubs.server;

import com.google.gson.Gson;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Site {

    /** The whole site file. */
    public static class Data {
        public ServerData server = new ServerData();
        public List<UserData> users = new ArrayList<>();
        public List<AreaData> areas = new ArrayList<>();
        public List<CameraData> cameras = new ArrayList<>();
        public List<AlarmData> alarms = new ArrayList<>();
    }

    public static class ServerData {
        public String host = "127.0.0.1";
        public int port = 80;
        /** 0 Express, 1 Professional (alarm times as epoch seconds). */
        public int type = 0;
        public String version = "";
        public String webAppUrl = "";
        public boolean licenceActivated = true;
        /** Wrong passwords allowed before a verify code is required. */
        public int loginAttemptsAllowed = 3;
        public String verifyCode = "";
        /** Items per page of every list. */
        public int pageSize = 20;
        public Endpoint gateway = new Endpoint();
        public FtpData ftp = new FtpData();
        public KeepAliveData keepAlive = new KeepAliveData();
    }

    public static class Endpoint {
        public String host = "127.0.0.1";
        public int port;
    }

    public static class FtpData {
        public String host = "127.0.0.1";
        public int port;
        public String user = "";
        public String password = "";
        public String remotePath = "/";
    }

    public static class KeepAliveData {
        /** 0 session alive; 200 session broken (login expired); 261 licence not activated. */
        public int code = 0;
        public long intervalMs = 30000;
    }

    public static class UserData {
        public String name;
        public String password;
        public int type = 0;
        /**
         * 0 none; else the code login answers, with the right password, until the password is changed:
         * 263 expired, 264 reset by the administrator, 265 not strong enough, 266 first login.
         */
        public int passwordState;
        public List<ViewData> views = new ArrayList<>();
        public List<String> favorites = new ArrayList<>();
    }

    public static class AreaData {
        public String id;
        public String name;
        /** null for the root area. */
        public String parent;
    }

    public static class CameraData {
        public String id;
        public String name;
        public String area;
        public boolean online = true;
        /** 2 = zero channel. */
        public int type = 0;
        /** 0 = the vendor's own device. */
        public int manufacturer = 0;
        public Rights rights = new Rights();
        public boolean ptz;
        /** Fish-eye mount: 0 none, else the mount type. */
        public int fisheye;
        public List<String> qualities = new ArrayList<>();
        public int mics;
        public List<StorageData> storage = new ArrayList<>();
        public List<RecordingData> recordings = new ArrayList<>();
    }

    public static class Rights {
        public boolean live = true;
        public boolean playback = true;
        public boolean ptz = true;
        public boolean talk = true;
        public boolean record = true;
    }

    public static class StorageData {
        public String name;
        /** 0 device, 1 server storage. */
        public int type;
        public boolean external;
        public boolean externalExist;
    }

    public static class RecordingData {
        public String start;
        public String end;
    }

    public static class ViewData {
        public String id;
        public String name;
        public int split = 4;
        public List<ViewItemData> items = new ArrayList<>();
    }

    public static class ViewItemData {
        public int window;
        public String camera;
    }

    public static class AlarmData {
        public String id;
        /** Alarm source type. */
        public int sourceType;
        /** Event type (10000...). */
        public int event;
        public String time;
        public List<String> cameras = new ArrayList<>();
        public String source;
        public boolean marked;
        public String locKey;
        public List<String> locArgs = new ArrayList<>();
    }

    private static Data data;
    private static String loadedPath;
    private static long loadedStamp;

    private Site() {}

    /** The site file in force. */
    public static File file() {
        return new File(System.getProperty("site.file", "stubs/site/site.json"));
    }

    /** The site, read from the site file when first asked or when the file changed. */
    public static Data get() {
        synchronized (Server.class) { // one lock with the server: it reads the site under its own lock
        File f = file();
        if (data == null || !f.getPath().equals(loadedPath) || f.lastModified() != loadedStamp) {
            try (Reader r = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
                Data d = new Gson().fromJson(r, Data.class);
                data = d == null ? new Data() : d;
            } catch (java.io.IOException e) {
                throw new IllegalStateException("site file " + f.getAbsolutePath() + " cannot be read", e);
            }
            loadedPath = f.getPath();
            loadedStamp = f.lastModified();
            synchronized (times) {
                times.clear();
            }
            Server.siteReloaded();
        }
        return data;
        }
    }

    /** Forgets what the app changed: the next get() reads the file again. */
    public static void reset() {
        synchronized (Server.class) {
            data = null;
        }
    }

    public static UserData user(String name) {
        if (name == null) return null;
        for (UserData u : get().users) if (name.equals(u.name)) return u;
        return null;
    }

    public static AreaData area(String id) {
        for (AreaData a : get().areas) if (a.id.equals(id)) return a;
        return null;
    }

    public static CameraData camera(String id) {
        if (id == null) return null;
        for (CameraData c : get().cameras) if (c.id.equals(id)) return c;
        return null;
    }

    public static AlarmData alarm(String id) {
        for (AlarmData a : get().alarms) if (a.id.equals(id)) return a;
        return null;
    }

    /** The id of the camera a DOCamera object handed out by the server stand-in stands for, else null. */
    public static String cameraIdOf(Object doCamera) {
        Object b = Server.bound(doCamera);
        return b instanceof CameraData ? ((CameraData) b).id : null;
    }

    public static boolean cameraExists(String id) {
        return camera(id) != null;
    }

    /** Whether live video of the camera may be viewed: it exists, is online and the live right is given. */
    public static boolean canView(String id) {
        CameraData c = camera(id);
        return c != null && c.online && c.rights.live;
    }

    /** Whether the camera's recordings may be played back. */
    public static boolean canPlayBack(String id) {
        CameraData c = camera(id);
        return c != null && c.rights.playback;
    }

    /** The camera's recordings overlapping [fromSec, toSec], clipped to it, sorted: each {start, end} in epoch seconds. */
    public static List<long[]> recordings(String id, long fromSec, long toSec) {
        List<long[]> out = new ArrayList<>();
        CameraData c = camera(id);
        if (c == null) return out;
        for (RecordingData r : c.recordings) {
            long s = time(r.start), e = time(r.end);
            if (e < fromSec || s > toSec) continue;
            out.add(new long[] {Math.max(s, fromSec), Math.min(e, toSec)});
        }
        out.sort((a, b) -> Long.compare(a[0], b[0]));
        return out;
    }

    public static FtpData ftp() {
        return get().server.ftp;
    }

    public static String gatewayHost() {
        return get().server.gateway.host;
    }

    public static int gatewayPort() {
        return get().server.gateway.port;
    }

    public static String serverHost() {
        return get().server.host;
    }

    public static int serverPort() {
        return get().server.port;
    }

    public static String webAppUrl() {
        return get().server.webAppUrl;
    }

    public static String loggedInUser() {
        return Server.loggedInUser();
    }

    private static final Pattern RELATIVE = Pattern.compile("today([+-]\\d+)?\\s+(\\d{1,2}):(\\d{2})(?::(\\d{2}))?");
    private static final Pattern FROM_NOW = Pattern.compile("now(?:([+-]\\d+)([smhd]))?");
    private static final java.util.Map<String, Long> times = new java.util.HashMap<>();

    /**
     * Epoch seconds of a site time: "yyyy-MM-ddTHH:mm:ss", "today[+-N] HH:mm[:ss]" (N days) or
     * "now[+-N(s|m|h|d)]", in the JVM's zone. Relative times are fixed when first read after the site is read.
     */
    public static long time(String s) {
        if (s == null) throw new IllegalArgumentException("site time missing");
        synchronized (times) {
            Long t = times.get(s);
            if (t == null) {
                t = parse(s);
                times.put(s, t);
            }
            return t;
        }
    }

    private static long parse(String s) {
        Matcher n = FROM_NOW.matcher(s.trim());
        if (n.matches()) {
            long now = System.currentTimeMillis() / 1000;
            if (n.group(1) == null) return now;
            long unit = "s".equals(n.group(2)) ? 1 : "m".equals(n.group(2)) ? 60 : "h".equals(n.group(2)) ? 3600 : 86400;
            return now + Long.parseLong(n.group(1)) * unit;
        }
        Matcher m = RELATIVE.matcher(s.trim());
        if (m.matches()) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.MILLISECOND, 0);
            if (m.group(1) != null) c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1)));
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(2)));
            c.set(Calendar.MINUTE, Integer.parseInt(m.group(3)));
            c.set(Calendar.SECOND, m.group(4) == null ? 0 : Integer.parseInt(m.group(4)));
            return c.getTimeInMillis() / 1000;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(s.trim()).getTime() / 1000;
        } catch (ParseException e) {
            throw new IllegalArgumentException("site time not understood: " + s, e);
        }
    }
}
