/*
 * Searches cameras by keyword, showing saved search history while the field is empty and a
 * pageable camera result list otherwise. historyStore holds the history and handles favourite
 * changes, and updateSearchResult receives each page of camera results. The listener classes
 * constructed in initListeners each receive this activity. A tapped result is handled by
 * monitorType just as in CameraListActivity, and a selected camera is returned with result
 * 123456789 under "camera_select_result". A more-results screen can be opened with a copy of the
 * current list; its returned camera is relayed upward.
 */
package com.velvimex.hw.ui.control.monitor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvimex.hw.base.constant.MonitorType;
import com.velvimex.hw.base.constant.PreviousActivity;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.intent.IntentManager;
import com.velvimex.hw.ui.component.ClearEditText;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.component.OnSearchListener;
import com.velvimex.hw.ui.component.RefreshableListView;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.entity.UIRegionInfo;
import com.velvimex.hw.ui.model.IUICamera;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局搜索界面
 *
 */
public class GlobalSearchActivity extends BaseActivity implements OnClickListener, OnSearchListener{
	
	/**历史记录listView*/
	private ListView historyListView;
	/**地点搜索结果显示组*/
	private ListView siteResultList;
	/**区域搜索结果显示组*/
	private ListView areaResultList;
	/**摄像头搜索结果显示组*/
	RefreshableListView cameraResultList;
	/**搜索输入框*/
	ClearEditText searchEdit;
	/**取消*/
	private TextView cancelText;
	/**清空*/
	private Button clearHistoryButton;
	/**历史记录*/
	private HistoryAdapter historyAdapter;
	/**搜索结果适配器*/
	SearchResultAdapter<IUICamera> resultAdapter;
	/**搜索的关键字*/
	String keyword;
	/**模块在控制层的代理*/
	SearchPresenter historyStore;
	/**无数据显示*/
	LinearLayout noDataLayout;
	/**
	 * Container for the result lists; hidden while the no-data layout is shown, and shown again on
	 * clear or when results arrive.
	 */
	View searchLayout;
	/**历史记录显示模块*/
	View historyLayout;
	/**
	 * Compared with 0 in updateSearchResult: 0 completes a pull-to-refresh, and any other value
	 * completes a load-more.
	 */
	int pageNo = 1;
	/**
	 * Latest results; replaced rather than appended by updateSearchResult, and copied when handed
	 * to the more-results screen.
	 */
	List<IUICamera> cameras = new ArrayList<IUICamera>();
	/**
	 * Whether the last result page reported more cameras; it is forwarded to the more-results
	 * screen.
	 */
	private boolean cameraHasMore;
	
