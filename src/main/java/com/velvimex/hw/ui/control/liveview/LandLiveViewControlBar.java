/*
 * Runs the landscape live-view control bar. It holds four panels in one content view:
 * split-screen, PTZ, stream quality and fisheye, and setControlBarType shows one panel at a time.
 * create builds the bar and calls initialize. setupViews looks up every view and seeds a four-pane
 * split with SD quality, and loadData points all seventeen buttons at this class's onClick.
 * onClick turns each tap into a numeric code for the SeekListener given to setControlListener, but
 * it never changes a highlight itself. Highlights change only when the caller reports state back
 * through setPageMode, updateQualityButtons or updateQualityState, setPtzButtonSelected and
 * setFisheyeSelected, which use the same codes.
 */
package com.velvimex.hw.ui.control.liveview;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvimex.hw.base.constant.LiveViewConstant;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.player.FECCorrectType;
import com.velvimex.hw.ui.control.base.BaseViewModule;
import com.velvimex.hw.ui.control.callback.SeekListener;
import com.stareyes.hw.R;

/**
 *      &nbsp;&nbsp;&nbsp;&nbsp;横屏LiveView控制条<br><br>
 */
public class LandLiveViewControlBar extends BaseViewModule implements View.OnClickListener
{
    /**
     * <b>构造函数.</b><br>
     * <b>Function</b><br>
     * &nbsp;&nbsp;&nbsp;&nbsp;创建一个LandLiveViewControlBar实例<br>
     * 
     * <b>Precondition</b><br>
     * 无<br>
     * 
     * @param   parent 父上下文
     * @param   contentView 视图
     */
    public LandLiveViewControlBar(Context parent, View contentView)
    {
        // Every view field stays null after construction alone, because the fields are assigned
        // only in setupViews.
        super(parent, contentView);
    }
    
    /**
     * <b>设计模式.根据上下文和contentView创建一个LandLiveViewControlBar.</b><br>
     *      &nbsp;&nbsp;&nbsp;&nbsp;根据上下文和View，创建一个LandLiveViewControlBar<br><br>
     *
     * @param context 应用程序的上下文
     * 
     * <pre>
     * <b>Precondition</b>无
     * <b>Postcondition</b>无
     * </pre>
     */
    public static LandLiveViewControlBar create(Context context, View contentView)
    {
        LandLiveViewControlBar  instance =
                new LandLiveViewControlBar(context, contentView);
        
        // Obtain the bar through this factory rather than the bare constructor, because the public
        // setters dereference view fields that start out null.
        instance.initialize();
        
        return instance;
    }
    
    /**
     * <b>更新码流按钮状态.</b><br>
     *      &nbsp;&nbsp;&nbsp;&nbsp;更新码流按钮状态<br><br>
     *
     * @param quality 码流
     * @param disableType 禁用类型
     * 
     * <pre>
     * <b>Precondition</b>无
     * <b>Postcondition</b>无
     * </pre>
     */
    public void updateQualityButtons(int quality,
            LiveViewConstant.QUALITY_DISABLE_TYPE disableType)
    {
        // 1.设置按钮选中
        switch(quality)
        {
            // Quality codes map to one selected text: 100 selects HD, 101 SD and 102 fluent, the
            // same codes onClick sends through onQualitySelected. Any other value leaves the
            // current selection unchanged.
            case 100:
                this.fluentText.setSelected(false);
                this.sdText.setSelected(false);
                this.hdText.setSelected(true);
                break;
            
            case 101:
                this.fluentText.setSelected(false);
                this.sdText.setSelected(true);
                this.hdText.setSelected(false);
                break;
                
            case 102:
                this.fluentText.setSelected(true);
                this.sdText.setSelected(false);
                this.hdText.setSelected(false);
                break;
            
            default:
                break;
        }
        
        // 2.设置按钮禁用
        switch(disableType)
        {
            // FLUENT, SD and HD each disable only their own button. The other two keep whatever
            // enabled state an earlier call gave them. A disabled button comes back only through a
            // later NONE or through updateQualityState.
            case FLUENT:
                this.fluentText.setEnabled(false);
                break;
            
            case SD:
                this.sdText.setEnabled(false);
                break;
            case HD:
                this.hdText.setEnabled(false);
                break;
            case NONE:
                this.fluentText.setEnabled(true);

                // NONE enables fluent and SD. HD stays disabled only when getServerType() is not 1
                // and the 9- or 16-picture split is selected. When the type is 1, the split mode
                // is ignored.
                if(1 != LocalConfigBusiness.getInstance().getServerType())
                {
                    // The split highlight is read at call time. When the split mode and the
                    // quality both change, call setPageMode first so that HD follows the new
                    // split. Example with server type 2: after setPageMode(3), NONE leaves HD
                    // disabled; after setPageMode(2), a second NONE call enables HD again.
                    if(this.pageNineImg.isSelected())
                    {
                        this.hdText.setEnabled(false);
                        this.sdText.setEnabled(true);
                    }
                    else if(this.pageSixteenImg.isSelected())
                    {
                        this.hdText.setEnabled(false);
                        this.sdText.setEnabled(true);
                    }
                    else
                    {
                        this.hdText.setEnabled(true);
                        this.sdText.setEnabled(true);
                    }
                }
                else
                {
                    this.hdText.setEnabled(true);
                    this.sdText.setEnabled(true);
                }
                
                break;
            
            default:
                break;
        }
    }

