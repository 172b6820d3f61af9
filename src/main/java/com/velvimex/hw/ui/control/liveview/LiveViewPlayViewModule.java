/*
 * Manages a grid of live-view video windows: it builds one WindowStruct per child of the
 * WindowGroup, tracks which windows have a camera bound, lays them out in pages of mode×mode
 * cells, and handles selection, drag-to-swap and play results. Two lists run in parallel by index:
 * windowStructs holds the windows in display order, and windowChannelIds holds -1 for an unbound
 * slot or the slot's own index for a bound one. The binding methods only update these lists;
 * refreshLayout then reassigns window serials and sizes and places the visible windows. A drag
 * takes two steps: onContainerDragged records the source and target while the finger moves, and
 * finishDrag swaps them. Listener adapters created in loadData forward UI events through
 * liveViewCallback, which must be set with setCallback before any event arrives.
 */
package com.velvimex.hw.ui.control.liveview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.constant.PTZ;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.entity.CameraSlot;
import com.velvimex.hw.ui.component.BoundsChangeListener;
import com.velvimex.hw.ui.component.CheckedChangeListener;
import com.velvimex.hw.ui.component.CustomSurfaceView;
import com.velvimex.hw.ui.component.FavoriteListener;
import com.velvimex.hw.ui.component.PlayItemContainer;
import com.velvimex.hw.ui.component.PositionChangeListener;
import com.velvimex.hw.ui.component.RangeChangeListener;
import com.velvimex.hw.ui.component.ToggleListener;
import com.velvimex.hw.ui.component.WindowGroup;
import com.velvimex.hw.ui.component.PlayItemListener;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.component.WindowStructActionListener;
import com.velvimex.hw.ui.component.WindowStructCheckedListener;
import com.velvimex.hw.ui.component.task.UiTaskRunner;
import com.velvimex.hw.ui.control.base.BaseViewModule;
import com.velvimex.hw.ui.control.callback.PlaybackControl;
import com.velvimex.hw.ui.control.entity.PlaybackState;
import com.velvimex.hw.ui.model.IUICamera;
import com.velvimex.hw.ui.model.IUIViewItem;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Several methods index windows 0 to 15 directly, so the group must have at least 16 children;
 * bindListeners reads windowGroup, so setupViews must run before it.
 */
public class LiveViewPlayViewModule extends BaseViewModule
{
    
    /**
     * Windows in display order; a window's position in this list is the window index every other
     * method uses, and applyDragSwap reorders it.
     */
    private ArrayList<WindowStruct> windowStructs = null;
    
    /**
     * Set by onContainerDragged only when the selected window is being dragged; finishDrag swaps
     * only when both drag fields are non-null.
     */
    private PlayItemContainer dragTargetContainer = null;
    
    private PlayItemContainer dragSourceContainer = null;
    
    /**
     * Screen position of the window group as filled by updateScreenLocation; it stays {0, 0} until
     * that runs, and onContainerDragged measures its drag-out threshold against the y value.
     */
    private int[] screenLocation = new int[2];
    
    WindowGroup windowGroup = null;
    
    /**
     * Receives the PTZ, playback and delete-target calls from this module and its adapters; null
     * until setCallback.
     */
    PlaybackControl liveViewCallback = null;
    
    /**
     * True while the dragged window is past the delete threshold; onContainerDragged then drops
     * the swap target.
     */
    boolean dragOutside = false;
    
    /**
     * True when the page count worked out by refreshPlayingState differs from the group's current
     * screen count.
     */
    private boolean morePages = false;
    
    /**
     * Parallel to windowStructs: -1 for a slot with no camera, otherwise the slot's own index,
     * e.g. [0, -1, 2, -1] when windows 0 and 2 are bound.
     */
    private ArrayList<Integer> windowChannelIds = null;
    
    /**
     * Last window handed to the favorite listener adapter.
     */
    WindowStruct draggedWindow = null;
    
    /**
     * Set by selectWindow and bindListeners; getCurrentWindowIndex reads the view-selected flags
     * instead, which selectWindow keeps in step with this field.
     */
    WindowStruct selectedWindow = null;
    
    /**
     * Shared runner that page-change tasks are posted to.
     */
    UiTaskRunner uiHandler = null;
    
    /**
     * Private so that instances come only from create.
     */
    private LiveViewPlayViewModule(Context context, View view)
    {
        super(context, view);
    }
    
    /**
     * Each factory returns a new adapter holding this module; loadData calls each one once.
     */
    private WindowStructCheckedListener createWindowStateListener()
    {
        return new WindowSelectListener(this);
    }
    
    private WindowStructActionListener createWindowDragListener()
    {
        return new WindowEventListener(this);
    }
    
    private CheckedChangeListener createCurrentSelectedWindowListener()
    {
        return new WindowGroupClickListener(this);
    }
    
    private PlayItemListener createWindowLongClickListener()
    {
        return new PlayItemHandler(this);
    }
    
    private RangeChangeListener createPageChangeListener()
    {
        return new PageChangeAdapter(this);
    }
    
