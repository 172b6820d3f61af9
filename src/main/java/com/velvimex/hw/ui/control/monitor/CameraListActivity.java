/*
 * Lists the cameras of the current area with pull-to-refresh and load-more, and handles a tapped
 * camera according to the monitorType read from the launch extras. In NORMAL mode a tap opens
 * CameraDetailActivity, and in FAVORITE mode it toggles the favourite through collectController.
 * In the SELECT modes the screen finishes with result 123456789 after storing the camera in
 * IntentManager under "camera_select_result". Search and favourites screens are started for a
 * result, and any camera they return is relayed back the same way. menuHelper shows the area menu
 * and, in every mode except NORMAL, keeps the current area so that initData can resume it.
 */
package com.velvimex.hw.ui.control.monitor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvimex.hw.base.constant.MonitorType;
import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.base.constant.PreviousActivity;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.intent.IntentManager;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.component.RefreshableListView;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.callback.CameraSelectView;
import com.velvimex.hw.ui.control.entity.UIRegionInfo;
import com.velvimex.hw.ui.control.favorite.FavoritesActivity;
import com.velvimex.hw.ui.model.IUIArea;
import com.velvimex.hw.ui.model.IUICamera;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 监控界面
 *
 */
public class CameraListActivity extends BaseActivity implements OnClickListener{
	
	private Button backButton;
	private ImageView collectionButton;
	private RefreshableListView cameraListView;
	private View menuLayout;
	private ImageView arrowImage;
	private TextView titleText;
	private View cancelLayout;
	private TextView areaNameText;
	private Dialog loadingDialog6;
	
	private IUIArea rootArea;
	/**
	 * Area whose camera page is listed; it is compared by identity with rootArea to choose the
	 * kControlUnit label.
	 */
	IUIArea currentArea;
	private List<List<UIRegionInfo>> cameraGroups = new ArrayList<List<UIRegionInfo>>();
	CameraListAdapter cameraAdapter;
	
	private MonitorType monitorType = MonitorType.NORMAL;
	
	private AreaSelectControl menuHelper;
	CameraSelectView collectController;
	
	
	/**
	 * Chooses which list completion refreshList signals: 0 ends a pull-to-refresh, and any other
	 * value ends a load-more.
	 */
	int loadMode = 1;
	void onCameraSelected(IUICamera camera) {
		switch (monitorType) {
		case NORMAL:
			Bundle bundle = new Bundle();
			bundle.putSerializable("key_previous",PreviousActivity.CAMERA);
			IntentManager.getInstance().put("uicamerainfo", camera);
			SystemUtil.startActivityWithExtras(this, CameraDetailActivity.class,bundle);
			break;
		case FAVORITE:
			toggleFavorite(camera);
			break;
		case SELECT_VIEW:
			finishWithCamera(camera);
			break;
		case SELECT_PREVIEW:
			// Preview selection needs live view permission; playback selection below needs
			// playback permission first and record configuration second, matching the checks in
			// CameraDetailActivity.
			if (!camera.getCanLiveView()) {
				CustomToast.showToast(this, R.string.kCannotPreview, Toast.LENGTH_SHORT);
			} else {
				finishWithCamera(camera);
			}
			break;
		case SELECT_PLAYBACK:
			if (!camera.getCanPlayback()) {
				CustomToast.showToast(this, R.string.kCannotPlayback, Toast.LENGTH_SHORT);
			} else if (!camera.hasConfigRecord()) {
				CustomToast.showToast(this, R.string.kRecordNotConfigure, Toast.LENGTH_SHORT);
			} else {
				finishWithCamera(camera);
			}
			break;
		default:
			break;
		}
	}
	
	private void finishWithCamera(IUICamera camera) {
		// The return value is not used; a null camera fails here before anything is stored.
		camera.getName();
		IntentManager.getInstance().put("camera_select_result",camera);
		// No Intent is attached; the receiving screen reads the camera from IntentManager by key.
		setResult(123456789,null);
		finish();
	}
	private void toggleMenu(boolean open) {
		if (!open) {
		     menuHelper.setVisibility(View.GONE);
		     arrowImage.setImageResource(R.mipmap.monitory_bar_down_btn);
		} else {
			menuHelper.rebuildPages(currentArea);
		}
	}

