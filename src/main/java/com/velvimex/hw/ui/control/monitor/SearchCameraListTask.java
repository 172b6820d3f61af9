package com.velvimex.hw.ui.control.monitor;

import android.os.AsyncTask;

import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.business.domain.param.GetSearchCameraListBehaviorParam;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.model.IUICamera;

import java.util.List;

/**
 * Loads one page of results: hasMore is set in the background, while the rows go into the
 * presenter's shared cameras on the UI thread, in onPostExecute, before onSearchResult reads them.
 */
class SearchCameraListTask extends AsyncTask<Object, Void, Boolean> {

	final SearchPresenter presenter;
	private String searchKey;
	private boolean needFetch = false;
	private boolean loadRegions = false;
	private String errorMessage;
	private ErrorInfo errorInfo;
	private List<DOCamera> cameraList;

	public SearchCameraListTask(SearchPresenter presenter,String searchKey,boolean needFetch,boolean loadRegions,boolean loadSites) {
		this.presenter = presenter;
		this.searchKey = searchKey;
		this.needFetch = needFetch;
		this.loadRegions = loadRegions;
	}
	
	private boolean fetchCameraPage() {
		GetSearchCameraListBehaviorParam param = new GetSearchCameraListBehaviorParam();
		param.searchKey = searchKey;
		JNIError jniError = new JNIError();

		if (needFetch) {
			// A new list behavior is fetched only when the key differs from the last one.
			// Otherwise paging continues on the existing behavior.
			if(!searchKey.equals(presenter.lastSearchKey)){
				presenter.cameraListBehavior = null;
				presenter.cameraListBehavior = SessionManager.getInstance().getUser().getSearchCameraListBehavior(param);
			}
			// Recorded even if the page request below fails, so the next call with this key pages
			// on the same behavior.
			presenter.lastSearchKey = searchKey;
			
			// A serial other than first, previous or next sends no request, but the current list
			// is still read below.
			switch (presenter.pageSerial) {
			case PAGE_FIRST:
				presenter.cameraListBehavior.requestFirstPage(jniError);
				break;
			case PAGE_PREVIOUS:
				presenter.cameraListBehavior.requestPrevPage(jniError);
				break;
			case PAGE_NEXT:
				presenter.cameraListBehavior.requestNextPage(jniError);
				break;
			default:
				break;
			}
			// JNIError is reused for every native call, so its code is checked after each one. A
			// nonzero code other than 100 (the end of the list) stops the task before the
			// presenter's data is touched.
			if (jniError.errorCode != 0 && jniError.errorCode != 100) {
				errorInfo = new ErrorInfo(jniError.errorCode, "C");
				errorMessage = ErrorFormatter.formatError(errorInfo);
				return false;
			}
			cameraList = presenter.cameraListBehavior.getCameraList(jniError);
			if (jniError.errorCode != 0) {
				errorInfo = new ErrorInfo(jniError.errorCode, "C");
				errorMessage = ErrorFormatter.formatError(errorInfo);
				return false;
			}
			// hasMore and cameras are replaced only after both native calls succeed. A failed page
			// leaves the previous results in place.
			presenter.hasMore = presenter.cameraListBehavior.hasMoreData();
			if (jniError.errorCode != 0) {
				errorInfo = new ErrorInfo(jniError.errorCode, "C");
				errorMessage = ErrorFormatter.formatError(errorInfo);
				return false;
			}
		}
		
		if (loadRegions) {
		}
		return true;
	}

	protected void onSearchResult(Boolean result) {
		// Both loading indicators stop before the result branch, on success or failure.
		if(presenter.searchActivity!=null){
			presenter.searchActivity.hideLoading();
			presenter.searchActivity.stopLoading();
		}
		if(presenter.moreResultActivity!=null){
			presenter.moreResultActivity.hideLoading();
			presenter.moreResultActivity.stopLoading();
		}
		if (!result) {
			if(presenter.searchActivity!=null)
				presenter.searchActivity.showToast(errorMessage);
			if(presenter.moreResultActivity!=null)
				presenter.moreResultActivity.showToast(errorMessage);
		} else {
			if(presenter.searchActivity!=null){
				// When the region list is empty, the presenter's field is set to null. It stays
				// null for every later search, not just this one.
				if (SystemUtil.isListEmpty(presenter.regions))
					presenter.regions = null;
				presenter.searchActivity.updateSearchResult(presenter.cameras, presenter.hasMore, presenter.regions, presenter.hasRegionFilter);
			}
			if(presenter.moreResultActivity!=null)
				presenter.moreResultActivity.showCameraResults(presenter.cameras, presenter.hasMore);
		}
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		return fetchCameraPage();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		if (result && needFetch) {
			presenter.cameras.clear();
			for (DOCamera camera : cameraList) {
				presenter.cameras.add((IUICamera) camera);
			}
		}
		onSearchResult(result);
	}

	@Override
	protected void onPreExecute() {
		if(presenter.searchActivity!=null)
			presenter.searchActivity.showLoading();
		if(presenter.moreResultActivity!=null)
			presenter.moreResultActivity.showLoading();
		super.onPreExecute();
	}
}