    /**
     * Starts from 0, so -1 entries never raise the result, and an empty or all -1 list yields 0;
     * e.g. [-1, 3, -1, 7] gives 7.
     */
    private int findMaxChannelIndex(ArrayList<Integer> plst)
    {
        int ret = 0;
        for (int x : plst)
        {
            ret = (ret >= x) ? ret : x;
        }
        return ret;
    }
    
    /**
     * Runs initialize right after construction; with a private constructor this is the only way to
     * get an instance.
     */
    public static LiveViewPlayViewModule create(Context context, View v)
    {
        LiveViewPlayViewModule liveViewPlayViewModule =
            new LiveViewPlayViewModule(context, v);
        liveViewPlayViewModule.initialize();
        return liveViewPlayViewModule;
    }
    
    /**
     * 刷新全部、和收藏模式下，窗口的显示状态：
     * 
     * （1）窗口序号重排
     * 
     * （2）是否显示，是否隐藏（播放通道状态）
     *
     * @param restoreChannnels 为true时不计入已绑定的通道
     */
    private void refreshPlayingState(boolean restoreChannnels)
    {
        int nPages = windowGroup.getScreenCount();
        // The mode is the grid side, so one page holds nWindows*nWindows windows.
        int nWindows = windowGroup.getWindowMode();
        // When restoring, this list stays empty, so every window counts as unbound and a single
        // page results.
        ArrayList<Integer> plstWindowChannels = new ArrayList<Integer>();
        if (!restoreChannnels)
        {
            plstWindowChannels = (ArrayList<Integer>) windowChannelIds.clone();
            LogUtil.debug("LiveViewPlayViewModule", windowChannelIds.toString());
        }
        // 计算当前模式下，有多少页窗口
        int nLastScreenCount = 0;
        int nScreenCount = 1;
        if (plstWindowChannels.size() > 0)
        {
            // Number of slots up to and including the highest bound one.
            nLastScreenCount =
                findMaxChannelIndex(plstWindowChannels) + 1;
            // Ceiling division by the page size: in mode 2 (4 per page), a highest bound window of
            // 5 gives 6 slots and 6/4+1 = 2 pages; a highest bound window of 7 gives exactly 8/4 =
            // 2.
            nScreenCount =
                (nLastScreenCount % (nWindows * nWindows) == 0) ? nLastScreenCount
                    / (nWindows * nWindows) : nLastScreenCount
                    / (nWindows * nWindows) + 1;
        }
        if (nScreenCount == nPages)
        {
            morePages = false;
        }
        else
        {
            morePages = true;
        }
        // 当前视图窗口
        int currentWndIndex = getCurrentWindowIndex();
        // If the selected window lies past the last bound slot and either one page remains or the
        // page count changed, the view falls back to page 0; otherwise it shows the selected
        // window's page, e.g. window 5 in mode 2 sits on page 5/4 = 1.
        if (currentWndIndex >= nLastScreenCount
            && (nScreenCount == 1 || nScreenCount != nPages))
        {
            windowGroup.setCurrentPage(0);
            // 把选中窗口切换至第一页
            if (currentWndIndex >= nWindows * nWindows)
            {
                // A selected window beyond page 0 (index 4 or more in mode 2) is replaced by
                // window 0.
                selectWindow(0);
            }
        }
        else
        {
            windowGroup.setCurrentPage(currentWndIndex
                / (nWindows * nWindows));
        }
        
        // Windows within the computed pages get their list index as serial and a playing flag
        // taken from the bound list; later windows get serial -1, which layoutWindows turns into
        // GONE.
        for (int i = 0; i < windowStructs.size(); ++i)
        {
            WindowStruct window = windowStructs.get(i);
            if (i < nWindows * nWindows * nScreenCount)
            {
                // contains boxes i and compares it by value against the copied channel ids.
                if (!plstWindowChannels.contains(i))
                {
                    window.getContainer().setHavePlayingChannel(false);
                    window.getContainer().setWindowSerial(i);
                }
                else
                {
                    //不变化
                    window.getContainer().setHavePlayingChannel(true);
                    window.getContainer().setWindowSerial(i);
                }
            }
            else
            {
                window.getContainer().setHavePlayingChannel(false);
                //将索引移除
                window.getContainer().setWindowSerial(-1);
            }
        }
    }
    
