/*
 * Runs the live-video screen. It builds the portrait and landscape bars, the play-window panel and
 * the dialogs, then routes user actions between them through listener objects that each hold a
 * reference back to this controller. The shared state sits in viewState, which records which
 * exclusive mode is on: PTZ, digital zoom, fish-eye, talk, quality bar or favourite selection.
 * Each enter method first closes the quality bar and some other modes, and each exit method
 * restores the window layout, touch input and, for most modes, the idle task. Calls must run in
 * order: constructor, initViews, initControllers (it uses the title bar), then initListeners.
 * Paging goes through startLiveView, and rotation goes through onOrientationChanged.
 */
package com.velvimex.hw.ui.control.liveview;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.constant.LiveViewConstant;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.entity.CameraSlot;
import com.velvimex.hw.player.VIDEO_QUALITY;
import com.velvimex.hw.ui.component.CollectDialog;
import com.velvimex.hw.ui.component.CustomSurfaceView;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.component.InputDialog;
import com.velvimex.hw.ui.component.OnDialogButtonListener;
import com.velvimex.hw.ui.component.Toolbar;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.control.VideoQualityControl;
import com.velvimex.hw.ui.control.base.BasePlayActivity;
import com.velvimex.hw.ui.control.callback.EmptyCallback;
import com.velvimex.hw.ui.control.callback.LiveViewCallback;
import com.velvimex.hw.ui.control.callback.LoadableView;
import com.velvimex.hw.ui.control.callback.MarkerCallback;
import com.velvimex.hw.ui.control.callback.PlayView;
import com.velvimex.hw.ui.control.callback.PlaybackControl;
import com.velvimex.hw.ui.control.callback.PtzControl;
import com.velvimex.hw.ui.control.callback.PtzController;
import com.velvimex.hw.ui.control.callback.QualityCallback;
import com.velvimex.hw.ui.control.callback.CameraListener;
import com.velvimex.hw.ui.control.callback.FocusIrisZoomControl;
import com.velvimex.hw.ui.control.callback.ResultCallback;
import com.velvimex.hw.ui.control.callback.ResultListener;
import com.velvimex.hw.ui.control.callback.ModelListListener;
import com.velvimex.hw.ui.control.callback.SeekListener;
import com.velvimex.hw.ui.control.callback.StartStopView;
import com.velvimex.hw.ui.control.callback.StateListener;
import com.velvimex.hw.ui.control.callback.WindowListener;
import com.velvimex.hw.ui.control.callback.WindowActionListener;
import com.velvimex.hw.ui.control.callback.WindowListener2;
import com.velvimex.hw.ui.control.callback.WindowManagerView;
import com.velvimex.hw.ui.control.callback.WindowPredicate;
import com.velvimex.hw.ui.control.callback.WindowPredicateAlt;
import com.velvimex.hw.ui.control.callback.WindowSelectListener;
import com.velvimex.hw.ui.control.entity.PlaybackState;
import com.velvimex.hw.ui.model.IUICamera;
import com.velvimex.hw.ui.model.IUIView;
import com.velvimex.hw.ui.model.ViewItem;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Most fields are package-private, and the listener classes built by the factory methods below
 * live in the same package and receive this instance, so they can read and drive these fields
 * directly.
 */
public class LiveViewPanelController {
    /**
     * Host activity, supplied by the constructor; used for view lookup, dialogs, resources and
     * window flags.
     */
    BasePlayActivity activity = null;
    MediaPlayer mediaPlayer = null;

    /**
     * Created lazily by setLoadingVisible on the first show and reused afterwards.
     */
    private Dialog loadingDialog = null;

    /**
     * One dialog per orientation. viewState.isFavoriteDialogShown records whether either should be
     * up, so updateFavoriteDialog can swap them when the screen rotates.
     */
    private CollectDialog favoriteDialog = null;
    private CollectDialog landFavoriteDialog = null;

    /**
     * Confirmation dialog with a non-editable body. dismissDialogs sets it to null, so
     * initListeners fails unless initViews has run again.
     */
    InputDialog addViewDialog = null;
    /**
     * Editable dialog for entering a view name; dismissDialogs also sets it to null.
     */
    InputDialog saveViewDialog = null;

    /**
     * Points at the delete image of whichever title bar matches the current orientation;
     * onOrientationChanged reassigns it.
     */
    ImageView snapshotView = null;
    /**
     * Styled per orientation; visible only while favourite selection is active.
     */
    private Button favoriteFinishButton = null;

    /**
     * Created in initControllers. Many methods here read and write its mode flags, so no other
     * method may run before initControllers.
     */
    LiveViewState viewState = null;

    /**
     * The portrait and landscape bar modules are all created in initViews. Each pair is either
     * updated together or chosen by the current screen orientation.
     */
    private LiveViewTitleBar titleBarController = null;
    private LandPageIndicatorView landTitleBarController = null;
    LiveViewPlayViewModule windowPanelController = null;
    PtzPopupView ptzPopController = null;
    private LiveViewControlBar portraitControlBar = null;
    private LandLiveViewControlBar landControlBar = null;
    LiveViewToolbar portraitToolbar = null;
    LandToolbarView landToolbar = null;

    /**
     * Starts, closes and focuses play windows and feeds the record list.
     */
    WindowManagerView playController = null;

    PtzController fishEyeController = null;

    /**
     * Supplies the default, fixed and supported stream qualities for a given split mode.
     */
    QualityCallback qualityController = null;

    WindowListener captureController = null;

    ModelListListener saveViewController = null;

    //设置声音的开关
    WindowPredicateAlt soundController = null;

    /**
     * Used only by resetPtzState, to stop auto pan on a window.
     */
    PtzControl ptzController = null;

    /**
     * Told about the window on leaving digital zoom, and again after rotation while zoom stays on.
     */
    WindowListener2 enlargeController = null;

    CameraListener favoriteController = null;

    WindowPredicate recordController = null;

    /**
     * At most one instance exists; null means no task. It is started in landscape outside PTZ and
     * cancelled on entering PTZ or fish-eye, and in portrait.
     */
    private IdleWatchTask autoRefreshTask = null;

    private Bitmap snapshotBitmap = null;

    /**
     * Set once in initControllers, from the server type being 1, and read again by
     * setTitleBarState.
     */
    private boolean isSimpleMode = false; //简单模式下标题栏隐藏部分按钮

    /**
     * Callers invoke onDeselected on it before exitTalkMode.
     */
    WindowSelectListener voiceTalkController = null;

    Runnable pendingRunnable = null;

    /**
     * Bound to the main looper in the constructor.
     */
    Handler mainHandler;

    /**
     * The surface of the window last passed to enterFishEye or exitFishEye.
     */
    CustomSurfaceView surfaceView;

