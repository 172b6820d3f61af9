/*
 * Lists saved views with pull-to-refresh paging, an edit mode, an add button and an entry to the
 * auto-cycle settings screen. ViewListPresenter is asked for pages, and the results come back
 * through showViews. Package-private fields are open to the helper listeners that receive this
 * activity. Opening a view depends on viewType: NORMAL starts LiveViewActivity, and SELECT returns
 * the view to the caller; in both cases the view is passed through the IntentManager store under
 * "viewinfo". onResume reloads on every showing, from the first page after an add and from the
 * cache otherwise.
 */
package com.velvimex.hw.ui.control.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.intent.IntentManager;
import com.velvimex.hw.ui.component.MessageDialog;
import com.velvimex.hw.ui.component.RefreshableListView;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.liveview.LiveViewActivity;
import com.velvimex.hw.ui.model.IUICamera;
import com.velvimex.hw.ui.model.IUIView;
import com.stareyes.hw.R;

import java.util.List;

public class ViewListActivityNew extends BaseActivity implements View.OnClickListener
{
    public enum ViewType
    {
        NORMAL, SELECT;
    }
    
    /**
     * Overridden only by a non-null "type" extra in initData.
     */
    private ViewType viewType = ViewType.NORMAL;
    
    private ViewGroup normalTitleBar;
    
    private ViewGroup editTitleBar;
    
    private RefreshableListView viewListView;
    
    private View previewSettingLayout;
    
    private Button backButton;
    
    private ImageView editImage;
    
    private Button doneButton;
    
    private ImageView addImage;
    
    boolean editMode;
    
    private boolean pendingAdd;
    
    boolean loadingMore;
    
    ViewListAdapter viewAdapter;
    
    IUIView currentView;
    
    private View.OnClickListener itemClickListener = new ViewListClickListener(this);
    