    private void applyDragSwap(boolean cancelDrag)
    {
        // A cancelled drag only lays out again, so the containers return to the rects they already
        // hold.
        if (cancelDrag)
        {
            windowGroup.requestLayout();
            LogUtil.debug("LiveViewPlayViewModule", windowChannelIds.toString());
        }
        else
        {
            // The source's grid position is saved before it is overwritten with the target's
            // screen, column and row, and its rect is recomputed from the group.
            int oldScreenIndex = dragSourceContainer.getScreenIndex();
            int oldColumnIndex = dragSourceContainer.getColumnIndex();
            int oldRowIndex = dragSourceContainer.getRowIndex();
            
            dragSourceContainer
                .setScreenIndex(dragTargetContainer.getScreenIndex());
            dragSourceContainer
                .setColumnIndex(dragTargetContainer.getColumnIndex());
            dragSourceContainer.setRowIndex(dragTargetContainer.getRowIndex());
            dragSourceContainer.setCGRect(windowGroup.getWindowRect(
                dragSourceContainer.getScreenIndex(),
                dragSourceContainer.getColumnIndex(),
                dragSourceContainer.getRowIndex()));
            
            // The target takes the saved source position, which completes the swap of grid cells.
            dragTargetContainer.setScreenIndex(oldScreenIndex);
            dragTargetContainer.setColumnIndex(oldColumnIndex);
            dragTargetContainer.setRowIndex(oldRowIndex);
            dragTargetContainer.setCGRect(windowGroup.getWindowRect(
                dragTargetContainer.getScreenIndex(),
                dragTargetContainer.getColumnIndex(),
                dragTargetContainer.getRowIndex()));
            
            int newIndex = 0;
            int oldIndex = 0;
            // Finds both containers' positions in the list; these are the two window indices being
            // swapped.
            for (int x = 0; x < windowStructs.size(); ++x)
            {
                WindowStruct p = windowStructs.get(x);
                if (p.getContainer() == dragSourceContainer)
                {
                    oldIndex = x;
                }
                if (p.getContainer() == dragTargetContainer)
                {
                    newIndex = x;
                }
            }
            // Each container takes the other's index as its serial, so layoutWindows places it in
            // the swapped cell.
            WindowStruct source = windowStructs.get(oldIndex);
            source.getContainer().setWindowSerial(newIndex);
            WindowStruct target = windowStructs.get(newIndex);
            target.getContainer().setWindowSerial(oldIndex);
            // Both are removed, then the lower index is inserted first so the second add lands
            // where intended; e.g. oldIndex 1 and newIndex 3 put target at 1, then source at 3.
            windowStructs.remove(source);
            windowStructs.remove(target);
            if (oldIndex < newIndex)
            {
                windowStructs.add(oldIndex, target);
                windowStructs.add(newIndex, source);
            }
            else
            {
                windowStructs.add(newIndex, source);
                windowStructs.add(oldIndex, target);
            }
            //更换通道索引
            if (windowChannelIds.get(oldIndex) == -1
                && windowChannelIds.get(newIndex) != -1)
            {
                // When exactly one side is bound, the bound marker follows the moved window: the
                // slot that now holds it becomes bound and the other becomes -1. When both or
                // neither are bound, the ids already equal their own indices and stay as they are.
                windowChannelIds.set(newIndex, -1);
                windowChannelIds.set(oldIndex, oldIndex);
            }
            else if (windowChannelIds.get(oldIndex) != -1
                && windowChannelIds.get(newIndex) == -1)
            {
                windowChannelIds.set(oldIndex, -1);
                windowChannelIds.set(newIndex, newIndex);
            }
            // Lays out again after the swap so both containers move to their new rects.
            windowGroup.requestLayout();
            LogUtil.debug("LiveViewPlayViewModule", windowChannelIds.toString());
        }
    }
    
    /**
     * Direction codes map as 0 right, 1 down-right, 2 down, 3 down-left, 4 left, 5 top-left, 6
     * top, 7 top-right; any other value gives a stop.
     */
    final PTZ.MOVE toPtzMove(int direction)
    {
        PTZ.MOVE ret = PTZ.MOVE.PTZ_MOVE_STOP;
        switch (direction)
        {
            case 4:
                ret = PTZ.MOVE.PTZ_MOVE_LEFT;
                break;
            case 0:
                ret = PTZ.MOVE.PTZ_MOVE_RIGHT;
                break;
            case 6:
                ret = PTZ.MOVE.PTZ_MOVE_TOP;
                break;
            case 2:
                ret = PTZ.MOVE.PTZ_MOVE_DOWN;
                break;
            case 7:
                ret = PTZ.MOVE.PTZ_Move_TOP_RIGH;
                break;
            case 5:
                ret = PTZ.MOVE.PTZ_Move_TOP_LEFT;
                break;
            case 1:
                ret = PTZ.MOVE.PTZ_Move_DOWN_RIGHT;
                break;
            case 3:
                ret = PTZ.MOVE.PTZ_Move_DOWN_LEFT;
                break;
            default:
                break;
        }
        return ret;
    }
    
    private BoundsChangeListener create3DZoomListener()
    {
        return new ThreeDZoomListenerAdapter(this);
    }
    
    private FavoriteListener createWindowSelectionListener()
    {
        return new WindowSelectionAdapter(this);
    }
    
    private ToggleListener createZoomListener()
    {
        return new ZoomActionAdapter(this);
    }
    
    private PositionChangeListener createArrowListener()
    {
        return new ArrowActionAdapter(this);
    }
    
    private GestureDetector createGestureDetector()
    {
        // One detector is built here and shared by every window's PTZ frame, 3D zoom frame and
        // surface.
        LiveViewGestureListener g = new LiveViewGestureListener(this);
        return new GestureDetector(getContext(), g);
    }
    
