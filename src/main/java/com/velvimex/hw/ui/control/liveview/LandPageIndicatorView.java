/*
 * Manages the landscape header, which shows either a title with a page indicator strip or a delete
 * image in their place. create builds the view and calls initialize. setupViews finds the views,
 * sets the live-view title and starts the strip at one page with index 0 selected.
 * setPageIndicators resizes the strip, selectPage only moves the selection, and
 * setIndicatorVisible swaps the indicator area for the delete image.
 */
package com.velvimex.hw.ui.control.liveview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvimex.hw.ui.component.PageIndicatorsView;
import com.velvimex.hw.ui.control.base.BaseViewModule;
import com.stareyes.hw.R;

/**
 * 实时预览标题栏视图模块
 * 
 * <b>LandPageIndicatorView.java</b><br>
 */
public class LandPageIndicatorView extends BaseViewModule {
	
    /**
     * <b>Function</b><br>
     * &nbsp;&nbsp;&nbsp;&nbsp;创建一个LandPageIndicatorView<br>
     *
     * <br><b>Precondition</b><br>无<br>
     *
     * @param context Context
     * @param contentView 视图
     */
    public LandPageIndicatorView(Context context, View contentView)
    {
        super(context, contentView);
    }
    
    /**
     * <b>Function</b><br>
     * &nbsp;&nbsp;&nbsp;&nbsp;创建一个LandPageIndicatorView实例<br>
     *
     * <br><b>Precondition</b><br>无<br>
     *
     * @param context Context
     * @param contentView 视图
     * 
     * @return LandPageIndicatorView 
     */
    public static LandPageIndicatorView create(Context context, View contentView)
    {
        LandPageIndicatorView  instance = new LandPageIndicatorView(context, contentView);
        
        instance.initialize();
        
        return instance;
    }
    
    /**
     * <b>Function</b><br> 
     * &nbsp;&nbsp;&nbsp;&nbsp;根据页数，设置分页按钮<br>
     *
     * <br><b>Precondition</b><br>无<br>
     *
     * @param itemCount 页数
     * @param currentIndex 当前页
     */
    public void setPageIndicators(int itemCount, int currentIndex)
    {
        // Single selection is reapplied on every call. The count is set before the selected index,
        // and requestLayout follows so that the strip is measured again for the new count.
        this.pageIndicators.setMultiSelectable(false);
        
        this.pageIndicators.setItemCount(itemCount);
        this.pageIndicators.setSelectIndex(currentIndex);
        this.pageIndicators.requestLayout();
    }
    
    /**
     * <b>Function</b><br> 
     * &nbsp;&nbsp;&nbsp;&nbsp;切换分页区域与删除图片的显示<br>
     *
     * <br><b>Precondition</b><br>无<br>
     *
     * @param visible 为true时隐藏分页区域并显示删除图片
     */
    public void setIndicatorVisible(boolean visible)
    {
        // titleText and pageIndicators are found inside indicatorFrame, so hiding the frame for
        // the delete image hides the title as well.
        if(visible)
        {
            this.indicatorFrame.setVisibility(View.GONE);
            this.deleteImage.setVisibility(View.VISIBLE);
        }
        else
        {
            this.indicatorFrame.setVisibility(View.VISIBLE);
            this.deleteImage.setVisibility(View.GONE);
        }
    }
    
    /**
     * <b>Function</b><br> 
     * &nbsp;&nbsp;&nbsp;&nbsp;设置选中分页按钮<br>
     *
     * <br><b>Precondition</b><br>无<br>
     *
     * @param index 索引
     */
    public void selectPage(int index)
    {
        // Only moves the selection; unlike setPageIndicators, it neither changes the count nor
        // requests a layout.
        this.pageIndicators.setSelectIndex(index);
    }
    
    /**
     * <b>Function</b><br> 
     * &nbsp;&nbsp;&nbsp;&nbsp;设置标题<br>
     *
     * <br><b>Precondition</b><br>无<br>
     *
     * @param resId int
     */
    public void setTitle(int resId)
    {
        this.titleText.setText(resId);
    }

    @Override
    protected void setupViews()
    {
        this.deleteImage = 
                (ImageView)getView().findViewById(R.id.liveViewDeleteImageView);
        this.indicatorFrame = 
                (RelativeLayout)getView().findViewById(R.id.landPageIndicatorFrame);
        this.titleText = 
                (TextView)this.indicatorFrame.findViewById(R.id.landTitleTextview);
        this.titleText.setText(R.string.kLiveView);
        
        this.pageIndicators = 
                (PageIndicatorsView)this.indicatorFrame.findViewById(R.id.landLiveViewPageIndicator);
        this.pageIndicators.setItemDrawablelayout(R.drawable.page_indicators_selector);
        // Starts with one page at index 0 until a caller supplies the real count through
        // setPageIndicators.
        this.setPageIndicators(1, 0);
    }

    @Override
    protected void loadData()
    {
        // do nothing.
    }

    @Override
    protected void bindListeners()
    {
        // do nothing.
    }
    
    /**
     * 分页控制条
     */
    private PageIndicatorsView pageIndicators;
    
    /**
     * 删除图片
     */
    private ImageView deleteImage;
    
    /**
     * 指示条区域
     */
    private RelativeLayout indicatorFrame;
    
    /**
     * 标题
     */
    private TextView titleText;

    /**
     * @return the deleteImage
     */
    public ImageView getDeleteImage()
    {
        // Returns null until setupViews has assigned the field.
        return deleteImage;
    }
}
