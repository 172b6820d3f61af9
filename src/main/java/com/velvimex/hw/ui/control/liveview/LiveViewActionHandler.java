/*
 * Handles the live-view toolbar actions by checking the selected window and toggling modes on the
 * shared LiveViewPanelController. Most actions act only on a selected, PLAYING window. A
 * sub-controller (record, sound, PTZ, voice talk, capture) attempts the change, and toolbar or
 * title-bar state is updated only when it reports success. Titles are chosen from the modes still
 * set in controller.viewState, so the order in which modes are left decides the final title.
 */
package com.velvimex.hw.ui.control.liveview;

import android.widget.Toast;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.player.VIDEO_QUALITY;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.component.Toolbar;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.control.callback.LiveViewCallback;
import com.velvimex.hw.ui.control.entity.PlaybackState;
import com.stareyes.hw.R;

class LiveViewActionHandler implements LiveViewCallback
{
  /**
   * Every callback here reads and changes this controller's view state, sub-controllers and main
   * handler.
   */
  final LiveViewPanelController controller;
  
  LiveViewActionHandler(LiveViewPanelController controller) { this.controller = controller; }
  
  
  @Override
  public void onFisheye()
  {
    WindowStruct window = this.controller.windowPanelController.getSelectedWindow();
    if ((window != null) && (WindowStatusEnum.PLAYING == window.getWindowStatus()))
    	this.controller.enterFishEye(window);
  }


  @Override
  public void onRecord()
  {
    WindowStruct window = this.controller.windowPanelController.getSelectedWindow();
    // Recording needs a playing window with both a playback state and a camera; any other tap is
    // ignored without feedback.
    if ((window != null) && (WindowStatusEnum.PLAYING == window.getWindowStatus()) && (window.getWindowParam() != null) && (window.getWindowParam().getCamera() != null))
    {
      // Without mounted external storage, a toast is the only effect, whether recording was about
      // to start or stop.
      if (!SystemUtil.isExternalStorageMounted())
      {
    	  CustomToast.showToast(this.controller.activity, R.string.kExternalStoragyDisable, Toast.LENGTH_SHORT);
        return;
      }
      // With audio off, only the record state is set, and only if
      // recordController.startRecording passes.
      if (!window.getWindowParam().isRecording())
      {
        if (this.controller.recordController.startRecording(window)) {
          this.controller.setRecordState(window, true);
        }
      } else if (this.controller.recordController.stopRecording(window))
      {
        int serverType = CustomApplication.getInstance().getServerType();
        
        int screen = this.controller.windowPanelController.getWindowGroup().getWindowMode();
        int lastWindowMode = this.controller.windowPanelController.getWindowGroup().getLastWindowMode();
        

        // Quality is re-evaluated only when the window mode changed since the last layout, the
        // server type is 0, and the mode is not 2.
        if ((lastWindowMode != screen) && (serverType == 0) && (screen != 2))
        {
          int q = this.controller.qualityController.getDefaultQuality(screen);
          
          // For a camera where isHikDevice is false or isZeroChannel is true, q becomes 100 in
          // place of the mode's default.
          if ((!window.getWindowParam().getCamera().isHikDevice()) || (window.getWindowParam().getCamera().isZeroChannel())) {
            q = 100;
          }
          
          // A change is also made while one is already in progress toward another value. Example:
          // current quality 50 with a change pending toward 100 and q 50; the first test is false,
          // but 50 differs from the pending 100, so the stream is set again.
          if ((q != window.getWindowParam().getQuality()) || ((window.getWindowParam().isQualityChanging()) && (q != window.getWindowParam().getPendingQuality())))
          {

            this.controller.applyStreamQuality(window);
            // toVideoQuality turns the int into the enum whose getValue is looked up in the
            // supported list.
            VIDEO_QUALITY newQuality = this.controller.toVideoQuality(q);
            // The supported list is indexed by screen - 1. If the quality is unsupported,
            // playController.setQuality is skipped even though applyStreamQuality has already run.
            if (this.controller.qualityController.getSupportedQualities(screen - 1, window).contains(newQuality.getValue())) {
              this.controller.playController.setQuality(window, newQuality);
            }
          }
        }
        // Reached whenever recordController.stopRecording passes, even when no quality change was
        // made.
        this.controller.setRecordState(window, false);
      }
    }
  }
  


  @Override
  public void onPtz()
  {
    WindowStruct window = this.controller.windowPanelController.getSelectedWindow();
    if ((window != null) && (WindowStatusEnum.PLAYING == window.getWindowStatus()) && (window.getWindowParam() != null) && (window.getWindowParam().getCamera() != null))
    {
      // The same button leaves PTZ mode. The title then falls back to the two-way-audio text if
      // talk is still on, otherwise to the live-view title.
      if (this.controller.viewState.isPtzMode())
      {
        this.controller.exitPtzMode(true, window);
        if (this.controller.viewState.isTalkModeOn()) {
          this.controller.setTitleBarState(R.string.kInTwoWayAudio, false);
        } else {
          this.controller.setTitleBarState(R.string.kLiveView, true);
        }
      }
      else if (this.controller.enterPtzMode(window))
      {
        this.controller.setTitleBarState(R.string.kPTZControl, false);
      }
    }
  }
  