    /**
     * 查找某通道所在的窗口索引。
     *
     * @param camera IUICamera（通道对象）
     * @return int
     */
    public int findWindowIndexByCamera(IUICamera camera)
    {
        // Scans only the first 16 windows and matches the camera by reference; returns -1 when no
        // window holds it or a window has no PlaybackState.
        int ret = -1;
        for (int i = 0; i < 16; ++i)
        {
            PlaybackState p = windowStructs.get(i).getWindowParam();
            if (p != null && camera == p.getCamera())
            {
                ret = i;
                break;
            }
        }
        return ret;
    }
    
    /**
     * 刷新布局。
     *
     * @param restoreChannnels boolean
     * @return int
     */
    public int refreshLayout(boolean restoreChannnels)
    {
        // Order matters: refreshPlayingState assigns the serials that layoutWindows reads to place
        // and show windows; the return value is the page count.
        refreshPlayingState(restoreChannnels);
        return layoutWindows();
    }
    
    /**
     * 根据播放的surface查找窗口。
     *
     * @param surfaceView SurfaceView
     * @return WindowStruct
     */
    public WindowStruct findWindowBySurface(SurfaceView surfaceView)
    {
        // Matches by reference; returns null when no window owns the surface.
        WindowStruct ret = null;
        for (WindowStruct p : windowStructs)
        {
            SurfaceView surfaceview =
                p.getContainer().getSurfaceView();
            if (surfaceview == surfaceView)
            {
                ret = p;
                break;
            }
        }
        return ret;
    }
    
    /**
     * 绑定通道到窗口位置。
     *
     * @param windowNo int
     * @param playbackState PlaybackState
     */
    public void bindChannelToWindow(int windowNo, PlaybackState playbackState)
    {
        // Only records the binding; serial, visibility and size change on the next refreshLayout.
        windowStructs.get(windowNo).setWindowParam(playbackState);
        windowChannelIds.set(windowNo, windowNo);
    }
    
    public void onContainerDragged(PlayItemContainer old,
        PlayItemContainer newSerial)
    {
        // 开始拖拽，是原来选中窗口
        dragSourceContainer = getSelectedWindow().getContainer() == old ? old : null;
        dragTargetContainer = getSelectedWindow().getContainer() == old ? newSerial : null;
        if (getSelectedWindow().getContainer() == old)
        {
            // Reset on every move, so dragging back below the threshold allows the swap again.
            dragOutside = false;
            if (old.isHavePlayingChannel())
            {
                int[] location = new int[2];
                old.getWindowLayout().getLocationOnScreen(location);
                // One sixth of the live window height stored by layoutWindows; e.g. with a height
                // of 600 and the group at y 200, the window counts as outside once its top rises
                // above y 100.
                int half =
                    CustomApplication.getInstance().getScreenMetrics()
                        .getLiveWindowHeight() / 6;
                if (location[1] < screenLocation[1] - half)
                {
                    liveViewCallback.setDeleteTargetActive(true);
                    dragOutside = true;
                }
                else
                {
                    liveViewCallback.setDeleteTargetActive(false);
                }
            }
            
            for (int x = 0; x < windowStructs.size(); ++x)
            {
                // Inside the threshold, only the container under the finger is marked as the
                // replace target; outside it, every mark is cleared and the target is dropped, so
                // finishDrag does no swap.
                if (!dragOutside)
                {
                    PlayItemContainer pw =
                        windowStructs.get(x).getContainer();
                    if (newSerial == pw)
                    {
                        dragTargetContainer.getWindowLayout().setViewReplaced(true);
                    }
                    else
                    {
                        pw.getWindowLayout().setViewReplaced(false);
                    }
                }
                else
                {
                    PlayItemContainer pw =
                        windowStructs.get(x).getContainer();
                    pw.getWindowLayout().setViewReplaced(false);
                    dragTargetContainer = null;
                }
            }
        }
    }
    
    /**
     * 设置窗口提示信息。
     *
     * @param w WindowStruct
     * @param strMsg String
     * @param isMainToolbar boolean
     */
    public void setWindowInfo(WindowStruct w, String strMsg,
        boolean isMainToolbar)
    {
        // The text reads "<camera name> [message]"; the window must hold a PlaybackState with a
        // camera.
        StringBuffer sb = new StringBuffer();
        sb.append(w.getWindowParam().getCamera().getName());
        sb.append(" [").append(strMsg).append("]");
        w.getContainer().getWindowInfoText().setText(sb.toString());
        w.getContainer().getWindowInfoText().requestLayout();
    }
    
    public void setCallback(PlaybackControl liveViewCallback)
    {
        this.liveViewCallback = liveViewCallback;
    }
    
    public void bindChannelToSelected(PlaybackState playbackArg)
    {
        // Uses the window whose view is flagged selected, not the selectedWindow field.
        int win = getCurrentWindowIndex();
        windowStructs.get(win).setWindowParam(playbackArg);
        windowChannelIds.set(win, win);
    }
    
