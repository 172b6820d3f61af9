/*
 * Stand-in for the vendor's native FTP client library "HCNetUtils" that business/ftp reaches over
 * JNA (HCNetUtilsByJNA): each handle is a served FTP client (Apache commons-net FTPClient) talking
 * to the FTP server named in the request (on this machine: FtpServerStandIn). Uploads run on a
 * worker thread as the library's do; NET_FTP_Control answers status, pause, size, mkdir and cd.
 * The system property "ftp.rate" (bytes per second, default 0 = no limit) paces the link.
 */
package stubs.upload;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.velvimex.hw.business.ftp.HCNetUtilsByJNA;
import com.velvimex.hw.business.ftp.HCNetUtilsByJNA$NET_UTILS_FTP_FILE_INFO;
import com.velvimex.hw.business.ftp.HCNetUtilsByJNA$NET_UTILS_FTP_SERVER_INFO;
import com.velvimex.hw.business.ftp.HCNetUtilsByJNA$NET_UTILS_FTP_UPLOAD_FILEINFO;
import com.velvimex.hw.business.ftp.HCNetUtilsByJNA$NET_UTILS_FTP_UPLOAD_FILESIZE;
import com.velvimex.hw.business.ftp.HCNetUtilsByJNA$NET_UTILS_FTP_UPLOAD_STATUS;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class FtpClients implements HCNetUtilsByJNA {
    /** Status codes of FTP_UPLOAD_GETSTATUS, as the app reads them. */
    public static final int STATUS_DONE = 1, STATUS_UPLOADING = 2, STATUS_NETERROR = 3, STATUS_FAIL = 5;
    /** Last-error codes (NET_UTILS_GetLastError). */
    public static final int ERR_NONE = 0, ERR_CONNECT = 1, ERR_LOGIN = 2, ERR_COMMAND = 3, ERR_TRANSFER = 4,
            ERR_HANDLE = 5;

    static final FtpClients INSTANCE = new FtpClients();
    static volatile int lastError;

    private final Map<Integer, Client> clients = new HashMap<>();
    private int nextHandle;

    /** One connection and its (at most one) running upload. */
    static final class Client {
        final FTPClient ftp = new FTPClient();
        volatile int status;
        volatile long sent;
        volatile long total;
        volatile boolean stop;
        Thread worker;
    }

    private FtpClients() {
    }

    private synchronized Client client(int handle) {
        Client c = clients.get(handle);
        if (c == null) {
            lastError = ERR_HANDLE;
        }
        return c;
    }

    private static String text(byte[] bytes) {
        int n = 0;
        while (n < bytes.length && bytes[n] != 0) n++;
        return new String(bytes, 0, n, StandardCharsets.UTF_8);
    }

    @Override
    public int NET_FTP_CreateClient(Pointer lpServerAddr) {
        HCNetUtilsByJNA$NET_UTILS_FTP_SERVER_INFO info =
                Structure.newInstance(HCNetUtilsByJNA$NET_UTILS_FTP_SERVER_INFO.class, lpServerAddr);
        info.read();
        Client c = new Client();
        try {
            c.ftp.setConnectTimeout(3000);
            c.ftp.connect(text(info.szSvrAddr), info.wSvrPort & 0xffff);
            if (!FTPReply.isPositiveCompletion(c.ftp.getReplyCode())) {
                c.ftp.disconnect();
                lastError = ERR_CONNECT;
                return -1;
            }
            if (!c.ftp.login(text(info.szUserName), text(info.szPassword))) {
                c.ftp.disconnect();
                lastError = ERR_LOGIN;
                return -1;
            }
            c.ftp.enterLocalPassiveMode();
            c.ftp.setFileType(FTP.BINARY_FILE_TYPE);
        } catch (IOException e) {
            lastError = ERR_CONNECT;
            return -1;
        }
        synchronized (this) {
            int handle = nextHandle++;
            clients.put(handle, c);
            lastError = ERR_NONE;
            return handle;
        }
    }

    @Override
    public boolean NET_FTP_Control(int lHandle, int dwCommand, Pointer lpInBuffer, int dwInSize, Pointer lpOutBuffer,
                                   int dwOutSize) {
        Client c = client(lHandle);
        if (c == null) {
            return false;
        }
        switch (dwCommand) {
            case FTP_UPLOAD_GETSTATUS: {
                HCNetUtilsByJNA$NET_UTILS_FTP_UPLOAD_STATUS out =
                        Structure.newInstance(HCNetUtilsByJNA$NET_UTILS_FTP_UPLOAD_STATUS.class, lpOutBuffer);
                out.dwStatus = c.status;
                out.dwSendedSize = (int) c.sent;
                out.dwProgress = c.total <= 0 ? 0 : (int) (c.sent * 100 / c.total);
                out.write();
                return true;
            }
            case FTP_UPLOAD_PAUSE:
                stopWorker(c);
                return true;
            case FTP_UPLOAD_GETSIZE: {
                HCNetUtilsByJNA$NET_UTILS_FTP_UPLOAD_FILEINFO in =
                        Structure.newInstance(HCNetUtilsByJNA$NET_UTILS_FTP_UPLOAD_FILEINFO.class, lpInBuffer);
                in.read();
                HCNetUtilsByJNA$NET_UTILS_FTP_UPLOAD_FILESIZE out =
                        Structure.newInstance(HCNetUtilsByJNA$NET_UTILS_FTP_UPLOAD_FILESIZE.class, lpOutBuffer);
                synchronized (c) {
                    try {
                        String size = c.ftp.getSize(text(in.szDstFile));
                        // No such file yet: nothing of it is on the server.
                        out.dwStatus = c.ftp.getReplyCode();
                        out.dwSize = size == null ? 0 : (int) Long.parseLong(size.trim());
                    } catch (IOException e) {
                        lastError = ERR_COMMAND;
                        return false;
                    }
                }
                out.write();
                return true;
            }
            case FTP_UPLOAD_MKDIR:
            case FTP_UPLOAD_CHANGEDIR: {
                String path = lpInBuffer.getString(0, StandardCharsets.UTF_8.name());
                synchronized (c) {
                    try {
                        boolean ok = dwCommand == FTP_UPLOAD_MKDIR
                                ? c.ftp.makeDirectory(path) || c.ftp.changeWorkingDirectory(path)
                                : c.ftp.changeWorkingDirectory(path);
                        if (!ok) lastError = ERR_COMMAND;
                        return ok;
                    } catch (IOException e) {
                        lastError = ERR_COMMAND;
                        return false;
                    }
                }
            }
            default:
                lastError = ERR_COMMAND;
                return false;
        }
    }

    @Override
    public boolean NET_FTP_UploadFile(int lHandle, Pointer lpFileInfo) {
        final Client c = client(lHandle);
        if (c == null) {
            return false;
        }
        HCNetUtilsByJNA$NET_UTILS_FTP_FILE_INFO info =
                Structure.newInstance(HCNetUtilsByJNA$NET_UTILS_FTP_FILE_INFO.class, lpFileInfo);
        info.read();
        final File local = new File(text(info.szFileName));
        final String remote = text(info.szDstDir) + text(info.szFtpFileName);
        final long offset = Math.max(0, info.dwOffset);
        if (!local.isFile() || offset > local.length() || c.worker != null && c.worker.isAlive()) {
            lastError = ERR_TRANSFER;
            return false;
        }
        c.total = local.length();
        c.sent = offset;
        c.stop = false;
        c.status = STATUS_UPLOADING;
        c.worker = new Thread(() -> upload(c, local, remote, offset), "ftp-upload-" + lHandle);
        c.worker.start();
        return true;
    }

    private static void upload(Client c, File local, String remote, long offset) {
        long rate = Long.getLong("ftp.rate", 0);
        byte[] buffer = new byte[rate > 0 ? (int) Math.max(1, Math.min(8192, rate / 10)) : 8192];
        synchronized (c) {
            try (InputStream in = new FileInputStream(local)) {
                long skipped = 0;
                while (skipped < offset) skipped += in.skip(offset - skipped);
                OutputStream out = offset > 0 ? c.ftp.appendFileStream(remote) : c.ftp.storeFileStream(remote);
                if (out == null) {
                    lastError = ERR_TRANSFER;
                    c.status = STATUS_FAIL;
                    return;
                }
                long started = System.nanoTime(), count = 0;
                int n;
                while (!c.stop && (n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    out.flush();
                    count += n;
                    c.sent = offset + count;
                    if (rate > 0) {
                        long due = started + count * 1_000_000_000L / rate - System.nanoTime();
                        if (due > 0) Thread.sleep(due / 1_000_000, (int) (due % 1_000_000));
                    }
                }
                out.close();
                boolean ok = c.ftp.completePendingCommand();
                if (c.stop) {
                    return;
                }
                c.status = ok ? STATUS_DONE : STATUS_FAIL;
                if (!ok) lastError = ERR_TRANSFER;
            } catch (IOException e) {
                lastError = ERR_TRANSFER;
                c.status = STATUS_NETERROR;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void stopWorker(Client c) {
        c.stop = true;
        Thread t = c.worker;
        if (t != null) {
            try {
                t.join(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public boolean NET_FTP_DestroyClient(int lHandle) {
        Client c;
        synchronized (this) {
            c = clients.remove(lHandle);
        }
        if (c == null) {
            lastError = ERR_HANDLE;
            return false;
        }
        stopWorker(c);
        synchronized (c) {
            try {
                if (c.ftp.isConnected()) {
                    c.ftp.logout();
                    c.ftp.disconnect();
                }
            } catch (IOException e) {
                // the connection is gone either way
            }
        }
        return true;
    }
}
