package com.velvimex.hw.ui.control.monitor;

import com.velvimex.hw.ui.control.entity.RecordSelection;
import com.velvimex.hw.ui.model.IUIArea;

import java.util.ArrayList;
import java.util.List;

/**
 * A lazily created singleton that holds one selected area and a list of RecordSelection, which
 * AreaPresenter writes and reads.
 */
public class MonitorSelectionCache {

	private static MonitorSelectionCache instance = null;
	private List<RecordSelection> selectedList = new ArrayList<RecordSelection>();
	private IUIArea model = null;
	
	private MonitorSelectionCache(){
		
	}
	
	/**
	 * Synchronized, so concurrent first calls create only one instance.
	 */
	public static synchronized MonitorSelectionCache getInstance(){
		if(null == instance)
			instance = new MonitorSelectionCache();
		return instance;
	}
	
	public void setModel(IUIArea ui){
		this.model = ui;
	}
	
	public void setSelection(List<RecordSelection> list){
		// Copies the contents, so later changes to the caller's list do not reach the cache.
		selectedList.clear();
		selectedList.addAll(list);
	}
	
	/**
	 * Returns the live list, so a caller's changes alter the cache itself.
	 */
	public List<RecordSelection> getSelection(){
		return selectedList;
	}
	
	public IUIArea getModel(){
		return model;
	}
	
	public void reset(){
		model = null;
		selectedList.clear();
	}
}
