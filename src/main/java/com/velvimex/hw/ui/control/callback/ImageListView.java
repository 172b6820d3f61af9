/*
 * View contract that displays Image entries, either as a plain list or grouped into ImageGroup
 * sections with a flag for selection mode.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.entity.Image;
import com.velvimex.hw.ui.control.entity.ImageGroup;

import java.util.ArrayList;
import java.util.List;

public interface ImageListView {
    void showImages(List<Image> images);

    void showImagesWithSelection(boolean selectable, ArrayList<ImageGroup> groups, List<Image> images);
}
