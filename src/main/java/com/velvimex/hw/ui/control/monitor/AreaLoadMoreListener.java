/*
 * Starts the load-more request for one level's list when its footer is confirmed. It does this by
 * handing the area already stored at that level back to the area controller's setAt.
 */
package com.velvimex.hw.ui.control.monitor;

import com.velvimex.hw.ui.component.OnConfirmListener;
import com.velvimex.hw.ui.model.IUIArea;

/**
 * 加载更多区域监听器
 */
class AreaLoadMoreListener implements OnConfirmListener {
    /**
     * 所属区域选择视图模块
     */
    final AreaSelectControl instance;

    /**
     * 该页处于的层级
     */
    private int             level = -1;

    /**
     * 构造器
     * @param instance 区域选择视图模块
     * @param level 页层级
     */
    public AreaLoadMoreListener(AreaSelectControl instance, int level) {
        this.instance = instance;
        this.level = level;
    }

    /**
     * 加载更多
     */
    @Override
    public void onConfirm() {
        IUIArea area = instance.areaManager.getAt(level);
        instance.areaManager.setAt(level, area);
    }
}
