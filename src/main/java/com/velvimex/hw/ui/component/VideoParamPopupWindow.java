/*
 * A popup that shows camera stream parameters as an expandable list of four selectable groups. The
 * constructor chain ends in init, which inflates the layout, creates the adapter over paramGroups,
 * attaches the child-click, group-expand and close listeners, and sets the window size. Each
 * listener is given this window. populateParams fills the groups from a CameraInfo, marks the
 * value currently in use in each group and then notifies the adapter.
 */
package com.velvimex.hw.ui.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.velvimex.hw.ui.control.entity.CameraInfo;
import com.velvimex.hw.ui.control.entity.IndexedLabel;
import com.velvimex.hw.ui.control.entity.Resolution;
import com.velvimex.hw.ui.control.entity.SelectableItemGroup;
import com.velvimex.hw.ui.control.entity.StreamParam;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.List;

public class VideoParamPopupWindow extends PopupWindow {
	ExpandableListView expandableListView;
	List<SelectableItemGroup> paramGroups;
	Context context;
	private View contentView;
	ParamExpandableAdapter adapter;
	OnParamSelectListener paramSelectListener;
	private ImageButton closeButton;

	public VideoParamPopupWindow(Context context) {
		this (context, null);
	}
	
	public VideoParamPopupWindow(Context context, AttributeSet attrs) {
		this (context, attrs, 0);
	}
	
	public VideoParamPopupWindow(Context context, AttributeSet attrs,
			int defStyleAttr) {
		this(context, attrs, defStyleAttr, 0);
	}
	
	public VideoParamPopupWindow(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		
		this.context = context;
		init();
	}
	
	/**
	 * The order matters: findViews must come first because initAdapter and setListeners both use
	 * expandableListView.
	 */
	private void init() {
		findViews();
		initAdapter();
		setListeners();
		configureWindow();
	}
	
	private void configureWindow() {
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// A transparent ColorDrawable is set as the window background.
		this.setBackgroundDrawable(new ColorDrawable());
	}
	
	private void findViews() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView =inflater.inflate(R.layout.popup_video_param, null);
		setContentView(contentView);
		expandableListView = (ExpandableListView) contentView.findViewById(R.id.expandableLv);
		closeButton = (ImageButton)contentView.findViewById(R.id.param_set_close_btn);
	}
	
	private void setListeners() {
		expandableListView.setOnChildClickListener(new ParamChildClickListener(this));
		expandableListView.setOnGroupExpandListener(new ParamGroupExpandListener(this));
		closeButton.setOnClickListener(new ParamCloseClickListener(this));
	}

	private void initAdapter() {
		// The list is created here, before the adapter is built from this window, so it exists by
		// the time the adapter reads it.
		paramGroups = new ArrayList<SelectableItemGroup>();
		adapter = new ParamExpandableAdapter(this);
		expandableListView.setAdapter(adapter);
	}
	
	public void setSelectListener(OnParamSelectListener listener) {
		this.paramSelectListener = listener;
	}
	
	/**
	 * Appends four groups with ids 1 to 4. paramGroups is never cleared here, so a second call adds a
	 * second set of groups.
	 */
	public void populateParams(CameraInfo cameraInfo, StreamParam currentParam) {
		SelectableItemGroup resolutions =
				new SelectableItemGroup(1, 
						context.getResources().getString(R.string.kResolution));
		
		List<Resolution> resolutionIds = cameraInfo.getResolutions();

		List<IndexedLabel> resolutionLabels = resolutions.getItems();
		Resolution tbResolution = currentParam.getResolution();
		for (int i = 0; i < resolutionIds.size(); i++) {
			Resolution id = resolutionIds.get(i);
			// Resolutions are compared by pixel count alone. Given 1920x1080 and 1280x720 with
			// 1280x720 in use, index 1 is selected. If no entry matches, setSelectedIndex is never
			// called for the group.
			if (id.getPixelCount()==tbResolution.getPixelCount()) {
				resolutions.setSelectedIndex(i);
			}
			// Each label's id is the pixel count and its text is the Resolution's toString.
			resolutionLabels.add(new IndexedLabel(id.getPixelCount(), id.toString()));
		}
		paramGroups.add(resolutions);
		
		SelectableItemGroup fps = new SelectableItemGroup(2,
				context.getResources().getString(R.string.kFrameRate));
		List<Integer> fpsIds = cameraInfo.getFrameRates();
		List<IndexedLabel> fpsLabels = fps.getItems();
		for (int i = 0; i < fpsIds.size(); i++) {
			int id = fpsIds.get(i).intValue();
			// If more than one frame rate equals the current one, the last matching index is kept.
			if (id == currentParam.getFrameRate()) {
				fps.setSelectedIndex(i);
			}
			fpsLabels.add(new IndexedLabel(id, String.valueOf(id)));
		}
		paramGroups.add(fps);
		
		SelectableItemGroup bitrate = new SelectableItemGroup(3,
				context.getResources().getString(R.string.kBitrate));
		List<Integer> bitrateIds = cameraInfo.getBitRates();
		List<IndexedLabel> bitrateLabels = bitrate.getItems();
		for (int i = 0; i < bitrateIds.size(); i++) {
			int id = bitrateIds.get(i).intValue();
			if (id == currentParam.getBitRate()) {
				bitrate.setSelectedIndex(i);
			}
			// The displayed text adds a unit to the raw value, so 512 is shown as "512Kbps".
			bitrateLabels.add(new IndexedLabel(id, id + "Kbps"));
		}
		paramGroups.add(bitrate);	
		
		SelectableItemGroup quality = new SelectableItemGroup(4,
				context.getResources().getString(R.string.kIFrameInterval));
		List<Integer> qualityIds = cameraInfo.getFrameIntervals();
		List<IndexedLabel> qualityLabels = quality.getItems();
		// The fourth group lists frame intervals but is matched against currentParam.getQuality().
		for (int i = 0; i < qualityIds.size(); i++) {
			int id = qualityIds.get(i).intValue();
			if (id == currentParam.getQuality()) {
				quality.setSelectedIndex(i);
			}
			qualityLabels.add(new IndexedLabel(id, String.valueOf(id)));
		}
		paramGroups.add(quality);
		
		// Called once, after all four groups are added, so the list redraws with the new data.
		adapter.notifyDataSetChanged();
	}
}
