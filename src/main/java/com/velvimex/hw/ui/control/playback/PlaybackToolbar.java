/*
 * Builds and drives the playback toolbar. Two parallel action lists, one with portrait icons and
 * one with landscape icons, are filled once and handed to the Toolbar widget, with the list for
 * the current orientation first. switchLayout redoes background and item sizing for an
 * orientation. updateFromStatus copies a window's record, sound, pause, fisheye and speed state
 * onto the buttons, and ToolbarItemClickListener forwards clicks to actionListener.
 */
package com.velvimex.hw.ui.control.playback;

import android.content.Context;
import android.view.View;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.ui.component.Toolbar;
import com.velvimex.hw.ui.component.ToolbarContainer;
import com.velvimex.hw.ui.component.ToolbarItem;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.PLAYBACK_SPEED;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.control.PlayModePresenter;
import com.velvimex.hw.ui.control.base.BaseViewModule;
import com.velvimex.hw.ui.control.callback.ModeSwitchListener;
import com.velvimex.hw.ui.control.entity.PlaybackState;
import com.stareyes.hw.R;

import java.util.ArrayList;

public class PlaybackToolbar extends BaseViewModule implements ModeSwitchListener {

    private ToolbarContainer toolbarContainer;
    private Toolbar toolbar;
    ToolbarListener actionListener;

    /**
     * Both lists hold the same actions in the same order; updateSpeedIcons relies on PLAY_SPEED
     * being at index 3 in each.
     */
    public ArrayList<ToolbarItem> portraitActions = new ArrayList<ToolbarItem>();
    public ArrayList<ToolbarItem> landscapeActions = new ArrayList<ToolbarItem>();

    /**
     * Read only in buildActionLists; when true, FISHEYE is left out of both lists. onModeSwitched
     * sets it, but a call made after the lists are built does not change them.
     */
    private boolean fisheyeHidden = false;
    private PlayModePresenter playModePresenter;
    private boolean flagTwo = false;
    private boolean flagThree = false;

    public PlaybackToolbar(Context appContext, View targetView) {
        super(appContext, targetView);
    }

    public static PlaybackToolbar create(Context appContext, View targetView) {
        PlaybackToolbar toolbar = new PlaybackToolbar(appContext, targetView);
        toolbar.initialize();
        return toolbar;
    }

    @Override
    protected void setupViews() {
        toolbarContainer = (ToolbarContainer) getView();
        bindToolbar();
        playModePresenter = new PlayModePresenter(this);
        playModePresenter.applyPlayMode();
    }

    @Override
    protected void bindListeners() {
        // The lists must be filled before showPortraitToolbar, which divides the screen width by
        // their size.
        buildActionLists();
        showPortraitToolbar();
    }

    @Override
    protected void loadData() {
        ToolbarItemClickListener actionClickListener = new ToolbarItemClickListener(this);
        toolbar.setOnItemClickListener(actionClickListener);
    }

    /**
     * Seven actions always go into each list, with FISHEYE added as an eighth when fisheyeHidden
     * is false, so neither list is ever empty.
     */
    private void buildActionLists() {
        portraitActions.add(new ToolbarItem(Toolbar.ACTION_ENUM.CAPTURE_PIC, R.drawable.liveview_capturepic_selector));
        portraitActions.add(new ToolbarItem(Toolbar.ACTION_ENUM.RECORD, R.drawable.playback_cut_s));
        portraitActions.add(new ToolbarItem(Toolbar.ACTION_ENUM.PLAY_PAUSE, R.drawable.playback_playpause_s));
        portraitActions.add(new ToolbarItem(Toolbar.ACTION_ENUM.PLAY_SPEED, R.drawable.playback_speed_s));
        portraitActions.add(new ToolbarItem(Toolbar.ACTION_ENUM.STOP_ALL, R.drawable.liveview_stop_selector));
        portraitActions.add(new ToolbarItem(Toolbar.ACTION_ENUM.SOUND, R.drawable.liveview_sound_selector));
        portraitActions.add(new ToolbarItem(Toolbar.ACTION_ENUM.ENLARGE, R.drawable.liveview_enlarge_selector));

        landscapeActions.add(new ToolbarItem(Toolbar.ACTION_ENUM.CAPTURE_PIC, R.drawable.landscape_capturepic_selector));
        landscapeActions.add(new ToolbarItem(Toolbar.ACTION_ENUM.RECORD, R.drawable.fullscreen_playback_cut_s));
        landscapeActions.add(new ToolbarItem(Toolbar.ACTION_ENUM.PLAY_PAUSE, R.drawable.fullscreen_playback_playpause_s));
        landscapeActions.add(new ToolbarItem(Toolbar.ACTION_ENUM.PLAY_SPEED, R.drawable.fullscreen_playback_speed_s));
        landscapeActions.add(new ToolbarItem(Toolbar.ACTION_ENUM.STOP_ALL, R.drawable.landscape_stop_selector));
        landscapeActions.add(new ToolbarItem(Toolbar.ACTION_ENUM.SOUND, R.drawable.landscape_sound_selector));
        landscapeActions.add(new ToolbarItem(Toolbar.ACTION_ENUM.ENLARGE, R.drawable.landscape_enlarge_selector));

        if (!fisheyeHidden) {
            portraitActions.add(new ToolbarItem(Toolbar.ACTION_ENUM.FISHEYE, R.drawable.liveview_fisheye_selector));
            landscapeActions.add(new ToolbarItem(Toolbar.ACTION_ENUM.FISHEYE, R.drawable.landscape_fisheye_selector));
        }
    }

