/*
 * Handles taps on one level's area list. Tapping the row that is already selected slides the pager
 * to the next level. Tapping an area row inserts that area into the owner's area controller at
 * this level. Tapping the first row clears the selection, drops every deeper level and shows the
 * cameras of the level's own area. The level is fixed at construction and indexes both the owner's
 * page list and its area controller.
 */
package com.velvimex.hw.ui.control.monitor;

import android.view.View;
import android.widget.AdapterView;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.model.IUIArea;

import java.util.List;

/**
 * 区域点击监听器
 */
class AreaItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 所属区域选择视图模块
     */
    final AreaSelectControl instance;

    /**
     * 该页处于的层级
     */
    private int             level = -1;

    public AreaItemClickListener(AreaSelectControl view, int level) {
        this.instance = view;
        this.level = level;
    }

    /**
     * 当点击某个区域条目
     * @param parent 父控件
     * @param view 视图
     * @param position 点击的位置
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        LogUtil.error("AreaSelectViewModule", "onItemClick position = "
                + position);

        // The adapter is looked up by level on every tap, so if this level's page has since been
        // removed, getPageAdapter returns null and the tap does nothing.
        AreaAdapter adapter = instance.getPageAdapter(this.level);
        if (adapter != null) {
            if (adapter.getSelectedPosition() == position) {
                //点击已选中的区域，滑到下一级
                instance.viewPager.slideToNextLevel(this.level);
            } else {
                //点击子区域，新增一级区域
                if (position > 0) {
                    // Row 0 is not an area, so list position p maps to item p - 1, and the size
                    // check ignores positions past the end of the item list.
                    List<IUIArea> areas = adapter.getItems();
                    if ((position - 1) < areas.size()) {
                        IUIArea area = areas.get(position - 1);
                        instance.areaManager.insertAt(this.level, area);
                    }
                } else {
                    adapter.setSelectedItem(null, true);
                    IUIArea area = instance.areaManager
                            .getAt(this.level);
                    if (area != null) {
                        int count = instance.viewPager.getChildCount();
                        // Only a level below the last pager child has deeper pages to drop. For
                        // example, level 1 with 4 children removes pages 3 and 2, then removes
                        // views starting at 2 with count 4 - 1 - 1 = 2.
                        if (this.level >= 0 && this.level < count - 1) {
                            instance.removePagesBetween(this.level,
                                    instance.viewPager.getChildCount());
                            instance.viewPager.removeViewRange(this.level + 1,
                                    instance.viewPager.getChildCount() - 1
                                            - this.level);
                        }

                        instance.showArea(area);
                    }
                }
            }
        }
    }
}
