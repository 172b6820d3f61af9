/*
 * Stand-in for the video management server and the vendor's domain library behind the
 * business/domain natives: sessions, the objects handed to the app and every answer, computed
 * from the site (Site) and the request. Objects are built through the creator ModelFactory.init
 * hands over (its type codes), one object per entity within a session. The Shadow* classes of
 * this package only forward the natives here.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvimex.hw.business.domain.DOServer;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.business.domain.KeepAliveCB;
import com.velvimex.hw.business.domain.interfaces.IObjectCreator;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

public final class Server {

    // Type codes of ModelFactory.createObject.
    public static final int AREA = 0x1, AREA_LIST = 0x2, CAMERA = 0x3, CAMERA_LIST = 0x4, SERVER = 0x5,
            USER = 0x6, ARRAY_LIST = 0x7, VIEW_ITEM = 0x8, VIEW = 0x9, VIEW_LIST = 0xA, MODIFY_VIEW = 0xB,
            PTZ = 0xC, RECORD_SEGMENT = 0xD, STORAGE_LOCATION = 0xE, DATE = 0xF, ALARM_LIST = 0x13,
            ALARM = 0x14, FTP_SERVER = 0x16;

    // Error codes the app handles (JNIError.errorCode, module "C").
    public static final int OK = 0, END_OF_LIST = 100, BAD_PARAM = 2, RECEIVE_TIMEOUT = 53, SEND_FAILED = 55,
            OLD_PASSWORD_WRONG = 0x102, PASSWORD_NOT_STRONG = 0x109, VERIFY_CODE_REQUIRED = 112, NO_RIGHT = 113, LOGIN_EXPIRED = 200, USER_NOT_EXIST = 201,
            VERIFY_CODE_ERROR = 211, WRONG_PASSWORD = 214, VERIFY_CODE_GET_FAILED = 215,
            LICENCE_NOT_ACTIVATED = 261, AREA_NOT_EXIST = 900, CAMERA_NOT_EXIST = 912, VIEW_NOT_EXIST = 926,
            VIEW_NAME_EXIST = 928, PTZ_NO_RIGHT = 1400;

    /** A connection made by CreateServer; logged in once Login succeeds. */
    static final class Session {
        final String host;
        final int port;
        final KeepAliveCB keepAliveCB;
        Object server;
        Object user;
        String userName;
        volatile boolean loggedIn;
        /** The user gave the right password but must change it (login answered 263-266). */
        boolean mustChangePassword;
        long loginTime;
        int retryCount;
        final Map<String, Object> objects = new HashMap<>();

        Session(String host, int port, KeepAliveCB cb) {
            this.host = host;
            this.port = port;
            this.keepAliveCB = cb;
        }
    }

    /** What a handed-out object stands for. */
    static final class Binding {
        final Session session;
        final Object data;

        Binding(Session session, Object data) {
            this.session = session;
            this.data = data;
        }
    }

    /** A camera's storage location. */
    static final class Storage {
        final Site.CameraData camera;
        final Site.StorageData storage;

        Storage(Site.CameraData camera, Site.StorageData storage) {
            this.camera = camera;
            this.storage = storage;
        }
    }

    /** A paged list: requestFirst/Next/PrevPage move the loaded part, GetAll gives it. */
    static final class Pager {
        final Supplier<List<Object>> source;
        List<Object> all = new ArrayList<>();
        int end;
        boolean started;

        Pager(Supplier<List<Object>> source) {
            this.source = source;
        }

        void first(JNIError e) {
            all = source.get();
            end = Math.min(pageSize(), all.size());
            started = true;
            ok(e);
        }

        void next(JNIError e) {
            if (!started) {
                first(e);
                return;
            }
            if (end >= all.size()) {
                fail(e, END_OF_LIST);
                return;
            }
            end = Math.min(end + pageSize(), all.size());
            ok(e);
        }

        void prev(JNIError e) {
            if (!started || end <= pageSize()) {
                fail(e, END_OF_LIST);
                return;
            }
            end = ((end - 1) / pageSize()) * pageSize();
            ok(e);
        }

        boolean hasMore() {
            return started && end < all.size();
        }

        List<Object> loaded() {
            return new ArrayList<>(all.subList(0, Math.min(end, all.size())));
        }

        private static int pageSize() {
            return Math.max(1, Site.get().server.pageSize);
        }
    }

    private static IObjectCreator creator;
    private static final Map<Object, Binding> bindings = new IdentityHashMap<>();
    private static final Map<String, Integer> failures = new HashMap<>();
    private static final Set<String> verifyRequired = new HashSet<>();
    private static final Map<String, String> pushTokens = new HashMap<>();
    private static Session current;
    private static int newIds;

    private Server() {}

    // ---------------------------------------------------------------- plumbing

    static synchronized void setCreator(IObjectCreator c) {
        creator = c;
    }

    /** Called when the site is read again: login failures counted so far belong to the old site. */
    static synchronized void siteReloaded() {
        failures.clear();
        verifyRequired.clear();
    }

    /** Back to a fresh server (between tests). */
    public static synchronized void reset() {
        for (Binding b : bindings.values()) {
            if (b.data instanceof Session) ((Session) b.data).loggedIn = false;
        }
        bindings.clear();
        failures.clear();
        verifyRequired.clear();
        pushTokens.clear();
        presets.clear();
        current = null;
        newIds = 0;
        Site.reset();
    }

    static synchronized Object bound(Object obj) {
        Binding b = obj == null ? null : bindings.get(obj);
        return b == null ? null : b.data;
    }

    static synchronized Binding binding(Object obj) {
        return obj == null ? null : bindings.get(obj);
    }

    static synchronized String loggedInUser() {
        return current != null && current.loggedIn ? current.userName : null;
    }

    /** The device tokens registered for push, by device identifier. */
    public static synchronized Map<String, String> pushRegistrations() {
        return new HashMap<>(pushTokens);
    }

    static void ok(JNIError e) {
        if (e != null) {
            e.errorCode = OK;
            e.errorDes = "";
        }
    }

    static void fail(JNIError e, int code) {
        if (e != null) {
            e.errorCode = code;
            e.errorDes = "";
        }
    }

    private static Object create(int code) {
        if (creator == null) throw new IllegalStateException("ModelFactory.init has not handed over its creator");
        return creator.createObject(code);
    }

    /** The session's object for an entity, made once through the creator. */
    private static synchronized Object object(Session s, String key, int code, Object data) {
        Object o = s.objects.get(key);
        if (o == null) {
            o = create(code);
            s.objects.put(key, o);
            bindings.put(o, new Binding(s, data));
        }
        return o;
    }

    /** A new object (a query's result) bound to data. */
    private static synchronized Object fresh(Session s, int code, Object data) {
        Object o = create(code);
        bindings.put(o, new Binding(s, data));
        return o;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ArrayList list(List<Object> items) {
        ArrayList l = (ArrayList) create(ARRAY_LIST);
        l.addAll(items);
        return l;
    }

    /** The binding of obj if its session is logged in; else the error is set and null returned. */
    private static Binding live(Object obj, JNIError e) {
        Binding b = binding(obj);
        if (b == null) {
            fail(e, BAD_PARAM);
            return null;
        }
        if (!b.session.loggedIn) {
            fail(e, LOGIN_EXPIRED);
            return null;
        }
        return b;
    }

    private static Site.UserData userOf(Session s) {
        return Site.user(s.userName);
    }

    // ---------------------------------------------------------------- ServerManager, KeepAliveCB

    static Object createServer(String host, int port, KeepAliveCB cb, JNIError e) {
        Site.ServerData site = Site.get().server;
        if (host == null || host.isEmpty()) {
            fail(e, BAD_PARAM);
            return null;
        }
        if (!sameHost(host, site.host) || port != site.port) {
            // Nothing answers at that address.
            fail(e, SEND_FAILED);
            return null;
        }
        Session s = new Session(host, port, cb);
        Object server = fresh(s, SERVER, s);
        s.server = server;
        ok(e);
        return server;
    }

    /** Whether two host names name the same machine. */
    public static boolean sameHost(String a, String b) {
        if (a == null || b == null || a.trim().isEmpty() || b.trim().isEmpty()) return false;
        if (a.equalsIgnoreCase(b)) return true;
        try {
            InetAddress x = InetAddress.getByName(a), y = InetAddress.getByName(b);
            return x.equals(y) || (x.isLoopbackAddress() && y.isLoopbackAddress());
        } catch (IOException ex) {
            return false;
        }
    }

    private static void startKeepAlive(Session s) {
        Thread t = new Thread(() -> {
            while (s.loggedIn) {
                Site.KeepAliveData k = Site.get().server.keepAlive;
                try {
                    Thread.sleep(Math.max(10, k.intervalMs));
                } catch (InterruptedException ex) {
                    return;
                }
                if (!s.loggedIn) return;
                int code = Site.get().server.keepAlive.code;
                if (code != OK) {
                    s.loggedIn = false;
                    if (s.keepAliveCB != null) s.keepAliveCB.keepAliveBrokenCallBack((DOServer) s.server, code);
                    return;
                }
            }
        }, "keep-alive " + s.userName);
        t.setDaemon(true);
        t.start();
    }

    // ---------------------------------------------------------------- DOServer

    static synchronized Object login(Object server, String userName, String password, String verifyCode, JNIError e) {
        Binding b = binding(server);
        if (b == null) {
            fail(e, BAD_PARAM);
            return null;
        }
        Session s = (Session) b.data;
        Site.ServerData site = Site.get().server;
        Site.UserData u = Site.user(userName);
        if (u == null) {
            fail(e, USER_NOT_EXIST);
            return null;
        }
        if (verifyRequired.contains(u.name)) {
            if (verifyCode == null || verifyCode.isEmpty()) {
                s.retryCount = 0;
                fail(e, VERIFY_CODE_REQUIRED);
                return null;
            }
            if (!verifyCode.equalsIgnoreCase(site.verifyCode)) {
                fail(e, VERIFY_CODE_ERROR);
                return null;
            }
        }
        if (password == null || !password.equals(u.password)) {
            int n = failures.merge(u.name, 1, Integer::sum);
            int left = Math.max(0, site.loginAttemptsAllowed - n);
            s.retryCount = left;
            if (left == 0) {
                verifyRequired.add(u.name);
                fail(e, VERIFY_CODE_REQUIRED);
            } else {
                fail(e, WRONG_PASSWORD);
                e.errorDes = String.valueOf(left);
            }
            return null;
        }
        if (!site.licenceActivated) {
            fail(e, LICENCE_NOT_ACTIVATED);
            return null;
        }
        failures.remove(u.name);
        verifyRequired.remove(u.name);
        s.userName = u.name;
        s.retryCount = site.loginAttemptsAllowed;
        if (u.passwordState >= 263 && u.passwordState <= 266) {
            // Not logged in: the session may only change the password, then log in again.
            s.mustChangePassword = true;
            fail(e, u.passwordState);
            return null;
        }
        s.mustChangePassword = false;
        s.loginTime = System.currentTimeMillis() / 1000;
        s.loggedIn = true;
        s.user = fresh(s, USER, s);
        current = s;
        startKeepAlive(s);
        ok(e);
        return s.user;
    }

    static synchronized void logout(Object server, JNIError e) {
        Binding b = binding(server);
        if (b == null) {
            fail(e, BAD_PARAM);
            return;
        }
        Session s = (Session) b.data;
        if (!s.loggedIn) {
            fail(e, LOGIN_EXPIRED);
            return;
        }
        s.loggedIn = false;
        if (current == s) current = null;
        ok(e);
    }

    static synchronized void clearAllBuffer(Object server, JNIError e) {
        Binding b = binding(server);
        if (b == null) {
            fail(e, BAD_PARAM);
            return;
        }
        Session s = (Session) b.data;
        s.objects.clear();
        ok(e);
    }

    /**
     * Changes the password of the session's user: logged in, or told at login to change it (263-266).
     * The new password lives in memory (the site file is not written); the user's password state is cleared.
     */
    static synchronized void changePassword(Object server, String oldPassword, String newPassword, JNIError e) {
        Binding b = binding(server);
        if (b == null) {
            fail(e, BAD_PARAM);
            return;
        }
        Session s = b.session;
        if (!s.loggedIn && !s.mustChangePassword) {
            fail(e, LOGIN_EXPIRED);
            return;
        }
        Site.UserData u = userOf(s);
        if (u == null) {
            fail(e, USER_NOT_EXIST);
            return;
        }
        if (oldPassword == null || !oldPassword.equals(u.password)) {
            fail(e, OLD_PASSWORD_WRONG);
            return;
        }
        if (newPassword == null || passwordLevel(newPassword) == 0) {
            fail(e, PASSWORD_NOT_STRONG);
            return;
        }
        u.password = newPassword;
        u.passwordState = 0;
        s.mustChangePassword = false;
        ok(e);
    }

    /**
     * The strength of a password: 0 weak (under 8 characters or one kind of character), 1 medium (two
     * kinds), 2 strong (three kinds), 3 very strong (four kinds); kinds being digits, lower case, upper
     * case and others.
     */
    public static int passwordLevel(String p) {
        int kinds = (p.matches(".*\\d.*") ? 1 : 0) + (p.matches(".*[a-z].*") ? 1 : 0)
                + (p.matches(".*[A-Z].*") ? 1 : 0) + (p.matches(".*[^A-Za-z0-9].*") ? 1 : 0);
        return p.length() < 8 || kinds < 2 ? 0 : kinds - 1;
    }

    static Session session(Object server, JNIError e) {
        Binding b = binding(server);
        if (b == null) {
            fail(e, BAD_PARAM);
            return null;
        }
        ok(e);
        return (Session) b.data;
    }

    static synchronized long loginTime(Object server, JNIError e) {
        Binding b = live(server, e);
        if (b == null) return 0;
        ok(e);
        return b.session.loginTime;
    }

    static synchronized int retryCount(Object server, JNIError e) {
        Session s = session(server, e);
        return s == null ? 0 : s.retryCount;
    }

    /** The verify code image: the site's code drawn into a PNG, as Base64 text. */
    static byte[] verifyCodeImage(Object server, String userName, int width, int height, JNIError e) {
        if (session(server, e) == null) return null;
        String code = Site.get().server.verifyCode;
        if (code == null || code.isEmpty() || userName == null || userName.isEmpty()) {
            fail(e, VERIFY_CODE_GET_FAILED);
            return null;
        }
        int w = width > 0 ? width : 120, h = height > 0 ? height : 40;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(0x1A237E));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, Math.max(8, h * 2 / 3)));
        g.drawString(code, Math.max(2, w / 10), h * 3 / 4);
        g.dispose();
        ok(e);
        return Base64.getEncoder().encode(encode(img, "png"));
    }

    static byte[] encode(BufferedImage img, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            return out.toByteArray();
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    static {
        System.setProperty("java.awt.headless", "true");
    }

    static synchronized Object ftpServer(Object server, JNIError e) {
        Binding b = live(server, e);
        if (b == null) return null;
        ok(e);
        return object(b.session, "ftp", FTP_SERVER, Site.ftp());
    }

    static synchronized Object ftp(Object ftpServer, JNIError e) {
        Binding b = live(ftpServer, e);
        if (b == null) return null;
        ok(e);
        return b.data;
    }

    static synchronized boolean registerPush(Object server, String device, String token, JNIError e) {
        Binding b = live(server, e);
        if (b == null) return false;
        if (device == null || device.isEmpty() || token == null || token.isEmpty()) {
            fail(e, BAD_PARAM);
            return false;
        }
        pushTokens.put(device, token);
        ok(e);
        return true;
    }

    static synchronized boolean unregisterPush(Object server, String device, JNIError e) {
        Binding b = live(server, e);
        if (b == null) return false;
        if (device == null || device.isEmpty()) {
            fail(e, BAD_PARAM);
            return false;
        }
        pushTokens.remove(device);
        ok(e);
        return true;
    }

    static synchronized boolean uploadFtpLog(Object server, String fileName, JNIError e) {
        Binding b = live(server, e);
        if (b == null) return false;
        if (fileName == null || fileName.isEmpty()) {
            fail(e, BAD_PARAM);
            return false;
        }
        ok(e);
        return true;
    }

    /** The date of each alarm made from a push: as the library reads it from the message, the push's epoch seconds. */
    private static final Map<Object, String> pushDates = new WeakHashMap<>();

    /** The alarm of a push message: {"alert":{"body":ext,"loc-args":[...],"loc-key":key}}, ext = "id,time(epoch s)[,event type[,camera ids ;-separated]]". */
    static synchronized Object createAlarm(Object server, String push, JNIError e) {
        Binding b = live(server, e);
        if (b == null) return null;
        JsonObject alert;
        try {
            alert = JsonParser.parseString(push).getAsJsonObject().getAsJsonObject("alert");
        } catch (RuntimeException ex) {
            alert = null;
        }
        if (alert == null || !alert.has("body")) {
            fail(e, BAD_PARAM);
            return null;
        }
        String[] ext = alert.get("body").getAsString().split(",", -1);
        Site.AlarmData a = ext[0].isEmpty() ? null : Site.alarm(ext[0]);
        if (a == null) {
            a = new Site.AlarmData();
            a.id = ext[0].isEmpty() ? "push-" + (++newIds) : ext[0];
            try {
                a.time = format(ext.length > 1 ? Long.parseLong(ext[1].trim()) : System.currentTimeMillis() / 1000);
            } catch (NumberFormatException ex) {
                fail(e, BAD_PARAM);
                return null;
            }
            if (ext.length > 2 && !ext[2].trim().isEmpty()) a.event = Integer.parseInt(ext[2].trim());
            if (ext.length > 3) {
                for (String id : ext[3].split(";")) if (Site.cameraExists(id.trim())) a.cameras.add(id.trim());
            }
            a.locKey = alert.has("loc-key") ? alert.get("loc-key").getAsString() : null;
            JsonElement args = alert.get("loc-args");
            if (args != null && args.isJsonArray()) {
                for (JsonElement x : (JsonArray) args) a.locArgs.add(x.getAsString());
            }
            // The message names its source in its first argument (the "%@" of its text).
            a.source = !a.locArgs.isEmpty() ? a.locArgs.get(0)
                    : (a.cameras.isEmpty() ? "" : Site.camera(a.cameras.get(0)).name);
            Site.get().alarms.add(a);
        }
        ok(e);
        Object o = fresh(b.session, ALARM, a);
        pushDates.put(o, ext.length > 1 ? ext[1].trim() : String.valueOf(Site.time(a.time)));
        return o;
    }

    private static String format(long epochSec) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new java.util.Date(epochSec * 1000));
    }


    static synchronized String serializeView(Object server, Object view, JNIError e) {
        Binding sb = live(server, e);
        Binding vb = sb == null ? null : binding(view);
        if (vb == null || !(vb.data instanceof Site.ViewData)) {
            if (sb != null) fail(e, BAD_PARAM);
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("user", sb.session.userName);
        o.addProperty("view", ((Site.ViewData) vb.data).id);
        ok(e);
        return o.toString();
    }

    static synchronized Object deserializeView(Object server, String content, JNIError e) {
        Binding b = live(server, e);
        if (b == null) return null;
        String user, id;
        try {
            JsonObject o = JsonParser.parseString(content).getAsJsonObject();
            user = o.get("user").getAsString();
            id = o.get("view").getAsString();
        } catch (RuntimeException ex) {
            fail(e, BAD_PARAM);
            return null;
        }
        Site.ViewData v = user.equals(b.session.userName) ? findView(userOf(b.session), id) : null;
        if (v == null) {
            fail(e, VIEW_NOT_EXIST);
            return null;
        }
        ok(e);
        return object(b.session, "view:" + v.id, VIEW, v);
    }

    private static Site.ViewData findView(Site.UserData u, String id) {
        if (u == null) return null;
        for (Site.ViewData v : u.views) if (v.id.equals(id)) return v;
        return null;
    }

    // ---------------------------------------------------------------- DOUser

    static synchronized Object rootArea(Object user, JNIError e) {
        Binding b = live(user, e);
        if (b == null) return null;
        for (Site.AreaData a : Site.get().areas) {
            if (a.parent == null) {
                ok(e);
                return area(b.session, a);
            }
        }
        fail(e, AREA_NOT_EXIST);
        return null;
    }

    private static Object area(Session s, Site.AreaData a) {
        return object(s, "area:" + a.id, AREA, a);
    }

    private static Object camera(Session s, Site.CameraData c) {
        return object(s, "camera:" + c.id, CAMERA, c);
    }

    static synchronized Object viewList(Object user, JNIError e) {
        Binding b = live(user, e);
        if (b == null) return null;
        Session s = b.session;
        ok(e);
        return object(s, "views", VIEW_LIST, new Pager(() -> {
            List<Object> out = new ArrayList<>();
            for (Site.ViewData v : userOf(s).views) out.add(object(s, "view:" + v.id, VIEW, v));
            return out;
        }));
    }

    static synchronized Object favoriteList(Object user, JNIError e) {
        Binding b = live(user, e);
        if (b == null) return null;
        Session s = b.session;
        ok(e);
        return object(s, "favorites", CAMERA_LIST, new Pager(() -> {
            List<Object> out = new ArrayList<>();
            for (String id : userOf(s).favorites) {
                Site.CameraData c = Site.camera(id);
                if (c != null) out.add(camera(s, c));
            }
            return out;
        }));
    }

    static synchronized Object searchCameras(Object user, String key, JNIError e) {
        Binding b = live(user, e);
        if (b == null) return null;
        if (key == null || key.trim().isEmpty()) {
            fail(e, BAD_PARAM);
            return null;
        }
        Session s = b.session;
        String k = key.trim().toLowerCase(Locale.ROOT);
        ok(e);
        return fresh(s, CAMERA_LIST, new Pager(() -> {
            List<Object> out = new ArrayList<>();
            for (Site.CameraData c : Site.get().cameras) {
                if (c.name != null && c.name.toLowerCase(Locale.ROOT).contains(k)) out.add(camera(s, c));
            }
            return out;
        }));
    }

    /** Alarms with start <= time <= end (start < time for a refresh), only marked ones when markFilter is 1, newest first. */
    static synchronized Object alarmList(Object user, int startSec, int endSec, int markFilter, boolean refresh, JNIError e) {
        Binding b = live(user, e);
        if (b == null) return null;
        if (endSec != 0 && startSec > endSec) {
            fail(e, BAD_PARAM);
            return null;
        }
        Session s = b.session;
        ok(e);
        return fresh(s, ALARM_LIST, new Pager(() -> {
            List<Site.AlarmData> hits = new ArrayList<>();
            for (Site.AlarmData a : Site.get().alarms) {
                long t = Site.time(a.time);
                if (refresh ? t <= startSec : t < startSec) continue;
                if (endSec != 0 && t > endSec) continue;
                if (markFilter == 1 && !a.marked) continue;
                hits.add(a);
            }
            hits.sort((x, y) -> Long.compare(Site.time(y.time), Site.time(x.time)));
            List<Object> out = new ArrayList<>();
            for (Site.AlarmData a : hits) out.add(object(s, "alarm:" + a.id, ALARM, a));
            return out;
        }));
    }

    static synchronized boolean markAlarm(Object user, Object alarm, boolean marked, JNIError e) {
        Binding b = live(user, e);
        if (b == null) return false;
        Object a = bound(alarm);
        if (!(a instanceof Site.AlarmData)) {
            fail(e, BAD_PARAM);
            return false;
        }
        ((Site.AlarmData) a).marked = marked;
        ok(e);
        return true;
    }

    static synchronized boolean favorite(Object user, Object camera, boolean add, JNIError e) {
        Binding b = live(user, e);
        if (b == null) return false;
        Object c = bound(camera);
        if (!(c instanceof Site.CameraData) || !Site.cameraExists(((Site.CameraData) c).id)) {
            fail(e, CAMERA_NOT_EXIST);
            return false;
        }
        List<String> favs = userOf(b.session).favorites;
        String id = ((Site.CameraData) c).id;
        // The library changes the favourites list its behaviour already holds, too.
        Binding held = binding(b.session.objects.get("favorites"));
        Pager p = held == null ? null : (Pager) held.data;
        if (add && !favs.contains(id)) {
            favs.add(id);
            if (p != null) p.all.add(p.end++, camera);
        }
        if (!add && favs.remove(id) && p != null) {
            for (int i = 0; i < p.all.size(); i++) {
                if (bound(p.all.get(i)) != c) continue;
                p.all.remove(i);
                if (i < p.end) p.end--;
                break;
            }
        }
        ok(e);
        return true;
    }

    static synchronized boolean isFavorite(Object camera, JNIError e) {
        Binding b = live(camera, e);
        if (b == null) return false;
        ok(e);
        return userOf(b.session).favorites.contains(((Site.CameraData) b.data).id);
    }

    static synchronized Object createModifyView(Object user, JNIError e) {
        Binding b = live(user, e);
        if (b == null) return null;
        ok(e);
        return fresh(b.session, MODIFY_VIEW, "modify");
    }

    /** Checks a view as the app sends it (DOModifyView fields): its name and the cameras of its items. */
    private static Site.ViewData viewFrom(Session s, String name, int type, Object[] items, JNIError e) {
        if (name == null || name.trim().isEmpty()) {
            fail(e, BAD_PARAM);
            return null;
        }
        Site.ViewData v = new Site.ViewData();
        v.name = name;
        if (items != null) {
            for (Object it : items) {
                if (it == null) continue;
                com.velvimex.hw.business.domain.DOViewItem item = (com.velvimex.hw.business.domain.DOViewItem) it;
                Object c = bound(item.camera);
                if (!(c instanceof Site.CameraData)) {
                    fail(e, CAMERA_NOT_EXIST);
                    return null;
                }
                Site.ViewItemData d = new Site.ViewItemData();
                d.window = item.windowNo;
                d.camera = ((Site.CameraData) c).id;
                v.items.add(d);
            }
        }
        v.split = type >= 0 ? type : v.split;
        return v;
    }

    static synchronized boolean addView(Object user, String name, int type, Object[] items, JNIError e) {
        Binding b = live(user, e);
        if (b == null) return false;
        Site.UserData u = userOf(b.session);
        Site.ViewData v = viewFrom(b.session, name, type, items, e);
        if (v == null) return false;
        for (Site.ViewData o : u.views) {
            if (o.name.equals(name)) {
                fail(e, VIEW_NAME_EXIST);
                return false;
            }
        }
        int n = u.views.size() + 1;
        while (findView(u, "v" + n) != null) n++;
        v.id = "v" + n;
        u.views.add(v);
        ok(e);
        return true;
    }

    static synchronized boolean editView(Object user, String name, int type, Object[] items, Object view, JNIError e) {
        Binding b = live(user, e);
        if (b == null) return false;
        Site.UserData u = userOf(b.session);
        Object vd = bound(view);
        if (!(vd instanceof Site.ViewData) || !u.views.contains(vd)) {
            fail(e, VIEW_NOT_EXIST);
            return false;
        }
        Site.ViewData v = viewFrom(b.session, name, type, items, e);
        if (v == null) return false;
        for (Site.ViewData o : u.views) {
            if (o != vd && o.name.equals(name)) {
                fail(e, VIEW_NAME_EXIST);
                return false;
            }
        }
        Site.ViewData target = (Site.ViewData) vd;
        target.name = v.name;
        target.split = type >= 0 ? type : target.split;
        target.items = v.items;
        ok(e);
        return true;
    }

    static synchronized boolean deleteView(Object user, Object view, JNIError e) {
        Binding b = live(user, e);
        if (b == null) return false;
        Object vd = bound(view);
        if (!(vd instanceof Site.ViewData) || !userOf(b.session).views.remove(vd)) {
            fail(e, VIEW_NOT_EXIST);
            return false;
        }
        ok(e);
        return true;
    }

    static synchronized Object ptzBehavior(Object user, Object camera, JNIError e) {
        Binding b = live(user, e);
        if (b == null) return null;
        Object c = bound(camera);
        if (!(c instanceof Site.CameraData)) {
            fail(e, CAMERA_NOT_EXIST);
            return null;
        }
        ok(e);
        return object(b.session, "ptz:" + ((Site.CameraData) c).id, PTZ, c);
    }

    /** Permission types: 0 live view, 1 playback, 2 PTZ, 3 voice talk, 4 recording. */
    static synchronized boolean permission(Object user, Object camera, int type, JNIError e) {
        Binding b = live(user, e);
        if (b == null) return false;
        Object c = bound(camera);
        if (!(c instanceof Site.CameraData)) {
            fail(e, CAMERA_NOT_EXIST);
            return false;
        }
        Site.Rights r = ((Site.CameraData) c).rights;
        ok(e);
        switch (type) {
            case 0: return r.live;
            case 1: return r.playback;
            case 2: return r.ptz;
            case 3: return r.talk;
            case 4: return r.record;
            default:
                fail(e, BAD_PARAM);
                return false;
        }
    }

    static synchronized String userName(Object user, JNIError e) {
        Binding b = live(user, e);
        return b == null ? null : b.session.userName;
    }

    static synchronized int userType(Object user, JNIError e) {
        Binding b = live(user, e);
        return b == null ? 0 : userOf(b.session).type;
    }

    // ---------------------------------------------------------------- DOArea

    static synchronized Object subAreas(Object area, JNIError e) {
        Binding b = live(area, e);
        if (b == null) return null;
        Session s = b.session;
        String id = ((Site.AreaData) b.data).id;
        ok(e);
        return object(s, "areas:" + id, AREA_LIST, new Pager(() -> {
            List<Object> out = new ArrayList<>();
            for (Site.AreaData a : Site.get().areas) if (id.equals(a.parent)) out.add(area(s, a));
            return out;
        }));
    }

    static synchronized Object areaCameras(Object area, JNIError e) {
        Binding b = live(area, e);
        if (b == null) return null;
        Session s = b.session;
        String id = ((Site.AreaData) b.data).id;
        ok(e);
        return object(s, "cameras:" + id, CAMERA_LIST, new Pager(() -> {
            List<Object> out = new ArrayList<>();
            for (Site.CameraData c : Site.get().cameras) if (id.equals(c.area)) out.add(camera(s, c));
            return out;
        }));
    }

    /** The parent area of an area (by its "parent") or of a camera (by its "area"); null for the root. */
    static synchronized Object fatherArea(Object obj, JNIError e) {
        Binding b = live(obj, e);
        if (b == null) return null;
        String parent = b.data instanceof Site.AreaData ? ((Site.AreaData) b.data).parent : ((Site.CameraData) b.data).area;
        ok(e);
        if (parent == null) return null;
        Site.AreaData a = Site.area(parent);
        if (a == null) {
            fail(e, AREA_NOT_EXIST);
            return null;
        }
        return area(b.session, a);
    }

    static synchronized String areaName(Object area, JNIError e) {
        Binding b = live(area, e);
        if (b == null) return null;
        ok(e);
        return ((Site.AreaData) b.data).name;
    }

    // ---------------------------------------------------------------- list behaviors

    static synchronized void page(Object behavior, int which, JNIError e) {
        Binding b = live(behavior, e);
        if (b == null) return;
        Pager p = (Pager) b.data;
        if (which < 0) p.prev(e);
        else if (which == 0) p.first(e);
        else p.next(e);
    }

    @SuppressWarnings("rawtypes")
    static synchronized ArrayList all(Object behavior, JNIError e) {
        Binding b = live(behavior, e);
        if (b == null) return null;
        ok(e);
        return list(((Pager) b.data).loaded());
    }

    static synchronized boolean hasMore(Object behavior, JNIError e) {
        Binding b = live(behavior, e);
        if (b == null) return false;
        ok(e);
        return ((Pager) b.data).hasMore();
    }

    // ---------------------------------------------------------------- DOCamera

    /** The camera data of a live camera object, checked against the site (it may have gone). */
    static synchronized Site.CameraData camera(Object camera, JNIError e) {
        Binding b = live(camera, e);
        if (b == null) return null;
        Site.CameraData c = Site.camera(((Site.CameraData) b.data).id);
        if (c == null) {
            fail(e, CAMERA_NOT_EXIST);
            return null;
        }
        ok(e);
        return c;
    }

    @SuppressWarnings("rawtypes")
    static synchronized ArrayList storageLocations(Object camera) {
        Site.CameraData c = camera(camera, new JNIError());
        if (c == null) return null;
        Binding b = binding(camera);
        List<Object> out = new ArrayList<>();
        List<Site.StorageData> st = c.storage;
        for (int i = 0; i < st.size(); i++) {
            out.add(object(b.session, "storage:" + c.id + ":" + i, STORAGE_LOCATION, new Storage(c, st.get(i))));
        }
        return list(out);
    }

    /** A JPEG of the camera's picture: its own colour with its name, at the asked size. */
    static byte[] snapshot(Object camera, int width, int height, JNIError e) {
        Site.CameraData c = camera(camera, e);
        if (c == null) return null;
        if (!c.rights.live) {
            fail(e, NO_RIGHT);
            return null;
        }
        if (!c.online) {
            fail(e, RECEIVE_TIMEOUT);
            return null;
        }
        int w = width > 0 ? width : 320, h = height > 0 ? height : 240;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x404040 | (c.id.hashCode() & 0x7F7F7F)));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(8, h / 10)));
        g.drawString(c.name, 8, h - 8);
        g.dispose();
        ok(e);
        return encode(img, "jpg");
    }

    // ---------------------------------------------------------------- storage, records

    static synchronized Storage storage(Object location, JNIError e) {
        Binding b = live(location, e);
        if (b == null) return null;
        ok(e);
        return (Storage) b.data;
    }

    @SuppressWarnings("rawtypes")
    static synchronized ArrayList searchRecords(Object location, Object camera, int startSec, int endSec, JNIError e) {
        Binding lb = live(location, e);
        if (lb == null) return null;
        Site.CameraData c = camera(camera, e);
        if (c == null) return null;
        if (!c.rights.playback) {
            fail(e, NO_RIGHT);
            return null;
        }
        if (startSec > endSec) {
            fail(e, BAD_PARAM);
            return null;
        }
        List<Object> out = new ArrayList<>();
        for (long[] r : Site.recordings(c.id, startSec, endSec)) out.add(fresh(lb.session, RECORD_SEGMENT, r));
        ok(e);
        return list(out);
    }

    /** A player Date (month 1-based) of a record segment's begin (0) or end (1). */
    static synchronized Object segmentDate(Object segment, int which, JNIError e) {
        Binding b = binding(segment);
        if (b == null) {
            fail(e, BAD_PARAM);
            return null;
        }
        long sec = ((long[]) b.data)[which];
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTimeInMillis(sec * 1000);
        com.velvimex.hw.player.Date d = (com.velvimex.hw.player.Date) create(DATE);
        d.year = cal.get(java.util.Calendar.YEAR);
        d.month = cal.get(java.util.Calendar.MONTH) + 1;
        d.day = cal.get(java.util.Calendar.DAY_OF_MONTH);
        d.hour = cal.get(java.util.Calendar.HOUR_OF_DAY);
        d.minutes = cal.get(java.util.Calendar.MINUTE);
        d.seconds = cal.get(java.util.Calendar.SECOND);
        ok(e);
        return d;
    }

    // ---------------------------------------------------------------- DOView

    static synchronized Site.ViewData view(Object view, JNIError e) {
        Binding b = live(view, e);
        if (b == null) return null;
        Site.ViewData v = (Site.ViewData) b.data;
        if (!userOf(b.session).views.contains(v)) {
            fail(e, VIEW_NOT_EXIST);
            return null;
        }
        ok(e);
        return v;
    }

    @SuppressWarnings("rawtypes")
    static synchronized ArrayList viewItems(Object view, JNIError e) {
        Site.ViewData v = view(view, e);
        if (v == null) return null;
        Session s = binding(view).session;
        List<Object> out = new ArrayList<>();
        for (Site.ViewItemData d : v.items) {
            Site.CameraData c = Site.camera(d.camera);
            if (c == null) continue;
            com.velvimex.hw.business.domain.DOViewItem item = (com.velvimex.hw.business.domain.DOViewItem)
                    object(s, "viewitem:" + v.id + ":" + d.window, VIEW_ITEM, d);
            item.windowNo = d.window;
            item.camera = (com.velvimex.hw.business.domain.DOCamera) camera(s, c);
            out.add(item);
        }
        return list(out);
    }

    // ---------------------------------------------------------------- DOAlarm

    static synchronized Site.AlarmData alarm(Object alarm, JNIError e) {
        Binding b = live(alarm, e);
        if (b == null) return null;
        ok(e);
        return (Site.AlarmData) b.data;
    }

    @SuppressWarnings("rawtypes")
    static synchronized ArrayList alarmCameras(Object alarm, JNIError e) {
        Site.AlarmData a = alarm(alarm, e);
        if (a == null) return null;
        Session s = binding(alarm).session;
        List<Object> out = new ArrayList<>();
        for (String id : a.cameras) {
            Site.CameraData c = Site.camera(id);
            if (c != null) out.add(camera(s, c));
        }
        return list(out);
    }

    /** An alarm object's date: the push's own for an alarm made from a push, else the server's. */
    static synchronized String alarmDate(Object alarm, Site.AlarmData a) {
        return pushDates.containsKey(alarm) ? pushDates.get(alarm) : alarmDate(a);
    }

    /** The alarm time as the server type sends it: epoch seconds (Professional) or UTC "yyyy-MM-ddTHH:mm:ssZ". */
    static String alarmDate(Site.AlarmData a) {
        long t = Site.time(a.time);
        if (Site.get().server.type == 1) return String.valueOf(t);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new java.util.Date(t * 1000));
    }

    // ---------------------------------------------------------------- PTZ

    private static final Map<String, Set<Integer>> presets = new HashMap<>();

    /** Checks a PTZ command against the camera: its PTZ capability, the PTZ right, online, the parameters. */
    static synchronized void ptz(Object behavior, String op, int action, int speed, int presetId, boolean points, JNIError e) {
        Binding b = live(behavior, e);
        if (b == null) return;
        Site.CameraData c = Site.camera(((Site.CameraData) b.data).id);
        if (c == null) {
            fail(e, CAMERA_NOT_EXIST);
            return;
        }
        if (!c.rights.ptz) {
            fail(e, PTZ_NO_RIGHT);
            return;
        }
        if (!c.ptz) {
            fail(e, BAD_PARAM);
            return;
        }
        if (!c.online) {
            fail(e, RECEIVE_TIMEOUT);
            return;
        }
        Set<Integer> set = presets.computeIfAbsent(c.id, k -> new HashSet<>());
        switch (op) {
            case "SetPreset":
            case "DeletePreset":
            case "MoveToPreset":
                if (presetId < 1 || presetId > 256 || (!op.equals("SetPreset") && !set.contains(presetId))) {
                    fail(e, BAD_PARAM);
                    return;
                }
                if (op.equals("SetPreset")) set.add(presetId);
                if (op.equals("DeletePreset")) set.remove(presetId);
                break;
            case "3DZoom":
                if (!points) {
                    fail(e, BAD_PARAM);
                    return;
                }
                break;
            default:
                if (action < 0) {
                    fail(e, BAD_PARAM);
                    return;
                }
        }
        ok(e);
    }
}
