/*
 * Maps each clicked toolbar action to the matching LiveViewCallback method on the owning
 * LiveViewToolbar's actionListener, logging a debug line first. Actions with no case here do
 * nothing.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.component.ActionClickListener;
import com.velvimex.hw.ui.component.Toolbar.ACTION_ENUM;
import com.velvimex.hw.ui.component.Toolbar.ActionImageButton;

/**
 * 
 * 工具栏的某个选项被点击时执行，作用相当于代理模式
 * 
 */
class ToolbarItemClickHandler implements ActionClickListener {

	final LiveViewToolbar view;

	ToolbarItemClickHandler(LiveViewToolbar viewItem) {
		this.view = viewItem;
	}

	@Override
	public void onActionClick(ActionImageButton actionImageButton) {

		ACTION_ENUM actionEnum = actionImageButton.getItemData().getAction();
		switch (actionEnum) {
		case CAPTURE_PIC:
			LogUtil.debug("LiveViewToolBarViewModule", "点击抓图");
			// actionListener is read at click time, so a listener set after loadData is still
			// used. A null listener here throws a NullPointerException.
			view.actionListener.onCapture();
			break;
		case RECORD:
			LogUtil.debug("LiveViewToolBarViewModule", "点击录像");
			view.actionListener.onRecord();
			break;
		case PTZ:
			LogUtil.debug("LiveViewToolBarViewModule", "点击云台");
			view.actionListener.onPtz();
			break;
		case QUALITY:
			LogUtil.debug("LiveViewToolBarViewModule", "点击画面质量");
			view.actionListener.onQuality();
			break;
		case STOP_ALL:
			LogUtil.debug("LiveViewToolBarViewModule", "点击停止所有画面");
			view.actionListener.onStopAll();
			break;
		case SOUND:
			LogUtil.debug("LiveViewToolBarViewModule", "点击声音");
			view.actionListener.onSound();
			break;
		case ENLARGE:
			LogUtil.debug("LiveViewToolBarViewModule", "点击电子放大");
			view.actionListener.onEnlarge();
			break;
		case FAVORITE:
			LogUtil.debug("LiveViewToolBarViewModule", "点击收藏");
			view.actionListener.onFavorite();
			break;
		case FISHEYE:
			LogUtil.debug("LiveViewToolBarViewModule", "点击鱼眼");
			view.actionListener.onFisheye();
			break;
		// This case is reached only when the VOICE_TALK item was added, which LiveViewToolbar does
		// for server type 0.
		case VOICE_TALK:
			LogUtil.debug("LiveViewToolBarViewModule", "点击语音对讲");
			view.actionListener.onVoiceTalk();
			break;
		default:
			break;
		}
	}
}
