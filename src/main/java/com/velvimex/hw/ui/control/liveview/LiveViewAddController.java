/*
 * Takes a loaded list of view items and their session id and starts an AddViewTask for them on a
 * newly created cached thread pool. The task reports back through the ResultListener held here.
 */
package com.velvimex.hw.ui.control.liveview;

import java.util.List;
import java.util.concurrent.Executors;

import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.ModelListListener;
import com.velvimex.hw.ui.control.callback.ResultListener;
import com.velvimex.hw.ui.control.model.ModifyView;
import com.velvimex.hw.ui.model.ViewItem;

public class LiveViewAddController extends AbstractEmptyBase implements ModelListListener {

	ResultListener listener;

	public LiveViewAddController(ResultListener listener) {

		this.listener = listener;
	}

	@Override
	public void onModelsLoaded(List<ViewItem> list, String sessionId) {

		ModifyView configer = new ModifyView();
		AddViewTask task = new AddViewTask(this, list, sessionId);
		task.executeOnExecutor(Executors.newCachedThreadPool());
	}
}
