/*
 * Drives a drill-down area picker in which each level of the area tree is one list page inside a
 * sliding pager, and a parallel area controller holds the area for each level. Load results arrive
 * through addNextPage, selectArea and onAreaLoadResult, and adding or selecting at a level first
 * drops any deeper levels. Showing an area hands it to the camera control, which loads its cameras
 * and hides the picker meanwhile. The page list, the pager's children and the controller are kept
 * index-aligned, so removals walk them together.
 */
package com.velvimex.hw.ui.control.monitor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.component.AreaSelectScrollViewPager;
import com.velvimex.hw.ui.component.AutoListView;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.control.base.BaseViewModule;
import com.velvimex.hw.ui.control.callback.CameraSelectView;
import com.velvimex.hw.ui.control.callback.ModelListView;
import com.velvimex.hw.ui.model.IUIArea;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectControl extends BaseViewModule{
    private LayoutInflater inflater = null;
    /**
     * Index i holds the page for level i, which matches pager child i.
     */
    private List<AreaPage> pages = new ArrayList<AreaPage>(); //页列表.

    /**
     * 区域列表控制器
     */
    ModelListView areaManager;

    private CameraSelectView cameraControl;

    /**
     * 页滚动控件
     */
    AreaSelectScrollViewPager viewPager;

    /**
     * 当前区域
     */
    private IUIArea currentArea = null;

    /**
     * 父Activity
     */
    private CameraListActivity activity;

    //-----------------------------------------------------------------

    private AreaSelectControl(CameraListActivity instance,
            View view) {
        super(instance, view);
        activity = instance;
        this.areaManager = new AreaPresenter(this);
        this.cameraControl = new CameraControl(instance);
    }

    /**
     * The constructor is private, so every instance goes through create, which runs initialize
     * before the control is handed out.
     */
    public static AreaSelectControl create(CameraListActivity instance,
            View view) {
        AreaSelectControl control = new AreaSelectControl(instance, view);
        control.initialize();
        return control;
    }

    //-----------------------------------------------------------------

    /**
     * 移除几个页
     * @param begin 开始的地方：不包括该位置
     * @param end 结束的地方：不包括这个位置
     */
    void removePagesBetween(int begin, int end) {
        // Walks downward so that removing one page never shifts the index of the next one to
        // remove. With begin 1 and end 4 it removes indices 3 then 2, leaving 0 and 1.
        for (int i = end - 1; i > begin; i--) {
            removePage(i);
        }
    }

    /**
     * 添加一页
     * @param listView 页列表
     * @param adapter 适配器
     */
    private void addPage(AutoListView listView, AreaAdapter adapter) {
        AreaPage page = new AreaPage(this);
        page.listView = listView;
        page.adapter = adapter;
        pages.add(page);
    }

    /**
     * 添加区域页
     * @param area 区域
     * @param listView 页列表
     * @param adapter 适配器
     */
    private void addAreaPage(IUIArea area, AutoListView listView,
            AreaAdapter adapter) {
        addPage(listView, adapter);
        // Unlike addPage, this also records the area in the controller, so the page list and the
        // controller grow together.
        this.areaManager.add(area);
    }

    /**
     * 得到页列表
     * @param index 位置
     * @return 页列表
     */
    private AutoListView getListView(int index) {
        // An out-of-range index, including -1 for the level above the root, yields null, so
        // callers must null-check the result.
        if (index >= 0 && index < pages.size()) {
            AreaPage page = pages.get(index);
            return page.listView;
        }

        return null;
    }

    /**
     * 得到页适配器
     * @param index 位置
     * @return 适配器
     */
    AreaAdapter getPageAdapter(int index) {
        if (index >= 0 && index < pages.size()) {
            AreaPage page = pages.get(index);
            return page.adapter;
        }

        return null;
    }

    /**
     * 显示区域
     * @param area 区域
     */
    void showArea(IUIArea area) {
        this.currentArea = area;
        activity.setCurrentArea(area);
        // The camera control starts a first-page area load on a worker thread; setLoading then
        // clears the controller and hides this picker.
        cameraControl.showModel(area, PAGE_SERIAL.PAGE_FIRST);
        //进入下一级页面，显示loading
        setLoading(true);
    }

    /**
     * 删除页
     * @param index 位置
     */
    private void removePage(int index) {
        if (index >= 0 && index < pages.size()) {
            pages.remove(index);
            // The controller entry at the same index is removed with the page, which keeps both
            // aligned.
            this.areaManager.removeAt(index);
        }
    }

    //-----------------------------------------------------------------

    /**
     * 选择区域
     * @param index 位置
     * @param area 区域
     */
    public void selectArea(int index, IUIArea area) {
        AreaAdapter adapter1 = getPageAdapter(index);
        if (adapter1 != null) {
            adapter1.setSelectedItemState(area, false, true);
        }
        int count = viewPager.getChildCount();
        // Deeper levels exist only when index is below the last pager child. They are removed from
        // the page list and the pager before the area is shown.
        if (index >= 0 && index < count - 1) {
            removePagesBetween(index, viewPager.getChildCount());
            viewPager.removeViewRange(index + 1, viewPager.getChildCount()
                    - 1 - index);
        }
        showArea(area);
    }

    //-----------------------------------------------------------------

    /**
     * 当区域加载完成，更新分页控制
     * @param index 位置
     * @param area 区域
     * @param error 错误
     */
    public void onAreaLoadResult(int index, IUIArea area, ErrorInfo error) {
        // hasMore is read before the error check, so area and its sub-area page must be non-null
        // even when the load failed.
        boolean hasMore = area.getSubAreaPage().hasMoreData();
        AutoListView listView = getListView(index);
        if (listView != null) {
            listView.finishLoad();
        }
        if (error == null) {
            if (listView != null) {
                listView.setHasMore(hasMore);
            }

            AreaAdapter adapter = getPageAdapter(index);
            if (adapter != null) {
                adapter.setItems(area.getSubAreaPage().getAreas());
            }
            activity.showArrowUp();
        } else {
            if (listView != null) {
                // After a failure, load-more stays enabled so the list can request the page again.
                listView.setHasMore(true);
            }

            String message = ErrorFormatter.formatError(error);
            CustomToast.showToast(getContext(), message, Toast.LENGTH_SHORT);
            activity.handleError(error);
        }
    }

    public void showError(ErrorInfo error, String errorMsg) {
        CustomToast.showToast(getContext(), errorMsg, Toast.LENGTH_SHORT);
        activity.handleError(error);
    }

    public void setArea(IUIArea area) {
        this.areaManager.remove(area);
        this.areaManager.refresh();
    }

    /**
     * 初始化试图
     */
    @Override
    protected void setupViews() {
        // The pager is looked up here, so every method that touches viewPager needs setupViews to
        // have run.
        viewPager = (AreaSelectScrollViewPager) getView().findViewById(
                R.id.areaSelectScrollViewPager);
    }

    @Override
    protected void loadData() {

    }

    /**
     * 设置加载状态
     * @param isLoading 是否加载
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            // The controller is cleared only when loading starts, but the picker is hidden in both
            // cases.
            areaManager.clear();
        }
        this.setVisibility(View.GONE);
    }

    public void setActivityLoading(boolean isLoading) {
        activity.showLoading(isLoading);
    }

    public void addNextPage(int index, IUIArea area) {
        AreaAdapter adapter = getPageAdapter(index);
        if (adapter != null) {
            // The chosen area is marked in the parent level before the new level is built. For
            // index -1 there is no parent page, and this step is skipped.
            adapter.setSelectedItem(area, false);
        }
        View layout = inflater.inflate(R.layout.area_listview, null);
        AutoListView listView = (AutoListView) layout
                .findViewById(R.id.area_listview);
        listView.setScrollbarFadingEnabled(true);
        listView.setRefreshEnable(false);
        listView.setDivider(null);
        listView.setPadding(2, 0, 2, 0);

        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        int childCount = viewPager.getChildCount();

        if (index >= 0 && index < childCount - 1) {
            removePagesBetween(index, viewPager.getChildCount());
            viewPager.removeViewRange(index + 1, viewPager.getChildCount() - 1
                    - index);

        }

        viewPager.addLevelView(layout, layoutParams);
        // The level is read after addLevelView, so the listeners below are bound to the new page's
        // level rather than to index.
        int currLevel = viewPager.getCurrentLevel();
        LogUtil.error("AreaSelectViewModule",
                "after addNextViewPager---------mAreaSelectScrollViewPager.getCurrentLevel() = "
                        + currLevel);
        AreaAdapter mAIDAdapter = new AreaAdapter(getContext(), area
                .getSubAreaPage().getAreas());
        listView.setAdapter(mAIDAdapter);

        // At the root level, no row starts highlighted.
        if (index == -1) {
            mAIDAdapter.setSelectedItem(null, true);
        }

        listView.setOnItemClickListener(new AreaItemClickListener(this,
                currLevel));
        listView.setOnLoadListener(new AreaLoadMoreListener(this, currLevel));
        listView.setHasMore(area.getSubAreaPage().hasMoreData());
        // Appends the page to both the page list and the controller; for a negative index, the
        // controller is then cleared.
        addAreaPage(area, listView, mAIDAdapter);

        if (index < 0) {
            this.areaManager.clear();
        }
        this.currentArea = area;
        // A picker hidden by setLoading becomes visible again once a level exists.
        if (this.getVisibility() == View.GONE) {
            this.setVisibility(View.VISIBLE);
        }
    }

    public void rebuildPages(IUIArea currArea) {
        int count = this.areaManager.getCount();
        // With no pages and a controller count below zero, the work is handed to insertAt at level
        // -1 instead of rebuilding here.
        if (pages.size() == 0 && count < 0) {
            this.areaManager.insertAt(-1, currArea);
        } else {
            this.setVisibility(View.VISIBLE);
            // Pages are rebuilt only when currArea differs from the area last shown; the same area
            // leaves the existing pages in place.
            if (currArea != this.currentArea) {
                viewPager.clearAll();
                pages.clear();
                this.areaManager.notifyChanged();
                this.currentArea = currArea;
                // The loop builds count + 1 pages, one for each controller entry from 0 to count;
                // count 2 builds pages 0, 1 and 2.
                for (int i = 0; i <= count; i++) {

                    IUIArea area = this.areaManager.getAt(i);

                    // The area of level i is highlighted in the page of level i - 1. At i = 0 that
                    // page does not exist yet, so getPageAdapter returns null.
                    AreaAdapter adapter = getPageAdapter(i - 1);
                    if (adapter != null) {
                        adapter.setSelectedItem(area, false);
                    }
                    View layout = inflater.inflate(R.layout.area_listview, null);
                    AutoListView listView = (AutoListView) layout
                            .findViewById(R.id.area_listview);
                    listView.setScrollbarFadingEnabled(true);
                    listView.setDivider(null);
                    listView.setRefreshEnable(false);
                    listView.setPadding(2, 0, 2, 0);
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                            ViewGroup.MarginLayoutParams.MATCH_PARENT,
                            ViewGroup.MarginLayoutParams.MATCH_PARENT);

                    viewPager.addLevelView(layout, layoutParams);

                    AreaAdapter mAIDAdapter = new AreaAdapter(getContext(), area
                            .getSubAreaPage().getAreas());
                    listView.setAdapter(mAIDAdapter);

                    // Only the last page gets a selection state: no highlight when its own area is
                    // current, otherwise the current area is highlighted in it.
                    if (i == count) {
                        if (area == this.currentArea) {
                            mAIDAdapter.setSelectedItem(null, true);
                        } else {
                            mAIDAdapter.setSelectedItemState(this.currentArea,
                                    false, true);
                        }
                    }

                    listView.setOnItemClickListener(new AreaItemClickListener(
                            this, i));
                    listView.setOnLoadListener(new AreaLoadMoreListener(this, i));
                    listView.setHasMore(area.getSubAreaPage().hasMoreData());
                    // addPage is used here rather than addAreaPage because the controller already
                    // holds these areas.
                    addPage(listView, mAIDAdapter);

                }
            }
        }

    }

    /**
     * 从本地清空可选区域
     */
    public void clearAreas() {
        this.areaManager.sort();
    }

    /**
     * 得到当前区域
     * @return 当前区域
     */
    public IUIArea getCurrentArea() {
        // The result comes from the controller's selection, not from the currentArea field.
        return this.areaManager.getSelected();
    }

    /**
     * 初始化布局加载器和页阴影宽度
     */
    @Override
    protected void bindListeners() {
        // The inflater is created here, so addNextPage and rebuildPages rely on bindListeners
        // having run first.
        inflater = LayoutInflater.from(activity);
        int areaLevelPageGap = activity.getResources().getDimensionPixelOffset(
                R.dimen.area_shadow_width);
        viewPager.setShadowWidth(areaLevelPageGap);
    }
}
