/*
 * Lets the user pick a playback time range and a storage location and returns them to the caller.
 * initData reads the start and end from the extras and the camera and current location from
 * IntentManager, builds the two picker modules, and lists the camera's locations through
 * StorageLocationProvider. The left and right images switch which module is visible. Confirm
 * writes the chosen range into the result Intent and the location back into IntentManager, while
 * cancel just finishes.
 */
package com.velvimex.hw.ui.control.playback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velvimex.hw.business.domain.intent.IntentManager;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.callback.StorageLister;
import com.velvimex.hw.ui.model.IUICamera;
import com.velvimex.hw.ui.model.IUIStorageLocation;
import com.stareyes.hw.R;

import java.util.Calendar;
import java.util.List;

public class PlaybackSettingActivity extends BaseActivity implements View.OnClickListener {
	private ImageView leftImage, rightImage;
	private PickDateViewModule pickDateModule;
	private StorageLocationPickerModule pickMediaModule;
	private StorageLister storageLister;
	
	/**
	 * Result code 222 is not RESULT_CANCELED, so PlaybackActivity processes it; the location
	 * travels through IntentManager under current_mediums, not in the Intent.
	 */
	private void commitResult() {
		Intent data = new Intent();
		data.putExtra("start", pickDateModule.getStartTime());
		data.putExtra("end", pickDateModule.getStopTime());
		IntentManager.getInstance().put("current_mediums", pickMediaModule.getSelectedLocation());
		this.setResult(222, data);
		finish();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.playback_setting_activity;
	}

	@Override
	protected void initViews() {
		leftImage = (ImageView)findViewById(R.id.leftImg);
		rightImage = (ImageView)findViewById(R.id.rightImg);
		// The left tab starts out marked as selected.
		leftImage.setSelected(true);
	}

	@Override
	protected void initData() {
		this.storageLister = new StorageLocationProvider();
		Bundle extras = this.getIntent().getExtras();
		Calendar start = (Calendar)extras.getSerializable("start");
		Calendar end = (Calendar)extras.getSerializable("end");
		IUICamera camera = (IUICamera)IntentManager.getInstance().get("camerainfo");
		IUIStorageLocation current = (IUIStorageLocation)IntentManager.getInstance().get("current_mediums");
		List<IUIStorageLocation> mediumsList = storageLister.getStorageLocations(camera);
		View pickdateLayout = findViewById(R.id.pickdateLayout);
		pickDateModule = PickDateViewModule.create(this, pickdateLayout, start, end);
		View pickMediaLayout = findViewById(R.id.pickMediaLayout);
		pickMediaModule = StorageLocationPickerModule.create(this, pickMediaLayout, mediumsList, current);
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.cancelTxt).setOnClickListener(this);
		findViewById(R.id.confirmTxt).setOnClickListener(this);
		leftImage.setOnClickListener(this);
		rightImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Cancel finishes without setResult, so the caller receives RESULT_CANCELED and ignores
		// it.
		switch(v.getId()) {
		case R.id.cancelTxt:
			finish();
			break;

		// The two tabs are exclusive: showing one module hides the other and swaps the selected
		// state of the images.
		case R.id.leftImg:
			pickDateModule.setVisibility(View.VISIBLE);
			pickMediaModule.setVisibility(View.GONE);
			leftImage.setSelected(true);
			rightImage.setSelected(false);
			break;

		case R.id.rightImg:
			pickDateModule.setVisibility(View.GONE);
			pickMediaModule.setVisibility(View.VISIBLE);
			leftImage.setSelected(false);
			rightImage.setSelected(true);
			break;

		case R.id.confirmTxt:
			commitResult();
			break;
		}
	}
}
