package com.velvimex.hw.store;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.velvimex.hw.base.constant.StoragePaths;
import com.velvimex.hw.base.util.PathUtil;
import com.velvimex.hw.entity.Image;
import com.velvimex.hw.entity.Image.ImageType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's own pictures (.jpg) and clips (.mp4), kept in one folder per day (yyyy-MM-dd) under the
 * app folder. Keys are the day folders, newest first; each day's images are newest first.
 */
public class MediaFileManager {
    private static MediaFileManager instance;

    private final List<String> keys = new ArrayList<String>();
    private final Map<String, List<Image>> images = new HashMap<String, List<Image>>();

    public static synchronized MediaFileManager getInstance() {
        if (instance == null) {
            instance = new MediaFileManager();
            instance.reload();
        }
        return instance;
    }

    /** Scans the app folder again. */
    @SuppressWarnings("unchecked")
    public synchronized void reload() {
        keys.clear();
        images.clear();
        String[] dates = new File(StoragePaths.SDCARD_APP_DIR).list(new DateNameFilter());
        if (dates == null) {
            return;
        }
        Arrays.sort(dates, new ReverseStringComparator(this));
        for (String date : dates) {
            File dir = new File(StoragePaths.SDCARD_APP_DIR, date);
            List<Image> list = new ArrayList<Image>();
            Set<String> thumbnails = new HashSet<String>();
            addFiles(list, thumbnails, dir, dir.list(new Mp4Filter()), ImageType.VIDEO, date);
            addFiles(list, thumbnails, dir, dir.list(new JpgFilter()), ImageType.PICTURE, date);
            // A thumbnail kept beside its picture is not a picture of its own.
            for (Iterator<Image> it = list.iterator(); it.hasNext(); ) {
                if (thumbnails.contains(it.next().getImagePath())) {
                    it.remove();
                }
            }
            if (!list.isEmpty()) {
                Collections.sort(list, new ReverseModifiedComparator(this));
                keys.add(date);
                images.put(date, list);
            }
        }
    }

    private static void addFiles(List<Image> list, Set<String> thumbnails, File dir, String[] names,
                                 ImageType type, String date) {
        if (names == null) {
            return;
        }
        for (String name : names) {
            File file = new File(dir, name);
            if (!file.isFile()) {
                continue;
            }
            String path = file.getAbsolutePath();
            String base = path.substring(0, path.lastIndexOf('.'));
            String thumb = PathUtil.getThumbnailPath(base, false);
            if (thumb == null || !new File(thumb).isFile()) {
                thumb = type == ImageType.PICTURE ? path : null;
            } else {
                thumbnails.add(new File(thumb).getAbsolutePath());
            }
            list.add(new Image(type, name, path, thumb, date, file.lastModified()));
        }
    }

    public synchronized List<String> getGroupKeys() {
        return new ArrayList<String>(keys);
    }

    public List<String> getDateKeys() {
        return getGroupKeys();
    }

    public synchronized List<Image> getImages(String key) {
        List<Image> list = images.get(key);
        return list == null ? new ArrayList<Image>() : list;
    }

    public List<Image> getImagesByKey(String key) {
        return getImages(key);
    }

    public synchronized Image findImage(String date, String name) {
        for (Image image : getImages(date)) {
            if (image.getName().equals(name)) {
                return image;
            }
        }
        return null;
    }

    public synchronized void clearSelection() {
        for (List<Image> list : images.values()) {
            for (Image image : list) {
                image.setSelected(false);
            }
        }
    }

    /** Deletes every selected image: its file, its thumbnail and its place in the lists. */
    public synchronized void release() {
        for (String key : new ArrayList<String>(keys)) {
            for (Image image : new ArrayList<Image>(images.get(key))) {
                if (image.isSelected()) {
                    deleteImage(image);
                }
            }
        }
    }

    public synchronized void deleteImage(Image image) {
        new File(image.getImagePath()).delete();
        if (image.getThumbnailsPath() != null && !image.getThumbnailsPath().equals(image.getImagePath())) {
            new File(image.getThumbnailsPath()).delete();
        }
        List<Image> list = images.get(image.getDate());
        if (list != null) {
            list.remove(image);
            if (list.isEmpty()) {
                images.remove(image.getDate());
                keys.remove(image.getDate());
                File dir = new File(StoragePaths.SDCARD_APP_DIR, image.getDate());
                String[] left = dir.list();
                if (left != null && left.length == 0) {
                    dir.delete();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized void addImage(Image image) {
        List<Image> list = images.get(image.getDate());
        if (list == null) {
            list = new ArrayList<Image>();
            images.put(image.getDate(), list);
            keys.add(image.getDate());
            Collections.sort(keys, new ReverseStringComparator(this));
        }
        list.add(image);
        Collections.sort(list, new ReverseModifiedComparator(this));
    }

    /** The pictures of the phone's gallery, newest first. */
    public List<Image> loadImages(Context context) {
        List<Image> list = new ArrayList<Image>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_MODIFIED};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                long modified = cursor.getLong(2) * 1000L;
                list.add(new Image(ImageType.PICTURE, cursor.getString(1), path, null,
                        String.format("%tF", modified), modified));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
