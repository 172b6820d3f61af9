package com.velvimex.hw.entity;

import java.io.Serializable;

/**
 * One picture or video clip of the app's own gallery (date folders) or of the phone's gallery. It is
 * passed between screens in a Bundle, so it is Serializable.
 */
public class Image implements Serializable {
    private static final long serialVersionUID = 1L;

    /** What a media file holds. */
    public enum ImageType {
        PICTURE, VIDEO
    }

    private final ImageType type;
    private final String name;
    private final String imagePath;
    private final String thumbnailsPath;
    private final String date;
    private final long lastModified;
    private boolean selected;

    public Image(ImageType type, String name, String imagePath, String thumbnailsPath, String date, long lastModified) {
        this.type = type;
        this.name = name;
        this.imagePath = imagePath;
        this.thumbnailsPath = thumbnailsPath;
        this.date = date;
        this.lastModified = lastModified;
    }

    public ImageType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    /** May be null for a phone-gallery item. */
    public String getThumbnailsPath() {
        return thumbnailsPath;
    }

    /** yyyy-MM-dd */
    public String getDate() {
        return date;
    }

    public long getLastModified() {
        return lastModified;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Older first. */
    public int compareToByLastModified(Image other) {
        return Long.compare(lastModified, other.lastModified);
    }
}
