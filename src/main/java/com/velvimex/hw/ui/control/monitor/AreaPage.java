/*
 * Pairs the list view and adapter of one level; AreaSelectControl keeps these in a list whose
 * index is the level.
 */
package com.velvimex.hw.ui.control.monitor;

import com.velvimex.hw.ui.component.AutoListView;

/**
 * 区域列表页
 */
class AreaPage {
    final AreaSelectControl control;
    /**
     * 列表视图
     */
    public AutoListView     listView;

    /**
     * 适配器
     */
    public AreaAdapter      adapter;

    /**
     * 构造器
     */
    AreaPage(AreaSelectControl control) {
        this.control = control;
    }
}