  @Override
  public void onQuality()
  {
    WindowStruct window = this.controller.windowPanelController.getSelectedWindow();
    // Unlike the other window actions, quality also toggles for a window whose playback failed.
    if ((window != null) && ((WindowStatusEnum.PLAY_FAIL == window.getWindowStatus()) || (WindowStatusEnum.PLAYING == window.getWindowStatus()))) {
      if (this.controller.viewState.isQualityBarShown())
      {
        this.controller.hideQualityBar();
        this.controller.setTitleBarState(R.string.kLiveView, true);
      }
      else
      {
        // restoreWindowState is called before the image-quality title is shown.
        this.controller.restoreWindowState(window);
        this.controller.setTitleBarState(R.string.kImageQuality, false);
      }
    }
  }
  



  @Override
  public void onStopAll()
  {
    // Turning stop-all off re-lays out the windows with refreshLayout(false), uses its result as
    // the page count and then calls startLiveView(0).
    if (this.controller.viewState.isStopAllOn())
    {
      this.controller.viewState.setStopAllOn(false);
      this.controller.setToolbarAction(Toolbar.ACTION_ENUM.STOP_ALL, false);
      this.controller.setPageCount(this.controller.windowPanelController.refreshLayout(false));

      this.controller.startLiveView(0);

    }
    else
    {

      // The current page is reset to 0 even when nothing is pending. In that case the stop-all
      // flag and toolbar stay unchanged.
      this.controller.viewState.setCurrentPage(0);

      if (0 == this.controller.viewState.getPendingCount()) {
        return;
      }
      this.controller.viewState.setStopAllOn(true);
      this.controller.setToolbarAction(Toolbar.ACTION_ENUM.STOP_ALL, true);
      this.controller.resetLiveView();
    }
  }
  




  @Override
  public void onSound()
  {
    WindowStruct window = this.controller.windowPanelController.getSelectedWindow();
    // Sound is ignored while two-way talk is on. The toolbar icon and the window's sound flag
    // change only when closeSound or openSound returns true, so a failed call leaves both as they
    // were.
    if ((window != null) && (WindowStatusEnum.PLAYING == window.getWindowStatus()) && 
      (!this.controller.viewState.isTalkModeOn()))
      if (window.getWindowParam().isSoundOn())
      {
        if (this.controller.soundController.closeSound(window))
        {
          this.controller.setToolbarAction(Toolbar.ACTION_ENUM.SOUND, false);
          window.getWindowParam().setSoundOn(false);
        }
      }
      else if (this.controller.soundController.openSound(window))
      {
        this.controller.setToolbarAction(Toolbar.ACTION_ENUM.SOUND, true);
        window.getWindowParam().setSoundOn(true);
      }
  }
  


  @Override
  public void onEnlarge()
  {
    WindowStruct window = this.controller.windowPanelController.getSelectedWindow();
    if ((window != null) && (WindowStatusEnum.PLAYING == window.getWindowStatus())) {
      // A stream that is still loading gets the not-supported toast in place of a zoom toggle.
      if (window.getWindowParam().isLoading())
      {
    	  CustomToast.showToast(this.controller.activity, R.string.kNotSupportCaptureAndEnlarge, Toast.LENGTH_SHORT);
      }
      else if (this.controller.viewState.isDigitalZoomOn())
      {
    	LogUtil.error("LiveViewViewModuleController", "\u5173\u95ed\u7535\u5b50\u653e\u5927--------------2222222222222222222");
        // Leaving zoom picks the title the same way as leaving PTZ: two-way audio if talk is on,
        // otherwise live view.
        this.controller.exitDigitalZoom(true, window);
        if (this.controller.viewState.isTalkModeOn()) {
          this.controller.setTitleBarState(R.string.kInTwoWayAudio, false);
        } else {
          this.controller.setTitleBarState(R.string.kLiveView, true);
        }
      }
      else
      {
        this.controller.enterDigitalZoom(window);
      }
    }
  }
  


