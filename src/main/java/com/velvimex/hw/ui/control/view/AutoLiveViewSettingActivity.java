/*
 * Shows the auto-cycle switch and a pageable list of views, from which the user picks the view to
 * cycle. The presenter created in initData, held as a PageView, is asked for pages, and the
 * results come back through showViews. The helper listener classes in this package read and write
 * loadingMore, controller and viewAdapter directly. The current selection is kept both in the
 * adapter, for the row mark, and in the presenter, through setView. initData uses the list found
 * by initViews, so the views must be bound first.
 */
package com.velvimex.hw.ui.control.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.ui.component.RefreshableListView;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.callback.PageView;
import com.velvimex.hw.ui.model.IUICamera;
import com.velvimex.hw.ui.model.IUIView;
import com.stareyes.hw.R;

import java.util.List;

/**
 * <ol>
 * <li>自动轮巡开关
 * <li>预览列表
 * </ol>
 */
public class AutoLiveViewSettingActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * True while a next-page request is pending, so showViews knows which list indicator to close.
     */
    boolean loadingMore;
    
    PageView controller;
    
    private CheckBox autoCheckBox;
    
    private Button backButton;
    
    private View viewLayout;
    
    private RefreshableListView viewListView;
    
    PreviewSettingAdapter viewAdapter;
    
    private View.OnClickListener itemClickListener = new ViewSelectListener(this);
    
    /**
     * Checking the box here does not call AutoCheckListener again when the box already holds that
     * state, because CompoundButton only notifies listeners on a change. Turning on shows the list
     * and asks the presenter for its cached page. Turning off hides the list and clears the
     * presenter's view before hiding the presenter.
     */
    void applyAutoMode(boolean auto)
    {
        autoCheckBox.setChecked(auto);
        if(auto == true){
            // 轮巡模式
            controller.setVisible(true);
            viewLayout.setVisibility(View.VISIBLE);
            showCachedViews();
        }else{
            // 实况模式
            viewLayout.setVisibility(View.GONE);
            controller.setView(null);
            controller.setVisible(false);
        }
    }
    
    private void showCachedViews(){
        controller.showPage(PAGE_SERIAL.PAGE_CACHE);
    }
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.preview_setting_activity;
    }
    
    public void updateCameraImage(IUICamera cam, Bitmap bitmap)
    {
        // A null camera or bitmap is ignored, and the adapter only draws the image if a row still
        // shows that camera.
        if ( bitmap != null && cam != null )
        {
            viewAdapter.updateThumbnail(cam, bitmap);
        }
    }
    
    public void showViews(List<IUIView> views, boolean hasMore)
    {
        // Closes whichever pull indicator the request opened, before the empty check, so an empty
        // page still ends the spinner.
        if(loadingMore == true){
            viewListView.onLoadComplete();
        }else{
            viewListView.onRefreshComplete();
        }
        
        // A page that isListEmpty reports as empty switches auto mode off and leaves the adapter's
        // previous list in place.
        if(SystemUtil.isListEmpty(views)){
            applyAutoMode(false);
        }else{
            // With no earlier choice, the first view becomes selected; for example, views [A, B]
            // select A. Otherwise the earlier choice is sent to the presenter again.
            if(viewAdapter.getSelectedView() == null){
                viewAdapter.setSelectedView(views.get(0));
                controller.setView(views.get(0));
            }else{
                controller.setView(viewAdapter.getSelectedView());
            }
            viewAdapter.setViews(views);
            viewListView.setCanLoadMore(hasMore);
        }
    }
    
    public void setAutoView(boolean auto, IUIView view)
    {
        // Marks the given view in the adapter before the list is shown, so the row mark is already
        // set when the rows are drawn.
        if(auto == true){
            viewAdapter.setSelectedView(view);
            autoCheckBox.setChecked(true);
            applyAutoMode(true);
        }else{
            applyAutoMode(false);
        }
    }
    @Override
    protected void initViews()
    {
        autoCheckBox = (CheckBox)findViewById(R.id.autoCb);
        backButton = (Button)findViewById(R.id.backBtn);
        viewLayout = findViewById(R.id.viewLayout);
        viewListView = (RefreshableListView)findViewById(R.id.viewLv);
    }
    @Override
    protected void initData()
    {
        // The adapter starts with no list, which it counts as zero rows, until showViews supplies
        // one.
        viewAdapter = new PreviewSettingAdapter(this, null, itemClickListener);
        controller = new AutoLiveViewSettingPresenter(this);
        viewListView.setAdapter(viewAdapter);
    }

    

    @Override
    protected void initListeners()
    {
        backButton.setOnClickListener(this);
        autoCheckBox.setOnCheckedChangeListener(new AutoCheckListener(this));
        viewListView.setOnItemClickListener(new PreviewItemClickListener(this));
        viewListView.setOnPullListener(new ViewPullListener(this));
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.backBtn:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        
        controller.show();
    }
    
}