    public void loadChannels(final List<IUIViewItem> viewItems)
    {
        // Earlier bindings are dropped first, so only the given items stay bound.
        clearAllWindows();
        // 加载所有窗口实体
        int size = viewItems.size();
        int firstWnd = -1;
        for (int x = 0; x < size; ++x)
        {
            IUIViewItem viewCh = viewItems.get(x);
            final int window = viewCh.getWindowIndex();
            // The first item in list order, not the lowest index, becomes the selection; an empty
            // list selects window 0.
            if (firstWnd < 0)
            {
                firstWnd = window;
            }
            // Each item's window index must lie within the window list.
            windowChannelIds.set(window, window);
            // 加载通道
            PlaybackState param = new PlaybackState();
            param.setCamera(viewCh.getCamera());
            WindowStruct w = windowStructs.get(window);
            w.setWindowParam(param);
        }
        selectWindow(firstWnd < 0 ? 0 : firstWnd);
    }
    
    public void setWindowSelectedStyle(boolean isSelected, WindowStruct w)
    {
        // Only the info text background changes between the selected and unselected colors.
        if (isSelected)
        {
            getContext().getResources().getColor(
                R.color.window_selected_bg_333333);
            int nSelectedColor =
                getContext().getResources().getColor(
                    R.color.window_tv_selected_bg_292929);
            w.getContainer().getWindowInfoText()
                .setBackgroundColor(nSelectedColor);
        }
        else
        {
            getContext().getResources().getColor(
                R.color.window_unselected_bg_474747);
            int nUnselectedColor =
                getContext().getResources().getColor(
                    R.color.window_tv_bg_3d3d3d);
            w.getContainer().getWindowInfoText()
                .setBackgroundColor(nUnselectedColor);
        }
    }
    
    /**
     * 播放管理结果消息。
     *
     * @param success boolean
     * @param strMsg String
     * @param w WindowStruct
     * @param playbackArg PlaybackState
     */
    public void onPlayResult(boolean success, String strMsg, WindowStruct w,
        PlaybackState playbackArg)
    {
        // Both outcomes hide the progress bar and the add-channel icon and mark the container as
        // having a channel, so layoutWindows keeps its text and surface.
        if (w != null && w.getContainer() != null)
        {
            w.getContainer().getProgressBar().setVisibility(View.GONE);
            w.getContainer().getAddChannelImageView().setVisibility(View.GONE);
            w.getContainer().setHavePlayingChannel(true);
            if (success)
            {
                // Keeps the screen awake while a stream plays; onPlayStopped clears this once no
                // window is PLAYING.
                liveViewCallback.setKeepScreenOn(true);
                w.setWindowStatus(WindowStatusEnum.PLAYING);
                w.getContainer().getRefreshImageView()
                    .setVisibility(View.GONE);
                // 正常刷新
                w.refreshInfo();
                setWindowSelectedStyle(true, w);
            }
            else
            {
                // On failure the window is left in PLAY_FAIL, with the message in its info text,
                // the surface hidden and the refresh icon shown.
                w.setWindowStatus(WindowStatusEnum.PLAY_FAIL);
                // 无法添加播放通道，请检查设备
                setWindowInfo(w, strMsg, false);
                // 默认是隐藏并显示播放失败的画面
                w.getContainer().getSurfaceView().setVisibility(View.INVISIBLE);
                w.getContainer().getRefreshImageView()
                    .setVisibility(View.VISIBLE);
            }
        }
    }
    
    public int getChannelIndex(int window)
    {
        // Returns -1 for an unbound window, otherwise the window's own index.
        return windowChannelIds.get(window);
    }
    
    /**
     * Checked after the matching window is set to IDLE below, so that window's own status no
     * longer counts here.
     */
    public void onPlayStopped(SurfaceView surfaceView)
    {
        // Stops at the first window whose surface matches by reference and resets it to the empty
        // IDLE look with the add-channel icon.
        for (WindowStruct p : windowStructs)
        {
            SurfaceView surf = p.getContainer().getSurfaceView();
            if (surf == surfaceView)
            {
                p.setWindowStatus(WindowStatusEnum.IDLE);
                p.getContainer().getProgressBar().setVisibility(View.GONE);
                p.getContainer().getAddChannelImageView()
                    .setVisibility(View.VISIBLE);
                p.getContainer().getRefreshImageView().setVisibility(View.GONE);
                p.getContainer().getSurfaceView().setVisibility(View.INVISIBLE);
                p.getContainer().getWindowInfoText().setText("");
                // 绘制标记位
                p.getContainer().setHavePlayingChannel(false);
                // When the stopped window is the selected one, the callback's play is invoked at
                // once.
                if (p == getSelectedWindow())
                {
                    liveViewCallback.play();
                }
                break;
            }
        }
        
        if (!isAnyPlaying())
        {
            liveViewCallback.setKeepScreenOn(false);
        }
    }
    
    public void loadChannelEntities(final List<CameraSlot> results)
    {
        // Same flow as loadChannels, taking each window index from the slot's getIndex.
        clearAllWindows();
        // 加载所有窗口实体
        int size = results.size();
        int firstWnd = -1;
        for (int x = 0; x < size; ++x)
        {
            CameraSlot chw = results.get(x);
            final int window = chw.getIndex();
            if (firstWnd < 0)
            {
                firstWnd = window;
            }
            windowChannelIds.set(window, window);
            // 加载通道
            PlaybackState param = new PlaybackState();
            param.setCamera(chw.getCamera());
            WindowStruct w = windowStructs.get(window);
            w.setWindowParam(param);
        }
        selectWindow(firstWnd < 0 ? 0 : firstWnd);
    }
    