    /**
     * <b>设置PTZ按钮的选择状态.</b><br>
     *      &nbsp;&nbsp;&nbsp;&nbsp;设置PTZ按钮的选择状态<br><br>
     *
     * @param ptzButton PTZ按钮
     * @param isSelected 是否选择
     * 
     * <pre>
     * <b>Precondition</b>无
     * <b>Postcondition</b>无
     * </pre>
     */
    public void setPtzButtonSelected(int ptzButton, boolean isSelected)
    {
        // Codes 110 to 115 are the ones onClick passes to onPtzItemSelected. Codes 111 to 115 form
        // one exclusive group: setting any of them clears the other four. Passing false leaves the
        // whole group unselected. Code 110 (auto) is handled on its own and is never cleared by
        // the group. Code 116 is never sent by onClick and clears all six highlights. Unknown
        // codes change nothing.
        switch(ptzButton)
        {
            case 110:
                if(isSelected)
                {
                    this.ptzAutoImg.setSelected(true);
                }
                else
                {
                    this.ptzAutoImg.setSelected(false);
                }
                
                break;
                
            case 111:
                if(isSelected)
                {
                    this.focalLengthImg.setSelected(true);
                }
                else
                {
                    this.focalLengthImg.setSelected(false);
                }
                
                this.focusImg.setSelected(false);
                this.apertureImg.setSelected(false);
                this.presetPointImg.setSelected(false);
                this.ptz3DZoomImg.setSelected(false);
                
                break;
                
            case 112:
                if(isSelected)
                {
                    this.focusImg.setSelected(true);
                }
                else
                {
                    this.focusImg.setSelected(false);
                }
                
                this.focalLengthImg.setSelected(false);
                this.apertureImg.setSelected(false);
                this.presetPointImg.setSelected(false);
                this.ptz3DZoomImg.setSelected(false);
                
                break;
                
            case 113:
                if(isSelected)
                {
                    this.apertureImg.setSelected(true);
                }
                else
                {
                    this.apertureImg.setSelected(false);
                }
                
                this.focalLengthImg.setSelected(false);
                this.focusImg.setSelected(false);
                this.presetPointImg.setSelected(false);
                this.ptz3DZoomImg.setSelected(false);
                
                break;
                
            case 114:
                if(isSelected)
                {
                    this.presetPointImg.setSelected(true);
                }
                else
                {
                    this.presetPointImg.setSelected(false);
                }
                

                this.focalLengthImg.setSelected(false);
                this.focusImg.setSelected(false);
                this.apertureImg.setSelected(false);
                this.ptz3DZoomImg.setSelected(false);
                
                break;
            case 115:
                if(isSelected)
                {
                    this.ptz3DZoomImg.setSelected(true);
                }
                else
                {
                    this.ptz3DZoomImg.setSelected(false);
                }

                this.focalLengthImg.setSelected(false);
                this.focusImg.setSelected(false);
                this.apertureImg.setSelected(false);
                this.presetPointImg.setSelected(false);

                break;
                
            case 116:
                this.ptzAutoImg.setSelected(false);
                this.focalLengthImg.setSelected(false);
                this.focusImg.setSelected(false);
                this.apertureImg.setSelected(false);
                this.presetPointImg.setSelected(false);
                this.ptz3DZoomImg.setSelected(false);
                
                break;
            
            default:
                break;
        }
    }
    
