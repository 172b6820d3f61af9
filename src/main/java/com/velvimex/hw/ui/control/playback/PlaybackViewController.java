/*
 * Runs the playback screen: it inflates the title, window group, time bar, toolbar, speed and
 * fisheye layouts, wraps each in a sub-controller and places them for portrait or landscape.
 * Listener objects built around this instance call back into it, so toolbar taps, window events
 * and size changes all return here. The toolbar's selected actions (ENLARGE, PLAY_SPEED, FISHEYE)
 * act as the screen's mode flags: applyLayout, showToolbars and the enter/exit methods read them
 * to decide which bar is shown and what the title displays. restoreWindowMode records whether
 * entering a mode collapsed a multi-window layout to one window, so leaving it can restore the
 * previous layout. The public methods fill each window's PlaybackState with a camera, a record
 * holder, a playback time and a search range.
 */
package com.velvimex.hw.ui.control.playback;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.util.DateUtil;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.StatusBarUtils;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.ui.component.CustomSurfaceView;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.component.MyRelativeLayout;
import com.velvimex.hw.ui.component.Toolbar;
import com.velvimex.hw.ui.component.ToolbarContainer;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.control.callback.EmptyCallback;
import com.velvimex.hw.ui.control.callback.PtzController;
import com.velvimex.hw.ui.control.callback.PlayerCallback;
import com.velvimex.hw.ui.control.callback.WindowActionListener;
import com.velvimex.hw.ui.control.callback.WindowActions;
import com.velvimex.hw.ui.control.callback.WindowListener;
import com.velvimex.hw.ui.control.callback.WindowListener2;
import com.velvimex.hw.ui.control.callback.WindowPositionListener;
import com.velvimex.hw.ui.control.callback.WindowPredicate;
import com.velvimex.hw.ui.control.callback.WindowPredicateAlt;
import com.velvimex.hw.ui.control.entity.PlaybackState;
import com.velvimex.hw.ui.control.entity.PlaybackWindowParam;
import com.velvimex.hw.ui.control.entity.UIRecord;
import com.velvimex.hw.ui.control.liveview.FecCorrectControl;
import com.velvimex.hw.ui.model.IUICamera;
import com.velvimex.hw.ui.model.IUIStorageLocation;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PlaybackViewController {

    WindowListener snapshotController;
    WindowPredicate recordController;
    WindowPredicateAlt soundController;
    WindowListener2 enlargeController;
    WindowActions playControl;
    WindowPositionListener speedController;
    /**
     * Replaced in the constructor by a FecCorrectControl; exitFishEye uses it to stop PTZ
     * correction on the window's surface.
     */
    PtzController fishEyeCorrectController = null;

    Handler handler = new Handler();
    PlaybackActivity activity;
    /**
     * Set by releasePlayer; nothing in this class clears it again.
     */
    boolean destroyed;

    PlaybackTitleControl topBarController;
    PlaybackPlayController windowGroupController;
    PlaybackTimeBar timeBarController;
    PlaybackToolbar toolbarController;
    PlaybackSpeedBar speedBarController;
    FisEyeBarModule fishEyeController;

    /**
     * Holds the four fisheye correction flags (PTZ, 180, 360, Lat); exitFishEye only calls
     * playControl.refresh and stopPtz when at least one of them is on.
     */
    PlaybackFlags playbackState = null;
    MediaPlayer mediaPlayer;
    /**
     * True only when enlarge or fisheye entry switched a layout of more than one window down to
     * mode 1, so the matching exit can go back to getLastWindowMode(); exitEnlarge clears it.
     */
    boolean restoreWindowMode;
    private MyRelativeLayout rootView;
    private RelativeLayout topLayout;
    private FrameLayout windowGroupLayout;
    private LinearLayout timeBarLayout;
    private ToolbarContainer toolbarContainer;
    private LinearLayout speedLayout;
    private LinearLayout speedLayoutLandscape;
    private LinearLayout fishEyeLandLayout;
    /**
     * Set by onEnterLandscape and cleared by onExitLandscape, both of which act only while the
     * screen metrics report landscape.
     */
    boolean inLandscape = false;
    private Bitmap snapshot = null;
    private CustomSurfaceView surfaceView;
    private LinearLayout fishEyeLayout;

    public PlaybackViewController(PlaybackActivity activity){

        super();

        this.activity = activity;
        mediaPlayer = new MediaPlayer();
        // rootView must be found before inflateViews runs, because inflateViews attaches the
        // size-change listener to it.
        rootView = activity.findViewById(R.id.playback_rootview);

        fishEyeCorrectController = new FecCorrectControl();
        playbackState = new PlaybackFlags();

        // Order matters: inflateViews creates the sub-controllers that initControllers, initViews
        // and applyLayout all dereference, and applyLayout comes last because it reads toolbar
        // selection state and calls into every sub-controller.
        inflateViews();
        initControllers();
        initViews();
        applyLayout(true);
    }

    /**
     * Leaves every tool mode, then returns a single-window layout (mode 1) to the last window mode
     * whether or not restoreWindowMode is set.
     */
    final void resetWindowMode()
    {
        resetPlaybackControls();

        if(windowGroupController.getWindowGroup().getWindowMode() == 1)
        {
            windowGroupController.getWindowGroup().setWindowMode(windowGroupController.getWindowGroup().getLastWindowMode());
        }
    }

    /**
     * Both exits run before resetToolbar because they test the toolbar's ENLARGE and FISHEYE
     * selection, which resetToolbar would otherwise already have cleared.
     */
    private void resetPlaybackControls() {

        WindowStruct window = windowGroupController.getSelectedWindow();

        if (toolbarController.isActionSelected(Toolbar.ACTION_ENUM.ENLARGE)) {
            // Passing restoreWindowMode lets exitEnlarge go back to the earlier layout only if
            // enlarging had collapsed it; exitEnlarge then clears the flag.
            exitEnlarge(restoreWindowMode, window);
        }

        if (toolbarController.isActionSelected(Toolbar.ACTION_ENUM.FISHEYE)) {
            // restoreMode is true here, but exitFishEye still restores the layout only when
            // restoreWindowMode is set as well.
            exitFishEye(true, window);
            fishEyeController.setVisibility(View.INVISIBLE);
            timeBarController.setVisibility(View.VISIBLE);
            toolbarController.setActionSelected(Toolbar.ACTION_ENUM.FISHEYE, false);
        }

        speedBarController.setVisibility(View.INVISIBLE);
        timeBarController.setVisibility(View.VISIBLE);
        topBarController.setToolbarAction(null);
        toolbarController.resetToolbar();
    }

    private void setFishEyeVisibility(int mode) {
        // The value passed is the window's fisheye type, read in enterFishEye from getFishType2.
        fishEyeController.setModeEnabled(mode);
    }

    void setFishEyeEnabled(int mode, boolean enabled) {
        fishEyeController.setModeSelected(mode, enabled);
    }

    /**
     * A selected PLAY_PAUSE action marks the window as paused; resumePlayback clears it again.
     */
    void pausePlayback(WindowStruct window) {

        window.setWindowStatus(WindowStatusEnum.PAUSE);
        toolbarController.setActionSelected(Toolbar.ACTION_ENUM.PLAY_PAUSE, true);
        window.showPausing();

        // If the speed panel is open it is closed and the time bar returns; the PLAY_SPEED action
        // is deselected in either case.
        if (toolbarController.isActionSelected(Toolbar.ACTION_ENUM.PLAY_SPEED)) {
            timeBarController.setVisibility(View.VISIBLE);
            speedBarController.setVisibility(View.INVISIBLE);
            topBarController.setToolbarAction(null);
        }
        toolbarController.setActionSelected(Toolbar.ACTION_ENUM.PLAY_SPEED, false);
    }

    void setRecordVisible(WindowStruct window, boolean enable) {
        // The flag is kept on the window's PlaybackState even when the toolbar is not updated.
        window.getWindowParam().setRecording(enable);

        // The toolbar's RECORD state is only synced once the window's layout is ready, but the
        // record frame below is updated either way.
        if (window.isLayoutReady()) {
            toolbarController.setActionSelected(Toolbar.ACTION_ENUM.RECORD, enable);
        }
        window.getContainer().setRecordFrameVisible(enable);
    }

    /**
     * Rebuilds the whole screen for the current orientation: measures the screen, moves the bars,
     * then re-applies visibility and the title action from the toolbar's current selection, so an
     * active speed, fisheye or enlarge mode survives a rotation. The initial argument is not read
     * in this method.
     */
    private void applyLayout(boolean initial) {

        // While enlarged, the selected window is handed to the enlarge controller's onWindowClose
        // before the views move; the ENLARGE selection itself stays, so the title action is set
        // again at the end.
        if (toolbarController.isActionSelected(Toolbar.ACTION_ENUM.ENLARGE)) {
            enlargeController.onWindowClose(windowGroupController.getSelectedWindow());
        }

        boolean hasBottomBar = CustomApplication.getInstance().getScreenMetrics().hasNavigationBar();
        int topOffset = CustomApplication.getInstance().getScreenMetrics().getTopBarHeight();
        int bottomOffset = CustomApplication.getInstance().getScreenMetrics().getBottomBarHeight();
        int controlHeight = CustomApplication.getInstance().getScreenMetrics().getToolbarHeight();
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = StatusBarUtils.getDisplayHeight(activity, hasBottomBar, CustomApplication.getInstance().getScreenMetrics().isLandscape());

        // The full display width and height are stored first; only the content height below is
        // reduced for portrait.
        CustomApplication.getInstance().getScreenMetrics().setScreenWidth(screenWidth);
        CustomApplication.getInstance().getScreenMetrics().setScreenHeight(screenHeight);

        boolean isLandscape = CustomApplication.getInstance().getScreenMetrics().isLandscape();

        if (isLandscape) {
            // Landscape hides the status bar; the portrait branch swaps the same two flags the
            // other way.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            layoutLandscape();
            // onEnterLandscape runs after layoutLandscape so the bars it makes visible are already
            // attached to rootView.
            onEnterLandscape();
            topBarController.setTime(timeBarController.getCurrentTime());

        } else {

            // Portrait content is what remains between the title, toolbar and bottom bar. For
            // example, a 1920 px display with a 72 px top bar, 144 px toolbar and 96 px bottom bar
            // gives 1920 - 72 - 144 - 96 = 1608 px.
            screenHeight = screenHeight - topOffset - controlHeight - bottomOffset;

            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            layoutPortrait();

        }

        // In landscape this stores the full display height; in portrait, the reduced height
        // computed above.
        CustomApplication.getInstance().getScreenMetrics().setContentHeight(screenHeight);

        topBarController.setLandscapeMode(isLandscape);
        timeBarController.setLandscape(isLandscape);
        toolbarController.switchLayout(isLandscape);
        // The toolbar's enabled and selected states are re-read from the selected window after its
        // layout changes.
        toolbarController.updateFromStatus(windowGroupController.getSelectedWindow());

        if (toolbarController.isActionSelected(Toolbar.ACTION_ENUM.PLAY_SPEED)) {
            speedBarController.setVisibility(View.VISIBLE);
        } else {
            speedBarController.setVisibility(View.INVISIBLE);
        }

        // Three fisheye cases: when the mode is selected the bar is shown and the action
        // reselected; when it is only enabled the action is re-enabled and the bar's visibility is
        // left as it was; otherwise the bar is hidden.
        if(toolbarController.isActionSelected(Toolbar.ACTION_ENUM.FISHEYE))
        {
            fishEyeController.setVisibility(View.VISIBLE);
            toolbarController.setActionSelected(Toolbar.ACTION_ENUM.FISHEYE,true);
        }

        else if(toolbarController.isActionEnabled(Toolbar.ACTION_ENUM.FISHEYE))
        {
            toolbarController.setActionEnabled(Toolbar.ACTION_ENUM.FISHEYE, true);
        }

        else
        {
            fishEyeController.setVisibility(View.INVISIBLE);
        }

        // showToolbars then picks between the time, speed and fisheye bars according to
        // orientation.
        showToolbars();
        windowGroupController.setBackgroundHighlight(isLandscape);
        windowGroupController.updateWindowMode();

        // Title action priority is ENLARGE, then PLAY_SPEED, then FISHEYE; with none of them
        // selected the title shows no action.
        if (toolbarController.isActionSelected(Toolbar.ACTION_ENUM.ENLARGE))
        {
            topBarController.setToolbarAction(Toolbar.ACTION_ENUM.ENLARGE);
        }
        else
        {
            if(toolbarController.isActionSelected(Toolbar.ACTION_ENUM.PLAY_SPEED))
            {
               topBarController.setToolbarAction(Toolbar.ACTION_ENUM.PLAY_SPEED);
            }

            else if(toolbarController.isActionSelected((Toolbar.ACTION_ENUM.FISHEYE)))
            {
               topBarController.setToolbarAction(Toolbar.ACTION_ENUM.FISHEYE);
            }
            else
            {
                topBarController.setToolbarAction(null);
            }
        }
    }

    /**
     * Leaves fisheye mode for the given window; a null window does nothing. The layout is restored
     * only when both restoreMode and restoreWindowMode are true, and unlike exitEnlarge this
     * method does not clear restoreWindowMode or check that the group is in mode 1.
     */
    void exitFishEye(boolean restoreMode,WindowStruct window) {

        if (window != null) {

            if (restoreMode)
            {
                if(restoreWindowMode)
                {
                    windowGroupController.getWindowGroup().setWindowMode(windowGroupController.getWindowGroup().getLastWindowMode());
                }
            }

            surfaceView = window.getContainer().getSurfaceView();

            if(playbackState.isFishEyePtzOn() || playbackState.isFishEye180On() || playbackState.isFishEye360On() || playbackState.isFishEyeLatOn())
            {
                // The refresh goes to the currently selected window, not to the window argument,
                // before the surface's PTZ correction is stopped and all four flags are cleared.
                playControl.refresh(windowGroupController.getSelectedWindow());
                fishEyeCorrectController.stopPtz(surfaceView);
                playbackState.setFishEyeLatOn(false);
                playbackState.setFishEyePtzOn(false);
                playbackState.setFishEye180On(false);
                playbackState.setFishEye360On(false);
            }
            // The surface's fisheye state and its three fisheye listeners are removed whether or
            // not a correction mode was active.
            surfaceView.setFishEyeOpen(false);
            surfaceView.setOnFishEyeArrowActionListener(null);
            surfaceView.setOnFishEyeZoomActionListener(null);
            surfaceView.setFishAngleListener(null);

            setFishEyeEnabled(304, false);
            // Touch on the window group and the activity's touch lock are released, undoing what
            // enterFishEye set.
            windowGroupController.getWindowGroup().setIsTouchEnable(true);
            activity.setTouchLocked(false);
        }
    }

    /**
     * Mirror of pausePlayback: marks the window as PLAYING and deselects PLAY_PAUSE.
     */
    final void resumePlayback(WindowStruct window) {

        window.setWindowStatus(WindowStatusEnum.PLAYING);
        window.showName();
        toolbarController.setActionSelected(Toolbar.ACTION_ENUM.PLAY_PAUSE, false);
    }

    /**
     * The title action is cleared even for a null window; everything else needs a window. With
     * restoreMode true and the group in mode 1, the last window mode comes back.
     */
    final void exitEnlarge(boolean restoreMode,WindowStruct window) {

        topBarController.setToolbarAction(null);

        if (window != null) {

            if (restoreMode) {

                if(windowGroupController.getWindowGroup().getWindowMode() == 1)
                {
                    windowGroupController.getWindowGroup().setWindowMode(windowGroupController.getWindowGroup().getLastWindowMode());
                }
            }

            // Cleared so that a later exitFishEye or resetPlaybackControls does not restore the
            // layout a second time.
            restoreWindowMode = false;
            // Detaches the zoom listener that enlargeWindow attached, so pinch gestures stop
            // reaching WindowTouchForwarder.
            window.getContainer().getSurfaceView().setOnZoomListener(null);
            enlargeController.onWindowSelected(window);
            toolbarController.setActionSelected(Toolbar.ACTION_ENUM.ENLARGE, false);

            windowGroupController.getWindowGroup().setIsTouchEnable(true);
            activity.setTouchLocked(false);
        }
    }

    /**
     * Only a PLAYING window can enter fisheye; paused or stopped windows are ignored, unlike
     * enlargeWindow, which also accepts PAUSE.
     */
    final void enterFishEye(WindowStruct window)
    {
        if(window.getWindowStatus() == WindowStatusEnum.PLAYING)
        {

            // Coming from enlarge, exitEnlarge(false) keeps mode 1 and sets restoreWindowMode to
            // false, so leaving fisheye later will not restore the earlier layout; from mode 1
            // there is nothing to restore; from any other mode the layout is restored on exit.
            if (toolbarController.isActionSelected(Toolbar.ACTION_ENUM.ENLARGE))
            {
                exitEnlarge(false,window);
            }

            else if(windowGroupController.getWindowGroup().getWindowMode() == 1)
            {
                restoreWindowMode = false;
            }

            else
            {
                restoreWindowMode = true;
            }

            surfaceView = window.getContainer().getSurfaceView();
            surfaceView.setFishEyeOpen(true);

            // The window's fisheye type goes both to the surface, for rendering, and to the
            // fisheye bar.
            int fisheyeMode = window.getFishType2();
            surfaceView.setFishEyeMode(fisheyeMode);
            setFishEyeVisibility(fisheyeMode);

            // For example, a 4-window layout is switched to 1 here, and restoreWindowMode (set to
            // true above) lets exitFishEye return it to 4.
            if (windowGroupController.getWindowGroup().getWindowMode() > 1)
            {
                windowGroupController.getWindowGroup().setWindowMode(1);
            }

            // Touch on the window group is disabled and the activity is locked while fisheye is
            // active; exitFishEye releases both.
            windowGroupController.getWindowGroup().setIsTouchEnable(false);
            activity.setTouchLocked(true);
        }
    }

    /**
     * Enlarge is refused with a toast while hardware coding is on; otherwise it needs a non-null
     * window that is playing or paused.
     */
    final void enlargeWindow(WindowStruct window) {

        if (LocalConfigBusiness.getInstance().isHardwareCodingState())
        {
            CustomToast.showToast(activity, R.string.kNotSupportCaptureAndEnlarge, Toast.LENGTH_SHORT);
        }

        else if (window != null
                && (window.getWindowStatus() == WindowStatusEnum.PLAYING || window.getWindowStatus() == WindowStatusEnum.PAUSE))
        {
            topBarController.setToolbarAction(Toolbar.ACTION_ENUM.ENLARGE);
            // Zoom gestures on the window's surface are forwarded through WindowTouchForwarder
            // until exitEnlarge removes the listener.
            window.getSurfaceView2().setOnZoomListener(new WindowTouchForwarder(this, window));

            // At most one of these branches runs: an open speed panel or an active fisheye mode is
            // closed and the time bar returns.
            if (toolbarController.isActionSelected(Toolbar.ACTION_ENUM.PLAY_SPEED))
            {
                speedBarController.setVisibility(View.INVISIBLE);
                timeBarController.setVisibility(View.VISIBLE);
                toolbarController.setActionSelected(Toolbar.ACTION_ENUM.PLAY_SPEED, false);
            }

            else if(toolbarController.isActionSelected(Toolbar.ACTION_ENUM.FISHEYE))
            {
                fishEyeController.setVisibility(View.INVISIBLE);
                timeBarController.setVisibility(View.VISIBLE);
                toolbarController.setActionSelected(Toolbar.ACTION_ENUM.FISHEYE, false);

               // exitFishEye may first restore the layout saved on fisheye entry. For example,
               // with 4 windows, fisheye sets mode 1 and restoreWindowMode true; this call brings
               // back 4, and the check below collapses it to 1 again and keeps restoreWindowMode
               // true for exitEnlarge.
               exitFishEye(true,window);
            }

            // If the group is already in mode 1, restoreWindowMode keeps whatever value it had.
            if (windowGroupController.getWindowGroup().getWindowMode() > 1) {
                windowGroupController.getWindowGroup().setWindowMode(1);
                restoreWindowMode = true;
            }

            toolbarController.setActionSelected(Toolbar.ACTION_ENUM.ENLARGE, true);
            windowGroupController.getWindowGroup().setIsTouchEnable(false);
            windowGroupController.updatePageVisibility();
            activity.setTouchLocked(true);
        }
    }

    /**
     * windowGroupLayout is not removed; the layout methods only give it new parameters, so the
     * window group stays attached across orientation changes.
     */
    private void removeAllViews() {
        rootView.removeView(topLayout);
        rootView.removeView(timeBarLayout);
        rootView.removeView(toolbarContainer);
        rootView.removeView(speedLayoutLandscape);
        rootView.removeView(speedLayout);
        rootView.removeView(fishEyeLandLayout);
        rootView.removeView(fishEyeLayout);
    }

    /**
     * In portrait the speed and fisheye bars share the slot above the toolbar with the time bar,
     * so the time bar is hidden when one of them is selected; in landscape they sit at the right
     * edge and the time bar can stay visible.
     */
    private void showToolbars() {

        topBarController.setTitleFrameVisible(true);
        toolbarContainer.setVisibility(View.VISIBLE);

        if (toolbarController.isActionSelected(Toolbar.ACTION_ENUM.PLAY_SPEED))
        {
            if (CustomApplication.getInstance().getScreenMetrics().isLandscape()) {
                timeBarController.setVisibility(View.VISIBLE);

            } else {
                timeBarController.setVisibility(View.INVISIBLE);
            }

            speedBarController.setVisibility(View.VISIBLE);
        }
        else if(toolbarController.isActionSelected(Toolbar.ACTION_ENUM.FISHEYE))
        {
            if (CustomApplication.getInstance().getScreenMetrics().isLandscape())
            {
                timeBarController.setVisibility(View.VISIBLE);

            } else {
                timeBarController.setVisibility(View.INVISIBLE);
            }

            fishEyeController.setVisibility(View.VISIBLE);
        }

        else
        {
            // In the plain case the time bar is shown and the speed bar hidden; the fisheye bar is
            // not touched in this branch.
            timeBarLayout.setVisibility(View.VISIBLE);
            speedBarController.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Every sub-controller created in inflateViews gets its listener here; each listener receives
     * this instance.
     */
    private void initViews() {

        initWindowGroupListeners();
        initTimeBarListener();
        initToolbarListener();
        initSpeedBarListener();
        initTopBarListener();
        initFishEyeCallback();
    }

    private void initFishEyeCallback() {

        FishEyeModeListener fishEyeCallback = new FishEyeModeListener(this);
        fishEyeController.setFisEyeListener(fishEyeCallback);
    }

    /**
     * Clears only the four flags; unlike exitFishEye it does not stop PTZ correction or detach the
     * surface listeners.
     */
    final void resetFishEyeStates()
    {
        playbackState.setFishEyePtzOn(false);
        playbackState.setFishEye180On(false);
        playbackState.setFishEye360On(false);
        playbackState.setFishEyeLatOn(false);
    }

    private void initTopBarListener() {

        PlaybackToolbarListener callback = new PlaybackToolbarListener(this);
        topBarController.setListener(callback);
    }

    /**
     * Layouts are inflated with no parent, so they carry no layout params until layoutPortrait or
     * layoutLandscape adds them with explicit ones.
     */
    private void inflateViews() {

        LayoutInflater inflater = activity.getLayoutInflater();
        topLayout = (RelativeLayout)inflater.inflate(R.layout.playback_top_layout, null);
        windowGroupLayout = (FrameLayout)inflater.inflate(R.layout.playback_window_group_layout, null);
        timeBarLayout = (LinearLayout)inflater.inflate(R.layout.playback_timebar_layout, null);
        toolbarContainer = (ToolbarContainer)inflater.inflate(R.layout.toolbar_container, null);
        speedLayout =(LinearLayout) inflater.inflate(R.layout.playback_speed_layout, null);
        speedLayoutLandscape = (LinearLayout)inflater.inflate(R.layout.playback_speed_layout_landscape, null);
        fishEyeLayout = (LinearLayout)inflater.inflate(R.layout.fisheye_control_layout,null);
        fishEyeLandLayout = (LinearLayout)inflater.inflate(R.layout.playback_fisheye_land,null);

        // The same ConsumeTouchListener is set on the title, time bar and toolbar layouts.
        ConsumeTouchListener consumeTouchListener = new ConsumeTouchListener(this);
        topLayout.setOnTouchListener(consumeTouchListener);
        timeBarLayout.setOnTouchListener(consumeTouchListener);
        toolbarContainer.setOnTouchListener(consumeTouchListener);
        topBarController = PlaybackTitleControl.create(activity, topLayout);
        windowGroupController = PlaybackPlayController.create(activity, windowGroupLayout);
        timeBarController = PlaybackTimeBar.create(activity, timeBarLayout);
        toolbarController = PlaybackToolbar.create(activity, toolbarContainer);
        // The speed and fisheye controllers each receive both their portrait and their landscape
        // layout; only the layout for the current orientation is attached to rootView.
        speedBarController = PlaybackSpeedBar.create(activity, speedLayout, speedLayoutLandscape);
        fishEyeController = FisEyeBarModule.create(activity,fishEyeLayout,fishEyeLandLayout);

        // Size changes of the root view are reported to WindowLayoutListener, which receives this
        // instance.
        rootView.setOnSizeChangedListener(new WindowLayoutListener(this));
    }

    private void initSpeedBarListener() {
        PlaybackSpeedListener2 callback = new PlaybackSpeedListener2(this);
        speedBarController.setSpeedListener(callback);
    }

    /**
     * The local names do not match the setters they feed: SoundToggleListener goes to
     * setScrollListener, ToolbarStateListener to setDragCallback, AddMonitorPointListener to
     * setSelectionCallback, WindowStatusChangeListener to setWindowCallback and ModeToggleListener
     * to setTapCallback. Follow the setter when tracing an event.
     */
    private void initWindowGroupListeners() {

        AddMonitorPointListener cameraCallback = new AddMonitorPointListener(this);
        ModeToggleListener dragCallback = new ModeToggleListener(this);
        SoundToggleListener selectionCallback = new SoundToggleListener(this);
        ToolbarStateListener windowCallback = new ToolbarStateListener(this);
        WindowStatusChangeListener tapCallback = new WindowStatusChangeListener(this);
        PlaybackWindowListener playerCallback = new PlaybackWindowListener(this);

        windowGroupController.setScrollListener(selectionCallback);
        windowGroupController.setDragCallback(windowCallback);
        windowGroupController.setSelectionCallback(cameraCallback);
        windowGroupController.setWindowCallback(tapCallback);
        windowGroupController.setTapCallback(dragCallback);
        windowGroupController.setPlayerCallback(playerCallback);
    }

    private void initTimeBarListener() {
        timeBarController.setTimeListener(createTimeBarCallback());
    }

    private void initToolbarListener() {
        toolbarController.setActionListener(new ToolbarActionListener(this));
    }

    private PlaybackTimeListener createTimeBarCallback() {
        return new TimeBarChangeListener(this);
    }

    /**
     * The snapshot, record and play controllers get callback objects that hold this instance; the
     * sound, enlarge and speed controllers are built without one.
     */
    private void initControllers() {
        snapshotController = new SnapshotController(createWindowListener());
        recordController = new PlaybackRecordController(createToolbarCallback());
        soundController = new PlaybackAudioController();
        enlargeController = new ElectricZoomController();
        playControl = new PlaybackControl(createCameraCallback());
        speedController = new PlaybackSpeedSetter();
    }

    private PlayerCallback createCameraCallback() { return new PlaybackViewListener(this); }

    private EmptyCallback createToolbarCallback() {
        return new PlaybackControllerBridge(this);
    }

    private WindowActionListener createWindowListener() {
        return new CaptureFeedbackListener(this);
    }

    /**
     * Portrait stack: title at the top, toolbar at the bottom, the speed, time and fisheye bars
     * all in the same slot just above the toolbar, and the window group filling the space between
     * title and time bar.
     */
    public void layoutPortrait() {
        removeAllViews();

        RelativeLayout.LayoutParams topBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int)activity.getResources().getDimension(R.dimen.content_title_height));
        topBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rootView.addView(topLayout, topBarParams);

        RelativeLayout.LayoutParams controlBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int)activity.getResources().getDimension(R.dimen.toolbar_height));
        controlBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootView.addView(toolbarContainer, controlBarParams);

        RelativeLayout.LayoutParams timeBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int)activity.getResources().getDimension(R.dimen.playback_timebar_height));
        timeBarParams.addRule(RelativeLayout.ABOVE, toolbarContainer.getId());
        // The speed layout and the time bar share identical params, so they overlap and visibility
        // decides which one is seen.
        rootView.addView(speedLayout, timeBarParams);

        RelativeLayout.LayoutParams timeBarParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int)activity.getResources().getDimension(R.dimen.playback_timebar_height));
        timeBarParams2.addRule(RelativeLayout.ABOVE, toolbarContainer.getId());
        rootView.addView(timeBarLayout, timeBarParams2);

        RelativeLayout.LayoutParams windowChannelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        windowChannelParams.addRule(RelativeLayout.BELOW, topLayout.getId());
        windowChannelParams.addRule(RelativeLayout.ABOVE, timeBarLayout.getId());

        // The window group is added only on the first layout; later calls only swap its params so
        // it is never detached.
        if (rootView.findViewById(windowGroupLayout.getId()) == null) {
            rootView.addView(windowGroupLayout, windowChannelParams);
        } else {
            windowGroupLayout.setLayoutParams(windowChannelParams);
        }

        // The portrait fisheye bar takes the same slot above the toolbar, again shown or hidden
        // through visibility.
        RelativeLayout.LayoutParams fishEyeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int)activity.getResources().getDimension(R.dimen.playback_timebar_height));
        fishEyeParams.addRule(RelativeLayout.ABOVE, toolbarContainer.getId());
        rootView.addView(fishEyeLayout, fishEyeParams);
    }

    public void onConfigurationChanged(Configuration newConfig) {

        LogUtil.error("PlaybackViewModuleController", "PlaybackViewModuleController-------------------------------------->开始暂停窗口");
        // All windows are paused, the layout is rebuilt and then all are resumed, so the relayout
        // runs with playback paused.
        windowGroupController.pauseOrResumeAll(true);
        LogUtil.error("PlaybackViewModuleController", "PlaybackViewModuleController-------------------------------------->暂停窗口结束，开始重新布局UI");
        applyLayout(false);
        LogUtil.error("PlaybackViewModuleController", "PlaybackViewModuleController-------------------------------------->重新布局UI结束，开始恢复窗口");
        windowGroupController.pauseOrResumeAll(false);
        LogUtil.error("PlaybackViewModuleController", "PlaybackViewModuleController-------------------------------------->恢复窗口结束");
    }

    /**
     * If the camera is already shown in another window, that window is reset first; the selected
     * window then gets a fresh PlaybackState. The selected window must not be null, because its
     * serial is logged.
     */
    public void addCameraWindow(IUICamera camera) {

        WindowStruct window = windowGroupController.findWindowByCamera(camera);

        if (window != null) {
            window.reset();
        }

        WindowStruct selectedWindow = windowGroupController.getSelectedWindow();

        LogUtil.error("PlaybackViewModuleController", "添加监控点的window========" + selectedWindow.getSerial());

        PlaybackState param = new PlaybackState();
        param.setCamera(camera);
        param.setRecord(new UIRecord());
        selectedWindow.setWindowParam(param);
        // The search range is today from local midnight up to the start of tomorrow. The times are
        // set after setWindowParam, but on the same object, so the window sees them.
        Calendar startTime = DateUtil.getTodayStart();
        Calendar endTime = DateUtil.getTomorrowStart();
        param.setStartTime(startTime);
        param.setEndTime(endTime);
    }

    public void addCameraPlayback(IUICamera camera, long playbackTime, boolean searchRecord) {

        try {

            WindowStruct selectedWindow = windowGroupController.getSelectedWindow();

            LogUtil.error("PlaybackViewModuleController", "添加监控点的window========" + selectedWindow.getSerial());

            PlaybackState param = new PlaybackState();

            // An existing PlaybackState on the window is reused and overwritten, so fields not set
            // here, such as the storage location, carry over.
            if(selectedWindow.getWindowParam() != null) {

                param = selectedWindow.getWindowParam();
            }

            param.setCamera(camera);
            param.setRecord(new UIRecord());
            // Playback starts 300000 ms (5 minutes) before the requested time. For example, a
            // request for 10:00:00 stores 09:55:00, and a request for 00:03 stores 23:58 on the
            // previous day.
            final long TIME_OFFSET = 1000L * 60 * 5;
            param.setPlaybackTime(playbackTime  - TIME_OFFSET);

            selectedWindow.setWindowParam(param);
            // The search covers the whole day of the playback time, which may be another day.
            Calendar startTime = dayStartOf(param.getPlaybackTime());
            Calendar endTime = dayStartOf(param.getPlaybackTime());
            endTime.add(Calendar.DAY_OF_MONTH, 1);
            param.setStartTime(startTime);
            param.setEndTime(endTime);

            // Without searchRecord only the parameters are stored and nothing starts playing.
            if (searchRecord) {
                windowGroupController.playAt(selectedWindow, param.getPlaybackTime());
            }

        }catch (Exception e){e.printStackTrace();}
    }

    /** Midnight at the start of the day that holds the given time. */
    private static Calendar dayStartOf(long time) {
        // Calendar.getInstance uses the device's default time zone, so the result is local
        // midnight.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /**
     * Updates the selected window's search range and storage location. The window's PlaybackState
     * and its start and end times must already be set. Playback time and record are dropped when
     * the storage location type changes (both sides non-null) or when either bound differs by even
     * one millisecond.
     */
    public void setPlaybackTimeRange(Calendar startTime, Calendar endTime,IUIStorageLocation storageType) {

        WindowStruct selectedWindow = windowGroupController.getSelectedWindow();
        PlaybackState param = selectedWindow.getWindowParam();
        selectedWindow.setWindowParam(param);
        if(param.getStorageLocation() != null && storageType != null && storageType.getStorageLocationType() != param.getStorageLocation().getStorageLocationType()){

            param.setPlaybackTime(0);
            param.setRecord(null);
        }
        // For example, passing the same start, end and storage type keeps the stored playback time
        // and record; moving the end by a day resets playback time to 0 and the record to null.
        if(param.getStartTime().getTimeInMillis() != startTime.getTimeInMillis() || param.getEndTime().getTimeInMillis() != endTime.getTimeInMillis()){
            param.setPlaybackTime(0);
            param.setRecord(null);
        }

        param.setStartTime(startTime);
        param.setEndTime(endTime);
        // A null storageType is stored as null, replacing the previous location.
        param.setStorageLocation(storageType);
    }

    /**
     * Windows are matched by saved serial; unknown serials are skipped. Each restored state is
     * marked paused, so nothing resumes automatically.
     */
    public void restoreWindows(List<PlaybackWindowParam> windowsParam,int selectedWindow) {

        try {
            for (PlaybackWindowParam windowParam : windowsParam)
            {
                WindowStruct window = windowGroupController.findWindowByIndex(windowParam.getWindowSerial());
                if (window != null) {
                    PlaybackState param = new PlaybackState(windowParam);
                    param.setPaused(true);
                    window.setWindowParam(param);
                }
            }

            // Selection moves to the saved serial only if that window exists; otherwise the
            // current selection is kept.
            WindowStruct window = windowGroupController.findWindowByIndex(selectedWindow);

            if(window != null)
            {
                WindowStruct selectedControlWindow = windowGroupController.getSelectedWindow();
                if(selectedControlWindow != null)
                {
                    selectedControlWindow.setSelectedState(false);
                }
                window.setSelectedState(true);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Camera i goes to the window at position i; positions without a window are skipped, and
     * cameras beyond the window count have no window. Offset, reuse of the existing state and the
     * day range work as in addCameraPlayback.
     */
    public void addCamerasPlayback(List<IUICamera> cameras, long playbackTime, boolean searchRecord) {

        try {
            for (int i = 0; i < cameras.size(); i++)
            {
                WindowStruct window = windowGroupController.findWindowByPosition(i);

                if (window != null)
                {
                    LogUtil.error("PlaybackViewModuleController", "添加监控点的window========" + window.getSerial());

                    //bean 赋值
                    PlaybackState param = new PlaybackState();

                    if (window.getWindowParam() != null)
                    {
                        param = window.getWindowParam();
                    }

                    param.setCamera(cameras.get(i));
                    param.setRecord(new UIRecord());
                    final long TIME_OFFSET = 1000L * 60 * 5;
                    // The same 5-minute rewind as in addCameraPlayback, so each window's search
                    // day follows its own shifted time.
                    param.setPlaybackTime(playbackTime - TIME_OFFSET);
                    window.setWindowParam(param);
                    Calendar startTime = dayStartOf(param.getPlaybackTime());
                    Calendar endTime = dayStartOf(param.getPlaybackTime());
                    endTime.add(Calendar.DAY_OF_MONTH, 1);
                    param.setStartTime(startTime);
                    param.setEndTime(endTime);

                    if (searchRecord)
                    {
                        windowGroupController.playAt(window, param.getPlaybackTime());
                    }
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * When the time is not being restored, all tool modes are left first; in both cases the window
     * group then refreshes playback with the two flags.
     */
    public void setPlaybackState(boolean restoreTime,boolean isHome) {

        if(!restoreTime)
        {
            resetPlaybackControls();
        }
        windowGroupController.refreshPlayback(restoreTime,isHome);
    }

    /**
     * Landscape: the window group fills the whole root and, as the first remaining child, is drawn
     * under the title and time bar at the top, the toolbar at the bottom and the fixed-width speed
     * and fisheye bars on the right edge.
     */
    public void layoutLandscape() {
        removeAllViews();

        RelativeLayout.LayoutParams windowGroupParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // As in portrait, the window group is only added the first time and otherwise just
        // receives new params.
        if (rootView.findViewById(windowGroupLayout.getId()) != null) {
            windowGroupLayout.setLayoutParams(windowGroupParams);
        } else {

            rootView.addView(windowGroupLayout, windowGroupParams);
        }

        RelativeLayout.LayoutParams topBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int)activity.getResources().getDimension(R.dimen.land_title_bar_height));
        topBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rootView.addView(topLayout, topBarParams);

        RelativeLayout.LayoutParams timeBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int)activity.getResources().getDimension(R.dimen.playback_timebar_height_landscape));
        timeBarParams.addRule(RelativeLayout.BELOW, topLayout.getId());
        rootView.addView(timeBarLayout, timeBarParams);

        RelativeLayout.LayoutParams controlBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                (int)activity.getResources().getDimension(R.dimen.toolbar_height));
        controlBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootView.addView(toolbarContainer, controlBarParams);

        RelativeLayout.LayoutParams speedBarParamsLand = new RelativeLayout.LayoutParams((int)activity.getResources().getDimension(R.dimen.playback_speedbar_width_landscape),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        speedBarParamsLand.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        speedBarParamsLand.addRule(RelativeLayout.BELOW, topLayout.getId());
        speedBarParamsLand.addRule(RelativeLayout.ABOVE, toolbarContainer.getId());
        rootView.addView(speedLayoutLandscape, speedBarParamsLand);

        // The fisheye bar uses the speed bar's width and the same position; visibility decides
        // which one is seen.
        RelativeLayout.LayoutParams fishBarParamsLand = new RelativeLayout.LayoutParams((int)activity.getResources().getDimension(R.dimen.playback_speedbar_width_landscape),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        fishBarParamsLand.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        fishBarParamsLand.addRule(RelativeLayout.BELOW, topLayout.getId());
        fishBarParamsLand.addRule(RelativeLayout.ABOVE, toolbarContainer.getId());
        rootView.addView(fishEyeLandLayout, fishBarParamsLand);
    }

    /**
     * Does nothing unless the screen metrics report landscape; otherwise it shows the bars and
     * starts the activity's refresh.
     */
    protected void onEnterLandscape() {

        if (CustomApplication.getInstance().getScreenMetrics().isLandscape()) {
            inLandscape = true;
            showToolbars();
            activity.startRefresh();
        }
    }

    /**
     * Also acts only in landscape: it hides the title, time bar, toolbar and the landscape speed
     * and fisheye bars, and stops the activity's refresh; onEnterLandscape shows the bars again.
     */
    protected void onExitLandscape() {

        if (CustomApplication.getInstance().getScreenMetrics().isLandscape()) {
            inLandscape = false;
            topBarController.setTitleFrameVisible(false);
            timeBarLayout.setVisibility(View.INVISIBLE);
            speedLayoutLandscape.setVisibility(View.INVISIBLE);
            toolbarContainer.setVisibility(View.INVISIBLE);
            activity.stopRefresh();
            fishEyeLandLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The null check makes a second call harmless, because the player is released once and the
     * field cleared.
     */
    public void releasePlayer() {

        destroyed = true;

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void stopPlayback() {

        // Tool modes and the collapsed window layout are undone before every window is stopped.
        resetWindowMode();
        windowGroupController.stopAllPlayback(true, false);
    }

    /**
     * Returns null, not an empty list, when there are no windows; windows without a PlaybackState
     * are skipped. For example, 4 windows with 2 states give a list of 2 entries keyed by serial.
     */
    public List<PlaybackWindowParam> getWindowParams() {

        List<PlaybackWindowParam> windowsParam = null;
        List<WindowStruct> windowStructs = windowGroupController.getWindowStructs();

        if (SystemUtil.isListEmpty(windowStructs)) {
            return windowsParam;
        }

        windowsParam = new ArrayList<>();

        for (WindowStruct window : windowStructs) {
            PlaybackState param = window.getWindowParam();

            if (param != null) {
                windowsParam.add(new PlaybackWindowParam(window.getSerial(), param));
            }
        }

        return windowsParam;
    }

    public int getSelectedWindowSerial() {

        WindowStruct window = windowGroupController.getSelectedWindow();
        // Returns 0 when no window is selected.
        return (window != null ? window.getSerial() : 0);
    }

    public void refreshWindows() {
        windowGroupController.layoutWindows();
    }

    public void refreshTimeBar() {
        timeBarController.resetTime();
    }
}