    public void finishDrag(boolean cancelDrag)
    {
        // 开始拖拽完成，是原来选中窗口
        if (dragSourceContainer != null && dragTargetContainer != null)
        {
            // Both fields are non-null only after onContainerDragged saw the selected window
            // dragged while inside the threshold.
            applyDragSwap(cancelDrag);
        }
        // 解除UI视图样式
        for (int x = 0; x < windowStructs.size(); ++x)
        {
            // Replace highlights are cleared whether or not a swap happened.
            PlayItemContainer p =
                windowStructs.get(x).getContainer();
            p.getWindowLayout().setViewReplaced(false);
        }
    }
    
    public WindowStruct getWindowStruct(int index)
    {
        // Out-of-range indices give null instead of throwing.
        if (index < 0 || index >= windowStructs.size())
        {
            return null;
        }
        return windowStructs.get(index);
    }
    
    public void selectWindow(int window)
    {
        // An index with no matching window deselects every view and leaves selectedWindow
        // unchanged.
        for (int x = 0; x < windowStructs.size(); ++x)
        {
            WindowStruct p = windowStructs.get(x);
            if (window == x)
            {
                // 选中当前窗口
                selectedWindow = p;
                p.getContainer().getWindowLayout().setViewSelected(true);
            }
            else
            {
                // 未选中
                p.getContainer().getWindowLayout().setViewSelected(false);
            }
        }
    }
    
    @Override
    protected void setupViews()
    {
        windowGroup =
            (WindowGroup) getView().findViewById(R.id.liveViewGroup);
        // Starts with a 2×2 grid (4 windows per page) and records the same value as the previous
        // mode.
        windowGroup.setWindowMode(2);
        windowGroup.setLastWindowMode(2);
    }
    
    public void clearWindow(int window)
    {
        // Unbinds the window; the display changes on the next refreshLayout.
        windowStructs.get(window).setWindowParam((PlaybackState) null);
        windowChannelIds.set(window, -1);
    }
    
    @Override
    protected void bindListeners()
    {
        // One WindowStruct is built per group child, in child order, with a channel id of -1 for
        // each.
        uiHandler = new UiTaskRunner();
        windowChannelIds = new ArrayList<Integer>();
        // 初始化窗口容器和结构
        windowStructs = new ArrayList<WindowStruct>();
        for (int i = 0; i < windowGroup.getChildCount(); ++i)
        {
            PlayItemContainer container =
                (PlayItemContainer) windowGroup.getChildAt(i);
            container.initViews();
            WindowStruct w = new WindowStruct(container);
            w.getContainer().setVisibility(View.VISIBLE);
            // Only window 0 starts selected, with serial 0; the rest start at -1 and stay hidden
            // until refreshPlayingState gives them serials.
            if (i == 0)
            {
                selectedWindow = w;
                container.getWindowLayout().setViewSelected(true);
                w.getContainer().setWindowSerial(0);
            }
            else
            {
                w.getContainer().setWindowSerial(-1);
            }
            // 播放通道窗口值
            windowChannelIds.add(-1);
            
            w.getContainer().setHavePlayingChannel(false);
            windowStructs.add(w);
        }
        setWindowSelectedStyle(true, windowStructs.get(0));
    }
    
    /**
     * 设置窗口布局模式。
     *
     * @param mode int
     */
    public void setWindowMode(int mode)
    {
        // Only records the old and new mode; nothing is laid out again until refreshLayout.
        windowGroup.setLastWindowMode(windowGroup.getWindowMode());
        windowGroup.setWindowMode(mode);
    }
    
    @Override
    protected void loadData()
    {
        // Each listener is created once and shared by every window; the adapters call back into
        // this module.
        final RangeChangeListener pp = createPageChangeListener();
        final PlayItemListener v = createWindowLongClickListener();
        final CheckedChangeListener w =
            createCurrentSelectedWindowListener();
        final WindowStructActionListener x = createWindowDragListener();
        final WindowStructCheckedListener y = createWindowStateListener();
        final GestureDetector gd = createGestureDetector();
        final PositionChangeListener u = createArrowListener();
        final ToggleListener a = createZoomListener();
        final BoundsChangeListener b = create3DZoomListener();
        final FavoriteListener c = createWindowSelectionListener();
        windowGroup.setOnPageChangeListener(pp);
        windowGroup.setOnWindowLongClickListener(v);
        windowGroup.setOnCurrentSelectedWindowListener(w);
        for (WindowStruct p : windowStructs)
        {
            p.setAddChannelListener(x);
            p.setToolbarListener(y);
            // 用于各自本身surface进行手势检测
            p.getContainer().getPTZPopFrame().setGestureDetector(gd);
            p.getContainer().getPTZPopFrame().setOnArrowActionListener(u);
            p.getContainer().getPTZPopFrame().setOnZoomActionListener(a);
            p.getContainer().getPTZ3DZoomFrame().setGestureDetector(gd);
            p.getContainer().getPTZ3DZoomFrame().setOn3DZoomActionListener(b);
            p.getContainer().getSurfaceView().setGestureDetector(gd); // 道理同上
            p.setFavoriteListener(c);
        }
    }
    
