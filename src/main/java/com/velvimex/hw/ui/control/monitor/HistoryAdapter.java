/*
 * A ListView adapter over a list of search-history strings, one row per string. Each row comes
 * from monitor_search_list_item, with the string in historyNameTxt. setHistoryItems replaces the
 * list reference and notifies the view, and a null list counts as zero rows.
 */
package com.velvimex.hw.ui.control.monitor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.stareyes.hw.R;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

	private Context context;
	
	private LayoutInflater inflater;
	
	private List<String> historyItems;
	
	public HistoryAdapter(Context context, List<String> items) {
		this.context = context;
		historyItems = items;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Throws IndexOutOfBoundsException for a position outside the list.
	 */
	public String getHistoryItem(int position) {
		return historyItems.get(position);
	}
	
	public void setHistoryItems(List<String> items)
	{
		historyItems = items;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return null == historyItems ? 0 : historyItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getHistoryItem(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// A new row is inflated on every call with no parent, whether or not convertView is given.
		view = inflater.inflate(R.layout.monitor_search_list_item, null);
		
		TextView textView = (TextView)view.findViewById(R.id.historyNameTxt);
		textView.setText(getHistoryItem(position));
		return view;
	}

}
