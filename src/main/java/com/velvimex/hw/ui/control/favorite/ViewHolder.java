/*
 * Caches a list row's subviews so a recycled row is rebound without repeated findViewById calls;
 * FavoritesAdapter stores one as each row's tag.
 */
package com.velvimex.hw.ui.control.favorite;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView nameText;
    TextView areaText;
    ImageView cameraIcon;
    ViewGroup editLayout;
    ImageView deleteButton;
    ImageView arrowImage;
    final FavoritesAdapter adapter;

    ViewHolder(FavoritesAdapter adapter) {
        this.adapter = adapter;
    }
}