    public boolean getMorePages()
    {
        return morePages;
    }
    
    public int getScreenCount()
    {
        return windowGroup.getScreenCount();
    }
    
    public WindowStruct getDraggedWindow()
    {
        return draggedWindow;
    }
    
    public int getCurrentWindowIndex()
    {
        int curWnd = 0;
        // Returns the first window among the first 16 whose view is flagged selected, or 0 if none
        // is.
        for (int x = 0; x < 16; ++x)
        {
            WindowStruct w = windowStructs.get(x);
            if (w.getContainer().getWindowLayout().isViewSelected())
            {
                curWnd = x;
                LogUtil.debug("LiveViewPlayViewModule",
                    "getCurrentWindowIndex>>>>>>>当前选中窗口=" + curWnd);
                break;
            }
        }
        return curWnd;
    }
    
    public WindowStruct getSelectedWindow()
    {
        return selectedWindow;
    }
    
    public int getCurrentPage()
    {
        return windowGroup.getCurrentPage();
    }
    
    public ArrayList<WindowStruct> getWindowStructs()
    {
        return windowStructs;
    }
    
    public WindowGroup getWindowGroup()
    {
        return windowGroup;
    }
    
    public int countFavoriteWindows()
    {
        // Shows the favorite frame on each of the first 16 windows, with the favorite icon only on
        // bound ones, and returns how many are bound.
        int nWndSum = 0;
        for (int x = 0; x < 16; ++x)
        {
            WindowStruct w = windowStructs.get(x);
            if (windowChannelIds.get(x) != -1)
            {
                w.getContainer().setFavoriteFrame(true);
                w.getContainer().setFavoriteImageView(true);
                ++nWndSum;
            }
            else
            {
                w.getContainer().setFavoriteFrame(true);
                w.getContainer().setFavoriteImageView(false);
            }
        }
        return nWndSum;
    }
    
    public void clearFavoriteFrames()
    {
        for (WindowStruct w : windowStructs)
        {
            // Hides the favorite frame on every window.
            w.getContainer().setFavoriteFrame(false);
        }
    }
    
