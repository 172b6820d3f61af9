/*
 * Builds the landscape live-view toolbar, a row of action buttons whose set depends on the server
 * type and the fisheye flag. The buttons are spaced along the screen width in landscape and the
 * height otherwise. setupViews finds the toolbar in its container, hides the container's left and
 * right controls, creates a PlayModePresenter with this view as its mode-switch listener and calls
 * applyPlayMode. bindListeners builds the item list and hands it to the toolbar, and loadData
 * attaches a LiveViewLandToolBarListener for taps. Callers then drive button state through
 * resetToolbarState, setActionSelected and setFisheyeEnabled.
 */
package com.velvimex.hw.ui.control.liveview;

import android.content.Context;
import android.view.View;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.ui.component.Toolbar;
import com.velvimex.hw.ui.component.ToolbarContainer;
import com.velvimex.hw.ui.component.ToolbarItem;
import com.velvimex.hw.ui.control.PlayModePresenter;
import com.velvimex.hw.ui.control.base.BaseViewModule;
import com.velvimex.hw.ui.control.callback.LiveViewCallback;
import com.velvimex.hw.ui.control.callback.ModeSwitchListener;
import com.stareyes.hw.R;

import java.util.ArrayList;

/**
 * 工具栏模块
 * 
 * <b>LandToolbarView.java</b>
 */
public class LandToolbarView extends BaseViewModule implements ModeSwitchListener{
	
    /**
     * <b>Function</b><br>
     * &nbsp;&nbsp;&nbsp;&nbsp;构造函数<br>
     *
     * <br><b>Precondition</b><br>无<br>
     *
     * @param parent Context
     * @param contentView  View
     */
    public LandToolbarView(Context parent, View contentView)
    {
        super(parent, contentView);
    }
    
    /**
     * <b>Function</b><br>
     * &nbsp;&nbsp;&nbsp;&nbsp;创建一个LandToolbarView.<br>
     *
     * <br><b>Precondition</b><br>无<br>
     *
     * @return LandToolbarView
     */
    public static LandToolbarView create(Context context, View contentView)
    {
        LandToolbarView instance = 
                new LandToolbarView(context, contentView);
        
        instance.initialize();
        
        return instance;
    }
    
    @Override
    protected void setupViews()
    {
    	// The presenter is created before the toolbar is looked up, and applyPlayMode runs last.
    	// fisheyeHidden, which bindListeners reads, changes only through onModeSwitched.
    	this.controller = new PlayModePresenter(this);
    	
        this.toolbarContainer =
                (ToolbarContainer) getView().findViewById(R.id.liveViewToolbar);
        this.toolbarContainer.findViews();
        this.toolbar = this.toolbarContainer.getToolbar();
        this.toolbarContainer
                .setBackgroundResource(R.drawable.toolbar_landscape_bg);
        
        this.toolbarContainer.getToolBarLeftControler().setVisibility(View.GONE);
        this.toolbarContainer.getToolBarRightControler().setVisibility(View.GONE);
        
        controller.applyPlayMode();
    }
    
    @Override
    protected void bindListeners()
    {
        // The list is rebuilt from scratch on each call, and the same list is passed to setItems
        // twice below.
        this.actionItems = new ArrayList<ToolbarItem>();
        
        this.actionItems.add(new ToolbarItem(Toolbar.ACTION_ENUM.CAPTURE_PIC,
                R.drawable.landscape_capturepic_selector));
        this.actionItems
                .add(new ToolbarItem(Toolbar.ACTION_ENUM.RECORD, R.drawable.landscape_record_selector));
        this.actionItems.add(new ToolbarItem(Toolbar.ACTION_ENUM.PTZ,
                R.drawable.landscape_ptz_selector));
        this.actionItems.add(new ToolbarItem(Toolbar.ACTION_ENUM.QUALITY,
                R.drawable.landscape_quality_selector));
        this.actionItems.add(new ToolbarItem(Toolbar.ACTION_ENUM.STOP_ALL,
                R.drawable.landscape_stop_selector));
        this.actionItems.add(new ToolbarItem(Toolbar.ACTION_ENUM.SOUND,
                R.drawable.landscape_sound_selector));
        
        // VOICE_TALK depends on getServerType() returning 0, so the item count, and with it
        // the spacing below, can differ by one.
        if(0 == CustomApplication.getInstance().getServerType())
        {
            this.actionItems.add(new ToolbarItem(Toolbar.ACTION_ENUM.VOICE_TALK,
                    R.drawable.landscape_talkback_selector));
        }
        
        this.actionItems.add(new ToolbarItem(Toolbar.ACTION_ENUM.ENLARGE,
                R.drawable.landscape_enlarge_selector));
        this.actionItems.add(new ToolbarItem(Toolbar.ACTION_ENUM.FAVORITE, R.drawable.landscape_favorite_selector));

            // The flag is read once here. A later onModeSwitched updates it but does not rebuild
            // the list, so the FISHEYE item reflects only the value at this point.
            if(!fisheyeHidden){
            	this.actionItems.add(new ToolbarItem(Toolbar.ACTION_ENUM.FISHEYE, 
            			R.drawable.landscape_fisheye_selector));
            }
            
            // The item count is 8 to 10, depending on VOICE_TALK and FISHEYE, and two extra slots
            // are added to the divisor. Example: 10 items on a 1920-pixel-wide landscape screen
            // give 1920 / 12 = 160, while 8 items give 1920 / 10 = 192. Integer division drops any
            // remainder.
            int step = 0;
            
            if(CustomApplication.getInstance().getScreenMetrics().isLandscape())
            {
                step = getContext().getResources().getDisplayMetrics().widthPixels/(this.actionItems.size() +2);
            }
            else
            {
                step = getContext().getResources().getDisplayMetrics().heightPixels/(this.actionItems.size() +2);
            }
        
        this.toolbar.setItems(
                this.actionItems,
                this.actionItems, step);
    }
    