    /**
     * <b>更新码流按钮.</b><br>
     *      &nbsp;&nbsp;&nbsp;&nbsp;更新码流按钮状态<br><br>
     *
     * @param quality Quality
     * @param hdEnabled HD
     * @param sdEnabled SD
     * @param fluentEnabled Fluent
     * 
     * <pre>
     * <b>Precondition</b>无<br>
     * <b>Postcondition</b>无<br>
     * </pre>
     */
    public void updateQualityState(int quality, boolean hdEnabled,
            boolean sdEnabled, boolean fluentEnabled)
    {
        // 1.设置按钮选中
        switch(quality)
        {
            // Same code-to-highlight mapping as updateQualityButtons; an unknown code keeps the
            // current highlight.
            case 100:
                this.fluentText.setSelected(false);
                this.sdText.setSelected(false);
                this.hdText.setSelected(true);
                break;
            
            case 101:
                this.fluentText.setSelected(false);
                this.sdText.setSelected(true);
                this.hdText.setSelected(false);
                break;
                
            case 102:
                this.fluentText.setSelected(true);
                this.sdText.setSelected(false);
                this.hdText.setSelected(false);
                break;
            
            default:
                break;
        }
        
        // 2.设置按钮禁用状态
        if(!hdEnabled)
        {
            // Unlike updateQualityButtons, each button's enabled state comes straight from its
            // flag, with no check of server type or split mode. This call therefore fully replaces
            // any earlier disable, for example one left by a FLUENT, SD or HD disable type.
            this.hdText.setEnabled(false);
        }
        else
        {
            this.hdText.setEnabled(true);
        }
        
        if(!sdEnabled)
        {
            this.sdText.setEnabled(false);
        }
        else
        {
            this.sdText.setEnabled(true);
        }

        if(!fluentEnabled)
        {
            this.fluentText.setEnabled(false);
        }
        else
        {
            this.fluentText.setEnabled(true);
        }
    }
    
    /**
     * <b>Function</b><br>
     * &nbsp;&nbsp;&nbsp;&nbsp;设置控制条类型<br>
     * 
     * <b>Precondition</b><br>
     * 无<br>
     * 
     * @param controlBarType ControlBarType
     */
    public void setControlBarType(LiveViewConstant.CONTROL_BAR_TYPE controlBarType)
    {
        // All four panels are hidden first, so at most one is visible afterwards. A type outside
        // the four cases leaves the whole bar hidden.
        this.splitPageFrame.setVisibility(View.GONE);
        this.ptzFrame.setVisibility(View.GONE);
        this.qualityFrame.setVisibility(View.GONE);
        this.fisheyeFrame.setVisibility(View.GONE);
        
        switch(controlBarType)
        {
            case SPLIT_PAGE:
                this.splitPageFrame.setVisibility(View.VISIBLE);
                
                break;
                
            case PTZ:
                this.ptzFrame.setVisibility(View.VISIBLE);
                
                break;

            case QUALITY:
                this.qualityFrame.setVisibility(View.VISIBLE);
                
                break;

            case FISH_EYE:
                this.fisheyeFrame.setVisibility(View.VISIBLE);
                
                break;
            
            default:
                break;
        }
    }
    
    /**
     * <b>设置监听类.</b><br>
     *      &nbsp;&nbsp;&nbsp;&nbsp;设置监听类<br><br>
     *
     * @param controlListener SeekListener
     * 
     * <pre>
     * <b>Precondition</b>无<br>
     * <b>Postcondition</b>无<br>
     * </pre>
     */
    public void setControlListener(SeekListener controlListener)
    {
        // Replaces any earlier listener. onClick calls it without a null check, so it must be set
        // before the first tap on any of the seventeen buttons.
        this.listener = controlListener;
    }
    
