/*
 * Drives saving of a view being edited in ViewManagerActivityNew. saveView copies each UI item's
 * camera and index into a control-layer ViewItem and passes the list and name to a SaveViewTask.
 * That task fills the shared viewModel, then calls editView when view is set or addView when it is
 * null. Results come back through the activity's loading, finish and toast methods.
 */
package com.velvimex.hw.ui.control.view;

import android.graphics.Bitmap;
import android.os.Handler;

import com.velvimex.hw.business.image.ImageLoader;
import com.velvimex.hw.entity.domain.ChannelConfig;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.model.ModifyView;
import com.velvimex.hw.ui.control.model.ViewItem;
import com.velvimex.hw.ui.model.IUIView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;

public class ViewEditPresenter extends AbstractEmptyBase implements Observer {

	ViewManagerActivityNew activity;
	IUIView view;
	ModifyView viewModel;
	private Handler handler = new Handler();

	public ViewEditPresenter(ViewManagerActivityNew activity, IUIView view) {
		this.activity = activity;
		this.view = view;
		this.viewModel = new ModifyView();
	}

	/**
	 * 保存视图
	 */
	public void saveView(List<com.velvimex.hw.ui.model.ViewItem> uiViewItems, String viewName) {
		// Converts each UI item into a control-layer ViewItem, keeping its camera and mapping
		// getIndex to the window index.
		ArrayList<ViewItem> viewItems = new ArrayList<ViewItem>();
		for (com.velvimex.hw.ui.model.ViewItem item : uiViewItems) {
			ViewItem vi = new ViewItem();
			vi.setCamera(item.getCamera());
			vi.setWindowIndex(item.getIndex());
			viewItems.add(vi);
		}
		// Each save creates a new cached thread pool to run its task on.
		new SaveViewTask(this, viewItems, viewName).executeOnExecutor(Executors.newCachedThreadPool());
	}

	@Override
	public void update(Observable observable, Object data) {
		if (observable instanceof ImageLoader) {
			Map<String, Object> param = (Map<String, Object>) data;
			Bitmap bitmap = (Bitmap) param.get("image_load_bitmap");
			ChannelConfig camera = (ChannelConfig) param.get("image_load_camera");
		}
	}

}