    @Override
    protected void loadData()
    {
        LiveViewLandToolBarListener listener =
                new LiveViewLandToolBarListener(LandToolbarView.this);
        this.toolbar.setOnItemClickListener(listener);
    }
    
    /**
     * <b>Function</b><br>
     * &nbsp;&nbsp;&nbsp;&nbsp;恢复工具栏<br>
     * 
     * <b>Precondition</b><br>
     * 无<br>
     */
    public void resetToolbarState()
    {
        // SOUND, VOICE_TALK, QUALITY and PTZ are re-enabled and cleared, while FISHEYE is disabled
        // rather than cleared. Only setFisheyeEnabled turns FISHEYE back on. The VOICE_TALK calls
        // are made even when bindListeners left that item out.
        this.toolbar.setActionImageButtonEnable(Toolbar.ACTION_ENUM.SOUND, true);
        this.toolbar.setActionImageButtonSelected(Toolbar.ACTION_ENUM.SOUND, false);
        this.toolbar.setActionImageButtonEnable(Toolbar.ACTION_ENUM.VOICE_TALK, true);
        this.toolbar.setActionImageButtonSelected(Toolbar.ACTION_ENUM.VOICE_TALK, false);
        this.toolbar.setActionImageButtonEnable(Toolbar.ACTION_ENUM.QUALITY, true);
        this.toolbar.setActionImageButtonSelected(Toolbar.ACTION_ENUM.QUALITY, false);
        this.toolbar.setActionImageButtonEnable(Toolbar.ACTION_ENUM.PTZ, true);
        this.toolbar.setActionImageButtonSelected(Toolbar.ACTION_ENUM.PTZ, false);
        this.toolbar.setActionImageButtonEnable(Toolbar.ACTION_ENUM.FISHEYE, false);
    }
    
    /**
     * <b>Function</b><br>
     * &nbsp;&nbsp;&nbsp;&nbsp;设置Action按钮是否选中<br>
     * 
     * <b>Precondition</b><br>
     * 无<br>
     * 
     * @param actionId Action Id
     * @param selected 是否选中
     */
    public void setActionSelected(Toolbar.ACTION_ENUM actionId, boolean selected)
    {
        this.toolbar.setActionImageButtonSelected(actionId, selected);
    }
    
    /**
     * <b>Function</b><br>
     * &nbsp;&nbsp;&nbsp;&nbsp;设置回调<br>
     * 
     * <b>Precondition</b><br>
     * 无<br>
     * 
     * @param callback Callback
     */
    public void setCallback(LiveViewCallback callback)
    {
        this.callback = callback;
    }

	@Override
	public void onModeSwitched(boolean fisheyeHidden) {
		// Only stores the flag; the toolbar is not rebuilt here.
		this.fisheyeHidden = fisheyeHidden;
	}
	
	public void setFisheyeEnabled(boolean enabled){
		this.toolbar.setActionImageButtonEnable(
				Toolbar.ACTION_ENUM.FISHEYE, enabled);
	}
    
    /**
     * 工具栏
     */
    private Toolbar toolbar;
    
    /**
     * <b>Property</b><br>
     * &nbsp;&nbsp;&nbsp;&nbsp;工具栏容器<br>
     *
     */
    private ToolbarContainer toolbarContainer;
    
    /**
     * <b>Property</b>.<br>
     *      &nbsp;&nbsp;&nbsp;&nbsp;Action集合<br><br>
     *
     */
    private ArrayList<ToolbarItem> actionItems;

    /**
     * 回调类<br>
     */
    LiveViewCallback callback;
    
    private PlayModePresenter controller;
    /**
     * Starts false, so FISHEYE is included unless onModeSwitched(true) arrives before
     * bindListeners builds the list.
     */
    private boolean fisheyeHidden = false;
}