    /**
     * <b>Function</b><br>
     * &nbsp;&nbsp;&nbsp;&nbsp;设置分屏模式<br>
     * 
     * <b>Precondition</b><br>
     * 无<br>
     * 
     * @param pageMode 分屏模式
     */
    public void setPageMode(int pageMode)
    {
        switch(pageMode)
        {
            // 1, 2, 3 and 4 select the pageOne, pageFour, pageNine and pageSixteen images, the
            // same codes onClick sends through onSplitModeSelected. Other values leave the
            // selection unchanged.
            case 1:
                // Each case writes all four images, so a known code leaves exactly one split image
                // highlighted. updateQualityButtons later reads the nine and sixteen highlights
                // when it applies NONE.
                this.pageOneImg.setSelected(true);
                this.pageFourImg.setSelected(false);
                this.pageNineImg.setSelected(false);
                this.pageSixteenImg.setSelected(false);
                
                break;

            case 2:
                this.pageOneImg.setSelected(false);
                this.pageFourImg.setSelected(true);
                this.pageNineImg.setSelected(false);
                this.pageSixteenImg.setSelected(false);
                
                break;

            case 3:
                this.pageOneImg.setSelected(false);
                this.pageFourImg.setSelected(false);
                this.pageNineImg.setSelected(true);
                this.pageSixteenImg.setSelected(false);
                
                break;
            
            case 4:
                this.pageOneImg.setSelected(false);
                this.pageFourImg.setSelected(false);
                this.pageNineImg.setSelected(false);
                this.pageSixteenImg.setSelected(true);
                
                break;

            default:
                break;
        }
    }
    
    /**
     * <b>设置鱼眼模式选中.</b><br>
     *      &nbsp;&nbsp;&nbsp;&nbsp;设置鱼眼模式选中<br><br>
     *
     * @param fisheyeMode 鱼眼模式
     * @param selected 是否选中
     * 
     * <pre>
     * <b>Precondition</b>无<br>
     * <b>Postcondition</b>无<br>
     * </pre>
     */
    public void setFisheyeSelected(int fisheyeMode, boolean selected)
    {
        // All four are cleared first, so at most one fisheye image is highlighted. Passing
        // selected=false, or a mode outside the four cases, leaves none highlighted.
        this.fisheye180Img.setSelected(false);
        this.fisheye360Img.setSelected(false);
        this.wideangleImg.setSelected(false);
        this.ptzFisheyeImg.setSelected(false);
        
        switch (fisheyeMode)
        {
            // Mode codes match those onClick passes to onFishEyeModeSelected: 512 is the 180
            // image, 768 the 360 image, 1024 wide-angle and 256 the fisheye PTZ image.
            case FECCorrectType.FEC_CORRECT_180:
                if (selected)
                {
                    this.fisheye180Img.setSelected(true);
                }
                else
                {
                    this.fisheye180Img.setSelected(false);
                }
                
                break;
            
            case FECCorrectType.FEC_CORRECT_360:
                if (selected)
                {
                    this.fisheye360Img.setSelected(true);
                }
                else
                {
                    this.fisheye360Img.setSelected(false);
                }
                
                break;
                
            case FECCorrectType.FEC_CORRECT_LAT:
                if (selected)
                {
                    this.wideangleImg.setSelected(true);
                }
                else
                {
                    this.wideangleImg.setSelected(false);
                }
                
                break;
                
            case FECCorrectType.FEC_CORRECT_PTZ:
                if (selected)
                {
                    this.ptzFisheyeImg.setSelected(true);
                }
                else
                {
                    this.ptzFisheyeImg.setSelected(false);
                }
                
                break;
            
            default:
                break;
        }
    }
    
    /**
     * <b>设置鱼眼模式可用.</b><br>
     *      &nbsp;&nbsp;&nbsp;&nbsp;设置鱼眼模式可用<br><br>
     *
     * @param installation 安装类型
     * 
     * <pre>
     * <b>Precondition</b>无<br>
     * <b>Postcondition</b>无<br>
     * </pre>
     */
    public void setFisheyeEnabled(int installation)
    {
        // Everything is re-enabled first, so each call replaces the previous restriction instead
        // of adding to it. Example: installation 1 disables 180 and 360 and keeps wide-angle and
        // fisheye PTZ enabled. A later call with 2 or 3 re-enables 180 and 360 and disables only
        // wide-angle. Any other value leaves all four enabled.
        this.fisheye180Img.setEnabled(true);
        this.fisheye360Img.setEnabled(true);
        this.wideangleImg.setEnabled(true);
        this.ptzFisheyeImg.setEnabled(true);
        
        switch (installation)
        {
            case 2:
            case 3:
                this.wideangleImg.setEnabled(false);
                break;
            
            case 1:
                this.fisheye180Img.setEnabled(false);
                this.fisheye360Img.setEnabled(false);
                break;

            default:
                break;
        }
    }

