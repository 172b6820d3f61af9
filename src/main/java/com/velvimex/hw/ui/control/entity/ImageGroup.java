/*
 * Pairs a name with a list of images; the list is kept by reference, so later changes by the
 * caller show up here.
 */
package com.velvimex.hw.ui.control.entity;

import com.velvimex.hw.entity.Image;

import java.util.List;

public class ImageGroup {
    private String name;
    private List<Image> images;

    public ImageGroup(String name, List<Image> images) {
        this.name = name;
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public List<Image> getImages() {
        return images;
    }

    public int getImageCount() {
        // Throws NullPointerException if the group was built with a null list.
        return images.size();
    }
}
