/*
 * Maps each toolbar button click to the matching ToolbarListener method on the owning
 * PlaybackToolbar, writing a debug log line first.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.component.ActionClickListener;
import com.velvimex.hw.ui.component.Toolbar;

class ToolbarItemClickListener implements ActionClickListener {

    final PlaybackToolbar owner;

    ToolbarItemClickListener(PlaybackToolbar owner) {
        this.owner = owner;
    }

    @Override
    public void onActionClick(Toolbar.ActionImageButton button) {
        // actionListener is read without a null check, so a click before setActionListener throws
        // NullPointerException. An action with no case below is ignored, and PLAY_SPEED calls
        // onSpeedUpClicked.
        switch (button.getItemData().getAction()) {
            case CAPTURE_PIC:
                LogUtil.debug("PlaybackToolbarViewModule", "点击抓图");
                owner.actionListener.onCaptureClicked();
                break;
            case RECORD:
                LogUtil.debug("PlaybackToolbarViewModule", "点击录像");
                owner.actionListener.onRecordClicked();
                break;
            case PLAY_PAUSE:
                LogUtil.debug("PlaybackToolbarViewModule", "暂停回放");
                owner.actionListener.onPauseResumeClicked();
                break;
            case PLAY_SPEED:
                LogUtil.debug("PlaybackToolbarViewModule", "回放速度");
                owner.actionListener.onSpeedUpClicked();
                break;
            case STOP_ALL:
                LogUtil.debug("PlaybackToolbarViewModule", "点击停止所有画面");
                owner.actionListener.onStopClicked();
                break;
            case SOUND:
                LogUtil.debug("PlaybackToolbarViewModule", "点击声音");
                owner.actionListener.onSoundClicked();
                break;
            case ENLARGE:
                LogUtil.debug("PlaybackToolbarViewModule", "点击电子放大");
                owner.actionListener.onEnlargeClicked();
                break;
            case FISHEYE:
                LogUtil.debug("PlaybackToolbarViewModule", "点击鱼眼");
                owner.actionListener.onFishEyeClicked();
                break;
        }
    }
}
