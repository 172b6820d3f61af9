/*
 * Holds the row views that SearchResultAdapter fills, plus the adapter that built it; site and
 * area rows set only nameText and iconView, while camera rows set all five.
 */
package com.velvimex.hw.ui.control.monitor;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class SearchResultViewHolder {
    TextView nameText;
    ImageView iconView;
    TextView areaText;
    CheckBox favoriteBox;
    ImageView arrowView;
    final SearchResultAdapter adapter;

    SearchResultViewHolder(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }
}
