package com.velvimex.hw.base.util;

import com.sun.jna.Memory;
import com.velvimex.hw.business.ftp.HCNNetUtilsJNAInstance;
import com.velvimex.hw.business.ftp.HCNetUtilsByJNA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers: delete a tree, write bytes to a file, and make the upload folder on the FTP
 * server.
 */
public class FileUtil {

    private static final String TAG = "FileUtil";
    /** Size of a path buffer handed to the FTP client (the size of its szDstDir field). */
    private static final int FTP_PATH_SIZE = 256;

    private FileUtil() {
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /** Writes data to path, making the folder dir first; false when it cannot be written. */
    public static boolean writeFile(String dir, String path, byte[] data) {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(data);
            return true;
        } catch (IOException e) {
            LogUtil.error(TAG, "writeFile failed: " + e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing more to do
                }
            }
        }
    }

    /**
     * Makes remotePath/name/ on the FTP server of the client handle, one level at a time
     * (FTP_UPLOAD_MKDIR; a level that exists already fails and is passed over), then changes into
     * it (FTP_UPLOAD_CHANGEDIR), whose result is returned. Each call's input buffer is the folder
     * path, NUL-terminated, in 256 bytes. On success out holds the folder, ending with "/".
     */
    public static boolean makeFtpDirs(int handle, String remotePath, String name, StringBuilder out) {
        String full = (remotePath == null ? "" : remotePath) + "/" + (name == null ? "" : name);
        StringBuilder path = new StringBuilder("/");
        for (String part : full.split("/")) {
            if (part.length() == 0) {
                continue;
            }
            path.append(part).append('/');
            ftpControl(handle, HCNetUtilsByJNA.FTP_UPLOAD_MKDIR, path.toString());
        }
        if (!ftpControl(handle, HCNetUtilsByJNA.FTP_UPLOAD_CHANGEDIR, path.toString())) {
            LogUtil.error(TAG, "cannot enter FTP folder " + path);
            return false;
        }
        out.setLength(0);
        out.append(path);
        return true;
    }

    private static boolean ftpControl(int handle, int command, String path) {
        byte[] bytes = path.getBytes();
        Memory buffer = new Memory(FTP_PATH_SIZE);
        buffer.clear();
        buffer.write(0, bytes, 0, Math.min(bytes.length, FTP_PATH_SIZE - 1));
        return HCNNetUtilsJNAInstance.getInstance().NET_FTP_Control(handle, command, buffer, FTP_PATH_SIZE, null, 0);
    }
}
