/*
 * Operations on stored Image entries: list them, resolve a file path, build an Android share
 * Intent and delete one.
 */
package com.velvimex.hw.ui.control.callback;

import android.content.Intent;

import com.velvimex.hw.entity.Image;

import java.util.List;

public interface ImageActions {
    String getImagePath(Image image);

    List<Image> getImages();

    Intent buildShareIntent(Image image);

    void deleteImage(Image image);
}
