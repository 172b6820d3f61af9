/*
 * Settings screen for video upload, with a title bar, the allow-upload and auto-upload switches,
 * and a device-number dialog. initData creates a VideoUploadSettingControl presenter with an
 * UploadSettingViewListener and a Handler backed by SettingMessageHandler, then asks it to refresh
 * state. After that it registers a receiver for the login success and failure broadcasts the
 * service sends. Clicks and dialog buttons go to the presenter, and static bridges let
 * same-package callback classes drive the private loading dialog and auto-upload row.
 */
package com.velvimex.hw.ui.control.upload;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.component.DeviceNumberDialog;
import com.velvimex.hw.ui.component.DialogActionListener;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.callback.RecordView;
import com.velvimex.hw.ui.control.callback.SettingPresenter;
import com.stareyes.hw.R;

/**
 * 视频回传配置页面
 */
public class VideoUploadSettingActivity extends BaseActivity implements View.OnClickListener {
	
	/** The tag. */
	private final String tag = "VideoUploadSettingActivity";
	
	/** The title text. */
	private TextView titleText = null;
	
	/** The left button. */
	private Button leftButton = null;
	
	/** The right button. */
	Button rightButton = null;
	
	/** The allow upload button. */
	ImageButton allowUploadButton = null;
	
	/** The auto upload button. */
	ImageButton autoUploadButton = null;
	
	/** The auto upload layout. */
	private LinearLayout autoUploadLayout = null;
	
	/** The divider line. */
	private View dividerLine;
	
	/** The loading dialog8. */
	private Dialog loadingDialog8;
	
	/** The device no dialog. */
	DeviceNumberDialog deviceNoDialog = null;
	
	/** The presenter. */
	SettingPresenter presenter = null;
	
	/** The handler. */
	Handler handler = null;
	
	/** The receiver. */
	private BroadcastReceiver receiver = null;
	
	@Override
	protected int getLayoutId() {
		return R.layout.config_videoupload_activity;
	}

	@Override
	protected void initViews() {
		this.titleText = (TextView) findViewById(R.id.titleBarTextView);
		this.titleText.setTextColor(getResources().getColor(R.color.view_title_txt_color_404040));
		this.titleText.setText(R.string.kVideoUpload);
		// This later call replaces the first color set on the title.
		this.titleText.setTextColor(getResources().getColor(R.color.white_ffffff));
		this.leftButton = (Button) findViewById(R.id.titleBarLeftButton);
		this.rightButton = (Button) findViewById(R.id.titleBarRightButton);
		this.rightButton.setBackgroundResource(R.drawable.videoupload_edit_btn_selector);
		this.leftButton.setText(R.string.kSet);
		this.leftButton.setTextColor(this.getResources().getColor(R.color.tab_selected_red_ee3035));
		Drawable drawable = this.getResources().getDrawable(R.drawable.common_back_btn_selector);
		// setCompoundDrawables draws only with bounds set, so they are sized to the drawable's
		// minimum width and height first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		this.leftButton.setCompoundDrawables(drawable, null, null, null);
		this.leftButton.setVisibility(View.VISIBLE);
		this.allowUploadButton = (ImageButton)findViewById(R.id.config_videoupload_allow_videoupload_btn);
		this.autoUploadButton = (ImageButton)findViewById(R.id.config_videoupload_auto_uploadvideo_btn);
		this.autoUploadLayout = (LinearLayout)findViewById(R.id.config_videoupload_auto_uploadvideo_layout);
		this.dividerLine = findViewById(R.id.videoupload_divider_line);
		this.deviceNoDialog = new DeviceNumberDialog(this);
		this.deviceNoDialog.setTitle(R.string.kDeviceNo);
		this.deviceNoDialog.setMessage(R.string.kPleaseInputDeviceNoMessage);
		this.deviceNoDialog.setCancelable(false);
	}

	@Override
	protected void initData() {
		this.handler = createHandler();
		// The handler is made first because the presenter takes it in its constructor;
		// refreshState then runs before the login receiver is registered.
		this.presenter = new VideoUploadSettingControl(createRecordView(), this.handler);
		this.presenter.refreshState();
		registerLoginReceiver();
	}

	/**
	 * 描述：设置开关状态.
	 *
	 * @param btn the new switch image
	 * @param isOn the is on
	 */
	final void setSwitchImage(ImageButton btn, boolean isOn) {
		if (isOn) {
			btn.setImageResource(R.mipmap.switch_on_btn);
		} else {
			btn.setImageResource(R.mipmap.switch_off_btn);
		}
	}
	
	/**
	 * 描述：供同包回调类设置自动回传选项的可视属性.
	 *
	 * @param activity 目标页面
	 * @param show the new auto upload visible
	 */
	static void applyAutoUploadVisible(VideoUploadSettingActivity activity, boolean show) {
		// Static bridge so same-package callback classes can change the private row visibility.
		activity.setAutoUploadVisible(show);
	}
	
