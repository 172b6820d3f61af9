/*
 * Shows one camera's details and lets the user open live view, open playback or toggle the
 * camera's favourite state. The camera arrives through IntentManager under "uicamerainfo"; the
 * list and search screens in this package store it there before starting this screen. initData
 * reads the camera only after initViews has bound the views, so the view lookups must come first.
 * Live view and playback receive the same camera object through IntentManager under
 * "camera_data_info". Favourite changes go to favoriteController, and onCameraStarted re-reads the
 * collected flag to redraw only the favourite row.
 */
package com.velvimex.hw.ui.control.monitor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.Toast;

import com.velvimex.hw.base.constant.CAMERA_IMAGE_TYPE;
import com.velvimex.hw.base.constant.PreviousActivity;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.intent.IntentManager;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.component.MarqueeTextView;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.callback.CameraChangeObserver;
import com.velvimex.hw.ui.control.liveview.LiveViewActivity;
import com.velvimex.hw.ui.control.playback.PlaybackActivity;
import com.velvimex.hw.ui.model.IUICamera;
import com.stareyes.hw.R;

/**
 * 摄像机详细界面
 *
 */
public class CameraDetailActivity extends BaseActivity implements OnClickListener{
	
	private Button backButton;
	private MarqueeTextView titleNameView;
	private TextView areaNameText;
	private TextView onlineText;
	private ImageView stateImage;
	private TextView stateText;
	private TextView ptzText;
	private TextView deviceTypeText;
	private TextView favoriteText;
	private ImageView favoriteImage;
	private TextView deviceFromText;
	private ImageView monitorImage;
	/**
	 * Created in initData with this activity; it takes favourite add and remove requests and is
	 * refreshed in onDestroy.
	 */
	private CameraChangeObserver favoriteController;
	
	/**
	 * Falls back to CAMERA when the caller passes no key_previous value.
	 */
	private PreviousActivity previous = PreviousActivity.CAMERA;
	
	private IUICamera camera;
    
