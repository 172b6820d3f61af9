package com.velvimex.hw.ui.control.monitor;

import com.velvimex.hw.ui.control.entity.UIRegionInfo;

import java.util.List;

/**
 * A lazily created singleton that holds items, a region and a selected index. reset sets the index
 * to -1 and clears the others.
 */
public class MonitorStateHolder {

	private static MonitorStateHolder instance;
	
	private List<Object> items;
	private UIRegionInfo region;
	private int selectedIndex;
	
	private MonitorStateHolder(){
		
	}
	
	public static synchronized MonitorStateHolder getInstance() {
		if (null == instance) {
			instance = new MonitorStateHolder();
		}
		return instance;
	}

	public void reset(){
		region = null;
		selectedIndex = -1;
		// The list is emptied before the reference is dropped, so any other holder of it sees it
		// empty.
		if(items!=null){
			items.clear();
			items = null;
		}
	}
}