    /**
     * Each child view is searched for inside its own panel, not the whole content view. The split
     * and quality views must be assigned before the two seeding calls below, because setPageMode
     * and updateQualityButtons dereference them. The fisheye views are found afterwards, which
     * works only because neither call touches them.
     */
    @Override
    protected void setupViews()
    {
        // 1.设置分页布局
        this.splitPageFrame =
                (LinearLayout)getView().findViewById(R.id.landLiveViewPageSplitFrame);
        this.pageOneImg = (ImageView)this.splitPageFrame.findViewById(R.id.landLiveViewPageOneImg);
        this.pageFourImg = (ImageView)this.splitPageFrame.findViewById(R.id.landLiveViewPageFourImg);
        this.pageNineImg = (ImageView)this.splitPageFrame.findViewById(R.id.landLiveViewPageNineImg);
        this.pageSixteenImg =
                (ImageView)this.splitPageFrame.findViewById(R.id.landLiveViewPageSixteenImg);
        
        // 2.设置PTZ布局
        this.ptzFrame = (LinearLayout)getView().findViewById(R.id.landLiveViewPtzFrame);
        this.ptzAutoImg = (ImageView)this.ptzFrame.findViewById(R.id.landPtzAutoImg);
        this.focalLengthImg = (ImageView)this.ptzFrame.findViewById(R.id.landPtzFocalLengthImg);
        this.focusImg = (ImageView)this.ptzFrame.findViewById(R.id.landPtzFocusImg);
        this.apertureImg = (ImageView)this.ptzFrame.findViewById(R.id.landPtzApertureImg);
        this.presetPointImg = (ImageView)this.ptzFrame.findViewById(R.id.landPtzPresetPointImg);
        this.ptz3DZoomImg = (ImageView)this.ptzFrame.findViewById(R.id.landPtz3DZoomPointImg);
        
        // 3.设置码流布局
        this.qualityFrame = (LinearLayout)getView().findViewById(R.id.landQualityFrame);
        this.fluentText = (TextView)this.qualityFrame.findViewById(R.id.landQualityFluentText);
        // The fluent text's container is kept separately so that bindListeners can hide the whole
        // fluent option, not just its text.
        this.qualityFluentFrame = (LinearLayout)this.qualityFrame.findViewById(R.id.landQualityFluent);
        this.sdText = (TextView)this.qualityFrame.findViewById(R.id.landQualitySDText);
        this.hdText = (TextView)this.qualityFrame.findViewById(R.id.landQualityHDText);
        
        // 4.默认显示4画面
        setPageMode(2);
        
        // Seeded state: split 2 (four panes) is highlighted just before, so the NONE branch
        // enables HD, SD and fluent whatever the server type, and SD (101) becomes the highlighted
        // quality.
        updateQualityButtons(101,
                LiveViewConstant.QUALITY_DISABLE_TYPE.NONE);
        
        // 5.设置鱼眼布局
        this.fisheyeFrame = 
                (LinearLayout)getView().findViewById(R.id.landscape_fisheye_control_frame);
        this.fisheye180Img = 
                (ImageButton)this.fisheyeFrame.findViewById(R.id.landscape_fisheye_180_img);
        this.fisheye360Img = 
                (ImageButton)this.fisheyeFrame.findViewById(R.id.landscape_fisheye_360_img);
        this.wideangleImg = 
                (ImageButton)this.fisheyeFrame.findViewById(R.id.landscape_fisheye_wideangle_img);
        this.ptzFisheyeImg = 
                (ImageButton)this.fisheyeFrame.findViewById(R.id.landscape_fisheye_ptz_img);
    }

