/*
 * Holds playback view state in up to two independent instances, one from getInstance and one from
 * getSecondInstance, each created lazily under the class lock. Construction reads the
 * application's main handler and builds five holder objects. Each holder points back to the new
 * instance, so every manager owns its own set of holders. After construction, the only state that
 * changes is the listener passed to onModelChanged.
 */
package com.velvimex.hw.business.playback.manager;

import android.os.Handler;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.business.playback.callback.ErrorListener;
import com.velvimex.hw.business.playback.callback.EventListener;
import com.velvimex.hw.business.playback.callback.ServiceListener;
import com.velvimex.hw.business.playback.callback.StateListener;
import com.velvimex.hw.business.upload.Marker;
import com.velvimex.hw.business.upload.ModelListener;

import java.util.ArrayList;

public class ViewManager implements ModelListener {
	private static ViewManager instance = null;
	public static synchronized ViewManager getInstance() {
		if (instance == null) {
			instance = new ViewManager();
		}
		return instance;
	}
	/**
	 * Second instance, separate from the one returned by getInstance; apart from the two static
	 * references, every field is per instance, so the two share no state.
	 */
	private static ViewManager secondInstance = null;
	public static synchronized ViewManager getSecondInstance() {
		if (secondInstance == null) {
			secondInstance = new ViewManager();
		}
		return secondInstance;
	}
	
	private final ArrayList<ViewItem> items = new ArrayList<ViewItem>();
	
	/**
	 * Each call replaces the stored listener, so the last value given wins, and passing null
	 * clears it.
	 */
	@Override
	public void onModelChanged(EventListener mListener) {
		this.listener = mListener;
	}
	private EventListener listener = null;
	private Marker helper = null;
	private ServiceListener serviceListener = null;
	private Callback callback = null;
	
	/**
	 * Each field is typed by the interface its holder implements: errorListener is an
	 * ErrorListener holding an ErrorCallbackHolder, stateListener a ServiceListener holding a
	 * StateCallbackHolder, eventListener a StateListener holding an EventCallbackHolder and
	 * resultListener an EventListener holding a ResultCallbackHolder.
	 */
	private ErrorListener errorListener = null;
	private ServiceListener stateListener = null;
	private StateListener eventListener = null;
	private EventListener resultListener = null;
	
	private Handler handler = null;
	
	/**
	 * The handler is fetched once here from CustomApplication, and every holder receives this as
	 * its delegate, so the holders are tied to this instance for its whole life.
	 */
	private ViewManager() {
		this.handler = CustomApplication.getInstance().getMainHandler();
		this.callback = new ServiceCallbackHolder(this);
		this.errorListener = new ErrorCallbackHolder(this);
		this.stateListener = new StateCallbackHolder(this);
		this.eventListener = new EventCallbackHolder(this);
		this.resultListener = new ResultCallbackHolder(this);
	}
}
