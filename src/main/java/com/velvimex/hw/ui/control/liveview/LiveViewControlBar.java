/*
 * Drives the live-view bottom toolbar, whose four panels (split layout with page indicator, PTZ,
 * stream quality and fisheye) are looked up from the given view. Callers push state in through the
 * update and set methods, which only change the selected, enabled and visible flags of the
 * buttons. Taps come back out through onClick as numeric codes or FECCorrectType values sent to
 * the SeekListener. updateQuality's NONE case reads which split button setPageLayout selected, so
 * the layout should be set first. setCallback must be called before any tap reaches onClick, which
 * uses the callback without a null check.
 */
package com.velvimex.hw.ui.control.liveview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvimex.hw.base.constant.LiveViewConstant.CONTROL_BAR_TYPE;
import com.velvimex.hw.base.constant.LiveViewConstant.QUALITY_DISABLE_TYPE;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.player.FECCorrectType;
import com.velvimex.hw.ui.component.PageIndicatorsView;
import com.velvimex.hw.ui.control.base.BaseViewModule;
import com.velvimex.hw.ui.control.callback.SeekListener;
import com.stareyes.hw.R;

public class LiveViewControlBar extends BaseViewModule implements
        View.OnClickListener {
    /**
     * The four panel containers; setControlBarType hides them all and then shows only the one
     * matching its type.
     */
    private LinearLayout splitPageFrame;
    private LinearLayout ptzFrame;
    private LinearLayout qualityFrame;
    
    /**
     * pageIndicator shows dots and pageIndicatorNum shows a current/total text; updatePageView
     * decides which one is visible.
     */
    private PageIndicatorsView pageIndicator;
    private TextView pageIndicatorNum;
    
    private ImageView onePageImg;
    private ImageView fourPageImg;
    private ImageView ninePageImg;
    private ImageView sixteenPageImg;

    private ImageView ptzAuto;
    private ImageView ptzFocalLength;
    private ImageView ptzFocus;
    private ImageView ptzAperture;
    private ImageView ptzPresetPoint;
    private ImageView ptz3DZoomPoint;
    
    /**
     * The quality buttons are TextViews; updateQuality and updateQualityState set their selected
     * and enabled flags.
     */
    private TextView qualityFluent;
    private TextView qualitySD;
    private TextView qualityHD;

    //鱼眼
    private LinearLayout fisheyeFrame;
    private ImageView fisheye180;
    private ImageView fisheye360;
    private ImageView fisheyeWideAngle;
    private ImageView fisheyePtz;
    
    /**
     * Receives every tap event; it stays null until setCallback is called.
     */
    private SeekListener callback;
    
    /**
     * Time in ms of the last tap counted by the debounce in onClick. It starts at 0, so the first
     * tap always passes.
     */
    private long lastClickTime = 0L;

    /**
     * Builds the bar and calls initialize before handing it out; the constructor alone does not
     * call initialize.
     */
    public static LiveViewControlBar create(Context context, View v) {
        LiveViewControlBar handler = new LiveViewControlBar(context, v);
        handler.initialize();
        return handler;
    }

    public LiveViewControlBar(Context context, View v) {
        super(context, v);
    }

    public void setCallback(SeekListener callback) {
        this.callback = callback;
    }
    
    /**
     * 设置画面布局按钮
     * @param nSplitNum
     */
    public void setPageLayout(int nSplitNum) {
        // Codes 1 to 4 stand for 1, 4, 9 and 16 windows, and each selects exactly the matching
        // button. Any other value leaves all four buttons as they were.
        switch (nSplitNum) {
            case 1://1个预览窗口
                onePageImg.setSelected(true);
                fourPageImg.setSelected(false);
                ninePageImg.setSelected(false);
                sixteenPageImg.setSelected(false);
                break;
            case 2://4个预览窗口
                onePageImg.setSelected(false);
                fourPageImg.setSelected(true);
                ninePageImg.setSelected(false);
                sixteenPageImg.setSelected(false);
                break;
            case 3://9个预览窗口
                onePageImg.setSelected(false);
                fourPageImg.setSelected(false);
                ninePageImg.setSelected(true);
                sixteenPageImg.setSelected(false);
                break;
            case 4://16个预览窗口
                onePageImg.setSelected(false);
                fourPageImg.setSelected(false);
                ninePageImg.setSelected(false);
                sixteenPageImg.setSelected(true);
                break;
        }
    }
    
    /**
     * 初始化底部工具栏标签个数和位置 
     * @param itemCount
     * @param currentSelectIndex
     */
    private void updatePageIndicator(int itemCount, int currentSelectIndex) {
        // Single-select mode means only currentSelectIndex is highlighted. requestLayout makes the
        // view measure again for the new item count.
        pageIndicator.setMultiSelectable(false);
        pageIndicator.setItemCount(itemCount);
        pageIndicator.setSelectIndex(currentSelectIndex);
        pageIndicator.requestLayout();
    }
    
    /**
     * 初始化分页指示器可见性和状态
     * @param totalCount
     * @param currentPage
     */
    public void updatePageView(int totalCount, int currentPage) {
        // Four pages or fewer use dots; more pages switch to text. For example, totalCount 7 with
        // zero-based currentPage 2 shows "3/7".
        if (totalCount <= 4) {
            pageIndicatorNum.setVisibility(View.GONE);
            pageIndicator.setVisibility(View.VISIBLE);
            updatePageIndicator(totalCount, currentPage);
        } else {
            pageIndicator.setVisibility(View.GONE);
            pageIndicatorNum.setVisibility(View.VISIBLE);
            pageIndicatorNum.setText((currentPage + 1) + "/" + totalCount);
        }
    }
    
    /**
     * 更新页面状态
     * @param totalCount
     * @param currentPage
     */
    public void updatePageSelection(int totalCount, int currentPage) {
        // Updates whichever indicator updatePageView made visible, without switching between them.
        // When the total crosses four, call updatePageView instead.
        if (pageIndicator.getVisibility() == View.VISIBLE) {
            pageIndicator.setSelectIndex(currentPage);
        }
        
        if (pageIndicatorNum.getVisibility() == View.VISIBLE) {
            pageIndicatorNum.setText((currentPage + 1) + "/" + totalCount);
        }
    }
    
    /**
     * 更新画质disable属性
     * @param disable
     */
    public void updateQuality(int nSelectQualityItem, QUALITY_DISABLE_TYPE disable){
        // 100, 101 and 102 select HD, SD and fluent; any other code keeps the current selection.
        switch(nSelectQualityItem){
        case 100://高清
            qualityFluent.setSelected(false);
            qualitySD.setSelected(false);
            qualityHD.setSelected(true);
            break;
        case 101://标清
            qualityFluent.setSelected(false);
            qualitySD.setSelected(true);
            qualityHD.setSelected(false);
            break;
        case 102://流畅
            qualityFluent.setSelected(true);
            qualitySD.setSelected(false);
            qualityHD.setSelected(false);
            break;
        }
        
        // This enable pass runs after the selection and does not change which button is selected.
        switch(disable){
        case NONE://恢复画质可用状态
            qualityFluent.setEnabled(true);
            // Server type 1 keeps HD and SD enabled in every layout. Otherwise HD is disabled
            // while the 9 or 16 layout is selected, which depends on the state left by
            // setPageLayout.
            if(LocalConfigBusiness.getInstance().getServerType() == 1){
                qualityHD.setEnabled(true);
                qualitySD.setEnabled(true);
            }else if(ninePageImg.isSelected()){
                qualityHD.setEnabled(false);
                qualitySD.setEnabled(true);
            }else if(sixteenPageImg.isSelected()){
                qualityHD.setEnabled(false);
                qualitySD.setEnabled(true);
            }else {
                qualityHD.setEnabled(true);
                qualitySD.setEnabled(true);
            }
            break;
            
        // SD, HD and FLUENT each disable just one button and leave the other two unchanged.
        // Disabled buttons therefore accumulate until a NONE call or updateQualityState enables
        // them again.
        case SD:
            qualitySD.setEnabled(false);
            break;
        case HD:
            qualityHD.setEnabled(false);
            break;
            
        case FLUENT:
            qualityFluent.setEnabled(false);
            break;
        }
    }
    
    /**
     * 更新PTZ按钮状态
     * 
     * @param nIndex
     * @param bCheck
     */
    public void updatePtzState(int nIndex, boolean bCheck) {
        // 110 sets auto cruise on its own. 111 to 115 set their own button from bCheck and clear
        // the other four of that group, leaving ptzAuto untouched. 116 clears all six, and other
        // codes change nothing.
        switch (nIndex) {
            case 110://自动巡航
                if (bCheck) {
                    ptzAuto.setSelected(true);
                } else {
                    ptzAuto.setSelected(false);
                }
                break;
                
            case 111://焦距
                if (bCheck) {
                    ptzFocalLength.setSelected(true);
                } else {
                    ptzFocalLength.setSelected(false);
                }
                ptzFocus.setSelected(false);
                ptzAperture.setSelected(false);
                ptzPresetPoint.setSelected(false);
                ptz3DZoomPoint.setSelected(false);
                break;
                
            case 112://聚焦
                if (bCheck) {
                    ptzFocus.setSelected(true);
                } else {
                    ptzFocus.setSelected(false);
                }
                ptzFocalLength.setSelected(false);
                ptzAperture.setSelected(false);
                ptzPresetPoint.setSelected(false);
                ptz3DZoomPoint.setSelected(false);
                break;
                
            case 113://光圈
                if (bCheck) {
                    ptzAperture.setSelected(true);
                } else {
                    ptzAperture.setSelected(false);
                }
                ptzFocalLength.setSelected(false);
                ptzFocus.setSelected(false);
                ptzPresetPoint.setSelected(false);
                ptz3DZoomPoint.setSelected(false);
                break;
                
            case 114://预置点
                if (bCheck) {
                    ptzPresetPoint.setSelected(true);
                } else {
                    ptzPresetPoint.setSelected(false);
                }
                ptzFocalLength.setSelected(false);
                ptzFocus.setSelected(false);
                ptzAperture.setSelected(false);
                ptz3DZoomPoint.setSelected(false);
                break;
                
            case 115://3D放大
                if (bCheck) {
                    ptz3DZoomPoint.setSelected(true);
                } else {
                    ptz3DZoomPoint.setSelected(false);
                }
                ptzFocalLength.setSelected(false);
                ptzFocus.setSelected(false);
                ptzAperture.setSelected(false);
                ptzPresetPoint.setSelected(false);
                break;
                
            case 116://全部取消选中
                ptzAuto.setSelected(false);
                ptzFocalLength.setSelected(false);
                ptzFocus.setSelected(false);
                ptzAperture.setSelected(false);
                ptzPresetPoint.setSelected(false);
                ptz3DZoomPoint.setSelected(false);
                break;
        }
    }

    /**
     * 更新画质按钮状态
     * 
     * @param nIndex
     * @param bHighEnabled
     * @param bStandardEnabled
     * @param bFluencyEnabled
     */
    public void updateQualityState(int nIndex, boolean bHighEnabled,
            boolean bStandardEnabled, boolean bFluencyEnabled) {
        // Unlike updateQuality, every enabled flag is set from the arguments here, so no earlier
        // disable carries over.
        switch (nIndex) {
            case 100://高清
                qualityFluent.setSelected(false);
                qualitySD.setSelected(false);
                qualityHD.setSelected(true);
                break;
                
            case 101://标清
                qualityFluent.setSelected(false);
                qualitySD.setSelected(true);
                qualityHD.setSelected(false);
                break;
                
            case 102://流畅
                qualityFluent.setSelected(true);
                qualitySD.setSelected(false);
                qualityHD.setSelected(false);
                break;
        }
        if(!bHighEnabled){
            qualityHD.setEnabled(false);

        }else{
            qualityHD.setEnabled(true);
        }
        
        if(!bStandardEnabled){

            qualitySD.setEnabled(false);
        }else{
            qualitySD.setEnabled(true);

        }
        
        if(!bFluencyEnabled){

            qualityFluent.setEnabled(false);
        }else{
            qualityFluent.setEnabled(true);

        }
    }

    
    /**
     * 设置工具栏面板类型
     * 
     * @param type
     */
    public void setControlBarType(CONTROL_BAR_TYPE type) {
        // All four panels are hidden first, so only the one for the given type ends up visible.
        splitPageFrame.setVisibility(View.GONE);
        ptzFrame.setVisibility(View.GONE);
        qualityFrame.setVisibility(View.GONE);
        fisheyeFrame.setVisibility(View.GONE);
        
        switch (type) {
        case SPLIT_PAGE:
            splitPageFrame.setVisibility(View.VISIBLE);
            break;
        case PTZ:
            ptzFrame.setVisibility(View.VISIBLE);
            break;
        case QUALITY:
            qualityFrame.setVisibility(View.VISIBLE);
            break;
        case FISH_EYE:
            fisheyeFrame.setVisibility(View.VISIBLE);
            break;
        }
    }

    /**
     * Clears all four fisheye buttons, then selects the one for the mode code: 0x100 PTZ, 0x200
     * 180, 0x300 360, 0x400 wide angle. With selected false or an unknown code, all four end up
     * cleared.
     */
    public void updateFisheyeMode(int CurFisheyeMode,boolean selected) {
        fisheye180.setSelected(false);
        fisheye360.setSelected(false);
        fisheyeWideAngle.setSelected(false);
        fisheyePtz.setSelected(false);
        switch(CurFisheyeMode) {
            case 0x100:
                if(selected){
                     fisheyePtz.setSelected(true);
                }
                else{
                     fisheyePtz.setSelected(false);
                }
                break;
            case 0x200:
                if(selected){
                    fisheye180.setSelected(true);
                }
                else{
                    fisheye180.setSelected(false);
                }
                break;
            case 0x300:
               if(selected){
                   fisheye360.setSelected(true);
               }
               else{
                   fisheye360.setSelected(false);
               }
                break;
            case 0x400:
                if(selected){
                    fisheyeWideAngle.setSelected(true);
                }
                else{
                    fisheyeWideAngle.setSelected(false);
               } 
                break;
        }
    }
    
    /**
     * Starts with all four buttons enabled. 0x01 disables 180 and 360, 0x02 and 0x03 disable wide
     * angle, and 0x00 or any other value leaves all four enabled.
     */
    public void updateFisheyeEnabled(int EnabledMode) {    
        fisheye180.setEnabled(true);
        fisheye360.setEnabled(true);
        fisheyeWideAngle.setEnabled(true);
        fisheyePtz.setEnabled(true);
        switch (EnabledMode) {
        case 0x00:
            break;
        case 0x01:
            fisheye180.setEnabled(false);
            fisheye360.setEnabled(false);
            break;
        case 0x02:
        case 0x03:
            fisheyeWideAngle.setEnabled(false);
            break;
        }
    }
    
    /**
     * Each button is looked up inside its own panel container, so every id must exist under that
     * panel in the view given to the constructor.
     */
    @Override
    protected void setupViews() {
        //分屏列表
        splitPageFrame = (LinearLayout) getView().findViewById(
                R.id.liveViewSplitPageFrame);
        //分屏指示器
        pageIndicator = (PageIndicatorsView) splitPageFrame.findViewById(
                R.id.liveViewPageIndicator);
        pageIndicator.setItemDrawablelayout(R.drawable.page_indicators_selector);
        pageIndicatorNum = (TextView) splitPageFrame
                .findViewById(R.id.liveViewPageIndicatorNum);
        //分屏按钮
        onePageImg = (ImageView) splitPageFrame
                .findViewById(R.id.liveViewPageOneImg);
        fourPageImg = (ImageView) splitPageFrame
                .findViewById(R.id.liveViewPageFourImg);
        ninePageImg = (ImageView) splitPageFrame
                .findViewById(R.id.liveViewPageNineImg);
        sixteenPageImg = (ImageView) splitPageFrame
                .findViewById(R.id.liveViewPageSixteenImg);
        
        //PTZ
        ptzFrame = (LinearLayout) getView().findViewById(R.id.liveViewPtzFrame);
        ptzAuto = (ImageView) ptzFrame.findViewById(R.id.ptzAuto);
        ptzFocalLength = (ImageView) ptzFrame.findViewById(R.id.ptzFocalLength);
        ptzFocus = (ImageView) ptzFrame.findViewById(R.id.ptzFocus);
        ptzAperture = (ImageView) ptzFrame.findViewById(R.id.ptzAperture);
        ptzPresetPoint = (ImageView) ptzFrame.findViewById(R.id.ptzPresetPoint);
        ptz3DZoomPoint = (ImageView) ptzFrame.findViewById(R.id.ptz3DZoomPoint);
        
        //画质
        qualityFrame = (LinearLayout) getView().findViewById(
                R.id.liveViewQualityFrame);
        qualityFluent = (TextView) qualityFrame.findViewById(R.id.qualityFluent);
        qualitySD = (TextView) qualityFrame.findViewById(R.id.qualitySD);
        qualityHD = (TextView) qualityFrame.findViewById(R.id.qualityHD);
        
        //鱼眼
        fisheyeFrame = (LinearLayout) getView().findViewById(R.id.liveview_fisheye_frame);
        fisheye180  = (ImageView) fisheyeFrame.findViewById(R.id.fisheye_180);
        fisheye360  = (ImageView) fisheyeFrame.findViewById(R.id.fisheye_360);
        fisheyeWideAngle  = (ImageView) fisheyeFrame.findViewById(R.id.fisheye_wideangle);
        fisheyePtz  = (ImageView) fisheyeFrame.findViewById(R.id.fisheye_ptz);
        
        //初始化
        setPageLayout(2);
        // The initial state is the four-window layout, then SD selected with NONE. Because the
        // layout is set first, the NONE branch sees the four-split and keeps HD enabled.
        updateQuality(101, QUALITY_DISABLE_TYPE.NONE);
        // A single page starts out as one dot at index 0.
        updatePageView(1, 0);
    }

    @Override
    protected void bindListeners() {
        updatePageIndicator(1, 0);
        // The fluent button is shown only for server type 1, the same server type that
        // updateQuality treats separately.
        if(LocalConfigBusiness.getInstance().getServerType() != 1){
            qualityFluent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        // Every button sends its taps to onClick on this object.
        onePageImg.setOnClickListener(this);
        fourPageImg.setOnClickListener(this);
        ninePageImg.setOnClickListener(this);
        sixteenPageImg.setOnClickListener(this);
        ptzAuto.setOnClickListener(this);
        ptzFocalLength.setOnClickListener(this);
        ptzFocus.setOnClickListener(this);
        ptzAperture.setOnClickListener(this);
        ptzPresetPoint.setOnClickListener(this);
        ptz3DZoomPoint.setOnClickListener(this);
        qualityFluent.setOnClickListener(this);
        qualitySD.setOnClickListener(this);
        qualityHD.setOnClickListener(this);
        fisheye180.setOnClickListener(this);
        fisheye360.setOnClickListener(this);
        fisheyeWideAngle.setOnClickListener(this);
        fisheyePtz.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Debounce: resultTime is measured against the last counted tap before lastClickTime
        // moves, and lastClickTime moves only after at least 1000 ms. Only the fisheye buttons
        // check it, and they need 500 ms. Example: with a counted tap at t, a fisheye tap at t+600
        // passes without moving lastClickTime, one at t+800 also passes, and one at t+300 is
        // dropped.
        long currentTime = System.currentTimeMillis();
        long resultTime = currentTime - lastClickTime;
        if (resultTime >= 1000L) {
            lastClickTime = currentTime;
        }
        
        switch (v.getId()) {
            case R.id.liveViewPageOneImg:
                LogUtil.debug("LiveViewControlBarViewModule", "点击1画面");
                // Split and quality taps on an already selected button send nothing. onClick never
                // changes the selected state; the caller sets it back through setPageLayout or the
                // quality methods.
                if(!onePageImg.isSelected()){
                    callback.onSplitModeSelected(1);
                }
                break;
                
            case R.id.liveViewPageFourImg:
                LogUtil.debug("LiveViewControlBarViewModule", "点击4画面");
                if(!fourPageImg.isSelected()){
                    callback.onSplitModeSelected(2);
                }
                break;
                
            case R.id.liveViewPageNineImg:
                LogUtil.debug("LiveViewControlBarViewModule", "点击9画面");
                if(!ninePageImg.isSelected()){
                    callback.onSplitModeSelected(3);
                }
                break;
                
            case R.id.liveViewPageSixteenImg:
                LogUtil.debug("LiveViewControlBarViewModule", "点击16画面");
                if(!sixteenPageImg.isSelected()){
                    callback.onSplitModeSelected(4);
                }
                break;
                
            case R.id.ptzAuto:
                LogUtil.debug("LiveViewControlBarViewModule", "点击自动巡航");
                // PTZ taps always report their code (110 to 115, as in updatePtzState), whatever
                // the button's current state.
                callback.onPtzItemSelected(110);
                break;
                
            case R.id.ptzFocalLength:
                LogUtil.debug("LiveViewControlBarViewModule", "点击焦距");
                callback.onPtzItemSelected(111);
                break;
                
            case R.id.ptzFocus:
                LogUtil.debug("LiveViewControlBarViewModule", "点击聚焦");
                callback.onPtzItemSelected(112);
                break;
                
            case R.id.ptzAperture:
                LogUtil.debug("LiveViewControlBarViewModule", "点击光圈");
                callback.onPtzItemSelected(113);
                break;
                
            case R.id.ptzPresetPoint:
                LogUtil.debug("LiveViewControlBarViewModule", "点击预置点");
                callback.onPtzItemSelected(114);
                break;
                
            case R.id.ptz3DZoomPoint:
                LogUtil.debug("LiveViewControlBarViewModule", "点击3D放大");
                callback.onPtzItemSelected(115);
                break;
                
            case R.id.qualityFluent:
                LogUtil.debug("LiveViewControlBarViewModule", "点击流畅");
                if(!qualityFluent.isSelected()){
                    // The codes sent here match those that updateQuality and updateQualityState
                    // read: 102 fluent, 101 SD, 100 HD.
                    callback.onQualitySelected(102);
                }
                break;
                
            case R.id.qualitySD:
                LogUtil.debug("LiveViewControlBarViewModule", "点击标清");
                if(!qualitySD.isSelected()){
                    callback.onQualitySelected(101);
                }
                break;
                
            case R.id.qualityHD:
                LogUtil.debug("LiveViewControlBarViewModule", "点击高清");
                if(!qualityHD.isSelected()){
                    callback.onQualitySelected(100);
                }
                break;
            case R.id.fisheye_180:
                LogUtil.debug("LiveViewControlBarViewModule", "点击鱼眼180");
                if(resultTime >= 500L){
                    callback.onFishEyeModeSelected(FECCorrectType.FEC_CORRECT_180);
                }
                break;
            case R.id.fisheye_360:
                LogUtil.debug("LiveViewControlBarViewModule", "点击鱼眼360");
                if(resultTime >= 500L){
                    callback.onFishEyeModeSelected(FECCorrectType.FEC_CORRECT_360);
                }
                break;
            case R.id.fisheye_wideangle:
                LogUtil.debug("LiveViewControlBarViewModule", "点击鱼眼广角");
                if(resultTime >= 500L){
                    callback.onFishEyeModeSelected(FECCorrectType.FEC_CORRECT_LAT);
                }
                break;
            case R.id.fisheye_ptz:
                LogUtil.debug("LiveViewControlBarViewModule", "点击鱼眼PTZ");
                if(resultTime >= 500L){
                    callback.onFishEyeModeSelected(FECCorrectType.FEC_CORRECT_PTZ);
                }
                break;
            default:
                break;
        }
    }
}