	private void toggleFavorite(IUICamera camera){
		if (!camera.isCollected()) {
			collectController.setCamera(camera);
		} else {
			collectController.removeCamera(camera);
		}
	}
	private void updateTitle(){
		switch (monitorType) {
		case FAVORITE:
			backButton.setText(R.string.kFavorites);
			break;
		case SELECT_VIEW:
			backButton.setText(R.string.kCameraViews);
			break;
		case SELECT_PREVIEW:
			backButton.setText(R.string.kLiveView);
			break;
		case SELECT_PLAYBACK:
			backButton.setText(R.string.kRemotePlayback);
			break;
		default:
			break;
		}
		// This clears the text just chosen for the mode, so the back button ends up blank in every
		// mode.
		backButton.setText("");
	}
	final void openSearch() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("key_monitor_type", monitorType);
		// The search screen gets the same monitorType so it dispatches taps the same way; a camera
		// chosen there comes back through onActivityResult.
		SystemUtil.startActivityForResultWithExtras(this, GlobalSearchActivity.class, bundle, 111111);
	}
	
	private void readMonitorType(){
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// When extras exist but lack key_monitor_type, getSerializable returns null and
			// monitorType becomes null; NORMAL remains only when there are no extras at all.
			monitorType = (MonitorType) bundle.getSerializable("key_monitor_type");
		}
		// The button that opens favourites is hidden only in FAVORITE mode.
		if (monitorType == MonitorType.FAVORITE) {
			backButton.setText(R.string.kFavorites);
			collectionButton.setVisibility(View.INVISIBLE);
		} else {
			backButton.setText(R.string.kVideo);
			collectionButton.setVisibility(View.VISIBLE);
		}
	}

	private Dialog createLoadingDialog(){
		Dialog dialog = new Dialog(this, R.style.CustomDialogStyle);
		dialog.setContentView(R.layout.loading_dialog);
		dialog.setCancelable(false);
		TextView textView = (TextView)dialog.findViewById(R.id.textTip);
		textView.setText(R.string.kLoading);
		return dialog;
	}

	private boolean isMenuOpen(){
		return menuHelper.getVisibility() == View.VISIBLE;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.monitorlist_activity;
	}
	

	public void showCameraImage(IUICamera camera,final Bitmap bmp) {
		if(bmp!=null&&camera!=null){
			cameraAdapter.setCameraImage(camera, bmp);
		}
	}

	public void setCurrentArea(IUIArea currentAre){
		currentArea = currentAre;
		if (currentArea == rootArea) {
			areaNameText.setText(R.string.kControlUnit);
		} else {
			areaNameText.setText(currentArea.getAreaName());
		}
	}

	public void showLoading(boolean show) {
		// The dialog is created if missing, and show and dismiss are skipped when the dialog is
		// already in the requested state, so repeated calls do nothing extra.
		if (loadingDialog6 == null) {
			loadingDialog6 = createLoadingDialog();
		}
		if (show) {
			if (!loadingDialog6.isShowing()) {
				loadingDialog6.show();
			}
		} else if (loadingDialog6.isShowing()) {
			loadingDialog6.dismiss();
		}
	}

	@Override
	protected void initViews() {
		backButton = (Button) findViewById(R.id.backBtn);
		collectionButton = (ImageView) findViewById(R.id.collectionBtn);
		cameraListView = (RefreshableListView) findViewById(R.id.monitorLv);
		titleText = (TextView) findViewById(R.id.camera_title);
		menuLayout = findViewById(R.id.openOrCloseMenuLayout);
		areaNameText = (TextView) findViewById(R.id.areaNameTxt);
		arrowImage = (ImageView) findViewById(R.id.arrowImg);
		cancelLayout = findViewById(R.id.cancelLayout);
		loadingDialog6 = createLoadingDialog();
		menuHelper = AreaSelectControl.create(this, findViewById(R.id.menuLayout));
	}

	@Override
	protected void initData() {
		readMonitorType();
		// collectController must exist before the adapter, which takes its isEmpty result, and
		// before rootArea is read from its model.
		collectController = new CameraControl(this);
		cameraAdapter = new CameraListAdapter(this, null,monitorType,collectController.isEmpty());
		cameraListView.setAdapter(cameraAdapter);
		rootArea = collectController.getModel();
		// An area saved by an earlier instance is resumed; clearAreas brings back its path in the
		// area tree for the menu.
		currentArea = menuHelper.getCurrentArea();
		if(currentArea == null){
			currentArea = rootArea;
		}else{
			menuHelper.clearAreas();
		}
		Log.e("mCurrentRootArea", "Activity-------------mCurrentRootArea:"+rootArea);
		// currentArea is resolved before this call, so the request targets a resumed area when one
		// was saved.
		collectController.showModel(currentArea, PAGE_SERIAL.PAGE_CACHE);
		updateTitle();
	}
	
	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		menuLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		collectionButton.setOnClickListener(this);
		cameraListView.setOnItemClickListener(new CameraListItemClickListener(this));
		cameraListView.setOnPullListener(new CameraListPageListener(this));
	}

	public void stopLoading() {
		cameraListView.onRefreshComplete();
		cameraListView.onLoadComplete();
	}
	public void refreshList(){
		
		// A loadMode of 0 closes the refresh indicator; any other value closes the load-more
		// indicator.
		if (loadMode == 0) {
			cameraListView.onRefreshComplete();
		} else {
			cameraListView.onLoadComplete();
		}
		
		if (currentArea == rootArea) {
			areaNameText.setText(R.string.kControlUnit);
		} else {
			areaNameText.setText(currentArea.getAreaName());
		}
		// Load-more is enabled only while the area's camera page reports more data, and the
		// adapter receives that page's full camera list.
		cameraListView.setCanLoadMore(currentArea.getCameraPage().hasMoreData());
		cameraAdapter.setCameras(currentArea.getCameraPage().getCameras());
	}
	
	public void showArrowUp(){
		arrowImage.setImageResource(R.mipmap.monitory_bar_up_btn);
	}
	public void notifyAdapter(){
		cameraAdapter.notifyDataSetChanged();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 0 is a cancel and is ignored. Each other handled code reads the camera stored by
		// the child screen and finishes with it, passing the selection up to this screen's caller.
		// The search screen returns 123456789 with its camera under camera_select_result.
		if(resultCode == 0){
			return;
		}
		switch(resultCode){
		case 111111:
			IUICamera camera = (IUICamera) IntentManager.getInstance().get("camerainfo");
			finishWithCamera(camera);
			break;
		case 222222://收藏界面选择的摄像头
			IUICamera camera1 = (IUICamera) IntentManager.getInstance().get("favorite_select_result");
			finishWithCamera(camera1);
			break;
		case 123456789:
			IUICamera result = (IUICamera) IntentManager.getInstance().get("camera_select_result");
			finishWithCamera(result);
			break;
		}
	}
	
	
	@Override
	public void onBackPressed() {
		// Back first closes an open area menu, and it leaves the screen only when the menu is
		// already hidden.
		if (isMenuOpen()) {
			toggleMenu(false);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			this.finish();
			break;
		case R.id.openOrCloseMenuLayout:
			toggleMenu(!isMenuOpen());
			break;
		case R.id.collectionBtn:
			Bundle bundle = new Bundle();
			// Favourites opens with this screen's monitorType and request code 222222; a camera
			// chosen there is read back from favorite_select_result when result 222222 arrives.
			bundle.putSerializable("key_favorite_type", monitorType);
			bundle.putSerializable("key_previous",PreviousActivity.CAMERA);
			if(monitorType != MonitorType.SELECT_PREVIEW && monitorType != MonitorType.SELECT_PLAYBACK){
				if(monitorType == MonitorType.NORMAL){
					
				}else{

				}
			}
			SystemUtil.startActivityForResultWithExtras(this, FavoritesActivity.class,bundle,222222);
			break;
		case R.id.cancelLayout:
			toggleMenu(false);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// References are dropped, and collectController is cleared once; the null check stops a
		// second clear.
		rootArea = null;
		currentArea = null;
		if (collectController != null) {
			collectController.clear();
			collectController = null;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saving currentArea in menuHelper lets the next initData resume this area instead of
		// starting at rootArea.
		if (monitorType != MonitorType.NORMAL) {
			menuHelper.setArea(currentArea);
		}
		LogUtil.error("CameraList", "onSaveInstanceState()-----------------------");
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onStop() {
		// Saves the area in the same way as onSaveInstanceState, because onStop can run without
		// it.
		if (monitorType != MonitorType.NORMAL) {
			menuHelper.setArea(currentArea);
		}
		LogUtil.error("CameraList", "onStop()-----------------------");
		super.onStop();
	}
}
