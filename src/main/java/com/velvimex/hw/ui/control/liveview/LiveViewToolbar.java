/*
 * Builds the live-view bottom toolbar and routes its clicks. setupViews finds the
 * ToolbarContainer, shows its side controls and runs PlayModePresenter.applyPlayMode with this
 * module as the mode-switch listener. bindListeners builds the action list and the per-item width.
 * loadData installs a ToolbarItemClickHandler that forwards clicks to the LiveViewCallback stored
 * by setActionListener. The fisheye flag set by onModeSwitched is read only when the list is
 * built, so a later switch does not change the items.
 */
package com.velvimex.hw.ui.control.liveview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.ui.component.Toolbar;
import com.velvimex.hw.ui.component.Toolbar.ACTION_ENUM;
import com.velvimex.hw.ui.component.ToolbarContainer;
import com.velvimex.hw.ui.component.ToolbarItem;
import com.velvimex.hw.ui.control.PlayModePresenter;
import com.velvimex.hw.ui.control.base.BaseViewModule;
import com.velvimex.hw.ui.control.callback.LiveViewCallback;
import com.velvimex.hw.ui.control.callback.ModeSwitchListener;
import com.stareyes.hw.R;

import java.util.ArrayList;

/**
 * 实况界面底部工具栏的控制模块
 * 
 */
public class LiveViewToolbar extends BaseViewModule implements
		ModeSwitchListener {

	/**
	 * Created in setupViews with this module as its ModeSwitchListener.
	 */
	private PlayModePresenter controller;

	private ToolbarContainer toolbarContainer;

	private Toolbar toolbar;

	private ArrayList<ToolbarItem> actions;

	/**
	 * Written by onModeSwitched. When true, bindListeners leaves out the FISHEYE item.
	 */
	private boolean fisheyeHidden = false;
	
	private boolean recordingActive = false;

	private boolean playbackActive = false;

	/**
	 * Package-private so ToolbarItemClickHandler can call it. It must be set before the first
	 * toolbar click.
	 */
	LiveViewCallback actionListener;

	public LiveViewToolbar(Context context, View view) {
		super(context, view);
	}

	public static LiveViewToolbar create(Context context, View view) {
		LiveViewToolbar viewItem = new LiveViewToolbar(context, view);
		viewItem.initialize();
		return viewItem;
	}

	public void setActionSelected(ACTION_ENUM action, boolean selected) {
		toolbar.setActionImageButtonSelected(action, selected);
	}

	public void setActionListener(LiveViewCallback listener) {
		this.actionListener = listener;
	}

	@Override
	protected void setupViews() {
		controller = new PlayModePresenter(this);
		FrameLayout parent = (FrameLayout) getView();
		toolbarContainer = (ToolbarContainer) getView().findViewById(
				R.id.liveViewToolbar);
		toolbarContainer.findViews();

		toolbar = toolbarContainer.getToolbar();

		toolbarContainer.setBackgroundResource(R.drawable.toolbar_bg);

		toolbarContainer.getToolBarLeftControler().setVisibility(View.VISIBLE);
		toolbarContainer.getToolBarRightControler().setVisibility(View.VISIBLE);

		controller.applyPlayMode();
	}

	@Override
	protected void bindListeners() {
		actions = new ArrayList<ToolbarItem>();
		actions.add(new ToolbarItem(ACTION_ENUM.CAPTURE_PIC,
				R.drawable.liveview_capturepic_selector));
		actions.add(new ToolbarItem(ACTION_ENUM.RECORD,
				R.drawable.liveview_record_selector));
		actions.add(new ToolbarItem(ACTION_ENUM.PTZ,
				R.drawable.liveview_ptz_selector));
		actions.add(new ToolbarItem(ACTION_ENUM.QUALITY,
				R.drawable.liveview_quality_selector));
		actions.add(new ToolbarItem(ACTION_ENUM.STOP_ALL,
				R.drawable.liveview_stop_selector));
		actions.add(new ToolbarItem(ACTION_ENUM.SOUND,
				R.drawable.liveview_sound_selector));
		// The voice talk button is added only when the server type is 0.
		if (CustomApplication.getInstance().getServerType() == 0) {
			actions.add(new ToolbarItem(ACTION_ENUM.VOICE_TALK,
					R.drawable.liveview_talkback_selector));
		}
		actions.add(new ToolbarItem(ACTION_ENUM.ENLARGE,
				R.drawable.liveview_enlarge_selector));
		actions.add(new ToolbarItem(ACTION_ENUM.FAVORITE,
				R.drawable.liveview_favorite_selector));
		if (!fisheyeHidden) {
			actions.add(new ToolbarItem(ACTION_ENUM.FISHEYE,
					R.drawable.liveview_fisheye_selector));
		}
		// toolbar的itemlayout的宽度是根据屏幕宽度和item个数动态确定的(要显示的工具栏数目(小的))
		int size;
		// The list holds 8 to 10 items. For example, if visibleItemCount were 5, size would be 5,
		// and if it were 12, size would equal the item count.
		if (actions.size() > Toolbar.visibleItemCount) {
			size = Toolbar.visibleItemCount;
		} else {
			size = actions.size();
		}
		// 获得分辨率的宽度
		int width = CustomApplication.getInstance().getScreenMetrics().isTablet() ? getContext()
				.getResources().getDisplayMetrics().heightPixels / size
				: getContext().getResources().getDisplayMetrics().widthPixels
						/ size;
		// The same list is passed for both item arguments.
		toolbar.setItems(actions, actions, width);
	}

	@Override
	protected void loadData() {
		ToolbarItemClickHandler listener = new ToolbarItemClickHandler(this);
		toolbar.setOnItemClickListener(listener);
	}

	@Override
	public void onModeSwitched(boolean hidden) {
		this.fisheyeHidden = hidden;
	}

	/**
	 * Only the FISHEYE button changes. resetActionStates disables it again.
	 */
	public void setFisheyeEnabled(boolean enabled) {
		toolbar.setActionImageButtonEnable(ACTION_ENUM.FISHEYE, enabled);
	}

	/**
	 * Capture, record, stop-all, enlarge and favorite are left as they are. VOICE_TALK is reset
	 * even when its button was never added.
	 */
	public void resetActionStates() {
		toolbar.setActionImageButtonEnable(ACTION_ENUM.SOUND, true);
		toolbar.setActionImageButtonSelected(ACTION_ENUM.SOUND, false);
		toolbar.setActionImageButtonEnable(ACTION_ENUM.VOICE_TALK, true);
		toolbar.setActionImageButtonSelected(ACTION_ENUM.VOICE_TALK, false);
		toolbar.setActionImageButtonEnable(ACTION_ENUM.QUALITY, true);
		toolbar.setActionImageButtonSelected(ACTION_ENUM.QUALITY, false);
		toolbar.setActionImageButtonEnable(ACTION_ENUM.PTZ, true);
		toolbar.setActionImageButtonSelected(ACTION_ENUM.PTZ, false);
		toolbar.setActionImageButtonEnable(ACTION_ENUM.FISHEYE, false);
	}
}
