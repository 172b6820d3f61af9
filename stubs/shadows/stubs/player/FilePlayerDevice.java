/*
 * Stand-in for the vendor's native file player behind com.velvimex.hw.player.DOFilePlayer: plays a clip
 * file the player stand-in recorded (a header packet then frame packets) through the app's AndroidPlayM4
 * bridge into the PlayM4 Player stand-in, and reports start, seek and end to the FilePlayerCallbackBridge
 * once the matching frame is shown or the file is played out. Times are in seconds.
 */
package stubs.player;

import android.view.SurfaceView;

import com.velvimex.hw.player.AndroidPlayM4;
import com.velvimex.hw.player.DOFilePlayer;
import com.velvimex.hw.player.FilePlayerCallbackBridge;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.Map;

public final class FilePlayerDevice {

    private static final Map<Object, File> byPlayer = new IdentityHashMap<Object, File>();
    private static final Map<Object, File> byBridge = new IdentityHashMap<Object, File>();

    private FilePlayerDevice() {
    }

    static synchronized File create(DOFilePlayer player, AndroidPlayM4 m4, FilePlayerCallbackBridge bridge, SurfaceView view) {
        File f = new File(player, m4, bridge, view);
        byPlayer.put(player, f);
        byBridge.put(m4, f);
        return f;
    }

    static synchronized File of(Object player) {
        return byPlayer.get(player);
    }

    static synchronized File ofBridge(Object m4) {
        return byBridge.get(m4);
    }

    static final class File {
        static final int NONE = 0, STARTED = 1, SEEKED = 2;

        final DOFilePlayer player;
        final AndroidPlayM4 m4;
        final FilePlayerCallbackBridge bridge;
        final SurfaceView view;
        int port = -1;
        volatile int pending = NONE;
        boolean shown;
        boolean paused;

        File(DOFilePlayer player, AndroidPlayM4 m4, FilePlayerCallbackBridge bridge, SurfaceView view) {
            this.player = player;
            this.m4 = m4;
            this.bridge = bridge;
            this.view = view;
        }

        synchronized int start(String path) {
            if (port >= 0) return PlayerDevice.ORDER_ERROR;
            if (path == null || !new java.io.File(path).isFile()) return PlayerDevice.PARAM_ERROR;
            port = m4.getPort();
            if (port < 0) return PlayerDevice.NOT_SUPPORTED;
            if (m4.openFile(port, path) != 1) {
                m4.freePort(port);
                port = -1;
                return PlayerDevice.NO_RECORD;
            }
            m4.setFileEndCB(port);
            m4.setDisplayCB(port);
            pending = STARTED;
            if (m4.play(port, view) != 1) {
                m4.closeFile(port);
                m4.freePort(port);
                port = -1;
                pending = NONE;
                return PlayerDevice.NO_RECORD;
            }
            return PlayerDevice.OK;
        }

        synchronized void stop() {
            if (port < 0) return;
            m4.stop(port);
            m4.closeFile(port);
            m4.freePort(port);
            port = -1;
            pending = NONE;
            shown = false;
        }

        synchronized int pause(boolean pause) {
            if (port < 0 || paused == pause) return PlayerDevice.ORDER_ERROR;
            if (m4.pause(port, pause ? 1 : 0) != 1) return PlayerDevice.ORDER_ERROR;
            paused = pause;
            return PlayerDevice.OK;
        }

        synchronized int seek(int seconds) {
            if (port < 0) return PlayerDevice.ORDER_ERROR;
            if (m4.setPlayedTimeEx(port, seconds * 1000) != 1) return PlayerDevice.PARAM_ERROR;
            pending = SEEKED;
            return PlayerDevice.OK;
        }

        synchronized int setAudioState(boolean on) {
            if (port < 0) return PlayerDevice.ORDER_ERROR;
            return (on ? m4.playSound(port) : m4.stopSound()) == 1 ? PlayerDevice.OK : PlayerDevice.ORDER_ERROR;
        }

        synchronized int snapshot(String path) {
            if (port < 0 || !shown) return PlayerDevice.ORDER_ERROR;
            byte[] buf = new byte[2 * 1024 * 1024];
            int size = m4.getJPEG(port, buf, buf.length);
            if (size <= 0) return PlayerDevice.NOT_SUPPORTED;
            java.io.File f = new java.io.File(path);
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(buf, 0, size);
            } catch (IOException e) {
                return PlayerDevice.NO_RECORD;
            }
            return PlayerDevice.OK;
        }

        synchronized int playedTime() {
            return port < 0 ? 0 : m4.getPlayedTime(port);
        }

        synchronized int fileTime() {
            return port < 0 ? 0 : (int) m4.getFileTime(port);
        }

        void onDisplay(int displayPort) {
            int event;
            synchronized (this) {
                if (displayPort != port) return;
                shown = true;
                event = pending;
                pending = NONE;
            }
            if (event == STARTED) {
                bridge.didFinishStartingPlay(player, PlayerDevice.OK);
            } else if (event == SEEKED) {
                bridge.didFinishSeeking(player, PlayerDevice.OK);
            }
        }

        void onPlayEnd(int endPort) {
            synchronized (this) {
                if (endPort != port) return;
            }
            bridge.didFinishPlay(player);
        }
    }
}