    /**
     * Only stores the activity and creates the handler. initViews, initControllers and
     * initListeners must follow before any other call.
     */
    public LiveViewPanelController(BasePlayActivity activity) {
        this.activity = activity;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Each factory returns a new listener that wraps this controller. Calling a factory twice
     * gives two separate objects.
     */
    private MarkerCallback createWindowCallback() {
        return new EmptyListener(this);
    }

    private ResultCallback createFrameCallback() {
        return new FavoriteCallback(this);
    }

    private StateListener createPlayerCallback() {
        return new PopupCallback(this);
    }

    private LiveViewCallback createLiveViewCallback() {
        return new LiveViewActionHandler(this);
    }

    private SeekListener createToolbarCallback() {
        return new LiveViewActionHandler2(this);
    }

    private FocusIrisZoomControl createWindowSwitchCallback() {
        return new PtzControlListener(this);
    }

    private PlaybackControl createCameraCallback() {
        return new LiveViewEventListener(this);
    }

    private StartStopView createActionCallback() {
        return new ViewSelectCallback(this);
    }

    private PlayView createViewCallback() {
        return new WindowPlayCallback(this);
    }

    private WindowActionListener createStreamCallback() {
        return new CaptureCallback(this);
    }

    private LoadableView createAlertDialogCallback() {
        return new WalkieCallback(this);
    }

    private View.OnClickListener createFavoriteClickListener() {
        return new ButtonClickListener(this);
    }

    private EmptyCallback createSaveDialogCallback() {
        return new PlaceholderCallback(this);
    }

    private OnDialogButtonListener createFavoriteCallback() {
        return new AddCameraDialogListener(this);
    }

    private OnDialogButtonListener createAddViewCallback() {
        return new DialogListener(this);
    }

    private ResultListener createSaveViewCallback() {
        return new AddResultCallback(this);
    }

    /**
     * The dialog is translucent and has no title. Because it cannot be cancelled, the back key
     * does not close it; only setLoadingVisible(false) does.
     */
    private Dialog createLoadingDialog() {
        Dialog loadingDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        loadingDialog.setContentView(R.layout.loading_dialog);
        loadingDialog.setCancelable(false);
        TextView textTip = (TextView)loadingDialog.findViewById(R.id.textTip);
        textTip.setText(R.string.kLoading);

        return loadingDialog;
    }

    /**
     * 尝试开始实况播放。
     *
     * @param page 实况播放的子页面(从0开始)
     * @return 当前页的起始窗口序号
     */
    public int startLiveView(int page) {
        // Stays 0 when stop-all is on, because then no window is started.
        int startWindowIndex = 0;
        LogUtil.error("aaaaaaaaaaaaa","----------------------------------------------startLiveView(int page)");
        // The page is recorded even when stop-all blocks playback.
        viewState.setCurrentPage(page);
        if (!viewState.isStopAllOn()) {
            ArrayList<WindowStruct> windowStructList = windowPanelController
                    .getWindowStructs();
            int splitMode = viewState.getSplitMode();
            // A page holds split × split windows. With split 3, page 2 covers indices 18 to 26.
            int pageSize = splitMode * splitMode;
            int pageStartIndex = page * pageSize;
            int endWindowIndex = (page + 1) * pageSize - 1;
            // Clamps the last page. With 16 windows and split 3, page 1 would end at 17 and is
            // clamped to 15.
            if (endWindowIndex >= windowStructList.size()) {
                endWindowIndex = windowStructList.size() - 1;
            }
            LogUtil.info("LiveViewViewModuleController", " page:" + page
                    + ",startIndex:" + pageStartIndex + ",endIndex:" + endWindowIndex);

            //停止窗口，关闭掉旧的
            for (int i = 0; i < windowStructList.size(); i++) {
                WindowStruct windowStruct = windowStructList.get(i);
                // A window with channel index -1 is closed whatever page it is on. Other windows
                // off the page are closed only if they are active and not already stopping, so no
                // close is requested twice.
                if (windowPanelController.getChannelIndex(i) == -1) {
                    playController.onWindowClosed(windowStruct);
                } else if (i < pageStartIndex || i > endWindowIndex) {
                    if (windowStruct.getSerial() == 8) {
                        LogUtil.error("aaaaaaaaaaaaa", "----------------------------------------------startLiveView(int page)-------stop:" + windowStruct.getWindowStatus());
                    }

                    if (windowStruct.getWindowStatus() != WindowStatusEnum.IDLE
                            && windowStruct.getWindowStatus() != WindowStatusEnum.REQUEST_STOPING) {

                        LogUtil.info("LiveViewViewModuleController", "LiveViewViewModuleController stop windowIndex:" + windowPanelController.getChannelIndex(i));

                        // The recording flag, frame and toolbar button are cleared before the
                        // window is closed, so no recording state stays on a stopped window.
                        if (windowStruct.getWindowParam().isRecording()) {
                            stopRecording(windowStruct);
                        }
                        playController.onWindowClosed(windowStruct);
                    }
                }
            }

            //启动窗口
            for (int i = pageStartIndex; i <= endWindowIndex; i++) {
                // Windows on the page that are already playing or have a play request pending are
                // left alone, so returning to a page does not restart their streams.
                WindowStruct windowStruct = windowStructList.get(i);
                if (windowStruct != null) {
                    if (windowStruct.getSerial() == 8) {
                        LogUtil.error("aaaaaaaaaaaaa", "----------------------------------------------startLiveView(int page)-------start:" + windowStruct.getWindowStatus());
                    }

                    if (windowStruct.getWindowStatus() != WindowStatusEnum.PLAYING
                            && windowStruct.getWindowStatus() != WindowStatusEnum.REQUEST_PLAYING) {

                        LogUtil.info("LiveViewViewModuleController", "LiveViewViewModuleController start windowIndex:" + windowPanelController.getChannelIndex(i));
                        if (windowStruct != null && windowStruct.getWindowParam() != null && windowStruct.getWindowParam().getCamera() != null) {
                            // The quality is set before onWindowSelected, so the start request
                            // carries it.
                            int serverType = CustomApplication.getInstance().getServerType();

                            // A server type of 1 is the same condition that turns on
                            // simple mode in initControllers.
                            if (serverType != 1) {
                                int streamQuality;
                                // A single-window layout gets 100, and with split 2 a window
                                // already at 100 keeps it. Otherwise the split mode's default is
                                // used; for example, split 3 uses getDefaultQuality(3).
                                // toVideoQuality maps 100 to HD.
                                if (viewState.getSplitMode() == 1) {
                                    streamQuality = 100;
                                } else if (splitMode == 2 && windowStruct.getWindowParam().getQuality() == 100) {
                                    streamQuality = 100;
                                } else {
                                    streamQuality = qualityController.getDefaultQuality(viewState.getSplitMode());
                                    qualityController.getFixedQuality(viewState.getSplitMode() - 1, windowStruct);
                                }

                                windowStruct.getWindowParam().setQuality(streamQuality);
                            } else {
                                // In simple mode the fixed quality for the split mode is used.
                                windowStruct.getWindowParam().setQuality(qualityController.getFixedQuality(viewState.getSplitMode() - 1, windowStruct));
                            }
                        }

                        // Hands the window to playController to start playing.
                        playController.onWindowSelected(windowStruct);
                    }
                }
            }
            // The first window index of the page. For example, page 2 with split 2 gives 8.
            startWindowIndex = pageStartIndex;
        } // if end
        return startWindowIndex;
    }

    /**
     * Must run after initViews, because the title bar is used at the end. It must also run before
     * anything that reads viewState, which it creates here.
     */
    public void initControllers() {
        viewState = new LiveViewState();

        playController = new LiveViewControl(createViewCallback());
        captureController = new CaptureController(createStreamCallback());
        saveViewController = new LiveViewAddController(createSaveViewCallback());
        soundController = new AudioStateControl();
        ptzController = new PtzControlPresenter(createWindowCallback());
        enlargeController = new ElectricZoomController();
        fishEyeController = new FecCorrectControl();
        qualityController = new VideoQualityControl();
        favoriteController = new LiveViewCameraPresenter(createFrameCallback());
        recordController = new CaptureRecordHandler(createSaveDialogCallback());

        // Simple mode is decided only here. If the server type changes later, nothing picks that
        // up until this method runs again.
        if (CustomApplication.getInstance().getServerType() == 1) {
            isSimpleMode = true;
        } else {
            isSimpleMode = false;
        }
        // The second argument hides the extra title-bar buttons in simple mode, as
        // setTitleBarState does later.
        titleBarController.setButtonsVisible(true, !isSimpleMode);
        voiceTalkController = new WalkieController(createAlertDialogCallback());
    }

    /**
     * All targets come from initViews. The portrait and landscape control bars share one
     * SeekListener, and the two toolbars share one LiveViewCallback, so both orientations react
     * identically.
     */
    public void initListeners() {
        SeekListener toolbarCallback = createToolbarCallback();
        LiveViewCallback liveViewCallback = createLiveViewCallback();
        StateListener stateListener = createPlayerCallback();

        titleBarController.setTitleBarListener(createActionCallback());
        windowPanelController.setCallback(createCameraCallback());
        ptzPopController.setListener(createWindowSwitchCallback());
        portraitControlBar.setCallback(toolbarCallback);
        landControlBar.setControlListener(toolbarCallback);
        portraitToolbar.setActionListener(liveViewCallback);
        landToolbar.setCallback(liveViewCallback);
        favoriteDialog.setListener(stateListener);
        landFavoriteDialog.setListener(stateListener);
        addViewDialog.setOnButtonListener(createAddViewCallback());
        saveViewDialog.setOnButtonListener(createFavoriteCallback());
        favoriteFinishButton.setOnClickListener(createFavoriteClickListener());
    }

    /**
     * Looks up the containers by id in the activity, so the activity's content view must already
     * be set. The dialogs are built here but not shown.
     */
    public void initViews() {
        View titleBarContainer = activity.findViewById(R.id.liveViewTitleBarContainer);
        View toolbarContainer = activity.findViewById(R.id.liveViewToolbarContainer);
        View controlBarContainer = activity.findViewById(R.id.liveViewControlBarContainer);
        View playViewContainer = activity.findViewById(R.id.liveViewPlayViewContainer);
        View ptzPopContainer = activity.findViewById(R.id.liveViewPtzPopContainer);

        View landTitleBarContainer = activity.findViewById(R.id.landTitleBarContainer);
        View landToolbarContainer = activity.findViewById(R.id.landToolbarContainer);
        View landControlBarContainer = activity.findViewById(R.id.landControlBarContainer);

        //添加到我的收藏按钮
        favoriteFinishButton = (Button) activity.findViewById(R.id.favoriteFinishBtn);

        titleBarController = LiveViewTitleBar.create(activity, titleBarContainer);
        landTitleBarController = LandPageIndicatorView.create(activity, landTitleBarContainer);
        windowPanelController = LiveViewPlayViewModule.create(activity, playViewContainer);
        ptzPopController = PtzPopupView.create(activity, ptzPopContainer);
        portraitToolbar = LiveViewToolbar.create(activity, toolbarContainer);
        landToolbar = LandToolbarView.create(activity, landToolbarContainer);
        portraitControlBar = LiveViewControlBar.create(activity, controlBarContainer);
        landControlBar = LandLiveViewControlBar.create(activity, landControlBarContainer);

        favoriteDialog = new CollectDialog(activity, R.layout.liveview_favorite_dialog);
        landFavoriteDialog = new CollectDialog(activity, R.layout.liveview_land_favorite_dialog);

        initAddViewDialog();
        initSaveViewDialog();
    }

    /**
     * The default quality for the panel's current window mode goes with the camera.
     */
    public void playCamera(IUICamera camera) {
        int windowMode = windowPanelController.getWindowGroup().getWindowMode();
        int volume = qualityController.getDefaultQuality(windowMode);

        playController.setCameraAt(camera, volume);
    }

    public int getCameraWindowIndex(IUICamera camera) {
        return windowPanelController.findWindowIndexByCamera(camera);
    }

    /**
     * The panel's refreshLayout returns the page count, which goes straight to the page indicator.
     */
    public void refreshLayout(boolean orientationChanged) {
        setPageCount(windowPanelController.refreshLayout(orientationChanged));
    }

    public void playView(IUIView view) {
        playController.setView(view);
    }

    public void playCameras(List<IUICamera> cameras) {
        playController.setCameras(cameras);
    }

    public void selectWindow(int windowIndex) {
        windowPanelController.selectWindow(windowIndex);
    }

    public void setToolbarAction(Toolbar.ACTION_ENUM action, boolean selected) {
        portraitToolbar.setActionSelected(action, selected);
        landToolbar.setActionSelected(action, selected);
    }

    /**
     * An open quality bar is closed and the title restored before anything else, even when the
     * window turns out to be empty.
     */
    public void closeWindow(int windowIndex) {
        if (viewState.isQualityBarShown()) {
            hideQualityBar();
            setTitleBarState(R.string.kLiveView, true);
        }

        WindowStruct windowStruct = windowPanelController.getWindowStruct(windowIndex);
        // An empty window returns here, so the pending count is not decremented for it.
        if ((windowStruct == null) || (windowStruct.getWindowParam() == null)
                || (windowStruct.getWindowParam().getCamera() == null)) {
            return;
        }

        if (windowStruct.getWindowParam().isRecording()) {
            stopRecording(windowStruct);
        }
        windowPanelController.clearWindow(windowIndex);
        // Every window closed with a camera lowers the pending count by one.
        viewState.decrementPendingCount();

        // A window that failed to play is only reset locally; any other window gets a close
        // request through playController.
        if (windowStruct.getWindowStatus() == WindowStatusEnum.PLAY_FAIL) {
            windowStruct.reset();
        } else {
            playController.onWindowClosed(windowStruct);
        }
    }

    /**
     * Activating with stop-all off resets to window 0 and page 0, then starts that page.
     * Deactivating leaves every mode and closes the windows through resetLiveView.
     */
    public void setLiveViewActive(boolean active) {
        if (active) {
            if (!viewState.isStopAllOn()) {
                setActiveIndex(viewState.getSplitMode());
                windowPanelController.selectWindow(0);
                setPageCount(windowPanelController.refreshLayout(false));
                startLiveView(0);
            }
        } else {
            resetLiveView();
        }
    }

    /**
     * Recomputes the screen metrics, swaps the bar set and re-applies the current mode for the new
     * orientation.
     */
    public void onOrientationChanged() {
        boolean isLandscape = CustomApplication.getInstance().getScreenMetrics().isLandscape();
        boolean isRotating = CustomApplication.getInstance().getScreenMetrics().isRotating();
        int titleBarHeight = CustomApplication.getInstance().getScreenMetrics().getTitleBarHeight();
        int toolbarHeight = CustomApplication.getInstance().getScreenMetrics().getToolbarHeight();
        int controlBarHeight = CustomApplication.getInstance().getScreenMetrics().getControlBarHeight();
        int visibleWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        int visibleHeight = SystemUtil.getVisibleHeight(activity, isRotating, isLandscape);

        // The new size is written back first, so the layout calls below read the rotated
        // dimensions.
        CustomApplication.getInstance().getScreenMetrics().setScreenWidth(visibleWidth);
        CustomApplication.getInstance().getScreenMetrics().setScreenHeight(visibleHeight);

        // Landscape gives the play view the full visible height. Portrait subtracts the three
        // bars: for example, 1920 − 120 − 150 − 100 leaves 1550.
        if (isLandscape) {
            CustomApplication.getInstance().getScreenMetrics().setPlayViewHeight(visibleHeight);
            //全屏 Flag Set
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //全屏 Flag Clear
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            // No idle task in PTZ mode, matching enterPtzMode, which cancels it.
            if (!viewState.isPtzMode()) {
                startAutoRefresh();
            }
            switchToLandBars();

            snapshotView = landTitleBarController.getDeleteImage();
            // The finish button is restyled only while shown; the styles match those in
            // setFavoriteButton.
            if (favoriteFinishButton.getVisibility() == View.VISIBLE) {
                favoriteFinishButton.setBackgroundResource(R.color.translucent);
                favoriteFinishButton.setTextColor(activity.getResources().getColor(R.color.white_ffffff));
            }
        } else {
            CustomApplication.getInstance().getScreenMetrics().setPlayViewHeight(visibleHeight - titleBarHeight - controlBarHeight - toolbarHeight);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            //全屏 Flag Clear
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // stopAutoRefresh also hides the landscape bars before the portrait bars come back.
            stopAutoRefresh();
            resetBars();
            snapshotView = titleBarController.getDeleteImageView();
            if (favoriteFinishButton.getVisibility() == View.VISIBLE) {
                favoriteFinishButton.setBackgroundResource(R.color.white_ffffff);
                favoriteFinishButton.setTextColor(activity.getResources().getColor(R.color.favorite_btn_text_ee2f34));
            }
        }

        // Digital zoom is re-applied to the selected window after the size change.
        if (viewState.isDigitalZoomOn()) {
            WindowStruct windowStruct = windowPanelController.getSelectedWindow();
            enlargeController.onWindowSelected(windowStruct);
        }
        // Rotation swapped the bar modules, so the split mode, page count, PTZ popup margin, bar
        // type and favourite dialog are pushed to the now-active ones.
        setActiveIndex(viewState.getSplitMode());
        setPageCount(windowPanelController.refreshLayout(viewState.isStopAllOn()));
        ptzPopController.updateBottomMargin(viewState.getSplitMode());
        applyCurrentState();
        updateFavoriteDialog();
    }

    /**
     * Returns true only when favourite selection was active and has been ended.
     */
    public boolean exitFavoriteMode() {
        boolean needAnimation = false;
        if (viewState.isFavoriteSelecting()) {
            resetToLiveView();
            needAnimation = true;
        }
        return needAnimation;
    }

    /**
     * Moves the shown favourite dialog to the layout for the current orientation; nothing happens
     * if none is shown.
     */
    public void updateFavoriteDialog() {
        if (CustomApplication.getInstance().getScreenMetrics().isLandscape()) {
            if (viewState.isFavoriteDialogShown()) {
                favoriteDialog.dismiss();
                landFavoriteDialog.show();
            }
        } else {
            if (viewState.isFavoriteDialogShown()) {
                landFavoriteDialog.dismiss();
                favoriteDialog.show();
            }
        }
    }

    public boolean isActive() {
        return playController.isActive();
    }

    public void clear() {
        playController.clear();
    }

    public void refresh() {
        playController.refresh();
    }

    /**
     * Only windows with a channel index of 0 or more are listed, each tagged with its position.
     */
    public void showRecordList() {
        List<CameraSlot> windowCameras = collectWindowCameras();
        playController.showRecordList(windowCameras);
    }

    public void clearRecordList() {
        // The cast selects the list overload of showRecordList.
        playController.showRecordList((List<CameraSlot>)null);
    }

    /**
     * Errors are caught so the screen can close anyway. After a normal run, both input dialogs are
     * null.
     */
    public void dismissDialogs() {
        try{
            dismissFavoriteDialog();
            addViewDialog.dismiss();
            addViewDialog = null;
            saveViewDialog.dismiss();
            saveViewDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LiveViewState getViewState() {
        return viewState;
    }

    /**
     * Does nothing when no idle task is running.
     */
    public void resetAutoHideTimer() {
        if (autoRefreshTask != null) {
            autoRefreshTask.resetTimer();
        }
    }

    /**
     * Guarded so only one task runs. Each start hands the task a new cached thread pool.
     */
    public void startAutoRefresh() {
        if (null == autoRefreshTask) {
            autoRefreshTask = new IdleWatchTask(new RefreshCallback(this));
            autoRefreshTask.executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    /**
     * Unlike cancelRefreshTask, this also hides the landscape bars. Both methods null the field,
     * so the next startAutoRefresh creates a fresh task.
     */
    public void stopAutoRefresh() {
        hideLandBars();
        if (null != autoRefreshTask) {
            autoRefreshTask.cancel(false);
            autoRefreshTask = null;
        }
    }

    public void cancelRefreshTask() {
        if (null != autoRefreshTask) {
            autoRefreshTask.cancel(false);
            autoRefreshTask = null;
        }
    }

    /**
     * Leaves every mode on the selected window, restores the live-view title, closes every
     * non-idle window, recomputes the page count and returns to page 0.
     */
    public void resetLiveView() {
        WindowStruct windowIndex = windowPanelController.getSelectedWindow();
        if (viewState.isQualityBarShown()) {
            hideQualityBar();
        }

        if (viewState.isDigitalZoomOn()) {
            LogUtil.error("LiveViewViewModuleController", "关闭电子放大--------------11111111111111111");
            exitDigitalZoom(true, windowIndex);
        }
        if (viewState.isPtzMode()) {
            exitPtzMode(true, windowIndex);
        }
        if (viewState.isFishEyeModeOn()) {
            exitFishEye(true, windowIndex);
        }

        if (viewState.isTalkModeOn()) {
            voiceTalkController.onDeselected(windowIndex);
            exitTalkMode(true, windowIndex);
        }

        if (viewState.isFishEyeModeOn()) {
            exitFishEye(true, windowIndex);
        }
        setTitleBarState(R.string.kLiveView, true);

        List<WindowStruct> windowStructList = windowPanelController.getWindowStructs();
        // Unlike startLiveView, windows already stopping are closed again here; only IDLE windows
        // are skipped.
        for (WindowStruct windowStruct : windowStructList) {
            if (windowStruct.getWindowStatus()
                    != WindowStatusEnum.IDLE) {
                // Here the window parameter is null-checked before the recording flag is read.
                if (windowStruct.getWindowParam() != null
                        && windowStruct.getWindowParam().isRecording()) {
                    stopRecording(windowStruct);
                }
                playController.onWindowClosed(windowStruct);
            }
        }

        setPageCount(windowPanelController.refreshLayout(viewState.isStopAllOn()));
        windowPanelController.getWindowGroup().setCurrentPage(0);
    }

    /**
     * The pending count is zeroed together with the windows, because no start is outstanding
     * afterwards.
     */
    public void clearAllWindows() {
        windowPanelController.clearAllWindows();
        viewState.setPendingCount(0);
    }

    public void toggleLandBars() {
        if (viewState.isLandBarsShown()) {
            hideLandBars();
        } else {
            showLandBars();
        }
    }

    /**
     * A null window returns before any flag changes, so viewState still reports zoom as on.
     */
    final void exitDigitalZoom(boolean showToolbar, WindowStruct windowStruct) {
        LogUtil.error("LiveViewViewModuleController", "------------------------关闭电子放大");
        if (windowStruct == null) {
            return;
        }
        // The zoom listener is detached before enlargeController is told, so no more gestures
        // reach the zoom handling.
        windowStruct.getContainer().getSurfaceView().setOnZoomListener(null);
        enlargeController.onWindowSelected(windowStruct);

        viewState.setDigitalZoomOn(false);
        setToolbarAction(Toolbar.ACTION_ENUM.ENLARGE, false);
        showSplitPageBar();

        // If talk mode is still on, the control bars stay hidden and touch stays disabled, because
        // talk mode owns the layout.
        if (viewState.isTalkModeOn()) {
            hideControlBars();
        } else {
            // A set toolbarVisible flag means entry collapsed the grid to one window, so the
            // previous window mode is dispatched again and the flag cleared.
            if (showToolbar && viewState.isToolbarVisible()) {
                windowPanelController.getWindowGroup().dispatchSelectedWindow(windowPanelController.getWindowGroup().getLastWindowMode());
                viewState.setToolbarVisible(false);
            }
            windowPanelController.getWindowGroup().setIsTouchEnable(true);
        }
    }

    /**
     * Clears the control bars of both orientations.
     */
    private void hideControlBars() {
        portraitControlBar.setControlBarType(LiveViewConstant.CONTROL_BAR_TYPE.NONE);
        landControlBar.setControlBarType(LiveViewConstant.CONTROL_BAR_TYPE.NONE);
    }

    /**
     * Only the bar for the current orientation changes; rotation re-applies state through
     * applyCurrentState.
     */
    private void showSplitPageBar() {
        if (CustomApplication.getInstance().getScreenMetrics().isLandscape()) {
            landControlBar.setControlBarType(LiveViewConstant.CONTROL_BAR_TYPE.SPLIT_PAGE);
        } else {
            portraitControlBar.setControlBarType(LiveViewConstant.CONTROL_BAR_TYPE.SPLIT_PAGE);
        }
    }

    private void showNormalBars() {
        titleBarController.setVisibility(View.VISIBLE);
        portraitToolbar.setVisibility(View.VISIBLE);
        portraitControlBar.setVisibility(View.VISIBLE);
    }

    /**
     * The shown flag is set only while an idle task exists. Without a task, toggleLandBars keeps
     * calling this method.
     */
    private void showLandBars() {
        landTitleBarController.setVisibility(View.VISIBLE);
        setBottomBarVisible(true);
        landControlBar.setVisibility(View.VISIBLE);

        if (autoRefreshTask != null) {
            viewState.setLandBarsShown(true);
            autoRefreshTask.resetTimer();
        }
    }

    /**
     * Picks one bar by priority: PTZ, then the quality bar, then fish-eye, then the split-page bar
     * when neither zoom nor talk is on; otherwise the bars are hidden.
     */
    private void applyCurrentState() {
        CustomApplication.getInstance().getScreenMetrics().isLandscape();

        if (viewState.isPtzMode()) {
            setPtzBar(true);
            // Action code 110 mirrors the auto-pan flag, as resetPtzState also does; the PTZ popup
            // button is then reselected.
            setControlBarState(110, viewState.isAutoPanOn());
            setControlBarState(viewState.getPtzPopupCode(), true);
        } else if (viewState.isQualityBarShown()) {
            setQualityBar(true);
        } else if (viewState.isFishEyeModeOn()) {
            setFishEyeBar(true);
        } else if (!viewState.isDigitalZoomOn() && !viewState.isTalkModeOn()) {
            showSplitPageBar();
        } else {
            hideControlBars();
        }
    }

    /**
     * Updates the PTZ button state on both control bars, so either orientation shows it correctly
     * after rotation.
     */
    void setControlBarState(int actionId, boolean pressed) {
        portraitControlBar.updatePtzState(actionId, pressed);
        landControlBar.setPtzButtonSelected(actionId, pressed);
    }

    /**
     * Turning it off returns the current orientation's control bar to the split-page type.
     */
    private void setPtzBar(boolean visible) {
        if (CustomApplication.getInstance().getScreenMetrics().isLandscape()) {
            if (visible) {
                landControlBar.setControlBarType(LiveViewConstant.CONTROL_BAR_TYPE.PTZ);
            } else {
                landControlBar.setControlBarType(LiveViewConstant.CONTROL_BAR_TYPE.SPLIT_PAGE);
            }
        } else {
            if (visible) {
                portraitControlBar.setControlBarType(LiveViewConstant.CONTROL_BAR_TYPE.PTZ);
            } else {
                portraitControlBar.setControlBarType(LiveViewConstant.CONTROL_BAR_TYPE.SPLIT_PAGE);
            }
        }
    }

    /**
     * Passes the window's fish type to both control bars.
     */
    private void setSplitCount(int stage) {
        portraitControlBar.updateFisheyeEnabled(stage);
        landControlBar.setFisheyeEnabled(stage);
    }

    /**
     * Sends the split mode to the control bar of the current orientation only.
     */
    void setActiveIndex(int stage) {
        if (CustomApplication.getInstance().getScreenMetrics().isLandscape()) {
            landControlBar.setPageMode(stage);
        } else {
            portraitControlBar.setPageLayout(stage);
        }
    }

    /**
     * The page count goes with the panel's current page, to the landscape title bar or the
     * portrait control bar.
     */
    void setPageCount(int tab) {
        if (CustomApplication.getInstance().getScreenMetrics().isLandscape()) {
            landTitleBarController.setPageIndicators(tab, windowPanelController.getCurrentPage());
        } else {
            portraitControlBar.updatePageView(tab, windowPanelController.getCurrentPage());
        }
    }

    /**
     * In portrait, the panel's screen count goes along with the selected page.
     */
    void showPage(int page) {
        if (CustomApplication.getInstance().getScreenMetrics().isLandscape()) {
            landTitleBarController.selectPage(page);
        } else {
            portraitControlBar.updatePageSelection(windowPanelController.getScreenCount(), page);
        }
    }

    /**
     * Same pattern as setPtzBar: false restores the split-page bar in the current orientation.
     */
    private void setQualityBar(boolean visible
    ) {
        if (CustomApplication.getInstance().getScreenMetrics().isLandscape()) {
            if (visible) {
                landControlBar.setControlBarType(LiveViewConstant.CONTROL_BAR_TYPE.QUALITY);
            } else {
                landControlBar.setControlBarType(LiveViewConstant.CONTROL_BAR_TYPE.SPLIT_PAGE);
            }
        } else {
            if (visible) {
                portraitControlBar.setControlBarType(LiveViewConstant.CONTROL_BAR_TYPE.QUALITY);
            } else {
                portraitControlBar.setControlBarType(LiveViewConstant.CONTROL_BAR_TYPE.SPLIT_PAGE);
            }
        }
    }

    /**
     * Sets a fish-eye mode button on both bars; exitFishEye clears mode 304 through here.
     */
    void setPageMode(int mode, boolean enabled) {
        portraitControlBar.updateFisheyeMode(mode, enabled);
        landControlBar.setFisheyeSelected(mode, enabled);
    }

    /**
     * Sends the current quality and the three support flags built in applyStreamQuality to both
     * bars.
     */
    private void setWindowOptions(int fixedQuality, boolean smooth, boolean auto, boolean full) {
        portraitControlBar.updateQualityState(fixedQuality, smooth, auto, full);
        landControlBar.updateQualityState(fixedQuality, smooth, auto, full);
    }

    private void setFishEyeBar(boolean visible) {
        if (CustomApplication.getInstance().getScreenMetrics().isLandscape()) {
            if (visible) {
                landControlBar.setControlBarType(LiveViewConstant.CONTROL_BAR_TYPE.FISH_EYE);
            } else {
                landControlBar.setControlBarType(LiveViewConstant.CONTROL_BAR_TYPE.SPLIT_PAGE);
            }
        } else {
            if (visible) {
                portraitControlBar.setControlBarType(LiveViewConstant.CONTROL_BAR_TYPE.FISH_EYE);
            } else {
                portraitControlBar.setControlBarType(LiveViewConstant.CONTROL_BAR_TYPE.SPLIT_PAGE);
            }
        }
    }

    /**
     * In landscape, false hides the title bar only when the landscape bars are not shown; the page
     * indicator follows the argument either way.
     */
    void setTitleVisible(boolean multi) {
        if (CustomApplication.getInstance().getScreenMetrics().isLandscape()) {
            if (multi) {
                landTitleBarController.setVisibility(View.VISIBLE);
            } else {
                if (!viewState.isLandBarsShown()) {
                    landTitleBarController.setVisibility(View.GONE);
                }
            }
            landTitleBarController.setIndicatorVisible(multi);
        } else {
            titleBarController.setTitleBarVisible(multi);
        }
    }

    /**
     * Both titles are always set. multi shows the buttons, and the extra buttons stay hidden in
     * simple mode.
     */
    void setTitleBarState(int stringId, boolean multi) {
        landTitleBarController.setTitle(stringId);
        titleBarController.setTitle(stringId);
        titleBarController.setButtonsVisible(multi, !isSimpleMode);
    }

    /**
     * Hiding the portrait bars runs first, so the later showLandBars call is what makes the
     * landscape toolbar visible.
     */
    private void switchToLandBars() {
        hidePortraitChrome();
        showLandBars();
    }

    private void hidePortraitChrome() {
        titleBarController.setVisibility(View.GONE);
        // In landscape, the call below makes the landscape toolbar invisible and removes the
        // portrait one.
        setBottomBarVisible(false);
        portraitControlBar.setVisibility(View.GONE);
    }

    /**
     * The toolbar for the other orientation is always GONE. During favourite selection the current
     * one is INVISIBLE, so it keeps its space while hidden.
     */
    private void setBottomBarVisible(boolean visible) {
        if (CustomApplication.getInstance().getScreenMetrics().isLandscape()) {
            if (visible && !viewState.isFavoriteSelecting()) {
                landToolbar.setVisibility(View.VISIBLE);
                portraitToolbar.setVisibility(View.GONE);
            } else {
                landToolbar.setVisibility(View.INVISIBLE);
                portraitToolbar.setVisibility(View.GONE);
            }
        } else {
            if (visible && !viewState.isFavoriteSelecting()) {
                portraitToolbar.setVisibility(View.VISIBLE);
                landToolbar.setVisibility(View.GONE);
            } else {
                portraitToolbar.setVisibility(View.INVISIBLE);
                landToolbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only a playing window can enter fish-eye; otherwise nothing changes.
     */
    void enterFishEye(WindowStruct windowStruct) {
        if (windowStruct.getWindowStatus()
                != WindowStatusEnum.PLAYING) {
            return;
        }

        if (viewState.isQualityBarShown()) {
            hideQualityBar();
        }
        if (viewState.isDigitalZoomOn()) {
            LogUtil.error("LiveViewViewModuleController", "关闭电子放大--------------44444444444444444444");
            exitDigitalZoom(false, windowStruct);
        }
        // When another mode is left with showToolbar false, its toolbarVisible flag is kept, so
        // the collapsed grid is restored once, when fish-eye exits. The flag is set afresh only
        // when no mode was on.
        if (viewState.isPtzMode()) {
            exitPtzMode(false, windowStruct);
        } else if (viewState.isTalkModeOn()) {
            voiceTalkController.onDeselected(windowStruct);
            exitTalkMode(false, windowStruct);
        } else if (windowPanelController.getWindowGroup().getWindowMode() == 1) {
            viewState.setToolbarVisible(false);
        } else {
            viewState.setToolbarVisible(true);
        }
        setTitleBarState(R.string.kCorrectFisheye, false);

        // The mode comes from the window's fish type and is also sent to the control bars.
        surfaceView = windowStruct.getContainer().getSurfaceView();
        surfaceView.setFishEyeOpen(true);
        int fishType = windowStruct.getFishType2();
        surfaceView.setFishEyeMode(fishType);
        viewState.setFishEyeModeOn(true);
        setSplitCount(fishType);
        setFishEyeBar(true);
        // A multi-window grid is collapsed to the selected window. Touch input is disabled and the
        // idle task cancelled while fish-eye is on.
        if (windowPanelController.getWindowGroup().getWindowMode() > 1) {
            windowPanelController.getWindowGroup().dispatchSelectedWindow(1);
        }
        setToolbarAction(Toolbar.ACTION_ENUM.FISHEYE, true);
        windowPanelController.getWindowGroup().setIsTouchEnable(false);
        cancelRefreshTask();
    }

    /**
     * The toolbar button follows only once the window's layout is ready; the flag and the record
     * frame are always updated.
     */
    void setRecordState(WindowStruct windowStruct, boolean record) {
        windowStruct.getWindowParam().setRecording(record);
        if (windowStruct.isLayoutReady()) {
            setToolbarAction(Toolbar.ACTION_ENUM.RECORD, record);
        }
        windowStruct.getContainer().setRecordFrameVisible(record);
    }

    /**
     * Returns early on a null window, leaving the fish-eye flag set.
     */
    void exitFishEye(boolean showToolbar, WindowStruct windowStruct) {
        if (windowStruct == null) {
            return;
        }
        setTitleBarState(R.string.kLiveView, true);
        if (showToolbar && viewState.isToolbarVisible()) {
            windowPanelController.getWindowGroup().dispatchSelectedWindow(windowPanelController.getWindowGroup()
                    .getLastWindowMode());
            viewState.setToolbarVisible(false);
        }
        surfaceView = windowStruct.getContainer().getSurfaceView();
        surfaceView.setFishEyeOpen(false);
        surfaceView.setOnFishEyeArrowActionListener(null);
        surfaceView.setOnFishEyeZoomActionListener(null);
        surfaceView.setFishAngleListener(null);
        viewState.setFishEyeModeOn(false);

        // If any fish-eye sub-mode is on, the selected window, rather than the argument, is
        // refocused, its flags cleared and its fish-eye PTZ stopped.
        if (viewState.isFishEyePtzOn() || viewState.isFishEyeLatOn()
                || viewState.isFishEye180On() || viewState.isFishEye360On()) {
            playController.focusWindow(windowPanelController.getSelectedWindow());
            viewState.setFishEye360On(false);
            viewState.setFishEyePtzOn(false);
            viewState.setFishEyeLatOn(false);
            viewState.setFishEye180On(false);
            fishEyeController.stopPtz(windowPanelController.getSelectedWindow().getSurfaceView2());
        }
        setPageMode(304, false);
        setFishEyeBar(false);
        setToolbarAction(Toolbar.ACTION_ENUM.FISHEYE, false);
        windowPanelController.getWindowGroup().setIsTouchEnable(true);
        // The idle task is restarted even when the screen is in portrait.
        startAutoRefresh();
    }

    /**
     * Returns false when the window is not playing, has no camera, or the camera lacks PTZ
     * permission; the last case shows a toast. Returns true once PTZ mode is on.
     */
    boolean enterPtzMode(WindowStruct windowStruct) {
        boolean result = false;

        if (windowStruct.getWindowStatus() != WindowStatusEnum.PLAYING) {
            return result;
        }

        if (windowStruct.getWindowParam() == null
                || windowStruct.getWindowParam().getCamera() == null) {
            return result;
        }

        if (!windowStruct.getWindowParam().getCamera().getIsPTZControl()) {
            CustomToast.showToast(activity, R.string.kPtzPermissionInsufficient,
                    Toast.LENGTH_SHORT);
        } else {
            // The PTZ popup and arrow frames are shown before other modes are left; exitPtzMode
            // hides them again.
            windowStruct.getContainer().getPTZPopFrame().setVisibility(View.VISIBLE);
            windowStruct.getContainer().getAllArrowFrame().setVisibility(View.VISIBLE);
            if (viewState.isQualityBarShown()) {
                hideQualityBar();
            }
            if (viewState.isFishEyeModeOn()) {
                exitFishEye(true, windowStruct);
            } else if (viewState.isDigitalZoomOn()) {
                LogUtil.error("LiveViewViewModuleController", "关闭电子放大--------------777777777777777");
                exitDigitalZoom(false, windowStruct);
            } else if (windowPanelController.getWindowGroup().getWindowMode() == 1) {
                viewState.setToolbarVisible(false);
            } else {
                viewState.setToolbarVisible(true);
            }
            viewState.setPtzMode(true);
            setPtzBar(true);
            if (windowPanelController.getWindowGroup().getWindowMode() > 1) {
                windowPanelController.getWindowGroup().dispatchSelectedWindow(1);
            }
            setToolbarAction(Toolbar.ACTION_ENUM.PTZ, true);
            windowPanelController.getWindowGroup().setIsTouchEnable(false);
            cancelRefreshTask();
            result = true;
        }
        return result;
    }

    /**
     * A null window returns without clearing the PTZ flag.
     */
    void exitPtzMode(boolean showToolbar, WindowStruct windowStruct) {
        if (windowStruct == null) {
            return;
        }
        // Auto pan is stopped first, while the window is still known to be in PTZ mode.
        resetPtzState(windowStruct);
        windowStruct.getContainer().getPTZ3DZoomFrame().setVisibility(View.GONE);
        windowStruct.getContainer().getPTZPopFrame().setVisibility(View.GONE);
        windowStruct.getContainer().getAllArrowFrame().setVisibility(View.GONE);
        viewState.setPtzMode(false);
        viewState.setAutoPanOn(false);
        // A popup code of -1 means no PTZ popup is selected; action code 116 is cleared on both
        // bars.
        viewState.setPtzPopupCode(-1);
        setControlBarState(116, false);
        ptzPopController.setPopType(LiveViewConstant.PTZ_POP_TYPE.NONE);
        setToolbarAction(Toolbar.ACTION_ENUM.PTZ, false);
        setPtzBar(false);

        // While talk mode remains on, touch stays disabled and the bars stay hidden, as in
        // exitDigitalZoom.
        if (!viewState.isTalkModeOn()) {
            if (showToolbar && viewState.isToolbarVisible()) {
                windowPanelController.getWindowGroup().dispatchSelectedWindow(windowPanelController.getWindowGroup().getLastWindowMode());
                viewState.setToolbarVisible(false);
            }
            windowPanelController.getWindowGroup().setIsTouchEnable(true);
            startAutoRefresh();
        } else {
            hideControlBars();
        }
    }

    /**
     * Only a playing window can enter talk mode; its talk frame is shown first.
     */
    void enterTalkMode(WindowStruct windowStruct) {
        if (windowStruct.getWindowStatus()
                != WindowStatusEnum.PLAYING) {
            return;
        }
        windowStruct.getContainer().setTalkFrameVisible(true);

        if (viewState.isQualityBarShown()) {
            hideQualityBar();
        }

        // When PTZ or zoom is on, the toolbarVisible flag they set is kept for the final restore.
        if (viewState.isFishEyeModeOn()) {
            exitFishEye(false, windowStruct);
        } else if (!viewState.isDigitalZoomOn() && !viewState.isPtzMode()) {
            if (windowPanelController.getWindowGroup().getWindowMode() == 1) {
                viewState.setToolbarVisible(false);
            } else {
                viewState.setToolbarVisible(true);
            }
        }

        viewState.setTalkModeOn(true);
        // The PTZ bar stays visible during talk; otherwise the control bars are hidden.
        if (!viewState.isPtzMode()) {
            hideControlBars();
        }
        // Playback sound is muted during talk. The window's isSoundOn flag is not changed here, so
        // exitTalkMode can reopen sound from it.
        soundController.closeSound(windowStruct);
        setToolbarAction(Toolbar.ACTION_ENUM.SOUND, false);
        if (windowPanelController.getWindowGroup().getWindowMode() > 1) {
            windowPanelController.getWindowGroup().dispatchSelectedWindow(1);
        }
        setToolbarAction(Toolbar.ACTION_ENUM.VOICE_TALK, true);
        windowPanelController.getWindowGroup().setIsTouchEnable(false);
    }

    /**
     * Callers are expected to call voiceTalkController.onDeselected first, as resetLiveView and
     * restoreWindowState do.
     */
    void exitTalkMode(boolean showToolbar, WindowStruct windowStruct) {
        if (windowStruct == null) {
            return;
        }

        windowStruct.getContainer().setTalkFrameVisible(false);
        viewState.setTalkModeOn(false);
        setToolbarAction(Toolbar.ACTION_ENUM.VOICE_TALK, false);

        PlaybackState windowParam = windowStruct.getWindowParam();
        if (windowParam != null && windowParam.isSoundOn()) {
            soundController.openSound(windowStruct);
            setToolbarAction(Toolbar.ACTION_ENUM.SOUND, true);
        }
        // If PTZ or zoom is still on, that mode keeps its bar, the collapsed grid and disabled
        // touch.
        if (viewState.isPtzMode() || viewState.isDigitalZoomOn()) {
            return;
        }
        showSplitPageBar();
        if (showToolbar && viewState.isToolbarVisible()) {
            windowPanelController.getWindowGroup().dispatchSelectedWindow(windowPanelController.getWindowGroup().getLastWindowMode());
            viewState.setToolbarVisible(false);
        }
        windowPanelController.getWindowGroup().setIsTouchEnable(true);
    }

    /**
     * Leaves every other mode on the window, then opens the quality bar and fills it with the
     * options that window supports.
     */
    void restoreWindowState(WindowStruct windowStruct) {
        if (viewState.isPtzMode()) {
            exitPtzMode(true, windowStruct);
        }
        if (viewState.isDigitalZoomOn()) {
            exitDigitalZoom(true, windowStruct);
        }

        if (viewState.isTalkModeOn()) {
            voiceTalkController.onDeselected(windowStruct);
            exitTalkMode(true, windowStruct);
        }

        if (viewState.isFishEyeModeOn()) {
            exitFishEye(true, windowStruct);
        }
        viewState.setQualityBarShown(true);
        setQualityBar(true);
        setToolbarAction(Toolbar.ACTION_ENUM.QUALITY, true);
        applyStreamQuality(windowStruct);
    }

    /**
     * Converts the supported quality codes into flags: code 0 sets smooth, code 1 sets hd and code
     * 2 sets full hd. For example, a list of 0 and 2 gives true, false, true. An empty list leaves
     * the bar untouched.
     */
    void applyStreamQuality(WindowStruct windowStruct) {
        List<Integer> supportedVolumes = qualityController.getSupportedQualities(viewState.getSplitMode() - 1, windowStruct);
        boolean supportStreamSmooth = false;
        boolean supportStreamHd = false;
        boolean supportStreamFullHd = false;
        if (!SystemUtil.isListEmpty(supportedVolumes)) {
            for (int volume : supportedVolumes) {
                switch (volume) {
                    case 0:
                        supportStreamSmooth = true;
                        break;
                    case 1:
                        supportStreamHd = true;
                        break;
                    case 2:
                        supportStreamFullHd = true;
                        break;
                }
            }
            setWindowOptions(windowStruct.getWindowParam().getQuality(), supportStreamSmooth, supportStreamHd, supportStreamFullHd);
        }
    }

    /**
     * Clears only the flag, the frame and the toolbar button.
     */
    private void stopRecording(WindowStruct windowStruct) {
        windowStruct.getWindowParam().setRecording(false);
        windowStruct.getContainer().setRecordFrameVisible(false);
        setToolbarAction(Toolbar.ACTION_ENUM.RECORD, false);
    }

    /**
     * Sends moveLegacy(24, 4) only while auto pan is on. The 110 button is then refreshed, and
     * after this call it is always unselected.
     */
    void resetPtzState(WindowStruct windowStruct) {
        if (viewState.isAutoPanOn()) {
            ptzController.moveLegacy(24, 4, windowStruct);
            viewState.setAutoPanOn(false);
        }
        setControlBarState(110, viewState.isAutoPanOn());
    }

    /**
     * The flag is cleared first, so applyCurrentState no longer picks the quality bar.
     */
    final void hideQualityBar() {
        viewState.setQualityBarShown(false);
        setQualityBar(false);
        setToolbarAction(Toolbar.ACTION_ENUM.QUALITY, false);
    }

    /**
     * Unlike the other bar methods, this clears the landscape shown flag unconditionally.
     */
    final void hideLandBars() {
        landTitleBarController.setVisibility(View.GONE);
        landToolbar.setVisibility(View.GONE);
        landControlBar.setVisibility(View.GONE);
        viewState.setLandBarsShown(false);
    }

    /**
     * Safe to call repeatedly: show only shows when hidden, and hide does nothing when the dialog
     * was never created or is not showing.
     */
    void setLoadingVisible(boolean visible) {
        if (visible) {
            if (loadingDialog == null) {
                loadingDialog = createLoadingDialog();
            }

            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * 100 maps to HD, 101 to SD, and any other value, such as 102, to FD.
     */
    VIDEO_QUALITY toVideoQuality(int volume) {
        return (volume == 100
                ? VIDEO_QUALITY.VIDEO_QUALITY_HD
                : (volume == 101
                ? VIDEO_QUALITY.VIDEO_QUALITY_SD
                : VIDEO_QUALITY.VIDEO_QUALITY_FD));
    }

    /**
     * Returns with no state change when the window is null or not playing.
     */
    void enterDigitalZoom(WindowStruct windowStruct) {
        LogUtil.error("LiveViewViewModuleController", "------------------------开启电子放大");
        if ((windowStruct == null) || windowStruct.getWindowStatus()
                != WindowStatusEnum.PLAYING) {
            return;
        }

        // When the local hardware-coding setting is on, a toast is shown and zoom is refused
        // before any title or listener changes.
        if (LocalConfigBusiness.getInstance().isHardwareCodingState()) {
            CustomToast.showToast(activity, R.string.kNotSupportCaptureAndEnlarge, Toast.LENGTH_SHORT);
            return;
        }

        setTitleBarState(R.string.kDigitalZooming, false);
        // The gesture callback receives this controller and the window, so zoom gestures reach
        // that window.
        windowStruct.getContainer().getSurfaceView().setOnZoomListener(new GestureCallback(this, windowStruct));
        if (viewState.isQualityBarShown()) {
            hideQualityBar();
        }
        if (viewState.isFishEyeModeOn()) {
            exitFishEye(true, windowStruct);
        } else if (viewState.isPtzMode()) {
            exitPtzMode(false, windowStruct);
        } else if (windowPanelController.getWindowGroup().getWindowMode() == 1) {
            viewState.setToolbarVisible(false);
        } else {
            viewState.setToolbarVisible(true);
        }
        viewState.setDigitalZoomOn(true);
        // As with PTZ and fish-eye, a grid of more than one window collapses to the selected one,
        // and touch plus the control bars are turned off.
        if (windowPanelController.getWindowGroup().getWindowMode() > 1) {
            windowPanelController.getWindowGroup().dispatchSelectedWindow(1);
        }
        setToolbarAction(Toolbar.ACTION_ENUM.ENLARGE, true);
        windowPanelController.getWindowGroup().setIsTouchEnable(false);
        hideControlBars();
    }

    /**
     * Shows the portrait title bar, toolbar and control bar after hiding the landscape set.
     */
    private void resetBars() {
        hideLandBars();
        showNormalBars();
    }

    /**
     * Each entry holds the window's position in the panel and its camera. Windows without a
     * channel index are skipped.
     */
    private List<CameraSlot> collectWindowCameras() {
        List<CameraSlot> windowCamerasList = new ArrayList<CameraSlot>();

        for (int i = 0; i < windowPanelController.getWindowStructs().size(); i++) {
            WindowStruct windowStruct = windowPanelController.getWindowStruct(i);
            if (windowStruct != null
                    && windowPanelController.getChannelIndex(i) >= 0) {
                LogUtil.error("aaaaaaaaaaaaa", "------------------------getWindowCameraFromWindows:" + windowStruct.getSerial());
                CameraSlot windowCamera = new CameraSlot();
                IUICamera camera = windowStruct.getWindowParam().getCamera();
                windowCamera.setIndex(i);
                windowCamera.setCamera(camera);
                windowCamerasList.add(windowCamera);
            }
        }
        return windowCamerasList;
    }

    /**
     * Same filter as collectWindowCameras, but each item carries the window's serial rather than
     * its position.
     */
    List<ViewItem> collectWindowInfos(String viewName) {
        List<ViewItem> windowInfos = new ArrayList<ViewItem>();
        IUICamera camera = null;
        for (int i = 0; i < windowPanelController.getWindowStructs().size(); i++) {
            WindowStruct windowStruct = windowPanelController.getWindowStruct(i);
            if (windowStruct != null) {
                int windowIndex = windowPanelController.getChannelIndex(i);
                if (windowIndex >= 0) {
                    camera = windowStruct.getWindowParam().getCamera();
                    int index = windowStruct.getSerial();
                    ViewItem window = new ViewItem();
                    window.setCamera(camera);
                    window.setIndex(index);
                    windowInfos.add(window);
                }
            }
        }
        return windowInfos;
    }

    /**
     * Asks for confirmation only, so the text field is not editable.
     */
    private void initAddViewDialog() {
        addViewDialog = new InputDialog(activity);
        addViewDialog.setTitleText("");
        addViewDialog.setContentText(activity.getString(R.string.kWhetherAddCurrentView));
        addViewDialog.setEditable(false);
        addViewDialog.setLeftText(R.string.kCancel);
        addViewDialog.setRightText(R.string.kOK);
    }

    /**
     * The only editable input dialog here; its right button is labelled Save.
     */
    private void initSaveViewDialog() {
        saveViewDialog = new InputDialog(activity);
        saveViewDialog.setTitleText("");
        saveViewDialog.setContent(R.string.kViewName);
        saveViewDialog.setEditable(true);
        saveViewDialog.setLeftText(R.string.kCancel);
        saveViewDialog.setRightText(R.string.kSave);
    }

    /**
     * The flag is cleared first. Only the current orientation's dialog is dismissed, because
     * updateFavoriteDialog keeps just one of them shown.
     */
    private void dismissFavoriteDialog() {
        viewState.setFavoriteDialogShown(false);
        if (CustomApplication.getInstance().getScreenMetrics().isLandscape()) {
            landFavoriteDialog.dismiss();
        } else {
            favoriteDialog.dismiss();
        }
    }

    /**
     * Records the shown state so that a later rotation moves the dialog to the other layout.
     */
    final void showFavoriteDialog() {
        viewState.setFavoriteDialogShown(true);
        if (CustomApplication.getInstance().getScreenMetrics().isLandscape()) {
            landFavoriteDialog.show();
        } else {
            favoriteDialog.show();
        }
    }

    /**
     * Reverses the selection set up by refreshFavoriteState: clears the flag and the frames, hides
     * the finish button, shows the toolbar and restores the live-view title.
     */
    final void resetToLiveView() {
        viewState.setFavoriteSelecting(false);
        windowPanelController.clearFavoriteFrames();
        setFavoriteButton(false);
        setBottomBarVisible(true);
        setTitleBarState(R.string.kLiveView, true);
    }

    /**
     * INVISIBLE keeps the button's layout space. The visible styles match those set in
     * onOrientationChanged.
     */
    private void setFavoriteButton(boolean visible) {
        if (visible) {
            if (CustomApplication.getInstance().getScreenMetrics().isLandscape()) {
                favoriteFinishButton.setBackgroundResource(R.color.translucent);
                favoriteFinishButton.setTextColor(activity.getResources().getColor(R.color.white_ffffff));
                favoriteFinishButton.setVisibility(View.VISIBLE);
            } else {
                favoriteFinishButton.setBackgroundResource(R.color.white_ffffff);
                favoriteFinishButton.setTextColor(activity.getResources().getColor(R.color.favorite_btn_text_ee2f34));
                favoriteFinishButton.setVisibility(View.VISIBLE);
            }
        } else {
            favoriteFinishButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With zero marked windows, selection ends and the frames are cleared. Otherwise selection
     * mode starts: the toolbar is hidden, the finish button shown and the title set to collect.
     */
    final void refreshFavoriteState() {
        viewState.setFavoriteDialogShown(false);
        if (windowPanelController.countFavoriteWindows() == 0) {
            viewState.setFavoriteSelecting(false);
            windowPanelController.clearFavoriteFrames();
        } else {
            viewState.setFavoriteSelecting(true);
            setBottomBarVisible(false);
            setFavoriteButton(true);
            setTitleBarState(R.string.kCollect, false);
        }
    }

    /**
     * Clears the four fish-eye sub-mode flags without touching any surface or stopping PTZ, unlike
     * exitFishEye.
     */
    final void resetPanelVisibility() {
        viewState.setFishEyePtzOn(false);
        viewState.setFishEyeLatOn(false);
        viewState.setFishEye180On(false);
        viewState.setFishEye360On(false);
    }
}