    @Override
    protected void bindListeners()
    {
        // Hides the fluent option container when getServerType() is not 1. The click listeners
        // themselves are attached in loadData.
        if(1 != LocalConfigBusiness.getInstance().getServerType())
        {
            // Nothing in this class makes the container visible again, so the choice holds for the
            // life of the bar.
            this.qualityFluentFrame.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData()
    {
        // Every button shares this one listener, and onClick tells them apart by view id. A new
        // button needs both a listener here and a case in onClick.
        this.pageOneImg.setOnClickListener(this);
        this.pageFourImg.setOnClickListener(this);
        this.pageNineImg.setOnClickListener(this);
        this.pageSixteenImg.setOnClickListener(this);
        
        this.ptzAutoImg.setOnClickListener(this);
        this.focalLengthImg.setOnClickListener(this);
        this.focusImg.setOnClickListener(this);
        this.apertureImg.setOnClickListener(this);
        this.presetPointImg.setOnClickListener(this);
        this.ptz3DZoomImg.setOnClickListener(this);
        
        this.fluentText.setOnClickListener(this);
        this.sdText.setOnClickListener(this);
        this.hdText.setOnClickListener(this);
        
        this.fisheye180Img.setOnClickListener(this);
        this.fisheye360Img.setOnClickListener(this);
        this.wideangleImg.setOnClickListener(this);
        this.ptzFisheyeImg.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v)
    {
        // One clock reading serves both the throttle update and the fisheye timing checks, so they
        // agree on the moment of this click.
        long currentClickTimeMillis = System.currentTimeMillis();
        
        // 记录更新前的上一点击时间，鱼眼按钮据此判断点击间隔
        long previousClickTime = this.lastClickTime;
        
        // lastClickTime only moves forward once at least 1000 ms have passed since the last
        // recorded time, and a click on any button can move it. Example: with 10000 recorded, a
        // click at 10600 leaves 10000 in place, and a click at 11100 records 11100.
        if((currentClickTimeMillis - this.lastClickTime)
                >= 1000L)
        {
            this.lastClickTime = currentClickTimeMillis;
        }
        
        // Split and quality buttons notify only when not already highlighted, so tapping the
        // current mode sends nothing. PTZ buttons notify on every tap, and fisheye buttons are
        // gated only by time. No case changes a highlight itself.
        switch(v.getId())
        {
            // 1.分屏按钮
            case R.id.landLiveViewPageOneImg:
                LogUtil.debug("LiveViewLandControlBarViewModule", "点击1画面");
                
                if(!this.pageOneImg.isSelected())
                {
                    this.listener.onSplitModeSelected(1);
                }
                
                break;
            
            case R.id.landLiveViewPageFourImg:
                LogUtil.debug("LiveViewLandControlBarViewModule", "点击4画面");
                
                if(!this.pageFourImg.isSelected())
                {
                    this.listener.onSplitModeSelected(2);
                }
                
                break;

            case R.id.landLiveViewPageNineImg:
                LogUtil.debug("LiveViewLandControlBarViewModule", "点击9画面");
                
                if(!this.pageNineImg.isSelected())
                {
                    this.listener.onSplitModeSelected(3);
                }
                
                break;
            
            case R.id.landLiveViewPageSixteenImg:
                LogUtil.debug("LiveViewLandControlBarViewModule", "点击16画面");
                
                if(!this.pageSixteenImg.isSelected())
                {
                    this.listener.onSplitModeSelected(4);
                }
                
                break;
            
            // 2.PTZ
            // 自动巡航
            case R.id.landPtzAutoImg:
                LogUtil.debug("LiveViewLandControlBarViewModule", "点击自动巡航");
                
                // Sent on every tap, even when the image is already highlighted, so repeated taps
                // each reach the listener. The highlight follows only through
                // setPtzButtonSelected.
                this.listener.onPtzItemSelected(110);
                
                break;
                
            // 焦距
            case R.id.landPtzFocalLengthImg:
                LogUtil.debug("LiveViewLandControlBarViewModule", "点击焦距");
                
                this.listener.onPtzItemSelected(111);
                
                break;
                
            // 聚焦
            case R.id.landPtzFocusImg:
                LogUtil.debug("LiveViewLandControlBarViewModule", "点击聚焦");
                
                this.listener.onPtzItemSelected(112);
                
                break;
                
            // 光圈
            case R.id.landPtzApertureImg:
                LogUtil.debug("LiveViewLandControlBarViewModule", "点击光圈");
                
                this.listener.onPtzItemSelected(113);
                
                break;
            
            // 预置点
            case R.id.landPtzPresetPointImg:
                LogUtil.debug("LiveViewLandControlBarViewModule", "点击预置点");
                
                this.listener.onPtzItemSelected(114);
                
                break;
                
            case R.id.landPtz3DZoomPointImg:
                LogUtil.debug("LiveViewLandControlBarViewModule", "点击3D放大");
                this.listener.onPtzItemSelected(115);
                break;
            
            // 3.码流按钮
            case R.id.landQualityFluentText:
                LogUtil.debug("LiveViewLandControlBarViewModule", "点击流畅");
                
                // Android delivers no clicks to a disabled view, so the enabled states set by
                // updateQualityButtons and updateQualityState also decide whether these quality
                // calls can happen at all.
                if(!this.fluentText.isSelected())
                {
                    this.listener.onQualitySelected(102);
                }
                
                break;
                
            case R.id.landQualitySDText:
                LogUtil.debug("LiveViewLandControlBarViewModule", "点击标清");
                
                if(!this.sdText.isSelected())
                {
                    this.listener.onQualitySelected(101);
                }
                
                break;
            
            case R.id.landQualityHDText:
                LogUtil.debug("LiveViewLandControlBarViewModule", "点击高清");
                
                if(!this.hdText.isSelected())
                {
                    this.listener.onQualitySelected(100);
                }
                
                break;
                
            // 4.鱼眼
            case R.id.landscape_fisheye_180_img:
                LogUtil.debug("LiveViewLandControlBarViewModule", "点击鱼眼180");
                
                // A fisheye tap is sent only when at least 500 ms separate it from the time
                // recorded before this click. Example: with 10000 recorded, a tap at 10400 is
                // dropped and one at 10600 is sent, and 10000 stays recorded because 600 is under
                // 1000. Taps on other buttons count too, and the first click always passes because
                // lastClickTime starts at 0.
                if((currentClickTimeMillis - previousClickTime) >= 500)
                {
                    this.listener.onFishEyeModeSelected(FECCorrectType.FEC_CORRECT_180);
                }
                
                break;
            case R.id.landscape_fisheye_360_img:
                LogUtil.debug("LiveViewLandControlBarViewModule", "点击鱼眼360");
                
                if((currentClickTimeMillis - previousClickTime) >= 500)
                {
                    this.listener.onFishEyeModeSelected(FECCorrectType.FEC_CORRECT_360);
                }
                
                break;
            case R.id.landscape_fisheye_wideangle_img:
                LogUtil.debug("LiveViewLandControlBarViewModule", "点击鱼眼广角");
                
                if((currentClickTimeMillis - previousClickTime) >= 500)
                {
                    this.listener.onFishEyeModeSelected(FECCorrectType.FEC_CORRECT_LAT);
                }
                
                break;
                
            case R.id.landscape_fisheye_ptz_img:
                LogUtil.debug("LiveViewLandControlBarViewModule", "点击鱼眼PTZ");
                
                if((currentClickTimeMillis - previousClickTime) >= 500)
                {
                    this.listener.onFishEyeModeSelected(FECCorrectType.FEC_CORRECT_PTZ);
                }
                
                break;
            
            default:
                break;
        }
    }
    
    // 视图：
    // 1.分页布局
    private LinearLayout splitPageFrame;
    
    //1.1 1画面
    private ImageView pageOneImg;
    
    // 1.2 4画面
    private ImageView pageFourImg;
    
    // 1.3 9画面
    private ImageView pageNineImg;
    
    // 1.4 16画面
    private ImageView pageSixteenImg;
    
    // 2.PTZ布局
    private LinearLayout ptzFrame;
    
    /**
     * setPtzButtonSelected highlights ptzAutoImg independently and treats the other five PTZ
     * images as one exclusive group.
     */
    private ImageView ptzAutoImg;
    
    private ImageView focalLengthImg;
    
    private ImageView focusImg;
    
    private ImageView apertureImg;
    
    private ImageView presetPointImg;
    
    private ImageView ptz3DZoomImg;
    
    // 3.码流布局
    private LinearLayout qualityFrame;
    
    /**
     * For each quality button, the selected state marks the active stream and the enabled state
     * limits what can be tapped. Both are written by updateQualityButtons and updateQualityState.
     */
    private TextView fluentText;

    /**
     * Hidden in bindListeners when getServerType() is not 1, which removes the fluent option from
     * view while fluentText keeps its listener.
     */
    LinearLayout qualityFluentFrame;
    
    private TextView sdText;
    
    private TextView hdText;
    
    // 5.鱼眼
    private LinearLayout fisheyeFrame;
    
    /**
     * The fisheye buttons are cast to ImageButton in setupViews. setFisheyeEnabled manages their
     * enabled state and setFisheyeSelected their highlight.
     */
    private ImageButton fisheye180Img;
    
    private ImageButton fisheye360Img;
    
    private ImageButton wideangleImg;
    
    private ImageButton ptzFisheyeImg;

    // 控制参数
    // 上一点击时间
    private long lastClickTime = 0;
    
    /**
     * 监听类.<br>
     */
    private SeekListener listener;
}