    private void bindToolbar() {
        toolbarContainer.findViews();
        toolbar = toolbarContainer.getToolbar();
    }

    private void showPortraitToolbar() {
        toolbarContainer.getToolBarRightControler().setVisibility(View.VISIBLE);
        toolbarContainer.getToolBarLeftControler().setVisibility(View.VISIBLE);
        toolbarContainer.setBackgroundResource(R.drawable.toolbar_bg);
        // Items share the screen width, capped at Toolbar.visibleItemCount slots. Example: with 8
        // actions, a cap of 5 and a 1080-pixel-wide screen, visibleItems is 5 and each item is 216
        // pixels wide; with a cap of 10 it would be 8 items of 135 pixels.
        int visibleItems = portraitActions.size() > Toolbar.visibleItemCount ? Toolbar.visibleItemCount : portraitActions.size();
        int itemWidth = getContext().getResources().getDisplayMetrics().widthPixels / visibleItems;
        // The portrait list is passed first and the landscape list second; showLandscapeToolbar
        // passes them in the opposite order.
        toolbarContainer.getToolbar().setItems(portraitActions, landscapeActions, itemWidth);
    }

    private void showLandscapeToolbar() {
        toolbarContainer.getToolBarRightControler().setVisibility(View.INVISIBLE);
        toolbarContainer.getToolBarLeftControler().setVisibility(View.INVISIBLE);
        // Colour 0 is fully transparent ARGB. These calls clear the background colour of the view
        // returned by getRootView before the landscape drawable is applied to the container.
        toolbarContainer.getRootView().getRootView().getRootView().getRootView().setBackgroundColor(0);
        toolbarContainer.getRootView().getRootView().getRootView().setBackgroundColor(0);
        toolbarContainer.getRootView().getRootView().setBackgroundColor(0);
        toolbarContainer.getRootView().setBackgroundColor(0);
        toolbarContainer.setBackgroundResource(R.drawable.toolbar_landscape_bg);

        // Landscape width is split into the action count plus two slots, with no cap. Example: 8
        // actions on a 1920-pixel-wide screen gives 1920 / 10 = 192 pixels per item.
        int landscapeItem = getContext().getResources().getDisplayMetrics().widthPixels / (landscapeActions.size() + 2);
        toolbarContainer.getToolbar().setItems(landscapeActions, portraitActions, landscapeItem);
    }

    public void switchLayout(boolean isLandscape) {
        if (isLandscape) {
            showLandscapeToolbar();
        } else {
            showPortraitToolbar();
        }
    }

