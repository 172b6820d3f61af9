/*
 * Full-screen capture screen for video upload. initData builds a VideoUploadControl presenter with
 * an UploadViewListener and registers a receiver for the start-preview and upload-exception
 * broadcasts the service sends. When the presenter has camera info, it also attaches the surface
 * callback and fills the parameter popup. Buttons and surface touches map straight to presenter
 * calls, while back and cancel both go through an exit confirmation dialog. Stopping the screen
 * clears the application's keep-alive flag, which the service checks on each upload request.
 */
package com.velvimex.hw.ui.control.upload;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.component.InputDialog;
import com.velvimex.hw.ui.component.OnParamSelectListener;
import com.velvimex.hw.ui.component.VideoParamPopupWindow;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.callback.LivePlayerView;
import com.velvimex.hw.ui.control.callback.ToggleView;
import com.velvimex.hw.ui.control.entity.CameraInfo;
import com.velvimex.hw.ui.control.entity.StreamParam;
import com.stareyes.hw.R;

/**
 * 视频回传页面
 * <ul>
 * <li>界面展现(各个子组件的引用在此进行引用)</li>
 * <li>Activity生命周期的维护</li>
 * </ul>
 * <ul>
 * <li>触摸屏幕的操作</li>
 * <li>实时采集组件的引用</li>
 * </ul>
 */
