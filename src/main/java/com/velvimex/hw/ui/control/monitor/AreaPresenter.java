/*
 * Keeps two lists of area selections, a working list and a display list, and moves them to and
 * from the shared MonitorSelectionCache. add wraps an area and its sub-area page into a
 * RecordSelection in the working list. clear copies the working list into the display list, and
 * notifyChanged copies it back. refresh pushes the display list into the cache, and sort pulls the
 * cache back into it. setAt and insertAt start a background AreaRefreshTask for the given area,
 * and remove and getSelected store and read the selected area in the cache.
 */
package com.velvimex.hw.ui.control.monitor;

import android.util.Log;

import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.business.domain.DOArea;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.ModelListView;
import com.velvimex.hw.ui.control.entity.RecordSelection;
import com.velvimex.hw.ui.model.IUIArea;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class AreaPresenter extends AbstractEmptyBase implements ModelListView {

	AreaSelectControl view;

	private List<RecordSelection> areaItems = new ArrayList<RecordSelection>();
	
	private List<RecordSelection> displayItems = new ArrayList<RecordSelection>();
	
	public AreaPresenter(AreaSelectControl view) {
		this.view = view;
	}

	/**
	 * Each call builds a new cached thread pool for its task. parent must be a DOArea, or the cast
	 * throws ClassCastException.
	 */
	private void requestAreas(int pageIndex, int index, IUIArea parent,
			PAGE_SERIAL serial) {
		Log.e("requestAreas", "requestAreas-------------Area:"+parent);
		AreaRefreshTask task = new AreaRefreshTask(this, pageIndex, index,(DOArea) parent,serial);
		task.executeOnExecutor(Executors.newCachedThreadPool());
	}

	@Override
	public int getCount() {
		// Counts the display list minus one: three display items give 2, and an empty display list
		// gives -1.
		return displayItems.size()-1;
	}

	@Override
	public void removeAt(int index) {
		// An index outside the working list is ignored silently, and the display list is not
		// touched.
		if(index>=0 && index<areaItems.size()){
			areaItems.remove(index);
		}
	}

	@Override
	public void setAt(int index, IUIArea model) {
		requestAreas(2,index,model,PAGE_SERIAL.PAGE_NEXT);
	}

	@Override
	public void add(IUIArea model) {
		RecordSelection uiSelection = new RecordSelection();
        uiSelection.setSelectedRecord(model);
        // The model must have a sub-area page, whose areas become the selection's records.
        uiSelection.setRecords(model.getSubAreaPage().getAreas());
        areaItems.add(uiSelection);
	}
	
	@Override
	public IUIArea getAt(int index) {
		// Returns null instead of throwing for an index outside the working list.
		return (index<0||index >= areaItems.size())?null:areaItems.get(index).getSelectedRecord();
	}

	@Override
	public void clear() {
		displayItems.clear();
		displayItems.addAll(areaItems);
	}

	@Override
	public void remove(IUIArea element) {
		// Stores the element as the cache's model without changing either list; getSelected reads
		// it back.
		MonitorSelectionCache.getInstance().setModel(element);
	}

	@Override
	public void insertAt(int index, IUIArea element) {
		requestAreas(3,index,element,PAGE_SERIAL.PAGE_FIRST);
	}

	@Override
	public void refresh() {
		MonitorSelectionCache.getInstance().setSelection(displayItems);
	}

	@Override
	public void sort() {
		displayItems.clear();
		displayItems.addAll(MonitorSelectionCache.getInstance().getSelection());
	}

	@Override
	public IUIArea getSelected() {
		return MonitorSelectionCache.getInstance().getModel();
	}

	@Override
	public void notifyChanged() {
		areaItems.clear();
		areaItems.addAll(displayItems);
	}
	
}