    ViewListPresenter presenter;
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.view_list_activity;
    }
    
    /**
     * The bundle stays empty; the view travels only through IntentManager under "viewinfo".
     */
    void onViewSelected(IUIView view)
    {
        switch (viewType)
        {
            case NORMAL:
                Bundle bundle = new Bundle();// 实况界面传值
                IntentManager.getInstance().put("viewinfo", view);
                SystemUtil.startActivityWithExtras(this, LiveViewActivity.class, bundle);
                
                break;
            case SELECT:
                returnSelectedView(view);
                break;
            default:
                break;
        }
    }
    
    /**
     * Asks for confirmation, and the OK button runs ViewDeleteConfirmListener.
     */
    void showMessage(CharSequence msg)
    {
        MessageDialog deleteDialog = new MessageDialog(this, R.style.CustomDialogStyle);
        deleteDialog.setRightButton(R.string.kOK, new ViewDeleteConfirmListener(this));
        deleteDialog.setLeftButton(R.string.kCancel, null);
        deleteDialog.setMessage(msg);
        deleteDialog.show();
    }

    
    public void updateCameraImage(IUICamera cam, Bitmap bitmap)
    {
        if ( bitmap != null && cam != null )
        {
            viewAdapter.setCameraImage(cam, bitmap);
        }
    }
    
    /**
     * Swaps the two title bars and hides the preview-setting entry while editing; the flag is
     * stored before the adapter is told, so both agree.
     */
    void setEditMode(boolean edit)
    {
        if(edit == true){
            editTitleBar.setVisibility(View.VISIBLE);
            normalTitleBar.setVisibility(View.GONE);
            // 编辑模式时，隐藏预览设置
            previewSettingLayout.setVisibility(View.GONE);
        }else{
            editTitleBar.setVisibility(View.GONE);
            normalTitleBar.setVisibility(View.VISIBLE);
            previewSettingLayout.setVisibility(View.VISIBLE);
        }
        editMode = edit;
        viewAdapter.setEditMode(editMode);
    }
    
    /**
     * Returns result code 204 with an empty intent; the chosen view sits in IntentManager under
     * "viewinfo".
     */
    void returnSelectedView(IUIView view)
    {
        Intent data = new Intent();
        IntentManager.getInstance().put("viewinfo", view);
        this.setResult(204, data);
        this.finish();
    }
    
    public void showViews(List<IUIView> views, boolean isEnd)
    {
        // Closes the indicator that the request opened, chosen by loadingMore.
        if(loadingMore == true){
            viewListView.onLoadComplete();
        }else{
            viewListView.onRefreshComplete();
        }
        viewAdapter.setViews(views);
        viewListView.setCanLoadMore(isEnd);
    }
    
    @Override
    protected void initViews() {
    	normalTitleBar = (ViewGroup)findViewById(R.id.normalTitleBarLayout);
        editTitleBar = (ViewGroup)findViewById(R.id.editTitleBarLayout);
        viewListView = (RefreshableListView)findViewById(R.id.viewLv);
        previewSettingLayout = findViewById(R.id.previewSettingLayout);
        backButton = (Button)findViewById(R.id.backBtn);
        editImage = (ImageView)findViewById(R.id.editImg);
        doneButton = (Button)findViewById(R.id.doneBtn);
        addImage = (ImageView)findViewById(R.id.addImg);
        // The presenter is created here, before initData, so it exists when onResume first asks
        // for a page.
        presenter = new ViewListPresenter(this);
	}
    
    @Override
    protected void initData() {
    	Bundle data = this.getIntent().getExtras();
        
        if(data != null){
            ViewType type = (ViewType)data.getSerializable("type");
            if(type != null){
                viewType = type;
            }
        }
        
        if(viewType == ViewType.SELECT){
            //按键设置为返回实况取消选择
            backButton.setText(R.string.kLiveView);
        }
        
        // The adapter must exist before setEditMode below, which passes the flag on to it.
        viewAdapter = new ViewListAdapter(this, null, itemClickListener);
        viewListView.setAdapter(viewAdapter);
        loadingMore = false;
        // Applies the current editMode, false on first start, so that the title bars and the
        // preview entry begin in a matching state.
        setEditMode(editMode);
        //设置返回键无字符
        backButton.setText("");
	}

    

    @Override
    protected void initListeners() {
    	backButton.setOnClickListener(this);
        editImage.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        addImage.setOnClickListener(this);
        previewSettingLayout.setOnClickListener(this);
        
        viewListView.setOnItemClickListener(new ViewListItemClickListener(this));
        viewListView.setOnPullListener(new ViewListPageListener(this));
	}

    
    
    public void removeCurrentView()
    {
        viewAdapter.removeView(currentView);
    }
    
    /**
     * Closes both indicators, whichever one is open.
     */
    public void resetListState()
    {
        viewListView.onLoadComplete();
        viewListView.onRefreshComplete();
    }
    
    @Override
    public void onBackPressed()
    {
        // Back first leaves edit mode; it closes the screen only when edit mode is off.
        if ( editMode )
        {
            setEditMode(false);
        }
        else
        {
            super.onBackPressed();
        }
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.backBtn:
                this.finish();
                break;
            case R.id.editImg:
                setEditMode(true);
                break;
            case R.id.addImg:
                // Setting pendingAdd makes the next onResume reload from the first page, so a
                // newly added view appears.
                presenter.editView(null);
                pendingAdd = true;
                break;
            case R.id.doneBtn:
                setEditMode(false);
                break;
            case R.id.previewSettingLayout:
                SystemUtil.startActivityWithExtras(this, AutoLiveViewSettingActivity.class, null);
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
        if ( presenter != null )
        {
            presenter.destroy();
        }
        presenter = null;
    }
    
    @Override
    protected void onResume()
    {
        // The flag is cleared first, so only the first resume after an add reloads from the first
        // page. loadingMore is reset so that the refresh indicator is the one closed.
        if ( pendingAdd )
        {
            pendingAdd = false;
            loadingMore = false;
            presenter.loadPage(PAGE_SERIAL.PAGE_FIRST);
        }
        else
        {
            presenter.loadPage(PAGE_SERIAL.PAGE_CACHE);
        }
        super.onResume();
    }
    

}
