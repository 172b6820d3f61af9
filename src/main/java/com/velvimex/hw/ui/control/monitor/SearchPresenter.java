/*
 * Drives global search for either GlobalSearchActivity or GlobalSearchMoreResultActivity,
 * whichever its constructor receives. It holds the state its tasks share: the cameras, hasMore,
 * regions, pageSerial, the list behavior and the last key. search stores pageSerial and then
 * starts SearchCameraListTask. selectCamera and unselectCamera start their tasks, and history is
 * handled by LocalConfigBusiness. The presenter observes ImageLoader from construction until
 * release, and each loaded image is posted through the Handler as a CameraImageDelivery.
 */
package com.velvimex.hw.ui.control.monitor;

import android.graphics.Bitmap;
import android.os.Handler;

import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.DOCameraListBehavior;
import com.velvimex.hw.business.image.ImageLoader;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.CameraObserver;
import com.velvimex.hw.ui.control.entity.UIRegionInfo;
import com.velvimex.hw.ui.model.IUICamera;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.Executors;

public class SearchPresenter extends AbstractEmptyBase implements CameraObserver {

	/**
	 * Each constructor sets only one of these two fields, so the tasks null-check both.
	 */
	GlobalSearchActivity searchActivity;
	GlobalSearchMoreResultActivity moreResultActivity;
	//监控点相关
	List<IUICamera> cameras = new ArrayList<IUICamera>();
	boolean hasMore = false;
	//区域相关
	List<UIRegionInfo> regions = new ArrayList<UIRegionInfo>();
	boolean hasRegionFilter = false;
	//搜索相关部分
	PAGE_SERIAL pageSerial;
	/**
	 * Reused across pages while the search key stays equal to lastSearchKey.
	 */
	DOCameraListBehavior cameraListBehavior = null;
	String lastSearchKey = null;
	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so the presenter must be
	 * created on a thread that has one, such as the UI thread.
	 */
	private Handler handler = new Handler();
	
	public SearchPresenter(GlobalSearchActivity view){
		this.searchActivity = view;
		ImageLoader.getInstance().addObserver(this);
	}
	public SearchPresenter(GlobalSearchMoreResultActivity view){
		this.moreResultActivity = view;
		ImageLoader.getInstance().addObserver(this);
	}
	/**
	 * 获取历史记录
	 */
	public List<String> getHistory(){
		return LocalConfigBusiness.getInstance().getGlobalSearchHistory();
	}
	/**
	 * 选择监控点
	 * @param camera
	 */
	public void selectCamera(IUICamera camera){
		// Each call builds a new cached thread pool; the cast needs a DOCamera.
		new CameraSelectTask(this,(DOCamera) camera).executeOnExecutor(Executors.newCachedThreadPool());
	}
	/**
	 * 添加历史
	 * @param item
	 */
	public void addHistory(String item){
		LocalConfigBusiness.getInstance().addGlobalSearchHistory(item);
	}
	/**
	 * 搜索数据
	 * @param keyWord
	 */
	public void search(String keyWord,boolean loadMonitors,boolean loadRegions,boolean loadSites,PAGE_SERIAL pageSerial){
		// pageSerial is set before the task starts because the background step reads it.
		// Overlapping searches share this one field.
		this.pageSerial = pageSerial;
		new SearchCameraListTask(this,keyWord,loadMonitors,loadRegions,loadSites).executeOnExecutor(Executors.newCachedThreadPool());
	}
	/**
	 * 清空历史
	 */
	public void clearHistory(){
		LocalConfigBusiness.getInstance().clearGlobalSearchHistory();
	}
	/**
	 * 取消选择
	 * @param camera
	 */
	public void unselectCamera(IUICamera camera){
		new CameraUnselectTask(this,(DOCamera)camera).executeOnExecutor(Executors.newCachedThreadPool());
	}
	/**
	 * 释放相关数据
	 */
	public void release(){
		// Undoes the constructor's registration; until this runs, the ImageLoader singleton keeps
		// a reference to the presenter.
		ImageLoader.getInstance().deleteObserver(this);
	}
	@Override
	public void update(Observable observable, Object obj) {
		// Notifications from any other Observable are ignored. The payload is a map with keys
		// image_load_bitmap and image_load_camera.
		if(observable instanceof ImageLoader){
			@SuppressWarnings("unchecked")
			Map<String,Object> map = (Map<String, Object>) obj;
			Bitmap bitmap = (Bitmap) map.get("image_load_bitmap");
			DOCamera camera = (DOCamera) map.get("image_load_camera");
			// update may arrive on the loader's thread, so delivery is moved to the Handler's
			// Looper before the activities are touched.
			handler.post(new CameraImageDelivery(this, camera, bitmap));
		}
	}
}