    /**
     * A speed with no case below falls back to the 1x icons, and a null speed throws
     * NullPointerException at the switch.
     */
    public void updateSpeedIcons(PLAYBACK_SPEED speed) {
        int portraitIcon;
        int landscapeIcon;
        switch (speed) {
            case QUARTER:
                portraitIcon = R.drawable.playback_controlbar_speed_quarter_s;
                landscapeIcon = R.drawable.fullscreen_playback_speed_quarter_s;
                break;
            case HALF:
                portraitIcon = R.drawable.playback_controlbar_speed_half_s;
                landscapeIcon = R.drawable.fullscreen_playback_speed_half_s;
                break;
            case ONE:
                portraitIcon = R.drawable.playback_controlbar_speed_one_s;
                landscapeIcon = R.drawable.fullscreen_playback_speed_one_s;
                break;
            case DOUBLE:
                portraitIcon = R.drawable.playback_controlbar_speed_double_s;
                landscapeIcon = R.drawable.fullscreen_playback_speed_double_s;
                break;
            case FOURFOLD:
                portraitIcon = R.drawable.playback_controlbar_speed_fourfold_s;
                landscapeIcon = R.drawable.fullscreen_playback_speed_fourfold_s;
                break;
            default:
                portraitIcon = R.drawable.playback_controlbar_speed_one_s;
                landscapeIcon = R.drawable.fullscreen_playback_speed_one_s;
                break;
        }

        // Index 3 is PLAY_SPEED in both lists as buildActionLists orders them. Inserting or moving
        // actions ahead of it would badge the wrong item.
        ToolbarItem portraitSpeedItem = portraitActions.get(3);
        ToolbarItem landscapeSpeedItem = landscapeActions.get(3);
        portraitSpeedItem.setBadge(portraitIcon);
        landscapeSpeedItem.setBadge(landscapeIcon);

        // The badges above change the stored items. The speed button on screen is also repainted
        // directly, and a null result skips that step.
        Toolbar.ActionImageButton speedButton = toolbar.findActionButton(Toolbar.ACTION_ENUM.PLAY_SPEED);
        if (speedButton != null) {
            // This is the same landscape test PlaybackSpeedBar uses to choose its
            // landscape root.
            if (CustomApplication.getInstance().getScreenMetrics().isLandscape()) {
                speedButton.setBackgroundResource(landscapeIcon);
            } else {
                speedButton.setBackgroundResource(portraitIcon);
            }
        }
    }

    public void updateFromStatus(WindowStruct window) {
        PlaybackState param = window.getWindowParam();
        // Only a PLAYING or PAUSE window has its state shown; every other status resets the
        // buttons. PLAY_PAUSE is selected while paused, and FISHEYE is enabled only when
        // getFishType2() is not -1.
        if (window.getWindowStatus() == WindowStatusEnum.PLAYING || window.getWindowStatus() == WindowStatusEnum.PAUSE) {
            toolbar.setActionImageButtonSelected(Toolbar.ACTION_ENUM.RECORD, param.isRecording());
            toolbar.setActionImageButtonSelected(Toolbar.ACTION_ENUM.SOUND, param.isSoundOn());
            toolbar.setActionImageButtonSelected(Toolbar.ACTION_ENUM.PLAY_PAUSE, window.getWindowStatus() != WindowStatusEnum.PLAYING);
            toolbar.setActionImageButtonEnable(Toolbar.ACTION_ENUM.FISHEYE, window.getFishType2() != -1);
            // Feeds the button's current selected state back into itself, so fisheye selection is
            // kept as it is rather than read from the window.
            toolbar.setActionImageButtonSelected(Toolbar.ACTION_ENUM.FISHEYE, isActionSelected(Toolbar.ACTION_ENUM.FISHEYE));
            updateSpeedIcons(window.getPlaybackSpeed());
        } else {
            resetToolbar();
        }
    }

    public boolean isActionSelected(Toolbar.ACTION_ENUM action) {
        return toolbar.isActionSelected(action);
    }

    public boolean isActionEnabled(Toolbar.ACTION_ENUM action) {
        return toolbar.isActionEnabled(action);
    }

    /**
     * Clears selection on the stateful actions, disables FISHEYE and puts the speed icons back to
     * 1x.
     */
    public void resetToolbar() {
        toolbar.setActionImageButtonSelected(Toolbar.ACTION_ENUM.SOUND, false);
        toolbar.setActionImageButtonSelected(Toolbar.ACTION_ENUM.ENLARGE, false);
        toolbar.setActionImageButtonSelected(Toolbar.ACTION_ENUM.SOUND, false);
        toolbar.setActionImageButtonSelected(Toolbar.ACTION_ENUM.PLAY_PAUSE, false);
        toolbar.setActionImageButtonSelected(Toolbar.ACTION_ENUM.RECORD, false);
        toolbar.setActionImageButtonSelected(Toolbar.ACTION_ENUM.PLAY_SPEED, false);
        toolbar.setActionImageButtonEnable(Toolbar.ACTION_ENUM.FISHEYE, false);
        updateSpeedIcons(PLAYBACK_SPEED.ONE);
    }

    public void setActionListener(ToolbarListener listener) {
        actionListener = listener;
    }

    public void setActionSelected(Toolbar.ACTION_ENUM action, boolean selected) {
        toolbar.setActionImageButtonSelected(action, selected);
    }

    public void setActionEnabled(Toolbar.ACTION_ENUM action, boolean enabled) {
        toolbar.setActionImageButtonEnable(action, enabled);
    }

    @Override
    public void onModeSwitched(boolean isLandscape) {
        // Only stores the flag; the action lists are not rebuilt here.
        fisheyeHidden = isLandscape;
    }
}