	private MonitorType monitorType = MonitorType.NORMAL;
	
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
			this.finishWithCamera(camera);
			break;
		case SELECT_PREVIEW:
			if (!camera.getCanLiveView()) {
				CustomToast.showToast(this, R.string.kCannotPreview, Toast.LENGTH_SHORT);
			} else {
				this.finishWithCamera(camera);
			}
			break;
		case SELECT_PLAYBACK:
			if (!camera.getCanPlayback()) {
				CustomToast.showToast(this, R.string.kCannotPlayback, Toast.LENGTH_SHORT);
			} else if (!camera.hasConfigRecord()) {
				CustomToast.showToast(this, R.string.kRecordNotConfigure, Toast.LENGTH_SHORT);
			} else {
				this.finishWithCamera(camera);
			}
			break;
		default:
			break;
		}
	}
	void setSearchMode(boolean isSearch) {
		if (isSearch) {
			// History is shown only when the field is empty and history has entries; otherwise
			// nothing changes, so the current results stay visible.
			if((!TextUtils.isEmpty(searchEdit.getText()))||(SystemUtil.isListEmpty(historyStore.getHistory()))){
				return;
			}else{
				historyAdapter.setHistoryItems(historyStore.getHistory());//更新历史记录
				historyLayout.setVisibility(View.VISIBLE);
				clearHistoryButton.setVisibility(View.VISIBLE);
				cameraResultList.setVisibility(View.GONE);
				areaResultList.setVisibility(View.GONE);
				siteResultList.setVisibility(View.GONE);
			}
		} else {
			if(!TextUtils.isEmpty(searchEdit.getText())){
				historyLayout.setVisibility(View.GONE);
			}
			// The result list is made visible when cameras exist, but this branch never hides it.
			if(cameras.size()>0){
				cameraResultList.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private void finishWithCamera(IUICamera camera) {
		// The empty Intent carries nothing; the camera travels through IntentManager, which
		// CameraListActivity reads for result 123456789.
		Intent data = new Intent();
		camera.getName();
		IntentManager.getInstance().put("camera_select_result",camera);
		setResult(123456789,data);
		super.finish();
	}

	private void toggleFavorite(IUICamera camera){
		if (!camera.isCollected()) {
			historyStore.selectCamera(camera);
		} else {
			historyStore.unselectCamera(camera);
		}
	}
	private void clearHistory(){
		// Stored history is cleared first, then the clear button is hidden and the list is
		// updated.
		historyStore.clearHistory();
		clearHistoryButton.setVisibility(View.GONE);
		historyAdapter.setHistoryItems(null);
	}
	/**
	 * Opens the full camera result list; its Cancel (result 2) closes this screen too.
	 */
	final void openMoreResults() {
		Bundle bundle = new Bundle();
		bundle.putString("searchtext", keyword);
		bundle.putString("listtype", "camera");
		bundle.putSerializable("key_monitor_type", monitorType);
		bundle.putBoolean("hasMoreData", cameraHasMore);
		// A copy is passed, so later replacement of cameras here does not change the list the next
		// screen holds.
		IntentManager.getInstance().put("listresult", new ArrayList<IUICamera>(cameras));
		IntentManager.getInstance().put("searchbehavior", historyStore.cameraListBehavior);
		SystemUtil.startActivityForResultWithExtras(this, GlobalSearchMoreResultActivity.class, bundle, 111111);
	}
	/**
	 * hide the input panel
	 */
	final void hideSoftInput() {
		LogUtil.error("GolableSearchActivity", "-----------------hideSoftInput---------------------------");
		try{
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	@Override
	protected int getLayoutId() {
		return R.layout.global_search_layout;
	}
	
	public void showCameraImage(IUICamera camera, Bitmap bmp) {
		if(bmp != null&&camera != null){
			resultAdapter.setCameraBitmap(camera, bmp);
		}
	}
	@Override
	protected void initViews() {
		searchLayout = findViewById(R.id.globalsearchFrameLayout);
		historyListView = (ListView) findViewById(R.id.globalhistoryLv);
		siteResultList = (ListView) findViewById(R.id.site_search_group_result);
		areaResultList = (ListView) findViewById(R.id.area_search_group_result);
		cameraResultList = (RefreshableListView) findViewById(R.id.camera_search_group_result);
		searchEdit = (ClearEditText) findViewById(R.id.globalsearchEt);
		cancelText = (TextView) findViewById(R.id.globalcancelTxt);
		clearHistoryButton = (Button) findViewById(R.id.globalclearHistoryBtn);
		historyLayout = findViewById(R.id.globalhistoryLayout);
		noDataLayout = (LinearLayout)findViewById(R.id.no_search_data);
	}

	@Override
	protected void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// As in CameraListActivity, extras without key_monitor_type leave monitorType null.
			monitorType = (MonitorType) bundle.getSerializable("key_monitor_type");
		}
		historyStore = new SearchPresenter(this);
		historyAdapter = new HistoryAdapter(this, historyStore.getHistory());
		historyListView.setAdapter(historyAdapter);
		// The history section is hidden from the start when there are no saved entries.
		if(historyAdapter.getCount() == 0){
			historyLayout.setVisibility(View.GONE);
		}
		// The result adapter starts with no data; updateSearchResult fills it.
		resultAdapter = new SearchResultAdapter<IUICamera>(this, null, false, "camera","",monitorType);
		cameraResultList.setAdapter(resultAdapter);
		resultAdapter.notifyDataSetChanged();
	}

	@Override
	protected void initListeners() {
		cancelText.setOnClickListener(this);
		clearHistoryButton.setOnClickListener(this);
		searchEdit.setOnEditTextImeBackListener(this);
		searchEdit.setDeleteListener(true);
		historyListView.setOnItemClickListener(new SearchSuggestionClickListener(this));
		cameraResultList.setOnItemClickListener(new SearchResultClickListener(this));
		searchEdit.setOnFocusChangeListener(new SearchFocusChangeListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchEdit.setOnKeyListener(new SearchKeyListener(this));
		cameraResultList.setOnPullListener(new SearchPullListener(this));
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == 0){
			return;
		}
		switch(resultCode){
			case 2:
				finish();
				break;
			case 123456789:
				// Result 123456789 relays the camera chosen on the more-results screen; other
				// non-zero codes are ignored.
				IUICamera result = (IUICamera) IntentManager.getInstance().get("camera_select_result");
				finishWithCamera(result);
				break;
		}
	}
	public void stopLoading() {
		cameraResultList.onRefreshComplete();
		cameraResultList.onLoadComplete();
	}
	public void refreshList() {
		if(resultAdapter != null){
			resultAdapter.notifyDataSetChanged();
		}
	}
	public void updateSearchResult(List<IUICamera> cameraList, boolean isCameraHasMoreData,
			List<UIRegionInfo> regionList, boolean isRegionHasMoreData) {
		// pageNo 0 closes the refresh indicator and any other value closes the load-more
		// indicator, before the new data is applied.
		if(pageNo ==0){
			cameraResultList.onRefreshComplete();
		}else{
			cameraResultList.onLoadComplete();
		}
		cameraHasMore = isCameraHasMoreData;
		// A null or empty list shows the no-data layout and hides the results, leaving cameras and
		// the adapter as they were.
		if(SystemUtil.isListEmpty(cameraList)){
			noDataLayout.setVisibility(View.VISIBLE);
			searchLayout.setVisibility(View.GONE);
		}else{
			if(cameraList.size() > 0){
				cameraResultList.setVisibility(View.VISIBLE);
			}else{
				cameraResultList.setVisibility(View.GONE);
			}
			// The given list replaces cameras, so the adapter shows only this list; rows from
			// earlier pages remain only if the caller includes them.
			cameras = cameraList;
			resultAdapter.updateData(cameras, keyword);
			noDataLayout.setVisibility(View.GONE);
			searchLayout.setVisibility(View.VISIBLE);
			// Load-more stays enabled only while isCameraHasMoreData is true.
			cameraResultList.setCanLoadMore(isCameraHasMoreData);
		}
	}
	@Override
	public void onTextChanged(ClearEditText pEditText, String pNewText) {
	}
	@Override
	public void onClear() {
		// Clearing the text shows history if there is any and removes the no-data view.
		setSearchMode(true);
		noDataLayout.setVisibility(View.GONE);
		searchLayout.setVisibility(View.VISIBLE);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.globalcancelTxt:
			this.finish();
			break;
		case R.id.globalclearHistoryBtn:
			clearHistory();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// historyStore is released after the base class teardown.
		historyStore.release();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only logs the key; the base class still handles it.
		LogUtil.error("GolableSearchActivity", "keyCode---------------------" + keyCode);
		LogUtil.error("GolableSearchActivity", "event.getKeyCode---------------------" + event.getKeyCode());
		LogUtil.error("GolableSearchActivity", "event.getActionCode---------------------" +event.getAction() );
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() {
		
		super.onResume();
	}
}
