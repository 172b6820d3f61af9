/*
 * Shows the full result list for one search category (camera, site or area) after the main search
 * screen hands over its keyword, list type and first results. initViews binds the widgets and
 * creates the SearchPresenter. initData then fills at most one list, header and adapter according
 * to the list type. initListeners wires keys, paging, item clicks and text changes to listener
 * objects that call back into this activity. Camera results arrive later through showCameraResults
 * and thumbnails through updateCameraImage. A camera tap is handled per MonitorType: it opens
 * details, toggles a favorite or returns the camera through the IntentManager store.
 */
package com.velvimex.hw.ui.control.monitor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvimex.hw.base.constant.MonitorType;
import com.velvimex.hw.base.constant.PreviousActivity;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.DOCameraListBehavior;
import com.velvimex.hw.business.domain.intent.IntentManager;
import com.velvimex.hw.ui.component.ClearEditText;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.component.OnSearchListener;
import com.velvimex.hw.ui.component.RefreshableListView;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.entity.UIRegionInfo;
import com.velvimex.hw.ui.control.entity.UISiteInfo;
import com.velvimex.hw.ui.model.IUICamera;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.List;

public class GlobalSearchMoreResultActivity extends BaseActivity implements
		View.OnClickListener, OnSearchListener {
	private ImageView backButton;
	private TextView cancelButton;
	private View cameraHeaderView;

	/**
	 * Built only for the camera list type and stays null for the others.
	 */
	SearchResultAdapter<IUICamera> cameraAdapter;
	public List<IUICamera> cameraList = new ArrayList<IUICamera>();

	ClearEditText searchEditText;

	SearchResultAdapter<UIRegionInfo> areaAdapter;
	public List<UIRegionInfo> areaList = new ArrayList<UIRegionInfo>();
	private View areaHeaderView;
	/**
	 * Passed to every adapter as its row cap flag; left false, so adapters here show all their
	 * items rather than the first three.
	 */
	public boolean limitToPreview = false;

	private LinearLayout emptyView;

	/**
	 * 0 marks the current fetch as a load-more and any other value as a pull refresh;
	 * showCameraResults reads it to end the matching loading state.
	 */
	int refreshMode = 1;

	String keyword;

	/**
	 * The list type from the starting intent: "camera", "site" or "area".
	 */
	String listType;

	public List<String> keywords = new ArrayList<String>();

	RefreshableListView resultListView;
	SearchPresenter favoriteManager;
	private MonitorType monitorType = MonitorType.NORMAL;
	/**
	 * Result code that finishWithResult reports when the user cancels.
	 */
	public static int resultCode = 2;

	/**
	 * The tap depends on monitorType from the starting intent. NORMAL opens camera details and
	 * FAVORITE toggles the collected state. The three SELECT modes hand the camera back to the
	 * caller, preview and playback only when the camera supports them.
	 */
	void handleCameraClick(IUICamera camera) {
		switch (monitorType) {
		case NORMAL:
			Bundle monitorTypeExtras = new Bundle();
			monitorTypeExtras.putSerializable("key_previous",PreviousActivity.CAMERA);
			// The camera travels through the IntentManager store under uicamerainfo rather than in
			// the intent; the extras only record that details were opened from a camera.
			IntentManager.getInstance().put("uicamerainfo", camera);
			SystemUtil.startActivityWithExtras(this, CameraDetailActivity.class,monitorTypeExtras);
			break;
		case FAVORITE:
			toggleFavorite(camera);
			break;
		case SELECT_PREVIEW:
			if (camera.getCanLiveView()) {
				returnSelectedCamera(camera);
			} else {
				CustomToast.showToast(GlobalSearchMoreResultActivity.this,
						R.string.kCannotPreview, 0);
			}
			break;

		case SELECT_PLAYBACK:

			if (camera.getCanPlayback()) {
				// Playback also needs a configured record; each failing check shows its own toast
				// and keeps this screen open.
				if (camera.hasConfigRecord()) {
					returnSelectedCamera(camera);
				} else {
					CustomToast.showToast(GlobalSearchMoreResultActivity.this,
							R.string.kRecordNotConfigure, 0);
				}
			} else {
				CustomToast.showToast(GlobalSearchMoreResultActivity.this,
						R.string.kCannotPlayback, 0);
			}
			break;
		case SELECT_VIEW:
			returnSelectedCamera(camera);
			break;
		default:
			break;
		}
	}

	/**
	 * The result intent carries no extras; the caller reads the chosen camera back from
	 * IntentManager under camera_select_result.
	 */
	private void returnSelectedCamera(IUICamera camera) {
		Intent intent = new Intent();

		String resultName = camera.getName();
		
		IntentManager.getInstance().put("camera_select_result", camera);
		this.setResult(123456789, intent);
		this.finish();
	}

	/**
	 * Adds the camera to favorites when it is not collected yet and removes it otherwise, both
	 * through the presenter.
	 */
	private void toggleFavorite(IUICamera camera) {
		if (!camera.isCollected()) {
			favoriteManager.selectCamera(camera);
		} else {
			favoriteManager.unselectCamera(camera);
		}
	}

	/**
	 * Each list is cleared only when it holds data, so a header is removed and an adapter
	 * refreshed only for a type that was filled. The adapter is built in the same initData case
	 * that fills its list.
	 */
	final void resetResults() {
		if (this.siteList.size() > 0) {
			this.siteList.clear();
			this.resultListView.removeHeaderView(siteHeaderView);
			this.siteAdapter.updateData(siteList, this.keyword);
		}
		if (this.cameraList.size() > 0) {
			this.cameraList.clear();
			this.resultListView.removeHeaderView(cameraHeaderView);
			this.cameraAdapter.updateData(cameraList, this.keyword);
			// With no camera rows left there is nothing to page, so the load-more footer is
			// hidden.
			this.resultListView.setFooterViewVisibility(false);
		}
		if (this.areaList.size() > 0) {
			this.areaList.clear();
			this.resultListView.removeHeaderView(areaHeaderView);
			this.areaAdapter.updateData(areaList, this.keyword);
		}
	}

	/**
	 * Any exception from the input manager is caught and printed, so a failed keyboard toggle
	 * cannot end the activity.
	 */
	final void hideSoftInput() {
		LogUtil.error("GolableSearchActivity", "-----------------hideSoftInput---------------------------");
		try {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	SearchResultAdapter<UISiteInfo> siteAdapter;
	public List<UISiteInfo> siteList = new ArrayList<UISiteInfo>();
	private View siteHeaderView;

	@Override
	protected int getLayoutId() {
		return R.layout.global_all_result_layout;
	}

	/**
	 * A null camera or bitmap is ignored; the adapter then paints the bitmap only if that camera's
	 * row is still bound to it.
	 */
	public void updateCameraImage(IUICamera camera, Bitmap bitmap) {
		if ((bitmap == null) || (camera == null)) {
			return;
		}
		cameraAdapter.setCameraBitmap(camera, bitmap);
	}

	/**
	 * Replaces the camera list with a fresh batch. It first ends whichever loading state is
	 * running, then shows the header and list or the empty view, depending on whether the batch
	 * has rows.
	 */
	public void showCameraResults(List<IUICamera> results, boolean hasMore) {
		if (this.refreshMode == 0) {
			this.resultListView.onLoadComplete();
		} else {
			this.resultListView.onRefreshComplete();
		}
		this.cameraList = results;
		if (results.size() > 0) {
			// Keeps the camera header from being added again when batches keep arriving.
			if (this.resultListView.getHeaderViewsCount() < 2) {
				this.resultListView.addHeaderView(this.cameraHeaderView);
			}
			this.emptyView.setVisibility(View.GONE);
			this.resultListView.setVisibility(View.VISIBLE);
		} else {
			this.resultListView.removeHeaderView(this.cameraHeaderView);
			this.emptyView.setVisibility(View.VISIBLE);
			this.resultListView.setVisibility(View.GONE);
		}
		this.cameraAdapter.updateData(results, this.keyword);
		// Paging is offered only past seven rows. A batch of five hides the footer even when
		// hasMore is true, while a batch of ten enables load-more exactly as hasMore says.
		if (results.size() > 7) {
			this.resultListView.setCanLoadMore(hasMore);
		} else {
			this.resultListView.setFooterViewVisibility(false);
		}
	}

	@Override
	protected void initViews() {
		this.searchEditText = ((ClearEditText) findViewById(R.id.globalsearchEt_more));
		this.cancelButton = ((TextView) findViewById(R.id.globalcancelTxt_more));
		this.backButton = ((ImageView) findViewById(R.id.global_more_back));
		this.resultListView = ((RefreshableListView) findViewById(R.id.global_all_result_Lv));
		this.searchEditText.setOnEditTextImeBackListener(this);
		this.searchEditText.setDeleteListener(true);
		// Created here because initData writes the presenter's search behaviour and key, so
		// initViews has to run before initData.
		this.favoriteManager = new SearchPresenter(this);

		emptyView = (LinearLayout) findViewById(R.id.no_more_search_data);
	}

	@Override
	protected void initData() {
		this.keywords.clear();
		Intent intent = getIntent();
		String currentSearchText = intent.getStringExtra("searchtext");
		String listType = intent.getStringExtra("listtype");
		this.listType = listType;
		
		// Returns before building any adapter when no list type was passed.
		if ((listType == null) && (TextUtils.isEmpty(listType))) {
			return;
		}
		
		List result = null;
		switch (listType) {
		case "camera":
			cameraList.clear();
			this.monitorType = (MonitorType) (intent.getExtras()
					.getSerializable("key_monitor_type"));
			result = (List) IntentManager.getInstance().get(
					"listresult");
			// Defaults to true, so load-more stays offered when the caller does not say otherwise.
			boolean hasMoreDate = intent.getBooleanExtra("hasMoreData", true);
			// Paging goes on from the pages the search screen already shows.
			favoriteManager.cameraListBehavior = (DOCameraListBehavior) IntentManager.getInstance().get("searchbehavior");
			favoriteManager.lastSearchKey = currentSearchText;
			if (!SystemUtil.isListEmpty(result)) {
				cameraList.addAll(result);
			}

			// 设置header
			cameraHeaderView = getLayoutInflater().inflate(
					R.layout.global_listview_item_header, null);
			final TextView headerText = (TextView) cameraHeaderView
					.findViewById(R.id.header);
			headerText.setText(listType);
			// The header is added as not selectable, so tapping it fires no item click, and it is
			// added before setAdapter, which older Android versions require for header views.
			this.resultListView.addHeaderView(cameraHeaderView, null, false);

			cameraAdapter = new SearchResultAdapter<IUICamera>(
					getBaseContext(), result,
					limitToPreview, listType, currentSearchText, monitorType);
			resultListView.setAdapter(cameraAdapter);
			this.resultListView.setCanLoadMore(hasMoreDate);
			break;
		case "site":
			siteList.clear();
			// Site and area results come as a serializable intent extra, unlike cameras, which
			// come through IntentManager.
			result = (ArrayList) getIntent().getSerializableExtra("listresult");
			if (!SystemUtil.isListEmpty(result)) {
				siteList.addAll(result);
			}

			// 设置header
			siteHeaderView = getLayoutInflater().inflate(
					R.layout.global_listview_item_header, null);
			final TextView siteheaderText = (TextView) siteHeaderView
					.findViewById(R.id.header);
			siteheaderText.setText(listType);
			this.resultListView.addHeaderView(siteHeaderView, null, false);

			siteAdapter = new SearchResultAdapter<UISiteInfo>(
					getBaseContext(), result,
					limitToPreview, listType, currentSearchText, monitorType);
			resultListView.setAdapter(siteAdapter);

			break;
		case "area":
			areaList.clear();
			result = (ArrayList) getIntent().getSerializableExtra("listresult");
			if (!SystemUtil.isListEmpty(result)) {
				areaList.addAll(result);
			}

			// 设置header
			areaHeaderView = getLayoutInflater().inflate(
					R.layout.global_listview_item_header, null);
			final TextView areaheaderText = (TextView) areaHeaderView
					.findViewById(R.id.header);
			areaheaderText.setText(listType);
			this.resultListView.addHeaderView(areaHeaderView, null, false);

			areaAdapter = new SearchResultAdapter<UIRegionInfo>(
					getBaseContext(), result,
					limitToPreview, listType, currentSearchText, monitorType);
			resultListView.setAdapter(areaAdapter);

			break;
		}

		// For every type the search box is prefilled with the query, and keyword is stored for
		// highlighting and for later adapter updates.
		searchEditText.setHint("search " + listType);
		searchEditText.setText(currentSearchText);
		this.keyword = currentSearchText;
	}

	@Override
	protected void initListeners() {
		// Each listener object gets this activity and calls back into its fields and methods.
		this.cancelButton.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
		this.searchEditText
				.setOnKeyListener(new SearchKeyListener2(this));
		this.resultListView.setOnPullListener(new LoadMoreListener(this));
		this.resultListView
				.setOnItemClickListener(new SearchItemClickListener(this));
		this.searchEditText
				.addTextChangedListener(new MoreResultTextWatcher(this));
	}

	@Override
	public void onTextChanged(ClearEditText searchInput, String searchText) {
	}

	@Override
	public void onClear() {
		// Clearing the search box empties every list that holds data and removes its header.
		this.resetResults();
	}

	/**
	 * Reports resultCode with an empty intent before finishing, unlike the back button, which
	 * finishes without setting a result.
	 */
	public void finishWithResult() {

		Intent intent = new Intent();
		this.setResult(resultCode, intent);
		super.finish();
	}

	/**
	 * Ends both loading states, since either one may be running.
	 */
	public void stopLoading() {
		this.resultListView.onLoadComplete();
		this.resultListView.onRefreshComplete();
	}

	public void notifyCameraAdapter() {
		// The adapter exists only when the screen was opened for cameras.
		if (cameraAdapter != null) {
			cameraAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 取消
		case R.id.globalcancelTxt_more:
			finishWithResult();
			break;
		case R.id.global_more_back:
			finish();
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The presenter is released after the activity's own teardown.
		this.favoriteManager.release();
	}
}
