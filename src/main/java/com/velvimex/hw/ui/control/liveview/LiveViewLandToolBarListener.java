/*
 * Routes landscape live-view toolbar clicks to the callback held by a LandToolbarView. Each click
 * reads the action from the pressed button's item data, writes a debug log line, and then calls
 * the single matching callback method. The listener keeps no state of its own beyond the view
 * reference set in the constructor.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.component.ActionClickListener;
import com.velvimex.hw.ui.component.Toolbar;

/**
 * 事件分发
 */
class LiveViewLandToolBarListener implements ActionClickListener {

    /**
     * module.callback is read again on every click, not stored here, so any callback assigned to
     * the view later is the one that gets called.
     */
    final LandToolbarView module;

    LiveViewLandToolBarListener(LandToolbarView module) {
        this.module = module;
    }

    @Override
    public void onActionClick(Toolbar.ActionImageButton which) {
        // The action is an enum, so switching on a null action would throw a NullPointerException
        // before any case is reached.
        switch (which.getItemData().getAction()) {
            case CAPTURE_PIC://抓图
                LogUtil.debug("LiveViewLandToolBarViewModule", "点击抓图");
                module.callback.onCapture();
                break;
            case RECORD://录像
                LogUtil.debug("LiveViewLandToolBarViewModule", "点击录像");
                module.callback.onRecord();
                break;
            case PTZ://云台
                LogUtil.debug("LiveViewLandToolBarViewModule", "点击云台");
                module.callback.onPtz();
                break;
            case QUALITY://画面质量
                LogUtil.debug("LiveViewLandToolBarViewModule", "点击画面质量");
                module.callback.onQuality();
                break;
            case STOP_ALL://停止所有画面
                LogUtil.debug("LiveViewLandToolBarViewModule",
                        "点击停止所有画面");
                module.callback.onStopAll();
                break;
            case SOUND://音频
                LogUtil.debug("LiveViewLandToolBarViewModule", "点击声音");
                module.callback.onSound();
                break;
            case ENLARGE://电子放大
                LogUtil.debug("LiveViewLandToolBarViewModule", "点击电子放大");
                module.callback.onEnlarge();
                break;
            case FAVORITE://收藏夹
                LogUtil.debug("LiveViewLandToolBarViewModule", "点击收藏");
                module.callback.onFavorite();
                break;
            case FISHEYE://鱼眼
                LogUtil.debug("LiveViewLandToolBarViewModule", "点击鱼眼");
                module.callback.onFisheye();
                break;
            case VOICE_TALK: //对讲
                LogUtil.debug("LiveViewLandToolBarViewModule", "点击语音对讲");
                module.callback.onVoiceTalk();
                break;
            // Actions with no case here are ignored: nothing is logged and no callback is called.
            default:
                break;
        }
    }
}