public class VideoUploadActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
	
	/** The tag. */
	private final String tag = "VideoUploadActivity";
	
	/** The record button. */
	ImageButton recordButton = null;
	
	/** 录制计时图标. */
	ImageView recordTimerImage = null;
	
	/** 配置按钮. */
	ImageButton configButton = null;
	
	/** The flash button. */
	ImageButton flashButton = null;
	
	/** The cancel button. */
	private ImageButton cancelButton = null;
	
	/** The surface view. */
	SurfaceView surfaceView = null;
	
	/** The exit dialog. */
	InputDialog exitDialog = null;
	
	/** The loading dialog7. */
	private ProgressDialog loadingDialog7 = null;
	
	/** The param popup window. */
	VideoParamPopupWindow paramPopupWindow = null;
	
	/** The receiver. */
	private BroadcastReceiver receiver = null;
	
	/** 参数类型. */
	private StreamParam uploadInfo = null;
	
	/** 实时采集的处理实例. */
	LivePlayerView presenter = null;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_real_vedio_gather;
	}

	@Override
	protected void initViews() {
		// Keeps the screen on and hides the status bar while capturing.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.configButton = (ImageButton)findViewById(R.id.config_btn);
		this.flashButton = (ImageButton)findViewById(R.id.camera_flash_btn);
		this.cancelButton = (ImageButton)findViewById(R.id.camera_cancel_btn);
		this.surfaceView = (SurfaceView)findViewById(R.id.sufurce_view);
		this.recordButton = (ImageButton)findViewById(R.id.video_upload_record_btn);
		this.recordTimerImage = (ImageView)findViewById(R.id.record_timer_img);
		// Built empty here; initData fills it once camera info and stream parameters are known.
		this.paramPopupWindow = new VideoParamPopupWindow(this);
	}

	@Override
	protected void initData() {
		// Registered first, before any finish() below, so onDestroy always has a receiver to
		// unregister.
		registerUploadReceiver();
		// The presenter gets UploadViewListener as its view callback and is queried at once below
		// for playing state, camera info and stream parameters.
		this.presenter = new VideoUploadControl(createViewListener());
		
		// The record button is shown only when the server type is non-zero and the
		// presenter is already playing; an interval of 0 always hides it.
		if(CustomApplication.getInstance().getServerType() == 0) {
			this.recordButton.setVisibility(View.GONE);
		} else {
			if(!this.presenter.isPlaying()) {
				this.recordButton.setVisibility(View.GONE);
			} else {
				this.recordButton.setVisibility(View.VISIBLE);
			}
		}
		
		CameraInfo cameraInfo = this.presenter.getState();
		// Without camera info, capture can't start: a toast shows and the activity finishes
		// without a surface callback or popup data.
		if(cameraInfo == null) {
			CustomToast.showToast(this, R.string.kAndroidCameraSettingPrompt , Toast.LENGTH_SHORT);	
			finish();
		} else {
			this.surfaceView.getHolder().addCallback(createSurfaceCallback());
			this.uploadInfo = this.presenter.getInfo();
			this.paramPopupWindow.populateParams(cameraInfo, uploadInfo);
		}
	}

	/**
	 * 描述：显示或关闭退出确认对话框.
	 *
	 * @param show 显示参数，true为显示，false为关闭
	 */
	private void showExitDialog(boolean show) {
		// The dialog is built on first show and reused; hiding does nothing if it was never built
		// or isn't showing.
		if (!show) {
			if (exitDialog != null && exitDialog.isShowing()) {
				exitDialog.dismiss();
			}
		} else {
			if (exitDialog == null) {
				initExitDialog();
			}
			exitDialog.show();
		}
	}
	
	/**
	 * 描述：显示或关闭ProgressDialog.
	 *
	 * @param show 显示参数，true为显示，false为关闭
	 */
	private void showLoadingDialog(boolean show) {
		if (!show) {
			if (loadingDialog7 != null && loadingDialog7.isShowing()) {
				// An exception from dismiss is printed, not thrown, so closing the dialog cannot
				// crash the screen here.
				try{
					loadingDialog7.dismiss();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}else{
			if(loadingDialog7 == null){
				loadingDialog7 = new ProgressDialog(this);
			}
			// Created once and reused; show() is skipped while the dialog is showing, so repeated
			// calls don't stack.
			if(!loadingDialog7.isShowing()){
				loadingDialog7.show();
			}
		}
	}
	
	/**
	 * 描述：供同包回调类显示或关闭ProgressDialog.
	 *
	 * @param activity 目标页面
	 * @param show 显示参数，true为显示，false为关闭
	 */
	static void setLoadingDialogVisible(VideoUploadActivity activity, boolean show) {
		// Static bridge so same-package callback classes can reach the private method.
		activity.showLoadingDialog(show);
	}
	
	/**
	 * 描述：创建SurfaceView的回调.
	 *
	 * @return the surface callback
	 */
	private SurfaceHolder.Callback createSurfaceCallback () {
		return new PreviewSurfaceCallback(this);
	}
	
	/**
	 * 描述：创建实时采集组件的回调接口.
	 *
	 * @return the toggle view
	 */
	private ToggleView createViewListener() {
		return new UploadViewListener(this);
	}
	/**
	 * 描述：设置onBackPress行为.
	 */
	@Override
	public void onBackPressed() {
		// Back doesn't close the screen directly; it asks through the exit dialog.
		showExitDialog(true);
	}
	
	/**
	 * 描述：初始化Dialog.
	 */
	private void initExitDialog() {
		exitDialog = new InputDialog(this);
		exitDialog.setTitleText("");
		exitDialog.setContent(R.string.kFinishVideoUploadPrompt);
		// The right button reads Cancel and the left reads OK; DialogDismissListener handles both
		// presses.
		exitDialog.setRightText(R.string.kCancel);
		exitDialog.setLeftText(R.string.kOK);
		exitDialog.setOnButtonListener(new DialogDismissListener(this));
	}

	@Override
	protected void initListeners() {
		this.configButton.setOnClickListener(this);
		this.flashButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
		this.recordButton.setOnClickListener(this);
		this.surfaceView.setOnTouchListener(this);
		this.paramPopupWindow.setSelectListener(createPopupListener());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.config_btn:
			// The config button hides while the popup shows at the left edge of the root view.
			configButton.setVisibility(View.GONE);
			paramPopupWindow.showAtLocation(surfaceView.getRootView(), Gravity.LEFT, 0, 0);
			break;
		// Flash calls startPlay and record calls pausePlay; ids outside these four cases fall
		// through with no action.
		case R.id.camera_flash_btn:
			presenter.startPlay();
			break;
		case R.id.camera_cancel_btn:
			showExitDialog(true);
			break;
		case R.id.video_upload_record_btn:
			presenter.pausePlay();
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Pairs with registerUploadReceiver in initData.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		// Cleared before stopping, so the service's next upload request skips the keep-alive
		// branch that broadcasts start-preview and reopens this screen.
		CustomApplication.getInstance().setKeepAliveEnabled(false);
		super.onStop();
	}
	
	/**
	 * 注册上传时的广播.
	 */
	private void registerUploadReceiver() {
		receiver = new UploadReceiver(this);
		IntentFilter filter = new IntentFilter();
		// These match the actions VagMessageService broadcasts.
		filter.addAction("com.velvimex.hw.action.ACTION_START_PREVIEW");
		filter.addAction("com.velvimex.hw.action.ACTION_VIDEO_UPLOAD_EXCEPTION");
		// From Android 13 a receiver registered at runtime must say whether other apps reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// Not exported, yet broadcasts sent from this same app, such as the service's, still
			// arrive.
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch on the surface calls stopPlay; returning false leaves the event unconsumed for
		// the view's own handling.
		presenter.stopPlay();
		return false;
	}
	
	/**
	 * 描述：获取参数调节组件的监听接口.
	 *
	 * @return the param select listener
	 */
	private OnParamSelectListener createPopupListener() {
		return new UploadProgressListener(this);
	}
}
