package com.velvimex.hw.base.util;

import com.velvimex.hw.base.constant.StoragePaths;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where pictures, clips and their thumbnails are written. The app folder holds one folder per day
 * (yyyy-MM-dd, the layout MediaFileManager reads back); a capture first gets a base path there
 * without extension, "<name>_<index>_<time to the millisecond>" (the shape LocalPlayer reads back;
 * name is the camera or source, index counts the bases given out, so that two of one name in one
 * millisecond differ), then:
 * <ul>
 * <li>picture: base + ".jpg"</li>
 * <li>clip: base + ".mp4"</li>
 * <li>thumbnail: the day folder's "thumbnail" folder, the base's file name + ".jpg"</li>
 * </ul>
 * The second-stage calls take a flag: true creates the folder the file goes in; they return null
 * when it cannot be made. The callers name each stage in several ways; each name below says which
 * one it is.
 */
public class PathUtil {

    static final String PICTURE_SUFFIX = ".jpg";
    static final String RECORD_SUFFIX = ".mp4";
    static final String THUMBNAIL_DIR = "thumbnail";

    private static int index;

    private PathUtil() {
    }

    // ---- base path of a new capture ----

    public static synchronized String getBasePath(String name) {
        Date now = new Date();
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(now);
        return StoragePaths.SDCARD_APP_DIR + "/" + day + "/" + name + "_" + index++ + "_" + time;
    }

    public static String getSnapshotBaseName(String name) {
        return getBasePath(name);
    }

    public static String getSnapshotPath(String name) {
        return getBasePath(name);
    }

    public static String getSnapshotDir(String name) {
        return getBasePath(name);
    }

    public static String getFilePath(String name) {
        return getBasePath(name);
    }

    public static String getPath(String name) {
        return getBasePath(name);
    }

    // ---- picture ----

    public static String getPicturePath(String basePath, boolean create) {
        return prepare(basePath + PICTURE_SUFFIX, create);
    }

    public static String getSnapshotFilePath(String basePath, boolean create) {
        return getPicturePath(basePath, create);
    }

    public static String getSnapshotPath(String basePath, boolean create) {
        return getPicturePath(basePath, create);
    }

    // ---- clip ----

    public static String getRecordFilePath(String basePath, boolean create) {
        return prepare(basePath + RECORD_SUFFIX, create);
    }

    public static String getSnapshotFile(String basePath, boolean create) {
        return getRecordFilePath(basePath, create);
    }

    public static String getDirectoryPath(String basePath, boolean create) {
        return getRecordFilePath(basePath, create);
    }

    public static String getPath(String basePath, boolean create) {
        return getRecordFilePath(basePath, create);
    }

    // ---- thumbnail ----

    public static String getThumbnailPath(String basePath, boolean create) {
        if (basePath == null) {
            return null;
        }
        File base = new File(basePath);
        File thumbnail = new File(new File(base.getParentFile(), THUMBNAIL_DIR), base.getName() + PICTURE_SUFFIX);
        return prepare(thumbnail.getPath(), create);
    }

    public static String getSnapshotThumbPath(String basePath, boolean create) {
        return getThumbnailPath(basePath, create);
    }

    public static String getSnapshotFileName(String basePath, boolean create) {
        return getThumbnailPath(basePath, create);
    }

    public static String getPathName(String basePath, boolean create) {
        return getThumbnailPath(basePath, create);
    }

    public static String getRecordFile(String basePath, boolean create) {
        return getThumbnailPath(basePath, create);
    }

    public static String getCameraFilePath(String basePath, boolean create) {
        return getThumbnailPath(basePath, create);
    }

    private static String prepare(String path, boolean create) {
        if (create) {
            File dir = new File(path).getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
        }
        return path;
    }
}
