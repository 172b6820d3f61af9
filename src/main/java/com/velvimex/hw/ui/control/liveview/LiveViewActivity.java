/*
 * Hosts live preview and passes nearly all work to LiveViewPanelController, sharing a
 * LiveViewState with it. initViews creates the presenter, so it must run before initData and
 * initListeners; initData reads what the caller left in IntentManager (one camera, a view, or an
 * alarm camera list) into the state and sets the enlarged flag. The next onResume reads that flag
 * and the pending count to pick how to start playback, then clears the flag. onActivityResult and
 * onNewIntent feed new cameras or views through the same state, while onPause and onResume start
 * or stop auto refresh in landscape only.
 */
package com.velvimex.hw.ui.control.liveview;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.MotionEvent;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.domain.intent.IntentManager;
import com.velvimex.hw.business.playerbinding.PlayerSurfaceMap;
import com.velvimex.hw.ui.component.Toolbar;
import com.velvimex.hw.ui.control.base.BasePlayActivity;
import com.velvimex.hw.ui.model.IUICamera;
import com.velvimex.hw.ui.model.IUIView;
import com.stareyes.hw.R;

import java.util.List;

/**
 * 实时预览的主类。
 */
public class LiveViewActivity extends BasePlayActivity {

    private final String tag = "LiveViewActivity";

    /**
     * Filled in initData and null before that, which releasePlayback checks.
     */
    LiveViewState player = null;//播放器状态

    LiveViewPanelController presenter = null;//实时预览界面控制器

    @Override
    protected int getLayoutId() {
        return R.layout.liveview_activity;
    }

    /**
     * 释放播放的资源，包括播放窗口的相机，以及后退的离开，等
     */
    private void releasePlayback() {
        // Does nothing before initData has set player. With PTZ on, all windows are stopped;
        // otherwise window cameras are refreshed.
        if (player != null) {
            // player and presenter are set together in initData, so presenter is ready whenever
            // player is non-null.
            if (player.isStopAllOn()) {
                presenter.clearRecordList();
            } else {
                presenter.showRecordList();
            }
        }
    }

    /**
     * 当收到屏幕事件的时候，如断电等
     *
     * @param intent 事件信息
     */
    @Override
    protected void onScreenEvent(Intent intent) {
        // Screen events are ignored while resumed; only a screen-off seen after that resets the
        // live view.
        if (resumed) {
            return;
        }

        String action = intent.getAction();
        LogUtil.error(tag, "接收到按下电源键事件 " + action);
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            //如果当前终端被锁定
            presenter.resetLiveView();
        }
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {
        LogUtil.info(tag, "onCreate()");

        presenter = new LiveViewPanelController(this);
        presenter.initViews();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        LogUtil.info(tag, "initData()");

        //实例化控制器
        presenter.initControllers();
        // The state comes from the presenter, so initControllers must run before this line.
        player = presenter.getViewState();
        presenter.onOrientationChanged();

        IUICamera info = (IUICamera) IntentManager.getInstance().get("camera_data_info");

        // Sources are tried in a fixed order: a single camera, then a view, then an alarm list,
        // then none. Every branch sets enlarged so the next onResume takes its start-up path.
        if (info != null) {
            //1.单个相机播放
            player.setEnlarged(true);
            player.incrementPendingCount();
            presenter.playCamera(info);
        } else {
            //2.视图播放
            IUIView view = (IUIView) IntentManager.getInstance().get("viewinfo");
            if (view != null) {
                player.setView(view);
                // A zero pending count together with a set view makes onResume call playView.
                player.setPendingCount(0);
                player.setEnlarged(true);
            } else {
                //3.报警管理
                List<IUICamera> cameras = (List<IUICamera>) IntentManager.getInstance().get("alarm_data_list");
                if (cameras != null) {
                    player.setEnlarged(true);
                    // The pending count is the number of alarm cameras, so a list of three gives 3
                    // and onResume starts live view on the current page.
                    player.setPendingCount(cameras.size());

                    presenter.playCameras(cameras);
                } else {
                    // The fisheye flag later makes onResume call clear instead of refresh when no
                    // view and no pending cameras exist.
                    boolean hasAnyPlayback = presenter.isActive();
                    // A server type of 1 forces the flag off, whatever players are active.
                    if (CustomApplication.getInstance().getServerType() == 1) {
                        hasAnyPlayback = false;
                    }
                    //4.其他地方过来
                    player.setFisheyeOn(hasAnyPlayback);
                    player.setEnlarged(true);
                }
            }
        }
    }

