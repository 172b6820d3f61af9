/*
 * Holds the child views of one list row so ViewListAdapter.getView can rebind a recycled row
 * without repeating findViewById. The adapter stores the holder as the row's tag.
 */
package com.velvimex.hw.ui.control.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvimex.hw.ui.component.DrawLocationView;

class ViewHolder2 {
    final ViewListAdapter adapter;
    TextView    nameText;
    ImageView   iconView;
    ViewGroup   editLayout;
    ImageView   editIcon;
    ImageView   deleteIcon;
    DrawLocationView locationView;// 定位框
    TextView    channelText;// 通道数

    ViewHolder2(ViewListAdapter adapter) {
        this.adapter = adapter;
    }
}
