/*
 * Drives a grid of playback windows inside a WindowGroup. setupViews wraps each child container in
 * a WindowStruct, bindListeners creates the shared callbacks holder and lays out the grid, and
 * loadData attaches gesture, drag and toolbar listeners. The listener classes call back into this
 * controller, which keeps the list order, the drag source and target, the cached group position
 * and the dragging flag between those calls. Start, seek, pause, resume and stop requests go to
 * callbacks.audioModule when it is set, and page changes start windows on the visible page and
 * stop those off it. The callback setters work only once bindListeners has created callbacks.
 */
package com.velvimex.hw.ui.control.playback;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.util.DateUtil;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.component.CheckedChangeListener;
import com.velvimex.hw.ui.component.CustomSurfaceView;
import com.velvimex.hw.ui.component.PlayItemContainer;
import com.velvimex.hw.ui.component.PlayItemListener;
import com.velvimex.hw.ui.component.WindowGroup;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.component.WindowStructActionListener;
import com.velvimex.hw.ui.component.WindowStructCheckedListener;
import com.velvimex.hw.ui.control.base.BaseViewModule;
import com.velvimex.hw.ui.control.entity.PlaybackState;
import com.velvimex.hw.ui.model.IUICamera;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PlaybackPlayController extends BaseViewModule {

    private View rootView;
    /**
     * Windows in grid order. swapWindows reorders this list, and getSelectedIndex and
     * updatePageVisibility derive page membership from positions in it.
     */
    protected final ArrayList<WindowStruct> windowStructs = new ArrayList<>();
    protected WindowGroup windowGroup;
    /**
     * Set by onWindowDragOver when the selected playing window is dragged above the group.
     * onDragFinished then stops that window instead of swapping.
     */
    protected boolean dragging;
    /**
     * Grid side length: each page holds windowMode × windowMode windows, so 2 means four per page
     * and 1 means one.
     */
    protected int windowMode;
    /**
     * Drop target recorded by onWindowDragOver. It is nulled during a drag-out, so trySwapWindows
     * skips the swap.
     */
    private PlayItemContainer targetContainer;
    /**
     * Drag source recorded by onWindowDragOver and read by swapWindows.
     */
    private PlayItemContainer sourceContainer;
    /**
     * The group's on-screen x and y, filled by updateWindowLocation when an item is picked.
     * onWindowDragOver uses index 1 as the baseline for its drag-out test.
     */
    private int[] screenLocation = new int[2];
    /**
     * Holder of the optional callbacks. It is null until bindListeners runs, and each of its
     * fields may stay null, so each use below checks the field first.
     */
    PlaybackModules callbacks;

    /**
     * Private, so outside code gets instances only through create, already initialized.
     */
    private PlaybackPlayController(Context ctx, View root) {
        super(ctx, root);
    }

    public static PlaybackPlayController create(Context ctx, View root) {
        PlaybackPlayController instance = new PlaybackPlayController(ctx, root);
        instance.initialize();
        return instance;
    }

    /**
     * Marks the window as requesting playback, turns off its recording flag and record frame,
     * shows the starting label, and then hands the window to audioModule if one is set.
     */
    private void startPlaybackRange(WindowStruct paramwindow, long sTime, long eTime, boolean notify) {
        paramwindow.onRequestPlaying();

        if (paramwindow.getWindowParam() != null) {
            paramwindow.getWindowParam().setRecording(false);
        }
        paramwindow.getContainer().setRecordFrameVisible(false);
        paramwindow.showNameAndResource(R.string.kStartingPlayBack, false);

        if (callbacks.audioModule != null) {
            callbacks.audioModule.onStartWindow(paramwindow);
        }
    }

    /**
     * Every child of the group must be a PlayItemContainer. Each window's serial equals its child
     * index, and child 0 starts selected. Clearing first keeps a repeat call from duplicating
     * entries.
     */
    private void initWindows() {
        windowGroup = (WindowGroup) rootView.findViewById(R.id.playback_window_group);
        windowGroup.setAllowScorll(false);
        windowStructs.clear();
        for (int i = 0; i < windowGroup.getChildCount(); i++) {
            PlayItemContainer container = (PlayItemContainer) windowGroup.getChildAt(i);
            container.initViews();
            WindowStruct windowStruct = new WindowStruct(container);
            windowStruct.getContainer().setVisibility(View.VISIBLE);
            windowStructs.add(windowStruct);
            if (i == 0)
                container.setWindowSelected(true);
            windowStruct.setSerial(i);
            windowStruct.setHavePlayingChannel(false);
        }

    }

    private void attachWindowGroupListeners() {
        windowGroup.setOnWindowLongClickListener(createWindowGroupListener());
        windowGroup.setOnCurrentSelectedWindowListener(createToggleListener());
        // Each surface gets its own GestureDetector.
        for (WindowStruct window : windowStructs) {
            window.getSurfaceView2().setGestureDetector(new GestureDetector(new PlaybackGestureListener(this)));
        }
        // A single toolbar forwarder and a single selection listener are shared by all windows.
        // Both, like the group listeners, call back into this controller.
        WindowStructCheckedListener windowActionDispatcher = createWindowListener();
        WindowStructActionListener selectionListener = createSelectionListener();
        for (WindowStruct window : windowStructs) {
            window.setToolbarListener(windowActionDispatcher);
            window.setAddChannelListener(selectionListener);
        }
    }

    private WindowStructCheckedListener createWindowListener() {
        return new PlaybackWindowEventForwarder(this);
    }

    private WindowStructActionListener createSelectionListener() {
        return new PlaybackWindowSelectionListener(this);
    }

    private PlayItemListener createWindowGroupListener() {
        return new PlaybackWindowGroupListener(this);
    }

    private CheckedChangeListener createToggleListener() {
        return new PlaybackToggleListener(this);
    }

    /**
     * Matches each window's surface by reference and returns null if the surface belongs to none.
     */
    public WindowStruct findWindowBySurface(SurfaceView surface) {
        for (WindowStruct w : windowStructs) {
            if (w.getSurfaceView2() == surface)
                return w;
        }
        return null;
    }

    /**
     * Windows without a PlaybackState are skipped. The camera is matched by reference, so an equal
     * but distinct object finds nothing.
     */
    public WindowStruct findWindowByCamera(IUICamera camera) {
        for (WindowStruct ws : windowStructs) {
            PlaybackState state = ws.getWindowParam();
            if (state == null)
                continue;
            IUICamera c = state.getCamera();
            if (c != null && c == camera) {
                return ws;
            }
        }
        return null;
    }

    /**
     * Source and target are recorded for every drag. The dragging flag and the drop highlights
     * change only when the drag started from the selected window.
     */
    protected void onWindowDragOver(PlayItemContainer startItem, PlayItemContainer endItem) {
        this.sourceContainer = startItem;
        this.targetContainer = endItem;
        if (getSelectedWindow().getContainer() == startItem) {
            this.dragging = false;
            // Only a window with a playing channel can be dragged out. For any other window,
            // dragging stays false and the snapshot module is not told.
            if (startItem.isHavePlayingChannel()) {
                int[] arrayOfInt = new int[2];
                startItem.getWindowLayout().getLocationOnScreen(arrayOfInt);
                int i = CustomApplication.getInstance().getScreenMetrics().getScreenWidth();
                // The line sits one sixth of the screen width above the group top cached by
                // updateWindowLocation. Example: a group top at y=300 and a width of 1080 give a
                // line at 300 − 180 = 120, so a window dragged to y=100 counts as dragged out.
                if (arrayOfInt[1] < this.screenLocation[1] - (i / 6) ) {
                    if (callbacks.snapshotModule != null) {
                        callbacks.snapshotModule.onScrollStateChanged(true);
                    }
                    this.dragging = true;
                } else {
                    if (callbacks.snapshotModule != null) {
                        callbacks.snapshotModule.onScrollStateChanged(false);
                    }
                }
            }

            // While not dragging out, only endItem is highlighted as the drop target and all
            // others are cleared. During a drag-out, every highlight is cleared and the target is
            // dropped, so releasing stops the window rather than swapping.
            for (int i = 0; i < windowStructs.size(); i++) {
                if (!this.dragging) {
                    if (endItem == windowStructs.get(i).getContainer()) {
                        this.targetContainer.setWindowReplaceable(true);
                    } else {
                        windowStructs.get(i).getContainer().setWindowReplaceable(false);
                    }
                } else {
                    windowStructs.get(i).getContainer().setWindowReplaceable(false);
                    this.targetContainer = null;
                }
            }
        }
    }

    /**
     * Does nothing without a PlaybackState. It stores the requested time, fills an empty range
     * with today's start to tomorrow's start, and raises the time to the range start before
     * starting. Example: for a range of 08:00–18:00, a request for 07:30 starts at 08:00.
     */
    public void playAt(WindowStruct window, long startTimeMillis) {
        PlaybackState windowParam = window.getWindowParam();
        if (windowParam != null) {
            windowParam.setPlaybackTime(startTimeMillis) ;
            windowParam.setPlaybackTime(windowParam.getPlaybackTime());

            long sTime = windowParam.getStartTime().getTimeInMillis();
            long eTime = windowParam.getEndTime().getTimeInMillis();
            // Both ends at zero mean no range has been set yet.
            if (0L == sTime && 0L == eTime) {
                windowParam.setStartTime(DateUtil.getTodayStart());
                windowParam.setEndTime(DateUtil.getTomorrowStart());
                sTime = windowParam.getStartTime().getTimeInMillis();
                eTime = windowParam.getEndTime().getTimeInMillis();
            }
            // Only the lower bound is enforced here. A time past the end is passed on unchanged.
            if (windowParam.getPlaybackTime() < windowParam.getStartTime().getTimeInMillis()) {
                windowParam.setPlaybackTime(windowParam.getStartTime().getTimeInMillis());
            }
            startPlaybackRange(window, sTime, eTime, true);
        }
    }

    /**
     * The stop goes through audioModule. With resetModel the PlaybackState is also dropped, so
     * updatePageVisibility will not restart this window; false keeps the state for a later
     * restart.
     */
    public void stopWindow(WindowStruct window, boolean resetModel) {
        if (callbacks.audioModule != null) {
            callbacks.audioModule.onStopWindow(window, resetModel);
        }
        if (resetModel) {
            window.setWindowParam((PlaybackState) null);
        }
    }

    /**
     * Each setter stores into callbacks, which exists only after bindListeners. A later call
     * replaces the earlier listener.
     */
    public void setScrollListener(ScrollStateListener listener) {
        callbacks.snapshotModule = listener;
    }

    public void setDragCallback(PlaybackDragCallback callback) {
        callbacks.storageModule = callback;
    }

    public void setSelectionCallback(PlaybackSelectionCallback callback) {
        callbacks.cameraModule = callback;
    }

    public void setWindowCallback(PlaybackWindowCallback callback) {
        callbacks.pickDateModule = callback;
    }

    public void setTapCallback(PlaybackTapCallback callback) {
        callbacks.timeModule = callback;
    }

    public void setPlayerCallback(PlaybackPlayerCallback callback) {
        callbacks.audioModule = callback;
    }

    /**
     * Black while active, otherwise the common background color resource.
     */
    public void setBackgroundHighlight(boolean active) {
        if (active) {
            windowGroup.setBackgroundColor(Color.BLACK);
        } else {
            windowGroup.setBackgroundColor(getContext().getResources().getColor(R.color.bg_common_color));
        }
    }

    /**
     * updateOnly re-syncs which windows play for the current page. Otherwise every window is
     * stopped with its model kept, and pauseOnly marks each kept state as paused.
     */
    public void refreshPlayback(boolean updateOnly, boolean pauseOnly) {
        if (updateOnly) {
            updatePageVisibility();
        } else {
            stopAllPlayback(false, pauseOnly);
        }
    }

    /**
     * Looks up a window by serial, not by list position, and returns null if none matches.
     */
    public WindowStruct findWindowByPosition(int index) {
        for (int i = 0; i < windowStructs.size(); i++) {
            if (windowStructs.get(i).getSerial() == index)
                return windowStructs.get(i);
        }
        return null;
    }

    /**
     * Shows the playing state, flags a pending stop and clears recording before the request. The
     * millisecond time becomes a Calendar for audioModule. Without audioModule, only these UI
     * flags change.
     */
    public void seekWindow(WindowStruct window, long timeMillis) {
        window.showPlayingState();
        window.setPendingStop(true);
        if (window.getWindowParam() != null) {
            window.getWindowParam().setRecording(false);
        }
        window.getContainer().setRecordFrameVisible(false);
        if (callbacks.audioModule != null) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(timeMillis);
            callbacks.audioModule.onSeekWindow(window,c);
        }
    }

    /**
     * Only windows whose status is PLAYING are passed on, for pause and for resume alike. Nothing
     * is passed on while audioModule is unset.
     */
    public void pauseOrResumeAll(boolean pause) {
        for (WindowStruct w : windowStructs) {
            LogUtil.error("PlaybackPlayViewModule","循环遍历============================================");
            if (w.getWindowStatus() != WindowStatusEnum.PLAYING) continue;
            if (pause) {
                if (callbacks.audioModule != null) {
                    LogUtil.error("PlaybackPlayViewModule","PlaybackPlayViewModule----------------------->onPause");
                    callbacks.audioModule.onPauseWindow(w);
                    LogUtil.error("PlaybackPlayViewModule","PlaybackPlayViewModule----------------------->onPause结束");
                }
            } else {
                if (callbacks.audioModule != null) {
                    LogUtil.error("PlaybackPlayViewModule","PlaybackPlayViewModule----------------------->onResume");
                    callbacks.audioModule.onResumeWindow(w);
                    LogUtil.error("PlaybackPlayViewModule","PlaybackPlayViewModule----------------------->onResume结束");
                }
            }
        }
    }

    /**
     * Active windows (PLAYING, REQUEST_PLAYING, PAUSE) are stopped through stopWindow. With
     * resetModel, idle and other windows lose their state, failed ones are reset, and windows
     * already stopping are left untouched.
     */
    public void stopAllPlayback(boolean resetModel, boolean isPaused) {
        LogUtil.error("PlaybackPlayViewModule", "---------------------------------------------stopAllPlayback start");
        for (WindowStruct w : windowStructs) {
            switch (w.getWindowStatus()) {
                case PLAYING:
                case REQUEST_PLAYING:
                case PAUSE:
                    stopWindow(w, resetModel);
                    break;
                case IDLE:
                    if (resetModel) {
                        w.setWindowParam((PlaybackState) null);
                    }
                    break;
                case PLAY_FAIL:
                    if (resetModel) w.reset();
                    break;
                case REQUEST_STOPING:
                    break;
                default:
                    if (resetModel) {
                        w.setWindowParam((PlaybackState) null);
                    }
                    break;
            }

            // When models are kept, isPaused marks each remaining state as paused so it can be
            // resumed later.
            if (!resetModel) {//resetModel -> 重置模型
                PlaybackState windowParam = w.getWindowParam();
                if ((windowParam != null) && (isPaused)) {
                    windowParam.setPaused(true);
                }
            }
        }

        // A reset moves the selection back to the first window. This needs a current selection and
        // a non-empty list.
        if (resetModel) {
            getSelectedWindow().setSelectedState(false);
            windowStructs.get(0).setSelectedState(true);
        }
        LogUtil.error("PlaybackPlayViewModule", "---------------------------------------------stopAllPlayback end");
    }

    /**
     * Same serial match as findWindowByPosition.
     */
    public WindowStruct findWindowByIndex(int index) {
        for (WindowStruct w : windowStructs) {
            if (w.getSerial() == index)
                return w;
        }
        return null;
    }

    /**
     * 交换窗口
     */
    protected void swapWindows(boolean animated) {

        // Saves the source's grid cell, gives it the target's cell, then gives the target the
        // saved cell. Each rectangle is recomputed from the group for its new screen, column and
        // row.
        int sourceScreenIndex = sourceContainer.getScreenIndex();
        int sourceRowIndex = sourceContainer.getRowIndex();
        int sourceColIndex = sourceContainer.getColumnIndex();

        // After the drop, the target is no longer shown as replaceable.
        targetContainer.setWindowReplaceable(false);

        sourceContainer.setScreenIndex(targetContainer.getScreenIndex());
        sourceContainer.setColumnIndex(targetContainer.getColumnIndex());
        sourceContainer.setRowIndex(targetContainer.getRowIndex());
        sourceContainer.setCGRect(windowGroup.getWindowRect(sourceContainer.getScreenIndex(), sourceContainer.getColumnIndex(), sourceContainer.getRowIndex()));

        targetContainer.setScreenIndex(sourceScreenIndex);
        targetContainer.setColumnIndex(sourceColIndex);
        targetContainer.setRowIndex(sourceRowIndex);
        targetContainer.setCGRect(windowGroup.getWindowRect(targetContainer.getScreenIndex(), targetContainer.getColumnIndex(), targetContainer.getRowIndex()));

        // Both positions default to 0 when a container is not in the list.
        int sourcePosition = 0;
        int targetPosition = 0;
        for (int i = 0; i < windowStructs.size(); i++) {
            WindowStruct window = windowStructs.get(i);
            if (window.getContainer() == sourceContainer) {
                sourcePosition = i;
            }
            if (window.getContainer() == targetContainer) {
                targetPosition = i;
            }
        }

        // Each container takes the other's list position as its serial.
        WindowStruct sourceWin = windowStructs.get(sourcePosition);
        sourceWin.getContainer().setWindowSerial(targetPosition);

        WindowStruct targetWin = windowStructs.get(targetPosition);
        targetWin.getContainer().setWindowSerial(sourcePosition);

        // Removing both first and inserting at the lower index first keeps each insert index
        // valid. Example: swapping A and C in [A,B,C] removes both to give [B], add(0,C) gives
        // [C,B], and add(2,A) gives [C,B,A].
        windowStructs.remove(sourceWin);
        windowStructs.remove(targetWin);

        if (sourcePosition < targetPosition) {
            windowStructs.add(sourcePosition, targetWin);
            windowStructs.add(targetPosition, sourceWin);
        } else {
            windowStructs.add(targetPosition, sourceWin);
            windowStructs.add(sourcePosition, targetWin);
        }

        // Makes the group lay its children out again with the new rectangles.
        windowGroup.requestLayout();
    }

    /**
     * 尝试交换窗口
     */
    protected void trySwapWindows(boolean animated) {
        // Skips the swap when no drag was recorded or the target was dropped for a drag-out.
        if (sourceContainer != null && targetContainer != null) {
            swapWindows(animated);
        }
    }

    @Override
    protected void setupViews() {
        this.rootView = getView();
        // This starting value of 2 is replaced by the group's own mode when bindListeners calls
        // updateWindowMode.
        windowMode = 2;
        initWindows();
    }

    @Override
    protected void bindListeners() {
        // callbacks must exist before any listener fires or setter runs. updateWindowMode then
        // lays out the windows built in setupViews.
        callbacks = new PlaybackModules(this);
        updateWindowMode();
    }

    @Override
    protected void loadData() {
        // Listeners attach last, once the windows and callbacks exist, since each listener
        // dereferences callbacks.
        attachWindowGroupListeners();
    }

    public WindowGroup getWindowGroup() {
        return this.windowGroup;
    }

    /**
     * 更新窗口模式
     */
    public void updateWindowMode() {
        // The group's mode is the source of truth; layoutWindows then resizes the grid for it.
        this.windowMode = windowGroup.getWindowMode();
        layoutWindows();
    }

    public void updatePageVisibility() {
        // The page is derived from the selected window's list position. Example: with mode 2 and
        // the selection at index 5, the page is 5/4 = 1 and covers indexes 4 to 7.
        int currentPage = getSelectedIndex() / (windowGroup.getWindowMode() * windowGroup.getWindowMode());
        int startIndex = currentPage * windowGroup.getWindowMode() * windowGroup.getWindowMode();
        int endIndex = startIndex + windowGroup.getWindowMode() * windowGroup.getWindowMode() - 1;
        LogUtil.debug("PlaybackPlayViewModule","dev...page:" + currentPage + ",startIndex:" + startIndex + ",endIndex:" + endIndex);
        for (WindowStruct temp : windowStructs) {
            // The window acted on is the one at the list position given by temp's serial, while
            // the page test uses temp's serial.
            WindowStruct w = windowStructs.get(temp.getSerial());
            if ((startIndex <= temp.getSerial()) && (temp.getSerial() <= endIndex)) {
                // Windows on the page that are not already active are restarted from their stored
                // time, but only if they have a state.
                if ((w.getWindowStatus() != WindowStatusEnum.PLAYING) && (w.getWindowStatus() != WindowStatusEnum.REQUEST_PLAYING) && (w.getWindowStatus() != WindowStatusEnum.PAUSE)) {
                    if (w.getWindowParam() != null) {
                        playAt(w, w.getWindowParam().getPlaybackTime());
                    }
                }
            } else if ((w.getWindowStatus() == WindowStatusEnum.PLAYING) || (w.getWindowStatus() == WindowStatusEnum.REQUEST_PLAYING)
                    || (w.getWindowStatus() == WindowStatusEnum.PAUSE)) {
                // Active windows off the page are stopped but keep their state, so a later page
                // change can restart them.
                if (w.getWindowParam() != null)
                    stopWindow(w, false);
            }

        }
    }

    /**
     * 窗口布局
     */
    public int layoutWindows() {
        // Windows with serial -1 are hidden, with an empty label and hidden surface. All others
        // count toward pages, and those that are idle and unselected also get an empty label and
        // hidden surface.
        List<WindowStruct> visibleWindowStructs = new ArrayList<>();
        for (WindowStruct window : windowStructs) {
            if (window.getSerial() > -1) {
                window.getContainer().setVisibility(View.VISIBLE);
                visibleWindowStructs.add(window);
                if (!window.isSelectedInContainer()) {
                    if (window.getWindowStatus() == WindowStatusEnum.IDLE) {
                        window.getContainer().getWindowInfoText().setText("");
                        window.getContainer().getSurfaceView().setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                window.getContainer().setVisibility(View.GONE);
                window.getContainer().getSurfaceView().setVisibility(View.INVISIBLE);
                window.getContainer().getWindowInfoText().setText("");
            }
        }

        // The page count is a ceiling division. Example: 5 windows with mode 2 give 5/4 = 1, plus
        // 1 for the remainder, so 2 pages. windowMode must be at least 1.
        int pageCount = visibleWindowStructs.size() / (windowMode * windowMode);
        if ((visibleWindowStructs.size() % (windowMode * windowMode)) != 0)
            pageCount++;

        boolean isLandscape = CustomApplication.getInstance().getScreenMetrics().isLandscape();

        int deviceScreenHeight = CustomApplication.getInstance().getScreenMetrics().getScreenHeight();
        int paramInt = CustomApplication.getInstance().getScreenMetrics().getBorderMargin();
        int footerHeight = CustomApplication.getInstance().getScreenMetrics().getWindowTextHeight();

        // Cell width is the screen height divided by windowMode, plus one only when the remainder
        // exceeds 1. Example: 1001 with mode 3 gives 333 + 1 = 334, while 1000 gives 333.
        int width = (deviceScreenHeight - (deviceScreenHeight % windowMode)) / windowMode;
        if (((windowMode - 1) + deviceScreenHeight % windowMode) > windowMode)
            width += 1;
        int height = 0;

        int livePlayWindowHeight;
        int frameWidth;
        int frameHeight;


        if (!isLandscape) {
            // Portrait uses 92.3% of the screen height; landscape uses the content height.
            height = (int) (deviceScreenHeight * 0.923F);
            // Cell height rounds up whenever there is any remainder. Example: 1001 with mode 2
            // gives 500 + 1 = 501.
            livePlayWindowHeight = height / windowMode;
            if (((windowMode - 1) + height % windowMode) >= windowMode)
                livePlayWindowHeight += 1;
            // The frame loses the border on both sides, the footer text height and 4 more pixels.
            // Its width loses only the two borders.
            frameHeight = livePlayWindowHeight - (paramInt * 2) - footerHeight - 4;
            frameWidth = width - (paramInt * 2);
        } else {
            height = CustomApplication.getInstance().getScreenMetrics().getContentHeight();
            livePlayWindowHeight = height / windowMode;
            if (((windowMode - 1) + height % windowMode) >= windowMode)
                livePlayWindowHeight += 1;
            frameHeight = livePlayWindowHeight - (paramInt * 2) - footerHeight - 4;
            frameWidth = width - (paramInt * 2);
        }
        // The cell size goes both to the group and to the shared screen metrics.
        windowGroup.setLiveWindowWidth(width);
        windowGroup.setLiveWindowHeight(livePlayWindowHeight);
        CustomApplication.getInstance().getScreenMetrics().setLiveWindowWidth(width);
        CustomApplication.getInstance().getScreenMetrics().setLiveWindowHeight(livePlayWindowHeight);

        for (int i = 0; i < visibleWindowStructs.size(); i++) {
            PlayItemContainer container = visibleWindowStructs.get(i).getContainer();
            int windowSerial = container.getWindowSerial();
            // A serial maps to page, row and column. Example: with mode 2, serial 5 lies on page
            // 1, row 0, column 1.
            int screenIndex = windowSerial / (windowMode * windowMode);
            int rowIndex = (windowSerial % (windowMode * windowMode)) / windowMode;
            int columnIndex = (windowSerial % (windowMode * windowMode)) % windowMode;
            container.setScreenIndex(screenIndex);
            container.setRowIndex(rowIndex);
            container.setColumnIndex(columnIndex);
            container.setCGRect(windowGroup.getWindowRect(screenIndex, columnIndex, rowIndex));
        }
        // This second pass resizes the frame, surface and flash image to the frame size, and the
        // info text to the frame width. The casts require the frame and surface to sit in a
        // LinearLayout and the image and text in a FrameLayout.
        for (int i = 0; i < windowGroup.getChildCount(); i++) {
            PlayItemContainer container = (PlayItemContainer) windowGroup.getChildAt(i);

            if (container.getWindowSerial() >= 0) {
                container.getWindowLayout().invalidate();

                FrameLayout playFrame = (FrameLayout) container.findViewById(R.id.windowPlayWindowFrame);

                LinearLayout.LayoutParams layoutParams4Frame = (LinearLayout.LayoutParams)playFrame.getLayoutParams();
                layoutParams4Frame.width = frameWidth;
                layoutParams4Frame.height = frameHeight;
                playFrame.setLayoutParams(layoutParams4Frame);

                CustomSurfaceView surfaceView = (CustomSurfaceView)container.findViewById(R.id.windowSurfaceview);

                LinearLayout.LayoutParams layoutParams4SurView = (LinearLayout.LayoutParams)surfaceView.getLayoutParams();

                layoutParams4SurView.width = frameWidth;
                layoutParams4SurView.height = frameHeight;

                surfaceView.setLayoutParams(layoutParams4SurView);
                ImageView imageView = (ImageView)container.findViewById(R.id.windowFlashImageView);

                FrameLayout.LayoutParams layoutParams4img = (FrameLayout.LayoutParams)imageView.getLayoutParams();
                layoutParams4img.width = frameWidth;
                layoutParams4img.height = frameHeight;
                imageView.setLayoutParams(layoutParams4img);

                TextView textView = container.getWindowInfoText();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.width = frameWidth;
                textView.setLayoutParams(layoutParams);
            }
        }
        // The page count also becomes the group's screen count and is returned.
        windowGroup.setScreenCount(pageCount);
        windowGroup.requestLayout();

        return pageCount;
    }

    /**
     * The selection is the first window whose isLayoutReady is true, or null when there is none.
     */
    public WindowStruct getSelectedWindow() {
        for (WindowStruct window : windowStructs) {
            if (window.isLayoutReady()) {
                return window;
            }
        }
        return null;
    }

    /**
     * Caches the group position for the drag-out test in onWindowDragOver.
     */
    protected void updateWindowLocation() {
        windowGroup.getLocationOnScreen(screenLocation);
    }

    /**
     * PAUSE does not count as playing.
     */
    public boolean isAnyPlaying() {
        for (WindowStruct w : windowStructs) {
            if ((w.getWindowStatus() == WindowStatusEnum.PLAYING) || (w.getWindowStatus() == WindowStatusEnum.REQUEST_PLAYING))
                return true;
        }

        return false;
    }

    /**
     * Returns the list position of the selected window, falling back to 0 when none is selected.
     */
    public int getSelectedIndex() {
        for (int i = 0; i < windowStructs.size(); i++) {
            if (getSelectedWindow() == windowStructs.get(i))
                return i;
        }
        return 0;
    }

    /**
     * Returns the live list itself, so callers see and affect the controller's order.
     */
    public ArrayList<WindowStruct> getWindowStructs() {
        return windowStructs;
    }
}