    public int layoutWindows()
    {
        int windows = windowGroup.getWindowMode();
        int windowCount = 0;
        ArrayList<WindowStruct> plstWindows = new ArrayList<WindowStruct>();
        // windowStructs 里是包含窗口Serial==-1的
        for (WindowStruct w : windowStructs)
        {
            // 在最大页中
            if (w.getContainer().getWindowSerial() > -1)
            {
                w.getContainer().setVisibility(View.VISIBLE);
                plstWindows.add(w);
                // 没有播放通道
                if (!w.getContainer().isHavePlayingChannel()
                    && w.getWindowStatus() == WindowStatusEnum.IDLE)
                {
                    w.getContainer().getWindowInfoText().setText("");
                    w.getContainer().getSurfaceView()
                        .setVisibility(View.INVISIBLE);
                }
            }
            else
            {
                w.getContainer().setVisibility(View.GONE);
                w.getContainer().getSurfaceView()
                    .setVisibility(View.INVISIBLE);
                w.getContainer().getWindowInfoText().setText("");
            }
        }
        // Ceiling division: 9 visible windows in mode 2 give 9/4 = 2, plus 1 = 3 pages.
        windowCount = plstWindows.size() / (windows * windows);
        if (plstWindows.size() % (windows * windows) != 0)
        {
            ++windowCount;
        }
        boolean horizontal =
            CustomApplication.getInstance().getScreenMetrics()
                .isHorizontal();
        int containerWidth =
            CustomApplication.getInstance().getScreenMetrics()
                .getContainerWidth();
        int surfaceMargin =
            CustomApplication.getInstance().getScreenMetrics()
                .getSurfaceSpace();
        int toolbarMarginHeight =
            CustomApplication.getInstance().getScreenMetrics()
                .getToolbarMarginHeight();
        // 处理宽度
        int mod = containerWidth % windows;
        // The cell width rounds down and adds 1 only when the remainder is above 1; e.g. a width
        // of 1082 in mode 3 gives mod 2 and 1080/3 = 360, and since 2+2 > 3 the result is 361.
        int width =
            (containerWidth - mod) / windows + (mod + (windows - 1) > windows ? 1
                : 0);
        int height = 0;
        int surfaceWidth = 0;
        int surfaceHeight = 0;
        if (!horizontal)
        {
            // 高度按宽度比例计算
            containerWidth = (int) (containerWidth * 0.923f);
            // containerWidth is reassigned only after width was taken, so only the height uses the
            // scaled value; e.g. 1080 becomes 996 (996.84 truncated), which gives a height of 498
            // in mode 2.
            int screenHeight = containerWidth;
            mod = screenHeight % windows;
            // The height adds 1 whenever there is any remainder; e.g. 1000 in mode 3 gives mod 1
            // and 333 + 1 = 334.
            height =
                (screenHeight) / windows + (mod + (windows - 1) < windows ? 0
                    : 1);
            // The surface leaves surfaceMargin on each side, and vertically also the toolbar
            // margin plus 4 more pixels.
            surfaceHeight =
                height - surfaceMargin * 2 - toolbarMarginHeight - 4;
            surfaceWidth = width - surfaceMargin * 2;
        }
        else
        {
            int screenHeight =
                CustomApplication.getInstance().getScreenMetrics()
                    .getContainerHeight();
            mod = screenHeight % windows;
            height =
                (screenHeight) / windows + (mod + (windows - 1) < windows ? 0
                    : 1);
            surfaceHeight =
                height - surfaceMargin * 2 - toolbarMarginHeight - 4;
            surfaceWidth = width - surfaceMargin * 2;
        }
        // Stored both on the group and in ScreenMetrics; onContainerDragged reads the height back
        // for its drag-out threshold.
        windowGroup.setLiveWindowWidth(width);
        windowGroup.setLiveWindowHeight(height);
        CustomApplication.getInstance().getScreenMetrics()
            .setLiveWindowWidth(width);
        CustomApplication.getInstance().getScreenMetrics()
            .setLiveWindowHeight(height);
        int wndSerials = 0;
        for (int x = 0; x < plstWindows.size(); ++x)
        {
            WindowStruct w = plstWindows.get(x);
            PlayItemContainer p = w.getContainer();
            wndSerials = p.getWindowSerial();
            // 对windowSerial（在第几页中）进行再一次定义新的页数、行数和列数
            final int screenIndex = wndSerials / (windows * windows);
            final int rowIndex = wndSerials % (windows * windows) / windows;
            final int columnIndex =
                wndSerials % (windows * windows) % windows;
            p.setScreenIndex(screenIndex);
            p.setRowIndex(rowIndex);
            p.setColumnIndex(columnIndex);
            // 更新窗口尺寸
            p.setCGRect(windowGroup.getWindowRect(screenIndex, columnIndex,
                rowIndex));
        }
        
        for (int x = 0; x < windowGroup.getChildCount(); ++x)
        {
            // Walks the group's children in child order, which after drag swaps can differ from
            // list order, so each child is matched back to its window by surface.
            PlayItemContainer pw =
                (PlayItemContainer) windowGroup.getChildAt(x);
            // 通过容器的surface查找对应窗口
            WindowStruct w = findWindowBySurface(pw.getSurfaceView());
            if (w == null)
                continue;
            wndSerials = w.getSerial();
            // 真实重定义窗口尺寸
            LogUtil.debug("LiveViewPlayViewModule", "measure window(" + x + ").windowSerial="
                + wndSerials);
            // Children whose window serial is negative keep their old sizes.
            if (wndSerials < 0)
                continue;
            // 获取当前所在窗口在屏幕中的显示区域，并作相关变换
            pw.getWindowLayout().invalidate();
            // The casts require the frame and the surface to sit in a LinearLayout and the flash
            // image in a FrameLayout; all three get the computed surface size.
            FrameLayout frameLayout =
                (FrameLayout) pw.findViewById(R.id.windowPlayWindowFrame);
            LinearLayout.LayoutParams linearLayoutParams =
                (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
            linearLayoutParams.width = surfaceWidth;
            linearLayoutParams.height = surfaceHeight;
            frameLayout.setLayoutParams(linearLayoutParams);
            
            CustomSurfaceView customSurfaceView =
                (CustomSurfaceView) pw.findViewById(R.id.windowSurfaceview);
            LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) customSurfaceView
                    .getLayoutParams();
            layoutParams.width = surfaceWidth;
            layoutParams.height = surfaceHeight;
            customSurfaceView.setLayoutParams(layoutParams);
            
            ImageView imageView =
                (ImageView) pw.findViewById(R.id.windowFlashImageView);
            FrameLayout.LayoutParams iParams =
                (FrameLayout.LayoutParams) imageView.getLayoutParams();
            iParams.width = surfaceWidth;
            iParams.height = surfaceHeight;
            imageView.setLayoutParams(iParams);
        }
        
        // The group pages over this many screens, and the same count is returned.
        windowGroup.setScreenCount(windowCount);
        windowGroup.requestLayout();
        return windowCount;
    }
    
    public boolean isAnyPlaying()
    {
        boolean ret = false;
        for (WindowStruct p : windowStructs)
        {
            if (p.getWindowStatus() == WindowStatusEnum.PLAYING)
            {
                ret = true;
                break;
            }
        }
        return ret;
    }
    
    public void updateScreenLocation()
    {
        // Must run before a drag, so onContainerDragged compares against the group's current
        // position.
        windowGroup.getLocationOnScreen(screenLocation);
    }
    
    public void clearAllWindows()
    {
        // Resets the first 16 windows to unbound; the display changes wait for refreshLayout.
        for (int x = 0; x < 16; ++x)
        {
            windowStructs.get(x).setWindowParam((PlaybackState) null);
            windowChannelIds.set(x, -1);
        }
    }
    
}
