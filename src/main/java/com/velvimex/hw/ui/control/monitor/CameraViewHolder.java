/*
 * Holds one camera row's child views, so CameraListAdapter can rebind a recycled row from its tag
 * without repeating the view lookups.
 */
package com.velvimex.hw.ui.control.monitor;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 视图元素容器
 */
class CameraViewHolder {
    final CameraListAdapter adapter;

    /**
     * 图标
     */
    ImageView iconImage;

    /**
     * 名字
     */
    TextView nameText;

    /**
     * 区域
     */
    TextView areaText;

    /**
     * 收藏
     */
    CheckBox favoriteBox;

    /**
     * 向右箭头
     */
    ImageView arrowImage;

    CameraViewHolder(CameraListAdapter adapter) {
        this.adapter = adapter;
    }
}