    @Override
    protected void initListeners() {
        presenter.initListeners();
        setAlarmDataListener(new CameraListCallback(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean retVal = false;
        int action = ev.getAction();
        // Masking drops the pointer-index bits, so a second finger is seen as ACTION_POINTER_DOWN
        // whichever pointer it is.
        int actionCode = action & MotionEvent.ACTION_MASK;
        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                presenter.resetAutoHideTimer();
                retVal = super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                //多指按下仅在全屏、录像或对讲时向下分发
                if (player.isPtzMode() || player.isDigitalZoomOn() || player.isFishEyeModeOn()) {
                    retVal = super.dispatchTouchEvent(ev);
                } else {
                    // In no PTZ, digital-zoom or fisheye mode, a second finger is consumed here
                    // and never reaches the child views.
                    retVal = true;
                }
                break;
            default:
                retVal = super.dispatchTouchEvent(ev);
                break;
        }
        return retVal;
    }

    @Override
    public void finish() {
        LogUtil.info(tag, "finish()");
        //当退出该界面时，我们需要回收资源，首先要回收的就是窗口资源
        releasePlayback();

        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.info(tag, "onActivityResult()");
        // Any request code other than -1 sets enlarged, so the next onResume runs its start-up
        // path.
        if (-1 != requestCode) {
            player.setEnlarged(true);
        }

        // For this result code the chosen camera is read from camera_select_result; with stop-all
        // on, all windows are cleared and the flag reset first.
        if (123456789 == resultCode) {
            if (player.isStopAllOn()) {
                presenter.clearAllWindows();
                player.setStopAllOn(false);
            }

            final IUICamera cameraInfo = (IUICamera) IntentManager.getInstance().get("camera_select_result");

            int windowIndex = presenter.getCameraWindowIndex(cameraInfo);
            // If the camera already plays in a window, that window is closed first so it does not
            // play twice.
            if (windowIndex > -1) {
                presenter.closeWindow(windowIndex);
            }

            player.incrementPendingCount();
            presenter.playCamera(cameraInfo);
        } else if (204 == resultCode) {
            IUIView view = (IUIView) IntentManager.getInstance().get("viewinfo");
            player.setView(view);
            player.setPendingCount(0);
        }
    }

    @Override
    public void onBackPressed() {
        // When exitFavoriteMode returns true the back press only leaves that mode; otherwise the
        // view is reset and the activity finishes.
        if (!presenter.exitFavoriteMode()) {
            presenter.resetLiveView();
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtil.info(tag, "onConfigurationChanged()");
        super.onConfigurationChanged(newConfig);

        presenter.onOrientationChanged();
    }

    @Override
    protected void onDestroy() {
        LogUtil.info(tag, "onDestroy()");
        presenter.dismissDialogs();
        // Surface-to-player bindings are cleared here, so later PlayerSurfaceMap lookups for these
        // surfaces find no player.
        PlayerSurfaceMap.getInstance().clear();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil.info(tag, "onNewIntent()");
        super.onNewIntent(intent);

        //当打开报警事件的时候，显示的结果
        List<IUICamera> cameras = (List<IUICamera>) IntentManager.getInstance().get("alarm_data_list");
        setIntent(intent);
        // All windows are cleared and window 0 selected for every new intent, even one without
        // alarm cameras.
        presenter.setLiveViewActive(false);
        //首先释放资源
        presenter.clearAllWindows();
        //切换到第一页
        presenter.selectWindow(0);
        //1.如果之前有PTZ的情况，那么取消PTZ模式
        if (player.isStopAllOn()) {
            //屏蔽PTZ的模式
            player.setStopAllOn(false);
        }

        if (cameras != null) {
            //2.如果报警的结果不为空，那么直接播放报警结果对应的视图
            LogUtil.info(tag, "onNewIntent() cameraInfo not null");
            player.setEnlarged(true);
            // Here the pending count rises by one however many cameras are given, and the page is
            // reset to 0 before they play.
            player.incrementPendingCount();
            player.setCurrentPage(0);
            presenter.playCameras(cameras);
        }
    }

    @Override
    protected void onPause() {
        LogUtil.info(tag, "onPause()");
        super.onPause();
        // Auto refresh is stopped only in landscape, matching where onResume starts it.
        if (CustomApplication.getInstance().getScreenMetrics().isLandscape()) {
            presenter.stopAutoRefresh();
        }
    }

    @Override
    protected void onResume() {
        LogUtil.info(tag, "onResume()");
        super.onResume();
        // Live view is marked inactive first and turned back on only in the branch where enlarged
        // is not set.
        presenter.setLiveViewActive(false);
        if (CustomApplication.getInstance().getScreenMetrics().isLandscape()) {
            presenter.startAutoRefresh();
        }

        //当从其他界面过来的时候
        if (player.isEnlarged()) {
            LogUtil.info(tag, "onResume() isFromOtherActivity");
            presenter.setToolbarAction(Toolbar.ACTION_ENUM.STOP_ALL, false);

            player.setStopAllOn(false);
            presenter.refreshLayout(false);
            //1.如果目标视图可用
            if (player.getView() != null && player.getPendingCount() == 0) {
                presenter.playView(player.getView());
            } else if (player.getPendingCount() > 0) {
                //2.如果有待播放的相机
                presenter.startLiveView(player.getCurrentPage());
            } else if (player.isFisheyeOn()) {
                //3.智能魚眼校正
                presenter.clear();
            } else {
                //补偿启动
                presenter.refresh();
            }
            //重置标志
            player.setEnlarged(false);

        } else {
            //否则说明:1.在重建界面
            LogUtil.info(tag, "onResume() not FromOtherActivity");
            presenter.setLiveViewActive(true);
        }
    }

    @Override
    protected void onStop() {
        LogUtil.info(tag, "onStop()");
        super.onStop();
        presenter.setLiveViewActive(false);
    }

}