  @Override
  public void onFavorite()
  {
    // Favorites are skipped entirely while stop-all is on or when nothing is pending.
    if ((this.controller.viewState.isStopAllOn()) || (0 == this.controller.viewState.getPendingCount())) {
      return;
    }
    
    // Active modes are left before favorites are shown: zoom, then PTZ, then at most one of talk,
    // quality bar or fisheye, checked in that order. Each exit resets the title to live view.
    if (this.controller.viewState.isDigitalZoomOn())
    {
      LogUtil.error("LiveViewViewModuleController", "\u5173\u95ed\u7535\u5b50\u653e\u5927--------------33333333333333333");

      this.controller.exitDigitalZoom(true, this.controller.windowPanelController.getSelectedWindow());
      this.controller.setTitleBarState(R.string.kLiveView, true);
    }
    
    if (this.controller.viewState.isPtzMode())
    {
      this.controller.exitPtzMode(true, this.controller.windowPanelController.getSelectedWindow());
      this.controller.setTitleBarState(R.string.kLiveView, true);
    }
    
    if (this.controller.viewState.isTalkModeOn())
    {
      // onDeselected runs before exitTalkMode, the same order used by onVoiceTalk and the resume
      // runnables.
      this.controller.voiceTalkController.onDeselected(this.controller.windowPanelController.getSelectedWindow());

      this.controller.exitTalkMode(true, this.controller.windowPanelController.getSelectedWindow());
      
      this.controller.setTitleBarState(R.string.kLiveView, true);
    }
    else if (this.controller.viewState.isQualityBarShown())
    {


      this.controller.hideQualityBar();
      this.controller.setTitleBarState(R.string.kLiveView, true);
    }
    else if (this.controller.viewState.isFishEyeModeOn())
    {

      this.controller.exitFishEye(true, this.controller.windowPanelController.getSelectedWindow());
      this.controller.setTitleBarState(R.string.kLiveView, true);
    }
    
    // Server type 1 refreshes the favorite state in place; any other value opens the favorite
    // dialog.
    if (CustomApplication.getInstance().getServerType() == 1) {
      this.controller.refreshFavoriteState();
    }
    else {
      this.controller.showFavoriteDialog();
    }
  }
  
  @Override
  public void onCapture()
  {
    WindowStruct window = this.controller.windowPanelController.getSelectedWindow();

    if ((window != null) && (WindowStatusEnum.PLAYING == window.getWindowStatus()) && (window.getWindowParam() != null)) {
      // While the hardware coding state is on, capture is refused with a toast.
      if (LocalConfigBusiness.getInstance().isHardwareCodingState())
      {
        CustomToast.showToast(this.controller.activity, R.string.kNotSupportCaptureAndEnlarge, Toast.LENGTH_SHORT);
      }
      else if (this.controller.viewState.isFishEyeModeOn())
      {
        this.controller.exitFishEye(true, window);
      }
      else
      {
        this.controller.captureController.onWindowChanged(window);
      }
    }
  }
  
  @Override
  public void onVoiceTalk()
  {
    WindowStruct window = this.controller.windowPanelController.getSelectedWindow();

    if ((window != null) && (WindowStatusEnum.PLAYING == window.getWindowStatus()))
    {
      PlaybackState playbackState = window.getWindowParam();
      
      if ((playbackState == null) || (playbackState.getCamera() == null)) {
        return;
      }
      
      // A camera without two-way audio permission gets a toast, and talk mode is neither entered
      // nor left.
      if (!playbackState.getCamera().getCanTwoWayAudio())
      {
        CustomToast.showToast(this.controller.activity, R.string.kNoTwoWayAudioPermission, Toast.LENGTH_SHORT);
      }
      else if (this.controller.viewState.isTalkModeOn())
      {


        // The ResumeAfterExceptionRunnable that WalkieCallback.hide may have scheduled is removed
        // here. Otherwise it would run onDeselected and exitTalkMode a second time after this
        // manual exit.
        if (this.controller.pendingRunnable != null) {
          this.controller.mainHandler.removeCallbacks(this.controller.pendingRunnable);
        }
        

        window.hideErrorText();
        

        this.controller.voiceTalkController.onDeselected(window);
        

        this.controller.exitTalkMode(true, window);
        
        // The title reflects whichever mode remains after talk ends: PTZ first, then digital zoom,
        // otherwise live view.
        if (this.controller.viewState.isPtzMode()) {
          this.controller.setTitleBarState(R.string.kPTZControl, true);
        } else if (this.controller.viewState.isDigitalZoomOn()) {
          this.controller.setTitleBarState(R.string.kDigitalZooming, true);
        } else {
          this.controller.setTitleBarState(R.string.kLiveView, true);
        }
      }
      else
      {
        // Without an available microphone, talk mode is not entered and the title stays as it was.
        if (!SystemUtil.isMicrophoneAvailable())
        {
          CustomToast.showToast(this.controller.activity, R.string.kUnableToRecord, Toast.LENGTH_SHORT);
          return;
        }
        
        // Talk mode and its title are set before voiceTalkController.onSelected is called.
        this.controller.enterTalkMode(window);
        this.controller.setTitleBarState(R.string.kInTwoWayAudio, false);
        this.controller.voiceTalkController.onSelected(window);
      }
    }
  }
}