	/**
	 * Refreshes title, PTZ permission, favourite and online state from camera. initData sets
	 * camera before calling this, so it must not run earlier.
	 */
	private void updateInfo(){
		titleNameView.setText(camera.getName());
		if (camera.getIsPTZControl()) {
			ptzText.setText(R.string.kWithPermission);
		} else {
			ptzText.setText(R.string.kNoPermission);
		}
		updateFavoriteState();
		
		if (camera.isOnline()) {
			stateText.setText(R.string.kIsOnLine);
			stateImage.setSelected(true);
			stateText.setSelected(true);
			onlineText.setVisibility(View.GONE);
		} else {
			onlineText.setText(R.string.kNotOnLine);
			stateText.setText(R.string.kNotOnLine);
			stateImage.setSelected(false);
			stateText.setSelected(false);
			onlineText.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Drives both favourite views from isCollected so the icon, the text state and the label stay
	 * in step; for example, a collected camera gets selected views and the kCollected label.
	 */
	private void updateFavoriteState(){
		favoriteImage.setSelected(camera.isCollected());
		favoriteText.setSelected(camera.isCollected());
		favoriteText.setText(camera.isCollected() ? R.string.kCollected : R.string.kCollect);
	}
	
	private void startPlayback(){
		// Permission is checked before record configuration, so a camera lacking both shows only
		// kCannotPlayback.
		if (!camera.getCanPlayback()) {
			CustomToast.showToast(this, R.string.kCannotPlayback, Toast.LENGTH_SHORT);
		} else if (!camera.hasConfigRecord()) {
			CustomToast.showToast(this, R.string.kRecordNotConfigure, Toast.LENGTH_SHORT);
		} else {
			Bundle bundle = new Bundle();
			// The camera is handed over through IntentManager rather than the bundle; the bundle
			// carries only key_previous so the playback screen knows it was opened from here.
			IntentManager.getInstance().put("camera_data_info", camera);
			bundle.putSerializable("key_previous", PreviousActivity.CAMERA_DETAIL);
			SystemUtil.startActivityWithExtras(this, PlaybackActivity.class, bundle);
		}
	}
	
	private void startLiveView(){
		if (!camera.getCanLiveView()) {
			CustomToast.showToast(this, R.string.kCannotPreview, Toast.LENGTH_SHORT);
		} else {
			Bundle bundle = new Bundle();
			// Live view gets the camera the same way but with an empty bundle, and it needs no
			// record configuration.
			IntentManager.getInstance().put("camera_data_info", camera);
			SystemUtil.startActivityWithExtras(this, LiveViewActivity.class, bundle);
		}
	}

	private void toggleFavorite(){
		// The collected flag picks which controller call runs; the displayed state is not changed
		// here but later through onCameraStarted.
		if (camera.isCollected()) {
			favoriteController.onCameraUpdated(camera);
		} else {
			favoriteController.onCameraSelected(camera);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.monitor_detail_activity;
	}
	
	public void showCameraImage(IUICamera iuCamera,Bitmap bmp) {
		// A null bitmap leaves whatever image is already shown.
		if(bmp != null){
			monitorImage.setImageBitmap(bmp);
		}
	}
	@Override
	protected void initViews() {
		backButton = (Button) findViewById(R.id.backBtn);
		titleNameView = (MarqueeTextView) findViewById(R.id.titleNameTxt);
		stateImage = (ImageView) findViewById(R.id.cameraStateImg);
		stateText = (TextView) findViewById(R.id.cameraStateTxt);
		favoriteImage = (ImageView) findViewById(R.id.favoriteImg);
		favoriteText = (TextView) findViewById(R.id.favoriteTxt);
		ptzText = (TextView) findViewById(R.id.cameraPTZTxt);
		deviceFromText = (TextView) findViewById(R.id.deviceFromTxt);
		deviceTypeText = (TextView) findViewById(R.id.deviceTypeTxt);
		monitorImage = (ImageView) findViewById(R.id.monitor_detail_img);
		areaNameText = (TextView) findViewById(R.id.area_name);
		onlineText = (TextView) findViewById(R.id.camera_is_online);
		
		// The preview area fills the screen width at a 3:2 ratio; a 1080-pixel-wide display gives
		// 1080 by 720. Integer division truncates, so a width of 1000 gives a height of 666.
		Display d = this.getWindowManager().getDefaultDisplay();
		findViewById(R.id.camera_detail_show_ll).getLayoutParams().width = d.getWidth();
		findViewById(R.id.camera_detail_show_ll).getLayoutParams().height = d.getWidth()*2/3;
	}

	@Override
	protected void initData() {
		favoriteController = new CameraPresenter(this);
		Bundle extras = getIntent().getExtras();
		camera = (IUICamera) IntentManager.getInstance().get("uicamerainfo");
		// Extras are read directly here; both callers in this document pass a bundle holding
		// key_previous.
		previous = (PreviousActivity)extras.getSerializable("key_previous");
		if(previous == null){
			previous = PreviousActivity.CAMERA;
		}

		// FIT_XY is applied only when a large image is already available; otherwise the layout's
		// own image and scale type stay until showCameraImage supplies a bitmap.
		Bitmap bmp =  camera.requestCameraImage(CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
		if(bmp!=null){
		monitorImage.setImageBitmap(bmp);
		monitorImage.setScaleType(ScaleType.FIT_XY);	
		}
		areaNameText.setText(camera.getFather().getAreaName());
		backButton.setText(previous.getResourceId());
		// This overwrites the label just set from previous, so the back button is shown without
		// text.
		backButton.setText("");
		updateInfo();
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.backBtn).setOnClickListener(this);
		findViewById(R.id.previewLayout).setOnClickListener(this);
		findViewById(R.id.playbackLayout).setOnClickListener(this);
		findViewById(R.id.favoriteLayout).setOnClickListener(this);
	}

	/**
	 * Refreshes only the favourite views, leaving the title and online state as updateInfo drew
	 * them.
	 */
	public void onCameraStarted() {
		
		updateFavoriteState();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			this.finish();
			break;
		case R.id.previewLayout:
			startLiveView();
			break;
		case R.id.playbackLayout:
			startPlayback();
			break;
		case R.id.favoriteLayout:
			toggleFavorite();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		favoriteController.refresh();
	}

}