	/**
	 * 描述：显示或关闭ProgressDialog.
	 *
	 * @param show 显示参数，true为显示，false为关闭
	 */
	private void showLoadingDialog(boolean show) {
		// Built lazily on the first call, even a hide, then reused; show and dismiss are skipped
		// when the dialog is already in that state.
		if (loadingDialog8 == null) {
			loadingDialog8 = createLoadingDialog();
		}
		if (show) {
			if (!loadingDialog8.isShowing()) {
				loadingDialog8.show();
			}
		} else {
			if (loadingDialog8.isShowing()) {
				loadingDialog8.dismiss();
			}
		}
	}
	
	/**
	 * 描述：供同包回调类显示或关闭ProgressDialog.
	 *
	 * @param activity 目标页面
	 * @param show 显示参数，true为显示，false为关闭
	 */
	static void setLoadingDialogVisible(VideoUploadSettingActivity activity, boolean show) {
		// Static bridge so same-package callback classes can reach the private loading dialog.
		activity.showLoadingDialog(show);
	}

	/**
	 * 描述：设置自动回传选项的可视属性.
	 *
	 * @param show the new auto upload visible
	 */
	private void setAutoUploadVisible(boolean show) {
		// The row and its divider line always show or hide together.
		if (show) {
			autoUploadLayout.setVisibility(View.VISIBLE);
			dividerLine.setVisibility(View.VISIBLE);
		} else {
			autoUploadLayout.setVisibility(View.GONE);
			dividerLine.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 描述：创建配置组件的回调接口.
	 *
	 * @return the record view
	 */
	private RecordView createRecordView() {
		// Given to the presenter as its RecordView.
		return new UploadSettingViewListener(this);
	}

	/**
	 * 描述：创建处理配置模块消息的Handler.
	 *
	 * @return the handler
	 */
	private Handler createHandler() {
		// Handler(Callback) binds to the looper of the thread running initData and passes each
		// message to SettingMessageHandler.
		return new Handler(new SettingMessageHandler(this));
	}
	
	@Override
	protected void initListeners() {
		this.leftButton.setOnClickListener(this);
		this.rightButton.setOnClickListener(this);
		this.allowUploadButton.setOnClickListener(this);
		this.autoUploadButton.setOnClickListener(this);
		// One listener serves both buttons: the left is Cancel, the right is OK.
		DialogActionListener listener = createDialogListener();
		this.deviceNoDialog.setLeftButton(R.string.kCancel, listener);
		this.deviceNoDialog.setRightButton(R.string.kOK, listener);
	}
	
	/**
	 * 描述：切换允许回传开关.
	 */
	final void toggleAllowUpload() {
		// Package-private for same-package listeners; forwards to the presenter's
		// onLoginSucceeded.
		this.presenter.onLoginSucceeded();
	}
	
	/**
	 * 描述：切换自动回传开关.
	 */
	final void toggleAutoUpload() {
		// Forwards to the presenter's onLoginFailed.
		this.presenter.onLoginFailed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleBarLeftButton:
			// The left title button closes the screen; the right one asks the presenter through
			// onRequestPath.
			finish();
			break;
		case R.id.titleBarRightButton:
			this.presenter.onRequestPath();
			break;
		case R.id.config_videoupload_allow_videoupload_btn:
			LogUtil.debug(tag, "允许远程视频请求开关");
			// Each switch click is logged, then handed to the presenter's matching toggle.
			this.presenter.toggleAllowUpload();
			break;
		case R.id.config_videoupload_auto_uploadvideo_btn:
			LogUtil.debug(tag, "自动回传视频开关");
			this.presenter.toggleAutoUpload();
			break;
		}
	}
	
	/**
	 * 描述：退出的时候反注册.
	 */
	@Override
	protected void onDestroy() {
		// Pairs with registerLoginReceiver in initData.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * 描述：获取一个LoadingDialog.
	 *
	 * @return the dialog
	 */
	private Dialog createLoadingDialog() {
		// Translucent, with no title bar and not cancelable, so back can't close it while it
		// shows.
		Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.videoupload_loading_dialog);
		dialog.setCancelable(false);
		return dialog;
	}
	
	/**
	 * 描述：设置DeviceNoDialog的监听事件.
	 *
	 * @return the dialog action listener
	 */
	private DialogActionListener createDialogListener() {
		return new SettingToggleListener(this);
	}
	
	/**
	 * 描述：登录时候的广播接受者.
	 */
	private void registerLoginReceiver() {
		receiver = new SettingReceiver(this);
		IntentFilter filter = new IntentFilter();
		// These match the actions VagMessageService sends from notifyLoginSucceeded and
		// notifyLoginFailed.
		filter.addAction("com.velvimex.hw.action.ACTION_LOGIN_SUCCESS");
		filter.addAction("com.velvimex.hw.action.ACTION_LOGIN_FAILED");
		// From Android 13 a receiver registered at runtime must say whether other apps reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// Not exported, yet the service's broadcasts from this same app still arrive.
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}
}
